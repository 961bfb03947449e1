/*
 * Builds the editing and testing UI for a client connection shared resource. createChildControl
 * lays out a connection-type combo, the first set of connection fields, and the test controls in a
 * two-column container. initBindings binds the combo to the model's connection type, and every
 * value pushed through that binding calls rebuildFields, which disposes all four field sets and
 * then creates and binds the one matching the combo. A hyperlink shows or hides a block of
 * advanced fields. The test button reads the model, resolves substituted module properties, checks
 * the required values for the connection type, fills JCo client properties and pings a
 * destination. The four field builders reuse the same widget fields, so after every rebuild the
 * container must be laid out again and the form reflowed.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUtil;
import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Its widgets are rebuilt again and again while the section is open, so widget fields only ever
 * point at the latest instances, and every dispose method checks a label for null before disposing
 * the label, control and binding field that were created with it.
 */
public class SAPClientConnectionSection extends
		AbstractBWSharedResourceSection {
	/**
	 * Kept from createChildControl because createTestButton and createAdvancedFields run again
	 * later, from listeners and binding callbacks, and need the toolkit to create labels.
	 */
	private FormToolkit toolkit = null;
	/**
	 * Two-column grid that holds every label and control pair. Rows appear in creation order,
	 * which is why the test controls are disposed and recreated after each field rebuild: that
	 * keeps them below the newest fields.
	 */
	private Composite container = null;

	private Button testButton;
	private Label statusLabel;
	/**
	 * Shared dialog title and status text for every failure reported by the test button, whether
	 * the cause is a decryption error, a JCo exception or an Error.
	 */
	private final String connectionFailureTitle = "Connection Failure";
	private final String testFailedMessage = "Test Connection Failed!";
	/**
	 * Holds only the status label; it is recreated with the test button each time the layout
	 * changes.
	 */
	private DynamicComposite advancedComposite = null;
	private Hyperlink advancedLink = null;
	int style = 12;
	/**
	 * A single GridData instance, applied only to the max-attempts label in createAdvancedFields.
	 */
	GridData ldata = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);

	// SAPConnectionType
	private CustomComboViewer connTypeViewer;
	private Label connTypeLabel;

	// Client 
	private SRAttributeBindingField clientField;
	/**
	 * The client, user name and password widgets are created by all four field builders, so
	 * whichever builder ran last owns these references.
	 */
	private Text clientText;
	private Label clientLabel;
	// User Name
	private SRAttributeBindingField usernameField;
	private Text usernameText;
	private Label usernameLabel;
	// Password
	private SRAttributeBindingField passwordBinding;
	private PasswordField passwordField;
	private Label passwordLabel;
	
	// Application Server
	private SRAttributeBindingField appServerField;
	private Text appServerText;
	private Label appServerLabel;

	// System Number
	private SRAttributeBindingField systemNumberField;
	private Text systemNumberText;
	private Label systemNumberLabel;
	
	// snc_mode
	private SRAttributeBindingField sncModeField;
	private Text sncModeText;
	private Label sncModeLabel;
	//snc_partnername
	private SRAttributeBindingField partnerNameField;
	private Text partnerNameText;
	private Label partnerNameLabel;
	//snc_qop
	private SRAttributeBindingField sncQopField;
	private Text sncQopText;
	private Label sncQopLabel;
	//snc_lib
	private SRAttributeBindingField sncLibField;
	private Text sncLibText;
	private Label sncLibLabel;
	
	//system Name
	private SRAttributeBindingField systemNameField;
	private Text systemNameText;
	private Label systemNameLabel;
	// Msg Server
	private SRAttributeBindingField msgServerField;
	private Text msgServerText;
	private Label msgServerLabel;
	// logon group name
	private SRAttributeBindingField groupNameField;
	private Text groupNameText;
	private Label groupNameLabel;

	// Language
	private CustomComboViewer languageViewer;
	private Label languageLabel;
	
	// rfcTrace
	private SRAttributeBindingField rfcTraceField;
	/**
	 * Combo for the RFC trace value; the combo's control is also wrapped in rfcTraceField, so the
	 * attribute is bound both through the viewer and through the binding field.
	 */
	private CustomComboViewer rfcTraceViewer;
	private Label rfcTraceLabel;
	

	// use_sapgui
	private SRAttributeBindingField useSapGuiField;
	private CustomComboViewer useSapGuiViewer;
	private Label useSapGuiLabel;
	
	// Code page
	private SRAttributeBindingField codePageField;
	private Text codePageText;
	private Label codePageLabel;
	
	//Max attempts
	private SRAttributeBindingField maxAttemptsField;
	/**
	 * The spinners below get their ranges in createAdvancedFields and exist only while the
	 * advanced block is shown.
	 */
	private Spinner maxAttemptsSpinner;
	private Label maxAttemptsLabel;

	//Retry interval
	private SRAttributeBindingField retryIntervalField;
	private Spinner retryIntervalSpinner;
	private Label retryIntervalLabel;

	//Max connections
	private SRAttributeBindingField maxConnectionsField;
	private Spinner maxConnectionsSpinner;
	private Label maxConnectionsLabel;

	// Is Connectionless
	private Button connectionlessCheck;
	/**
	 * The connectionless option is a plain checkbox with no SRAttributeBindingField, so it is
	 * bound directly and disposed as a label and checkbox pair.
	 */
	private Label connectionlessLabel;
	
	// ScrolledForm 
	private ScrolledForm form = null;
	
	/**
	 * Fields rather than locals because the anonymous RecordingCommand in setLanguageCode reads
	 * them in doExecute after they are assigned. The test button declares its own local
	 * languageCode, which hides this field inside the listener.
	 */
	private EObject connectionObject = null;
	private String languageCode = ""; 

	//thread num
	private SRAttributeBindingField threadNumField;
	private Spinner threadNumSpinner;
	private Label threadNumLabel;

	/**
	 * The form is kept so that every layout change can call reflow, which makes the scrolled form
	 * recompute its size after rows are added or removed.
	 */
	public SAPClientConnectionSection(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * Order matters here. The combo binding is created first so the stored connection type reaches
	 * the combo, then the client fields built by createChildControl are bound, and then the field
	 * set is rebuilt to match whatever the combo ended up showing.
	 */
	protected void initBindings() {
		SAPConnection connection = (SAPConnection) getInput();
		
		// Runs whenever the binding writes a value through this strategy. A non-null type rebuilds
		// the field set before super.doSet completes the write, so the visible fields change as
		// soon as the type changes.
		UpdateValueStrategy updateStrategyMT = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String connTypeValue = (String) value;
					rebuildFields(connTypeValue);
				}
				return super.doSet(observableValue, value);
			}
		};
		
		getBindingManager().bindCustomViewer(connTypeViewer, connection,
				SapconnectionPackage.Literals.SAP_CONNECTION__CONN_TYPE,
				updateStrategyMT, null);
		
		// Binds the client-type fields that createChildControl created; if the stored type is
		// different, the rebuild below replaces them at once.
		bindClientFields();
		
		// check whether connTypeViewer is loaded the first time
		if (connTypeViewer.getSelection().toString()
				.equals("<empty selection>")) {
			// SWT Combo.select does not fire selection events, so nothing reaches the binding
			// strategy; the explicit rebuildFields call is the only thing that builds fields for
			// the first entry.
			connTypeViewer.getControl().select(0);
			rebuildFields(connTypeViewer.getSelection().toString());
		} else {
			// Applies the current selection again through the viewer, then rebuilds explicitly so
			// the fields match the stored type even if no value is written through the strategy.
			connTypeViewer.setSelection(connTypeViewer.getSelection(), true);
			rebuildFields(connTypeViewer.getSelection().toString());
		}

	}

	/**
	 * Builds the first UI. The combo lists the CLIENT_CONN_TYPE entries and starts on the first
	 * one, and the matching client field set is created to go with it. On this first call every
	 * dispose method finds null references and does nothing.
	 */
	@Override
	protected void createChildControl(FormToolkit toolKit, Composite parent) {
		toolkit = toolKit;
		container = BWFieldFactory.getInstance().createComposite(parent, 2);

		// Connection type label
		connTypeLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_CONNTYPE);

		// Combo viewer
		connTypeViewer = BWFieldFactory.getInstance().createComboViewer(
				container);
		connTypeViewer.setContentProvider(new ArrayContentProvider());
		connTypeViewer.setInput(SAPConnectionDesignConstants.CLIENT_CONN_TYPE);
		
		
		// Gives the combo a default entry before binding; initBindings may then replace it with
		// the model's stored type.
		connTypeViewer.getControl().select(0);

		disposeClientFields();
		createClientFields();
		// Test controls are created after the fields so they sit in the bottom rows of the grid.
		disposeTestControls();
		createTestButton();
		container.layout();
		// container.layout positions the new children, and reflow(true) lets the scrolled form
		// grow or shrink to fit them.
		form.reflow(true);
	}

	/**
	 * Method that creates the UI for the Client connection fields
	 */
	private void createClientFields() {
		// Application Server field 
		appServerLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_APPSERVER, true);
		// Each field is a triple: a label, an input control, and an SRAttributeBindingField that
		// wraps the control. The wrapper, not the raw control, is what the bind methods attach to
		// a model attribute.
		appServerText = BWFieldFactory.getInstance().createTextBox(container);
		appServerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, appServerText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// System Number field
		systemNumberLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SYSTEMNUMBER, true);
		systemNumberText = BWFieldFactory.getInstance().createTextBox(container);
		systemNumberField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, systemNumberText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Client field
		clientLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, clientText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// User Name field
		usernameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_USERNAME, true);
		usernameText = BWFieldFactory.getInstance().createTextBox(container);
		usernameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, usernameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Password field
		passwordLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_PASSWORD, true);
		// The password uses PasswordField with PASSWORD_PRIMITIVE, so the stored value may carry
		// an encryption prefix, which decryptPassword removes before testing.
		passwordField = BWFieldFactory.getInstance().createPasswordField(
				container);
		passwordBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * Field set for logon-group connections: system name, message server and logon group, followed
	 * by client, user name and password with the LB_ label texts. It reassigns the same credential
	 * references as the other builders, so rebuildFields disposes the old set before calling it.
	 */
	private void createLogonGroupFields() {
		systemNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SYSTEMNAME, true);
		systemNameText = BWFieldFactory.getInstance().createTextBox(container);
		systemNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, systemNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		msgServerLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_MSGSERVER, true);
		msgServerText = BWFieldFactory.getInstance().createTextBox(container);
		msgServerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, msgServerText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		groupNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_GROUPNAME, true);
		groupNameText = BWFieldFactory.getInstance().createTextBox(container);
		groupNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, groupNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Client field
		clientLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_LB_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, clientText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// User Name field
		usernameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_LB_USERNAME, true);
		usernameText = BWFieldFactory.getInstance().createTextBox(container);
		usernameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, usernameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Password field
		passwordLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_LB_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(
				container);
		passwordBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * Field set for an application server with SNC: host and system number, then SNC mode, partner
	 * name, QOP and library, then credentials. Every label here uses an SNC_ message key, and the
	 * row order matches the order the test button checks values in.
	 */
	private void createSncFields(){
		// Application Server field 
		appServerLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_APPSERVER, true);
		appServerText = BWFieldFactory.getInstance().createTextBox(container);
		appServerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, appServerText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// System Number field
		systemNumberLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_SYSTEMNUMBER, true);
		systemNumberText = BWFieldFactory.getInstance().createTextBox(container);
		systemNumberField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, systemNumberText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncModeLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_MODE, true);
		sncModeText = BWFieldFactory.getInstance().createTextBox(container);
		sncModeField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncModeText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		partnerNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_PARTNERNAME, true);
		partnerNameText = BWFieldFactory.getInstance().createTextBox(container);
		partnerNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, partnerNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncQopLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_QOP, true);
		sncQopText = BWFieldFactory.getInstance().createTextBox(container);
		sncQopField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncQopText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncLibLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_LIB, true);
		sncLibText = BWFieldFactory.getInstance().createTextBox(container);
		sncLibField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncLibText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Client field
		clientLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, clientText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// User Name field
		usernameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_USERNAME, true);
		usernameText = BWFieldFactory.getInstance().createTextBox(container);
		usernameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, usernameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Password field
		passwordLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(
				container);
		passwordBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}
	/**
	 * Field set for logon groups with SNC: message server, logon group and system name, reusing
	 * the plain labels for those three, then the four SNC inputs and credentials. Its fields are
	 * bound by bindSncGroupFields.
	 */
	private void createGroupSncFields(){
		msgServerLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_MSGSERVER, true);
		msgServerText = BWFieldFactory.getInstance().createTextBox(container);
		msgServerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, msgServerText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		groupNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_GROUPNAME, true);
		groupNameText = BWFieldFactory.getInstance().createTextBox(container);
		groupNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, groupNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		systemNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SYSTEMNAME, true);
		systemNameText = BWFieldFactory.getInstance().createTextBox(container);
		systemNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, systemNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		sncModeLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_MODE, true);
		sncModeText = BWFieldFactory.getInstance().createTextBox(container);
		sncModeField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncModeText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		partnerNameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_PARTNERNAME, true);
		partnerNameText = BWFieldFactory.getInstance().createTextBox(container);
		partnerNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, partnerNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		sncQopLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_QOP, true);
		sncQopText = BWFieldFactory.getInstance().createTextBox(container);
		sncQopField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncQopText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		sncLibLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_LIB, true);
		sncLibText = BWFieldFactory.getInstance().createTextBox(container);
		sncLibField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, sncLibText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Client field
		clientLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, clientText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// User Name field
		usernameLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_USERNAME, true);
		usernameText = BWFieldFactory.getInstance().createTextBox(container);
		usernameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, usernameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Password field
		passwordLabel = BWFieldFactory.getInstance().createLabel(container,
				Messages.SAPCONNECTION_SNC_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(
				container);
		passwordBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * Method that creates the UI for Test Connection button
	 */
	private void createTestButton() {

		// Creates the test button, then the status composite and label, then the advanced-options
		// link, in that grid order. The button's listener reads the model only when clicked, so it
		// always sees the latest values.
		testButton = BWFieldFactory.getInstance().createButton(container,
				"Test Connection", null, null);
		testButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		testButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Becomes true only after a successful ping, and the finally block colors the
				// status from it. Early returns for missing values happen before that try block,
				// so they call markFailure themselves.
				boolean testResult = false;
				// Filled with JCo client keys in the jco.client namespace and handed to
				// SAPTestConnection to build a destination.
				Properties properties = new Properties();
				
				
				// Values come from the model, not the widgets, so only what the bindings have
				// already written into the model gets tested.
				SAPConnection sapConnectionModel = (SAPConnection) getInput();
				
				String connTypeValue = sapConnectionModel.getConnType();
				String appServerValue = sapConnectionModel.getAppServer();
				String systemNumberValue = sapConnectionModel.getSystemNumber();
				String clientValue = sapConnectionModel.getClient();
				String userNameValue = sapConnectionModel.getUserName();
				String passwordValue = sapConnectionModel.getPassword();
				String systemNameValue = sapConnectionModel.getSystemName();
				String msgServerValue = sapConnectionModel.getMsgServer();
				String groupNameValue = sapConnectionModel.getGroupName();
				String sncModeValue = sapConnectionModel.getSnc_mode();
				String sncPartnerName = sapConnectionModel.getSnc_partnername();
				String sncQopValue = sapConnectionModel.getSnc_qop();
				String sncLibValue = sapConnectionModel.getSnc_lib();
				// Language is stored as a name and turned into a code here; no substitution
				// binding below replaces it, so it always comes from the model.
				String languageCode = SAPConnectionUtil.getLanguageCode(sapConnectionModel.getLanguage());
				String codePageValue = sapConnectionModel.getCodePage();

				//Search the substitution bindings
				Iterator substitutionIt = sapConnectionModel.getSubstitutionBindings().iterator();
				while (substitutionIt.hasNext()){
					SubstitutionBinding substitutionBinding = (SubstitutionBinding) substitutionIt.next();
					String propName = substitutionBinding.getPropName();
					String template = substitutionBinding.getTemplate();
					if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())){
						appServerValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())){
						systemNumberValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())){
						clientValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())){
						userNameValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())){
						passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())){
						systemNameValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())){
						msgServerValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())){
						groupNameValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())){
						sncModeValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())){
						sncPartnerName = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())){
						sncQopValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())){
						sncLibValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE.getName())){
						codePageValue = ModelHelper.INSTANCE.getModulePropertyValue(sapConnectionModel, propName);
					}
				}

				//according to the different conn type value to get the right fields
				if (connTypeValue == null || connTypeValue.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0])){
					//Application Server
					if (isMissing(appServerValue)) {
						statusLabel.setText("Application Server is missing");
						markFailure();
						return;
					}
					// In JCo, ashost names the application server host and sysnr the system
					// number, together addressing one specific server.
					properties.setProperty("jco.client.ashost", appServerValue);
					//System Number
					if (isMissing(systemNumberValue)) {
						statusLabel.setText("System Number is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.sysnr", systemNumberValue);
					//Client
					if (isMissing(clientValue)) {
						statusLabel.setText("Client is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.client", clientValue);
					//Username
					if (isMissing(userNameValue)) {
						statusLabel.setText("Username is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.user", userNameValue);
					//password
					if (isMissing(passwordValue)) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					// Only values carrying the encryption prefix are decrypted; plain passwords
					// pass through unchanged. If decryption throws, the error is shown in a dialog
					// and the test stops.
					try {
						passwordValue = decryptPassword(passwordValue);
					} catch (AXSecurityException e1) {
						statusLabel.setText(testFailedMessage);
						markFailure();
						MessageDialog.openError(Display.getCurrent()
									.getActiveShell(), connectionFailureTitle,
									e1.getMessage());
						testResult = false;
						e1.printStackTrace();
						return;
					}
					// Checked again after decryption because the decrypted text can be empty even
					// when the stored text was not. This test uses isEmpty, so unlike isMissing it
					// does not trim whitespace.
					if (passwordValue.isEmpty()) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.passwd", passwordValue);
				}else if (connTypeValue.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1])){
					if (isMissing(systemNameValue)) {
						statusLabel.setText("System Name is missing");
						markFailure();
						return;
					}
					// r3name carries the system name that JCo uses, with mshost and group, to
					// reach the message server and choose a server from the logon group.
					properties.setProperty("jco.client.r3name", systemNameValue);
					//Msg Server
					if (isMissing(msgServerValue)) {
						statusLabel.setText("Msg Server is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.mshost", msgServerValue);
					//logon group
					if (isMissing(groupNameValue)) {
						statusLabel.setText("Logon Group Name is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.group", groupNameValue);
					//Client
					if (isMissing(clientValue)) {
						statusLabel.setText("Client is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.client", clientValue);
					//Username
					if (isMissing(userNameValue)) {
						statusLabel.setText("Username is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.user", userNameValue);
					//password
					if (isMissing(passwordValue)) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					// Same decryption handling as in the first branch: an encryption failure shows
					// a dialog and ends the test.
					try {
						passwordValue = decryptPassword(passwordValue);
					} catch (AXSecurityException e1) {
						statusLabel.setText(testFailedMessage);
						markFailure();
						MessageDialog.openError(Display.getCurrent()
									.getActiveShell(), connectionFailureTitle,
									e1.getMessage());
						testResult = false;
						e1.printStackTrace();
						return;
					}
					if (passwordValue.isEmpty()) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.passwd", passwordValue);
				}else if (connTypeValue.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2])){
					//Application Server
					if (isMissing(appServerValue)) {
						statusLabel.setText("Application Server is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.ashost", appServerValue);
					//System Number
					if (isMissing(systemNumberValue)) {
						statusLabel.setText("System Number is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.sysnr", systemNumberValue);

					//Snc Mode
					if (isMissing(sncModeValue)) {
						statusLabel.setText("SNC Mode is missing");
						markFailure();
						return;
					}
					// All four SNC values are required here; none of them has a default that would
					// let the test run without it.
					properties.setProperty("jco.client.snc_mode", sncModeValue);
					//Snc Partnername
					if (isMissing(sncPartnerName)) {
						statusLabel.setText("SNC Partnername is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_partnername", sncPartnerName);
					//Snc QOP
					if (isMissing(sncQopValue)) {
						statusLabel.setText("SNC QOP is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_qop", sncQopValue);
					//Snc Lib
					if (isMissing(sncLibValue)) {
						statusLabel.setText("SNC Lib is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_lib", sncLibValue);
					
					//Client
					if (isMissing(clientValue)) {
						statusLabel.setText("Client is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.client", clientValue);
					//Username
					if (isMissing(userNameValue)) {
						statusLabel.setText("Username is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.user", userNameValue);
					//password
					if (isMissing(passwordValue)) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					try {
						passwordValue = decryptPassword(passwordValue);
					} catch (AXSecurityException e1) {
						statusLabel.setText(testFailedMessage);
						markFailure();
						MessageDialog.openError(Display.getCurrent()
									.getActiveShell(), connectionFailureTitle,
									e1.getMessage());
						testResult = false;
						e1.printStackTrace();
						return;
					}
					if (passwordValue.isEmpty()) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.passwd", passwordValue);
				}else if (connTypeValue.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3])){
					//Msg Server
					if (isMissing(msgServerValue)) {
						statusLabel.setText("Msg Server is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.mshost", msgServerValue);
					//logon group
					if (isMissing(groupNameValue)) {
						statusLabel.setText("Logon Group Name is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.group", groupNameValue);
					
					//System Name
					if (isMissing(systemNameValue)) {
						statusLabel.setText("System Name is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.r3name", systemNameValue);
					//Snc Mode
					if (isMissing(sncModeValue)) {
						statusLabel.setText("SNC Mode is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_mode", sncModeValue);
					//Snc Partnername
					if (isMissing(sncPartnerName)) {
						statusLabel.setText("SNC Partnername is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_partnername", sncPartnerName);
					//Snc QOP
					if (isMissing(sncQopValue)) {
						statusLabel.setText("SNC QOP is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_qop", sncQopValue);
					//Snc Lib
					if (isMissing(sncLibValue)) {
						statusLabel.setText("SNC Lib is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.snc_lib", sncLibValue);
					//Client
					if (isMissing(clientValue)) {
						statusLabel.setText("Client is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.client", clientValue);
					//Username
					if (isMissing(userNameValue)) {
						statusLabel.setText("Username is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.user", userNameValue);
					//password
					if (isMissing(passwordValue)) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					try {
						passwordValue = decryptPassword(passwordValue);
					} catch (AXSecurityException e1) {
						statusLabel.setText(testFailedMessage);
						markFailure();
						MessageDialog.openError(Display.getCurrent()
									.getActiveShell(), connectionFailureTitle,
									e1.getMessage());
						testResult = false;
						e1.printStackTrace();
						return;
					}
					if (passwordValue.isEmpty()) {
						statusLabel.setText("Password is missing");
						markFailure();
						return;
					}
					properties.setProperty("jco.client.passwd", passwordValue);
				}

				
				// Language
				if (isMissing(languageCode)) {
					statusLabel.setText("Language is missing");
					markFailure();
					return;
				}
				properties.setProperty("jco.client.lang", languageCode);
				// Code Page
				if (!isMissing(codePageValue)) {
					properties.setProperty("jco.client.codepage", codePageValue);
				}	
							
				// If SAPTestConnection returns a null destination, nothing inside the if runs and
				// testResult stays false. The finally block then colors the label red while it
				// still shows its previous text.
				try {
					JCoDestination destination =
										new SAPTestConnection(properties)
												.getConnection();
								
					if (destination != null) {
						// JCoContext.begin and end bracket a stateful session, so the ping and the
						// attribute reads use the same connection. end sits in a finally block, so
						// it runs even if ping or an attribute call throws.
						JCoContext.begin(destination);
						try {
							// A failed ping throws JCoException, which the catch below reports in
							// the status label and an error dialog.
							destination.ping();
							// The success text uses the partner host, the system ID and the
							// partner release read from the destination's attributes after the
							// ping.
							String destinationInfo = "Hostname - " + destination.getAttributes().getPartnerHost() + ", "
									 + "System Name - " + destination.getAttributes().getSystemID() + ", "
									 + "R - 3 Release - " + destination.getAttributes().getPartnerRelease() + ".";
							statusLabel.setText("Connection Success! " + destinationInfo);
							testResult = true;
						} finally {
							JCoContext.end(destination);
						}
					}

				} catch (JCoException exc) {
					statusLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent()
							.getActiveShell(), connectionFailureTitle,
							exc.getMessage());
					testResult = false;
					exc.printStackTrace();
				} catch (NullPointerException exc) {
					statusLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle,
							"Code Page value is incorrect. Please check it again!");
					testResult = false;
					exc.printStackTrace();
				} catch (Error exc) {
					statusLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent()
							.getActiveShell(), connectionFailureTitle,
							exc.getMessage());
					testResult = false;
					exc.printStackTrace();
				} finally {
					if (testResult) {
						markSuccess();
					} else {
						markFailure();
					}
				}
			}

		});
	
		// Placed in the container grid after the button so the status text sits in the cell next
		// to it; the zero margins keep the label aligned with the rest of the grid.
		advancedComposite = new DynamicComposite(container, 524288);
		advancedComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout statusLabelLayout = new GridLayout();
		statusLabelLayout.makeColumnsEqualWidth = false;
		statusLabelLayout.marginHeight = 0;
		statusLabelLayout.marginWidth = 0;
		advancedComposite.setLayout(statusLabelLayout);
		
		// Placeholder text until the first test; the label is recreated with this text each time
		// createTestButton runs, so earlier results vanish after any rebuild.
		statusLabel = toolkit.createLabel(advancedComposite, "Click test connection");
		GridData statusLabelData = new GridData(GridData.FILL_BOTH);
		statusLabel.setLayoutData(statusLabelData);

		advancedLink = toolkit.createHyperlink(container,
				"Show/Hide Advanced Options", 1);
		advancedLink.addHyperlinkListener(new IHyperlinkListener() {

			public void linkExited(HyperlinkEvent e) {
			}

			public void linkEntered(HyperlinkEvent e) {
			}

			// Only activation matters; the enter and exit callbacks are left empty.
			public void linkActivated(HyperlinkEvent e) {
				toggleAdvancedOptions();
			}
		});

	}

	/**
	 * Display.getCurrent is non-null only on the UI thread; these helpers are called from SWT
	 * listeners, which run there.
	 */
	private void markSuccess() {
		this.statusLabel.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_GREEN));
	}

	private void markFailure() {
		this.statusLabel.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_RED));
	}

	/**
	 * Method that creates the UI for Advanced options
	 */
	private void createAdvancedFields() {		
		// Language Field
		languageLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_LANGUAGE);
		// Combo viewer
		languageViewer = BWFieldFactory.getInstance().createComboViewer(
				container);
		languageViewer.setContentProvider(new ArrayContentProvider());
		languageViewer.setInput(SAPConnectionUtil.getLanguages());
		// Selects a fixed index in the language list before binding; bindAdvancedFields may then
		// replace it with the model's stored language.
		languageViewer.getControl().select(10);
		
		//  Code Page
		codePageLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_CODEPAGE);
		codePageText = BWFieldFactory.getInstance().createTextBox(container);
		codePageField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, codePageText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Max Attempts
		maxAttemptsLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_MAXATTEMPTS);
		maxAttemptsLabel.setLayoutData(ldata);
		maxAttemptsSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);
		// Allows -1 as the lowest value, matching the stated default in the tooltip; the range is
		// [-1, Integer.MAX_VALUE].
		maxAttemptsSpinner.setMinimum(-1);
		maxAttemptsSpinner.setMaximum(Integer.MAX_VALUE);
		maxAttemptsSpinner.setToolTipText("Default : -1 " + "[-1,Integer.MAX_VALUE]");	
		maxAttemptsField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, maxAttemptsSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Retry Interval
		retryIntervalLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_RETRYINTERVAL);
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);
		retryIntervalField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, retryIntervalSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Here the binding field is created before the range is set, while max attempts sets its
		// range first; in both cases the range is in place before bindAdvancedFields runs.
		retryIntervalSpinner.setMinimum(0);
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setToolTipText("Default : 30000 " + "[0,Integer.MAX_VALUE]");

		// Max Connections
		maxConnectionsLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_MAXCONNECTIONS);
		maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);
		maxConnectionsField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, maxConnectionsSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Maximum is set before minimum, giving the [1,99] range stated in the tooltip.
		maxConnectionsSpinner.setMaximum(99);
		maxConnectionsSpinner.setMinimum(1);
		maxConnectionsSpinner.setToolTipText("Default : 1 " + "[1,99]");

		// Is Connectionless
		connectionlessLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_ISCONNECTIONLESS);
		// Check box to choose a boolean value
		connectionlessCheck = BWFieldFactory.getInstance().createCheckBox(
				container);
		
		//	Rfc Trace
		rfcTraceLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_RFCTRACE);
		// Combo viewer
		rfcTraceViewer = BWFieldFactory.getInstance().createComboViewer(container);
		rfcTraceViewer.setContentProvider(new ArrayContentProvider()); 
		rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);	
		// Wraps the combo's control so that RFC trace can also be bound through an
		// SRAttributeBindingField in bindAdvancedFields, next to the viewer binding.
		rfcTraceField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, rfcTraceViewer.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		//	Use SapGui
		useSapGuiLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_USESAPGUI);
		// Combo viewer
		useSapGuiViewer = BWFieldFactory.getInstance().createComboViewer(container);
		useSapGuiViewer.setContentProvider(new ArrayContentProvider()); 
		useSapGuiViewer.setInput(SAPConnectionDesignConstants.USE_SAP_GUI);
		useSapGuiField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, useSapGuiViewer.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		//	Thread Num
		threadNumLabel = toolkit.createLabel(container,
				Messages.SAPCONNECTION_THREAD_NUM);
		threadNumSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);
		threadNumField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, threadNumSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Thread count uses the same [1,99] range and default of 1 as max connections.
		threadNumSpinner.setMaximum(99);
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setToolTipText("Default : 1 " + "[1,99]");

	}

	/**
	 * Disposes the Client connection fields
	 */
	private void disposeClientFields() {
		// Application Server
		if (appServerLabel != null) {
			// Only the label is null-checked because a label, its control and its binding field
			// are always created together. References are not cleared after disposal, so later
			// calls reach dispose again on the same objects; a second dispose on an SWT widget
			// returns without doing anything.
			appServerLabel.dispose();
			appServerText.dispose();
			appServerField.dispose();
		}
		// System Number
		if (systemNumberLabel != null) {
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberField.dispose();
		}
		// Client
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientField.dispose();
		}
		// UserName
		if (usernameLabel != null) {
			usernameLabel.dispose();
			usernameText.dispose();
			usernameField.dispose();
		}
		// Password
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
		
	}
	/**
	 * Disposes what createLogonGroupFields creates. rebuildFields calls all four dispose methods
	 * because it does not track which set is live, and the shared credential widgets appear in
	 * every one of them.
	 */
	private void disposeGroupFields() {
		// System Name
		if (systemNameLabel != null) {
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameField.dispose();
		}
		// Msg Server
		if (msgServerLabel != null) {
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerField.dispose();
		}
		// Logon Group Name
		if (groupNameLabel != null) {
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameField.dispose();
		}
		// Client
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientField.dispose();
		}
		// UserName
		if (usernameLabel != null) {
			usernameLabel.dispose();
			usernameText.dispose();
			usernameField.dispose();
		}
		// Password
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
		
	}

	/**
	 * Disposes what createSncFields creates: host, system number, the four SNC fields and the
	 * credentials.
	 */
	private void disposeSncClientFields() {
		// Application Server
		if (appServerLabel != null) {
			appServerLabel.dispose();
			appServerText.dispose();
			appServerField.dispose();
		}
		// System Number
		if (systemNumberLabel != null) {
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberField.dispose();
		}
		// Snc Mode 
		if (sncModeLabel != null) {
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeField.dispose();
		}
		// Snc Partnername
		if (partnerNameLabel != null) {
			partnerNameLabel.dispose();
			partnerNameText.dispose();
			partnerNameField.dispose();
		}
		// Snc QOP 
		if (sncQopLabel != null) {
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopField.dispose();
		}
		// Snc Lib
		if (sncLibLabel != null) {
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibField.dispose();
		}
		// Client
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientField.dispose();
		}
		// UserName
		if (usernameLabel != null) {
			usernameLabel.dispose();
			usernameText.dispose();
			usernameField.dispose();
		}
		// Password
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
		
	}

	/**
	 * Disposes what createGroupSncFields creates; it covers the same widgets as disposeGroupFields
	 * plus the four SNC fields.
	 */
	private void disposeSncGroupFields() {
		// Msg Server
		if (msgServerLabel != null) {
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerField.dispose();
		}
		// Logon Group Name
		if (groupNameLabel != null) {
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameField.dispose();
		}
		// System Name
		if (systemNameLabel != null) {
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameField.dispose();
		}
		// Snc Mode 
		if (sncModeLabel != null) {
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeField.dispose();
		}
		// Snc Partnername
		if (partnerNameLabel != null) {
			partnerNameLabel.dispose();
			partnerNameText.dispose();
			partnerNameField.dispose();
		}
		// Snc QOP 
		if (sncQopLabel != null) {
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopField.dispose();
		}
		// Snc Lib
		if (sncLibLabel != null) {
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibField.dispose();
		}
		// Client
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientField.dispose();
		}
		// UserName
		if (usernameLabel != null) {
			usernameLabel.dispose();
			usernameText.dispose();
			usernameField.dispose();
		}
		// Password
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
		
	}

	/**
	 * Disposes the testButton, status label and the advanced link
	 */
	private void disposeTestControls() {
		// statusLabel is a child of advancedComposite, so disposing the composite would also
		// dispose it; disposing the label first does no harm.
		if (testButton != null) {
			testButton.dispose();
		}
		if (statusLabel != null) {
			statusLabel.dispose();
		}
		if (advancedComposite != null) {
			advancedComposite.dispose();
		}
		if (advancedLink != null) {
			advancedLink.dispose();
		}
	}

	/**
	 * Disposes the Advanced optional fields
	 */
	private void disposeAdvancedFields() {
		// Language
		if (languageLabel != null) {
			languageLabel.dispose();
			// Language has no binding field, so only its label and combo control are disposed.
			languageViewer.getControl().dispose();
		}
		// Code Page
		if (codePageLabel != null) {
			codePageLabel.dispose();
			codePageText.dispose();
			codePageField.dispose();
		}
		// Max Attempts
		if (maxAttemptsLabel != null) {
			maxAttemptsLabel.dispose();
			maxAttemptsSpinner.dispose();
			maxAttemptsField.dispose();
		}
		// Retry Interval
		if (retryIntervalLabel != null) {
			retryIntervalLabel.dispose();
			retryIntervalSpinner.dispose();
			retryIntervalField.dispose();
		}
		// Max Connections
		if (maxConnectionsLabel != null) {
			maxConnectionsLabel.dispose();
			maxConnectionsSpinner.dispose();
			maxConnectionsField.dispose();
		}
		// Connection Less
		if (connectionlessLabel != null) {
			connectionlessLabel.dispose();
			connectionlessCheck.dispose();
		}
		// Rfc Trace
		if (rfcTraceLabel != null) {
			rfcTraceLabel.dispose();
			rfcTraceViewer.getControl().dispose();
			rfcTraceField.dispose();
		}
		
		// Use SapGui
		if (useSapGuiLabel != null) {
			useSapGuiLabel.dispose();
			useSapGuiViewer.getControl().dispose();
			useSapGuiField.dispose();
		}
		
		// Thread Num
		if (threadNumLabel != null) {
			threadNumLabel.dispose();
			threadNumSpinner.dispose();
			threadNumField.dispose();
		}

	}

	/**
	 * Method that binds the fields of BW General Connection Properties for
	 * Client
	 */
	private void bindClientFields() {
		// Binds whichever widgets the fields point to now, so it must run right after
		// createClientFields; binding before the widgets are recreated would attach to disposed
		// controls.
		getBindingManager().bind(clientField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(usernameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(appServerField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
		getBindingManager().bind(systemNumberField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
	}
	/**
	 * Binds the group set built by createLogonGroupFields: credentials plus message server, system
	 * name and logon group.
	 */
	private void bindGroupFields() {
		getBindingManager().bind(clientField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(usernameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(msgServerField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
		getBindingManager().bind(systemNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
		getBindingManager().bind(groupNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
		
	}

	/**
	 * Binds the set built by createSncFields: credentials, host, system number and the four SNC
	 * attributes.
	 */
	private void bindSncFields() {
		getBindingManager().bind(clientField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(usernameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(appServerField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
		getBindingManager().bind(systemNumberField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
		getBindingManager().bind(sncModeField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		getBindingManager().bind(partnerNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
		getBindingManager().bind(sncQopField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
		getBindingManager().bind(sncLibField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
	}

	/**
	 * Binds the set built by createGroupSncFields: credentials, message server, the four SNC
	 * attributes, logon group and system name.
	 */
	private void bindSncGroupFields() {
		getBindingManager().bind(clientField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(usernameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(msgServerField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
		getBindingManager().bind(sncModeField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		getBindingManager().bind(partnerNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
		getBindingManager().bind(sncQopField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
		getBindingManager().bind(sncLibField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
		getBindingManager().bind(groupNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
		getBindingManager().bind(systemNameField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
	}

	/**
	 * Method that binds the fields of BW Advanced Connection Properties for
	 * Client
	 */
	private void bindAdvancedFields() {
		// The same strategy is passed for both directions, so every language name that passes
		// through it, whether from the model or from the combo, also writes the matching code into
		// LANGUAGE_CODE through setLanguageCode.
		UpdateValueStrategy uvs = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String languageName = (String) value;
					setLanguageCode(languageName);
				}
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bindCustomViewer(languageViewer, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE,
				uvs, uvs);
		getBindingManager().bind(maxConnectionsField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS);
		getBindingManager().bind(connectionlessCheck, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__IS_CONNECTIONLESS);
		getBindingManager().bind(maxAttemptsField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS);
		getBindingManager().bind(retryIntervalField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL);
		// RFC trace and SAP GUI usage each get two bindings on the same attribute: the combo
		// viewer with the factory's target-to-model strategy, and the binding field that wraps the
		// same combo control.
		getBindingManager().bindCustomViewer(rfcTraceViewer, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE,
				BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(rfcTraceField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE);	
		getBindingManager().bindCustomViewer(useSapGuiViewer, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI,
				BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(useSapGuiField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI);
		getBindingManager().bind(codePageField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE);
		getBindingManager().bind(threadNumField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__THREAD_NUM);
	}

	/**
	 * Method responsible for showing or hiding the advanced optional controls
	 */
	private void toggleAdvancedOptions() {
		// Whether the block is open is taken from the language label existing and not being
		// disposed. Closing removes the advanced fields and rebuilds only the test controls.
		// Opening creates and binds fresh advanced fields before the test controls, so they sit
		// above the button.
		if ((languageLabel != null) && (!languageLabel.isDisposed())) {
			disposeAdvancedFields();
			disposeTestControls();
			createTestButton();
		} else {
			disposeAdvancedFields();
			disposeTestControls();
			createAdvancedFields();
			bindAdvancedFields();
			createTestButton();
		}
		container.layout();
		form.reflow(true);
	}

	/**
	 * Disposes all four field sets, then picks a builder by comparing the combo selection's text
	 * with the type wrapped in brackets, which is how a one-element selection prints. For example,
	 * with CLIENT_CONN_TYPE[1] selected, the selection prints as that value in brackets, so the
	 * logon-group fields are created and bound.
	 */
	private void rebuildFields(String connTypeValue) {
		disposeClientFields();
		disposeGroupFields();
		disposeSncClientFields();
		disposeSncGroupFields();
		
		if (connTypeViewer.getSelection().toString().equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0] + "]")){
			createClientFields();
			bindClientFields();
		}else if (connTypeViewer.getSelection().toString().equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1] + "]")){
			createLogonGroupFields();
			bindGroupFields();
		}else if (connTypeViewer.getSelection().toString().equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2] + "]")){
			createSncFields();
			bindSncFields();
		}else if (connTypeViewer.getSelection().toString().equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3] + "]")){
			createGroupSncFields();
			bindSncGroupFields();
		}
		// If the advanced block is open, this toggle closes it, so after a type change the
		// advanced fields are hidden until the link is clicked again.
		if (this.languageLabel != null && (!languageLabel.isDisposed())) {
			toggleAdvancedOptions();
		}
		// Recreated after the fields so the button, status and link stay in the bottom rows.
		disposeTestControls();
		createTestButton();
		container.layout();
		form.reflow(true);
	}
	
	/**
	 * Decrypts only values that carry the encryption prefix; null or plain text is returned
	 * unchanged. A failed decryption throws AXSecurityException, which the test button shows in a
	 * dialog.
	 */
	private String decryptPassword(String password) throws AXSecurityException {
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	
	/**
	 * Method that stores the language code for the given language name in the model
	 *
	 * @param languageName
	 */	
	private void setLanguageCode(String languageName) {
        // Looks up the code for the language name, then writes it into LANGUAGE_CODE inside a
        // RecordingCommand, because EMF transactional editing domains only accept changes made
        // inside a transaction. It uses the resource's own editing domain and falls back to the
        // plugin default when there is none.
        connectionObject = (SAPConnection) getInput();
        languageCode = SAPConnectionUtil.getLanguageCode(languageName);
        TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(connectionObject);
        if(domain==null)
        {
            domain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }
        RecordingCommand command = new RecordingCommand(domain) {
            protected void doExecute() {
                connectionObject.eSet(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE, languageCode);
            }
        };
        // Running the command through the command stack applies the write and also records it in
        // the domain's undo history.
        domain.getCommandStack().execute(command);
    }
	
	/**
	 * Treats null, empty and whitespace-only text as missing; for example, "  " is missing while "
	 * x " is not, because only the trimmed text is compared.
	 */
	private boolean isMissing(String value) {
		if (value != null && (!value.trim().equals(""))) {
			return false;
		} else {
			return true;
		}

	}
	/**
	 * Title shown in the header of this section.
	 */
	protected String getSectionHeaderLabel() {
		return "Client Connection";
	}
	
	
}
