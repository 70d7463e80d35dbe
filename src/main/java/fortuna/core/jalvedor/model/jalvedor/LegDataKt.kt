/*
 * Extension helpers that read LegData's selection fixture, callable from Java through the
 * LegDataKt class.
 */
@file:JvmName("LegDataKt")

package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.brand.model.Brand

/**
 * True only when eventId is present; a null at any link of the chain gives false.
 */
fun LegData.isLive(): Boolean = selection?.fixture?.eventId != null

/**
 * Null if any link is null; otherwise, for a brand named X and mainMarketId 7, it gives "MX7".
 */
fun LegData.marketIdToMatchId(brand: Brand): String? =
        selection?.fixture?.mainMarketId?.let { "M${brand.name}$it" }
