/*
 * Holds the success and generic-error codes and messages that Responses uses to build and check
 * BizResponse objects.
 */
package dev.solbevik.common.biz;

/**
 * 业务常量类
 */
final class Constants {

    private Constants() {
    }

    final static Integer RESPONSE_OK_CODE = 0;

    final static String RESPONSE_OK_MSG = "请求成功";

    final static Integer RESPONSE_ERR_CODE = 1;

    final static String RESPONSE_ERR_MSG = "服务器异常";

}
