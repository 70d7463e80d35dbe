package melnotro.config

/** The client's network settings, as ClientConfigFactory caches them (answered by NetworkConfig). */
interface ClientConfig
