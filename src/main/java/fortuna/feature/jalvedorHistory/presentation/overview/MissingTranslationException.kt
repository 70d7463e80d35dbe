package fortuna.feature.jalvedorHistory.presentation.overview

/** Thrown when a value has no translated label to show in the bet history overview. */
class MissingTranslationException : RuntimeException()
