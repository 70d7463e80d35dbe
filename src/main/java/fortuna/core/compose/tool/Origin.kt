package fortuna.core.compose.tool

/** The screen a shared widget (carousel, chat banner, inspirations) is placed on. */
enum class Origin {
    HOME,
    LIVE,
}
