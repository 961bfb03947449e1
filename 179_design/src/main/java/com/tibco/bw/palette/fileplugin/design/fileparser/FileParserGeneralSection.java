/*
 * Builds and wires the general property page of a File Parser activity, letting a user pick a
 * shared schema resource, a schema from it and the file polling settings. doCreateControl builds
 * the SWT widgets and registers listeners that enable, disable and reset dependent controls.
 * initBindings binds those widgets to FilePluginPackage features and applies the starting enable
 * state, so it must run after doCreateControl has assigned the fields it dereferences. The
 * read-only schema name box and the hidden uid box are state shared by the schema picker, the
 * clear action, the resource button listener and updateObjectPickerValue, which keep the two in
 * step.
 */
package com.tibco.bw.palette.fileplugin.design.fileparser;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.DirectoryPickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.fileplugin.design.FileParserConstants;
import com.tibco.bw.palette.fileplugin.design.util.CommonPluginUtil;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.helper.FilePluginConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * A {@link FileParser} activity property section for general fields.
 */
@SuppressWarnings("restriction")
public class FileParserGeneralSection extends AbstractBWTransactionalSection {

    private Text fileNameTextField;

    private Text filePrefix;

    private Text fileExtension;

    private Text triggerFileExtension;

    /**
     * Hidden text box holding the uid of the picked schema; bound to the UNIQUE_ID feature so the
     * uid is stored without being shown.
     */
    private Text uniqueIdValue;

    /**
     * Read-only box showing the picked schema name; only the picker dialog and the clear action
     * change it, and it is always set or cleared together with uniqueIdValue.
     */
    private ObjectSelectTextField objectPicker;

    private AttributeBindingField fileNameField;

    private DirectoryPickerField inputDirNamePickerField;

    private AttributeBindingField inputDirNameField;

    private AttributeBindingField pollingInterval;

    private AttributeBindingField numberOfRecords;

    private AttributeBindingField filePrefixField;

    private AttributeBindingField fileExtensionField;

    private AttributeBindingField triggerFileExtensionField;

    private AttributeBindingField deltaFlushIntervalField;

    private CustomComboViewer recognitionMethod;

    private CustomComboViewer jobOutputGeneration;

    private Button deltaPublishingModeCheckBox;

    /**
     * Property field naming the process property whose default value identifies the shared files
     * resource that supplies the schemas.
     */
    private PropertyField sharedSchemaResource;

    /**
     * Labels are kept as fields so they can be greyed out together with the controls they
     * describe.
     */
    private Label fileNameLabel;

    private Label filePrefixLabel;

    private Label fileExtensionLabel;

    private Label triggerFileExtensionLabel;

    private Label recognitionMethodLabel;

    private Label numberOfRecordsLabel;

    private Label jobOutputGenerationLabel;

    private Label deltaFlushIntervalLabel;

    /**
     * Spinner inside numberOfRecords; its minimum and value are reset by the job output and delta
     * mode listeners.
     */
    private Spinner numberOfRecordsSpinner;

    /**
     * Spinner inside deltaFlushIntervalField; enabled only while delta publishing mode is checked.
     */
    private Spinner deltaFlushIntervalSpinner;

    /**
     * init bind
     */
    @Override
    protected void initBindings() {

        // Each widget is bound to the matching feature of the activity model so edits flow into
        // the model and model values fill the widgets.
        BWBindingManager bm = getBindingManager();
        bm.bind(inputDirNameField, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY);
        bm.bind(fileNameField, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME);
        bm.bind(deltaPublishingModeCheckBox, getInput(),
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__DELTA_PUBLISHING_MODE);
        bm.bind(deltaFlushIntervalField, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__DELTA_FLUSH_INTERVAL);
        bm.bind(pollingInterval, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__POLLING_INTERVAL);
        bm.bindCustomViewer(recognitionMethod, getInput(),
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__RECOGNITION_METHOD);
        bm.bind(filePrefixField, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_PREFIX);
        bm.bind(fileExtensionField, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_EXTENSION);
        bm.bind(triggerFileExtensionField, getInput(),
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION);
        // The shared resource field uses the factory's property strategy, which converts the
        // picked property into the model value.
        bm.bind(sharedSchemaResource, FilePluginPackage.Literals.FILE_EVENT_SOURCE__SHARED_SCHEMA_RESOURCE, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Binds the inner text control of the picker, so the schema name shown there is what the
        // model keeps.
        bm.bind(this.objectPicker.getTextField(), getInput(),
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__OBJECT_PICKER);
        bm.bindCustomViewer(jobOutputGeneration, getInput(),
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__JOB_OUTPUT_GENERATION);
        bm.bind(numberOfRecords, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__NUMBER_OF_RECORDS);
        bm.bind(uniqueIdValue, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__UNIQUE_ID);

        // Runs after binding so the check sees the model's stored schema name and clears it if its
        // shared resource can no longer be resolved.
        updateObjectPickerValue();

        // Applies the same starting state the delta mode checkbox listener would set, since the
        // listener fires only on user clicks: delta mode forces the first recognition method and
        // locks it, and narrows the job output choices.
        if (deltaPublishingModeCheckBox.getSelection()) {
            ISelection selection = new StructuredSelection(FileParserConstants.recognitionMethodValues[0]);
            this.recognitionMethod.setSelection(selection);
            this.recognitionMethod.getControl().setEnabled(false);
            this.recognitionMethod.getControl().getTextControl().setEnabled(false);
            recognitionMethodLabel.setEnabled(false);
            // In delta mode the job output combo gets the shorter option list instead of the full
            // list set at creation.
            this.jobOutputGeneration.setInput(FileParserConstants.jobOutputGenerationOptions_without_filebased);
        } else {
            // Without delta mode the flush interval has no effect, so its label, spinner and
            // binding field start disabled.
            deltaFlushIntervalLabel.setEnabled(false);
            deltaFlushIntervalSpinner.setEnabled(false);
            deltaFlushIntervalField.setEnabled(false);
        }

    }

    /**
     * Create section control.
     * 
     * @param root
     *            Parent composite.
     * @return A Composite.
     */
    @Override
    protected Composite doCreateControl(Composite root) {
        // Every field below follows a label in this composite; the order of creation is the order
        // shown on the page.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

        bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__SHARED_SCHEMA_RESOURCE), true);
        // Picker for a property whose type is the plugin's QName; new properties created from it
        // get the given default prefix.
        this.sharedSchemaResource = bwFieldFactory.createPropertyField(parent, "Property",
                FilePluginConstants.FILE_PLUGIN_QNAME);
        this.sharedSchemaResource.setDefaultPropertyPrefix("FilePluginResource");

        if (sharedSchemaResource != null) {
            // The child at index 6 of the property field is cast to a Button and watched so a
            // change of resource can revalidate the picked schema.
            Button button = (Button) sharedSchemaResource.getChildren()[6];

            button.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent event) {

                    // With a schema already shown, revalidation is left to
                    // updateObjectPickerValue; otherwise the chosen property is looked up directly
                    // and the schema texts are cleared if it has no default value.
                    if (objectPicker.getText() != null && !objectPicker.getText().isEmpty()
                            && sharedSchemaResource.getData() != null) {

                        updateObjectPickerValue();
                    } else {
                        String srValue = ((FileParser) getInput()).getSharedSchemaResource();

                        ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), srValue);
                        if (property == null || StringUtils.isEmpty(property.getDefaultValue())) {
                            uniqueIdValue.setText("");
                            objectPicker.setText("");
                        }
                    }
                }
            });
        }

        bwFieldFactory.createLabel(parent, "Schema", true);
        // The first adapter opens the schema picker dialog, the second clears the chosen schema.
        objectPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                // Previous name and uid are kept so a cancelled dialog can put them back; the
                // boxes are blanked first, and the error returns below leave them blank.
                String oldValue = objectPicker.getText();
                String oldUid = uniqueIdValue.getText();
                objectPicker.setText("");
                uniqueIdValue.setText("");
                ListDialog dialog = new ListDialog(parent.getShell());
                dialog.setTitle("Schema Picker");
                dialog.setMessage("Select Schema");
                dialog.setContentProvider(new ArrayContentProvider());
                // Dialog rows are Schema objects, shown by their name.
                dialog.setLabelProvider(new LabelProvider() {

                    @Override
                    public String getText(Object element) {
                        return ((Schema) element).getName();
                    }
                });
                dialog.setHelpAvailable(false);

                // The activity stores a property name; that property's default value is the name
                // of the shared resource, which is resolved to its FilesConfiguration.
                String connValue = ((FileParser) getInput()).getSharedSchemaResource();
                FilesConfiguration filesConfiguration = null;
                if (connValue != null) {

                    ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connValue);
                    // Missing property, null default or empty default all end in the activity
                    // configuration error below.
                    if (property != null && property.getDefaultValue() != null && !property.getDefaultValue().isEmpty()) {
                        NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),
                                property.getDefaultValue());
                        filesConfiguration = (FilesConfiguration) nr.getConfiguration();
                        List<Schema> dialogContent = new ArrayList<Schema>();
                        // If CommonPluginUtil.isUuidExist reports true for the configuration,
                        // CommonPluginUtil.updateUid is run on the named resource before its
                        // schemas are read.
                        if (CommonPluginUtil.isUuidExist(filesConfiguration)) {
                            CommonPluginUtil.updateUid(nr);
                        }

                        // The resource must hold at least one ReadSchema; an empty schema list or
                        // a list with none gives the shared resource configuration error and no
                        // dialog.
                        if (filesConfiguration.getSchemaList().size() > 0) {
                            boolean flag = true;
                            for (Schema schema : filesConfiguration.getSchemaList()) {

                                if (schema instanceof ReadSchema) {
                                    flag = false;
                                    break;
                                }

                            }
                            if (flag) {
                                MessageDialog
                                        .openError(
                                                parent.getShell(),
                                                FileParserConstants.file_parser_sharedresource_configuration_error_title,
                                                FileParserConstants.file_parser_sharedresource_configuration_error_message);
                                return;
                            }
                        } else {
                            MessageDialog
                                    .openError(
                                            parent.getShell(),
                                            FileParserConstants.file_parser_sharedresource_configuration_error_title,
                                            FileParserConstants.file_parser_sharedresource_configuration_error_message);
                            return;
                        }

                        // Only delimited and positional read schemas are offered; any other schema
                        // type is skipped.
                        for (Schema schema : filesConfiguration.getSchemaList()) {
                            if (schema instanceof DelimitedReadSchema || schema instanceof PositionalReadSchema) {
                                dialogContent.add(schema);
                            } else {
                                continue;
                            }
                        }
                        // With no matching schema the dialog is opened without input, so it shows
                        // an empty list.
                        if (!dialogContent.isEmpty()) {
                            dialog.setInput(dialogContent);
                        }

                        IProject curProject = CommonPluginUtil.getCurrentProject(getInput());
                        // Schema XSDs live under Schemas/.File/ followed by the configuration uid;
                        // a configuration whose folder is missing has its XSDs generated before
                        // the dialog opens.
                        IFolder schemaFolder = curProject.getFolder("Schemas/.File/"
                                + filesConfiguration.getUid());

                        // Generate the XSDs when the schema folder of this configuration does not exist yet
                        if (!schemaFolder.exists()) {
                            XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, filesConfiguration,
                                    BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProject.getName());
                            xsdCreateUtil.generateXSD();
                        }

                        // OK with a selection stores the first selected schema's uid and name; OK
                        // with nothing selected leaves both boxes blank.
                        int code = dialog.open();
                        if (code == Window.OK) {
                            if (dialog.getResult().length > 0) {
                                Schema result = (Schema) dialog.getResult()[0];
                                uniqueIdValue.setText(result.getUid());
                                objectPicker.setText(result.getName());
                            }
                        } else if (code == Window.CANCEL) {
                            // Cancel restores the name and uid saved before the dialog opened.
                            objectPicker.setText(oldValue);
                            uniqueIdValue.setText(oldUid);
                        }
                    } else {
                        MessageDialog.openError(parent.getShell(),
                                FileParserConstants.file_parser_activity_configuration_error_title,
                                FileParserConstants.file_parser_activity_configuration_error_message);
                        return;
                    }
                } else {
                    MessageDialog.openError(parent.getShell(),
                            FileParserConstants.file_parser_activity_configuration_error_title,
                            FileParserConstants.file_parser_activity_configuration_error_message);
                    return;
                }
            }
        }, new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                objectPicker.setText("");
                uniqueIdValue.setText("");
            }
        });
        // Typing is blocked so the name can only come from the dialog, keeping it matched with the
        // hidden uid.
        objectPicker.setEditable(false);

        bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__DELTA_PUBLISHING_MODE), false);
        deltaPublishingModeCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
        // Checking delta mode forces the first recognition method, locks it and narrows the job
        // output list; unchecking unlocks it and restores the full list. The flush interval
        // controls follow the checkbox state.
        deltaPublishingModeCheckBox.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {

            }

            public void widgetSelected(SelectionEvent e) {
                if (deltaPublishingModeCheckBox.getSelection()) {
                    ISelection selection = new StructuredSelection(FileParserConstants.recognitionMethodValues[0]);
                    recognitionMethod.setSelection(selection);
                    recognitionMethod.getControl().setEnabled(false);
                    recognitionMethodLabel.setEnabled(false);
                    jobOutputGeneration.setInput(FileParserConstants.jobOutputGenerationOptions_without_filebased);
                    deltaFlushIntervalLabel.setEnabled(true);
                    deltaFlushIntervalSpinner.setEnabled(true);
                    deltaFlushIntervalField.setEnabled(true);
                } else {
                    ISelection selection = new StructuredSelection(FileParserConstants.recognitionMethodValues[0]);
                    recognitionMethod.setSelection(selection);
                    recognitionMethod.getControl().setEnabled(true);
                    recognitionMethodLabel.setEnabled(true);
                    jobOutputGeneration.setInput(FileParserConstants.jobOutputGenerationOptions);
                    deltaFlushIntervalLabel.setEnabled(false);
                    deltaFlushIntervalSpinner.setEnabled(false);
                    deltaFlushIntervalField.setEnabled(false);
                }
                // Either way the job output combo goes back to its first option, and the record
                // count controls are reset here directly to disabled with minimum and value 1
                // rather than left to the job output listener.
                jobOutputGeneration.getControl().select(0);
                numberOfRecordsLabel.setEnabled(false);
                numberOfRecords.setEnabled(false);
                numberOfRecordsSpinner.setEnabled(false);
                numberOfRecordsSpinner.setMinimum(1);
                numberOfRecordsSpinner.setSelection(1);

            }
        });

        // Flush interval accepts any value from 0 up to Integer.MAX_VALUE.
        deltaFlushIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
        deltaFlushIntervalSpinner.setMinimum(0);
        deltaFlushIntervalSpinner.setMaximum(Integer.MAX_VALUE);

        deltaFlushIntervalLabel = bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__DELTA_FLUSH_INTERVAL), false);
        deltaFlushIntervalField = bwFieldFactory.createAttributeBindingField(parent, deltaFlushIntervalSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        jobOutputGenerationLabel = bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__JOB_OUTPUT_GENERATION), false);
        jobOutputGeneration = BWFieldFactory.getInstance().createComboViewer(parent);
        jobOutputGeneration.setContentProvider(new ArrayContentProvider());
        jobOutputGeneration.setInput(FileParserConstants.jobOutputGenerationOptions);
        // Reacts to the combo text: the third option enables the record count and resets it to 1.
        // The first option resets it to 1 and the second to -1, and any other option only disables
        // it. For example, picking the second option sets the minimum to -1 before the value to
        // -1; in the reverse order the spinner would clamp -1 up to the old minimum of 1.
        jobOutputGeneration.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent p) {

                if (jobOutputGeneration.getControl().getText()
                        .equals(FileParserConstants.jobOutputGenerationOptions[2])) {
                    numberOfRecordsLabel.setEnabled(true);
                    numberOfRecords.setEnabled(true);
                    numberOfRecordsSpinner.setEnabled(true);
                    numberOfRecordsSpinner.setMinimum(1);
                    numberOfRecordsSpinner.setSelection(1);
                } else {
                    if (jobOutputGeneration.getControl().getText()
                            .equals(FileParserConstants.jobOutputGenerationOptions[0])) {

                        numberOfRecordsSpinner.setMinimum(1);
                        numberOfRecordsSpinner.setSelection(1);
                    } else if (jobOutputGeneration.getControl().getText()
                            .equals(FileParserConstants.jobOutputGenerationOptions[1])) {
                        // Lowering the minimum first lets the spinner accept -1.
                        numberOfRecordsSpinner.setMinimum(-1);
                        numberOfRecordsSpinner.setSelection(-1);
                    }

                    numberOfRecordsLabel.setEnabled(false);
                    numberOfRecords.setEnabled(false);
                    numberOfRecordsSpinner.setEnabled(false);
                }

            }
        });

        numberOfRecordsLabel = bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider()
                .getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__NUMBER_OF_RECORDS), false);
        // Record count starts at 1 and may go up to Integer.MAX_VALUE; it is wrapped in an integer
        // binding field so a process property can be used instead.
        numberOfRecordsSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
        numberOfRecordsSpinner.setMinimum(1);
        numberOfRecordsSpinner.setMaximum(Integer.MAX_VALUE);
        numberOfRecords = bwFieldFactory.createAttributeBindingField(parent, numberOfRecordsSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        // Spinner for the polling interval, limited to values from 1 to Integer.MAX_VALUE.
        Spinner timeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
        timeoutSpinner.setMinimum(1);
        timeoutSpinner.setMaximum(Integer.MAX_VALUE);
        bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__POLLING_INTERVAL), false);

        pollingInterval = bwFieldFactory.createAttributeBindingField(parent, timeoutSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        // Making label
        bwFieldFactory.createLabel(parent, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY), true);

        // The directory picker is wrapped in a string binding field; properties created from it
        // get the directory label as their default prefix.
        inputDirNamePickerField = bwFieldFactory.createDirectoryPickerField(parent, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY));

        inputDirNameField = bwFieldFactory.createAttributeBindingField(parent, inputDirNamePickerField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        inputDirNameField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY));

        recognitionMethodLabel = BWFieldFactory.getInstance().createLabel(parent,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                        FilePluginPackage.Literals.FILE_EVENT_SOURCE__RECOGNITION_METHOD), false);
        this.recognitionMethod = BWFieldFactory.getInstance().createComboViewer(parent);
        this.recognitionMethod.setContentProvider(new ArrayContentProvider());
        this.recognitionMethod.setInput(FileParserConstants.recognitionMethodValues);
        // Enables only the file name fields that fit the chosen recognition method, judged by the
        // combo text. The first two values use an exact file name. The third uses prefix and
        // extension, and the fourth adds the trigger extension. Fields turned off by the first
        // three branches have their text cleared so no leftover value stays behind. Any other
        // text, such as an empty combo, disables all four groups without clearing them.
        this.recognitionMethod.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {

                if (recognitionMethod.getControl().getText()
                        .equals(FileParserConstants.recognitionMethodValues[0])
                        || recognitionMethod.getControl().getText()
                                .equals(FileParserConstants.recognitionMethodValues[1])) {
                    fileNameSetEnabled(true);
                    filePrefixSetEnabled(false);
                    clearText(filePrefix);
                    fileExtensionSetEnabled(false);
                    clearText(fileExtension);
                    triggerFileExtensionSetEnabled(false);
                    clearText(triggerFileExtension);
                } else if (recognitionMethod.getControl().getText()
                        .equals(FileParserConstants.recognitionMethodValues[2])) {
                    fileNameSetEnabled(false);
                    clearText(fileNameTextField);

                    filePrefixSetEnabled(true);
                    fileExtensionSetEnabled(true);
                    triggerFileExtensionSetEnabled(false);
                    clearText(triggerFileExtension);

                } else if (recognitionMethod.getControl().getText()
                        .equals(FileParserConstants.recognitionMethodValues[3])) {
                    fileNameSetEnabled(false);
                    clearText(fileNameTextField);

                    filePrefixSetEnabled(true);

                    fileExtensionSetEnabled(true);
                    triggerFileExtensionSetEnabled(true);
                } else {
                    fileNameSetEnabled(false);
                    filePrefixSetEnabled(false);
                    fileExtensionSetEnabled(false);
                    triggerFileExtensionSetEnabled(false);
                }
            }
        });
        this.fileNameLabel = bwFieldFactory.createLabel(parent,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                        FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME), false);

        this.fileNameTextField = bwFieldFactory.createTextBox(parent);

        this.fileNameField = bwFieldFactory.createAttributeBindingField(parent, this.fileNameTextField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        this.fileNameField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME));

        this.filePrefixLabel = bwFieldFactory.createLabel(parent,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                        FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_PREFIX), false);

        this.filePrefix = bwFieldFactory.createTextBox(parent);
        this.filePrefixField = bwFieldFactory.createAttributeBindingField(parent, this.filePrefix,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        this.filePrefixField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME));

        this.fileExtensionLabel = bwFieldFactory.createLabel(parent,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                        FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_EXTENSION), false);

        this.fileExtension = bwFieldFactory.createTextBox(parent);

        this.fileExtensionField = bwFieldFactory.createAttributeBindingField(parent, this.fileExtension,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        this.fileExtensionField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME));

        this.triggerFileExtensionLabel = bwFieldFactory.createLabel(parent,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                        FilePluginPackage.Literals.FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION), false);

        this.triggerFileExtension = bwFieldFactory.createTextBox(parent);

        this.triggerFileExtensionField = bwFieldFactory.createAttributeBindingField(parent, this.triggerFileExtension,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        this.triggerFileExtensionField.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider()
                .getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME));

        // An empty label takes the slot before the hidden uid box so it lines up like the other
        // label and field pairs.
        new Label(parent, SWT.NONE);
        this.uniqueIdValue = bwFieldFactory.createTextBox(parent);
        uniqueIdValue.setVisible(false);
        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        // Ties this section to FileParser model objects.
        return FileParser.class;
    }

    /**
     * Blanks a text box; used by the recognition method listener on the fields it turns off.
     */
    private void clearText(Text text) {
        text.setText("");

    }

    /**
     * The four SetEnabled helpers each switch a text box, its label and its binding field together
     * so none of them is left out of step.
     */
    private void fileNameSetEnabled(boolean value) {

        fileNameTextField.setEnabled(value);
        fileNameLabel.setEnabled(value);
        fileNameField.setEnabled(value);
    }

    private void filePrefixSetEnabled(boolean value) {

        filePrefix.setEnabled(value);
        filePrefixLabel.setEnabled(value);
        filePrefixField.setEnabled(value);

    }

    private void fileExtensionSetEnabled(boolean value) {
        fileExtension.setEnabled(value);
        fileExtensionLabel.setEnabled(value);
        fileExtensionField.setEnabled(value);
    }

    private void triggerFileExtensionSetEnabled(boolean value) {
        triggerFileExtension.setEnabled(value);
        triggerFileExtensionLabel.setEnabled(value);
        triggerFileExtensionField.setEnabled(value);
    }

    /**
     * Clears the schema name and uid when a schema is shown but the activity no longer names a
     * shared resource, or the named property is missing or has no default value. With no schema
     * shown, or no data on the property field, nothing changes. Called after binding and from the
     * resource button listener.
     */
    private void updateObjectPickerValue() {
        if (objectPicker.getText() != null && !objectPicker.getText().isEmpty() && sharedSchemaResource.getData() != null) {

            // The property field's data is taken to be the FileParser activity being edited.
            FileParser fileParser = (FileParser) this.sharedSchemaResource.getData();

            if (StringUtils.isEmpty(fileParser.getSharedSchemaResource())) {
                uniqueIdValue.setText("");
                objectPicker.setText("");
            } else {
                String sr = fileParser.getSharedSchemaResource();
                ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(fileParser, sr);
                if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
                    uniqueIdValue.setText("");
                    objectPicker.setText("");
                }

            }

        }

    }

}
