package melnotro.jalvedor

/** Navigation of the combined jalvedor screen; the view model takes it but calls no member of it. */
interface JalvedorNavigationController
