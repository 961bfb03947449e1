package com.tibco.bw.palette.bc.design.receiverequestnotification;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bc.design.BcAbstractTransactionalSection;
import com.tibco.bw.palette.bc.design.Messages;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveRequestNotification;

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
 * Property section for a receive-request-notification activity. Smart routing is shown as two
 * nested stacks: the shared-ID checkbox and its stack sit inside the smart routing group. The
 * smart routing ID panel is therefore hidden whenever Use Smart Routing is off, whatever Shared
 * Smart ID holds.
 */
public class ReceiveRequestNotificationGeneralSection extends BcAbstractTransactionalSection {

    private AttributeBindingField operationNameField;
    private CustomComboViewer operationNameCombo;
    private AttributeBindingField parseXmlPayloadField;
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

    @Override
    protected void onBind() {
        bindOperationName();
        bindParseXmlPayload();
		bindUseSmartRouting();
		bindSmartRoutingSection();
    }

    @Override
    protected void onCreate(Composite parent) {
        createOperationNameField(parent);
        createParseXmlPayloadField(parent);
		// Visibility updates use smartRoutingLayout, smartRoutingStack and smartRoutingGroup. The
		// section below must therefore exist before onBind or any checkbox click reaches
		// updateSmartRoutingVisibility.
		createUseSmartRoutingField(parent);
		createSmartRoutingSection(parent);
    }

    protected Class<?> getModelClass() {
        return ReceiveRequestNotification.class;
    }

    @Override
    public void onDispose() {
        // The input may be missing and the adapter may never have been created, for example when
        // the section is disposed without being bound.
        if (parseXmlPayloadAdapter != null && getInput() != null) {
            getInput().eAdapters().remove(parseXmlPayloadAdapter);
        }
    }

    @Override
    protected EAttribute getServerDetailsAttribute() {
        return BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS;
    }

    @Override
    protected boolean isOperationWildcard() {
        // Parsing the XML payload turns off operation wildcarding; when the flag is false, any
        // operation is accepted.
        return !((ReceiveRequestNotification) getInput()).isParseXmlPayload();
    }

    @Override
    protected void insertOperationName(int index, String operationName) {
        operationNameCombo.insert(operationName, index);
    }

    @Override
    protected void removeOperationName(String operationName) {
        operationNameCombo.remove(operationName);
    }

    private void createOperationNameField(Composite parent) {
        // label
        getBwFieldFactory().createLabel(parent,
                Messages.FIELD_LABEL_OPERATION_NAME,
                false);

        // combo
        this.operationNameCombo = getBwFieldFactory().createComboViewer(parent);

        // field
        operationNameField = getBwFieldFactory().createAttributeBindingField(
                parent, operationNameCombo.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE,
                true);
    }

    private void bindOperationName() {
        refreshSharedResource();

        getBindingManager().bind(operationNameField,
                getInput(),
                BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME);
    }

    private void createParseXmlPayloadField(Composite parent) {
        // label
        getBwFieldFactory().createLabel(parent,
                Messages.FIELD_LABEL_PARSE_XML_PAYLOAD,
                false);

        // check box
        final Button checkBox = getBwFieldFactory().createCheckBox(parent);

        // field
        parseXmlPayloadField = getBwFieldFactory().createAttributeBindingField(
                parent, checkBox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,
                true);
    }

    private void bindParseXmlPayload() {
        getBindingManager().bind(parseXmlPayloadField,
                getInput(),
                BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD);

        // Drops the previous adapter, from the input it was added to, before adding a new one, so
        // binding again never leaves two listeners that each refresh the shared resource.
        if (parseXmlPayloadAdapter != null && parseXmlPayloadAdapter.getTarget() != null) {
            parseXmlPayloadAdapter.getTarget().eAdapters().remove(parseXmlPayloadAdapter);
        }

        parseXmlPayloadAdapter = new AdapterImpl() {
            @Override
            public void notifyChanged(Notification notification) {
                // Filters on the feature so changes to other attributes of the input do not
                // trigger a refresh.
                if (BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD
                        .equals(notification.getFeature())) {
                    onParseXmlPayloadChanged(notification);
                }
            }
        };
        getInput().eAdapters().add(parseXmlPayloadAdapter);
    }

    private void onParseXmlPayloadChanged(Notification notification) {
        refreshSharedResource();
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
	 * Binds the checkbox to the model (BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING).
	 */
	private void bindUseSmartRouting() {
		getBindingManager().bind(useSmartRoutingButton, getInput(), BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING);
		// Runs after the bind so the stack matches the value the binding put into the checkbox.
		// Reading the button's current selection rather than the event is what lets this call pass
		// null.
		updateSmartRoutingVisibility(null);
	}

	private void updateSmartRoutingVisibility(SelectionEvent e) {
		if (useSmartRoutingButton.getSelection()) {
		    // StackLayout shows only topControl; null leaves the stack empty, so the whole group
		    // disappears.
		    smartRoutingLayout.topControl = smartRoutingGroup;		    
		} else  {
			smartRoutingLayout.topControl = null;
		} 
	    // Changing topControl has no visible effect until the stack is laid out again.
	    smartRoutingStack.layout();
	}

	/**
	 * Creates the stack that shows the smart routing group when "Use Smart Routing" is true.
	 * This group will contain "Shared Smart ID" and "Smart Routing ID".
	 */
	private void createSmartRoutingSection(Composite parent) {
        smartRoutingStack = getBwFieldFactory().createComposite(parent, 1);
        smartRoutingLayout = new StackLayout();
        // Spans two grid cells so the stack sits under the label and control pairs rather than in
        // one cell.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;

		// The group is created as a child of the stack before the StackLayout is set. Its first
		// visibility comes from bindUseSmartRouting.
		createSmartRoutingGroup(smartRoutingStack);
		smartRoutingStack.setLayoutData(data);
		smartRoutingStack.setLayout(smartRoutingLayout);
	}

	private void bindSmartRoutingSection() {
		bindSmartRoutingOptions();
	}

	/**
	 * Creates the group that will appear when "Use Smart Routing" is true.
	 * This group will contain "Shared Smart ID" and "Smart Routing ID".
	 */
	private void createSmartRoutingGroup(Composite parent) {
	    smartRoutingGroup = getBwFieldFactory().createComposite(parent, 2);

		createSharedSmartIdField(smartRoutingGroup);
        createSharedSmartIdPanel(smartRoutingGroup);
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
	 * Binds the checkbox to the model (BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID).
	 */
	private void bindSharedSmartId() {
		getBindingManager().bind(sharedSmartIdButton, getInput(), BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID);
		// Same ordering as bindUseSmartRouting: the binding sets the checkbox first, then the
		// nested stack follows it.
		updateSharedSmartIdVisibility(null);
	}

	/**
	 * Shows the smart routing ID panel only when the shared smart ID checkbox is unchecked.
	 */
	private void updateSharedSmartIdVisibility(SelectionEvent e) {
        // The inverse of the outer stack: checking Shared Smart ID hides the Smart Routing ID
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
	private void createSharedSmartIdPanel(Composite parent) {
        sharedSmartIdStack = getBwFieldFactory().createComposite(parent, 1);
        sharedSmartIdLayout = new StackLayout();
        // Same two-cell span as the outer stack, inside the two-column smart routing group.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;

        createSmartRoutingIdPanel(sharedSmartIdStack);
        sharedSmartIdStack.setLayoutData(data);
        sharedSmartIdStack.setLayout(sharedSmartIdLayout);
	}

	private void bindSmartRoutingIdSection(){
		bindSmartRouting();
	}

	/**
	 * Creates the group that will appear when "Use Shared ID" is false.
	 * This group will contain "Smart Routing ID".
	 */
	private void createSmartRoutingIdPanel(Composite parent) {
        smartRoutingIdPanel = getBwFieldFactory().createComposite(parent, 2);
        
		createSmartRoutingIdField(smartRoutingIdPanel);
	}

	private void bindSmartRouting(){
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
	 * Binds the text box to the model (BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID).
	 */
	private void bindSmartRoutingId() {
		getBindingManager().bind(smartRoutingIdField, getInput(), BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID);
	}
}
