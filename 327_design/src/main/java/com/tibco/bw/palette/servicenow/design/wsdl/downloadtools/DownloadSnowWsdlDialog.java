/*
 * A modal JFace dialog asks for a WSDL URL and, behind an authentication checkbox, an optional
 * username and password. Every edit of the URL runs the supplied IInputValidator, and
 * setErrorMessage shows or hides the error area and enables OK only when the validator returns
 * null. Ticking the checkbox reveals the credential rows and grows the shell, and unticking hides
 * them and shrinks it. Widget contents are copied into fields only when a button is pressed, so
 * callers read getValue, getUsername, getPassword and getCheckBox after open returns.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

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

@SuppressWarnings("all")
public class DownloadSnowWsdlDialog extends Dialog {
	private String title;
	/**
	 * Starts as "" so the URL field shows empty text when no initial value is given, and becomes
	 * null after Cancel.
	 */
	private String value = "";
	private IInputValidator validator;
	private Button okButton;
	private Text urlText;
	private Text errorMessageText;
	/**
	 * Last message passed to setErrorMessage, where null means the URL is accepted.
	 */
	private String errorMessage;

	private Label passwordLabel;
	private Label usernameLabel;
	private Text usernameText;
	private Text passwordText;
	private String username;
	private String password;

	private Label authenticationLabel;
	private Button authenticationButton;
	/**
	 * Checkbox state captured when OK is pressed; Cancel leaves its earlier value in place.
	 */
	private boolean checkBox;

	/**
	 * Only the title, initial value and validator are kept, and a null initial value becomes an
	 * empty string.
	 */
	public DownloadSnowWsdlDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String initialValue,
			IInputValidator validator) {
		super(parentShell);
		this.title = dialogTitle;
		if (initialValue == null) {
			this.value = "";
		} else {
			this.value = initialValue;
		}
		this.validator = validator;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public boolean getCheckBox() {
		return checkBox;
	}

	/**
	 * Widget text is copied before the parent's handling closes the dialog, because closing
	 * disposes the widgets. Any id other than OK clears the URL and credentials to null but keeps
	 * checkBox.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			value = urlText.getText();
			username = usernameText.getText();
			password = passwordText.getText();
			checkBox = authenticationButton.getSelection();
		} else {
			value = null;
			username = null;
			password = null;
		}
		super.buttonPressed(buttonId);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (title != null) {
			newShell.setText(title);
		}
	}

	/**
	 * JFace builds the dialog area before the button bar, so urlText already exists here. The
	 * initial text is set only after OK is created, so validation run by the text change can
	 * enable or disable that button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		
		urlText.setFocus();
		
		
		if (value != null) {
			urlText.setText(value);
			// Selecting the whole initial value lets the first keystroke replace it.
			urlText.selectAll();
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Two columns, where each row pairs a right-aligned label with a field that stretches to
		// the dialog width.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginTop = 10;
		composite.setLayout(gridLayout);

		Label wsdlLabel = new Label(composite, SWT.NONE);
		wsdlLabel.setLayoutData(new GridData(SWT.END,
				SWT.CENTER, false, false, 1, 1));
		wsdlLabel.setText(DownLoadWSDLToolProperties.LABEL_WSDL_URL);

		urlText = new Text(composite, SWT.BORDER);
		urlText.setLayoutData(new GridData(SWT.FILL,
				SWT.CENTER, true, false, 1, 1));
		// Validation runs on every keystroke, so OK stays disabled for as long as the validator
		// rejects the URL.
		urlText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		authenticationLabel = new Label(composite, SWT.NONE);
		authenticationLabel.setLayoutData(new GridData(
				SWT.END,
				SWT.CENTER, false, false, 1, 1));
		authenticationLabel.setText(DownLoadWSDLToolProperties.LABEL_AUTHENTICATION);

		authenticationButton = new Button(composite, SWT.CHECK);
		authenticationButton.setLayoutData(new GridData(
				SWT.FILL,
				SWT.CENTER, true, false, 1, 1));
		authenticationButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The credential rows are shown or hidden, and the shell resized, each time the
				// checkbox flips.
				dropDownListEventServerType(authenticationButton.getSelection());
			}
		});

		usernameLabel = new Label(composite, SWT.NONE);
		usernameLabel.setLayoutData(new GridData(
				SWT.END,
				SWT.CENTER, false, false, 1, 1));
		usernameLabel.setText(DownLoadWSDLToolProperties.LABEL_USERNAME);
		// The credential rows start hidden and excluded from the grid, so they take no space until
		// the checkbox is ticked.
		usernameLabel.setVisible(false);
		((GridData) usernameLabel.getLayoutData()).exclude = true;

		usernameText = new Text(composite, SWT.BORDER);
		usernameText.setLayoutData(new GridData(
				SWT.FILL,
				SWT.CENTER, true, false, 1, 1));
		usernameText.setVisible(false);
		((GridData) usernameText.getLayoutData()).exclude = true;

		passwordLabel = new Label(composite, SWT.NONE);
		passwordLabel.setLayoutData(new GridData(
				SWT.END,
				SWT.CENTER, false, false, 1, 1));
		passwordLabel.setText(DownLoadWSDLToolProperties.LABEL_PASSWORD);
		passwordLabel.setVisible(false);
		((GridData) passwordLabel.getLayoutData()).exclude = true;

		passwordText = new Text(composite, SWT.BORDER
				| SWT.PASSWORD);
		passwordText.setLayoutData(new GridData(
				SWT.FILL,
				SWT.CENTER, true, false, 1, 1));
		passwordText.setVisible(false);
		((GridData) passwordText.getLayoutData()).exclude = true;

		// The message area spans both columns and uses the widget background so it reads as text
		// rather than an input.
		errorMessageText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
		errorMessageText.setLayoutData(new GridData(
				SWT.FILL, SWT.FILL, true,
				true, 2, 1));
		errorMessageText.setBackground(errorMessageText.getDisplay()
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		// Set the error message text
		setErrorMessage(errorMessage);
		applyDialogFont(composite);
		return composite;
	}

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

	/**
	 * With no validator the message stays null, so every URL is accepted.
	 */
	protected void validateInput() {
		String errorMessage = null;

		if (validator != null) {
			errorMessage = validator.isValid(urlText.getText());
		}

		// important not to treat "" (blank error) the same as null
		// (no error)
		setErrorMessage(errorMessage);
	}
	
	/**
	 * On the first call from createDialogArea no button exists yet, so getButton returns null and
	 * only the text is set. Examples: null writes " \n ", hides the area and enables OK. "" hides
	 * the area but still disables OK. A real message shows and disables OK.
	 */
	public void setErrorMessage(String newErrorMessage) {
		errorMessage = newErrorMessage;
		if (errorMessageText != null && !errorMessageText.isDisposed()) {
			errorMessageText.setText((newErrorMessage == null) ? " \n " : newErrorMessage); //$NON-NLS-1$
			// Whitespace is stripped before the length test, so a message of only spaces stays
			// hidden while still blocking OK.
			boolean hasError = newErrorMessage != null && (StringConverter.removeWhiteSpaces(errorMessage)).length() > 0;
			errorMessageText.setEnabled(hasError);
			errorMessageText.setVisible(hasError);
			errorMessageText.getParent().update();
			Button okButton = getButton(IDialogConstants.OK_ID);
			if (okButton != null) {
				okButton.setEnabled(errorMessage == null);
			}
		}
	}
	
	protected int getInputTextStyle() {
		return SWT.SINGLE | SWT.BORDER;
	}
	
	/**
	 * Half the width and a third of the height of the shell's current size, for example 800x600
	 * becomes 400x200.
	 */
	protected Point getInitialSize() {
		return new Point(getShell().getSize().x/2, getShell().getSize().y/3);
	}
	
	/**
	 * Excluding rows from the grid and hiding them go together so a hidden row leaves no gap. The
	 * shell height is then adjusted by the two text fields' heights while its width is kept.
	 */
	public void dropDownListEventServerType(boolean checkbox) {
		if (checkbox == false) {
			// username
			((GridData) usernameLabel.getLayoutData()).exclude = true;
			usernameLabel.setVisible(false);
			((GridData) usernameText.getLayoutData()).exclude = true;
			usernameText.setVisible(false);
			// password
			((GridData) passwordLabel.getLayoutData()).exclude = true;
			passwordLabel.setVisible(false);
			((GridData) passwordText.getLayoutData()).exclude = true;
			passwordText.setVisible(false);

			Point oldSize = getShell().getSize();

			// The fields' last laid-out heights are used, for example a 600-pixel shell with two
			// 25-pixel fields becomes 550.
			int newY = oldSize.y
					- (usernameText.getSize().y + passwordText.getSize().y);

			getShell().setSize(new Point(oldSize.x, newY));
		} else {
			// username
			((GridData) usernameLabel.getLayoutData()).exclude = false;
			usernameLabel.setVisible(true);
			((GridData) usernameText.getLayoutData()).exclude = false;
			usernameText.setVisible(true);
			// password
			((GridData) passwordLabel.getLayoutData()).exclude = false;
			passwordLabel.setVisible(true);
			((GridData) passwordText.getLayoutData()).exclude = false;
			passwordText.setVisible(true);

			Point oldSize = getShell().getSize();
			//linux 3.10 size change
			int newY;
			if ("Linux".equals(System.getProperties().getProperty("os.name"))
					&& System.getProperties()
							.getProperty("os.version").startsWith("3.10.0")) {
				// On this kernel the fields' current heights are added, and 40 pixels is used for
				// any field still 0 tall, for example 300 + 40 + 40 = 380 on the first reveal.
				int userSizeY = 0, pwdSizeY = 0;
				if (usernameText.getSize().y == 0) {
					userSizeY = 40;
				} else {
					userSizeY = usernameText.getSize().y;
				}
				if (passwordText.getSize().y == 0) {
					pwdSizeY = 40;
				} else {
					pwdSizeY = passwordText.getSize().y;
				}
				newY = oldSize.y + userSizeY + pwdSizeY;
			} else {
				// Preferred heights from computeSize are available even before the fields have
				// been laid out.
				newY = oldSize.y
						+ (usernameText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y
								+ passwordText.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
			}
			getShell().setSize(new Point(oldSize.x, newY));
		}
	}
	
}
