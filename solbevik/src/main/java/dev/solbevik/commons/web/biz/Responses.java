/*
 * Builds BizResponse values for success and failure, and turns a failed response back into an
 * exception. Success text goes in the message argument and failure text in the error argument,
 * leaving the other null.
 */
package dev.solbevik.commons.web.biz;

/**
 * 响应结果工具类
 *
 */
public final class Responses {

    private Responses() {
    }

    /*成功*/
    public static <T> BizResponse<T> empty() {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, Constants.RESPONSE_OK_MSG, null, null);
    }

    public static <T> BizResponse<T> of(T data) {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, Constants.RESPONSE_OK_MSG, data, null);
    }

    public static <T> BizResponse<T> of(String message) {
        return new BizResponse<>(Constants.RESPONSE_OK_CODE, message, null, null);
    }

    /*错误*/
    public static <T> BizResponse<T> ofError() {
        return new BizResponse<>(Constants.RESPONSE_ERR_CODE, null, null, Constants.RESPONSE_ERR_MSG);
    }

    public static <T> BizResponse<T> ofError(String error) {
        return new BizResponse<>(Constants.RESPONSE_ERR_CODE, null, null, error);
    }

    public static <T> BizResponse<T> ofError(BizException exception) {
        // A null exception code falls back to 1, so this response always carries a non-null code.
        Integer code = exception.getCode() != null ? exception.getCode() : Constants.RESPONSE_ERR_CODE;
        return new BizResponse<>(code, null, null, exception.getMessage());
    }

    /*抛出异常*/
    public static <T> void throwExceptionIfPresent(BizResponse<T> response) {
        // A null code or 0 counts as success and throws nothing. Code 1 becomes a plain
        // RuntimeException, and any other code, such as 1001, becomes a BizException keeping 1001
        // and the error text.
        if (response.getCode() != null && !Constants.RESPONSE_OK_CODE.equals(response.getCode())) {
            if (Constants.RESPONSE_ERR_CODE.equals(response.getCode())) {
                throw new RuntimeException(response.getError());
            }
            throw new BizException(response.getCode(), response.getError());
        }
    }
}
