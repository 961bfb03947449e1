/*
 * Holds the settings for two endpoints, HCatalog and HDFS, each with a URL, a user name and its
 * own Kerberos parameters. The getters and setters store and return values without checks, so any
 * field stays null until it is set.
 */
package com.tibco.bw.palette.hadoop.design;

import com.tibco.livy.operation.kerberos.KerberosParameter;

public class BigDataConnection {
	private String hcatalogURL;
	private String hcatUserName;
	private String hdfsURL;
	private String hdfsUserName;
	/**
	 * The HDFS endpoint has separate Kerberos parameters, so the two endpoints can authenticate
	 * differently.
	 */
	private KerberosParameter hadoopKerberosParamter;
	private KerberosParameter hdfsKerberosParamter;
	
	public String getHcatalogURL() {
		return hcatalogURL;
	}
	public void setHcatalogURL(String hcatalogURL) {
		this.hcatalogURL = hcatalogURL;
	}
	public String getHcatUserName() {
		return hcatUserName;
	}
	public void setHcatUserName(String hcatUserName) {
		this.hcatUserName = hcatUserName;
	}
	public String getHdfsURL() {
		return hdfsURL;
	}
	public void setHdfsURL(String hdfsURL) {
		this.hdfsURL = hdfsURL;
	}
	public String getHdfsUserName() {
		return hdfsUserName;
	}
	public void setHdfsUserName(String hdfsUserName) {
		this.hdfsUserName = hdfsUserName;
	}

	public KerberosParameter getHadoopKerberosParamter() {
		return hadoopKerberosParamter;
	}

	/**
	 * The setter keeps the passed reference without copying it, so later changes to that object
	 * show through the getter.
	 */
	public void setHadoopKerberosParamter(KerberosParameter hadoopKerberosParamter) {
		this.hadoopKerberosParamter = hadoopKerberosParamter;
	}

	public KerberosParameter getHdfsKerberosParamter() {
		return hdfsKerberosParamter;
	}

	public void setHdfsKerberosParamter(KerberosParameter hdfsKerberosParamter) {
		this.hdfsKerberosParamter = hdfsKerberosParamter;
	}

	
}
