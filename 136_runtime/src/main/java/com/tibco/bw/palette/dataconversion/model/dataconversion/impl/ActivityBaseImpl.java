// The data conversion palette's model: the shared settings, each kept as the value of its attribute.
package com.tibco.bw.palette.dataconversion.model.dataconversion.impl;

import com.tibco.bw.palette.dataconversion.model.dataconversion.ActivityBase;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class ActivityBaseImpl extends DynamicEObjectImpl implements ActivityBase {

	protected ActivityBaseImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Looks up the attribute by name on the object's EClass, including inherited attributes, so
	 * each name here must match one defined in DataconversionPackageImpl.define; an attribute
	 * never set reads as its default value.
	 */
	protected Object value(String name) {
		return eGet(eClass().getEStructuralFeature(name));
	}

	protected boolean flag(String name) {
		// Boolean.TRUE.equals turns a null or non-Boolean value into false instead of throwing an
		// exception.
		return Boolean.TRUE.equals(value(name));
	}

	public String getEncoding() {
		return (String) value("encoding");
	}

	public String getEncodingDisp1() {
		return (String) value("encodingDisp1");
	}

	public String getDelimiter() {
		return (String) value("delimiter");
	}

	public boolean isBigEndian() {
		return flag("bigEndian");
	}

	public boolean isMultipleRecords() {
		return flag("multipleRecords");
	}

	public boolean isValidateXmlChars() {
		return flag("validateXmlChars");
	}
}
