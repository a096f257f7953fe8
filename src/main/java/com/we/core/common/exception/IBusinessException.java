package com.we.core.common.exception;

/**
 * 业务异常标记
 */
public interface IBusinessException {
}
