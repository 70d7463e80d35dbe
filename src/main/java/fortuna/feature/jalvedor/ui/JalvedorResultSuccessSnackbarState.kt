/*
 * Immutable snackbar state holding a title and a mode, compared by value. Two instances are equal
 * when both title and mode match. The hash is 31 times the title's hash plus the mode's hash, so
 * equal instances always hash alike.
 */
package fortuna.feature.jalvedor.ui

class JalvedorResultSuccessSnackbarState(
    val title: String,
    val mode: Mode,
) {
    enum class Mode {
        POSITIVE,
        POSITIVE_QR,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalvedorResultSuccessSnackbarState) return false

        if (title != other.title) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String =
        "JalvedorResultSuccessSnackbarState(title=$title, mode=$mode)"
}
