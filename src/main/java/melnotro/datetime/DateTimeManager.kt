package melnotro.datetime

/** Date-time services of the app (fortuna.core.datetime.di.dateTimeModule); no caller uses a member yet. */
class DateTimeHelper

/** Date and time handling over the helper, declared in dateTimeModule. */
class DateTimeManager(private val helper: DateTimeHelper)
