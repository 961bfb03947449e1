/*
 * Property-sheet section for the Salesforce bulk check-status activity: it adds a
 * wait-for-completion checkbox and two numeric text fields, timeout and interval. Each text field
 * is also wrapped by an attribute binding field, and both are bound to the same model feature.
 * doCreateControl must run before initBindings, because the bindings and setTimeoutInterval use
 * the widgets it creates. Every UI-driven model change runs as a RecordingCommand on the editing
 * domain's command stack. The checkbox state decides whether the timeout and interval widgets are
 * enabled, and it can seed default values into them.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.checkstat;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.design.SfbulkGeneralSection;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Sfbulk Check Status activity general section.

 */
public class SfbulkCheckStatusGeneralSection extends SfbulkGeneralSection {
	 

	/**
	 * Checkbox whose clicks flip the model's waitForCompletion flag and refresh the enabled state
	 * of the timeout and interval widgets.
	 */
	private Button waitForCompletion; 
	
	private Text timeoutField;
	private AttributeBindingField timeoutABF;
	
	private Text intervalField;
	private AttributeBindingField intervalABF;
	

	@Override
	protected void initBindings() {
		super.initBindings();
		final BWBindingManager bm = this.getBindingManager();

		
		// Converts timeout text to the model as a command. Blank or null text stores 0. Text that
		// is not a long shows an error dialog and keeps only its digits, so "12a3" stores 123 and
		// displays "123", while "abc" stores 0 and clears the field. A valid long is clamped to
		// the int range, so "3000000000" stores 2147483647.
		UpdateValueStrategy timeoutUItoModel = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					@Override
					protected void doExecute() {
						SfbulkIngestCheckStatus model = (SfbulkIngestCheckStatus) getInput();
						String value = (String) newValue;
						try{
							if(value != null && !value.trim().isEmpty()){
								Long.valueOf(value);
							}
								
						}catch (NumberFormatException e) {
							MessageDialog.openError(getContainer().getShell(), "Incorrect timeout input",
									"The timeout input can contain only numbers");
							String digits = value.replaceAll("[^0-9]", "");
							if(digits.isEmpty()){
								model.setTimeout(0);
								timeoutField.setText("");
								return;
							}
							model.setTimeout(Integer.valueOf(digits));
							timeoutField.setText(digits);
							return;
						}
						if(value == null || (value != null && value.trim().equals(""))){
							model.setTimeout(0);
							return;
						}
						model.setTimeout((int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Long.parseLong(value))));
						
					}
				};

				getEditingDomain().getCommandStack().execute(recordingCommand);

				return Status.OK_STATUS;
			}
		};	
		
		// When the incoming value is null, the model timeout is reset to 0 and 0 is pushed to the
		// widget. Otherwise the displayed text comes from the model's current timeout, not from
		// the incoming value, and a timeout of 0 is shown as empty text.
		UpdateValueStrategy modelToTimeoutUI =  new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(value == null){
					SfbulkIngestCheckStatus model = (SfbulkIngestCheckStatus) getInput();
					model.setTimeout(0);
					return super.doSet(observableValue, 0);
				}
				SfbulkIngestCheckStatus model = (SfbulkIngestCheckStatus) getInput();
				String expression = "";
				if(model.getTimeout() != 0){
					expression = String.valueOf(model.getTimeout());
				}
				return super.doSet(observableValue, expression);
			}
		};
		
		// Same conversion as the timeout strategy, but for interval: blank stores 0, "5x0" is
		// reported and stored as 50, and a valid long is clamped to the int range.
		UpdateValueStrategy intervalUItoModel = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					@Override
					protected void doExecute() {
						final String value = (String) newValue;
						SfbulkIngestCheckStatus model = (SfbulkIngestCheckStatus) getInput();
						try{
							if(value != null && !value.trim().isEmpty()){
								Long.valueOf(value);
							}
						}catch (NumberFormatException e) {
							MessageDialog.openError(getContainer().getShell(), "Incorrect interval input",
									"The interval input can contain only numbers");
							String digits = value.replaceAll("[^0-9]", "");
							if(digits.isEmpty()){
								model.setInterval(0);
								intervalField.setText("");
								return;
							}
							model.setInterval(Integer.valueOf(digits));
							intervalField.setText(digits);
							return;
						}
						
						if(value == null || (value != null && value.trim().equals(""))){
							model.setInterval(0);
							return;
						}							
							model.setInterval((int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Long.parseLong(value))));							
						
					}
				};

				getEditingDomain().getCommandStack().execute(recordingCommand);

				return Status.OK_STATUS;
			}
		};
		
		// Unlike the timeout strategy, a null value only clears the widget and leaves the model
		// alone. A stored interval of 0 is shown as empty text.
		UpdateValueStrategy modelToIntervalUI = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(value == null){
					return super.doSet(observableValue, "");
				}
				SfbulkIngestCheckStatus model = (SfbulkIngestCheckStatus) getInput();
				String expression = "";
				if(model.getInterval() != 0){
					expression = String.valueOf(model.getInterval());
				}
				return super.doSet(observableValue, expression);
			}
		};
		
		// The text fields use the custom strategies above, while their attribute binding fields
		// and the checkbox are bound directly to the same features.
		bm.bind(timeoutField, Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__TIMEOUT, getInput(), timeoutUItoModel, modelToTimeoutUI);
		bm.bind(timeoutABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__TIMEOUT);
		bm.bind(intervalField, Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__INTERVAL, getInput(), intervalUItoModel, modelToIntervalUI);
		bm.bind(intervalABF, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__INTERVAL);
		bm.bind(waitForCompletion, getInput(), Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION);

		// enable or disable timeout and interval according to waitForCompletion
		SfbulkIngestCheckStatus checkStatus = (SfbulkIngestCheckStatus) getInput();
		// Runs once without defaults, so empty fields on an existing activity stay empty; only the
		// enabled state and positive stored values are applied.
		this.setTimeoutInterval(checkStatus,false);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		

		BWFieldFactory.getInstance().createLabel(parent,
				SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION), false);
		waitForCompletion = BWFieldFactory.getInstance().createCheckBox(parent);
		// The handler inverts the model flag instead of reading the checkbox selection, so the
		// model and the checkbox stay in step only while every toggle passes through here.
		waitForCompletion.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					@Override
					protected void doExecute() {
						SfbulkIngestCheckStatus checkStatus = (SfbulkIngestCheckStatus) getInput();;
						checkStatus.setWaitForCompletion(!checkStatus.isWaitForCompletion());
						ModelHelper.INSTANCE.updateActivityReport(checkStatus);
						// Runs after the toggle, so switching waiting on can fill blank fields
						// with the defaults.
						setTimeoutInterval(checkStatus,true);
					}
				};

				getEditingDomain().getCommandStack().execute(recordingCommand);
			}
		});
			
		BWFieldFactory.getInstance().createLabel(parent,
				SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__TIMEOUT), false);
		
		// The text box has to exist before the attribute binding field is created around it, with
		// the long primitive property type.
		timeoutField = BWFieldFactory.getInstance().createTextBox(parent);
		timeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, timeoutField,
				PropertyTypeQnameConstants.LONG_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,
				SfbulkActivityLabelProvider.INSTANCE.getText(Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS__INTERVAL), false);
		
		intervalField = BWFieldFactory.getInstance().createTextBox(parent);
		intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, intervalField,
				PropertyTypeQnameConstants.LONG_PRIMITIVE, true);
		
		
						 
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SfbulkIngestCheckStatus.class;
	}
	/**
	 * Disables all four timeout and interval widgets when the model is not waiting for completion.
	 * Otherwise it enables them and writes any positive stored interval and timeout into the text
	 * fields. When a value is 0 or negative and putDefault is true, the field is filled with
	 * "1000" for interval or "50000" for timeout.
	 */
	private void setTimeoutInterval(SfbulkIngestCheckStatus checkStatus,boolean putDefault){
		if(!checkStatus.isWaitForCompletion()){
			timeoutField.setEnabled(false);
			timeoutABF.setEnabled(false);
			intervalField.setEnabled(false);
			intervalABF.setEnabled(false);
		}else{
			timeoutField.setEnabled(true);
			timeoutABF.setEnabled(true);
			intervalField.setEnabled(true);
			intervalABF.setEnabled(true);
			if(checkStatus.getInterval()>0){
				intervalField.setText(String.valueOf(checkStatus.getInterval()));
			} else if(putDefault){
				intervalField.setText("1000");
			}
			if(checkStatus.getTimeout()>0){
				timeoutField.setText(String.valueOf(checkStatus.getTimeout()));
			} else if(putDefault){
				timeoutField.setText("50000");
			}
		}
	}
	
}
