/*
 * Builds an Eclipse forms section that edits the client-connection settings of an SAPConnection
 * model and tests them against a live system through JCo. createChildControl must run before
 * initBindings, because initBindings binds the connection-type combo and the rows that
 * createChildControl creates. Each type change disposes every field layout, then creates and binds
 * the one that matches the selection, so the shared widget fields hold one live layout at a time.
 * A hyperlink shows or hides an advanced block. The Test Connection handler reads the model,
 * applies module-property substitutions, validates the fields the type needs, fills JCo client
 * properties and pings the destination.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUtil;
import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The parent class supplies getInput, getBindingManager and the initBindings and
 * createChildControl hooks that this class overrides. Widgets are held in fields rather than
 * locals because a later rebuild must find and dispose the controls that the previous rebuild
 * made.
 */
public class SAPClientConnectionSection extends AbstractBWSharedResourceSection {

    /**
     * Saved by createChildControl and reused by createTestButton and createAdvancedFields to
     * create labels and the hyperlink, so neither of those may run before createChildControl has
     * run.
     */
    private FormToolkit toolkit = null;

    /**
     * Parent of every row. Its grid places children in creation order, which is why each rebuild
     * recreates the status widgets after the field rows.
     */
    private Composite mainComposite = null;

    /**
     * Disposed and recreated on each layout rebuild and on each advanced-options toggle, so it is
     * always one of the newest children and sits below the fields.
     */
    private Button testButton;

    /**
     * Shows a missing-field message, the failure text or the success summary from the last test.
     * Its colour is set only through setStatusDefaultColor and setStatusAlternateColor.
     */
    private Label statusLabel;

    /**
     * Title of the error dialog opened for each exception or error caught during a test.
     */
    private final String connectionFailureTitle = "Connection Failure";

    /**
     * Status text written whenever decryption or the JCo call fails, before the dialog with the
     * detail opens.
     */
    private final String testFailedMessage = "Test Connection Failed!";

    /**
     * Holder for statusLabel, with FILL_BOTH layout data and zero margins so the label can take
     * the full cell.
     */
    private DynamicComposite statusComposite = null;

    /**
     * Clicking it calls toggleAdvancedOptions. It is recreated with the test button, so its
     * listener is attached anew each time.
     */
    private Hyperlink advancedLink = null;

    int style = 12;

    /**
     * One GridData instance kept across rebuilds and given to each new max attempts label. Only
     * one such label exists at a time because the old one is disposed first.
     */
    GridData maxAttemptsLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);

    /**
     * Connection type selector
     */

    private CustomComboViewer connTypeViewer;

    /**
     * Label for the connection-type combo. It is created once and never disposed, unlike the
     * per-type rows below it.
     */
    private Label connTypeLabel;

    /**
     * Client, user, password, application server and system number widgets
     */

    private SRAttributeBindingField clientField;

    /**
     * Each input row is a label, an input control and an SRAttributeBindingField wrapping that
     * control. The binding manager ties the wrapper, not the control, to a model feature. All four
     * layouts create the client, user name and password rows, so these fields point at whichever
     * layout was built last.
     */
    private Text clientText;

    private Label clientLabel;

    private SRAttributeBindingField userNameField;

    private Text userNameText;

    private Label userNameLabel;

    /**
     * Wraps passwordInput with PASSWORD_PRIMITIVE type instead of STRING_PRIMITIVE. The stored
     * value may carry an encryption prefix, which the test handler removes through
     * decryptPassword.
     */
    private SRAttributeBindingField passwordBindingField;

    private PasswordField passwordInput;

    private Label passwordLabel;

    /**
     * Application server and system number rows exist only in the two application-server layouts:
     * the plain one and the SNC one.
     */
    private SRAttributeBindingField appServerField;

    private Text appServerText;

    private Label appServerLabel;

    private SRAttributeBindingField systemNumberField;

    private Text systemNumberText;

    private Label systemNumberLabel;

    /**
     * SNC widgets
     */

    private SRAttributeBindingField sncModeField;

    /**
     * The four SNC rows (mode, partner name, QOP and library) are created only by createSncFields
     * and createGroupSncFields.
     */
    private Text sncModeText;

    private Label sncModeLabel;

    private SRAttributeBindingField sncPartnerField;

    private Text sncPartnerText;

    private Label sncPartnerLabel;

    private SRAttributeBindingField sncQopField;

    private Text sncQopText;

    private Label sncQopLabel;

    private SRAttributeBindingField sncLibField;

    private Text sncLibText;

    private Label sncLibLabel;

    /**
     * Message server widgets
     */

    private SRAttributeBindingField msgServerField;

    /**
     * Message server, system name and logon group rows exist only in the two group layouts.
     */
    private Text msgServerText;

    private Label msgServerLabel;

    /**
     * System name and logon group widgets
     */

    private SRAttributeBindingField systemNameField;

    private Text systemNameText;

    private Label systemNameLabel;

    private SRAttributeBindingField groupNameField;

    private Text groupNameText;

    private Label groupNameLabel;

    /**
     * Widgets for some of the Advanced section elements
     */

    private CustomComboViewer languageViewer;

    /**
     * While this label exists and is not disposed, the advanced block counts as shown. Both
     * toggleAdvancedOptions and onConnTypeChanged test it that way.
     */
    private Label languageLabel;

    /**
     * Max Connections Binding
     */

    private SRAttributeBindingField maxConnectionsField;

    /**
     * Spinner range is 1 to Integer.MAX_VALUE, set after the binding field is created.
     */
    private Spinner maxConnectionsSpinner;

    private Label maxConnectionsLabel;

    /**
     * Connectionless flag
     */

    private Button connectionlessCheckBox;

    /**
     * The connectionless check box has no binding field; bindAdvancedFields binds the button
     * itself to the feature.
     */
    private Label connectionlessLabel;

    /**
     * Maximum attempts
     */

    private SRAttributeBindingField maxAttemptsField;

    /**
     * Accepts -1 up to Integer.MAX_VALUE; the tooltip gives -1 as the default.
     */
    private Spinner maxAttemptsSpinner;

    private Label maxAttemptsLabel;

    /**
     * Retry Interval
     */

    private SRAttributeBindingField retryIntervalField;

    /**
     * Accepts 0 up to Integer.MAX_VALUE; the tooltip gives 30000 as the default.
     */
    private Spinner retryIntervalSpinner;

    private Label retryIntervalLabel;

    /**
     * RFC Trace
     */

    private SRAttributeBindingField rfcTraceField;

    /**
     * This viewer and rfcTraceField are both bound to the same RFC trace feature. The viewer uses
     * a custom viewer binding and the field uses an ordinary one.
     */
    private CustomComboViewer rfcTraceViewer;

    private Label rfcTraceLabel;

    /**
     * Use SAP GUI
     */

    private SRAttributeBindingField sapGuiField;

    /**
     * Bound like rfcTraceViewer: the viewer and its wrapping field both target the use-SAP-GUI
     * feature.
     */
    private CustomComboViewer sapGuiViewer;

    private Label sapGuiLabel;

    /**
     * Code Page
     */

    private SRAttributeBindingField codePageField;

    /**
     * Optional. The test handler adds a code page property only when this value, or its
     * substituted module property, is not blank.
     */
    private Text codePageText;

    private Label codePageLabel;

    /**
     * Form hosting the section
     */

    private ScrolledForm form = null;

    /**
     * Model element whose language code is updated
     */

    private EObject connectionModel = null;

    /**
     * Language code written to the model
     */

    private String languageCode = "";

    /**
     * Max Number Of Threads Binding
     */

    private SRAttributeBindingField threadNumField;

    /**
     * Spinner range is 1 to Integer.MAX_VALUE, set after the binding field wraps it.
     */
    private Spinner threadNumSpinner;

    private Label threadNumLabel;

    /**
     * The form is kept so that every rebuild can call reflow, which makes the scrolled form
     * recompute its size after rows are added or removed.
     */
    public SAPClientConnectionSection(final ScrolledForm form) {

        this.form = form;

    }

    /**
     * Binds the connection-type combo with a strategy that rebuilds the field rows before the
     * chosen type reaches the model. It then binds the initial application-server rows and forces
     * one rebuild for whatever type is currently selected.
     */
    @Override
    protected void initBindings() {

        final SAPConnection model = (SAPConnection) getInput();

        // doSet runs when a combo choice is pushed toward the model, so the rows are swapped first
        // and super.doSet then stores the new type.
        final UpdateValueStrategy connTypeStrategy = new UpdateValueStrategy() {

            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                // A null value skips the rebuild but is still passed on to super.doSet.
                if (value != null) {
                    final String getvalue = (String) value;
                    // onConnTypeChanged ignores this argument and reads the viewer selection
                    // itself.
                    onConnTypeChanged(getvalue);

                }
                return super.doSet(observableValue, value);
            }

        };
        // The final null argument gives no strategy for the model-to-combo direction.
        getBindingManager().bindCustomViewer(connTypeViewer, model, SapconnectionPackage.Literals.SAP_CONNECTION__CONN_TYPE,
                connTypeStrategy, null);

        // Binds the rows that createChildControl built, which are always the application-server
        // layout whatever type the model stores. The rebuild below replaces them if another type
        // is selected.
        bindClientFields();
        // JFace prints an empty structured selection as "<empty selection>". In that case the
        // first combo entry is picked, so the rows match a concrete type.
        if (connTypeViewer.getSelection().toString().equals("<empty selection>")) {
            connTypeViewer.getControl().select(0);
            this.onConnTypeChanged(connTypeViewer.getSelection().toString());

        } else {
            // A non-empty selection is re-applied with reveal set and the rows are rebuilt for it,
            // because the rows built so far are the application-server set.
            connTypeViewer.setSelection(connTypeViewer.getSelection(), true);
            this.onConnTypeChanged(connTypeViewer.getSelection().toString());

        }
    }

    /**
     * Builds the initial widgets in grid order: type label and combo, the application-server rows,
     * then the test button, status area and advanced link. On a first build every widget field is
     * still null, so the dispose calls only matter when the section is built again.
     */
    @Override
    protected void createChildControl(final FormToolkit formToolkit, final Composite composite) {
        this.toolkit = formToolkit;
        mainComposite = BWFieldFactory.getInstance().createComposite(composite, 2);
        connTypeLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_CONNTYPE);
        connTypeViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
        connTypeViewer.setContentProvider(new ArrayContentProvider());
        // The combo lists CLIENT_CONN_TYPE in array order. Indexes 0 to 3 are what
        // onConnTypeChanged and the test handler compare against.
        connTypeViewer.setInput(SAPConnectionDesignConstants.CLIENT_CONN_TYPE);
        // Index 0 is preselected, matching the application-server rows created next.
        connTypeViewer.getControl().select(0);
        disposeClientFields();
        createClientFields();
        disposeStatusWidgets();
        createTestButton();
        // layout followed by reflow(true) shows the new children and resizes the scrolled form;
        // every rebuild path repeats this pair.
        mainComposite.layout();
        form.reflow(true);
    }

    /**
     * Application-server layout for CLIENT_CONN_TYPE[0]: application server, system number,
     * client, user name and password rows, in that grid order.
     */
    private void createClientFields() {

        appServerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_APPSERVER, true);

        appServerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        appServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, appServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        systemNumberLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SYSTEMNUMBER, true);

        systemNumberText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        systemNumberField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, systemNumberText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        clientLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_CLIENT, true);
        clientText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        clientField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, clientText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        userNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_USERNAME, true);

        userNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        userNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, userNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        passwordLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_PASSWORD, true);

        passwordInput = BWFieldFactory.getInstance().createPasswordField(mainComposite);
        passwordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, passwordInput,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

    }

    /**
     * Message-server layout for CLIENT_CONN_TYPE[1]: system name, message server and logon group
     * rows, then client, user name and password rows labelled with the LB_ message variants.
     */
    private void createGroupFields() {

        systemNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SYSTEMNAME, true);

        systemNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        systemNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, systemNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        msgServerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_MSGSERVER, true);

        msgServerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        msgServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, msgServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        groupNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_GROUPNAME, true);

        groupNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        groupNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, groupNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        clientLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_LB_CLIENT, true);

        clientText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        clientField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, clientText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        userNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_LB_USERNAME, true);

        userNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        userNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, userNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        passwordLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_LB_PASSWORD, true);

        passwordInput = BWFieldFactory.getInstance().createPasswordField(mainComposite);
        passwordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, passwordInput,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

    }

    /**
     * Application-server SNC layout for CLIENT_CONN_TYPE[2]: application server and system number,
     * the four SNC rows, then client, user name and password, all with the SNC_ labels.
     */
    private void createSncFields() {

        appServerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_APPSERVER, true);

        appServerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        appServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, appServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        systemNumberLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_SYSTEMNUMBER, true);

        systemNumberText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        systemNumberField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, systemNumberText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncModeLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_MODE, true);

        sncModeText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncModeField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncModeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncPartnerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_PARTNERNAME, true);

        sncPartnerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncPartnerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncPartnerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncQopLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_QOP, true);

        sncQopText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncQopField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncQopText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncLibLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_LIB, true);

        sncLibText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncLibField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncLibText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        clientLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_CLIENT, true);
        clientText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        clientField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, clientText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        userNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_USERNAME, true);

        userNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        userNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, userNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        passwordLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_PASSWORD, true);

        passwordInput = BWFieldFactory.getInstance().createPasswordField(mainComposite);
        passwordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, passwordInput,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

    }

    /**
     * Message-server SNC layout for CLIENT_CONN_TYPE[3]: message server, logon group and system
     * name, the four SNC rows, then client, user name and password.
     */
    private void createGroupSncFields() {

        msgServerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_MSGSERVER, true);

        msgServerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        msgServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, msgServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        groupNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_GROUPNAME, true);

        groupNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        groupNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, groupNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        systemNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SYSTEMNAME, true);

        systemNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        systemNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, systemNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncModeLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_MODE, true);

        sncModeText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncModeField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncModeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncPartnerLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_PARTNERNAME, true);

        sncPartnerText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncPartnerField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncPartnerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncQopLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_QOP, true);

        sncQopText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncQopField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncQopText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sncLibLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_LIB, true);

        sncLibText = BWFieldFactory.getInstance().createTextBox(mainComposite);

        sncLibField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sncLibText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        clientLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_CLIENT, true);
        clientText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        clientField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, clientText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        userNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_USERNAME, true);

        userNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        userNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, userNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        passwordLabel = BWFieldFactory.getInstance().createLabel(mainComposite, Messages.SAPCONNECTION_SNC_PASSWORD, true);

        passwordInput = BWFieldFactory.getInstance().createPasswordField(mainComposite);
        passwordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, passwordInput,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
    }

    /**
     * Creates the test button with its handler, then the status composite and label, then the
     * advanced link, all appended after the existing rows. Every caller runs disposeStatusWidgets
     * first, so only one set of these widgets exists at a time.
     */
    private void createTestButton() {
        testButton = BWFieldFactory.getInstance().createButton(mainComposite, "Test Connection", null, null);
        testButton.setLayoutData(new GridData(2));
        testButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(final SelectionEvent event) {

                // Stays false unless the ping succeeds. The finally block at the end reads it to
                // choose green or red.
                boolean connectionStatus = false;

                final Properties jcoProps = new Properties();

                JCoDestination connection = null;

                // Reads the model object rather than the widgets, so the values are those already
                // pushed through the bindings.
                final SAPConnection input = (SAPConnection) getInput();

                /*
                 * Values configured on the connection resource.
                 */

                String connType = input.getConnType();
                String appServer = input.getAppServer();
                String systemNumber = input.getSystemNumber();
                String client = input.getClient();
                String userName = input.getUserName();
                String password = input.getPassword();
                String systemName = input.getSystemName();
                String msgServer = input.getMsgServer();
                String groupName = input.getGroupName();
                String snc_mode = input.getSnc_mode();
                String snc_partnername = input.getSnc_partnername();
                String snc_qop = input.getSnc_qop();
                String snc_lib = input.getSnc_lib();
                String languageCode = SAPConnectionUtil.getLanguageCode(input.getLanguage());
                String codePage = input.getCodePage();

                /*
                 * Values overridden by substitution bindings to module properties.
                 */

                for (final Iterator iterator = input.getSubstitutionBindings().iterator(); iterator.hasNext();) {

                    // A binding's template names the model feature it overrides, and its property
                    // name names the module property whose value replaces the literal. For
                    // example, a binding whose template equals the app-server feature name and
                    // whose property name is P makes the test use module property P instead of
                    // input.getAppServer(). When two bindings target one feature, the later one
                    // wins. Connection type and language are never overridden here.
                    final SubstitutionBinding substitutionBinding = (SubstitutionBinding) iterator.next();
                    final String propertyName = substitutionBinding.getPropName();
                    final String propTemplate = substitutionBinding.getTemplate();

                    if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())) {
                        appServer = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate
                            .equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())) {
                        systemNumber = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())) {
                        client = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())) {
                        userName = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())) {
                        password = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())) {
                        systemName = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())) {
                        msgServer = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())) {
                        groupName = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())) {
                        snc_mode = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate
                            .equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())) {
                        snc_partnername = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())) {
                        snc_qop = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())) {
                        snc_lib = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);

                    } else if (propTemplate.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE.getName())) {
                        codePage = ModelHelper.INSTANCE.getModulePropertyValue(input, propertyName);
                    }
                }

                /*
                 * Application server connection.
                 */

                if (connType == null || connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0])) {

                    // A connection type that is null or equals CLIENT_CONN_TYPE[0] (ignoring case)
                    // is tested as a direct application-server login. Checks run in row order and
                    // stop at the first blank value, so only the first missing field is reported.
                    // These returns come before the later try, so each one sets the red colour
                    // itself.
                    if (isBlank(appServer)) {
                        statusLabel.setText("Application Server is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(systemNumber)) {
                        statusLabel.setText("System Number is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(client)) {
                        statusLabel.setText("Client is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(userName)) {
                        statusLabel.setText("Username is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(password)) {
                        statusLabel.setText("Password is missing");
                        setStatusDefaultColor();
                        return;

                    } else {

                        try {
                            // Only a value carrying the encryption prefix is decrypted; a plain
                            // password passes through unchanged. A failure shows the failed text
                            // and an error dialog and ends the test.
                            password = decryptPassword(password);

                        } catch (final AXSecurityException e) {
                            statusLabel.setText(testFailedMessage);
                            setStatusDefaultColor();
                            MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                            connectionStatus = false;
                            e.printStackTrace();
                            return;
                        }
                        // Checked again after decryption, because the blank test above ran on the
                        // stored, possibly encrypted, form.
                        if (password.isEmpty()) {
                            statusLabel.setText("Password is missing");
                            setStatusDefaultColor();
                            return;

                        } else {

                            // JCo client keys for an application-server logon: host, system
                            // number, client, user and password.
                            jcoProps.setProperty("jco.client.ashost", appServer);
                            jcoProps.setProperty("jco.client.sysnr", systemNumber);
                            jcoProps.setProperty("jco.client.client", client);
                            jcoProps.setProperty("jco.client.user", userName);
                            jcoProps.setProperty("jco.client.passwd", password);
                        }
                    }

                } else if (connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1])) {

                    /*
                     * Message server (logon group) connection.
                     */

                    if (isBlank(systemName)) {
                        // Message-server type, CLIENT_CONN_TYPE[1]: system name, message server,
                        // logon group, client, user name and password must all be non-blank,
                        // checked in that order.
                        statusLabel.setText("System Name is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(msgServer)) {
                        statusLabel.setText("Msg Server is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(groupName)) {
                        statusLabel.setText("Logon Group Name is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(client)) {
                        statusLabel.setText("Client is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(userName)) {
                        statusLabel.setText("Username is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(password)) {
                        statusLabel.setText("Password is missing");
                        setStatusDefaultColor();
                        return;

                    } else {

                        try {
                            password = decryptPassword(password);

                        } catch (final AXSecurityException e) {
                            statusLabel.setText(testFailedMessage);
                            setStatusDefaultColor();
                            MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                            connectionStatus = false;
                            e.printStackTrace();
                            return;
                        }
                        if (password.isEmpty()) {
                            statusLabel.setText("Password is missing");
                            setStatusDefaultColor();
                            return;

                        } else {
                            // For a logon group, the group, the system name as r3name and the
                            // message server host take the place of ashost and sysnr.
                            jcoProps.setProperty("jco.client.group", groupName);
                            jcoProps.setProperty("jco.client.r3name", systemName);
                            jcoProps.setProperty("jco.client.mshost", msgServer);
                            jcoProps.setProperty("jco.client.client", client);
                            jcoProps.setProperty("jco.client.user", userName);
                            jcoProps.setProperty("jco.client.passwd", password);
                        }
                    }

                } else if (connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2])) {

                    /*
                     * Application server connection with SNC.
                     */

                    if (isBlank(appServer)) {
                        // SNC application-server type, CLIENT_CONN_TYPE[2]: requires the
                        // direct-login fields plus SNC mode, partner name, QOP and library.
                        statusLabel.setText("Application Server is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(systemNumber)) {
                        statusLabel.setText("System Number is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_mode)) {
                        statusLabel.setText("SNC Mode is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_partnername)) {
                        statusLabel.setText("SNC Partnername is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_qop)) {
                        statusLabel.setText("SNC QOP is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_lib)) {
                        statusLabel.setText("SNC Lib is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(client)) {
                        statusLabel.setText("Client is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(userName)) {
                        statusLabel.setText("Username is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(password)) {
                        statusLabel.setText("Password is missing");
                        setStatusDefaultColor();
                        return;

                    } else {

                        try {
                            password = decryptPassword(password);

                        } catch (final AXSecurityException e) {
                            statusLabel.setText(testFailedMessage);
                            setStatusDefaultColor();
                            MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                            connectionStatus = false;
                            e.printStackTrace();
                            return;
                        }
                        if (password.isEmpty()) {
                            statusLabel.setText("Password is missing");
                            setStatusDefaultColor();
                            return;

                        } else {
                            // Same keys as the direct login, plus the four JCo SNC keys.
                            jcoProps.setProperty("jco.client.ashost", appServer);
                            jcoProps.setProperty("jco.client.sysnr", systemNumber);
                            jcoProps.setProperty("jco.client.snc_mode", snc_mode);
                            jcoProps.setProperty("jco.client.snc_partnername",
                                    snc_partnername);
                            jcoProps.setProperty("jco.client.snc_qop", snc_qop);
                            jcoProps.setProperty("jco.client.snc_lib", snc_lib);
                            jcoProps.setProperty("jco.client.client", client);
                            jcoProps.setProperty("jco.client.user", userName);
                            jcoProps.setProperty("jco.client.passwd", password);
                        }
                    }

                } else if (connType.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3])) {

                    /*
                     * Message server (logon group) connection with SNC.
                     */

                    if (isBlank(msgServer)) {
                        // SNC group type, CLIENT_CONN_TYPE[3]: requires message server, logon
                        // group and system name first, then the SNC values and the login fields. A
                        // non-null type that matches none of the four branches sets no login
                        // properties and goes straight on to the language check.
                        statusLabel.setText("Msg Server is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(groupName)) {
                        statusLabel.setText("Logon Group Name is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(systemName)) {
                        statusLabel.setText("System Name is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_mode)) {
                        statusLabel.setText("SNC Mode is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_partnername)) {
                        statusLabel.setText("SNC Partnername is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_qop)) {
                        statusLabel.setText("SNC QOP is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(snc_lib)) {
                        statusLabel.setText("SNC Lib is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(client)) {
                        statusLabel.setText("Client is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(userName)) {
                        statusLabel.setText("Username is missing");
                        setStatusDefaultColor();
                        return;

                    } else if (isBlank(password)) {
                        statusLabel.setText("Password is missing");
                        setStatusDefaultColor();
                        return;

                    } else {

                        try {
                            password = decryptPassword(password);

                        } catch (final AXSecurityException e) {
                            statusLabel.setText(testFailedMessage);
                            setStatusDefaultColor();
                            MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                            connectionStatus = false;
                            e.printStackTrace();
                            return;
                        }

                        if (password.isEmpty()) {
                            statusLabel.setText("Password is missing");
                            setStatusDefaultColor();
                            return;

                        } else {
                            // Logon-group keys combined with the SNC keys.
                            jcoProps.setProperty("jco.client.group", groupName);
                            jcoProps.setProperty("jco.client.mshost", msgServer);
                            jcoProps.setProperty("jco.client.r3name", systemName);
                            jcoProps.setProperty("jco.client.snc_mode", snc_mode);
                            jcoProps.setProperty("jco.client.snc_partnername",
                                    snc_partnername);
                            jcoProps.setProperty("jco.client.snc_qop", snc_qop);
                            jcoProps.setProperty("jco.client.snc_lib", snc_lib);
                            jcoProps.setProperty("jco.client.client", client);
                            jcoProps.setProperty("jco.client.user", userName);
                            jcoProps.setProperty("jco.client.passwd", password);
                        }
                    }
                }

                // Validates Language
                if (isBlank(languageCode)) {
                    // Applies to every type. SAPConnectionUtil derives the language code from the
                    // model's language name, and a blank result stops the test before any
                    // connection is tried.
                    statusLabel.setText("Language is missing");
                    setStatusDefaultColor();
                    return;

                } else {
                    // jco.client.lang is set after the type-specific keys, whatever the type.
                    jcoProps.setProperty("jco.client.lang", languageCode);
                }

                // The codepage key is added only when a non-blank value is present; otherwise no
                // codepage property is set.
                if (!isBlank(codePage)) {
                    jcoProps.setProperty("jco.client.codepage", codePage);
                }

                try {

                    // SAPTestConnection receives the assembled properties and supplies the
                    // destination. A null destination leaves the status text unchanged and,
                    // through the finally block, red.
                    final SAPTestConnection testConnection = new SAPTestConnection(jcoProps);

                    connection = testConnection.getConnection();
                    if (connection != null) {
                        // JCoContext.begin and end bracket the ping and the attribute reads so
                        // they run in one stateful JCo session. end sits in a finally block, so
                        // the session is released even if ping throws.
                        JCoContext.begin(connection);
                        final String destinationInfo;
                        try {
                            // ping throws JCoException on failure; end runs first, then the outer
                            // catch reports it.
                            connection.ping();
                            // The summary lists partner host, system ID and partner release from
                            // the destination attributes, in the form "Hostname - h, System Name -
                            // s, R - 3 Release - r." after the success prefix.
                            destinationInfo = new StringBuilder("Hostname - ").append(connection.getAttributes()
                                    .getPartnerHost()).append(", System Name - ").append(connection.getAttributes()
                                            .getSystemID()).append(", R - 3 Release - ").append(connection.getAttributes()
                                                    .getPartnerRelease()).append(".").toString();
                        } finally {
                            JCoContext.end(connection);
                        }
                        statusLabel.setText(new StringBuilder("Connection Success! ").append(destinationInfo)
                                .toString());
                        // Set only after ping and the attribute reads completed without throwing.
                        connectionStatus = true;
                    }

                } catch (final JCoException e) {
                    // A JCo failure shows the exception message in the error dialog and prints the
                    // stack trace.
                    statusLabel.setText(testFailedMessage);
                    setStatusDefaultColor();
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                    connectionStatus = false;
                    e.printStackTrace();

                } catch (final NullPointerException e) {
                    // Any NullPointerException raised while building or pinging the destination is
                    // reported with a fixed message about the code page value, not with the
                    // exception text.
                    statusLabel.setText(testFailedMessage);
                    setStatusDefaultColor();
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle,
                            "Code Page value is incorrect. Please check it again!");
                    connectionStatus = false;
                    e.printStackTrace();

                } catch (final Error e) {
                    // Catching Error keeps errors from the JCo calls inside this listener,
                    // reporting them in the same dialog instead of letting them escape the SWT
                    // event loop.
                    statusLabel.setText(testFailedMessage);
                    setStatusDefaultColor();
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), connectionFailureTitle, e.getMessage());
                    connectionStatus = false;
                    e.printStackTrace();
                } finally {

                    // Runs after success and after every caught failure, so the final colour
                    // follows connectionStatus: green only on success.
                    if (connectionStatus) {
                        setStatusAlternateColor();
                    } else {
                        setStatusDefaultColor();
                    }
                }
            }
        });

        // The status composite and label follow the button in the grid, which is why they are
        // recreated with it.
        statusComposite = new DynamicComposite(mainComposite, SWT.NO_FOCUS);
        statusComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        final GridLayout layout = new GridLayout();
        layout.makeColumnsEqualWidth = false;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        statusComposite.setLayout(layout);

        // Initial text until the first test. Each rebuild recreates the label, so any earlier
        // result is cleared.
        statusLabel = toolkit.createLabel(statusComposite, "Click test connection");
        final GridData gridData = new GridData(GridData.FILL_BOTH);
        statusLabel.setLayoutData(gridData);

        // Created last, so the link follows the status area.
        advancedLink = toolkit.createHyperlink(mainComposite, "Show/Hide Advanced Options", 1);
        advancedLink.addHyperlinkListener(new IHyperlinkListener() {

            @Override
            public void linkExited(final HyperlinkEvent e) {
            }

            @Override
            public void linkEntered(final HyperlinkEvent e) {
            }

            @Override
            public void linkActivated(final HyperlinkEvent e) {
                // Only activation matters; entering or leaving the link does nothing.
                toggleAdvancedOptions();
            }
        });
    }

    // Success colour of the status label
    private void setStatusAlternateColor() {
        // System colours belong to the Display and are not disposed here.
        statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
    }

    // Failure colour of the status label
    private void setStatusDefaultColor() {
        // Used for validation messages and failures, and by the finally block whenever the test
        // did not succeed.
        statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
    }

    /**
     * Creates the advanced rows after the current field rows. Callers dispose the status widgets
     * first and recreate them afterward, so the button stays last. bindAdvancedFields adds the
     * bindings separately.
     */
    private void createAdvancedFields() {

        /**********************************************************/
        /* Widgets for advanced section */
        /**********************************************************/

        /*
         * Language
         */

        languageLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_LANGUAGE);
        languageViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
        languageViewer.setContentProvider(new ArrayContentProvider());
        // Entries come from SAPConnectionUtil.getLanguages. The name chosen here is what
        // setLanguageCode turns into a code.
        languageViewer.setInput(SAPConnectionUtil.getLanguages());
        // Preselects the entry at index 10 of that list; bindAdvancedFields runs after this
        // method.
        languageViewer.getControl().select(10);

        /*
         * Code Page
         */

        codePageLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_CODEPAGE);
        codePageText = BWFieldFactory.getInstance().createTextBox(mainComposite);
        codePageField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, codePageText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        /*
         * Max Attempts
         */

        maxAttemptsLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_MAXATTEMPTS);
        maxAttemptsLabel.setLayoutData(maxAttemptsLayoutData);
        maxAttemptsSpinner = BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
        // The minimum is set before the maximum, giving the range -1 to Integer.MAX_VALUE stated
        // in the tooltip.
        maxAttemptsSpinner.setMinimum(-1);
        maxAttemptsSpinner.setMaximum(Integer.MAX_VALUE);
        maxAttemptsSpinner.setToolTipText("Default : -1 [-1,Integer.MAX_VALUE]");
        maxAttemptsField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, maxAttemptsSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        /*
         * Retry Interval
         */

        retryIntervalLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_RETRYINTERVAL);
        retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
        retryIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, retryIntervalSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        // Here the limits are set after the binding field wraps the spinner, whereas for max
        // attempts they are set before.
        retryIntervalSpinner.setMinimum(0);
        retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
        retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");

        /*
         * Max Connection
         */

        maxConnectionsLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_MAXCONNECTIONS);
        maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
        maxConnectionsField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, maxConnectionsSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        maxConnectionsSpinner.setMinimum(1);
        maxConnectionsSpinner.setMaximum(Integer.MAX_VALUE);

        /*
         * Connectionless
         */

        connectionlessLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_ISCONNECTIONLESS);
        connectionlessCheckBox = BWFieldFactory.getInstance().createCheckBox(mainComposite);

        rfcTraceLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_RFCTRACE);
        rfcTraceViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
        rfcTraceViewer.setContentProvider(new ArrayContentProvider());
        rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
        // The binding field wraps the combo's underlying control, giving the RFC trace feature a
        // second binding next to the viewer binding.
        rfcTraceField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, rfcTraceViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        sapGuiLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_USESAPGUI);
        sapGuiViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
        sapGuiViewer.setContentProvider(new ArrayContentProvider());
        sapGuiViewer.setInput(SAPConnectionDesignConstants.USE_SAP_GUI);
        sapGuiField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, sapGuiViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        /*
         * Max Thread Number
         */

        threadNumLabel = toolkit.createLabel(mainComposite, Messages.SAPCONNECTION_THREAD_NUM);
        threadNumSpinner = BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
        threadNumField = BWFieldFactory.getInstance().createSRAttributeBindingField(mainComposite, threadNumSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        threadNumSpinner.setMinimum(1);
        threadNumSpinner.setMaximum(Integer.MAX_VALUE);
    }

    /**
     * Each dispose method checks the label for null, then disposes the label, its input control
     * and its binding field. The references stay set after disposal. SWT's dispose does nothing on
     * an already disposed widget, which lets onConnTypeChanged call all four dispose methods even
     * though they share rows.
     */
    private void disposeClientFields() {

        /************************************
         * Disposing widgets for CLIENT Type
         ************************************/

        if (appServerLabel != null) {
            appServerLabel.dispose();
            appServerText.dispose();
            appServerField.dispose();
        }

        if (systemNumberLabel != null) {
            systemNumberLabel.dispose();
            systemNumberText.dispose();
            systemNumberField.dispose();
        }

        if (clientLabel != null) {
            clientLabel.dispose();
            clientText.dispose();
            clientField.dispose();
        }

        if (userNameLabel != null) {
            userNameLabel.dispose();
            userNameText.dispose();
            userNameField.dispose();
        }

        if (passwordLabel != null) {
            passwordLabel.dispose();
            passwordInput.dispose();
            passwordBindingField.dispose();
        }
    }

    /**
     * Covers every row that createGroupFields makes; the client, user name and password rows are
     * shared with the other dispose methods.
     */
    private void disposeGroupFields() {

        /************************************
         * Disposing widgets for group Type
         ************************************/

        if (systemNameLabel != null) {
            systemNameLabel.dispose();
            systemNameText.dispose();
            systemNameField.dispose();
        }

        if (msgServerLabel != null) {
            msgServerLabel.dispose();
            msgServerText.dispose();
            msgServerField.dispose();
        }

        if (groupNameLabel != null) {
            groupNameLabel.dispose();
            groupNameText.dispose();
            groupNameField.dispose();
        }

        if (clientLabel != null) {
            clientLabel.dispose();
            clientText.dispose();
            clientField.dispose();
        }

        if (userNameLabel != null) {
            userNameLabel.dispose();
            userNameText.dispose();
            userNameField.dispose();
        }

        if (passwordLabel != null) {
            passwordLabel.dispose();
            passwordInput.dispose();
            passwordBindingField.dispose();
        }
    }

    /**
     * Covers every row that createSncFields makes.
     */
    private void disposeSystemNameSncFields() {

        /************************************
         * Disposing widgets for SNC client Type
         ************************************/

        if (appServerLabel != null) {
            appServerLabel.dispose();
            appServerText.dispose();
            appServerField.dispose();
        }

        if (systemNumberLabel != null) {
            systemNumberLabel.dispose();
            systemNumberText.dispose();
            systemNumberField.dispose();
        }

        if (sncModeLabel != null) {
            sncModeLabel.dispose();
            sncModeText.dispose();
            sncModeField.dispose();
        }

        if (sncPartnerLabel != null) {
            sncPartnerLabel.dispose();
            sncPartnerText.dispose();
            sncPartnerField.dispose();
        }

        if (sncQopLabel != null) {
            sncQopLabel.dispose();
            sncQopText.dispose();
            sncQopField.dispose();
        }

        if (sncLibLabel != null) {
            sncLibLabel.dispose();
            sncLibText.dispose();
            sncLibField.dispose();
        }

        if (clientLabel != null) {
            clientLabel.dispose();
            clientText.dispose();
            clientField.dispose();
        }

        if (userNameLabel != null) {
            userNameLabel.dispose();
            userNameText.dispose();
            userNameField.dispose();
        }

        if (passwordLabel != null) {
            passwordLabel.dispose();
            passwordInput.dispose();
            passwordBindingField.dispose();
        }
    }

    /**
     * Covers every row that createGroupSncFields makes.
     */
    private void disposeGroupSncFields() {

        /************************************
         * Disposing widgets for SNC group Type
         ************************************/

        if (msgServerLabel != null) {
            msgServerLabel.dispose();
            msgServerText.dispose();
            msgServerField.dispose();
        }
        if (groupNameLabel != null) {
            groupNameLabel.dispose();
            groupNameText.dispose();
            groupNameField.dispose();
        }
        if (systemNameLabel != null) {
            systemNameLabel.dispose();
            systemNameText.dispose();
            systemNameField.dispose();
        }
        if (sncModeLabel != null) {
            sncModeLabel.dispose();
            sncModeText.dispose();
            sncModeField.dispose();
        }
        if (sncPartnerLabel != null) {
            sncPartnerLabel.dispose();
            sncPartnerText.dispose();
            sncPartnerField.dispose();
        }
        if (sncQopLabel != null) {
            sncQopLabel.dispose();
            sncQopText.dispose();
            sncQopField.dispose();
        }
        if (sncLibLabel != null) {
            sncLibLabel.dispose();
            sncLibText.dispose();
            sncLibField.dispose();
        }

        if (clientLabel != null) {
            clientLabel.dispose();
            clientText.dispose();
            clientField.dispose();
        }
        if (userNameLabel != null) {
            userNameLabel.dispose();
            userNameText.dispose();
            userNameField.dispose();
        }
        if (passwordLabel != null) {
            passwordLabel.dispose();
            passwordInput.dispose();
            passwordBindingField.dispose();
        }
    }

    /**
     * Removes the test button, status label, status composite and advanced link, so the next
     * createTestButton can append fresh ones after the rows.
     */
    private void disposeStatusWidgets() {

        /**********************************************************/
        /* To Dispose the Status widgets present on the section */
        /**********************************************************/

        if (testButton != null) {
            testButton.dispose();
        }
        if (statusLabel != null) {
            statusLabel.dispose();
        }
        if (statusComposite != null) {
            statusComposite.dispose();
        }
        if (advancedLink != null) {
            advancedLink.dispose();
        }
    }

    /**
     * The null checks cover the first toggle, when no advanced widget exists yet. The language
     * combo and the connectionless check box have no binding field to dispose.
     */
    private void disposeAdvancedFields() {

        /**********************************************************/
        /* To Dispose the Widgets present on the advanced section */
        /**********************************************************/

        if (languageLabel != null) {
            languageLabel.dispose();
            // A viewer is removed by disposing its underlying control.
            languageViewer.getControl().dispose();
        }
        if (codePageLabel != null) {
            codePageLabel.dispose();
            codePageText.dispose();
            codePageField.dispose();
        }
        if (maxAttemptsLabel != null) {
            maxAttemptsLabel.dispose();
            maxAttemptsSpinner.dispose();
            maxAttemptsField.dispose();
        }
        if (retryIntervalLabel != null) {
            retryIntervalLabel.dispose();
            retryIntervalSpinner.dispose();
            retryIntervalField.dispose();
        }
        if (maxConnectionsLabel != null) {
            maxConnectionsLabel.dispose();
            maxConnectionsSpinner.dispose();
            maxConnectionsField.dispose();
        }
        if (connectionlessLabel != null) {
            connectionlessLabel.dispose();
            connectionlessCheckBox.dispose();
        }
        if (rfcTraceLabel != null) {
            rfcTraceLabel.dispose();
            rfcTraceViewer.getControl().dispose();
            rfcTraceField.dispose();
        }
        if (sapGuiLabel != null) {
            sapGuiLabel.dispose();
            sapGuiViewer.getControl().dispose();
            sapGuiField.dispose();
        }
        if (threadNumLabel != null) {
            threadNumLabel.dispose();
            threadNumSpinner.dispose();
            threadNumField.dispose();
        }

    }

    /*
     * To Bind the client fields present in the section to model
     */

    private void bindClientFields() {

        // Binds the application-server rows: client, user name, password, application server and
        // system number.
        getBindingManager().bind(clientField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
        getBindingManager().bind(userNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
        getBindingManager().bind(passwordBindingField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
        getBindingManager().bind(appServerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
        getBindingManager().bind(systemNumberField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
    }

    /*
     * To Bind the group fields present in the section to model
     */

    private void bindGroupFields() {

        // Binds the message-server rows. It must follow createGroupFields, because it binds
        // whatever widgets the fields currently hold.
        getBindingManager().bind(clientField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
        getBindingManager().bind(userNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
        getBindingManager().bind(passwordBindingField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
        getBindingManager().bind(msgServerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
        getBindingManager().bind(systemNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
        getBindingManager().bind(groupNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
    }

    /*
     * To Bind the SNC client fields present in the section to model
     */

    private void bindSncFields() {

        // Binds the direct-login rows plus the four SNC features.
        getBindingManager().bind(clientField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
        getBindingManager().bind(userNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
        getBindingManager().bind(passwordBindingField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
        getBindingManager().bind(appServerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
        getBindingManager().bind(systemNumberField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
        getBindingManager().bind(sncModeField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
        getBindingManager().bind(sncPartnerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
        getBindingManager().bind(sncQopField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
        getBindingManager().bind(sncLibField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
    }

    /*
     * To Bind the SNC group fields present in the section to model
     */

    private void bindGroupSncFields() {

        // Binds every row of the SNC group layout, ten features in all.
        getBindingManager().bind(clientField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
        getBindingManager().bind(userNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
        getBindingManager().bind(passwordBindingField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
        getBindingManager().bind(msgServerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
        getBindingManager().bind(sncModeField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
        getBindingManager().bind(sncPartnerField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
        getBindingManager().bind(sncQopField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
        getBindingManager().bind(sncLibField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
        getBindingManager().bind(groupNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
        getBindingManager().bind(systemNameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
    }

    // To Bind the Advanced Section Fields to the respective binding field

    private void bindAdvancedFields() {

        // The strategy is passed for the target-to-model direction only, so picking a language
        // runs setLanguageCode and loading one from the model does not.
        final UpdateValueStrategy targetToModelUpdateValueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                if (value != null) {
                    final String getvalue = (String) value;
                    setLanguageCode(getvalue);

                }
                return super.doSet(observableValue, value);
            }

        };

        // The model-to-target strategy is null, as it is for the connection type.
        getBindingManager().bindCustomViewer(languageViewer, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE, targetToModelUpdateValueStrategy,
                null);

        // The remaining advanced features use the binding manager's default strategies.
        getBindingManager().bind(maxConnectionsField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS);
        getBindingManager().bind(connectionlessCheckBox, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__IS_CONNECTIONLESS);
        getBindingManager().bind(maxAttemptsField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS);
        getBindingManager().bind(retryIntervalField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL);

        // Target-to-model updates from the RFC trace combo use the factory's property strategy.
        getBindingManager().bindCustomViewer(
                rfcTraceViewer,
                getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);
        // Second binding of the same RFC trace feature, this time through the wrapper field.
        getBindingManager().bind(rfcTraceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__RFC_TRACE);

        getBindingManager().bindCustomViewer(sapGuiViewer, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(sapGuiField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__USE_SAPGUI);
        getBindingManager().bind(codePageField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE);
        getBindingManager().bind(threadNumField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__THREAD_NUM);

    }

    // Shows the advanced widgets when hidden, hides them when shown
    private void toggleAdvancedOptions() {
        // The advanced rows count as shown when the language label exists and is not disposed.
        // Hiding disposes them and the status widgets, then recreates only the status widgets.
        if ((languageLabel != null) && !languageLabel.isDisposed()) {
            disposeAdvancedFields();
            disposeStatusWidgets();
            createTestButton();

        } else {
            disposeAdvancedFields();
            disposeStatusWidgets();
            // Showing disposes any leftovers, creates the advanced rows after the current field
            // rows and binds them, then recreates the status widgets so the button follows them.
            createAdvancedFields();
            bindAdvancedFields();
            createTestButton();
        }
        // Both branches end with layout and reflow.
        mainComposite.layout();
        form.reflow(true);

    }

    /**
     * Rebuilds the field rows for the type selected in the combo. It disposes all four layouts,
     * then creates and binds the one whose name, wrapped in brackets, equals the selection's
     * string. For example, with CLIENT_CONN_TYPE[2] selected the selection prints as "[" plus that
     * name plus "]", so createSncFields and bindSncFields run. If advanced rows are shown they are
     * hidden, which keeps them from sitting above the new rows in the grid.
     */
    private void onConnTypeChanged(final String action) {

        disposeClientFields();
        disposeGroupFields();
        disposeSystemNameSncFields();
        disposeGroupSncFields();

        // A selection matching none of the four names leaves no field rows at all.
        if (connTypeViewer.getSelection().toString().equals(
                "[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0] + "]")) {
            createClientFields();
            bindClientFields();

        } else if (connTypeViewer.getSelection().toString().equals(
                "[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1] + "]")) {
            createGroupFields();
            bindGroupFields();

        } else if (connTypeViewer.getSelection().toString().equals(
                "[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2] + "]")) {
            createSncFields();
            bindSncFields();

        } else if (connTypeViewer.getSelection().toString().equals(
                "[" + SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3] + "]")) {
            createGroupSncFields();
            bindGroupSncFields();
        }
        // Being shown at this point, the advanced rows are hidden by the toggle.
        if ((languageLabel != null) && !languageLabel.isDisposed()) {
            toggleAdvancedOptions();
        }
        // Recreated so the button, status area and link follow the new rows.
        disposeStatusWidgets();
        createTestButton();

        mainComposite.layout();
        form.reflow(true);
    }

    /**
     * Returns the password decrypted when it carries the encryption prefix, and unchanged
     * otherwise, including null. The decrypt call may throw AXSecurityException, which each test
     * branch turns into a failure dialog.
     */
    private String decryptPassword(final String password) throws AXSecurityException {
        String decryptedPassword = password;
        if ((password != null) && ObfuscationEngine.hasEncryptionPrefix(password)) {
            decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(password));

        }
        return decryptedPassword;
    }

    private void setLanguageCode(final String languageName) {
        connectionModel = (SAPConnection) getInput();
        // The code is kept in a field so that the command below can read it when it executes.
        languageCode = SAPConnectionUtil.getLanguageCode(languageName);
        // Writes go through the model's own editing domain when the working copy has one, and
        // otherwise through the shared domain from XpdResourcesPlugin.
        TransactionalEditingDomain transactionalEditingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                .getEditingDomain(connectionModel);

        if (transactionalEditingDomain == null) {
            transactionalEditingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }

        // Executing a RecordingCommand on the command stack performs the eSet inside a
        // transaction, which a transactional editing domain requires for model changes, and
        // records the change for undo.
        final RecordingCommand cmd = new RecordingCommand(transactionalEditingDomain) {

            @Override
            protected void doExecute() {

                connectionModel.eSet(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE, languageCode);

            }
        };

        // Runs each time a language is chosen in the combo, through the doSet override in
        // bindAdvancedFields.
        transactionalEditingDomain.getCommandStack().execute(cmd);

    }

    /**
     * Check for blank.
     *
     * @param value the value
     * @return true, if is blank
     */
    private boolean isBlank(final String value) {
        // Null and whitespace-only strings are blank: "  " gives true, " a " gives false.
        if (value == null || value.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Header text shown for this section.
     */
    @Override
    protected String getSectionHeaderLabel() {
        return "Client Connection";
    }

}
