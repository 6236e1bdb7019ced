package com.pelvelor.app.beauty.request;

/**
 * 请求网络的接口的外观类
 *
 */
public interface IRequest {

    /**
     * 请求网络接口初始化
     */
    void request();

    /**
     * 请求网络接口更新UI
     */
    void updateUi();

}
