/*
 * Holds the two string attributes shared by Base and its subclass AWSImpl, the service name and
 * the configuration reference, and exposes them through typed accessors and through the reflective
 * eGet, eSet, eUnset and eIsSet, which route by the feature IDs in AmazoncsPackage. AWSImpl passes
 * every ID it does not handle up to these switches.
 */
package com.tibco.bw.palette.amazoncs.model.amazoncs.impl;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Base</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl#getServiceName
 * <em>Service Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl#getAmazonCSConfiguration <em>Amazon CS Configuration</em>}</li>
 * </ul>
 */
public class BaseImpl extends MinimalEObjectImpl.Container implements Base
{
	/**
	 * The default value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * 
	 * @see #getServiceName()
	 */
	protected static final String SERVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * 
	 * @see #getServiceName()
	 */
	protected String serviceName = SERVICE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAmazonCSConfiguration() <em>Amazon CS Configuration</em>}' attribute.
	 * 
	 * @see #getAmazonCSConfiguration()
	 */
	protected static final String AMAZON_CS_CONFIGURATION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getAmazonCSConfiguration() <em>Amazon CS Configuration</em>}' attribute.
	 * 
	 * @see #getAmazonCSConfiguration()
	 */
	protected String amazonCSConfiguration = AMAZON_CS_CONFIGURATION_EDEFAULT;

	/**
	 * AmazoncsFactoryImpl.createBase, in the same package, creates instances through this
	 * constructor.
	 */
	protected BaseImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Reading this literal forces AmazoncsPackage.eINSTANCE to initialize if it has not yet.
		return AmazoncsPackage.Literals.BASE;
	}

	@Override
	public String getServiceName()
	{
		return serviceName;
	}

	@Override
	public void setServiceName(String newServiceName)
	{
		// The old value is kept before assignment so the SET notification carries both values;
		// with no listening adapter no event is built.
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.BASE__SERVICE_NAME, oldServiceName, serviceName));
	}

	@Override
	public String getAmazonCSConfiguration()
	{
		return amazonCSConfiguration;
	}

	@Override
	public void setAmazonCSConfiguration(String newAmazonCSConfiguration)
	{
		String oldAmazonCSConfiguration = amazonCSConfiguration;
		amazonCSConfiguration = newAmazonCSConfiguration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.BASE__AMAZON_CS_CONFIGURATION,
					oldAmazonCSConfiguration, amazonCSConfiguration));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// IDs 0 and 1 are answered here; any other ID goes to the superclass.
		switch (featureID)
		{
			case AmazoncsPackage.BASE__SERVICE_NAME:
				return getServiceName();
			case AmazoncsPackage.BASE__AMAZON_CS_CONFIGURATION:
				return getAmazonCSConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		// A value that is not a String raises ClassCastException instead of being stored.
		switch (featureID)
		{
			case AmazoncsPackage.BASE__SERVICE_NAME:
				setServiceName((String) newValue);
				return;
			case AmazoncsPackage.BASE__AMAZON_CS_CONFIGURATION:
				setAmazonCSConfiguration((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case AmazoncsPackage.BASE__SERVICE_NAME:
				// Unsetting restores the defaults: null for the service name and "" for the
				// configuration, which AWSValidator then rejects.
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case AmazoncsPackage.BASE__AMAZON_CS_CONFIGURATION:
				setAmazonCSConfiguration(AMAZON_CS_CONFIGURATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case AmazoncsPackage.BASE__SERVICE_NAME:
				// A feature is set when it differs from its default; for the configuration "" is
				// unset but null counts as set, since !"".equals(null) is true.
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case AmazoncsPackage.BASE__AMAZON_CS_CONFIGURATION:
				return AMAZON_CS_CONFIGURATION_EDEFAULT == null ? amazonCSConfiguration != null : !AMAZON_CS_CONFIGURATION_EDEFAULT.equals(amazonCSConfiguration);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// Proxies print without attribute values.
		if (eIsProxy()) return super.toString();

		// For service name S3 and an empty configuration the suffix is " (serviceName: S3,
		// AmazonCSConfiguration: )".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serviceName: ");
		result.append(serviceName);
		result.append(", AmazonCSConfiguration: ");
		result.append(amazonCSConfiguration);
		result.append(')');
		return result.toString();
	}

} // BaseImpl
