/*
 * An EMF object with two attributes (connection, refresh) and a list of contained
 * SchemaObjectMetadata. Each setter records the old value, assigns the new one, and sends a SET
 * notification only when adapters are listening. The reflective methods eGet, eSet, eUnset and
 * eIsSet switch on the feature ids in JdePackage and pass any other id to EObjectImpl. Subclasses
 * such as CallBusinessFunctionImpl add their own cases and defer to these switches, so they
 * inherit all three features.
 */
package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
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
	 * The default is null, so eIsSet counts any non-null connection as set, and eUnset puts null
	 * back.
	 */
	protected static final String CONNECTION_EDEFAULT = null;

	protected String connection = CONNECTION_EDEFAULT;

	protected static final boolean REFRESH_EDEFAULT = false;

	protected boolean refresh = REFRESH_EDEFAULT;

	/**
	 * Stays null until getSchemaList first runs; eIsSet reads this field directly, so asking
	 * whether the list is set does not create it.
	 */
	protected EList<SchemaObjectMetadata> schemaList;

	protected AbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdePackage.Literals.ABSTRACT_OBJECT;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String newValue) {
		// The old value is kept so that the notification can carry both the old and the new value;
		// the assignment happens even when no one is listening.
		String old = connection;
		connection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.ABSTRACT_OBJECT__CONNECTION, old, connection));
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean newValue) {
		boolean old = refresh;
		refresh = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.ABSTRACT_OBJECT__REFRESH, old, refresh));
	}

	public EList<SchemaObjectMetadata> getSchemaList() {
		if (schemaList == null) {
			// A containment list makes this object the container of every metadata added to it;
			// the feature id tells EMF which feature holds them.
			schemaList = new EObjectContainmentEList<SchemaObjectMetadata>(SchemaObjectMetadata.class, this, JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST);
		}
		return schemaList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST:
				// EMF calls this when a contained metadata leaves this object from its own side.
				// basicRemove takes it out of the list without sending the inverse call back,
				// which would otherwise repeat the removal.
				return ((InternalEList<?>) getSchemaList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdePackage.ABSTRACT_OBJECT__CONNECTION:
				return getConnection();
			case JdePackage.ABSTRACT_OBJECT__REFRESH:
				return isRefresh();
			case JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST:
				return getSchemaList();
		}
		// Ids not handled here go to EObjectImpl, which handles them or rejects them.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdePackage.ABSTRACT_OBJECT__CONNECTION:
				setConnection((String) newValue);
				return;
			case JdePackage.ABSTRACT_OBJECT__REFRESH:
				// setRefresh takes a primitive, so the boxed Boolean from the reflective call is
				// unboxed here.
				setRefresh((Boolean) newValue);
				return;
			case JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST:
				// The list is cleared before the new items are added, so eSet replaces the
				// contents rather than appending to them.
				getSchemaList().clear();
				getSchemaList().addAll((Collection<? extends SchemaObjectMetadata>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdePackage.ABSTRACT_OBJECT__CONNECTION:
				setConnection(CONNECTION_EDEFAULT);
				return;
			case JdePackage.ABSTRACT_OBJECT__REFRESH:
				setRefresh(REFRESH_EDEFAULT);
				return;
			case JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST:
				// Unsetting empties the list but keeps the list object, which is enough for eIsSet
				// to report it as unset.
				getSchemaList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdePackage.ABSTRACT_OBJECT__CONNECTION:
				// With a null default this comes down to connection != null.
				return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
			case JdePackage.ABSTRACT_OBJECT__REFRESH:
				return refresh != REFRESH_EDEFAULT;
			case JdePackage.ABSTRACT_OBJECT__SCHEMA_LIST:
				return schemaList != null && !schemaList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connection: ");
		result.append(connection);
		result.append(", refresh: ");
		result.append(refresh);
		// Only the two attributes are printed; the contents of schemaList are left out.
		result.append(')');
		return result.toString();
	}
}
