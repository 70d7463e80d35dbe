/*
 * Runtime-retained annotation tagging the action string of SendingState; it checks no values.
 */
package fortuna.core.jalvedor.model.jalvedor

@Retention(AnnotationRetention.RUNTIME)
annotation class SendingActions
