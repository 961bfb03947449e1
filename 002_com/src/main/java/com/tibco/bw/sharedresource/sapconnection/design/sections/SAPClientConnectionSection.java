/*
 * Builds the "Client Connection" section of an SAP connection shared-resource editor. Its fields
 * are bound to attributes of the SAPConnection model. The connection-type combo decides which of
 * four field sets is shown: application server, load balance, SNC or message server. Each change
 * disposes every set, then creates and binds the matching one, then recreates the test button,
 * result label and advanced link so they stay at the bottom of the two-column grid. The link shows
 * or hides a group of advanced fields. The test button turns the model into JCo properties, pings
 * the destination and reports the result in a green or red label. createChildControl must run
 * before initBindings, because initBindings uses the combo and the fields that createChildControl
 * makes.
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
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.design.SapConnectionHelper;
import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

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

@SuppressWarnings("restriction")
public class SAPClientConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * Set in createChildControl. createTestButtonAndLink and createAdvancedFields read it for
	 * their labels and hyperlink, so they fail with a null toolkit if called earlier.
	 */
	private FormToolkit toolkit = null;

	/**
	 * Two-column grid that parents every row of the section. The grid places children in creation
	 * order, so controls created later appear lower; the dispose-and-recreate sequences below rely
	 * on this to keep the button and link last.
	 */
	private Composite contentComposite = null;

	private Button testButton;

	/**
	 * Shows either the validation message, the failure text or the success summary, coloured by
	 * markSuccess or markFailure.
	 */
	private Label resultLabel;
	/**
	 * Title of the error dialog opened when the connection test throws.
	 */
	private final String connectionFailureTitle = "Connection Failure";
	private final String testFailedMessage = "Test Connection Failed!";
	/**
	 * Holder for resultLabel, created and disposed together with the test button and link.
	 */
	private DynamicComposite resultComposite = null;

	private Hyperlink advancedLink = null;

	int style = 12;

	/**
	 * Layout data applied only to the max-attempts label: fills horizontally, aligns to the top
	 * and spans one column.
	 */
	GridData ldata = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);

	/**
	 * Entries come from CLIENT_CONN_TYPE. updateConnectionFields compares its selection with the
	 * first four entries to pick a field set.
	 */
	private CustomComboViewer connTypeViewer;

	private Label connTypeLabel;

	/**
	 * The client, user-name and password triplets are shared by all four field sets. Whichever
	 * create method ran last owns these fields, and all four dispose methods release them.
	 */
	private SRAttributeBindingField clientBinding;

	private Text clientText;

	private Label clientLabel;

	private SRAttributeBindingField userNameBinding;

	private Text userNameText;

	private Label userNameLabel;

	private SRAttributeBindingField passwordBinding;

	private Label passwordLabel;

	private SRAttributeBindingField appServerBinding;

	private Text appServerText;

	private Label appServerLabel;

	private SRAttributeBindingField systemNumberBinding;

	private Text systemNumberText;

	private Label systemNumberLabel;

	/**
	 * The SNC mode, partner, QOP and library fields are filled by both the SNC set and the message
	 * server set.
	 */
	private SRAttributeBindingField sncModeBinding;

	private Text sncModeText;

	private Label sncModeLabel;

	private SRAttributeBindingField sncPartnerBinding;

	private Text sncPartnerText;

	private Label sncPartnerLabel;

	private SRAttributeBindingField sncQopBinding;

	private Text sncQopText;

	private Label sncQopLabel;

	private SRAttributeBindingField sncLibBinding;

	private Text sncLibText;

	private Label sncLibLabel;

	/**
	 * The system name, message server and group name fields are filled by both the load balance
	 * set and the message server set.
	 */
	private SRAttributeBindingField systemNameBinding;

	private Text systemNameText;

	private Label systemNameLabel;

	private SRAttributeBindingField msgServerBinding;

	private Text msgServerText;

	private Label msgServerLabel;

	private SRAttributeBindingField groupNameBinding;

	private Text groupNameText;

	private Label groupNameLabel;

	/**
	 * Bound directly through bindCustomViewer; unlike the other advanced combos, it has no
	 * attribute binding field.
	 */
	private CustomComboViewer languageViewer;

	private Label languageLabel;

	private SRAttributeBindingField maxConnectionsBinding;

	private Spinner maxConnectionsSpinner;

	private Label maxConnectionsLabel;

	/**
	 * Bound directly to the connectionless attribute; no binding field wraps it.
	 */
	private Button connectionlessCheck;

	private Label connectionlessLabel;

	private SRAttributeBindingField maxAttemptsBinding;

	private Spinner maxAttemptsSpinner;

	private Label maxAttemptsLabel;

	private SRAttributeBindingField retryIntervalBinding;

	private Spinner retryIntervalSpinner;

	private Label retryIntervalLabel;

	private SRAttributeBindingField rfcTraceBinding;

	private CustomComboViewer rfcTraceViewer;

	private Label rfcTraceLabel;

	private SRAttributeBindingField useSapGuiBinding;

	private CustomComboViewer useSapGuiViewer;

	private Label useSapGuiLabel;

	private SRAttributeBindingField codePageBinding;

	private Text codePageText;

	private Label codePageLabel;

	/**
	 * Kept so that every add or removal of rows can call reflow and recompute the form's scroll
	 * area.
	 */
	private ScrolledForm scrolledForm = null;

	/**
	 * Instance fields rather than locals, so the RecordingCommand built in setLanguageCode can
	 * read the connection and code inside doExecute.
	 */
	private EObject currentConnection = null;

	private String languageCode = "";

	private SRAttributeBindingField threadNumBinding;

	private Spinner threadNumSpinner;

	private Label threadNumLabel;

	private SRAttributeBindingField connectionStringBinding;

	private Text connectionStringText;

	private Label connectionStringLabel;

	/**
	 * constructor
	 */
	public SAPClientConnectionSection(ScrolledForm form) {
		// Only stores the form; controls are built later in createChildControl.
		scrolledForm = form;
	}

	/**
	 * binding
	 * 
	 */
	@Override
	protected void initBindings() {
		// The section input is expected to be an SAPConnection; any other input type makes this
		// cast throw.
		SAPConnection input = (SAPConnection) this.getInput();
		// doSet runs when this binding writes a value through the strategy. Each non-null
		// connection type rebuilds the visible field set before the value reaches the target.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String code = (String) value;
					// updateConnectionFields does not read the passed code. It reads the viewer's
					// current selection instead, so the viewer must already hold the new choice.
					updateConnectionFields(code);
				}
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bindCustomViewer(connTypeViewer, input, SapconnectionPackage.Literals.SAP_CONNECTION__CONN_TYPE, strategy,
				null);
		// Binds the application server fields that createChildControl created, so the first set
		// has model bindings even before any type is chosen.
		bindAppServerFields();
		// A JFace empty structured selection prints as "<empty selection>", meaning the model
		// holds no connection type yet. In that case the first entry is selected in the combo
		// control and the field set is rebuilt to match.
		if (connTypeViewer.getSelection().toString().equals("<empty selection>")) {
			connTypeViewer.getControl().select(0);
			updateConnectionFields(connTypeViewer.getSelection().toString());
		} else {
			// Re-applies the existing selection with reveal set to true, then rebuilds the fields
			// to match the stored type.
			connTypeViewer.setSelection(connTypeViewer.getSelection(), true);
			updateConnectionFields(connTypeViewer.getSelection().toString());
		}

	}

	/**
	 * create all controls in the section
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// Stored for later use by the create methods that need form-styled labels and links.
		this.toolkit = toolkit;

		// Two columns: each label goes in the left column and its field in the right.
		contentComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		connTypeLabel = this.toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_CONNTYPE);
		connTypeViewer = BWFieldFactory.getInstance().createComboViewer(contentComposite);
		connTypeViewer.setContentProvider(new ArrayContentProvider());
		connTypeViewer.setInput(SAPConnectionDesignConstants.CLIENT_CONN_TYPE);
		// Preselects the first type so the combo is not blank before initBindings reads the model.
		connTypeViewer.getControl().select(0);
		// Disposing first lets this method run again without leaving duplicate rows; on the first
		// call every field is null and nothing happens.
		disposeAppServerFields();
		createAppServerFields();
		// The button and link are created after the fields so they come last in the grid.
		disposeButtonAndLink();
		createTestButtonAndLink();
		contentComposite.layout();
		// Reflow recalculates the scrolled form after rows are added.
		scrolledForm.reflow(true);
	}

	/**
	 * create application server fields
	 */
	private void createAppServerFields() {

		appServerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_APPSERVER, true);

		appServerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		appServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, appServerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		systemNumberLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SYSTEMNUMBER, true);

		systemNumberText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		systemNumberBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, systemNumberText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		clientLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_CLIENT, true);

		clientText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, clientText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_USERNAME, true);

		userNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_PASSWORD, true);

		// Assigns the password field declared further down the class; the binding below uses the
		// password property type rather than a plain string.
		passwordField = BWFieldFactory.getInstance().createPasswordField(contentComposite);

		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * create loadBalance field
	 */
	private void createLoadBalanceFields() {

		systemNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SYSTEMNAME, true);

		systemNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		systemNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, systemNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		msgServerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_MSGSERVER, true);

		msgServerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		msgServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, msgServerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		groupNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_GROUPNAME, true);

		groupNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		groupNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, groupNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		clientLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_LB_CLIENT, true);

		clientText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, clientText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_LB_USERNAME, true);

		userNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_LB_PASSWORD, true);

		passwordField = BWFieldFactory.getInstance().createPasswordField(contentComposite);

		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * create SNC field
	 */
	private void createSncFields() {

		// Same as the application server rows but with SNC labels, plus the four SNC parameter
		// rows between the system number and the client.
		appServerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_APPSERVER, true);

		appServerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		appServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, appServerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		systemNumberLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_SYSTEMNUMBER, true);

		systemNumberText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		systemNumberBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, systemNumberText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncModeLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_MODE, true);

		sncModeText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncModeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncModeText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncPartnerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_PARTNERNAME, true);

		sncPartnerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncPartnerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncPartnerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncQopLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_QOP, true);

		sncQopText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncQopBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncQopText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncLibLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_LIB, true);

		sncLibText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncLibBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncLibText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		clientLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_CLIENT, true);

		clientText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, clientText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_USERNAME, true);

		userNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_PASSWORD, true);

		passwordField = BWFieldFactory.getInstance().createPasswordField(contentComposite);

		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
	}

	/**
	 * create MessageServer field
	 */
	private void createMessageServerFields() {

		// Message server, group and system name rows, then the four SNC rows, then the shared
		// client, user and password rows; no application server or system number row.
		msgServerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_MSGSERVER, true);

		msgServerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		msgServerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, msgServerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		groupNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_GROUPNAME, true);

		groupNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		groupNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, groupNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		systemNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SYSTEMNAME, true);

		systemNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		systemNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, systemNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncModeLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_MODE, true);

		sncModeText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncModeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncModeText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncPartnerLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_PARTNERNAME, true);

		sncPartnerText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncPartnerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncPartnerText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncQopLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_QOP, true);

		sncQopText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncQopBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncQopText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		sncLibLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_LIB, true);

		sncLibText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		sncLibBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, sncLibText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		clientLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_CLIENT, true);

		clientText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		clientBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, clientText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userNameLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_USERNAME, true);

		userNameText = BWFieldFactory.getInstance().createTextBox(contentComposite);

		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordLabel = BWFieldFactory.getInstance().createLabel(contentComposite, Messages.SAPCONNECTION_SNC_PASSWORD, true);

		passwordField = BWFieldFactory.getInstance().createPasswordField(contentComposite);

		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

	}

	private PasswordField passwordField;

	/**
	 * create test button and advanced options link
	 */

	private void createTestButtonAndLink() {

		// Pressing the button validates the model, opens a JCo destination and pings it. Text and
		// colour go to resultLabel; exceptions also open an error dialog.
		testButton = BWFieldFactory.getInstance().createButton(contentComposite, "Test Connection", null, null);
		GridData t = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		testButton.setLayoutData(t);
		testButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				Properties jCoProperties;
				// flag is set to true only after a completed ping; the finally block turns it into
				// the label colour.
				boolean flag = false;
				JCoDestination destination = null;
				// validation
				try {
					SAPConnection sapConnection = (SAPConnection) getInput();
					// The helper throws IllegalArgumentException when the model is incomplete or
					// invalid. Its message is shown in red and no connection is attempted.
					jCoProperties = SapConnectionHelper.INSTANCE.getJCoProperties(sapConnection);
				} catch (IllegalArgumentException e) {
					resultLabel.setText(e.getMessage());
					markFailure();
					return;
				}

				try {
					// SAPTestConnection builds a destination from the properties. A null result
					// skips the ping, leaves the label text unchanged and ends red through the
					// finally block.
					SAPTestConnection sapTestConnection = new SAPTestConnection(jCoProperties);
					destination = sapTestConnection.getConnection();

					if (destination != null) {

						// The ping and the attribute reads run inside a JCo context on this
						// destination; end is in a finally so the context is closed even when ping
						// throws.
						JCoContext.begin(destination);
						String v_CompleteHostName;
						try {
							destination.ping();
							// Summary built from the partner host, system ID and partner release,
							// e.g. "Hostname - h, System Name - S, R - 3 Release - r." after the
							// success prefix.
							v_CompleteHostName = "Hostname - " + destination.getAttributes().getPartnerHost();
							v_CompleteHostName = v_CompleteHostName + ", System Name - " + destination.getAttributes().getSystemID();
							v_CompleteHostName = v_CompleteHostName + ", R - 3 Release - " + destination.getAttributes().getPartnerRelease()
									+ ".";
						} finally {
							JCoContext.end(destination);
						}
						resultLabel.setText("Connection Success! " + v_CompleteHostName);
						flag = true;
					}
				} catch (JCoException e1) {
					// JCo failures show the fixed failure text in the label and the exception
					// message in an error dialog.
					resultLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e1.getMessage());
					flag = false;
					e1.printStackTrace();
				} catch (NullPointerException e1) {
					resultLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle,
							"Code Page value is incorrect. Please check it again!");
					flag = false;
					e1.printStackTrace();
				} catch (Error e1) {
					resultLabel.setText(testFailedMessage);
					markFailure();
					MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e1.getMessage());
					flag = false;
					e1.printStackTrace();
				} finally {
					// Sets the final colour for every path except the early return after
					// validation: green only when the ping completed, red otherwise.
					if (flag == true) {
						markSuccess();
					} else {
						markFailure();
					}
				}
			}
		});
		resultComposite = new DynamicComposite(contentComposite, 524288);
		resultComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// A single-column grid with no margins, so the result label lines up with the other rows.
		GridLayout gl = new GridLayout();
		gl.makeColumnsEqualWidth = false;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		resultComposite.setLayout(gl);

		resultLabel = toolkit.createLabel(resultComposite, "Click test connection");
		GridData td = new GridData(GridData.FILL_BOTH);
		resultLabel.setLayoutData(td);

		// Created last so the link is always the final row; toggleAdvancedOptions and
		// updateConnectionFields rely on recreating it.
		advancedLink = toolkit.createHyperlink(contentComposite, "Show/Hide Advanced Options", SWT.BEGINNING);
		advancedLink.addHyperlinkListener(new IHyperlinkListener() {

			@Override
			public void linkExited(HyperlinkEvent arg0) {

			}

			@Override
			public void linkEntered(HyperlinkEvent arg0) {

			}

			@Override
			public void linkActivated(HyperlinkEvent arg0) {
				// The linkEntered and linkExited callbacks are empty; only activation changes the
				// form.
				toggleAdvancedOptions();
			}
		});

	}

	/**
	 * Display.getCurrent is non-null only on the UI thread, so this and markFailure must be called
	 * from SWT event code such as the button listener.
	 */
	private void markSuccess() {
		resultLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
	}

	private void markFailure() {
		resultLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
	}

	/**
	 * create advanced fields
	 */
	private void createAdvancedFields() {

		// Language
		languageLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_LANGUAGE);
		// The list of language names comes from the helper. setLanguageCode later maps the chosen
		// name to a code.
		languageViewer = BWFieldFactory.getInstance().createComboViewer(contentComposite);
		languageViewer.setContentProvider(new ArrayContentProvider());
		languageViewer.setInput(SapConnectionHelper.INSTANCE.getLanguages());
		// Preselects the entry at index 10 until the binding loads the model value.
		languageViewer.getControl().select(10);

		// Code Page
		codePageLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_CODEPAGE);
		codePageText = BWFieldFactory.getInstance().createTextBox(contentComposite);
		codePageBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, codePageText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Max Attempts
		maxAttemptsLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_MAXATTEMPTS);
		maxAttemptsLabel.setLayoutData(ldata);
		maxAttemptsSpinner = BWFieldFactory.getInstance().createSpinner(contentComposite, 2, 2048);
		// The range is widened to -1 through Integer.MAX_VALUE; the tooltip gives -1 as the
		// default.
		maxAttemptsSpinner.setMinimum(-1);
		maxAttemptsSpinner.setMaximum(Integer.MAX_VALUE);
		maxAttemptsSpinner.setToolTipText("Default : -1 [-1,Integer.MAX_VALUE]");
		maxAttemptsBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, maxAttemptsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Retry Interval
		retryIntervalLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_RETRYINTERVAL);
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(contentComposite, 2, 2048);
		// The retry interval accepts 0 through Integer.MAX_VALUE, with 30000 named as the default
		// in the tooltip.
		retryIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, retryIntervalSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		retryIntervalSpinner.setMinimum(0);
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");

		// Max Connections
		maxConnectionsLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_MAXCONNECTIONS);
		maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(contentComposite, 2, 2048);
		maxConnectionsBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, maxConnectionsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// At least one connection is required; the upper bound is Integer.MAX_VALUE.
		maxConnectionsSpinner.setMinimum(1);
		maxConnectionsSpinner.setMaximum(Integer.MAX_VALUE);

		// Is ConnectionLess
		connectionlessLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_ISCONNECTIONLESS);
		connectionlessCheck = BWFieldFactory.getInstance().createCheckBox(contentComposite);

		// RFC Trace
		rfcTraceLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_RFCTRACE);
		rfcTraceViewer = BWFieldFactory.getInstance().createComboViewer(contentComposite);
		rfcTraceViewer.setContentProvider(new ArrayContentProvider());
		rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
		// The combo gets both a custom viewer binding and an attribute binding field;
		// bindAdvancedFields points both at the RFC trace attribute.
		rfcTraceBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, rfcTraceViewer.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Use Sap Gui
		useSapGuiLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_USESAPGUI);
		useSapGuiViewer = BWFieldFactory.getInstance().createComboViewer(contentComposite);
		useSapGuiViewer.setContentProvider(new ArrayContentProvider());
		// Built the same way as the RFC trace combo, with both bindings targeting the use-SAP-GUI
		// attribute.
		useSapGuiViewer.setInput(SAPConnectionDesignConstants.USE_SAP_GUI);
		useSapGuiBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite,
				useSapGuiViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Thread Num
		threadNumLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_THREAD_NUM);
		threadNumSpinner = BWFieldFactory.getInstance().createSpinner(contentComposite, 2, 2048);
		threadNumBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, threadNumSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// The thread count must be at least one, with Integer.MAX_VALUE as the upper bound.
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);

		// Connection String
		connectionStringLabel = toolkit.createLabel(contentComposite, Messages.SAPCONNECTION_CLIENT_CONNECTION_STRING);
		connectionStringText = BWFieldFactory.getInstance().createTextBox(contentComposite);
		connectionStringBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(contentComposite, connectionStringText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

	}

	/**
	 * Only labels are null-checked, since each label is created together with its field and
	 * binding. SWT dispose returns without effect on an already disposed widget, so running
	 * several dispose methods over shared rows is tolerated for the widgets.
	 */
	private void disposeAppServerFields() {

		if (appServerLabel != null) {
			appServerLabel.dispose();
			appServerText.dispose();
			appServerBinding.dispose();
		}
		if (systemNumberLabel != null) {
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberBinding.dispose();
		}
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}
		if (userNameLabel != null) {
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();
		}
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}

	/**
	 * Releases the load balance rows, including the shared client, user and password triplets.
	 */
	private void disposeLoadBalanceFields() {
		if (systemNameLabel != null) {
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameBinding.dispose();
		}
		if (msgServerLabel != null) {
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerBinding.dispose();
		}
		if (groupNameLabel != null) {
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameBinding.dispose();
		}
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}
		if (userNameLabel != null) {
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();
		}
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}

	/**
	 * Releases the application server, system number and SNC rows plus the shared credential rows.
	 */
	private void disposeSncFields() {
		if (appServerLabel != null) {
			appServerLabel.dispose();
			appServerText.dispose();
			appServerBinding.dispose();
		}
		if (systemNumberLabel != null) {
			systemNumberLabel.dispose();
			systemNumberText.dispose();
			systemNumberBinding.dispose();
		}
		if (sncModeLabel != null) {
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeBinding.dispose();
		}
		if (sncPartnerLabel != null) {
			sncPartnerLabel.dispose();
			sncPartnerText.dispose();
			sncPartnerBinding.dispose();
		}
		if (sncQopLabel != null) {
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopBinding.dispose();
		}
		if (sncLibLabel != null) {
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibBinding.dispose();
		}
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}
		if (userNameLabel != null) {
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();
		}
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}

	/**
	 * Releases the message server set, which overlaps both the load balance and SNC sets.
	 */
	private void disposeMessageServerFields() {
		if (msgServerLabel != null) {
			msgServerLabel.dispose();
			msgServerText.dispose();
			msgServerBinding.dispose();
		}
		if (groupNameLabel != null) {
			groupNameLabel.dispose();
			groupNameText.dispose();
			groupNameBinding.dispose();
		}
		if (systemNameLabel != null) {
			systemNameLabel.dispose();
			systemNameText.dispose();
			systemNameBinding.dispose();
		}
		if (sncModeLabel != null) {
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeBinding.dispose();
		}
		if (sncPartnerLabel != null) {
			sncPartnerLabel.dispose();
			sncPartnerText.dispose();
			sncPartnerBinding.dispose();
		}
		if (sncQopLabel != null) {
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopBinding.dispose();
		}
		if (sncLibLabel != null) {
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibBinding.dispose();
		}
		if (clientLabel != null) {
			clientLabel.dispose();
			clientText.dispose();
			clientBinding.dispose();
		}
		if (userNameLabel != null) {
			userNameLabel.dispose();
			userNameText.dispose();
			userNameBinding.dispose();
		}
		if (passwordLabel != null) {
			passwordLabel.dispose();
			passwordField.dispose();
			passwordBinding.dispose();
		}
	}

	/**
	 * The button, result label, result holder and link are disposed so createTestButtonAndLink can
	 * append fresh ones at the end of the grid.
	 */
	private void disposeButtonAndLink() {
		if (testButton != null) {
			testButton.dispose();

		}
		if (resultLabel != null) {
			resultLabel.dispose();

		}
		if (resultComposite != null) {
			resultComposite.dispose();

		}
		if (advancedLink != null) {
			advancedLink.dispose();

		}
	}

	/**
	 * For the language and connectionless rows only the label and control are disposed, because
	 * neither has a binding field.
	 */
	private void disposeAdvancedFields() {
		if (languageLabel != null) {
			languageLabel.dispose();
			languageViewer.getControl().dispose();
		}
		if (codePageLabel != null) {
			codePageLabel.dispose();
			codePageText.dispose();
			codePageBinding.dispose();
		}
		if (maxAttemptsLabel != null) {
			maxAttemptsLabel.dispose();
			maxAttemptsSpinner.dispose();
			maxAttemptsBinding.dispose();
		}
		if (retryIntervalLabel != null) {
			retryIntervalLabel.dispose();
			retryIntervalSpinner.dispose();
			retryIntervalBinding.dispose();
		}
		if (maxConnectionsLabel != null) {
			maxConnectionsLabel.dispose();
			maxConnectionsSpinner.dispose();
			maxConnectionsBinding.dispose();
		}
		if (connectionlessLabel != null) {
			connectionlessLabel.dispose();
			connectionlessCheck.dispose();
		}
		if (rfcTraceLabel != null) {
			rfcTraceLabel.dispose();
			rfcTraceViewer.getControl().dispose();
			rfcTraceBinding.dispose();
		}
		if (useSapGuiLabel != null) {
			useSapGuiLabel.dispose();
			useSapGuiViewer.getControl().dispose();
			useSapGuiBinding.dispose();
		}
		if (threadNumLabel != null) {
			threadNumLabel.dispose();
			threadNumSpinner.dispose();
			threadNumBinding.dispose();
		}
		if (connectionStringLabel != null) {
			connectionStringLabel.dispose();
			connectionStringText.dispose();
			connectionStringBinding.dispose();
		}

	}

	/**
	 * The bind methods attach the current field instances to model attributes, so each must follow
	 * the matching create method; binding fields that are not yet created or already disposed
	 * would attach stale objects.
	 */
	private void bindAppServerFields() {
		getBindingManager().bind(clientBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(userNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(appServerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
		getBindingManager().bind(systemNumberBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
	}

	/**
	 * Binds the credentials plus the message server, system name and group name to their
	 * attributes.
	 */
	private void bindLoadBalanceFields() {
		getBindingManager().bind(clientBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(userNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(msgServerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
		getBindingManager().bind(systemNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
		getBindingManager().bind(groupNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);

	}

	/**
	 * Binds the application server rows plus the four SNC attributes.
	 */
	private void bindSncFields() {
		getBindingManager().bind(clientBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(userNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(appServerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
		getBindingManager().bind(systemNumberBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
		getBindingManager().bind(sncModeBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		getBindingManager().bind(sncPartnerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
		getBindingManager().bind(sncQopBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
		getBindingManager().bind(sncLibBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);

	}

	/**
	 * Binds every field of the message server set, including the SNC and group attributes.
	 */
	private void bindMessageServerFields() {
		getBindingManager().bind(clientBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		getBindingManager().bind(userNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		getBindingManager().bind(passwordBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
		getBindingManager().bind(msgServerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
		getBindingManager().bind(sncModeBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		getBindingManager().bind(sncPartnerBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
		getBindingManager().bind(sncQopBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
		getBindingManager().bind(sncLibBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
		getBindingManager().bind(groupNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
		getBindingManager().bind(systemNameBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
	}

	private void bindAdvancedFields() {
		// The strategy is given for the target-to-model direction only, so picking a language
		// calls setLanguageCode and loading one from the model does not.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String code = (String) value;
					setLanguageCode(code);
				}
				return super.doSet(observableValue, value);
			}
		};
		// Binds the language combo to the language attribute; picking a value also writes the
		// matching language code through setLanguageCode.
		getBindingManager().bindCustomViewer(languageViewer, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE,
				strategy, null);
		getBindingManager().bind(maxConnectionsBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS);
		getBindingManager().bind(connectionlessCheck, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__IS_CONNECTIONLESS);
		getBindingManager().bind(maxAttemptsBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS);
		getBindingManager().bind(retryIntervalBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL);
		// The RFC trace and use-SAP-GUI combos each get two bindings to the same attribute: one on
		// the viewer and one on the binding field that wraps its control.
		getBindingManager().bindCustomViewer(rfcTraceViewer, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(rfcTraceBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE);
		getBindingManager().bindCustomViewer(useSapGuiViewer, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(useSapGuiBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI);
		getBindingManager().bind(codePageBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE);
		getBindingManager().bind(threadNumBinding, this.getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__THREAD_NUM);
		getBindingManager().bind(connectionStringBinding, this.getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT_CONNECTION_STRING);
	}

	/**
	 * The advanced rows count as shown when languageLabel exists and is not disposed. Hiding
	 * disposes them and recreates the bottom controls; showing creates and binds them before
	 * recreating the bottom controls, so they sit above the button and link.
	 */
	private void toggleAdvancedOptions() {
		if (languageLabel != null && !languageLabel.isDisposed()) {
			disposeAdvancedFields();
			disposeButtonAndLink();
			createTestButtonAndLink();
		} else {
			// Disposing before creating keeps a second show from stacking duplicate advanced rows.
			disposeAdvancedFields();
			disposeButtonAndLink();
			createAdvancedFields();
			bindAdvancedFields();
			createTestButtonAndLink();
		}
		contentComposite.layout();
		scrolledForm.reflow(true);
	}

	/**
	 * Every field set is disposed before the new one is built, because the shared credential
	 * fields would otherwise be left behind from the previous type.
	 */
	private void updateConnectionFields(String code) {
		disposeAppServerFields();
		disposeLoadBalanceFields();
		disposeSncFields();
		disposeMessageServerFields();
		// The selection prints as a one-element list, e.g. "[X]" for entry X, so it is compared
		// with the bracketed constants. A selection matching none of the first four entries leaves
		// no connection rows.
		if (connTypeViewer.getSelection().toString()
				.equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0] + "]")) {
			createAppServerFields();
			bindAppServerFields();
		} else if (connTypeViewer.getSelection().toString()
				.equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1] + "]")) {
			createLoadBalanceFields();
			bindLoadBalanceFields();
		} else if (connTypeViewer.getSelection().toString()
				.equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2] + "]")) {
			createSncFields();
			bindSncFields();
		} else if (connTypeViewer.getSelection().toString()
				.equals("[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3] + "]")) {
			createMessageServerFields();
			bindMessageServerFields();
		}
		// If the advanced rows are open, this toggle closes them. Otherwise the new connection
		// rows would be created below the advanced ones in the grid.
		if (languageLabel != null && !languageLabel.isDisposed()) {
			toggleAdvancedOptions();
		}
		// Recreating the bottom controls after the new rows keeps the button, result label and
		// link at the end.
		disposeButtonAndLink();
		createTestButtonAndLink();
		contentComposite.layout();
		scrolledForm.reflow(true);
	}

	private void setLanguageCode(String code) {
		// The current input and the looked-up code are stored in fields for the command below.
		currentConnection = (SAPConnection) getInput();
		languageCode = SapConnectionHelper.INSTANCE.getLanguageCode(code);
		// Uses the working copy's editing domain and falls back to the plugin's shared domain when
		// none is found.
		TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(currentConnection);
		if (domain == null) {
			domain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		// The change runs as a RecordingCommand on the domain's command stack, as a transactional
		// editing domain requires for model writes; it also makes the change undoable there.
		RecordingCommand command = new RecordingCommand(domain) {

			@Override
			protected void doExecute() {
				currentConnection.eSet(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE, languageCode);
			}
		};
		domain.getCommandStack().execute(command);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Title shown in the section header.
		return "Client Connection";
	}

}
