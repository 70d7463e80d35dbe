package melnotro.betslipcore

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

/** Adds a message made on the device (not sent by the backend) to the jalvedor messages. */
interface AddLocalMessageUseCase {
    fun add(message: JalvedorMessage)
}
