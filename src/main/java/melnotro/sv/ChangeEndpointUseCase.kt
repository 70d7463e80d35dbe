package melnotro.sv

import android.app.Activity

/** Drops the chosen API endpoint (and the signed-in accounts) and restarts the app, which then asks for one. */
interface ChangeEndpointUseCase {
    operator fun invoke(activity: Activity)
}
