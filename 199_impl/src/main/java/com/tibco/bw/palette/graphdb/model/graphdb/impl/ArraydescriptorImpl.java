/*
 * Holds the five Arraydescriptor attributes in fields that start at their defaults: false, 0, 0,
 * null and null. Each setter stores the new value and, when adapters are listening, sends a SET
 * notification carrying the old and the new value. The reflective eGet, eSet, eUnset and eIsSet
 * switch on GraphdbPackage feature ids and delegate to those accessors, handing any other id to
 * EObjectImpl. The protected constructor limits creation to the package's classes and subclasses.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>Arraydescriptor</b></em>'. */
public class ArraydescriptorImpl extends EObjectImpl implements Arraydescriptor {
	/**
	 * Each _EDEFAULT constant is the value a feature starts with, the value eUnset resets it to,
	 * and the value eIsSet compares against.
	 */
	protected static final boolean SIMPLE_EDEFAULT = false;

	protected boolean simple = SIMPLE_EDEFAULT;

	protected static final int ARRAY_TYPE_EDEFAULT = 0;

	protected int arrayType = ARRAY_TYPE_EDEFAULT;

	protected static final int BASE_TYPE_EDEFAULT = 0;

	protected int baseType = BASE_TYPE_EDEFAULT;

	protected static final String BASE_NAME_EDEFAULT = null;

	protected String baseName = BASE_NAME_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected ArraydescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the class meta object from GraphdbPackage.Literals; EObjectImpl reports it as
		// the object's EClass unless another one is set.
		return GraphdbPackage.Literals.ARRAYDESCRIPTOR;
	}

	public boolean isSimple() {
		return simple;
	}

	public void setSimple(boolean newValue) {
		// The old value is captured first so the notification can report both values.
		boolean old = simple;
		simple = newValue;
		// eNotificationRequired is true only when delivery is on and adapters are attached, so the
		// notification object is built only when someone will receive it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.ARRAYDESCRIPTOR__SIMPLE, old, simple));
	}

	public int getArrayType() {
		return arrayType;
	}

	public void setArrayType(int newValue) {
		int old = arrayType;
		arrayType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.ARRAYDESCRIPTOR__ARRAY_TYPE, old, arrayType));
	}

	public int getBaseType() {
		return baseType;
	}

	public void setBaseType(int newValue) {
		int old = baseType;
		baseType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.ARRAYDESCRIPTOR__BASE_TYPE, old, baseType));
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String newValue) {
		String old = baseName;
		baseName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.ARRAYDESCRIPTOR__BASE_NAME, old, baseName));
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String old = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.ARRAYDESCRIPTOR__NAME, old, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.ARRAYDESCRIPTOR__SIMPLE:
				// The boolean and int values come back autoboxed as Boolean and Integer.
				return isSimple();
			case GraphdbPackage.ARRAYDESCRIPTOR__ARRAY_TYPE:
				return getArrayType();
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_TYPE:
				return getBaseType();
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_NAME:
				return getBaseName();
			case GraphdbPackage.ARRAYDESCRIPTOR__NAME:
				return getName();
		}
		// Ids outside this class's five features go to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.ARRAYDESCRIPTOR__SIMPLE:
				// The casts unbox the value, so a null or wrongly typed value throws
				// NullPointerException or ClassCastException here.
				setSimple((Boolean) newValue);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__ARRAY_TYPE:
				setArrayType((Integer) newValue);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_TYPE:
				setBaseType((Integer) newValue);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_NAME:
				setBaseName((String) newValue);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__NAME:
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.ARRAYDESCRIPTOR__SIMPLE:
				// Unsetting goes through the setters, so listeners receive a SET notification back
				// to the default value.
				setSimple(SIMPLE_EDEFAULT);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__ARRAY_TYPE:
				setArrayType(ARRAY_TYPE_EDEFAULT);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_TYPE:
				setBaseType(BASE_TYPE_EDEFAULT);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_NAME:
				setBaseName(BASE_NAME_EDEFAULT);
				return;
			case GraphdbPackage.ARRAYDESCRIPTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.ARRAYDESCRIPTOR__SIMPLE:
				// A feature counts as set only when it differs from its default. For example,
				// after setArrayType(0) it reads as unset, just as it did before any set.
				return simple != SIMPLE_EDEFAULT;
			case GraphdbPackage.ARRAYDESCRIPTOR__ARRAY_TYPE:
				return arrayType != ARRAY_TYPE_EDEFAULT;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_TYPE:
				return baseType != BASE_TYPE_EDEFAULT;
			case GraphdbPackage.ARRAYDESCRIPTOR__BASE_NAME:
				// With a null default, this is a plain non-null check; the equals branch covers a
				// non-null default.
				return BASE_NAME_EDEFAULT == null ? baseName != null : !BASE_NAME_EDEFAULT.equals(baseName);
			case GraphdbPackage.ARRAYDESCRIPTOR__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only EObjectImpl's text, without the attribute values.
		if (eIsProxy()) return super.toString();

		// Appends the values in feature order, for example " (simple: true, arrayType: 2,
		// baseType: 4, baseName: null, name: items)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (simple: ");
		result.append(simple);
		result.append(", arrayType: ");
		result.append(arrayType);
		result.append(", baseType: ");
		result.append(baseType);
		result.append(", baseName: ");
		result.append(baseName);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
