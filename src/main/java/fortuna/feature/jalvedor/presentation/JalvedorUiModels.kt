package fortuna.feature.jalvedor.presentation

/** Content of the jalvedor screen as one value; the view model keeps it but reads no member of it. */
class JalvedorContentData

/** An error of the jalvedor screen; the view model keeps it but reads no member of it. */
class JalvedorError

/** State of the whole jalvedor ui; the view model exposes it but reads no member of it. */
class JalvedorUi

/** Parameters of a pending confirmation; the view model keeps them but reads no member of them. */
class ConfirmationParams

/** The combined jalvedor as loaded; the view model keeps it but reads no member of it. */
class CombinedJalvedorData

/** The error of a selected leg, shown under it. */
data class JalvedorLegError(val legId: String?, val message: String?)
