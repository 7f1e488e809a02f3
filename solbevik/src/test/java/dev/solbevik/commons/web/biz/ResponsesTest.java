/*
 * Tests Responses in commons.web.biz: the success factories, the error factories and
 * throwExceptionIfPresent. Success responses carry code 0 and a message, error responses carry
 * code 1 or the exception's own code, with the text in error. throwExceptionIfPresent passes
 * successes and null codes, turns code 1 into a plain RuntimeException and every other code into a
 * BizException that keeps it.
 */
package dev.solbevik.commons.web.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class ResponsesTest {

    /**
     * Supplies a BizError with a code other than 0 or 1, so the coded path can be told apart from
     * the generic one.
     */
    enum OrderError implements BizError {
        OUT_OF_STOCK(1001, "out of stock");

        private final Integer code;
        private final String message;

        OrderError(Integer code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public Integer getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    @Test
    void successResponses() {
        BizResponse<Object> empty = Responses.empty();
        assertEquals(0, empty.getCode());
        assertEquals("请求成功", empty.getMessage());
        assertNull(empty.getData());

        List<Integer> data = List.of(1, 2);
        BizResponse<List<Integer>> of = Responses.of(data);
        assertEquals(0, of.getCode());
        // assertSame shows that the data is kept as the same list object.
        assertSame(data, of.getData());
        assertNull(of.getError());

        // A String binds to of(String), so it is stored as the message, not as data.
        BizResponse<Object> message = Responses.of("saved");
        assertEquals(0, message.getCode());
        assertEquals("saved", message.getMessage());
        assertNull(message.getData());
    }

    @Test
    void errorResponses() {
        BizResponse<Object> generic = Responses.ofError();
        assertEquals(1, generic.getCode());
        // Error responses leave message null; the text is only in error.
        assertNull(generic.getMessage());
        assertEquals("服务器异常", generic.getError());

        BizResponse<Object> text = Responses.ofError("bad input");
        assertEquals(1, text.getCode());
        assertEquals("bad input", text.getError());

        BizResponse<Object> coded = Responses.ofError(new BizException(OrderError.OUT_OF_STOCK));
        assertEquals(1001, coded.getCode());
        assertEquals("out of stock", coded.getError());

        // A BizException built from a message has no code, so the response gets code 1.
        BizResponse<Object> uncoded = Responses.ofError(new BizException("no code"));
        assertEquals(1, uncoded.getCode());
        assertEquals("no code", uncoded.getError());
    }

    @Test
    void throwExceptionIfPresent() {
        Responses.throwExceptionIfPresent(Responses.of("fine"));
        // A null code is treated as success, so nothing is thrown despite the error text.
        Responses.throwExceptionIfPresent(new BizResponse<>(null, null, null, "ignored"));

        RuntimeException generic = assertThrows(RuntimeException.class,
            () -> Responses.throwExceptionIfPresent(Responses.ofError("bad input")));
        // The class check rules out BizException, since assertThrows would also accept a subclass.
        assertEquals(RuntimeException.class, generic.getClass());
        assertEquals("bad input", generic.getMessage());

        // A code of 1001 survives the round trip: ofError keeps it and throwExceptionIfPresent
        // rethrows it as a BizException.
        BizException coded = assertThrows(BizException.class,
            () -> Responses.throwExceptionIfPresent(Responses.ofError(new BizException(OrderError.OUT_OF_STOCK))));
        assertEquals(1001, coded.getCode());
        assertEquals("out of stock", coded.getMessage());
    }
}
