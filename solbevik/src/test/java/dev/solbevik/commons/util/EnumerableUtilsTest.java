/*
 * Tests EnumerableUtils against a small Status enum whose constants carry Integer codes 10 and 20.
 * It looks up constants by code and converts between a constant and its code in either direction.
 */
package dev.solbevik.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.solbevik.commons.type.Enumerable;

import org.junit.jupiter.api.Test;

class EnumerableUtilsTest {

    enum Status implements Enumerable {
        NEW(10, "new"), PAID(20, "paid");

        private final Integer code;
        private final String description;

        Status(Integer code, String description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public Integer getCode() {
            return code;
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    @Test
    void parse() {
        assertSame(Status.PAID, EnumerableUtils.parse(20, Status.class));
        // No constant has code 30, so parse returns null.
        assertNull(EnumerableUtils.parse(30, Status.class));
    }

    @Test
    void convert() {
        assertEquals(10, EnumerableUtils.convert(Status.NEW, Status.class, Integer.class));
        assertSame(Status.NEW, EnumerableUtils.convert(10, Integer.class, Status.class));
        // The String "10" does not match the Integer code 10, so no constant is found and the
        // result is null.
        assertNull(EnumerableUtils.convert("10", String.class, Status.class));
    }
}
