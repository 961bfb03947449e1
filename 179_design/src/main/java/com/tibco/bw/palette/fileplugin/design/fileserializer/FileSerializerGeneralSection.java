/*
 * Builds and binds the General property section of the File Serializer activity, where the user
 * picks a Files Configuration shared resource, an output schema from it, creation modes, a file
 * name and a close-after-elapsed-time value. doCreateControl lays out the widgets in two columns,
 * and initBindings then ties each one to a FileSerializer model feature. The chosen schema is
 * stored twice: its name in the read-only object picker and its uid in a hidden text box. The
 * browse handler resolves shared resource property, then named resource, then FilesConfiguration.
 * It lists only WriteSchema entries and fills both values; updateObjectPickerValue clears them
 * once the shared resource no longer resolves.
 */
package com.tibco.bw.palette.fileplugin.design.fileserializer;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserModelHelper;
import com.tibco.bw.palette.fileplugin.design.fileparser.ObjectSelectTextField;
import com.tibco.bw.palette.fileplugin.design.util.CommonPluginUtil;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.sharedresource.fileplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.bw.sharedresource.fileplugin.model.helper.FilePluginConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class FileSerializerGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Names the process property that refers to the Files Configuration shared resource;
	 * updateObjectPickerValue reads its getData() as the FileSerializer model object.
	 */
	private PropertyField sharedSchemaResource;
	/**
	 * Shows the selected schema's name; it is made read-only, so it changes only through the
	 * browse and clear handlers or the model binding.
	 */
	private ObjectSelectTextField objectPicker;
	private Text uniqueIdValue;
	private CustomComboViewer wipCreationMode;
	private CustomComboViewer outputCreationMode;
	private Text fileNameTextField;
	private AttributeBindingField fileNameField;
	private Spinner closeFileAfterElapsedTimeSpinner;
	private AttributeBindingField closeFileAfterElapsedTime;
	private Label closeFileAfterElapsedTimeLabel;

	/**
	 * Binds every control to its FileSerializer feature; the shared resource field uses the
	 * factory's property-target-to-model strategy, and the two combos use the custom-viewer
	 * binding.
	 */
	@Override
	protected void initBindings() {
		BWBindingManager bindingManager = getBindingManager();

		bindingManager.bind(sharedSchemaResource, FilePluginPackage.Literals.FILE_SERIALIZER__SHARED_SCHEMA_RESOURCE,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		bindingManager.bind(objectPicker.getTextField(), getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__OBJECT_PICKER);
		bindingManager.bind(uniqueIdValue, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__UNIQUE_ID);
		bindingManager.bindCustomViewer(wipCreationMode, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__WIP_CREATION_MODE);
		bindingManager.bindCustomViewer(outputCreationMode, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_CREATION_MODE);
		bindingManager.bind(fileNameField, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__FILE_NAME);
		bindingManager.bind(closeFileAfterElapsedTime, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__CLOSE_FILE_AFTER_ELAPSED_TIME);

		// Runs last, after the picker and the shared resource field are bound, so a stored schema
		// name and uid are cleared if the shared resource property is unset or has no default
		// value.
		updateObjectPickerValue();
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// Shared Schema Resource
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory
				.createLabel(
						parent,
						FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(
								FilePluginPackage.Literals.FILE_SERIALIZER__SHARED_SCHEMA_RESOURCE), true);
		// Restricts the property field to properties of the file plugin's shared resource type;
		// new properties get the FilePluginResource prefix.
		sharedSchemaResource = bwFieldFactory.createPropertyField(parent, "Property",
				FilePluginConstants.FILE_PLUGIN_QNAME);
		sharedSchemaResource.setDefaultPropertyPrefix("FilePluginResource");

		if (sharedSchemaResource != null) {
			final Button selectButton = (Button) sharedSchemaResource.getChildren()[6];
			// Whenever this button is pressed, the schema selection is checked again against the
			// shared resource now chosen.
			selectButton.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					// With no schema chosen or no model data, only the property itself is checked;
					// otherwise updateObjectPickerValue does the same check through the model
					// object.
					if (objectPicker.getText() == null || objectPicker.getText().isEmpty()
							|| sharedSchemaResource.getData() == null) {
						String srValue = ((FileSerializer) getInput()).getSharedSchemaResource();
						ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), srValue);
						if (property == null || StringUtils.isEmpty(property.getDefaultValue())) {
							uniqueIdValue.setText("");
							objectPicker.setText("");
						}
					} else {
						updateObjectPickerValue();
					}
				}

			});
		}

		// Schema
		bwFieldFactory.createLabel(parent, "Schema", true);

		// The first adapter handles the browse button and the second the clear button; both write
		// the name and uid together so they never describe different schemas.
		objectPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The old name and uid are kept only so Cancel can restore them. On the error paths
				// below, the fields stay cleared.
				String oldValue = objectPicker.getText();
				String oldUid = uniqueIdValue.getText();
				objectPicker.setText("");
				uniqueIdValue.setText("");

				ListDialog dialog = new ListDialog(parent.getShell());
				dialog.setTitle("Schema Picker");
				dialog.setMessage("Select Schema");
				dialog.setContentProvider(new ArrayContentProvider());
				dialog.setLabelProvider(new LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((Schema) element).getName();
					}
				});
				dialog.setHelpAvailable(false);

				// Resolution goes activity, then property name, then the property's default value
				// as a named resource, then its FilesConfiguration; a missing property or empty
				// default shows the configuration error instead.
				String connValue = ((FileSerializer) getInput()).getSharedSchemaResource();
				FilesConfiguration filesConfiguration = null;
				if (connValue != null) {
					ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connValue);
					if (property != null && property.getDefaultValue() != null
							&& !property.getDefaultValue().isEmpty()) {
						NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),
								property.getDefaultValue());
						filesConfiguration = (FilesConfiguration) nr.getConfiguration();
						// The uid of the shared resource is refreshed before it is used below to
						// name the generated schema folder.
						if (CommonPluginUtil.isUuidExist(filesConfiguration)) {
							CommonPluginUtil.updateUid(nr);
						}

						// An empty schema list stops here with an error, before the dialog is
						// built and while both fields stay cleared.
						if (filesConfiguration.getSchemaList().size() <= 0) {
							MessageDialog
									.openError(
											parent.getShell(),
											"Shared Resource Configuration Error",
											"Please configure output schema for selected Files Configuration Shared Resource.");
							return;
						}

						// Stays true only if no entry in the list is a WriteSchema, meaning there
						// is no output schema to offer.
						boolean flag = true;
						for (Schema schema : filesConfiguration.getSchemaList()) {
							if (schema instanceof WriteSchema) {
								flag = false;
								break;
							}
						}

						if (flag) {
							MessageDialog
									.openError(
											parent.getShell(),
											"Shared Resource Configuration Error",
											"Please configure output schema for selected Files Configuration Shared Resource.");
							return;
						}

						// The dialog lists WriteSchema entries only; other schema kinds in the
						// same configuration are skipped.
						List<Schema> dialogContent = new ArrayList<Schema>();
						for (Schema schema : filesConfiguration.getSchemaList()) {
							if (schema instanceof WriteSchema) {
								dialogContent.add(schema);
							}
						}

						if (!dialogContent.isEmpty()) {
							dialog.setInput(dialogContent);
						}

						IProject curProject = CommonPluginUtil.getCurrentProject(getInput());
						// Per-configuration folder keyed by the configuration uid; if it is
						// missing, the XSDs are generated here so the signature's ".xsd" lookup
						// under the same path can succeed.
						IFolder schemaFolder = curProject.getFolder("Schemas/.File/" + filesConfiguration.getUid());
						if (!schemaFolder.exists()) {
							XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, filesConfiguration, BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProject.getName());
							xsdCreateUtil.generateXSD();
						}

						// OK with a selection stores the uid and name of the first selected
						// schema; OK with nothing selected leaves both fields empty.
						int code = dialog.open();
						if (code == Window.OK) {
							if (dialog.getResult().length > 0) {
								Schema result = (Schema) dialog.getResult()[0];
								uniqueIdValue.setText(result.getUid());
								objectPicker.setText(result.getName());
							}
						} else if (code == Window.CANCEL) {
							objectPicker.setText(oldValue);
							uniqueIdValue.setText(oldUid);
						}
					} else {
						MessageDialog
								.openError(
										parent.getShell(),
										"Activity Configuration Error",
										"Please configure the activity with a Files Configuration Shared Resource.");
					}
				} else {
					MessageDialog.openError(parent.getShell(), "Activity Configuration Error",
							"Please configure the activity with a Files Configuration Shared Resource.");
				}
			}

		}, new SelectionAdapter() {

			// Clear removes both the name and the uid, so the model's object picker and unique id
			// are emptied together through their bindings.
			@Override
			public void widgetSelected(SelectionEvent e) {
				objectPicker.setText("");
				uniqueIdValue.setText("");
			}
		});
		// Typing into the picker is blocked, so its name always comes with a matching uid from the
		// dialog.
		objectPicker.setEditable(false);

		// WIP(Working In Progress)CreationMode
		bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
				FilePluginPackage.Literals.FILE_SERIALIZER__WIP_CREATION_MODE), false);
		wipCreationMode = bwFieldFactory.createComboViewer(parent);
		wipCreationMode.setContentProvider(new ArrayContentProvider());
		wipCreationMode.setInput(FileSerializerConstants.WIP_CREATION_MODE_OPTIONS);
		// Keeps the close-after-elapsed-time label, spinner and binding field enabled or disabled
		// as one unit, following the WIP mode combo.
		wipCreationMode.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Compares the combo's displayed text with the option at index 1; only that option
				// disables the elapsed-time controls, and any other enables them.
				if (wipCreationMode.getControl().getText()
						.equals(FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[1])) {
					closeFileAfterElapsedTimeLabel.setEnabled(false);
					closeFileAfterElapsedTimeSpinner.setEnabled(false);
					closeFileAfterElapsedTime.setEnabled(false);
				} else {
					closeFileAfterElapsedTimeLabel.setEnabled(true);
					closeFileAfterElapsedTimeSpinner.setEnabled(true);
					closeFileAfterElapsedTime.setEnabled(true);
				}
			}
		});

		// OutputCreationMode
		bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
				FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_CREATION_MODE), false);
		outputCreationMode = bwFieldFactory.createComboViewer(parent);
		outputCreationMode.setContentProvider(new ArrayContentProvider());
		outputCreationMode.setInput(FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS);

		// FileName
		bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
				FilePluginPackage.Literals.FILE_SERIALIZER__FILE_NAME), true);
		fileNameTextField = bwFieldFactory.createTextBox(parent);
		fileNameField = bwFieldFactory.createAttributeBindingField(parent, fileNameTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		fileNameField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME));

		// CloseFileAfterElapsedTime
		closeFileAfterElapsedTimeLabel = bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
				FilePluginPackage.Literals.FILE_SERIALIZER__CLOSE_FILE_AFTER_ELAPSED_TIME), false);

		closeFileAfterElapsedTimeSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
		// Values below 1 cannot be entered through the spinner; the upper bound is the largest
		// int.
		closeFileAfterElapsedTimeSpinner.setMinimum(1);
		closeFileAfterElapsedTimeSpinner.setMaximum(Integer.MAX_VALUE);
		
		// Wraps the spinner so the value can be a literal or bound to an integer property.
		closeFileAfterElapsedTime = bwFieldFactory.createAttributeBindingField(parent, closeFileAfterElapsedTimeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Hidden holder for the selected schema's unique id
		new Label(parent, SWT.NONE);
		// Bound to the model's unique id; the signature matches this uid against the
		// configuration's WriteSchema uids to find the schema's current name.
		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		uniqueIdValue.setVisible(false);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return FileSerializer.class;
	}

	/**
	 * Does nothing while no schema is chosen or the shared resource field has no data. Otherwise
	 * it clears the name and uid when the model has no shared resource name, or when that name's
	 * property is missing or has an empty default value.
	 */
	private void updateObjectPickerValue() {
		if (objectPicker.getText() == null || objectPicker.getText().isEmpty()
				|| sharedSchemaResource.getData() == null) {
			return;
		} else {
			// The field's data is taken as the FileSerializer model object.
			FileSerializer fileSerializer = (FileSerializer) sharedSchemaResource.getData();
			if (StringUtils.isEmpty(fileSerializer.getSharedSchemaResource())) {
				uniqueIdValue.setText("");
				objectPicker.setText("");
			} else {
				String sr = fileSerializer.getSharedSchemaResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(fileSerializer, sr);
				if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
					uniqueIdValue.setText("");
					objectPicker.setText("");
				}
			}
		}
	}

}
