/*
 * Marker annotation for local variables, with an optional description that defaults to an
 * unreachable-code note.
 */
package com.tibco.bw.palette.salesforce.design.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept only in source, so compilers discard it and it never reaches class files or runtime
 * reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.LOCAL_VARIABLE})
public @interface UnReachable {
	String description() default "This is unreacheable code.";
}
