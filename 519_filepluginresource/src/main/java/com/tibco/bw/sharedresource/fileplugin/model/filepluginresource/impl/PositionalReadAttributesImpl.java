package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Positional Read Attributes</b></em>'.
 *
 * @generated
 */
public class PositionalReadAttributesImpl extends ReadAttributesImpl implements PositionalReadAttributes {
	protected static final int START_EDEFAULT = 0;

	protected int start = START_EDEFAULT;

	protected static final int LENGTH_EDEFAULT = 0;

	protected int length = LENGTH_EDEFAULT;

	/**
	 * @generated
	 */
	protected PositionalReadAttributesImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.POSITIONAL_READ_ATTRIBUTES;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int newStart) {
		int oldStart = start;
		start = newStart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__START, oldStart, start));
	}

	public int getLength() {
		return length;
	}

	public void setLength(int newLength) {
		int oldLength = length;
		length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__LENGTH, oldLength, length));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__START:
				return getStart();
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__LENGTH:
				return getLength();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__START:
				setStart((Integer)newValue);
				return;
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__LENGTH:
				setLength((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__START:
				setStart(START_EDEFAULT);
				return;
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__LENGTH:
				setLength(LENGTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__START:
				return start != START_EDEFAULT;
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES__LENGTH:
				return length != LENGTH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (start: ");
		result.append(start);
		result.append(", length: ");
		result.append(length);
		result.append(')');
		return result.toString();
	}

} //PositionalReadAttributesImpl
