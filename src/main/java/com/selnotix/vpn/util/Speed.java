/*
 * Immutable pair of a whole speed value and its unit text.
 */
package com.selnotix.vpn.util;

public class Speed {
    private final long speed;
    private final String unit;

    public Speed(long speed, String unit) {
        this.speed = speed;
        this.unit = unit;
    }

    public long getSpeed() {
        return speed;
    }

    public String getUnit() {
        return unit;
    }
}
