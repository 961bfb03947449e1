/*
 * Builds the configuration section of the connection editor and runs its connection test.
 * createChildControl creates the type combo, four text fields each wrapped in a binding field, a
 * test button and a result label. initBindings then ties those controls to features of the model
 * input, so the controls must exist before it runs. Pressing the button opens a progress dialog
 * whose runnable starts a TestConnectionThread, which gathers values through getinfo, runs the
 * test and stores the access token in a shared field. Back on the UI thread, a result dialog is
 * shown unless the run was cancelled, and the label turns blue or red depending on whether a token
 * was stored.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ldap.cloud.design.helper.ConnectionTest;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CloudIdentityConfigurationSection extends AbstractBWSharedResourceSection {
    
    /**
     * Offers the entries of CloudIdentityConfiguration types from the constants array; its
     * selection is bound to the cloud identity type feature.
     */
    private CustomComboViewer                cloudIdentityTypes;
    
    private Text                             authorizationUrlText;
    
    /**
     * Text values are bound through these binding fields rather than the raw Text widgets, so a
     * value can come from the attribute or from a substitution binding, which getinfo resolves.
     */
    private SRAttributeBindingField          authorizationUrlTextBindingField;
    
    private Text                             usernameText;
    
    private SRAttributeBindingField          usernameTextBindingField;
    
    private PasswordField                    passwordText;
    
    private SRAttributeBindingField          passwordTextBindingField;
    
    private Text                             appIdText;
    
    private SRAttributeBindingField          appIdTextBindingField;
    
    /**
     * Created after the button's listener is attached; the listener only touches it when pressed,
     * by which time it exists.
     */
    private Label testLabel;
    private Button testbutton;
    
    /**
     * Set by the progress runnable when the user cancels, read after the dialog returns to skip
     * the join and the result dialog, then reset to false so the next test starts clean.
     */
    boolean isCanceled = false;
    MessageDialogHelper messageDialogHelper = new MessageDialogHelper();
    /**
     * Cleared on each button press and written by the worker thread; a non-null value after the
     * dialog closes selects the success message.
     */
    private  String accessToken = null;
    
    @Override
    protected void initBindings() {
        
        getBindingManager().bindCustomViewer(cloudIdentityTypes, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE);
        
        getBindingManager().bind(authorizationUrlTextBindingField, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL);
        
        getBindingManager().bind(usernameTextBindingField, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__USERNAME);
        
        getBindingManager().bind(passwordTextBindingField, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__PASSWORD);
        
        getBindingManager().bind(appIdTextBindingField, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__APP_ID);
        
        // The test button is bound to its own model feature like the value fields.
        getBindingManager().bind(testbutton, getInput(), CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON);
        
        // Runs after the URL binding, so the default is shown only when no URL is bound.
        if (authorizationUrlText.getText().isEmpty()) {
            authorizationUrlText.setText("https://login.microsoftonline.com/common/");
        }
        
    }
    
    @SuppressWarnings({
        "unchecked",
        "unused"
    })
    @Override
    protected void createChildControl(FormToolkit toolkit, final Composite composite) {
    	// System colors belong to the display, so these are not disposed here.
    	final Color red = composite.getDisplay().getSystemColor(SWT.COLOR_RED);
    	final Color black = composite.getDisplay().getSystemColor(SWT.COLOR_BLACK);
    	final Color blue = composite.getDisplay().getSystemColor(SWT.COLOR_BLUE);
        
        BWFieldFactory.getInstance().createLabel(composite, Messages.CLOUD_IDENTITY_TYPE_LABEL, false);
        cloudIdentityTypes = BWFieldFactory.getInstance().createComboViewer(composite);
        cloudIdentityTypes.setContentProvider(new ArrayContentProvider());
        cloudIdentityTypes.setInput(CloudIdentityConstants.CLOUDIDENTITY_TYPES);
        
        BWFieldFactory.getInstance().createLabel(composite, Messages.CLOUD_IDENTITY_AUTHORIZATION_URL_LABEL, true);
        authorizationUrlText = BWFieldFactory.getInstance().createTextBox(composite);
        authorizationUrlTextBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, authorizationUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        BWFieldFactory.getInstance().createLabel(composite, Messages.CLOUD_IDENTITY_USERNAME_LABEL, true);
        usernameText = BWFieldFactory.getInstance().createTextBox(composite);
        usernameTextBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, usernameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        BWFieldFactory.getInstance().createLabel(composite, Messages.CLOUD_IDENTITY_PASSWORD_LABEL, true);
        passwordText = BWFieldFactory.getInstance().createPasswordField(composite);
        // The password field uses the password property type, unlike the three string fields.
        passwordTextBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        BWFieldFactory.getInstance().createLabel(composite, Messages.CLOUD_IDENTITY_APP_ID_LABEL, true);
        appIdText = BWFieldFactory.getInstance().createTextBox(composite);
        appIdTextBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, appIdText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        testbutton = BWFieldFactory.getInstance().createButton(composite, "Test Connection", "Test Connection", null); //$NON-NLS-1$
		testbutton.addSelectionListener(new SelectionAdapter() {
            
            // Captured once when the listener is created and used as the parent of the result
            // dialog.
            private final Shell shell;
            {
                shell = composite.getShell();
            }
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Clearing the token and blanking the label keeps a result from an earlier press
                // from being shown for this one.
                String info1 = "";
                accessToken = null;
                testLabel.setForeground(blue);
                testLabel.setText(info1);
                testLabel.setToolTipText(info1);
                
                ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(testbutton.getShell()); 
                
                try {
                    // A new ConnectionTest is built from the current input on every press.
                    final ConnectionTest connectionTest = new ConnectionTest(getInput());
                    
                    // With fork and cancelable both true, JFace runs the runnable off the UI
                    // thread and shows a Cancel button.
                    connectDialog.run(true, true, new IRunnableWithProgress(){
                        
                        @Override
                        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                            monitor.beginTask("Performing operation", 20);
                            // Starting at 1000 makes the first pass start the worker; after that i
                            // is 1001, 1002 and so on, so no second thread is created.
                            int i =1000;
                            Thread thread = null;
                            while (true) {
                                
                                // On cancel the worker is interrupted and the flag is set so the
                                // UI thread skips the result dialog.
                                if (monitor.isCanceled()) {
                                    isCanceled = true;
                                    if (thread != null) {
                                        thread.interrupt();
                                    }
                                    break;
                                }
                                
                                if (i == 1000) {
                                    thread = new Thread(new TestConnectionThread(connectionTest));
                                    thread.start();
                                }
                                
                                monitor.worked(100);
                                // The loop ends when the test reports not passed or reports
                                // success; otherwise it sleeps 1 ms and polls again.
                                if (!connectionTest.isPastTest()) {
                                    break;
                                }
                                if (connectionTest.isSuccess()) {
                                    monitor.setTaskName("Operation completed");
                                    break;
                                }
                                Thread.sleep(1);
                                i++;
                                
                            }
                            
                            // Joining makes sure the worker has written accessToken before the
                            // dialog returns; after a cancel it is skipped so the dialog can close
                            // without waiting.
                            if (!isCanceled && thread != null) {
                                thread.join();
                            }
                            monitor.done();
                            
                        }});

                    if (!isCanceled) {
                        messageDialogHelper.showResultInfomation(shell, connectionTest);
                    }
                    isCanceled = false;
                    
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                
                // The label depends only on accessToken, not on isPastTest. After a cancel the
                // worker was not joined, so the token may still be null and the failure text is
                // shown.
                if(accessToken != null)
                {			
					String info = "The parameters for connection are correct, access token generated successfully!";
					testLabel.setForeground(blue);
					testLabel.setText(info);
					testLabel.setToolTipText(info);
                }else
                {
					String errInfo ="The parameters for connection are incorrect, connection failed";
					testLabel.setForeground(red);
					testLabel.setText(errInfo);
					testLabel.setToolTipText(errInfo);		
                }
            }
		});
		testLabel = BWFieldFactory.getInstance().createLabel(composite, "Click test connection", false);
		final GridData gd1 = new GridData(); 
		// A wide hint keeps the longer result sentences from being cut off.
		gd1.widthHint = 750;

		testLabel.setLayoutData(gd1);
		testLabel.setForeground(black);
		testLabel.setText("Click test connection");

    }
    
    private String unobfuscate(String password) throws AXSecurityException {
        if ((password != null) && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Configuration";
    }
    
	/**
	 * Runs on the worker thread. It starts from the attribute values of the input and then
	 * overrides each one whose feature has a substitution binding. For example, if a binding's
	 * template equals the username feature's name, username becomes the module property value
	 * named by that binding's propName, replacing the attribute value.
	 */
	protected void getinfo(ConnectionTest connectionTest) {
		CloudIdentityConfiguration input = (CloudIdentityConfiguration)this.getInput();
        String  authURL = input.getAuthorizationUrl();
        String  username =input.getUsername();
        String  encryptedPassword =input.getPassword();
        String  decryptedPassword = null;
        String clientId = input.getAppId();
        
        final EList<SubstitutionBinding> allSubstVars = ((CloudIdentityConfiguration) getInput()).getSubstitutionBindings();
        for (final SubstitutionBinding substitutionBinding : allSubstVars) {
            final String propName = substitutionBinding.getPropName();
            final String templateName = substitutionBinding.getTemplate();
            // Bindings whose template matches none of the four features are ignored, and a later
            // binding for the same feature overwrites an earlier one.
            if (templateName.equals(CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL.getName())) {
                authURL = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
            } else if (templateName.equals(CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__USERNAME.getName())) {
                username = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
            }else if (templateName.equals(CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__PASSWORD.getName())) {
                encryptedPassword = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
            }
            else if (templateName.equals(CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION__APP_ID.getName())) {
                clientId = ModelHelper.INSTANCE.getModulePropertyValue(input, propName);
            }
         }
        // Decryption happens after all substitutions, so a password supplied through a module
        // property is decrypted too.
        try {
        	decryptedPassword = unobfuscate(encryptedPassword);
        	connectionTest.initialData(authURL,username,decryptedPassword,clientId);
        }catch(AXSecurityException e) 
		{
			// password could not be decrypted; connection data is left unset
		}
	}
     
    /**
     * An inner class, so run can write the enclosing section's accessToken and call its getinfo.
     * The order matters: the data is gathered, the test runs, and only then is the token read.
     */
    class TestConnectionThread implements Runnable {
        
        private ConnectionTest connectionTest;
        
        public TestConnectionThread(ConnectionTest connectionTest) {
            this.connectionTest = connectionTest;
        }

        @Override
        public void run() {
            getinfo(connectionTest);
            connectionTest.test();
            accessToken = connectionTest.getAccessToken();
        }
        
    }
    

}
