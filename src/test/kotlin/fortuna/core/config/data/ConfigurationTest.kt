/*
 * Checks getTopicPath: a mapped topic gives its path, and a parameter is appended after a dot.
 */
package fortuna.core.config.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigurationTest {

    @Test
    fun topicPathJoinsTheMappedPathWithTheParameter() {
        val configuration = Configuration(wsTopics = mapOf("markets" to "/topic/markets"))
        assertEquals("/topic/markets", configuration.getTopicPath("markets"))
        assertEquals("/topic/markets.42", configuration.getTopicPath("markets", "42"))
        // An unmapped topic gives null even when a parameter is passed.
        assertNull(configuration.getTopicPath("scores", "42"))
    }

}
