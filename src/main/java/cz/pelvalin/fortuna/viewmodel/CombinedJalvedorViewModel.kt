/*
 * Adapts the odds view model contract to the jalvedor repository. Selection checks are answered
 * synchronously by the repository. Add and remove commands each launch a coroutine that forwards
 * the command's fields to the repository and return its Job. State observers receive the
 * repository's jalvedor data.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddsCommand
import melnotro.dispatchers.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Jalvedor view model whose selection state and add/remove actions all go through the jalvedor
 * repository.
 */
class CombinedJalvedorViewModel
    constructor(
        private val fragmentName: String,
        private val repository: JalvedorRepository,
        appDispatchers: AppDispatchers,
    ) :
    OddsViewModel(appDispatchers) {
        // Nulls are filtered out, so getState collectors see only non-null data and receive
        // nothing until the first non-null value arrives.
        private val jalvedorFlow = repository.jalvedorData.filterNotNull()

        override fun isSelected(command: OddsCommand.IsSelected): Boolean {
            return repository.isOddSelected(command.oddId)
        }

        override fun addOdd(command: OddsCommand.Add): Job {
            // The returned Job lets callers wait for or cancel the write, and Dispatchers.IO
            // replaces the scope's own dispatcher for this coroutine.
            return launch(kotlinx.coroutines.Dispatchers.IO) {
                repository.addBet(
                    command.value,
                    command.oddId,
                    command.info,
                    command.marketMap,
                    command.market,
                )
            }
        }

        override fun removeOdd(command: OddsCommand.Remove): Job {
            return launch(kotlinx.coroutines.Dispatchers.IO) {
                repository.removeBet(
                    command.oddId,
                    command.info,
                    command.market,
                )
            }
        }

        override fun getState() = jalvedorFlow
    }
