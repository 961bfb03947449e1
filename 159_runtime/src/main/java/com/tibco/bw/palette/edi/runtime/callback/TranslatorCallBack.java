/*
 * Wraps a user class named by the Translator configuration, loaded through the activity context's
 * class loader, with one instance created in the constructor. Each call method finds a public
 * method by name and exact parameter types and invokes it on that instance, so state the user
 * object keeps carries over between calls. A missing class becomes an ActivityFault; lookup and
 * invocation failures propagate as reflection exceptions.
 */
package com.tibco.bw.palette.edi.runtime.callback;

import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * The translator's user callback: loads the class that the activity names through the application's
 * class loader, makes one instance, and calls its public methods by name.
 */
public class TranslatorCallBack {
	private final Class<?> declaredCls;
	private final Object theObject;

	public TranslatorCallBack(Translator activityConfig, ActivityContext<?> activityContext, ActivityLogger activityLogger)
			throws ActivityFault, InstantiationException, IllegalAccessException {
		String name = activityConfig.getClassName();
		try {
			declaredCls = activityContext.getClassLoader().loadClass(name);
		} catch (ClassNotFoundException exp) {
			// The fault message names the class and the cause.
			throw new ActivityFault(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.CLASS_NOT_FOUND_ERROR_MSG, new Object[] { name, exp.toString() }), exp);
		}
		// Needs an accessible no-argument constructor, or newInstance throws.
		theObject = declaredCls.newInstance();
	}

	public void callWithMethodValue(String name, String value) throws ActivityFault, NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		declaredCls.getMethod(name, String.class).invoke(theObject, value);
	}

	public String callGetValue(String name) throws NoSuchMethodException, SecurityException, InstantiationException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// A non-String result fails with ClassCastException.
		return (String) declaredCls.getMethod(name).invoke(theObject);
	}

	public byte[] callGetByteValue(String name) throws NoSuchMethodException, SecurityException, InstantiationException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		return (byte[]) declaredCls.getMethod(name).invoke(theObject);
	}

	public void setMapWithValue(String name, HashMap<String, String> hm, String value) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Matches a method declared with exactly HashMap and String parameters, in that order; the
		// return value is ignored.
		declaredCls.getMethod(name, HashMap.class, String.class).invoke(theObject, hm, value);
	}
}
