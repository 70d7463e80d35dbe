/*
 * Turns server-clock start times into local countdowns: setServerTime pairs a server timestamp
 * with the local time it was recorded, and the getters subtract the local time elapsed since then.
 */
package cz.pelvalin.fortuna.model.esport

import java.util.concurrent.TimeUnit

object EsportTimer {
    private var sLocalTime: Long = 0
    private var sServerTime: Long = 0
    private var sNextRequest: Long = 0

    /**
     * Returns the first positive countdown in array order, or 0 if none remains; e.g. server 1000,
     * 200 ms elapsed, starts [900, 1500] give 300.
     */
    fun getStartCountDown(startTimes: Array<Long>): Long {
        val offset = System.currentTimeMillis() - sLocalTime
        for (startTime in startTimes) {
            val countDown = startTime - sServerTime - offset
            if (countDown > 0) {
                return countDown
            }
        }
        return 0
    }

    fun getStartCountDown(startTime: Long): Long {
        return startTime - sServerTime - System.currentTimeMillis() + sLocalTime
    }

    fun setServerTime(serverTime: Long) {
        sLocalTime = System.currentTimeMillis()
        sServerTime = serverTime
    }

    fun toCountDownString(millis: Long): String {
        val min = TimeUnit.MILLISECONDS.toMinutes(millis)
        // Seconds after whole minutes, so 125000 ms prints 02:05.
        val sec = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(min)
        return String.format("%02d:%02d", min, sec)
    }
}
