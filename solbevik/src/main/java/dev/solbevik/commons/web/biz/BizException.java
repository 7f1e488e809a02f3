/*
 * Unchecked business exception with an optional numeric code. Message-only constructors leave the
 * code null, and BizError constructors copy the error's code and message.
 */
package dev.solbevik.commons.web.biz;

/**
 * 业务异常
 *
 */
public class BizException extends RuntimeException {

	private static final long serialVersionUID = -4819312161579481385L;
	
	/**
	 * Null when built from a plain message; Responses.ofError then substitutes the generic error
	 * code 1.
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
		return this.code;
	}
}
