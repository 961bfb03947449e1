/*
 * Holds one string attribute, the transform spec, as an EMF model object under feature ID 0. Code
 * reads and writes it either through the typed getter and setter or through the reflective eGet,
 * eSet, eUnset and eIsSet methods. The reflective methods handle ID 0 themselves and pass any
 * other ID to the superclass. Every change made through the setter notifies listening adapters
 * with the old and new values.
 */
package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.JsonTransform;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Json Transform</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.JsonTransformImpl#getTransformSpec <em>Transform Spec</em>}</li>
 * </ul>
 * </p>
 */
public class JsonTransformImpl extends EObjectImpl implements JsonTransform {
	/**
	 * The default value of the '{@link #getTransformSpec() <em>Transform Spec</em>}' attribute.
	 *
	 * @see #getTransformSpec()
	 */
	protected static final String TRANSFORM_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransformSpec() <em>Transform Spec</em>}' attribute.
	 *
	 * @see #getTransformSpec()
	 */
	protected String transformSpec = TRANSFORM_SPEC_EDEFAULT;

	protected JsonTransformImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestjsonPackage.Literals.JSON_TRANSFORM;
	}

	public String getTransformSpec() {
		return transformSpec;
	}

	public void setTransformSpec(String newTransformSpec) {
		// The old value is kept before assignment so the notification can carry both old and new
		// values.
		String oldTransformSpec = transformSpec;
		transformSpec = newTransformSpec;
		// The notification is only built when adapters are listening. Its feature ID 0 must match
		// the case labels in the reflective methods below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTransformSpec, transformSpec));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTransformSpec();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A non-String value throws ClassCastException here, while null passes the cast
				// and clears the spec.
				setTransformSpec((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting just stores the null default through the setter, so listeners get an
				// ordinary SET notification.
				setTransformSpec(TRANSFORM_SPEC_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is null, this reduces to transformSpec != null, so an empty
				// string counts as set.
				return TRANSFORM_SPEC_EDEFAULT == null ? transformSpec != null : !TRANSFORM_SPEC_EDEFAULT.equals(transformSpec);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute value.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (transformSpec: ");
		result.append(transformSpec);
		result.append(')');
		return result.toString();
	}

} //JsonTransformImpl
