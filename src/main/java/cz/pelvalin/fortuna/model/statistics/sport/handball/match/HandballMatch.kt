package cz.pelvalin.fortuna.model.statistics.sport.handball.match

import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class HandballMatch : DuelMatch<Map<String, String>>()
