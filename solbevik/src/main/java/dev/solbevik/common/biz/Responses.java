/*
 * Builds success BizResponses with code 0 and error BizResponses whose text is passed as the last
 * constructor argument. throwExceptionIfPresent turns a failed response back into an exception.
 */
package dev.solbevik.common.biz;

import dev.solbevik.commons.web.biz.BizResponse;

public final class Responses {

    private Responses() {
    }

    public static <T> BizResponse<T> empty() {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, Constants.RESPONSE_OK_MSG, null, null);
    }

    public static <T> BizResponse<T> of(T data) {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, Constants.RESPONSE_OK_MSG, data, null);
    }

    public static <T> BizResponse<T> of(String message) {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, message, null, null);
    }

    public static <T> BizResponse<T> ofError() {
        return new BizResponse<>(Constants.RESPONSE_ERR_CODE, null, null, Constants.RESPONSE_ERR_MSG);
    }

    public static <T> BizResponse<T> ofError(String error) {
        return new BizResponse<>(Constants.RESPONSE_ERR_CODE, null, null, error);
    }

    public static <T> BizResponse<T> ofError(BizException exception) {
        // A message-only exception has a null code, so it falls back to the generic code 1.
        Integer code = exception.getCode() != null ? exception.getCode() : Constants.RESPONSE_ERR_CODE;
        return new BizResponse<>(code, null, null, exception.getMessage());
    }

    /**
     * 如果 <code>response</code> 包含业务异常, 这抛出该异常
     *
     * @param response 待检
     */
    public static <T> void throwExceptionIfPresent(BizResponse<T> response) {
        // A missing code counts as success, just like 0, so such responses never throw.
        if (response.getCode() == null || Constants.RESPONSE_OK_CODE.equals(response.getCode())) {
            return;
        }
        // Code 1 is rethrown as a plain RuntimeException. Any other code becomes a BizException
        // that keeps it, so code 7 gives getCode() 7.
        if (Constants.RESPONSE_ERR_CODE.equals(response.getCode())) {
            throw new RuntimeException(response.getError());
        }
        throw new BizException(response.getCode(), response.getError());
    }
}
