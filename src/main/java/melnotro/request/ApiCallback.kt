package melnotro.request

import melnotro.rest.RestCallback

/**
 * The untyped REST callback of ClientService's requests: the tree's RestCallback over any body.
 */
typealias ApiCallback = RestCallback<Any>
