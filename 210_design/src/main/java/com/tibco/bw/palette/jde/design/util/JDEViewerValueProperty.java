/*
 * Viewer value property whose setter passes every value to the base class, with the required flag
 * given at construction.
 */
package com.tibco.bw.palette.jde.design.util;

import com.tibco.bw.design.field.utils.CustomViewerValueProperty;

public class JDEViewerValueProperty extends CustomViewerValueProperty {

	public JDEViewerValueProperty(boolean isFieldRequired) {
		super(isFieldRequired);
	}

	@Override
	protected void doSetValue(Object element, Object value) {
		super.doSetValue(element, value);
	}

}
