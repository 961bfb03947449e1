/*
 * Holds the settings for one AS400 shared resource: server, user, password, SSL CA file and its
 * password, work library and library list, CCSID and three connection pool limits.
 * AS400ResourceFactory fills it from the resource configuration, and callers read it back through
 * the getters. setCcsid is the only member that does more than store a value.
 */
package com.tibco.bw.sharedresource.as400.runtime;

public class AS400Resource {

	private Boolean useSSL;
	
	private String workLibrary;
	
	private String caFilename;
	
	private Boolean genUtilPrag;
	
	private String serverName;
	
	private String libraryList;
	
	private String password;
	
	private String user;
	
	private String testButton;
	
	private String passwordForCA;

	/**
	 * Stays 0 until setCcsid parses a value; the three pool limits below also default to 0 if
	 * never set.
	 */
	private int ccsid;
	
	private int maxCons;
	
	private int maxConUnused;

	private int maxConAge;

	public AS400Resource() {
		super();
	}

	public void setUseSSL(Boolean useSSL) {
		this.useSSL = useSSL;
	}

	public void setWorkLibrary(String workLibrary) {
		this.workLibrary = workLibrary;
	}

	public void setCaFilename(String caFilename) {
		this.caFilename = caFilename;
	}

	public void setGenUtilPrag(Boolean genUtilPrag) {
		this.genUtilPrag = genUtilPrag;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setLibraryList(String libraryList) {
		this.libraryList = libraryList;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setTestButton(String testButton) {
		this.testButton = testButton;
	}

	public void setPasswordForCA(String passwordForCA) {
		this.passwordForCA = passwordForCA;
	}

	public Boolean getUseSSL() {
		return useSSL;
	}

	public String getWorkLibrary() {
		return workLibrary;
	}

	public String getCaFilename() {
		return caFilename;
	}

	public Boolean getGenUtilPrag() {
		return genUtilPrag;
	}

	public String getServerName() {
		return serverName;
	}

	public String getLibraryList() {
		return libraryList;
	}

	public String getPassword() {
		return password;
	}

	public String getUser() {
		return user;
	}

	public String getTestButton() {
		return testButton;
	}

	public String getPasswordForCA() {
		return passwordForCA;
	}

	/**
	 * Keeps only the text before the first space as the number, so "37 USA" gives 37; a first
	 * token that is not an integer, such as "abc 5", gives 65535.
	 */
	public void setCcsid(String ccsidString) {
		// A null argument throws NullPointerException here. A string of only spaces splits to an
		// empty array, which skips the block and leaves ccsid unchanged. A leading space gives an
		// empty first token, so " 37" becomes 65535.
		String[] subCcsid = ccsidString.split(" ");
		if (subCcsid != null && subCcsid.length > 0) {
			try {
				ccsid = Integer.parseInt(subCcsid[0]);
			}catch(NumberFormatException e){
				ccsid = 65535;
			}

		}
	}

	public int getCcsid() {
		return ccsid;
	}

	public int getMaxCons() {
		return maxCons;
	}

	public void setMaxCons(int maxCons) {
		this.maxCons = maxCons;
	}

	public int getMaxConUnused() {
		return maxConUnused;
	}

	public void setMaxConUnused(int maxConUnused) {
		this.maxConUnused = maxConUnused;
	}

	public int getMaxConAge() {
		return maxConAge;
	}

	public void setMaxConAge(int maxConAge) {
		this.maxConAge = maxConAge;
	}
}
