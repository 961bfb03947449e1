/*
 * Implements the configuration with no fields of its own: each accessor reads or writes through
 * the reflective eGet and eSet, keyed by the package's attribute literals, so the attribute list
 * built in the package decides what the object holds.
 */
package com.tibco.bw.sharedresource.btp.model.btp.impl;

import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.model.btp.BtpPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

/** The configuration: its substitution bindings, and its attributes kept as the object's settings of its class. */
public class BtpConfigurationImpl extends SubstitutableObjectImpl implements BtpConfiguration {

	protected BtpConfigurationImpl() {
		// The literals the accessors use belong to this class, so the object must carry it from
		// creation on.
		eSetClass(BtpPackage.Literals.BTP_CONFIGURATION);
	}

	public String getServiceManagerURL() {
		// The cast holds because the attribute is typed as a string.
		return (String) eGet(BtpPackage.Literals.BTP_CONFIGURATION__SERVICE_MANAGER_URL);
	}

	public void setServiceManagerURL(String value) {
		eSet(BtpPackage.Literals.BTP_CONFIGURATION__SERVICE_MANAGER_URL, value);
	}

	public String getGrantType() {
		return (String) eGet(BtpPackage.Literals.BTP_CONFIGURATION__GRANT_TYPE);
	}

	public void setGrantType(String value) {
		eSet(BtpPackage.Literals.BTP_CONFIGURATION__GRANT_TYPE, value);
	}

	public String getResponseType() {
		return (String) eGet(BtpPackage.Literals.BTP_CONFIGURATION__RESPONSE_TYPE);
	}

	public void setResponseType(String value) {
		eSet(BtpPackage.Literals.BTP_CONFIGURATION__RESPONSE_TYPE, value);
	}

	public String getId() {
		return (String) eGet(BtpPackage.Literals.BTP_CONFIGURATION__ID);
	}

	public void setId(String value) {
		eSet(BtpPackage.Literals.BTP_CONFIGURATION__ID, value);
	}
}
