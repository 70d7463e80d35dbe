/*
 * Sells a ticket on a background thread, then polls the ticket service until the operation ends,
 * and passes the outcome to subclass callbacks on the main thread. doInBackground sends the
 * command through execute, then calls resolveAfterDelay repeatedly, mapping each response phase to
 * a Status built by the Status companion factories. Empty responses and exceptions count against
 * one shared limit. After an exception, the same command object is switched to RESOLVE, so the
 * retry queries the operation instead of selling again. onPostExecute routes the final Status by
 * type to the abstract handlers, and cancellation reaches onInterrupted through onCancelled.
 */
package cz.pelvalin.fortuna.model

import android.content.Context
import android.os.AsyncTask

import cz.pelvalin.fortuna.model.SellTicketTask.Status.Companion.createFailureResult
import cz.pelvalin.fortuna.model.SellTicketTask.Status.Companion.createRejectedResult
import cz.pelvalin.fortuna.model.SellTicketTask.Status.Companion.createStopResult
import cz.pelvalin.fortuna.model.SellTicketTask.Status.Companion.createSuccessResult
import cz.pelvalin.fortuna.model.SellTicketTask.Status.Companion.createTaskCancelResult
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.utils.TicketInteractionHelper

import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.ticket.data.OperationState
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketOperationResult

import melnotro.logging.Logger

import org.koin.core.component.KoinComponent

import retrofit2.Response

abstract class SellTicketTask :
    AsyncTask<SellTicketTask.Command, SellTicketTask.Status, SellTicketTask.Status>(),
    KoinComponent {
    /**
     * Carries the price and changes-handling type that only the SELL request uses. Its type starts
     * as SELL, but convertToResolve can change it later.
     */
    class SellCommand(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        val sellPrice: Double,
        val changesHandlingType: ChangesHandlingType,
    ) : Command(Command.Type.SELL, kind, ticketId, transactionId)

    /**
     * Identifies the ticket and transaction. The type is mutable so that a retry can reuse the
     * same object with a different request.
     */
    open class Command internal constructor(
        type: Type,
        internal val kind: TicketKind,
        internal val ticketId: String,
        internal val transactionId: String,
    ) {
        internal var type: Type

        /**
         * Mutates the command in place. From then on, execute calls resolve instead of sellTicket,
         * and any SellCommand fields are ignored.
         */
        fun convertToResolve() {
            type = Type.RESOLVE
        }

        internal enum class Type {
            RESOLVE,
            SELL,
        }

        init {
            this.type = type
        }
    }

    /**
     * Serves both as the published progress value and as the final result. Each factory fills only
     * some of the nullable fields.
     */
    class Status(
        val type: Type,
        val ticket: TicketInfo?,
        val ticketId: String?,
        val messages: List<TicketMessage>?,
    ) {
        fun getMessages(context: Context): String = TicketInteractionHelper.format(context, messages).toString()

        /**
         * IN_PROGRESS is only published during polling, and INTERRUPT is only returned when
         * cancellation ends the loop. The other types are final outcomes that onPostExecute
         * routes.
         */
        enum class Type {
            IN_PROGRESS,
            SUCCESS,
            REJECTED,
            STOPPED_MESSAGE,
            FAILED,
            INTERRUPT,
        }

        companion object {
            fun createEmptyProgressStatus(): Status = Status(Type.IN_PROGRESS, null, null, null)

            fun createFailureResult(ticketId: String?): Status = Status(Type.FAILED, null, ticketId, null)

            fun createRejectedResult(
                ticketId: String?,
                messages: List<TicketMessage>?,
            ): Status = Status(Type.REJECTED, null, ticketId, messages)

            /**
             * Messages are non-null here because this result is built only when an
             * early-cashout-changed message was found.
             */
            fun createStopResult(
                ticketId: String?,
                info: TicketInfo?,
                messages: List<TicketMessage>,
            ): Status = Status(
                Type.STOPPED_MESSAGE,
                info,
                ticketId,
                messages,
            )

            fun createSuccessResult(
                ticketId: String?,
                info: TicketInfo?,
            ): Status = Status(Type.SUCCESS, info, ticketId, null)

            fun createTaskCancelResult(ticketId: String?): Status = Status(Type.INTERRUPT, null, ticketId, null)
        }
    }

    /**
     * Returns true at the first message whose betSysId or errorItemId equals
     * BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED. A null or empty list gives false.
     */
    private fun earlyCashoutChanged(ticketMessages: List<TicketMessage>?): Boolean {
        ticketMessages?.forEach { ticketMessage ->
            if (ticketMessage.betSysId == BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED ||
                ticketMessage.errorItemId == BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED
            ) {
                return true
            }
        }

        return false
    }

    @Suppress("TooGenericExceptionCaught")
    override fun doInBackground(vararg params: Command): Status {
        // Exactly one command is accepted. Passing none or several throws IllegalArgumentException
        // on the background thread.
        require(params.size == 1)
        val service: TicketService = getKoin().get()
        var command = params[0]

        // Keeps the original id for the interrupt result. resultTicketId and transactId may be
        // replaced by server values and feed later resolve calls.
        val cancelledTicketId = command.ticketId
        var resultTicketId = command.ticketId
        var transactId = command.transactionId

        val progressStatus = Status(Status.Type.IN_PROGRESS, null, command.ticketId, null)
        // Counts both null results and exceptions, and is reset only when a parsed result arrives.
        // For example, 19 empty responses followed by one exception reach 20 and fail.
        var unsuccessfulResponseCounter = 0

        // The outer loop restarts only after an exception. Otherwise the loop ends by a return or
        // by cancellation.
        while (!isCancelled) {
            try {
                if (!isCancelled) {
                    publishProgress(progressStatus)
                }
                var response = execute(command, service)

                while (!isCancelled) {
                    // Error responses are handled like empty bodies. The command's kind is stamped
                    // onto a copy of the body.
                    val ticket = if (response.isSuccessful) response.body() else null
                    val result: TicketOperationResult? = ticket?.copy(
                        kind = command.kind,
                    )

                    if (result == null) {
                        // A 503 response still increments the counter but never fails on it. After
                        // 25 consecutive 503s polling continues, and the next empty non-503
                        // response then fails at once, because the counter is already past 20.
                        if (++unsuccessfulResponseCounter >= UNSUCCESSFUL_RESPONSE_TRIES &&
                            response.code() != BET_SYS_TROUBLE_HTTP_STATUS
                        ) {
                            return createFailureResult(resultTicketId)
                        }
                        // waits to resolve the phase on result
                        response = try {
                            // Interruption while waiting ends in failure here, unlike the
                            // exception handler, which ignores it.
                            resolveAfterDelay(service, command.kind, resultTicketId, transactId)
                        } catch (e: InterruptedException) {
                            return createFailureResult(resultTicketId)
                        }
                        continue
                    }
                    unsuccessfulResponseCounter = 0

                    // The server may assign a new ticket or transaction id, and later resolves and
                    // results use it.
                    result.ticketId?.also {
                        resultTicketId = it
                    }
                    result.transactId?.also {
                        transactId = it
                    }

                    val phase = result.phase ?: return createFailureResult(resultTicketId)

                    // Compares against the command's original transaction id, so a changed id from
                    // the server fails the operation.
                    if (result.transactId != null && command.transactionId != result.transactId) {
                        return createFailureResult(resultTicketId)
                    }

                    publishProgress(progressStatus)

                    when (phase) {
                        // Fetching the ticket info is a further blocking call. If it throws, the
                        // catch below counts the failure and retries as a resolve.
                        TicketOperationPhase.ACCEPTED,
                        TicketOperationPhase.SAVED,
                        -> return createSuccessResult(resultTicketId, service.info(command.kind, resultTicketId))

                        // Terminal negative phases pass the server's messages to the caller as a
                        // rejection.
                        TicketOperationPhase.CANCELED,
                        TicketOperationPhase.EXPIRED,
                        TicketOperationPhase.INVALID,
                        TicketOperationPhase.UNREFRESHED,
                        TicketOperationPhase.TIMED_OUT,
                        TicketOperationPhase.REJECTED,
                        -> return createRejectedResult(resultTicketId, result.messages)

                        // These phases keep polling only while the operation is RUNNING, and
                        // otherwise fail. The continue leaves the return expression, so nothing is
                        // returned while polling.
                        TicketOperationPhase.AUTHORIZATION,
                        TicketOperationPhase.CONFIRMED,
                        TicketOperationPhase.DELAYED,
                        TicketOperationPhase.DELAYING,
                        TicketOperationPhase.PERMITTED,
                        TicketOperationPhase.UNRESOLVED,
                        -> return if (result.operation === OperationState.RUNNING) {
                            // waits to resolve the phase on result
                            response = try {
                                resolveAfterDelay(service, command.kind, resultTicketId, transactId)
                            } catch (e: InterruptedException) {
                                return createFailureResult(resultTicketId)
                            }
                            continue
                        } else {
                            createFailureResult(resultTicketId)
                        }

                        // A finished VALID phase becomes a stop result only when an
                        // early-cashout-changed message is present, and otherwise a failure.
                        TicketOperationPhase.VALID -> return if (result.operation === OperationState.RUNNING) {
                            // waits to resolve the phase on result
                            response = try {
                                resolveAfterDelay(service, command.kind, resultTicketId, transactId)
                            } catch (e: InterruptedException) {
                                return createFailureResult(resultTicketId)
                            }
                            continue
                        } else {
                            val messages = result.messages

                            if (!messages.isNullOrEmpty() && earlyCashoutChanged(messages)) {
                                createStopResult(resultTicketId, service.info(command.kind, resultTicketId), messages)
                            } else {
                                createFailureResult(resultTicketId)
                            }
                        }

                        else -> {
                            // Any other phase uses the same rule as a finished VALID phase.
                            val messages = result.messages
                            return if (messages.isNullOrEmpty() || !earlyCashoutChanged(messages)) {
                                createFailureResult(resultTicketId)
                            } else {
                                createStopResult(resultTicketId, service.info(command.kind, resultTicketId), messages)
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception counts here, including ClassCastException from execute and
                // failures of service.info or publishProgress.
                unsuccessfulResponseCounter++
                Logger.logException("NETWORK_EXCEPTION", "", exception)
                if (unsuccessfulResponseCounter >= UNSUCCESSFUL_RESPONSE_TRIES) {
                    return createFailureResult(resultTicketId)
                }

                try {
                    // An interruption is swallowed. The outer loop's isCancelled check decides
                    // whether to continue.
                    Thread.sleep(WAIT_TO_RESOLVE)
                } catch (e: InterruptedException) {
                    // the retry goes on
                }

                // convert to resolve request
                command = command.apply {
                    // apply returns the same object, so the original command itself now takes the
                    // RESOLVE branch on every later attempt.
                    convertToResolve()
                }
            }
        }

        // This is reached only once isCancelled turns true. AsyncTask then delivers the result to
        // onCancelled rather than onPostExecute.
        return createTaskCancelResult(cancelledTicketId)
    }

    /**
     * Waits WAIT_TO_RESOLVE milliseconds before resolving. The InterruptedException from
     * Thread.sleep propagates, and callers turn it into a failure.
     */
    @Suppress("ComplexCondition")
    private fun resolveAfterDelay(
        service: TicketService,
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
    ): Response<TicketOperationResult> {
        Thread.sleep(WAIT_TO_RESOLVE)
        val response = service.resolve(kind, ticketId, transactionId)

        return response
    }

    /**
     * Chooses the request from the command's current type, so the same object yields a sell first
     * and resolves after conversion.
     */
    @Suppress("NestedBlockDepth")
    private fun execute(command: Command, service: TicketService): Response<TicketOperationResult> = when (command.type) {
        Command.Type.SELL -> {
            // A SELL command that is not a SellCommand throws ClassCastException here.
            // doInBackground counts that as a failed attempt and retries as RESOLVE.
            command as SellCommand

            service.sellTicket(
                command.kind,
                command.ticketId,
                command.transactionId,
                command.sellPrice,
                command.changesHandlingType,
            )
        }

        Command.Type.RESOLVE -> {
            service.resolve(command.kind, command.ticketId, command.transactionId)
        }
    }

    /**
     * On cancellation the status carries the original ticket id, which is handed to onInterrupted.
     */
    override fun onCancelled(status: Status?) {
        super.onCancelled(status)
        onInterrupted(status?.ticketId)
    }

    /**
     * A null or IN_PROGRESS status falls into the else branch and reaches onFailed.
     */
    override fun onPostExecute(status: Status?) {
        when (status?.type) {
            Status.Type.SUCCESS -> onSuccess(status)

            Status.Type.STOPPED_MESSAGE -> onStopped(status)

            Status.Type.REJECTED -> onRejected(status)

            Status.Type.INTERRUPT -> error("The cancelled state should be handled by onCancel only!")

            else -> onFailed(status)
        }
    }

    /**
     * The unqualified status here is AsyncTask's own execution state, not this class's Status
     * type.
     */
    fun isFinished(): Boolean = status === AsyncTask.Status.FINISHED

    /**
     * Receives the IN_PROGRESS status that doInBackground publishes before each request and after
     * each parsed result.
     */
    abstract override fun onProgressUpdate(vararg values: Status)
    abstract fun onInterrupted(ticketId: String?)
    abstract fun onSuccess(status: Status?)
    abstract fun onRejected(status: Status?)
    abstract fun onStopped(status: Status?)
    abstract fun onFailed(status: Status?)

    companion object {
        // With the 2003 ms wait, 20 consecutive exceptions give up after 19 sleeps, about 38
        // seconds plus request time.
        private const val UNSUCCESSFUL_RESPONSE_TRIES = 20
        private const val WAIT_TO_RESOLVE = 2003L
        const val BET_SYS_TROUBLE_HTTP_STATUS = 503
        const val BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED = 517

        // Returns the sell command typed as Command, ready to be passed as the task's single
        // parameter.
        fun sellCommand(
            kind: TicketKind,
            ticketId: String,
            transactionId: String,
            sellingPrice: Double,
            changesHandlingType: ChangesHandlingType,
        ): Command = SellCommand(kind, ticketId, transactionId, sellingPrice, changesHandlingType)
    }
}
