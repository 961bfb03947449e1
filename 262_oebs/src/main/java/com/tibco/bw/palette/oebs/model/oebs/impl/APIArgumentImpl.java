/*
 * Holds one API argument as an EMF model object: an IN_OUT string (feature 0) and a contained
 * Attribute (feature 1). Typed setters store the value and, when listeners are attached, send SET
 * notifications carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet
 * methods route those two feature IDs to the typed accessors and pass any other ID to EObjectImpl.
 * Changing attributeRef goes through setAttributeRef, which updates both ends of the containment
 * before dispatching the queued notifications together.
 */
package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>API Argument</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.APIArgumentImpl#getIN_OUT <em>IN OUT</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.APIArgumentImpl#getAttributeRef <em>Attribute Ref</em>}</li>
 * </ul>
 * </p>
 */
public class APIArgumentImpl extends EObjectImpl implements APIArgument {
	/**
	 * The default value of the '{@link #getIN_OUT() <em>IN OUT</em>}' attribute.
	 * @see #getIN_OUT()
	 */
	protected static final String IN_OUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIN_OUT() <em>IN OUT</em>}' attribute.
	 * @see #getIN_OUT()
	 */
	protected String iN_OUT = IN_OUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAttributeRef() <em>Attribute Ref</em>}' containment reference.
	 * @see #getAttributeRef()
	 */
	protected Attribute attributeRef;

	protected APIArgumentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs 0 and 1 used throughout this class must match the feature order of this
		// EClass.
		return OebsPackage.Literals.API_ARGUMENT;
	}

	public String getIN_OUT() {
		return iN_OUT;
	}

	public void setIN_OUT(String newIN_OUT) {
		String oldIN_OUT = iN_OUT;
		iN_OUT = newIN_OUT;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIN_OUT, iN_OUT));
	}

	public Attribute getAttributeRef() {
		return attributeRef;
	}

	/**
	 * Swaps only the field and appends a SET notification to msgs, creating the chain when msgs is
	 * null; the child's container link is not touched here.
	 */
	public NotificationChain basicSetAttributeRef(Attribute newAttributeRef, NotificationChain msgs) {
		Attribute oldAttributeRef = attributeRef;
		attributeRef = newAttributeRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldAttributeRef, newAttributeRef);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setAttributeRef(Attribute newAttributeRef) {
		// Identity comparison: passing the current object changes nothing and only sends a
		// notification whose old and new values are equal.
		if (newAttributeRef != attributeRef) {
			NotificationChain msgs = null;
			if (attributeRef != null)
				msgs = ((InternalEObject)attributeRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newAttributeRef != null)
				msgs = ((InternalEObject)newAttributeRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetAttributeRef(newAttributeRef, msgs);
			// Notifications from all three steps are sent in one batch, so listeners see the state
			// only after both ends agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newAttributeRef, newAttributeRef));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Reached when the child leaves this container from its own side, so only the
				// field is cleared here.
				return basicSetAttributeRef(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getIN_OUT();
			case 1:
				return getAttributeRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setIN_OUT((String)newValue);
				return;
			case 1:
				setAttributeRef((Attribute)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setIN_OUT(IN_OUT_EDEFAULT);
				return;
			case 1:
				setAttributeRef((Attribute)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so the feature counts as set whenever IN_OUT holds any
				// non-null value.
				return IN_OUT_EDEFAULT == null ? iN_OUT != null : !IN_OUT_EDEFAULT.equals(iN_OUT);
			case 1:
				return attributeRef != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without the IN_OUT value.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (IN_OUT: ");
		result.append(iN_OUT);
		result.append(')');
		return result.toString();
	}

}
