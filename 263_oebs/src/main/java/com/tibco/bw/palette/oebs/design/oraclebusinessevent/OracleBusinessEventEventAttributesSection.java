/*
 * Shows, in a property section, the XML structure of an Oracle business event's data as a tree,
 * and lets the user fetch that data from the database or clear it. Pressing Get runs three checks
 * in order: the shared resource connection test, the event name lookup and the
 * queue/agent/subscriber lookups. Only if all pass does it read the event data in a background
 * progress dialog. It then reduces the data to element names only, stores it in the model through
 * an editing-domain command, and rebuilds the tree from the model. Worker threads hand results
 * back to the UI thread through instance fields (eventData, throwable, exception,
 * pastTestConnection), which are read only after each dialog's run returns.
 */
package com.tibco.bw.palette.oebs.design.oraclebusinessevent;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.Utils;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings({ "restriction"})
public class OracleBusinessEventEventAttributesSection extends AbstractBWTransactionalSection {

	// Outer composite built in doCreateControl; it holds the button row above the tree.
	private Composite parent;
	// Created in createTreeComp, so doCreateControl must run before initBindings, which clears and
	// fills this tree.
	private Tree attributesTree;
	// Error messages collected by the current validation pass; replaced by a new list in
	// validateEventNameInfo and validateAdvanceConfiguration, then read by validateInfo.
	private List<String> errorList;
	// Matches any single character that is not an ASCII letter, digit or underscore, so find()
	// returning true marks a name as invalid: "MY_AGENT" passes, "MY-AGENT" fails on '-'.
	private Pattern pattern = Pattern.compile("[^a-zA-Z0-9_]");
	// Written by the connection-test worker thread and read after the dialog returns; reset to
	// false before each test so a failed or interrupted run counts as a failure.
	private boolean pastTestConnection;
	// Result slot for the fetch worker; getEventDataValue returns whatever it holds after the
	// progress dialog finishes.
	private String eventData;
	// The edited activity model, taken from getInput in initBindings; every method below reads or
	// writes through it.
	private OracleBusinessEvent eventModel;
	// SQL failure captured by the validation worker; validateAdvanceConfigurationInfo reports it
	// once and then sets it back to null.
	private Exception exception;
	
	@Override
	protected Class<?> getModelClass() {
		return OracleBusinessEvent.class;
	}

	@Override
	protected void initBindings() {
		// The input is cast without a check; getModelClass declares OracleBusinessEvent as the
		// expected type.
		eventModel = (OracleBusinessEvent)getInput();
		updateTreeItemByModel();
	}

	// Rebuilds the tree from the model's stored event data; returns true only when non-blank data
	// parsed and was rendered, so callers can clear unparseable data.
	private boolean updateTreeItemByModel() {
		//first delete from tree;
		deleteAttributeFromTree_UI();
		//then refresh tree according the eventData property.
		String eventDataStr = eventModel.getEventData();
	
		// Blank or null data leaves the tree empty after the clear above and reports false with no
		// dialog.
		if(eventDataStr==null || "".equals(eventDataStr.trim())){
			return false;
		}else{
			try{
				Document xmlDocument = covertStringToXML(eventDataStr);
				addElementToTree(xmlDocument);
				return true;
			}catch(SAXException e){
				// Both catch branches show the same parse error, so any failure while building the
				// tree ends as false after a dialog.
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.ORACLEBUSINESSEVENT_CANNOT_PARSE_XML);
				return false;
			}catch(Exception e1){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.ORACLEBUSINESSEVENT_CANNOT_PARSE_XML);
				return false;
			}
		}
	}

	private void deleteAttributeFromTree_UI() {
		attributesTree.removeAll();
	}
	
	private void addElementToTree(Document xmlDocument) {
		// A single root item is created here; addItems then names it after the document element
		// and hangs all descendants below it.
		TreeItem rootItem = new TreeItem(attributesTree, SWT.NULL); 
		
		Element element = xmlDocument.getDocumentElement();
		
		addItems(element, rootItem);
	}

	// Sets the item's text to the node name, then adds one child item per non-text child node,
	// recursing depth-first. For <a><b/>\n<c/></a> the whitespace text is skipped and a gets
	// children b and c. Attributes are not child nodes, so they never appear; comment nodes are
	// not text nodes, so they do appear.
	private void addItems(Node node,TreeItem parent){
		String itemName = node.getNodeName();
		parent.setText(itemName);
		
		if(node.hasChildNodes()){
			NodeList list = node.getChildNodes();
			for(int i=0;i<list.getLength();i++){
				Node childNode = list.item(i);
				if(childNode.getNodeType() != Node.TEXT_NODE){
					TreeItem item = new TreeItem(parent, SWT.NULL);
					addItems(childNode,item);
				}	
			}
		}//else ignore.
	}
	
	private Document covertStringToXML(String eventDataStr) throws ParserConfigurationException,SAXException,IOException{
		// Surrounding whitespace is trimmed before parsing, because content before the XML
		// declaration would make the parse fail.
		StringReader sr = new StringReader(eventDataStr.trim());  
		InputSource is = new InputSource(sr);  
		DocumentBuilderFactory factory =DocumentBuilderFactory.newInstance();                
		// event data comes from the database; reject DTDs to prevent external entity resolution
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();  
	
		// Throws SAXException for malformed input; callers turn that into an error dialog or
		// rethrow it.
		Document xmlDocument = builder.parse(is);
		return xmlDocument;
	} 
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// The composite is created with one column, so the button row and the tree stack
		// vertically.
		parent = BWFieldFactory.getInstance().createComposite(root,1);
		
		creatGetAndDeleteButton(parent);
		
		createTreeComp(parent);
		return parent;
	}

	private void creatGetAndDeleteButton(Composite parent) {
		// A RowLayout keeps the Get and Delete buttons side by side inside the one-column parent.
		Composite comp = new Composite(parent,SWT.NONE);		
		comp.setLayout(new RowLayout());
		
		creatGetButton(comp);
		createDeleteButton(comp);
	}

	private void creatGetButton(Composite comp) {
		Button getBtn = BWFieldFactory.getInstance().createButton(comp, Messages.ORACLEBUSINESSEVENT_GET_EVENT_ATRIBUTES_BTN,Messages.ORACLEBUSINESSEVENT_GET_EVENT_ATRIBUTES_BTN, null);
				
		getBtn.addSelectionListener(new GetAttributesListener());
		
	}
	
	private class GetAttributesListener extends SelectionAdapter{
		/**
		 * Runs on the UI thread. Any failure after validation, including one rethrown from the
		 * worker thread, ends in the catch below as a dialog. SAXException gets the parse message,
		 * and every other failure shows its own message.
		 */
		public void widgetSelected(SelectionEvent e){
			// test oebs Connection and validate the configuration first.
			if(!beforeGet())return;
			
			try{
				String eventDataStr = getEventDataValue();
				// A null or empty result means the event has no stored data, so the user is asked
				// to trigger the event first and the model is left unchanged.
				if(eventDataStr==null || "".equals(eventDataStr)){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.PLS_TRIGGER_EVENT_FIRST);
					return ;
				}
				// The data is saved before rendering, because updateTreeItemByModel reads from the
				// model rather than from this local string.
				setEventDataToModel(eventDataStr.trim());
				
				if(!updateTreeItemByModel()){
					// can't parse xml, delete it.
					deleteEventDataFromModel();
				}
			}catch(Throwable e1){
			
				if(e1 instanceof SAXException){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE,Messages.ORACLEBUSINESSEVENT_CANNOT_PARSE_XML);
				}else{
					MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
				}
			}
			
		}
		
		/**
		 * The && chain short-circuits in order. The event-name and advanced lookups, which open
		 * database connections, run only after the shared resource exists and its connection test
		 * passes. Each failing check shows its own dialog.
		 */
		private boolean beforeGet(){

			if(!(validateSharedResourceInfo() && validateEventNameInfo() && validateAdvanceConfigurationInfo())){
				return false;
			}else{
				return true;
			}
		}
	}
	
	// Model writes in a transactional editing domain must happen inside a command, and running it
	// on the command stack also makes the change undoable.
	private void setEventDataToModel(final String eventDataStr){
		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(eventModel);

		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				eventModel.setEventData(eventDataStr);
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	private void deleteEventDataFromModel(){
		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(eventModel);

		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				// Clearing stores an empty string rather than null; updateTreeItemByModel treats
				// both as no data.
				eventModel.setEventData("");
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	
	// Runs the fetch in a forked, cancelable progress dialog and waits for it to finish. The
	// worker stores its result in eventData or its failure in throwable. Any captured failure is
	// rethrown here on the UI thread so the listener can report it.
	private String getEventDataValue()throws Throwable{
		// Reset before each run so that a failure from an earlier fetch is not thrown again.
		throwable = null;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)throws InvocationTargetException,InterruptedException {
					monitor.beginTask("Getting event data...",20);
					 
					 try {
						// A null value from the database clears eventData, which the listener then
						// reports as an event that was never triggered.
						String value=getEventDataFromDB();
						if(value==null){
							eventData=null;
							return;
						}
						eventData=getEventData(value);							
					 	} catch (Exception e) {
					 		throwable = e;
						}
						monitor.done();
				}
			});
		} catch (Exception e1) {		
			// Failures of the dialog itself are only printed; execution then falls through to
			// return whatever eventData holds.
			e1.printStackTrace();
		} 

		if(throwable!=null)throw throwable;
		return eventData;
	}
	
	// Parses the raw database string and re-serializes it as bare element tags, so what is stored
	// in the model carries structure only.
	private String getEventData(String eventDataStr) throws ParserConfigurationException,SAXException,IOException{
		if(eventDataStr==null || "".equals(eventDataStr.trim())){
			return null;
		}else{
			Document xmlDocument = covertStringToXML(eventDataStr);
			
			if(xmlDocument==null)return null;
			
			Node node = xmlDocument.getDocumentElement();
			return parseNodeToString(node);
		}
	}
	
	// Rebuilds the element tree as a string of open and close tags, keeping only element children
	// and dropping text, attributes and other node types. Example: <a x="1"><b>t</b><c/></a>
	// becomes <a><b></b><c></c></a>. Empty elements are written as an open and close pair, never
	// self-closed.
	private static String parseNodeToString(Node node){
		StringBuffer strB = new StringBuffer();
		
		String nodeName = node.getNodeName();   
		strB.append("<"+nodeName+">");
		
		NodeList nodeList = node.getChildNodes();
		
		for(int i=0;i<nodeList.getLength();i++){
			Node childNode = nodeList.item(i);
			
			if(childNode.getNodeType()==Node.ELEMENT_NODE){
				strB.append(parseNodeToString(childNode));
			}	
		}
		strB.append("</"+nodeName+">");
		
		return strB.toString();
	}
	
	// Failure slot filled by the fetch worker and checked in getEventDataValue after the dialog
	// returns.
	private Exception throwable = null;
	// Reads the event's data string through an APPS DAO, passing the merged configuration
	// parameters and the model's event name. The finally block releases the design-time connection
	// whether the query succeeds or throws.
	private String getEventDataFromDB() throws Exception{
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		OracleDAO dao;
		
		try {
			dao = daoHelper.getDaoForAPPS(getActivityType());
			
			String eventName = eventModel.getEventName();

			return  dao.getEventDataStr(getOracleEBSConfigurationParameters(), eventName);
	
		} finally{
			daoHelper.releaseConnection();
		}
	}
	
	private void createDeleteButton(Composite comp) {

		Button deleteBtn = BWFieldFactory.getInstance().createButton(comp, Messages.ORACLEBUSINESSEVENT_DELETE_EVENT_ATRIBUTES_BTN,Messages.ORACLEBUSINESSEVENT_DELETE_EVENT_ATRIBUTES_BTN, null);
		deleteBtn.addSelectionListener(new SelectionAdapter(){
			@Override 
			public void widgetSelected(SelectionEvent e){
					// Clears the model first, so the refresh below finds no data and leaves the
					// tree empty.
					deleteEventDataFromModel();
					
					updateTreeItemByModel();
			}
		});
	}

	private void createTreeComp(Composite parent){
		attributesTree = new Tree(parent, SWT.BORDER);   
		// The tree fills the width and takes spare space; the hints ask for a preferred size of
		// 1080 by 220 pixels.
		final GridData gd = new GridData(GridData.FILL_HORIZONTAL);  
		gd.grabExcessHorizontalSpace = true;  
		gd.grabExcessVerticalSpace = true;  
		gd.heightHint = 220;
		gd.widthHint = 1080;
		attributesTree.setLayoutData(gd);
		attributesTree.setHeaderVisible(false);
		attributesTree.setLinesVisible(false);
	}
	
	private ACTIVITY_TYPE getActivityType() {
		return ACTIVITY_TYPE.EVENT;
	}
	
	//validate sharedResourceInfo.
	protected boolean validateSharedResourceInfo(){
		
		// A missing shared connection reference and an unresolvable connection show the same
		// no-resource message.
		if(eventModel.getSharedConnection()==null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			return false;
		}
		
		OEBSConnection oebsConn = getOEBSConnection();
		
		if(oebsConn==null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			return false;
		}
		
		// testOEBSConnection returns an empty string on success and a displayable error message
		// otherwise.
		String testResult = testOEBSConnection(oebsConn);
		if(!("".equals(testResult))){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, testResult);
			return false;
		}
		
		return true;
	}
	
	
	

	// Resolves the connection settings, rejects incomplete ones without touching the database,
	// then runs ConnectionTest.testAll in a forked progress dialog. Settings fail when any URL,
	// user or password is null or empty, or when time_interval < 0, max_conn < 1 or login_timeout
	// < 0. For example, max_conn = 0 returns the configuration error at once.
	private String testOEBSConnection(OEBSConnection oebsConn){

		ConnectionTest testConnection = new ConnectionTest();
				
		ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		
		String databaseUrl = OEBSConnectionResolveUtil.getDataURL(oebsConn);
		String apps_user = OEBSConnectionResolveUtil.getAppsUser(oebsConn);
		String apps_pwd = OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
		String plugin_user = OEBSConnectionResolveUtil.getPluginUerName(oebsConn);
		String plugin_pwd = OEBSConnectionResolveUtil.getPluginPassword(oebsConn);
		int time_interval = OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
		int max_conn = OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
		int login_timeout = OEBSConnectionResolveUtil.getLoginTimeout(oebsConn);
		
		if (databaseUrl == null || apps_user == null || apps_pwd == null || plugin_user == null || plugin_pwd == null
				|| "".equals(databaseUrl) || "".equals(apps_user) || "".equals(apps_pwd)
				|| "".equals(plugin_user) || "".equals(plugin_pwd) || time_interval < 0 || max_conn < 1 || login_timeout < 0) {

			return Messages.LOAD_RESOURCE_EXCEPTION +" " +Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		
		try {
			// Both passwords are decrypted before initialData, since stored values may carry the
			// encryption prefix.
			plugin_pwd = unobfuscate(plugin_pwd);
			apps_pwd = unobfuscate(apps_pwd);

			testConnection.initialData(databaseUrl, apps_user, apps_pwd, plugin_user, plugin_pwd);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return Messages.LOAD_RESOURCE_EXCEPTION +" " +Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}

		// Reset here because the worker only sets this field on completion; if run throws or is
		// cancelled, it stays false and the failure message is returned.
		pastTestConnection = false;
		try{
			connectDialog.run(true, true, new IRunnableWithProgress() {
				
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
					monitor.beginTask(Messages.CONNECTING_TO_DATABASE, 20);
					pastTestConnection = testConnection.testAll();
					monitor.beginTask(Messages.CONNECTED_TO_DATABASE, 100);
					monitor.worked(100);
					monitor.done();
				}
			});
		}catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		if (!pastTestConnection) {
			
			return Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		
		return "";
	}
	
	// Decrypts only values that carry the security engine's encryption prefix; null and plain
	// values are returned unchanged.
	private String unobfuscate(String password) throws AXSecurityException{
		if(password!=null && ObfuscationEngine.hasEncryptionPrefix(password)){
			password=String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	private OEBSConnection getOEBSConnection(){
		
		// The connection is resolved again on every call, so each validation and fetch sees the
		// current shared resource settings.
		OEBSConnection oebsConnection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(eventModel.getSharedConnection(), eventModel);
		return oebsConnection;
	}
	
	private boolean isNullContent(String str){
		if(str==null || "".equals(str)){
			return true;
		}else{
			return false;
		}
	}
	
	// Starts from the shared resource's settings, then lets each non-empty model field override
	// it: agent, queue table, queue, event name and subscriber. For example, a blank agent name in
	// the model keeps the resource's agent. The multiple-consumer flag is always copied from the
	// model, even when false.
	public OracleEBSConfigurationParameters getOracleEBSConfigurationParameters() {
		OracleEBSConfigurationParameters configurationParameters = new OracleEBSConfigurationParameters();
		OEBSConnection oebsConnection = getOEBSConnection();
		//oebs conection and advanced configuration.
		OracleEBSSharedResource sharedResource = Utils.getOracleEBSSharedResourceByConnection(oebsConnection);
		
		configurationParameters.setParametersByResource(sharedResource);
		
		
		// values set in the model override the shared resource ones.
		String agentName_inModel = eventModel.getAgentName();
		if(!isNullContent(agentName_inModel))
			configurationParameters.setAgentName(agentName_inModel);
		
		String queueTableName_inModel = eventModel.getQueueTableName();
		if(!isNullContent(queueTableName_inModel))
			configurationParameters.setAqTableName(queueTableName_inModel);
		
		String queueName_inModel = eventModel.getQueueName();
		if(!isNullContent(queueName_inModel))
			configurationParameters.setAqName(queueName_inModel);
		
		String eventName_inModel = eventModel.getEventName();
		if(!isNullContent(eventName_inModel))
			configurationParameters.setEventName(eventName_inModel);
		
		String subscriberName_inModel = eventModel.getSubscriberName();
		if(!isNullContent(subscriberName_inModel))
			configurationParameters.setSubscriberName(subscriberName_inModel);
		
		configurationParameters.setMultiConsumer(eventModel.isMultipleConsumer());
		
		return configurationParameters;
	}
	
	// A null or empty event name returns false without any dialog, so the Get action stops
	// silently. A SQLException shows its message and returns false, with the connection still
	// released by the finally block.
	private boolean validateEventNameInfo() {

		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		OracleDAO dao;
		String eventName = eventModel.getEventName();
		
		if(eventName!=null && !"".equals(eventName)){
			boolean flag = false;
			
			try {
				dao = daoHelper.getDaoForAPPS(getActivityType());
				flag = dao.validateEventName(eventName);
			} catch (SQLException e) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
				return false;
			}finally {
				daoHelper.releaseConnection();
			}
			
			if(!flag){
				// A fresh one-item list is built so that validateInfo reports only this error.
				errorList = new ArrayList<String>();
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_EVENT_IS_INVALID);
				validateInfo();
			}
			return flag;
		}else{
			return false;
		}
		

	}
	
	// Formats errorList for a dialog. Several errors are numbered, so ["A","B"] gives
	// "1.A.\n2.B.\n", while a single error gives "A.\n". An empty or null list shows the
	// correct-configuration information dialog instead.
	private void validateInfo() {

		if (errorList != null && errorList.size() != 0) {
			StringBuffer strBuffer = new StringBuffer();

			if (errorList.size() != 1) {
				String str;
				for (int i = 0; i < errorList.size(); i++) {
					str = errorList.get(i);
					strBuffer.append((i + 1) + "." + str + ".\n");
				}
			} else {
				strBuffer.append(errorList.get(0) + ".\n");
			}

			String message = strBuffer.toString();
			if (message == null || "".equals(message)) {
				return;
			}
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, message);
		} else {
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.CORRECT_CONGFIGURATION);
		}
	}
	
	// Adds at most one message per call. The checks run in order: empty, contains a space, longer
	// than 30 characters, other invalid character, and finally existence through the DAO. When the
	// flag is true the agent must already exist for the configured AQ user; when it is false it
	// must not exist.
	private void validateAgentName(boolean isGetDateFromDatabase,final OracleDAO dao) throws SQLException {
		String agentName_value = eventModel.getAgentName();
		
		if(agentName_value!=null && !"".equals(agentName_value)){
			if(agentName_value.indexOf(" ")!=-1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);		//invalid
			}else if (agentName_value.length() > 30) {
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_TOO_LONG);		//too long
			}else{
				Matcher m = pattern.matcher(agentName_value);
				if(m.find()){													//name of invalid
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);
					return ;
				}
				
				// The AQ user comes from the merged configuration parameters, which re-resolves
				// the connection for each check.
				String aqUserName = getOracleEBSConfigurationParameters().getAqUserName();
				
				String agentName = agentName_value;
				if(isGetDateFromDatabase){
					if(!dao.checkAgentName(agentName, aqUserName)){						//agent does not exist
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_NOT_EXISTED);
					}
				}else{
					if(dao.checkAgentName(agentName,aqUserName)){			
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_EXISTED);
					}
				}
			}
		}else {
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_NULL);//null
			return;
		}
	}
	
	

	// Follows the same order as the agent check with a 24-character limit. With the flag true the
	// queue table must exist, and with it false it must not exist.
	private void validateQueueTableName(boolean isGetDateFromDatabase,
			final OracleDAO dao) throws SQLException {
		String queueTableName_value = eventModel.getQueueTableName();
		
		if(queueTableName_value!=null && !"".equals(queueTableName_value)){
			if(queueTableName_value.indexOf(" ")!=-1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_INVALID); 	//invalid
			}else if (queueTableName_value.length() > 24) {
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_TOO_LONG);		//too long
			}else{
				Matcher m = pattern.matcher(queueTableName_value);
				
				if(m.find()){													
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_INVALID); //invalid
					return ;
				}
				if(isGetDateFromDatabase){
					String queueTableName = queueTableName_value;
					if(!dao.checkQueueTableName(queueTableName)){					//queue table does not exist
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_NOT_EXISTED);
					}
				}else{
					String queueTableName = queueTableName_value;
					if(dao.checkQueueTableName(queueTableName)){					//queue table existed
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_EXISTED);
					}
				}
			}
		}else{
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_NULL);//null
			return;
		}
	}

	// Same pattern as the queue table check: empty, space, more than 24 characters, invalid
	// character, then an existence check through the DAO.
	private void validateQueueName(boolean isGetDateFromDatabase,final OracleDAO dao) throws SQLException {
		String queueName_value = eventModel.getQueueName();
		
		if(queueName_value!=null && !"".equals(queueName_value)){		
			
			if(queueName_value.indexOf(" ")!=-1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_INVALID); 	//invalid
			}else if (queueName_value.length() > 24) {
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TOO_LONG);		//too long
			}else{
				Matcher m = pattern.matcher(queueName_value);
				
				if(m.find()){													
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_INVALID); //invalid
					return ;
				}
				if(isGetDateFromDatabase){
					String queueName = queueName_value;
					if(!dao.checkQueueName(queueName)){					//queue does not exist
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_NOT_EXISTED);
					}
				}else{
					String queueName = queueName_value;
					if(dao.checkQueueName(queueName)){					//queue existed
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_EXISTED);
					}
				}
			}
		}else{
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_NULL);//null
		}
	}
	
	// Checked only when the model allows multiple consumers; otherwise nothing is added. The limit
	// is 30 characters. The database lookup is skipped when the queue or queue table name is
	// empty, since those errors are reported by their own checks. No existence test runs when the
	// flag is false.
	private void validateSubscriberName(boolean isGetDateFromDatabase,final OracleDAO dao) throws SQLException {
		String subscribeName_value = eventModel.getSubscriberName();
		
		if(eventModel.isMultipleConsumer()){
			if (subscribeName_value != null && !"".equals(subscribeName_value)) {
				if(subscribeName_value.indexOf(" ")!=-1){
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_INVALID);
				}else if (subscribeName_value.length() > 30) {
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_TOO_LONG);		//too long
				}else{
					Matcher m = pattern.matcher(subscribeName_value);
					
					if(m.find()){													
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_INVALID); //invalid
						return ;
					}else{
						String queueName = eventModel.getQueueName();
						String tableName = eventModel.getQueueTableName();
						
						if(queueName==null || "".equals(queueName) || tableName==null || "".equals(tableName)){
							return;
						}
						if(isGetDateFromDatabase){		
							
							String subscriberName = eventModel.getSubscriberName();
							
							if(!dao.checkSubscriberName(subscriberName,tableName,queueName)){					//subscriber does not exist
								errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_NOT_EXISTED);
							}
						}
					}
				}
			} else {
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_NULL);
			}
		}
		//else do nothing.
	}
	
	// Runs validateAdvanceConfiguration in a forked progress dialog. A captured SQLException takes
	// precedence and is shown as-is. Otherwise any collected errors are listed through
	// validateInfo, and true is returned only when the list is empty.
	private boolean validateAdvanceConfigurationInfo() {
		ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
				Display.getCurrent().getActiveShell());
		try {
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 20);
					 try {
						validateAdvanceConfiguration();
					 	} catch (SQLException e) {						
							exception=e;
						}
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 100);
					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {		
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if ((exception != null)) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, 
					exception.getMessage());
			exception=null;
			return false;
		} else {
			if (errorList != null && errorList.size() != 0) {
				validateInfo();
				return false;
			} else {			
				return true;
			}
		}
	}
	
	// Starts a new error list, then checks the agent on an APPS DAO and the queue, queue table and
	// subscriber on a plugin DAO, each from its own helper. Errors accumulate across all four
	// checks. A SQLException stops the remaining checks and propagates. Both connections are
	// released in the finally block in either case.
	private List<String> validateAdvanceConfiguration() throws SQLException {
		errorList = new ArrayList<String>();
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		DaoHelperInDesign daohelper2 = new DaoHelperInDesign(getOEBSConnection());
		
		try {
			OracleDAO dao = daoHelper.getDaoForAPPS(getActivityType());
			OracleDAO dao2 = daohelper2.getDaoForPlugin(getActivityType());
			
			validateAgentName(true,dao);
			validateQueueName(true,dao2);
			validateQueueTableName(true,dao2);
			validateSubscriberName(true,dao2);
			
		}finally {
			daoHelper.releaseConnection();
			daohelper2.releaseConnection();
		}
		
		return errorList;
	}
	
}
