/*
 * Property section that edits a DataMerger activity. It binds a shared-resource property field, a
 * read-only DataMerger name and a hidden UUID text to the model. Browse, Apply Script and Generate
 * Script each resolve the same chain: process property, then named resource, then
 * ADBPluginConnection with its DBMerger list, then the "jdbcconncetion" reference to a JDBC
 * resource. Apply and Generate then hand the DBMerger whose name matches the picker text to
 * ExceptionTables, in direct mode or with a target folder. Whether the picker text is empty
 * decides whether both script buttons are enabled.
 */
package com.tibco.bw.palette.adbplugin.design.datamerger;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.adbplugin.design.DataMergerConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.design.util.ADBDesignConstants;
import com.tibco.bw.palette.adbplugin.design.util.ExceptionTables;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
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

public class DataMergerGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Shows the chosen DBMerger name and is bound to DATA_MERGER__OBJECT_PICKER. The user cannot
	 * type in it; only the Browse and Clear buttons and updateObjectPickerValue change it. Apply
	 * and Generate find their DBMerger by matching its text against DBMerger names.
	 */
	private Text objectPicker;
	/**
	 * Holds the name of the process property whose default value names the ADB plugin shared
	 * resource. Every lookup chain in this section starts from this value.
	 */
	private PropertyField adbpluginResource;
	/**
	 * Replaced by a new dialog on each Generate Script click; it is read nowhere else.
	 */
	private DirectoryDialog scriptFileLocation;
	private Button applyScriptBtn;
	private Button generateScriptBtn;
	private Button browserButton;
	private Button clearButton;
	/**
	 * The two-column root composite, kept so listeners can reach its shell for dialogs.
	 */
	private Composite parent;
	/**
	 * Hidden text bound to DATA_MERGER__UUID, so setting its text is how a chosen DBMerger's UUID
	 * reaches the model.
	 */
	private Text uniqueIdValue;

	/**
	 * initializes the Bindings
	 */
	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		bm.bind(adbpluginResource, ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		bm.bind(objectPicker, getInput(), ADBPluginPackage.Literals.DATA_MERGER__OBJECT_PICKER);
		bm.bind(uniqueIdValue, getInput(), ADBPluginPackage.Literals.DATA_MERGER__UUID);
		// Runs after the bindings so it sees the model's stored values. Passing false clears a
		// stale selection silently when the section opens, with no warning dialog.
		updateObjectPickerValue(false);
		updateScriptButton();
		copyXSDFromSRModule();
	}

	/**
	 * Creating the UI
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns: a label, then its control, row by row.
		this.parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.ADBPlugin_RESOURCE_LABEL, true);
		this.adbpluginResource = bwFieldFactory.createPropertyField(parent, "Property",
				DataMergerConstants.SHAREDRESOURCE_QNAME);
		// Sets the default prefix used for the property created through this field.
		this.adbpluginResource.setDefaultPropertyPrefix("adbplugin");

		if (adbpluginResource != null) {
			// The seventh child control of the property field is cast to a Button. Clicking it
			// re-checks the selection with the warning enabled.
			Button button = (Button) adbpluginResource.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					updateObjectPickerValue(true);
				}
			});
		}

		bwFieldFactory.createLabel(parent, Messages.DataMerger_objectPicker, true);
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		// Five columns hold the name text, Browse, Clear, Apply Script and Generate Script on one
		// row.
		GridLayout buttonGridLayout = new GridLayout(5, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());

		objectPicker = bwFieldFactory.createTextBox(buttonComposite);
		objectPicker.setEditable(false);
		// Grey background marks the field as read-only, since only Browse or Clear change it.
		objectPicker.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));

		browserButton = bwFieldFactory.createButton(buttonComposite, "", "Browse resource...", null);

		browserButton.setImage(BWDesign.ICON.BROWSE.getImage());

		clearButton = bwFieldFactory.createButton(buttonComposite, "", "Clear reference", null);
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());

		this.applyScriptBtn = bwFieldFactory.createButton(buttonComposite, Messages.DataMerger_applyScript, null, null);
		generateScriptBtn = bwFieldFactory.createButton(buttonComposite, Messages.DataMerger_generateScript, null,
				null);

		browserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// get SR from ADBPlugin BWP
				DataMerger model = (DataMerger) getInput();
				String sr = model.getAdbpluginResource();

				// The property's default value, not the property name itself, is what names the
				// shared resource. A missing or empty default stops the browse with an error.
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
					MessageDialog.openError(parent.getShell(), ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
					return;
				}

				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog.openError(parent.getShell(), "", ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					return;
				}

				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();

				// A DBMerger list of exactly one entry is reported the same as no list at all.
				if ((adbPluginConnection.getDbMerger() == null) || (adbPluginConnection.getDbMerger().size() == 1)) {
					MessageDialog.openError(parent.getShell(),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE, "DBMerger"),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBMerger"));
					return;
				}

				// The reference key is looked up exactly as spelled here. A null reference and an
				// empty value give the same JDBC error.
				NamedResourceReference namedResourceReference = nsrResource
						.getReference("jdbcconncetion");
				String refName = namedResourceReference == null ? null : namedResourceReference.getValue();
				if (StringUtils.isEmpty(refName)) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				// Browse only checks that the JDBC resource resolves; it does not use the resource
				// afterwards.
				NamedResource jdbcResource = (NamedResource) (ModelHelper.INSTANCE
						.getNamedResource(adbPluginConnection, refName));
				if (jdbcResource == null) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				// The current name is kept and the field emptied while the dialog is open. Cancel
				// (1), or OK with nothing chosen, restores it and OK (0) replaces it.
				String oldValue = objectPicker.getText();
				objectPicker.setText("");
				ListDialog dialog = new ListDialog(parent.getShell());
				dialog.setHelpAvailable(false);
				dialog.setTitle("DataMerger Schema Picker");
				dialog.setMessage("Select DataMerger Schema");

				// Dummy nodes are left out, so the dialog lists only real DBMerger entries.
				List<DBMerger> dbMergerList = new ArrayList<DBMerger>();
				for (DBMerger dbMerger : adbPluginConnection.getDbMerger()) {
					if (!dbMerger.isDummyNode()) {
						dbMergerList.add(dbMerger);
					}
				}
				dialog.setInput(dbMergerList);

				dialog.setContentProvider(new ArrayContentProvider());
				dialog.setLabelProvider(new LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((DBMerger) element).getName();
					}
				});
				int code = dialog.open();

				if (code == 1 || dialog.getResult() == null || dialog.getResult().length == 0) {
					objectPicker.setText(oldValue);
				} else if (code == 0) {
					// The dialog's first result is the only one used.
					DBMerger dbMerger = (DBMerger) dialog.getResult()[0];

					// A DBMerger with no table is refused. The picker was already emptied before
					// the dialog opened, so updateScriptButton then disables both script buttons.
					// For example, choosing "Orders" with a null table leaves the name and UUID
					// empty and Apply and Generate greyed out.
					if (dbMerger.getTable() == null) {
						MessageDialog.openError(Display.getCurrent().getActiveShell(),
								MessageFormat.format(ADBDesignConstants.SERVICE_ERROR_TITLE, "DBMerger"),
								MessageFormat.format(ADBDesignConstants.SERVICE_ERROR_MSG, dbMerger.getName()));
						uniqueIdValue.setText("");
						updateScriptButton();
						return;
					}

					applyScriptBtn.setEnabled(true);
					generateScriptBtn.setEnabled(true);
					// The XSD copy runs before the name is written, so the schema check happens
					// for the newly chosen resource.
					copyXSDFromSRModule();
					objectPicker.setText(dbMerger.getName());
					// Writing the UUID into the hidden bound text stores it in the model alongside
					// the name. updateScriptButton then re-derives enablement from the new
					// non-empty name.
					uniqueIdValue.setText(dbMerger.getUuid());
					updateScriptButton();
				}

			}
		});

		// Clear Button
		clearButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Emptying both bound fields clears the model selection, and updateScriptButton
				// then disables the script buttons.
				uniqueIdValue.setText("");
				objectPicker.setText("");
				updateScriptButton();
			}
		});

		// Button Disable
		if (objectPicker == null && objectPicker.getText() == null && objectPicker.getText().isEmpty()
				&& objectPicker.getText() == " ") {
			applyScriptBtn.setEnabled(false);

		}
		applyScriptBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				DataMerger model = (DataMerger) getInput();
				// Nothing is resolved or run unless the user confirms.
				boolean confirm = MessageDialog.openConfirm(
						Display.getCurrent().getActiveShell() ,ADBDesignConstants.APPLY_SCRIPT_CONFIRM_TITLE,
						ADBDesignConstants.APPLY_SCRIPT_CONFIRM_MSG);
				if(confirm)
				{
				// get SR from ADBPlugin BWP
				String sr = model.getAdbpluginResource();

				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
					MessageDialog.openError(parent.getShell(), ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);

					return;

				}

				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog.openError(parent.getShell(), "", ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					return;
				}

				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();

				if ((adbPluginConnection.getDbMerger() == null) || (adbPluginConnection.getDbMerger().size() == 1)) {
					MessageDialog.openError(parent.getShell(),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE, "DBMerger"),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBMerger"));
					return;
				}

				NamedResourceReference namedResourceReference = nsrResource
						.getReference("jdbcconncetion");
				String refName = namedResourceReference == null ? null : namedResourceReference.getValue();
				if (StringUtils.isEmpty(refName)) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				NamedResource jdbcResource = (NamedResource) (ModelHelper.INSTANCE
						.getNamedResource(adbPluginConnection, refName));
				if (jdbcResource == null) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				// Every DBMerger whose name equals the picker text gets its own ExceptionTables
				// run, in mode false with no folder. If no name matches, the click ends without
				// any message.
				for (DBMerger dbMerger : adbPluginConnection.getDbMerger()) {
					if (dbMerger.getName().equals(objectPicker.getText())) {
						ExceptionTables exceptionTables = new ExceptionTables(model, dbMerger, adbPluginConnection,
								(JdbcDataSource) jdbcResource.getConfiguration(), jdbcResource.getName(), false, null,
								nsrResource.getName());
						exceptionTables.createExceptionTable();
					}

				}
				}
			}

		});

		// Button Disable
		if (objectPicker == null && objectPicker.getText() == null && objectPicker.getText().isEmpty()
				&& objectPicker.getText() == " ") {
			generateScriptBtn.setEnabled(false);

		}

		generateScriptBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				DataMerger model = (DataMerger) getInput();
				// open returns null when the user cancels, which the next check treats as "do
				// nothing".
				scriptFileLocation = new DirectoryDialog(parent.getShell(), SWT.OPEN);
				String folderPath = scriptFileLocation.open();

				if (folderPath != null && folderPath.trim().length() > 0) {

					// The check uses the model's stored name, while executeOperation matches on
					// the picker text; the binding keeps the two equal. If either script file
					// already exists, the operation runs only after the user agrees to overwrite.
					if (checkIfFilesExist(folderPath, model.getObjectPicker())) {
						boolean overwriteFile=MessageDialog.openConfirm(
								Display.getCurrent().getActiveShell(),ADBDesignConstants.OVERWRITE_SCRIPTFILE_CONFIRM_TITLE,
								ADBDesignConstants.OVERWRITE_SCRIPTFILE_CONFIRM_MSG);
						if (overwriteFile) 
						{	
							
							executeOperation(model, folderPath);
						}

					} else {
						executeOperation(model, folderPath);

					}

				}

			}

			// Repeats the lookup chain used by Apply. It checks a null reference separately from
			// an empty value, with the same error either way, and then runs ExceptionTables in
			// mode true with the chosen folder.
			private void executeOperation(DataMerger model, String folderPath) {
				// get SR from ADBPlugin BWP
				String sr = model.getAdbpluginResource();

				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
					MessageDialog.openError(parent.getShell(), ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);

					return;

				}

				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog.openError(parent.getShell(), "", ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					return;
				}

				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();

				if ((adbPluginConnection.getDbMerger() == null) || (adbPluginConnection.getDbMerger().size() == 1)) {
					MessageDialog.openError(parent.getShell(),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE, "DBMerger"),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBMerger"));
					return;
				}

				NamedResourceReference namedResourceReference = nsrResource
						.getReference("jdbcconncetion");
				if (namedResourceReference == null) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				String refName = namedResourceReference.getValue();
				if (StringUtils.isEmpty(refName)) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				NamedResource jdbcResource = (NamedResource) (ModelHelper.INSTANCE
						.getNamedResource(adbPluginConnection, refName));
				if (jdbcResource == null) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				// As with Apply, every DBMerger whose name matches is processed, and no match
				// produces no message.
				for (DBMerger dbMerger : adbPluginConnection.getDbMerger()) {

					if (dbMerger.getName().equals(objectPicker.getText())) {

						ExceptionTables exceptionTables = new ExceptionTables(model, dbMerger, adbPluginConnection,
								(JdbcDataSource) jdbcResource.getConfiguration(), jdbcResource.getName(), true,
								folderPath, nsrResource.getName());

						exceptionTables.createExceptionTable();
					}

				}
			}

			// Returns true if either target file is present. For folder "/tmp" and name "Orders"
			// on a Unix system it checks /tmp/Orders.sql and /tmp/Orders.cleanup.sql. The empty
			// strings added to the paths change nothing.
			private boolean checkIfFilesExist(String folderPath, String objPicker) {

				String sqlpath = folderPath + File.separator + objPicker+"" + ".sql";
				String sqlcleanuppath = folderPath + File.separator + objPicker + "" + ".cleanup.sql";

				File sqlFile = new File(sqlpath);
				File sqlcleanupFile = new File(sqlcleanuppath);

				if (sqlFile.exists()|| sqlcleanupFile.exists()) {
					return true;
				}

				return false;

			}

		});
		// An empty label fills the first grid column, so the hidden UUID text sits in the second
		// column like the other controls.
		new Label(parent, SWT.NONE);
		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		uniqueIdValue.setVisible(false);
		return parent;
	}

	/**
	 * Tells the section framework which model type this section edits.
	 */
	protected Class<?> getModelClass() {
		return DataMerger.class;
	}

	/**
	 * Clears the name and UUID when the model no longer names a usable shared resource. That
	 * covers an empty resource name and a property with no default value. It does nothing when the
	 * picker is already empty or the property field has no data. needWarning decides whether the
	 * user is told before the clear.
	 */
	private void updateObjectPickerValue(boolean needWarning) {
		if (objectPicker.getText() != null && !objectPicker.getText().isEmpty() && adbpluginResource.getData() != null) {
			DataMerger dataMerger = ((DataMerger) adbpluginResource.getData());
			if (StringUtils.isEmpty(dataMerger.getAdbpluginResource())) {
				SRWarning(needWarning);
				uniqueIdValue.setText("");
				objectPicker.setText("");
			} else {
				String sr = dataMerger.getAdbpluginResource();

				// The name resolves through the same process-property lookup the buttons use, so
				// an unset default counts as no resource.
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(dataMerger, sr);
				if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
					SRWarning(needWarning);
					uniqueIdValue.setText("");
					objectPicker.setText("");
				}
			}

		}
	}

	/**
	 * Shows the fixed warning only when asked to; with false it is silent.
	 */
	private void SRWarning(boolean needWarning) {
		if (needWarning) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Sharedresource Warning",
					"Removing Schema Resource will also remove the selected DataMerger Service.");
		}
	}

	/**
	 * Both script buttons are enabled exactly when the picker text is non-empty, null counting as
	 * empty. The two buttons never differ.
	 */
	private void updateScriptButton() {
		if (StringUtils.isEmpty(objectPicker.getText())) {
			this.generateScriptBtn.setEnabled(false);
			this.applyScriptBtn.setEnabled(false);
		} else {
			this.generateScriptBtn.setEnabled(true);
			this.applyScriptBtn.setEnabled(true);

		}
	}

	/**
	 * Generates the shared resource's XSD into the current project when it is not already there.
	 * It returns silently if the shared resource cannot be resolved. It is called when bindings
	 * are set up and after each successful browse.
	 */
	private void copyXSDFromSRModule() {
		DataMerger model = (DataMerger) getInput();
		String sr = model.getAdbpluginResource();

		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
			return;
		}

		EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
		if (srOjbect == null) {
			return;
		}

		NamedResource nsrResource = (NamedResource) srOjbect;
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
		URI uri = EcoreUtil.getURI(getInput());
		// Takes the second URI segment, which for a platform:/resource URI is the project name.
		// The same is done for the shared resource below to tell whether both live in one project.
		String curProjectName = uri.segment(1);
		IProject curProject;
		IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
		curProject = workspaceRootCur.getProject(curProjectName);

		URI sruri = EcoreUtil.getURI(srOjbect);
		String srProjectName = sruri.segment(1);

		// Generation is skipped only when the shared resource is in the current project and
		// Schemas/.ADB/<connection uuid> already exists. A shared resource in another project
		// causes the XSD to be generated on every call.
		if (srProjectName.equals(curProjectName)
				&& curProject.getFolder("Schemas/.ADB/" + adbPluginConnection.getUuid()).exists()) {
			return;
		}
		// Output goes to the current project under the connection's UUID, built from the shared
		// resource's configuration.
		XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, adbPluginConnection.getUuid(),
				nsrResource.getConfiguration());
		xsdCreateUtil.generateXSD();
	}

}
