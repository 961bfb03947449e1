/*
 * Input dialog collecting a WSDL URL, an authentication checkbox and, when it is ticked, a
 * username and password. createDialogArea builds a two-column grid in which the credential rows
 * start hidden and excluded, and the checkbox listener calls dropDownListEventServerType to show
 * or hide them and resize the shell. Each edit of the URL runs the validator through validateInput
 * and setErrorMessage, which enables OK only for a null message. buttonPressed copies the widget
 * values into fields on OK, so callers read them through the getters after the dialog has closed.
 */
package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ShowDialog extends Dialog {

	private String title;

	private String value = "";

	private IInputValidator validator;

	private Button okButton;

	private Text urlText;
	private Text errorText;

	/**
	 * Kept so a message set before the widgets exist is applied once createDialogArea builds
	 * errorText.
	 */
	private String errorMessage;
	
	private Label passwordLabel;
	
	private Label usernameLabel;
	
	private Text usernameText;
	
	private Text passwordText;

	private String username;

	private String password;

	private Label authenticationLabel;

	private Button authCheckBox;

	private boolean checkBox;

	/**
	 * A null initial value becomes the empty string.
	 */
	public ShowDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue,
			IInputValidator validator) {
		super(parentShell);
		title = dialogTitle;
		if (initialValue == null) {
			value = "";
		} else {
			value = initialValue;
		}
		this.validator = validator;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
	
	public boolean getCheckBox(){
		return checkBox;
	}

	/**
	 * Cancel nulls the URL and credentials but leaves checkBox at its last value.
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			value = urlText.getText();
			username = usernameText.getText();
			password = passwordText.getText();
			checkBox = authCheckBox.getSelection();
		} else {
			value = null;
			username = null;
			password = null;
		}
		super.buttonPressed(buttonId);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/**
	 * OK is created before the URL text is set, so any validation the modify listener runs can
	 * already find the button.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		urlText.setFocus();
		if (value != null) {
			urlText.setText(value);
			urlText.selectAll();
		}
	}

	/**
	 * Label and field pairs fill the two columns; the error text spans both.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		final GridLayout layout = new GridLayout(2, false);
		layout.marginTop = 10;
		composite.setLayout(layout);

		// WSDL URL
		Label label = new Label(composite, SWT.NONE);
		GridData urlLabelData = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
		label.setLayoutData(urlLabelData);
		label.setText(DownloadWSDLToolProperties.LABEL_WSDL_URL);

		urlText = new Text(composite, SWT.BORDER);
		final GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		urlText.setLayoutData(data);
		urlText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		// Authentication if need
		authenticationLabel = new Label(composite, SWT.NONE);
		GridData authenticationLabelData = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
		authenticationLabel.setLayoutData(authenticationLabelData);
		authenticationLabel.setText(DownloadWSDLToolProperties.LABEL_AUTHENTICATION);

		authCheckBox = new Button(composite, SWT.CHECK);
		GridData authCheckBoxData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		authCheckBox.setLayoutData(authCheckBoxData);

		authCheckBox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// hide or show control
				dropDownListEventServerType(authCheckBox.getSelection());
			}
		});

		// add username
		usernameLabel = new Label(composite, SWT.NONE);
		GridData usernameLabelData = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
		usernameLabel.setLayoutData(usernameLabelData);
		usernameLabel.setText(DownloadWSDLToolProperties.LABEL_USERNAME);
		// The credential fields start invisible and out of the grid until the checkbox is ticked.
		usernameLabel.setVisible(false);
		// Exclude keeps GridLayout from reserving space for the hidden control, so it leaves no
		// gap; setVisible alone would not do that.
		usernameLabelData.exclude = true;

		usernameText = new Text(composite, SWT.BORDER);
		final GridData usernameTextData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		usernameText.setLayoutData(usernameTextData);
		usernameText.setVisible(false);
		usernameTextData.exclude = true;

		// add password
		passwordLabel = new Label(composite, SWT.NONE);
		GridData passwordLabelData = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
		passwordLabel.setLayoutData(passwordLabelData);
		passwordLabel.setText(DownloadWSDLToolProperties.LABEL_PASSWORD);
		passwordLabel.setVisible(false);
		passwordLabelData.exclude = true;

		passwordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
		final GridData passwordTextData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		passwordText.setLayoutData(passwordTextData);
		passwordText.setVisible(false);
		passwordTextData.exclude = true;

		
		
		// layout for error messages
		errorText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
		errorText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		errorText.setBackground(errorText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		setErrorMessage(errorMessage);

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Returns no label; errors appear in errorText instead.
	 */
	protected Label getErrorMessageLabel() {
		return null;
	}

	protected Button getOkButton() {
		return okButton;
	}

	protected Text getText() {
		return urlText;
	}

	protected IInputValidator getValidator() {
		return validator;
	}

	public String getValue() {
		return value;
	}

	protected void validateInput() {
		String errorMessage = null;
		if (validator != null) {
			errorMessage = validator.isValid(urlText.getText());
		}
		setErrorMessage(errorMessage);
	}

	/**
	 * The validator returns "" for a bad URL, which hides the error text, because it holds no
	 * non-whitespace characters, yet still disables OK because it is not null; null enables OK and
	 * shows " \n ", which keeps two lines of height reserved.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		if (errorText != null && !errorText.isDisposed()) {
			errorText.setText(errorMessage == null ? " \n " : errorMessage);
			boolean hasError = errorMessage != null && (StringConverter.removeWhiteSpaces(errorMessage)).length() > 0;

			errorText.setEnabled(hasError);
			errorText.setVisible(hasError);
			errorText.getParent().update();
			Button button = getButton(IDialogConstants.OK_ID);
			if (button != null) {
				button.setEnabled(errorMessage == null);
			}
		}
	}

	protected int getInputTextStyle() {
		return SWT.SINGLE | SWT.BORDER;
	}

	/**
	 * Uses half the width and a third of the height of the shell's current size, so 800x600 gives
	 * 400x200.
	 */
	@Override
	protected Point getInitialSize() {
		Point initialSize = getShell().getSize();
		return new Point(initialSize.x / 2, initialSize.y / 3);
	}

	/**
	 * Unticked hides and excludes the four credential controls and shrinks the shell by the
	 * current heights of both text fields, so a 300-pixel shell with 25-pixel fields becomes 250.
	 * Ticked shows them and grows the shell by the field heights.
	 */
	public void dropDownListEventServerType(boolean seletcion) {
		int height = 0;
		if (!seletcion) {
			((GridData) usernameLabel.getLayoutData()).exclude = true;
			usernameLabel.setVisible(false);

			((GridData) usernameText.getLayoutData()).exclude = true;
			usernameText.setVisible(false);

			((GridData) passwordLabel.getLayoutData()).exclude = true;
			passwordLabel.setVisible(false);

			((GridData) passwordText.getLayoutData()).exclude = true;
			passwordText.setVisible(false);

			org.eclipse.swt.graphics.Point currentDialogSize = this.getShell().getSize();
			height = currentDialogSize.y - (usernameText.getSize().y + passwordText.getSize().y);
			this.getShell().setSize(new org.eclipse.swt.graphics.Point(currentDialogSize.x, height));

		} else {

			((GridData) usernameLabel.getLayoutData()).exclude = false;
			usernameLabel.setVisible(true);

			((GridData) usernameText.getLayoutData()).exclude = false;
			usernameText.setVisible(true);

			((GridData) passwordLabel.getLayoutData()).exclude = false;
			passwordLabel.setVisible(true);

			((GridData) passwordText.getLayoutData()).exclude = false;
			passwordText.setVisible(true);
			

			org.eclipse.swt.graphics.Point currentDialogSize = this.getShell().getSize();
			// Only Linux with an os.version starting with 3.10.0 uses the fields' current sizes;
			// every other case adds their computeSize preferred heights.
			if ("Linux".equals(System.getProperties().getProperty("os.name"))){
				String osVersion = System.getProperties().getProperty("os.version");
				if(osVersion.startsWith("3.10.0")){
					// fall back to a fixed height when the hidden fields report no size
					int usernameTextheight = usernameText.getSize().y == 0 ? 40 : usernameText.getSize().y;
					int passwordTextheight = passwordText.getSize().y == 0 ? 40 : passwordText.getSize().y; 
					// With both sizes reported as 0, a 300-pixel shell grows to 300 + 40 + 40 =
					// 380.
					height = currentDialogSize.y + (usernameTextheight + passwordTextheight);
					this.getShell().setSize(new org.eclipse.swt.graphics.Point(currentDialogSize.x, height));
				} else {
					height = currentDialogSize.y + (usernameText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y + passwordText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
					this.getShell().setSize(new org.eclipse.swt.graphics.Point(currentDialogSize.x, height));
				}
			}else {
				height = currentDialogSize.y + (usernameText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y + passwordText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
				this.getShell().setSize(new org.eclipse.swt.graphics.Point(currentDialogSize.x, height));
			}

		}
	}

}
