/*
 * An Eclipse form section that edits a Redshift connection shared resource. createChildControl
 * builds each row (widget, label, binding field), and initBindings ties every binding field or
 * combo to one RedshiftConnection attribute, so it relies on the fields that createChildControl
 * assigns. The authentication-type combo rewrites the provider list, writes the provider into the
 * model and enables or disables groups of rows. The test button runs a connection tester on its
 * own thread inside a progress dialog; the dialog's runnable and this section talk only through
 * the flags of the shared ConnectionTestBean singleton, which testConnection clears before and
 * after every run.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amazonredshift.design.util.connection.AbstractConnectionTestor;
import com.tibco.bw.sharedresource.amazonredshift.design.util.connection.ConnectionTestBean;
import com.tibco.bw.sharedresource.amazonredshift.design.util.connection.RedshiftConnectionTestor;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.RedshiftConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class RedshiftConnectionConfigurationSection extends AbstractBWSharedResourceSection {
	RedshiftConnectionSharedResourceEditor sharedResourceEditor;
	@SuppressWarnings("unused") 
	private ScrolledForm form = null;
	
	/**
	 * Binding fields wrap the widgets declared below; initBindings binds each one to a single
	 * model attribute, so adding a row needs a field here, a creation step in createChildControl
	 * and a bind call.
	 */
	private SRAttributeBindingField jdbcUrlSBF;
	private SRAttributeBindingField usernameSBF;
	private SRAttributeBindingField passwordSBF;
	private SRAttributeBindingField oktaEndpointUrlABF;
	private SRAttributeBindingField tokenExpirationDurationSBF;
	private SRAttributeBindingField clusterNameSBF;
	private SRAttributeBindingField accessKeySBF;
	private SRAttributeBindingField secretKeySBF;
	private SRAttributeBindingField roleArnSBF;
	private SRAttributeBindingField principalArnABF;
	private SRAttributeBindingField awsRegionSBF;
	private SRAttributeBindingField redshiftSessionNameSBF;
	
	/**
	 * Widgets and labels are kept as fields so the enable and disable helpers can switch whole
	 * rows at once.
	 */
	private CustomComboViewer authenticationTypeCombo;
	private Label providerLabel;
	private CustomComboViewer providerCombo;
	private Text jdbcUrl;
	private Text username;
	private Label passwordLabel;
	private PasswordField password;
	private Label oktaEndpointUrlLabel;
	private Text oktaEndpointUrlText;
	private Label tokenExpirationDurationLabel;
	private Spinner tokenExpirationDuration;
	private Text clusterName;
	private Label accessKeyLabel;
	private PasswordField accessKey;
	private Label secretKeyLabel;
	private PasswordField secretKey;
	private Text roleArn;
	private Label principalArnLabel;
	private Text principalArnText;
	private Text awsRegion;
	private Text redshiftSessionName;
	private Label redshiftSessionNameLabel;
	private Label testConnectionBtnLbl;
	private Button testConnectionButton;
	/**
	 * Colors are created on the first success or error message and reused; the label's dispose
	 * listener releases them.
	 */
	private Color successColor;
	private Color errorColor;

	public RedshiftConnectionConfigurationSection(ScrolledForm form, RedshiftConnectionSharedResourceEditor sharedResourceEditor) {
		this.form = form;
		this.sharedResourceEditor = sharedResourceEditor;
	}

	@Override
	protected void initBindings() {
		// The two combos are viewers rather than binding fields, so they go through
		// bindCustomViewer; their selection then follows the model's authenticationType and
		// provider values.
		getBindingManager().bindCustomViewer(authenticationTypeCombo, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE);
		getBindingManager().bindCustomViewer(providerCombo, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__PROVIDER);
		// Each call links one wrapped widget to one RedshiftConnection feature, so edits in the
		// form are written to the model.
		getBindingManager().bind(jdbcUrlSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL);
		getBindingManager().bind(usernameSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME);
		getBindingManager().bind(passwordSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD);
		getBindingManager().bind(oktaEndpointUrlABF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL);
		getBindingManager().bind(tokenExpirationDurationSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION);
		getBindingManager().bind(clusterNameSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME);
		getBindingManager().bind(accessKeySBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY);
		getBindingManager().bind(secretKeySBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY);
		getBindingManager().bind(roleArnSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN);
		getBindingManager().bind(principalArnABF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN);
		getBindingManager().bind(awsRegionSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION);
		getBindingManager().bind(redshiftSessionNameSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME);
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite sectionComposite) {
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AUTHENTICATION_TYPE, true);
		authenticationTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		authenticationTypeCombo.setContentProvider(new ArrayContentProvider());
		authenticationTypeCombo.setInput(RedshiftJdbcConstants.AUTHENTICATION_TYPES);
		// Switching authentication type changes three things: the provider list, the provider
		// stored in the model, and which rows are enabled.
		authenticationTypeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				// This branch matches the literal combo text, while the federated branch below
				// compares against a constant, so both strings must match the entries in
				// AUTHENTICATION_TYPES.
				if(authenticationTypeCombo.getControl().getText().equals("Username/Password")) {
					oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
					// With false, the helper first clears the Okta URL, token duration and
					// principal ARN rows and then disables them together with the password row.
					enableOktaEndpointUrlFields(false);
					enableAccessSecretKeyFields(true);
					providerCombo.setInput(RedshiftJdbcConstants.USER_PASSWORD_PROVIDER);
					// The model lives in a transactional EMF domain, so the provider change is
					// wrapped in a RecordingCommand on the domain's command stack instead of being
					// set directly.
					TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());
					try {
						editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								RedshiftConnection model = (RedshiftConnection)getInput();
								if(model != null)
									model.setProvider("Redshift");
							}
						});
					}catch (Exception e){}
					// Under Username/Password the provider is fixed to Redshift, so the combo is
					// locked after the model is updated.
					enableProviderCombo(false);
				} else if(authenticationTypeCombo.getControl().getText().equals(RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO)) {
					// Federated mode swaps the provider list, defaults the model provider to Okta,
					// unlocks the combo and moves the enabled state from the key rows to the
					// federated rows.
					providerCombo.setInput(RedshiftJdbcConstants.FEDERATED_AUTH_AND_SSO_PROVIDER);
					TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());
					try {
						editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								RedshiftConnection model = (RedshiftConnection)getInput();
								if(model != null)
									model.setProvider("Okta");
							}
						});
					}catch (Exception e){}
					// The Okta label text is reset only when the combo already shows Okta after
					// the model update.
					if(providerCombo.getControl().getText().equals("Okta")) {
						oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
					}
					enableOktaEndpointUrlFields(true);
					enableAccessSecretKeyFields(false);
					enableProviderCombo(true);
				}
			}
		});
	
		providerLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PROVIDER, true);		
		providerCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		providerCombo.setContentProvider(new ArrayContentProvider());
		// The combo starts with the Username/Password provider list; the authentication-type
		// listener replaces the list when the type changes.
		providerCombo.setInput(RedshiftJdbcConstants.USER_PASSWORD_PROVIDER);
		providerCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				// Only the federated type combined with the Okta provider resets the endpoint
				// label; every other combination leaves it unchanged.
				if(authenticationTypeCombo.getControl().getText().equals(RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO) 
						&& providerCombo.getControl().getText().equals("Okta")) {
					oktaEndpointUrlLabel.setText(Messages.OKTA_ENDPOINT_URL);
				}
			}
		});

		// Each row follows the same order: create the widget, create its label, then wrap the
		// widget in a binding field of the matching property type.
		jdbcUrl = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_JDBCURL, true);
		jdbcUrlSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, jdbcUrl, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		
		username = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_USERNAME, true);
		usernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, username, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		password = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		passwordLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_PASSWORD, true);
		// Rows that the enable helpers switch pass their label to the binding field as well and
		// keep it in a field.
		passwordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);
		
		oktaEndpointUrlLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OKTA_ENDPOINT_URL, true);
		oktaEndpointUrlText = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		oktaEndpointUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, oktaEndpointUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE, oktaEndpointUrlLabel);
		
		tokenExpirationDurationLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.TOKEN_EXPIRATION_DURATION, false);
		// The spinner accepts 0 through Integer.MAX_VALUE and is bound as an integer property.
		tokenExpirationDuration = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		tokenExpirationDuration.setMinimum(0);
		tokenExpirationDuration.setMaximum(Integer.MAX_VALUE);
		tokenExpirationDurationSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, tokenExpirationDuration, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, tokenExpirationDurationLabel);
		
		clusterName = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_CLUSTER_NAME, true);
		clusterNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, clusterName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		accessKey = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		accessKeyLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_ACCESSKEY, true);
		accessKeySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, accessKey,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, accessKeyLabel);
		
		secretKey = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		secretKeyLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_SECRETKEY, true);
		secretKeySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, secretKey, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, secretKeyLabel);
		
		roleArn = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		// setMessage shows the ARN layout as hint text while the field is empty.
		roleArn.setMessage("<arn>:<partition>:<service>:<region>:<account-id>:<resource-type>/<resource-id>");//$NON-NLS-1$
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_ROLEARN, true);
		roleArnSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, roleArn, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		principalArnLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_PRINCIPALARN, true);
		principalArnText = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		principalArnText.setMessage("<arn>:<partition>:<service>:<region>:<account-id>:saml-provider/<idp-name>");//$NON-NLS-1$
		principalArnABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, principalArnText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		awsRegion = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_AWS_REGION, true);
		awsRegionSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, awsRegion, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		redshiftSessionName = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		redshiftSessionNameLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_SESSION_NAME, true);
		redshiftSessionNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, redshiftSessionName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		testConnectionButton = BWFieldFactory.getInstance().createButton(sectionComposite, Messages.TEST_CONNECTION_BUTTON_TEXT, Messages.REDSHIFTCLIENTCONFIGURATION_TEST_CONNECTION, null);
		// This label shows the outcome of the last test, in green for success and red for an
		// error.
		testConnectionBtnLbl = toolkit.createLabel(sectionComposite, Messages.TEST_CONNECTION_LABEL_TEXT);
		testConnectionBtnLbl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		// The Color objects are native resources created by this section, so they are disposed
		// when the result label goes away.
		testConnectionBtnLbl.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (successColor != null) successColor.dispose();
				if (errorColor != null) errorColor.dispose();
			}
		});
		// Each click builds a new tester from the current model, so unsaved edits in the form are
		// part of the test; any exception thrown while running the test is shown in red on the
		// result label.
		testConnectionButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				try {
					testConnection(sectionComposite.getShell(), new RedshiftConnectionTestor((RedshiftConnection)getInput()));
				} catch (Exception e1) {
					setErrorMessage(Messages.PROBLEM_OCCURRED + ": " + e1.getLocalizedMessage()); //$NON-NLS-1$
					e1.printStackTrace(); 
				}
			}
		});
	}
	
	@SuppressWarnings("restriction")
	private void testConnection(final Shell shell, final AbstractConnectionTestor connectionTestor) throws Exception {
		final IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) {
				monitor.beginTask(Messages.CONNECT_BEGIN, -1); 
				monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT_REDSHIFT);
				// count starts at 1000, so the tester thread starts only on the first pass: after
				// count++ it becomes 1001 and never equals 1000 again, for example 1000 → start,
				// 1001, 1002, … keep polling.
				int count = 1000;
				Thread thread = null;
				// Poll until the tester thread reports a result or the user cancels
				while (true) {
					// Cancelling interrupts the tester thread and leaves the loop; whether the
					// test actually stops depends on how the tester handles the interrupt.
					if (monitor.isCanceled()) {
						if (thread != null) {
							thread.interrupt(); 
						}
						break;
					}
					try {
						if ((count == 1000)) {
							thread = new Thread(connectionTestor);
							thread.start();
						}
						monitor.worked(1);
						// The loop ends once the tester sets isSuccess or an exception on the
						// singleton; between checks it sleeps 1 ms.
						if (ConnectionTestBean.getInstance().isSuccess || ConnectionTestBean.getInstance().exception != null) {
							break;
						}	
						Thread.sleep(1);						
						count++;						
					} catch (Exception e) {
						e.printStackTrace(); 
					}
				}
				monitor.done();
			}
		};
		
		// The flags are cleared first; a result left over from an earlier test would otherwise end
		// the poll at once.
		ConnectionTestBean.getInstance().isSuccess = false;
		ConnectionTestBean.getInstance().exception = null;
		final ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);
		// With fork=true the runnable runs off the UI thread and the dialog stays responsive; run
		// returns after the runnable finishes.
		progressMonitorDialog.run(true, true, runnableWithProgress);
		// An exception takes precedence over success; after a cancel neither flag is set, and the
		// label keeps its previous text.
		if(ConnectionTestBean.getInstance().exception != null) {
			Exception testException = ConnectionTestBean.getInstance().exception;
			// Falls back to toString when the exception has no localized message, so the label
			// never gets a null text.
			setErrorMessage(testException.getLocalizedMessage() != null ? testException.getLocalizedMessage() : testException.toString());
		} else if(ConnectionTestBean.getInstance().isSuccess) {
			setSuccessMessage(ConnectionTestBean.getInstance().status, ConnectionTestBean.getInstance().requestId);
		}
		// The flags are cleared again so the singleton holds no result between tests.
		ConnectionTestBean.getInstance().isSuccess = false;
		ConnectionTestBean.getInstance().exception = null;
	}
	
	/**
	 * Fills the two placeholders of the success template with the tester's status and request id,
	 * then shows the result in green.
	 */
	private void setSuccessMessage(String msg1, String msg2) throws SQLException {
		String message = null;
		message = NLS.bind(Messages.REDSHIFT_CONNECTION_SUCCESS_MSG, new String[] {msg1, msg2});
		if (successColor == null) successColor = new Color(testConnectionBtnLbl.getShell().getDisplay(), 0, 200, 0);
		testConnectionBtnLbl.setForeground(successColor);
		testConnectionBtnLbl.setText(message);
	}
	
	/**
	 * When disabling, clears the federated rows' text, resets the spinner's decimal places, and
	 * fires a synthetic Selection event at each binding field's fourth child, which the code casts
	 * to Button.
	 */
	public void enableOktaEndpointUrlFields(boolean enable) {
		if(!enable) {
			oktaEndpointUrlText.setText("");
			// The guard checks only that children exist, but index 3 is read, so the binding field
			// must have at least four children, with a Button at index 3.
			if(oktaEndpointUrlABF.getChildren() != null && oktaEndpointUrlABF.getChildren().length > 0 && oktaEndpointUrlABF.getChildren().length > 0) {
				final Button btn = (Button)oktaEndpointUrlABF.getChildren()[3];
				btn.notifyListeners(SWT.Selection, new Event());
			}
			// setDigits sets the spinner's decimal places; the value itself stays as it was.
			tokenExpirationDuration.setDigits(0);
			if(tokenExpirationDurationSBF.getChildren() != null && tokenExpirationDurationSBF.getChildren().length > 0 && tokenExpirationDurationSBF.getChildren().length > 0) {
				final Button btn = (Button)tokenExpirationDurationSBF.getChildren()[3];
				btn.notifyListeners(SWT.Selection, new Event());
			}
			principalArnText.setText("");
			if(principalArnABF.getChildren() != null && principalArnABF.getChildren().length > 0 && principalArnABF.getChildren().length > 0) {
				final Button btn = (Button)principalArnABF.getChildren()[3];
				btn.notifyListeners(SWT.Selection, new Event());
			}
		}
		// Labels, widgets and binding fields are switched together so that a row never appears
		// half enabled; the password row belongs to this group.
		oktaEndpointUrlLabel.setEnabled(enable);
		oktaEndpointUrlText.setEnabled(enable);
		oktaEndpointUrlABF.setEnabled(enable);
		tokenExpirationDurationLabel.setEnabled(enable);
		tokenExpirationDuration.setEnabled(enable);
		tokenExpirationDurationSBF.setEnabled(enable);
		principalArnABF.setEnabled(enable);
		principalArnLabel.setEnabled(enable);
		principalArnText.setEnabled(enable);
		passwordSBF.setEnabled(enable);
		passwordLabel.setEnabled(enable);
		password.setEnabled(enable);
	}
	
	/**
	 * Switches the access key, secret key and session name rows, the ones used by the
	 * Username/Password type.
	 */
	public void enableAccessSecretKeyFields(boolean enable) {
		accessKeyLabel.setEnabled(enable);
		accessKey.setEnabled(enable);
		accessKeySBF.setEnabled(enable);
		secretKeyLabel.setEnabled(enable);
		secretKey.setEnabled(enable);
		secretKeySBF.setEnabled(enable);
		redshiftSessionNameLabel.setEnabled(enable);
		// The session name text uses setEditable rather than setEnabled, so it stays enabled but
		// read-only while its label and binding field are disabled.
		redshiftSessionName.setEditable(enable);
		redshiftSessionNameSBF.setEnabled(enable);
	}
	
	/**
	 * Locks or unlocks both the provider label and the underlying combo control.
	 */
	public void enableProviderCombo(boolean enable) {
		providerLabel.setEnabled(enable);
		providerCombo.getControl().setEnabled(enable);
	}
	
	/**
	 * CR and LF characters are removed so that a multi-line message such as a stack text stays on
	 * the single result label; errorMessage must be non-null.
	 */
	private void setErrorMessage(String errorMessage) {
		errorMessage = errorMessage.replaceAll("\n", "").replaceAll("\r", "");
		if (errorColor == null) errorColor = new Color(testConnectionBtnLbl.getShell().getDisplay(), 255, 0, 0);
		testConnectionBtnLbl.setForeground(errorColor);
		testConnectionBtnLbl.setText(errorMessage);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Header text shown above this section in the shared resource editor.
		return "Redshift Connection";
	}

}
