/*
 * Parses the string form of any object as a long; null (as "null") or "1.5" throw
 * NumberFormatException.
 */
package com.we.core.common.util;

public class ConvertUtil {

	public static long obj2long(Object obj) {
		return Long.parseLong(String.valueOf(obj));
	}
}
