/*
 * Exception pairing a failed submit's error messages with its cause.
 */
package fortuna.core.jalvedor.domain

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

class SubmitFailedWithErrorMessages(val errorMessages: List<JalvedorMessage>, cause: Throwable) :
    Exception(cause)
