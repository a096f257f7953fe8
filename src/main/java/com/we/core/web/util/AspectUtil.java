package com.we.core.web.util;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class AspectUtil {

	/**
	 * The called method of the join point.
	 */
	public static Method getMethod(JoinPoint jp) {
		// This throws ClassCastException unless the join point has a method signature.
		return ((MethodSignature) jp.getSignature()).getMethod();
	}
}
