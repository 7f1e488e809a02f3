/*
 * Contract for an error code paired with its message.
 */
package dev.solbevik.commons.web.biz;

/**
 * 错误码
 *
 */
public interface BizError {

	Integer getCode();

	String getMessage();
}
