package melnotro.applybutton

/** The apply button of a filter screen as the filter view models hold it: the result of [LoadApplyButtonTextUseCase]. */
typealias ApplyButtonState = SegmentationResult

/** Works out the apply button for the filters chosen so far; each filter screen binds its own implementation. */
typealias LoadApplyButtonTextUseCase = ApplyButtonTextBase
