package com.galvilix.cloudculture.galvilix.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyUtilTest {

    @Test
    public void hasTextIsTrueOnlyWhenTheTextHasContent() {
        assertTrue(MyUtil.hasText("a"));
        assertFalse(MyUtil.hasText(""));
        assertFalse(MyUtil.hasText(null));
    }

    @Test
    public void isNumericTakesDigitsWithAnOptionalFraction() {
        assertTrue(MyUtil.isNumeric("20"));
        assertTrue(MyUtil.isNumeric("20.5"));
        assertFalse(MyUtil.isNumeric("20元"));
        assertFalse(MyUtil.isNumeric("1."));
        assertFalse(MyUtil.isNumeric(""));
    }
}
