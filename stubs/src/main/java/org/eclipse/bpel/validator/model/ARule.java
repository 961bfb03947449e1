// Stand-in for the Eclipse BPEL validator (not on Maven Central): marks a validator's method as a rule that the
// runner calls, with the rule's number and description.
package org.eclipse.bpel.validator.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ARule {

	int sa() default 0;

	String desc() default "";

	String author() default "";

	String date() default "";
}
