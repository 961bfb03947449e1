/*
 * Reflection helpers that find a method or field declared on an object's class or any superclass
 * below Object, make it accessible, and invoke or read it. Each lookup walks up the class chain
 * one level at a time and returns null when nothing matches. invokeMethod prints the stack trace
 * of a failed call and returns null; getFieldValue returns null on a failed read without printing.
 * INSTANCE is the single shared instance, and the class holds no state.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils
{
	public static ReflectionUtils INSTANCE = new ReflectionUtils();
	
	private ReflectionUtils()
	{
	}
	/**
	 * getDeclaredMethod throws when the current class does not declare the exact signature, so the
	 * catch moves up to the superclass; a method declared only on Object is never found.
	 */
	private Method findMethod(Object obj, String methodName, Class<?>[] parameterTypes)
	{
		Method method = null;
		Class<?> superClass = obj.getClass();
		while (superClass != Object.class) {
			try
			{
				method = superClass.getDeclaredMethod(methodName, parameterTypes);
				return method;
			}
			catch (Exception e)
			{
				superClass = superClass.getSuperclass();
			}
		}
		return null;
	}
	
	/**
	 * A null result can mean no such method, a failed call, or a method that returned null or is
	 * void; the caller cannot tell these apart.
	 */
	public Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object[] parameters)
	{
		Method method = findMethod(obj, methodName, parameterTypes);
		if (method == null)
			return null;
		method.setAccessible(true);
		try
		{
			return method.invoke(obj, parameters);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private Field findField(Object obj, String fieldName)
	{
		Field field = null;
		Class<?> superClass = obj.getClass();
		while (superClass != Object.class) {
		try
		{
			field = superClass.getDeclaredField(fieldName);
			return field;
		}
		catch (Exception e)
		{
			superClass = superClass.getSuperclass();
		}
		}
		return null;
	}

	/**
	 * Returns the first declared field whose type equals the given class exactly, so subtypes do
	 * not match. The most derived class is searched first.
	 */
	private Field findFieldByType(Object obj, Class<?> type)
	{
		Field field = null;

		Class<?> superClass = obj.getClass();
		while (superClass != Object.class) {
		try
		{
			Field[] fields = superClass.getDeclaredFields();
			for (int i = 0; i < fields.length; ++i)
				if (fields[i].getType().equals(type))
				{
					field = fields[i];
					return field;
				}
		} catch (Exception e) {
		}
		superClass = superClass.getSuperclass();
		}
		return null;
	}

	/**
	 * Returns null when neither the object's class nor a superclass below Object declares the
	 * field.
	 */
	public Object getFieldValue(Object obj, String fieldName)
	{
		Field field = findField(obj, fieldName);
		if (field == null)
		{
			return null;
		}
		field.setAccessible(true);
		try
		{
			return field.get(obj);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Reads the first field of exactly the given type, as found by findFieldByType; returns null
	 * when there is none or the read fails.
	 */
	public Object getFieldValue(Object obj, Class<?> type)
	{
		Field field = findFieldByType(obj, type);
		if (field == null)
		{
			return null;
		}
		field.setAccessible(true);
		try
		{
			return field.get(obj);
		} catch (Exception e) {
		}
		return null;
	}
}
