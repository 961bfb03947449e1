/*
 * Runs as an Eclipse background job that logs into Salesforce and turns the returned object
 * descriptions into schema text, which callers read back through the getters. The constructor
 * resolves each connection setting and looks up the service resource and its WSDL document. For
 * most settings a module property bound to that field wins over the value stored on the
 * connection. run builds the SSL context first, then optionally calls getObjectTypes to log in and
 * collect sObject names, then getSobjects to describe them and produce schema strings; API
 * metadata is handed to FetchAPIMetadataJobUtil. Failures are recorded in isFail and fialInfo
 * instead of being thrown, and the job then returns CANCEL_STATUS.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sfbulk.design.tool.FetchAPIMetadataJobUtil;
import com.tibco.bw.palette.sfbulk.design.tool.FetchAPIMetadataResult;
import com.tibco.bw.sharedresource.salesforce.design.axis.AxisDynamicInvokerDt;
import com.tibco.bw.palette.salesforce.design.tools.SFDescObject;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;
import com.tibco.bw.sharedresource.salesforce.design.jersey.OauthLogin;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

import org.dom4j.io.DOMReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetMetadataJob extends Job {

	private IProject currentProject;

	private SalesforceConnection connection;
	/**
	 * Chooses whether run executes the login, describeGlobal and schema phase.
	 */
	private boolean fetchSalesforceMetadata;
	/**
	 * Chooses whether run executes the FetchAPIMetadataJobUtil phase, after the Salesforce phase
	 * when both are set.
	 */
	private boolean fetchAPIMetadata;
	private String apiSchemaName;

	private String projectName;

	private String username;
	private String password;
	private String serverurl;
	/**
	 * Resolved once in the constructor; every call in this class multiplies it by 60 before
	 * passing it as a timeout, so 10 becomes 600.
	 */
	private int sessionTimeout;
	/**
	 * Stays null when the constructor's service lookup throws; run then cancels before the
	 * Salesforce phase.
	 */
	private ServiceHolder.ServiceResource resource;
	/**
	 * Filled by getTypes from the describeGlobal reply; getSobjects cancels when it is still
	 * empty.
	 */
	private List<String> sobjectNames = new ArrayList<String>();
	/**
	 * Set by getObjectTypes from the login reply and sent with every describe call afterwards, so
	 * getObjectTypes must run before getSobjects.
	 */
	private String sessionid;
	private String loginurl;

	private String ensContent;
	private String tnsContent;
	private String compositeContent;
	private String compositeDepContent;

	/**
	 * Filled instead of ensContent when the new-schema system property is true; the other string
	 * stays as it was.
	 */
	private String enhancedEnsContent;
	private String salesforceSchemaName;

	/**
	 * Upper limit of type names sent in one describeSObjects call by getObjects.
	 */
	private int DESCRBIE_OBJECTS_BATCHSIZE = 100;
	private String M_DESC_SOBJECTS = "describeSObjects";

	/**
	 * Descriptions built by getSobjects and passed to every SchemaProducer call there.
	 */
	private SFDescObject[] results;

	private boolean isFail = false;
	/**
	 * Copied from the API metadata result in run, whatever that result's status is.
	 */
	private String responseString = "";
	private Document wsdlDoc;
		
	/**
	 * Stays null when SSL is disabled on the connection; it is then passed as null to every
	 * invocation.
	 */
	private SSLContext sslContext;
	
	/**
	 * False unless the referenced SSL client configuration enables mutual authentication.
	 */
	private boolean isMutualAuth;
	
	public boolean isFail() {
		return isFail;
	}

	public String getResponseString() {
		return responseString;
	}

	public void setFail(boolean isFail) {
		this.isFail = isFail;
	}

	/**
	 * Message of the most recent recorded failure, set together with isFail.
	 */
	private String fialInfo;
	/**
	 * The fields from clientId to keytype feed the JWT login in getObjectTypes and are read only
	 * when isOAuthSupported is true.
	 */
	private String clientId;
	private String audience;
	private String subject;
	private int jwtexpiry;
	private String keystoreUrl;
	private String keystorePwd;
	private String keyalias;
	private String keypwd;
	private String keytype;
	private boolean isOAuthSupported;
	

	public String getFialInfo() {
		return fialInfo;
	}

	public void setSalesforceSchemaName(String schemaName) {
		this.salesforceSchemaName = schemaName;
	}

	public String getSalesforceSchemaName() {
		return salesforceSchemaName;
	}

	public void setApiSchemaName(String apiSchemaName) {
		this.apiSchemaName = apiSchemaName;
	}

	public String getApiSchemaName() {
		return apiSchemaName;
	}

	public void setFialInfo(String fialInfo) {
		this.fialInfo = fialInfo;
	}

	public SFDescObject[] getResults() {
		return this.results;
	}
	

	public void setResults(SFDescObject[] results)
	{
		this.results = results;
	}

	public String getEnsContent() {
		return ensContent;
	}

	public void setEnsContent(String ensContent) {
		this.ensContent = ensContent;
	}

	public IProject getCurrentProject() {
		return currentProject;
	}

	public String getTnsContent() {
		return tnsContent;
	}

	public void setTnsContent(String tnsContent) {
		this.tnsContent = tnsContent;
	}

	public String getCompositeContent() {
		return compositeContent;
	}

	public void setCompositeContent(String compositeContent) {
		this.compositeContent = compositeContent;
	}

	public void setCompositeDepContent(String compositeDepContent) {
		this.compositeDepContent = compositeDepContent;
	}

	public String getCompositeDepContent() {
		return this.compositeDepContent;
	}

	/**
	 * Resolves every connection setting once, so later edits to the connection don't reach a job
	 * that is already built. The three password fields come back decrypted. A non-numeric property
	 * bound to the session timeout or JWT expiry makes Integer.valueOf throw NumberFormatException
	 * out of this constructor, before the service lookup.
	 */
	public GetMetadataJob(String name, SalesforceConnection connection, IProject currentProject, boolean fetchSalesforceMetadata,
			boolean fetchAPIMetadata) {
		super(name);

		this.fetchSalesforceMetadata = fetchSalesforceMetadata;
		this.fetchAPIMetadata = fetchAPIMetadata;
		this.projectName = currentProject.getName();
		this.connection = connection;
		this.currentProject = currentProject;
		this.username = GetMetadataAction.getGlobalVariable(connection,
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName(),
				connection.getUserName());
		this.password = getEncriptGlobalVariable(connection,
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName());
		this.serverurl = getServerlUrl(connection,
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());
		this.sessionTimeout = getSessionTimeout(connection,
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT.getName());
		
		this.clientId = getClientId(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID.getName());
		this.subject = getSubject(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT.getName());
		this.audience = getAudience(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE.getName());
		this.jwtexpiry = getJwtExpiry(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__JWTEXPIRY.getName());
		this.keyalias = getKeyAlias(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS.getName());
		this.keypwd = getKeyaliasPwd(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD.getName());
		this.keystoreUrl = getKeystoreUrl(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL.getName());
		this.keystorePwd = getKeystorePwd(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD.getName());
		this.keytype = getKeystoreType(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE.getName());
		this.isOAuthSupported = isOauthEnabled(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__OAUTH_ENABLED.getName());
		
		
		// If the service lookup throws, resource and wsdlDoc stay null, and the error is recorded
		// through setFail and setFialInfo. The later login and schema steps depend on both.
		try {
			resource = ServiceFacade.getService(projectName);
			wsdlDoc = resource.getWsdlDoc();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			setFail(true);
			setFialInfo(e.getLocalizedMessage());
		}

	}

	/*
	 * get the modeler variable value
	 */
	
	
	
	public static String getClientId(SalesforceConnection connection, String fieldName){
		
		String clientId = connection.getClientId();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					clientId = modelHelper.getModulePropertyValue(connection, propName);
				}
				
			}
		 
		 return clientId;
	}
	
	/**
	 * Same override rule as getClientId, applied to the stored subject.
	 */
	public static String getSubject(SalesforceConnection connection, String fieldName){
		
		String subject = connection.getSubject();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					subject = modelHelper.getModulePropertyValue(connection, propName);
				}	
			}
		 
		 return subject;
	}
	
	/**
	 * Same override rule as getClientId, applied to the stored audience.
	 */
	public static String getAudience(SalesforceConnection connection, String fieldName){
		
		String audience = connection.getAudience();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					audience = modelHelper.getModulePropertyValue(connection, propName);
				}	
			}
		 
		 return audience;
	}
	
	/**
	 * Same override rule, but the property text is parsed with Integer.valueOf. getObjectTypes
	 * multiplies the result by 60 * 1000, so 5 becomes 300000.
	 */
	public static int getJwtExpiry(SalesforceConnection connection, String fieldName){
		
		int jwtexp = connection.getJwtexpiry();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					jwtexp = Integer.valueOf(modelHelper.getModulePropertyValue(connection, propName));
				}
			}
		 
		 return jwtexp;
	}
	
	
	
	/**
	 * Same override rule as getClientId, applied to the stored key alias.
	 */
	public static String getKeyAlias(SalesforceConnection connection, String fieldName){
		
		String alias = connection.getKeyalias();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					alias = modelHelper.getModulePropertyValue(connection, propName);
				}
			}
		 return alias;
	}
	
	/**
	 * Resolves the keystore location as the other getters do, then turns it into a filesystem
	 * path. A path that exists on disk as given is returned unchanged. Otherwise it is looked up
	 * as a member of the connection's project and replaced by that member's OS location. A null or
	 * blank value gives an empty string, and a relative path with no matching member gives null.
	 */
	public static String getKeystoreUrl(SalesforceConnection connection, String fieldName)
	
	{
		
		String url=connection.getKeystoreUrl();
		
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		
		 for (SubstitutionBinding substitutionBinding : allSubstVars) {
				
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if(templateName.equals(fieldName)){
					url = modelHelper.getModulePropertyValue(connection, propName);
				}
			}
		 
		//Extract project.
		 
		    IProject iProject =  BWResourceUtil.getIFile(connection.eResource()).getProject();
			IResource keystoreurlRelative =null;
			String keystoreurlAbsPath = "";
			if(url!=null && !url.trim().isEmpty()){			
				/*
				* Path is relative to the project and not relative to the module resource location, Need to improvise solution.
				*/
				File file = new File(url);
			    // Example: "certs/ks.jks" missing from the working directory but present in the
			    // project resolves to the project location followed by /certs/ks.jks.
			    if(!file.exists())
			    {
				keystoreurlRelative = iProject.findMember(url);
				keystoreurlAbsPath = keystoreurlRelative!=null && keystoreurlRelative.exists()  ? keystoreurlRelative.getLocation().toOSString() : null;
			    }else
			    {
			    	keystoreurlAbsPath = url;
			    }

			}

		
		 return keystoreurlAbsPath;
		
		
	}
	
	
	
	
	

	/**
	 * Same override rule, with the property text parsed as an int; non-numeric text throws
	 * NumberFormatException.
	 */
	public static int getSessionTimeout(SalesforceConnection connection, String fieldName) {
		int timeout = connection.getSessionTimeout();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				timeout = Integer.valueOf(modelHelper.getModulePropertyValue(connection, propName));
			}

		}

		return timeout;
	}

	/**
	 * Same override rule. Without OAuth the result is the login endpoint; with OAuth only the part
	 * after the login host is kept as the version path.
	 */
	public static String getServerlUrl(SalesforceConnection connection, String fieldName) {
		String url = connection.getServerURL();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				url = modelHelper.getModulePropertyValue(connection, propName);
			}

		}

		return url;
	}

	/**
	 * Resolves the password with the same override rule, then decrypts whichever value was chosen.
	 * A property value must therefore be stored in the encrypted form as well.
	 */
	public static String getEncriptGlobalVariable(SalesforceConnection connection, String fieldName) {
		String passwordValue = connection.getPassword();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				passwordValue = modelHelper.getModulePropertyValue(connection, propName);
			}

		}

		return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
	}
	
	
	
	/**
	 * Same as getEncriptGlobalVariable, applied to the keystore password.
	 */
	public static String getKeystorePwd(SalesforceConnection connection, String fieldName) {
		String passwordValue = connection.getKeystorePwd();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				passwordValue = modelHelper.getModulePropertyValue(connection, propName);
			}

		}

		return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
	}
	
	
	
	/**
	 * Same override rule, applied to the keystore type; the value is not decrypted.
	 */
	public static String getKeystoreType(SalesforceConnection connection, String fieldName) {
		String keystoreType = connection.getKeystoreType();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				keystoreType = modelHelper.getModulePropertyValue(connection, propName);
			}

		}

		return keystoreType;
	}
	
	/**
	 * Same override rule; Boolean.valueOf gives true only for the text "true" in any case, so any
	 * other property text disables OAuth.
	 */
	public static boolean isOauthEnabled(SalesforceConnection connection, String fieldName) {
		boolean oauthEnabled = connection.isOauthEnabled();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				oauthEnabled = Boolean.valueOf(modelHelper.getModulePropertyValue(connection, propName));
			}

		}

		return oauthEnabled;
	}
	
	/**
	 * Same as getEncriptGlobalVariable, applied to the key alias password.
	 */
	public static String getKeyaliasPwd(SalesforceConnection connection, String fieldName) {
		String passwordValue = connection.getKeyaliasPwd();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		ModelHelper modelHelper = ModelHelper.INSTANCE;
		for (SubstitutionBinding substitutionBinding : allSubstVars) {

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(fieldName)) {
				passwordValue = modelHelper.getModulePropertyValue(connection, propName);
			}

		}

		return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// 150 work units cover the whole task; getObjectTypes reports 20 of them.
		monitor.beginTask("Retriving all object types from Salesforce.com server", 150);

		// When neither fetch flag is set, the job returns this OK status without contacting any
		// server.
		IStatus status = Status.OK_STATUS;

		try {
			// This runs first because every later call reads sslContext and isMutualAuth. If it
			// fails, the error is recorded and the job ends.
			getSSLContext();
		} catch (Exception e1) {
			e1.printStackTrace();
			setFail(true);
			setFialInfo(e1.getMessage());
			return Status.CANCEL_STATUS;
		}
		
		try {
			if (fetchSalesforceMetadata) {
				// A null resource means the constructor's lookup already failed and recorded the
				// failure.
				if (resource == null) {
					return Status.CANCEL_STATUS;
				}
				// getObjectTypes must succeed first, because it sets sessionid, loginurl and
				// sobjectNames, which getSobjects reads.
				status = getObjectTypes(monitor);
				if (status == Status.CANCEL_STATUS) {
					return Status.CANCEL_STATUS;
				}
				status = getSobjects(monitor);
				if (status == Status.CANCEL_STATUS) {
					return Status.CANCEL_STATUS;
				}
			}
			if (fetchAPIMetadata) {

				// The API metadata phase gets the same SSL context built above.
				FetchAPIMetadataJobUtil fetchMetadata = new FetchAPIMetadataJobUtil(projectName, connection, currentProject, sslContext);
				FetchAPIMetadataResult res = null;
				try {
					res = fetchMetadata.getMetadataJob(monitor);
				} catch (Exception e1) {
					e1.printStackTrace();
					setFail(true);
					setFialInfo(e1.getMessage());
					return Status.CANCEL_STATUS;
				}

				status = res.getStatus();
				this.responseString = res.getResponseString();
				if (status == Status.CANCEL_STATUS) {
					return Status.CANCEL_STATUS;
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Early returns skip this call, so done is reached only when every phase that ran finished
		// without cancelling.
		monitor.done();

		return status;
	}
	
	/**
	 * Logs in either by user name and password or by JWT OAuth, then calls describeGlobal with the
	 * new session and fills sobjectNames from the reply. Any exception, including a malformed
	 * identity URL, is recorded as a failure and gives CANCEL_STATUS.
	 */
	public IStatus getObjectTypes(IProgressMonitor monitor)
	{
		
		try {
			//invoke describeGlobal
			
			AxisDynamicInvokerDt types = new AxisDynamicInvokerDt(resource, serverurl, null);
			
			// Never assigned, so describeGlobal below is sent with no extra headers.
			Map<String,Object[]> headvalues = null;
			if (!isOAuthSupported) {
				Element firstchild = types.invokeMethodReturnElement(serverurl,
						"login", sessionTimeout * 60, new String[] { username,
								password }, null, null, isMutualAuth);

				// The login reply is parsed for the session id and the server URL that all later
				// calls use.
				SalesforceSession session = new SalesforceSession();
				session.setLoginResult(firstchild, projectName);
				sessionid = session.getSessionId();
				loginurl = session.getServerUrl();
				
			} else {
				// The JWT login gets the expiry in milliseconds and the timeout multiplied by 60.
				OauthLogin oLogin = OauthLogin.getInstance(currentProject.getName(),
						ServiceFacade.getService(currentProject.getName()).getServiceEntryUrl());
				
				com.tibco.bw.sharedresource.salesforce.design.jersey.SalesforceSession session = oLogin.getSession(clientId,
						audience, subject, jwtexpiry * 60 * 1000, keystoreUrl,
						keystorePwd, keyalias, keypwd, keytype,
						sessionTimeout * 60, true, true, null);
				
				String version = serverurl
						.replace("https://login.salesforce.com", "");
				String[] tokens = session.getIdentityUrl().split("/");
				String instanceName = tokens[4];
				// Continuing the example, the endpoint becomes the instance URL, then "/path",
				// then "/ORG".
				String url = session.getInstanceUrl() + version + "/"
						+ instanceName;
				
				sessionid = session.getSessionId();
				loginurl = url;
			}
		    // Cancellation is checked between the network calls, so a cancel takes effect only
		    // after the current call returns.
		    if (monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }
			// Unlike the login invoker, this one carries the session id and targets the URL
			// returned by the login.
			AxisDynamicInvokerDt sobjects = new AxisDynamicInvokerDt(resource, loginurl, sessionid);
			
			
			Element describeGlobalResult = sobjects.invokeMethodReturnElement(null, "describeGlobal", sessionTimeout*60, new Object[]{}, headvalues, sslContext, isMutualAuth);
			if (monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }
			// Only adds names; any names already in sobjectNames stay.
			getTypes(describeGlobalResult);
			monitor.worked(20);
			
			String s = "Retrieving the schema for specific object types from the Salesforce.com server";
			monitor.setTaskName(s);
			
		} catch (Exception e) {
			setFail(true);
			setFialInfo(e.getLocalizedMessage());
			e.printStackTrace();
			return Status.CANCEL_STATUS;
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Describes every collected type through SFDescObject, then builds the ens or enhanced ens,
	 * composite, dependency and tns schema strings. An empty name list gives CANCEL_STATUS without
	 * setting isFail, so run cancels with no failure recorded.
	 */
	public IStatus getSobjects(IProgressMonitor monitor){
		
		if (sobjectNames.size() == 0) {
            return Status.CANCEL_STATUS;
        }
				
		int size = sobjectNames.size();
		
		try {
			AxisDynamicInvokerDt sobjects = new AxisDynamicInvokerDt(resource, loginurl, sessionid);
			String[] s = new String[size];
			SFDescObject[] alldesc = SFDescObject.createSFDescObjects(
					projectName, sobjectNames.toArray(s), sobjects,monitor,
					sessionTimeout,sslContext,isMutualAuth);

			results = alldesc;

			// SchemaProducer receives the WSDL document before any of the produce calls below.
			SchemaProducer.initWsdlDoc(wsdlDoc);

			// Only the value "true", in any case, selects produceNewSchema; a missing property or
			// any other value keeps the classic ens output.
			String useNewSchema = System
					.getProperty("com.tibco.plugin.salesforce.use.newschema");

			// Generate ens file
			if ("true".equalsIgnoreCase(useNewSchema)) {
				setEnhancedEnsContent(SchemaProducer
						.produceNewSchema(alldesc,wsdlDoc).toString());
			} else {
				ensContent = SchemaProducer.produceSchema(alldesc,wsdlDoc)
						.toString();
			}

			setCompositeContent(SchemaProducer.produceCompositeSchema(alldesc)
					.toString());

			setCompositeDepContent(SchemaProducer
					.produceCompositeDepSchema(alldesc).toString());

			// schemaNames is read as a static field of SchemaProducer after the produce calls
			// above.
			Set<String> types = SchemaProducer.schemaNames;

			// salesforceSchemaName is set only through its setter, so it is null here unless a
			// caller set it before the job ran.
			tnsContent = SchemaProducer.produceTns(getTnsContent(types),
					salesforceSchemaName);

			setEnsContent(ensContent);

			setTnsContent(tnsContent);

		} catch (Exception e) {
			setFail(true);
			setFialInfo(e.getLocalizedMessage());
			e.printStackTrace();
			return Status.CANCEL_STATUS;
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Copies from the WSDL each element whose name attribute matches one of the schema names. The
	 * first match in document order is taken and serialised with asXML. Names without a match are
	 * skipped. Example: for names A and B with only A present, the result is a tab, A's XML, a
	 * newline and a tab.
	 */
	private String getTnsContent(Set<String> schemaNames) {

		StringBuffer schema = new StringBuffer();
		DOMReader reader = new DOMReader();
		org.dom4j.Document doc = reader.read(wsdlDoc);
		schema.append("\t");
		for (String name : schemaNames) {
			org.dom4j.Node n = doc.selectSingleNode("//*[@name='" + name + "']");
			if (n != null) {
				schema.append(n.asXML());
				schema.append("\n\t");
			}
		}

		return schema.toString();
	}

	/**
	 * Describes the types in batches of at most DESCRBIE_OBJECTS_BATCHSIZE and merges every batch
	 * into the first reply element by importing the later children into it. Cancellation before or
	 * after a batch returns null. Progress example for 250 types: batches of 100, 100 and 50. Each
	 * full batch reports (100/250)*80 = 32 units, so totalWorked reaches 84, and the final batch
	 * reports 100 - 84 = 16.
	 */
	private Element getObjects(String[] sObjectTypes, AxisDynamicInvokerDt sobjects, IProgressMonitor monitor) throws Exception {

		int objectCount = sObjectTypes.length;

		if (sObjectTypes != null && sObjectTypes.length != 0) {
			String[] batchTypes = new String[objectCount > DESCRBIE_OBJECTS_BATCHSIZE ? DESCRBIE_OBJECTS_BATCHSIZE
					: objectCount];
			Element ret = null;
			int count = 0;
			int totalWorked = 20;
			for (int i = 0; i < objectCount; i++) {
				String objectType = sObjectTypes[i];
				batchTypes[count++] = objectType;
				if (count == DESCRBIE_OBJECTS_BATCHSIZE
						|| i == objectCount - 1) {
					System.out.println("count-----" + count);
					// Only the last batch can be short; it is copied to an exact-size array so no
					// null entries are sent, for example 50 names for 250 types.
					if (count != DESCRBIE_OBJECTS_BATCHSIZE) {
						String[] temp = new String[count];
						for (int j = 0; j < count; j++) {
							temp[j] = batchTypes[j];
						}
						batchTypes = temp;
					}
					if (monitor.isCanceled()) {
                        return null;
                    }

					Element describeSObjectResults = sobjects.invokeMethodReturnElement(null, M_DESC_SOBJECTS, sessionTimeout*60, new Object[] { batchTypes }, null,sslContext,isMutualAuth);
					if (monitor.isCanceled()) {
                        return null;
                    }
					// When the final batch is also full, as with 200 types, both blocks run: 20 +
					// 40 + 40 reaches 100, and the final report is 0.
					if (count == DESCRBIE_OBJECTS_BATCHSIZE) {
						double total = objectCount;
						double batchSize = DESCRBIE_OBJECTS_BATCHSIZE;
						double progress = ((batchSize / total) * 80);
						int workAmount = (int) progress;
						monitor.worked(workAmount);
						totalWorked += workAmount;
						String s = "Retrieving the schema for specific object types from the Salesforce.com server";
						monitor.setTaskName(s);

					}
					if (i == objectCount - 1) {
						monitor.worked(100 - totalWorked);
						String s = "Retrieving the schema for specific object types from the Salesforce.com server";
						monitor.setTaskName(s);
						// The thread pauses one second after the final batch, before that batch is
						// merged.
						Thread.sleep(1000);
					}
					count = 0; // reset counter
					// The first reply becomes the merge target; later replies are imported into
					// its document before appending, because DOM nodes cannot be appended across
					// documents.
					if (ret != null) {
						NodeList children = describeSObjectResults
								.getChildNodes();
						synchronized (children) {
							for (int j = 0; j < children.getLength(); j++) {
								org.w3c.dom.Node importedNode = children
										.item(j);
								org.w3c.dom.Node newNode = ret
										.getOwnerDocument().importNode(
												importedNode, true);
								ret.appendChild(newNode);
							}
						}
					} else {
						ret = describeSObjectResults;
					}
				}
			}
			return ret;
		}
		return null;
	}

	/**
	 * Reads the children of the reply's first child. For each sobjects entry it takes the text of
	 * its name child. When an entry has more than 11 children, position 11 is tried first as the
	 * name element, and a search by name is the fallback. Any element whose local name contains
	 * "type" adds its first child's text as well. "sobjects" does not contain "type", so an entry
	 * is not added twice by these two checks.
	 */
	private void getTypes(Element describeGlobalResult) {
		org.w3c.dom.Node source = describeGlobalResult.getFirstChild();
		NodeList list = source.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			org.w3c.dom.Node type = list.item(i);
		
			if ("sobjects".equalsIgnoreCase(type.getLocalName())) {
				NodeList childeList = type.getChildNodes();	
					if(childeList == null)
						continue;
					if(childeList.getLength() > 11)
					{
						org.w3c.dom.Node node = childeList.item(11);
						if(node == null) {
							String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
							if( nodeValue != null){ sobjectNames.add(nodeValue); }
						}
						else if("name".equalsIgnoreCase(node.getLocalName()))
						{	
							org.w3c.dom.Node valueNode = node.getFirstChild();
							// A name element with no text child adds nothing.
							if(valueNode == null)
								continue;
							sobjectNames.add(valueNode.getNodeValue());
						}
						else {
							String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
							if( nodeValue != null){ sobjectNames.add(nodeValue); }
						}
					}
					else {
						String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
						if( nodeValue != null){ sobjectNames.add(nodeValue); }
					}
			}
			if (type.getLocalName().indexOf("type")!=-1) {
				sobjectNames.add(type.getFirstChild().getNodeValue());
			}
		}

	}
	
	/**
	 * Returns the text of the first child of the first element named targetName, or null when no
	 * such element exists or it has no child.
	 */
	private String getTargetNodeFirstValueByName(NodeList nodeList,String targetName) {
		
		String nodeValue = null;
		org.w3c.dom.Node targetNode = searchNodeByName(nodeList,targetName);
		if(targetNode == null)
			return nodeValue;
		org.w3c.dom.Node valueNode = targetNode.getFirstChild();
		if(valueNode == null)
			return nodeValue;
		nodeValue = valueNode.getNodeValue();
		return nodeValue;
	}
	
	/**
	 * Matches local names case-insensitively and returns the first match. It returns null for a
	 * null or empty list, for a null or blank name, or when nothing matches.
	 */
	private org.w3c.dom.Node searchNodeByName(NodeList nodeList,String targetName) {
		
		org.w3c.dom.Node targetNode = null;
		if(nodeList != null && nodeList.getLength() >= 1 
				&& targetName != null && !"".equals(targetName.trim()))
		{
			for(int i=0; i<nodeList.getLength(); i++)
			{
				targetNode = nodeList.item(i);
				if(targetNode != null)
				{
					if(targetName.equalsIgnoreCase(targetNode.getLocalName()))
					{
						return targetNode;
					}
					targetNode = null;
				}
			}	
		}
		return targetNode;
	}


	public String getEnhancedEnsContent() {
		return enhancedEnsContent;
	}

	public void setEnhancedEnsContent(String enhancedEnsContent) {
		this.enhancedEnsContent = enhancedEnsContent;
	}
	
	/**
	 * Does nothing when SSL is disabled, leaving sslContext null and isMutualAuth false. Otherwise
	 * it loads the connection's file as a NamedResource. An empty identity set throws an exception
	 * whose message run records as fialInfo.
	 */
	private void getSSLContext() throws Exception{
		
		if(connection.isSslEnabled())
		{
				
			IFile file  = PackagerUtils.getIFileForEObject(connection);
			EObject eo = PackagerUtils.getModelFor(file);
			NamedResource nr = (NamedResource) eo;
			
			if(nr.getIdentitySet().isEmpty()){
				throw new Exception("SSL Client Resource not found in Salesforce Connection");
			}
			
			//Resolve the SSL client resource referenced by the identity set
			IdentitySet identitySet = nr.getIdentitySet().get(0);
			// Follows the first entry at each level: identity set, group value cast to IntentMap,
			// then its first qualifier's first group value, whose URI names the SSL client
			// resource.
			IntentMap intentMap = (IntentMap) identitySet.getGroup().get(0).getValue();
			IdentityReferenceType  idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
			String sslClientResourceName = idRef.getURI();
			IdentityTrust trust = SSLUtils.createIdentityTrust(nr, sslClientResourceName);
			sslContext = trust.getSSLContext();
			
			
			EObject sslClientConfig =  com.tibco.bw.design.util.ModelHelper.INSTANCE.getSharedResourceConfiguration(nr, sslClientResourceName);
			
			SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration)sslClientConfig;
			
			// A missing SSL client configuration leaves mutual authentication off.
			this.isMutualAuth = sslClientConfiguration != null ? sslClientConfiguration.isEnableMutualAuthentication() : false ;
			
		}
		
	}

}
