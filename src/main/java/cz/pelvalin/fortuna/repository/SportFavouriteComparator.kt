/*
 * Orders favourite sports before non-favourites, because arguments are swapped so true sorts
 * first.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.SportItem

import java.util.Comparator

class SportFavouriteComparator : Comparator<SportItem> {
    override fun compare(
        o1: SportItem,
        o2: SportItem
    ) = compareValues(o2.favourite, o1.favourite)
}
