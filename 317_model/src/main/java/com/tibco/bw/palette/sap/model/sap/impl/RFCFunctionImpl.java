/*
 * Holds one model object with a name attribute, a list of parameters it owns and a list of
 * exceptions it only references. Feature IDs 0, 1 and 2 tie the typed accessors to the reflective
 * eGet, eSet, eUnset and eIsSet switches, and any other ID falls through to the superclass. Both
 * lists are created lazily on first access, so the reflective methods go through the getters while
 * eIsSet reads the fields directly.
 */
package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>RFC Function</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCFunctionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCFunctionImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCFunctionImpl#getExceptions <em>Exceptions</em>}</li>
 * </ul>
 */
public class RFCFunctionImpl extends EObjectImpl implements RFCFunction {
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
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * @see #getParameters()
	 */
	protected EList<RFCParameter> parameters;

	/**
	 * The cached value of the '{@link #getExceptions() <em>Exceptions</em>}' reference list.
	 * @see #getExceptions()
	 */
	protected EList<RFCException> exceptions;

	protected RFCFunctionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.RFC_FUNCTION;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The old value is captured before the assignment so that listeners, when any are
		// attached, receive both the previous and the new name.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	@Override
	public EList<RFCParameter> getParameters() {
		if (parameters == null) {
			// A containment list makes this function the container of each added parameter; its
			// feature ID 1 must match the switches below.
			parameters = new EObjectContainmentEList<RFCParameter>(RFCParameter.class, this, 1);
		}
		return parameters;
	}

	@Override
	public EList<RFCException> getExceptions() {
		if (exceptions == null) {
			// A resolving list references exceptions without owning them, and resolves proxies
			// when elements are read.
			exceptions = new EObjectResolvingEList<RFCException>(RFCException.class, this, 2);
		}
		return exceptions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// When a contained parameter is detached through the inverse side, it is dropped
				// here with basicRemove, which skips a second inverse callback.
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getParameters();
			case 2:
				return getExceptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				// Replaces the whole contents by clearing and then adding; newValue must be a
				// Collection of the element type, or the cast fails.
				getParameters().clear();
				getParameters().addAll((Collection<? extends RFCParameter>)newValue);
				return;
			case 2:
				getExceptions().clear();
				getExceptions().addAll((Collection<? extends RFCException>)newValue);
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
				// Clearing the containment list detaches every parameter it owned.
				getParameters().clear();
				return;
			case 2:
				getExceptions().clear();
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
				// Reading the field avoids creating the list, so a never-accessed list and an
				// empty list both count as unset.
				return parameters != null && !parameters.isEmpty();
			case 2:
				return exceptions != null && !exceptions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the name is appended; neither list appears in the string.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //RFCFunctionImpl
