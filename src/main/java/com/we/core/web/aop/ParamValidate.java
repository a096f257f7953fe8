/*
 * Validates the arguments of an intercepted method call and throws a parameter exception when a
 * check fails. process first runs the method-level constraint check over all arguments. It then
 * keeps the arguments whose parameter lacks NotValid and requires each to be non-empty. Finally it
 * walks their fields to gather nested objects and validates each one with the shared validator.
 */
package com.we.core.web.aop;

import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.ConvertUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.web.annotation.NotValid;
import com.we.core.web.util.AspectUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.aspectj.lang.JoinPoint;
import org.hibernate.validator.internal.engine.ValidatorImpl;
import org.nutz.lang.Mirror;

/**
 * 参数检查,除了@NotValid处注解的,其它都需检查逻辑
 * 
 * 
 */
public class ParamValidate {

	/**
	 * Built once in the static block and shared by every instance and thread.
	 */
	private static Validator validator;

	static {
		validator = Validation.buildDefaultValidatorFactory().getValidator();
	}

	public void process(JoinPoint jp) throws Throwable {
		Object[] args = jp.getArgs(); // 所有的参数
		if (Util.isEmpty(args)) {
			return;
		}
		Method method = AspectUtil.getMethod(jp); // 切面方法
		Annotation[][] parameterAnnotations = method.getParameterAnnotations(); // 参数上的注解
		int index = 0;
		// The cast works only while the default provider is Hibernate Validator; this checks
		// constraints declared on the method's parameters themselves.
		errorHandler(((ValidatorImpl) validator).validateParameters(jp.getThis(), method, args));

		// index starts at 0 so the nth argument is matched with the nth parameter's annotations.
		List<Object> needValids = list4NeedValid(args, parameterAnnotations, index);
		if (Util.isEmpty(needValids)) {
			return;
		}
		// 原始类型的
		validEmpty(needValids);
		// 嵌套的list类型
		List<Object> subAttris = list(needValids, Collections.newSetFromMap(new IdentityHashMap<>()));
		// propertis类型的,支持嵌套
		for (Object needValid : subAttris) {
			errorHandler(validator.validate(needValid));
		}
	}

	/**
	 * Returns the given objects plus every pojo or collection value reachable through their
	 * fields, so nested objects are validated as well; an object in seen is not walked again.
	 */
	private List<Object> list(List<Object> objects, Set<Object> seen) {
		List<Object> result = CollectionUtil.list();
		result.addAll(objects);
		seen.addAll(objects);

		for (Object object : objects) {
			Mirror<Object> o = Mirror.me(object);
			Field[] fields = o.getFields();

			for (Field field : fields) {
				Object value = o.getValue(object, field);
				Mirror<Object> f = Mirror.me(value);
				// The identity-based seen set stops cycles, so an object pointing back to its
				// parent is collected once.
				if (Util.isEmpty(f) || seen.contains(value)) {
					continue;
				}

				// 属性是pojo或集合时递归收集
				if (f.isPojo() || f.isColl()) {
					// value is wrapped in a one-element list so its own fields are walked and
					// added recursively.
					result.addAll(list(CollectionUtil.list(value), seen));
				}
			}
		}

		return result;
	}

	private void validEmpty(List<Object> needValids) {
		for (Object e : needValids) {
			String errorMsg = "参数不允许为空";
			// Integral arguments count as empty when not positive: 0 or -3 throws, 7 passes; any
			// other type goes to checkEmpty.
			if (e != null && Mirror.me(e).isInt()) {
				long value = ConvertUtil.obj2long(e);
				if (value <= 0) {
					throw ExceptionUtil.pEx(errorMsg);
				}
				continue;
			}

			ExceptionUtil.checkEmpty(e, errorMsg);
		}
	}

	private List<Object> list4NeedValid(Object[] args, Annotation[][] parameterAnnotations, int index) {
		List<Object> needValids = CollectionUtil.list();
		for (Object arg : args) {
			// index advances once per argument, so args and parameterAnnotations must have the
			// same length.
			if (needValid(parameterAnnotations[index++])) {
				needValids.add(arg);
			}
		}
		return needValids;
	}

	private boolean needValid(Annotation[] annotations) {
		if (Util.isEmpty(annotations)) {
			return true;
		}
		for (Annotation annotation : annotations) {
			if (annotation instanceof NotValid) {
				return false;
			}
		}
		return true;
	}

	private Set<ConstraintViolation<Object>> valid(Object obj) throws Throwable {
		if (Util.isEmpty(obj)) {
			return null;
		}
		return validator.validate(obj);
	}

	public void errorHandler(Set<ConstraintViolation<Object>> errors) {
		if (Util.isEmpty(errors)) {
			return;
		}

		// Each violation adds path_message;, e.g. a name property with message must not be null
		// gives name_must not be null; and all are joined into one exception.
		StringBuilder sb = new StringBuilder("校验错误:");
		for (ConstraintViolation<Object> constraintViolation : errors) {
			sb.append(constraintViolation.getPropertyPath()).append("_").append(constraintViolation.getMessage())
					.append(";");

		}
		throw ExceptionUtil.pEx(sb.toString());
	}

}
