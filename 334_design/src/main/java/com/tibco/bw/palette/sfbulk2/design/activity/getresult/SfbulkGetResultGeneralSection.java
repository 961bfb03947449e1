/*
 * Builds the General section of the property panel for the get-result activity. It holds three
 * combo viewers, for operation, output format and record outcome, and a file picker for the file
 * name, and each one is paired with an attribute binding field. doCreateControl creates these
 * widgets and their selection listeners. initBindings, which reads those same widget fields, then
 * fills the combos and binds each one to an attribute of SfbulkIngestGetResult. Model writes go
 * through RecordingCommands on the editing domain's command stack, while the listeners show or
 * hide the record outcome and file widgets based on what is chosen.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.getresult;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.design.SfbulkGeneralSection;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Extends the shared general section. The widget fields below are assigned only in doCreateControl
 * and are read by initBindings and by the selection listeners.
 */
public class SfbulkGetResultGeneralSection extends SfbulkGeneralSection {

	/**
	 * The outputFormat viewer and outputFormatABF are built over the same combo control, so they
	 * are bound to the same output format attribute.
	 */
	private CustomComboViewer outputFormat;
	private AttributeBindingField outputFormatABF;
	private CustomComboViewer operation;
	private AttributeBindingField operationABF;
	/**
	 * fileLabel, file and fileNameField are shown or hidden together by the output format
	 * listener.
	 */
	private Label fileLabel;
	private FilePickerField file;
	private AttributeBindingField  fileNameField;
	/**
	 * recordOutcomeLabel, recordOutcome and recordOutcomeABF are shown or hidden together by the
	 * operation listener.
	 */
	private Label recordOutcomeLabel;
	private CustomComboViewer recordOutcome;
	private AttributeBindingField recordOutcomeABF;
	/**
	 * Used only to read the operation names that fill the operation combo.
	 */
	private DesignUiUtil designUiUtil = new DesignUiUtil();
	
    @Override
    protected void initBindings() {
        // The parent bindings run first. Every step after this uses widget fields that
        // doCreateControl sets, so it must have run already, or the setInput calls throw a
        // NullPointerException.
        super.initBindings();
        
        BWBindingManager bm = getBindingManager();
		   
		   
	   //To set outputFormat attribute to ingest result
	   UpdateValueStrategy formatDisplayStrategy = new UpdateValueStrategy() {
	   
	   		
			// Casts the value to String and sets it as the output format inside a RecordingCommand
			// executed on the editing domain's command stack, so the edit is recorded as a
			// command. It returns OK whatever value was set.
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					protected void doExecute() {
						String valueString = (String)value;
						SfbulkIngestGetResult ac = (SfbulkIngestGetResult) getInput();
						ac.setOutputFormat(valueString);
						
					}
				};
				getEditingDomain().getCommandStack().execute(
						recordingCommand);

			   return Status.OK_STATUS;
			}
	
	   };
		   
               //To set fileName attribute to ingest result           
		UpdateValueStrategy fileDisplayStrategy = new UpdateValueStrategy() {

			// Same pattern as the format strategy, but it calls setFilename.
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					protected void doExecute() {
						String valueString = (String) value;
						SfbulkIngestGetResult ac = (SfbulkIngestGetResult) getInput();
						ac.setFilename(valueString);

					}
				};
				getEditingDomain().getCommandStack().execute(recordingCommand);
						return Status.OK_STATUS;
			}

		};

		//To set operationtype attribute to ingest result     
		UpdateValueStrategy operationDisplayStrategy = new UpdateValueStrategy() {

			// Same pattern, but it calls setOperationType.
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					protected void doExecute() {
						String valueString = (String) value;
						SfbulkIngestGetResult ac = (SfbulkIngestGetResult) getInput();
						ac.setOperationType(valueString);

					}
				};
				getEditingDomain().getCommandStack().execute(recordingCommand);
				return Status.OK_STATUS;
			}

		};

		//To set outcometype attribute to ingest result     
		UpdateValueStrategy outcomeDisplayStrategy = new UpdateValueStrategy() {

			// Same pattern, but it calls setOutcomeType. The four command strategies differ only
			// in the setter they call.
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {

					protected void doExecute() {
						String valueString = (String) value;
						SfbulkIngestGetResult ac = (SfbulkIngestGetResult) getInput();
						ac.setOutcomeType(valueString);

					}
				};
				getEditingDomain().getCommandStack().execute(recordingCommand);
				return Status.OK_STATUS;
			}

		};
		   
	   
		//If field is not set from input or selected by the user		
	   UpdateValueStrategy valueStrategy =  new UpdateValueStrategy() {
			      // Shared by all four bindings: a null or empty value is replaced by the text
			      // "Select a value" before the default set runs, so the control shows that prompt
			      // instead of a blank.
			      @Override
			      protected IStatus doSet(IObservableValue observableValue, Object value) {
			         // For null, !"".equals(null) is true but value != null fails, so null also
			         // takes the prompt branch, the same as "".
			         if (!"".equals((String)value) && value != null) {
			            return super.doSet(observableValue, value);
			         }
			         return super.doSet(observableValue, "Select a value");
			      }
	   };
	   
	   //List of output formats
	   List<String> formatList = new ArrayList<String>();
	   // A fixed list of choices; ROW is the exact text the output format listener compares
	   // against.
	   formatList.add("CSV");
	   formatList.add("ROW");
	   outputFormat.setInput(formatList.toArray());
	   
	   //List of record outcomes
	   List<String> outcomeTypes = new ArrayList<String>();
	   outcomeTypes.add("Success");
	   outcomeTypes.add("Failure");
	   outcomeTypes.add("Unprocessed");
	   // Passed as a List, while the other combos get arrays; ArrayContentProvider accepts both.
	   recordOutcome.setInput(outcomeTypes);
	   
	   //To get list of operations from Enum
		  try {
			// If reading "OperationEnum" fails, the operation combo is left with no input. The
			// error is printed and shown in a dialog, and the bindings below still run.
			String[] operations = designUiUtil.getComboInputs(BWResourceUtil.getProject(getInput()),"OperationEnum");
			// Copies the names into a list and back into a String array, keeping the order
			// returned by getComboInputs.
			List<String> operationList = new ArrayList<String>(Arrays.asList(operations));

			operation.setInput(operationList.toArray(new String[operationList
					.size()]));
		} catch (SalesforceBulkException e) {
			e.printStackTrace();
			MessageDialog.openError(operation.getControl().getShell(), "Error", String.valueOf(e.getMessage()));
		}
		
		// The file name is bound only through its binding field, which receives both the command
		// strategy and the prompt strategy. Each of the other three attributes is bound twice,
		// once to its binding field and once to its viewer together with its command strategy and
		// the prompt strategy.
		bm.bind(fileNameField, Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__FILENAME, getInput(),fileDisplayStrategy,valueStrategy);
		bm.bind(outputFormatABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT);
		bm.bindCustomViewer(outputFormat, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT,formatDisplayStrategy,valueStrategy);
		bm.bind(operationABF, getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE );
		bm.bindCustomViewer(operation, getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE,operationDisplayStrategy,valueStrategy);
		bm.bind(recordOutcomeABF, getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE );
		bm.bindCustomViewer(recordOutcome, getInput(),Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE,outcomeDisplayStrategy,valueStrategy);
		
	}
    



	@Override
    protected Composite doCreateControl(final Composite root) {
        Composite parent = super.doCreateControl(root);

        // create combo operationType field
        BWFieldFactory.getInstance().createLabel(parent, SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE),false);
  
        // The viewer is created before its binding field because the field is built around the
        // viewer's control.
        operation = BWFieldFactory.getInstance().createComboViewer(parent);
        operationABF = BWFieldFactory.getInstance().createAttributeBindingField(
              parent, operation.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        operation.setContentProvider(new ArrayContentProvider());
        

        // record outcome is hidden for query operations
        operation.addSelectionChangedListener(new ISelectionChangedListener() {


			// Matches on the selection's text, so any operation whose name contains "query" hides
			// the three outcome widgets and any other selection shows them. Both branches call
			// parent.pack() so the layout is recomputed after the visibility change.
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().toString().contains("query")) {
					
					recordOutcomeLabel.setVisible(false);
					recordOutcome.getControl().setVisible(false);
					recordOutcomeABF.setVisible(false);
				    parent.pack();
				} else {
					recordOutcomeLabel.setVisible(true);
					recordOutcome.getControl().setVisible(true);
					recordOutcomeABF.setVisible(true);
				    parent.pack();
				}
			}
        	
        });
       
  

        
		      
		      
        // create combo outputFormat field
        BWFieldFactory.getInstance().createLabel(parent,SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT),false);
        outputFormat  = BWFieldFactory.getInstance().createComboViewer(parent);
        outputFormatABF = BWFieldFactory.getInstance().createAttributeBindingField(
        		parent, outputFormat.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        outputFormat.setContentProvider(new ArrayContentProvider());
        // ROW output clears and hides the file name
	    outputFormat.addSelectionChangedListener(new ISelectionChangedListener() {

				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// Compares the whole string form of the selection; a single ROW selection
					// prints as [ROW]. Any other text, CSV included, goes to the else branch and
					// shows the file widgets.
					if (event.getSelection().toString().equals("[ROW]")) {


						// The file name is set to null inside a command so that the model change
						// goes through the command stack. Hiding the widgets happens in the same
						// doExecute.
						RecordingCommand recordingCommand = new RecordingCommand(
								getEditingDomain()) {

							protected void doExecute() {
								SfbulkIngestGetResult ac = (SfbulkIngestGetResult) getInput();
								ac.setFilename(null);
								file.setEnabled(false);
								file.setVisible(false);
								fileNameField.setVisible(false);
								fileLabel.setVisible(false);
							
							}
						};
						// A failure from execute is only printed, so the file name and widgets
						// stay as they were.
						try {
							execute(recordingCommand);
						} catch (Exception e) {
							e.printStackTrace();
						}
					
						
					} else {
						// Showing the widgets again does not bring back a file name that ROW
						// cleared, so the user has to pick it again.
						file.setEnabled(true);
						file.setVisible(true);
						fileNameField.setVisible(true);
						fileLabel.setVisible(true);
						
					}
				}

			});
       
        
        
      //create combo recordoutcome field
        recordOutcomeLabel = BWFieldFactory.getInstance().createLabel(parent, SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE),false);
    
        recordOutcome = BWFieldFactory.getInstance().createComboViewer(parent);
        recordOutcomeABF = BWFieldFactory.getInstance().createAttributeBindingField(
              parent, recordOutcome.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        // Its items come from the outcome list that initBindings passes in.
        recordOutcome.setContentProvider(new ArrayContentProvider());
        


        
//To add file widget
        fileLabel =  BWFieldFactory.getInstance().createLabel(parent,SfbulkActivityLabelProvider.INSTANCE
	               .getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__FILENAME),false);
        // The picker only offers files matching Bulk1_0PaletteConstants.FILE_EXTS. Its GridData
        // fills and grows in both directions.
        file = BWFieldFactory.getInstance().createFilePickerField(parent,Bulk1_0PaletteConstants.FILE_EXTS,SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__FILENAME));
        file.setLayoutData(new GridData(SWT.FILL, SWT.FILL,true, true));
        // The binding field wraps the picker. Its default property prefix is set to the same label
        // text as the file name label.
        fileNameField = BWFieldFactory.getInstance().createAttributeBindingField(
        		parent, file, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
         fileNameField.setDefaultPropertyPrefix(SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT__FILENAME));
       
        return parent;
    }

    /**
     * Tells the base section which model type getInput() holds; the casts in the commands and
     * listeners rely on this.
     */
    protected Class<?> getModelClass() {
        return SfbulkIngestGetResult.class;
    }


}
