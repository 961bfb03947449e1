/*
 * Returns an error data builder for a resource type, loading the service builder class by name and
 * calling its static getInstance through reflection.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.ErrorDataBuilder;

import java.lang.reflect.Method;

public abstract class DefaultErrorDataBuilder implements ErrorDataBuilder {
    private static final String SERVICE_ERROR_DATA_BUILDER_CLASS = "com.tibco.plugin.share.soap.errors.ServiceErrorDataBuilder";
    private static final String SERVICE_RESOURCE_TYPE = "ServiceResource";

    public static ErrorDataBuilder getErrorDataBuilder(String resourceType) {
        ErrorDataBuilder errorDataBuilder = null; 
        
        // The match ignores case, so serviceresource also matches; any other type, or any
        // exception while loading or invoking, yields null after the stack trace is printed. A
        // null resourceType throws NullPointerException.
        if(resourceType.equalsIgnoreCase(SERVICE_RESOURCE_TYPE)) {
            try {
                // loaded reflectively via its static getInstance() factory
                Class cls = Class.forName(SERVICE_ERROR_DATA_BUILDER_CLASS);
                Method gi = cls.getMethod("getInstance", new Class[0]);
                errorDataBuilder = (ErrorDataBuilder) gi.invoke(null, new Object[0]);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        return errorDataBuilder;
    }
}
