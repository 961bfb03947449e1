/*
 * Builds the configuration section of the Zendesk shared-resource editor. createChildControl lays
 * out fields for the company URL, an OAuth check box, user name, password and OAuth token, plus a
 * test button and a status label. initBindings then ties each field to the matching attribute of
 * the ZendeskConnection input, so createChildControl must have run first. The OAuth check box
 * enables either the token or the user name and password, both when clicked and when the binding
 * loads the model value into it. The test button merges model values with module-property
 * substitutions and passes them to ZendeskTransport, showing the outcome in the status label.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.zendeskconnection.design.test.ZendeskTransport;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionPackage;

/**
 * Configuration section for the Zendesk shared resource.
 */
public class ZendeskConnectionConfiguratonSection extends AbstractBWSharedResourceSection {
	private SRAttributeBindingField companyUrlField;
	private SRAttributeBindingField usernameField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField oAuthTokenField;
	/**
	 * Check button bound to the authType attribute; when selected, the OAuth token is enabled and
	 * the user name and password are disabled.
	 */
	private Button authTypeField;
	protected Button testConnectionButton;
	private Label testConnectionLabel;
	/**
	 * Green created in createChildControl for a successful test; it is released when the status
	 * label is disposed.
	 */
	private Color successColor;
	/**
	 * Labels are kept so that updateOAuthVisibility can enable or disable them together with their
	 * fields.
	 */
	private Label passwordLabel;
	private Label usernameLabel;
	private Label oAuthTokenLabel;

	@Override
	protected void initBindings() {
		// Existing bindings are disposed before initializing again, so repeated calls start from
		// an empty set of bindings.
		getBindingManager().dispose();
		// Initialize the data binding manager.
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));

		ZendeskConnection zendeskConnection = (ZendeskConnection) getInput();

		List<EObject> eobjListTovalidate = new ArrayList<>();
		eobjListTovalidate.add(getInput());

		getBindingManager().bind(companyUrlField, zendeskConnection,
				ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__COMPANY_URL);
		// One strategy serves both update directions, so the credential fields follow the auth
		// type whether the model sets the check box or the check box writes to the model.
		UpdateValueStrategy authTypeUpdateValueStrategy = new UpdateValueStrategy() {
		    @Override
		    protected IStatus doSet(IObservableValue observableValue, Object value) {
		        updateOAuthVisibility((boolean) value);
		        return super.doSet(observableValue, value);
		    }
		};
		// Unlike the other bind calls, this one takes the feature before the model object, plus a
		// strategy for each direction.
		getBindingManager().bind(
			    authTypeField, 
			    ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__AUTH_TYPE, 
			    zendeskConnection, 
			    authTypeUpdateValueStrategy, 
			    authTypeUpdateValueStrategy
			);
		getBindingManager().bind(passwordField, zendeskConnection,
				ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__PASSWORD);
		getBindingManager().bind(usernameField, zendeskConnection,
				ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__USER_ID);
		getBindingManager().bind(oAuthTokenField, zendeskConnection,
				ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__OAUTH_TOKEN);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(sectionComposite, "Company Url:", true);

		Text companyUrl = bwFieldFactory.createTextBox(sectionComposite);
		companyUrlField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, companyUrl,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		authTypeField = BWSRFieldFactory.createCheckButton(sectionComposite, "Use OAuth Token:", null);
		// Switching modes resets the status label to its prompt in black, so a result from the
		// other authentication mode is not left on screen.
		authTypeField.addSelectionListener(new SelectionAdapter() {
		    @Override
		    public void widgetSelected(SelectionEvent e) {
		        updateOAuthVisibility(authTypeField.getSelection());
		        testConnectionLabel.setText(com.tibco.bw.sharedresource.zendeskconnection.design.ZendeskConnectionConstants.ZENDESK_CONNECTION_TEST_LABEL);
		        testConnectionLabel.setForeground(testConnectionLabel.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		    }
		});

		usernameLabel = bwFieldFactory.createLabel(sectionComposite, "User Name:", true);

		Text userId = bwFieldFactory.createTextBox(sectionComposite);
		usernameField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userId,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordLabel = bwFieldFactory.createLabel(sectionComposite, "Password:", true);

		PasswordField password = bwFieldFactory.createPasswordField(sectionComposite);
		passwordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, password,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		oAuthTokenLabel = bwFieldFactory.createLabel(sectionComposite, "OAuth Token:", true);

		Text oAuthToken = bwFieldFactory.createTextBox(sectionComposite);
		oAuthTokenField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, oAuthToken,
			PropertyTypeQnameConstants.STRING_PRIMITIVE);

		testConnectionButton = bwFieldFactory.createButton(sectionComposite, ZendeskConnectionConstants.TEST_CONNECTION_BUTTON_TEXT,
				ZendeskConnectionConstants.TEST_CONNECTION_BUTTON_TOOLTIP_TEXT, null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			// The shell is captured once, when the listener is created, and passed to every test.
			private final Shell shell = sectionComposite.getShell();

			@Override
			public void widgetSelected(SelectionEvent e) {
				testConnection(shell, true);
			}
		});

		testConnectionLabel = bwFieldFactory.createLabel(sectionComposite, ZendeskConnectionConstants.ZENDESK_CONNECTION_TEST_LABEL, 750,
				false);
		// A manually allocated Color must be disposed; the dispose listener ties its lifetime to
		// the status label.
		final Color labelSuccessColor = new Color(sectionComposite.getDisplay(), 0, 200, 0);
		successColor = labelSuccessColor;
		testConnectionLabel.addDisposeListener(event -> labelSuccessColor.dispose());
	}

	/**
	 * Null and values without the encryption prefix are returned unchanged; prefixed values are
	 * decrypted to plain text. A decryption failure throws AXSecurityException, which
	 * testConnection catches and shows in the status label.
	 */
	public String unobfuscate(String password) throws AXSecurityException {
		if (password != null) {
			if (ObfuscationEngine.hasEncryptionPrefix(password)) {
				password = String.valueOf(ObfuscationEngine.decrypt(password));
			}
		}
		return password;
	}

	/**
	 * Values come from the model object, not from the widgets, so the test uses whatever the
	 * bindings have already written.
	 */
	private void testConnection(Shell shell, boolean promptMsg) {
		ZendeskConnection zendeskConnection = (ZendeskConnection) getInput();
	
		String companyUrl = zendeskConnection.getCompanyUrl();
		
		String result = null;
		
		try {
		    ZendeskTransport transport = new ZendeskTransport();
		    String userId = zendeskConnection.getUserId();
		    String password=zendeskConnection.getPassword();
		    String oauthToken = zendeskConnection.getOAuthToken();
		    boolean isAuthType = zendeskConnection.isAuthType();
		    
		    // Each substitution binding maps a model attribute (its template) to a module
		    // property. For user ID, password, company URL and OAuth token, a bound property's
		    // value replaces the literal value. For example, a password bound to a property makes
		    // the test use that property's value. authType is always read from the model.
		    EList<SubstitutionBinding> substvars = zendeskConnection.getSubstitutionBindings();
		    Iterator<SubstitutionBinding> templateItr = substvars.iterator();
		    while (templateItr.hasNext()) {
				SubstitutionBinding substitutionBinding = templateItr.next();
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				
				if (templateName.equals(ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__USER_ID.getName())) {
					userId = ModelHelper.INSTANCE.getModulePropertyValue(zendeskConnection, propName);
					continue;
				}
				
				if (templateName.equals(ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__PASSWORD.getName())) {
					password = ModelHelper.INSTANCE.getModulePropertyValue(zendeskConnection, propName);
					continue;
				}
				
				if (templateName.equals(ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__COMPANY_URL.getName())) {
					companyUrl = ModelHelper.INSTANCE.getModulePropertyValue(zendeskConnection, propName);
					continue;
				}
				
				if (templateName.equals(ZendeskconnectionPackage.Literals.ZENDESK_CONNECTION__OAUTH_TOKEN.getName())) {
					oauthToken = ModelHelper.INSTANCE.getModulePropertyValue(zendeskConnection, propName);
					continue;
				}
				
		    }
		    
		    // The password is decrypted only after substitution, so a prefixed value taken from a
		    // module property is decrypted as well.
		    result = transport.testPassConnection(isAuthType,companyUrl,userId,oauthToken,unobfuscate(password));

		    // Only a result equal to "Success" counts as a pass and is shown in green; any other
		    // string is shown in red as the error text.
		    if (result.equals(ZendeskConnectionConstants.CONNECTION_RESULT_DEFAULT_VLAUE)) {
				testConnectionLabel.setText(ZendeskConnectionConstants.ZENDESK_CONNECTION_TEST_SUCCESSFUL);
				testConnectionLabel.setForeground(successColor);
			} else {
				testConnectionLabel.setText(result);
				testConnectionLabel.setForeground(testConnectionLabel.getDisplay().getSystemColor(SWT.COLOR_RED));
			}
		} catch (Exception e) {
		    e.printStackTrace();
		    testConnectionLabel.setText(e.toString());
		    testConnectionLabel.setForeground(testConnectionLabel.getDisplay().getSystemColor(SWT.COLOR_RED));
		}
	}

	/**
	 * Fields are enabled or disabled but stay visible; true enables only the token, false only the
	 * user name and password.
	 */
	private void updateOAuthVisibility(boolean isOAuthEnabled) {
	    usernameField.setEnabled(!isOAuthEnabled);
	    usernameLabel.setEnabled(!isOAuthEnabled);
	    passwordField.setEnabled(!isOAuthEnabled);
	    passwordLabel.setEnabled(!isOAuthEnabled);
	    oAuthTokenField.setEnabled(isOAuthEnabled);
	    oAuthTokenLabel.setEnabled(isOAuthEnabled);
	}
	
	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}

}
