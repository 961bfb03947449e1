/*
 * Refreshes a Marketo connection's metadata inside a modal progress dialog, then stores the result
 * in the model and in the project's schemas folder. Each full constructor starts the work at once
 * by passing the dialog itself to run, so construction returns only after the fetch ends; callers
 * then read errorInfo or successfulInfo. run calls fetchMarketoObjectMetadata. That method
 * resolves the connection settings, validates the URL pair, obtains a token, makes five describe
 * requests, writes five JSON files and returns the lead-field JSON, which run applies to the
 * connection through the editing domain's command stack.
 */
package com.tibco.bw.sharedresource.marketorest.design.sections;

import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.marketorest.Exception.MarketoException;
import com.tibco.bw.sharedresource.marketorest.client.MarketoRESTClient;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.sharedresource.marketorest.util.MarketoHttpProxy;
import com.tibco.bw.sharedresource.marketorest.util.MarketoHttpProxyUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class RefreshAndApplyDialog extends ProgressMonitorDialog implements IRunnableWithProgress{
		
	private MarketoRest connection;
	private MarketoRESTClient requestHandler;

	private IProject project;
	/**
	 * Holds the message from the first failure, whether validation, the token check, a describe
	 * call or any later step; it stays null after a clean refresh.
	 */
	private String errorInfo;
	private IFolder folder;	
	private String fileNameString;
	/**
	 * Set only when fetchMarketoObjectMetadata returns non-null, so it stays null after a failed
	 * refresh unless setSuccessfulInfo was called.
	 */
	private String successfulInfo;

	private TransactionalEditingDomain domain;
	/**
	 * Used only for the HTTP proxy lookup; the constructor without a section argument leaves it
	 * null.
	 */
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

	public RefreshAndApplyDialog(Shell parent) {
		super(parent);
	}
	
	/**
	 * Runs the refresh on a forked thread with a cancelable dialog and blocks until it ends;
	 * exceptions escaping the dialog are only printed, so results must be read from errorInfo and
	 * successfulInfo.
	 */
	public RefreshAndApplyDialog(Shell parent, MarketoRest connection, String fileNameString, Composite sectionComposite, TransactionalEditingDomain domain) {
		super(parent);
		this.connection = connection;
		
		this.requestHandler = new MarketoRESTClient();
		this.fileNameString = fileNameString;
		
		this.domain = domain;
		this.project = BWResourceUtil.getIFile(connection.eResource()).getProject();
		
		try {
			this.run(true, true, this);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public RefreshAndApplyDialog(AbstractBWSharedResourceSection marketoConnectionResource, Shell parent, MarketoRest connection, String fileNameString, Composite sectionComposite, TransactionalEditingDomain domain) {
		super(parent);
		this.marketoConnectionResource = marketoConnectionResource;
		this.connection = connection;
		this.requestHandler = new MarketoRESTClient();
		this.fileNameString = fileNameString;
		
		this.domain = domain;
		this.project = BWResourceUtil.getIFile(connection.eResource()).getProject();
		
		try {
			this.run(true, true, this);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run(IProgressMonitor monitor) {
		
		monitor.beginTask("Loading Marketo Lead fields...", IProgressMonitor.UNKNOWN);
		try {
			// Cancellation is checked only here; once the fetch starts, it and the file writes run
			// to the end even if Cancel is pressed.
			if (monitor.isCanceled()) {
				monitor.done();
				return;
			}
			final String fields = this.fetchMarketoObjectMetadata();
			
			// A null return means errorInfo carries a validation, network or Marketo error.
			if (fields != null) {
				this.successfulInfo = "Refreshed  successfully! If Marketo field changes are not reflected then please try after 5-10 minutes";
			}
			
			// The change goes through a RecordingCommand because a TransactionalEditingDomain
			// needs model writes to run inside a transaction; when fields is null the command
			// still executes but changes nothing.
			this.domain.getCommandStack().execute(new RecordingCommand(this.domain) {
				protected void doExecute() {
					if (fields != null) {
						connection.setMetadataContent(fields);
					}
				}
			});
		
		} catch (Exception exception) {
			// Catches anything not turned into errorInfo inside the fetch, such as a failing file
			// write, JSON serialization or the command itself; the finally block still ends the
			// monitor task.
			errorInfo = exception.getLocalizedMessage();
			return;
		} finally {
			monitor.done();
		}
		
	}


	
	
	/**
	 * This method is used to fetch the Metadata from the Marketo instance.
	 * In addition, the method saves the metadata as JSON files in the schemas folder.
	 * @return the lead fields as JSON
	 * @throws Exception 
	 */
	private String fetchMarketoObjectMetadata() throws Exception {
		
		// The five JSON files are written only when validation, the token fetch and every describe call succeed.
		String marketoUrl = MarketoRestSection.getRealMarketoEndpoint(connection, MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT.getName());
		String clientId = MarketoRestSection.getRealClientId(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID.getName()); 
		String clientSecret = MarketoRestSection.getRealClientSecret(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET.getName()); 
		String identityURL = MarketoRestSection.getRealIdentityURL(connection, MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL.getName());
		MarketoHttpProxy proxyConfiguration = MarketoHttpProxyUtil.getHTTPProxy(marketoConnectionResource);
		String errorcode = null;
		String accessToken = null;
		// A non-empty message from the URL pair check skips the token request and every describe
		// call.
		errorcode = this.validataMarketoUrlAndIdentityURL(marketoUrl, identityURL);
		MarketoRESTClient marketoRESTClient = new MarketoRESTClient(marketoUrl, identityURL, clientId, clientSecret);
		marketoRESTClient.setHttpConfiguration(proxyConfiguration);
		if(errorcode==null || errorcode.isEmpty()){
			//test whether token can be fetched
			accessToken = marketoRESTClient.getToken(identityURL,clientId,clientSecret);
			if(accessToken==null || accessToken.isEmpty()){
				errorcode = "There was a problem with Marketo Credentials. Can't get the AccessToken.";
			}
		}
		Map<String,Object> fields = null;
		Map<String, Object> customObjectMetadataMap = null;
		Map<String, Object> opportunityMetadataMap = null;
		Map<String, Object> companyMetadataMap = null;
		Map<String, Object> opportunityRoleMetadataMap = null;
		if(errorcode==null || errorcode.isEmpty()){
			try{
				// All describe calls share the one token from getToken; the first IOException or
				// MarketoException stops the remaining calls and becomes errorcode.
				fields = marketoRESTClient.describe(accessToken);
				//describe all lead's custom objects
		        List<String> customObjectNameList = marketoRESTClient.getCustomObjectNameList(accessToken);
				customObjectMetadataMap = marketoRESTClient.describeCustomObject(accessToken,customObjectNameList);
				//describe all opportunity objects
		        opportunityMetadataMap = marketoRESTClient.describeOpportunityObject(accessToken);
				//describe all company objects
		        companyMetadataMap = marketoRESTClient.describeCompanyObject(accessToken);
				//describe all opportunity role objects
		        opportunityRoleMetadataMap = marketoRESTClient.describeOpportunityRoleObject(accessToken);
			}catch(IOException e){
				// An IOException is reported through errorcode like a Marketo error.
				e.printStackTrace();
				// toString keeps the exception class name before the message, so the user sees
				// text such as "java.net.UnknownHostException: host".
				errorcode = e.toString();
				
			}catch(MarketoException e){
				
				errorcode = e.getMessage();	
			}
		}

		// An empty string counts as no error, matching the checks above; on error no file is
		// written and the connection's metadata is left as it was.
		if (errorcode != null && !errorcode.equals("")) {
			this.errorInfo = errorcode; 
			return null;
		}
		

		ObjectMapper mapper = new ObjectMapper();
		
		// Jackson writes a null map as the text "null", so a describe that returns null yields a
		// file containing just null.
		String fieldResult =mapper.writeValueAsString(fields);
		String customObjectResult = mapper.writeValueAsString(customObjectMetadataMap);
		String opportunityObjectResult = mapper.writeValueAsString(opportunityMetadataMap);
		String companyObjectResult = mapper.writeValueAsString(companyMetadataMap);
		String opportunityRoleObjectResult = mapper.writeValueAsString(opportunityRoleMetadataMap);
		
		// Files are written one at a time, each followed by a full project refresh, so a failure
		// partway leaves earlier files updated and later ones untouched.
		this.saveFileIntoSchemaFolder("leads.json", fieldResult);
		this.saveFileIntoSchemaFolder("customobjects.json", customObjectResult);
		this.saveFileIntoSchemaFolder("opportunityobjects.json", opportunityObjectResult);
		this.saveFileIntoSchemaFolder("companyobjects.json", companyObjectResult);
		this.saveFileIntoSchemaFolder("opportunityroleobjects.json", opportunityRoleObjectResult);
		// Only the lead-field JSON goes back to run for the model; the other four results exist
		// only as files.
		return fieldResult;
	}
	
	@Override
	protected void cancelPressed() {
		
		// ProgressMonitorDialog will not close while its nesting depth, which each run call
		// raises, is above zero; zeroing it first lets the base cancel handling close the dialog.
		int ops = getNestingDepth();
		for (int count = 0 ; count < ops; count++) {
			decrementNestingDepth();
		}
		super.cancelPressed();
	}
	
	/**
	 * This method saves the file into Schemas folder.
	 * @param fileName
	 * @param fileContent
	 * @throws Exception
	 */
	public void saveFileIntoSchemaFolder (final String fileName,final String fileContent
			) throws Exception {
		final IProject currentProject = BWResourceUtil.getIFile(connection.eResource()).getProject();
		final IFolder schemasFolder = BWProjectHelper.INSTANCE.getSchemasSpecialFolder(currentProject);
		
		final IFile baseSchemaFile = getDestFile(fileName,schemasFolder);
		
		// Writes straight to disk through the raw location in UTF-8. This
		// truncates any existing file and bypasses the workspace, hence the refresh afterwards.
		BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(baseSchemaFile.getRawLocation().toFile()), "UTF-8"));
		
		try {
			wr.write(fileContent);
		} finally {
			wr.close();
		}
		// A refresh of the whole project at infinite depth makes the workspace pick up the file
		// written outside it; this happens once per saved file.
		currentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
		
	}
	
	/**
	 * Creates the folder (forced, local) if it is missing, then returns a handle for fileName
	 * whether or not the file exists yet; the member scan yields the same handle as the final
	 * line.
	 */
	private IFile getDestFile(String fileName, IFolder folder) throws CoreException {
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
		for (IResource ir : folder.members()) {
			if (ir.getName().toString().equals(fileName))
				return folder.getFile(fileName);
		}
		IFile ifile = folder.getFile(fileName);
		return ifile;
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
