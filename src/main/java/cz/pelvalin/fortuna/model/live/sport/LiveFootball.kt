package cz.pelvalin.fortuna.model.live.sport

class LiveFootball : LiveMatch()
