/*
 * Names a plain list of AcceptChangesRequestItem values as the request type.
 */
package fortuna.core.jalvedor.model

typealias AcceptChangesRequest = List<AcceptChangesRequestItem>
