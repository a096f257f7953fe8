/*
 * Unchecked exception with a message, tagged by the IBusinessException marker interface.
 */
package com.we.core.common.exception;

/**
 * 业务异常
 */
public class BusinessException extends RuntimeException implements IBusinessException {

	public BusinessException(String msg) {
		super(msg);
	}
}
