package com.tibco.plugin.salesforce.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation for marking the element of unreachable code
 * 
 * 
 */
@Retention ( RetentionPolicy.SOURCE )
@Target ( ElementType.LOCAL_VARIABLE )
public @interface UnReachable {
	// Source retention only: the marker is dropped at compile time and applies to local variables.
	public String description ( ) default "This is unreachable code.";
}
