package com.tibco.plugin.hadoop.hdfs;

import com.sun.jersey.api.client.Client;
import com.tibco.livy.operation.kerberos.HDFSKerberosAdapter;
import com.tibco.livy.operation.kerberos.KerberosParameter;
import com.tibco.livy.rest.ResponseErrorFilter;

/**
 * Builds the WebHDFS operations on a Jersey client of their own: an answer of 400 or above becomes
 * a ClientHandlerException ("404#@_#" and the body), and with Kerberos on each request is signed.
 */
public class HDFSOperationFactory {

	public static HDFSOperation getServiceInstance(KerberosParameter kerberosParameter) {
		Client client = Client.create();
		client.addFilter(new ResponseErrorFilter());
		if (kerberosParameter != null && kerberosParameter.isEnableKerberos()) {
			client.addFilter(new HDFSKerberosAdapter(kerberosParameter));
		}
		return new HDFSOperation(client);
	}
}
