package melnotro.kyc

import melnotro.callbacks.ItemCallback

/**
 * Events of the identity-document (KYC) screens: a banner image dismissed or selected. Analytics implements it.
 */
interface KycAnalytics : ItemCallback
