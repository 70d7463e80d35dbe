/*
 * Basketball 3x3 scoreboard with only LiveMatch's fields; collapsed scores stay null.
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveBasketball3x3 : LiveMatch()
