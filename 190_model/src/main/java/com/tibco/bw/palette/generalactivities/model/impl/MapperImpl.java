/*
 * Holds a Mapper model object's two features: an XSD element declaration reference (feature 0) and
 * a QName attribute (feature 1). The reference may hold an unresolved EMF proxy. getInput resolves
 * it on demand and caches the result, while basicGetInput returns whatever is stored. The
 * reflective eGet, eSet, eUnset and eIsSet methods dispatch on feature numbers 0 and 1 and hand
 * any other number to EObjectImpl.
 */
package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Mapper;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Mapper</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.MapperImpl#getInput <em>Input</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.MapperImpl#getInputQName <em>Input QName</em>}</li>
 * </ul>
 * </p>
 */
public class MapperImpl extends EObjectImpl implements Mapper {

	public static final String copyright = "(c) Copyright 2008, Acme Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Acme\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nAcme Corp.\r\n";
	/**
	 * The cached value of the '{@link #getInput() <em>Input</em>}' reference.
	 * @see #getInput()
	 */
	protected XSDElementDeclaration input;

	/**
	 * The default value of the '{@link #getInputQName() <em>Input QName</em>}' attribute.
	 * @see #getInputQName()
	 */
	protected static final QName INPUT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputQName() <em>Input QName</em>}' attribute.
	 * @see #getInputQName()
	 */
	protected QName inputQName = INPUT_QNAME_EDEFAULT;

	protected MapperImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.MAPPER;
	}

	/**
	 * If the stored declaration is a proxy, eResolveProxy looks it up and the result replaces the
	 * field, so later calls return the resolved object directly. A RESOLVE notification is sent
	 * only when resolution produced a different object. If resolution fails, the proxy itself
	 * comes back and stays cached.
	 */
	public XSDElementDeclaration getInput() {
		if (input != null && input.eIsProxy()) {
			InternalEObject oldInput = (InternalEObject)input;
			input = (XSDElementDeclaration)eResolveProxy(oldInput);
			if (input != oldInput) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldInput, input));
			}
		}
		return input;
	}

	/**
	 * The stored value is returned without resolving, so it may be a proxy; eGet uses this method
	 * when its resolve flag is false.
	 */
	public XSDElementDeclaration basicGetInput() {
		return input;
	}

	/**
	 * The declaration is stored as given, proxy or not, and a SET notification for feature 0 is
	 * sent when listeners need it.
	 */
	public void setInput(XSDElementDeclaration newInput) {
		XSDElementDeclaration oldInput = input;
		input = newInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInput, input));
	}

	public QName getInputQName() {
		return inputQName;
	}

	public void setInputQName(QName newInputQName) {
		QName oldInputQName = inputQName;
		inputQName = newInputQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInputQName, inputQName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// The resolve flag chooses between resolving a proxy through getInput and
				// returning the raw field through basicGetInput.
				if (resolve) return getInput();
				return basicGetInput();
			case 1:
				return getInputQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setInput((XSDElementDeclaration)newValue);
				return;
			case 1:
				setInputQName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting the reference writes null, which is the value eIsSet(0) tests against.
				setInput((XSDElementDeclaration)null);
				return;
			case 1:
				setInputQName(INPUT_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A proxy that has not been resolved still counts as set, because only null is
				// checked.
				return input != null;
			case 1:
				return INPUT_QNAME_EDEFAULT == null ? inputQName != null : !INPUT_QNAME_EDEFAULT.equals(inputQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only inputQName is printed; the input reference is left out of the text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputQName: ");
		result.append(inputQName);
		result.append(')');
		return result.toString();
	}

} //MapperImpl
