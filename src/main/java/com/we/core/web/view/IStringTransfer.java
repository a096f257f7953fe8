package com.we.core.web.view;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 字符串转换
 * 返回一个转换后的字符串
 */
public interface IStringTransfer {

    /**
     * 转换
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param str      字符串
     * @return 转换后的结果
     */
    String transfer(HttpServletRequest request, HttpServletResponse response, String str);
}
