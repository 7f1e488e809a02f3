/*
 * Shared response status codes and default messages: 0 marks success, 1 a generic server error.
 */
package dev.solbevik.commons.web.biz;

final class Constants {

    private Constants() {
    }

    static final Integer RESPONSE_OK_CODE = 0;

    static final String RESPONSE_OK_MSG = "请求成功";

    static final Integer RESPONSE_ERR_CODE = 1;

    static final String RESPONSE_ERR_MSG = "服务器异常";
}
