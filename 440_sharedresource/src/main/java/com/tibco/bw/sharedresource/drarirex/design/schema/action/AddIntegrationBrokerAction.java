/*
 * Fetches one Integration Broker message definition from a PeopleSoft application server over a
 * JOA session and adds it, with its records and fields, to the shared resource model. run resolves
 * connection settings, asks the user to pick a message in FetchIntegrationBrokerDialog and rejects
 * names already shown in the tree. getIntegrationBrokerDetails opens the session and finds the
 * message. populateIntegrationBrokerData and the recursive populateRecordItem collect records into
 * recordMap and parentMap, and processRecordMap nests them. The result is written to the working
 * copy inside one recorded command, then the tree is refreshed and the new node selected.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.action;

import DrariRex.Generated.CompIntfc.ITibMsgdetCiCollection;
import DrariRex.Generated.CompIntfc.ITibMsgrecCi;
import DrariRex.Generated.CompIntfc.ITibMsgrecCiCollection;
import DrariRex.Generated.CompIntfc.ITibMsgverCi;
import DrariRex.Generated.CompIntfc.ITibMsgverCiCollection;
import DrariRex.Generated.CompIntfc.TibMsgdetCi;
import DrariRex.Generated.CompIntfc.TibMsgrecCi;
import DrariRex.Generated.CompIntfc.TibMsgverCi;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.drarirex.design.schema.dialog.FetchIntegrationBrokerDialog;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.Utils;
import com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration.DrariRexConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormPage;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * Editor action whose state is built up over one run; the broker, maps and name set are instance
 * fields shared by all the helper methods.
 */
public class AddIntegrationBrokerAction extends Action{

	private WorkingCopy workingCopy;
	private Shell shell;
	private TreeViewer treeViewer;
	private FormPage page;
	/**
	 * Record name to record, in depth-first discovery order; processRecordMap depends on that
	 * order and removes nested entries, leaving only top-level records.
	 */
	private Map<String,IBPsRecords> recordMap ;
	/**
	 * Record name to its parent record name as reported by the server, where ROOT_PARENT marks a
	 * top-level record.
	 */
	private Map<String,String> parentMap ;
	/**
	 * Created once in the constructor and filled in place, so the same object is what gets added
	 * to the model and later selected in the tree.
	 */
	private IntegrationBroker integrationBroker;
	private String applicationServer;
	private String port;
	private String loginName;
	private String password;
	private String domainPassword;
	/**
	 * Record names already visited; it stops populateRecordItem from processing a record twice.
	 * Nothing in this class clears it, so it carries over between runs.
	 */
	private Set<String> recordNames = new HashSet<String>();
	private DrariRexConfiguration drariRexConfiguration;
	public static final String ERROR_DIALOG_TITLE = "Error";
	public static final String CONNECTION_EMPTY_DIALOG_MESSAGE = "Please configure connection details";
	public static final String ROOT_PARENT = "--";
	public static final String TIBCO_INTEGRATION_BROKER_NAME = "TIB_MSGVER_CI";
	public static final String TIBCO_INTEGRATION_BROKER_RECORD_NAME = "TIB_MSGREC_CI";
	public static final String TIBCO_INTEGRATION_BROKER_MESSAGE_DETAILS_NAME = "TIB_MSGDET_CI";
	public static final String I8_DATATYPE = "i8";
	public static final String R8_DATATYPE = "r8";
	public static final String STRING_DATATYPE = "string";
	
	
	/**
	 * Sets up the empty broker with an IBCIProperties holder, because later steps add fields and
	 * records to getProperties() without checking for null.
	 */
	public AddIntegrationBrokerAction(WorkingCopy workingCopy, String text,
			TreeViewer treeViewer, Shell shell, FormPage page) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy=workingCopy;
		this.shell=shell;
		this.page = page;
		recordMap = new LinkedHashMap<String,IBPsRecords>();
		parentMap = new LinkedHashMap<String,String>();
		integrationBroker = DrariRexFactory.eINSTANCE
				.createIntegrationBroker();
		IBCIProperties properties = DrariRexFactory.eINSTANCE
				.createIBCIProperties();

		integrationBroker.setProperties(properties);

	}

	/**
	 * Returns the text after the first colon, so "host:9000" gives "9000", "host" gives "" and
	 * "host:9000:x" gives "9000".
	 */
	private static String getPort(String server) {
		if (server == null) {
			return "";
		}
		String[] parts = server.trim().split(":");
		return parts.length > 1 ? parts[1] : "";
	}

	public void run() {

		NamedResource drarirexConfigurationResource  = (NamedResource) workingCopy.getRootElement();
		drariRexConfiguration = (DrariRexConfiguration)drarirexConfigurationResource.getConfiguration();

		// A value from Utils.getSRPropertyValue takes precedence; the configuration attribute is
		// used only when that lookup returns null.
		applicationServer = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName());

		port = getPort(applicationServer);

		if(applicationServer==null){
			applicationServer = drariRexConfiguration.getApplicationServerName();
			port = getPort(applicationServer);
		}

		loginName = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName());

		if(loginName==null){
			loginName = drariRexConfiguration.getLoginName();
		}


		// Both sources may hold the password encrypted or as plain text: decrypt is tried first,
		// and on AXSecurityException the undecrypted value is kept.
		password = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName());

		if(password == null){
			try {
				password=new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
			} catch (AXSecurityException e1) {
				password=drariRexConfiguration.getPassword();
			}
		}else {
			try {
				password=new String(ObfuscationEngine.decrypt(password));
			} catch (AXSecurityException e) {
				// the property value is plain text and is used as is
			}
		}

		// The domain password is read only when the configuration asks for it, and connection
		// later uses connectS instead of connect in that case.
		if(drariRexConfiguration.isUseDomainPassword()){

			domainPassword = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD.getName());

			if(domainPassword==null){

				try {
					domainPassword=new String(ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword()));
				} catch (AXSecurityException e) {
					domainPassword=drariRexConfiguration.getDomainPassword();
				}
			}else {

				try {
					domainPassword=new String(ObfuscationEngine.decrypt(domainPassword));
				} catch (AXSecurityException e) {
					// the property value is plain text and is used as is
				}
			}
		}

		// Server, port, login and password must all be non-empty; a server without ":port" gives
		// an empty port and stops here.
		if(applicationServer==null || "".equals(applicationServer) || port == null || "".equals(port) || loginName==null || "".equals(loginName) || password==null || "".equals(password)){

			// The error dialog is posted with asyncExec, and the method returns at once without
			// waiting for it.
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run() {
					MessageDialog.openError(shell, ERROR_DIALOG_TITLE, CONNECTION_EMPTY_DIALOG_MESSAGE);
				}
			});
			return;
		}


		FetchIntegrationBrokerDialog fetchIntegrationBrokerDialog = new FetchIntegrationBrokerDialog(shell, drariRexConfiguration);

		// Nothing is fetched if the dialog is cancelled, but the tree is still refreshed below.
		if(fetchIntegrationBrokerDialog.open()==Window.OK){

			final String integrationBrokerName = (String) fetchIntegrationBrokerDialog.getResult()[0];

			// A name already shown under the broker node is rejected before any server connection
			// is made.
			if(checkForDuplicateInTree(integrationBrokerName)){
				Display.getDefault().asyncExec(new Runnable()
				{
					public void run() {
						MessageDialog.openError(shell, ERROR_DIALOG_TITLE, "Integration Broker message : "+integrationBrokerName +" already exists.");
					}
				});
				return;
			}
			getIntegrationBrokerDetails(integrationBrokerName);
		}
		
		// TreeViewer refresh code
		treeViewer.refresh();
		// The broker has a container only after addIntegrationBrokerToWorkingCopy has run, so
		// selection and the editor's name-set update happen only on success.
		if (integrationBroker.eContainer()!=null)
		{
			treeViewer.setSelection(new StructuredSelection(integrationBroker));
			((DrariRexConfigurationSharedResourceEditor) page.getEditor()).initializeIBCiNamesSet();
		}
	}

	/**
	 * Any exception here, including the RuntimeException raised by populateRecordItem, is caught
	 * and reported in an error dialog. The session is disconnected in the finally block whatever
	 * happens.
	 */
	private void getIntegrationBrokerDetails(String integrationBrokerName) {

		ISession oSession = null;
		try {

			// Connect to the application server using JOA
			oSession = API.createSession();
			// The host is the part of applicationServer before the first colon, joined with the
			// port parsed earlier; for "host:9000" this gives "host:9000".
			boolean isSessionConnected = false;
			if (drariRexConfiguration.isUseDomainPassword()) {
				isSessionConnected = oSession.connectS(
						1L,
						applicationServer.trim().split(":")[0].trim() + ":"
								+ port, loginName, password, null,
						domainPassword);
			} else {
				isSessionConnected = oSession.connect(
						1L,
						applicationServer.trim().split(":")[0].trim() + ":"
								+ port, loginName, password, null);
			}
			
			// The chosen name is expected as "message.version"; "ORDER.V1" gives message "ORDER"
			// and version "V1". A name without a dot makes the index [1] below fail, which ends in
			// the error dialog.
			String[] messageVersionDetails = integrationBrokerName.trim().split("\\.");

			if (isSessionConnected) {

				// Get All the Integration Broker
				TibMsgverCi oTibMsgverCi = (TibMsgverCi) oSession
						.getComponent(TIBCO_INTEGRATION_BROKER_NAME);
				
				// SEARCH_FILTER is a static field of the dialog, so the filter used by the last
				// dialog search also narrows this lookup.
				if (FetchIntegrationBrokerDialog.SEARCH_FILTER.length() > 0) {
					try {
						oTibMsgverCi
								.setMsgname(FetchIntegrationBrokerDialog.SEARCH_FILTER);
					} catch (NullPointerException npe) {
						npe.printStackTrace();
					}
				}
				
				ITibMsgverCiCollection messageList = oTibMsgverCi.find();

				// Populate the data of the selected Integration Broker message
				if (messageList.getCount() > 0) {
					for (int i = 0; i < messageList.getCount(); i++) {
						ITibMsgverCi iTibMsgverCi = messageList.item(i);
						// A message is taken only when its name matches and get() returns true.
						// Each such match repopulates the same broker object.
						if (iTibMsgverCi.getMsgname().equals(
								messageVersionDetails[0])
								&& iTibMsgverCi.get()) {
							integrationBroker.setName(integrationBrokerName);
							integrationBroker.setDummyNode(false);
							populateIntegrationBrokerData(messageVersionDetails[0], messageVersionDetails[1], oSession);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			final String failedName = integrationBrokerName;
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run() {
					MessageDialog.openError(shell, ERROR_DIALOG_TITLE, "Failed to fetch Integration Broker message : "+failedName);
				}
			});
		} finally {
			if (oSession != null) {
				try {
					oSession.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Starts from the top-level records, those whose parent is ROOT_PARENT, and lets
	 * populateRecordItem walk down from each one.
	 */
	private void populateIntegrationBrokerData(String messageName, String messageVersion, ISession oSession) {
		try{
			TibMsgrecCi oTibMsgrecCi = (TibMsgrecCi) oSession.getComponent(TIBCO_INTEGRATION_BROKER_RECORD_NAME);
			oTibMsgrecCi.setMsgname(messageName);
			oTibMsgrecCi.setApmsgver(messageVersion);
			oTibMsgrecCi.setPrntrecname(ROOT_PARENT);
			ITibMsgrecCiCollection iTibMsgrecCiCollection = oTibMsgrecCi.find();
			long recordCount = iTibMsgrecCiCollection.getCount();
			// Nesting runs only when top-level records exist, but the broker is added to the model
			// in either case, possibly with no records.
			if (recordCount > 0){
				for (long k = 0; k < iTibMsgrecCiCollection.getCount(); k = k + 1) {
					ITibMsgrecCi currentMessageRecord = iTibMsgrecCiCollection.item(k);
					populateRecordItem(messageName,messageVersion,currentMessageRecord,oSession);
				}
				processRecordMap();
			}
			// A JOAException from the lookups here is only printed, and in that case the broker is
			// not added.
			addIntegrationBrokerToWorkingCopy(integrationBroker);
		}catch (JOAException je) {
			je.printStackTrace();
		}
	}

	/**
	 * Recursive depth-first walk that registers each record once, reads its fields, builds an
	 * IBPsRecords entry for it and then visits the records whose parent it is.
	 */
	private void populateRecordItem(String messageName, String messageVersion, ITibMsgrecCi messageRecord, ISession oSession) {
		try{
			TibMsgdetCi oTibMsgdetCi = (TibMsgdetCi) oSession.getComponent(TIBCO_INTEGRATION_BROKER_MESSAGE_DETAILS_NAME);
			String currentRecordName = messageRecord.getRecname();
			String parentRecordName = messageRecord.getPrntrecname();
			// Marking the record as visited before the recursion below means a record met again,
			// for example through a cycle, is skipped.
			if (!recordNames.contains(currentRecordName)){
				oTibMsgdetCi.setTibMsgname(messageName);
				oTibMsgdetCi.setTibApmsgver(messageVersion);
				oTibMsgdetCi.setTibRecdname(currentRecordName);

				recordNames.add(currentRecordName);
				parentMap.put(currentRecordName, parentRecordName);

				ITibMsgdetCiCollection iTibMsgdetCiCollectionListField = oTibMsgdetCi.find();
				
				// Field aliases are deduplicated per record only; the same alias in two records
				// yields two field objects.
				Set<String> fieldNames = new HashSet<String>();
				
				for (long k = 0; k < iTibMsgdetCiCollectionListField.getCount(); k = k + 1) {
					String fieldName = iTibMsgdetCiCollectionListField.item(k).getTibFldalias();
					if(!fieldNames.contains(fieldName))
					{
						fieldNames.add(fieldName);
						// Fields of top-level records are also added to the broker's flat field
						// list; fields of nested records go only to their record.
						if(ROOT_PARENT.equalsIgnoreCase(parentRecordName))
						{
							//Create Fields
							IBPsFields fields = DrariRexFactory.eINSTANCE.createIBPsFields();
							fields.setName(fieldName);
							// Types 2 and 3 map to R8_DATATYPE and every other value maps to
							// STRING_DATATYPE.
							int fieldType = (int) iTibMsgdetCiCollectionListField.item(k).getTibFldtype();
							//Set field datatype
							if(fieldType == 2 || fieldType == 3){
								fields.setDataType(R8_DATATYPE);
							}else{
								fields.setDataType(STRING_DATATYPE);
							}
							integrationBroker.getProperties().getFields().add(fields);

							IBPsRecords record = recordMap.get(currentRecordName);
							if(record!=null){
								record.getFields().add(fields);
							}else{
								IBPsRecords newRecord = DrariRexFactory.eINSTANCE.createIBPsRecords();
								newRecord.setRecordName(currentRecordName);
								newRecord.getFields().add(fields);
								recordMap.put(currentRecordName, newRecord);
							}
						}else{
							//Create Fields
							IBPsFields fields = DrariRexFactory.eINSTANCE.createIBPsFields();
							fields.setName(fieldName);
							int fieldType = (int) iTibMsgdetCiCollectionListField.item(k).getTibFldtype();
							//Set field datatype
							if(fieldType == 2 || fieldType == 3){
								fields.setDataType(R8_DATATYPE);
							}else{
								fields.setDataType(STRING_DATATYPE);
							}
							IBPsRecords record = recordMap.get(currentRecordName);
							if(record!=null){
								record.getFields().add(fields);
							}else{
								IBPsRecords newRecord = DrariRexFactory.eINSTANCE.createIBPsRecords();
								newRecord.setRecordName(currentRecordName);
								newRecord.getFields().add(fields);
								recordMap.put(currentRecordName, newRecord);
							}
						}
					}
				}

				// A fresh record component is queried for children of the current record, and each
				// child is visited recursively.
				TibMsgrecCi oTibMsgrecCi2 = (TibMsgrecCi) oSession
						.getComponent(TIBCO_INTEGRATION_BROKER_RECORD_NAME);
				oTibMsgrecCi2.setMsgname(messageName);
				oTibMsgrecCi2.setApmsgver(messageVersion);
				oTibMsgrecCi2.setPrntrecname(currentRecordName);
				ITibMsgrecCiCollection CI_List_Rec = oTibMsgrecCi2.find();
				// A record listed as its own child is skipped, so it is not revisited here.
				for (long k = 0; k < CI_List_Rec.getCount(); k = k + 1) {
					if (!CI_List_Rec.item(k).getRecname().equals(
							currentRecordName))
						populateRecordItem(messageName,messageVersion,CI_List_Rec.item(k),oSession);
				}
			}
		}catch(JOAException joae){
			System.out.println(joae);
			// Wrapped as a RuntimeException so it passes through populateIntegrationBrokerData,
			// which catches only JOAException, and reaches the general handler in
			// getIntegrationBrokerDetails.
			throw new RuntimeException(joae);
		}
	}	
	
	/**
	 * Nests every non-root record under its parent and removes it from recordMap, so only records
	 * whose parent is ROOT_PARENT, or whose parent cannot be found, remain to be attached to the
	 * broker. This relies on
	 * LinkedHashMap insertion order, which is the depth-first discovery order, so a parent is
	 * always met before its children.
	 */
	private void processRecordMap(){

		// Holds records already nested, so a grandparent that has left recordMap can still be
		// found.
		Map<String, IBPsRecords> tempRecordMap = new LinkedHashMap<String,IBPsRecords>();
		IBPsRecords parentRecord;
		String parentRecordName;
		Iterator<Map.Entry<String, IBPsRecords>> iterator = recordMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, IBPsRecords> entry = iterator.next();
			String recordName = entry.getKey();
			parentRecordName = parentMap.get(recordName);
			if(ROOT_PARENT.equalsIgnoreCase(parentRecordName)){
				continue;
			}
			IBPsRecords record = entry.getValue();
			parentRecord = recordMap.get(parentRecordName);
			// If the parent was already nested or never got an entry, the search goes up only one
			// level, to the grandparent. For A, B, C, D in a chain, D finds B in tempRecordMap and
			// is placed under C, which is inside B.
			while(parentRecord==null){
				String tempParentRecordName = parentMap.get(parentRecordName);
				if(tempParentRecordName!=null){
					parentRecord = recordMap.get(tempParentRecordName);
					if(parentRecord==null){
						parentRecord = tempRecordMap.get(tempParentRecordName);
					}
				}
				if(parentRecord==null){
					break;
				}
			}
			if(parentRecord==null){
				continue;
			}
			// The record is inserted under the node named parentRecordName, searched for inside
			// parentRecord, which may be that node or one of its ancestors.
			insertRecordInTree(parentRecord,parentRecordName,record);
			tempRecordMap.put(recordName, entry.getValue());
			iterator.remove();
		}
		// The remaining entries are top-level records plus any whose parent chain could not be
		// resolved. Records without fields never entered recordMap, so their children stay at this
		// level.
		for (Map.Entry<String, IBPsRecords> entry : recordMap.entrySet()) {
			integrationBroker.getProperties().getRecords().add(entry.getValue());
		}
	}

	/**
	 * Depth-first search of parentRecord's subtree for the record named parentRecordName;
	 * insertRecord is added to each matching node.
	 */
	private void insertRecordInTree(IBPsRecords parentRecord, String parentRecordName, IBPsRecords insertRecord){

		if(parentRecord!=null && parentRecord.getRecordName().equals(parentRecordName)){
			parentRecord.getRecords().add(insertRecord);
			return;
		}else{
			if(parentRecord.getRecords() != null)
				for (IBPsRecords record: parentRecord.getRecords()) {
					insertRecordInTree(record,parentRecordName,insertRecord);
				}
		}
	}

	/**
	 * The broker is appended to the schema's broker list inside a RecordingCommand on the working
	 * copy's transactional domain, so the change is recorded on its command stack.
	 */
	public void addIntegrationBrokerToWorkingCopy(final IntegrationBroker integrationBroker) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {

				NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
				DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
				drariRexSchema.getDrariRexIntegration().getIntegrationBroker().add(integrationBroker);
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Only the children of the first root item whose data is an IntegrationBroker are checked;
	 * each child's data is cast to IntegrationBroker.
	 */
	public boolean checkForDuplicateInTree(String integrationBrokerName) {
		
		Tree tree = treeViewer.getTree();
		TreeItem[] rootItems = tree.getItems();
		for (TreeItem item : rootItems) {  
			if(item.getData() instanceof IntegrationBroker){
				TreeItem[] childItems = item.getItems();
				for (TreeItem childItem : childItems) {
					IntegrationBroker integrationBroker = (IntegrationBroker)childItem.getData();
					// Dummy nodes are ignored, so only real broker entries with an equal name
					// count as duplicates.
					if ((!integrationBroker.isDummyNode()) && integrationBrokerName.equals(integrationBroker.getName())) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
}
