/*
 * Adds the AbstractProgramObject properties on top of AbstractObjectImpl: seven fields with
 * defaults, setters that notify listeners, and reflective eGet, eSet, eUnset and eIsSet cases for
 * its own feature IDs. An ID not handled here falls through to AbstractObjectImpl, which answers
 * the shared properties and passes anything else to EObjectImpl. One reflective call therefore
 * reaches the right field whichever class declares it. toString follows the same chain, appending
 * these fields after the parent's text.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>AbstractProgramObject</b></em>'. */
public class AbstractProgramObjectImpl extends AbstractObjectImpl implements AbstractProgramObject {
	/**
	 * Every string default is null, the interval defaults to zero and the flag to false; eUnset
	 * writes these back and eIsSet compares against them.
	 */
	protected static final String PROGRAM_OBJECT_EDEFAULT = null;

	protected String programObject = PROGRAM_OBJECT_EDEFAULT;

	protected static final String SOURCE_FILE_EDEFAULT = null;

	protected String sourceFile = SOURCE_FILE_EDEFAULT;

	protected static final String SOURCE_MEMBER_EDEFAULT = null;

	protected String sourceMember = SOURCE_MEMBER_EDEFAULT;

	protected static final int INTERVAL_EDEFAULT = 0;

	protected int interval = INTERVAL_EDEFAULT;

	protected static final String PCML_FILE_EDEFAULT = null;

	protected String pCMLFile = PCML_FILE_EDEFAULT;

	protected static final String PCML_PROGRAM_NAME_EDEFAULT = null;

	protected String pCMLProgramName = PCML_PROGRAM_NAME_EDEFAULT;

	protected static final boolean PCML_ENABLED_EDEFAULT = false;

	protected boolean pCMLEnabled = PCML_ENABLED_EDEFAULT;

	/**
	 * Protected; As400Factory declares a create method for this type.
	 */
	protected AbstractProgramObjectImpl() {
		super();
	}

	/**
	 * Returns this type's own literal, so reflective lookups on these objects use the program
	 * object class rather than AbstractObject's.
	 */
	@Override
	protected EClass eStaticClass() {
		return As400Package.Literals.ABSTRACT_PROGRAM_OBJECT;
	}

	public String getProgramObject() {
		return programObject;
	}

	public void setProgramObject(String newValue) {
		String old = programObject;
		programObject = newValue;
		// Notifies only when eNotificationRequired is true, and does so even when the new value
		// equals the old one, because no equality check comes first.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT, old, programObject));
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String newValue) {
		String old = sourceFile;
		sourceFile = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE, old, sourceFile));
	}

	public String getSourceMember() {
		return sourceMember;
	}

	public void setSourceMember(String newValue) {
		String old = sourceMember;
		sourceMember = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER, old, sourceMember));
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int newValue) {
		int old = interval;
		interval = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__INTERVAL, old, interval));
	}

	public String getPCMLFile() {
		return pCMLFile;
	}

	public void setPCMLFile(String newValue) {
		String old = pCMLFile;
		pCMLFile = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_FILE, old, pCMLFile));
	}

	public String getPCMLProgramName() {
		return pCMLProgramName;
	}

	public void setPCMLProgramName(String newValue) {
		String old = pCMLProgramName;
		pCMLProgramName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME, old, pCMLProgramName));
	}

	public boolean isPCMLEnabled() {
		return pCMLEnabled;
	}

	public void setPCMLEnabled(boolean newValue) {
		boolean old = pCMLEnabled;
		pCMLEnabled = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED, old, pCMLEnabled));
	}

	/**
	 * Primitive fields come back boxed; for example, an interval of 5 is returned as Integer 5.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT:
				return getProgramObject();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE:
				return getSourceFile();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER:
				return getSourceMember();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__INTERVAL:
				return getInterval();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_FILE:
				return getPCMLFile();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME:
				return getPCMLProgramName();
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED:
				return isPCMLEnabled();
		}
		// IDs of the shared AbstractObject properties arrive here and are answered by the parent.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT:
				setProgramObject((String) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE:
				setSourceFile((String) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER:
				setSourceMember((String) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__INTERVAL:
				// The value is cast to Integer and unboxed, so null or a value of another type
				// fails here instead of resetting the interval; the Boolean case below behaves the
				// same way.
				setInterval((Integer) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_FILE:
				setPCMLFile((String) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME:
				setPCMLProgramName((String) newValue);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED:
				setPCMLEnabled((Boolean) newValue);
				return;
		}
		// IDs not listed above go to AbstractObjectImpl.eSet, which handles the shared properties.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT:
				// Each reset goes through its setter, so listeners receive a SET notification back
				// to the default.
				setProgramObject(PROGRAM_OBJECT_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE:
				setSourceFile(SOURCE_FILE_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER:
				setSourceMember(SOURCE_MEMBER_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__INTERVAL:
				setInterval(INTERVAL_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_FILE:
				setPCMLFile(PCML_FILE_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME:
				setPCMLProgramName(PCML_PROGRAM_NAME_EDEFAULT);
				return;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED:
				setPCMLEnabled(PCML_ENABLED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT:
				// With a null default, this reduces to programObject != null; the equals branch
				// runs only when a default is non-null.
				return PROGRAM_OBJECT_EDEFAULT == null ? programObject != null : !PROGRAM_OBJECT_EDEFAULT.equals(programObject);
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE:
				return SOURCE_FILE_EDEFAULT == null ? sourceFile != null : !SOURCE_FILE_EDEFAULT.equals(sourceFile);
			case As400Package.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER:
				return SOURCE_MEMBER_EDEFAULT == null ? sourceMember != null : !SOURCE_MEMBER_EDEFAULT.equals(sourceMember);
			case As400Package.ABSTRACT_PROGRAM_OBJECT__INTERVAL:
				// An interval set explicitly to 0 reads as unset, because it equals the default.
				return interval != INTERVAL_EDEFAULT;
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_FILE:
				return PCML_FILE_EDEFAULT == null ? pCMLFile != null : !PCML_FILE_EDEFAULT.equals(pCMLFile);
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME:
				return PCML_PROGRAM_NAME_EDEFAULT == null ? pCMLProgramName != null : !PCML_PROGRAM_NAME_EDEFAULT.equals(pCMLProgramName);
			case As400Package.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED:
				// pCMLEnabled counts as set only when it is true.
				return pCMLEnabled != PCML_ENABLED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text. Otherwise a new object prints the parent's "
		// (parameter: null, refresh: false, inputSource: DedicatedSchema)" and then "
		// (programObject: null, sourceFile: null, sourceMember: null, interval: 0, pCMLFile: null,
		// pCMLProgramName: null, pCMLEnabled: false)".
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (programObject: ");
		result.append(programObject);
		result.append(", sourceFile: ");
		result.append(sourceFile);
		result.append(", sourceMember: ");
		result.append(sourceMember);
		result.append(", interval: ");
		result.append(interval);
		result.append(", pCMLFile: ");
		result.append(pCMLFile);
		result.append(", pCMLProgramName: ");
		result.append(pCMLProgramName);
		result.append(", pCMLEnabled: ");
		result.append(pCMLEnabled);
		result.append(')');
		return result.toString();
	}
}
