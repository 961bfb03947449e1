/*
 * Provides the shared design-time property section for activities that submit a concurrent
 * program. It builds the form widgets, runs a chain of lookup dialogs, and stores each choice into
 * the BaseConcurrentProgram model through recorded EMF commands. The lookups go in a fixed order:
 * shared resource, language, concurrent program, responsibility, user. Each step's beforeSelect
 * checks all earlier steps, and each new choice clears the choices that depend on it. Chosen ids
 * and names are kept as name/value Items in the model's ConcurrentProgramConfiguration, and
 * choosing a user or toggling compatible request parameters rebuilds the ConcurrentProgramDetails
 * from database metadata through getCPDetails. Subclasses supply the activity type and the
 * interface table names.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.dialog.ConcurrentProgramScriptDialog;
import com.tibco.bw.palette.oebs.design.dialog.OEBSInputDIalog;
import com.tibco.bw.palette.oebs.design.dialog.SelectCPDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectLanguageDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectRespDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectUserNameDialog;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.design.util.OracleEBSModelUtil;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.Column;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.palette.oebs.metadata.LocalInfo;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public abstract class BaseConcurrentProgramGeneralSection extends AbstractBWTransactionalSection{

	/**
	 * Type QName given to the PropertyField built in createSharedResouceTextwithButton, naming the
	 * kind of shared resource the field refers to.
	 */
	public final static QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/oebs", "OEBSConnection");
	
	// shared resource controls
	protected PropertyField sharedconnection;
	// end
	
	// language controls
	private Text language;
	// end
	
	// CP and Resp and Username controls
	private Text concurrentprogramname;
	private Text responsibilityname;
	private Text username;
	// end
	
	private Label concurrentTransactionLabel;
	private Button searchLanguage;
	private Button searchCPName;
	private Button searchResponsibilityName;
	private Button searchUserName;
	/**
	 * Its selection gates the wait for response box, and together with that box it gates the wait
	 * time and check interval controls.
	 */
	protected Button concurrentresponse;
	protected Button concurrenttransaction;
	protected Button waitforresponse;
	protected Button compatiblerequestparameters;
	protected Button generateAndExecuteSQLScript;
	protected AttributeBindingField checkintervalABF;
	/**
	 * Enabled or disabled together with its label and checkintervalABF by the response listeners
	 * and by updateUIFromModel.
	 */
	private Spinner checkinterval;
	// wait time
	protected AttributeBindingField waittimeABF;
	private Spinner waittime;
	/**
	 * Result of the last connection test. It is a field rather than a local because the anonymous
	 * runnable in testOEBSConnection must assign it.
	 */
	private boolean pastTestConnection;
	// concurrent program configuration
	protected OracleEBSSharedResource sharedResource;
	
	/**
	 * Model edited by this section. Every handler and validator dereferences it, so it must be set
	 * before any widget event fires, and writes to it go through RecordingCommands on its editing
	 * domain.
	 */
	protected BaseConcurrentProgram baseCPModel;
	
	// dialog info
	protected ConcurrentProgramInfo concurrentProgramInfo;
	// concurrent response action selected flag
	protected boolean isgetConcurrentResponseSelection = false;
	//wait for response action selected flag
	private boolean isgetWaitforResponseSelection = false;
	private boolean isgetCompatibleSelection = false;
	
	private Label waitTimeLabel;
	private Label checkintervalLabel;
	protected Label compatiblerequestparametersLabel;
	private Label waitforResponseLabel;
	private Label concurrentRequestLabel;
	// concurrent request programer ID
	private static final String CONCURRENT_PROGRAM_ID = "ConcurrentProgramId";	 //$NON-NLS-1$
	// concurrent request programer name
	private static final String CONCURRENT_PROGRAM_NAME = "ConcurrentProgramName";	 //$NON-NLS-1$
	// user ID
	private static final String USER_ID = "UserId";	 //$NON-NLS-1$
	// user name
	private static final String USER_NAME = "UserName";	 //$NON-NLS-1$
	
	
	//concurrent program application ID
	private static final String APPLICATION_ID = "ApplicationId";	 //$NON-NLS-1$
	//concurrent program application name
	private static final String APPLICATION_NAME = "ApplicationName";	 //$NON-NLS-1$
	
	//responsibility language
	private static final String LANGUAGE = "Language";	 //$NON-NLS-1$
	
	//responsibility nls_language
	private static final String NLS_LANGUAGE = "Nls_language";	 //$NON-NLS-1$
	
	//responsibility nls_territory
	private static final String NLS_TERRITORY = "Nls_territory";	 //$NON-NLS-1$

	//responsibility name
	private static final String RESPONSIBILITY_NAME = "ResponsibilityName";	 //$NON-NLS-1$
	
	//responsibility ID
	private static final String RESPONSIBILITY_ID = "ResponsibilityId";	 //$NON-NLS-1$
	
	//responsibility  applicationID
	private static final String RESPONSIBILITY_APPLICATION_ID = "ResponsibilityApplicationId";	 //$NON-NLS-1$
	
	/**
	 * Of the item keys, those ending in "Id" default to "0" in generateInitConfig; this one and
	 * the name keys default to "".
	 */
	private static final String SRSFLAG = "SRSFlag";	 //$NON-NLS-1$
	
	protected static final String CLASS_ID = "ClassId";	 //$NON-NLS-1$
	
	/**
	 * Names of the two parameter groups that addTabelStructToCPDetails puts into
	 * ConcurrentProgramDetails, options first and submit second.
	 */
	private static final String FND_REQUEST_OPTIONS = "FND_REQUEST.OPTIONS";	 //$NON-NLS-1$
	private static final String FND_REQUEST_SUBMIT_REQUEST = "FND_REQUEST.SUBMIT_REQUEST";	 //$NON-NLS-1$

	
	protected List<Item> items = null;
	
	/**
	 * @param baseCPModel set object of CP model
	 */
	protected void initModel(final BaseConcurrentProgram baseCPModel) {
		// The configuration is built and seeded before the command, so its default items already
		// exist when doExecute attaches it to the model.
		final ConcurrentProgramConfiguration cpConfig = generateInitConfig();
		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
		// attach the configuration to the model and set the default language if none is set
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				// Must come first: getItemValueFromModel and setItemValueIntoModel find the items
				// through this reference.
				baseCPModel.setConcurrentProgramConfigurationRef(cpConfig);
				//set default en language
				String lang = getItemValueFromModel(LANGUAGE);
				// Only an empty or missing language triggers the US/AMERICAN/AMERICA defaults, so
				// a language already stored in the configuration is kept when the model is
				// initialised again.
				if(lang == null || "".equals(lang)){
					setItemValueIntoModel(LANGUAGE, "US");
					setItemValueIntoModel(NLS_LANGUAGE, "AMERICAN");
					setItemValueIntoModel(NLS_TERRITORY, "AMERICA");
				}
			}
			
		};
		// Running through the command stack makes the change undoable and executes doExecute
		// inside the write transaction that the transactional editing domain requires.
		ed.getCommandStack().execute(cmd);
			
	}


	/**
	 * generate custom program configuration model if it has no items
	 * @return ConcurrentProgramConfiguration
	 */
	private ConcurrentProgramConfiguration generateInitConfig() {
		// With the base getConcurrentProgramConfiguration this is always a new, empty
		// configuration, so all defaults are created. An override that returns a populated
		// configuration keeps its items untouched.
		ConcurrentProgramConfiguration cpConfig = getConcurrentProgramConfiguration();
		List<Item> itemRef = cpConfig.getItemRef();
		//create default values for the items of the model
		if(itemRef.size() == 0){
			// Fourteen keys are seeded. Example: "ConcurrentProgramId", "UserId" and
			// "ResponsibilityApplicationId" end with "Id" and start as "0" (six keys in all),
			// while "SRSFlag", "Nls_language" and the name keys start as "" (eight keys).
			String[] nameArr = {LANGUAGE,NLS_LANGUAGE,NLS_TERRITORY,CONCURRENT_PROGRAM_ID,CONCURRENT_PROGRAM_NAME, RESPONSIBILITY_ID,RESPONSIBILITY_NAME,USER_ID, USER_NAME ,APPLICATION_ID ,APPLICATION_NAME,CLASS_ID,RESPONSIBILITY_APPLICATION_ID,SRSFLAG};
			for(int i = 0; i < nameArr.length; i++){
				Item itemInfo = OebsFactory.eINSTANCE.createItem();
				itemInfo.setName(nameArr[i]);
				// The "0" default keeps the later Integer.valueOf and parseInt reads of id items
				// numeric before any selection is made.
				if(nameArr[i].endsWith("Id"))
					itemInfo.setValue("0");
				else
					itemInfo.setValue("");
				itemRef.add(itemInfo);
			}
		}
		return cpConfig;
	}
	
	protected void createWaitTimeText(Composite parent) {
		waitTimeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_WAITTIME, false);
		// The spinner is wrapped by waittimeABF so the value can also be bound to a process
		// attribute. Spinner, label and binding field are enabled and disabled together.
		waittime = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		waittimeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, waittime,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
	}

	/**
	 *  create for check interval text.
	 * @param parent
	 */
	protected void createCheckIntervalText(Composite parent) {
		checkintervalLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_CHECKINTERVAL, false);
		checkinterval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		checkintervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, checkinterval,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

	}
	
	/**
	 * create check box for compatible request parameters.
	 * @param parent
	 */
	protected void createCompatibleRequestParametersCheckBox(Composite parent) {
		compatiblerequestparametersLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_COMPATIBLEREQUESTPARAMETERS, false);
		compatiblerequestparameters = BWFieldFactory.getInstance().createCheckBox(parent);
		// Toggling reloads the concurrent program details when the model is not empty; see
		// CPcompatibleRequestParametersListener.
		CPcompatibleRequestParametersListener cpCompatibleRequestParametersListener = new CPcompatibleRequestParametersListener();
		// adding process to compatible request parameters property.
		compatiblerequestparameters.addSelectionListener(cpCompatibleRequestParametersListener);
	}
	
	/**
	 * create check box for wait for response button.
	 * @param parent
	 */
	protected void createWaitforResponseCheckBox(Composite parent) {
		waitforResponseLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_WAITFORRESPONSE, false);
		waitforresponse = BWFieldFactory.getInstance().createCheckBox(parent);
		// Toggling stores the choice in the model as the synchronous response flag and enables or
		// disables the wait time and check interval controls.
		CPwaitforResponseListener cpwaitforResponseListener = new CPwaitforResponseListener();
		// adding process to wait for response property.
		waitforresponse.addSelectionListener(cpwaitforResponseListener);
	}
	
	/**
	 * create check box for concurrent transaction button.
	 * @param parent
	 */
	protected void createConcurrentTransactionCheckBox(Composite parent) {
		concurrentTransactionLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_CONCURRENTTRANSACTION, false);
		// No listener is attached here, so this box drives no enabled states in this class.
		concurrenttransaction = BWFieldFactory.getInstance().createCheckBox(parent);
	}
	
	/**
	 * create check box for concurrent request button.
	 * @param parent
	 */
	protected void createConcurrentRequestCheckBox(Composite parent) {
		concurrentRequestLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_CONCURRENTREQUEST, false);
		concurrentresponse = BWFieldFactory.getInstance().createCheckBox(parent);
		// create the selectionlistener
		CPConcurrentResponseCheckedListener cpConcurrentRequestListener = new CPConcurrentResponseCheckedListener();
		// adding process to request response property.
		concurrentresponse.addSelectionListener(cpConcurrentRequestListener);
	}
	
	/**
	 * create Shared Connection Property
	 * @param parent
	 */
	protected void createSharedResouceTextwithButton(Composite parent) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLEAPI_SHAREDCONNECTION, true);
		sharedconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		// set the default property prefix
    	sharedconnection.setDefaultPropertyPrefix("oebs");
		
	}
	
	/**
	 * create SelectLanguageButton Property
	 * @param parent
	 */
	protected void createCPLanguageTextWithButton(Composite parent) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_LANGUAGE, true);
		Composite languageComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		language = BWFieldFactory.getInstance().createTextBox(languageComp);
		// Read-only: the value can only come from the lookup flow. A primary-button click on the
		// field and a press of the search button both start that flow.
		language.setEditable(false);
		language.addMouseListener(new LanguageListener());
		searchLanguage = BWFieldFactory.getInstance().createButton(languageComp, Messages.SEARCH_LANGUAGE, Messages.SEARCH_LANGUAGE, null);
		// A second, separate LanguageListener instance. The listener holds no state, so both
		// instances run the same langugeOnEvent flow.
		searchLanguage.addSelectionListener(new LanguageListener());
	}
	
	/**
	 * create  ConcurrentProgramName Text With Button
	 * @param parent
	 */
	protected void createCPNameTextwithButton(Composite parent, int labelWidth) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_CONCURRENTPROGRAMNAME, labelWidth, true);
		Composite concurrentProgramNameComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		concurrentprogramname = BWFieldFactory.getInstance().createTextBox(concurrentProgramNameComp);
		// Read-only like the language field; a click on it and the search button both open the
		// concurrent program lookup.
		concurrentprogramname.setEditable(false);
		concurrentprogramname.addMouseListener(new CPNameListner());
		searchCPName = BWFieldFactory.getInstance().createButton(concurrentProgramNameComp, Messages.SEARCH_CONCURRENT_PROGRAM_NAME, Messages.SEARCH_CONCURRENT_PROGRAM_NAME, null);
		searchCPName.addSelectionListener(new CPNameListner());
	}
	
	/**create  ResponsibilityName Text With Button
	 * 
	 * @param parent
	 */
	protected void createResponsibilityTextwithButton(Composite parent) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_RESPONSIBILITYNAME, true);
		Composite responsibilityNameComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		responsibilityname = BWFieldFactory.getInstance().createTextBox(responsibilityNameComp);
		// Read-only; the responsibility lookup is started by a click on the field or by the search
		// button.
		responsibilityname.setEditable(false);
		responsibilityname.addMouseListener(new CPRespListener());
		searchResponsibilityName = BWFieldFactory.getInstance().createButton(responsibilityNameComp, Messages.SEARCH_RESPONSIBILITY_NAME, Messages.SEARCH_RESPONSIBILITY_NAME, null);
		searchResponsibilityName.addSelectionListener(new CPRespListener());
	}
	
	/**
	 * create UserName Text With Button
	 * @param parent
	 */
	protected void createUserTextwithButton(Composite parent) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLECONCURRENTPROGRAM_USERNAME, true);
		Composite userNameComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		username = BWFieldFactory.getInstance().createTextBox(userNameComp);
		// Read-only; the user lookup is started by a click on the field or by the search button.
		username.setEditable(false);
		username.addMouseListener(new CPUserNameListener());
		searchUserName = BWFieldFactory.getInstance().createButton(userNameComp, Messages.SEARCH_USER_NAME, Messages.SEARCH_USER_NAME, null);
		searchUserName.addSelectionListener(new CPUserNameListener());
	}
	
	protected void createGenerateScriptButton(Composite parent) {
		@SuppressWarnings("unused")
		Label label = BWFieldFactory.getInstance().createLabel(parent, Messages.GENERATE_EXECUTE_SQL, false);
		generateAndExecuteSQLScript = BWFieldFactory.getInstance().createButton(parent, Messages.GENERATE_EXECUTE_SQL_BTN, Messages.GENERATE_EXECUTE_SQL_BTN, null);
		// Runs the five checks in dependency order before opening the script dialog. The && chain
		// stops at the first failing check, so the user sees one error dialog at a time.
		generateAndExecuteSQLScript.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(!beforeGenerate()){
					return;
				}
				generateAndExcuteScript();
			}  
			
			private boolean beforeGenerate() {
				if(!(validateSharedResourceInfo() && validateLanguageInfo() && validateConcurrentProgramNameInfo() && validateResponsibilityNameInfo() && validateUserNameInfo())){
					return false;
				}
				return true;
			}
			
		});
	}
	
	/**
	 * Called only after beforeGenerate has passed. It still requires a working connection and a
	 * complete model before it converts the model for the script dialog.
	 */
	private void generateAndExcuteScript() {
		if(!validateSharedResourceInfo()){
			return;
		}
		if(!checkCPModelInfo()){
			return;
		}
		// The dialog works from a ConcurrentProgramInfo converted from the model, not from the
		// widget texts.
		ConcurrentProgramInfo cpInfo = new MetadataSwitcher().convertModelToCPInfo(baseCPModel);
		ConcurrentProgramScriptDialog dialog = new ConcurrentProgramScriptDialog(getOEBSConnection(), cpInfo, getActivityType());
		dialog.open();
	}
	
	/**
	 * Only null values are rejected here, one error dialog for any of the seven. Empty texts are
	 * caught by the validate*Info checks that beforeGenerate runs first.
	 */
	private boolean checkCPModelInfo() {
		if(baseCPModel == null || baseCPModel.getSharedConnection() == null || baseCPModel.getLanguage() == null 
				|| baseCPModel.getConcurrentProgramName() == null || baseCPModel.getResponsibilityName() == null
				|| baseCPModel.getUserName() == null || baseCPModel.getConcurrentProgramDetailsRef() == null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.CP_CONFIGURATION_ERROR_INFOMATION);
			return false;
		}
		return true;
	}

	/**
	 * Validates that the Shared Resource Property is set and that its connection can be established.
	 * @return false if error.
	 */
	protected boolean validateSharedResourceInfo() {
		// A missing shared connection and one that cannot be resolved both show the same
		// no-resource message.
		if(baseCPModel.getSharedConnection() == null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			return false;
		}
		OEBSConnection oebsConn = getOEBSConnection();
		// No valid sharedResource information
		if(oebsConn == null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			return false;
		}
		// test database connection
		String testResult = testOEBSConnection(oebsConn);
		// test connection fail
		if(!"".equals(testResult)){
			// An empty string is the success value of testOEBSConnection; any other text is the
			// error shown here.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, testResult);
			return false;
		}
		return true;
	}
	
	/**
	 * test OEBS Apps connection, if test connection fail return the error message.
	 * @param oebsConn
	 */
	private String testOEBSConnection(OEBSConnection oebsConn) {
		// get OEBS CONFIG INFO FROM SHARED RESOURCE
		final ConnectionTest testConnection = new ConnectionTest();
		// Returns "" when the connection test succeeds and an error message otherwise. The
		// progress dialog is parented on the active shell, so this must run on the UI thread.
		final ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(Display.getCurrent()
				.getActiveShell());
		String databaseUrl =  OEBSConnectionResolveUtil.getDataURL(oebsConn);
		String apps_user =  OEBSConnectionResolveUtil.getAppsUser(oebsConn);
		String apps_pwd =  OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
		String plugin_user =  OEBSConnectionResolveUtil.getPluginUerName(oebsConn);
		String plugin_pwd =  OEBSConnectionResolveUtil.getPluginPassword(oebsConn);
		OEBSConnectionResolveUtil.getRetryCount(oebsConn);
		int time_interval =  OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
		int max_conn =  OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
		int login_timeout =  OEBSConnectionResolveUtil.getLoginTimeout(oebsConn);
		// check config connection info
		if (databaseUrl == null || apps_user == null || apps_pwd == null || plugin_user==null || plugin_pwd==null ||
				"".equals(databaseUrl) || "".equals(apps_user) || ("".equals(apps_pwd)) || ("".equals(plugin_user)) || (("".equals(plugin_pwd))) || time_interval < 0  
				|| max_conn < 1 || login_timeout<0 ) {
			// Rejects a missing or empty URL, user or password, a negative time interval or login
			// timeout, and fewer than one connection. Example: max_conn 0 fails here before any
			// decryption or database access.
			return Messages.LOAD_RESOURCE_EXCEPTION + " "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		// decrypt password info
		try {
			// Values that carry the encryption prefix are decrypted before the test; plain values
			// pass through unchanged.
			plugin_pwd = unobfuscate(plugin_pwd);
			apps_pwd = unobfuscate(apps_pwd);
			// init the test connection parameter
			testConnection.initialData(databaseUrl, apps_user, apps_pwd, plugin_user, plugin_pwd);
		} catch (AXSecurityException e) {
			// The user sees the exception text here, and the caller then shows the returned
			// configuration message as a second dialog.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return Messages.LOAD_RESOURCE_EXCEPTION + " "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		// test connection with popup database connection dialog
		try {
			// Cleared before every run so that a failure or a cancellation leaves it false.
			pastTestConnection = false;
			// fork=true runs the test off the UI thread and cancelable=true allows cancelling. run
			// blocks until the runnable finishes, so pastTestConnection is set by the time it
			// returns.
			connectDialog.run(true, true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.CONNECTING_TO_DATABASE,20);
					pastTestConnection = testConnection.testAll();
					// After testAll the task is restarted with a total of 100 and fully worked,
					// which fills the bar before the dialog closes.
					monitor.beginTask(Messages.CONNECTED_TO_DATABASE,100);
					monitor.worked(100);
					monitor.done();
				}
			});
		} catch (Exception e1) {
			// Any failure from run is shown here and leaves pastTestConnection false, so the
			// method still returns the failure message. This includes an exception thrown inside
			// the runnable, which run wraps.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e1.getMessage());
		}
		if (!pastTestConnection) {
			return Messages.LOAD_RESOURCE_EXCEPTION+":"+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		return "";
	}
	
	/**
	 * Null and unprefixed values are returned as given; prefixed ones are replaced by their
	 * decrypted characters. A decryption error propagates to testOEBSConnection, which reports it.
	 */
	private String unobfuscate(String password) throws AXSecurityException {
		if(password!=null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	
	/**
	 * get the OEBS connection of the configured shared resource.
	 */
	protected OEBSConnection getOEBSConnection() {
		// Resolves the model's shared connection reference to its OEBSConnection.
		// validateSharedResourceInfo treats a null result as no resource configured.
		OEBSConnection oebsConnection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(baseCPModel.getSharedConnection(), baseCPModel);
		return oebsConnection;
	}
	
	/**
	 *add process to select Language button.
	 */
	public class LanguageListener extends MouseAdapter implements
		SelectionListener {
		/**
		 * Only the primary button (1) starts the lookup, so right or middle clicks on the
		 * read-only field do nothing.
		 */
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				langugeOnEvent(e);
			}
		}
	
		/**
		 * Button presses arrive here, while clicks on the text field arrive through mouseDown.
		 */
		public void widgetSelected(SelectionEvent e) {
			langugeOnEvent(e);
		}
	
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	
		/**
		 * Flow: check the connection, ask for a search string prefilled with the current text, let
		 * the dialog validate it, let the user pick a language, then store it. Each early return
		 * skips only the model update; the finally block always refreshes the widgets from the
		 * model.
		 */
		private void langugeOnEvent(final TypedEvent e) {
			try{
				if(!beforeSelect()){
					return;
				}
				String lanngusgeStr = getContent(language.getText());
				String str = showInputDialog(Display.getCurrent().getActiveShell(), Messages.INPUT_MESSAGE_TITLE, Messages.PLS_INPUT_LANGUAGE, lanngusgeStr);
				// null means the input dialog was cancelled; an empty answer is passed on as "".
				if(str == null){
					return;
				}
				
				SelectLanguageDialog languageDialog = new SelectLanguageDialog(getOEBSConnection(), str, getActivityType());
				try {
					// An invalid string ends the flow with an information message, and a database
					// error ends it with an error message. Either way the model is unchanged.
					if(!languageDialog.isValidLangugeName()){
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.CP_LANGUAGE_ERROR_MESSAGE);
						return;
					}
				} catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
					return;
				}
				LocalInfo localInfo = languageDialog.showLangugeDialog();
				if(localInfo != null){
					updatCPModel(localInfo);
				}
			}finally{
				updateUIFromModel();
			}
		}
		
		/**
		 * Stores the language code, NLS language and territory items. It then clears the
		 * responsibility and user selections (ids to "0", names to "") so
		 * validateResponsibilityNameInfo and validateUserNameInfo fail until they are picked
		 * again. The concurrent program is kept.
		 */
		public void updatCPModel(final LocalInfo localInfo) {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the selected language and reset the dependent selections
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					setItemValueIntoModel(NLS_LANGUAGE, localInfo.getNls_language());
					setItemValueIntoModel(LANGUAGE, localInfo.getLanguage_code());
					setItemValueIntoModel(NLS_TERRITORY, localInfo.getNls_territory());
					// The model's language field holds the NLS language name while the LANGUAGE
					// item holds the code, for example "AMERICAN" versus "US" as seeded by
					// initModel.
					baseCPModel.setLanguage(localInfo.getNls_language());
					// reset model information 
					setItemValueIntoModel(RESPONSIBILITY_ID, "0");
					setItemValueIntoModel(RESPONSIBILITY_NAME, "");
					setItemValueIntoModel(USER_ID, "0");
					setItemValueIntoModel(USER_NAME, "");
					baseCPModel.setResponsibilityName("");
					baseCPModel.setUserName("");
				}
			};
			ed.getCommandStack().execute(cmd);
		}
		
		/**
		 * before search language button check shared resource information.
		 */
		private boolean beforeSelect(){
			// Only a valid connection is required before a language is chosen, and it is tested
			// again on every click.
			return validateSharedResourceInfo();
		}
	}
	
	/**
	 *add process to select  ConcurrentProgramName button.
	 */
	public class CPNameListner extends MouseAdapter implements SelectionListener {
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				cpNameOnEvent(e);
			}
		}
		public void widgetSelected(SelectionEvent e) {
			cpNameOnEvent(e);
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		/**
		 * Same flow as the language lookup; the program dialog also receives the stored language
		 * code.
		 */
		private void cpNameOnEvent(final TypedEvent e) {
			try{
				if(!beforeSelect()){
					return ;
				}
				String cpNameStr = getContent(concurrentprogramname.getText());
				String str = showInputDialog(Display.getCurrent().getActiveShell(), Messages.INPUT_MESSAGE_TITLE, Messages.PLS_INPUT_CONCURRENT_PROGRAM_NAME, cpNameStr);
				if(str == null){
					return;
				} 
				// The dialog gets the LANGUAGE item's code, not the NLS name shown in the text
				// field.
				SelectCPDialog cpNameDialog = new SelectCPDialog(getOEBSConnection(), getItemValueFromModel(LANGUAGE), str, getActivityType());
				try {
					if(!cpNameDialog.isValidCPName()){
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.CP_CONCURENTPROGRAM_ERROR_MESSAGE);
						return;
					}
				} catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
					return;
				}
				// The dialog result replaces the shared concurrentProgramInfo field, which
				// updateCPModel then reads inside its command.
				concurrentProgramInfo = cpNameDialog.showCPDialog();
				if(concurrentProgramInfo != null){
					updateCPModel();
				}		
			}finally{
				// update the form UI
				updateUIFromModel();
			}
		}
		
		/**
		 * Stores the program name, its id, its application id and name, and its class id as items.
		 * It then clears the user id, the details and the responsibility and user names, so those
		 * must be chosen again; the next user selection rebuilds the details.
		 */
		public void updateCPModel() {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the selected concurrent program and reset the dependent selections
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					baseCPModel.setConcurrentProgramName(concurrentProgramInfo.getConcurrentProgramName());
					
					// Numeric values are stored as decimal strings; getCPDetails parses
					// CONCURRENT_PROGRAM_ID and APPLICATION_ID back with Integer.parseInt.
					setItemValueIntoModel(CONCURRENT_PROGRAM_ID, String.valueOf(concurrentProgramInfo.getConcurrentProgramId()));
					setItemValueIntoModel(CONCURRENT_PROGRAM_NAME, concurrentProgramInfo.getConcurrentProgramName());
					setItemValueIntoModel(APPLICATION_ID, String.valueOf(concurrentProgramInfo.getApplicationId()));
					setItemValueIntoModel(APPLICATION_NAME, concurrentProgramInfo.getApplicationName());
					setItemValueIntoModel(CLASS_ID, String.valueOf(concurrentProgramInfo.getClassID()));
					//clear up user ID and userName
					setItemValueIntoModel(USER_ID, "0");
					baseCPModel.setConcurrentProgramDetailsRef(null);
					baseCPModel.setResponsibilityName(null);
					baseCPModel.setUserName(null);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
		
		/**
		 * Before search concurrent program check  shared resource information and language info.
		 */
		private boolean beforeSelect(){
			// Requires the connection and a non-empty language text, in that order; the && stops
			// at the first failing check.
			if(validateSharedResourceInfo() && validateLanguageInfo()){
				return true;
			}
			return false;
		}
	}
	
	/**
	 *add process to select  Responsibility Name button.
	 */
	public class CPRespListener extends MouseAdapter implements SelectionListener {
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				cpRespOnEvent(e);
			}
		}
		public void widgetSelected(SelectionEvent e) {
			cpRespOnEvent(e);
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		/**
		 * Same flow; the responsibility lookup is scoped by the concurrent program id stored when
		 * the program was chosen.
		 */
		private void cpRespOnEvent(final TypedEvent e) {
			try{
				if(!beforeSelect()){
					return;
				}
				String cpRespStr = getContent(responsibilityname.getText());
				// Read before the input dialog. The item holds a decimal string, "0" until a
				// program is chosen.
				int cpID = Integer.valueOf(getItemValueFromModel(CONCURRENT_PROGRAM_ID));
				String str = showInputDialog(Display.getCurrent().getActiveShell(), Messages.INPUT_MESSAGE_TITLE, Messages.PLS_INPUT_RESPONSIBILITY_NAME, cpRespStr);
				if(str == null){
					return;
				} 
				SelectRespDialog respDialog = new SelectRespDialog(getOEBSConnection(), cpID, str, getActivityType());
				try {
					if(!respDialog.isValidCPRespName()){
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.CP_RESPONSIBILITY_NAME_ERROR_MESSAGE);
						return;
					}
				} catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
					return;
				}
				// Overwrites the shared concurrentProgramInfo with the dialog result.
				concurrentProgramInfo =  respDialog.showCPRespDialog(); 
				if(concurrentProgramInfo != null && !"".equals(concurrentProgramInfo)){
					updatCPModel();
				}
			}finally{
				// update the form UI
				updateUIFromModel();
			}
		}
		
		/**
		 * Stores the responsibility name, id and application id, and clears the user id and user
		 * name so a user must be chosen again for this responsibility.
		 */
		public void updatCPModel() {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the selected responsibility and reset the user selection
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					baseCPModel.setResponsibilityName(concurrentProgramInfo.getResponsibilityName());
					setItemValueIntoModel(RESPONSIBILITY_ID, String.valueOf(concurrentProgramInfo.getResponsibilityId()));
					setItemValueIntoModel(RESPONSIBILITY_NAME, concurrentProgramInfo.getResponsibilityName());
					setItemValueIntoModel(RESPONSIBILITY_APPLICATION_ID, String.valueOf(concurrentProgramInfo.getResp_appl_id()));
					//clean up user ID and userName
					setItemValueIntoModel(USER_ID, "0");
					baseCPModel.setUserName(null);
				}
			};
			ed.getCommandStack().execute(cmd);
			
		}
		
		/**
		 * Before search responsibility name check  shared resource information and language info and concurrent program info.
		 */
		private boolean beforeSelect(){
			if(validateSharedResourceInfo() && validateLanguageInfo() && validateConcurrentProgramNameInfo()){
				return true;
			}
			return false;
		}
	}
	
	/**
	 *add process to select  UserName button.
	 */
	public class CPUserNameListener extends MouseAdapter implements SelectionListener {
		/**
		 * Holds the last details built by getCPDetails inside updatCPModel's command. It is a
		 * field because the anonymous command class assigns it.
		 */
		private ConcurrentProgramDetails cpDetails = null;
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				cpUserpOnEvent(e);
			}
		}
		public void widgetSelected(SelectionEvent e) {
			cpUserpOnEvent(e);
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		private void cpUserpOnEvent(final TypedEvent e) {
			try{
				// test validate
				if(!beforeSelect()){
					return; 
				}
				String userNameStr = getContent(username.getText());
				// The responsibility id parsed from its item scopes the user lookup.
				int respID = Integer.valueOf(getItemValueFromModel(RESPONSIBILITY_ID));
				String str = showInputDialog(Display.getCurrent().getActiveShell(), Messages.INPUT_MESSAGE_TITLE, Messages.PLS_INPUT_USER_NAME, userNameStr);
				if(str == null){
					return;
				}
				SelectUserNameDialog userDialog = new SelectUserNameDialog(getOEBSConnection(), str, respID, getActivityType());
				try {
					if(!userDialog.isValidUserName()){
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.CP_USERNAME_ERROR_MESSAGE);
						return;
					}
				} catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
					return;
				}
				// dialog input parameter to concurrentProgramInfo
				concurrentProgramInfo =  userDialog.showUserNameDialog(); 
				if(concurrentProgramInfo != null){
					updatCPModel();
				}
			}finally{
				// update the form UI
				updateUIFromModel();
			}
		}
		
		/**
		 * Clears the details, stores the chosen user, then rebuilds the details from the database.
		 * On failure the error is shown and the details stay null, while the user fields keep
		 * their new values and the command still completes.
		 */
		public void updatCPModel() {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the selected user and reload the concurrent program details
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					baseCPModel.setConcurrentProgramDetailsRef(null);
					baseCPModel.setUserName(concurrentProgramInfo.getUserName());
					setItemValueIntoModel(USER_ID, String.valueOf(concurrentProgramInfo.getUserId()));
					setItemValueIntoModel(USER_NAME, concurrentProgramInfo.getUserName());
					try {
						// get Cp concurrent Details according to the the previous parameters 
						cpDetails = getCPDetails();
					} catch (Exception e1) {
						MessageDialog.openError(Display.getCurrent().getActiveShell(),Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
						return;
					}
					// A null result, produced when an interface table has no columns, leaves the
					// details cleared.
					if (cpDetails != null) {
						// update the cpDetails model.
						baseCPModel.setConcurrentProgramDetailsRef(cpDetails);
					}
				}
			};
			ed.getCommandStack().execute(cmd);
		}
		
		/**
		 * Before search user name, check  shared resource information and language info and concurrent program info and responsibility info.
		 */
		private boolean beforeSelect(){
			// All four earlier steps must be valid: connection, language, program and
			// responsibility.
			if(validateSharedResourceInfo() && validateLanguageInfo() && validateConcurrentProgramNameInfo() && validateResponsibilityNameInfo()){
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Mirrors the concurrent response box into enabled states. It reads both boxes because the
	 * wait controls need both selected, and it writes nothing to the model itself.
	 */
	public class CPConcurrentResponseCheckedListener extends SelectionAdapter {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			isgetConcurrentResponseSelection = concurrentresponse.getSelection();
			isgetWaitforResponseSelection = waitforresponse.getSelection();
			updateUI();
			
		}
		
		/**
		 * check button update form UI. 
		 */
		public void updateUI() {
			// Example: response checked and wait unchecked enables only the wait box and its
			// label. Checking both also enables check interval and wait time with their labels and
			// binding fields.
			waitforresponse.setEnabled(isgetConcurrentResponseSelection);
			waitforResponseLabel.setEnabled(isgetConcurrentResponseSelection);
			checkinterval.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			checkintervalLabel.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			checkintervalABF.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waittime.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waitTimeLabel.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waittimeABF.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
		}
	}
	
	
	/**
	 * Stores the wait for response choice as the model's synchronous response flag and updates the
	 * dependent controls.
	 */
	public class CPwaitforResponseListener extends SelectionAdapter {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			isgetWaitforResponseSelection = waitforresponse.getSelection();
			// update UI
			updateUI();
			// updateUIFromModel then recomputes every enabled state from the model flags, so the
			// widgets end up matching what was stored rather than the local flags.
			updateModel();
			// refresh UI from model
			updateUIFromModel();
		}
		
		/**
		 * Wrapped in a RecordingCommand so the change is undoable like the other edits.
		 */
		public void updateModel() {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the wait for response selection
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					baseCPModel.setSynchronousResponse(isgetWaitforResponseSelection);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
		
		public void updateUI() {
			checkinterval.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			checkintervalLabel.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			checkintervalABF.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waittime.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waitTimeLabel.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
			waittimeABF.setEnabled(isgetWaitforResponseSelection && isgetConcurrentResponseSelection);
		}
	}
	
	/**
	 * Reloads the details when the box is toggled, skipping an empty model. A database error is
	 * shown in a dialog and leaves the model unchanged.
	 */
	public class CPcompatibleRequestParametersListener extends SelectionAdapter {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			isgetCompatibleSelection = compatiblerequestparameters.getSelection();
			try {
				if (!OracleEBSModelUtil.isEmptyModel(baseCPModel)) {
					// get CP concurrent Details according to the the previous parameters 
					ConcurrentProgramDetails cpDetails = getCPDetails();
					updatCPModel(cpDetails);
				}
			} catch (Exception e1) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e1.getMessage());
			}
		}
		
		/**
		 * A null cpDetails, produced when an interface table has no columns, keeps the existing
		 * details; the command still runs but changes nothing.
		 */
		public void updatCPModel(final ConcurrentProgramDetails cpDetails) {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseCPModel);
			// store the reloaded concurrent program details
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					if (cpDetails != null) {
						baseCPModel.setConcurrentProgramDetailsRef(cpDetails);
					}
				}
			};
			ed.getCommandStack().execute(cmd);
		}
	}
	
	/**
	 * Selects the DAO and the lookup dialogs' behaviour; for CUSTOM_CP it also selects the fixed
	 * argument list built in getCPDetails.
	 */
	protected abstract ACTIVITY_TYPE getActivityType();
	
	
	/**
	 * Rewrites every text and enabled state from baseCPModel, turning null model values into "".
	 * Each lookup calls it in a finally block, so the widgets return to the model values after a
	 * cancelled or failed lookup as well.
	 */
	protected void updateUIFromModel() {
		// language info read the form model
		language.setText(getContent(baseCPModel.getLanguage()));
		// conccurentProgramName Info read the form model
		concurrentprogramname.setText(getContent(baseCPModel.getConcurrentProgramName()));
		// responsibility info read the form model
		responsibilityname.setText(getContent(baseCPModel.getResponsibilityName()));
		// username info read the form model
		username.setText(getContent(baseCPModel.getUserName()));
		//waitforresponse
		waitforresponse.setEnabled(baseCPModel.isConcurrentResponse());
		waitforResponseLabel.setEnabled(baseCPModel.isConcurrentResponse());
		checkinterval.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
		checkintervalLabel.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
		checkintervalABF.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
		waittime.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
		waitTimeLabel.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
		waittimeABF.setEnabled(baseCPModel.isSynchronousResponse() && baseCPModel.isConcurrentResponse());
	}

	/**
	 * Maps null to "" so widget setters and equality checks never receive null.
	 */
	private String getContent(String content){
		if(content == null){
			return "";
		}
		return content;
	}
	
	/** get item value by itemKey.
	 * @param key
	 * @return
	 */
	protected String getItemValueFromModel(String key) {
		// Linear scan that returns the first item whose name matches, or "" when none does; a
		// missing item cannot be told apart from a stored empty value.
		String retValue = "";
		List<Item> items = baseCPModel.getConcurrentProgramConfigurationRef().getItemRef();
		for (Item item : items) {
			if (item.getName().equals(key)) {
				retValue = item.getValue();
				break;
			}
		}
		return retValue;
	}
	
	/** set item value by itemKey.
	 * @param key
	 * @param value
	 */
	private void setItemValueIntoModel(String key, String value){
		// Updates only the first matching item and does nothing when none matches, so a key absent
		// from the configuration is not stored. Every call in this class runs inside a
		// RecordingCommand's doExecute, which provides the write transaction.
		List<Item> items = baseCPModel.getConcurrentProgramConfigurationRef().getItemRef();
		for (Item item : items) {
			if (item.getName().equals(key)) {
				item.setValue(value);
				break;
			}
		}
	}
	
	protected ConcurrentProgramConfiguration getConcurrentProgramConfiguration() {
		// Returns a new, empty configuration on each call, which generateInitConfig then seeds;
		// subclasses can override it.
		ConcurrentProgramConfiguration cpConfig = OebsFactory.eINSTANCE.createConcurrentProgramConfiguration();
		return cpConfig;
	}
	/**
	 * @return content of CP NAME.
	 */
	public String getCPName() {
		// These getters read the widget text, not the model, so they return what updateUIFromModel
		// last wrote.
		return getContent(concurrentprogramname.getText());
	}
	
	/**
	 * @return content of CP Resposibility.
	 */
	protected String getResposibilityName() {
		return getContent(responsibilityname.getText());
		
	}
	
	/**
	 * @return content of CP UserName.
	 */
	protected String getUserName() {
		return getContent(username.getText());
	}
	
	/**
	 * @return content of CP Language.
	 */
	protected String getLanguageName() {
		return getContent(language.getText());
	}
	
	
	/**
	 * Builds ConcurrentProgramDetails from database metadata: the parameter list and the interface
	 * tables with their columns, converted by addTabelStructToCPDetails. It returns null if any
	 * listed table has no columns. The DAO's connection is released in the finally block, also
	 * after an SQL error or that null return.
	 */
	public ConcurrentProgramDetails getCPDetails() throws SQLException{
		DaoHelperInDesign daoHelpper = new DaoHelperInDesign(getOEBSConnection());
		OracleDAO dao = daoHelpper.getDaoForAPPS(getActivityType());

		// A non-empty model is converted afresh; otherwise the concurrentProgramInfo left by the
		// last dialog is reused.
		if(!OracleEBSModelUtil.isEmptyModel(baseCPModel)){
			concurrentProgramInfo = new MetadataSwitcher().convertModelToCPInfo(baseCPModel);
		}
		try{
			// Cleared so repeated calls rebuild the parameters instead of appending duplicates.
			concurrentProgramInfo.getParamterList().clear();
			if(getActivityType().equals(ACTIVITY_TYPE.CUSTOM_CP)){
				// support 100 parameters at most
				int maxParas = 100;
				// Custom programs get a fixed argument list. Example: this adds argument1 to
				// argument100, each VARCHAR2 with "N", so the submit group built later holds 5
				// fixed plus 100 argument parameters.
				for(int i=1; i<=maxParas; i++){
					concurrentProgramInfo.addParamter("argument"+i, "VARCHAR2", "N");
				}
			}else{
				// get concurrent programer parameters info
				int cpId = Integer.parseInt(getItemValueFromModel(CONCURRENT_PROGRAM_ID));
				int applicationId = Integer.parseInt(getItemValueFromModel(APPLICATION_ID));
				// Each row gives a parameter name and, in its second element, the flag passed in
				// the position where the custom branch passes "N". addTabelStructToCPDetails later
				// treats "Y", in any case, as required.
				List<String[]> para = dao.getConcurentRequestParameters(cpId,applicationId);
				if(para.size() > 0){
					for (String[] strArr : para) {
						concurrentProgramInfo.addParamter(strArr[0], "VARCHAR2", strArr[1]);
					}
				}
			}
			// get interface table info name
			if(concurrentProgramInfo.getInterfaceTableList().size() == 0 || interfaceTablesUpdated()){
				concurrentProgramInfo.getInterfaceTableList().clear();
				List<String> iTables = getTableList(dao);
				if(iTables.size() > 0) {
					for (String str : iTables) {
						InterfaceTable interfaceTable = new InterfaceTable(str);
						List<Column> columnList = dao.getTableInfo(str);
						if (columnList.size() > 0) {
							interfaceTable.setColumnList(columnList);
							concurrentProgramInfo.addInterfaceTable(interfaceTable);
						}else{
							// One table without columns aborts the whole build; the finally block
							// still releases the connection.
							return null;
						}
					}
				}
			}
		}finally{
			daoHelpper.releaseConnection();
		}
		
		ConcurrentProgramDetails cpDetails = addTabelStructToCPDetails();
		return cpDetails;
	}
	
	/**
	 * Hook that lets subclasses force getCPDetails to reload the interface tables; the base answer
	 * is false.
	 */
	protected boolean interfaceTablesUpdated() {
		return false;
	}
	
	/**
	 * Returns the interface table names for this activity. getCPDetails then fetches each table's
	 * columns with the same DAO, so the connection is open during this call.
	 */
	protected abstract List<String> getTableList(OracleDAO dao) throws SQLException;
	
	/**
	 * Turns concurrentProgramInfo into model objects: a FND_REQUEST_OPTIONS group with
	 * ResponsibilityName and UserName, and a FND_REQUEST_SUBMIT_REQUEST group with five fixed
	 * fields followed by one entry per program parameter. It also adds one InterfaceTableModel per
	 * table. All fixed entries are VARCHAR2 and not required.
	 */
	private ConcurrentProgramDetails addTabelStructToCPDetails() {
		ConcurrentProgramDetails cpDetails = OebsFactory.eINSTANCE.createConcurrentProgramDetails();
		ConcurrentProgramDetails_Parameters parameters = OebsFactory.eINSTANCE.createConcurrentProgramDetails_Parameters();
		
		ConcurrentProgramDetails_parameter parameter = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter.setName(RESPONSIBILITY_NAME);
		parameter.setType("VARCHAR2");
		parameter.setRequired(false);
		parameters.getParameterRef().add(parameter);
		
		ConcurrentProgramDetails_parameter parameter1 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter1.setName(USER_NAME);
		parameter1.setType("VARCHAR2");
		parameter1.setRequired(false);
		parameters.getParameterRef().add(parameter1);
		//set fnd_request.options
		parameters.setName(FND_REQUEST_OPTIONS);
		
		//set fnd_request.SUBMIT_REQUEST
		ConcurrentProgramDetails_Parameters parameters_submit = OebsFactory.eINSTANCE.createConcurrentProgramDetails_Parameters();
		parameters_submit.setName(FND_REQUEST_SUBMIT_REQUEST);
		
		//application
		ConcurrentProgramDetails_parameter parameter_submit1 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter_submit1.setName("application");
		parameter_submit1.setType("VARCHAR2");
		parameter_submit1.setRequired(false);
		parameters_submit.getParameterRef().add(parameter_submit1);
		
		//program
		ConcurrentProgramDetails_parameter parameter_submit2 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter_submit2.setName("program");
		parameter_submit2.setType("VARCHAR2");
		parameter_submit2.setRequired(false);
		parameters_submit.getParameterRef().add(parameter_submit2);
		
		//description
		ConcurrentProgramDetails_parameter parameter_submit3 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter_submit3.setName("description");
		parameter_submit3.setType("VARCHAR2");
		parameter_submit3.setRequired(false);
		parameters_submit.getParameterRef().add(parameter_submit3);
		
		//start_time
		ConcurrentProgramDetails_parameter parameter_submit4 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter_submit4.setName("start_time");
		parameter_submit4.setType("VARCHAR2");
		parameter_submit4.setRequired(false);
		parameters_submit.getParameterRef().add(parameter_submit4);
		
		//sub_request
		ConcurrentProgramDetails_parameter parameter_submit5 = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
		parameter_submit5.setName("sub_request");
		parameter_submit5.setType("VARCHAR2");
		parameter_submit5.setRequired(false);
		parameters_submit.getParameterRef().add(parameter_submit5);
		
		//argument1,2,3,4...
		for (Column column : concurrentProgramInfo.getParamterList()) {
			// Program parameters keep the order in which getCPDetails added them, after the five
			// fixed submit fields.
			ConcurrentProgramDetails_parameter parameter_submit = OebsFactory.eINSTANCE.createConcurrentProgramDetails_parameter();
			parameter_submit.setName(column.getColumnName());
			parameter_submit.setType(column.getDataType().getName());
			// parameter required flag. true:not null ;false:not
			if("Y".equalsIgnoreCase(column.getRequiredFlag())){
				parameter_submit.setRequired(true);
			}else{
				parameter_submit.setRequired(false);
			}
			parameters_submit.getParameterRef().add(parameter_submit);
		}
		//add FND_REQUEST_OPTIONS info to cpdetail
		cpDetails.getParametersRef().add(parameters);
		//add FND_REQUEST_SUBMIT_REQUEST info to cpdetail
		cpDetails.getParametersRef().add(parameters_submit);
		//add interface table info to cpdetail
		for (InterfaceTable interfaceTable : concurrentProgramInfo.getInterfaceTableList()) {
			InterfaceTableModel interfaceTableModel = OebsFactory.eINSTANCE.createInterfaceTableModel();
			interfaceTableModel.setName(interfaceTable.getTableName());
			// Interface tables carry an empty type string; each column takes its name, data type
			// name and "Y" required flag from the fetched metadata.
			interfaceTableModel.setType("");
			for (Column column : interfaceTable.getColumnList()) {
				ColumnModel columnModel = OebsFactory.eINSTANCE.createColumnModel();
				columnModel.setName(column.getColumnName());
				columnModel.setType(column.getDataType().getName());
				// parameter required flag. true:not null ;false:not
				if("Y".equalsIgnoreCase(column.getRequiredFlag())){
					columnModel.setRequired(true);
				}else{
					columnModel.setRequired(false);
				}
				interfaceTableModel.getColumn().add(columnModel);
			}
			cpDetails.getInterfaceTableRef().add(interfaceTableModel);
		}
		return cpDetails;
	}
	/**
	 * validate the language info.
	 * @return
	 */
	protected boolean validateLanguageInfo(){
		// Checks the widget text rather than the model. getContent already maps null to "", so
		// only an empty text fails and shows the language error.
		String languageStr = getContent(language.getText());
		if(languageStr != null && !"".equals(languageStr)){
			return true;
		}else{
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.CP_LANGUAGE_ERROR_MESSAGE_VLIDATE);
			return false;
		}
	}
	
	protected boolean validateConcurrentProgramNameInfo(){
		// Same rule as validateLanguageInfo, applied to the concurrent program text with its own
		// message.
		String cpNameStr = getContent(concurrentprogramname.getText());
		if(cpNameStr != null && !"".equals(cpNameStr)){
			return true;
		}else{
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.CP_CONCURENTPROGRAM_ERROR_MESSAGE_VLIDATE);
			return false;
		}
	}
	
	protected boolean validateResponsibilityNameInfo(){
		// Same rule, applied to the responsibility text.
		String respNameStr = getContent(responsibilityname.getText());
		if(respNameStr != null && !"".equals(respNameStr)){
			return true;
		}else{
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.CP_RESPONSIBILITY_NAME_ERROR_MESSAGE_VLIDATE);
			return false;
		}
	}
	
	protected boolean validateUserNameInfo(){
		// Same rule, applied to the user name text.
		String userNameStr = getContent(username.getText());
		if(userNameStr != null && !"".equals(userNameStr)){
			return true;
		}else{
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.CP_USERNAME_ERROR_MESSAGE_VLIDATE);
			return false;
		}
	}
	
	
	/**
	 * Returns null only when the dialog is not closed with OK, and "" for a null value, so callers
	 * can use null strictly as the cancel signal.
	 */
	protected String showInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue){
		OEBSInputDIalog dialog = new OEBSInputDIalog(parentShell, dialogTitle, dialogMessage, initialValue, null);
		if(dialog.open() == Window.OK){
			return getContent(dialog.getValue());
		}
		return null;
	}
	
	/**
	 * Acts only when concurrent response is set: a flag of "N" in any case turns compatible
	 * request parameters on, and any other flag turns them off. Example: flag "n" gives true and
	 * "Y" gives false; with concurrent response off nothing changes.
	 */
	protected void setCompatibleParamsBySrsFlag(String srsFlag) {
		if(Boolean.valueOf(baseCPModel.isConcurrentResponse())){
			if(srsFlag.equalsIgnoreCase("N")){
				baseCPModel.setUsingCompatibleRequestParameters(true);
			}else{
				baseCPModel.setUsingCompatibleRequestParameters(false);
			}
		}
		
	}

}
