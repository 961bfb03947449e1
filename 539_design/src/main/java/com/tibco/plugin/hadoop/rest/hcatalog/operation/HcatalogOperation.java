package com.tibco.plugin.hadoop.rest.hcatalog.operation;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.livy.operation.kerberos.HDFSKerberosAdapter;
import com.tibco.livy.operation.kerberos.KerberosParameter;
import com.tibco.livy.rest.ResponseErrorFilter;
import com.tibco.plugin.hadoop.Utils;
import com.tibco.plugin.hadoop.connection.HcatalogConnectionConfigration;

import javax.ws.rs.core.MediaType;

/**
 * The WebHCat DDL requests (/templeton/v1/ddl/...) of one connection, on a Jersey client that turns
 * an answer of 400 or above into a ClientHandlerException ("404#@_#" and the body) and, when the
 * connection has Kerberos on, signs each request.
 */
public abstract class HcatalogOperation {

	protected final HcatalogConnectionConfigration connection;

	private final Client client;

	protected HcatalogOperation(HcatalogConnectionConfigration connection) {
		this.connection = connection;
		client = Client.create();
		client.addFilter(new ResponseErrorFilter());
		KerberosParameter kerberos = connection.getHadoopKerberosParamter();
		if (kerberos != null && kerberos.isEnableKerberos()) {
			client.addFilter(new HDFSKerberosAdapter(kerberos));
		}
	}

	/** The DDL resource under the server's URL, as the connection's user. */
	protected WebResource ddl() {
		WebResource resource = client.resource(connection.getHcatalogURL()).path("templeton/v1/ddl");
		if (Utils.isNotEmpty(connection.getUserName())) {
			resource = resource.queryParam("user.name", connection.getUserName());
		}
		return resource;
	}

	protected static ClientResponse get(WebResource resource) {
		return resource.accept(MediaType.APPLICATION_JSON_TYPE).get(ClientResponse.class);
	}
}
