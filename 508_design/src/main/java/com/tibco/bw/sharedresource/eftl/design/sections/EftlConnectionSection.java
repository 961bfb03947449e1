/*
 * Builds the eFTL connection form in a three-column grid and ties each input to an attribute of
 * the edited connection model. initBindings uses the fields that createChildControl creates, so it
 * only works after them. A test button runs a connection tester against the named resource on the
 * calling thread, then shows success in green or failure in red with a reason. The single colour
 * in use is kept in a field and disposed when replaced or when the status text goes away.
 */
package com.tibco.bw.sharedresource.eftl.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.eftl.design.util.ConnectionStatusInfo;
import com.tibco.bw.sharedresource.eftl.design.util.EFTLConnectionTester;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.bw.sharedresource.eftl.model.helper.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The eFTL connection's settings, one row each (label, input, third cell), and a test that connects once with them.
 */
public class EftlConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * These six fields are null until createChildControl runs, and initBindings binds each to its
	 * model attribute.
	 */
	private SRAttributeBindingField connectionUrlField;
	private SRAttributeBindingField authKeyField;
	private SRAttributeBindingField clientIdField;
	private SRAttributeBindingField timeoutField;
	private SRAttributeBindingField reconnectAttemptsField;
	private SRAttributeBindingField reconnectDelayField;
	private StyledText statusText;
	/**
	 * Owned by this section. It is the only Color created here, so it must be disposed when
	 * replaced or when statusText is disposed.
	 */
	private Color statusColor;

	/**
	 * Each binding pairs one field with one model attribute. A field created in createChildControl
	 * but missing here would show values that are never saved to the model.
	 */
	@Override
	protected void initBindings() {
		getBindingManager().bind(connectionUrlField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__CONNECTION_URL);
		getBindingManager().bind(authKeyField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__AUTH_KEY);
		getBindingManager().bind(clientIdField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__CLIENT_ID);
		getBindingManager().bind(timeoutField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__TIMEOUT);
		getBindingManager().bind(reconnectAttemptsField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS);
		getBindingManager().bind(reconnectDelayField, getInput(), EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		// Three columns: label, input, then an empty label, so each setting takes one row.
		Composite composite = factory.createComposite(parent, 3);

		factory.createLabel(composite, Messages.EFTLCONNECTOR_CONNECTION_URL, true);
		connectionUrlField = factory.createSRAttributeBindingField(composite, factory.createTextBox(composite),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Fills the third cell so the next label starts a new row. Without it, every later widget
		// would shift one cell.
		new Label(composite, SWT.NONE);

		factory.createLabel(composite, Messages.EFTLCONNECTOR_AUTHENTICATION_KEY, true);
		PasswordField authKeyText = factory.createPasswordField(composite);
		authKeyField = factory.createSRAttributeBindingField(composite, authKeyText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		new Label(composite, SWT.NONE);

		// Only the URL and authentication key rows pass true here.
		factory.createLabel(composite, Messages.EFTLCONNECTOR_CLIENT_ID, false);
		Text clientIdText = factory.createTextBox(composite);
		clientIdField = factory.createSRAttributeBindingField(composite, clientIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NONE);

		factory.createLabel(composite, Messages.EFTLCONNECTOR_TIMEOUT, false);
		timeoutField = factory.createSRAttributeBindingField(composite, factory.createSpinner(composite, SWT.NONE, SWT.BORDER | SWT.WRAP),
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		new Label(composite, SWT.NONE);

		factory.createLabel(composite, Messages.EFTLCONNECTOR_RECONNECT_ATTEMPTS, false);
		reconnectAttemptsField = factory.createSRAttributeBindingField(composite,
				factory.createSpinner(composite, SWT.NONE, SWT.BORDER | SWT.WRAP), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		new Label(composite, SWT.NONE);

		factory.createLabel(composite, Messages.EFTLCONNECTOR_RECONNECT_DELAY, false);
		reconnectDelayField = factory.createSRAttributeBindingField(composite,
				factory.createSpinner(composite, SWT.NONE, SWT.BORDER | SWT.WRAP), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		new Label(composite, SWT.NONE);

		// The button takes the first cell of the last row and statusText spans the other two.
		Button testButton = factory.createButton(composite, Messages.EFTLCONNECTOR_TEST_BUTTON, Messages.EFTLCONNECTOR_TEST_BUTTON, null);
		statusText = new StyledText(composite, SWT.READ_ONLY | SWT.WRAP);
		// Horizontal span 2 matches the two cells left beside the button in the three-column grid.
		statusText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		// Releases the colour when the text widget is disposed; otherwise it would outlive the
		// form.
		statusText.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (statusColor != null) {
					statusColor.dispose();
					statusColor = null;
				}
			}
		});
		testButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A fresh status holder for each click, so no result from an earlier test carries
				// over.
				ConnectionStatusInfo status = new ConnectionStatusInfo();
				EFTLConnectionTester tester = new EFTLConnectionTester(getNamedResource());
				tester.setConnectionStatusInfo(status);
				// Called directly, not on a new thread, so the form is blocked until the test
				// returns.
				tester.run();
				boolean success = status.isSuccess();
				// Picks the tester's error reason first, then the exception's message, then an
				// empty string. For example, a null reason with an exception "timeout" gives
				// "timeout".
				String reason = status.getErrReason() != null ? status.getErrReason()
						: status.getException() != null ? status.getException().getMessage() : "";
				// The old colour is disposed only after the widget switches to the new one, so the
				// widget never holds a disposed Color.
				Color oldColor = statusColor;
				// RGB (0, 200, 0) green on success and (255, 0, 0) red on failure.
				statusColor = new Color(statusText.getDisplay(), success ? 0 : 255, success ? 200 : 0, 0);
				statusText.setForeground(statusColor);
				if (oldColor != null) {
					oldColor.dispose();
				}
				// On failure the reason follows the message after a space. With an empty reason,
				// only a trailing space is added.
				statusText.setText(success ? Messages.SHAREDRESOURCE_CONNECT_SUCCESS : Messages.SHAREDRESOURCE_CONNECT_FAILED + " " + reason);
			}
		});
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "eFTL Connection Configuration";
	}
}
