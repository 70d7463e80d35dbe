package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import melnotro.dispatchers.AppDispatchers
import melnotro.service.BonusService

/**
 * The detail of one jalvedor enhancement ([jalvedorEnhancementInfo]); [jalvedorRepositories] are the
 * tickets it may apply to (main, live, then egames and combined where enabled).
 */
class JalvedorEnhancementDetailViewModel(
    private val dispatchers: AppDispatchers,
    val jalvedorEnhancementInfo: JalvedorEnhancementInfo,
    private val jalvedorEnhancementStore: BonusService,
    private val jalvedorRepositories: List<JalvedorRepository>,
) : ViewModel()
