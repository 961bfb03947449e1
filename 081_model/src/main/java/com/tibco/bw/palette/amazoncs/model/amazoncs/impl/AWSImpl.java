package com.tibco.bw.palette.amazoncs.model.amazoncs.impl;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>AWS</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AWSImpl#getOutputType
 * <em>Output Type</em>}</li>
 * </ul>
 */
public class AWSImpl extends BaseImpl implements AWS {
	/**
	 * The default value of the '{@link #getOutputType() <em>Output Type</em>}'
	 * attribute.
	 * 
	 * @see #getOutputType()
	 */
	protected static final String OUTPUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputType() <em>Output Type</em>}'
	 * attribute.
	 * 
	 * @see #getOutputType()
	 */
	protected String outputType = OUTPUT_TYPE_EDEFAULT;

	protected AWSImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AmazoncsPackage.Literals.AWS;
	}

	/**
	 * Returns the value of the '<em><b>Output Type</b></em>' attribute. The
	 * default value is <code>null</code>.
	 * 
	 * @return the value of the '<em>Output Type</em>' attribute.
	 * @see #setOutputType(String)
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#getAWS_OutputType()
	 */
	@Override
	public String getOutputType() {
		return outputType;
	}

	@Override
	public void setOutputType(String newOutputType) {
		String oldOutputType = outputType;
		outputType = newOutputType;
		// The old value is captured before the assignment so the notification can carry both
		// values. It is sent only when notification is required.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AWS__OUTPUT_TYPE, oldOutputType, outputType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AmazoncsPackage.AWS__OUTPUT_TYPE:
			return getOutputType();
		}
		// Ids other than outputType fall through to BaseImpl, which handles the inherited service
		// name and configuration.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AmazoncsPackage.AWS__OUTPUT_TYPE:
			setOutputType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case AmazoncsPackage.AWS__OUTPUT_TYPE:
			// Unsetting restores null, which eIsSet then reports as not set.
			setOutputType(OUTPUT_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AmazoncsPackage.AWS__OUTPUT_TYPE:
			// With a null default, any non-null value counts as set, including the empty string.
			return OUTPUT_TYPE_EDEFAULT == null ? outputType != null : !OUTPUT_TYPE_EDEFAULT.equals(outputType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the default description, without the attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outputType: ");
		result.append(outputType);
		result.append(')');
		return result.toString();
	}

} // AWSImpl
