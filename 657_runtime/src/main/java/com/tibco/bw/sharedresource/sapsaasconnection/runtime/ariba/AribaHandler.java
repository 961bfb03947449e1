/*
 * Supplies the SAP Ariba start and stop behaviour for a connection resource. start calls
 * requestAccessToken only for an OAuth 2.0 test/production tenant, then installs a fixed thread
 * pool sized by the resource's thread count. stop shuts that pool down. Static helpers build the
 * metadata URI from the tenant URL and add or strip the "@companyId" suffix on tenant user names.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ProductSpecificHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionThreadFactory;

import java.util.concurrent.Executors;

public class AribaHandler implements ProductSpecificHandler {

	private AribaOAuth aribaOAuth;
	private SapSaasConnectionResource connectionResource;

	/**
	 * The OAuth helper is created here with the same resource and context.
	 */
	public AribaHandler(SapSaasConnectionResource connectionResource, SharedResourceContext context) {
		this.connectionResource = connectionResource;
		aribaOAuth = new AribaOAuth(this.connectionResource, context);
	}

	@Override
	public void start() throws Exception {
		// Tenant type is compared case-insensitively here, but the auth type must equal "OAuth
		// 2.0" exactly.
		if (connectionResource.getTenantType() != null &&
				connectionResource.getTenantType().toLowerCase().equals("test/production") &&
				(connectionResource.getAuthType() != null &&
				connectionResource.getAuthType().equals("OAuth 2.0"))
				) {
			requestAccessToken(true);
		}
		SapSaasConnectionThreadFactory threadFactory = new SapSaasConnectionThreadFactory();
		// Pool size comes from the resource's thread count, and threads are made by the
		// connection's own thread factory.
		connectionResource.setThreadPool(Executors.newFixedThreadPool(connectionResource.getThreadNum(), threadFactory));
	}

	@Override
	public void stop() throws Exception {
		if (connectionResource.getThreadPool() != null) {
			// shutdown lets queued tasks finish but accepts no new ones; a handler never started
			// has no pool, so nothing happens.
			connectionResource.getThreadPool().shutdown();
		}
	}

	/**
	 * Sandbox URLs get "$metadata" appended as is; others gain a slash first if missing, so
	 * ".../api" becomes ".../api/$metadata".
	 */
	public String getAbsoluteUri(SapSaasConnectionResource sapSaasConnectionResource) {

		String absoluteUri = "";

		if ("Sandbox".equals(sapSaasConnectionResource.getTenantType())) {
			absoluteUri = sapSaasConnectionResource.getTenantUrl() + "$metadata";
		} else if (sapSaasConnectionResource.getTenantUrl().endsWith("/")) {
			absoluteUri = sapSaasConnectionResource.getTenantUrl() + "$metadata";
		} else {
			absoluteUri = sapSaasConnectionResource.getTenantUrl() + "/" + "$metadata";
		}

		return absoluteUri;
	}

	public void requestAccessToken(boolean isFetchToken) throws Exception {

	}

	public AribaOAuth getaribaOAuth() {
		return aribaOAuth;
	}

	public void setaribaOAuth(AribaOAuth aribaOAuth) {
		this.aribaOAuth = aribaOAuth;
	}

	public SapSaasConnectionResource getConnectionResource() {
		return connectionResource;
	}

	public void setConnectionResource(SapSaasConnectionResource connectionResource) {
		this.connectionResource = connectionResource;
	}

	/**
	 * Cuts at the first '@': "user@C1" gives "user"; a name without '@' comes back unchanged.
	 */
	public static String getTenantUserWithoutCompanyId(String tenantUser) {
		if (tenantUser.contains("@")) {
			tenantUser = tenantUser.substring(0, tenantUser.indexOf("@"));
		}
		return tenantUser;
	}

	/**
	 * "user" with "C1" gives "user@C1"; a name already containing '@' is returned as is, even if
	 * its company id differs.
	 */
	public static String getTenantUserWithCompanyId(String tenantUser, String companyId) {
		if (tenantUser.contains("@")) {
			return tenantUser;
		}
		return tenantUser + "@" + companyId;
	}
}
