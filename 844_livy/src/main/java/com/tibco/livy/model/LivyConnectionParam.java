package com.tibco.livy.model;

import com.tibco.livy.operation.kerberos.KerberosParameter;

/**
 * Where the Livy server is and how to reach it: its URL, the user, and the Kerberos settings when they are on.
 */
public class LivyConnectionParam {
	private String url;
	private String userName;
	private KerberosParameter kerberosParam;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public KerberosParameter getKerberosParam() {
		return kerberosParam;
	}

	public void setKerberosParam(KerberosParameter kerberosParam) {
		this.kerberosParam = kerberosParam;
	}

}
