package melnotro.filterscreen

/** Closes the screen a filter is chosen on. */
interface CloseFilterActivityUseCase {
    operator fun invoke()
}
