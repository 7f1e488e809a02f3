/*
 * Shows that ToBigDecimalFunction can be implemented with a method reference such as
 * BigDecimal::new.
 */
package dev.solbevik.commons.func;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class ToBigDecimalFunctionTest {

    @Test
    void implementedByLambda() {
        ToBigDecimalFunction<String> price = BigDecimal::new;
        assertEquals(new BigDecimal("9.95"), price.applyAsBigDecimal("9.95"));
    }
}
