/*
 * Futsal match statistics, carrying only the shared two-team statistics fields.
 */
package cz.pelvalin.fortuna.model.statistics.sport.futsal.match

import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class FutsalMatch : DuelMatch<Map<String, String>>()
