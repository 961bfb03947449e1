/*
 * Builds and binds the General tab of the Bulk 2 ingest activity. doCreateControl lays out combos
 * for operation, format, line ending and CSV separator, an object text box with a picker button,
 * and a file picker. initBindings then fills the combos and ties each control to a feature of the
 * SfbulkIngestBulkOperation model, so it only works after doCreateControl has created the
 * controls. Choosing ROW in the format combo hides the object and file fields and clears both
 * values in the model through an editing-domain command, and any other choice shows them again.
 * The object picker parses the project's Salesforce metadata file on each click to fill its list.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkoper;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;
import com.tibco.bw.palette.sfbulk2.design.SfbulkGeneralSection;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import org.eclipse.jface.dialogs.MessageDialog;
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

public class SalesforceBulk2OperationGeneralSection extends SfbulkGeneralSection {

	private CustomComboViewer operationComboViewer;
	/**
	 * Each combo viewer is paired with an attribute binding field built around its control, and
	 * initBindings binds both of them to the same model feature.
	 */
	private AttributeBindingField operationABF;
	private Label objectLabel;
	private Text objectTextBox;
	private Button objectPicker;
	private CustomComboViewer formatComboViewer;
	private AttributeBindingField formatABF;
	TableField mapper;
	private FilePickerField filename;
	private AttributeBindingField fileNameField;
	private Label fileNameLabel;
	private CustomComboViewer lineEndingCombo;
	private AttributeBindingField lineEndingABF;
	private CustomComboViewer separatorCombo;
	private AttributeBindingField separatorABF;
	/**
	 * Supplies the combo inputs lookup and holds the Salesforce object list that
	 * populateSalesforceObjects fills and the picker dialog reads.
	 */
	private DesignUiUtil designUiUtil;
	private Map<String, String> propMap = new HashMap<String, String>();

	public SalesforceBulk2OperationGeneralSection() {
		this.designUiUtil = new DesignUiUtil();
		propMap.put("contentType", "CSV");
		propMap.put("lineEnding", "LF");
		propMap.put("columnDelimiter", "COMMA");
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		BWBindingManager bm = getBindingManager();

		// This update value strategy only is for combo viewer. The POJO is String
		// type. It may have empty and null values.
		UpdateValueStrategy displayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Whichever side this strategy writes to receives the text 'Select a value' in
				// place of null or an empty string, for example on a new activity whose operation
				// is not set yet.
				if ("".equals((String) value) || value == null) {
					return super.doSet(observableValue, "Select a value");
				} else {
					return super.doSet(observableValue, value);
				}
			}
		};

		UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Applies the same substitution as displayStrategy and is passed as the second
				// strategy to each bindCustomViewer call.
				if ("".equals((String) value) || value == null) {
					return super.doSet(observableValue, "Select a value");
				} else {
					return super.doSet(observableValue, value);
				}
			}
		};

		// Only the operation combo input is set inside this try. If the OperationEnum lookup
		// throws, the other three combos still get their lists.
		try {
			// Options come from the project's OperationEnum entries with query and queryAll
			// removed, so a lookup of [insert, query, update] would become [insert, update].
			String[] operations = designUiUtil.getComboInputs(BWResourceUtil.getProject(getInput()), "OperationEnum");
			// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
			// remove is called.
			List<String> operationList = new ArrayList<>(Arrays.asList(operations));
			operationList.remove("query");
			operationList.remove("queryAll");
			operationComboViewer.setInput(operationList.toArray(new String[operationList.size()]));
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
			// String.valueOf lets the dialog open even when the exception has no message, in which
			// case it shows 'null'.
			MessageDialog.openError(operationComboViewer.getControl().getShell(), "Error", String.valueOf(e.getMessage()));
		}
			
			// Format, line ending and separator choices are fixed lists rather than project
			// lookups.
			List<String> formatList = new ArrayList<>();
			formatList.add("CSV");
			formatList.add("ROW");
			formatComboViewer.setInput(formatList);
			List<String> lineEnding=new ArrayList<>();
			lineEnding.add("LF");
			lineEnding.add("CRLF");
			lineEndingCombo.setInput(lineEnding);
			List<String> separator=new ArrayList<>();
			separator.add("COMMA");
			separator.add("BACKQUOTE");
			separator.add("CARET");
			separator.add("PIPE");
			separator.add("SEMICOLON");
			separator.add("TAB");
			separatorCombo.setInput(separator);
		

		// bind the fields and combo viewers to the model
		bm.bind(operationABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__OPERATION);
		// The OPERATION feature is bound twice, once through the attribute binding field and once
		// through the viewer with the two strategies. The format, line ending and separator pairs
		// below follow the same pattern.
		bm.bindCustomViewer(operationComboViewer, getInput(),
				Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__OPERATION, displayStrategy, valueStrategy);
		
		bm.bind(formatABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FORMAT);
		bm.bindCustomViewer(formatComboViewer, getInput(),
				Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FORMAT, displayStrategy, valueStrategy);

		// Object and filename have no combo, so only the text box and the file's binding field are
		// bound.
		bm.bind(objectTextBox, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__OBJECT);
		bm.bind(fileNameField, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FILENAME);
		
		bm.bind(lineEndingABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING);
		bm.bindCustomViewer(lineEndingCombo, getInput(),
				Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING, displayStrategy, valueStrategy);
		
		bm.bind(separatorABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR);
		bm.bindCustomViewer(separatorCombo, getInput(),
				Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR, displayStrategy, valueStrategy);
	}


	@Override
	protected Composite doCreateControl(Composite root) {

		// Every label and field below is created inside the composite the superclass returns.
		Composite parent = super.doCreateControl(root);
		// create the labels, combo viewers and bind the model element
		BWFieldFactory.getInstance().createLabel(parent, "Operation", false);
		operationComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		// ArrayContentProvider lets initBindings pass either a String array (operations) or a List
		// (the other combos) to setInput.
		operationComboViewer.setContentProvider(new ArrayContentProvider());
		operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, operationComboViewer.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, "Format", false);
		formatComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		formatComboViewer.setContentProvider(new ArrayContentProvider());
		formatABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				formatComboViewer.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Listener hiding the object and file fields for the ROW format
		formatComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// A structured selection prints as its element list, so only a selection of
				// exactly ROW matches '[ROW]'. Any other selection, CSV included, takes the else
				// branch.
				if (event.getSelection().toString().equals("[ROW]")) {
					objectTextBox.setVisible(false);
					objectPicker.setVisible(false);
					objectLabel.setVisible(false);
					filename.setVisible(false);
					fileNameField.setVisible(false);
					fileNameLabel.setVisible(false);			
					// Clearing object and filename runs as a recording command on the editing
					// domain, so the change is recorded as one command and the activity report is
					// refreshed inside it.
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){
						protected void doExecute() {
							SfbulkIngestBulkOperation model = ((SfbulkIngestBulkOperation) getInput());
							model.setObject(null);
							model.setFilename(null);
							ModelHelper.INSTANCE.updateActivityReport(model);
						}
					};

					try {
						// A failure is only printed, and the fields stay hidden even if the model
						// values were not cleared.
						execute(recordingCommand);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {//CSV
					objectTextBox.setVisible(true);
					objectPicker.setVisible(true);
					objectLabel.setVisible(true);
					// The file picker is enabled again as well as shown.
					filename.setEnabled(true);
					filename.setVisible(true);
					fileNameField.setVisible(true);
					fileNameLabel.setVisible(true);
				}

			}

		});
		
		BWFieldFactory.getInstance().createLabel(parent, "Line Ending", false);
		lineEndingCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		lineEndingCombo.setContentProvider(new ArrayContentProvider());
		lineEndingABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				lineEndingCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, "CSV Separator", false);
		separatorCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		separatorCombo.setContentProvider(new ArrayContentProvider());
		separatorABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				separatorCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// the object text box and object picker button grouped together in UI.
		objectLabel = BWFieldFactory.getInstance().createLabel(parent, "Object", false);
		// A nested two-column composite with zero margins keeps the text box and the picker button
		// on one row, stretched across the horizontal space.
		Composite objectPickerComposite = new Composite(parent, 8388608);
		objectPickerComposite.setBackground(parent.getBackground());
		GridLayout objectPickerLayout = new GridLayout(2, false);
		objectPickerLayout.marginWidth = 0;
		objectPickerLayout.marginHeight = 0;
		objectPickerComposite.setLayout(objectPickerLayout);
		GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
		dynGD.grabExcessHorizontalSpace = true;
		objectPickerComposite.setLayoutData(dynGD);
		objectTextBox = BWFieldFactory.getInstance().createTextBox(objectPickerComposite);
		objectPicker = BWFieldFactory.getInstance().createButton(objectPickerComposite, "Object Picker",
				"Object Picker", null);
		objectPicker.addSelectionListener(new SelectionAdapter() {
			protected Shell shell;

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog uses the shell captured when this listener was constructed.
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new LabelProvider());
				// The object list is reloaded from metadata on every click. If that load fails,
				// the dialog shows whatever list designUiUtil already held.
				populateSalesforceObjects();
				dialog.setElements(designUiUtil.getSalesforceObjects());
				dialog.setTitle("Pick Object");
				dialog.setMultipleSelection(false);
				int buttonId = dialog.open();
				// Cancelling or closing the dialog leaves the object text unchanged.
				if (buttonId != Window.OK) {
					return;
				}
				// Multiple selection is off, so the first result is the only choice. Writing the
				// text box updates the OBJECT feature through its binding.
				objectTextBox.setText(dialog.getFirstResult().toString());
			}

			{
				// This instance initializer runs when the listener is constructed and stores the
				// parent's shell for the dialog.
				shell = parent.getShell();
			}
		});

		// filename text box and file picker button
		fileNameLabel = BWFieldFactory.getInstance().createLabel(parent, "Filename", false);
		// The picker filters files by the palette's file extension list.
		filename = BWFieldFactory.getInstance().createFilePickerField(parent,
				Bulk1_0PaletteConstants.FILE_EXTS, "Filename");
		filename.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fileNameField = BWFieldFactory.getInstance().createAttributeBindingField(parent, filename,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		fileNameField.setDefaultPropertyPrefix("Filename");

		return parent;
	}

	/**
	 * Takes the first entry of the map returned for the project's Salesforce metadata files,
	 * parses its contents with AsyncApiXSDParser, and stores the resulting objects in
	 * designUiUtil. Each caught failure is only printed, so the previous object list stays in
	 * place. Core and document errors are first wrapped as UNABLE_TO_PARSE_DOCUMENT.
	 */
	private void populateSalesforceObjects() {
		try {
			IProject project = BWResourceUtil.getProject(getInput());
			AsyncApiXSDParser parser = new AsyncApiXSDParser();
			IFile metadataFile = DesignUiUtil.getSalesforceMetadataFile(project).entrySet().iterator().next()
					.getValue();
			// try-with-resources closes the metadata stream whether or not parsing succeeds.
			try (InputStream is = metadataFile.getContents()) {
				designUiUtil.setSalesforceObjects(parser.getSalesforceObjects(is));
			}
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			SalesforceBulkException coreException = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			coreException.printStackTrace();
		} catch (DocumentException e) {
			SalesforceBulkException coreException = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			coreException.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Class<?> getModelClass() {
		// This is the form's model type, and the ROW listener casts getInput to this same class.
		return SfbulkIngestBulkOperation.class;
	}
}
