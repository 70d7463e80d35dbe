package cz.pelvalin.fortuna.repository

import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.PlayNavigationDao
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.PlayItemsRepository
import melnotro.persistence.ErrorHandler

/** The play items: the CMS play navigation, kept in [navigationDao]. */
class PlayItemsRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val navigationDao: PlayNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    private val flowSupplier: FlowSupplier,
    private val navigationMapper: NavigationMapper,
) : PlayItemsRepository
