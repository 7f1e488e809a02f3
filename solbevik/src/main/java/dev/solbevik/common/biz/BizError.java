package dev.solbevik.common.biz;

/**
 * 有业务含义的异常
 */
public interface BizError {

    /**
     * 业务错误编码, 服务端约定使用
     *
     * @return code
     */
    Integer getCode();

    /**
     * 业务错误信息, 用户感知
     *
     * @return 错误原因
     */
    String getMessage();

}
