/*
 * Kerberos request filter that logs in under the JAAS entry name "SparkClient", the same name
 * SparkKerberosAdapter uses.
 */
package com.tibco.livy.operation.kerberos;

public class HDFSKerberosAdapter extends KerberosAdaptor {

	public HDFSKerberosAdapter(KerberosParameter kerberosParameter) {
		super(kerberosParameter);
	}
	
	@Override
	public String getKerberosClientName() {
		return "SparkClient";
	}

}
