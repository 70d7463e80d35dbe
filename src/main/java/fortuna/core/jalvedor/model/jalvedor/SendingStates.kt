/*
 * Runtime-retained annotation tagging the state string of SendingState; it checks no values.
 */
package fortuna.core.jalvedor.model.jalvedor

@Retention(AnnotationRetention.RUNTIME)
annotation class SendingStates
