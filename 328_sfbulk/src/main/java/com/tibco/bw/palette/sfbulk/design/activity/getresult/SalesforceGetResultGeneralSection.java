/*
 * Builds the General property section for the get-result activity: a format combo and an
 * output-file picker, each paired with a binding field and bound to the SalesforceGetResult model.
 * doCreateControl creates the widgets and stores them in fields that initBindings then fills and
 * binds, so the controls must exist before the bindings are set up. Edits go back to the model
 * through recording commands run on the editing domain's command stack. Picking ROW in the combo
 * clears the output file and hides the file controls, and any other choice shows them again.
 */
package com.tibco.bw.palette.sfbulk.design.activity.getresult;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SalesforceGetResultGeneralSection extends
		SalesforceBulkGeneralSection {

	private CustomComboViewer fileFormat;
	private AttributeBindingField fileFormatABF;

	private Label fileLabel;
	private FilePickerField file;
	private AttributeBindingField fileNameField;

	@Override
	protected void initBindings() {
		super.initBindings();

		BWBindingManager bm = getBindingManager();

		// Writes the format chosen in the combo into the model inside a recording command, so the
		// change goes through the command stack. It returns OK without checking the value.
		final UpdateValueStrategy formatDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					final Object value) {
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {
					protected void doExecute() {
						String valueString = (String) value;
						SalesforceGetResult ac = (SalesforceGetResult) getInput();
						ac.setFormat(valueString);
					}
				};

				getEditingDomain().getCommandStack().execute(
						recordingCommand);
				return Status.OK_STATUS;

			}
		};
		
		// Takes the same route as the format strategy, but stores the path chosen in the file
		// picker as the model's output file.
		final UpdateValueStrategy fileDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					final Object value) {
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {
					protected void doExecute() {
						String valueString = (String) value;
						SalesforceGetResult ac = (SalesforceGetResult) getInput();
						ac.setOutputFile(valueString);
					}
				};

				getEditingDomain().getCommandStack().execute(
						recordingCommand);
				return Status.OK_STATUS;

			}
		};

		// Model-to-widget strategy shared by the file and format bindings. An empty or null model
		// value is shown as the placeholder text "Select a value"; for example, an unset format
		// displays that text instead of a blank.
		final UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					final Object value) {

				if ("".equals((String) value) || (value == null)) {
					return (super.doSet(observableValue, "Select a value"));
				}

				return (super.doSet(observableValue, value));
			}
		};

		// Fixed choices offered by the combo. ROW is the only one the selection listener treats
		// specially.
		List<String> formatList = new ArrayList<String>();
		formatList.add("JSON");
		formatList.add("XML");
		formatList.add("CSV");
		formatList.add("ROW");
		fileFormat.setInput(formatList.toArray());

		// The file binding field gets both custom strategies. The format has a plain binding for
		// its binding field plus a custom viewer binding for the combo, both on the same FORMAT
		// attribute.
		bm.bind(fileNameField, SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE, getInput(), fileDisplayStrategy, valueStrategy);
		bm.bind(fileFormatABF,getInput(),SfbulkPackage.Literals.SALESFORCE_GET_RESULT__FORMAT);
		bm.bindCustomViewer(fileFormat, getInput(),SfbulkPackage.Literals.SALESFORCE_GET_RESULT__FORMAT, formatDisplayStrategy,valueStrategy);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		BWFieldFactory.getInstance().createLabel(
				parent,SalesforceBulkActivityLabelProvider.INSTANCE
						.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__FORMAT),
				false);
				fileFormat = BWFieldFactory.getInstance().createComboViewer(parent);
				fileFormatABF = BWFieldFactory.getInstance()
						.createAttributeBindingField(parent, fileFormat.getControl(),
								PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
				fileFormat.setContentProvider(new ArrayContentProvider());

				// Reacts to combo changes by toggling the output-file controls. It refers to
				// fields that are assigned later in this method, so no selection event may arrive
				// before those fields are created.
				fileFormat.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
						// The selection's string form wraps its elements in brackets, so a single
						// ROW selection reads "[ROW]" and an empty selection reads "[]".
						final String name = selectionChangedEvent.getSelection().toString();
						
						if(name.equals("[ROW]")){
							// Clearing the output file runs as a recording command so that the
							// model change goes through the command stack. The widget hiding
							// happens inside the same command.
							RecordingCommand recordingCommand = new RecordingCommand(
									getEditingDomain()) {
								protected void doExecute() {
									SalesforceGetResult ac = (SalesforceGetResult) getInput();
									ac.setOutputFile(null);
									file.setEnabled(false);
									file.setVisible(false);
									fileNameField.setVisible(false);
									fileLabel.setVisible(false);
								}
							};

							// A failure here is printed and then ignored, which leaves the
							// controls as they were.
							try {
								getEditingDomain().getCommandStack().execute(
										recordingCommand);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							// Any other format, including an empty selection, enables and shows
							// the file controls again. The model's output file is not restored, so
							// a path cleared by ROW stays empty.
							file.setEnabled(true);
							file.setVisible(true);
							fileNameField.setVisible(true);
							fileLabel.setVisible(true);
						}

					}
				});

				fileLabel = BWFieldFactory.getInstance().createLabel(
						parent,
						SalesforceBulkActivityLabelProvider.INSTANCE
								.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE),
						false);
				file = BWFieldFactory.getInstance().createFilePickerField(
						parent,
						Bulk1_0PaletteConstants.FILE_EXTS,
						SalesforceBulkActivityLabelProvider.INSTANCE
								.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE));
				file.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
						true));
				fileNameField = BWFieldFactory.getInstance()
						.createAttributeBindingField(parent, file,
								PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
				// The default property prefix for this binding field comes from the same label
				// text as the output file label.
				fileNameField
						.setDefaultPropertyPrefix(SalesforceBulkActivityLabelProvider.INSTANCE
								.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE));

		return parent;
	}

	/**
	 * The model type this section edits. The casts of getInput to SalesforceGetResult above rely
	 * on the input having this type.
	 */
	@Override
	protected Class<?> getModelClass() {
		return SalesforceGetResult.class;
	}

}
