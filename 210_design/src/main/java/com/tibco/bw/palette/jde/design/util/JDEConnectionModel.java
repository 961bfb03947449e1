/*
 * Only holds values: each setter stores what it is given with no checks, and each getter returns
 * the stored field. The five lists start as empty ArrayLists and are handed out and taken in by
 * reference, so a caller that fills a list from a getter changes this model directly. The port and
 * the access number stay 0 until they are set.
 */
package com.tibco.bw.palette.jde.design.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-on JD Edwards session of the designer: the connection's resolved settings, its access
 * number, and the object names listed through it (business functions, real-time events, tables,
 * views, transaction connectors), kept while the session lasts.
 */
public class JDEConnectionModel {

	private String serverName;
	private String configureFile;
	private String userName;
	private String password;
	private int port;
	private String environment;
	/**
	 * An int, so an access number that was never set reads as 0, not as null.
	 */
	private int accessNo;
	/**
	 * Each list starts out empty rather than null, so a fresh model can be read or added to at
	 * once; a null passed to a setter replaces that.
	 */
	private List<String> bsfnList = new ArrayList<String>();
	private List<String> realTimeList = new ArrayList<String>();
	private List<String> tableList = new ArrayList<String>();
	private List<String> viewList = new ArrayList<String>();
	private List<String> tcList = new ArrayList<String>();

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getConfigureFile() {
		return configureFile;
	}

	public void setConfigureFile(String configureFile) {
		this.configureFile = configureFile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public int getAccessNo() {
		return accessNo;
	}

	public void setAccessNo(int accessNo) {
		this.accessNo = accessNo;
	}

	/**
	 * Returns the live list, not a copy, so adding or clearing through the result changes what
	 * every later caller of this getter sees.
	 */
	public List<String> getBsfnList() {
		return bsfnList;
	}

	/**
	 * Keeps the caller's list itself without copying it, so later changes the caller makes to that
	 * list show up here as well.
	 */
	public void setBsfnList(List<String> bsfnList) {
		this.bsfnList = bsfnList;
	}

	public List<String> getRealTimeList() {
		return realTimeList;
	}

	public void setRealTimeList(List<String> realTimeList) {
		this.realTimeList = realTimeList;
	}

	public List<String> getTableList() {
		return tableList;
	}

	public void setTableList(List<String> tableList) {
		this.tableList = tableList;
	}

	public List<String> getViewList() {
		return viewList;
	}

	public void setViewList(List<String> viewList) {
		this.viewList = viewList;
	}

	public List<String> getTcList() {
		return tcList;
	}

	public void setTcList(List<String> tcList) {
		this.tcList = tcList;
	}
}
