package com.tibco.bw.palette.workday.design.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches declared members, including private and inherited ones, by walking from the runtime
 * class up to, but not including, Object.
 */
public class ReflectionUtils {
	
	public static ReflectionUtils INSTANCE = new ReflectionUtils();
	
	private ReflectionUtils() {		
	}
	
	/**
	 * Find a method with a given name
	 * 
	 * @param target
	 * @param methodName
	 * @param parasType
	 * @return
	 */
	private Method findMethod(Object target, String methodName,
			Class<?>... parasType) {
		// Parameter types must equal the declared ones exactly. The nearest class declaring the
		// method wins, and null is returned if none does.
		Object ms = null;
		Class<?> clazz = target.getClass();
		while (clazz != Object.class) {
			try {
				ms = clazz.getDeclaredMethod(methodName, parasType);
			} catch (Exception e) {
				clazz = clazz.getSuperclass();
				continue;
			}
			return (Method) ms;
		}
		return null;
	}

	/**
	 * Invoke a method with the target object, the method name, the 
	 * parameter types and the arguments.
	 * @param target
	 * @param methodName
	 * @param parasType
	 * @param args
	 * @return
	 */
	public Object invokeMethod(Object target, String methodName,
			Class<?>[] parasType, Object[] args) {
		// The result is null when no method is found, when the call throws, and when the method is
		// void or returns null, so these cases look the same to the caller.
		Method m = findMethod(target, methodName, parasType);
		Object rs;
		try {
			if (m == null) {
				return null;
			}
			m.setAccessible(true);
			rs = m.invoke(target, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return rs;
	}
	
	/**
	 * Find a field with a given name
	 * @param target
	 * @param fieldName
	 * @return
	 */
	private Field findField(Object target, String fieldName) {
		// The nearest class declaring a field with this name wins, and null is returned if none
		// does.
		Object ms = null;
		Class<?> clazz = target.getClass();
		while (clazz != Object.class) {
			try {
				ms = clazz.getDeclaredField(fieldName);
			} catch (Exception e) {
				clazz = clazz.getSuperclass();
				continue;
			}
			return (Field) ms;
		}
		return null;
	}
	
	/**
	 * Find a field with its type 
	 * @param target
	 * @param fieldKey
	 * @return
	 */
	private Field findFieldByType(Object target, Class<?> fieldKey) {	
		Class<?> clazz = target.getClass();
		// Only exact type equality matches, so a field declared as a supertype or subtype of
		// fieldKey is skipped. Within one class the first field in getDeclaredFields order wins,
		// and the JDK does not guarantee that order.
		while (clazz != Object.class) {	
			try{
			Field[]fields = clazz.getDeclaredFields();
			for(int i=0;i<fields.length;i++){
				if(fields[i].getType().equals(fieldKey)){
					return fields[i];
				}
			}
			} catch (Exception e) {	
				
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}
	
	/**
	 * Get field value with its object and the field name.
	 * @param target
	 * @param fieldName
	 * @return
	 */
	public Object getFieldValue(Object target, String fieldName){
		Object rs;
		Field f = findField(target, fieldName);
		try {
			if (f == null) {
				return null;
			}
			f.setAccessible(true);
			rs = f.get(target);
		} catch (Exception e) {
			return null;
		}
		return rs;
	}
	
	/**
	 * Get field value with its object and the field type.
	 * @param target
	 * @param fieldKey
	 * @return
	 */
	public Object getFieldValue(Object target, Class<?> fieldKey){
		Object rs;
		Field f = findFieldByType(target, fieldKey);
		try {
			if (f == null) {
				return null;
			}
			f.setAccessible(true);
			rs = f.get(target);
		} catch (Exception e) {
			return null;
		}
		return rs;
	}
	
}
