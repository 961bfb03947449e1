/*
 * Loads the callback class named in the TranslateHL7 configuration through the activity context's
 * class loader. It creates one instance of that class and invokes its public methods by name
 * through reflection. Apart from setMapWithValue, which passes a map and a string together, it
 * mirrors InStreamCallBack. Construction must come first because every call reads the stored Class
 * and instance. Each call looks the method up again with Class.getMethod, which matches parameter
 * types exactly, so the callback must declare them as the caller passes them. Exceptions thrown
 * inside the callback arrive wrapped in InvocationTargetException.
 */
package com.tibco.bw.palette.hl7.runtime.callback;

import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class TranslatorCallBack{
	private TranslateHL7 activityConfig;
	private ActivityContext<?> activityContext;
	private ActivityLogger activityLogger;

	/**
	 * Set once by the constructor and read by every later call.
	 */
	private String declaredClassName = null;
	private ClassLoader appModuleLoader = null;
	private Class<?> declaredCls = null;
	private Class<?>[] declaredMethodParamClass = null;
	private Object theObject = null;
	
	/**
	 * The class name comes from the TranslateHL7 configuration and is resolved by the context's
	 * class loader. A ClassNotFoundException becomes an ActivityFault whose localized message gets
	 * the name and cause. A class without an accessible no-argument constructor makes newInstance
	 * throw InstantiationException or IllegalAccessException, which passes straight out of this
	 * constructor.
	 */
	public TranslatorCallBack(
    		TranslateHL7 activityConfig,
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
        
		// The single instance created here receives all later calls, so values set through one
		// call stay visible to later ones.
		theObject = declaredCls.newInstance();
	    
        if(activityLogger.isDebugEnabled()) {
		    String msg = "create a newInstance.";
			activityLogger.debug(
			    RuntimeMessageBundle.DEBUG_FORMAT1,
			    new String[] { msg });	
	    }   	 

	}

	/**
	 * A HashMap argument is matched by its exact runtime class, so a plain HashMap finds a method
	 * declared with HashMap but not one declared with Map. A String argument is matched by
	 * String.class. The argument is then passed as-is.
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
        
        // Throws NoSuchMethodException when no public method has this name and this exact
        // parameter type.
        Method  method = declaredCls.getMethod(name, paramTypes);

        if(method == null || theObject == null || theObject == null)
            return;
        
        method.invoke(theObject, hm);
		
	}
	
	/**
	 * Matches a public method taking exactly one String, and the value, even null, goes through as
	 * given.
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
	 * Suited to no-argument methods such as ISCallback.updateAnalysis, and any return value is
	 * dropped.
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
	 * A method returning something other than String makes the cast throw ClassCastException,
	 * while null is returned as-is.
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
	 * The result must be a byte[] or null; any other return type fails the cast with
	 * ClassCastException.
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
	
	/**
	 * Invokes a two-argument method taking the map followed by a String. hm must be non-null
	 * because its runtime class is read for the lookup. With a plain HashMap, the callback must
	 * declare (HashMap, String) exactly for getMethod to find it.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setMapWithValue(
			String name,
			HashMap<String, String> hm,
			String value
		)throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
	    if(activityLogger.isDebugEnabled()) {
		    String msg = "call method [";
		    msg += name;
	        msg += "].";
		    activityLogger.debug(
		        RuntimeMessageBundle.DEBUG_FORMAT1,
		        new String[] { msg });	
	    }
	    
	    Class[] paramTypes = new Class[2];
	    // The first parameter type is the map's exact runtime class, not the declared HashMap
	    // type, so a subclass instance needs a method declared with that subclass.
	    paramTypes[0] = hm.getClass();
	    paramTypes[1] = String.class;

	    Method method = declaredCls.getMethod(name, paramTypes);
	    
		if (method == null || theObject == null || theObject == null)
		    return;
		
		method.invoke(theObject,hm,value);
		
	}
}
