package com.tibco.bw.sharedresource.trinity.authn.xml.impl;

import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>XML Configuration</b></em>'.
 * @generated
 */
public class XMLConfigurationImpl extends SecurityProviderConfigurationImpl implements XMLConfiguration {
	protected static final String FILE_LOCATION_EDEFAULT = null;

	protected String fileLocation = FILE_LOCATION_EDEFAULT;

	protected EList<String> extraAttributes;

	protected XMLConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return XMLAuthPackage.Literals.XML_CONFIGURATION;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String newFileLocation) {
		String oldFileLocation = fileLocation;
		fileLocation = newFileLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, XMLAuthPackage.XML_CONFIGURATION__FILE_LOCATION, oldFileLocation, fileLocation));
	}

	public EList<String> getExtraAttributes() {
		if (extraAttributes == null) {
			extraAttributes = new EDataTypeUniqueEList<String>(String.class, this, XMLAuthPackage.XML_CONFIGURATION__EXTRA_ATTRIBUTES);
		}
		return extraAttributes;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case XMLAuthPackage.XML_CONFIGURATION__FILE_LOCATION:
				return getFileLocation();
			case XMLAuthPackage.XML_CONFIGURATION__EXTRA_ATTRIBUTES:
				return getExtraAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case XMLAuthPackage.XML_CONFIGURATION__FILE_LOCATION:
				setFileLocation((String)newValue);
				return;
			case XMLAuthPackage.XML_CONFIGURATION__EXTRA_ATTRIBUTES:
				getExtraAttributes().clear();
				getExtraAttributes().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case XMLAuthPackage.XML_CONFIGURATION__FILE_LOCATION:
				setFileLocation(FILE_LOCATION_EDEFAULT);
				return;
			case XMLAuthPackage.XML_CONFIGURATION__EXTRA_ATTRIBUTES:
				getExtraAttributes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case XMLAuthPackage.XML_CONFIGURATION__FILE_LOCATION:
				return FILE_LOCATION_EDEFAULT == null ? fileLocation != null : !FILE_LOCATION_EDEFAULT.equals(fileLocation);
			case XMLAuthPackage.XML_CONFIGURATION__EXTRA_ATTRIBUTES:
				return extraAttributes != null && !extraAttributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileLocation: ");
		result.append(fileLocation);
		result.append(", extraAttributes: ");
		result.append(extraAttributes);
		result.append(')');
		return result.toString();
	}

} //XMLConfigurationImpl
