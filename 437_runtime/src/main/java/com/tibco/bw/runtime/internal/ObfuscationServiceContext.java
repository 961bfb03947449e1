/*
 * Field-only marker annotation, kept at runtime so reflection can find the annotated fields.
 */
package com.tibco.bw.runtime.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ObfuscationServiceContext {

}
