/*
 * Runs the OAuth side of an OERP connection resource's lifecycle. On start it requests a token
 * when the auth type is "OAuth 2.0" and installs a fixed thread pool on the resource, and on stop
 * it shuts that pool down. Token requests are delegated to an OERPOAuth instance, and the token
 * and the time it was fetched are written back onto the resource for other code to read.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime.oauth;

import com.tibco.bw.sharedresource.oerpconnection.runtime.OAuthSpecificHandler;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionThreadFactory;
import com.tibco.bw.sharedresource.oerpconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OERPOAuthHandler implements OAuthSpecificHandler , OERPConstants,OERPConnectionConstants
{

	private OERPOAuth			oerpoAuth;
	private OERPConnectionResource	connectionResource;
	private SharedResourceContext	sharedResourceContext;

	public OERPOAuthHandler(OERPConnectionResource oerpConnectionResource,
			SharedResourceContext sharedResourceContext)
	{
		this.connectionResource = oerpConnectionResource;
		this.sharedResourceContext = sharedResourceContext;
		oerpoAuth = new OERPOAuth(oerpConnectionResource, sharedResourceContext);
	}

	public OERPOAuthHandler(OERPConnectionResource oerpConnectionResource)
	{
		this.connectionResource = oerpConnectionResource;
		// This constructor takes the context from the resource itself, so start writes the same
		// context back.
		this.sharedResourceContext = connectionResource.getSharedResourceContext();
		oerpoAuth = new OERPOAuth(oerpConnectionResource, sharedResourceContext);
	}

	@Override
	public void start()
	{

		// Pushes the handler's context onto the resource before the token request and pool
		// creation, both of which run against the resource.
		connectionResource.setSharedResourceContext(sharedResourceContext);

		if (connectionResource.getAuthType() != null)
		{
			// Uses an exact, case-sensitive match. Any other auth type, or none, skips the token
			// request, and the pool is still created.
			if (connectionResource.getAuthType().equals("OAuth 2.0"))
			{
				requestAccessToken(connectionResource);
			}

		}

		OERPConnectionThreadFactory threadFactory = new OERPConnectionThreadFactory();

		// Pool size comes from the resource's getThreadNum, and threads are created by
		// OERPConnectionThreadFactory.
		connectionResource.setThreadPool(Executors.newFixedThreadPool(
				(connectionResource.getThreadNum().intValue()), threadFactory));

	}

	public void requestAccessToken(OERPConnectionResource oerpConnectionResource)
	{

		oerpoAuth.requestAccessToken(oerpConnectionResource);
		// Measured in epoch seconds after the request returns. It is recorded even when the
		// request failed and the previous token was kept.
		long tokenStartTime = System.currentTimeMillis() / 1000;
		
		oerpConnectionResource.setTokenStartTime(tokenStartTime);
		// Reads the token the OERPOAuth instance now holds, whether new or previous, and copies it
		// onto the resource.
		String tokenRequest = oerpoAuth.getAccessToken();
		oerpConnectionResource.setAccessToken(tokenRequest);
	}

	@Override
	public void stop()
	{
		connectionResource.getThreadPool().shutdown();
		try
		{
			// Shutdown happens in two phases: wait up to 60 seconds for running tasks, then
			// interrupt them and wait another 60 seconds. If tasks still remain after that, only a
			// warning is logged, so stop can block for about 120 seconds.
			boolean terminated = connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS);
			if (!terminated)
			{
				connectionResource.getThreadPool().shutdownNow();
				terminated = connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS);
				if (!terminated)
				{
					if (sharedResourceContext.getSharedResourceLogger().isWarnEnabled())
					{
					sharedResourceContext.getSharedResourceLogger().warn(RuntimeMessageBundle.OFCAS_THREAD_SHUTDOWN_OAUTH, sharedResourceContext.getSharedResourceName());
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isWarnEnabled())
			{
		        sharedResourceContext.getSharedResourceLogger().warn(RuntimeMessageBundle.OFCAS_SR_THREAD_SHUTDOWN_WARN, sharedResourceContext.getSharedResourceName());
			}
			connectionResource.getThreadPool().shutdownNow();
			// Restores the interrupt flag cleared by awaitTermination so callers up the stack can
			// still see the interruption.
			Thread.currentThread().interrupt();
			
		}

	}

}
