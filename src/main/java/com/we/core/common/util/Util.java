package com.we.core.common.util;

import java.lang.reflect.Array;
import java.util.Collection;

public class Util {

	/**
	 * True for null, an empty CharSequence, an empty Collection and an empty array.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		// Anything else is non-empty: an empty Map, the string " " and the number 0 too.
		return obj.getClass().isArray() && Array.getLength(obj) == 0;
	}
}
