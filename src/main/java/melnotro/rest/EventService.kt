package melnotro.rest

/** A REST service remoteModule registers by type; nothing in the app asks for it. */
class EventService
