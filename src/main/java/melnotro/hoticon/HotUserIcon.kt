package melnotro.hoticon

import melnotro.resources.ResourceIds

/** The flame shown next to a hot tipster's name (the drawable of fortuna.core.user.profile.ui.HotUserIcon). */
object HotUserIcon {
    val resId: Int
        get() = ResourceIds.resourceId
}
