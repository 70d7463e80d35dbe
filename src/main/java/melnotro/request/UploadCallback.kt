package melnotro.request

import melnotro.rest.RestCallback
import okhttp3.ResponseBody

/**
 * Callback of the document and scan uploads, whose calls answer with a raw response body.
 */
typealias UploadCallback = RestCallback<ResponseBody>
