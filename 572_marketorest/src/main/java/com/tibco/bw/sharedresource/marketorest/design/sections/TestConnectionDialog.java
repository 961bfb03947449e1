/*
 * Checks a Marketo connection's settings in a modal progress dialog. The constructor runs the
 * check at once on a forked thread and returns when it ends, leaving the outcome in errorInfo or
 * successfulInfo. run calls fetchMarketoLeadMetadata, which validates the four settings, checks
 * that the identity URL matches the endpoint, applies any HTTP proxy and then has the REST client
 * test the connection.
 */
package com.tibco.bw.sharedresource.marketorest.design.sections;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.marketorest.client.MarketoRESTClient;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.sharedresource.marketorest.util.MarketoHttpProxy;
import com.tibco.bw.sharedresource.marketorest.util.MarketoHttpProxyUtil;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class TestConnectionDialog extends ProgressMonitorDialog implements
		IRunnableWithProgress {
	
	private MarketoRest connection;
	private MarketoRESTClient requestHandler;
	private String errorInfo;
	private final String leadRecordFileName = "LeadRecord.csv";
	private final String LEAD_RECORD = "LeadRecord";

	private String successfulInfo;
	AbstractBWSharedResourceSection marketoConnectionResource;
	
	
	/**
	 * @return the successfulInfo
	 */
	public String getSuccessfulInfo() {
		return successfulInfo;
	}

	/**
	 * @param susccessfulInfo the successfulInfo to set
	 */
	public void setSuccessfulInfo(String susccessfulInfo) {
		this.successfulInfo = susccessfulInfo;
	}

	/**
	 * @return the errorInfo
	 */
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * @param errorInfo the errorInfo to set
	 */
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}


	public TestConnectionDialog(AbstractBWSharedResourceSection marketoConnectionResource, Shell parent, MarketoRest connection) {
		super(parent);
		this.marketoConnectionResource = marketoConnectionResource;
		this.errorInfo = null;
		
		this.connection = connection;
		this.requestHandler = new MarketoRESTClient();

		try {
			// Blocks until run finishes; exceptions escaping the dialog are only printed.
			this.run(true, true, this);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	

	}

	@Override
	public void run(IProgressMonitor monitor) {
		monitor.beginTask("Checking Marketo Connection...", IProgressMonitor.UNKNOWN);
		MarketoRestSection.getRealMarketoEndpoint(connection, MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT.getName());
		try {
			
			// Cancellation is checked only once, before the test; pressing Cancel during the
			// network call does not stop it.
			if (monitor.isCanceled()) {
				monitor.done();
				return;
			}
			
			this.fetchMarketoLeadMetadata(leadRecordFileName, LEAD_RECORD);
			// Reached whenever fetchMarketoLeadMetadata returns normally, including when it stored
			// a validation message in errorInfo, so both fields can be set after one run.
			this.successfulInfo = "Test Connection to Marketo is successful!";
		} catch (Exception exception) {
			// Exceptions from testConnection or the proxy lookup end up here, and successfulInfo
			// then stays unset.
			errorInfo = exception.getLocalizedMessage();

			return;
		} finally {
			monitor.done();
		}

	}

	private void fetchMarketoLeadMetadata(String XMLFileName, String objectType) throws Exception {
		String marketoUrl = MarketoRestSection.getRealMarketoEndpoint(connection, MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT.getName());
		String clientId = MarketoRestSection.getRealClientId(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID.getName()); 
		String clientSecret = MarketoRestSection.getRealClientSecret(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET.getName()); 
		String identityURL = MarketoRestSection.getRealIdentityURL(connection, MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL.getName());
		String errorcode = null;
		MarketoRESTClient marketoRESTClient = new MarketoRESTClient();
		// The URL pairing check runs only when all four fields pass, so at most one validation
		// message is produced.
		errorcode = this.validateSRParameters(marketoUrl, identityURL, clientId, clientSecret);
		if (errorcode == null) {
			errorcode = this.validataMarketoUrlAndIdentityURL(marketoUrl, identityURL);
		}
		MarketoHttpProxy proxyConfiguration = MarketoHttpProxyUtil.getHTTPProxy(marketoConnectionResource);
		if(proxyConfiguration!= null){
			marketoRESTClient.setHttpConfiguration(proxyConfiguration);
		}
		// Any validation message skips the network test entirely.
		if(errorcode==null || errorcode.isEmpty()) {
			marketoRESTClient.testConnection(marketoUrl,identityURL,clientId,clientSecret);
			
		}
		if (errorcode != null && !errorcode.equals("")) {
			this.errorInfo = errorcode; 
		}

	}
	
	/**
	 * Returns the first failing check in this order: endpoint, identity URL, client id, client
	 * secret. Both URLs must parse with java.net.URL, so "host.example/rest" fails for lack of a
	 * protocol. A null or empty client id or secret also fails, and null means every check passed.
	 */
	private String validateSRParameters(String marketoUrl, String identityURL,
			String clientId, String clientSecret) {
		String error = null;
		try {
			new URL(marketoUrl);
		} catch (MalformedURLException e) {
			error = "Invalid Marketo Endpoint. Please enter correct Marketo Endpoint.";
			return error;
		}
		try {
			new URL(identityURL);
		} catch (MalformedURLException e) {
			error = "Invalid Marketo Identity URL. Please enter correct Identity URL.";
			return error;
		}
		if(clientId==null || clientId.isEmpty()) {
			error = "Please enter value in Client Id field.";
			return error;
		}
		if(clientSecret==null || clientSecret.isEmpty()) {
			error = "Please enter value in Client Secret field.";
			return error;
		}

		return null;
	}

	@Override
	protected void cancelPressed() {
		
		// Zeroes the nesting depth that each run call raises, because ProgressMonitorDialog will
		// not close while it is above zero, then does the base cancel handling.
		int ops = getNestingDepth();
		for (int count = 0 ; count < ops; count++) {
			decrementNestingDepth();
		}
		super.cancelPressed();
	}
	
	
	private boolean isUrlOkey (String url) {
		
		boolean isOkey = false;
		
		int index = url.lastIndexOf('?');
		if (index == -1) {
			return isOkey;
		}
		
		
		String mark = url.substring(index, url.length());
		if (mark.equals("?WSDL")) {
			isOkey = true;
		}
		
		return isOkey;
	}
	
	/**
	 * This method is used to validate Marketo Identity url and marketo rest url
	 * @param marketoUrl
	 * @param identityURL
	 * @return errorcode
	 */
	public String validataMarketoUrlAndIdentityURL(String marketoUrl,String identityURL){
		String errorcode = null;
		String[] url = marketoUrl.split("/rest");		
		String url_ = String.valueOf(url[0]);		
		if(((url_+"/identity").replace(" ","").equals(identityURL.replace(" ",""))) == false){
			errorcode = "Please make sure your Marketo Identity URL is correct";			
		}
		
		return errorcode;
	}

}
