/*
 * Public mutable fields describing one EJB method call: interface and method names, reflected
 * parameter, return and exception classes, and the return schema type; uiExpandArray starts true.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import com.tibco.xml.schema.SmType;

import java.lang.reflect.Method;

public class EJBPluginInterfaceInfo {
	//EJBMethod
	public String interfaceName = null;
	public String methodName = null;
	public Class methodReturnClass = null;
	public SmType methodReturnSmType = null;
	public Class methodParamClass[] = null;
	public Class methodExpClass[] = null;
	public String methodExpNameSpace = null;
	public Method methodObj = null;
	
	public boolean uiExpandArray = true;
}
