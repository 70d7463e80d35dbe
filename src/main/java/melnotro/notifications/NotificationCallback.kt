package melnotro.notifications

/** Opens the notification hub; bound to the app's ModuleNavigation in navigationModule. */
interface NotificationCallback {
    fun showNotificationHub()
}
