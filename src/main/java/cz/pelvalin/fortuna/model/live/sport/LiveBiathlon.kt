/*
 * Biathlon scoreboard with only LiveMatch's fields; collapsed scores stay null.
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveBiathlon : LiveMatch()
