/*
 * Builds the General tab for the bulk operation activity and keeps its widgets in step with the
 * SalesforceBulkOperation model. doCreateControl creates the widgets and stores them in fields.
 * initBindings then fills the operation and format combos and binds each widget to its model
 * attribute, so it needs those fields to be set first. Choosing the ROW format hides the object
 * and file widgets and clears those model values in a recorded command. The object picker button
 * reloads object names from the project's Salesforce metadata file into designUiUtil, and the
 * selection dialog reads them from there.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoper;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.Messages;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class SalesforceBulkOperationGeneralSection extends SalesforceBulkGeneralSection {
    private CustomComboViewer operationComboViewer;
    private AttributeBindingField operationABF;

    private CustomComboViewer formatComboViewer;
    private AttributeBindingField formatABF;

    private Label objectLabel;
    private Text objectTextBox;

    private FilePickerField filename;
    private AttributeBindingField fileNameField;
    private Label fileNameLabel;
    private Button objectPicker;

    /**
     * Shared between the combo lookups, populateSalesforceObjects, which stores the object list
     * here, and the picker dialog, which reads that list back.
     */
    private DesignUiUtil designUiUtil = new DesignUiUtil();

    @Override
    protected void initBindings() {
        super.initBindings();
        BWBindingManager bm = getBindingManager();
        // Replaces a null or empty value with the "Select a value" placeholder, so an unset
        // attribute shows text instead of a blank combo. The null check comes second but still
        // works, because "".equals(null) is false.
        UpdateValueStrategy displayStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if ("".equals((String) value) || value == null) {
                    return super.doSet(observableValue, "Select a value");
                } else {
                    return super.doSet(observableValue, value);
                }
            }
        };
        // Applies the same placeholder replacement as displayStrategy and is passed as the second
        // strategy to bindCustomViewer.
        UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if ("".equals((String) value) || value == null) {
                    return super.doSet(observableValue, "Select a value");
                } else {
                    return super.doSet(observableValue, value);
                }

            }
        };
        // If either lookup throws, the exception is only printed, any combo not yet filled stays
        // without input, and the bindings below still run.
        try {
            // Operation Field
            String[] operations = designUiUtil.getComboInputs(BWResourceUtil.getProject(getInput()), "OperationEnum");
            // The array is copied into an ArrayList because the list from Arrays.asList has a
            // fixed size, and remove would throw UnsupportedOperationException.
            List<String> operationList = new ArrayList<String>(Arrays.asList(operations));
            // "query" and "queryAll" are not offered by this activity
            operationList.remove("query");
            operationList.remove("queryAll");
            // remove drops only the first matching entry, and a missing entry is ignored.
            operationComboViewer.setInput(operationList.toArray(new String[operationList.size()]));

            // Content Field
            String[] formats = designUiUtil.getComboInputs(BWResourceUtil.getProject(getInput()), "ContentType");
            List<String> formatList = new ArrayList<String>(Arrays.asList(formats));
            // These three formats are added after the project's ContentType values, so they always
            // appear last. If the lookup already holds one of them, that value appears twice.
            formatList.add("JSON");
            formatList.add("ZIP_JSON");
            formatList.add("ROW");
            formatComboViewer.setInput(formatList.toArray());
        } catch (SalesforceBulkException e) {
            e.printStackTrace();
        }

        // The operation and format attributes are each bound twice: once through the attribute
        // binding field that wraps the combo, and once through the combo viewer with the
        // placeholder strategies.
        bm.bind(operationABF, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__OPERATION);
        bm.bindCustomViewer(operationComboViewer, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__OPERATION, displayStrategy, valueStrategy);
        bm.bind(formatABF, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FORMAT);
        bm.bindCustomViewer(formatComboViewer, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FORMAT, displayStrategy, valueStrategy);
        bm.bind(objectTextBox, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__OBJECT);
        bm.bind(fileNameField, getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FILE_NAME);

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = super.doCreateControl(root);

        BWFieldFactory.getInstance().createLabel(parent,
                SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__OPERATION), false);
        operationComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);
        operationComboViewer.setContentProvider(new ArrayContentProvider());
        operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, operationComboViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FORMAT), false);
        formatComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);
        formatComboViewer.setContentProvider(new ArrayContentProvider());
        formatABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, formatComboViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        // The listener uses widgets that are created further down. It only runs on a selection
        // event, after doCreateControl has assigned them.
        formatComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Compares the selection's string form with "[ROW]", so it matches only a single
                // selected element that prints as ROW. Any other format, or an empty selection,
                // takes the else branch.
                if (event.getSelection().toString().equals("[ROW]")) {
                    //file name hide
                    objectTextBox.setVisible(false);   // hide object and choose object button
                    objectPicker.setVisible(false);
                    objectLabel.setVisible(false);
                    filename.setVisible(false);
                    fileNameField.setVisible(false);
                    fileNameLabel.setVisible(false);

                    // The model changes run as a RecordingCommand on the editing domain's command
                    // stack, so they are recorded there. This clears the object, the file name and
                    // every mapper entry, then refreshes the activity report.
                    RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

                        @Override
                        protected void doExecute() {
                            SalesforceBulkOperation model = (SalesforceBulkOperation) getInput();
                            model.setObject(null);
                            model.setFileName(null);
                            model.getMapper().clear();
                            ModelHelper.INSTANCE.updateActivityReport(model);

                        }

                    };

                    // If the command fails, the error is only printed and the widgets stay hidden.
                    try {
                        getEditingDomain().getCommandStack().execute(recordingCommand);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //display object and file name
                    objectTextBox.setVisible(true);
                    objectPicker.setVisible(true);
                    objectLabel.setVisible(true);
                    // Besides showing the file picker, this branch also enables it.
                    filename.setEnabled(true);
                    filename.setVisible(true);
                    fileNameField.setVisible(true);
                    fileNameLabel.setVisible(true);
                }
            }

        });
        objectLabel = BWFieldFactory.getInstance().createLabel(parent,
                SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__OBJECT), false);
        // A two-column grid with zero margins places the text box and the picker button side by
        // side within one cell of the parent layout, filling its width.
        Composite objectPickerComposite = new Composite(parent, SWT.FLAT);
        objectPickerComposite.setBackground(parent.getBackground());
        GridLayout objectPickerLayout = new GridLayout(2, false);
        objectPickerLayout.marginWidth = 0;
        objectPickerLayout.marginHeight = 0;
        objectPickerComposite.setLayout(objectPickerLayout);
        GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
        dynGD.grabExcessHorizontalSpace = true;
        objectPickerComposite.setLayoutData(dynGD);
        objectTextBox = BWFieldFactory.getInstance().createTextBox(objectPickerComposite);
        objectPicker = BWFieldFactory.getInstance().createButton(objectPickerComposite, Messages.SalesforceBulkOperation_objectPicker_label,  Messages.SalesforceBulkOperation_objectPicker_label,  null);

        objectPicker.addSelectionListener(new SelectionAdapter() {

            protected Shell shell = parent.getShell();

            public void widgetSelected(SelectionEvent e) {
                ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new LabelProvider());
                // The object list is reloaded from the metadata file on every click, before the
                // dialog gets its elements. If loading fails, the dialog shows whatever list
                // designUiUtil already held.
                populateSalesforceObjects();
                dialog.setElements(designUiUtil.getSalesforceObjects());
                dialog.setTitle("Pick Object");
                dialog.setMultipleSelection(false);
                if (dialog.open() == Window.OK) {
                    // Writes the single chosen name into the text box, and its binding then
                    // carries it to the OBJECT attribute. Cancelling leaves the text unchanged.
                    objectTextBox.setText(dialog.getFirstResult().toString());
                } else {
                    return;
                }

            }
        });

        // filename

        fileNameLabel = BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FILE_NAME), false);

        // The file picker offers the extensions in Bulk1_0PaletteConstants.FILE_EXTS and uses the
        // file name label as its title.
        filename = BWFieldFactory.getInstance().createFilePickerField(parent, Bulk1_0PaletteConstants.FILE_EXTS,
                SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FILE_NAME));
        filename.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // Wraps the picker in an attribute binding field, and initBindings binds that field to the
        // FILE_NAME attribute.
        fileNameField = BWFieldFactory.getInstance().createAttributeBindingField(parent, filename, PropertyTypeQnameConstants.STRING_PRIMITIVE,
                true);
        fileNameField.setDefaultPropertyPrefix(SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FILE_NAME));


        return parent;
    }

    /**
     * Loads the Salesforce object names from the project's metadata file.
     */
    private void populateSalesforceObjects() {
        try {
            IProject project = BWResourceUtil.getProject(getInput());
            AsyncApiXSDParser parser = new AsyncApiXSDParser();
            // Takes the value of the first entry in the map returned for the project and casts it
            // to IFile, whose contents the parser reads.
            IFile metadataFile = (IFile) ((Map.Entry) DesignUiUtil.getSalesforceMetadataFile(project).entrySet().iterator().next()).getValue();
            InputStream is = metadataFile.getContents();
            designUiUtil.setSalesforceObjects(parser.getSalesforceObjects(is));
        } catch (SalesforceBulkException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            // CoreException and DocumentException are both wrapped with UNABLE_TO_PARSE_DOCUMENT
            // and printed, leaving the earlier object list in place.
            SalesforceBulkException coreException = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
            coreException.printStackTrace();
        } catch (DocumentException e) {
            SalesforceBulkException coreException = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
            coreException.printStackTrace();
        }
    }

    @Override
    protected Class<?> getModelClass() {
        return SalesforceBulkOperation.class;
    }
}
