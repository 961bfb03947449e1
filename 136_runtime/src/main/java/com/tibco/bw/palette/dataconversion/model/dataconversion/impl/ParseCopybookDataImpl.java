// The data conversion palette's model: the parse activity's settings.
package com.tibco.bw.palette.dataconversion.model.dataconversion.impl;

import com.tibco.bw.palette.dataconversion.model.dataconversion.DataconversionPackage;
import com.tibco.bw.palette.dataconversion.model.dataconversion.ParseCopybookData;

/**
 * Each getter looks its setting up by a literal name through the base class, with value for
 * strings and flag for booleans, so a misspelt name is not caught at compile time.
 */
public class ParseCopybookDataImpl extends ActivityBaseImpl implements ParseCopybookData {

	public ParseCopybookDataImpl() {
		// Hands the base class the parse activity's model class, taken from the package's
		// singleton instance.
		super(DataconversionPackage.eINSTANCE.getParseCopybookData());
	}

	public String getInputType() {
		// The cast throws ClassCastException if the stored setting is not a String.
		return (String) value("inputType");
	}

	public boolean isReturnRemainingBytes() {
		return flag("returnRemainingBytes");
	}

	public boolean isTrimStrings() {
		return flag("trimStrings");
	}

	public boolean isEmptyNodes() {
		return flag("emptyNodes");
	}

	public boolean isAllowIncompleteRead() {
		return flag("allowIncompleteRead");
	}

	public boolean isAllowIncompleteText() {
		return flag("allowIncompleteText");
	}

	public boolean isIgnoreInvalid() {
		return flag("ignoreInvalid");
	}
}
