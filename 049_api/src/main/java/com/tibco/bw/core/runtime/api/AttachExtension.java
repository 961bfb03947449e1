package com.tibco.bw.core.runtime.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Interface for mark the method on how to handle attachments in the BW Job.
 *
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AttachExtension {
	// Optional; when left out the element takes its default, so the annotation can be written with
	// no arguments.
	public String name() default "";
}
