// The data conversion palette's model: the render activity's settings.
package com.tibco.bw.palette.dataconversion.model.dataconversion.impl;

import com.tibco.bw.palette.dataconversion.model.dataconversion.DataconversionPackage;
import com.tibco.bw.palette.dataconversion.model.dataconversion.RenderCopybookData;

/**
 * Getters follow the parse settings' pattern: each looks a setting up by a literal name through
 * the base class, with value for strings and flag for booleans.
 */
public class RenderCopybookDataImpl extends ActivityBaseImpl implements RenderCopybookData {

	public RenderCopybookDataImpl() {
		super(DataconversionPackage.eINSTANCE.getRenderCopybookData());
	}

	public String getFillerChars() {
		// Each String getter casts the looked-up value, so a setting of another type throws
		// ClassCastException at the call.
		return (String) value("fillerChars");
	}

	public String getRenderMissingNum() {
		return (String) value("renderMissingNum");
	}

	public String getAsciiZoned() {
		return (String) value("asciiZoned");
	}

	public String getRenderAs() {
		return (String) value("renderAs");
	}

	public boolean isTruncate() {
		return flag("truncate");
	}

	public boolean isIbmiSignNibbles() {
		return flag("ibmiSignNibbles");
	}
}
