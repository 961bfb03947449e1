/*
 * Builds the "Connection Client" form section of a connection shared resource and ties its widgets
 * to the model. createChildControl creates each label and input, and wraps most inputs in binding
 * fields. initBindings then binds those fields to features of getInput() through the binding
 * manager, so the widgets must exist before it runs. The security-level combo's update strategy
 * changes which credential widgets are enabled whenever a level value is set. The SSL checkbox
 * shows or hides the client-certificate row, both on click and once after binding.
 */
package com.tibco.bw.sharedresource.tuxconnection.design.sections;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TuxConnGeneralSection extends AbstractBWSharedResourceSection {

	private ScrolledForm scrolledForm = null;
	private Text serverAddrText = null;
	private SRAttributeBindingField serverAddrBinding = null;
	/**
	 * Its entries come from SecurityLevel.VALUES, and the level chosen decides which credential
	 * widgets setSecurityLevelEnabled enables.
	 */
	private CustomComboViewer securityLevelViewer = null;

	/**
	 * Labels are kept as fields so setSecurityLevelEnabled can grey them out together with their
	 * inputs.
	 */
	private Label userNameLabel = null;

	private Text userNameText = null;
	private SRAttributeBindingField userNameBinding = null;

	private Label userPasswordLabel = null;

	private PasswordField userPasswordField = null;
	private SRAttributeBindingField userPasswordBinding = null;

	private Label clientNameLabel = null;

	private Text clientNameText = null;
	private SRAttributeBindingField clientNameBinding = null;

	private Label appPasswordLabel = null;

	private PasswordField appPasswordField = null;
	private SRAttributeBindingField appPasswordBinding = null;

	private Spinner threadNumSpinner = null;
	private AttributeBindingField threadNumBinding = null;

	/**
	 * Its selection decides whether clientCertLabel and clientCertBinding are visible.
	 */
	private Button useSslCheckBox = null;
	private Label clientCertLabel = null;

	private FilePickerField clientCertPicker = null;
	private AttributeBindingField clientCertBinding = null;

	/**
	 * Only stores the form; no widgets exist until createChildControl runs.
	 */
	public TuxConnGeneralSection(ScrolledForm form) {
		super();
		scrolledForm = form;

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {

		// Widgets are added to this composite in label-then-input order, and that order is their
		// order on screen.
		Composite generalSection_layout = BWFieldFactory.getInstance().createComposite(parent, 2);

		BWFieldFactory.getInstance().createLabel(generalSection_layout, "Jolt Server Listener Network Address", true)
				.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1));

		serverAddrText = BWFieldFactory.getInstance().createTextBox(generalSection_layout);
		serverAddrText.setToolTipText("//<Host Name>:port_number or //<IP address>:port_number");

		// The wrapper, not the raw text box, is what initBindings binds to the model, and it takes
		// a string property type.
		serverAddrBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				serverAddrText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(generalSection_layout, "Security Level", false);

		securityLevelViewer = BWFieldFactory.getInstance().createComboViewer(generalSection_layout);
		securityLevelViewer.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider turns the SecurityLevel.VALUES collection into one combo entry per
		// level.
		securityLevelViewer.setInput(SecurityLevel.VALUES);

		userNameLabel = BWFieldFactory.getInstance().createLabel(generalSection_layout, "User Name", false);

		userNameText = BWFieldFactory.getInstance().createTextBox(generalSection_layout);
		userNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userPasswordLabel = BWFieldFactory.getInstance().createLabel(generalSection_layout, "User Password", false);
		userPasswordField = BWFieldFactory.getInstance().createPasswordField(generalSection_layout);
		userPasswordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				userPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		clientNameLabel = BWFieldFactory.getInstance().createLabel(generalSection_layout, "Client Name", false);
		clientNameText = BWFieldFactory.getInstance().createTextBox(generalSection_layout);
		clientNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				clientNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		appPasswordLabel = BWFieldFactory.getInstance().createLabel(generalSection_layout, "Application Password",
				false);
		appPasswordField = BWFieldFactory.getInstance().createPasswordField(generalSection_layout);
		appPasswordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				appPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(generalSection_layout, "Number of Threads", false);
		// setMinimum(1) keeps the thread count at 1 or more in the spinner, which is bound as an
		// integer.
		threadNumSpinner = BWFieldFactory.getInstance().createSpinner(generalSection_layout, 1, SWT.BORDER);
		threadNumSpinner.setMinimum(1);
		threadNumBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(generalSection_layout, "Use SSL", false);
		useSslCheckBox = BWFieldFactory.getInstance().createCheckBox(generalSection_layout);
		// The listener reads clientCertBinding and clientCertLabel, which are assigned further
		// down this method; it works because it runs only on later user clicks.
		useSslCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (useSslCheckBox.getSelection()) {
					clientCertBinding.setVisible(true);
					clientCertLabel.setVisible(true);
				} else {
					clientCertBinding.setVisible(false);
					clientCertLabel.setVisible(false);
				}

			}

			// Default selection events are ignored; only widgetSelected changes visibility.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		clientCertLabel = BWFieldFactory.getInstance().createLabel(generalSection_layout, "Client Certificate", true);
		clientCertPicker = BWFieldFactory.getInstance().createFilePickerField(generalSection_layout, null,
				"Browse Client Certificate");
		// Visibility is switched on this wrapper field and on clientCertLabel together, never on
		// clientCertPicker alone.
		clientCertBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(generalSection_layout,
				clientCertPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);

	}

	@Override
	protected String getSectionHeaderLabel() {

		return "Connection Client";
	}

	@Override
	protected void initBindings() {
		// Each bind call links one widget or binding field to one feature of the model object
		// returned by getInput().
		getBindingManager().bind(serverAddrBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR);

		// doSet runs on every write made through this strategy. The same instance is passed for
		// both directions, so enablement follows a user pick in the combo and also the level
		// loaded from the model.
		UpdateValueStrategy viewerChangeHandler = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				SecurityLevel newLevel = (SecurityLevel) value;
				setSecurityLevelEnabled(newLevel);
				// Enablement is updated before super.doSet performs the actual write. A null value
				// matches no branch in setSecurityLevelEnabled, so the current enabled states stay
				// as they are.
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bindCustomViewer(securityLevelViewer, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__SECURITY_LEVEL,
				viewerChangeHandler, viewerChangeHandler);

		getBindingManager().bind(userNameBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__USER_NAME);
		getBindingManager().bind(userPasswordBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__USER_PASSWORD);

		getBindingManager().bind(clientNameBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_NAME);
		getBindingManager().bind(appPasswordBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__APP_PASSWORD);

		getBindingManager().bind(threadNumBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__THREAD_NUM);
		// The checkbox is bound directly rather than through a binding field, so binding sets its
		// selection from the stored use-SSL value.
		getBindingManager().bind(useSslCheckBox, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL);

		getBindingManager().bind(clientCertBinding, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE);

		// Setting the selection in code does not fire SWT selection events, so the certificate
		// row's visibility is applied here once after binding. Without this, a stored true value
		// would leave the row hidden.
		if (useSslCheckBox.getSelection()) {
			clientCertBinding.setVisible(true);
			clientCertLabel.setVisible(true);
		} else {
			clientCertBinding.setVisible(false);
			clientCertLabel.setVisible(false);
		}

	}

	/**
	 * Maps a level to enabled states. NONE disables all four credential rows. APP_PW enables only
	 * the application password. USER_AUTH enables all four. Any other value leaves every state
	 * unchanged.
	 */
	private void setSecurityLevelEnabled(SecurityLevel securityLvl) {
		// Disable user name, user password, client name and application
		// password fields for security level NONE...
		if (securityLvl == SecurityLevel.NONE) {
			userNameLabel.setEnabled(false);
			userNameText.setEnabled(false);

			userPasswordLabel.setEnabled(false);
			userPasswordField.setEnabled(false);
			// The password field is a container, so each child control also gets its own enabled
			// flag and matches the container's state.
			for (Control control : userPasswordField.getChildren()) {
				control.setEnabled(false);
			}

			clientNameLabel.setEnabled(false);
			clientNameText.setEnabled(false);

			appPasswordLabel.setEnabled(false);
			appPasswordField.setEnabled(false);
			for (Control control : appPasswordField.getChildren()) {
				control.setEnabled(false);
			}

		}
		// Disable User name, user password, client name fields for security
		// level APP_PW...
		else if (securityLvl == SecurityLevel.APP_PW) {
			userNameLabel.setEnabled(false);
			userNameText.setEnabled(false);

			userPasswordLabel.setEnabled(false);
			userPasswordField.setEnabled(false);
			for (Control control : userPasswordField.getChildren()) {
				control.setEnabled(false);
			}

			clientNameLabel.setEnabled(false);
			clientNameText.setEnabled(false);

			// APP_PW explicitly re-enables the application password, because an earlier NONE
			// selection may have disabled it.
			appPasswordLabel.setEnabled(true);
			appPasswordField.setEnabled(true);
			for (Control control : appPasswordField.getChildren()) {
				control.setEnabled(true);
			}

		}
		// Enable User name, user password, client name fields for security
		// level USER_AUTH...
		else if (securityLvl == SecurityLevel.USER_AUTH) {
			// USER_AUTH re-enables every row that NONE or APP_PW may have disabled, so switching
			// levels in any order ends in the right state.
			userNameLabel.setEnabled(true);
			userNameText.setEnabled(true);

			userPasswordLabel.setEnabled(true);
			userPasswordField.setEnabled(true);
			for (Control control : userPasswordField.getChildren()) {
				control.setEnabled(true);
			}

			clientNameLabel.setEnabled(true);
			clientNameText.setEnabled(true);

			appPasswordLabel.setEnabled(true);
			appPasswordField.setEnabled(true);
			for (Control control : appPasswordField.getChildren()) {
				control.setEnabled(true);
			}
		}

	}
}
