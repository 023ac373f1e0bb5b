/*
 * Builds three static lookup tables from enum value positions to case numbers, filled once during
 * class initialization. Each table is as long as the matching EnumValues.values array. Any
 * position that is not assigned stays 0, which matches no case.
 */
package app.util;

import app.enums.EnumValues;

public abstract class SwitchMapHolder {
    public static final int[] smallMap = new int[EnumValues.values(3).length];
    public static final int[] mediumMap;
    public static final int[] largeMap;

    static {
        // Each store has its own catch, so a NoSuchFieldError on one entry leaves the other
        // entries filled.
        try {
            SwitchMapHolder.smallMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.smallMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        mediumMap = new int[EnumValues.values(5).length];
        try {
            SwitchMapHolder.mediumMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.mediumMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.mediumMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.mediumMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
		}

		// The order is not sequential: positions 0, 1, 4 and 3 get 1, 2, 3 and 4, so position 2
		// keeps 0.
		largeMap = new int[EnumValues.values(5).length];

        try {
            SwitchMapHolder.largeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.largeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.largeMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMapHolder.largeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
