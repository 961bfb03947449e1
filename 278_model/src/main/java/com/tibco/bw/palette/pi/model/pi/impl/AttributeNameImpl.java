package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.PiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Attribute Name</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeNameImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeNameImpl#isRegistered <em>Registered</em>}</li>
 * </ul>
 * </p>
 */
public class AttributeNameImpl extends EObjectImpl implements AttributeName {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isRegistered() <em>Registered</em>}' attribute.
	 * @see #isRegistered()
	 */
	protected static final boolean REGISTERED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRegistered() <em>Registered</em>}' attribute.
	 * @see #isRegistered()
	 */
	protected boolean registered = REGISTERED_EDEFAULT;

	/**
	 * A new instance has a null name and registered set to true.
	 */
	protected AttributeNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The IDs 0 and 1 used below must follow the feature order of this EClass.
		return PiPackage.Literals.ATTRIBUTE_NAME;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	@Override
	public boolean isRegistered() {
		return registered;
	}

	@Override
	public void setRegistered(boolean newRegistered) {
		boolean oldRegistered = registered;
		registered = newRegistered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRegistered, registered));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return isRegistered();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				// A null newValue throws NullPointerException on unboxing; eUnset restores true
				// instead.
				setRegistered((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setRegistered(REGISTERED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// registered defaults to true, so this returns true only while it is false;
				// setting it back to true reads as unset.
				return registered != REGISTERED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", registered: ");
		result.append(registered);
		result.append(')');
		return result.toString();
	}

} //AttributeNameImpl
