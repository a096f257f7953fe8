/*
 * Builds BusinessException for failed input checks and throws it when a value is empty.
 */
package com.we.core.common.util;

import com.we.core.common.exception.BusinessException;

public class ExceptionUtil {

	public static BusinessException pEx(String msg) {
		return new BusinessException(msg);
	}

	/**
	 * Throws pEx(msg) when obj is empty.
	 */
	public static void checkEmpty(Object obj, String msg) {
		// Emptiness follows Util.isEmpty, so " " or the number 0 still pass.
		if (Util.isEmpty(obj)) {
			throw pEx(msg);
		}
	}
}
