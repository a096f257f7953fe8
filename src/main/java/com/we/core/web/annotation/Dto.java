package com.we.core.web.annotation;

import com.we.core.web.dto.BaseDTO;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义controller的返回类型,默认返回类型是BaseDTO
 *
 */
@Target({ ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Dto {
	/**
	 * 定义具体的返回类型
	 */
	Class<?> value() default BaseDTO.class;
}
