/*
 * Runtime exception that carries an optional integer code along with its message. Every public
 * constructor passes through the two package-private ones, which either take the code from a
 * BizError or leave it null.
 */
package dev.solbevik.common.biz;

/**
 * 业务异常, 可捕获处理
 */
public class BizException extends RuntimeException {

    /**
     * Null for exceptions built from a plain message.
     */
    private final Integer code;

    public BizException(String message) {
        this(null, message);
    }

    public BizException(String message, Throwable cause) {
        this(null, message, cause);
    }

    public BizException(BizError error) {
        this(error.getCode(), error.getMessage());
    }

    public BizException(BizError error, Throwable cause) {
        this(error.getCode(), error.getMessage(), cause);
    }

    BizException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    BizException(Integer code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
