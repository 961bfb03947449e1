/*
 * Collects a module name, a WSDL URL, a username and a password in a modal JFace dialog, then
 * returns them through getters after the dialog closes. createDialogArea builds the widgets and
 * connects edits of the combo and the URL field to validateInput. validateInput passes its result
 * to setErrorMessage, which shows or hides the error line and enables or disables OK.
 * createButtonsForButtonBar runs after the dialog area exists, so it can fill and focus the URL
 * field. buttonPressed copies the widget texts into fields before the dialog closes, or clears
 * them on cancel.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GenerateNotificationWsdlDialog extends Dialog {

    private Text urlText;

    private Text usernameText;

    private Text passwordText;

    private Combo moduleCombo;

    private Button okButton;

    /**
     * Holds the constructor's initial value, or an empty string when that is null. OK replaces it
     * with the URL text, and any other button sets it to null.
     */
    private String wsdlUrl = null;

    /**
     * Stays empty until OK copies the combo text into it, and becomes null after cancel.
     */
    private String moduleNameChosen = "";

    private String username;

    private String password;

    private String title;

    private Text errorText;

    /**
     * Last message given to setErrorMessage. It is kept so createDialogArea can display it once
     * errorText exists.
     */
    private String errorMessage;

    private IInputValidator validator;

    public GenerateNotificationWsdlDialog(Shell shell, String title, String initialValue, IInputValidator validator) {
        super(shell);
        this.title = title;
        if (initialValue == null) {
            this.wsdlUrl = "";
        } else {
            this.wsdlUrl = initialValue;
        }
        this.validator = validator;
    }

    public String getWsdlUrl() {
        return wsdlUrl;
    }

    public String getModuleNameChosen() {
        return moduleNameChosen;
    }

    protected IInputValidator getValidator() {
        return validator;
    }

    protected Button getOkButton() {
        return okButton;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Flags the input when a non-blank URL does not contain the combo text, ignoring case. For
     * example, module text "Abc" with a URL ending in "/abc.do" passes, but "Xyz" with that URL is
     * flagged. A blank URL is never flagged.
     */
    protected void validateInput() {
        String errorMessage = null;
        String urlStr = urlText.getText();
        // This reads the combo text. select(0) in createDialogArea sets it before the
        // first modify event.
        String moduleNameChoosed = moduleCombo.getText();

        if (urlStr != null && urlStr.trim().length() > 0) {
            if ( ! urlStr.toLowerCase().contains(moduleNameChoosed.toLowerCase())) {
                // Any non-null message disables OK in setErrorMessage, even when the message has
                // no visible characters and the error line stays hidden.
                errorMessage = "";
            }
        }
        setErrorMessage(errorMessage);
    }

    /**
     * Can be called before the widgets exist, in which case the message is only stored. Once
     * errorText is live, a null message shows a blank placeholder. The error line appears only
     * when the message has non-whitespace characters, and OK is enabled only for a null message.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        if (errorText != null && !errorText.isDisposed()) {
            errorText.setText(errorMessage == null ? " \n " : errorMessage);
            boolean hasError = errorMessage != null && (StringConverter.removeWhiteSpaces(errorMessage)).length() > 0;
            errorText.setEnabled(hasError);
            errorText.setVisible(hasError);
            errorText.getParent().update();
            // getButton returns null while the button bar is not yet built, as during the call
            // from createDialogArea.
            Control button = getButton(IDialogConstants.OK_ID);
            if (button != null) {
                button.setEnabled(errorMessage == null);
            }
        }
    }

    /**
     * The widget texts must be read before super.buttonPressed. For OK, that call closes the
     * dialog and disposes the widgets, so afterwards the getters only see these copied fields.
     */
    @Override
    protected void buttonPressed(int buttonId) {
        if (buttonId == IDialogConstants.OK_ID) {
            wsdlUrl = urlText.getText();
            moduleNameChosen = moduleCombo.getText();
            username = usernameText.getText();
            password = passwordText.getText();
        } else {
            wsdlUrl = null;
            moduleNameChosen = null;
            username = null;
            password = null;
        }
        super.buttonPressed(buttonId);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        if (title != null) {
            shell.setText(title);
        }
    }

    /**
     * JFace builds the button bar after the dialog area, so urlText already exists here. Setting
     * its text can fire the modify listener, and OK now exists for setErrorMessage to enable or
     * disable.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        urlText.setFocus();
        if (wsdlUrl != null) {
            urlText.setText(wsdlUrl);
            urlText.selectAll();
        }
    }

    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        // Uses two columns: each row has a label in the first column and its field in the second,
        // and the error line spans both.
        GridLayout layout = new GridLayout(2, false);
        layout.marginTop = 10;
        composite.setLayout(layout);

        /** Module Combo Begin **/
        Label moduleLabel = new Label(composite, SWT.NULL);
        moduleLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        moduleLabel.setText(DownLoadWSDLToolProperties.LABEL_SELECT_MODULE);
        // DROP_DOWN without READ_ONLY lets the user type a module name as well as pick one of the
        // SUPPORT_MODULES entries split on '|'.
        moduleCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);
        String[] modules = DownLoadWSDLToolProperties.SUPPORT_MODULES.split("\\|");
        for (int index = 0; index < modules.length; index++) {
            moduleCombo.add(modules[index]);
        }
        // The listener is added after select(0), so selecting the first entry does not call
        // validateInput while urlText is still unbuilt.
        moduleCombo.select(0);
        moduleCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });

        /** Module Combo End **/

        /** Url Text Begin **/
        Label label = new Label(composite, SWT.NULL);
        label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        label.setText(DownLoadWSDLToolProperties.LABEL_WSDL_URL);
        urlText = new Text(composite, SWT.BORDER);
        urlText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        urlText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });
        /** Url Text End **/

        /** Username Text Begin **/
        Label usernameLabel = new Label(composite, SWT.NULL);
        usernameLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        usernameLabel.setText(DownLoadWSDLToolProperties.LABEL_USERNAME);
        usernameText = new Text(composite, SWT.BORDER);
        usernameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        /** Username Text End **/

        /** Password Text Begin **/
        Label passwordLabel = new Label(composite, SWT.NULL);
        passwordLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        passwordLabel.setText(DownLoadWSDLToolProperties.LABEL_PASSWORD);
        passwordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
        passwordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        /** Password Text End **/

        errorText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
        errorText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
        errorText.setBackground(errorText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        // Set the error message text
        setErrorMessage(errorMessage); 

        applyDialogFont(composite);
        return composite;
    }

    /**
     * Sizes the dialog from the shell's current size. Width is half the shell's width. Height is
     * half on Linux with an os.version starting "3.10.0", and a third plus 30 otherwise. For
     * example, an 800x600 shell gives 400x300 on that Linux and 400x230 elsewhere.
     */
    protected Point getInitialSize() {
        if ("Linux".equals(System.getProperties().getProperty("os.name"))
            && System.getProperties().getProperty("os.version").startsWith("3.10.0")) {
            return new Point(getShell().getSize().x / 2, (getShell().getSize().y) / 2);
        } else {
            return new Point(getShell().getSize().x / 2, (getShell().getSize().y) / 3 + 30);
        }
    }
}
