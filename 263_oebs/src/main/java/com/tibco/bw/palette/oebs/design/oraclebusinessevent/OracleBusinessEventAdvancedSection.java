/*
 * Property section that binds SWT controls to an OracleBusinessEvent model's agent, queue, queue
 * table, multiple-consumer and subscriber fields, and checks those values against the database
 * when asked. doCreateControl builds the widgets, then initBindings binds them and sets which ones
 * are enabled from the "selected from database" checkbox. When that checkbox is set, the agent,
 * queue and queue table names must already exist and are picked through a search dialog. Otherwise
 * they are typed in and must not exist yet. Search and validate actions first test the shared
 * connection, then do database work inside a ProgressMonitorDialog, with the exception, errorList
 * and pastTestConnection fields carrying results back to the UI thread.
 */
package com.tibco.bw.palette.oebs.design.oraclebusinessevent;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.Utils;
import com.tibco.bw.palette.oebs.design.dialog.SelectAgentDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectSubscriberNameDialog;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class OracleBusinessEventAdvancedSection extends AbstractBWTransactionalSection {

	 /**
	  * Its selection decides the mode: when checked, only the agent search button is enabled; when
	  * unchecked, the name fields can be edited.
	  */
	 private Button isselectedfromdatabase;
	 
	 private Text agentname;
	 
	 private Text queuename;
	 
	 private Text queuetablename;
	 
	 private Button multipleconsumer;
	 
	 private Text subscribername;
	 
	 private Button searchAgentNameButton;
	 
	 private Button searchSubscriberNameButton;
	 
	 private OracleBusinessEvent eventModel;
	 
	 private OracleEBSConfigurationParameters configParameters;
	 
	 /**
	  * Matches any one character outside ASCII letters, digits and underscore, so find()
	  * succeeding means the name holds a disallowed character; for example "AGENT-1" matches at
	  * "-".
	  */
	 private Pattern pattern = Pattern.compile("[^a-zA-Z0-9_]");
	 
	 /**
	  * Replaced by a fresh list on each validateAll run and read afterwards by validateInfo; it
	  * stays null until the first validation.
	  */
	 private List<String> errorList;
	 
	 /**
	  * Written by the worker runnable in testOEBSConnection and read on the UI thread once the
	  * progress dialog returns.
	  */
	 private boolean pastTestConnection;

	 /**
	  * Holds a failure from the validate worker or from the dialog run until the UI thread shows
	  * it; it is reset to null after display so the next click starts clean.
	  */
	 private Exception exception;
	 
	 @Override
	 protected Class<?> getModelClass() {
		 return OracleBusinessEvent.class;
	 }

	 @Override
	 protected void initBindings() {
	  // Cached before binding because every listener and validator reads the model through this
	  // field.
	  eventModel = (OracleBusinessEvent) getInput();
	  getBindingManager().bind(isselectedfromdatabase, getInput(), OebsPackage.Literals.ORACLE_BUSINESS_EVENT__IS_SELECTED_FROM_DATABASE);
	  getBindingManager().bind(agentname, getInput(), OebsPackage.Literals.ORACLE_BUSINESS_EVENT__AGENT_NAME);
	  getBindingManager().bind(queuename, getInput(), OebsPackage.Literals.ORACLE_BUSINESS_EVENT__QUEUE_NAME);
	  getBindingManager().bind(queuetablename, getInput(), OebsPackage.Literals.ORACLE_BUSINESS_EVENT__QUEUE_TABLE_NAME);
	  // Unlike the other bindings, this one passes an explicit update strategy from the field
	  // factory, with null as the last argument.
	  getBindingManager().bind(multipleconsumer, OebsPackage.Literals.ORACLE_BUSINESS_EVENT__MULTIPLE_CONSUMER, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);

	  getBindingManager().bind(subscribername, getInput(), OebsPackage.Literals.ORACLE_BUSINESS_EVENT__SUBSCRIBER_NAME);
      // Called after the bindings so the checkbox states it reads already reflect the model
      // values.
      initUI();
	 }
	 
	 /**
	  * Derives enablement from the current checkbox states. In database mode, only the agent
	  * search button is enabled among the first five controls. The subscriber text and its search
	  * button follow the multiple-consumer checkbox in either mode.
	  */
	 private void initUI(){
		boolean isSelected = isselectedfromdatabase.getSelection();
		searchAgentNameButton.setEnabled(isSelected);
		agentname.setEnabled(!isSelected);
		queuename.setEnabled(!isSelected);
		queuetablename.setEnabled(!isSelected);
		multipleconsumer.setEnabled(!isSelected);
        subscribername.setEnabled(multipleconsumer.getSelection());
		searchSubscriberNameButton.setEnabled(multipleconsumer.getSelection());
	 }
	 
	 protected Composite doCreateControl(Composite root) {
		 // Two-column grid where each row is a label followed by its control, so the creation
		 // order below is the row order on screen.
		 Composite parent = BWFieldFactory.getInstance().createComposite(root, 2); 
		 createIsSelectFromDBCheckBox(parent);
		 createAgentNameTextwithButton(parent);		 
		 createQueueText(parent);		    
		 createQueueTableText(parent);	
		 createMultipleConsumerCheckBox(parent);		 
		 createSubscriberNameTextWithButton(parent);
		 createVlidateButton(parent);		 
		 return parent;
	 }
	 
	/**
	 * Adds the validate row. The click handler tests the shared connection, runs validateAll in a
	 * progress dialog, then shows either the first exception or the collected error list.
	 */
	private void createVlidateButton(Composite parent){
		BWFieldFactory.getInstance().createLabel(parent, Messages.ORACLEBUSINESSEVENT_VALIDATE, false);
		Button validateButton = BWFieldFactory.getInstance().createButton(parent, Messages.ORACLEBUSINESSEVENT_VALIDATE_BTN, Messages.ORACLEBUSINESSEVENT_VALIDATE_BTN, null);
		validateButton.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {	
				// validateSharedResourceInfo has already shown its own error dialog when it
				// returns false.
				if(!validateSharedResourceInfo())
					return ;
				try {
					ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());	
					
					// With fork set to true, the runnable runs on a separate thread while the
					// dialog stays modal, and the cancelable flag is also true.
					warningDialog.run(true, true, new IRunnableWithProgress() {
						
						@Override
						public void run(IProgressMonitor monitor) 
								throws InvocationTargetException, InterruptedException {
							monitor.beginTask("Validating Configuration...",20);
							try {
								validateAll();
							} catch (SQLException e) {
								// run may only throw InvocationTargetException or
								// InterruptedException, so the SQLException is parked in the field
								// for the UI thread to report.
								exception = e;
							}
							monitor.beginTask("Validating Configuration...",100);
							monitor.done();
						}
					});
				} catch (Exception e1) {
					e1.printStackTrace();
					// Runtime errors from the runnable arrive wrapped in
					// InvocationTargetException, so the cause is unwrapped to show the underlying
					// message in the dialog.
					exception = (e1 instanceof InvocationTargetException && e1.getCause() instanceof Exception) ? (Exception) e1.getCause() : e1;
				}
				
				// A database or dialog failure takes precedence over validation results, because
				// errorList may be incomplete when validateAll stopped early.
				if(exception != null){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), 
							Messages.ERROR_MESSAGE_TITLE, exception.getMessage());
					exception = null;
					return ;
				}
				
				validateInfo();

			}
			
		});

	}
	 
	/**
	 * Runs every field check in turn and collects messages in errorList instead of stopping at the
	 * first bad field. The agent check uses the APPS DAO and the queue checks use the plugin DAO.
	 * Each helper gets its own connection, and both are released in finally even when a check
	 * throws SQLException.
	 */
	private void validateAll() throws SQLException{
		errorList = new ArrayList<String>();
		boolean isGetDateFromDatabase = false;
		if(eventModel.isIsSelectedFromDatabase()){
			isGetDateFromDatabase = true;   
		}
		// Refreshed here so validateAgentName reads the AQ user name from the current shared
		// resource and model.
		configParameters = getOracleEBSConfigurationParameters();
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
		DaoHelperInDesign daohelper2 = new DaoHelperInDesign(getOEBSConnection());
		
		try {
		    OracleDAO dao = daoHelper.getDaoForAPPS(getActivityType());
		    OracleDAO dao2 = daohelper2.getDaoForPlugin(getActivityType());
		    
		    validateAgentName(isGetDateFromDatabase,dao);
		    validateQueueName(isGetDateFromDatabase,dao2);
		    validateQueueTableName(isGetDateFromDatabase,dao2);
		    validateSubscriberName(isGetDateFromDatabase,dao2);
		    
		} finally {
			daoHelper.releaseConnection();
            daohelper2.releaseConnection();
		}
	}
		
	/**
	 * Shows a success message when nothing was collected; otherwise it numbers the errors one per
	 * line. For example, errors "A" and "B" become "1.A.\n2.B.\n".
	 */
	private void validateInfo() {
	
		if(errorList == null || errorList.size() == 0){
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), 
					Messages.INFORMATION_MESSAGE_TITLE, Messages.CORRECT_CONGFIGURATION);
		}
		else{
			StringBuffer strBuffer = new StringBuffer();
			for(int i=0;i<errorList.size();i++){
				String str = errorList.get(i);
				strBuffer.append((i+1) + "." + str + ".\n");
			}
			String message = strBuffer.toString();
			if(message != null && !"".equals(message)){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE, message);
			}
		}
		
	}

	/**
	 * The checks run in order: empty, contains a space, longer than 30, disallowed character,
	 * database lookup. The first failure adds one message and ends the check. For example, "MY
	 * AGENT" fails on the space and never reaches the database.
	 */
	private void validateAgentName(boolean isGetDateFromDatabase, OracleDAO dao) throws SQLException{
		String agentName_value = eventModel.getAgentName();
		if(agentName_value == null || "".equals(agentName_value)){
			errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_NULL);
		}else{
			
			if(agentName_value.indexOf(" ") != -1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);
			}else if(agentName_value.length() > 30){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_TOO_LONG);
			}else{
				Matcher m = pattern .matcher(agentName_value);
				if(m.find()){
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_INVALID);
					return ;
				}
				// The database test is inverted by mode. In database mode, a missing agent for the
				// AQ user is an error. In manual mode, an agent that already exists is an error.
				if(isGetDateFromDatabase){
					String aqUserName = configParameters.getAqUserName();
					String agentName = agentName_value;
					if(!dao.checkAgentName(agentName,aqUserName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_NOT_EXISTED);
					}
				}else{
					String aqUserName = configParameters.getAqUserName();
					String agentName = agentName_value;
					if(dao.checkAgentName(agentName,aqUserName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_EXISTED);
					}
				}
			}
				
		}
	}
	
	/**
	 * Same order and mode rules as the agent check, but the limit is 24 characters. A 25-character
	 * table name therefore reports too long without a lookup.
	 */
	private void validateQueueTableName(boolean isGetDateFromDatabase, OracleDAO dao) throws SQLException{
		String queueTableName_value = eventModel.getQueueTableName();
        if(queueTableName_value == null || "".equals(queueTableName_value)){
        	errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_NULL);
        }else{
        	
        	if(queueTableName_value.indexOf(" ") != -1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_INVALID);
			}else if(queueTableName_value.length() > 24){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_TOO_LONG);
			}else{
				Matcher m = pattern .matcher(queueTableName_value);
				if(m.find()){
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_INVALID);
				}else if(isGetDateFromDatabase){
					String queueTableName = queueTableName_value;
					if(!dao.checkQueueTableName(queueTableName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_NOT_EXISTED);
					}
				}else{
					String queueTableName = queueTableName_value;
					if(dao.checkQueueTableName(queueTableName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_EXISTED);
					}
				}
			}
        }
	}
	
	/**
	 * Mirrors the queue table check with the same 24-character limit, looking the queue name up
	 * through the plugin DAO.
	 */
	private void validateQueueName(boolean isGetDateFromDatabase, OracleDAO dao) throws SQLException{
		String queueName_value = eventModel.getQueueName();
        if(queueName_value == null || "".equals(queueName_value)){
        	errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_NULL);
        }else{
        	
        	if(queueName_value.indexOf(" ") != -1){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_INVALID);
			}else if(queueName_value.length() > 24){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TOO_LONG);
			}else{
				Matcher m = pattern .matcher(queueName_value);
				if(m.find()){
					errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_INVALID);
				}else if(isGetDateFromDatabase){
					String queueName = queueName_value;
					if(!dao.checkQueueName(queueName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_NOT_EXISTED);
					}
				}else{
					String queueName = queueName_value;
					if(dao.checkQueueName(queueName)){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_EXISTED);
					}
				}
			}
        }
	}
	
	/**
	 * Runs only when multiple consumer is set in the model. It checks syntax only: empty, space,
	 * more than 30 characters, or a disallowed character, and makes no database query.
	 */
	private void validateSubscriberName(boolean isGetDateFromDatabase, OracleDAO dao) throws SQLException{
		String subscribeName_value = eventModel.getSubscriberName();
		if(eventModel.isMultipleConsumer()){
			if(subscribeName_value == null || "".equals(subscribeName_value)){
				errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_NULL);
			 }else{
				 	if(subscribeName_value.indexOf(" ") != -1){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_INVALID);
					}else if(subscribeName_value.length() > 30){
						errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_TOO_LONG);
					}else{
						Matcher m = pattern .matcher(subscribeName_value);
						if(m.find()){
							errorList.add(Messages.ORACLEBUSINESSEVENT_VALIDATE_SUBSCRIBE_IS_INVALID);
						}
					}
			 }
		}
	}

	/**
	 * Toggling the mode first writes multipleConsumer to the model, then resets the widgets.
	 */
	private void createIsSelectFromDBCheckBox(Composite parent){
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_ISSELECTEDFROMDATABASE,false);
		 isselectedfromdatabase = BWFieldFactory.getInstance().createCheckBox(parent);
		 isselectedfromdatabase.addSelectionListener(new SelectionAdapter() {
			 
			public void widgetSelected(SelectionEvent e) {
				updateModel();
				updateUI();
			}

			// Either direction clears all four name fields, so names typed in one mode never carry
			// into the other. Multiple consumer is forced to the opposite of the mode checkbox.
			private void updateUI() {
				boolean selected = isselectedfromdatabase.getSelection();
				searchAgentNameButton.setEnabled(selected);
				agentname.setEnabled(!selected);
				agentname.setText("");
				queuename.setEnabled(!selected);
				queuename.setText("");
				queuetablename.setEnabled(!selected);
				queuetablename.setText("");
				// SWT's setSelection sends no selection event, so the multiple-consumer listener
				// does not run here; updateModel writes the model value instead.
				multipleconsumer.setSelection(!selected);
				multipleconsumer.setEnabled(!selected);
		        searchSubscriberNameButton.setEnabled(!selected);	
                subscribername.setEnabled(!selected);
                subscribername.setText("");
			}

			// Model changes in a transactional editing domain must happen inside a write
			// transaction, which is why the change goes through a RecordingCommand on the domain's
			// command stack.
			private void updateModel() {
				final boolean selected = isselectedfromdatabase.getSelection();
				TransactionalEditingDomain ed = 
						(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(eventModel);
				RecordingCommand cmd = new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						eventModel.setMultipleConsumer(!selected);
					}
				};
				ed.getCommandStack().execute(cmd);
			}
		});
	}
	
	 /**
	  * Builds the agent row: a text box and a search button share a nested two-column composite in
	  * the second grid cell.
	  */
	 private void createAgentNameTextwithButton(Composite parent) {
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_AGENTNAME,false);
		 Composite agentComp=BWFieldFactory.getInstance().createComposite(parent,2);
		 agentname = BWFieldFactory.getInstance().createTextBox(agentComp);
		 agentname.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				String str = getContent(agentname.getText());
				// The caret offset is captured before setText moves it, so it can be put back
				// afterwards.
				int x = agentname.getSelection().x;
				if(str == null || "".equals(str))
					return ;
				// setText fires this listener again, but the upper-cased text has no lowercase
				// letters, so the second pass stops. For example, "agent" becomes "AGENT" with the
				// caret where it was.
				if(isUpcaseWord(str)){
					// Locale.ENGLISH keeps upper-casing independent of the platform locale, which
					// matters for letters such as i in Turkish.
					agentname.setText(str.toUpperCase(Locale.ENGLISH));
					agentname.setSelection(x);
				}
			}
			
		});
		 searchAgentNameButton =BWFieldFactory.getInstance().createButton(agentComp,Messages.ORACLEBUSINESSEVENT_AGENTNAME_BTN,Messages.ORACLEBUSINESSEVENT_AGENTNAME_BTN,null);
		 SearchAgentNameListener searchAgentNameListener = new SearchAgentNameListener();
		 searchAgentNameButton.addSelectionListener(searchAgentNameListener);
	 }
	 
	 /**
	  * Maps null to "" so the listeners can call string methods without a null check.
	  */
	 private String getContent(String text) {
			if(text == null){
				return "";
			}
			
			return text;
		}

	 /**
	  * Opens the agent picker after a successful connection test. The picker is seeded with the
	  * connection and with configuration parameters built from the model. A null result from the
	  * dialog leaves everything unchanged.
	  */
	 private class SearchAgentNameListener extends SelectionAdapter{

		@Override
		public void widgetSelected(SelectionEvent e) {
			if(!beforeSelect()){
				return ;
			}
			
			SelectAgentDialog dialog = new SelectAgentDialog(getOEBSConnection(),
					getOracleEBSConfigurationParameters(),getActivityType());
			
			// The dialog's own check decides whether picking is possible. If it fails, an error is
			// shown and the dialog is never opened.
			if(!dialog.isValidAgentName()){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE, Messages.ORACLE_BUSINESS_AGENT_ERROR_MESSAGE);
				return ;
			}

			OracleEBSConfigurationParameters parameters = dialog.showDialog();
			
			if(parameters == null){
				return ;
			}
			
			updateUI(parameters);
			
			setValueToModel(parameters);
			
		}

		/**
		 * Fills the text fields from the chosen parameters and clears any earlier subscriber, with
		 * the subscriber controls following the chosen multi-consumer flag.
		 */
		private void updateUI(OracleEBSConfigurationParameters parameters) {
		    agentname.setText(parameters.getAgentName());
		    queuename.setText(parameters.getAqName());
		    queuetablename.setText(parameters.getAqTableName());
		    multipleconsumer.setSelection(parameters.isMultiConsumer());
		    subscribername.setEnabled(parameters.isMultiConsumer());
		    subscribername.setText("");
		    searchSubscriberNameButton.setEnabled(parameters.isMultiConsumer());
		}
		
		/**
		 * Writes the multi-consumer flag to the model, since the programmatic setSelection above
		 * does not go through the checkbox listener.
		 */
		private void setValueToModel(final OracleEBSConfigurationParameters parameters) {
			TransactionalEditingDomain ed = 
					(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(eventModel);
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					eventModel.setMultipleConsumer(parameters.isMultiConsumer());
				}
			};
			ed.getCommandStack().execute(cmd);
			
		}

		private boolean beforeSelect(){
			if(!validateSharedResourceInfo())
				return false;
			return true;
		}
	 }
	 
	 /**
	  * Queue name row, with the same upper-casing listener as the agent field but no search
	  * button.
	  */
	 private void createQueueText(Composite parent){
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_QUEUENAME,false);
		 queuename = BWFieldFactory.getInstance().createTextBox(parent);
		 queuename.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				String str = getContent(queuename.getText());
				int x = queuename.getSelection().x;
				if(str == null || "".equals(str))
					return ;
				if(isUpcaseWord(str)){
					queuename.setText(str.toUpperCase(Locale.ENGLISH));
					queuename.setSelection(x);
				}
			}
			
		});
	 }
	 
	 /**
	  * Queue table name row, with the same upper-casing listener.
	  */
	 private void createQueueTableText(Composite parent){
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_QUEUETABLENAME,false);
		 queuetablename = BWFieldFactory.getInstance().createTextBox(parent);
		 queuetablename.addModifyListener(new ModifyListener() {
				
				public void modifyText(ModifyEvent e) {
					String str = getContent(queuetablename.getText());
					int x = queuetablename.getSelection().x;
					if(str == null || "".equals(str))
						return ;
					if(isUpcaseWord(str)){
						queuetablename.setText(str.toUpperCase(Locale.ENGLISH));
						queuetablename.setSelection(x);
					}
				}
				
			});
	 }
	 
	 /**
	  * When the flag changes, the model's subscriber name is set to null and the subscriber text
	  * is cleared, so a stale subscriber never survives a toggle.
	  */
	 private void createMultipleConsumerCheckBox(Composite parent){
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_MULTIPLECONSUMER,false);
		 multipleconsumer = BWFieldFactory.getInstance().createCheckBox(parent);
		 multipleconsumer.addSelectionListener(new SelectionAdapter() {
			 
				public void widgetSelected(SelectionEvent e) {
					updateModel();
					updateUI();
				}

				private void updateUI() {
					subscribername.setText("");
					subscribername.setEnabled(multipleconsumer.getSelection());
			        searchSubscriberNameButton.setEnabled(multipleconsumer.getSelection());
				}

				private void updateModel() {
					TransactionalEditingDomain ed = 
							(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(eventModel);
					RecordingCommand cmd = new RecordingCommand(ed) {
						@Override
						protected void doExecute() {
							eventModel.setSubscriberName(null);
						}
					};
					ed.getCommandStack().execute(cmd);
				}
				
			});
	 }
	 
	 /**
	  * Subscriber row: text box and search button share a nested composite, as in the agent row.
	  */
	 private void createSubscriberNameTextWithButton(Composite parent){
		 BWFieldFactory.getInstance().createLabel(parent,Messages.ORACLEBUSINESSEVENT_SUBSCRIBERNAME,false);
		 Composite agentComp=BWFieldFactory.getInstance().createComposite(parent,2);
		 subscribername = BWFieldFactory.getInstance().createTextBox(agentComp);
		 subscribername.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				String str = getContent(subscribername.getText());
				int x = subscribername.getSelection().x;
				if(str == null || "".equals(str))
					return ;
				if(isUpcaseWord(str)){
					subscribername.setText(str.toUpperCase(Locale.ENGLISH));
					subscribername.setSelection(x);
				}
			}
			
		});    
	    searchSubscriberNameButton = BWFieldFactory.getInstance().createButton(agentComp,Messages.ORACLEBUSINESSEVENT_SUBSCRIBERNAME_BTN,Messages.ORACLEBUSINESSEVENT_SUBSCRIBERNAME_BTN,null);
	    SearchSubscriberNameListener searchSubscriberNameListener = new SearchSubscriberNameListener();
	    searchSubscriberNameButton.addSelectionListener(searchSubscriberNameListener);
	 }
	 
	 /**
	  * The subscriber picker needs the agent, queue and queue table names, which are read from the
	  * model rather than the widgets. The chosen name is put into the text field, and the binding
	  * from initBindings carries it to the model.
	  */
	 private class SearchSubscriberNameListener extends SelectionAdapter{
		
		public void widgetSelected(SelectionEvent e) {
			String agentName = eventModel.getAgentName();
			String aqName = eventModel.getQueueName();
			String aqTableName = eventModel.getQueueTableName();
			if(!beforeSelect(agentName,aqName,aqTableName)){
				return ;
			}
			SelectSubscriberNameDialog dialog = new SelectSubscriberNameDialog(getOEBSConnection(),aqName,aqTableName,getActivityType());
			try {
				// isValidSubscribeName may query the database, so a SQLException is shown as an
				// error and stops the action.
				if(!dialog.isValidSubscribeName()){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), 
								Messages.ERROR_MESSAGE_TITLE, Messages.ORACLE_BUSINESS_SUBSCRIBE_ERROR_MESSAGE);
					return ;
				}
			} catch (SQLException e1) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e1.getMessage());
				return ;
			}
			String subscribeName_value = dialog.showDialog();
			if(subscribeName_value == null){
				return ;
			}
			subscribername.setText(subscribeName_value);
		 }
		 
		/**
		 * Checks run in a fixed order: connection, agent, queue, then queue table. The first
		 * failure shows its own error dialog and stops the rest.
		 */
		private boolean beforeSelect(String agentName,String aqName,String aqTableName){
			if(!validateSharedResourceInfo())
				return false;
			if(!validateAgentNameInfo(agentName))
				return false;
			if(!validateAQNameInfo(aqName))
				return false;
			if(!validateAQTableNameInfo(aqTableName))
				return false;
			return true;
		}
		
		private boolean validateAgentNameInfo(String agentName) {
			if(agentName == null || "".equals(agentName)){
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, Messages.ORACLEBUSINESSEVENT_VALIDATE_AGENT_IS_NULL);
				return false;
			}
			
			return true;
		}
		
		private boolean validateAQNameInfo(String aqName) {
			if(aqName == null || "".equals(aqName)){
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_IS_NULL);
				return false;
			}
			
			return true;
		}

		private boolean validateAQTableNameInfo(String aqTableName) {
			if(aqTableName == null || "".equals(aqTableName)){
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, Messages.ORACLEBUSINESSEVENT_VALIDATE_QUEUE_TABLE_IS_NULL);
				return false;
			}
			
			return true;
		}		
	 }
	 
	 private ACTIVITY_TYPE getActivityType(){
		 return ACTIVITY_TYPE.EVENT;
	 }
	 
	 /**
	  * Returns true only when the model names a shared connection, that connection resolves, and
	  * testOEBSConnection returns the empty string. Each failure shows an error dialog before
	  * returning false.
	  */
	 protected boolean validateSharedResourceInfo(){
			
			if(eventModel.getSharedConnection() == null){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
				return false;
			}
			
			OEBSConnection oebsConn = getOEBSConnection();

			if(oebsConn == null){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE, Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
				return false;
			}
					
            String testResult = testOEBSConnection(oebsConn);
			
			if(!"".equals(testResult)){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE,testResult);
				return false;
			}
				
			return true;
		}

	    /**
	     * Returns "" on success, otherwise an error message. Missing or empty URL, user or
	     * password values are rejected before any connection is attempted. So are a time interval
	     * or login timeout below 0 and a max connection below 1; for example, max_conn 0 fails
	     * here.
	     */
	    private String testOEBSConnection(OEBSConnection oebsConn) {
			ConnectionTest testConnection = new ConnectionTest();
			
			ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());		
			
			String databaseUrl = OEBSConnectionResolveUtil.getDataURL(oebsConn);
			String apps_user = OEBSConnectionResolveUtil.getAppsUser(oebsConn);
			String apps_pwd = OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
			String plugin_user = OEBSConnectionResolveUtil.getPluginUerName(oebsConn);
			String plugin_pwd = OEBSConnectionResolveUtil.getPluginPassword(oebsConn);
			OEBSConnectionResolveUtil.getRetryCount(oebsConn);
			int time_interval = OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
			int max_conn = OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
			int login_timeout = OEBSConnectionResolveUtil.getLoginTimeout(oebsConn);

			if(databaseUrl == null || apps_user == null 
					|| apps_pwd == null || plugin_user == null 
					|| plugin_pwd == null || "".equals(databaseUrl) 
					|| "".equals(apps_user) || "".equals(apps_pwd) 
					|| "".equals(plugin_user) || "".equals(plugin_pwd) 
					|| (time_interval < 0) || (max_conn < 1) || (login_timeout < 0)){
				return Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;   
			}
				
			try {
				// Passwords are decrypted before being handed to the connection test. A decryption
				// failure is reported as a configuration error.
				plugin_pwd = unobfuscate(plugin_pwd);
				apps_pwd = unobfuscate(apps_pwd);
				testConnection.initialData(databaseUrl,apps_user,apps_pwd,plugin_user,plugin_pwd);
			} catch (AXSecurityException e2) {
				e2.printStackTrace();
				return Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
			}		
		
			// Reset before each run so that an interrupted or failed run, which never assigns it,
			// reads as a failed test.
			pastTestConnection = false;
			try {
				connectDialog.run(true, true, new IRunnableWithProgress() {
					
					@Override
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {
					monitor.beginTask(Messages.CONNECTING_TO_DATABASE, 20);
					// testAll runs on the dialog's worker thread, and its result reaches the UI
					// thread through this field.
					pastTestConnection = testConnection.testAll();
					monitor.beginTask(Messages.CONNECTED_TO_DATABASE, 100);
					monitor.worked(100);
					monitor.done();
					}
				});		
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			if(!pastTestConnection)
				return Messages.LOAD_RESOURCE_EXCEPTION+" "+Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
			
			return "";
		}
		
	    /**
	     * Returns the input unchanged when it is null or lacks the encryption prefix; otherwise it
	     * decrypts it and turns the returned characters into a String.
	     */
	    private String unobfuscate(String password) throws AXSecurityException {
		  if ((password != null) && (ObfuscationEngine.hasEncryptionPrefix(password))) {
	         password = String.valueOf(ObfuscationEngine.decrypt(password)); 
		  } 
		  return password; 
	    }

	    /**
	     * Builds a new SharedResourceConnection resolver on each call, so the result reflects the
	     * model's current shared connection.
	     */
	    private OEBSConnection getOEBSConnection() {
			OEBSConnection oebsConnection = new SharedResourceConnection().getCurrentConnectionFromSharedResource(eventModel.getSharedConnection(), eventModel);
			return oebsConnection;
		} 
	    
		private boolean isNullContent(String str){
			if(str == null || "".equals(str))
				return true;
			return false;
		}
		
		// Returns true if the text contains any lowercase ASCII letter.
		private boolean isUpcaseWord(String str){
			char[] strArr = str.toCharArray();
			// For example, "abc1" returns true at 'a', while "ABC_1" returns false.
			for(int i=0;i<strArr.length;i++){
				if(('a'<=strArr[i]) && ('z'>=strArr[i])){
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * Starts from the values of the shared resource behind the current connection, then
		 * overrides each one that is non-empty in the model. An empty model agent name therefore
		 * keeps the resource's value, while the multi-consumer flag is always copied from the
		 * model.
		 */
		public OracleEBSConfigurationParameters getOracleEBSConfigurationParameters() {
			
		    OracleEBSConfigurationParameters configurationParameters = new OracleEBSConfigurationParameters();
		    
		    OEBSConnection oebsConnection = getOEBSConnection();
		    
		    OracleEBSSharedResource sharedResource = Utils.getOracleEBSSharedResourceByConnection(oebsConnection);
		    
		    configurationParameters.setParametersByResource(sharedResource);
					
			String agentName_inModel = eventModel.getAgentName();
			
			if(!isNullContent(agentName_inModel)){
				configurationParameters.setAgentName(agentName_inModel);
			}
		
			String queueTableName_inModel = eventModel.getQueueTableName();
			
			if(!isNullContent(queueTableName_inModel)){
				configurationParameters.setAqTableName(queueTableName_inModel);
			}
			
			String queueName_inModel = eventModel.getQueueName();
			
			if(!isNullContent(queueName_inModel)){
				configurationParameters.setAqName(queueName_inModel);
			}
			
			String eventName_inModel = eventModel.getEventName();
			
			if(!isNullContent(eventName_inModel)){
				configurationParameters.setEventName(eventName_inModel);
			}
			
			String subscriberName_inModel = eventModel.getSubscriberName();
			
			if(!isNullContent(subscriberName_inModel)){
				configurationParameters.setSubscriberName(subscriberName_inModel);
			}
			
			configurationParameters.setMultiConsumer(eventModel.isMultipleConsumer());
			
			return configurationParameters;
		}
}
