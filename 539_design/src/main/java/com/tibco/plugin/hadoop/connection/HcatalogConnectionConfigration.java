package com.tibco.plugin.hadoop.connection;

import com.tibco.livy.operation.kerberos.KerberosParameter;

/**
 * Where the WebHCat server of an HCatalog connection is, the user its requests run as, the
 * database that table requests address and the Kerberos login. The HDFS URL that table
 * configurations are given is not needed by WebHCat's DDL requests.
 */
public class HcatalogConnectionConfigration {

	private String hcatalogURL;
	private String userName;
	private String database;
	private KerberosParameter hadoopKerberosParamter;

	public HcatalogConnectionConfigration(String hcatalogURL, String userName, KerberosParameter kerberosParameter) {
		this.hcatalogURL = hcatalogURL;
		this.userName = userName;
		this.hadoopKerberosParamter = kerberosParameter;
	}

	public HcatalogConnectionConfigration(String hcatalogURL, String hdfsURL, String userName, String database) {
		this.hcatalogURL = hcatalogURL;
		this.userName = userName;
		this.database = database;
	}

	public String getHcatalogURL() {
		return hcatalogURL;
	}

	public String getUserName() {
		return userName;
	}

	public String getDatabase() {
		return database;
	}

	public KerberosParameter getHadoopKerberosParamter() {
		return hadoopKerberosParamter;
	}

	public void setHadoopKerberosParamter(KerberosParameter hadoopKerberosParamter) {
		this.hadoopKerberosParamter = hadoopKerberosParamter;
	}
}
