package fortuna.support

import java.io.InputStream

/** Reads a response body stream as UTF-8 text (an error body for the log, a cached overview). */
object StreamUtils {
    fun readText(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }

    fun readStream(stream: InputStream): String = readText(stream)
}
