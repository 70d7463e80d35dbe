package melnotro.icon

/** An icon that a CMS entry names. */
data class IconResource(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String) = IconResource(name)
    }
}
