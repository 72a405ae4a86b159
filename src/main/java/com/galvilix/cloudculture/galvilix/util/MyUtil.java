/*
 * Small string checks: non-empty text and a plain decimal number.
 */
package com.galvilix.cloudculture.galvilix.util;

public class MyUtil {

    /**
     * true when s has text (not null, not empty).
     */
    public static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNumeric(String s) {
        // matches tests the whole string: "12" and "3.5" pass, while "-1", ".5", "1." and "" fail.
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }
}
