/*
 * Builds the "System" part of an editor for an S4Connection model. It lays out labelled fields for
 * host, port, request URI, authentication type, credentials, scope and thread count, and binds
 * each field to a model feature. A button runs HttpUtil.testConnection and shows the result in
 * colour. doCreateControls creates the section and calls createChildControl, and initBindings then
 * wires the fields to the model. Whenever the authentication value is set and the system type is
 * "On-Premise/Private Cloud", updateAuthVisibility toggles fields here and in the security and
 * OAuth sections, so both setters must be called before bindings run.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.HttpUtil;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class S4SystemSection extends AbstractBWSharedResourceSection
		implements S4Constants{

	/**
	 * Each binding field wraps a widget and its label, and initBindings ties it to one model
	 * feature.
	 */
	private SRAttributeBindingField hostNameABF;
	private SRAttributeBindingField portABF;
	private SRAttributeBindingField requestUriABF;
	/**
	 * A plain combo rather than a binding field; its value reaches the model through
	 * bindCustomViewer with a custom strategy.
	 */
	private CustomComboViewer authenticationCV;
	private SRAttributeBindingField userNameABF;
	private SRAttributeBindingField passwordABF;
	private SRAttributeBindingField serviceUserNameABF;
	private SRAttributeBindingField serviceUserPasswordABF;
	private SRAttributeBindingField scopeABF;
	private SRAttributeBindingField threadNumABF;
	/**
	 * Enabled for Basic Authentication and disabled for OAuth 2.0 by updateAuthVisibility; the
	 * "SSL" branch leaves it as it was.
	 */
	private Button testButton;
	private Label testResultLabel;

	private ScrolledForm form;
	private Section section;

	/**
	 * Both sections are dereferenced without a check in updateAuthVisibility, so they must be set
	 * first.
	 */
	private S4SecuritySection securitySection;
	private S4OAuthSection oauthSection;

	public S4SystemSection(ScrolledForm form) {
		this.form = form;
	}

	public Section getSection() {
		return section;
	}
	
	public void setOauthSection(S4OAuthSection oauthSection) {
		this.oauthSection = oauthSection;
	}
	
	public void setSecuritySection(S4SecuritySection securitySection) {
		this.securitySection = securitySection;
	}
	
	/**
	 * Restores the initial text and black colour; it must run on the UI thread after
	 * createChildControl, because the label does not exist before then and Display.getCurrent
	 * returns null off that thread.
	 */
	public void resetTestResultLabel() {
		testResultLabel.setText("Click test connection");
		testResultLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label hostNameLabel = bwFieldFactory.createLabel(parent, "Host Name", true);
		Text hostNameText = bwFieldFactory.createTextBox(parent);
		hostNameText.setToolTipText("https://<Host Name>");
		hostNameABF = bwFieldFactory.createSRAttributeBindingField(parent, hostNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, hostNameLabel);

		Label portLabel = bwFieldFactory.createLabel(parent, "Port", true);
		Text portText = bwFieldFactory.createTextBox(parent);
		portABF = bwFieldFactory.createSRAttributeBindingField(parent, portText, PropertyTypeQnameConstants.STRING_PRIMITIVE, portLabel);

		Label requestUriLabel = bwFieldFactory.createLabel(parent, "Request URI", true);
		Text requestUriText = bwFieldFactory.createTextBox(parent);
		requestUriABF = bwFieldFactory.createSRAttributeBindingField(parent, requestUriText, PropertyTypeQnameConstants.STRING_PRIMITIVE, requestUriLabel);
		
		Label authenticationLabel = bwFieldFactory.createLabel(parent, "Authentication Type", true);
		// The combo offers only the two strings below. The "SSL" branch in updateAuthVisibility
		// can therefore only be reached by a value coming from the model.
		authenticationCV = bwFieldFactory.createComboViewer(parent, authenticationLabel);
		GridData gridData = new GridData();
		gridData.widthHint = 150;
		authenticationCV.getControl().setLayoutData(gridData);
		authenticationCV.setContentProvider(new ArrayContentProvider());
		authenticationCV.setInput(new String[]{"Basic Authentication", "OAuth 2.0"});

		Label userNameLabel = bwFieldFactory.createLabel(parent, "User Name", true);
		Text userNameText = bwFieldFactory.createTextBox(parent);
		userNameABF = bwFieldFactory.createSRAttributeBindingField(parent, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, userNameLabel);

		Label passwordLabel = bwFieldFactory.createLabel(parent, "Password", true);
		PasswordField passwordField = bwFieldFactory.createPasswordField(parent);
		passwordABF = bwFieldFactory.createSRAttributeBindingField(parent, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);

		Label serviceUserNameLabel = bwFieldFactory.createLabel(parent, "Service User Name", false);
		Text serviceUserNameText = bwFieldFactory.createTextBox(parent);
		serviceUserNameABF = bwFieldFactory.createSRAttributeBindingField(parent, serviceUserNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, serviceUserNameLabel);

		Label servicePasswordLabel = bwFieldFactory.createLabel(parent, "Service User Password", false);
		PasswordField servicePasswordField = bwFieldFactory.createPasswordField(parent);
		serviceUserPasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, servicePasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, servicePasswordLabel);

		Label scopeLabel = bwFieldFactory.createLabel(parent, "Scope", false);
		Text scopeText = bwFieldFactory.createTextBox(parent);
		scopeABF = bwFieldFactory.createSRAttributeBindingField(parent, scopeText, PropertyTypeQnameConstants.STRING_PRIMITIVE, scopeLabel);

		Label threadNumLabel = bwFieldFactory.createLabel(parent, "Service No. of Threads", false);
		// The minimum of 1 keeps the thread count positive, and Integer.MAX_VALUE removes any
		// practical upper limit.
		Spinner threadNumSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
		threadNumABF = bwFieldFactory.createSRAttributeBindingField(parent, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
		
		testButton = bwFieldFactory.createButton(parent, "Test Connection", null, null);
		testButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		// testResultLabel is assigned further down, which works because this handler reads it only
		// when clicked, after createChildControl has finished.
		testButton.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Tests against the model, not the widgets, so it sees only values the bindings
				// have already written. The call runs inside the selection handler, so the UI
				// waits until it returns.
				S4Connection model = (S4Connection) getInput();
				TestResult restResult = HttpUtil.testConnection(model);
				if(restResult.isSuccess()) {
					testResultLabel.setText(restResult.getSuccessMessage());
					testResultLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
				} else {
					testResultLabel.setText(restResult.getErrorMessage());
					testResultLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
				}
			}
		});
		testResultLabel = bwFieldFactory.createLabel(parent, "Click test connection", false);
		GridData testResultLabelData = new GridData(GridData.FILL_BOTH);
		testResultLabel.setLayoutData(testResultLabelData);
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "System";
	}
	
	/**
	 * True for null, "" or whitespace only; for example "  " trims to "" and gives true, while " a
	 * " gives false.
	 */
	private boolean isEmpty(String str) {
		if(str == null || str.trim().equals("")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each branch sets both the widget and its binding field, so the editing state and the binding
	 * state stay in step. authType must be non-null. A value other than the three handled strings
	 * changes nothing.
	 */
	private void updateAuthVisibility(String authType) {
		Button confidentialityButton = securitySection.getConfidentiality().getEnableButton();
		if (authType.equals("Basic Authentication")) {
			userNameABF.getControl().setEnabled(true);
			userNameABF.setEnabled(true);
			passwordABF.getControl().setEnabled(true);
			passwordABF.setEnabled(true);
			serviceUserNameABF.getControl().setEnabled(false);
			serviceUserNameABF.setEnabled(false);
			serviceUserPasswordABF.getControl().setEnabled(false);
			serviceUserPasswordABF.setEnabled(false);
			scopeABF.getControl().setEnabled(false);
			scopeABF.setEnabled(false);
			oauthSection.enableControls(false);
			// The guard makes the change and the listener call happen only when the checkbox state
			// actually flips, so listeners are not fired on every call.
			if(confidentialityButton.isEnabled()) {
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				// setSelection alone fires no SWT event, so the selection listeners are invoked by
				// hand to let dependent code react as if the user had cleared the box.
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			testButton.setEnabled(true);
		} else if(authType.equals("SSL")) {
			userNameABF.getControl().setEnabled(false);
			userNameABF.setEnabled(false);
			passwordABF.getControl().setEnabled(false);
			passwordABF.setEnabled(false);
			serviceUserNameABF.getControl().setEnabled(false);
			serviceUserNameABF.setEnabled(false);
			serviceUserPasswordABF.getControl().setEnabled(false);
			serviceUserPasswordABF.setEnabled(false);
			scopeABF.getControl().setEnabled(false);
			scopeABF.setEnabled(false);
			oauthSection.enableControls(false);
			// SSL reverses the Basic case: the confidentiality checkbox is enabled, ticked and
			// announced, but only when it was disabled before.
			if(!confidentialityButton.isEnabled()) {
				confidentialityButton.setEnabled(true);
				confidentialityButton.setSelection(true);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
		} else if (authType.equals("OAuth 2.0")) {
			userNameABF.getControl().setEnabled(true);
			userNameABF.setEnabled(true);
			passwordABF.getControl().setEnabled(false);
			passwordABF.setEnabled(false);
			serviceUserNameABF.getControl().setEnabled(true);
			serviceUserNameABF.setEnabled(true);
			serviceUserPasswordABF.getControl().setEnabled(true);
			serviceUserPasswordABF.setEnabled(true);
			scopeABF.getControl().setEnabled(true);
			scopeABF.setEnabled(true);
			oauthSection.enableControls(true);
			// OAuth 2.0 also turns confidentiality off, while it enables the service user,
			// password, scope and OAuth section fields; only the user name is kept from Basic.
			if(confidentialityButton.isEnabled()) {
				confidentialityButton.setEnabled(false);
				confidentialityButton.setSelection(false);
				confidentialityButton.notifyListeners(SWT.Selection, null);
			}
			testButton.setEnabled(false);
		}
	}

	protected void initBindings() {
		// Captured for the anonymous strategy below, which needs the system type when the
		// authentication value changes.
		S4Connection connection = (S4Connection) getInput();
		getBindingManager().bind(hostNameABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME);
		getBindingManager().bind(portABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT);
		getBindingManager().bind(requestUriABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI);
		// The same strategy is passed for both directions, so doSet runs when the user picks a
		// value and also when the model value is pushed into the combo. The fields are thus set
		// correctly when the editor opens.
		UpdateValueStrategy authenticationUVS = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String systemType = connection.getSystemType();
				// systemType must be non-null here. For any other system type the value is still
				// written, but field enablement is left unchanged.
				if(systemType.equals("On-Premise/Private Cloud")) {
					String authType = (String) value;
					updateAuthVisibility(authType);
				}
				// The actual write happens only after the enablement update, whatever the system
				// type.
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bindCustomViewer(authenticationCV, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_AUTH_TYPE, authenticationUVS, authenticationUVS);
		getBindingManager().bind(userNameABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME);
		getBindingManager().bind(passwordABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD);
		getBindingManager().bind(serviceUserNameABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_NAME);
		getBindingManager().bind(serviceUserPasswordABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_PASSWORD);
		getBindingManager().bind(scopeABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__SCOPE);
		// connection is the same object that getInput returns, so this binds to the same model as
		// the lines above.
		getBindingManager().bind(threadNumABF, connection, S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM);
	}

	public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {

		// The section header text comes from getSectionHeaderLabel, so both stay in step.
		section = toolkit.createSection(parent, 0x953 | style);
		section.setText(getSectionHeaderLabel());
		Composite sectionComposite = toolkit.createComposite(section);
		sectionComposite.setLayoutData(getGridDataLayout());
		toolkit.paintBordersFor(sectionComposite);
		defineSectionCompositeLayout(sectionComposite);
		// Children are created inside the composite before setClient, which makes the composite
		// the section's visible body.
		createChildControl(toolkit, sectionComposite);

		// Ties the life of this section object to the widget, so disposing the form also disposes
		// this section's resources.
		section.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				S4SystemSection.this.dispose();
			}
		});
		section.setClient(sectionComposite);
		return section;
	}
}
