/*
 * Base for asynchronous Salesforce bulk activities: it loads the WSDL during init, obtains a
 * Salesforce session, writes job details into the output tree, and reads SSL settings. init
 * resolves the connection resource's WSDL path first against the module and then against the
 * bundle that registered the connection resource service, and registers the opened stream with
 * ServiceHolder under the module name. getSession either takes the session supplied in the
 * activity input (through getExternalSession) or logs in with the connection resource. Subclasses
 * supply getConnectionResource, which init, getSSLContext and isMutualAuth all call again each
 * time.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.sfbulk2.SfbulkMessageBundle;
import com.tibco.bw.palette.sfbulk2.fault.SfbulkLoginFault;
import com.tibco.bw.palette.sfbulk2.requests.JobInfo;
import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;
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
import java.util.Calendar;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * SfbulkAbstractActivity holds the generic methods and code required and which
 * are common Bulk operations
 */
public abstract class SfbulkAbstractActivity<N,A> extends AsyncActivity<N> {

	/**
	 * Set only by init, from the module or the fallback bundle; it stays null until init has run.
	 */
	protected URL wsdlUrl;

	/**
	 * Must return a non-null resource for init; the SSL helpers below dereference the result
	 * without a null check.
	 */
	protected abstract SalesforceConnectionResource getConnectionResource();

	/**
	 * Initializes the activity and registers the WSDL service read from the
	 * connection resource's wsdl path
	 * 
	 * @throws ActivityLifecycleFault
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();

		// Checking if connection resource is there
		if (null == getConnectionResource()) {
			throw new ActivityLifecycleFault(
					"Init activity failed. Connection resource not found. It is required to get wsdl path");
		}

		// The same relative path is tried in both places below, so it must be valid in at least
		// one of them or init fails.
		String wsdlPath = getConnectionResource().getWsdlFilePath();

		ModuleResource<N> mr = activityContext.getModuleResource();
		try {
			// The module's own resources take priority; the bundle lookup runs only when this
			// returns null.
			wsdlUrl = mr.getResourceURL(wsdlPath);
			if (wsdlUrl == null) {
				// Fall back to the bundle providing the connection resource
				ServiceReference<?> ref = getBundleContext().getServiceReference(
						SalesforceConnectionResource.class.getName());
				// The bundle is looked up by the id of the bundle that registered the connection
				// resource service, so the fallback path resolves inside that bundle rather than
				// this activity's bundle.
				Bundle srBundle = getBundleContext().getBundle(
						ref.getBundle().getBundleId());

				wsdlUrl = srBundle.getResource(wsdlPath);

				if (wsdlUrl == null) {
					
					throw new ActivityLifecycleFault("The wsdl path provided is invalid");
				}
			}
			// The open stream is passed to ServiceHolder under the module name; nothing here reads
			// or closes it.
			InputStream inputStream = wsdlUrl.openStream();
			ServiceHolder.putService(activityContext.getModuleName(),inputStream);

		} catch (ResourceAccessException e) {
			// Both failure kinds become a lifecycle fault carrying only the message text; the
			// original exception is not attached.
			throw new ActivityLifecycleFault("init wsdl service failed due to: "
					+ e.getMessage());
		} catch (IOException e) {
			throw new ActivityLifecycleFault("init wsdl service failed due to: "
					+ e.getMessage());
		}
	}

	/**
	 * Method to get session information from ExternalSessionID Provider Or
	 * creates new Login Instance
	 * 
	 * @param externalSessionIdUsed
	 * @param node
	 * @param context
	 * @param salesforceConnectionResource
	 * @param currentProjectName
	 * @param serverUrl
	 * @param password
	 * @param userName
	 * @return SalesforceSession
	 * @throws SfbulkLoginFault
	 */
	protected SalesforceSession getSession(boolean externalSessionIdUsed,
			N node, ProcessingContext<N> context,
			SalesforceConnectionResource salesforceConnectionResource,
			String currentProjectName, String serverUrl, String password,
			String userName) throws SfbulkLoginFault {
		String externalSessionId = null;
		String externalServerUrl = null;
		SalesforceSession session = null;

		// getExternalSession checks the flag again from the input node, so if this argument is
		// true but the input's flag is not "true", it returns null and the fault below is raised.
		if (externalSessionIdUsed) {
			// get external session Id
			session = getExternalSession(node, context);
			if (session != null) {
				externalServerUrl = session.getServerUrl();
				// The session id is a credential, so only its presence is logged.
				externalSessionId = session.getSessionId() == null ? null : "********";
			}
			LoggerUtil.logDebugMessage(activityLogger,
					SfbulkMessageBundle.EXTERNAL_SESSION_DETAILS,new String[]{externalServerUrl,externalSessionId});

			// Checking if external session Id is not null
			if (session == null || session.isEmpty()) {
				// A session that is null or reports isEmpty is rejected, so an external session
				// never falls through to the login step.
				throw new SfbulkLoginFault(
						this.activityContext,
						"TIBCO-BW-PALETTE-Sfbulk-200004",
						ErrorCode.EXTERNAL_SESSION_DETAILS_NOT_PROVIDED
								.getErrorMsg(), new String[] { "" },
						SfbulkMessageBundle.EXTERNAL_SESSION_NULL);
			}
			activityLogger.debug(
					SfbulkMessageBundle.COMMON_DEBUG_CODE,
					new String[] { "External session obtained"});
		}
	
		// Validating connection
		if (!externalSessionIdUsed && salesforceConnectionResource == null) {
			// The connection resource is required only for the login path; with an external
			// session it may be null.
			LoggerUtil
					.logErrorMessage(
							activityLogger,
							SfbulkMessageBundle.ERROR_OCCURRED,
							new String[]{"connectionNotConfigured","Salesforce Connection Resource not configured"});
			throw new SfbulkLoginFault(
					this.activityContext,
					"TIBCO-BW-PALETTE-Sfbulk-200005",
					ErrorCode.CONNECTION_NOT_CONFIGURED.getErrorMsg(),
					new String[] { "" },
					SfbulkMessageBundle.CONNECTION_NOT_CONFIGURED);
		}

		// Reached with a null session only when no external session is used, because the external
		// branch has already thrown or returned a non-empty session. Login takes its server URL
		// from the connection resource, not from the serverUrl argument.
		if (session == null || session.isEmpty()) {
			Login login = Login.getInstance(this.activityContext,
					currentProjectName,
					salesforceConnectionResource.getServerURL(),
					salesforceConnectionResource);
			try {

				session = login.getSession(false, true, activityLogger,
						salesforceConnectionResource);
			} catch (SalesforceLoginException e) {
				// A login failure becomes fault 200006, with the exception's error message as the
				// single message argument.
				throw new SfbulkLoginFault(
						this.activityContext,
						"TIBCO-BW-PALETTE-Sfbulk-200006",
						ErrorCode.LOGIN_EXCEPTION.getErrorMsg(),
						new String[] { e.getErrorMessage() },
						SfbulkMessageBundle.LOGIN_EXCEPTION);
			}
		}
		return session;
	}

	/**
	 * Method to set refresh session object
	 * 
	 * @param externalSessionIdUsed
	 * @param serverUrl
	 * @param password
	 * @param userName
	 * @param currentProjectName
	 * @param salesforceConnection
	 * @return RefreshSession
	 */
	protected RefreshSession getRefreshSession(boolean externalSessionIdUsed,
			String serverUrl, String password, String userName,
			String currentProjectName,
			SalesforceConnectionResource salesforceConnection) {
		// Copies the arguments into the public fields one by one; only sessionTimeout comes from
		// the connection, so salesforceConnection must be non-null.
		RefreshSession refresh = new RefreshSession();
		refresh.isExternalSession = externalSessionIdUsed;
		refresh.loginUrl = serverUrl;
		refresh.password = password;
		refresh.username = userName;
		refresh.projectName = currentProjectName;
		refresh.sessionTimeout = salesforceConnection
				.getSessionTimeout();
		return refresh;
	}

	/**
	 * Method to get external session from input parameters provided by user
	 * 
	 * @param node
	 * @param context
	 * @return Salesforce Session
	 */
	protected SalesforceSession getExternalSession(N node,
			ProcessingContext<N> context) {

		// Boolean.valueOf gives true only for "true" in any letter case. For example "TRUE" gives
		// true, while "yes", "1" or a missing value (null) gives false and the method returns
		// null.
		boolean externalSessionIdUsed = Boolean
				.valueOf(ActivityConfigContextHelper.getModelParameterInput(
						node, context,
						"externalSessionIdUsed"));
		String externalSessionId = null;
		String externalServerUrl = null;

		if (externalSessionIdUsed) {
			// get external session Id

			externalServerUrl = ActivityConfigContextHelper
					.getModelParameterInput(node, context,
							"serverUrl");

			externalSessionId = ActivityConfigContextHelper
					.getModelParameterInput(node, context,
							"sessionId");

			// The session is built even when serverUrl or sessionId is null; callers decide
			// whether it is usable through isEmpty.
			SalesforceSession external = new SalesforceSession();
			external.setExternalSession(true);
			external.setServerUrl(externalServerUrl);
			external.setSessionId(externalSessionId);
			return external;
		}
		return null;
	}

	/**
	 * This method is used to append a result/jobInfo element built from the
	 * jobInfo object to the output node
	 * @param output - node the result element is appended to
	 * @param pcx - processing context
	 * @param jobInfo - jobinfo object
	 * @param isCheckStatus - check if the response is for checkStatus operation
	 */
	protected void buildStructuredOutputJobInfo(final N output, final ProcessingContext<N> pcx, final JobInfo jobInfo,
			final boolean isCheckStatus) {
		
		final MutableModel<N> model = pcx.getMutableContext().getModel();

		final TypedContext<N, A> tc = pcx.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();

		N childNode = null;
		N valueNode = null;
		A atom = null;

		// Elements use an empty namespace and prefix. Children are appended in code order, which
		// fixes their order under jobInfo in the output.
		final NodeFactory<N> factory = model.getFactory(output);
		final N resultEl = factory.createElement("", "result", "");
		model.appendChild(output, resultEl);

		final N jobEl = factory.createElement("", "jobInfo", "");
		model.appendChild(resultEl, jobEl);

		childNode = factory.createElement("", "apiVersion", "");
		// Each text field follows the same pattern: create the element, put the getter's string in
		// as its text, then append it to jobInfo.
		valueNode = factory.createText(jobInfo.getApiVersion());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);
		
		childNode = factory.createElement("", "columnDelimiter", "");
		valueNode = factory.createText(jobInfo.getColumnDelimiter());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "concurrencyMode", "");
		valueNode = factory.createText(jobInfo.getConcurrencyMode());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "contentType", "");
		valueNode = factory.createText(jobInfo.getContentType());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "contentUrl", "");
		valueNode = factory.createText(jobInfo.getContentUrl());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "createdById", "");
		valueNode = factory.createText(jobInfo.getCreatedById());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		// The calendar reads fields in UTC, matching the zero zone offset; the same instance is
		// reused for systemModstamp.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		childNode = factory.createElement("", "createdDate", "");
		cal.setTime(jobInfo.getCreatedDate());
		// Calendar.MONTH counts from zero, so one is added. For example, a March date reads 2 and
		// becomes 3. The fields are then passed to createDateTime with a null fractional second.
		atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), 
									     cal.get(Calendar.MONTH) + 1,
									     cal.get(Calendar.DATE), 
									     cal.get(Calendar.HOUR_OF_DAY),
									     cal.get(Calendar.MINUTE), 
									     cal.get(Calendar.SECOND),
									     cal.get(Calendar.MILLISECOND), 
									     null, 
									     0);
		// The text is the atom's canonical lexical form rather than Date.toString, so the date is
		// written in XML dateTime syntax.
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "externalIdFieldName", "");
		valueNode = factory.createText(jobInfo.getExternalIdFieldName());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "id", "");
		valueNode = factory.createText(jobInfo.getId());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "jobType", "");
		valueNode = factory.createText(jobInfo.getJobType());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "lineEnding", "");
		valueNode = factory.createText(jobInfo.getLineEnding());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "object", "");
		valueNode = factory.createText(jobInfo.getObject());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "operation", "");
		valueNode = factory.createText(jobInfo.getOperation());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "state", "");
		valueNode = factory.createText(jobInfo.getState());
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		childNode = factory.createElement("", "systemModstamp", "");
		// Reuses the UTC calendar from createdDate. setTime replaces every field, so nothing
		// carries over, but a null modstamp makes setTime throw.
		cal.setTime(jobInfo.getSystemModstamp());
		atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), 
									     cal.get(Calendar.MONTH) + 1, 
									     cal.get(Calendar.DATE),
									     cal.get(Calendar.HOUR_OF_DAY), 
									     cal.get(Calendar.MINUTE), 
									     cal.get(Calendar.SECOND),
									     cal.get(Calendar.MILLISECOND),
										 null, 
										 0);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(childNode, valueNode);
		model.appendChild(jobEl, childNode);

		// The counters, timings and errorMessage are added only for check status responses; other
		// callers get only the base job fields.
		if (isCheckStatus) {

			childNode = factory.createElement("", "numberRecordsProcessed", "");
			// Numbers go through typed atoms and their canonical form, so a count of 1500 is
			// written as "1500". retries uses an int atom and the others use long atoms.
			atom = atomBridge.createLong(jobInfo.getNumberRecordsProcessed());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "retries", "");
			atom = atomBridge.createInt(jobInfo.getRetries());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "totalProcessingTime", "");
			atom = atomBridge.createLong(jobInfo.getTotalProcessingTime());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "apexProcessingTime", "");
			atom = atomBridge.createLong(jobInfo.getApexProcessingTime());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "apiActiveProcessingTime", "");
			atom = atomBridge.createLong(jobInfo.getApiActiveProcessingTime());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "numberRecordsFailed", "");
			atom = atomBridge.createLong(jobInfo.getNumberRecordsFailed());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);

			childNode = factory.createElement("", "errorMessage", "");
			valueNode = factory.createText(jobInfo.getErrorMessage());
			model.appendChild(childNode, valueNode);
			model.appendChild(jobEl, childNode);
		}
		}

	/**
	 * Returns null when SSL is disabled, when no SSL client is referenced, or when the client has
	 * no identity trust. Otherwise it returns the SSLContext built from that identity trust.
	 */
	protected SSLContext getSSLContext() {
		IdentityTrust idTrust = null;
		if (getConnectionResource().isSslEnabled()) {
			ResourceReference sslClientRef = getConnectionResource()
					.getSslClient();
			if (sslClientRef != null) {
				// The referenced resource is cast to SSLClientResource, so the reference must
				// point at an SSL client resource.
				SSLClientResource sslClient = (SSLClientResource) sslClientRef
						.getResource();
				idTrust = sslClient.getIdentityTrust();
			}
		}
		if (idTrust != null) {
			return idTrust.getSSLContext();
		}
		return null;

	}

	/**
	 * Mutual authentication counts only when SSL is enabled and an SSL client is referenced; in
	 * every other case the answer is false.
	 */
	protected boolean isMutualAuth() {
		 if (getConnectionResource().isSslEnabled()) {
			ResourceReference sslClientRef = getConnectionResource()
					.getSslClient();
			if(sslClientRef != null) {
				SSLClientResource sslClient = (SSLClientResource) sslClientRef
				.getResource();
				return sslClient.getEnableMutualAuthentication();
			}
		}
		return false;
	}
	/**
	 * getClass is the runtime subclass, so this returns the context of the bundle holding the
	 * concrete activity class.
	 */
	protected BundleContext getBundleContext() {
		return FrameworkUtil
				.getBundle(this.getClass()).getBundleContext();
	}

	/**
	 * The XML processing context is cast unchecked to the activity's node type N.
	 */
	@SuppressWarnings("unchecked")
	protected ProcessingContext<N> getProcessingContext()
	  {
	    return this.activityContext.getXMLProcessingContext();
	  }
	
	/**
	 * The fault content is built with the processing context first, then handed to the notifier.
	 * This completes the asynchronous call as a failure rather than with output.
	 */
	protected void buildFault(ActivityFault fault, ProcessingContext<N> context, AsyncActivityCompletionNotifier notifier) {
		fault.buildFault(context);
		notifier.setReady(fault);
	}
	
}
