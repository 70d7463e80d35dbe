package cz.pelvalin.fortuna.repository

import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.QuickNavigationDao
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.ExploreItemsRepository
import melnotro.persistence.ErrorHandler

/** The explore items: the CMS quick navigation, kept in [quickNavigationDao]. */
class ExploreItemsRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val quickNavigationDao: QuickNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    private val flowSupplier: FlowSupplier,
    private val navigationMapper: NavigationMapper,
) : ExploreItemsRepository
