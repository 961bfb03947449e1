/*
 * Builds the form section that edits a Siebel connection shared resource and offers a button that
 * tries a live login with those settings. createChildControl creates each widget and its binding
 * field, and initBindings then ties them to attributes of the SiebelSharedConfig input, converting
 * combo selections to the model's enum or string form. A click on the test button passes the
 * current input to testConnection. testConnection takes each setting from the config or, failing
 * that, from a module property named by a substitution binding, builds a connect string, logs in
 * and logs off, and reports the result in a coloured status label.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Iterator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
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

public class SiebelConnectionSection extends AbstractBWSharedResourceSection {

    /**
     * Text shown on the push button that starts testConnection.
     */
    private static final String SBL_CONN_TEST_CONN = "Test Connection";
    /**
     * Joins the parts of the connect string's scheme and also the parts of the colour registry key
     * built in statusColor.
     */
    public final static String PERIOD = ".";
    public final static String CONNECT_STRING_SEPERATOR = "/";
    public final static String SIEBEL = "siebel.";
    /**
     * Replaced by a new bean on each test run, so nothing from an earlier login attempt carries
     * over.
     */
    private SiebelDataBean dataBean;
    /**
     * Holds the outcome of the most recent testConnection run; it starts false and picks the label
     * colour.
     */
    private boolean isAlive = false;

    private Spinner reconnectAttempt;
    private SRAttributeBindingField reconnectAttemptField;

    private Spinner reconnectInterval;
    private SRAttributeBindingField reconnectIntervalField;

    private Text host;
    private SRAttributeBindingField hostField;

    private Text enterpriseserver;
    private SRAttributeBindingField enterpriseServerField;

    private Text siebelserver;

    private Text objectmanager;
    private SRAttributeBindingField objMgrField;

    private CustomComboViewer encoding;
    private SRAttributeBindingField encodingField;

    private CustomComboViewer transport;
    private SRAttributeBindingField transportField;

    private CustomComboViewer encryption;
    private SRAttributeBindingField encryptField;

    private CustomComboViewer compression;
    private SRAttributeBindingField compressionField;

    private Text login;
    private SRAttributeBindingField loginField;

    private PasswordField siebelpassword;
    private SRAttributeBindingField siebelpassField;
    private Button testConnection;
    private Label testConnectionLabel;
    
    private Spinner connectionPoolSize;
	private SRAttributeBindingField connectionPoolSizeField;
	


    /**
     * Each field used here is assigned in createChildControl, so that method must run first or
     * these binds receive null fields.
     */
    @Override
    protected void initBindings() {
        getBindingManager().bind(hostField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HOST);

        getBindingManager().bind(enterpriseServerField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER);

        getBindingManager().bind(objMgrField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER);

        getBindingManager().bind(loginField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_USER);

        getBindingManager().bind(siebelpassField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD);

        getBindingManager().bind(reconnectAttemptField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__RETRY_COUNT);

        getBindingManager().bind(reconnectIntervalField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL);
        
        getBindingManager().bind(connectionPoolSizeField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE);

        // Text and spinner fields are bound directly, but combo viewers need a target-to-model
        // strategy whose converter turns the selection into the value the model stores.
        UpdateValueStrategy t2m = BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy();
        IConverter converter = new Converter(String.class, String.class) {

            @Override
            public Object convert(Object fromObject) {

                // Strings are reduced through getEncordingValue, so a choice of "Abc-Def" is
                // stored as "abc". Any non-string selection goes to the model unchanged.
                if (fromObject instanceof String) {
                    String val = (String) fromObject;
                    return getEncordingValue(val);
                }

                return fromObject;
            }

        };

        t2m.setConverter(converter);

        // No model-to-target strategy is given, so only writes from the combo to the model use the
        // converter.
        getBindingManager().bindCustomViewer(encoding, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCODING, t2m, null);

        // Transport
        t2m = BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy();
        converter = new Converter(String.class, String.class) {

            @Override
            public Object convert(Object fromObject) {

                if (fromObject instanceof String) {
                    String val = (String) fromObject;
                    // Only the TCPIP literal is mapped back to its enum constant. Any other string
                    // is passed through as it is.
                    if (SblJDBTransportType.TCPIP.getLiteral().equals(val))
                        return SblJDBTransportType.TCPIP;
                }

                return fromObject;
            }

        };

        t2m.setConverter(converter);

        UpdateValueStrategy updateValueStrategy = new UpdateValueStrategy() {

            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if (value instanceof SblJDBTransportType) {
                    return super.doSet(observableValue, ((SblJDBTransportType) value).getLiteral());

                }
                else if (value instanceof SblJDBEncryptionType) {
                    return super.doSet(observableValue, ((SblJDBEncryptionType) value).getLiteral());

                }
                else if (value instanceof SblJDBCompressionType) {
                    return super.doSet(observableValue, ((SblJDBCompressionType) value).getLiteral());

                }
                return super.doSet(observableValue, value);
            }

        };

        getBindingManager().bindCustomViewer(transport, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRANSPORT, t2m, null);

        // Encryption
        t2m = BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy();
        converter = new Converter(String.class, String.class) {

            @Override
            public Object convert(Object fromObject) {
                if (fromObject instanceof String) {
                    String val = (String) fromObject;
                    // Maps the NONE and RSA literals to their enum constants and leaves every
                    // other value unchanged.
                    if (SblJDBEncryptionType.NONE.getLiteral().equals(val))
                        return SblJDBEncryptionType.NONE;
                    else if (SblJDBEncryptionType.RSA.getLiteral().equals(val))
                        return SblJDBEncryptionType.RSA;
                }
                return fromObject;
            }
        };

        t2m.setConverter(converter);

        getBindingManager().bindCustomViewer(encryption, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCRYPTION, t2m, null);

        // Compression
        t2m = BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy();
        converter = new Converter(String.class, String.class) {

            @Override
            public Object convert(Object fromObject) {
                if (fromObject instanceof String) {
                    String val = (String) fromObject;
                    // Maps the NONE and ZLIB literals to their enum constants in the same way as
                    // the encryption converter.
                    if (SblJDBCompressionType.NONE.getLiteral().equals(val))
                        return SblJDBCompressionType.NONE;
                    else if (SblJDBCompressionType.ZLIB.getLiteral().equals(val))
                        return SblJDBCompressionType.ZLIB;
                }

                return fromObject;
            }

        };

        t2m.setConverter(converter);

        getBindingManager().bindCustomViewer(compression, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__COMPRESSION, t2m, null);
    }

    /**
     * Widgets are added to sectionComposite one after another in label-then-control pairs, so this
     * order sets their visual order. Every field that initBindings uses is assigned here.
     */
    @Override
    protected void createChildControl(final FormToolkit formToolkit, Composite sectionComposite) {

        /*
         * Connection Credential
         */
        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_HOST).setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        // Each text box is wrapped in an SRAttributeBindingField, which is the object initBindings
        // binds, so the model value goes through the field rather than the raw widget.
        host = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, host, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_ENTERPRISESERVER).setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        enterpriseserver = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        enterpriseServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, enterpriseserver, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_OBJECTMANAGER).setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

        objectmanager = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        objMgrField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, objectmanager, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_LANGUAGE);

        encoding = BWFieldFactory.getInstance().createComboViewer(sectionComposite);

        // The array content provider lists every SblJDBEncodingType value as a row, and the label
        // provider shows each one by its toString text.
        encoding.setContentProvider(new ArrayContentProvider());
        encoding.setLabelProvider(new LabelProvider() {
            public String getColumnText(Object element) {
                return getText(element);
            }
        });
        encoding.setInput(SblJDBEncodingType.values());
        encoding.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
            }
        });

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_TRANSPORT);
        transport = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        transport.setContentProvider(new ArrayContentProvider());
        transport.setInput(SblJDBTransportType.values());

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_ENCRYPTION);
        encryption = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        encryption.setContentProvider(new ArrayContentProvider());
        encryption.setInput(SblJDBEncryptionType.values());
        // Preselects the first enum value so the combo is not blank before a model value arrives.
        // The compression combo below does the same.
        encryption.getControl().select(0);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_COMPRESSION);
        compression = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        compression.setContentProvider(new ArrayContentProvider());
        compression.setInput(SblJDBCompressionType.values());
        compression.getControl().select(0);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_LOGIN).setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        login = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        loginField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, login, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_SIEBELPASSWORD).setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        siebelpassword = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
        siebelpassField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, siebelpassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_RECONNECT_ATTEMPTS);
        reconnectAttempt = BWFieldFactory.getInstance().createSpinner(sectionComposite, SWT.MULTI, SWT.BORDER);
        reconnectAttemptField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, reconnectAttempt, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        // The lower bound of -1 is set after the binding field is created, so it applies to the
        // same spinner the field wraps.
        reconnectAttempt.setMinimum(-1);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_RECONNECT_INTERVAL);
        reconnectInterval = BWFieldFactory.getInstance().createSpinner(sectionComposite, SWT.MULTI, SWT.BORDER);
        reconnectIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, reconnectInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_CONNECTION_POOL_SIZE);
        connectionPoolSize = BWFieldFactory.getInstance().createSpinner(sectionComposite, SWT.MULTI, SWT.BORDER);
        // The pool size spinner cannot go below 1.
        connectionPoolSize.setMinimum(1);
        connectionPoolSizeField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, connectionPoolSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        testConnection = formToolkit.createButton(sectionComposite, SBL_CONN_TEST_CONN, SWT.PUSH);

        testConnection.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The input is read when the button is clicked, not when it is built, so the test
                // always uses the config currently shown.
                SiebelSharedConfig connConfig = (SiebelSharedConfig) getInput();
                testConnection(connConfig);
            }
        });

        // Placeholder status text that testConnection replaces. Filling the row horizontally
        // leaves room for longer error messages.
        testConnectionLabel = formToolkit.createLabel(sectionComposite, "Click test connection");

        testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    }

    /**
     * Returns the lowercased part before the first '-', or the whole value lowercased when there
     * is no '-' after the first character. For example "Abc-Def" gives "abc", "XYZ" gives "xyz",
     * and "-abc" gives "-abc" because the index 0 fails the > 0 test.
     */
    public String getEncordingValue(String choice) {
        String chice_language_value = "";
        String value = choice;

        if (value.indexOf('-', 0) > 0) {
            chice_language_value = value.substring(0, value.indexOf('-', 0)).toLowerCase();
        }
        else {
            chice_language_value = value.toLowerCase();
        }

        return chice_language_value;
    }

    /**
     * Resolves each setting in turn and stops at the first required one that is missing, showing
     * "<name> can't be null" in red. Host, enterprise server, object manager and password come
     * from the config first and fall back to the module property. The login name is looked up the
     * other way round, and the Siebel server may be absent.
     */
    public void testConnection(SiebelSharedConfig config) {
        String nullString = " can't be null";

        String hostNameValue = null;
        String enterpriseServerValue = null;
        String objManagerValue = null;
        String loginUserValue = null;
        String siebelServerValue = null;
        String userPassValue = null;

        // An empty string counts as unset, so an empty host falls through to the
        // substitution-bound module property. Only a null result from that lookup is reported.
        if (config.getHost() != null && !config.getHost().equals("")) {
            hostNameValue = config.getHost();
        }
        else {
            hostNameValue = readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HOST.getName());
            if (hostNameValue == null) {
                testConnectionLabel.setForeground(statusColor(255, 0, 0));
                testConnectionLabel.setText("Host" + nullString);
                return;
            }
        }
        if (config.getEnterpriseServer() != null && !config.getEnterpriseServer().equals("")) {
            enterpriseServerValue = config.getEnterpriseServer();
        }
        else {
            enterpriseServerValue =
                    readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER.getName());
            if (enterpriseServerValue == null) {
                testConnectionLabel.setForeground(statusColor(255, 0, 0));
                testConnectionLabel.setText("Enterprise Server" + nullString);
                return;
            }
        }
        if (config.getObjectManager() != null && !config.getObjectManager().equals("")) {
            objManagerValue = config.getObjectManager();
        }
        else {
            objManagerValue = readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER.getName());
            if (objManagerValue == null) {
                testConnectionLabel.setForeground(statusColor(255, 0, 0));
                testConnectionLabel.setText("Object Manager" + nullString);
                return;
            }
        }
        // The module property is preferred here. The config value is used only when the property
        // is null or empty, and an error is shown only when both are null or empty.
        loginUserValue = readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_USER.getName());
        if (loginUserValue == null || loginUserValue.equals("")) {
            loginUserValue = config.getLoginUser();
            if (config.getLoginUser() == null || config.getLoginUser().equals("")) {
                testConnectionLabel.setForeground(statusColor(255, 0, 0));
                testConnectionLabel.setText("Login name" + nullString);
                return;
            }
        }
        if (config.getSiebelServer() != null && !config.getSiebelServer().equals("")) {
            siebelServerValue = config.getSiebelServer();
        }
        else {
            // No error is raised when the Siebel server is missing, because the connect string
            // below is built without it.
            siebelServerValue = readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER.getName());
        }
        if (config.getLoginPassword() != null && !config.getLoginPassword().equals("")) {
            userPassValue = config.getLoginPassword();
        }
        else {
            userPassValue = readPropertyFromSharedModule(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD.getName());

            if (userPassValue == null) {
                testConnectionLabel.setForeground(statusColor(255, 0, 0));
                testConnectionLabel.setText("Password" + nullString);
                return;
            }
        }
        dataBean = new SiebelDataBean();
        String connString = null;
        // The Siebel server segment is appended only when it is non-empty. For example host h1,
        // enterprise ent, object manager om and server srv give
        // "siebel.<transport>.<encryption>.<compression>://h1/ent/om/srv", and without a server
        // the string ends at "/om".
        if (siebelServerValue != null && siebelServerValue.length() != 0) {
            connString =
                    SIEBEL + config.getTransport().getName() + PERIOD + config.getEncryption().getName() + PERIOD + config.getCompression().getName() + "://"
                            + hostNameValue + CONNECT_STRING_SEPERATOR + enterpriseServerValue + CONNECT_STRING_SEPERATOR + objManagerValue + CONNECT_STRING_SEPERATOR
                            + siebelServerValue;
        }
        else {
            connString =
                    SIEBEL + config.getTransport().getName() + PERIOD + config.getEncryption().getName() + PERIOD + config.getCompression().getName() + "://"
                            + hostNameValue + CONNECT_STRING_SEPERATOR + enterpriseServerValue + CONNECT_STRING_SEPERATOR + objManagerValue;
        }
        String pwd = null;
        try {
            // The stored password is decrypted first. If decryption throws, the raw password from
            // the config is used, even when userPassValue came from the module property.
            pwd = new String(ObfuscationEngine.decrypt(userPassValue));
        }
        catch (AXSecurityException e) {
            pwd = config.getLoginPassword();
        }
        boolean connected = false;
        // Set before the attempt so that a login returning false without throwing still leaves a
        // failure message, since the red colour is applied below.
        testConnectionLabel.setText("Siebel server not connected.");
        try {
            // The encoding's enum name is passed as the language argument of the login. A
            // SiebelException replaces the label with its error message and leaves connected
            // false.
            connected = dataBean.login(connString, loginUserValue, pwd, config.getEncoding().getName());
        }
        catch (SiebelException e1) {
            e1.printStackTrace();
            testConnectionLabel.setText("Error: " + e1.getErrorMessage());
        }
        finally {
            // Logoff runs in finally, so it is attempted whether login succeeded, failed or threw.
            // A failure here is only printed and does not change the reported result.
            try {
                dataBean.logoff();
            }
            catch (SiebelException e) {
                e.printStackTrace();
            }
        }
        // Only the colour changes on failure. The text stays as either "not connected" or the
        // "Error:" message set above.
        isAlive = connected;
        if (isAlive) {
            testConnectionLabel.setForeground(statusColor(0, 200, 0));
            testConnectionLabel.setText("Siebel server connected.");
        }
        else {
            testConnectionLabel.setForeground(statusColor(255, 0, 0));
        }
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Configuration";
    }

    /**
     * Colours are cached in the JFace colour registry under a key unique to this class and RGB
     * triple, so repeated tests reuse one Color per shade instead of allocating a new one.
     */
    private Color statusColor(int r, int g, int b) {
        ColorRegistry registry = JFaceResources.getColorRegistry();
        // For red the key is this class's full name followed by ".255.0.0".
        String key = SiebelConnectionSection.class.getName() + PERIOD + r + PERIOD + g + PERIOD + b;
        if (!registry.hasValueFor(key)) {
            registry.put(key, new RGB(r, g, b));
        }
        return registry.get(key);
    }

    /**
     * This method will read the property values from sharedresource module file.
     * 
     * @param propertyName String
     * @return String
     */
    private String readPropertyFromSharedModule(String propertyName) {

        // Returns null when no binding matches, when the matched property has no value, or when
        // any exception occurs during the lookup.
        String propertyValue = null;
        SiebelSharedConfig siebelConnection = (SiebelSharedConfig) getInput();

        try {
            EList<SubstitutionBinding> substvars = siebelConnection.getSubstitutionBindings();
            for (SubstitutionBinding substitutionBinding : substvars) {
                String propName = substitutionBinding.getPropName();
                String templateName = substitutionBinding.getTemplate();

                // The binding's template is compared with the EMF feature name passed in. The
                // first match wins, and its property name is resolved against the module.
                if (templateName.equals(propertyName)) {
                    propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(siebelConnection, propName);
                    break;
                }

            }

        }
        catch (Exception e) {
            // Any failure is printed and swallowed. Callers then see null, which testConnection
            // reports as a missing value.
            e.printStackTrace();
        }

        return propertyValue;
    }
}
