package com.tibco.bw.sharedresource.sapsaasconnection.design.connection;

import com.tibco.bw.sharedresource.sapsaasconnection.design.section.SchemaSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServiceManager;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SuccessFactors tenant of a SAP SaaS connection, as the designer reaches it: reads the
 * tenant's OData metadata document the way the connection's schema section does.
 */
public class SuccessfactorConnection {

	/**
	 * The $metadata document: the sandbox's with an API key got from the hub, else the tenant
	 * URL's (a module property first) with Basic authentication. Any status but 200 fails.
	 */
	public InputStream fetchMetadataInputStream(SapSaasConnection sapSaasConnection) throws Exception {
		SchemaSection section = new SchemaSection(null);
		boolean sandbox = "Sandbox".equals(sapSaasConnection.getTenantType());
		String urlString;
		if (sandbox) {
			urlString = "https://sandbox.api.sap.com/successfactors/odata/v2/$metadata";
		} else {
			String tenantUrl = section.getModulePropertyValue(sapSaasConnection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL.getName(), false);
			if (tenantUrl == null || "".equals(tenantUrl)) {
				tenantUrl = sapSaasConnection.getTenantUrl();
			}
			urlString = tenantUrl.endsWith("/") ? tenantUrl + "$metadata" : tenantUrl + "/" + "$metadata";
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Accept", "application/xml");
		if (sandbox) {
			ServiceManager serviceManager = new ServiceManager(sapSaasConnection.getProductType(), sapSaasConnection.getHubUserName(),
					section.getDecryptedPassword(sapSaasConnection.getHubPassword()), sapSaasConnection.getHubUrl());
			connection.setRequestProperty("APIKey", serviceManager.getApiKey());
		} else {
			connection.setRequestProperty("Authorization", "Basic " + section.getAuthorizationValue(sapSaasConnection));
		}
		int responseCode = connection.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new Exception("Failed to retrieve metadata, received HTTP Response Code : " + responseCode);
		}
		return connection.getInputStream();
	}
}
