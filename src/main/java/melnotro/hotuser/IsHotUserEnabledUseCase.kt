package melnotro.hotuser

/** Whether hot tipsters are marked (remote configuration). */
interface IsHotUserEnabledUseCase {
    operator fun invoke(): Boolean
}
