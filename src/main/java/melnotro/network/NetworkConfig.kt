package melnotro.network

import melnotro.config.ClientConfig

/** The network settings ClientConfigFactory hands out as the ClientConfig. */
interface NetworkConfig : ClientConfig
