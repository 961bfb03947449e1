/*
 * Connects to an SAP system through JCo and lets the user pick one remote function, either by
 * searching function modules by name and group pattern or by browsing business object types down
 * to their methods. On OK it builds an XML schema for the chosen function, stores the schema path
 * on the activity model and saves the model. The constructor reads the project's last search
 * results from a cache file, and these seed the filter fields and both trees. Callers must call
 * initialize, which pings and stores the destination, and setModel before the user presses OK,
 * because every search and computeResult use both. computeResult trims the kept result lists and
 * writes them back through the result set manager, so the next dialog opens on the same tab and
 * rows.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The dialog result is a one-element list holding either the chosen RFC or the chosen BapiObject
 * method node. It is set to null when building the schema fails, which keeps the dialog open.
 */
public class SAPRfcDialog extends SelectionStatusDialog implements SAPConstants{
	
	// Keep a reference to the toolkit that is used to create the dialog contents.
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * Used as the title of the dialog and of every message box it opens.
	 */
	private final String dialogTitle = "Fetch Function Module";
	/**
	 * The tab labels are also the strings the tab-switch listener compares against, so changing
	 * one changes both the shown text and that matching.
	 */
	private final String rfcTabLabel = "RFC/BAPI";
	private final String borTabLabel = "BOR";
	/**
	 * Holds what setElements passes in; populateRfcNames replaces it with the names of the cached
	 * RFCs.
	 */
	private Object[] elements;
	/**
	 * Replaced by populateRfcNames with the cached list and by searchRfcs with each new search
	 * result.
	 */
	private List rfcCache;
	/**
	 * Each filter starts as "*" and becomes the initial text of its field; the constructor
	 * replaces it with the matching value from the cached result set when that value is non-null.
	 */
	private String rfcNameFilter = "*";
	private String rfcGroupFilter = "*";
	private String objectTypeFilter = "*";
	private String objectNameFilter = "*";
	private String objectTextFilter = "*";
	/**
	 * Assigned only in initialize, after a successful ping; the searches, the lazy loads and
	 * computeResult all read their repository from it.
	 */
	private JCoDestination destination;
	/**
	 * Last search results: loaded from the cache, replaced by each successful search, then trimmed
	 * and saved in computeResult. createDialogArea and both tab builders read it directly, so the
	 * cache must have produced one before the dialog opens.
	 */
	private RfcResultSet resultSet;
	/**
	 * Created from the cache file in the constructor; it reads the cached set, saves it after OK
	 * and resets it on Refresh.
	 */
	private RfcResultSetManager resultSetManager;
	private List<RFC> rfcList;
	private List<BapiObject> bapiList;
	private Text classText;
	/**
	 * Viewers inside the FilteredTrees below; a search replaces their input and Refresh empties
	 * it.
	 */
	private TreeViewer rfcViewer = null;
	private TreeViewer bapiViewer = null;
	private FilteredTree rfcFilteredTree = null;
	private FilteredTree objectFilteredTree = null;
	/**
	 * The selection of each tab is kept separately, so switching tabs can re-check the OK state
	 * from the other tab's last pick; computeResult reads the one matching the active tab.
	 */
	private RFC selectedRfc = null;
	private BapiObject selectedBapi = null;
	/**
	 * Activity model set by setModel; computeResult writes the schema path into it and saves it.
	 */
	private EObject model = null;
	private String cacheKey = null;
	/**
	 * Kept in a field so the RecordingCommand in computeResult can read it when the command runs.
	 */
	private String schemaPath;
	private IFile cacheFile = null;
	// Parent shell, used for message dialogs and for building the schema.
	private Shell shell = null;
	/**
	 * Tab 0 is the RFC/BAPI tab and tab 1 the BOR tab, by creation order; computeResult branches
	 * on this index.
	 */
	private TabFolder tabFolder = null;
	/**
	 * initialize compares the connection type, ignoring case, against these four strings in order.
	 * A type matching none of them adds no properties, and the ping alone then decides.
	 */
	private String[] connectionTypes = {"Dedicated Application Server","Load Balancing","SNC","SNC w/Load Balancing"};
	private String[] defaultTypes = {"Default","SNC"};
	/**
	 * Only the severity matters here: updateButtonsEnableState disables OK for the error status
	 * and enables it for the OK one.
	 */
	private IStatus errorStatus = new Status(IStatus.ERROR, "unknown",1, "",null);
	private IStatus okStatus = new Status(IStatus.OK, "unknown", 1, "", null);
	
	
	/**
	 * The label provider argument is not stored; the cache key becomes part of the cache file name
	 * and is later passed to the schema builder.
	 */
	public SAPRfcDialog(Shell parentShell, ILabelProvider labelProvider, String cacheKey, EObject activityModel) {
		super(parentShell);
		this.setTitle(dialogTitle);
		// Load the cached search results of this project
		URI uri = EcoreUtil.getURI(activityModel);
	    if (uri.isPlatformResource()) {
	    	if(uri.segmentCount()>0){
		        // In a platform resource URI the first segment is "resource" and the second is the
		        // project, e.g. platform:/resource/Orders/Processes/p.bwp gives project Orders.
		        String projectName = uri.segment(1);
		        IWorkspace workspace= ResourcesPlugin.getWorkspace();
		        IProject project = workspace.getRoot().getProject(projectName);
		        String projectNm = project.getName();
		        // The cache file sits at the project root, e.g. project Orders with cache key K
		        // gives ".rfc___Orders___K.dat".
		        cacheFile = project.getFile(".rfc___" + projectNm + "___" + cacheKey + ".dat");
		        resultSetManager = new RfcResultSetManager(cacheFile);
		        this.resultSet = resultSetManager.get();
	    	}
	    }
	    // Each non-null cached value overrides its default; a null value keeps "*", and a missing
	    // list leaves rfcList or bapiList null.
	    if(this.resultSet!=null){
	    	if(this.resultSet.getRfcName()!= null){
	    		rfcNameFilter = this.resultSet.getRfcName();		
	    	}	    	
			if(resultSet.getGroupName()!= null){
				rfcGroupFilter = resultSet.getGroupName();		
			}	    	
			if(resultSet.getRfcs() != null){
				rfcList = this.resultSet.getRfcs();
			}
			if(resultSet.getObjectType()!= null){
				objectTypeFilter = resultSet.getObjectType();			
			}			
			if(resultSet.getObjectName()!= null){
				objectNameFilter = resultSet.getObjectName();		
			}			
			if(resultSet.getObjectText()!= null){
				objectTextFilter = resultSet.getObjectText();			
			}			
			if(this.resultSet.getBapiList() != null){
				bapiList = this.resultSet.getBapiList();
			}
	    }
		this.cacheKey = cacheKey;
		this.shell = parentShell;
		this.setHelpAvailable(false);
	}
	/**
	 * Null, empty and whitespace-only strings all count as blank, so a field holding only spaces
	 * fails the connection checks.
	 */
	private boolean isBlank(String str) {
		if (str == null || str.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The size is fixed at the 800 by 750 pixels returned by getInitialSize.
	 */
	@Override
	protected boolean isResizable()
	{
	return false;
	}	

	/**
	 * Builds JCo connection properties from the shared connection, checks that the fields the
	 * connection type needs are filled, then pings. It returns true only after a successful ping
	 * has stored the destination; otherwise it shows an error box and returns false.
	 */
	public boolean initialize(SAPConnection connection) {
		Properties connectProperties = null;		
		connectProperties = new Properties();		
		String connectionType = connection.getConnType();
		String applicationServer = connection.getAppServer();
		String instanceNumber = connection.getSystemNumber();
		String client = connection.getClient();
		String userName = connection.getUserName();
		String password = connection.getPassword();
		String languageCode = connection.getLanguageCode();
		// English is the default language; a substitution binding below can still replace it.
		if(languageCode==null){
			languageCode = "E";
		}
		String systemName = connection.getSystemName();
		String messageServer = connection.getMsgServer();
		String loadBalanceGroupName = connection.getGroupName();
		String sncMode = connection.getSnc_mode();
		String sncPartnername = connection.getSnc_partnername();
		String sncQop = connection.getSnc_qop();
		String sncLib = connection.getSnc_lib();
		
		// Each binding whose template names a connection attribute replaces that attribute's
		// literal with the module property value named by the binding. This runs before the
		// checks, so the bound values are the ones validated and sent.
		EList<SubstitutionBinding> subBindings = connection.getSubstitutionBindings();
		for (Iterator iterator = subBindings.iterator(); iterator.hasNext();) {
			SubstitutionBinding binding = (SubstitutionBinding) iterator
					.next();
			String propertyName = binding.getPropName();
			String propertyValue = binding.getTemplate();
			if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())) {
				applicationServer = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			} else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())) {
				instanceNumber = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())) {
				client = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(connection,propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())) {
				systemName = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())) {
				messageServer = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())) {
				loadBalanceGroupName = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())) {
				sncMode = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())) {
				sncPartnername = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())) {
				sncQop = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())) {
				sncLib = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}else if (propertyValue.equals(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE.getName())) {
				languageCode = ModelHelper.INSTANCE.getModulePropertyValue(connection, propertyName);
			}
		}
		// Dedicated application server: needs application server, system number, client, user and
		// password.
		if(connectionType.equalsIgnoreCase(connectionTypes[0])){
			if(isBlank(applicationServer)||isBlank(instanceNumber)
					      ||isBlank(client)||isBlank(userName)
					      ||isBlank(password)){
				MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
				return false;
			}else{
				// The password is decrypted only after every field is non-blank. A decryption
				// error is printed and the stored value is kept, and an empty result is rejected
				// like a blank field.
				try {
					password = decryptPassword(password);
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
				if(password.isEmpty()){
					MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
					return false;
				}
			}
			connectProperties.setProperty(DestinationDataProvider.JCO_ASHOST, applicationServer);
			connectProperties.setProperty(DestinationDataProvider.JCO_SYSNR, instanceNumber);
			connectProperties.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			connectProperties.setProperty(DestinationDataProvider.JCO_USER, userName);
			connectProperties.setProperty(DestinationDataProvider.JCO_PASSWD, password);
			connectProperties.setProperty(DestinationDataProvider.JCO_LANG, languageCode);

		}else if(connectionType.equalsIgnoreCase(connectionTypes[1])){
			if(isBlank(systemName)||isBlank(messageServer)
					      ||isBlank(loadBalanceGroupName)||isBlank(client)
					      ||isBlank(userName)||isBlank(password)){
				MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
				return false;
			}else{
				try {
					password = decryptPassword(password);
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
				if(password.isEmpty()){
					MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
					return false;
				}
			}
			// Group, system name and message server take the place of the host and system number
			// set in the dedicated branch.
			connectProperties.setProperty(DestinationDataProvider.JCO_GROUP, loadBalanceGroupName);
			connectProperties.setProperty(DestinationDataProvider.JCO_R3NAME, systemName);
			connectProperties.setProperty(DestinationDataProvider.JCO_MSHOST, messageServer);
			connectProperties.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			connectProperties.setProperty(DestinationDataProvider.JCO_USER, userName);
			connectProperties.setProperty(DestinationDataProvider.JCO_PASSWD, password);
			connectProperties.setProperty(DestinationDataProvider.JCO_LANG, languageCode);
		}else if(connectionType.equalsIgnoreCase(connectionTypes[2])){	
			if(isBlank(applicationServer)||isBlank(instanceNumber)
						     ||isBlank(sncMode)||isBlank(sncPartnername)
						     	||isBlank(sncQop)||isBlank(sncLib)
						     		||isBlank(client)||isBlank(userName)||isBlank(password)){
				MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
				return false;
			}else{
				try {
					password = decryptPassword(password);
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
				if(password.isEmpty()){
					MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
					return false;
				}
			}			
			connectProperties.setProperty(DestinationDataProvider.JCO_ASHOST, applicationServer);
			connectProperties.setProperty(DestinationDataProvider.JCO_SYSNR, instanceNumber);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_MODE, sncMode);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_PARTNERNAME, sncPartnername);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_QOP, sncQop);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_LIB, sncLib);
			connectProperties.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			connectProperties.setProperty(DestinationDataProvider.JCO_USER, userName);
			connectProperties.setProperty(DestinationDataProvider.JCO_PASSWD, password);
			connectProperties.setProperty(DestinationDataProvider.JCO_LANG, languageCode);
		}else if(connectionType.equalsIgnoreCase(connectionTypes[3])){			
			if(isBlank(messageServer)||isBlank(loadBalanceGroupName)
					        ||isBlank(systemName)||isBlank(sncMode)
					        ||isBlank(sncPartnername)||isBlank(sncQop)
					        ||isBlank(sncLib)||isBlank(client)||isBlank(userName)||isBlank(password)){
				MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
				return false;
			}else{
				try {
					password = decryptPassword(password);
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
				if(password.isEmpty()){
					MessageDialog.openError(shell, dialogTitle, "The connection parameters of shared resource are incomplete, please double check!");
					return false;
				}
			}	
			connectProperties.setProperty(DestinationDataProvider.JCO_MSHOST, messageServer);
			connectProperties.setProperty(DestinationDataProvider.JCO_GROUP, loadBalanceGroupName);
			connectProperties.setProperty(DestinationDataProvider.JCO_R3NAME, systemName);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_MODE, sncMode);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_PARTNERNAME, sncPartnername);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_QOP, sncQop);
			connectProperties.setProperty(DestinationDataProvider.JCO_SNC_LIB, sncLib);
			connectProperties.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			connectProperties.setProperty(DestinationDataProvider.JCO_USER, userName);
			connectProperties.setProperty(DestinationDataProvider.JCO_PASSWD, password);
			connectProperties.setProperty(DestinationDataProvider.JCO_LANG, languageCode);
		}
		try {
			// Every dialog registers its properties under the same destination name, so
			// changeProperties replaces whatever an earlier dialog stored there before the
			// destination is looked up by that name.
			String generatedDestination = "SAPTest";
			SAPDestinationDataProvider testProvider = SAPDestinationDataProvider.getDestinationDataProvider();
			testProvider.changeProperties(generatedDestination, connectProperties);
			JCoDestination destination = JCoDestinationManager.getDestination(generatedDestination);
			// ping throws a JCoException for a wrong host or logon, so the destination is stored
			// only once the system has answered.
			destination.ping();
			this.destination = destination;
		} catch (JCoException e) {
			e.printStackTrace();
			// The message box shows the message of the exception's cause rather than the
			// exception's own message.
			String errorMessage = e.getCause().getMessage();
			MessageDialog.openError(shell, dialogTitle,errorMessage);
			return false;
		}
		return true;
	}
	
	public void setElements(Object[] elements){
		this.elements = elements;
	}
	
	/**
	 * Must be called before OK, since computeResult reads the project from this model and writes
	 * the schema path into it.
	 */
	public void setModel(EObject activityModel){
		this.model = activityModel;
	}
	
	/**
	 * Takes the selection of the active tab, builds the schema for that function, stores the path
	 * on the model and saves it. A BOR method is built from its ABAP name, which is the function
	 * behind the method. The tab index goes into the result set so createDialogArea reopens this
	 * tab next time.
	 */
	@Override
	protected void computeResult() {
		int index = tabFolder.getSelectionIndex();
		RFC rfc = null;
		String rfcName = null;
		String schemaFileName = null;
		BapiObject bapiObject = null;
		if(index == 0){
			rfc = selectedRfc;
			rfcName = rfc.getRfcName();
			setResult(Arrays.asList(rfc));
		}else{
			bapiObject = selectedBapi;
			rfcName=bapiObject.getAbapName();
			setResult(Arrays.asList(bapiObject));
		}
		resultSet.setTabIndex(index);
		// A slash cannot appear in the schema file name, so each one becomes "__SLASH__", e.g.
		// "/ABC/GET_DATA" gives "__SLASH__ABC__SLASH__GET_DATA".
		if(rfcName.indexOf("/")!=-1){
			StringBuffer buffer = new StringBuffer();
			buffer.append(rfcName.replace("/", "__SLASH__"));
			schemaFileName = buffer.toString();
		}else{
			schemaFileName = rfcName;
		}
		try {
			JCoRepository repository = destination.getRepository();
			// Clearing the repository drops its cached metadata, so the schema is built from the
			// definitions currently on the server.
			repository.clear();
			SAPEMFUtil.setMinOccurs(model,false);
			String projectName = EcoreUtil.getURI(model).segment(1);
			IWorkspace workspace= ResourcesPlugin.getWorkspace();
			IProject project = workspace.getRoot().getProject(projectName);
			RFCSchemaBuilder parser = new RFCSchemaBuilder(repository,schemaFileName,model,cacheKey,destination,shell,BWCompositeHelper.INSTANCE.isExecutableModule(project));
			parser.parseRFCSchema();
			schemaPath = parser.getSchemaPath();
			// The change is made through the model's working-copy editing domain, or the plugin's
			// shared domain when there is none, wrapped in a RecordingCommand so it runs inside a
			// transaction.
			TransactionalEditingDomain editDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
			if (null == editDomain) {
				editDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			SAPEMFUtil.execute(false, editDomain, new RecordingCommand() {
				
				@Override
				protected void doExecute() {
					EAttribute attribute = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
					model.eSet(attribute, schemaPath);					
				}
			});
			// Saving the model is why the dialog message warns that pending project changes get
			// saved.
			SAPEMFUtil.save(model);
		} catch (JCoException e) {
			e.printStackTrace();
			MessageDialog.openError(shell, dialogTitle, e.getMessage());
			setResult(null);
			return;
		}	
		// Before saving, the RFC list is cut to its first 12 entries and the BOR list to its first
		// 10, e.g. 30 RFCs lose entries 12 to 29 and 12 remain; these match the item counts the
		// trees are given.
		if(index == 0){
			List rfcs = resultSet.getRfcs();
			int size = rfcs.size();
			if(size>12){
				rfcs.subList(12,size).clear();
			}
			resultSetManager.saveRfc(resultSet);
		}else{
			List bars =resultSet.getBapiList();
			int size = bars.size();
			if(size>10){
				bars.subList(10, size).clear();
			}
			resultSetManager.saveBor(resultSet);
		}
	}
	
	public void setRfcCache(List rfcCache){
		this.rfcCache = rfcCache;
	}
	
	/**
	 * Builds the message area and both tabs, adds the listener that re-checks OK on a tab switch,
	 * and selects the cached tab.
	 */
	@Override
	protected Control createDialogArea(Composite parent){
		Composite area = (Composite) super.createDialogArea(parent);
		this.setMessage("Warning: Downloading schema saves all pending project changes.");
	    createMessageArea(area);
	    tabFolder = new TabFolder (area, SWT.NONE);
	    TabItem rfcTab = new TabItem(tabFolder, SWT.NONE);
	    rfcTab.setText(rfcTabLabel);
	    rfcTab.setControl(createRfcTab(tabFolder));
	    TabItem borTab = new TabItem(tabFolder, SWT.NONE);
	    borTab.setText(borTabLabel);
	    borTab.setControl(createBorTab(tabFolder));
	    
	    // A switch to the RFC tab enables OK when an RFC is selected there; a switch to the BOR
	    // tab enables it only when the selected node is a method; every other case disables it.
	    tabFolder.addSelectionListener(new SelectionAdapter() {
	    	
	    	@Override
			public void widgetSelected(SelectionEvent event) {
		      TabItem tabItem = (TabItem) event.item;
		      String  tabText = tabItem.getText();
		      if(tabText.equals(rfcTabLabel)&&selectedRfc!=null){
		    	  updateButtonsEnableState(okStatus);
		      }else if(tabText.equals(borTabLabel)&&selectedBapi!=null){
		    	  if(selectedBapi.getObjectType().equals("Method")){
		    		  updateButtonsEnableState(okStatus);
		    	  }else{
		    		  updateButtonsEnableState(errorStatus);
		    	  }
		      }else{
		    	  updateButtonsEnableState(errorStatus);
		      }
	    	}
		});
	    // With no cached tab index, the RFC/BAPI tab is shown.
	    Integer tabIndex = resultSet.getTabIndex();
	    if(tabIndex==null){
	    	tabFolder.setSelection(0);
	    }else{
	    	tabFolder.setSelection(tabIndex);
	    }
		return parent;
	}
	
	/**
	 * OK starts disabled until a valid selection; the status can only be applied after super has
	 * created the buttons.
	 */
	@Override
	protected Control createButtonBar(Composite parent){ 
		
		Control buttonBar = super.createButtonBar(parent);
		updateButtonsEnableState(errorStatus);
		return buttonBar;
	}

	/**
	 * Builds the BOR tab: three pattern fields, Fetch and Refresh buttons, and a three-column tree
	 * of object types whose key fields, attributes and methods are loaded on selection.
	 */
	private Composite createBorTab(Composite parentComposite) {
		Composite composite = formToolkit.createComposite(parentComposite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(1, false);
		composite.setLayout(gridLayout);
		
		Label objectTypeLabel = formToolkit.createLabel(composite, "Object Type Filter:", SWT.NONE);
		objectTypeLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	    // The placeholder "New Text" is overwritten right away by the cached or default filter.
	    final Text objectTypeText = formToolkit.createText(composite, "New Text", SWT.BORDER);
	    objectTypeText.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
	    objectTypeText.setText(objectTypeFilter);
	    // The limits of 10, 32 and 30 characters cap what can be typed into the type, name and
	    // text patterns.
	    objectTypeText.setTextLimit(10);
	    
	    Label objectNameLabel = formToolkit.createLabel(composite, "Object Name Filter:", SWT.NONE);
	    objectNameLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	    final Text objectNameText = formToolkit.createText(composite, "New Text", SWT.BORDER);
	    objectNameText.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
	    objectNameText.setText(objectNameFilter);
	    objectNameText.setTextLimit(32);
	    
	    Label objectTextLabel = formToolkit.createLabel(composite, "Object Text Filter:", SWT.NONE);
	    objectTextLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	    final Text objectTextField = formToolkit.createText(composite, "New Text", SWT.BORDER);
	    objectTextField.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
	    objectTextField.setText(objectTextFilter);
	    objectTextField.setTextLimit(30);
	    
	    Composite bapiComposite = formToolkit.createComposite(composite, SWT.NONE);
	    bapiComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
	    GridLayout searchLayout = new GridLayout(2, true);
	    bapiComposite.setLayout(searchLayout);
	    
	    final Button fetchTypesButton = formToolkit.createButton(bapiComposite, "Fetch Object Types",SWT.PUSH);
		fetchTypesButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		fetchTypesButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The search runs under a busy cursor on the UI thread, so the dialog does not
				// respond until the remote call returns.
				BusyIndicator.showWhile(fetchTypesButton.getShell().getDisplay(),
					new Runnable() {
						@Override
						public void run() {
							String objType = objectTypeText.getText();
							String objName = objectNameText.getText();
							String textPattern = objectTextField.getText();
							// A warning appears only when all three fields are blank; if any one
							// holds text, all three are sent as typed.
							if(objType.trim().equals("")&&objName.trim().equals("") && textPattern.trim().equals("")){
								MessageDialog.openWarning(shell, dialogTitle, "All of fields are empty, please specify your search criteria and try again.");
							}else{
								searchObjTypes(fetchTypesButton.getShell(),objType,objName,textPattern);
							}
						}
					});
			}
		});
		Button refreshButton = formToolkit.createButton(bapiComposite, "Refresh",SWT.PUSH);
		refreshButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		refreshButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Refresh resets the cached BOR results, puts "*" back into every field, clears
				// the tree filter and empties the tree.
				resultSetManager.resetBor();
				objectTypeText.setText("*");
				objectNameText.setText("*");
				objectTextField.setText("*");
				objectFilteredTree.getFilterControl().setText("");
				bapiViewer.setInput(Collections.EMPTY_LIST);
				bapiViewer.refresh();
			}
		});
		populateRfcNames();
	    objectFilteredTree = new FilteredTree(composite, SWT.FULL_SELECTION | SWT.BORDER,new RfcPatternFilter(),true);
		bapiViewer= objectFilteredTree.getViewer();
		bapiViewer.setContentProvider(new ViewContentProvider());
		Tree tree = bapiViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// The first selection of a node loads its children, key fields and attributes first, then
		// methods; the done flags stop later selections from querying again.
		bapiViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					selectedBapi = (BapiObject) selection.getFirstElement();
					if(selectedBapi!=null){
						loadAttributes(fetchTypesButton.getShell(),selectedBapi);
						loadMethods(fetchTypesButton.getShell(),selectedBapi);
						// A root with nothing loaded only shows a notice, and OK is disabled, as
						// for any node that is no method.
						if(selectedBapi.getIsRoot()&&selectedBapi.getChildren().isEmpty()){
							updateButtonsEnableState(errorStatus);
							MessageDialog.openInformation(shell, dialogTitle, "No key fields, attributes and methods are available for this business object!");
							return;
						}else{
							// Refresh shows the new children, then the expansion is toggled, so
							// selecting an expanded node collapses it.
							bapiViewer.refresh();
							bapiViewer.setExpandedState(selectedBapi, !bapiViewer.getExpandedState(selectedBapi));
						}		
						// Only a method node can be fetched, so it alone enables OK.
						if(selectedBapi.getObjectType().equals("Method")){
							updateButtonsEnableState(okStatus);
						}else{
							updateButtonsEnableState(errorStatus);
						}
				    }else{
				    	updateButtonsEnableState(errorStatus);
				    }
				}
			}
		});
		// A double-click on a method node goes straight to OK; on any other node it only updates
		// the selection.
		bapiViewer.addDoubleClickListener(new IDoubleClickListener() {
		
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection stuSelection = (IStructuredSelection)event.getSelection();
				selectedBapi = (BapiObject)stuSelection.getFirstElement();
				if(selectedBapi!=null && selectedBapi.getObjectType().equals("Method")){
					okPressed();
				}
			}
		});
		TreeViewerColumn objectTypeColumn = new TreeViewerColumn(bapiViewer, SWT.NONE);
		objectTypeColumn.getColumn().setText("Object Type");	
		objectTypeColumn.getColumn().setAlignment(SWT.LEFT);
		objectTypeColumn.getColumn().setWidth(200);
		objectTypeColumn.setLabelProvider(new ObjTypeLabelProvider());
		
		TreeViewerColumn objectNameColumn = new TreeViewerColumn(bapiViewer, SWT.NONE);
		objectNameColumn.getColumn().setText("Object Name");
		objectNameColumn.getColumn().setWidth(300);
		objectNameColumn.getColumn().setAlignment(SWT.LEFT);
		objectNameColumn.setLabelProvider(new ObjNameLabelProvider());
		
		TreeViewerColumn descColumn = new TreeViewerColumn(bapiViewer, SWT.NONE);
		descColumn.getColumn().setText("Description");
		descColumn.getColumn().setAlignment(SWT.LEFT);
		descColumn.getColumn().setWidth(200);
		descColumn.setLabelProvider(new ObjTextLabelProvider());
		// The tree starts with the cached object types from the last BOR search.
		bapiViewer.setInput(this.resultSet.getBapiList());
		bapiViewer.getTree().setItemCount(10);
		return composite;
	}
	
	/**
	 * Builds the RFC/BAPI tab: name and group pattern fields, Fetch and Refresh buttons, and a
	 * two-column tree of matching functions.
	 */
	private Composite createRfcTab(Composite parentComposite) {

		Composite composite = formToolkit.createComposite(parentComposite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(1, false);
		composite.setLayout(gridLayout);
		
		Label nameLabel = formToolkit.createLabel(composite, "RFC/BAPI Filter:", SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	    final Text rfcNameField = formToolkit.createText(composite, "New Text", SWT.BORDER);
	    rfcNameField.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
	    rfcNameField.setText(rfcNameFilter);
	    // The name pattern is limited to 30 characters and the group pattern to 26.
	    rfcNameField.setTextLimit(30);
	    
	    Label groupLabel = formToolkit.createLabel(composite, "RFC/BAPI Group Filter:", SWT.NONE);
	    groupLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	    final Text rfcGroupField = formToolkit.createText(composite, "New Text", SWT.BORDER);
	    rfcGroupField.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
	    rfcGroupField.setText(rfcGroupFilter);
	    rfcGroupField.setTextLimit(26);
	    
	    Composite rfcComposite = formToolkit.createComposite(composite, SWT.NONE);
	    rfcComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
	    GridLayout searchLayout = new GridLayout(2, true);
	    rfcComposite.setLayout(searchLayout);
	    
	    final Button fetchButton = formToolkit.createButton(rfcComposite, "Fetch RFC/BAPIs",SWT.PUSH);
		fetchButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		fetchButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(fetchButton.getShell().getDisplay(),
					new Runnable() {
						@Override
						public void run() {
							String rfcName =rfcNameField.getText();
							String rfcGroup = rfcGroupField.getText();
							// A warning appears only when both fields are blank; if either holds
							// text, both are sent.
							if(rfcName.trim().equals("")&&rfcGroup.trim().equals("")){
								MessageDialog.openWarning(shell, dialogTitle, "All of fields are empty, please specify your search criteria and try again.");
							}else{
								searchRfcs(fetchButton.getShell(),rfcName,rfcGroup);
							}
						}
					});
			}
		});
		Button refreshButton = formToolkit.createButton(rfcComposite, "Refresh",SWT.PUSH);
		refreshButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		refreshButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Refresh resets the cached RFC results, puts "*" back into both fields, clears
				// the tree filter and empties the tree.
				resultSetManager.resetRfc();
				rfcNameField.setText("*");
				rfcGroupField.setText("*");
				rfcFilteredTree.getFilterControl().setText("");
				rfcViewer.setInput(Collections.EMPTY_LIST);
				rfcViewer.refresh();
			}
		});
		
	    populateRfcNames();
	    rfcFilteredTree = new FilteredTree(composite, SWT.FULL_SELECTION | SWT.BORDER,new RfcPatternFilter(),true);
		rfcViewer = rfcFilteredTree.getViewer();
		rfcViewer.setContentProvider(new ViewContentProvider());
		Tree tree = rfcViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		rfcViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				
				if (event.getSelection() instanceof IStructuredSelection) {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					selectedRfc = (RFC) selection.getFirstElement();
					// A selected RFC row enables OK, since every RFC row can be fetched; an empty
					// selection disables it.
					updateButtonsEnableState(selectedRfc != null ? okStatus : errorStatus);
				}
			}
		});
		// A double-click selects the row and goes straight to OK, building the schema just as the
		// OK button does.
		rfcViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection stuSelection = (IStructuredSelection)event.getSelection();
				selectedRfc = (RFC)stuSelection.getFirstElement();
				okPressed();
			}
		});
		TreeViewerColumn rfcNameColumn = new TreeViewerColumn(rfcViewer, SWT.NONE);
		rfcNameColumn.getColumn().setText("RFC/BAPI Name");
		rfcNameColumn.getColumn().setAlignment(SWT.LEFT);
		rfcNameColumn.getColumn().setWidth(200);
		rfcNameColumn.setLabelProvider(new FuncLabelProvider());
		
		TreeViewerColumn descName = new TreeViewerColumn(rfcViewer, SWT.NONE);
		descName.getColumn().setText("Description");
		descName.getColumn().setWidth(500);
		descName.getColumn().setAlignment(SWT.LEFT);
		descName.setLabelProvider(new DescLabelProvider());
		// The tree starts with the cached functions from the last RFC search.
		rfcViewer.setInput(this.resultSet.getRfcs());
		rfcViewer.getTree().setItemCount(12);
		return composite;
	}
	
	/**
	 * When the cached RFC list has entries, it becomes the RFC cache and its names, in list order,
	 * replace the elements array, e.g. three RFCs give three names. A null or empty list leaves
	 * both unchanged.
	 */
	private void populateRfcNames() {
		if ((rfcList != null) && !rfcList.isEmpty()) {
			setRfcCache(rfcList);
			String[] rfcs = new String[rfcList.size()];
			for (int i = 0; i < rfcList.size(); i++) {
				RFC rfc =rfcList.get(i);
				rfcs[i] = rfc.getRfcName();
			}
			elements = rfcs;
		}
	}
	
	/**
	 * Matches the fixed size, since isResizable returns false.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(800, 750);
	}

	@Override
	protected void okPressed() {
		computeResult();
		// Without a result (the schema could not be built) the dialog stays open, so the
		// section does not store a function without its schema.
		if (getResult() != null) {
			setReturnCode(OK);
			close();
		}
	}

	/**
	 * The toolkit is disposed only when the close really happened, so a close that is refused
	 * keeps the resources it created.
	 */
	@Override
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			formToolkit.dispose();
		}
		return closed;
	}
    
	/**
	 * Queries SWO_QUERY_METHODS for the node's object type, with texts requested in the
	 * destination's language. Each row whose MODELONLY, ABAPTYPE, ISAPI and OBSOLETE columns hold
	 * the listed values becomes a "Method" child carrying its ABAP name and parent link. Children
	 * are added only when the whole query succeeds; on an error the done flag stays false, so the
	 * next selection tries again.
	 */
	private void loadMethods(Shell shell,BapiObject methodObject){
		
		if(methodObject.getMethodDone()){
			return;
		}
		JCoFunction function = null;
		List<BapiObject> methods  = new ArrayList<BapiObject>();
		try {
			JCoRepository repository = destination.getRepository();
			function = repository.getFunction("SWO_QUERY_METHODS");
			if (function == null)
				throw new RuntimeException("SWO_QUERY_METHODS function not found in SAP.");
			JCoParameterList list = function.getImportParameterList();
			list.setValue("OBJTYPE", methodObject.getObjectType() );
			list.setValue("TEXT", "X");
			list.setValue("LANGUAGE", destination.getLanguage());
			function.execute(destination);
			JCoParameterList tableParamters = function.getTableParameterList();
			JCoTable info = null;
			if(tableParamters!=null){
				info = tableParamters.getTable("INFO");			
			}
			// The loop reads the table's current row, then advances; the row-count check keeps an
			// empty table from being read at all.
			if(info!=null &&info.getNumRows()>0){
				do{
					if(info.getString("MODELONLY").equals("R")
							&&info.getString("ABAPTYPE").equals("F")
							&&info.getString("ISAPI").equals("X")
							&&info.getString("OBSOLETE").equals("")){
						 String objectType = "Method";
				         String objectName = info.getString("METHOD");
				         String objectText = info.getString("DESCRIPT");
				         String abapName = info.getString("ABAPNAME");
				         BapiObject bapiObject = null;
				         bapiObject = new BapiObject(objectType,objectName,objectText,false);
				         bapiObject.setAbapName(abapName);
				         bapiObject.setParent(methodObject);
				         methods.add(bapiObject);
					}
				}while(info.nextRow());
			}
		} catch (Exception e) {
			String errorMessage = e.getMessage();
			String logMessage = "";
			// The NO_FUNCTION_FOUND message is replaced by a hint to change the search; any other
			// message is quoted in the error box.
			if (errorMessage.equals("NO_FUNCTION_FOUND")) {
				logMessage = "No matching function found, please modify your search criteria and try again.";
			}else{
				logMessage = new StringBuilder("The error \"").append(errorMessage).append("\" occurred when searching for BAPI!").toString();
			}
			MessageDialog.openError(shell, dialogTitle, logMessage);
			return;
		}
		List children = methodObject.getChildren();	
		children.addAll(methods);
		methodObject.setMethodDone(true);
		return;
	}
	/**
	 * Queries SWO_QUERY_ATTRIBUTES for the node's object type. Rows with VERBTYPE "K" become "Key
	 * Field" children; rows with "A" and the listed MODELONLY value become "Attribute" children.
	 * In both cases obsolete rows are skipped, and key fields are added before attributes. As with
	 * methods, a failed query leaves the done flag false.
	 */
	@SuppressWarnings("unchecked")
	private void loadAttributes(Shell shell,BapiObject objectObject){

		if(objectObject.getAttrDone()){
			return;
		}
		
		LinkedList<BapiObject> attributes = new LinkedList<BapiObject>();
		LinkedList<BapiObject> keyFileds = new LinkedList<BapiObject>();
		JCoFunction function = null;
		try {
			JCoRepository repository = destination.getRepository();
			function = repository.getFunction("SWO_QUERY_ATTRIBUTES");
			if (function == null)
				throw new RuntimeException("SWO_QUERY_ATTRIBUTES function not found in SAP.");
			JCoParameterList list = function.getImportParameterList();
			list.setValue("OBJTYPE", objectObject.getObjectType() );
			list.setValue("TEXT", "X");
			list.setValue("LANGUAGE", destination.getLanguage());
			function.execute(destination);
			JCoParameterList tableParamters = function.getTableParameterList();
			JCoTable info = null;
			if(tableParamters!=null){
				info = tableParamters.getTable("INFO");			
			}
			if(info!=null &&info.getNumRows()>0){
				do{
					if(info.getString("VERBTYPE").equals("K")
							&&info.getString("OBSOLETE").equals("")){
						  String objectType = "Key Field";
				          String objectName = info.getString("ATTRIBUTE");
				          String objectText = info.getString("DESCRIPT");
				          keyFileds.add(new BapiObject(objectType,objectName,objectText,false));
					}else if(info.getString("VERBTYPE").equals("A")&&
							info.getString("MODELONLY").equals("R")&&
							info.getString("OBSOLETE").equals("")){
						 String objectType = "Attribute";
				         String objectName = info.getString("ATTRIBUTE");
				         String objectText = info.getString("DESCRIPT");
				         BapiObject bapiObject = new BapiObject(objectType,objectName,objectText,false);
				         bapiObject.setParent(objectObject);
				         attributes.add(bapiObject);
					}
				}while(info.nextRow());
			}
		} catch (Exception e) {
			String errorMessage = e.getMessage();
			String logMessage = "";
			if (errorMessage.equals("NO_FUNCTION_FOUND")) {
				logMessage = "No matching function found, please modify your search criteria and try again.";
			}else{
				logMessage = new StringBuilder("The error \"").append(errorMessage).append("\" occurred when searching for BAPI!").toString();
			}
			MessageDialog.openError(shell, dialogTitle, logMessage);
			return;
		}
		List children = objectObject.getChildren();
		children.addAll(keyFileds);
		children.addAll(attributes);
		objectObject.setAttrDone(true);
	}
	
	/**
	 * Queries SWO_QUERY_OBJTYPES with the three patterns, asking only for released types in the
	 * destination's language; each returned row becomes a root node with its type, name and short
	 * text. Success replaces the tree input and the result set, so a later OK saves these patterns
	 * and objects.
	 */
	private void searchObjTypes(Shell shell,String objTypePattern, String objNamePattern, String textPattern){
	
		JCoFunction function = null;
		String logMessage = null;
		BapiObject bapiObject = null;
		List<BapiObject> objTypes  = new ArrayList<BapiObject>();
		try {
			JCoRepository repository = destination.getRepository();
			function = repository.getFunction("SWO_QUERY_OBJTYPES");
			if (function == null)
				throw new RuntimeException("RFC_FUNCTION_SEARCH function not found in SAP.");
			JCoParameterList list = function.getImportParameterList();
			list.setValue("OBJTYPE", objTypePattern );
			list.setValue("OBJNAME", objNamePattern);
			list.setValue("TEXTPATTERN", textPattern);
			list.setValue("RELEASED", "X");
			list.setValue("LANGUAGE", destination.getLanguage());
			function.execute(destination);
			JCoParameterList tableParamters = function.getTableParameterList();
			JCoTable funcTable = null;
			if(tableParamters!=null){
				funcTable = tableParamters.getTable("OBJTYPES");			
				// With an empty or absent table it warns and returns, leaving the previous tree
				// contents and result set in place.
				if(funcTable==null || funcTable.getNumRows()<=0){
					MessageDialog.openWarning(this.shell, dialogTitle, "No matching function found, please modify your search criteria and try again.");
					return;
				}
				do{
					String typeName = funcTable.getString("OBJTYPE");
					String objName = funcTable.getString("OBJNAME");
					String typeDesc = funcTable.getString("SHORTTEXT");
					bapiObject = new BapiObject(typeName, objName, typeDesc,true);
					objTypes.add(bapiObject);
				}while(funcTable.nextRow());
			}
		} catch (Exception e) {
			logMessage = new StringBuilder("The error \"").append(e.getMessage()).append("\" occurred when searching for BAPI!").toString();
			MessageDialog.openError(this.shell, dialogTitle, logMessage);
			return;
		}
		// When the call returns no table parameters at all, this sets an empty list and an empty
		// result set.
		bapiViewer.setInput(objTypes);
		this.resultSet = new RfcResultSet(objTypePattern,objNamePattern,textPattern,objTypes);
		return;
	}
	/**
	 * Queries RFC_FUNCTION_SEARCH with the name and group patterns; each returned row becomes an
	 * RFC with name, short text and group. Success replaces the tree input, the RFC cache and the
	 * result set; a failure changes none of them.
	 */
	private void searchRfcs(Shell shell,String funcPattern, String groupPattern) {
		
		JCoFunction function = null;
		RFC rfc = null;
		String logMessage = null;
		String[] rfcCache = null;
		// Non-blank patterns are trimmed and upper-cased, e.g. " bapi_user* " becomes
		// "BAPI_USER*"; blank ones are passed unchanged.
		if(funcPattern!= null && !funcPattern.trim().equals("")){
			funcPattern = funcPattern.trim().toUpperCase();
		}
		if(groupPattern!=null && !groupPattern.trim().equals("")){
			groupPattern = groupPattern.trim().toUpperCase();
		}
		LinkedList rfcs  = new LinkedList();
		try {
			JCoRepository repository = destination.getRepository();
			function = repository.getFunction("RFC_FUNCTION_SEARCH");
			if (function == null)
				throw new RuntimeException("RFC_FUNCTION_SEARCH function not found in SAP.");
			JCoParameterList list = function.getImportParameterList();
			list.setValue("FUNCNAME", funcPattern );
			list.setValue("GROUPNAME", groupPattern);
			function.execute(destination);
			JCoParameterList tableParamters = function.getTableParameterList();
			JCoTable funcTable = null;
			if(tableParamters!=null){
				funcTable = tableParamters.getTable("FUNCTIONS");			
			}
			if(funcTable!=null && funcTable.getNumRows()>0){
				do{
					String rfcGroup = funcTable.getString("GROUPNAME");
					String rfcName = funcTable.getString("FUNCNAME");
					String rfcText = funcTable.getString("STEXT");
					rfc = new RFC(rfcName, rfcText,rfcGroup);
					rfcs.add(rfc);
				}while(funcTable.nextRow());
			}
		} catch (Exception e) {
			String errorMessage = e.getMessage();
			// A search that finds nothing shows a warning rather than an error; both cases return
			// before the tree or result set changes.
			if (errorMessage.equals("NO_FUNCTION_FOUND")) {
				logMessage = "No matching function found, please modify your search criteria and try again.";
				MessageDialog.openWarning(this.shell, dialogTitle, logMessage);
			}else{
				logMessage = new StringBuilder("The error \"").append(errorMessage).append("\" occurred when searching for RFC!").toString();
				MessageDialog.openError(this.shell, dialogTitle, logMessage);
			}
			return;
		}
		setRfcCache(rfcs);
		if (rfcs != null && rfcs.size() > 0) {
			int rfcSize = rfcs.size();
			rfcCache = new String[rfcSize];
			for (int i = 0; i < rfcSize; i++) {
				rfc = (RFC) rfcs.get(i);
				rfcCache[i] = rfc.getRfcName();
			}
		}
		rfcViewer.setInput(rfcs);
	    // The new result set carries the patterns as sent, upper-cased, so they reappear in the
	    // fields next time.
	    this.resultSet = new RfcResultSet(funcPattern,groupPattern,rfcs);
	    return;
	}
	
	/**
	 * Only a value carrying the security engine's encryption prefix is decrypted; any other value,
	 * null included, is returned as given.
	 */
	private String decryptPassword (String password) throws AXSecurityException{
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			final char[]decryptPassword = ObfuscationEngine.decrypt(password);
			password = String.valueOf(decryptPassword);
		}
		return password;
	}

}
