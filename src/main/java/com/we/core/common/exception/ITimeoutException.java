package com.we.core.common.exception;

/**
 * 超时异常标记
 */
public interface ITimeoutException {
}
