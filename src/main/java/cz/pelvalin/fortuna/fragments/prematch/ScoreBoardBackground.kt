/*
 * Lists scoreboard background options, each holding a fixed color string in hex notation.
 */
package cz.pelvalin.fortuna.fragments.prematch

enum class ScoreBoardBackground(val color: String) {
    GENERIC("#61522C"),
    AZURE("#0286C3"),
    BLUE("#2A565D"),
    BLUE2("#253A53"),
    BLUE3("#215C5B"),
    BROWN("#583D1A"),
    GREEN("#2C682E"),
    PURPLE("#322B4D"),
    RED("#5C1F29"),
    RED2("#733D2B"),
    YELLOW("#5A522A"),
}
