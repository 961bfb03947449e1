/*
 * Kerberos request filter whose "SparkClient" login name also selects the HDFS password property
 * under password login.
 */
package com.tibco.livy.operation.kerberos;

public class SparkKerberosAdapter extends KerberosAdaptor {

	public SparkKerberosAdapter(KerberosParameter kerberosParameter) {
		super(kerberosParameter);
	}

	@Override
	public String getKerberosClientName() {
		return "SparkClient";
	}
}
