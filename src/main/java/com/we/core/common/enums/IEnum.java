/*
 * Contract for types that expose a string key through key().
 */
package com.we.core.common.enums;

/**
 * 带key的枚举
 */
public interface IEnum {
	String key();
}
