/*
 * Adapts a ViewTag to IStringTransfer by passing the request and text to its parse method.
 */
package com.we.core.web.view;

import com.we.core.vt.ViewTag;
import lombok.Data;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 视图标签转换器
 * 使用ViewTag对字符串进行解析转换
 */
@Data
public class ViewTagTransfer implements IStringTransfer {

    /** ViewTag */
    private ViewTag viewTag;

    private ViewTagTransfer() {
    }

    @Override
    public String transfer(HttpServletRequest request, HttpServletResponse response, String text) {
        // viewTag must be set beforehand through the generated setter; the response is not used.
        return viewTag.parse(request, text);
    }
}
