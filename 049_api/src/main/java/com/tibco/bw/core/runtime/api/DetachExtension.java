/*
 * Documented annotation for methods, kept at runtime and so readable through reflection, with an
 * optional extension name element.
 */
package com.tibco.bw.core.runtime.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DetachExtension {

    /**
     * The name of this extension point.
     */
    String name() default "";

}
