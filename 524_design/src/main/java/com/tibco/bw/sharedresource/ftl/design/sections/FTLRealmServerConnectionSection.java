/*
 * Builds the design-time editor section for an FTL realm server connection shared resource.
 * createChildControl lays out labeled text fields in a three-column grid, and initBindings ties
 * each field's binding wrapper to one model attribute. The binding fields are assigned only in
 * createChildControl, so binding needs that method to have run first. The Browse and Test buttons
 * both build connection info from the resource's current configuration, call FTLRealmConfig, and
 * report into one shared read-only status area. That area owns two colors and disposes them when
 * it is disposed.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import com.tibco.bw.cloud.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.cloud.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ftl.design.Messages;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FTLRealmServerConnectionSection extends AbstractBWSharedResourceSection {
	private SRAttributeBindingField realmServerUrlBinding;
	private SRAttributeBindingField secondaryRealmServerUrlBinding;
	private Text applicationNameText;
	private Button browseButton;
	private SRAttributeBindingField applicationNameBinding;
	private SRAttributeBindingField applicationInstanceIdentifierBinding;
	private SRAttributeBindingField usernameBinding;
	private SRAttributeBindingField passwordBinding;
	/**
	 * Replaced by a fresh dialog on each Browse click that gets at least one application name; it
	 * is only read in that same click.
	 */
	private FTLApplicationSelectionDialog applicationSelectionDialog;

	/**
	 * For Test Connection functionality
	 */
	private Button testButton = null;
	/**
	 * Written by both button listeners. The listeners are registered before this is assigned,
	 * which works because they only run on a later click.
	 */
	private StyledText statusText;
	/**
	 * Green (0, 200, 0) and red are created together with statusText and released by its dispose
	 * listener.
	 */
	private Color successColor;
	private Color errorColor;

	protected String getSectionHeaderLabel() {
		return "FTL Realm Server Connection Configuration";
	}

	@Override
	protected void initBindings() {
		// Each binding field links the widget it wraps to one attribute of the input model;
		// calling this before createChildControl would pass null fields.
		getBindingManager().bind(realmServerUrlBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);

		getBindingManager().bind(secondaryRealmServerUrlBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);

		getBindingManager().bind(applicationNameBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);

		getBindingManager().bind(applicationInstanceIdentifierBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);

		getBindingManager().bind(usernameBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME);

		getBindingManager().bind(passwordBinding, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD);

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite parent) {
		// Three columns per row: label, bound field, then either an empty filler label or a
		// button.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_REALMSERVERURL, true);
		Text realmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);
		realmServerUrlBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, realmServerUrlText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// The filler takes the third cell so the next label starts a new row.
		new Label(composite, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL, false);
		Text secondaryRealmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);
		secondaryRealmServerUrlBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				secondaryRealmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONNAME, true);
		applicationNameText = BWFieldFactory.getInstance().createTextBox(composite);
		applicationNameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, applicationNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// The Browse button takes the third cell of the application name row instead of a filler.
		browseButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON,
				Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON, null);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				FTLRealmConnectionInfo rsInfo = new FTLRealmConnectionInfo();
				// Reads the resource's configuration model rather than the widgets, so it sees
				// what the bindings have written there.
				rsInfo.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				FTLRealmConnectionResult result = null;
				try {
					result = FTLRealmConfig.INSTANCE.getApplications(rsInfo);
				} catch (Exception e) {
					// On failure result stays null; the localized message is shown if present,
					// otherwise toString() so the status is never blank.
					e.printStackTrace();
					statusText.setForeground(errorColor);
					statusText.setText(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
				}
				// A null result means getApplications threw. The status area then shows the error in
				// red.
				if (result == null) {
					return;
				}
				String[] applicationNames = result.getApplicationNames();
				// A true status with an empty name array is reported in the status area, not as a
				// dialog.
				if (result.getStatus()) {
					if(applicationNames.length>0)
					{
					applicationSelectionDialog = new FTLApplicationSelectionDialog(parent.getShell(), applicationNames);
					applicationSelectionDialog.setTitle("Select FTL Application");
					applicationSelectionDialog.setMessage("Start typing FTL Application name");
					applicationSelectionDialog.open();

					if (applicationSelectionDialog.getReturnCode() == Window.OK) {
						// Only the first selected entry is used; it is written into the text box
						// that the application name binding wraps.
						applicationNameText.setText(applicationSelectionDialog.getFirstResult().toString());
						statusText.setForeground(successColor);
						// The success message is set only when the user confirms a choice;
						// cancelling leaves the earlier status text unchanged.
						statusText.setText("Connection to FTL Realm Server Successful.");
					}
					if (applicationSelectionDialog.getReturnCode() == Window.CANCEL) {
						applicationSelectionDialog.close();

					}
				}else{
					statusText.setForeground(errorColor);// 255,0,0 Red
					statusText.setText("No Applications defined on Realm Server.");
				}
				} else {
					// A false status shows the reason in a modal message box; the status area is
					// left unchanged.
					MessageBox box = new MessageBox(parent.getShell(),
							SWT.OK);
					box.setMessage(result.getReason());
					box.setText("Message!");
					box.open();
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER,
				false);
		Text applicationInstanceIdentifierText = BWFieldFactory.getInstance().createTextBox(composite);
		applicationInstanceIdentifierBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				applicationInstanceIdentifierText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_USERNAME, false);
		Text usernameText = BWFieldFactory.getInstance().createTextBox(composite);
		usernameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, usernameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_PASSWORD, false);
		PasswordField passwordField = BWFieldFactory.getInstance().createPasswordField(composite);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		new Label(composite, SWT.NONE);

		// For Test Connection functionality
		testButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON,
				Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, null);
		testButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FTLRealmConnectionInfo rsInfo = new FTLRealmConnectionInfo();
				// Same configuration source as Browse, so both buttons test what the model
				// currently holds.
				rsInfo.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());

				FTLRealmConnectionResult result = null;
				try {
					result = FTLRealmConfig.INSTANCE.testConnection(rsInfo);
				} catch (Exception e1) {
					statusText.setForeground(errorColor);// 255,0,0 Red
					// An exception leaves result null, so the block below is skipped and this
					// message stays in place.
					statusText.setText(e1.getLocalizedMessage());
				}

				if (result != null) {
					// The result's reason text is shown in both cases; only the color tells
					// success from failure.
					if (result.getStatus()) {
						statusText.setForeground(successColor);
						statusText.setText(result.getReason());
					} else {
						statusText.setForeground(errorColor);// 255,0,0 Red
						statusText.setText(result.getReason());
					}
				}

			}
		});
		// Created after the Test button so it fills the two remaining cells of that row in the
		// grid.
		statusText = new StyledText(composite, SWT.WRAP);
		// SWT colors hold system resources and are not freed with widgets, hence the dispose
		// listener below.
		successColor = new Color(statusText.getDisplay(), 0, 200, 0);
		errorColor = new Color(statusText.getDisplay(), 255, 0, 0);
		// Final locals capture these exact instances, so the listener frees the colors made here
		// even if the fields are later reassigned.
		final Color success = successColor;
		final Color error = errorColor;
		statusText.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				success.dispose();
				error.dispose();
			}
		});
		// No caret and no editing keep the area display-only while text is set from code.
		statusText.setCaret(null);
		statusText.setEditable(false);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning two columns with the Test button in the first gives three cells, matching the
		// grid; three rows of height and the 100-pixel hints give room for wrapped messages.
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 3;
		gridData.widthHint = 100;
		gridData.heightHint = 100;
		statusText.setLayoutData(gridData);

	}

}
