package com.we.core.web.dto;

/**
 * controller的默认返回类型
 */
public class BaseDTO {
}
