package cz.pelvalin.fortuna.model.live.sport

/** A live match of a sport without its own scoreboard fields. */
class GenericLiveMatch : LiveMatch()
