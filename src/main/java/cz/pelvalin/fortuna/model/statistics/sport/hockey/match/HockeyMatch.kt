/*
 * Hockey match statistics, carrying only the shared two-team statistics fields.
 */
package cz.pelvalin.fortuna.model.statistics.sport.hockey.match

import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class HockeyMatch : DuelMatch<Map<String, String>>()
