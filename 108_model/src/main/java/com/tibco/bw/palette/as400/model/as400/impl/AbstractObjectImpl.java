/*
 * Keeps the AbstractObject properties in fields. Each property is reachable through a typed
 * accessor and through EMF's reflective eGet, eSet, eUnset and eIsSet, which switch on the feature
 * ID and pass every other ID to EObjectImpl. Each setter stores the new value first. It then sends
 * a SET notification carrying the old and new values, but only when eNotificationRequired is true.
 * The schema list is a containment list created on first use, so the entries in it are owned by
 * this object.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>AbstractObject</b></em>'. */
public class AbstractObjectImpl extends EObjectImpl implements AbstractObject {
	/**
	 * eUnset writes these defaults back and eIsSet compares against them, so changing a default
	 * changes both.
	 */
	protected static final String PARAMETER_EDEFAULT = null;

	protected String parameter = PARAMETER_EDEFAULT;

	protected EList<SchemaObjectMetadata> schemaList;

	protected static final boolean REFRESH_EDEFAULT = false;

	protected boolean refresh = REFRESH_EDEFAULT;

	/**
	 * get matches on toString, which returns the literal, so this resolves to DEDICATED_SCHEMA.
	 */
	protected static final InputSourceEnum INPUT_SOURCE_EDEFAULT = InputSourceEnum.get("DedicatedSchema");

	protected InputSourceEnum inputSource = INPUT_SOURCE_EDEFAULT;

	/**
	 * Protected; As400Factory declares a create method for this type.
	 */
	protected AbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return As400Package.Literals.ABSTRACT_OBJECT;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String newValue) {
		String old = parameter;
		parameter = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_OBJECT__PARAMETER, old, parameter));
	}

	/**
	 * Built lazily, so a list that was never touched stays null and eIsSet reports it unset
	 * without creating it.
	 */
	public EList<SchemaObjectMetadata> getSchemaList() {
		if (schemaList == null) {
			schemaList = new EObjectContainmentEList<SchemaObjectMetadata>(SchemaObjectMetadata.class, this, As400Package.ABSTRACT_OBJECT__SCHEMA_LIST);
		}
		return schemaList;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean newValue) {
		boolean old = refresh;
		refresh = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_OBJECT__REFRESH, old, refresh));
	}

	public InputSourceEnum getInputSource() {
		return inputSource;
	}

	public void setInputSource(InputSourceEnum newValue) {
		InputSourceEnum old = inputSource;
		// Null never reaches the field: it becomes DEDICATED_SCHEMA, and the notification reports
		// that as the new value.
		inputSource = newValue == null ? INPUT_SOURCE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, As400Package.ABSTRACT_OBJECT__INPUT_SOURCE, old, inputSource));
	}

	/**
	 * EMF calls this when a contained schema entry leaves this object, for example when it is
	 * added to another container; basicRemove takes the entry out without sending the inverse call
	 * back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case As400Package.ABSTRACT_OBJECT__SCHEMA_LIST:
				return ((InternalEList<?>) getSchemaList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case As400Package.ABSTRACT_OBJECT__PARAMETER:
				return getParameter();
			case As400Package.ABSTRACT_OBJECT__SCHEMA_LIST:
				return getSchemaList();
			case As400Package.ABSTRACT_OBJECT__REFRESH:
				return isRefresh();
			case As400Package.ABSTRACT_OBJECT__INPUT_SOURCE:
				return getInputSource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case As400Package.ABSTRACT_OBJECT__PARAMETER:
				setParameter((String) newValue);
				return;
			case As400Package.ABSTRACT_OBJECT__SCHEMA_LIST:
				// Replaces the whole list, clearing it first so the result equals the given
				// collection instead of adding to it; a value that is not a Collection fails the
				// cast.
				getSchemaList().clear();
				getSchemaList().addAll((Collection<? extends SchemaObjectMetadata>) newValue);
				return;
			case As400Package.ABSTRACT_OBJECT__REFRESH:
				// The Boolean is unboxed, so a null value throws NullPointerException here rather
				// than resetting to the default.
				setRefresh((Boolean) newValue);
				return;
			case As400Package.ABSTRACT_OBJECT__INPUT_SOURCE:
				setInputSource((InputSourceEnum) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case As400Package.ABSTRACT_OBJECT__PARAMETER:
				setParameter(PARAMETER_EDEFAULT);
				return;
			// Unsetting empties the list rather than nulling it, and eIsSet still treats an empty
			// list as unset.
			case As400Package.ABSTRACT_OBJECT__SCHEMA_LIST:
				getSchemaList().clear();
				return;
			case As400Package.ABSTRACT_OBJECT__REFRESH:
				setRefresh(REFRESH_EDEFAULT);
				return;
			case As400Package.ABSTRACT_OBJECT__INPUT_SOURCE:
				setInputSource(INPUT_SOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case As400Package.ABSTRACT_OBJECT__PARAMETER:
				// With a null default, this is true for any non-null parameter, an empty string
				// included.
				return PARAMETER_EDEFAULT == null ? parameter != null : !PARAMETER_EDEFAULT.equals(parameter);
			case As400Package.ABSTRACT_OBJECT__SCHEMA_LIST:
				return schemaList != null && !schemaList.isEmpty();
			case As400Package.ABSTRACT_OBJECT__REFRESH:
				return refresh != REFRESH_EDEFAULT;
			case As400Package.ABSTRACT_OBJECT__INPUT_SOURCE:
				// Identity comparison works for enum constants, so a value set back to
				// DEDICATED_SCHEMA counts as unset.
				return inputSource != INPUT_SOURCE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text. Otherwise the fields follow it, so a new object
		// ends with " (parameter: null, refresh: false, inputSource: DedicatedSchema)".
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parameter: ");
		result.append(parameter);
		result.append(", refresh: ");
		result.append(refresh);
		result.append(", inputSource: ");
		result.append(inputSource);
		result.append(')');
		return result.toString();
	}
}
