/*
 * Builds the property-section editor for an SFTP connection shared resource and lets the user test
 * the connection from it. createChildControl lays out SWT widgets for host, credentials, private
 * key, known-host file, timeout and proxy settings, and initBindings ties each widget to the
 * matching attribute of the SFTPConnection model. Checkbox listeners and custom update strategies
 * both call the visibility helpers, so dependent rows show or hide on user clicks and on values
 * pushed from the model. The two buttons run testConnection, which resolves templated values,
 * decrypts secrets, picks one of six SFTPTransport test calls and reports the outcome in a dialog.
 * initBindings and the helpers use the widget fields that createChildControl assigns, so the
 * widgets must exist first.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.sftpconnection.design.test.SFTPException;
import com.tibco.bw.sharedresource.sftpconnection.design.test.SFTPTransport;
import com.tibco.bw.sharedresource.sftpconnection.model.helper.SFTPPaletteConstants;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Section that keeps every bound widget in a field, plus the labels that must hide together with
 * their inputs, so the visibility helpers can reach them after layout.
 */
public class SFTPConnectionConfiguratonSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField hostField;
	private SRAttributeBindingField portField;
	private SRAttributeBindingField usernameField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField connectionTimeoutField;

	/**
	 * Plain checkbox bound to the model's private-key flag; its current selection is also read by
	 * updateTwoFactorAuthenticationVisibility to restore the single-factor layout.
	 */
	private Button privKeyAuthField;
	private SRAttributeBindingField privKeyField;
	private SRAttributeBindingField privKeyPasswordField;
	/**
	 * Check button whose text comes from BWSRFieldFactory, so it has no separate label field and
	 * stays visible in every mode.
	 */
	private Button strictHostKeyCheckField;
	private SRAttributeBindingField knownHostFileField;
	private Label passwordLabel;
	private Label privKeyLabel;
	private Label knowHostFileLabel;
	private Label privKeyPassLabel;
	/**
	 * Runs a plain connection test; the result string from the transport is shown in a dialog.
	 */
	protected Button testConnectionButton;
	/**
	 * Runs the same test in host-key setup mode; strictHostKeyCheckVisibility enables it only
	 * while strict host key checking is selected.
	 */
	protected Button setupHostKeyButton;

	// Firewall Section
	private Button firewallField;
	private SRAttributeBindingField proxyHostField;
	private SRAttributeBindingField proxyPortField;
	private SRAttributeBindingField proxyUsernameField;
	private SRAttributeBindingField proxyPasswordField;

	private Label proxyHostLabel;
	private Label proxyPortLabel;
	private Label proxyUsernameLabel;
	private Label proxyPasswordLabel;
	/**
	 * File-name filters handed to the private key ResourcePickerField, covering the listed key and
	 * certificate extensions.
	 */
	private static final String[] PRIVATE_KEY_FILE_EXTENSION = new String[] { "*.pem", "*.cer", "*.crt", "*.key", "*.jks", "*.jcks", "*.pkcs", "*.der", "*.p7b", "*.p7c",
			"*.p12", "*.pfx", "*.ppk", "*.pri" };

	/** The checkbox field for Is_Two_Factor_Authentication model field */
	private Button isTwoFactorAuthentication;
	/**
	 * Kept in a field so the two-factor layout can hide the private-key checkbox together with its
	 * label.
	 */
	private Label privKeyAuthFieldLabel;
	private Label isTwoFactorAuthenticationLabel;

	/**
	 * @See Creates the SFTPClient section UI controls.
	 * @param formToolkit
	 *            The widget factory
	 * @param sectionComposite
	 *            The parent composite
	 */
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		// The same factory instance builds every label, input and binding field below; each input
		// is wrapped in an SRAttributeBindingField typed by a PropertyTypeQnameConstants
		// primitive.
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(sectionComposite, "Host:", true);
		Text host = bwFieldFactory.createTextBox(sectionComposite);
		hostField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, host, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		bwFieldFactory.createLabel(sectionComposite, "Port:", true);
		Spinner portSpinner = bwFieldFactory.createSpinner(sectionComposite, 1, SWT.BORDER);
		// The spinner accepts any whole number from 0 up to Integer.MAX_VALUE; the same range is
		// used for the timeout and proxy port spinners below.
		portSpinner.setMinimum(0);
		portSpinner.setMaximum(Integer.MAX_VALUE);
		portField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		bwFieldFactory.createLabel(sectionComposite, "User Name:", true);
		Text userName = bwFieldFactory.createTextBox(sectionComposite);
		usernameField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userName, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Kept in a field because both the private-key and two-factor layouts toggle the password
		// row.
		passwordLabel = bwFieldFactory.createLabel(sectionComposite, "Password:", true);
		PasswordField password = bwFieldFactory.createPasswordField(sectionComposite);
		passwordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// Configure the Two Factor Authentication UI.
		isTwoFactorAuthenticationLabel = bwFieldFactory.createLabel(sectionComposite, "Two Factor Authentication:", false);
		isTwoFactorAuthentication = bwFieldFactory.createCheckBox(sectionComposite);
		// Updates visibility at click time; the matching update strategy in initBindings handles
		// the same refresh when the value comes from the model.
		isTwoFactorAuthentication.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateTwoFactorAuthenticationVisibility(isTwoFactorAuthentication.getSelection());
			}
		});

		// Configure the Private Key Authentication UI.
		privKeyAuthFieldLabel = bwFieldFactory.createLabel(sectionComposite, "Public Key Authentication:", false);
		privKeyAuthField = bwFieldFactory.createCheckBox(sectionComposite);
		privKeyAuthField.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updatePrivKeyAuthConfigVisibility(privKeyAuthField.getSelection());
			}
		});

		// Key file and key password rows are hidden unless private-key or two-factor
		// authentication is selected.
		privKeyLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Private Key:", true);
		// The picker offers only files matching PRIVATE_KEY_FILE_EXTENSION; the chosen path is
		// stored in the model as a string and resolved against the project at test time.
		ResourcePickerField privKeyPickerField = new ResourcePickerField(sectionComposite, PRIVATE_KEY_FILE_EXTENSION, "Private Key:");
		privKeyPickerField.ignoreURISchema(true);
		privKeyPickerField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		privKeyField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, privKeyPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		privKeyPassLabel = bwFieldFactory.createLabel(sectionComposite, "Private Key Password:", false);
		PasswordField privKeypassword = bwFieldFactory.createPasswordField(sectionComposite);
		privKeyPasswordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, privKeypassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// Selecting strict host key checking shows the known-host file row and enables the setup
		// button through strictHostKeyCheckVisibility.
		strictHostKeyCheckField = BWSRFieldFactory.createCheckButton(sectionComposite, "Strict Hostkey Check:", null);
		strictHostKeyCheckField.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				strictHostKeyCheckVisibility(strictHostKeyCheckField.getSelection());
			}
		});

		// The known-host path may be absolute or project-relative; getKnownHostFilePath turns it
		// into a full path when a test runs.
		knowHostFileLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Known Host File:", true);
		FilePickerField knownHostFilePickerField = BWFieldFactory.getInstance().createFilePickerField(sectionComposite, null, "Known Host File:");
		knownHostFileField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, knownHostFilePickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Label is not kept in a field, so the timeout row is never hidden.
		formToolkit.createLabel(sectionComposite, "Connection Timeout (msec):");
		Spinner timeoutSpinner = bwFieldFactory.createSpinner(sectionComposite, 1, SWT.BORDER);
		timeoutSpinner.setMinimum(0);
		timeoutSpinner.setMaximum(Integer.MAX_VALUE);
		connectionTimeoutField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, timeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Firewall UI Section
		firewallField = BWSRFieldFactory.createCheckButton(sectionComposite, "Firewall:", null);
		firewallField.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateFirewallConfigVisibility(firewallField.getSelection());
			}
		});

		proxyHostLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Proxy Host:", true);
		Text proxyHost = bwFieldFactory.createTextBox(sectionComposite);
		proxyHostField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyHost, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		proxyPortLabel = bwFieldFactory.createLabel(sectionComposite, "Proxy Port:", true);
		Spinner proxyPortSpinner = bwFieldFactory.createSpinner(sectionComposite, 1, SWT.BORDER);
		proxyPortSpinner.setMinimum(0);
		proxyPortSpinner.setMaximum(Integer.MAX_VALUE);
		proxyPortField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyPortSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Proxy user name and password labels come from formToolkit instead of the factory, but
		// they are still kept in fields and hidden with the other proxy rows.
		proxyUsernameLabel = formToolkit.createLabel(sectionComposite, "Proxy User Name:");
		Text proxyUsername = bwFieldFactory.createTextBox(sectionComposite);
		proxyUsernameField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyUsername, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		proxyPasswordLabel = formToolkit.createLabel(sectionComposite, "Proxy Password:");
		PasswordField proxyPassword = bwFieldFactory.createPasswordField(sectionComposite);
		proxyPasswordField = bwFieldFactory.createSRAttributeBindingField(sectionComposite, proxyPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// Adding a Test Connection Button
		testConnectionButton = bwFieldFactory.createButton(sectionComposite, "Test Connection", "Test Connection", null);
		// The instance initializer captures the section's shell when the listener is created, so
		// the dialogs opened from the test use it as their parent.
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			private final Shell shell;
			{
				this.shell = sectionComposite.getShell();
			}
			public void widgetSelected(SelectionEvent e) {
				// false selects the plain test, whose result string is shown as the final dialog.
				testConnection(shell,false);
			}
		});
		setupHostKeyButton = bwFieldFactory.createButton(sectionComposite, "Setup Host Public Key", "Setup Host Public Key", null);
		setupHostKeyButton.addSelectionListener(new SelectionAdapter() {
			private final Shell shell;
			{
				this.shell = sectionComposite.getShell();
			}
			public void widgetSelected(SelectionEvent e) {
				// true selects setup mode, in which the dialog text comes from the transport's
				// prompt option map instead of the result string.
				testConnection(shell,true);
			}
		});

	}

	/**
	 * SFTP Test connection
	 * 
	 * @param shell
	 * @param promptMsg
	 */
	private void testConnection(Shell shell, boolean promptMsg) {

		// Values are read from the model object, not from the widgets, so the test uses what the
		// bindings last wrote to the model.
		SFTPConnection sftpConnection = (SFTPConnection) getInput();
		String host = sftpConnection.getHost();
		SFTPTransport transport;
		try {
			transport = new SFTPTransport();

			// Port, timeout and proxy port are read as ints here and are replaced only if a
			// substitution binding below overrides them.
			int port = sftpConnection.getPort();
			int timeout = sftpConnection.getTimeout();
			String userName = sftpConnection.getUserName();
			String password = sftpConnection.getPassword();
			boolean isTwoFactorAuthentication = sftpConnection.isTwoStepAuthentication();
			boolean privKeyAuth = sftpConnection.isPrivKeyAuth();
			String privKey = sftpConnection.getPrivKey();
			String privKeyPass = sftpConnection.getPrivKeypassword();
			boolean strictHostKeyCheck = sftpConnection.isStrictHostKeyCheck();
			String knownHostFile = sftpConnection.getKnownHostFile();

			String proxyHost = sftpConnection.getProxyHost();
			int proxyPort = sftpConnection.getProxyPort();
			String proxyUserName = sftpConnection.getProxyUserName();
			String proxyPassword = sftpConnection.getProxyPassword();

			// get substitution
			EList<SubstitutionBinding> substvars = sftpConnection.getSubstitutionBindings();
			// Each binding links a model attribute name (the template) to a module property; when
			// the template matches one of the listed attributes, that property's value replaces
			// the literal read above. For example, a binding whose template equals the host
			// attribute name and whose property is sftpHost sets host to sftpHost's value. The
			// boolean flags are not in this list, so they always come from the model.
			for (SubstitutionBinding substitutionBinding : substvars) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME.getName())) {
					userName = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD.getName())) {
					password = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST.getName())) {
					host = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT.getName())) {
					String strPort = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					// Integer.parseInt throws NumberFormatException for a non-numeric property
					// value; the general catch below shows it as a failed test.
					port = Integer.parseInt(strPort);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY.getName())) {
					privKey = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEYPASSWORD.getName())) {
					privKeyPass = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE.getName())) {
					knownHostFile = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__TIMEOUT.getName())) {
					String timeoutString = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					timeout = Integer.parseInt(timeoutString);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_USER_NAME.getName())) {
					proxyUserName = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PASSWORD.getName())) {
					proxyPassword = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST.getName())) {
					proxyHost = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
				} else if (templateName.equals(SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT.getName())) {
					String strPort = ModelHelper.INSTANCE.getModulePropertyValue(sftpConnection, propName);
					proxyPort = Integer.parseInt(strPort);
				}
			}

			// result is shown only in plain test mode; setup mode builds its own message from the
			// transport state.
			String result = null;
			// Validate the properties
			if (strictHostKeyCheck) {
				// Validation throws SFTPException, which ends the test in one of the catch blocks
				// below with the exception's message.
				validateStrictHostKeyCheckField(knownHostFile);
			}
			// The local file for known host file is constructed
			if ((knownHostFile != null) && (!knownHostFile.isEmpty())) {
				knownHostFile = getKnownHostFilePath(knownHostFile, sftpConnection);
			}

			// Two-factor mode needs both password and private key; otherwise the private-key flag
			// picks key-only or password-only. Each of the three branches calls a proxy variant
			// when the firewall flag is set, giving six transport calls in all.
			if (!isTwoFactorAuthentication) {
				if (!privKeyAuth) {
					// Decryption comes before the empty check, so a stored encrypted value is
					// tested on its decrypted text.
					password = unobfuscate(password);
					validatePasswordField(password);
					if (sftpConnection.isFirewall()) {
						// The proxy password is decrypted only on the firewall path, where it is
						// actually sent.
						proxyPassword = unobfuscate(proxyPassword);
						result = transport.testProxyPassConnection(host, port, timeout, userName, password, proxyHost,
								proxyPort, proxyUserName, proxyPassword, strictHostKeyCheck, knownHostFile, false,
								promptMsg);

					} else {
						result = transport.testPassConnection(host, port, timeout, userName, password, strictHostKeyCheck,
								knownHostFile, false, promptMsg);
					}
				} else {
					validatePrivKeyField(privKey);
					// A key path that is not a member of the project is passed through unchanged,
					// so absolute file-system paths also work.
					privKey = getResoucePath(privKey, sftpConnection);
					// The key password is decrypted but not validated, so an empty key password
					// reaches the transport.
					privKeyPass = unobfuscate(privKeyPass);

					if (sftpConnection.isFirewall()) {
						proxyPassword = unobfuscate(proxyPassword);
						result = transport.testProxyKeyConnection(host, port, timeout, userName, proxyHost, proxyPort,
								proxyUserName, proxyPassword, privKey, privKeyPass, strictHostKeyCheck, knownHostFile, false,
								promptMsg);
					} else {
						result = transport.testKeyConnection(host, port, timeout, userName, privKey, privKeyPass,
								strictHostKeyCheck, knownHostFile, false, promptMsg);
					}
				}
			} else {
				// Two-factor mode validates both the password and the private key before calling
				// the transport.
				password = unobfuscate(password);
				validatePasswordField(password);

				validatePrivKeyField(privKey);
				privKey = getResoucePath(privKey, sftpConnection);
				privKeyPass = unobfuscate(privKeyPass);

				if (sftpConnection.isFirewall()) {
					proxyPassword = unobfuscate(proxyPassword);
					result = transport.testProxyTwoFactorAuthentication(host, port, timeout, userName, password, proxyHost,
							proxyPort, proxyUserName, proxyPassword, privKey, privKeyPass, strictHostKeyCheck, knownHostFile,
							false, promptMsg);
				} else {
					result = transport.testTwoFactorAuthentication(host, port, timeout, userName, password, privKey,
							privKeyPass, strictHostKeyCheck, knownHostFile, false, promptMsg);
				}
			}
			// In setup mode, an "exist" entry of 1 reports the key was not installed, 0 reports it
			// was installed, and a null or empty map reports it was already present. Each branch
			// returns so the generic result dialog is skipped.
			if (promptMsg) {

				if (transport.getPromtOptionMap() != null && transport.getPromtOptionMap().size() > 0 && transport.getPromtOptionMap().get("exist") == 1) {
					MessageDialog.openInformation(shell, "Message", "Host Key Not being installed into Known Host File.");
					return;
				} else if (transport.getPromtOptionMap() != null && transport.getPromtOptionMap().size() > 0 && transport.getPromtOptionMap().get("exist") == 0) {
					MessageDialog.openInformation(shell, "Message", "Host Key installed successfully.");
					return;
				} else {
					MessageDialog.openInformation(shell, "Message", "Host Key Already installed. No any further action needed.");
					return;
				}
			}
			MessageDialog.openInformation(shell, "Message", result);

		} catch (IOException ie) {
			// An IOException whose message is exactly the host string gets a host-name specific
			// message; any other IOException shows its raw message.
			if(ie.getMessage() != null && ie.getMessage().equals(host)){
				MessageDialog.openError(shell, "Message", "SFTP Connection Test Failed. Validate Host Name: " + host);
			} else {
				MessageDialog.openError(shell, "Message", "SFTP Connection Test Failed. Error: " + ie.getMessage());
			}
		}
		catch (Exception e) {
			// Catches everything else, including the validation SFTPException and number parsing
			// errors, shows the message and prints the stack trace.
			MessageDialog.openError(shell, "Message", "SFTP Connection Test Failed. Error:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves a path against the project holding this shared resource. A path the project does
	 * not contain is returned as given; a member that exists yields its file-system location in OS
	 * form, and one that does not exist yields null.
	 */
	private String getResoucePath(String file, SFTPConnection sftpConnection) {
		
		// The project comes from the workspace file of the named resource being edited, so the
		// lookup depends on that resource being saved in a project.
		IProject iProject =  BWResourceUtil.getIFile(getNamedResource().eResource()).getProject();

		IResource fileResource = iProject.findMember(file);
		if (fileResource == null) {
				return file;
			} 

		return (fileResource != null && fileResource.exists()) ? fileResource.getLocation().toOSString() : null;
	}

	/**
	 * getKnownHostFilePath does the following: 1) checks if the given known host file is absolute, if yes returns it
	 * as it is. 2) Else checks if file exists in the project, if it does then, get the full path. 3) If the given file
	 * doesn't exist in the project, then it checks if the file itself is absolute file name in the file system if yes,
	 * returns it as it is. 4) If the given file doesn't exist in the project or absolute file name then constructs the
	 * full file path with respect to project.
	 * 
	 * @param knownHostFile
	 * @param sftpConnection
	 * @return full path of file
	 */
	private String getKnownHostFilePath(String knownHostFile, SFTPConnection sftpConnection) {
		// Example: "config/known_hosts" that is not in a project located at /ws/proj becomes
		// "/ws/proj" + File.separator + "config/known_hosts"; the project part of that path uses
		// forward slashes because it comes from toString().
		File resFile = new File(knownHostFile);
		String knownHostFilePath;
		if (resFile.isAbsolute()) {
			knownHostFilePath = knownHostFile;
		} else {
			IProject iProject = BWResourceUtil.getIFile(getNamedResource().eResource()).getProject();
			IResource fileResource = iProject.findMember(knownHostFile);
			if (fileResource == null) {
				resFile = new File(knownHostFile);
				if (resFile.isAbsolute()) {
					knownHostFilePath = knownHostFile;
					return knownHostFilePath;
				} else {
					knownHostFilePath = iProject.getLocation().toString() + File.separator + knownHostFile;
					return knownHostFilePath;
				}
			}
			// Reached only when the project contains the member; its OS-specific location is
			// returned, or null if the member does not exist.
			knownHostFilePath = (fileResource != null && fileResource.exists()) ? fileResource.getLocation().toOSString() : null;
		}
		return knownHostFilePath;
	}

	/**
	 * Throws when the known-host file is null or empty; testConnection calls it only while strict
	 * host key checking is on.
	 */
	public void validateStrictHostKeyCheckField(String knownhostfile) throws SFTPException {
		if (knownhostfile == null || knownhostfile.equals("")) {
			throw new SFTPException(" Mandatory Field Known Host File is Empty ");
		}
	}

	/**
	 * Throws when the private key path is null or empty; used in key-only and two-factor modes
	 * before the path is resolved.
	 */
	public void validatePrivKeyField(String privkey) throws SFTPException {
		if (privkey == null || privkey.equals("")) {
			throw new SFTPException(" Mandatory Field Private Key is Empty ");
		}
	}

	/**
	 * Throws when the password is null or empty; callers pass the already decrypted value.
	 */
	public void validatePasswordField(String password) throws SFTPException {
		if (password == null || password.equals("")) {
			throw new SFTPException(" Mandatory Field Password is Empty ");
		}
	}


	/**
	 * Returns null and plain strings unchanged; only a value carrying the engine's encryption
	 * prefix is decrypted and wrapped into a new String. Throws AXSecurityException if decryption
	 * fails, which testConnection reports as a failed test.
	 */
	public String unobfuscate(String password) throws AXSecurityException
	{
		if (password != null &&  ObfuscationEngine.hasEncryptionPrefix(password)) {
			return  new String(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	/**
	 * @See Initializes the UI data binding.
	 */
	protected void initBindings() {
		// Existing bindings are disposed before re-initializing against the working copy, so
		// calling initBindings again for a new input starts with no bindings.
		getBindingManager().dispose();
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));

		SFTPConnection sftpConnection = (SFTPConnection) getInput();

		List<EObject> eobjListTovalidate = new ArrayList<EObject>();
		eobjListTovalidate.add(getInput());

		// Text and spinner fields use the plain binding overload; only the checkboxes below get
		// custom strategies.
		getBindingManager().bind(hostField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__HOST);
		getBindingManager().bind(portField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PORT);
		getBindingManager().bind(usernameField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__USER_NAME);
		getBindingManager().bind(connectionTimeoutField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__TIMEOUT);

		// Each strategy overrides doSet to refresh the dependent rows with the new Boolean before
		// storing it, so visibility tracks the value whichever side changes it.
		UpdateValueStrategy privKeyAuthUpdateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updatePrivKeyAuthConfigVisibility((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};

		UpdateValueStrategy strictHostKeyCheckValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				strictHostKeyCheckVisibility((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};

		UpdateValueStrategy firewallCheckValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateFirewallConfigVisibility((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};

		UpdateValueStrategy twoFactorAuthenticationUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateTwoFactorAuthenticationVisibility((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};

		// The same strategy is passed in both positions, so both directions of the binding run the
		// visibility refresh.
		getBindingManager().bind(privKeyAuthField, SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY_AUTH, sftpConnection, privKeyAuthUpdateValueStrategy,
				privKeyAuthUpdateValueStrategy);
		getBindingManager().bind(privKeyField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEY);
		getBindingManager().bind(passwordField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PASSWORD);
		getBindingManager().bind(privKeyPasswordField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PRIV_KEYPASSWORD);

		getBindingManager().bind(strictHostKeyCheckField, SftpconnectionPackage.Literals.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK, sftpConnection, strictHostKeyCheckValueStrategy,
				strictHostKeyCheckValueStrategy);

		getBindingManager().bind(knownHostFileField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__KNOWN_HOST_FILE);

		getBindingManager().bind(firewallField, SftpconnectionPackage.Literals.SFTP_CONNECTION__FIREWALL, sftpConnection, firewallCheckValueStrategy, firewallCheckValueStrategy);
		getBindingManager().bind(proxyHostField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_HOST);
		getBindingManager().bind(proxyPortField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PORT);
		getBindingManager().bind(proxyUsernameField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_USER_NAME);
		getBindingManager().bind(proxyPasswordField, sftpConnection, SftpconnectionPackage.Literals.SFTP_CONNECTION__PROXY_PASSWORD);
		
		// Bound after the private-key checkbox; both strategies touch the password and key rows,
		// so the layout left on screen is the one from whichever strategy ran last.
		getBindingManager().bind(isTwoFactorAuthentication, SftpconnectionPackage.Literals.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION, sftpConnection,
				twoFactorAuthenticationUpdateStrategy, twoFactorAuthenticationUpdateStrategy);
	}

	/**
	 * Show and hide UI control base on the Private Key Authentication Seclection.
	 * 
	 * @param isPrivKeyAuth
	 */
	private void updatePrivKeyAuthConfigVisibility(boolean isPrivKeyAuth) {
		// Private-key mode shows the key file and key password rows and hides the password row;
		// passing false does the reverse.
		privKeyLabel.setVisible(isPrivKeyAuth);
		privKeyPassLabel.setVisible(isPrivKeyAuth);

		passwordLabel.setVisible(!isPrivKeyAuth);

		privKeyField.setVisible(isPrivKeyAuth);
		privKeyPasswordField.setVisible(isPrivKeyAuth);
		passwordField.setVisible(!isPrivKeyAuth);

	}

	/**
	 * Show and hide UI control base on the Firewall Selection.
	 * 
	 * @param isPrivKeyAuth
	 */
	private void updateFirewallConfigVisibility(boolean isPrivKeyAuth) {
		// The parameter carries the firewall checkbox state; true shows all four proxy label and
		// field pairs and false hides them.
		proxyHostLabel.setVisible(isPrivKeyAuth);
		proxyPortLabel.setVisible(isPrivKeyAuth);
		proxyUsernameLabel.setVisible(isPrivKeyAuth);
		proxyPasswordLabel.setVisible(isPrivKeyAuth);
		proxyHostField.setVisible(isPrivKeyAuth);
		proxyPortField.setVisible(isPrivKeyAuth);
		proxyUsernameField.setVisible(isPrivKeyAuth);
		proxyPasswordField.setVisible(isPrivKeyAuth);
	}

	/**
	 * Show and hide UI control base on the strict Host key check Selection.
	 * 
	 * @param isPrivKeyAuth
	 */
	private void strictHostKeyCheckVisibility(boolean isPrivKeyAuth) {
		// The strict check flag shows the known-host file row and enables the setup button;
		// clearing it hides the row and disables the button.
		knowHostFileLabel.setVisible(isPrivKeyAuth);
		knownHostFileField.setVisible(isPrivKeyAuth);
		setupHostKeyButton.setEnabled(isPrivKeyAuth);
		

	}

	/**
	 * Show and hide UI control base on the Two_Factor_Authentication selection.
	 * 
	 * @param isTwoFactorAuthentication
	 */
	private void updateTwoFactorAuthenticationVisibility(boolean isTwoFactorAuthentication) {
		// When two-factor is on, password and key rows are shown together and the private-key
		// checkbox and its label are hidden, since that choice does not apply.
		if (isTwoFactorAuthentication) {
			privKeyLabel.setVisible(isTwoFactorAuthentication);
			privKeyPassLabel.setVisible(isTwoFactorAuthentication);
			passwordLabel.setVisible(isTwoFactorAuthentication);
			privKeyField.setVisible(isTwoFactorAuthentication);
			privKeyPasswordField.setVisible(isTwoFactorAuthentication);
			passwordField.setVisible(isTwoFactorAuthentication);
			privKeyAuthFieldLabel.setVisible(!isTwoFactorAuthentication);
			privKeyAuthField.setVisible(!isTwoFactorAuthentication);
		} else {
			// When two-factor is off, the private-key checkbox returns and its current selection
			// restores the single-factor layout; for example, an unchecked box shows the password
			// row and hides both key rows.
			privKeyAuthFieldLabel.setVisible(!isTwoFactorAuthentication);
			privKeyAuthField.setVisible(!isTwoFactorAuthentication);
			passwordLabel.setVisible(!privKeyAuthField.getSelection());
			passwordField.setVisible(!privKeyAuthField.getSelection());
			privKeyLabel.setVisible(privKeyAuthField.getSelection());
			privKeyPassLabel.setVisible(privKeyAuthField.getSelection());
			privKeyField.setVisible(privKeyAuthField.getSelection());
			privKeyPasswordField.setVisible(privKeyAuthField.getSelection());
		}
	}

	/**
	 * @See Gets the section header label.
	 */
	protected String getSectionHeaderLabel() {
		return "SFTPConnection";
	}

	@SuppressWarnings("unchecked")
	protected String[] getEncodings() {
		// Keeps only the REMOTE_ENCODING names this JVM supports, trimmed and in their listed
		// order; unsupported names are skipped without error.
		Vector encs = new Vector(SFTPPaletteConstants.REMOTE_ENCODING.length);

		for (int i = 0; i < SFTPPaletteConstants.REMOTE_ENCODING.length; i++) {
			String currEnc = SFTPPaletteConstants.REMOTE_ENCODING[i].trim();
			try {
				verifyEncoding(currEnc);
				encs.add(currEnc);
			} catch (UnsupportedEncodingException uee) {
				// try the next one...
			} catch (NullPointerException npe) {
				// try the next one...
			}
		}

		// The Vector is copied into a String array of the same size so callers get a plain array.
		String[] retval = new String[encs.size()];
		System.arraycopy(encs.toArray(), 0, retval, 0, encs.size());

		return retval;
	}

	/**
	 * Simple method to verify the validity of a particular encoding.
	 * 
	 * @param enc
	 *            The encoding to test
	 * @exception UnsupportedEncodingException
	 *                If the encoding is not supported
	 */
	public static void verifyEncoding(String enc) throws UnsupportedEncodingException {
		// The InputStreamReader constructor throws UnsupportedEncodingException for an unknown
		// charset name; the reader is discarded and System.in is never read.
		new InputStreamReader(System.in, enc);
	}
}
