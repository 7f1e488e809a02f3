/*
 * Immutable response holder: code, message, data and error are set once in the constructor.
 * Success responses fill message, error responses fill error.
 */
package dev.solbevik.commons.web.biz;

/**
 * 响应结果
 *
 * @param <T> data type
 */
public class BizResponse<T> {

    private final Integer code;

    private final String message;

    private final T data;

    private final String error;

    public BizResponse(Integer code, String message, T data, String error) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.error = error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
