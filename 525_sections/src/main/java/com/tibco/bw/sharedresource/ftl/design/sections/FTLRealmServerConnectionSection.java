/*
 * Builds the editor form for an FTL realm server connection shared resource and ties each input to
 * an attribute of the connection model. createChildControl lays out label, input and a third cell
 * per row, assigning the SRAttributeBindingField members that initBindings later binds to
 * getInput(), so the fields must exist before binding runs. The Browse and Test buttons read the
 * resource's current configuration into an FTLRealmConnectionInfo and call the FTLRealmConfig
 * singleton. Both report through the shared statusText, coloured with successColor or errorColor,
 * which are created with that widget and disposed with it.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ftl.design.Messages;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import org.eclipse.jface.window.Window;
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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FTLRealmServerConnectionSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField realmServerUrlField;

	private SRAttributeBindingField secondaryRealmServerUrlField;

	/**
	 * Kept as a field so the application Browse listener can write the chosen name into it.
	 */
	private Text applicationNameText;

	private Button browseButton;

	private SRAttributeBindingField applicationNameField;

	private SRAttributeBindingField applicationInstanceIdentifierField;

	private SRAttributeBindingField usernameField;

	private SRAttributeBindingField passwordField;

	private SRAttributeBindingField clientLabelField;

	private SRAttributeBindingField realmServerTrustFileField;

	/**
	 * Kept as a field so the trust file Browse listener can write the chosen path into it.
	 */
	private Text trustFileText;

	private Button trustFileBrowseButton = null;

	/**
	 * Replaced by a new dialog on every application Browse click that returns one or more names.
	 */
	private FTLApplicationSelectionDialog applicationSelectionDialog;

	private Button testButton = null;

	/**
	 * Shared by both button listeners; it is created after the buttons, but listeners only run on
	 * a click, by which point it has been assigned.
	 */
	private StyledText statusText;

	private Color successColor;

	private Color errorColor;

	/**
	 * Bindings for the fields created
	 */
	@Override
	protected void initBindings() {

		// Each binding links one field created in createChildControl to one attribute of the input
		// model; a field still null here would mean the controls were not built yet.
		getBindingManager().bind(realmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);

		getBindingManager().bind(secondaryRealmServerUrlField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);

		getBindingManager().bind(applicationNameField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);

		getBindingManager().bind(applicationInstanceIdentifierField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);

		getBindingManager().bind(usernameField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME);

		getBindingManager().bind(passwordField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD);

		getBindingManager().bind(clientLabelField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL);

		getBindingManager().bind(realmServerTrustFileField, getInput(),
				FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE);
	}

	/**
	 * Creating and configuring the fields required as shown on the UI for
	 * various properties
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite parent) {

		// The grid has three columns: label, input field, and a third cell holding a Browse button
		// or an empty Label filler.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

		/**
		 * Input field for Realm Server URL
		 */
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.FTLREALMSERVERCONNECTION_REALMSERVERURL, true);

		Text realmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);

		realmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				realmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Empty filler for the third column, so the next label starts a new row.
		new Label(composite, SWT.NULL);

		/**
		 * Input field for Secondary Realm Server URL
		 */
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL, false);

		Text secondaryRealmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);
		secondaryRealmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				composite, secondaryRealmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NULL);

		/**
		 * Input and browse button for Application Name
		 */

		BWFieldFactory.getInstance().createLabel(composite,
				Messages.FTLREALMSERVERCONNECTION_APPLICATIONNAME, true);

		applicationNameText = BWFieldFactory.getInstance().createTextBox(composite);

		applicationNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				applicationNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// The Browse button takes the third column, so this row needs no filler label.
		browseButton = BWFieldFactory.getInstance().createButton(composite,
				Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON,
				Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON, null);
		browseButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * On browse button selection, selects an Application name from the
			 * list
			 */
			public void widgetSelected(SelectionEvent event) {

				// Settings come from the resource configuration model with properties substituted,
				// not from the text widgets directly.
				FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
				info.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				FTLRealmConnectionResult result = null;
				try {
					result = FTLRealmConfig.INSTANCE.getApplications(info);
				} catch (Exception e) {
					// The message falls back to toString() when the exception carries no localized
					// message, so the status line is not left blank.
					e.printStackTrace();
					statusText.setForeground(errorColor);
					statusText.setText(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
				}
				// A null result comes from an exception, shown in the status text above, or from a
				// null return, which ends the click with no message to the user.
				if (result == null) {
					return;
				}
				String[] applicationNames = result.getApplicationNames();
				// A false status means the realm server call failed; its reason goes to a modal
				// message box instead of the status text.
				if (result.getStatus()) {
					if (applicationNames.length > 0) {

						applicationSelectionDialog = new FTLApplicationSelectionDialog(parent.getShell(),
								applicationNames);

						applicationSelectionDialog.setTitle("Select FTL Application");
						applicationSelectionDialog.setMessage("Start typing FTL Application name");
						applicationSelectionDialog.open();
						// On OK, the first selected name replaces the application name text.
						// Success is reported because listing applications required reaching the
						// realm server.
						if (applicationSelectionDialog.getReturnCode() == Window.OK) {
							applicationNameText.setText(applicationSelectionDialog.getFirstResult().toString());
							statusText.setForeground(successColor);
							statusText.setText("Connection to FTL Realm Server Successful.");
						}
						// Cancel closes the dialog explicitly and leaves the text and status
						// unchanged.
						if (applicationSelectionDialog.getReturnCode() == Window.CANCEL) {
							applicationSelectionDialog.close();
						}
					} else {
						// The connection worked but returned an empty list, so there is nothing to
						// choose and this is shown as an error.
						statusText.setForeground(errorColor);
						statusText.setText("No Applications defined on Realm Server.");
					}
				} else {
					// An SWT.OK box shows only an OK button and blocks until dismissed.
					MessageBox box = new MessageBox(parent.getShell(), SWT.OK);
					box.setMessage(result.getReason());
					box.setText("Message!");
					box.open();
				}
			}
		});

		/**
		 * Input field for Application Instance Identifier
		 */
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER, false);

		Text applicationInstanceIdentifierText = BWFieldFactory.getInstance().createTextBox(composite);

		applicationInstanceIdentifierField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				composite, applicationInstanceIdentifierText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NULL);

		/**
		 * Input field for usename
		 */
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_USERNAME, false);

		Text usernameText = BWFieldFactory.getInstance().createTextBox(composite);

		usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, usernameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NULL);

		/**
		 * Input field for password
		 */
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_PASSWORD, false);

		PasswordField passwordBox = BWFieldFactory.getInstance().createPasswordField(composite);

		passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordBox,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		new Label(composite, SWT.NULL);

		/**
		 * Input field for Client Label
		 */
		BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_CLIENT_LABEL, false);

		Text clientLabelText = BWFieldFactory.getInstance().createTextBox(composite);

		clientLabelField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, clientLabelText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		new Label(composite, SWT.NULL);

		/**
		 * Input and browse button for Realm Server Trust File
		 */
		BWFieldFactory.getInstance().createLabel(composite,
				Messages.FTLREALMSERVERCONNECTION_REALMSERVERTRUSTFILE, false);

		// Unlike the other rows, the text box is stored in a field for the trust file browse
		// listener.
		trustFileText = BWFieldFactory.getInstance().createTextBox(composite);

		realmServerTrustFileField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				trustFileText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		trustFileBrowseButton = BWFieldFactory.getInstance().createButton(composite,
				Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON,
				Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON, null);
		trustFileBrowseButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * On browse button selection, selects a .pem file
			 */
			public void widgetSelected(SelectionEvent event) {
				// The dialog lists only files ending in .pem. open() returns null when the user
				// cancels, and the text is then left untouched.
				FileDialog dialog = new FileDialog(trustFileBrowseButton.getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.pem" });
				String filePath = dialog.open();
				if (filePath != null)
					trustFileText.setText(filePath);

			}
		});

		/**
		 * Button to test connection of the specified Realm Server
		 */
		testButton = BWFieldFactory.getInstance().createButton(composite,
				Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON,
				Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, null);
		// Test uses the same configuration-to-info path as Browse, but calls testConnection
		// instead of getApplications.
		testButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * On test button selection, an API to create connection to the
			 * realm server is called
			 */
			public void widgetSelected(SelectionEvent event) {
				FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
				info.substituteProperties((FTLRealmServerConnection) getNamedResource().getConfiguration());
				FTLRealmConnectionResult result = null;
				try {
					result = FTLRealmConfig.INSTANCE.testConnection(info);
				} catch (Exception e) {
					statusText.setForeground(errorColor);
					statusText.setText(e.getLocalizedMessage());
				}
				// A null result means an exception was already shown above, so nothing more is
				// written.
				if (result != null) {
					// The reason text is shown in both cases; only the colour tells success
					// (green) from failure (red).
					if (result.getStatus()) {
						statusText.setForeground(successColor);
						statusText.setText(result.getReason());
					} else {
						statusText.setForeground(errorColor);
						statusText.setText(result.getReason());
					}
				}

			}
		});

		/**
		 * A styled text field to show the status message
		 */
		statusText = new StyledText(composite, SWT.WRAP);
		// RGB (0, 200, 0) gives a darker green and (255, 0, 0) pure red. SWT Color objects hold
		// native resources and must be disposed explicitly.
		successColor = new Color(statusText.getDisplay(), 0, 200, 0);
		errorColor = new Color(statusText.getDisplay(), 255, 0, 0);
		// Tying disposal to statusText frees both colours exactly when the widget that uses them
		// goes away.
		statusText.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				successColor.dispose();
				errorColor.dispose();
			}
		});
		// With no caret and editing off, the field acts as a read-only, wrapping message area.
		statusText.setCaret(null);
		statusText.setEditable(false);
		// It spans the input and button columns and three rows; the 100-pixel hints set its
		// preferred size, while FILL_HORIZONTAL lets it widen.
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.verticalSpan = 3;
		data.widthHint = 100;
		data.heightHint = 100;
		statusText.setLayoutData(data);

	}

	/**
	 * Heading of the section as displayed on the UI
	 */
	@Override
	protected String getSectionHeaderLabel() {

		// Fixed header text, not taken from Messages like the field labels.
		return "FTL Realm Server Connection Configuration";
	}

}
