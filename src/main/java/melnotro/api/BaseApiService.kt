package melnotro.api

/** Base of the services that wrap one Retrofit API; subclasses call it through [api]. */
abstract class BaseApiService<T>(protected val api: T)
