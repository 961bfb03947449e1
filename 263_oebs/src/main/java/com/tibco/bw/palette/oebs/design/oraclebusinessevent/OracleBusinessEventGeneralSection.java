/*
 * Builds the General property section for a business event activity. The section holds a shared
 * connection field, a read-only event name box with a search button, and a button that generates
 * and runs an SQL script. initBindings binds the connection field to the model, caches the input
 * in eventModel and fills the name box; it relies on the widgets that doCreateControl creates.
 * Picking an event tests the connection, asks for a name, checks it against the database, then
 * writes the chosen event into the model through one recorded command. Script generation runs the
 * connection, event name and advanced configuration checks in that order. The fields pastTest and
 * errorList carry results out of progress-dialog runnables back to the calling method.
 */
package com.tibco.bw.palette.oebs.design.oraclebusinessevent;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.Utils;
import com.tibco.bw.palette.oebs.design.dialog.EventScriptDialog;
import com.tibco.bw.palette.oebs.design.dialog.OEBSInputDIalog;
import com.tibco.bw.palette.oebs.design.dialog.SelectEventDialog;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * @description  "General" section of OracleBusiness Event Activity.
 *
 */
public class OracleBusinessEventGeneralSection extends AbstractBWTransactionalSection{
	//The shared resource qname of BW Shared resource.
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/oebs", "OEBSConnection");
	//The shared resource propertyField.
	private PropertyField sharedconnection;
	//The eventName Text.
	private Text eventname;
	//The eventName selection Button.
	private Button searchEventNameButton;
	//the OracleBusinessEvent Model.
	private OracleBusinessEvent eventModel;
	/**
	 * Result slot written from inside progress runnables by validateEventNameInfo and
	 * testOEBSConnection. Each of them resets it to false before running, so a cancelled or failed
	 * run reads as failure.
	 */
	private boolean pastTest;
	/**
	 * Messages gathered by validateAdvanceConfiguration. It is null until the first run and
	 * replaced by a new list on every run; validateAdvanceConfigurationInfo and validateInfo read
	 * it afterwards.
	 */
	private List<String> errorList;
	//Define a pattern to valid input string.
	private Pattern pattern = Pattern.compile("[^a-zA-Z0-9_]");
	/**
	 * Names the model type this section edits; initBindings casts getInput to this type.
	 */
	@Override
	protected Class<?> getModelClass() {
		return OracleBusinessEvent.class;
	}

	/**
	 * @description initial the binding mechanism for connecting the UI to Data modal..
	 */
	@Override
	protected void initBindings() {
		// Bind the shared connection
		getBindingManager().bind(sharedconnection, OebsPackage.Literals.SHARED_RESOURCE_CONFIG__SHARED_CONNECTION,
				getInput(), BWFieldFactory.getInstance()//
						.getPropertyTargetToModelUpdateValueStrategy(),
						null
				);
		// The cast holds because getModelClass names OracleBusinessEvent. Every listener and
		// validator below works on this cached model rather than calling getInput again.
		eventModel = (OracleBusinessEvent) getInput();
		// Hands the same model object to the provider's single shared instance.
		SelectionModelObjectProvider.INSTANCE.updateBusinessEventObject(eventModel);
		// The event name box has no binding, so its text is set by hand here and again after each
		// selection attempt.
		updateUIFromModel();
	}

	/**
	 * Widgets go straight into the parent composite, which is returned as the section control. The
	 * order of the three calls sets the row order of the labels and fields.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {
		//Create Shared resource field.
		createSharedResourceField(parent);
		//create EventName Text with Button('...').
		createEventNameTextwithButton(parent);
		createGenerateScriptButton(parent);
		return parent;
	}

	/**
	 * @description initial SharedResource field.
	 * @param parent The parent composite .
	 */
	private void createSharedResourceField(Composite parent){
		//Create the Shared Resource Label.
		BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLEBUSINESSEVENT_SHAREDCONNECTION, true);
		sharedconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				SHAREDRESOURCE_QNAME);
	}
	/**
	 * @Description Initial EventName Text.
	 * @param parent The parent composite.
	 */
	private void createEventNameTextwithButton(Composite parent){
		//Create the EventName label.
		BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_EVENTNAME, false);
		// A two-column composite keeps the name box and its search button on one row.
		Composite enventComp=BWFieldFactory.getInstance().createComposite(parent, 2);
		//CreateText
		eventname=BWFieldFactory.getInstance().createTextBox(enventComp);
		//set eventName text only can be readonly
		eventname.setEditable(false);
		//add listener to eventtext widget to trigger the event.
		eventname.addMouseListener(new SearchEventNameListener());
		//Create searcheventname button.
		searchEventNameButton=BWFieldFactory.getInstance().createButton(enventComp,Messages.ORACLEBUSINESSEVENT_SEARCH_EVENT, Messages.ORACLEBUSINESSEVENT_SEARCH_EVENT, null);
		//add listener to searcheventname widget to trigger the event selection dialog.
		searchEventNameButton.addSelectionListener(new SearchEventNameListener());
	}
	/**
	 * @description SearchEventName listener used to trigger the event typing dialog and eventdialog.
	 *
	 */
	private class SearchEventNameListener extends MouseAdapter implements SelectionListener{
		/**
		 * Only mouse button 1 starts the search, so other buttons pressed on the read-only box do
		 * nothing.
		 */
		@Override
		public void mouseDown(MouseEvent e) {
			if(1 == e.button){
				this.eventNameOnEvent(e);
			}

		}
		/**1.Make oebsapplication initialed.
		 * 2.Make a dialog used to input used-input-text
		 * 3.Put inputted message into dialog used to Select Event
		 * 4.Make dialog used to select Event finished
		 * */
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Button selection and a click on the name box share the same search path.
			this.eventNameOnEvent(e);
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			//DO NOTHING
		}
		/**
		 * Steps run in order: test the connection, ask for a name, check the name in the database,
		 * show the selection dialog, then write the model. Any step can end the handler early. The
		 * finally block refreshes the name box on every exit, including cancel and error, so the
		 * box always shows the model value.
		 */
		private void eventNameOnEvent(TypedEvent e){
			try {
				//Validate some necessary non-null items.
				if(!this.beforeSelect())return;
				// A null model name becomes "", so the input dialog opens empty instead of failing
				// on null.
				String eventNameStr=getContent(eventname.getText());
				//Popup the input dialog.
				String inputName=showInputDialog(Display.getCurrent().getActiveShell(), Messages.INPUT_MESSAGE_TITLE, Messages.PLS_INPUT_EVENT_NAME, eventNameStr);
				//If user no input eventname,cancel the processing.
				if(inputName==null)return;
				//define the SelectEventDialog object and deliver the necessary params.
				SelectEventDialog dialog=new SelectEventDialog(getOEBSConnection(),inputName,getActivityType());
				//Check whether the event name is valid or not.
				try {
					// The typed name is checked before the selection dialog opens. On a
					// SQLException its message is shown and nothing changes.
					if(!dialog.isValidEventName()){
						MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, Messages.ORACLE_BUSINESS_EVENT_ERROR_MESSAGE);
						return;
					}
				}catch (SQLException e1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE,e1.getMessage());
					return;
				}
				// A null result means no event was chosen, and the model is left untouched.
				OracleEBSConfigurationParameters configParameters= dialog.showDialog();
				if(configParameters==null)return;
				this.updatEventModel(configParameters);
			} finally{
				//updat the ui.
				updateUIFromModel();
			}
		}
		/**
		 * Writes to a transactional editing domain must run inside a command. Going through the
		 * command stack makes the change one undoable step covering the name, the type and the
		 * child list.
		 */
		private void updatEventModel(final OracleEBSConfigurationParameters configParameters){
			TransactionalEditingDomain ed = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(eventModel);
			RecordingCommand cmd = new RecordingCommand(ed) {
	
				@Override
				protected void doExecute() {
					eventModel.setEventName(configParameters.getEventName());
					eventModel.setEventType(configParameters.getEventType());
					// The child list is cleared before it is refilled, so it mirrors the selection
					// exactly. For example, children [A, B] followed by a selection with [C]
					// leaves [C], not [A, B, C].
					EList<String> childeEList=eventModel.getChildEventList();
					childeEList.clear();
					for(String childEvent:configParameters.getChildEventList()){
						childeEList.add(childEvent);
					}
				}
			};
			ed.getCommandStack().execute(cmd);	 
		}
		/**
		 * Only the connection has to pass before searching; the event name is being chosen at this
		 * point.
		 */
		private boolean beforeSelect(){
			return validateSharedResourceInfo();
		}
	}
	/**
	 * Adds the label and button that open the script dialog for the current model and connection.
	 */
	private void createGenerateScriptButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(
				parent, Messages.GENERATE_EXECUTE_SQL, false);
		Button generateAndExecuteSQLScriptButton = BWFieldFactory
				.getInstance()
				.createButton(
						parent,
						Messages.GENERATE_EXECUTE_SQL_BTN,
						Messages.GENERATE_EXECUTE_SQL_BTN, null);
		generateAndExecuteSQLScriptButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!beforeGenerate())
					return;
				// The dialog gets the resolved connection plus parameters converted from the
				// current model and shared resource, so it reflects what is saved in the model
				// right now.
				EventScriptDialog dialog = new EventScriptDialog(
						getOEBSConnection(), new MetadataSwitcher()
								.convertModelToOEBSConfigurationParameters(
										eventModel,
										getSharedResource()),
						getActivityType());
				dialog.open();

			}

			// The checks stop at the first failure, and each shows its own error. The connection
			// goes first because the two later checks open database access through it.
			private boolean beforeGenerate() {
				if (!validateSharedResourceInfo()) {
					return false;
				}
				if (!validateEventNameInfo()) {
					return false;
				}
				if (!validateAdvanceConfigurationInfo()) {
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * Runs validateEventName inside a forked, cancelable progress dialog. The dialog blocks this
	 * method until the runnable ends or is cancelled.
	 */
	private boolean validateEventNameInfo() {
		ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());
		pastTest = false;
		try {
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 20);
					pastTest = validateEventName();
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 100);
					monitor.done();
				}
			});

		} catch (Exception e) {
			// On cancel or a thrown error the message is shown here. pastTest then stays false, so
			// the invalid-event error below also appears.
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		// The returned value is what the runnable stored in pastTest, false if it did not finish.
		if (!pastTest) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.ORACLEBUSINESSEVENT_VALIDATE_EVENT_IS_INVALID);
		}
		return pastTest;
	}
	
	/**
	 * A null or empty name fails at once without touching the database. Otherwise the apps DAO
	 * answers. The helper's connection is released in finally, even when the DAO call throws.
	 */
	private boolean validateEventName() {
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		String eventName = eventModel.getEventName();
		if (eventName == null || "".equals(eventName)) {
			return false;
		} 
		boolean flag = false;
		try {			
			OracleDAO dao = daoHelper.getDaoForAPPS(getActivityType());
			 flag = dao.validateEventName(eventName);
			
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			
		} finally {
			daoHelper.releaseConnection();
		}
		return flag;
	}

	/**
	 * Passes when errorList is null or empty. Otherwise validateInfo shows every collected message
	 * and the method returns false.
	 */
	private boolean validateAdvanceConfigurationInfo() {
		ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());
		try {
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 20);
					validateAdvanceConfiguration();
					monitor.beginTask(Messages.VALIDATE_CONFIGURATION, 100);
					monitor.done();
				}
			});

		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		if (errorList == null) {
			return true;
		} else {
			if (0 == errorList.size()) {
				return true;
			} else {
				validateInfo();
				return false;
			}
		}
	}

	/**
	 * Starts a fresh error list. The agent name is checked through the apps DAO; the queue, queue
	 * table and subscriber names go through the plugin DAO. An exception ends the remaining
	 * checks, and both helpers release their connections in finally.
	 */
	private List<String> validateAdvanceConfiguration() {
		errorList = new ArrayList<String>();
		
		boolean isGetDateFromDatabase = false;
		if (eventModel.isIsSelectedFromDatabase() == true) {
			isGetDateFromDatabase = true;
		}
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		DaoHelperInDesign daohelper2 = new DaoHelperInDesign(getOEBSConnection());
		try {
 			OracleDAO dao = daoHelper.getDaoForAPPS(getActivityType());
 			OracleDAO dao2 = daohelper2.getDaoForPlugin(getActivityType());
			validateAgentName(isGetDateFromDatabase, dao);
			validateQueueName(isGetDateFromDatabase, dao2);
			validateQueueTableName(isGetDateFromDatabase, dao2);
			validateSubscriberName(isGetDateFromDatabase, dao2);
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		} finally {
			daoHelper.releaseConnection();
			daohelper2.releaseConnection();
		}
		return errorList;
	}

	/**
	 * Joins the errors into one numbered message. For example, errors "X" and "Y" give
	 * "1.X.\n2.Y.\n". A null or empty list shows the correct-configuration notice instead.
	 */
	private void validateInfo() {
		if (errorList == null) {
			MessageDialog.openInformation(Display.getCurrent()
					.getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE,
					Messages.CORRECT_CONGFIGURATION);
			return;
		} else {
			if (0 == errorList.size()) {
				MessageDialog.openInformation(Display.getCurrent()
						.getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE,
						Messages.CORRECT_CONGFIGURATION);
				return;
			}
		}
		StringBuffer strBuffer = new StringBuffer();
		for (int i = 0; i < errorList.size(); i++) {
			String error = errorList.get(i);
			strBuffer.append((i + 1) + "." + error + ".\n");
		}
		String message = strBuffer.toString();
		if ((message == null) || ("".equals(message))) {
			return;
		}
		MessageDialog.openError(Display.getCurrent().getActiveShell(),
				Messages.ERROR_MESSAGE_TITLE, message);
	}
	
	/**
	 * An agent name is required, may not contain a space, may be at most 30 characters, and may
	 * hold only ASCII letters, digits and underscores. The first rule that fails adds one message
	 * and stops. For example, "A B" fails on the space rule before the pattern runs, "MY-AGENT"
	 * fails on the pattern, and "MY_AGENT" passes.
	 */
	private void validateAgentName(boolean isGetDateFromDatabase, OracleDAO dao)
			throws SQLException {
		String agentName_value = eventModel.getAgentName();
		if ((agentName_value != null) && !"".equals(agentName_value)) {
			if (agentName_value.indexOf(" ") != -1) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);
				return;
			} else if (agentName_value.length() > 30) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_TOO_LONG);
				return;
			} else {
				Matcher m = pattern.matcher(agentName_value);
				if (m.find()) {
					errorList
							.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);
					return;
				}
			}
		} else {
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_NULL);
		}
	}

	/**
	 * A queue table name is required, may not contain a space, and may be at most 24 characters.
	 * Unlike the agent name, no character pattern is applied.
	 */
	private void validateQueueTableName(boolean isGetDateFromDatabase,
			OracleDAO dao) throws SQLException {
		String queueTableName_value = eventModel.getQueueTableName();

		if ((queueTableName_value != null) && !"".equals(queueTableName_value)) {
			if (queueTableName_value.indexOf(" ") != -1) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_INVALID);
				return;
			} else if (queueTableName_value.length() > 24) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_TOO_LONG);
				return;
			}
		} else {
			errorList
					.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_NULL);
		}
	}
	
	/**
	 * A queue name follows the same rules as the queue table name: required, no spaces, at most 24
	 * characters.
	 */
	private void validateQueueName(boolean isGetDateFromDatabase, OracleDAO dao)
			throws SQLException {
		String queueName_value = eventModel.getQueueName();
		if ((queueName_value != null) && !"".equals(queueName_value)) {
			if (queueName_value.indexOf(" ") != -1) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_INVALID);
				return;
			} else if (queueName_value.length() > 24) {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TOO_LONG);
				return;
			}
		} else {
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_NULL);
		}
	}

	/**
	 * The subscriber is checked only when the model marks multiple consumers. It is then required,
	 * may not contain a space, and may be at most 30 characters.
	 */
	private void validateSubscriberName(boolean isGetDateFromDatabase,
			OracleDAO dao) throws SQLException {
		String subscribeName_value = eventModel.getSubscriberName();
		if (eventModel.isMultipleConsumer() == true) {
			if ((subscribeName_value != null) && !"".equals(subscribeName_value)) {
				if (subscribeName_value.indexOf(" ") != -1) {
					errorList
							.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_INVALID);
					return;
				} else if (subscribeName_value.length() > 30) {
					errorList
							.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_TOO_LONG);
					return;
				}
			} else {
				errorList
						.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_NULL);
			}
		}
	}
	
	/**
	 * Fails in three stages: no connection chosen in the model, the connection cannot be resolved,
	 * or the connection test returns a message. Each stage shows its own error.
	 */
	protected boolean validateSharedResourceInfo() {
		if (eventModel.getSharedConnection() == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.LOAD_RESOURCE_EXCEPTION + " "
							+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);

			return false;
		}

		OEBSConnection oebsConn = getOEBSConnection();
		if (oebsConn == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.LOAD_RESOURCE_EXCEPTION + " "
							+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			return false;
		}

		// An empty string from testOEBSConnection means success; any other text is the error to
		// show.
		String testResult = testOEBSConnection(oebsConn);
		if (!"".equals(testResult)) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, testResult);
			return false;
		}
		return true;
	}

	/**
	 * Checks the resolved settings first, then decrypts the passwords and runs the live test under
	 * a progress dialog. It returns "" on success or a load-resource message on failure.
	 */
	private String testOEBSConnection(OEBSConnection oebsConn) {
		ConnectionTest testConnection = new ConnectionTest();
		String databaseUrl = OEBSConnectionResolveUtil.getDataURL(oebsConn);
		String apps_user = OEBSConnectionResolveUtil.getAppsUser(oebsConn);
		String apps_pwd = OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
		String plugin_user = OEBSConnectionResolveUtil
				.getPluginUerName(oebsConn);
		String plugin_pwd = OEBSConnectionResolveUtil
				.getPluginPassword(oebsConn);
		int time_interval = OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
		int max_conn = OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
		int login_timeout = OEBSConnectionResolveUtil.getLoginTimeout(oebsConn);
		// Null and empty values are rejected separately, but both give the same configuration
		// message.
		if ((databaseUrl == null) || (apps_user == null) || (apps_pwd == null)
				|| (plugin_user == null) || (plugin_pwd == null)) {
			return Messages.LOAD_RESOURCE_EXCEPTION + " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		if ("".equals(databaseUrl) || "".equals(apps_user)
				|| "".equals(apps_pwd) || "".equals(plugin_user)
				|| "".equals(plugin_pwd)) {
			return Messages.LOAD_RESOURCE_EXCEPTION + " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		// The interval and login timeout may be 0, but max connections must be at least 1. For
		// example, max_conn 0 fails here before any database call.
		if ((time_interval < 0) || (max_conn < 1) || (login_timeout < 0)) {
			return Messages.LOAD_RESOURCE_EXCEPTION + " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		try {
			// Passwords are decrypted before they reach initialData, so the test connects with
			// plain values.
			plugin_pwd = unobfuscate(plugin_pwd);
			apps_pwd = unobfuscate(apps_pwd);
			testConnection.initialData(databaseUrl, apps_user, apps_pwd,
					plugin_user, plugin_pwd);
		} catch (AXSecurityException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return Messages.LOAD_RESOURCE_EXCEPTION + " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(
				Display.getCurrent().getActiveShell());
		// Reset so that a test that is cancelled or throws counts as failed.
		pastTest = false;
		try {
			connectDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.CONNECTING_TO_DATABASE, 20);
					// testAll runs on the dialog's worker thread; its result travels back through
					// the field, because an anonymous class cannot assign a local variable.
					pastTest = testConnection.testAll();
					monitor.beginTask(Messages.CONNECTED_TO_DATABASE, 100);
					monitor.worked(100);
					monitor.done();
				}
			});
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		if (!pastTest) {
			return Messages.LOAD_RESOURCE_EXCEPTION + " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		return "";
	}

	/**
	 * Only values carrying the encryption prefix are decrypted. Other values and null are returned
	 * unchanged.
	 */
	private String unobfuscate(String password)
			throws AXSecurityException {
		if ((password != null) && (ObfuscationEngine.hasEncryptionPrefix(password))) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	/**
	 * The connection is resolved fresh on every call from the model's shared connection, and the
	 * result may be null.
	 */
	private OEBSConnection getOEBSConnection(){
		OEBSConnection oebsConnection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(eventModel.getSharedConnection(),eventModel);
		return oebsConnection;
	}
	
	/**
	 * Resolves the connection the same way as getOEBSConnection, then converts it to the
	 * shared-resource bean the script dialog needs.
	 */
	private OracleEBSSharedResource getSharedResource() {
		OEBSConnection connection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(this.eventModel.getSharedConnection(),this.eventModel);
		return Utils.getOracleEBSSharedResourceByConnection(connection);
	}

	/**
	 * Every DAO lookup and dialog in this section uses the event activity type.
	 */
	private ACTIVITY_TYPE getActivityType(){
		return ACTIVITY_TYPE.EVENT;
	}
	private void updateUIFromModel(){
		eventname.setText(getContent(eventModel.getEventName()));
	}
	
	/**
	 * Maps null to "" so text widgets and dialogs never receive null.
	 */
	private String getContent(String content){
		if(content == null)
			return "";
		else
			return content;
	}
	
	/**
	 * Returns the entered text with null mapped to "", or null when the dialog is closed any way
	 * other than OK. Callers treat null as cancel.
	 */
	protected String showInputDialog(Shell parentShell,String dialogTitle,String dialogMessage,String initialValue){
		//Provide the inputmessage as initial text.
		OEBSInputDIalog dialog=new OEBSInputDIalog(parentShell, dialogTitle, dialogMessage, initialValue,null);
		//Open the dialog.dialog return 0 if Press the ok-Button,otherwise return 1.
		if(dialog.open()==0){
			return this.getContent(dialog.getValue());
		}
		return null;
	}
}
