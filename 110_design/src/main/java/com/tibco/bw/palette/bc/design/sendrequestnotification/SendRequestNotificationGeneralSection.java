/*
 * Builds and binds the General property section of the send request/notification activity: an
 * operation name combo, three check boxes and a response wait time spinner. onCreate lays out the
 * controls and puts two wait time panels, JMS and non-JMS, into one stack-layout container; onBind
 * then ties each control to its model attribute. The current shared connection is cached in
 * serverConnection by onServerDetailsChangded. That connection decides the transport, and so which
 * panel the stack shows, and whether the transaction id check box is visible. Toggling "don't wait
 * for response" or changing the connection picks the visible panel again, or hides both.
 */
package com.tibco.bw.palette.bc.design.sendrequestnotification;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bc.design.BcAbstractTransactionalSection;
import com.tibco.bw.palette.bc.design.Messages;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCConnection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * The insert/remove overrides below are the hooks through which the transactional base section
 * fills the operation name combo.
 */
public class SendRequestNotificationGeneralSection extends BcAbstractTransactionalSection {

	private AttributeBindingField operationNameField;

	private CustomComboViewer operationNameCombo;

	private Button parseXmlPayloadCheckBox;

	private Button generateTransactionIdCheckBox;

	private Button notWaitForResponseCheckBox;

	private Spinner nonJmsWaitTimeSpinner;

	private AttributeBindingField nonJmsWaitTimeField;

	private Spinner jmsWaitTimeSpinner;

	private AttributeBindingField jmsWaitTimeField;
	/**
	 * Null until onServerDetailsChangded supplies a connection; while null, getTransport returns
	 * null and the non-JMS panel is the one chosen.
	 */
	private BCConnection serverConnection;
	private Composite panelContainer;
	/**
	 * topControl picks the one visible child of panelContainer, and null shows none.
	 */
	private StackLayout stackLayout;
	private Composite nonJmsPanel;
	private Composite jmsPanel;

	@Override
	protected void onBind() {
		// The cast relies on the section's input being a SendRequestNotification, the type
		// getModelClass reports.
		SendRequestNotification sr = (SendRequestNotification) getInput();
		refreshSharedResource();
		getBindingManager().bind(operationNameField, getInput(),
				BcPackage.Literals.SEND_REQUEST_NOTIFICATION__OPERATION_NAME);
		getBindingManager().bind(
				parseXmlPayloadCheckBox,
				BcPackage.Literals.SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager()
				.bind(generateTransactionIdCheckBox,
						BcPackage.Literals.SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);
		// Runs after the check box is created and bound; with no cached connection it returns
		// without touching the box.
		updateTransactionIdVisibility(sr);
		getBindingManager().bind(
				notWaitForResponseCheckBox,
				BcPackage.Literals.SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		// The wait time is shown only when a response is awaited. Both transports' spinners are
		// bound to RESPONSE_WAIT_TIME, so the panel that a later change of transport or of "don't
		// wait" shows edits it too.
		if(!sr.isNotWaitForResponse()){
			// For example, a connection whose transport is "JMS" shows jmsPanel; if "don't wait"
			// is set, no topControl is chosen here and the stack shows neither panel.
			showPanelFor(getTransport(sr));
		}
		getBindingManager().bind(jmsWaitTimeField, getInput(),
				BcPackage.Literals.SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME);
		getBindingManager().bind(nonJmsWaitTimeField, getInput(),
				BcPackage.Literals.SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME);
	}
	/**
	 * Null-safe and a no-op on an already disposed composite.
	 */
	private void disposeComposite(Composite comp){
		if(comp != null && !comp.isDisposed()){
			comp.dispose();
		}
	}
	@Override
	protected void onCreate(Composite composite) {
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.SENDREQUEST_OPERATION_NAME, false);
		operationNameCombo = BWFieldFactory.getInstance().createComboViewer(
				composite);
		operationNameField = BWFieldFactory.getInstance()
				.createAttributeBindingField(composite,
						operationNameCombo.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(composite,
				Messages.SENDREQUEST_PARSEXMLPALYLOAD, false);
		parseXmlPayloadCheckBox = BWFieldFactory.getInstance().createCheckBox(
				composite);
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.SENDREQUEST_GENERATE_UNIQUE_TRANSACTION_ID, false);
		generateTransactionIdCheckBox = BWFieldFactory.getInstance()
				.createCheckBox(composite);

		BWFieldFactory.getInstance().createLabel(composite,
				Messages.SENDREQUEST_DONT_WAIT_FOR_RESPONSE, false);

		notWaitForResponseCheckBox = BWFieldFactory.getInstance()
				.createCheckBox(composite);

		// The container is added after the last check box so it sits below it in the grid; the
		// listener is added only once both panels exist, because updateVisiblePanel switches
		// between them.
		buildControls(composite);
		notWaitForResponseCheckBox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateVisiblePanel(e);
			}
		});
	}

	private void buildControls(Composite parent) {
		panelContainer = BWFieldFactory.getInstance().createComposite(parent, 1);
		stackLayout = new StackLayout();
		// Spanning two columns lets the panel area take the full row under the label/control
		// pairs.
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		// Both panels are created as children of panelContainer, so the container must exist
		// first; the stack layout set just after hides all but topControl on the next layout().
		nonJmsPanel = createNonJmsPanel();
		jmsPanel = createJmsPanel();
		panelContainer.setLayoutData(layoutData);
		panelContainer.setLayout(stackLayout);
	}

	private void updateVisiblePanel(SelectionEvent e) {
		// Same choice as showPanelFor, but clears topControl when the user opts not to wait,
		// hiding both wait time panels; the event is not read, so callers may pass null.
		if(!notWaitForResponseCheckBox.getSelection()){
			if("JMS".equals(getTransport((SendRequestNotification)getInput()))){
				stackLayout.topControl = jmsPanel;
			}else{
				stackLayout.topControl = nonJmsPanel;
			}
		}else{
			stackLayout.topControl = null;
		}
		// Without layout() the stack would not apply the new topControl.
		panelContainer.layout();
	}

	/**
	 * A null transport (no connection) falls to the non-JMS branch. The panel not shown is only
	 * hidden by the stack layout, as a later change of transport shows it again.
	 */
	private void showPanelFor(String transportId) {
		if("JMS".equals(transportId)){
			stackLayout.topControl = jmsPanel;
		}else{
			stackLayout.topControl = nonJmsPanel;
		}
		panelContainer.layout();
	}

	/**
	 * Both panels are built the same way, each with its own spinner and field, and onBind binds
	 * the two fields to the same wait time attribute.
	 */
	private Composite createNonJmsPanel() {
		Composite panel = BWFieldFactory.getInstance().createComposite(
				panelContainer, 2);
		BWFieldFactory.getInstance().createLabel(panel,
				Messages.SENDREQUEST_RESPONSE_WAIT_TIME, false);
		nonJmsWaitTimeSpinner = BWFieldFactory.getInstance()
				.createSpinner(panel, 1, SWT.BORDER);
		nonJmsWaitTimeField = BWFieldFactory.getInstance()
				.createAttributeBindingField(panel, 130,
						nonJmsWaitTimeSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		return panel;
	}

	private Composite createJmsPanel() {
		Composite panel = BWFieldFactory.getInstance().createComposite(
				panelContainer, 2);
		BWFieldFactory.getInstance().createLabel(panel,
				Messages.SENDREQUEST_RESPONSE_WAIT_TIME, false);
		jmsWaitTimeSpinner = BWFieldFactory.getInstance().createSpinner(panel,
				1, SWT.BORDER);
		jmsWaitTimeField = BWFieldFactory.getInstance()
				.createAttributeBindingField(panel, 130, jmsWaitTimeSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		return panel;
	}
	private BCConnection getServerConnection(SendRequestNotification input) {
		// Returns the cached connection; the input argument is not used.
		return serverConnection;
	}

	private String getTransport(SendRequestNotification input) {
		BCConnection serverConnection = getServerConnection(input);
		if(serverConnection == null)
		return null;
		// The transport id is compared with "JMS" by the panel switching code; any other value,
		// including null, selects the non-JMS panel.
		return serverConnection.getPpTransport();
	}
	private void updateTransactionIdVisibility(SendRequestNotification input) {
		BCConnection serverConnection = getServerConnection(input);
		if(serverConnection == null)
			return;
		// If the connection lacks transaction id support, the box is hidden and false is stored as
		// its widget data; if it has support, the box is made visible again.
		boolean isTransactionEN = serverConnection.isSupportsTid();
		generateTransactionIdCheckBox.setVisible(isTransactionEN);
		if (!isTransactionEN) {
			generateTransactionIdCheckBox.setData(isTransactionEN);
		}
	}
	protected Class<?> getModelClass() {
		return SendRequestNotification.class;
	}

	@Override
	protected EAttribute getServerDetailsAttribute() {
		return BcPackage.Literals.SEND_REQUEST_NOTIFICATION__SERVER_DETAILS;
	}

	@Override
	protected void insertOperationName(int index, String operationName) {
		// Inserts the name at the given position in the combo's list.
		operationNameCombo.insert(operationName, index);
	}

	@Override
	protected void removeOperationName(String operationName) {
		operationNameCombo.remove(operationName);
	}

	@Override
	protected void onServerDetailsChangded(BCConnection conn) {
		
		// The connection is stored before updateVisiblePanel, which reads it through getTransport;
		// null is passed because that method ignores its event.
		serverConnection = conn;
		
		updateVisiblePanel(null);
	}

}
