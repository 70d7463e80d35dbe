package melnotro.util

/** A username the change-username dialog sends on: not empty and without whitespace. */
fun isValidUsername(username: String?): Boolean = !username.isNullOrBlank() && username.none { it.isWhitespace() }
