/*
 * Serves the lost betslip list as a PagingSource by delegating to PaginationRepositoryImpl. The
 * fetch lambda calls getTopLostBetslips with the key's fields and wraps the results in a
 * successful Retrofit Response holding an EvlaFenApi.Response. stepResult receives that response,
 * and JalvedorDTOMapper turns each BetslipDTO into a Betslip.
 */
package fortuna.feature.ticketArena.data.topTickets

import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.core.generated.api.model.BetslipDTO
import fortuna.feature.ticketArena.data.JalvedorDTOMapper
import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.helpers.stepResult
import fortuna.feature.ticketArena.model.Betslip
import melnotro.configuration.ArenaJalvedorController
import melnotro.paging.PagingSource
import retrofit2.Response

/**
 * A null timeSpan or language is sent as an empty string, a null country as an empty list, and
 * null results become an empty page. The page size is read once, when the instance is built.
 */
class EvlaFenTopBadTicketsRepositoryImpl(
    private val api: JalvedorControllerApi,
    private val topTicketsConfigurationUseCase: ArenaJalvedorController,
    private val jalvedorDTOMapper: JalvedorDTOMapper,
) : EvlaFenTopBadTicketsRepository,
    PagingSource<TopTicketsKey, Betslip> by PaginationRepositoryImpl<TopTicketsKey, BetslipDTO, Betslip>(
        { key, _, _, _ ->
            // The endpoint is not paged, so everything comes back as one single page
            stepResult(
                api.getTopLostBetslips(key.timeSpan.orEmpty(), key.country.orEmpty(), key.language.orEmpty())
                    .let { response ->
                        Response.success(
                            EvlaFenApi.Response(
                                EvlaFenApi.PageInfo(false, false),
                                null,
                                response.results ?: emptyList(),
                            ),
                        )
                    },
            )
        },
        { jalvedorDTOMapper.toDomain(it) },
        topTicketsConfigurationUseCase.configuration.pageSize,
    )
