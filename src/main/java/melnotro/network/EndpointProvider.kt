package melnotro.network

/** Registered by remoteModule; the endpoints themselves come from EndpointsProvider and ApiGatewayUrlProvider. */
class EndpointProvider
