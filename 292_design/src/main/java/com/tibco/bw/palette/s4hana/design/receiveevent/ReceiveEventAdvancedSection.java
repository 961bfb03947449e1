/*
 * Builds the Advanced tab of the receive-event activity's property sheet. doCreateControl lays out
 * a two-column grid of labels and inputs for object type, event type, start date/time, output
 * batch size and polling interval. initBindings then binds each input to the matching ReceiveEvent
 * attribute through the binding manager. The binding fields are only assigned in doCreateControl,
 * so initBindings relies on it having run first. Text inputs are bound as string values and the
 * two spinners as integer values.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ReceiveEventAdvancedSection extends AbstractBWTransactionalSection {

    /**
     * Each binding field wraps one input widget and, in initBindings, is bound to one ReceiveEvent
     * attribute.
     */
    private AttributeBindingField objectTypeABF;
    private AttributeBindingField eventTypeABF;
    private AttributeBindingField startDateTimeABF;
    private AttributeBindingField eventBatchSizeABF;
    private AttributeBindingField pollingIntervalABF;
    private Button reprocessInErrorButton;

    @Override
    protected void initBindings() {
        // The section input is cast to ReceiveEvent, the same class getModelClass reports.
        ReceiveEvent model = (ReceiveEvent) getInput();
        getBindingManager().bind(objectTypeABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__OBJECT_TYPE);
        getBindingManager().bind(eventTypeABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__EVENT_TYPE);
        getBindingManager().bind(startDateTimeABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__START_DATE_TIME);
        getBindingManager().bind(eventBatchSizeABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__EVENT_BATCH_SIZE);
        getBindingManager().bind(pollingIntervalABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__POLLING_INTERVAL);
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // Two columns: each row is a label followed by its input control.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        
        BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Object Type", true);
        Text objectTypeText = BWFieldFactory.getInstance().createTextBox(parent);
        objectTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, objectTypeText,
    			PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        
        BWFieldFactory.getInstance().createLabel(parent, "Event Type", true);
        Text eventTypeText = BWFieldFactory.getInstance().createTextBox(parent);
        eventTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, eventTypeText,
    			PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
               
        Label startDataTimeLabel = BWFieldFactory.getInstance().createLabel(parent, "Start Date/Time (yyyyMMddHHmmss)", false);
        // Fills the cell horizontally and aligns the start date/time label to the top, without
        // grabbing extra space and spanning one cell each way.
        GridData layoutData = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
        startDataTimeLabel.setLayoutData(layoutData);
        Text startDateTimeText = BWFieldFactory.getInstance().createTextBox(parent);  
        // The expected format appears only in the label text; the field itself is bound as a plain
        // string with no format check here.
        startDateTimeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, startDateTimeText,
			PropertyTypeQnameConstants.STRING_PRIMITIVE, true);        
        
        BWFieldFactory.getInstance().createLabel(parent, "Output Event Batch Size", true);
        Spinner eventBatchSizeSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        // A batch size below 1 cannot be entered through the spinner.
        eventBatchSizeSpinner.setMinimum(1);
        eventBatchSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, eventBatchSizeSpinner,
    			PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
        BWFieldFactory.getInstance().createLabel(parent, "Polling Interval (ms)", true);
        // No bounds are set here for the polling interval, unlike the batch size spinner.
        Spinner pollingIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        pollingIntervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, pollingIntervalSpinner,
    			PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        return ReceiveEvent.class;
    }
}
