/*
 * Converts a quick-navigation entry into one of two database entities. Each conversion needs
 * order, url and label and returns null if any is missing. Missing hot and loggedInOnly flags
 * default to false, and icon passes through even when null.
 */
@file:JvmName("QuickNavigationDtoKt")

package cz.pelvalin.fortuna.model.homepage

import fortuna.core.persistence.database.room.entity.navigation.PlayNavigationEntity
import fortuna.core.persistence.database.room.entity.navigation.QuickNavigationEntity

fun QuickNavigationDto.toPlayNavigationEntity(): PlayNavigationEntity? =
    if (order != null && url != null && label != null ) {
        PlayNavigationEntity(
            order = order,
            url = url,
            label = label,
            icon = icon,
            hot = hot ?: false
        )
    } else {
        null
    }

/**
 * Unlike the play variant, this also keeps the logged-in-only flag.
 */
fun QuickNavigationDto.toQuickNavigationEntity(): QuickNavigationEntity? =
    if (order != null && url != null && label != null ) {
        QuickNavigationEntity(
            order = order,
            url = url,
            label = label,
            icon = icon,
            hot = hot ?: false,
            loggedInOnly = loggedInOnly ?: false
        )
    } else {
        null
    }
