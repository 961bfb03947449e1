/*
 * Sets up a SuccessFactors connection and downloads the service's OData $metadata document into
 * the shared connection resource. start() fetches an OAuth access token from SFOAuth first, but
 * only for a Production tenant using OAuth 2.0, and then calls fetchSFMetadata(), which needs that
 * token for its Bearer header. fetchSFMetadata builds the URL with getAbsoluteUri, picks a request
 * header from the tenant and auth type, and copies the response body into a buffer held by the
 * resource. The two static helpers add or strip the "@companyId" part of a tenant user name.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ProductSpecificHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.util.SapSaasConnectionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class SFHandler implements ProductSpecificHandler {

	/**
	 * Owns the OAuth flow for this resource; its token is copied into the resource in start(), and
	 * the Bearer header later reads it back from the resource.
	 */
	private SFOAuth sfOAuth;

	private SapSaasConnectionResource connectionResource;

	public SFHandler(SapSaasConnectionResource connectionResource, SharedResourceContext sharedResourceContext) {
		this.connectionResource = connectionResource;
		this.sfOAuth = new SFOAuth(connectionResource, sharedResourceContext);
	}

	@Override
	public void start() throws Exception {
		// The token must be in place before fetchSFMetadata runs, because the OAuth branch there
		// only reads getAccessToken() and never requests one itself.
		if ((this.connectionResource.getTenantType().equals("Production"))
				&& (this.connectionResource.getAuthType().equals("OAuth 2.0"))) {
			this.connectionResource.setAccessToken(this.sfOAuth.generateAccessToken());
		}
		fetchSFMetadata();
	}

	@Override
	public void stop() throws Exception {
	}
	
	public void fetchSFMetadata() throws Exception {

		ByteArrayOutputStream sfMetadataByteArrayOutputSteam = null;
		InputStream inputStream = null;
		try {
			String absoluteUri = getAbsoluteUri(this.connectionResource);
			URL url = new URL(absoluteUri);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "application/xml");

			// A Sandbox tenant is checked before the auth type, so a sandbox always uses an API
			// key, whatever auth type is set. The key is fetched again from the hub credentials on
			// every call and stored on the resource before it is sent.
			if (this.connectionResource.getTenantType().equals("Sandbox")) {
				String hubUserName = this.connectionResource.getHubUserName();
				String hubPassword = SapSaasConnectionUtil.getDecryptedPassword(this.connectionResource.getHubPassword());
				String apiKey = SapSaasConnectionUtil.fetchApiKey(hubUserName, hubPassword);
				this.connectionResource.setHubApiKey(apiKey);
				connection.setRequestProperty("APIKey", this.connectionResource.getHubApiKey());
			} else if (this.connectionResource.getAuthType().equals("Basic Authentication")) {
				connection.setRequestProperty("Authorization",
						new StringBuilder().append("Basic ").append(SapSaasConnectionUtil.getAuthorizationValue(connectionResource))
								.toString());
			} else if (this.connectionResource.getAuthType().equals("OAuth 2.0")) {
				connection.setRequestProperty("Authorization",
						new StringBuilder().append("Bearer ").append(this.connectionResource.getAccessToken()).toString());
			} else if (!(this.connectionResource.getAuthType().equals("SSL"))) {
				// SSL authentication sets no request header
			}
			connection.connect();

			// The status is checked before getInputStream so that a failed request does not reach
			// the copy loop.
			SapSaasConnectionUtil.checkStatus(connection);

			inputStream = connection.getInputStream();
			sfMetadataByteArrayOutputSteam = new ByteArrayOutputStream();
			// The buffer is stored on the resource before it is filled. Closing a
			// ByteArrayOutputStream has no effect, so the finally block leaves its contents
			// readable through the resource.
			this.connectionResource.setSfMetadataByteArrayOutputSteam(sfMetadataByteArrayOutputSteam);
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 only at end of stream, so a zero-length read keeps the loop going
			// rather than ending it.
			while ((len = inputStream.read(buffer)) > -1) {
				sfMetadataByteArrayOutputSteam.write(buffer, 0, len);
			}
			sfMetadataByteArrayOutputSteam.flush();
			
		} catch (MalformedURLException e) {
			// Each failure is thrown again as a plain Exception that carries only the original
			// message.
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (sfMetadataByteArrayOutputSteam != null) {
				sfMetadataByteArrayOutputSteam.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	public String getAbsoluteUri(SapSaasConnectionResource connectionResource) {
		String absoluteUri;
		// "Sandbox".equals tolerates a null tenant type, but the later branches call
		// getTenantUrl().endsWith, so a non-sandbox resource needs a non-null tenant URL.
		if (("Sandbox".equals(connectionResource.getTenantType()))) {
			absoluteUri = "https://sandbox.api.sap.com/" + "successfactors" + "/" + "odata" + "/" + "v2" + "/"
					+ "$metadata";
		} else if (connectionResource.getTenantUrl().endsWith("/")) {
			absoluteUri = new StringBuilder().append(connectionResource.getTenantUrl()).append("$metadata").toString();
		} else {
			absoluteUri = new StringBuilder().append(connectionResource.getTenantUrl()).append("/").append("$metadata")
					.toString();
		}
		return absoluteUri;
	}

	public SFOAuth getSfOAuth() {
		return this.sfOAuth;
	}

	public void setSfOAuth(SFOAuth sfOAuth) {
		this.sfOAuth = sfOAuth;
	}

	public SapSaasConnectionResource getConnectionResource() {
		return this.connectionResource;
	}

	public void setConnectionResource(SapSaasConnectionResource connectionResource) {
		this.connectionResource = connectionResource;
	}

	/**
	 * Keeps the text before the first "@", so "jdoe@ACME" gives "jdoe", and a name without "@" is
	 * returned unchanged. A null name throws NullPointerException.
	 */
	public static String getTenantUserWithoutCompanyId(String tenantUser) {
		if (tenantUser.contains("@"))
			tenantUser = tenantUser.substring(0, tenantUser.indexOf("@"));
		return tenantUser;
	}

	/**
	 * A name that already contains "@" is returned as it is. Otherwise the company id is appended,
	 * so "jdoe" with "ACME" gives "jdoe@ACME".
	 */
	public static String getTenantUserWithCompanyId(String tenantUser, String companyId) {
		if (tenantUser.contains("@"))
			return tenantUser;
		return new StringBuilder().append(tenantUser).append("@").append(companyId).toString();
	}

}
