/*
 * Checks that Consumable hands its value out once: a peek before consuming sees it, and a second
 * consume gives null.
 */
package cz.pelvalin.fortuna.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConsumableTest {

    @Test
    fun consumeHandsTheValueOutOnce() {
        val link = Consumable("ftncz://home")
        val seen = mutableListOf<String>()
        link.peekIfUnconsumed { seen += "peek:$it" }
        assertEquals(12, link.consume { it.length })
        assertNull(link.consume { it.length })
        link.peekIfUnconsumed { seen += "late:$it" }
        assertEquals(listOf("peek:ftncz://home"), seen)
    }
}
