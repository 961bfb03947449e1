/*
 * Runtime event source that turns Salesforce outbound notifications into process starter events.
 * setConfigParms reads the WSDL reference and SSL settings from the activity configuration, loads
 * the outbound-message service, derives host, port and SSL from its service entry URL, builds the
 * output schema and registers the source in SalesforceDomain under its address string. init
 * creates the OutboundListener. activate checks the SSL settings and starts the listener,
 * deactivate stops it, and destroy unregisters the address and tears the listener down. Messages
 * reach the process engine through newEvent.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.service.serviceAgent.GlobalResources;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.EventSource;
import com.tibco.pe.plugin.EventSourceContext;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.axis.OperationParse;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.axis.ServiceHolder;
import com.tibco.plugin.salesforce.exception.SalesforcePluginExceptionsLoader;
import com.tibco.plugin.salesforce.factory.DesigntimeFactory;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.plugin.share.soap.PluginConstants;
import com.tibco.plugin.share.soap.util.NameUtils;
import com.tibco.spin.config.SingleOpXiUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.axis.wsdl.symbolTable.Parameter;

/**
 * Holds per-instance configuration state; setConfigParms must run before activate, since activate
 * logs address and validConfig reads the fields it fills.
 */
public class SalesforceEventSourceActivity extends EventSource implements
		PluginConstants, SalesforcePluginConstants, MessageCode {

	/**
	 * Names the WSDL operation whose inputs form the output schema, and is also the name of the
	 * element that wraps them.
	 */
	public static final String OUTBOUND_MSG_METHOD = "notifications";
	protected SmElement inputClass = null;
	protected SmElement outputClass = null;
	protected SmElement[] errorClass = null;
	protected String projectName = null;
	/**
	 * True between a successful activate and the next deactivate; it guards both methods against
	 * repeated calls.
	 */
	protected boolean mbActive = false;
	protected String wsdlUrl = null;
	protected String keyStoreFile = null;
	protected String keyStorePass = null;
	protected String requireClientAuth = null;
	protected String trustedCertsFolder = null;
	protected OutboundListener outboundListener = null;
	/**
	 * Service URL from the WSDL, rebuilt by initWsdl with the effective host and port.
	 */
	private String serviceEntryUrl;
	private String host;
	private String port;
	private boolean ssl;
	private OperationParse operationParse;
	/**
	 * Process path with its extension removed; it is compared with the path part of the service
	 * URL and used in the listener address.
	 */
	private String processURL;
	/**
	 * Address of this source and its registration key in SalesforceDomain; it stays null until
	 * setConfigParms succeeds.
	 */
	private Object address;
	/**
	 * Deployment global variables that, when non-empty, replace the host and port taken from the
	 * WSDL.
	 */
	public final static String OUT_HOST_GLOBAL_VAR = "salesforce.outbound.host";
	public final static String OUT_PORT_GLOBAL_VAR = "salesforce.outbound.port";

	@Override
	public void init(EventSourceContext context) throws ActivityException {
		super.init(context);
		GlobalResources.init(repoAgent);
		// The listener is only created here and stays inactive until activate.
		initOutboundListener();
	}

	private void initOutboundListener() {
		outboundListener = new OutboundListener(this);
		outboundListener.init();
	}

	public boolean getBooleanParam(String property) {
		return SingleOpXiUtils.getBoolean(configParms, property);
	}

	public void activate() throws ActivityException {
		if (!mbActive) {
			// Runs on every activation, so a bad SSL setup fails before the listener is started.
			validConfig();
			try {
				outboundListener.activate();
				// address is set by setConfigParms, so activating before configuration fails here.
				LogUtil.trace("BW-Salesforce-200064", address.toString());
			} catch (IOException e) {
				e.printStackTrace();
				// IO failures while starting the listener leave mbActive false, so a later
				// activate can try again.
				throw new ActivityException(
						"An IO exception was thrown while trying to start the service",
						null, e);
			}
			mbActive = true;
			LogUtil.debug("Activated the service");
		} else
			// Shouldn't happen but...
			LogUtil.debug("Tried to activate an activated service");
	}

	private void validConfig() throws ActivityException {
		// Compared with an empty string rather than null because setConfigParms turns missing
		// values into "".
		if ("".equals(wsdlUrl)) {
			LogUtil.trace("BW-Salesforce-100040");
			throw new ActivityException(LogUtil.getMessage(
					"BW-Salesforce-100040", null), configParms);
		}

		// SSL comes from the scheme of the WSDL's service URL, so keystore settings are only
		// demanded for https endpoints.
		if (isSSL()) {
			if ("".equals(keyStoreFile)) {
				LogUtil.trace("BW-Salesforce-100041");
				throw new ActivityException(LogUtil.getMessage(
						"BW-Salesforce-100041", null), configParms);
			}
			// A truststore folder is required only when client authentication is also switched on.
			if ("true".equalsIgnoreCase(requireClientAuth)) {
				if ("".equals(trustedCertsFolder)) {
					LogUtil.trace("BW-Salesforce-100042");
					throw new ActivityException(LogUtil.getMessage(
							"BW-Salesforce-100042", null), configParms);
				}
			}
		}
	}

	public void deactivate() {
		if (mbActive) {
			outboundListener.deactivate();
			mbActive = false;
			LogUtil.debug("Deactivated the service");
		} else
			LogUtil.debug("Tried to deactivate a deactivated service");
	}

	public void destroy() {
		LogUtil.debug("destroy");
		// address is null when configuration failed before registration, in which case nothing was
		// added to the domain.
		if (address != null) {
			SalesforceDomain.getInstance().removeEventSource(address.toString());
		}
		outboundListener.destroy();
	}

	public SmElement getOutputClass() {
		return outputClass;
	}
	
	/**
	 * Returns the same element as getOutputClass, typed as the particle term that describes the
	 * event output.
	 */
	public SmParticleTerm getOutputTerm() {
		return outputClass;
	}
	
	/**
	 * Single-entry array filled by createError; null before configuration.
	 */
	public SmParticleTerm[] getErrorTerms() {
	   return errorClass;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	void newEvent(XiNode data, SalesforceEventContext eventContext) {
		// Events that arrive before the engine context is set are dropped without notice.
		if (context != null) {
			LogUtil.debug("Received a new message for this Salesforce event source");
			context.newEvent(data, eventContext);
		}
	}

	/**
	 * Each missing value becomes "" after trimming, or "false" for requireClientAuth, which is
	 * what validConfig tests against.
	 */
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent,
			ProcessDefinitionContext procDef) throws ActivityException {
		super.setConfigParms(configParms, repoAgent);
		projectName = KeyTools.getProjectName(repoAgent);
		processURL = NameUtils.getServicePath(procDef.getName());
		// Keeps the text before the last '.', so "/App/Proc.process" becomes "/App/Proc".
		processURL = processURL.substring(0, processURL.lastIndexOf('.'));
		wsdlUrl = XiChild.getString(configParms, ExpandedName.makeName("wsdl"),
				null);
		wsdlUrl = (wsdlUrl == null) ? "" : wsdlUrl.trim();
		keyStoreFile = XiChild.getString(configParms,
				ExpandedName.makeName("keyStoreFile"), null);
		keyStoreFile = (keyStoreFile == null) ? "" : keyStoreFile.trim();
		keyStorePass = XiChild.getString(configParms,
				ExpandedName.makeName("keyStorePass"), null);
		keyStorePass = (keyStorePass == null) ? "" : keyStorePass.trim();
		// The stored password is decrypted here, so keyStorePass holds the usable value the
		// listener reads through getKeyStorePass.
		keyStorePass = ObfuscationUtils.decrypt(keyStorePass);
		requireClientAuth = XiChild.getString(configParms,
				ExpandedName.makeName("requireClientAuth"), null);
		requireClientAuth = (requireClientAuth == null) ? "false"
				: requireClientAuth.trim();
		trustedCertsFolder = XiChild
				.getString(configParms, ExpandedName
						.makeName("trustedCertsFolder"), null);
		trustedCertsFolder = (trustedCertsFolder == null) ? "" : trustedCertsFolder.trim();

		LogUtil.debug("requireClientAuth: " + requireClientAuth);
		LogUtil.debug("trustedCertsFolder: " + trustedCertsFolder);

		// The WSDL is mandatory because every later step, including the output schema, is derived
		// from it.
		if ("".equals(wsdlUrl)) {
			LogUtil.trace("BW-Salesforce-100040");
			throw new ActivityException(LogUtil.getMessage(
					"BW-Salesforce-100040", null), configParms);
		}

		try {
			setConfigParmsWithWsdl(wsdlUrl);
		} catch (Exception e) {
			LogUtil.infoTrace(e.getMessage());
			throw new ActivityException(e.getMessage(), configParms,
					e);
		}
	}
	
	/**
	 * Runs checkProcessURL on a sample service URL and process path and prints any mismatch.
	 */
	public static void main(String[] args) {
		try {
			checkProcessURL("http://localhost:8443/OpportunityToOrder_UsingOutboundMsgListener/SyncOpportunityProcess_UsingOutboundMsgListener", "/OpportunityToOrder_UsingOutboundMsgListener/SyncOpportunityProcess_UsingOutboundMsgListener");
		} catch (Exception e) {
			e.printStackTrace();		
		}
	}
	
	private static void checkProcessURL(String serviceURLInWSDL, String processFullname) throws Exception{
        
		if (serviceURLInWSDL == null || processFullname == null) {
			return;
		}
		
		String[] names = serviceURLInWSDL.split("/");
		if (names == null || names.length < 4)
			return;

		StringBuffer sb = new StringBuffer();    
		for (int m = 3; m < names.length; m++)
		{
			sb.append("/");
			sb.append(names[m]);
		}
		
		String processURLInWSDL = sb.toString();
		if (processURLInWSDL == null)
			return;
		
		if (!processURLInWSDL.equals(processFullname)){
			throw new Exception(LogUtil.getMessage("BW-Salesforce-100051", new String[]{processFullname, serviceURLInWSDL}));
		}

	}
	

	private void setConfigParmsWithWsdl(final String wsdlUrl) throws Exception {
		// initWsdl must come first because it fills serviceEntryUrl, host, port, ssl and
		// operationParse, which the check, createOutput and the Address below all read.
		initWsdl(wsdlUrl);
		checkProcessURL(serviceEntryUrl, processURL);

		createOutput();
		createError();

		address = new Address(this.isSSL(), this.getHost(),
				new Integer(this.getPort()), processURL);
		// destroy removes this entry with the same address string.
		SalesforceDomain.getInstance().addEventSource(address.toString(), this);

	}

	public boolean isActive() {
		return mbActive;
	}

	private void createError() {
		errorClass = new SmElement[1];
		errorClass[0] = SalesforcePluginExceptionsLoader.getInstance().getOutboundListenerException();
	}

	/**
	 * Builds the output element inputMessage, which holds one required notifications element; that
	 * element's type gets one child per input parameter of the notifications operation.
	 */
	private void createOutput() throws IllegalAccessException {
		MutableSchema mutableSchema = SmFactory.newInstance()
				.createMutableSchema();
		mutableSchema.setNamespace("http://soap.sforce.com/2005/09/outbound");

		MutableType notificationsType = MutableSupport.createType(mutableSchema,
				"notificationsResultType");
		notificationsType.setNamespace("http://soap.sforce.com/2005/09/outbound");

		List<Parameter> inputs = this.operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		while (iter.hasNext()) {
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para, notificationsType,
					projectName, true, mutableSchema);
		}

		MutableSchema envelopeSchema = SmFactory.newInstance()
				.createMutableSchema();
		envelopeSchema.setNamespace("http://schemas.xmlsoap.org/soap/envelope/");

		MutableType rootOutputType = MutableSupport.createType(envelopeSchema,
				"inputMessage");

		MutableElement notificationsElement = MutableSupport.createElement(
				envelopeSchema, OUTBOUND_MSG_METHOD, notificationsType);
		notificationsElement.setNamespace("http://soap.sforce.com/2005/09/outbound");

		MutableSupport
				.addRequiredElement(rootOutputType, notificationsElement);
		outputClass = MutableSupport.createElement(envelopeSchema,
				"inputMessage", rootOutputType);
	}

	private void initWsdl(String wsdlUrl) throws Exception {
		try {
			// A NullPointerException while loading the service is reported as an incorrect WSDL
			// reference.
			ServiceFacade.initOutboundMsgService(super.repoAgent, wsdlUrl);
		} catch (NullPointerException e) {
			throw new IllegalArgumentException("WSDL Url is not correct: "
					+ wsdlUrl, e);
		}

		ServiceHolder.ServiceResource service = ServiceFacade
				.getOutboundMsgService(projectName, wsdlUrl);

		String url = service.getServiceEntryUrl();
		String[] strs = url.split("/");

		/** Gets serviceEntryUrl. **/
		this.serviceEntryUrl = url;

		/** Gets host. **/
		if (strs[2].indexOf(":") != -1) {
			// strs[2] is the "host[:port]" segment. Without a port, the scheme's default port
			// is used.
			host = strs[2].split(":")[0];
			port = strs[2].split(":")[1];
		} else {
			host = strs[2];
			// The scheme check ignores case, so "HTTPS:" also yields 443, while "http:" yields 80.
			port = strs[0].toLowerCase().indexOf("https") != -1 ? "443" : "80";
		}

		/* Gets the active ProjectID through the ObjectProvider */
		VFileFactory vfileFactory = repoAgent.getVFileFactory();
		ObjectProvider oProvider = repoAgent.getObjectProvider();
		String projectID = oProvider.getProjectId(vfileFactory);
		// The global variables are read from the deployed variables of the current project, which
		// is found through the repository's object provider.
		XiNode deployedVars = repoAgent.getDeployedVars(projectID)
				.getFirstChild();
		String hostGV = null;
		String portGV = null;
		hostGV = XiChild.getString(deployedVars, ExpandedName
				.makeName(OUT_HOST_GLOBAL_VAR));
		portGV = XiChild.getString(deployedVars, ExpandedName
				.makeName(OUT_PORT_GLOBAL_VAR));

		// If the Global Variables are defined, they will overrule the WSDL
		// settings.
		if (null != hostGV && !"".equals(hostGV)) {
			host = hostGV;
		}
		if (null != portGV && !"".equals(portGV)) {
			port = portGV;
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 3; i < strs.length; i++) {
			sb.append("/");
			sb.append(strs[i]);
		}
		// Rebuilds the URL with the effective host and port; with host variable gw and no port
		// variable, an https URL with no explicit port and path /App/Proc becomes "https:" + "//"
		// + "gw:443" + "/App/Proc".
		this.serviceEntryUrl = strs[0].concat("//").concat(
				host + ":" + port).concat(sb.toString());

		/** Gets ssl. **/
		this.ssl = strs[0].toLowerCase().indexOf("https") != -1;

		// Selects the notifications operation, whose inputs createOutput reads.
		this.operationParse = new OperationParse(service,
				OUTBOUND_MSG_METHOD);
		this.wsdlUrl = wsdlUrl;

	}

	public String getServiceEntryUrl() {
		return serviceEntryUrl;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public boolean isSSL() {
		return ssl;
	}

	public String getServiceKey() {
		return null;
	}

	public String getKeyStoreFile() {
		return keyStoreFile;
	}

	public String getKeyStorePass() {
		return keyStorePass;
	}

	public String getTrustedCertsFolder() {
		return trustedCertsFolder;
	}

	public String getRequireClientAuth() {
		return requireClientAuth;
	}

	public Object getAddress() {
		return address;
	}

	public OutboundListener getOutboundListener() {
		return outboundListener;
	}

}
