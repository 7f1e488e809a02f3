/*
 * Checks that Responses in dev.solbevik.common.biz follows the same rules as the one in
 * commons.web.biz, for both building and rethrowing responses.
 */
package dev.solbevik.common.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.solbevik.commons.web.biz.BizResponse;

import org.junit.jupiter.api.Test;

class ResponsesTest {

    @Test
    void olderCopyFollowsTheSameRules() {
        // A String argument binds to of(String), so it becomes the message and data stays null.
        BizResponse<Object> of = Responses.of("saved");
        assertEquals(0, of.getCode());
        assertEquals("saved", of.getMessage());
        assertNull(of.getData());
        // The cast selects of(T), so 5 becomes the data.
        assertEquals(5, Responses.of((Object) 5).getData());
        assertEquals("请求成功", Responses.empty().getMessage());
        assertEquals("服务器异常", Responses.ofError().getError());

        BizError error = new BizError() {
            @Override
            public Integer getCode() {
                return 2002;
            }

            @Override
            public String getMessage() {
                return "locked";
            }
        };
        BizResponse<Object> coded = Responses.ofError(new BizException(error));
        assertEquals(2002, coded.getCode());
        // An exception built from a message alone has no code and falls back to 1.
        assertEquals(1, Responses.ofError(new BizException("no code")).getCode());

        Responses.throwExceptionIfPresent(Responses.empty());
        // A null code counts as success, so the error text is ignored.
        Responses.throwExceptionIfPresent(new BizResponse<>(null, null, null, "ignored"));
        RuntimeException generic = assertThrows(RuntimeException.class,
            () -> Responses.throwExceptionIfPresent(Responses.ofError("bad input")));
        // The generic error code yields exactly RuntimeException, not a subclass.
        assertEquals(RuntimeException.class, generic.getClass());
        assertEquals("bad input", generic.getMessage());
        BizException rethrown = assertThrows(BizException.class, () -> Responses.throwExceptionIfPresent(coded));
        assertEquals(2002, rethrown.getCode());
        assertEquals("locked", rethrown.getMessage());
    }
}
