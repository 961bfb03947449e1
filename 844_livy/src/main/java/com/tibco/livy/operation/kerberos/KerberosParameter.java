package com.tibco.livy.operation.kerberos;

/**
 * The Kerberos login of a Livy connection: whether it is on, the method (Cached or Keytab), the principal and the keytab file.
 */
public class KerberosParameter {
	private boolean enableKerberos;
	private String kerberosMethod;
	private String principal;
	private String keyTab;

	public boolean isEnableKerberos() {
		return enableKerberos;
	}

	public void setEnableKerberos(boolean enableKerberos) {
		this.enableKerberos = enableKerberos;
	}

	public String getKerberosMethod() {
		return kerberosMethod;
	}

	public void setKerberosMethod(String kerberosMethod) {
		this.kerberosMethod = kerberosMethod;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getKeyTab() {
		return keyTab;
	}

	public void setKeyTab(String keyTab) {
		this.keyTab = keyTab;
	}

}
