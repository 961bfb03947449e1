/*
 * Typed accessors for SEND_MISC_MSG's two string attributes, each stored in BcObjectImpl's array
 * at its feature id; both start as null, and setters notify any listening adapters.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;

import org.eclipse.emf.ecore.EClass;

public class SendMiscMsgImpl extends BcObjectImpl implements SendMiscMsg {

	protected SendMiscMsgImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// Sizes the array to this class's two features.
		return BcPackage.Literals.SEND_MISC_MSG;
	}

	public String getServerDetails() {
		return (String) get(BcPackage.SEND_MISC_MSG__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.SEND_MISC_MSG__SERVER_DETAILS, value);
	}

	public String getMessageName() {
		return (String) get(BcPackage.SEND_MISC_MSG__MESSAGE_NAME);
	}

	public void setMessageName(String value) {
		set(BcPackage.SEND_MISC_MSG__MESSAGE_NAME, value);
	}
}
