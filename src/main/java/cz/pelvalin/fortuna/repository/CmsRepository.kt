package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.dispatchers.AppDispatchers
import melnotro.rest.RestCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * CMS content the app asks for outside the home page: the newest app version (for the update
 * check at start).
 */
class CmsRepository(
    private val cmsService: CmsService,
    private val dispatchers: AppDispatchers,
    private val userRepository: UserRepository,
) {

    /**
     * The newest version of the app for this user (the nickname lets the server roll an update out
     * to part of the users). Null when the server answers with an error; a failed call (no network)
     * throws.
     */
    suspend fun getVersionInfo(): VersionInfo? = withContext(dispatchers.io) {
        suspendCancellableCoroutine { continuation ->
            cmsService.getVersion(userRepository.getNickname(), object : RestCallback<VersionInfo?>() {
                override fun onData(data: VersionInfo?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errorCode: Int, errorBody: okhttp3.ResponseBody?, message: String) {
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onException(call: Call<*>?, throwable: Throwable) {
                    if (continuation.isActive) continuation.resumeWithException(throwable)
                }
            })
        }
    }
}
