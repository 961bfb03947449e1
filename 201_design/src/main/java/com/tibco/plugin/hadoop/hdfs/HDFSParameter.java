package com.tibco.plugin.hadoop.hdfs;

import com.tibco.livy.operation.kerberos.KerberosParameter;

/**
 * One WebHDFS request's settings: the NameNode's HTTP address (http://host:port), the user the
 * request runs as, the Kerberos login and the HDFS path it addresses.
 */
public class HDFSParameter {

	private final String url;
	private final String userName;
	private KerberosParameter kerberosParameter;
	private String srcFilePath;

	public HDFSParameter(String url, String userName) {
		this.url = url;
		this.userName = userName;
	}

	public String getUrl() {
		return url;
	}

	public String getUserName() {
		return userName;
	}

	public KerberosParameter getKerberosParameter() {
		return kerberosParameter;
	}

	public void setKerberosParameter(KerberosParameter kerberosParameter) {
		this.kerberosParameter = kerberosParameter;
	}

	public String getSrcFilePath() {
		return srcFilePath;
	}

	public void setSrcFilePath(String srcFilePath) {
		this.srcFilePath = srcFilePath;
	}
}
