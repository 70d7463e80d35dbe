/*
 * Builds a JalvedorEnhancementDetailViewModel from a JalvedorEnhancementInfo passed by the caller
 * and a list of JalvedorRepository instances looked up by ticket qualifier. The list always starts
 * with the MAIN and LIVE repositories, then EGAMES is appended outside the CZ site and COMBINED
 * when the combined config enables it. On CZ with combining off the list has two entries; on
 * another site with it on, four, in that order.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.betslipflag.CombinedJalvedorConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JalvedorEnhancementDetailViewModelFactory :
  (Scope, ParametersHolder) -> JalvedorEnhancementDetailViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): JalvedorEnhancementDetailViewModel {
    // The caller must pass a JalvedorEnhancementInfo as the first injection parameter, or
    // resolution fails here.
    val (jalvedorEnhancementInfo: JalvedorEnhancementInfo) = parameters
    // Each repository is resolved under its own qualifier built from the ticket kind and false;
    // the list is mutable only so that the conditional kinds below can be appended.
    val jalvedorRepositories = mutableListOf(
      scope.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)),
      scope.get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)),
    )
    // Further jalvedor kinds depend on the site and on the combined jalvedor setting
    if (!LocalConfig.isSite("CZ")) {
      jalvedorRepositories.add(scope.get<JalvedorRepository>(ticketQualifier(TicketKind.EGAMES, false)))
    }
    if (scope.get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled()) {
      jalvedorRepositories.add(scope.get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false)))
    }
    return JalvedorEnhancementDetailViewModel(
      dispatchers = scope.get(),
      jalvedorEnhancementInfo = jalvedorEnhancementInfo,
      jalvedorEnhancementStore = scope.get(),
      jalvedorRepositories = jalvedorRepositories,
    )
  }
}
