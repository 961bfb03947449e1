/*
 * Builds the property section for the Salesforce check-status activity: a wait-for-completion
 * checkbox, plus timeout and interval text boxes, each paired with an attribute binding field.
 * doCreateControl creates the widgets, and initBindings depends on them already existing, because
 * it binds them and calls setTimeoutInterval on them. Text edits reach the model through recording
 * commands on the editing domain's command stack, while model values come back as text, with 0
 * shown as an empty field. setTimeoutInterval enables or disables both number inputs from the wait
 * flag and fills them from the model or from defaults.
 */
package com.tibco.bw.palette.sfbulk.design.activity.checkstat;

import java.math.BigInteger;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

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
 * Every getInput call in this class is cast to SalesforceCheckStatus, the type getModelClass
 * returns.
 */
public class SalesforceCheckStatusGeneralSection extends SalesforceBulkGeneralSection
{
    /**
     * Bound to the wait flag by the binding manager, and also flipped by its own selection
     * listener.
     */
    private Button waitForCompletion;
    private Text timeoutField;
    /**
     * Always enabled and disabled together with timeoutField; intervalABF does the same with
     * intervalField.
     */
    private AttributeBindingField   timeoutABF;
    private Text intervalField;
    private AttributeBindingField   intervalABF;

    public SalesforceCheckStatusGeneralSection()
    {
        super();
    }

    @Override
    protected void initBindings() {
        super.initBindings();
        BWBindingManager bm = getBindingManager();

        // Text-to-model conversion runs inside a RecordingCommand, so each edit goes through the
        // command stack. It returns OK_STATUS in every case, so bad input is corrected inside the
        // command rather than reported as a binding status.
        final UpdateValueStrategy timeoutUItoModel = new UpdateValueStrategy() {

        	@Override
        	protected IStatus doSet(final IObservableValue observableValue, final Object newValue) {
        		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
        			@Override
        			protected void doExecute() {
        				SalesforceCheckStatus model = (SalesforceCheckStatus)getInput();
        				String value = (String) newValue;
        				try {
        					if (value != null && !value.trim().isEmpty()) {
        					    // Integer.valueOf only validates here. The stored value is parsed
        					    // with Integer.valueOf below.
        					    Integer.valueOf(value);
        					}
        				} catch (NumberFormatException e) {
        					// value is non-null here, because the parse is only attempted on
        					// non-null text. Non-digits are stripped: "12a4" stores 124 and shows
        					// "124". " 12 " becomes "12", since Integer.valueOf does not trim. "abc",
        					// or digits beyond the int range, store 0 and clear the field.
        					MessageDialog.openError(getContainer().getShell(), "Incorrect timeout input", "The timeout input can contain only numbers");
        					String digits = value.replaceAll("[^0-9]", "");
        					// The largest int, 2147483647, has a bitLength of 31 and passes;
        					// 2147483648 has 32 and is rejected, so Integer.valueOf below cannot
        					// throw.
        					if (digits.isEmpty() || new BigInteger(digits).bitLength() > 31) {
        						model.setTimeout(0);
        						timeoutField.setText("");	
        					} else {
        						model.setTimeout(Integer.valueOf(digits));
        						timeoutField.setText(digits);
        					}
        					// Returning skips the normal store below, which would parse the raw
        					// text again and throw.
        					return;
        				}
        				// Empty or whitespace-only text stores 0, which modelToTimeoutUI then
        				// shows as an empty field.
        				if(value != null && !value.trim().equals(""))
        					model.setTimeout(Integer.valueOf(value));
        				else
        					model.setTimeout(0);
        			}
        		};
        		getEditingDomain().getCommandStack().execute(recordingCommand);
        		return Status.OK_STATUS;
        	}

        };

        // The incoming value is used only to detect null; the text is read from the model's
        // timeout. On null, the model timeout is reset to 0 and an Integer 0 is pushed, not empty
        // text as in modelToIntervalUI.
        final UpdateValueStrategy modelToTimeoutUI = new UpdateValueStrategy() {

        	@Override
        	protected IStatus doSet(final IObservableValue observableValue, final Object value) {
        		if(value==null){
        			SalesforceCheckStatus model = (SalesforceCheckStatus)getInput();
        			model.setTimeout(0);
        			return super.doSet(observableValue, 0);
        		}

        		SalesforceCheckStatus model = (SalesforceCheckStatus)getInput();
        		String expression = "";
        		// A timeout of 0 counts as unset and shows as "", while 50000 shows "50000".
        		if(model.getTimeout() != 0)
        			expression = String.valueOf(model.getTimeout());
        		return super.doSet(observableValue, expression);
        	}
        };


        // Works like timeoutUItoModel but uses setInterval and intervalField. For example, "1,000"
        // fails the parse, is stripped to "1000" and stored as 1000.
        final UpdateValueStrategy intervalUItoModel = new UpdateValueStrategy() {

        	@Override
        	protected IStatus doSet(final IObservableValue observableValue, final Object newValue) {
        		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
        			@Override
        			protected void doExecute() {
        				String value = (String) newValue;
        				SalesforceCheckStatus model = (SalesforceCheckStatus)getInput();
        				try {
        					if (value != null && !value.trim().isEmpty()) {
        					    // Only checks that the text parses; the value is stored after the
        					    // catch block.
        					    Integer.valueOf(value);
        					}
        				} catch (NumberFormatException e) {
        					MessageDialog.openError(getContainer().getShell(), "Incorrect interval input", "The interval input can contain only numbers");
        					String digits = value.replaceAll("[^0-9]", "");
        					if (digits.isEmpty() || new BigInteger(digits).bitLength() > 31) {
        						model.setInterval(0);
        						intervalField.setText("");	
        					} else {
        						model.setInterval(Integer.valueOf(digits));
        						intervalField.setText(digits);
        					}
        					return;
        				}
        				if(value != null && !value.trim().equals(""))
        					model.setInterval(Integer.valueOf(value));
        				else
        					model.setInterval(0);
        			}
        		};
        		getEditingDomain().getCommandStack().execute(recordingCommand);
        		return Status.OK_STATUS;
        	}
        };

        final UpdateValueStrategy modelToIntervalUI = new UpdateValueStrategy() {

        	@Override
        	protected IStatus doSet(final IObservableValue observableValue, final Object value) {
        		// Null pushes empty text and, unlike the timeout direction, leaves the model
        		// unchanged.
        		if(value==null)
        			return super.doSet(observableValue, "");

        		SalesforceCheckStatus model = (SalesforceCheckStatus)getInput();
        		String expression = "";
        		if(model.getInterval() != 0)
        			expression = String.valueOf(model.getInterval());
        		return super.doSet(observableValue, expression);
        	}
        };

        // Each number is bound twice: the text box through the custom strategies above, and its
        // attribute binding field directly to the same feature.
        bm.bind(timeoutField, SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__TIMEOUT, getInput(), timeoutUItoModel, modelToTimeoutUI);
        bm.bind(timeoutABF, getInput(), SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__TIMEOUT);
        bm.bind(intervalField, SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__INTERVAL, getInput(), intervalUItoModel, modelToIntervalUI);
        bm.bind(intervalABF, getInput(), SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__INTERVAL);
        bm.bind(waitForCompletion, getInput(), SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION);
        SalesforceCheckStatus checkStatus = (SalesforceCheckStatus) getInput();
        // The first pass uses putDefault false, so the fields are enabled or disabled from the
        // stored flag, but zero values stay blank instead of getting defaults.
        setTimeoutInterval(checkStatus, false);
        
    }

    protected Composite doCreateControl(Composite root) {
        Composite parent = super.doCreateControl(root);
        BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION), false);

        waitForCompletion = BWFieldFactory.getInstance().createCheckBox(parent);
		// On each click, the listener updates the activity report and refreshes the number fields
		// inside one recording command. With defaults allowed, turning wait on while both values
		// are 0 fills in 1000 and 50000.
		waitForCompletion.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e) {

            	RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
        			@Override
        			protected void doExecute() {
        				SalesforceCheckStatus checkStatus = (SalesforceCheckStatus)getInput();
        				// The flag is negated from the model instead of read from the button, so
        				// this depends on the checkbox and the model flag agreeing before the
        				// click.
        				checkStatus.setWaitForCompletion(!checkStatus.isWaitForCompletion());
        				ModelHelper.INSTANCE.updateActivityReport(checkStatus);
        				setTimeoutInterval(checkStatus, true);
        			}

        		};

        		getEditingDomain().getCommandStack().execute(recordingCommand);    
            }
        });

        BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__TIMEOUT), false);
        timeoutField = BWFieldFactory.getInstance().createTextBox(parent);
        // Declared as a primitive integer, matching the int timeout feature it is bound to.
        timeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, timeoutField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS__INTERVAL), false);
        intervalField = BWFieldFactory.getInstance().createTextBox(parent);
        intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, intervalField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        return parent;
    }


    protected Class<?> getModelClass() {
        return SalesforceCheckStatus.class;
    }
    
    /**
     * Turning wait off only disables the inputs; stored timeout and interval values are kept.
     * Turning it on shows positive stored values and writes defaults only when putDefault is true.
     */
    private void setTimeoutInterval(SalesforceCheckStatus checkStatus, boolean putDefault) {
    	if (!checkStatus.isWaitForCompletion()) {
    		timeoutField.setEnabled(false);
    		timeoutABF.setEnabled(false);
    		intervalField.setEnabled(false);
    		intervalABF.setEnabled(false);
    	} else {
    		timeoutField.setEnabled(true);
    		timeoutABF.setEnabled(true);
    		intervalField.setEnabled(true);
    		intervalABF.setEnabled(true);
    		
    		// Only values above 0 are written; 0 is left as the binding showed it (empty) unless
    		// defaults are allowed. For example, an interval of 0 with putDefault true shows
    		// "1000".
    		if (checkStatus.getInterval() > 0) {
    			intervalField.setText(String.valueOf(checkStatus.getInterval()));
    		} else if (putDefault) {
    			intervalField.setText("1000");
    		}
    		
    		// Same rule as the interval: a stored 30000 shows "30000", and 0 becomes "50000" only
    		// when putDefault is true.
    		if (checkStatus.getTimeout() > 0) {
    			timeoutField.setText(String.valueOf(checkStatus.getTimeout()));
    		} else if (putDefault) {
    			timeoutField.setText("50000");
    		}
    	}
    }
}
