/*
 * Treats every OddDisplayType except OPEN as disabling, so isDisabling returns true for WINNING,
 * LOSING and VOIDED.
 */
@file:JvmName("OddDisplayTypeKt")

package fortuna.core.odds.data

fun OddDisplayType.isDisabling() = (this != OddDisplayType.OPEN)
