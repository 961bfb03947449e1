package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Read Attributes</b></em>'.
 *
 * @generated
 */
public class ReadAttributesImpl extends AttributesImpl implements ReadAttributes {
	protected static final String CONSTANT_EDEFAULT = null;

	protected String constant = CONSTANT_EDEFAULT;

	protected static final boolean USE_EDEFAULT = false;

	protected boolean use = USE_EDEFAULT;

	/**
	 * @generated
	 */
	protected ReadAttributesImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.READ_ATTRIBUTES;
	}

	public String getConstant() {
		return constant;
	}

	public void setConstant(String newConstant) {
		String oldConstant = constant;
		constant = newConstant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.READ_ATTRIBUTES__CONSTANT, oldConstant, constant));
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean newUse) {
		boolean oldUse = use;
		use = newUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.READ_ATTRIBUTES__USE, oldUse, use));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.READ_ATTRIBUTES__CONSTANT:
				return getConstant();
			case FilePluginPackage.READ_ATTRIBUTES__USE:
				return isUse();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.READ_ATTRIBUTES__CONSTANT:
				setConstant((String)newValue);
				return;
			case FilePluginPackage.READ_ATTRIBUTES__USE:
				setUse((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.READ_ATTRIBUTES__CONSTANT:
				setConstant(CONSTANT_EDEFAULT);
				return;
			case FilePluginPackage.READ_ATTRIBUTES__USE:
				setUse(USE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.READ_ATTRIBUTES__CONSTANT:
				return CONSTANT_EDEFAULT == null ? constant != null : !CONSTANT_EDEFAULT.equals(constant);
			case FilePluginPackage.READ_ATTRIBUTES__USE:
				return use != USE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (constant: ");
		result.append(constant);
		result.append(", use: ");
		result.append(use);
		result.append(')');
		return result.toString();
	}

} //ReadAttributesImpl
