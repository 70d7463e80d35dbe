/*
 * Holds one change record read by Gson: the JSON "html" field fills the generic data payload, and
 * sportId is returned uppercased.
 */
package fortuna.feature.home.ws

import com.google.gson.annotations.SerializedName

abstract class LiveOverviewChange<E> {
    @SerializedName("html") var data: E? = null
        protected set

    var operation: String? = null
        private set

    lateinit var id: String

    @SerializedName("sportId")
    var sportId: String? = null
        private set
        get() = field?.uppercase()

    var type: String? = null
        private set
}
