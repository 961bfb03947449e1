/*
 * Process activity that logs in to Salesforce and returns the login result together with the name
 * of the connection used. setConfigParms runs first: it initialises the project's service,
 * prepares the login operation parser, builds the input, output and error schemas, and records the
 * configured connection; init then loads that connection's settings. Each eval reads an optional
 * connection name and refresh flag, reloads settings when a different connection is needed, asks
 * Login for a session, and wraps the mapped login result in a getSessionOutput document. The
 * loaded settings are instance fields that eval both reads and rewrites, and eval is synchronized.
 */
package com.tibco.plugin.salesforce.getsession;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ConfigError;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.salesforce.axis.Login;
import com.tibco.plugin.salesforce.axis.OperationParse;
import com.tibco.plugin.salesforce.axis.SalesforceSession;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.exception.SalesforceConnectionNotFoundException;
import com.tibco.plugin.salesforce.exception.SalesforceLoginException;
import com.tibco.plugin.salesforce.exception.SalesforcePluginExceptionsLoader;
import com.tibco.plugin.salesforce.factory.DesigntimeFactory;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.plugin.salesforce.factory.SalesforceElementFactory;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public class SalesforceGetSessionActivity extends Activity implements
		SalesforcePluginConstants {

	private static final String ROOT_INPUT_NAME = "getSessionInput";
	private static final String SF_CONNECTION = "salesforceConnection";
	private static final String REFRESH_SESSION = "refreshSession";
	private static final String ROOT_OUTPUT_NAME = "getSessionOutput";
	private static final String OUTPUT_NAME_2 = "loginResponse";

	/**
	 * Created once, for the "login" operation; its output description drives both the output
	 * schema and the mapping of the login result in eval.
	 */
	private OperationParse operationParse;

	private SmElement inputClass = null;
	private SmElement outputClass = null;
	private SmElement[] errorClasses;

	/**
	 * sharedResource is the connection named in the design-time configuration ("" when absent);
	 * sharedConfigName names the connection whose settings are currently loaded; sharedConfig is
	 * its resolved node, or null when loading failed.
	 */
	private String sharedResource = null;
	private String sharedConfigName = null;
	private XiNode sharedConfig = null;

	private String user = null;
	private String password = null;
	private String loginEndpointUrl = null;
	/**
	 * The defaults 120 and 5 hold until a connection is loaded, and are also the fallbacks used
	 * when its configuration omits these values.
	 */
	private int sessionTimeout = 120;
	private int sessionMaxNum = 5;
	/**
	 * Per-call input values, reset at the start of every eval because parseInput only sets them
	 * when the matching elements are present.
	 */
	private String salesforceConnection = null;
	private boolean refreshSession = false;
	private String projectName;

	public void destroy() throws Exception {
	}

	/**
	 * When no connection was configured at design time, nothing is loaded here and each eval must
	 * name one in its input; a failed load throws SalesforceConnectionNotFoundException.
	 */
	public void init(ActivityContext context) throws ActivityException {
		super.init(context);
		if (!"".equals(sharedConfigName)) {
			getConnectionConfig();
			if (sharedConfig == null) {
				throw new SalesforceConnectionNotFoundException(
						(sharedConfigName == null) ? "Not define any Connection in Input.": sharedConfigName);
			}
		}
	}

	public synchronized XiNode eval(ProcessContext pc, XiNode inputData)
			throws ActivityException {
		projectName = KeyTools.getProjectName(repoAgent);
		salesforceConnection = null;
		refreshSession = false;
		try {
			parseInput(inputData);
		} catch (Exception e) {
			throw new SalesforceLoginException(e.getMessage());
		}
		// A connection name made only of whitespace is treated as absent.
		salesforceConnection = salesforceConnection == null ? "" : salesforceConnection
				.trim();
		// With no name in the input, the design-time connection is used, and it is reloaded only
		// if an earlier call switched away. Example: configured "A"; a call with input "B" loads
		// B; a later call with no input sees "B" is not "A" and reloads A.
		if ("".equals(salesforceConnection)) {
			if ("".equals(sharedResource)) {
				throw new SalesforceConnectionNotFoundException("Not define any Connection in Input.");
			}
			if (!sharedResource.equals(sharedConfigName)) {
				sharedConfigName = sharedResource;
				getConnectionConfig();
				if (sharedConfig == null) {
					throw new SalesforceConnectionNotFoundException(sharedConfigName);
				}
			}
		} else {
			// A name given in the input always triggers a reload, even when it matches the
			// connection already loaded.
			sharedConfigName = salesforceConnection;
			getConnectionConfig();
			if (sharedConfig == null) {
				throw new SalesforceConnectionNotFoundException(sharedConfigName);
			}
		}

		// The Login instance is chosen by project and endpoint; the loaded credentials, timeout,
		// maximum and the refresh flag from the input are passed to getSession.
		SalesforceSession session = Login.getInstance(projectName,
				loginEndpointUrl).getSession(user, password, loginEndpointUrl,
				sessionTimeout, sessionMaxNum, true, refreshSession);

		XiFactory factory = XiFactoryFactory.newInstance();
		XiNode loginResponse = null;
		try {
			loginResponse = factory.createElement(ExpandedName.makeName(
					ServiceFacade.getService(projectName).getServiceNamespace(), "loginResponse"));
		} catch (Exception e1) {
			throw new SalesforceLoginException(e1.getMessage());
		}
		// The login result is written into loginResponse using the login operation's output
		// parameters, the same description createOutput used to build its schema.
		RuntimeParse.evalOutputNode(
				new Object[] { session.getLoginResult() },
				operationParse.getOutput(), loginResponse, projectName);

		// The output reports the connection actually used, which can come from the input rather
		// than the configuration.
		XiNode salesforceConnectionNode = factory.createElement(ExpandedName
				.makeName(NNS_LOCAL_URI, SF_CONNECTION));
		salesforceConnectionNode.setStringValue(sharedConfigName);

		// Children are appended as connection name, then loginResponse, matching the sequence
		// built in createOutput.
		XiNode getSessionOutput = factory.createElement(outputClass
				.getExpandedName());

		getSessionOutput.appendChild(salesforceConnectionNode);
		getSessionOutput.appendChild(loginResponse);

		XiNode doc = factory.createDocument();
		doc.appendChild(getSessionOutput);
		return doc;
	}

	/**
	 * If getSessionInput or its login element is missing, the fields keep their reset values.
	 * Those two are looked up in the service namespace, while the salesforceConnection and
	 * refreshSession children are looked up without one.
	 */
	private void parseInput(XiNode inputData) throws Exception {
		String URI = ServiceFacade.getService(projectName).getServiceNamespace();
		XiNode getSessionInputNode = XiChild.getChild(inputData,
				ExpandedName.makeName(URI, ROOT_INPUT_NAME));
		if (getSessionInputNode == null) {
			return;
		}
		XiNode loginNode = XiChild.getChild(getSessionInputNode, ExpandedName
				.makeName(URI, "login"));
		if (loginNode == null) {
			return;
		}

		XiNode salesforceConnectionNode = XiChild.getChild(loginNode,
				ExpandedName.makeName(SF_CONNECTION));
		if (salesforceConnectionNode != null) {
			salesforceConnection = salesforceConnectionNode.getStringValue();
		}
		XiNode refreshSessionNode = XiChild.getChild(loginNode, ExpandedName
				.makeName(REFRESH_SESSION));
		if (refreshSessionNode != null) {
			String strRefreshSession = refreshSessionNode.getStringValue();
			// Only "true", in any case, sets the flag. Any other value leaves it false.
			if ("true".equalsIgnoreCase(strRefreshSession)) {
				refreshSession = true;
			}
		}
	}

	/**
	 * The service must be initialised before OperationParse is created and before the schemas are
	 * built, because createMutableSchema reads the project's service namespace. Each call resets
	 * sharedConfigName to the configured connection.
	 */
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent)
			throws ActivityException {
		super.setConfigParms(configParms, repoAgent);
		projectName = KeyTools.getProjectName(repoAgent);
		try {
			ServiceFacade.initService(repoAgent);
			if (operationParse == null) {
				operationParse = new OperationParse(ServiceFacade
						.getService(projectName), "login");
			}
		} catch (Exception e) {
			throw new ActivityException(e.getMessage(), configParms, e);
		}
		createInput(configParms);
		createOutput(configParms);
		createError(configParms);
		sharedResource = XiChild.getString(configParms, ExpandedName
				.makeName(NNS_LOCAL_URI, "salesforceSharedConfig"), null);
		sharedResource = sharedResource == null ? "" : sharedResource;
		sharedConfigName = sharedResource;
	}

	/**
	 * Loads the connection named by sharedConfigName into sharedConfig and the login fields. On
	 * any failure sharedConfig ends up null and the login fields keep their previous values.
	 */
	private void getConnectionConfig() {

		RepoAgent repoAgent = this.repoAgent;
		try {

			ObjectProvider objectProvider = repoAgent.getObjectProvider();
			try {
				objectProvider.registerFactory("sharedsalesforce", XiNode.class
						.getName(), new SharedResourceObjectFactory(), false);
			} catch (Exception ex) {
				// the factory may already be registered
			}

			String repoUri = repoAgent.getRepoURI(sharedConfigName);
			sharedConfig = (XiNode) objectProvider.getObject(repoUri,
					XiNode.class, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			sharedConfig = null;
		}

		if (sharedConfig == null) {
			return;
		}
		// Only the "config" child is kept, and global variable references inside it are resolved
		// for the project before any value is read.
		sharedConfig = XiChild.getChild(sharedConfig, ExpandedName
				.makeName("config"));

		if (sharedConfig == null) {
			return;
		}
		ObjectProvider op = repoAgent.getObjectProvider();
		String projectId = op.getProjectId(repoAgent.getVFileFactory());
		sharedConfig = GlobalVariablesUtils.resolveGlobalVariables(
				sharedConfig, op, projectId);

		user = XiChild.getString(sharedConfig, ExpandedName.makeName(
				NNS_LOCAL_URI, "UserName"));

		password = XiChild.getString(sharedConfig, ExpandedName.makeName(
				NNS_LOCAL_URI, "Password"));
		// The stored password is decrypted before use; both user and password then become "" when
		// missing and are trimmed.
		password = ObfuscationUtils.decrypt(password);

		user = user == null ? "" : user.trim();
		password = password == null ? "" : password.trim();

		loginEndpointUrl = XiChild.getString(sharedConfig, ExpandedName
				.makeName(NNS_LOCAL_URI, "ServerURL"));
		// A missing sessionTimeout or sessionMaxNum falls back to 120 or 5.
		sessionTimeout = XiChild.getInt(sharedConfig, ExpandedName.makeName(
				NNS_LOCAL_URI, "sessionTimeout"), 120);
		sessionMaxNum = XiChild.getInt(sharedConfig, ExpandedName.makeName(
				NNS_LOCAL_URI, "sessionMaxNum"), 5);

	}

	/**
	 * Input schema: getSessionInput holds an optional login element, which holds an optional
	 * salesforceConnection string and an optional refreshSession boolean, the same elements
	 * parseInput reads.
	 */
	private void createInput(XiNode configParms) {
		MutableSchema schema = SalesforceElementFactory.createMutableSchema(projectName);

		// ------------------ Build Login
		MutableType loginType = MutableSupport.createType(schema, "login");
		MutableSupport.addOptionalLocalElement(loginType, SF_CONNECTION,
				XSDL.STRING);
		MutableSupport.addOptionalLocalElement(loginType, REFRESH_SESSION,
				XSDL.BOOLEAN);
		SmElement login = MutableSupport.createElement(schema, "login",
				loginType);

		// ----------------- Build the top level type
		MutableType topType = MutableSupport.createType(schema,
				ROOT_INPUT_NAME);
		MutableSupport.addOptionalElement(topType, login);
		inputClass = MutableSupport.createElement(schema, ROOT_INPUT_NAME,
				topType);
	}

	/**
	 * Output schema: getSessionOutput requires a salesforceConnection string followed by a
	 * loginResponse element whose content comes from the login operation's output parameters.
	 */
	private void createOutput(XiNode configParms) {
		MutableSchema schema = SalesforceElementFactory.createMutableSchema(projectName);

		// loginResponse carries the output parameters of the login operation
		MutableType loginResponseType = MutableSupport.createType(schema,
				OUTPUT_NAME_2);
		DesigntimeFactory.createParameters(operationParse.getOutput(),
				loginResponseType, projectName, false);
		SmElement loginResponse = MutableSupport.createElement(schema,
				OUTPUT_NAME_2, loginResponseType);

		// ------------------ Build Top level: salesforceConnection followed by loginResponse
		MutableType getSessionOutputType = MutableSupport.createType(schema,
				ROOT_OUTPUT_NAME);
		MutableSupport.addRequiredLocalElement(getSessionOutputType,
				SF_CONNECTION, XSDL.STRING);
		MutableSupport
				.addRequiredElement(getSessionOutputType, loginResponse);
		outputClass = MutableSupport.createElement(schema, ROOT_OUTPUT_NAME,
				getSessionOutputType);

	}

	/**
	 * The two declared faults are the login failure and the connection-not-found error that init
	 * and eval can throw.
	 */
	private void createError(XiNode configParms) {
		errorClasses = new SmElement[2];
		errorClasses[0] = SalesforcePluginExceptionsLoader.getInstance()
				.getSfdcLoginException();
		errorClasses[1] = SalesforcePluginExceptionsLoader
				.getInstance()
				.getSfdcConnectionNotFoundException();
	}

	public SmElement getConfigClass() {
		return super.getConfigClass();
	}

	public SmElement getInputClass() {
		return inputClass;
	}

	public SmElement getOutputClass() {
		return outputClass;
	}

	public SmElement[] getErrorClasses() {
		return errorClasses;
	}

	/**
	 * The activity declares no reply element and reports no configuration errors.
	 */
	public SmElement getReplyClass() {
		return null;
	}

	public ConfigError[] getConfigErrors() {
		return null;
	}

}
