/*
 * Holds five settings of an EMF model object: a string defaulting to "_processContext", three
 * booleans defaulting to false, and a nullable string. Each setter stores its value and sends a
 * SET notification with feature index 0 to 4 only when an adapter listens. The reflective eGet,
 * eSet, eUnset and eIsSet dispatch on those indexes. Because eIsSet compares values with the
 * defaults, explicitly setting a value equal to its default reads as unset.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class InspectorImpl extends EObjectImpl implements Inspector {

	/**
	 * The only non-null default in this class: after setInspect(null), eIsSet computes
	 * !"_processContext".equals(null), which is true, so null counts as set, while storing
	 * "_processContext" again counts as unset.
	 */
	protected static final String INSPECT_EDEFAULT = "_processContext";
	protected String inspect = INSPECT_EDEFAULT;
	protected static final boolean STD_OUT_EDEFAULT = false;
	protected boolean stdOut = STD_OUT_EDEFAULT;
	protected static final boolean APPEND_FILE_EDEFAULT = false;
	protected boolean appendFile = APPEND_FILE_EDEFAULT;
	protected static final boolean SUPRESS_HEADER_EDEFAULT = false;
	protected boolean supressHeader = SUPRESS_HEADER_EDEFAULT;
	/**
	 * With a null default, partNames counts as set for any non-null value, the empty string
	 * included.
	 */
	protected static final String PART_NAMES_EDEFAULT = null;
	protected String partNames = PART_NAMES_EDEFAULT;


	protected InspectorImpl() {
		super();
	}


	@Override
	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.INSPECTOR;
	}


	public String getInspect() {
		return inspect;
	}


	public void setInspect(String newInspect) {
		String oldInspect = inspect;
		inspect = newInspect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInspect, inspect));
	}


	public boolean isStdOut() {
		return stdOut;
	}


	public void setStdOut(boolean newStdOut) {
		boolean oldStdOut = stdOut;
		stdOut = newStdOut;
		// The boolean overload of ENotificationImpl keeps old and new values as primitives;
		// feature index 1 matches the eGet and eSet cases.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStdOut, stdOut));
	}


	public boolean isAppendFile() {
		return appendFile;
	}


	public void setAppendFile(boolean newAppendFile) {
		boolean oldAppendFile = appendFile;
		appendFile = newAppendFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAppendFile, appendFile));
	}


	public boolean isSupressHeader() {
		return supressHeader;
	}


	public void setSupressHeader(boolean newSupressHeader) {
		boolean oldSupressHeader = supressHeader;
		supressHeader = newSupressHeader;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSupressHeader, supressHeader));
	}


	public String getPartNames() {
		return partNames;
	}


	public void setPartNames(String newPartNames) {
		String oldPartNames = partNames;
		partNames = newPartNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPartNames, partNames));
	}


	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getInspect();
			case 1:
				// Boolean features are returned boxed, because the reflective API returns Object.
				return isStdOut();
			case 2:
				return isAppendFile();
			case 3:
				return isSupressHeader();
			case 4:
				return getPartNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setInspect((String)newValue);
				return;
			case 1:
				// The cast unboxes, so newValue must be a non-null Boolean; null throws
				// NullPointerException and a non-Boolean throws ClassCastException.
				setStdOut((Boolean)newValue);
				return;
			case 2:
				setAppendFile((Boolean)newValue);
				return;
			case 3:
				setSupressHeader((Boolean)newValue);
				return;
			case 4:
				setPartNames((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	@Override
	public void eUnset(int featureID) {
		// Each reset calls the setter with its default, so listeners see a SET notification, as an
		// explicit set would send.
		switch (featureID) {
			case 0:
				setInspect(INSPECT_EDEFAULT);
				return;
			case 1:
				setStdOut(STD_OUT_EDEFAULT);
				return;
			case 2:
				setAppendFile(APPEND_FILE_EDEFAULT);
				return;
			case 3:
				setSupressHeader(SUPRESS_HEADER_EDEFAULT);
				return;
			case 4:
				setPartNames(PART_NAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}


	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return INSPECT_EDEFAULT == null ? inspect != null : !INSPECT_EDEFAULT.equals(inspect);
			case 1:
				// A primitive has no unset state, so set means differs from false;
				// setStdOut(false) leaves it reported as unset.
				return stdOut != STD_OUT_EDEFAULT;
			case 2:
				return appendFile != APPEND_FILE_EDEFAULT;
			case 3:
				return supressHeader != SUPRESS_HEADER_EDEFAULT;
			case 4:
				return PART_NAMES_EDEFAULT == null ? partNames != null : !PART_NAMES_EDEFAULT.equals(partNames);
		}
		return super.eIsSet(featureID);
	}


	@Override
	public String toString() {
		// For a proxy only the superclass text is printed, since the settings below were never
		// loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inspect: ");
		result.append(inspect);
		result.append(", stdOut: ");
		result.append(stdOut);
		result.append(", appendFile: ");
		result.append(appendFile);
		result.append(", supressHeader: ");
		result.append(supressHeader);
		result.append(", partNames: ");
		result.append(partNames);
		result.append(')');
		return result.toString();
	}

}
