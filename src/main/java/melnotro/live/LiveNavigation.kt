package melnotro.live

/** Navigation into the live section; the jalvedor view model takes it but calls no member of it. */
interface LiveNavigation
