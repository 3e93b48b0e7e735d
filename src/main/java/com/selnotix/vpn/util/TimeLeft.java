/*
 * Splits milliseconds into whole hours, minutes and seconds, truncating: 3597000 ms gives 0, 59
 * and 57.
 */
package com.selnotix.vpn.util;

public class TimeLeft {
    private final long seconds;

    public TimeLeft(long milliseconds) {
        seconds = milliseconds / 1000;
    }

    public long getHoursLeft() {
        return seconds / 3600;
    }

    public long getMinutesLeft() {
        return seconds / 60 % 60;
    }

    public long getSecondsLeft() {
        return seconds % 60;
    }
}
