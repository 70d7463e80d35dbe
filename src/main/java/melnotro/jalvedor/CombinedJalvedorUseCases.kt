package melnotro.jalvedor

/** Bonus side of the combined jalvedor; the view model takes it but calls no member of it. */
interface CombinedJalvedorBonusInteractor

/** Backend name of the fixed group; the view model takes it but calls no member of it. */
interface CombinedJalvedorFixedGroupBackendNameUseCase

/** Settings side of the combined jalvedor; the view model takes it but calls no member of it. */
interface CombinedJalvedorSettingsInteractor

/** Stores whether the jalvedor is placed in retail (branch) mode. */
interface RetailModeUseCase {
    suspend fun setRetailMode(value: Boolean)
}
