/*
 * Model contract for the IBM i connection shared resource: string, flag and integer properties,
 * each read and written through a getter and setter pair. It extends SubstitutableObject, so the
 * validator can look up a substitution binding for each property name. AS400ConnectImpl stores the
 * values, sends a change notification from each setter, and starts from defaults such as CCSID
 * "037" and integer limits 30, 600 and 20.
 */
package com.tibco.bw.sharedresource.as400.model.as400;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface AS400Connect extends SubstitutableObject {

	public String getServerName();

	public void setServerName(String serverName);

	public String getUser();

	public void setUser(String user);

	/**
	 * The value may be stored encrypted; AS400ConnectValidator decrypts it when it carries the
	 * encryption prefix, then tests it for emptiness.
	 */
	public String getPassword();

	public void setPassword(String password);
	
	public boolean isUseSSL();
	
	public void setUseSSL(boolean useSSL);
	
	public String getCaFilename();
	
	public void setCaFilename(String caFile);
	
	public String getPasswordForCA();
	
	public void setPasswordForCA(String passwordForCA);
	
	public String getWorkLibrary();
	
	public void setWorkLibrary(String workLibrary);
	
	public String getLibraryList();
	
	public void setLibraryList(String libraryList);
	
	public boolean isGenUtilPrag();
	
	public void setGenUtilPrag(boolean genUtilPrag);
	
	public String getTestButton();
	
	public void setTestButton(String testButton);
	
	public String getCcsid();

	public void setCcsid(String ccsid);
	
	public int getMaxCons();
	
	public void setMaxCons(int maxCons);
	
	public int getMaxConAge();

	public void setMaxConAge(int maxConAge);
	
	public int getMaxConUnused();

	public void setMaxConUnused(int maxConUnused);
	
}
