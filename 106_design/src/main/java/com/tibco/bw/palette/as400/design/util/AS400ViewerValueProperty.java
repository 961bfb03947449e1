/*
 * Viewer value property for AS400 design fields; it passes the validation flag to its base class
 * and delegates value setting unchanged.
 */
package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.design.field.utils.CustomViewerValueProperty;

public class AS400ViewerValueProperty extends CustomViewerValueProperty {
	public AS400ViewerValueProperty(boolean shouldValidate) {
		super(shouldValidate);
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		super.doSetValue(source, value);
	}

}
