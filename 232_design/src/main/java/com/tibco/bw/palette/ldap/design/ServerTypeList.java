/*
 * Lists the directory server types offered for selection, ending with "Others"; the getter returns
 * the same array each time, not a copy.
 */
package com.tibco.bw.palette.ldap.design;

public class ServerTypeList {
	private String[] serverType = {"Microsoft ADS/ADAM",
		      "IBM Directory Server", 
		      "Oracle Directory Server Enterprise Edition",
		      "Novell eDirectory", 
		      "Oracle Internet Directory", 
		      "OpenLDAP Server", 
		      "Red Hat Directory Server", 
		      "Others"};

	public String[] getServerType(){
		return this.serverType;
		
	}

}
