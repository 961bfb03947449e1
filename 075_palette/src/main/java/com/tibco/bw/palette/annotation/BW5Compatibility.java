package com.tibco.bw.palette.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the BW5 activity whose role is the same as the annotated palette element.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BW5Compatibility {
	
	/**
	 * BW5 activity display name.
	 */
	String value();

}
