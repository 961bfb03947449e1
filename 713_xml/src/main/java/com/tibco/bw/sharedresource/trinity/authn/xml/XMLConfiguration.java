package com.tibco.bw.sharedresource.trinity.authn.xml;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.util.EList;

/**
 * Model for an XML file security provider: the location of the user file and the names of the
 * extra attributes read from it. The extra attribute list has no setter, so callers change the
 * returned EList directly.
 * @generated
 */
public interface XMLConfiguration extends SecurityProviderConfiguration {
	/**
	 * Returns the value of the '<em><b>File Location</b></em>' attribute.
	 */
	String getFileLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration#getFileLocation <em>File Location</em>}' attribute.
	 */
	void setFileLocation(String value);

	/**
	 * Returns the value of the '<em><b>Extra Attributes</b></em>' attribute list.
	 */
	EList<String> getExtraAttributes();

} // XMLConfiguration
