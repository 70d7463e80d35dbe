/*
 * Backs an odds screen with a JalvedorRepository. Its state is the repository's data with null
 * values dropped. Selection checks, adds and removes go straight to the repository, and adds and
 * removes run as jobs on the IO dispatcher.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddsCommand
import melnotro.dispatchers.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

open class LegacyJalvedorViewModel(
    private val fragmentName: String,
    private val repository: JalvedorRepository,
    appDispatchers: AppDispatchers
) : OddsViewModel(
    appDispatchers
) {
    /**
     * Because nulls are filtered out, getState collectors receive nothing until the repository
     * holds data.
     */
    private val jalvedorData = repository.jalvedorData.filterNotNull()

    override fun getState() = jalvedorData

    override fun isSelected(command: OddsCommand.IsSelected): Boolean =
        repository.isOddSelected(command.oddId)

    override fun addOdd(command: OddsCommand.Add): Job =
        launch(kotlinx.coroutines.Dispatchers.IO) {
            // A command whose kind differs from the repository's throws IllegalStateException
            // inside the launched job, naming the creating fragment, so no bet is added.
            if (command.kind != repository.kind) {
                error("Odd command kind(${command.kind}) != repository kind(${repository.kind}), $fragmentName created this viewmodel")
            }

            repository.addBet(
                command.value,
                command.oddId,
                command.info,
                command.marketMap,
                command.market
            )
        }

    override fun removeOdd(command: OddsCommand.Remove): Job =
        launch(kotlinx.coroutines.Dispatchers.IO) {
            repository.removeBet(
                command.oddId,
                command.info,
                command.market
            )
        }
}
