/*
 * Builds the client section of the connection editor: server address, security level, credentials,
 * thread count, SSL flag and client certificate file. createChildControl creates the widgets in a
 * two-column composite and keeps them in fields. initBindings binds each of them to an attribute
 * of the edited input and then sets the initial visibility of the certificate controls. The chosen
 * security level decides which credential controls are enabled, through applySecurityLevel, which
 * a custom update strategy on the combo binding calls. The SSL check box shows or hides the
 * certificate label and picker, both from its selection listener and once after binding.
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
	private ScrolledForm form = null;
	/** The Jolt server listener network address field */
	private Text serverAddrText = null;
	private SRAttributeBindingField serverAddrField = null;

	/** The security level combobox and others */
	private CustomComboViewer securityLevelViewer = null;
	/**
	 * These labels are kept as fields, unlike the server address label, so applySecurityLevel can
	 * enable or disable them together with their inputs.
	 */
	private Label userNameLabel = null;
	private Text userNameText = null;
	private SRAttributeBindingField userNameField = null;
	private Label userPasswordLabel = null;
	private PasswordField userPasswordField = null;
	private SRAttributeBindingField userPasswordBindingField = null;
	private Label clientNameLabel = null;
	private Text clientNameText = null;
	private SRAttributeBindingField clientNameField = null;
	private Label appPasswordLabel = null;
	private PasswordField appPasswordField = null;
	private SRAttributeBindingField appPasswordBindingField = null;

	/** The number of worker thread */
	private Spinner threadNumSpinner = null;
	private AttributeBindingField threadNumField = null;

	/** The flag to use SSL */
	private Button useSslCheckBox = null;
	/** Client Certificate file picker */
	private Label clientCertificateLabel = null;
	private FilePickerField clientCertificateFilePicker = null;
	/**
	 * Bound to the client certificate file attribute. Its visibility, together with that of
	 * clientCertificateLabel, follows the SSL check box.
	 */
	private AttributeBindingField clientCertificateField = null;
	
	public TuxConnGeneralSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite rightComposite) {		
		Composite fieldComposite = BWFieldFactory.getInstance().createComposite(rightComposite, 2);
		Label serverAddrLabel = BWFieldFactory.getInstance().createLabel(fieldComposite,
				"Jolt Server Listener Network Address", true);
		final GridData labelGridData = new GridData(4, 1, false, false, 1, 1);
		serverAddrLabel.setLayoutData(labelGridData);

		serverAddrText = BWFieldFactory.getInstance().createTextBox(fieldComposite);
		serverAddrText.setToolTipText("//<Host Name>:port_number or //<IP address>:port_number");
		serverAddrField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, serverAddrText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// security level combobox
		BWFieldFactory.getInstance().createLabel(fieldComposite, "Security Level", false);
		securityLevelViewer = BWFieldFactory.getInstance().createComboViewer(fieldComposite);
		securityLevelViewer.setContentProvider(new ArrayContentProvider());
		// The combo lists every SecurityLevel value, taken as its elements by
		// ArrayContentProvider.
		securityLevelViewer.setInput(SecurityLevel.VALUES);

		userNameLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "User Name", false);
		userNameText = BWFieldFactory.getInstance().createTextBox(fieldComposite);
		userNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		userPasswordLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "User Password", false);
		userPasswordField = BWFieldFactory.getInstance().createPasswordField(fieldComposite);
		userPasswordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite,
				userPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		clientNameLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "Client Name", false);
		clientNameText = BWFieldFactory.getInstance().createTextBox(fieldComposite);
		clientNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, clientNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		appPasswordLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "Application Password", false);
		appPasswordField = BWFieldFactory.getInstance().createPasswordField(fieldComposite);
		appPasswordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite,
				appPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		BWFieldFactory.getInstance().createLabel(fieldComposite, "Number of Threads", false);
		threadNumSpinner = BWFieldFactory.getInstance().createSpinner(fieldComposite, 1, 2048);
		// At least one thread; zero cannot be entered.
		threadNumSpinner.setMinimum(1);
		threadNumField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, threadNumSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(fieldComposite, "Use SSL", false);
		useSslCheckBox = BWFieldFactory.getInstance().createCheckBox(fieldComposite);
		// The listener reads clientCertificateField and clientCertificateLabel, which are assigned
		// only further down; this works because it runs on a later user click, not during
		// construction.
		useSslCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (useSslCheckBox.getSelection()) {
					clientCertificateField.setVisible(true);
					clientCertificateLabel.setVisible(true);
				} else {
					clientCertificateField.setVisible(false);
					clientCertificateLabel.setVisible(false);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Created after the check box, so these controls fill the rows beneath it in the
		// two-column grid.
		clientCertificateLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "Client Certificate", true);
		clientCertificateFilePicker = BWFieldFactory.getInstance().createFilePickerField(fieldComposite, null,
				"Browse Client Certificate");
		clientCertificateField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite,
				clientCertificateFilePicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection Client";
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(serverAddrField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR);

		// security level
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// A null value matches no branch in applySecurityLevel and leaves the enabled
				// states unchanged.
				applySecurityLevel((SecurityLevel) value);
				return super.doSet(observableValue, value);
			}
		};
		// The same strategy is passed for both update arguments, so a level loaded from the model
		// and a level picked in the combo both update the credential controls.
		getBindingManager().bindCustomViewer(securityLevelViewer, getInput(),
				TuxconnectionPackage.Literals.TUX_CONNECTION__SECURITY_LEVEL, strategy, strategy);

		getBindingManager().bind(userNameField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__USER_NAME);
		getBindingManager().bind(userPasswordBindingField, getInput(),
				TuxconnectionPackage.Literals.TUX_CONNECTION__USER_PASSWORD);
		getBindingManager().bind(clientNameField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_NAME);
		getBindingManager().bind(appPasswordBindingField, getInput(),
				TuxconnectionPackage.Literals.TUX_CONNECTION__APP_PASSWORD);
		getBindingManager().bind(threadNumField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__THREAD_NUM);
		getBindingManager().bind(useSslCheckBox, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL);
		getBindingManager().bind(clientCertificateField, getInput(),
				TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE);
		// SWT selection listeners fire on user clicks, not on a value set in code by the binding,
		// so the initial visibility is set here from the bound state. For example, a resource
		// saved with SSL on shows the certificate picker at once.
		if (useSslCheckBox.getSelection()) {
			clientCertificateField.setVisible(true);
			clientCertificateLabel.setVisible(true);
		} else {
			clientCertificateField.setVisible(false);
			clientCertificateLabel.setVisible(false);
		}
	}
	
	/**
	 * Maps each level to the credential controls it enables. NONE disables user name, user
	 * password, client name and application password. APP_PW enables only the application
	 * password, and USER_AUTH enables all four. Any other value, including null, changes nothing.
	 */
	private void applySecurityLevel(SecurityLevel level) {
		if(level == SecurityLevel.NONE) {
			//disable the user name and password
			userNameLabel.setEnabled(false);
			userNameText.setEnabled(false);
			userPasswordLabel.setEnabled(false);
			userPasswordField.setEnabled(false);
			// The password field has child controls, so each child is disabled as well as the
			// field itself.
			for(Control control : userPasswordField.getChildren()) {
				control.setEnabled(false);
			}
			// Client name is grouped with the user credentials and takes on their state.
			clientNameLabel.setEnabled(false);
			clientNameText.setEnabled(false);
			//disable the application password too
			appPasswordLabel.setEnabled(false);
			appPasswordField.setEnabled(false);
			for(Control control : appPasswordField.getChildren()) {
				control.setEnabled(false);
			}
			
		} else if(level == SecurityLevel.APP_PW) {
			//disable the user name and password
			userNameLabel.setEnabled(false);
			userNameText.setEnabled(false);
			userPasswordLabel.setEnabled(false);
			userPasswordField.setEnabled(false);
			for(Control control : userPasswordField.getChildren()) {
				control.setEnabled(false);
			}
			clientNameLabel.setEnabled(false);
			clientNameText.setEnabled(false);
			//enable the application password
			appPasswordLabel.setEnabled(true);
			appPasswordField.setEnabled(true);
			for(Control control : appPasswordField.getChildren()) {
				control.setEnabled(true);
			}
			
		} else if(level == SecurityLevel.USER_AUTH) {
			// User authentication uses every credential, so all of them are enabled, including the
			// application password.
			userNameLabel.setEnabled(true);
			userNameText.setEnabled(true);
			userPasswordLabel.setEnabled(true);
			userPasswordField.setEnabled(true);
			for(Control control : userPasswordField.getChildren()) {
				control.setEnabled(true);
			}
			clientNameLabel.setEnabled(true);
			clientNameText.setEnabled(true);
			//enable the application password too
			appPasswordLabel.setEnabled(true);
			appPasswordField.setEnabled(true);
			for(Control control : appPasswordField.getChildren()) {
				control.setEnabled(true);
			}
		}
	}
}
