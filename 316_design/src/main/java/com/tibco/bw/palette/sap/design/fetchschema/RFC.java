/*
 * Serializable record of one remote function: its name, description and group name, stored as
 * given. The no-argument constructor leaves all three null. The Description and Function column
 * label providers read rfcDesc and rfcName for display.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import java.io.Serializable;

/**
 * Class Representing the RFC information of SAP system.
 *
 */
public class RFC implements Serializable {

	private static final long serialVersionUID = 9052688258536795044L;

	private String rfcName;
	private String rfcDesc;
	private String groupName;

	public RFC() {
	}

	public RFC(String rfcName, String rfcDesc, String groupName) {
		this.rfcName = rfcName;
		this.rfcDesc = rfcDesc;
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRfcName() {
		return rfcName;
	}

	public void setRfcName(String rfcName) {
		this.rfcName = rfcName;
	}

	public String getRfcDesc() {
		return rfcDesc;
	}

	public void setRfcDesc(String rfcDesc) {
		this.rfcDesc = rfcDesc;
	}

}
