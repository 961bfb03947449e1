/*
 * Runtime annotation for methods, fields and types, holding one optional string value that
 * reflection can read.
 */
package com.tibco.bw.core.runtime.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see org.oasisopen.sca.annotation.Qualifier
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
public @interface WireFormat {

    String value() default "";

}
