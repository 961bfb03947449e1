/*
 * Gathers what is known about one program as plain fields, plus two lists that are built as soon
 * as the object is made. The lists can only be filled through the add methods, and the getters
 * return those same lists, not copies. Each int field reads 0 until its setter is called, and each
 * String reads null.
 */
package com.tibco.bw.palette.oebs.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a concurrent program of an application: who submits it (user, responsibility),
 * in which language, with its parameters (as columns) and its interface tables.
 */
public class ConcurrentProgramInfo {

	/**
	 * Ids are plain ints, so an id that was never set cannot be told apart from a real id of 0.
	 */
	private int applicationId;
	private String applicationName;
	private int classID;
	private int concurrentProgramId;
	private String concurrentProgramName;
	private String language;
	private String nls_language;
	private String nls_territory;
	private int resp_appl_id;
	private int responsibilityId;
	private String responsibilityName;
	private String srsFlag;
	private int userId;
	private String userName;
	/**
	 * Starts empty, never null, and keeps parameters in the order they were added. Duplicates are
	 * kept as separate entries.
	 */
	private List<Column> paramterList = new ArrayList<Column>();
	/**
	 * Starts empty, never null, and keeps tables in the order addInterfaceTable was called.
	 * Nothing is checked, so the same table or a null can be added twice.
	 */
	private List<InterfaceTable> interfaceTableList = new ArrayList<InterfaceTable>();

	/** Adds a parameter; requiredFlag is "Y" or "N". */
	public void addParamter(String name, String type, String requiredFlag) {
		// Each call wraps the three strings in a new Column, so two calls with the same name give
		// two entries.
		paramterList.add(new Column(name, type, requiredFlag));
	}

	/**
	 * Returns the field itself, so a caller that adds to or clears this list changes this object's
	 * parameters.
	 */
	public List<Column> getParamterList() {
		return paramterList;
	}

	public void addInterfaceTable(InterfaceTable interfaceTable) {
		interfaceTableList.add(interfaceTable);
	}

	/**
	 * Returns the live list, so changes made by callers show up here and in any later reader.
	 */
	public List<InterfaceTable> getInterfaceTableList() {
		return interfaceTableList;
	}

	public int getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public int getClassID() {
		return classID;
	}

	public void setClassID(int classID) {
		this.classID = classID;
	}

	public int getConcurrentProgramId() {
		return concurrentProgramId;
	}

	public void setConcurrentProgramId(int concurrentProgramId) {
		this.concurrentProgramId = concurrentProgramId;
	}

	public String getConcurrentProgramName() {
		return concurrentProgramName;
	}

	public void setConcurrentProgramName(String concurrentProgramName) {
		this.concurrentProgramName = concurrentProgramName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getNls_language() {
		return nls_language;
	}

	public void setNls_language(String nls_language) {
		this.nls_language = nls_language;
	}

	public String getNls_territory() {
		return nls_territory;
	}

	public void setNls_territory(String nls_territory) {
		this.nls_territory = nls_territory;
	}

	public int getResp_appl_id() {
		return resp_appl_id;
	}

	public void setResp_appl_id(int resp_appl_id) {
		this.resp_appl_id = resp_appl_id;
	}

	public int getResponsibilityId() {
		return responsibilityId;
	}

	public void setResponsibilityId(int responsibilityId) {
		this.responsibilityId = responsibilityId;
	}

	public String getResponsibilityName() {
		return responsibilityName;
	}

	public void setResponsibilityName(String responsibilityName) {
		this.responsibilityName = responsibilityName;
	}

	public String getSrsFlag() {
		return srsFlag;
	}

	public void setSrsFlag(String srsFlag) {
		this.srsFlag = srsFlag;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
