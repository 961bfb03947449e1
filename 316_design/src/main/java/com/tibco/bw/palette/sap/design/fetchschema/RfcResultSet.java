/*
 * Serializable snapshot of the fetch dialog's state, split into three parts: an RFC part (name
 * pattern, group pattern, oneway flag and chosen RFCs), a BAPI part (object type, name and text
 * patterns plus chosen objects), and the index of the active tab. RfcResultSetManager copies one
 * part at a time into its stored instance before writing it out. The reset methods return one part
 * to wildcard defaults and leave the other part and the tab index alone.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the data selected at SAP Schema fetch UI.
 * 
 */
public class RfcResultSet implements Serializable {

	private static final long serialVersionUID = 6428945126184166125L;

	//RFC data
	private String rfcName;
	private String groupName;
	private Boolean oneway;
	private List<RFC> rfcs;

	//BAPI data
	private String objectType;
	private String objectName;
	private String objectText;
	private List<BapiObject> bapiList;
	
	//current tab
	private Integer tabIndex = 0;

	/**
	 * Fills only the RFC part with defaults. The BAPI fields and bapiList stay null until resetBor
	 * or the setters fill them.
	 */
	public RfcResultSet() {
		//default RFC data
		this.rfcName = "*";
		this.groupName = "*";
		this.oneway = false;
		this.rfcs = new LinkedList<RFC>();
	}
	
	public RfcResultSet(String objectType, String objectName, String objectText, List<BapiObject> bapiList) {
		//BAPI data
		this.objectType = objectType;
		this.objectName = objectName;
		this.objectText = objectText;
		this.bapiList = bapiList;
	}	

	/**
	 * oneway is left null here, so getOneway returns null for sets built this way, and the BAPI
	 * part is null as well.
	 */
	public RfcResultSet(String rfcName, String groupName,
			LinkedList<RFC> rfcs) {
		this.rfcName = rfcName;
		this.groupName = groupName;
		this.rfcs = rfcs;
	}

	public Integer getTabIndex() {
		return tabIndex;
	}

	public void setTabIndex(Integer tabIndex) {
		this.tabIndex = tabIndex;
	}

	public List<RFC> getRfcs() {
		return rfcs;
	}

	public void setRfcs(List<RFC> rfcs) {
		this.rfcs = rfcs;
	}

	public String getRfcName() {
		return rfcName;
	}

	public void setRfcName(String rfcName) {
		this.rfcName = rfcName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Boolean getOneway() {
		return oneway;
	}

	public void setOneway(Boolean oneway) {
		this.oneway = oneway;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectText() {
		return objectText;
	}

	public void setObjectText(String objectText) {
		this.objectText = objectText;
	}

	public List<BapiObject> getBapiList() {
		return bapiList;
	}

	public void setBapiList(List<BapiObject> bapiList) {
		this.bapiList = bapiList;
	}
	
	public void resetRfc(){
		//default RFC data
		this.rfcName = "*";
		this.groupName = "*";
		this.oneway = false;
		this.rfcs = new LinkedList<RFC>();
		
	}
	
	/**
	 * Unlike the no-argument constructor, this gives the BAPI patterns the "*" wildcard and a new
	 * empty list.
	 */
	public void resetBor(){
		//default BAPI data
		this.objectType = "*";
		this.objectName = "*";
		this.objectText = "*";
		this.bapiList = new LinkedList<BapiObject>();
		
	}

}
