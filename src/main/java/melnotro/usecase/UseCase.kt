package melnotro.usecase

/** A use case run without arguments, such as requesting the first page of a list. */
interface UseCase {
    suspend operator fun invoke()
}
