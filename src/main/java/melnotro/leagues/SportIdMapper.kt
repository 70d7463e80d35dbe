package melnotro.leagues

import melnotro.sport.SportId

/** The id of a prematch sport as its leagues are requested with. */
fun mapSportId(sport: String): SportId = SportId(sport)
