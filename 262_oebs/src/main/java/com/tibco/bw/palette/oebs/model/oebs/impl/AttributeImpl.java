package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Attribute</b></em>'.
 * @generated
 */
public abstract class AttributeImpl extends EObjectImpl implements Attribute {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TYPE_NAME_EDEFAULT = null;
	protected String typeName = TYPE_NAME_EDEFAULT;
	protected static final String DATA_TYPE_EDEFAULT = null;
	protected String DATA_TYPE = DATA_TYPE_EDEFAULT;
	protected static final int SEQUEUE_EDEFAULT = 0;
	protected int sequeue = SEQUEUE_EDEFAULT;

	protected AttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.ATTRIBUTE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.ATTRIBUTE__NAME, oldName, name));
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String newTypeName) {
		String oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.ATTRIBUTE__TYPE_NAME, oldTypeName, typeName));
	}

	public String getDATA_TYPE() {
		return DATA_TYPE;
	}

	public void setDATA_TYPE(String newDATA_TYPE) {
		String oldDATA_TYPE = DATA_TYPE;
		DATA_TYPE = newDATA_TYPE;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.ATTRIBUTE__DATA_TYPE, oldDATA_TYPE, DATA_TYPE));
	}

	public int getSequeue() {
		return sequeue;
	}

	public void setSequeue(int newSequeue) {
		int oldSequeue = sequeue;
		sequeue = newSequeue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.ATTRIBUTE__SEQUEUE, oldSequeue, sequeue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.ATTRIBUTE__NAME:
				return getName();
			case OebsPackage.ATTRIBUTE__TYPE_NAME:
				return getTypeName();
			case OebsPackage.ATTRIBUTE__DATA_TYPE:
				return getDATA_TYPE();
			case OebsPackage.ATTRIBUTE__SEQUEUE:
				return getSequeue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.ATTRIBUTE__NAME:
				setName((String)newValue);
				return;
			case OebsPackage.ATTRIBUTE__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case OebsPackage.ATTRIBUTE__DATA_TYPE:
				setDATA_TYPE((String)newValue);
				return;
			case OebsPackage.ATTRIBUTE__SEQUEUE:
				setSequeue((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.ATTRIBUTE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case OebsPackage.ATTRIBUTE__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case OebsPackage.ATTRIBUTE__DATA_TYPE:
				setDATA_TYPE(DATA_TYPE_EDEFAULT);
				return;
			case OebsPackage.ATTRIBUTE__SEQUEUE:
				setSequeue(SEQUEUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.ATTRIBUTE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case OebsPackage.ATTRIBUTE__TYPE_NAME:
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case OebsPackage.ATTRIBUTE__DATA_TYPE:
				return DATA_TYPE_EDEFAULT == null ? DATA_TYPE != null : !DATA_TYPE_EDEFAULT.equals(DATA_TYPE);
			case OebsPackage.ATTRIBUTE__SEQUEUE:
				return sequeue != SEQUEUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", typeName: ");
		result.append(typeName);
		result.append(", DATA_TYPE: ");
		result.append(DATA_TYPE);
		result.append(", sequeue: ");
		result.append(sequeue);
		result.append(')');
		return result.toString();
	}

} //AttributeImpl
