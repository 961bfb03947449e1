/*
 * Loads the callback class named in the ValidateHL7 configuration through the activity context's
 * class loader. It creates one instance of that class and invokes its public methods by name
 * through reflection. The constructor must finish first, because every call method needs the
 * loaded class and the instance it stores. Each call looks the method up again with
 * Class.getMethod, which matches names and parameter types exactly. An exception thrown inside the
 * callback reaches the caller wrapped in InvocationTargetException. Debug messages are built only
 * when debug logging is on.
 */
package com.tibco.bw.palette.hl7.runtime.callback;

import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;
import com.tibco.bw.palette.hl7.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class InStreamCallBack{
	private ValidateHL7 activityConfig;
	private ActivityContext<?> activityContext;
	private ActivityLogger activityLogger;

	/**
	 * Set once by the constructor; every call method reads declaredCls and theObject.
	 */
	private String declaredClassName = null;
	private ClassLoader appModuleLoader = null;
	private Class<?> declaredCls = null;
	private Class<?>[] declaredMethodParamClass = null;
	private Object theObject = null;
	
	/**
	 * A missing class becomes an ActivityFault carrying the class name and the cause text. If the
	 * class has no accessible no-argument constructor, newInstance throws InstantiationException
	 * or IllegalAccessException, which passes straight out of this constructor.
	 */
	public InStreamCallBack(
    		ValidateHL7 activityConfig,
            ActivityContext activityContext,
            ActivityLogger activityLogger
			
			)throws ActivityFault, InstantiationException,
			IllegalAccessException {
        this.activityConfig = activityConfig;
        this.activityContext = activityContext;
        this.activityLogger = activityLogger;

        declaredClassName = activityConfig.getClassName();
        appModuleLoader = this.activityContext.getClassLoader();

        if(activityLogger.isDebugEnabled()) {
		  String msg = "Loading callback class [";
		  msg += declaredClassName;
		  msg += "].";
		  activityLogger.debug(
		     RuntimeMessageBundle.DEBUG_FORMAT1,
                     new String[] { msg });	
        }

        try {
		  declaredCls = appModuleLoader.loadClass(declaredClassName);
    	  if(activityLogger.isDebugEnabled()) {
		     String msg = "callback class [";
		     msg += declaredClassName;
		     msg += "] loaded.";
		     activityLogger.debug(
			    RuntimeMessageBundle.DEBUG_FORMAT1,
			    new String[] { msg });	
    	  }	     
        } catch (ClassNotFoundException exp) {
	      Object[] params = new Object[2];
		  params[0] = declaredClassName;
		  params[1] = exp.toString();
		  LocalizedMessage locMsg = new LocalizedMessage (
				  RuntimeMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
		  params);
		  throw new ActivityFault(this.activityContext, locMsg, exp);
        }  
        
		// One instance serves every later call, so state the callback keeps between calls, such as
		// a stored info map, persists on it.
		theObject = declaredCls.newInstance();
	    
        if(activityLogger.isDebugEnabled()) {
		    String msg = "create a newInstance.";
			activityLogger.debug(
			    RuntimeMessageBundle.DEBUG_FORMAT1,
			    new String[] { msg });	
	    }   	 

	}

	/**
	 * Chooses the parameter type from the argument. A HashMap uses its exact runtime class, so a
	 * plain HashMap matches a method declared with HashMap but not one declared with Map. A String
	 * uses String.class. This fits setters shaped like ISCallback.setInfoMap and setInfo.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void callWithMapMethodValue(
			String name,
			Object hm
			)throws ActivityFault, NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException{
		
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }
	    
	    Class[] paramTypes = new Class[1];
        if (hm instanceof HashMap) {
            paramTypes[0] = hm.getClass();
        } else if (hm instanceof String) {
            paramTypes[0] = String.class;
        }
        
        // Throws NoSuchMethodException when the callback has no public method with this name and
        // exact parameter type.
        Method  method = declaredCls.getMethod(name, paramTypes);

        if(method == null || theObject == null || theObject == null)
            return;
        
        method.invoke(theObject, hm);
		
	}
	
	/**
	 * Looks for a public one-argument method that takes String and passes value unchanged,
	 * including null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void callWithMethodValue(
			String name,
			String value
			)throws ActivityFault, NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException{
		
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }
	    
	    Class[] paramTypes = new Class[1];
	    paramTypes[0] = String.class;
        
        Method  method = declaredCls.getMethod(name, paramTypes);

        if(method == null || theObject == null || theObject == null)
            return;

        method.invoke(theObject, value);
	}
	
	/**
	 * Calls a public no-argument method such as ISCallback.updateAnalysis, ignoring any return
	 * value.
	 */
	public void callWithMethodNoValue(
			String name
			)throws ActivityFault, NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException{
		
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }	   
	    
	    Method  method = declaredCls.getMethod(name);

        if(method == null || theObject == null || theObject == null)
            return;

        method.invoke(theObject);

	}
	
	/**
	 * The result is cast to String, so a method returning another type throws ClassCastException
	 * here. A null result is passed through unchanged.
	 */
	public String callGetValue(String name) throws NoSuchMethodException, SecurityException,
			InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }   	    
	    
		Method method = declaredCls.getMethod(name);
		
		if (method == null || theObject == null || theObject == null)
		    return "";
		
		String str = (String)method.invoke(theObject);
        return str;
	}
	
	/**
	 * The result is cast to byte[], as ISCallback.getGuidelineAsByte returns, and a null result is
	 * passed through unchanged.
	 */
	public byte[] callGetByteValue(String name) throws NoSuchMethodException, SecurityException,
			InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
	    	    
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }  	    	    
	    
		Method method = declaredCls.getMethod(name);
		
		if (method == null || theObject == null || theObject == null)
		    return null;
		
		byte[] bt = (byte[])method.invoke(theObject);

        return bt;
	}
}
