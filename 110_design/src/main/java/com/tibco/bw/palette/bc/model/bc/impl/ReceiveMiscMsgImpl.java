/*
 * Typed accessors for the RECEIVE_MISC_MSG class, each reading or writing one slot of
 * BcObjectImpl's value array by feature id, so changes made through these setters and through eSet
 * share the same storage and notifications.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;

import org.eclipse.emf.ecore.EClass;

public class ReceiveMiscMsgImpl extends BcObjectImpl implements ReceiveMiscMsg {

	protected ReceiveMiscMsgImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// The chosen class sizes the value array and supplies its defaults; its attribute order
		// must match the feature ids used here.
		return BcPackage.Literals.RECEIVE_MISC_MSG;
	}

	public String getServerDetails() {
		return (String) get(BcPackage.RECEIVE_MISC_MSG__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.RECEIVE_MISC_MSG__SERVER_DETAILS, value);
	}

	public String getMessageName() {
		return (String) get(BcPackage.RECEIVE_MISC_MSG__MESSAGE_NAME);
	}

	public void setMessageName(String value) {
		set(BcPackage.RECEIVE_MISC_MSG__MESSAGE_NAME, value);
	}

	public boolean isUseSmartRouting() {
		// Boolean defaults are false, so the cast unboxes even before any set.
		return (Boolean) get(BcPackage.RECEIVE_MISC_MSG__USE_SMART_ROUTING);
	}

	public void setUseSmartRouting(boolean value) {
		set(BcPackage.RECEIVE_MISC_MSG__USE_SMART_ROUTING, value);
	}

	public boolean isSharedSmartId() {
		return (Boolean) get(BcPackage.RECEIVE_MISC_MSG__SHARED_SMART_ID);
	}

	public void setSharedSmartId(boolean value) {
		set(BcPackage.RECEIVE_MISC_MSG__SHARED_SMART_ID, value);
	}

	public String getSmartRoutingId() {
		return (String) get(BcPackage.RECEIVE_MISC_MSG__SMART_ROUTING_ID);
	}

	public void setSmartRoutingId(String value) {
		set(BcPackage.RECEIVE_MISC_MSG__SMART_ROUTING_ID, value);
	}
}
