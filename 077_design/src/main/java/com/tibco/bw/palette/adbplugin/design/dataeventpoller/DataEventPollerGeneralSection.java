/*
 * Builds the property section for a data event poller activity and ties its widgets to the
 * DataEventPoller model. doCreateControl creates a shared-resource property field, a read-only
 * poller name with browse, clear, apply-trigger and generate-trigger buttons, an
 * acknowledgement-mode combo and two hidden text boxes, and initBindings binds them to model
 * features. The browse, apply and generate handlers all walk the same chain: process property, its
 * default value, the named ADB connection, its event poller list, its "jdbcconncetion" reference
 * and the JDBC resource. Each handler stops with an error dialog at the first missing link. A
 * picked poller fills the picker and hidden fields and updates the load mutex name in a recorded
 * command. The trigger buttons then pass the poller, connection and JDBC data source to Triggers,
 * which either applies the trigger to the database or writes it as files into a chosen folder.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.adbplugin.design.DataEventPollerConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.design.util.ADBDesignConstants;
import com.tibco.bw.palette.adbplugin.design.util.Triggers;
import com.tibco.bw.palette.adbplugin.design.util.UIUtil;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class DataEventPollerGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Read-only, gray text showing the selected event poller's name; its emptiness decides whether
	 * the trigger buttons are enabled, and the trigger handlers match poller names against it.
	 */
	private Text objectPicker;

	private AttributeBindingField triggerLocationField;

	private PropertyField adbpluginResource;

	/**
	 * Recreated on every generate-trigger click; only the returned folder path is used.
	 */
	private DirectoryDialog triggerFileLocation;

	private Label triggerLocationLabel;
	
	private Button applyTriggerBtn;
	
	private Button generateTriggerBtn;
	
	private Button browserButton;
	
	private Button clearButton;

	/**
	 * Two-column composite returned by doCreateControl; its shell is the owner of most dialogs
	 * opened here.
	 */
	private Composite parent;

	/**
	 * Hidden, bound text box holding the UUID of the picked poller; it is set and cleared together
	 * with objectPicker.
	 */
	private Text uniqueIdValue;

	/**
	 * Hidden, bound text box holding the publishing table of the last picked poller, so the next
	 * pick or clear can compare against it when deriving the mutex name.
	 */
	private Text oldPubTableName;

	private CustomComboViewer acknowledgementMode;

	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		bm.bind(adbpluginResource,
				ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE,
				getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		bm.bind(objectPicker, getInput(),
				ADBPluginPackage.Literals.DATA_EVENT_POLLER__OBJECT_PICKER);

		bm.bind(uniqueIdValue, getInput(),
				ADBPluginPackage.Literals.DATA_EVENT_POLLER__UUID);

		bm.bind(oldPubTableName, getInput(),
				ADBPluginPackage.Literals.DATA_EVENT_POLLER__OLD_PUB_TABLE_NAME);
		
		bm.bindCustomViewer(acknowledgementMode, getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__ACK_MODE);
		updateObjectPickerValue(false);
		updateTriggerButton();
		copyXSDFromSRModule();
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns: a label in the first column and its field or widget group in the second.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(parent, Messages.ADBPlugin_RESOURCE_LABEL, true);
		adbpluginResource = bwFieldFactory.createPropertyField(parent, "Property",
				DataEventPollerConstants.SHAREDRESOURCE_QNAME);
		// Property names created from this field start with "adbplugin".
		adbpluginResource.setDefaultPropertyPrefix("adbplugin");

		if(adbpluginResource != null) {
			// The property field's seventh child is cast to a Button. Selecting it reruns the
			// picker check with the warning enabled, so changing the resource can clear a poller
			// that no longer resolves.
			Button button = (Button) adbpluginResource.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event) {
					updateObjectPickerValue(true);
				}
			});
		}
	

		bwFieldFactory.createLabel(parent, Messages.DataEventPoller_objectPicker, true);
		
		Composite  buttonComposite = new Composite(parent, SWT.NONE);
		// Five columns hold the picker text, browse, clear, apply-trigger and generate-trigger in
		// one row; zero margin keeps the row aligned with the other fields.
		GridLayout buttonGridLayout = new GridLayout(5, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());

		objectPicker = bwFieldFactory.createTextBox(buttonComposite);
		objectPicker.setEditable(false);
		objectPicker.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_GRAY));
		
		browserButton = bwFieldFactory.createButton(buttonComposite, "", "Browse resource...", null); 
		browserButton.setImage(BWDesign.ICON.BROWSE.getImage());
		clearButton = bwFieldFactory.createButton(buttonComposite, "", "Clear reference", null);
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		
		applyTriggerBtn = bwFieldFactory.createButton(buttonComposite, Messages.DataEventPoller_applyTrigger, null, null);
		generateTriggerBtn = bwFieldFactory.createButton(buttonComposite, Messages.DataEventPoller_generateTrigger, null, null);
		
		
		browserButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
                
				// The checks below run in order and each one stops at the first failure with its
				// own error dialog. They need a process property with a non-empty default value, a
				// named resource of that name, and an event poller list that is neither null nor
				// of size one.
				DataEventPoller model = (DataEventPoller) getInput();
				String sr = model.getAdbpluginResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						model, sr);
				if (srPropety == null
						|| srPropety.getDefaultValue() == null
						|| srPropety.getDefaultValue().isEmpty()) {
					MessageDialog
							.openError(
									parent.getShell(),
									ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
									ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
					return;
				}

				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
						model, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog
							.openError(
									parent.getShell(),
									"",
									ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					return;
				}
				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource
						.getConfiguration();
				// A null list and a list with exactly one entry are both reported as DBPoller not
				// configured.
				if (adbPluginConnection.getEventPoller() == null || adbPluginConnection.getEventPoller().size() == 1) {
					MessageDialog
							.openError(
									parent.getShell(),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE,"DBPoller"),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBPoller"));
					return;
				}
				// A missing "jdbcconncetion" reference or an empty name stops with the connection
				// error.
				NamedResourceReference namedResourceReference = nsrResource
						.getReference("jdbcconncetion");
				String refName = namedResourceReference == null ? null : namedResourceReference.getValue();
				if (StringUtils.isEmpty(refName)) {
					MessageDialog
							.openError(
									Display.getCurrent().getActiveShell(),
									ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
									ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}
				// The JDBC resource is looked up by reference name relative to the connection, not
				// relative to the activity model.
				NamedResource  jdbcResource = (NamedResource) ModelHelper.INSTANCE
						.getNamedResource(adbPluginConnection,
								refName);
				if (jdbcResource == null) {
					MessageDialog
							.openError(
									Display.getCurrent().getActiveShell(),
									ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
									ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}
				// The picker is blanked while the dialog is open and restored when no valid poller
				// is taken, so the old value survives a cancelled or failed pick.
				String oldValue = objectPicker.getText();
				objectPicker.setText("");
				ListDialog dialog = new ListDialog(
						parent.getShell());
				dialog.setHelpAvailable(false);
				dialog.setTitle("DBPoller Schema Picker");
				dialog.setMessage("Select DBPoller Schema");
				// Nodes flagged as dummy are left out, so the dialog lists only real pollers,
				// shown by name.
				List<EventPoller> eventpollerList = new ArrayList<EventPoller>();
				for(EventPoller poller: adbPluginConnection.getEventPoller()) {
					if(!poller.isDummyNode()) {
						eventpollerList.add(poller);
					}
				}
				dialog.setInput(eventpollerList);
				dialog.setContentProvider(new ArrayContentProvider());
				dialog.setLabelProvider(new LabelProvider() {
					public String getText(Object element) {
						return ((EventPoller) element).getName();
					}
				});

				int code = dialog.open();
				// Cancel and OK with nothing selected are handled alike: the text saved before the
				// dialog opened is put back.
				if (code == Window.CANCEL || (code == Window.OK && dialog.getResult().length == 0)) {
					objectPicker.setText(oldValue);
				} else if (code == Window.OK) {
					// Only the first selected element is used.
					final EventPoller eventPoller = (EventPoller) dialog.getResult()[0];
					// A poller without a table cannot be used. An error naming the poller is shown
					// and the previous picker text is restored.
					if (eventPoller
							.getTable() == null) {
						MessageDialog
								.openError(
										Display.getCurrent()
												.getActiveShell(),
										MessageFormat.format(
												ADBDesignConstants.SERVICE_ERROR_TITLE,"DBPoller"),
												MessageFormat.format(
														ADBDesignConstants.SERVICE_ERROR_MSG,eventPoller
																.getName()));
						objectPicker.setText(oldValue);
						return;
					}
					applyTriggerBtn.setEnabled(true);
                	generateTriggerBtn.setEnabled(true);
                	// The XSD is generated before the picker and UUID change, so schema files
                	// exist once the new poller is shown.
                	copyXSDFromSRModule();
				
					objectPicker.setText(eventPoller
							.getName());
					uniqueIdValue.setText(eventPoller
							.getUuid());
					// The picker now holds a name, so both trigger buttons end up enabled. This
					// repeats the direct enabling just above.
					updateTriggerButton();

					// Model changes are made inside a RecordingCommand on the section's editing
					// domain, so they run in an EMF transaction and are recorded as one change.
					RecordingCommand command = new RecordingCommand(
							getEditingDomain()) {
						@Override
						protected void doExecute() {
							DataEventPoller dep = (DataEventPoller) getInput();
							// The old publishing table is read from the model before the hidden
							// field is overwritten. The mutex name comes from the previous table,
							// the newly picked poller's publishing table and the current mutex
							// name. Swapping these two steps would pass the new table as the old
							// one.
							dep.setLoadMutexName(MutexNameGenerator
									.createMName(dep.getOldPubTableName(),
											eventPoller
													.getPublishingTable(),
											dep.getLoadMutexName()));
							// Stores the new publishing table so the next pick or clear compares
							// against it.
							oldPubTableName.setText(eventPoller
									.getPublishingTable());
						}
					};
					execute(command);
				}
			
			}

		});

		clearButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Clearing the picker disables both trigger buttons through updateTriggerButton.
				uniqueIdValue.setText("");
				objectPicker.setText("");
				updateTriggerButton();
				RecordingCommand command = new RecordingCommand(
						getEditingDomain()) {
					@Override
					protected void doExecute() {
						DataEventPoller dep = (DataEventPoller) getInput();
						// The mutex name is reset to MutexNameGenerator.MUTEX only when it equals
						// the name generated from the old publishing table. Any other mutex name
						// is kept as it is.
						if (dep.getLoadMutexName().equals(
								MutexNameGenerator
										.generateName(MutexNameGenerator
												.getName(dep
														.getOldPubTableName())))) {
							dep.setLoadMutexName(MutexNameGenerator.MUTEX);
						}
						// The stored publishing table is emptied after the comparison above has
						// used it.
						oldPubTableName.setText("");
					}
				};
				execute(command);
			}
		});
		
		
		if(objectPicker == null && objectPicker.getText() == null && objectPicker.getText().isEmpty() && objectPicker.getText() == " "){
			applyTriggerBtn.setEnabled(false); 
		}
		applyTriggerBtn.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e){
				// Nothing is resolved or created unless the user confirms the dialog first.
				DataEventPoller model = (DataEventPoller) getInput();

				boolean confirm= MessageDialog.openConfirm(Display.getCurrent().getActiveShell(),
						ADBDesignConstants.APPLY_TRIGGER_CONFIRM_TITLE,
						ADBDesignConstants.APPLY_TRIGGER_CONFIRM_MSG); 
				if(!confirm){
					return;
				}
				
				String sr = model.getAdbpluginResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						model, sr);
				if (srPropety != null
						&& srPropety.getDefaultValue() != null
						&& !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
							model, srPropety.getDefaultValue());
					if (srOjbect != null) {
						NamedResource nsrResource = (NamedResource) srOjbect;
						ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource
								.getConfiguration();
						// Same rule as the browse handler: a null poller list or a list of size
						// one is reported as DBPoller not configured.
						if (adbPluginConnection.getEventPoller() != null && adbPluginConnection.getEventPoller().size() != 1) {
							NamedResourceReference namedResourceReference = nsrResource
									.getReference("jdbcconncetion");
							// A missing reference and an empty reference name both end at the same
							// JDBC connection error.
							String refName = namedResourceReference == null ? null : namedResourceReference.getValue();
							if (StringUtils.isEmpty(refName)) {
								MessageDialog
										.openError(
												Display.getCurrent()
														.getActiveShell(),
												ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
												ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
								return;
							}
							NamedResource jdbcResource = (NamedResource) ModelHelper.INSTANCE
									.getNamedResource(adbPluginConnection,
											refName);
							if (jdbcResource == null) {
								MessageDialog
										.openError(
												Display.getCurrent()
														.getActiveShell(),
												ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
												ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
								return;
							}
							// Every poller whose name equals the picker text gets a trigger. The
							// loop does not stop after the first match, and it returns without
							// further work when the DB2 parameters are invalid.
							for(EventPoller eventpoller : adbPluginConnection.getEventPoller()) {
								if(eventpoller.getName().equals(objectPicker.getText())){
									if(!validateDB2Parameters(adbPluginConnection, eventpoller)){
										return;
									}
									boolean isFileBased = false;
									// isFileBased is false and the folder is null, so Triggers
									// acts on the configured JDBC data source rather than writing
									// files.
									Triggers triggers = new Triggers((model),eventpoller,adbPluginConnection,(JdbcDataSource)jdbcResource.getConfiguration(),jdbcResource.getName(), isFileBased , null,nsrResource.getName());
									triggers.createTrigger();
								}
							}
						}else{
							MessageDialog
							.openError(
									parent.getShell(),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE,"DBPoller"),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBPoller"));
							
						}

					} else {
						MessageDialog
						.openError(
								parent.getShell(),
								"",
								ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					}
				} else{

					MessageDialog
					.openError(
							parent.getShell(),
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
				}

			}
		});

		
		if(objectPicker == null && objectPicker.getText() == null && objectPicker.getText().isEmpty() && objectPicker.getText() == " "){
			generateTriggerBtn.setEnabled(false); 
		}
		generateTriggerBtn.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e){
				
				DataEventPoller model = (DataEventPoller) getInput();
				// A null or blank folder path, which is what cancelling gives, ends the click
				// without any further dialog.
				triggerFileLocation = new DirectoryDialog(parent.getShell(), SWT.OPEN);
				String folderPath = triggerFileLocation.open();
				if(folderPath!= null && folderPath.trim().length() > 0){
				// Existence is checked with the model's stored picker value, while
				// executeOperation later matches pollers against the text of the picker widget.
				boolean fileExists = checkIfFilesExist(folderPath,(model).getObjectPicker());
					if(fileExists){
						boolean overwriteFile = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(),
								ADBDesignConstants.OVERWRITE_TRIGGERFILE_CONFIRM_TITLE,
								ADBDesignConstants.OVERWRITE_TRIGGERFILE_CONFIRM_MSG);
						// Declining the overwrite prompt leaves existing files untouched and
						// creates nothing.
						if (overwriteFile) {
							executeOperation(model,folderPath);
						}
					}else{
						executeOperation(model,folderPath);
					}
				}
			}

			// Resolves the same chain as the apply-trigger handler, but checks a null JDBC
			// reference separately from an empty name. Both cases show the same error.
			private void executeOperation(DataEventPoller model,String folderPath) {
				
				String sr = model.getAdbpluginResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						model, sr);
				if (srPropety != null
						&& srPropety.getDefaultValue() != null
						&& !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
							model, srPropety.getDefaultValue());
					if (srOjbect != null) {
						NamedResource nsrResource = (NamedResource) srOjbect;
						ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource
								.getConfiguration();
						if (adbPluginConnection.getEventPoller() != null && adbPluginConnection.getEventPoller().size() != 1) {
							NamedResourceReference namedResourceReference = nsrResource
									.getReference("jdbcconncetion");
							if (namedResourceReference == null) {
								MessageDialog
										.openError(
												Display.getCurrent()
														.getActiveShell(),
												ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
												ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
								return;
							}
							String refName = namedResourceReference.getValue();
							if (StringUtils.isEmpty(refName)) {
								MessageDialog
										.openError(
												Display.getCurrent()
														.getActiveShell(),
												ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
												ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
								return;
							}
							NamedResource jdbcResource = (NamedResource) ModelHelper.INSTANCE
									.getNamedResource(adbPluginConnection,
											refName);
							if (jdbcResource == null) {
								MessageDialog
										.openError(
												Display.getCurrent()
														.getActiveShell(),
												ADBDesignConstants.JDBC_CONN_ERROR_TITLE,
												ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
								return;
							}
							for(EventPoller eventpoller : adbPluginConnection.getEventPoller()) {
								if(eventpoller.getName().equals(objectPicker.getText())){
									if(!validateDB2Parameters(adbPluginConnection, eventpoller)){
										return;
									}
									// With isFileBased true and the chosen folder, Triggers writes
									// trigger scripts into that folder instead of using the
									// database directly.
									boolean isFileBased = true;
									Triggers triggers = new Triggers((model),eventpoller,adbPluginConnection,(JdbcDataSource)jdbcResource.getConfiguration(),jdbcResource.getName(), isFileBased , folderPath,nsrResource.getName());
									triggers.createTrigger();
								}
							}
						}else{
							MessageDialog
							.openError(
									parent.getShell(),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE,"DBPoller"),
									MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBPoller"));
							
						}

					} else {
						MessageDialog
						.openError(
								parent.getShell(),
								"",
								ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					}
				} else{

					MessageDialog
					.openError(
							parent.getShell(),
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
				}
			}
			// True when either "<folder>/<name>.sql" or "<folder>/<name>.cleanup.sql" exists, using
			// the platform separator; for folder "out" and name "P" that is "out/P.sql" or
			// "out/P.cleanup.sql".
			private boolean checkIfFilesExist(String folderPath, String objPicker) {
				// Both names are built by plain concatenation. The picker value is used unchanged
				// as the file name stem.
				String sqlpath = folderPath+ File.separator +objPicker+".sql";
				String sqlcleanuppath = folderPath+ File.separator +objPicker+".cleanup.sql";
				File sqlFile= new File(sqlpath);
				File sqlcleanupFile= new File(sqlcleanuppath);
				if(!sqlFile.exists() && !sqlcleanupFile.exists()){
					return false;
				}
				return true;
			}
		});
		
		bwFieldFactory.createLabel(parent, Messages.DataEventPoller_acknowledgementMode, true);
		// The combo lists the ADBPluginConstants.ACKNOWLEDGEMENT_MODE entries and shows the first
		// one until the binding supplies the model value.
		acknowledgementMode=BWFieldFactory.getInstance().createComboViewer(parent);
		acknowledgementMode.setContentProvider(new ArrayContentProvider());
		acknowledgementMode.setInput(ADBPluginConstants.ACKNOWLEDGEMENT_MODE);
		acknowledgementMode.getControl().setText(ADBPluginConstants.ACKNOWLEDGEMENT_MODE[0]);
		
		// This empty label fills the label column of the two-column grid, so the hidden text box
		// stays in the field column.
		new Label (parent, SWT.NONE);
		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		// Kept invisible; it exists only so the UUID can be bound and set through a text widget.
		uniqueIdValue.setVisible(false);

		new Label (parent, SWT.NONE);
		oldPubTableName = bwFieldFactory.createTextBox(parent);
		// Kept invisible, like the UUID box, so the publishing table can be bound and updated
		// through a text widget.
		oldPubTableName.setVisible(false);
		
		return parent;
	}

	/**
	 * Only a connection whose vendor is "DB2" and whose DB2 type is "OS390" is checked; every
	 * other connection passes. Database name, tablespace name, index suffix and trigger suffix are
	 * checked in that order. The first null value shows its own error and returns false. An empty
	 * string is not null, so it passes.
	 */
	private boolean validateDB2Parameters(
			ADBPluginConnection adbPluginConnection, EventPoller eventpoller) {
		if(adbPluginConnection.getVendor().equals("DB2")){
			if(adbPluginConnection.getDb2Type().equals("OS390")){
				if(eventpoller.getDatabaseName()==null){
					MessageDialog
					.openError(
							Display.getCurrent()
									.getActiveShell(),
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_ERROR_TITLE,
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_DATABASE_ERROR);
			return false;
				}
				if(eventpoller.getTableSpaceName() == null){
					MessageDialog
					.openError(
							Display.getCurrent()
									.getActiveShell(),
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_ERROR_TITLE,
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_TABLESPACE_ERROR);
					return false;
						}
				if(eventpoller.getIndexSuffix() == null){
					MessageDialog
					.openError(
							Display.getCurrent()
									.getActiveShell(),
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_ERROR_TITLE,
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_INDEXSUFFIX_ERROR);
					return false;
						}
				if(eventpoller.getTriggerSuffix() == null){
					MessageDialog
					.openError(
							Display.getCurrent()
									.getActiveShell(),
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_ERROR_TITLE,
							ADBDesignConstants.ADB_DBPOLLER_CONFIGURATION_TRIGGERSUFFIX_ERROR);
					return false;
						}
			}	
		}
		return true;
	}
	/**
	 * Both trigger buttons follow the picker text: a null or empty text disables them and any
	 * other text enables them.
	 */
	private void updateTriggerButton(){
		if (StringUtils.isEmpty(objectPicker.getText())) {
			generateTriggerBtn.setEnabled(false);
			applyTriggerBtn.setEnabled(false);
		}
		else{
			generateTriggerBtn.setEnabled(true);
			applyTriggerBtn.setEnabled(true);
		}
	}
	/**
	 * Acts only when the picker shows a name and the resource field holds data, which is cast to
	 * DataEventPoller. If the resource name is empty, or its process property is missing or has an
	 * empty default value, the UUID and picker are emptied. A warning is shown only when
	 * needWarning is true, which is the case only for the property field's button.
	 */
	private void updateObjectPickerValue(boolean needWarning) {
		if(objectPicker.getText() != null && !objectPicker.getText().isEmpty() && adbpluginResource.getData() != null){
			DataEventPoller dataEventPoller = (DataEventPoller)adbpluginResource.getData();
				if(StringUtils.isEmpty(dataEventPoller.getAdbpluginResource())){
					SRWarning(needWarning);
					uniqueIdValue.setText("");
					objectPicker.setText("");
				}else {
					String sr = dataEventPoller.getAdbpluginResource();
					ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(dataEventPoller, sr);
					if(srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())){
						SRWarning(needWarning);
						uniqueIdValue.setText("");
						objectPicker.setText("");
					}
				}
			}
	}

	/**
	 * Shows the warning only when asked; initBindings passes false so opening the section never
	 * pops a dialog.
	 */
	private void SRWarning(boolean needWarning){
		if(needWarning){
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Sharedresource Warning", "Removing Schema Resource will also remove the selected EventPoller Service.");
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return DataEventPoller.class;
	}

	protected void isFileBaseSelected(boolean isSelected, Composite parent) {
		UIUtil.setVisiableTo(new Object[] { triggerLocationLabel,
				triggerLocationField }, isSelected);
		UIUtil.reLayout(parent);
	}
	
	private void copyXSDFromSRModule(){
		
		DataEventPoller model = (DataEventPoller) getInput();
		String sr = model.getAdbpluginResource();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
				model, sr);
		if (srPropety != null
				&& srPropety.getDefaultValue() != null
				&& !srPropety.getDefaultValue().isEmpty()) {
			EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
					model, srPropety.getDefaultValue());
			if (srOjbect != null) {
				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource
						.getConfiguration();
				// For a platform resource URI the second segment is the project name, so both the
				// activity's project and the shared resource's project are found the same way.
				URI uri=EcoreUtil.getURI(getInput());
				String curProjectName =uri.segment(1);
				IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
				IProject curProject = workspaceRootCur.getProject(curProjectName);
				URI sruri=EcoreUtil.getURI(srOjbect);
				String srProjectName =sruri.segment(1);
				// The XSD is generated when the shared resource lives in another project, or when
				// the current project lacks "Schemas/.ADB/<connection uuid>" (for uuid "abc",
				// "Schemas/.ADB/abc"). Otherwise the existing files are kept.
				if(!srProjectName.equals(curProjectName) || !curProject.getFolder(new StringBuilder("Schemas/.ADB/").append(adbPluginConnection.getUuid()).toString()).exists())
				{
					// Create XSD
					XSDCreateUtil XSDCreateUtil = new XSDCreateUtil(curProject,adbPluginConnection.getUuid(),nsrResource.getConfiguration());
					XSDCreateUtil.generateXSD();
				}
			}
		}
						
	}
}
