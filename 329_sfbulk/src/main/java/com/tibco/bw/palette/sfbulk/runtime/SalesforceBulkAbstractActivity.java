/*
 * Base for asynchronous bulk activities: it resolves and loads the service WSDL at init and offers
 * helpers for SSL settings, external sessions and fault reporting. Subclasses supply
 * getConnectionResource, which init and the SSL helpers call repeatedly. Because init rejects a
 * null result, the later helpers assume a connection is present. The opened WSDL stream is
 * registered with ServiceHolder under the module name.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.sfbulk.util.ActivityConfigContextHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ResourceAccessException;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.SSLContext;

import org.genxdm.ProcessingContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public abstract class SalesforceBulkAbstractActivity<N> extends
		AsyncActivity<N> {

	/**
	 * Set by init, first from the module's resources and otherwise from the bundle that registers
	 * SalesforceConnectionResource.
	 */
	protected URL wsdlUrl;
	

	/**
	 * If the WSDL is found in neither place, init throws an ActivityLifecycleFault from inside the
	 * try. Because it is not one of the caught types, it propagates with its own message.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		if (getConnectionResource() == null) {
			throw new ActivityLifecycleFault(
					"Init activity failed. Connection resource not found. It is required to get wsdl path");
		} else {
			String wsdlPath = getConnectionResource().getWsdlFilePath();
			ModuleResource<N> mr = activityContext.getModuleResource();
			try {
				wsdlUrl = mr.getResourceURL(wsdlPath);
				if (null == wsdlUrl) {
					// Fall back to the bundle that provides the connection resource
					ServiceReference<?> ref = getBundleContext().getServiceReference(SalesforceConnectionResource.class.getName());
					// getServiceReference yields null when no such service is registered, and
					// ref.getBundle() would then throw a NullPointerException, which is not among
					// the caught types.
					Bundle srBundle = getBundleContext().getBundle(ref.getBundle().getBundleId());
					wsdlUrl = srBundle.getResource(wsdlPath);
					if (null == wsdlUrl) {
						throw new ActivityLifecycleFault(
								"The wsdl path provided is invalid");
					}
				}
				// The stream is not closed here; it is passed as is to ServiceHolder.putService.
				InputStream inputStream = wsdlUrl.openStream();
				ServiceHolder.putService(activityContext.getModuleName(), inputStream);
			} catch (ResourceAccessException e) {
				// Both failure types become the same lifecycle fault text, with the cause's
				// message appended.
				throw new ActivityLifecycleFault("init wsdl service failed due to: " + e.getMessage());
			} catch (IOException e) {
				throw new ActivityLifecycleFault("init wsdl service failed due to: " + e.getMessage());
			}
		}

	}

	protected abstract SalesforceConnectionResource getConnectionResource();
	

	
	/**
	 * Boolean.valueOf is true only for "true" in any letter case. A missing value or one such as
	 * "yes" therefore returns null, and no external session is built. When the flag is true,
	 * serverUrl and sessionId are copied as read, even if they are null.
	 */
	protected SalesforceSession getExternalSession(final N activityInputData, final ProcessingContext<N> pc) {
		
		final boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(activityInputData, pc, "externalSessionIdUsed"));
		String externalSessionId = null;
		String externalServerUrl = null;
		if (externalSessionIdUsed) {
			// Use external session id and server url if the
			// external session is used.
			externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(activityInputData, pc, "serverUrl");
			externalSessionId = ActivityConfigContextHelper.getModelParameterInput(activityInputData, pc, "sessionId");

			SalesforceSession external = new SalesforceSession();
			external.setExternalSession(true);
			external.setServerUrl(externalServerUrl );
			external.setSessionId(externalSessionId);
			return external;
		}
		return null;
	}
	
	/**
	 * Returns null unless SSL is enabled, an SSL client is referenced and that client yields an
	 * identity trust; in that case the SSLContext comes from the trust.
	 */
	protected SSLContext getSSLContext() {

		IdentityTrust idTrust = null;

		if (getConnectionResource().isSslEnabled()) {
			ResourceReference sslClientRef = getConnectionResource()
					.getSslClient();
			if (sslClientRef != null) {
				SSLClientResource sslClient = (SSLClientResource) sslClientRef
						.getResource();
				idTrust = sslClient.getIdentityTrust();
			}
		}
		SSLContext sslContext = null;
		if (idTrust != null) {
			sslContext = idTrust.getSSLContext();
		}
		return sslContext;
	}
	
	/**
	 * Returns false when SSL is off or no SSL client is referenced; otherwise the client's
	 * mutual-authentication flag decides.
	 */
	protected boolean isMutualAuth() {

		if (getConnectionResource().isSslEnabled()) {
			ResourceReference sslClientRef = getConnectionResource()
					.getSslClient();
			if (null != sslClientRef) {
				SSLClientResource sslClient = (SSLClientResource) sslClientRef
						.getResource();
				return sslClient.getEnableMutualAuthentication();
			}
		}
		return false;
	}
	
	/**
	 * Uses the runtime class, so a subclass gets the context of the bundle that contains the
	 * subclass.
	 */
	protected BundleContext getBundleContext() {
		return FrameworkUtil.getBundle(this.getClass()).getBundleContext();
	}
	
	protected ProcessingContext<N> getProcessingContext() {
		return this.activityContext.getXMLProcessingContext();
	}

	/**
	 * Calls buildFault with pc before setReady, so the notifier receives the fault only after it
	 * has been built.
	 */
	protected void buildFault(ActivityFault fault,
			ProcessingContext<N> pc, AsyncActivityCompletionNotifier notifier) {
		fault.buildFault(pc);
		notifier.setReady(fault);
	}

	
}
