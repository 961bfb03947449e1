package com.tibco.bw.palette.bc.design.receiveresponse;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bc.design.BcAbstractTransactionalSection;
import com.tibco.bw.palette.bc.design.Messages;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Property section for a receive-response activity. It follows the request-notification section's
 * smart routing layout with RECEIVE_RESPONSE attributes. Shared Smart ID lives inside the smart
 * routing group, so the ID panel shows only when smart routing is on and shared ID is off.
 */
public class ReceiveResponseGeneralSection extends BcAbstractTransactionalSection {

    private CustomComboViewer operationNameCombo;
    private AttributeBindingField operationNameField;
    private Button parseXmlPayloadCheckbox;
    private Adapter parseXmlPayloadAdapter;
	private Button useSmartRoutingButton;
    private Composite smartRoutingStack;
    private StackLayout smartRoutingLayout;
    private Composite smartRoutingGroup;
	private Button sharedSmartIdButton;
    private Composite sharedSmartIdStack;
    private StackLayout sharedSmartIdLayout;
	private Composite smartRoutingIdPanel;
	private AttributeBindingField smartRoutingIdField;

    private void onParseXmlPayloadChanged(Notification notification) {
        refreshSharedResource();
    }

    @Override
    public void onDispose() {
        // Guards against disposal without an input or before any bind created the adapter.
        if (parseXmlPayloadAdapter != null && getInput()!=null) {
            getInput().eAdapters().remove(parseXmlPayloadAdapter);
        }
    }

    @Override
    protected void onBind() {
        refreshSharedResource();
        
        //Operation Name
        getBindingManager().bind(operationNameField, getInput(), BcPackage.Literals.RECEIVE_RESPONSE__OPERATION_NAME);

        // The bare checkbox is bound with the factory's property target-to-model strategy and a
        // null model-to-target strategy, rather than through an AttributeBindingField like the
        // operation name.
        getBindingManager().bind(parseXmlPayloadCheckbox,
                BcPackage.Literals.RECEIVE_RESPONSE__PARSE_XML_PAYLOAD,
                getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);

        // Removes any previous adapter from the input it was added to, so rebinding never leaves
        // two listeners each calling refreshSharedResource.
        if (parseXmlPayloadAdapter != null && parseXmlPayloadAdapter.getTarget() != null) {
            parseXmlPayloadAdapter.getTarget().eAdapters().remove(parseXmlPayloadAdapter);
        }

        parseXmlPayloadAdapter = new AdapterImpl() {
            @Override
            public void notifyChanged(Notification notification) {
                // Only the parse-XML-payload feature triggers a refresh; other notifications are
                // ignored.
                if (BcPackage.Literals.RECEIVE_RESPONSE__PARSE_XML_PAYLOAD.equals(notification.getFeature())) {
                    onParseXmlPayloadChanged(notification);
                }
            }
        };
        getInput().eAdapters().add(parseXmlPayloadAdapter);

		// Must run after onCreate has built the stacks, because both bind calls update visibility
		// through smartRoutingLayout and sharedSmartIdLayout.
		bindUseSmartRouting();
		bindSmartRouting();
    }

    @Override
    protected void onCreate(Composite parent) {
        //Operation Name
        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVERESPONSE_OPERATION_NAME, false);
        operationNameCombo = BWFieldFactory.getInstance().createComboViewer(parent);
        operationNameField = BWFieldFactory.getInstance().createAttributeBindingField(parent,
                operationNameCombo.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE,
                true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVERESPONSE_PARSEXMLPALYLOAD, false);

        parseXmlPayloadCheckbox = BWFieldFactory.getInstance().createCheckBox(parent);

		createUseSmartRoutingField(parent);
		createSmartRoutingSection(parent);
    }

    protected Class<?> getModelClass() {
        return ReceiveResponse.class;
    }
    
    @Override
    protected EAttribute getServerDetailsAttribute() {
        return BcPackage.Literals.RECEIVE_RESPONSE__SERVER_DETAILS;
    }
    
    @Override
    protected boolean isOperationWildcard() {
        // Parsing the payload turns operation wildcarding off; when the flag is false, any
        // operation is accepted.
        return !((ReceiveResponse) getInput()).isParseXmlPayload();
    }
    
    @Override
    protected void insertOperationName(int index, String operationName) {
        operationNameCombo.insert(operationName, index);
    }
    
    @Override
    protected void removeOperationName(String operationName) {
        operationNameCombo.remove(operationName);
    }

	/**
	 * Creates the UI field for "Use Smart Routing" (boolean checkbox).
	 */
	private void createUseSmartRoutingField(Composite parent) {
		getBwFieldFactory().createLabel(parent, Messages.FIELD_LABEL_USE_SMART_ROUTING, false);

		useSmartRoutingButton = getBwFieldFactory().createCheckBox(parent);
		useSmartRoutingButton.addSelectionListener(new SelectionAdapter() {
	            @Override
	            public void widgetSelected(SelectionEvent e) {
	                updateSmartRoutingVisibility(e);
	            }
	        }
		);
	}

	/**
	 * Binds the checkbox to the model (BcPackage.Literals.RECEIVE_RESPONSE__USE_SMART_ROUTING).
	 */
	private void bindUseSmartRouting() {
		getBindingManager().bind(useSmartRoutingButton, getInput(), BcPackage.Literals.RECEIVE_RESPONSE__USE_SMART_ROUTING);
		// Called after the bind so the stack reflects the model value now in the checkbox. Passing
		// null works because only the button selection is read.
		updateSmartRoutingVisibility(null);
	}

	private void updateSmartRoutingVisibility(SelectionEvent e) {
		if (useSmartRoutingButton.getSelection()) {
		    // Only topControl is shown by a StackLayout; null leaves the stack blank.
		    smartRoutingLayout.topControl = smartRoutingGroup;		    
		} else  {
			smartRoutingLayout.topControl = null;
		} 
	    // A new topControl takes effect only after layout() is called.
	    smartRoutingStack.layout();
	}

	/**
	 * Creates the stack that shows the smart routing group when "Use Smart Routing" is true.
	 * This group will contain "Shared Smart ID" and "Smart Routing ID".
	 */
	private void createSmartRoutingSection(Composite parent) {
        smartRoutingStack = getBwFieldFactory().createComposite(parent, 1);
        smartRoutingLayout = new StackLayout();
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Spans two grid cells so the stack runs under the label and control pairs.
        data.horizontalSpan = 2;

		// The group must be a child of the stack before the StackLayout is set;
		// bindUseSmartRouting decides its first visibility.
		createSmartRoutingGroup(smartRoutingStack);
	    smartRoutingStack.setLayoutData(data);
	    smartRoutingStack.setLayout(smartRoutingLayout);
	}

	private void bindSmartRouting() {
		bindSmartRoutingOptions();
	}

	/**
	 * Creates the group that will appear when "Use Smart Routing" is true.
	 * This group will contain "Shared Smart ID" and "Smart Routing ID".
	 */
	private void createSmartRoutingGroup(Composite parent) {
	    smartRoutingGroup = getBwFieldFactory().createComposite(parent, 2);
	    

		createSharedSmartIdField(smartRoutingGroup);
        createSharedSmartIdStack(smartRoutingGroup);
	}

	/**
	 * Binds "Shared Smart ID" and "Smart Routing ID" to the model.
	 */
	private void bindSmartRoutingOptions() {
		bindSharedSmartId();
		bindSmartRoutingIdSection();
	}

	/**
	 * Creates the UI field for "Shared ID" (boolean checkbox).
	 */
	private void createSharedSmartIdField(Composite parent) {
		getBwFieldFactory().createLabel(parent, Messages.FIELD_LABEL_SHARED_SMART_ID, false);

		sharedSmartIdButton = getBwFieldFactory().createCheckBox(parent);
		sharedSmartIdButton.addSelectionListener (new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    updateSharedSmartIdVisibility(e);
                }
            });
	}

	/**
	 * Binds the checkbox to the model (BcPackage.Literals.RECEIVE_RESPONSE__SHARED_SMART_ID).
	 */
	private void bindSharedSmartId() {
		getBindingManager().bind(sharedSmartIdButton, getInput(), BcPackage.Literals.RECEIVE_RESPONSE__SHARED_SMART_ID);
		// The binding sets the checkbox before the nested stack is updated from it.
		updateSharedSmartIdVisibility(null);
	}

	/**
	 * Shows the smart routing ID panel only when the shared smart ID checkbox is unchecked.
	 */
	private void updateSharedSmartIdVisibility(SelectionEvent e) {
        // The inverse of the outer stack: a checked Shared Smart ID hides the Smart Routing ID
        // panel.
        if (sharedSmartIdButton.getSelection()) {
        	sharedSmartIdLayout.topControl = null;	
        } else  {
            sharedSmartIdLayout.topControl = smartRoutingIdPanel;	
        } 
        sharedSmartIdStack.layout();
	}

	/**
	 * Creates the group that will appear when "Shared ID" is false.
	 * This group will contain "Smart Routing ID".
	 */
	private void createSharedSmartIdStack(Composite parent) {
        sharedSmartIdStack = getBwFieldFactory().createComposite(parent, 1);
        sharedSmartIdLayout = new StackLayout();
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;

        createSmartRoutingIdPanel(sharedSmartIdStack);
        sharedSmartIdStack.setLayoutData(data);
        sharedSmartIdStack.setLayout(sharedSmartIdLayout);
	}

	private void bindSmartRoutingIdSection() {
		bindSmartRoutingIdField();
	}

	/**
	 * Creates the group that will appear when "Use Shared ID" is false.
	 * This group will contain "Smart Routing ID".
	 */
	private void createSmartRoutingIdPanel(Composite parent) {
        smartRoutingIdPanel = getBwFieldFactory().createComposite(parent, 2);

		createSmartRoutingIdField(smartRoutingIdPanel);
	}

	private void bindSmartRoutingIdField(){
		bindSmartRoutingId();
	}

	/**
	 * Creates the UI field for "Smart Routing ID" (text box).
	 */
	private void createSmartRoutingIdField(Composite parent) {
		getBwFieldFactory().createLabel(parent, Messages.FIELD_LABEL_SMART_ROUTING_ID, false);

	    Text textBox = getBwFieldFactory().createTextBox(parent);
	    smartRoutingIdField = getBwFieldFactory().createAttributeBindingField(parent, textBox, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	}

	/**
	 * Binds the text box to the model (BcPackage.Literals.RECEIVE_RESPONSE__SMART_ROUTING_ID).
	 */
	private void bindSmartRoutingId() {
		getBindingManager().bind(smartRoutingIdField, getInput(), BcPackage.Literals.RECEIVE_RESPONSE__SMART_ROUTING_ID);
	}
}
