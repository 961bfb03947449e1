package com.tibco.bw.sharedresource.kafka.design.utils;

import com.tibco.bw.sharedresource.kafka.model.helper.Messages;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

//Utility class for schema registry related utils
public class SchemaRegistryUtil {
	
	/**
	 * Function testSchemaRegistryConnection tests the schema registry connection for a schema registry
	 * URL can be multiple schema registry urls for TSR - separated by pipe
	 * and multiple schema registry urls for Confluent - separated by comma
	 * @return true if connection is successful and false otherwise
	 */
	public boolean testSchemaRegistryConnection(String schemaRegistryVendor, String schemaRegistryURL, String schemaRegistryUsername, String schemaRegistryPassword, boolean isSSL, SSLContext sslCtx, HostnameVerifier hostnameVerifier) throws Exception  {
		RestClient rest = new RestClient();
		String subjectEndpoint = "subjects";
		// TIBCO registries are queried at schema/v1/subjects, all others at subjects. This check
		// uses a case-sensitive equals against the Messages constant.
		if (schemaRegistryVendor.equals(Messages.TIBCO_Schema_Registry)) {
			subjectEndpoint = "schema/v1/subjects";
		}

		// Only the end of the whole string gets a slash; sendGET adds one to each separate URL
		// anyway.
		if ( !schemaRegistryURL.endsWith("/") )
			schemaRegistryURL = schemaRegistryURL + "/";
		
		String subjects = null;
		SSLSocketFactory socketFactory = null;
		// Whether SSL is used depends only on sslCtx. With a null context an https URL fails in
		// RestClient with code 302.
		socketFactory = (sslCtx != null )? sslCtx.getSocketFactory() : null;
		
		subjects = rest.sendGET(schemaRegistryURL, subjectEndpoint, socketFactory, schemaRegistryUsername, schemaRegistryPassword, hostnameVerifier, schemaRegistryVendor);
		System.out.println("Subjects - "+subjects);

		//connection success
		if (subjects != null &&  subjects.length() > 0)
			return true;
		else
			return false;
	}
}
