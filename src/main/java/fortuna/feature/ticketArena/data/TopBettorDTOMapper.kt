/*
 * Builds a TopBettor from a TopBettorDto by passing the fields positionally. Brand and country are
 * converted by constant name through valueOf, so a DTO constant with no same-named domain constant
 * throws IllegalArgumentException. A null country stays null.
 */
package fortuna.feature.ticketArena.data

import fortuna.core.brand.model.Brand
import fortuna.feature.ticketArena.data.topBettors.model.TopBettorDto
import fortuna.feature.ticketArena.model.Country
import melnotro.search.model.TopBettor

class TopBettorDTOMapper {
    operator fun invoke(dto: TopBettorDto): TopBettor {
        return TopBettor(
            dto.username,
            toBrand(dto.brand),
            dto.country?.let { toCountry(it) },
            dto.position,
            dto.creditedIps,
            dto.jalvedorCount,
            dto.hotUser,
        )
    }

    private fun toBrand(brandDto: BrandDto): Brand {
        return Brand.valueOf(brandDto.name)
    }

    private fun toCountry(countryDto: CountryDto): Country {
        return Country.valueOf(countryDto.name)
    }
}
