/*
 * Builds the design-time editor section for the TID management shared resource. It shows an
 * Active/None combo that adds or removes a set of database connection fields, each bound to an
 * attribute of the SAPTIDmanager model. createChildControl builds only the combo and a status
 * label. initBindings then binds the combo and calls onActiveChanged, which either creates the
 * database widgets (createDatabaseFields) and binds them (bindDatabaseFields), or disposes them
 * (removeDatabaseFields). parentComposite and form must be set before any switch, because every
 * switch re-lays out the section; a Test Connection button resolves connection values, checks them
 * and reports the outcome in a coloured label.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.Messages;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SAPTIDmanagerSection extends AbstractBWSharedResourceSection {

    private FormToolkit toolkit = null;
    private Composite parentComposite = null;
    private SRAttributeBindingField activeBinding;
    /**
     * Combo holding the two entries "Active" and "None"; its selection decides whether the
     * database widgets exist at all.
     */
    private CustomComboViewer activeViewer;
    /**
     * Reports whether the resource is active; onActiveChanged rewrites its text on every switch.
     */
    private Label statusLabel;

    // Database fields
    private SRAttributeBindingField spareBinding;

    /**
     * Created on each switch to Active and disposed on None, so it stays null until the first
     * Active selection.
     */
    private CustomComboViewer dbDriverViewer;
    
    /**
     * The label, control and binding fields below share one lifecycle: createDatabaseFields
     * assigns them and removeDatabaseFields disposes them, but it leaves the references set until
     * the next creation replaces them.
     */
    private Label dbDriverLabel;
    private Label dbUrlLabel;
    private Label timeOutLabel;
    private Label maxConnLabel;
    private Label retryCountLabel;
    private Label retryIntervalLabel;
    private Label usernameLabel;
    private Label passwordLabel;

    private SRAttributeBindingField dbUrlBinding;
    private Text dbUrlText;

    private SRAttributeBindingField timeOutBinding;
    private Spinner timeOutSpinner;

    private SRAttributeBindingField maxConnBinding;
    private Spinner maxConnSpinner;

    private SRAttributeBindingField retryCountBinding;
    private Spinner retryCountSpinner;

    private SRAttributeBindingField retryIntervalBinding;
    private Spinner retryIntervalSpinner;

    private SRAttributeBindingField usernameBinding;
    private Text usernameText;

    private SRAttributeBindingField passwordBinding;
    private PasswordField passwordField;
    
    private Button testButton;
    private Label testResultLabel;
    
    /**
     * Reflowed after every change to the set of widgets so the scrolled form recomputes its size
     * and scroll bars.
     */
    private ScrolledForm form = null;
    int style = 12;
    private WorkingCopy workingCopy;

    /**
     * The form is stored only so it can be reflowed later; every layout change calls reflow on it,
     * so it must not be null.
     */
    public SAPTIDmanagerSection(ScrolledForm form) {
        this.form = form;
    }

    /**
     * Binds the combo to the model's isActive attribute, then calls onActiveChanged once so the
     * database widgets match the stored value. It needs createChildControl to have run first,
     * since activeViewer and statusLabel come from there.
     */
    protected void initBindings() {
        SAPTIDmanager input = (SAPTIDmanager) getInput();
        
        // Bind the active selection viewer
        UpdateValueStrategy o = new UpdateValueStrategy() {
            // Runs on each value written from the combo to the model, so the widget set is rebuilt
            // before the model is updated; a null value skips the rebuild but is still written.
            @Override
            protected IStatus doSet(IObservableValue value, Object o) {
                if (o != null) {
                    String s = (String) o;
                    onActiveChanged(s);
                }
                return super.doSet(value, o);
            }
        };
        
        // The strategy defined above is used for target-to-model updates only; model-to-target
        // updates get the default, passed as null.
        getBindingManager().bindCustomViewer(activeViewer, input,
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE, o, null);

        // Need to check the active viewer value to see if we need to add the
        // database fields
        if (activeViewer.getSelection().toString().equals("<empty selection>")) {
            // With no stored value the first entry, "Active", is selected, and onActiveChanged is
            // called directly with the selection's text form, "[Active]".
            activeViewer.getControl().select(0);
            onActiveChanged(activeViewer.getSelection().toString());
        }
        else {
            // Re-applies the bound selection with reveal set, then calls onActiveChanged directly
            // so a stored Active builds the fields and a stored None removes them.
            activeViewer.setSelection(activeViewer.getSelection(), true);
            onActiveChanged(activeViewer.getSelection().toString());
        }
    }


    /**
     * Every binding field used here is created in createDatabaseFields, so this must run right
     * after it. The driver combo gets the factory's property-to-model update strategy; the other
     * seven attributes go through the plain bind call.
     */
    private void bindDatabaseFields() {
        // Bind the database field UI elements to each corresponding model attribute
        getBindingManager().bindCustomViewer(dbDriverViewer, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Each bind call below pairs a binding wrapper, not the raw widget, with one model
        // attribute.
        getBindingManager().bind(dbUrlBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL);
        getBindingManager().bind(timeOutBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT);
        getBindingManager().bind(maxConnBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN);
        getBindingManager().bind(retryCountBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_COUNT);
        getBindingManager().bind(retryIntervalBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_INTERVAL);
        getBindingManager().bind(usernameBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME);
        getBindingManager().bind(passwordBinding, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD);

    }

    /**
     * Toolkit and composite are kept in fields because the database widgets are added to this same
     * composite later, after the first layout.
     */
    protected void createChildControl(FormToolkit toolkit, Composite parentComposite) {
        this.toolkit = toolkit;
        this.parentComposite = parentComposite;

        //label
        BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_ISACTIVE, true);
        
        // bind UI widgets
        activeViewer = BWFieldFactory.getInstance().createComboViewer(parentComposite);
        // ArrayContentProvider turns the string array into the combo's elements one to one.
        activeViewer.setContentProvider(new ArrayContentProvider());
        // These two strings are exactly what onActiveChanged compares against, in plain or
        // bracketed form.
        activeViewer.setInput(new String[] { "Active", "None" });

        // Need a blank label for layout ...
        new Label(parentComposite, SWT.NONE);
        // The initial text assumes the active state, matching the first combo entry that
        // initBindings selects when nothing is stored.
        statusLabel = new Label(parentComposite, SWT.NONE);
        statusLabel.setText("TID Management resource is active");
       
        // Ensure section is re-laid out
        this.parentComposite.layout();
        // Reflow makes the scrolled form pick up the size of the newly laid out composite.
        form.reflow(true);
    }

    /**
     * Accepts either a raw element such as "Active" or a selection's toString form such as
     * "[Active]". Any other string, including "<empty selection>", changes nothing.
     */
    private void onActiveChanged(String s) {
        if (s.equals("[Active]") || s.equals("Active")) {
            statusLabel.setText("TID Management resource is active");
            
            // Create the database fields
            createDatabaseFields();
            
            // Bind the newly created fields
            bindDatabaseFields();
            
            // Ensure section is re-laid out
            parentComposite.layout();
            // Layout then reflow, in that order, so the form measures the composite after its
            // children have been placed.
            form.reflow(true);
        }
        else if (s.equals("[None]") || s.equals("None")) {
            
            // Selection = none ... therefore delete the database fields
            statusLabel.setText("TID Management resource is not active");
            // Disposing removes the widgets from the composite, so the layout that follows closes
            // the gap they left.
            removeDatabaseFields();
            
            // Ensure section is re-laid out
            parentComposite.layout();
            form.reflow(true);
        }
    }

    /**
     * Widgets are appended to the composite in creation order, which sets their on-screen order:
     * the driver label and combo, then for each setting its control, label and binding wrapper,
     * then the test button and result label.
     */
    private void createDatabaseFields() {
        // Construct database driver label and combo
        dbDriverLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_DBDRIVER, false);
        
        // A fresh viewer is created on every call, so listeners from an earlier viewer are not
        // carried over.
        dbDriverViewer = BWFieldFactory.getInstance().createComboViewer(parentComposite);
        dbDriverViewer.setContentProvider(new ArrayContentProvider());
        // The three driver class names offered; the selection is stored in the model's dbDriver
        // attribute.
        dbDriverViewer.setInput(new String[] { "oracle.jdbc.OracleDriver",
                "com.microsoft.sqlserver.jdbc.SQLServerDriver", "org.postgresql.Driver" });

        // Fill in a URL template matching the selected driver
        dbDriverViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            // Replaces the URL text with a template for the chosen driver. dbUrlText is read when
            // the event fires, so it being assigned below is fine. A driver with no matching
            // branch leaves the URL as it was.
            public void selectionChanged(SelectionChangedEvent event) {
                StructuredSelection selection = (StructuredSelection) event.getSelection();
                String firstElement = (String) selection.getFirstElement();

                // Each template keeps angle-bracket placeholders, which the test button rejects
                // until the user edits them.
                if ("oracle.jdbc.OracleDriver".equals(firstElement)) {
                    dbUrlText.setText("jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>");
                } else if ("com.mysql.jdbc.Driver".equals(firstElement)) {
                    dbUrlText.setText("jdbc:mysql://<localhost>:<port>/<DBName>");
                } else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(firstElement)) {
                    dbUrlText.setText("jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>");
                } else if ("org.postgresql.Driver".equals(firstElement)) {
                    dbUrlText.setText("jdbc:postgresql://<serverName>:<portNumber>/<DBName>");
                }
            }
        });

        
        // Construct database URL text and label
        dbUrlText = BWFieldFactory.getInstance().createTextBox(parentComposite);

        dbUrlLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_DBURL, true);
        // Wraps the URL text box so it can hold a literal string or a module property reference.
        dbUrlBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
                dbUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        

        // Construct database connection timeout spinner and label
        timeOutSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, 2048);
        // The label is created after the spinner, following the same order as the other numeric
        // settings.
        timeOutLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_TIMEOUT, false);
        timeOutBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Replaces the factory's 2..2048 range. The test button treats this value as milliseconds,
        // dividing it by 1000.
        timeOutSpinner.setMinimum(0);
        timeOutSpinner.setMaximum(Integer.MAX_VALUE);
        timeOutSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");

        // Construct max connections spinner and label
        maxConnSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, 2048);
        maxConnLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_MAXCONN, false);
        maxConnBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, maxConnSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // A minimum of 1 keeps the maximum connection count from reaching zero.
        maxConnSpinner.setMinimum(1);
        maxConnSpinner.setMaximum(Integer.MAX_VALUE);
        maxConnSpinner.setToolTipText("Default : 1 [1,Integer.MAX_VALUE]");

        // Construct retry count spinner and label
        retryCountSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, 2048);
        retryCountLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_RETRYCOUNT, false);
        retryCountBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, retryCountSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Zero is allowed, so a retry count of 0 is a valid setting.
        retryCountSpinner.setMinimum(0);
        retryCountSpinner.setMaximum(Integer.MAX_VALUE);
        retryCountSpinner.setToolTipText("Default : 3 [0,Integer.MAX_VALUE]");

        // Construct retry interval spinner and label
        retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, 2048);
        retryIntervalLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_RETRYINTERVAL, false);
        retryIntervalBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Same 0..Integer.MAX_VALUE range as the timeout; the tooltip gives 30000 as the default.
        retryIntervalSpinner.setMinimum(0);
        retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
        retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");

        // Construct username text and label
        usernameText = BWFieldFactory.getInstance().createTextBox(parentComposite);
        usernameLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_USERNAME, true);
        usernameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Construct password field and label
        passwordField = BWFieldFactory.getInstance().createPasswordField(parentComposite);

        passwordLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
                Messages.SAPTIDMANAGER_PASSWORD, false);

        // The password wrapper uses the password type, unlike the string type used for username
        // and URL.
        passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
                parentComposite, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        // Test button
        testButton = new Button(parentComposite, SWT.NONE);
        testButton.setText("Test Connection");
        
        // Runs on the UI thread when clicked; every exit path either returns early with a red
        // message or ends by re-enabling the button.
        testButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                
                try {
                    // Resolve each value from the module properties, falling back to the configuration
                    SAPTIDmanagerImpl sharedResource = (SAPTIDmanagerImpl) getNamedResource()
                            .getConfiguration();
                    
                    // Each value comes from the module property of the same name when that is
                    // non-null and non-empty; otherwise it falls back to the saved configuration.
                    // For example, an empty dbURL property means getDbURL() is used.
                    String dbDriver = ModulePropertyUtil.getModulePropertyValue(sharedResource,
                            "dbDriver");
                    if ("".equals(dbDriver) || dbDriver == null) {
                        dbDriver = ((SAPTIDmanager) sharedResource).getDbDriver();
                    }
                    
                    String dbURL = ModulePropertyUtil.getModulePropertyValue(sharedResource, "dbURL");
                    if ("".equals(dbURL) || dbURL == null) {
                        dbURL = ((SAPTIDmanager) sharedResource).getDbURL();
                    }
                    
                    String username = ModulePropertyUtil.getModulePropertyValue(sharedResource,
                            "username");
                    if ("".equals(username) || username == null) {
                        username = ((SAPTIDmanager) sharedResource).getUsername();
                    }
                    
                    String encryptPassword = ModulePropertyUtil.getModulePropertyValue(sharedResource,
                            "password");
                    if ("".equals(encryptPassword) || encryptPassword == null) {
                        encryptPassword = ((SAPTIDmanager) sharedResource).getPassword();
                    }
                    
                    
                    // A value with the encryption prefix is decrypted. If decryption fails, the
                    // stack trace is printed and the stored text goes on to the checks unchanged.
                    try {
                        encryptPassword = decryptPassword(encryptPassword);
                    } catch (AXSecurityException e) {
                        e.printStackTrace();
                    }
                    
                    // Integer division: the default 30000 gives 30, and any timeout below 1000
                    // gives 0.
                    int timeout = ((SAPTIDmanager) sharedResource).getTimeOut()/1000;
                    
                    // Placeholders such as <port> mean the template was never edited. This check
                    // comes first, and each check sets a red message and returns before any
                    // connection is tried.
                    if (dbURL != null && (dbURL.indexOf("<")!=-1 || dbURL.indexOf(">")!=-1)) {
                        testResultLabel.setText("databaseURL is not correct");
                        testResultLabel.setForeground(resultColor(255, 0, 0));
                        return;  
                    }
                    
                    if (dbURL == null || dbURL.isEmpty()) {
                        testResultLabel.setText("databaseURL is emtpy");
                        testResultLabel.setForeground(resultColor(255, 0, 0));
                        return;
                    }
                    
                    if (username == null || username.isEmpty()) {
                        testResultLabel.setText("username is emtpy");
                        testResultLabel.setForeground(resultColor(255, 0, 0));
                        return;
                    }
                    
                    if (encryptPassword == null || encryptPassword.isEmpty()) {
                        testResultLabel.setText("password is emtpy");
                        testResultLabel.setForeground(resultColor(255, 0, 0));
                        return;
                    }
                    
                    
                    
                    // Disabled while the test runs and re-enabled after the result is shown, or in
                    // the catch block if an exception is thrown.
                    testButton.setEnabled(false);
                    testResultLabel.setText("in progress...                                                                                     ");
                    
                    // Driver, URL, credentials and timeout in seconds are handed to the helper,
                    // which returns a message text.
                    String testResult = DatabaseSectionUtil.testConnection(dbDriver, dbURL, username, encryptPassword, timeout);
                    
                    // Success is recognised only by a result starting with "Successfully";
                    // anything else, null included, is shown in red.
                    if (testResult != null && testResult.startsWith("Successfully")) {
                        testResultLabel.setText(testResult);
                        testResultLabel.setForeground(resultColor(0, 200, 0));
                        
                        // Ensure section is re-laid out
                        parentComposite.layout();
                        form.reflow(true);
                    }
                    else {
                        testResultLabel.setText(testResult);
                        testResultLabel.setForeground(resultColor(255, 0, 0));
                        
                        // Ensure section is re-laid out
                        parentComposite.layout();
                        form.reflow(true);
                    }
                    testButton.setEnabled(true);
                } catch (Exception e) {
                    // Any exception, including a failed cast of the configuration, shows its
                    // message in red and re-enables the button so the test can be repeated.
                    e.printStackTrace();
                    testResultLabel.setText("Connection test failed: " + e.getMessage());
                    testResultLabel.setForeground(resultColor(255, 0, 0));
                    testButton.setEnabled(true);
                    parentComposite.layout();
                    form.reflow(true);
                }
            }});
        
        // Created after the button so it comes last; FILL_HORIZONTAL lets it stretch across its
        // cell for long messages.
        testResultLabel = new Label(parentComposite, SWT.NONE);
        testResultLabel.setText("Click test connection");
        testResultLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Each dispose is guarded only against widgets that were never created. The fields keep their
     * references afterwards, and the next createDatabaseFields replaces them.
     */
    private void removeDatabaseFields() {
        // Dispose of the database fields for both controls and binding
        if (dbDriverViewer != null) {
            // A viewer is not itself a widget, so its underlying control is what gets disposed.
            dbDriverViewer.getControl().dispose();
        }
        
        if (dbDriverLabel != null) {
            dbDriverLabel.dispose();
        }
        
        if (dbUrlText != null) {
            dbUrlText.dispose();
        }
        if (dbUrlLabel != null) {
            dbUrlLabel.dispose();
        }
        if (dbUrlBinding != null) {
            dbUrlBinding.dispose();
        }

        if (timeOutSpinner != null) {
            timeOutSpinner.dispose();
        }
        if (timeOutLabel != null) {
            timeOutLabel.dispose();
        }
        if (timeOutBinding != null) {
            timeOutBinding.dispose();
        }
        
        if (maxConnSpinner != null) {
            maxConnSpinner.dispose();
        }
        if (maxConnLabel != null) {
            maxConnLabel.dispose();
        }
        if (maxConnBinding != null) {
            maxConnBinding.dispose();
        }

        if (retryCountSpinner != null) {
            retryCountSpinner.dispose();
        }
        if (retryCountLabel != null) {
            retryCountLabel.dispose();
        }
        if (retryCountBinding != null) {
            retryCountBinding.dispose();
        }

        if (retryIntervalSpinner != null) {
            retryIntervalSpinner.dispose();
        }
        if (retryIntervalLabel != null) {
            retryIntervalLabel.dispose();
        }
        if (retryIntervalBinding != null) {
            retryIntervalBinding.dispose();
        }
        
        if (usernameText != null) {
            usernameText.dispose();
        }
        if (usernameLabel != null) {
            usernameLabel.dispose();
        }
        if (usernameBinding != null) {
            usernameBinding.dispose();
        }

        if (passwordField != null) {
            passwordField.dispose();
        }
        if (passwordLabel != null) {
            passwordLabel.dispose();
        }
        if (passwordBinding != null) {
            passwordBinding.dispose();
        }
        
        // The test button and result label are removed together with the fields, because they are
        // rebuilt by createDatabaseFields.
        if (testButton != null) {
            testButton.dispose();
        }
        
        if (testResultLabel != null) {
            testResultLabel.dispose();
        }
    }

    @Override
    protected String getSectionHeaderLabel() {
        // Fixed title shown in the section header.
        return "Basic Configuration";
    }
    
    /**
     * Registers each colour once in the JFace colour registry under a key built from the class
     * name and the RGB parts; for example (255, 0, 0) becomes "<class name>.result.255.0.0".
     * Repeated calls reuse that one Color, which the registry owns, so callers must not dispose
     * it.
     */
    private Color resultColor(int r, int g, int b) {
        String key = getClass().getName() + ".result." + r + "." + g + "." + b;
        ColorRegistry registry = JFaceResources.getColorRegistry();
        if (!registry.hasValueFor(key)) {
            registry.put(key, new RGB(r, g, b));
        }
        return registry.get(key);
    }

    /**
     * Returns the input unchanged when it is null or has no encryption prefix; only prefixed
     * values go through decrypt.
     */
    private static String decryptPassword(String encPass) throws AXSecurityException {
        String decPass = encPass;
        if (encPass != null && ObfuscationEngine.hasEncryptionPrefix(encPass)){
            // valueOf is static, so the null-cast receiver is never dereferenced; the call just
            // converts decrypt's result to a String.
            decPass = ((String) null).valueOf(ObfuscationEngine.decrypt(encPass));
        }
        return decPass;
    }
}
