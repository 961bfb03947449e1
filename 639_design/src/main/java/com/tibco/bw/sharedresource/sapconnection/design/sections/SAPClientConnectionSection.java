/*
 * Builds the "Client Connection" editor section for an SAP connection shared resource and lets the
 * user test the connection settings against a live SAP system through JCo. One of four sets of
 * connection fields (indexes 0 to 3 of the client connection type list) is shown at a time:
 * selecting a type disposes every field set, creates the set for that type and binds it to the
 * model. Widgets go into one two-column container in creation order, so the test button, status
 * line and advanced-options link are always disposed and recreated after the fields to keep them
 * at the bottom. The test handler merges model values with module property substitutions, checks
 * required values, decrypts the password and pings the destination. Advanced options are created
 * and bound only while shown, and the language label's presence marks that state.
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

import java.util.Properties;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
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
 * 
 * <p>
 * Class to show data on the UI
 * </p>
 */
public class SAPClientConnectionSection extends AbstractBWSharedResourceSection{
	
	
	/**
	 * Kept from createChildControl because the advanced fields and the status line are created
	 * with it later, when the user toggles options or changes the connection type.
	 */
	private FormToolkit toolkit = null;
	/**
	 * Two-column grid that holds every label and input of the section; widgets are placed in
	 * creation order, which is why each rebuild disposes and recreates the trailing controls.
	 */
	private Composite container = null;
	
	/**
	 * Recreated on every rebuild of the connection fields so it stays after them in the grid.
	 */
	private Button testButton;
	/**
	 * Shows the outcome of the last test. The test handler writes it and the two colour helpers
	 * recolour it; it lives inside statusComposite.
	 */
	private Label statusLabel;
	/**
	 * Title of every error dialog opened by the test handler, whether the failure comes from
	 * decryption, JCo, a null pointer or an Error.
	 */
	private final String connectionFailureTitle = "Connection Failure";
	private final String testFailedMessage = "Test Connection Failed!";
	/**
	 * Holds only the status label, laid out with zero margins so the message lines up with the
	 * other grid cells.
	 */
	private DynamicComposite            statusComposite   = null;
	/**
	 * Link that calls toggleAdvancedOptions; it is disposed and recreated together with the test
	 * button.
	 */
	private Hyperlink toggleLink = null;
	
	int style = 12;
	
	/**
	 * Shared layout data that only the max attempts label uses: it fills the cell horizontally and
	 * aligns to the top.
	 */
	GridData ldata = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
	
	//Connection Type
	private CustomComboViewer connTypeViewer;
	private org.eclipse.swt.widgets.Label connTypeLabel;
	
	//Client
	private SRAttributeBindingField clientBinding;
	/**
	 * Each connection value has a label, an input control and a binding field wrapping the input.
	 * The client, user name and password triples are reused by all four connection layouts, so
	 * whichever create method ran last owns them.
	 */
	private Text                    clientText;
	private Label                  	clientLabel;
	
	private SRAttributeBindingField userNameBinding;
	private Text                    userNameText;
	private Label                  	userNameLabel;
	
	private SRAttributeBindingField passwordBinding;
	private PasswordField           passwordField;
	private Label                  	passwordLabel;
	
	private SRAttributeBindingField appServerBinding;
	private Text                    appServerText;
	private Label                  	appServerLabel;
	
	private SRAttributeBindingField systemNumberBinding;
	private Text                    systemNumberText;
	private Label                  	systemNumberLabel;
	
	//SNC
	private SRAttributeBindingField sncModeBinding;
	/**
	 * The SNC triples are filled only by the two SNC layouts. With the other two layouts they keep
	 * pointing at widgets that are already disposed.
	 */
	private Text                    sncModeText;
	private Label                  	sncModeLabel;
	
	private SRAttributeBindingField sncPartnerNameBinding;
	private Text                    sncPartnerNameText;
	private Label                  	sncPartnerNameLabel;
	
	private SRAttributeBindingField sncQopBinding;
	private Text                    sncQopText;
	private Label                  	sncQopLabel;
	
	private Label                  	sncLibLabel;
	private SRAttributeBindingField sncLibBinding;
	private Text                    sncLibText;
	
	//Logon Group
	private SRAttributeBindingField groupNameBinding;
	/**
	 * The logon group triples (group, system name, message server) are filled only by the two
	 * logon group layouts.
	 */
	private Text                    groupNameText;
	private Label                  	groupNameLabel;
	
	private SRAttributeBindingField systemNameBinding;
	private Text                    systemNameText;
	private Label                  	systemNameLabel;
	
	private SRAttributeBindingField msgServerBinding;
	private Text                    msgServerText;
	private Label                  	msgServerLabel;
	
	//Advanced
	private CustomComboViewer       languageViewer;
	/**
	 * Besides labelling the language combo, this label tells whether the advanced options are
	 * visible: they are shown only while it is non-null and not disposed.
	 */
	private org.eclipse.swt.widgets.Label languageLabel;
	
	private CustomComboViewer       rfcTraceViewer;
	private org.eclipse.swt.widgets.Label rfcTraceLabel;
	private SRAttributeBindingField	rfcTraceBinding;
	
	private SRAttributeBindingField maxAttemptsBinding;
	/**
	 * The spinner and its binding field are created with the advanced options and disposed with
	 * them; the same holds for the other spinners below.
	 */
	private Spinner                 maxAttemptsSpinner;
	private org.eclipse.swt.widgets.Label maxAttemptsLabel;
	
	private SRAttributeBindingField   retryIntervalBinding;
	private Spinner                   retryIntervalSpinner;
	private org.eclipse.swt.widgets.Label retryIntervalLabel;
	
	private SRAttributeBindingField   maxConnectionsBinding;
	private Spinner                   maxConnectionsSpinner;
	private org.eclipse.swt.widgets.Label maxConnectionsLabel;
	
	private Button                    isConnectionlessButton;
	private org.eclipse.swt.widgets.Label isConnectionlessLabel;
	
	/**
	 * Form that scrolls this section. It is reflowed after every rebuild so its scroll extent
	 * follows the changing number of rows.
	 */
	private ScrolledForm                form              = null;
	/**
	 * Assigned in setLanguageCode and read inside the recording command that method runs, so the
	 * command writes to the current input.
	 */
	private EObject sapConnection = null;
	/**
	 * Last code computed from the selected language. It is written to the model's language-code
	 * attribute; the test handler computes its own code from the model instead of using this
	 * field.
	 */
	private String languageCode = "";
	
	private SRAttributeBindingField	threadNumBinding;
	private Spinner                 threadNumSpinner;
	private org.eclipse.swt.widgets.Label threadNumLabel;
	
	private SRAttributeBindingField	useSapGuiBinding;
	private CustomComboViewer       useSapGuiViewer;
	private org.eclipse.swt.widgets.Label useSapGuiLabel;
	
	private Text codePageText;
	private org.eclipse.swt.widgets.Label codePageLabel;
	private SRAttributeBindingField codePageBinding;
	
	/**
	 * The form is needed only for reflow; widgets are created later in createChildControl.
	 */
	public SAPClientConnectionSection(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * Runs after createChildControl. It binds the type combo, binds the client fields created
	 * there, and then forces a rebuild so the visible field set matches the stored connection
	 * type.
	 */
	@Override
	protected void initBindings() {
		
		
		SAPConnection sapConnection = (SAPConnection)getInput();

		// Used for the combo-to-model direction. Every value pushed from the combo rebuilds the
		// connection fields before the model is updated, so changing the type in the UI swaps the
		// field set immediately.
		UpdateValueStrategy strategy2 = new UpdateValueStrategy(){

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// A null value, such as a cleared selection, leaves the current fields untouched
				// but still goes through the normal set.
				if(value!=null){

					String valueString = (String)value;
					updateConnectionFields(valueString);
				}
				return super.doSet(observableValue, value);
			}

		};
		// No strategy is given for the model-to-combo direction, so loading a stored type does not
		// trigger a rebuild by itself; the explicit calls below take care of that.
		getBindingManager().bindCustomViewer(connTypeViewer,sapConnection,SapconnectionPackage.Literals.SAP_CONNECTION__CONN_TYPE,strategy2,null);

		// Binds the default client fields that createChildControl built, so they are live even if
		// neither branch below were to replace them.
		bindClientFields();

		// An empty selection's string form is "<empty selection>" and a single selection prints as
		// a bracketed list, for example "[X]". Comparing these strings is how this method and
		// updateConnectionFields tell which type is selected.
		if(connTypeViewer.getSelection().toString().equals("<empty selection>")){

			// No stored type: the first entry is selected, which is also the default the test
			// handler assumes when the type is null, and its field set is built.
			connTypeViewer.getControl().select(0);
			updateConnectionFields(connTypeViewer.getSelection().toString());
		}
		else{

			// Setting the selection again with reveal enabled and then rebuilding makes the fields
			// follow the stored type, for example the SNC set when index 2 is stored.
			connTypeViewer.setSelection(connTypeViewer.getSelection(),true);
			updateConnectionFields(connTypeViewer.getSelection().toString());
		}
	}

	/**
	 * Builds the section's initial widgets in grid order: type label and combo, the client field
	 * set, and the test button with status line and advanced link. Advanced fields appear only
	 * once toggled.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		this.toolkit = toolkit;
		// Creates a two-column composite, so each label sits on the left of its input and controls
		// fill the rows in creation order.
		container = BWFieldFactory.getInstance().createComposite(parent, 2);

		connTypeLabel = this.toolkit.createLabel(container, Messages.SAPCONNECTION_CONNTYPE);
		
		connTypeViewer = BWFieldFactory.getInstance().createComboViewer(container);
		connTypeViewer.setContentProvider(new ArrayContentProvider());
		// The combo's entries are the client connection type names. Their order defines indexes 0
		// to 3, which the test handler and updateConnectionFields both rely on.
		connTypeViewer.setInput(SAPConnectionDesignConstants.CLIENT_CONN_TYPE);
		connTypeViewer.getControl().select(0);
		
		// Disposing first makes repeated calls safe: each dispose method checks the label for
		// null, and disposing an SWT widget that is already disposed does nothing.
		disposeClientFields();
		createClientFields();
		
		disposeTestButton();
		// Creating the test button after the fields puts it, the status line and the link in the
		// rows below them.
		createTestButton();
		
        // Lays out the container again and reflows the form so the new rows get size and scroll
        // space.
        container.layout();
        form.reflow(true);
		
	}
	
	/**
	 * Field set for connection type index 0: application server, system number, client, user name
	 * and password. Its order matches the checks the test handler runs for this type.
	 */
	private void createClientFields(){
		appServerLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_APPSERVER, true);
		appServerText = BWFieldFactory.getInstance().createTextBox(container);
		appServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, appServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		systemNumberLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SYSTEMNUMBER, true);
		systemNumberText = BWFieldFactory.getInstance().createTextBox(container);
		systemNumberBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, systemNumberText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		clientLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPCONNECTION_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, clientText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		userNameLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_USERNAME, true);
		userNameText = BWFieldFactory.getInstance().createTextBox(container);
		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(container);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}
	
	/**
	 * Field set for connection type index 1: system name, message server, group, then the shared
	 * client, user name and password fields with the logon-group captions.
	 */
	private void createLogonGroupFields(){
		systemNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SYSTEMNAME, true);
		systemNameText = BWFieldFactory.getInstance().createTextBox(container);
		systemNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, systemNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		msgServerLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_MSGSERVER, true);
		msgServerText = BWFieldFactory.getInstance().createTextBox(container);
		msgServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, msgServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		groupNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_GROUPNAME, true);
		groupNameText = BWFieldFactory.getInstance().createTextBox(container);
		groupNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, groupNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// The shared client triple is reassigned here, so disposeClientFields and the other
		// dispose methods act on these widgets next time.
		clientLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPCONNECTION_LB_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, clientText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		userNameLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_LB_USERNAME, true);
		userNameText = BWFieldFactory.getInstance().createTextBox(container);
		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_LB_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(container);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}
	
	/**
	 * Field set for connection type index 2: application server and system number followed by the
	 * four SNC values and the shared credentials.
	 */
	private void createSncFields(){
		appServerLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SNC_APPSERVER, true);
		appServerText = BWFieldFactory.getInstance().createTextBox(container);
		appServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, appServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		systemNumberLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_SYSTEMNUMBER, true);
		systemNumberText = BWFieldFactory.getInstance().createTextBox(container);
		systemNumberBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, systemNumberText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncModeLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_MODE, true);
		sncModeText = BWFieldFactory.getInstance().createTextBox(container);
		sncModeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncModeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncPartnerNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SNC_PARTNERNAME, true);
		sncPartnerNameText = BWFieldFactory.getInstance().createTextBox(container);
		sncPartnerNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncPartnerNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncQopLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_QOP, true);
		sncQopText = BWFieldFactory.getInstance().createTextBox(container);
		sncQopBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncQopText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncLibLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SNC_LIB, true);
		sncLibText =  BWFieldFactory.getInstance().createTextBox(container);
		sncLibBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncLibText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		clientLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPCONNECTION_SNC_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, clientText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		userNameLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_USERNAME, true);
		userNameText = BWFieldFactory.getInstance().createTextBox(container);
		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(container);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}
	
	/**
	 * Field set for connection type index 3: message server, group and system name, the four SNC
	 * values, then the credentials. Only the first two of these reuse the plain logon-group
	 * captions.
	 */
	private void createLogonGroupSncFields(){
		
		msgServerLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_MSGSERVER, true);
		msgServerText = BWFieldFactory.getInstance().createTextBox(container);
		msgServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, msgServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		groupNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_GROUPNAME, true);
		groupNameText = BWFieldFactory.getInstance().createTextBox(container);
		groupNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, groupNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		systemNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SYSTEMNAME, true);
		systemNameText = BWFieldFactory.getInstance().createTextBox(container);
		systemNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, systemNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncModeLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_MODE, true);
		sncModeText = BWFieldFactory.getInstance().createTextBox(container);
		sncModeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncModeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncPartnerNameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SNC_PARTNERNAME, true);
		sncPartnerNameText = BWFieldFactory.getInstance().createTextBox(container);
		sncPartnerNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncPartnerNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncQopLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_QOP, true);
		sncQopText = BWFieldFactory.getInstance().createTextBox(container);
		sncQopBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncQopText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncLibLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_SNC_LIB, true);
		sncLibText =  BWFieldFactory.getInstance().createTextBox(container);
		sncLibBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncLibText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		clientLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPCONNECTION_SNC_CLIENT, true);
		clientText = BWFieldFactory.getInstance().createTextBox(container);
		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, clientText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		userNameLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_USERNAME, true);
		userNameText = BWFieldFactory.getInstance().createTextBox(container);
		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordLabel = BWFieldFactory.getInstance().createLabel(container ,Messages.SAPCONNECTION_SNC_PASSWORD, true);
		passwordField = BWFieldFactory.getInstance().createPasswordField(container);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}
	
	/**
	 * Creates the test button, the status area and the advanced-options link in that order. The
	 * click handler only reads the model and module properties; it never writes to them.
	 */
	private void createTestButton(){
		
		testButton = BWFieldFactory.getInstance().createButton(container, "Test Connection",null, null);
		testButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		// Each click builds a new set of JCo client properties from the current model, so edits
		// take effect without saving. Every validation failure writes a message, turns the label
		// red and returns before any network call.
		testButton.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e){

				boolean status = false;
				Properties properties = new Properties();
				
				JCoDestination destination = null;
				
				// Starts from the raw attribute values stored on the connection; substitution
				// bindings may replace them below.
				SAPConnection sapConnection = (SAPConnection)getInput();
				String connType = sapConnection.getConnType();
				
				String appServer = sapConnection.getAppServer();
				String systemNumber=sapConnection.getSystemNumber();
				String client=sapConnection.getClient();
				String userName=sapConnection.getUserName();
				String password=sapConnection.getPassword();
				
				String sysName=sapConnection.getSystemName();
				String msgServer=sapConnection.getMsgServer();
				String groupName=sapConnection.getGroupName();
				String snc_mode=sapConnection.getSnc_mode();
				String snc_partnername=sapConnection.getSnc_partnername();
				String snc_qop=sapConnection.getSnc_qop();
				String snc_lib=sapConnection.getSnc_lib();
				
				// The language is converted to its code here rather than read from the
				// languageCode field, so a test works even when the advanced options were never
				// opened.
				String languageCode = SAPConnectionUtil.getLanguageCode(sapConnection.getLanguage());
				String codePage = sapConnection.getCodePage();

				// A substitution binding links one attribute, named by the template, to a module
				// property, named by propName. Its resolved value replaces the literal attribute
				// value.
				EList<SubstitutionBinding> substitutionBindings = sapConnection.getSubstitutionBindings();
				String propertyName, template;
				
				// Example: a binding whose template equals the app-server attribute name and whose
				// propName is "SAP_HOST" sets appServer to the value of module property SAP_HOST.
				// Templates naming other attributes, such as language, are ignored.
				for(SubstitutionBinding binding:substitutionBindings){
					propertyName = binding.getPropName();
					template = binding.getTemplate();

					// The template is dereferenced without a null check, so every binding on this
					// connection is expected to carry a template.
					if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())){
						appServer = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())){
						systemNumber = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())){
						client = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())){
						userName = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())){
						password = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())){
						sysName = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())){
						msgServer = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())){
						groupName = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())){
						snc_mode = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())){
						snc_partnername = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())){
						snc_qop = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())){
						snc_lib = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}else if(template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE.getName())){
						codePage = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propertyName);
					}

				}
				
				// A null type is handled like index 0, matching the combo's default. Checks run in
				// a fixed order and only the first missing value is reported; for example, with
				// both client and password blank the label says "Client is missing".
				if(connType == null || connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0])){
					
					// isBlank treats null, "" and whitespace-only strings alike, so a property
					// that resolves to "  " counts as missing.
					if(isBlank(appServer)){
						statusLabel.setText("Application Server is missing");
						setStatusColorError();
						return;
					}
		            else if(isBlank(systemNumber)){
		            	statusLabel.setText("System Number is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(client)){
		            	statusLabel.setText("Client is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(userName)){
		            	statusLabel.setText("Username is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(password)){
		            	statusLabel.setText("Password is missing");
		            	setStatusColorError();
						return;
		            }
		            else{
		            	// The stored password may carry the security engine's encryption prefix.
		            	// decryptPassword returns plain text; if decryption fails, the error is
		            	// shown in a dialog and the test stops.
		            	try{
		            		password = decryptPassword(password);
		            	}
		            	catch(AXSecurityException ex){

		        			statusLabel.setText(testFailedMessage);
		        			setStatusColorError();
		        			MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
		        			status = false;
		        			ex.printStackTrace();
		        			return;
		            	}
		            	// Checked again after decryption because an encrypted value that decrypts
		            	// to nothing passes the earlier blank check.
		            	if(password.isEmpty()){
		            		statusLabel.setText("Password is missing");
		            		setStatusColorError();
		            		return;
		            	}
		            	else{
			            	// Standard JCo client keys for a direct application-server logon:
			            	// host, system number, client, user and password.
			            	properties.setProperty("jco.client.ashost", appServer);
			            	properties.setProperty("jco.client.sysnr", systemNumber);
			            	properties.setProperty("jco.client.client", client);
			            	properties.setProperty("jco.client.user", userName);
			            	properties.setProperty("jco.client.passwd", password);
		            	}
		            }
				}
				else if(connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1])){
					
					// Logon group type (index 1): the target is found by system name, message
					// server and group, so no application server is required.
					if(isBlank(sysName)){
						statusLabel.setText("System Name is missing");
						setStatusColorError();
						return;
					}
		            else if(isBlank(msgServer)){
		            	statusLabel.setText("Msg Server is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(groupName)){
		            	statusLabel.setText("Logon Group Name is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(client)){
		            	statusLabel.setText("Client is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(userName)){
		            	statusLabel.setText("Username is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(password)){
		            	statusLabel.setText("Password is missing");
		            	setStatusColorError();
						return;
		            }
		            else{
		            	try{
		            		password = decryptPassword(password);
		            	}
		            	catch(AXSecurityException ex){

		        			statusLabel.setText(testFailedMessage);
		        			setStatusColorError();
		        			MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
		        			status = false;
		        			ex.printStackTrace();
		        			return;
		            	}
		            	if(password.isEmpty()){
		            		statusLabel.setText("Password is missing");
		            		setStatusColorError();
		            		return;
		            	}
		            	else{
			            	// JCo keys for load-balanced logon: group, system ID and message
			            	// server host take the place of the application server and system
			            	// number.
			            	properties.setProperty("jco.client.group", groupName);
			            	properties.setProperty("jco.client.r3name",sysName);
			            	properties.setProperty("jco.client.mshost",msgServer);
			            	properties.setProperty("jco.client.client", client);
			            	properties.setProperty("jco.client.user", userName);
			            	properties.setProperty("jco.client.passwd", password);
		            	}
		            }
				}
				else if(connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2])){
					
					// SNC type (index 2): the direct-logon values plus all four SNC settings are
					// required, checked in the same order as the fields appear on screen.
					if(isBlank(appServer)){
						statusLabel.setText("Application Server is missing");
						setStatusColorError();
						return;
					}
		            else if(isBlank(systemNumber)){
		            	statusLabel.setText("System Number is missing");
		            	setStatusColorError();
						return;
		            }
					else if(isBlank(snc_mode)){
						statusLabel.setText("SNC Mode is missing");
						setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_partnername)){
		            	statusLabel.setText("SNC Partnername is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_qop)){
		            	statusLabel.setText("SNC QOP is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_lib)){
		            	statusLabel.setText("SNC Lib is missing");
		            	setStatusColorError();
						return;
		            }	
		            else if(isBlank(client)){
		            	statusLabel.setText("Client is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(userName)){
		            	statusLabel.setText("Username is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(password)){
		            	statusLabel.setText("Password is missing");
		            	setStatusColorError();
						return;
		            }
		            else{
		            	try{
		            		password = decryptPassword(password);
		            	}
		            	catch(AXSecurityException ex){

		        			statusLabel.setText(testFailedMessage);
		        			setStatusColorError();
		        			MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
		        			status = false;
		        			ex.printStackTrace();
		        			return;
		            	}
		            	if(password.isEmpty()){
		            		statusLabel.setText("Password is missing");
		            		setStatusColorError();
		            		return;
		            	}
		            	else{
			            	// Same direct-logon keys as index 0, plus the SNC mode, partner name,
			            	// quality of protection and library path.
			            	properties.setProperty("jco.client.ashost", appServer);
			            	properties.setProperty("jco.client.sysnr",systemNumber);
			            	properties.setProperty("jco.client.snc_mode",snc_mode);
			            	properties.setProperty("jco.client.snc_partnername",snc_partnername);
			            	properties.setProperty("jco.client.snc_qop",snc_qop);
			            	properties.setProperty("jco.client.snc_lib",snc_lib);
			            	properties.setProperty("jco.client.client", client);
			            	properties.setProperty("jco.client.user", userName);
			            	properties.setProperty("jco.client.passwd", password);
		            	}
		            }
				}
				else if(connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3])){
					
					// Logon group with SNC (index 3): this branch checks the message server before
					// the group and the system name, a different order from index 1.
					if(isBlank(msgServer)){
						statusLabel.setText("Msg Server is missing");
						setStatusColorError();
						return;
		            }
		            else if(isBlank(groupName)){
		            	statusLabel.setText("Logon Group Name is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(sysName)){
		            	statusLabel.setText("System Name is missing");
		            	setStatusColorError();
						return;
		            }
					else if(isBlank(snc_mode)){
						statusLabel.setText("SNC Mode is missing");
						setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_partnername)){
		            	statusLabel.setText("SNC Partnername is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_qop)){
		            	statusLabel.setText("SNC QOP is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(snc_lib)){
		            	statusLabel.setText("SNC Lib is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(client)){
		            	statusLabel.setText("Client is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(userName)){
		            	statusLabel.setText("Username is missing");
		            	setStatusColorError();
						return;
		            }
		            else if(isBlank(password)){
		            	statusLabel.setText("Password is missing");
		            	setStatusColorError();
						return;
		            }
		            else{
		            	try{
		            		password = decryptPassword(password);
		            	}
		            	catch(AXSecurityException ex){

		        			statusLabel.setText(testFailedMessage);
		        			setStatusColorError();
		        			MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
		        			status = false;
		        			ex.printStackTrace();
		        			return;
		            	}
		            	if(password.isEmpty()){
		            		statusLabel.setText("Password is missing");
		            		setStatusColorError();
		            		return;
		            	}
		            	else{
			            	// Combines the load-balanced keys of index 1 with the SNC keys of
			            	// index 2.
			            	properties.setProperty("jco.client.group",groupName );
			            	properties.setProperty("jco.client.mshost",msgServer );
			            	properties.setProperty("jco.client.r3name",sysName);
			            	properties.setProperty("jco.client.snc_mode",snc_mode);
			            	properties.setProperty("jco.client.snc_partnername",snc_partnername);
			            	properties.setProperty("jco.client.snc_qop",snc_qop);
			            	properties.setProperty("jco.client.snc_lib",snc_lib);
			            	properties.setProperty("jco.client.client", client);
			            	properties.setProperty("jco.client.user", userName);
			            	properties.setProperty("jco.client.passwd", password);
		            	}
		            }
				}
				
				
	            // Applies to every type. A type matching none of the four reaches this point with
	            // no logon keys, so the properties then hold only the language and code page.
	            if(isBlank(languageCode)){
	            	statusLabel.setText("Language is missing");
	            	setStatusColorError();
					return;
	            }else{
		           	properties.setProperty("jco.client.lang", languageCode);
		           	
		           	// The code page is optional and sent only when it is non-blank; otherwise JCo
		           	// uses its own default.
		           	if(!isBlank(codePage)){
		           		properties.setProperty("jco.client.codepage", codePage);
		           	}
	            }
	            
				// Reaching this point means every required value for the type was present and the
				// password decrypted to a non-empty string.
				try{
					
					// SAPTestConnection turns the properties into a destination. A null result
					// skips the ping; no text is written, and the finally block still turns the
					// previous label text red.
					destination = (new SAPTestConnection(properties)).getConnection();
					if(destination!=null){
						
						// Begins a stateful JCo context so the ping and the attribute reads share
						// one session. The inner finally ends it even if ping throws.
						JCoContext.begin(destination);
						String str;
						try{
							destination.ping();
							
							// Builds the success detail from the partner host, system ID and
							// partner release reported by the destination after a successful ping.
							str = "Hostname - " + destination.getAttributes().getPartnerHost() + ", System Name - " + destination.getAttributes().getSystemID() + ", R - 3 Release - " 
							+ destination.getAttributes().getPartnerRelease() + ".";
						}
						finally{
							JCoContext.end(destination);
						}
						
						statusLabel.setText("Connection Success! "+str);
						status = true;
					}
				}
	            catch(JCoException ex){
	    			
					// JCo failures, such as a rejected logon or an unreachable host, show the JCo
					// message in the label's place as a dialog, with a generic text on the label.
					statusLabel.setText(testFailedMessage);
					setStatusColorError();
					MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
        			status = false;
					ex.printStackTrace();
	            }
	            catch(NullPointerException ex){
	            	
					// Any null pointer raised while creating or pinging the destination is
					// reported to the user as a code page problem, whatever its actual source.
					statusLabel.setText(testFailedMessage);
					setStatusColorError();
					MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,"Code Page value is incorrect. Please check it again!");
	            	status = false;
	            	ex.printStackTrace();
	            }
				catch(Error ex){
					
					// Errors as well as exceptions are caught, so a failure at the Error level
					// during connection also ends in a dialog instead of escaping the listener.
					statusLabel.setText(testFailedMessage);
					setStatusColorError();
				    MessageDialog.openError(Display.getCurrent().getActiveShell(),connectionFailureTitle,ex.getMessage());
					status = false;
					ex.printStackTrace();
				}
	            finally{
	            	// Success is the only path that sets status to true, so the label is green
	            	// after a completed ping and red after every caught failure or a null
	            	// destination.
	            	if(status){
	            		setStatusColorSuccess();
	            	}
	            	else{
	            		setStatusColorError();
	            	}
	            }
			}
		});
		
		// A separate composite keeps the status label in a single grid cell next to the test
		// button and lets the label fill that cell.
		statusComposite = new DynamicComposite(container, SWT.NO_FOCUS);
	       
		statusComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		GridLayout compositeGridLayout = new GridLayout();
		compositeGridLayout.makeColumnsEqualWidth = false;
		compositeGridLayout.marginHeight = 0;
		compositeGridLayout.marginWidth = 0;
		statusComposite.setLayout(compositeGridLayout);
		
		//Status Message
		 statusLabel =toolkit.createLabel(statusComposite ,"Click test connection" ); //$NON-NLS-1$
		 
		 // FILL_BOTH lets long success messages, such as the host, system and release line, use
		 // all the space in the status cell.
		 GridData gd2 = new GridData(GridData.FILL_BOTH);
		 statusLabel.setLayoutData(gd2);
		 
		 // Created in the container after the status composite, so it starts a new grid row under
		 // the button and status message.
		 toggleLink = toolkit.createHyperlink(container,"Show/Hide Advanced Options", 1);
	        
	        // Only activation does anything; entering and leaving the link are ignored.
	        toggleLink.addHyperlinkListener(new IHyperlinkListener() {
	            public void linkActivated(HyperlinkEvent e) {
	            	
	            	toggleAdvancedOptions();
	              
	            }
	            public void linkEntered(HyperlinkEvent e) {
	                
	            }
	            public void linkExited(HyperlinkEvent e) {
	               
	            }
	        });
	        
	}
	
	/**
	 * Uses the current display's system green, so it must run on the UI thread, as the selection
	 * listener does.
	 */
	private void setStatusColorSuccess(){
		statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
	}
	
	/**
	 * Red system colour used for every validation message and test failure.
	 */
	private void setStatusColorError(){
		statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
	}
	
	/**
	 * Creates the advanced rows without binding them; toggleAdvancedOptions calls
	 * bindAdvancedFields right after, and the test button is recreated after these rows.
	 */
	private void createAdvancedFields(){
		languageLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_LANGUAGE);
		languageViewer = BWFieldFactory.getInstance().createComboViewer(container);
		languageViewer.setContentProvider(new ArrayContentProvider());
		languageViewer.setInput(SAPConnectionUtil.getLanguages());
		// Preselects the entry at index 10 of the language list before binding; the binding then
		// replaces it with the stored language if one exists.
		languageViewer.getControl().select(10);
		
		codePageLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_CODEPAGE);
		codePageText = BWFieldFactory.getInstance().createTextBox(container);
		codePageBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, codePageText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		maxAttemptsLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_MAXATTEMPTS);
		maxAttemptsLabel.setLayoutData(ldata);
		
		maxAttemptsSpinner = BWFieldFactory.getInstance().createSpinner(container,2,SWT.BORDER);
		// -1 is the lowest allowed value, as the tooltip's default states; the upper bound is
		// Integer.MAX_VALUE (2147483647).
		maxAttemptsSpinner.setMinimum(-1);
		maxAttemptsSpinner.setMaximum(Integer.MAX_VALUE);
		maxAttemptsSpinner.setToolTipText("Default : -1 [-1,Integer.MAX_VALUE]");
		maxAttemptsBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, maxAttemptsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	
		retryIntervalLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_RETRYINTERVAL);
		
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(container,2,SWT.BORDER);
		retryIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// The range is set after the binding field is created, unlike for max attempts, so any
		// value the binding pushes before this point is not yet limited to 0 and above.
		retryIntervalSpinner.setMinimum(0);
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
		
		
    	maxConnectionsLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_MAXCONNECTIONS);
    	
    	maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(container,2,SWT.BORDER);
    	maxConnectionsBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, maxConnectionsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    	
    	// At least one connection is required; the same lower bound of 1 applies to the thread
    	// count spinner.
    	maxConnectionsSpinner.setMinimum(1);
    	maxConnectionsSpinner.setMaximum(Integer.MAX_VALUE);
    	
    	isConnectionlessLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_ISCONNECTIONLESS);
    	isConnectionlessButton = BWFieldFactory.getInstance().createCheckBox(container);
		
    	rfcTraceLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_RFCTRACE);
    	rfcTraceViewer = BWFieldFactory.getInstance().createComboViewer(container);
    	rfcTraceViewer.setContentProvider(new ArrayContentProvider());
    	rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
    	// The trace combo gets both a viewer binding and a binding field on its control, so the
    	// value can come from a list item or from a module property.
    	rfcTraceBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, rfcTraceViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
    	
    	useSapGuiLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_USESAPGUI);
    	useSapGuiViewer = BWFieldFactory.getInstance().createComboViewer(container);
    	useSapGuiViewer.setContentProvider(new ArrayContentProvider());
    	useSapGuiViewer.setInput(SAPConnectionDesignConstants.USE_SAP_GUI);
    	useSapGuiBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, useSapGuiViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
    	
    	threadNumLabel = toolkit.createLabel(container,Messages.SAPCONNECTION_THREAD_NUM);
    	threadNumSpinner = BWFieldFactory.getInstance().createSpinner(container,2,SWT.BORDER);
    	threadNumBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    	// Lower bound 1 keeps the thread count from being zero or negative.
    	threadNumSpinner.setMinimum(1);
    	threadNumSpinner.setMaximum(Integer.MAX_VALUE);
	}
	
	/**
	 * Disposes the index 0 set. Each label's null check stands for its whole triple, because a
	 * label is only ever assigned together with its input and binding field.
	 */
	private void disposeClientFields(){
		if(appServerLabel!=null){
			appServerLabel.dispose();
			appServerText.dispose();
			appServerBinding.dispose();
		}
		
		if(systemNumberLabel!=null){
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberBinding.dispose();
		}

		// The client, user name and password triples are shared, so the other dispose methods also
		// dispose these; disposing an SWT widget twice is harmless.
		if(clientLabel!=null){
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}

		if(userNameLabel!=null){
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();	
		}
		
		if(passwordLabel!=null){
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}
	
	/**
	 * Disposes the logon group triples and the shared credentials. Called together with the other
	 * three, it clears whichever set was last built.
	 */
	private void disposeLogonGroupFields(){
		if(systemNameLabel!=null){
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameBinding.dispose();
		}
		
		if(msgServerLabel!=null){
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerBinding.dispose();
		}

		if(groupNameLabel!=null){
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameBinding.dispose();
		}
		
		if(clientLabel!=null){
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}

		if(userNameLabel!=null){
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();	
		}
		
		if(passwordLabel!=null){
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}
	
	/**
	 * Disposes the direct-logon and SNC triples plus the shared credentials used by the index 2
	 * layout.
	 */
	private void disposeSncFields(){
		
		if(appServerLabel!=null){
			appServerLabel.dispose();
			appServerText.dispose();
			appServerBinding.dispose();
		}
		
		if(systemNumberLabel!=null){
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberBinding.dispose();
		}

		if(sncModeLabel!=null){
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeBinding.dispose();
		}
		
		if(sncPartnerNameLabel!=null){
			sncPartnerNameLabel.dispose();
			sncPartnerNameText.dispose();
			sncPartnerNameBinding.dispose();
		}
		
		if(sncQopLabel!=null){
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopBinding.dispose();
		}
		
		if(sncLibLabel!=null){
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibBinding.dispose();
		}
		
		if(clientLabel!=null){
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}

		if(userNameLabel!=null){
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();	
		}
		
		if(passwordLabel!=null){
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}
	
	/**
	 * Disposes every triple the index 3 layout may have created; the order does not matter because
	 * the rows are rebuilt from scratch afterwards.
	 */
	private void disposeLogonGroupSncFields(){
		
		if(msgServerLabel!=null){
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerBinding.dispose();
		}

		if(groupNameLabel!=null){
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameBinding.dispose();
		}
		
		if(systemNameLabel!=null){
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameBinding.dispose();
		}

		if(sncModeLabel!=null){
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeBinding.dispose();
		}
		
		if(sncPartnerNameLabel!=null){
			sncPartnerNameLabel.dispose();
			sncPartnerNameText.dispose();
			sncPartnerNameBinding.dispose();
		}
		
		if(sncQopLabel!=null){
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopBinding.dispose();
		}
		
		if(sncLibLabel!=null){
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibBinding.dispose();
		}
		
		if(clientLabel!=null){
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}

		if(userNameLabel!=null){
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();	
		}
		
		if(passwordLabel!=null){
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}
	
	/**
	 * Clears the trailing controls so createTestButton can add them again below newly created
	 * fields; a widget that was never created is skipped.
	 */
	private void disposeTestButton(){
		if(testButton!=null){
			testButton.dispose();
		}
		
		if(statusLabel!=null){
			statusLabel.dispose();
		}
	
		if(statusComposite!=null){
			statusComposite.dispose();
		}
		
		if(toggleLink!=null){
			toggleLink.dispose();
		}
	}
	
	/**
	 * The label null checks guard only the very first toggle, before any advanced widget exists;
	 * later calls dispose widgets that may already be disposed, which SWT ignores.
	 */
	private void disposeAdvancedFields(){
		if(languageLabel!=null){
			languageLabel.dispose();
			// Combo viewers are removed by disposing their underlying control, since there is no
			// separate binding field here.
			languageViewer.getControl().dispose();
		}
		
		if(codePageLabel!=null){
			codePageLabel.dispose();
			codePageText.dispose();
			codePageBinding.dispose();
		}

		if(maxAttemptsLabel!=null){
			maxAttemptsLabel.dispose();
			maxAttemptsSpinner.dispose();	
			maxAttemptsBinding.dispose();
		}
		
		if(retryIntervalLabel!=null){
			retryIntervalLabel.dispose();
			retryIntervalSpinner.dispose();
			retryIntervalBinding.dispose();
		}
		
		if(maxConnectionsLabel!=null){
			maxConnectionsLabel.dispose();
			maxConnectionsSpinner.dispose();
			maxConnectionsBinding.dispose();
		}
		
		if(isConnectionlessLabel!=null){
			isConnectionlessLabel.dispose();
			isConnectionlessButton.dispose();
		}
		
		if(rfcTraceLabel!=null){
			rfcTraceLabel.dispose();
			rfcTraceViewer.getControl().dispose();
			rfcTraceBinding.dispose();
		}
		
		if(useSapGuiLabel!=null){
			useSapGuiLabel.dispose();
			useSapGuiViewer.getControl().dispose();
			useSapGuiBinding.dispose();
		}
		
		if(threadNumLabel!=null){
			threadNumLabel.dispose();
			threadNumSpinner.dispose();
			threadNumBinding.dispose();
		}
	}
	
	/**
	 * Binds the index 0 fields to their model attributes. It must run after createClientFields,
	 * because it reads the binding field references the create method just assigned.
	 */
	private void bindClientFields(){
		
    	SAPConnection sapConnection = (SAPConnection)getInput();
    	
    	getBindingManager().bind(clientBinding, sapConnection,SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
    	
    	getBindingManager().bind(userNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
    	
    	getBindingManager().bind(passwordBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
    	
    	getBindingManager().bind(appServerBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
    	
    	getBindingManager().bind(systemNumberBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
	}
	
	/**
	 * Binds the six logon group fields; called only right after createLogonGroupFields.
	 */
	private void bindLogonGroupFields(){
		
    	SAPConnection sapConnection = (SAPConnection)getInput();
    	
    	getBindingManager().bind(clientBinding, sapConnection,SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
    	
    	getBindingManager().bind(userNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
    	
    	getBindingManager().bind(passwordBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
    	
    	getBindingManager().bind(msgServerBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
    	
    	getBindingManager().bind(systemNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
    	
    	getBindingManager().bind(groupNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
	}
	
	/**
	 * Binds the direct-logon, SNC and credential fields of the index 2 layout.
	 */
	private void bindSncFields(){
		
    	SAPConnection sapConnection = (SAPConnection)getInput();
    	
    	getBindingManager().bind(clientBinding, sapConnection,SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
    	
    	getBindingManager().bind(userNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
    	
    	getBindingManager().bind(passwordBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
    	
    	getBindingManager().bind(appServerBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
    	
    	getBindingManager().bind(systemNumberBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
    	
    	getBindingManager().bind(sncModeBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
    	
    	getBindingManager().bind(sncPartnerNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
    	
    	getBindingManager().bind(sncQopBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
    	
    	getBindingManager().bind(sncLibBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
	}
	
	/**
	 * Binds all nine fields of the index 3 layout. Every binding targets the same connection
	 * object, so values entered under one type stay in the model after switching to another.
	 */
	private void bindLogonGroupSncFields(){
		
    	SAPConnection sapConnection = (SAPConnection)getInput();
    	
    	getBindingManager().bind(clientBinding, sapConnection,SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
    	
    	getBindingManager().bind(userNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
    	
    	getBindingManager().bind(passwordBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);

    	getBindingManager().bind(msgServerBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
    	
    	getBindingManager().bind(sncModeBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
    	
    	getBindingManager().bind(sncPartnerNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
    	
    	getBindingManager().bind(sncQopBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
    	
    	getBindingManager().bind(sncLibBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
    	
    	getBindingManager().bind(groupNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
    	
    	getBindingManager().bind(systemNameBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
	}
	
	
	/**
	 * Binds the advanced fields. It must follow createAdvancedFields, because it reads the viewer
	 * and binding references that method assigns.
	 */
	private void bindAdvancedFields(){
		
    	SAPConnection sapConnection = (SAPConnection)getInput();
    	
    	// One strategy serves both directions, so the language code is recomputed and written both
    	// when the user picks a language and when a stored language is loaded into the combo.
    	UpdateValueStrategy strategy1 = new UpdateValueStrategy(){

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// A null language skips the code update and is still passed to the normal set.
				if(value!=null){

					String valueString = (String)value;
					setLanguageCode(valueString);
				}
				return super.doSet(observableValue, value);
			}

		};
    	
    	// Passing strategy1 as the model-to-target strategy makes opening the advanced options
    	// record a language-code update command.
    	getBindingManager().bindCustomViewer(languageViewer, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE, strategy1, strategy1);
   
    	getBindingManager().bind(maxConnectionsBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS);
    	
    	getBindingManager().bind(isConnectionlessButton, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__IS_CONNECTIONLESS);
    	
    	getBindingManager().bind(maxAttemptsBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS);
    	
    	getBindingManager().bind(retryIntervalBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL);
    	
    	// Viewer binding for the trace combo that uses the factory's property-aware strategy for
    	// the combo-to-model direction; the next line adds the binding for the property-binding
    	// field.
    	getBindingManager().bindCustomViewer(rfcTraceViewer, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
    	
    	// Second binding on the same attribute, through the binding field, so a module property
    	// substitution can drive the trace setting.
    	getBindingManager().bind(rfcTraceBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE);
    	
    	getBindingManager().bindCustomViewer(useSapGuiViewer, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
    	
    	getBindingManager().bind(useSapGuiBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI);
    	
    	getBindingManager().bind(codePageBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE);
    	
    	getBindingManager().bind(threadNumBinding, sapConnection, SapconnectionPackage.Literals.SAP_CONNECTION__THREAD_NUM);
    
	}
	
	/**
	 * The title shown in this section's header.
	 */
	@Override
	protected String getSectionHeaderLabel() {
		return "Client Connection";
	}

	/**
	 * Switches the advanced options between shown and hidden. Either way the trailing controls are
	 * rebuilt so they stay at the bottom of the grid.
	 */
	private void toggleAdvancedOptions(){

		// A live language label means the options are showing, so this branch hides them and
		// recreates only the button row.
		if(languageLabel!=null && !languageLabel.isDisposed()){

			disposeAdvancedFields();
			disposeTestButton();
			createTestButton();
		}
		else{

			// Disposes first to clear anything left over, creates and binds the advanced rows,
			// then appends the button row after them.
			disposeAdvancedFields();
			disposeTestButton();
			createAdvancedFields();

			bindAdvancedFields();

			createTestButton();
		}
		// Relayout and reflow are needed because rows were added or removed from the grid.
		container.layout();
		form.reflow(true);
	}

	/**
	 * Rebuilds the connection fields from the combo's current selection rather than from the value
	 * passed in, so the result depends only on what the viewer reports when this is called.
	 */
	private void updateConnectionFields(String option){
		
		//Disposing Fields
		disposeClientFields();
		// All four sets are disposed because the shared credential triples and the per-type
		// triples overlap; one call per set removes whatever the previous type created.
		disposeLogonGroupFields();
		disposeSncFields();
		disposeLogonGroupSncFields();
		
		//Creating Fields
		if(connTypeViewer.getSelection().toString().equals("["+SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0]+"]")){
			
			// Each branch creates a set and binds it at once; binding before creating would bind
			// the old, disposed widgets.
			createClientFields();
			bindClientFields();
		}
		else if(connTypeViewer.getSelection().toString().equals("["+SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1]+"]")){
			
			createLogonGroupFields();
			bindLogonGroupFields();
		}
		else if(connTypeViewer.getSelection().toString().equals("["+SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2]+"]")){
			
			createSncFields();
			bindSncFields();
		}
		else if(connTypeViewer.getSelection().toString().equals("["+SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3]+"]")){
			
			createLogonGroupSncFields();
			bindLogonGroupSncFields();
		}
		
		// If the advanced options are open, toggling closes them here, so after a connection type
		// change the advanced panel starts hidden.
		if(languageLabel!=null && !languageLabel.isDisposed()){
			toggleAdvancedOptions();
		}
		// Rebuilt last so the button, status line and link stay below the new field set; this also
		// resets the status text.
		disposeTestButton();
		createTestButton();
		
		container.layout();
        form.reflow(true);
	}

	/**
	 * Returns the value unchanged when it is null or lacks the security engine's encryption
	 * prefix, so plain-text passwords pass straight through. Failures surface as
	 * AXSecurityException, which the test handler reports.
	 */
	private String decryptPassword(final String password) throws AXSecurityException{
		
		String decryptPass = password;
		
		// Only prefixed values are decrypted; the resulting characters become a new string that
		// the handler checks for emptiness.
		if (decryptPass != null && ObfuscationEngine.hasEncryptionPrefix(decryptPass)) {
			char[] decryptedPass = ObfuscationEngine.decrypt(decryptPass);
		   	decryptPass = String.valueOf(decryptedPass);
		}
		
		return decryptPass;
	}

	/**
	 * Maps the chosen language to its code and stores it on the model through a recorded command,
	 * so the change goes on the editing domain's command stack instead of bypassing it.
	 */
	private void setLanguageCode(String value){
		
		sapConnection = (SAPConnection)getInput();
		languageCode = SAPConnectionUtil.getLanguageCode(value);
		// Uses the working copy's editing domain when the input has one and falls back to the
		// plugin's shared domain otherwise.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapConnection);
        if (editingDomain==null){
        	editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }
              
		// The command writes the languageCode field when it executes rather than capturing a local
		// copy, so it stores the value computed just above.
		RecordingCommand command = new RecordingCommand(editingDomain){
			@Override
			protected void doExecute() {
				sapConnection.eSet(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE, languageCode);
			}
		};

		// Running the command through the stack performs the write inside a transaction, as the
		// transactional domain requires for model changes.
		editingDomain.getCommandStack().execute(command);
	}
	
	/**
	 * Returns true for null, the empty string or whitespace only. For example "  " gives true and
	 * " 00 " gives false, because trim only removes the outer spaces.
	 */
	private boolean isBlank(String value){
		
		boolean status = false;
		
		// Only a non-null value with at least one non-whitespace character counts as present.
		if(value!=null && !value.trim().equals(""))
			status = false;
		else
			status = true;
		
		return status;
	}
}
