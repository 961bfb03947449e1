// Stand-in for the older designer's busy-wait dialog: runs a method of a target by name while the designer would show a wait box (none here).
package com.tibco.ui;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BusyWait {

	private final String title;

	private final String message;

	public BusyWait(Frame owner, String title, String message) {
		this.title = title;
		this.message = message;
	}

	/** Calls the target's public method of that name and parameter types, and answers its result; the method's own exception is thrown on. */
	public Object executeAllowException(Object target, String methodName, Class[] types, Object[] args) throws Exception {
		Method method = target.getClass().getMethod(methodName, types);
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}
}
