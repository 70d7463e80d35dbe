package melnotro.collections

/** A copy of the list taken under its lock, safe to search while other threads change the list. */
fun <T> MutableList<T>.snapshot(): List<T> = synchronized(this) { toList() }
