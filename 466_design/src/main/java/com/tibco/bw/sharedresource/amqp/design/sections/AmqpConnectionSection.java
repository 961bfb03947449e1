/*
 * Builds and drives the editor section for an AMQP connection shared resource. It offers one panel
 * of fields per broker type (RabbitMQ 0-9, Qpid 1-0 and ActiveMQ 1-0) plus a test connection
 * button. createChildControl builds all three panels up front. initBindings then ties each widget
 * to an attribute of the AmqpConnection model and restores the shown panel and the recovery groups
 * from the model. Choosing a broker in the combo resets every panel's widgets, shows one panel
 * while hiding the others and removing them from layout, and relays out up the widget tree. The
 * test button runs testConnection in a progress dialog; that method stores any failure text in
 * errorMessage, which showResultInfomation later displays.
 */
package com.tibco.bw.sharedresource.amqp.design.sections;

import com.rabbitmq.client.Connection;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amqp.design.utils.BuildConnectionUtil;
import com.tibco.bw.sharedresource.amqp.design.utils.SectionUIUtils;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.sharedresource.amqp.model.amqp.exceptions.AMQPEmptySharedResourceFieldsException;
import com.tibco.bw.sharedresource.amqp.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.JMSSecurityException;
import javax.security.auth.login.LoginException;

import org.apache.qpid.jms.JmsResourceNotFoundException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class AmqpConnectionSection extends AbstractBWSharedResourceSection {
    private CustomComboViewer brokerType;
    private Composite r_Composite;
    private Composite r_Composite_label;
    /**
     * Kept in fields rather than created inline because the visibility methods later flip each
     * GridData's exclude flag. That drops the RabbitMQ panel, or its nested virtual host row, from
     * the layout or returns it.
     */
    private GridData r_GD = new GridData(GridData.FILL_HORIZONTAL);
    private GridData r_GD_label = new GridData(GridData.FILL_HORIZONTAL);
    private Text r_host;
    private SRAttributeBindingField r_hostSBF;
    private Text r_virtualHost;
    private SRAttributeBindingField r_virtualHostSBF;
    private Text r_userName;
    private SRAttributeBindingField r_userNameSBF;
    private PasswordField r_password;
    private SRAttributeBindingField r_passwordSBF;
    private Button r_automaticRecovery;
    private Group r_automaticRecoveryGroup;
    private SRAttributeBindingField r_networkRecoveryIntervalSBF;
    private Spinner r_networkRecoveryInterval;
    private Spinner r_connectionTimeout;
    private SRAttributeBindingField r_connectionTimeoutSBF;
    private Composite q_Composite;
    private Composite q_Composite_label;
    /**
     * Same role as r_GD and r_GD_label, for the Qpid panel and its nested virtual host row.
     */
    private GridData q_GD = new GridData(GridData.FILL_HORIZONTAL);
    private GridData q_GD_label = new GridData(GridData.FILL_HORIZONTAL);
    private Text q_hostQpid;
    private SRAttributeBindingField q_hostQpidSBF;
    private Text q_virtualHostQpid;
    private SRAttributeBindingField q_virtualHostQpidSBF;
    private Text q_usernameQpid;
    private SRAttributeBindingField q_usernameQpidSBF;
    private PasswordField q_passwordQpid;

    private SRAttributeBindingField q_passwordQpidSBF;
    private Spinner q_connectionTimeout;
    private SRAttributeBindingField q_connectionTimeoutSBF;
    private Button q_automaticRecovery;
    private Group q_RecoveryGroup;
    private Spinner q_retryInterval;
    private Spinner q_retryTotalAttempts;
    private SRAttributeBindingField q_retryIntervalSBF;
    private SRAttributeBindingField q_retryTotalAttemptsSBF;
    private Composite a_Composite;
    /**
     * The ActiveMQ panel has a single GridData because it has no nested virtual host row.
     */
    private GridData a_GD = new GridData(GridData.FILL_HORIZONTAL);
    /**
     * initBindings binds the a_ widgets to the same Qpid model attributes as the q_ widgets. The
     * ActiveMQ and Qpid panels therefore read and write one shared set of host, user name,
     * password, timeout and retry values.
     */
    private Text a_hostQpid;
    private SRAttributeBindingField a_hostQpidSBF;
    private Text a_usernameQpid;
    private SRAttributeBindingField a_usernameQpidSBF;
    private PasswordField a_passwordQpid;
    private SRAttributeBindingField a_passwordQpidSBF;
    private Spinner a_connectionTimeout;
    private SRAttributeBindingField a_connectionTimeoutSBF;
    private Button a_automaticRecovery;
    private Group a_RecoveryGroup;
    private Spinner a_retryInterval;
    private Spinner a_retryTotalAttempts;
    private SRAttributeBindingField a_retryIntervalSBF;
    private SRAttributeBindingField a_retryTotalAttemptsSBF;
    private Button testconnection;
    /**
     * Written by testConnection on each failure path and read by showResultInfomation when a test
     * returns false. It keeps its last value from one test to the next.
     */
    private String errorMessage;
    /**
     * Assigned from getInput() in initBindings and read by setConnectionVisible to choose the
     * panel shown first.
     */
    AmqpConnection amqpconnection;
    
    Map<String, String> cacheQpid = new HashMap<String, String>();
    Map<String, String> cacheRabbitMQ = new HashMap<String, String>();
    
    /**
     * These flags mirror the checked state of the three reconnection checkboxes. The checkbox
     * listeners invert the flag rather than reading the checkbox. Flag and checkbox stay in step
     * only if every change goes through showQpidRecovery, showActiveMQRecovery or
     * showRabbitRecovery.
     */
    private boolean reconnectionEnabled_Qpid = false;
    private boolean reconnectionEnabled_ActiveMQ = false;
    private boolean reconveryEnable = false;
    
    /**
     * Passed to SectionUIUtils.enableGroup whenever a recovery group is enabled or disabled.
     */
    private ScrolledForm parentScrolledForm;

    /**
     * Only stores the form; all widgets are created later in createChildControl.
     */
    public AmqpConnectionSection(ScrolledForm scrolledForm) {
        parentScrolledForm = scrolledForm;
    }

    @Override
    protected void initBindings() {
        // Must run after createChildControl, because every widget and binding field used here is
        // created there. The broker combo gets the target-to-model strategy from BWFieldFactory
        // and no model-to-target strategy.
        getBindingManager().bindCustomViewer(this.brokerType, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__BROKER_TYPE,
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(r_hostSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__HOST);
        getBindingManager().bind(r_virtualHostSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__VIRTUALHOST);
        getBindingManager().bind(r_userNameSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__USER_NAME);
        getBindingManager().bind(r_passwordSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__PASS_WORD);
        getBindingManager().bind(r_automaticRecovery, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__AUTOMATIC_RECOVERY);
        getBindingManager().bind(this.r_networkRecoveryIntervalSBF,
                getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL);
        getBindingManager().bind(this.r_connectionTimeoutSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_TIMEOUT);
        // From here the Qpid and ActiveMQ fields bind to the same attributes. Only the RabbitMQ
        // fields above have attributes of their own: host, virtual host, user name, password,
        // recovery, interval and timeout.
        getBindingManager().bind(q_hostQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__HOST_QPID);
        getBindingManager()
                .bind(q_virtualHostQpidSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__VIRTUAL_HOST_QPID);
        getBindingManager().bind(q_usernameQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__USERNAME_QPID);
        getBindingManager().bind(q_passwordQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__PASSWORD_QPID);
        getBindingManager()
                .bind(q_connectionTimeoutSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID);
        getBindingManager()
                .bind(q_retryTotalAttemptsSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__RECONNECTION_TRY_TIMES);
        getBindingManager()
                .bind(q_retryIntervalSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__RETRY_INTERVAL_TIME);
        getBindingManager()
                .bind(q_automaticRecovery,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID);
        getBindingManager().bind(a_hostQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__HOST_QPID);
        getBindingManager().bind(a_usernameQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__USERNAME_QPID);
        getBindingManager().bind(a_passwordQpidSBF, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__PASSWORD_QPID);
        getBindingManager()
                .bind(a_connectionTimeoutSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID);
        getBindingManager()
                .bind(a_retryTotalAttemptsSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__RECONNECTION_TRY_TIMES);
        getBindingManager()
                .bind(a_retryIntervalSBF,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__RETRY_INTERVAL_TIME);
        getBindingManager()
                .bind(a_automaticRecovery,
                        getInput(),
                        AmqpPackage.Literals.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID);
        getBindingManager().bind(testconnection, getInput(),
                AmqpPackage.Literals.AMQP_CONNECTION__TEST_CONNECTION);

        amqpconnection = (AmqpConnection) getInput();
        // Restores the checkbox, flag and group enabling of all three recovery areas from the
        // model. Qpid and ActiveMQ both read isAutomaticRecoveryQpid because they share that
        // attribute.
        if (getInput() != null && getInput() instanceof AmqpConnection) {
            AmqpConnection amqpSharedResource = (AmqpConnection) getInput();
            showQpidRecovery(amqpSharedResource.isAutomaticRecoveryQpid());
            showActiveMQRecovery(amqpSharedResource.isAutomaticRecoveryQpid());
            showRabbitRecovery(amqpSharedResource.isAutomaticRecovery());
        }

        // Shows the panel for the stored broker type. Without this call, all three panels stay
        // visible and included in layout, as they were created.
        if (amqpconnection != null) {
            setConnectionVisible();
        }
    }

    /**
     * Builds, inside sectionComposite, the broker combo, then the RabbitMQ, Qpid and ActiveMQ
     * panels, then the test button. Every widget therefore exists whatever broker is chosen, and
     * visibility is decided later. Each field is a text box, password field or spinner, plus a
     * label and an SRAttributeBindingField wrapping the widget; initBindings binds that wrapper.
     */
    @Override
    protected void createChildControl(FormToolkit toolkit,
            Composite sectionComposite) {
        // Create broker type field.
        doCreateBrokerType(sectionComposite);

        // Create rabbitMQ fields
        r_Composite = new Composite(sectionComposite, SWT.NULL);
        // Each panel takes its parent's background and layout object, then goes through
        // setGridLayout to drop margins and span two columns.
        r_Composite.setBackground(sectionComposite.getBackground());
        r_Composite.setLayout(sectionComposite.getLayout());
        setGridLayout(r_Composite, this.r_GD);

        // Create host field.
        this.r_host = BWFieldFactory.getInstance().createTextBox(r_Composite);
        BWFieldFactory.getInstance().createLabel(r_Composite,
                Messages.AMQPCONNECTION_HOST, true);
        this.r_hostSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(r_Composite, r_host,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create virtual host field.
        r_Composite_label = new Composite(r_Composite, SWT.NULL);
        r_Composite_label.setBackground(r_Composite.getBackground());
        r_Composite_label.setLayout(r_Composite.getLayout());
        setGridLayout(r_Composite_label, this.r_GD_label);
        r_virtualHost = BWFieldFactory.getInstance().createTextBox(
                r_Composite_label);
        BWFieldFactory.getInstance().createLabel(r_Composite_label,
                Messages.AMQPCONNECTION_VIRTUALHOST, false);
        this.r_virtualHostSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(r_Composite_label,
                        this.r_virtualHost,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);
        // Create user name field.
        this.r_userName = BWFieldFactory.getInstance().createTextBox(
                this.r_Composite);
        BWFieldFactory.getInstance().createLabel(r_Composite,
                Messages.AMQPCONNECTION_USERNAME, true);
        this.r_userNameSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(r_Composite, r_userName,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create password field.
        this.r_password = BWFieldFactory.getInstance().createPasswordField(
                this.r_Composite);
        BWFieldFactory.getInstance().createLabel(r_Composite,
                Messages.AMQPCONNECTION_PASSWORD, true);
        this.r_passwordSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(r_Composite, r_password,
                        PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Create connection timeout field.
        this.r_connectionTimeout = BWFieldFactory.getInstance()
                .createSpinner(this.r_Composite, 2, SWT.BORDER);
        // Starting value only. setDefaultValue replaces it with 3000 whenever the broker selection
        // changes.
        this.r_connectionTimeout.setSelection(1000);
        BWFieldFactory.getInstance().createLabel(r_Composite,
                Messages.AMQP_RABBITMQ_CONNECTIONTIMEOUT, true);
        this.r_connectionTimeoutSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(r_Composite,
                        r_connectionTimeout,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Create Recovery fields
        doCreateAutoRecovery_RabbitMQ();

        // Create Qpid fields
        q_Composite = new Composite(sectionComposite, SWT.NULL);
        q_Composite.setBackground(sectionComposite.getBackground());
        q_Composite.setLayout(sectionComposite.getLayout());
        setGridLayout(q_Composite, this.q_GD);
        // Create host field.
        this.q_hostQpid = BWFieldFactory.getInstance().createTextBox(q_Composite);
        BWFieldFactory.getInstance().createLabel(q_Composite,
                Messages.AMQPCONNECTION_HOST, true);
        this.q_hostQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(q_Composite,
                        q_hostQpid,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create virtual host field.
        q_Composite_label = new Composite(q_Composite, SWT.NULL);
        q_Composite_label.setBackground(q_Composite.getBackground());
        q_Composite_label.setLayout(q_Composite.getLayout());
        setGridLayout(q_Composite_label, this.q_GD_label);
        this.q_virtualHostQpid = BWFieldFactory.getInstance().createTextBox(q_Composite_label);
        BWFieldFactory.getInstance().createLabel(q_Composite_label,
                Messages.AMQPCONNECTION_VIRTUALHOST, false);
        this.q_virtualHostQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(q_Composite_label,
                        q_virtualHostQpid,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);
        // Create user name field.
        this.q_usernameQpid = BWFieldFactory.getInstance()
                .createTextBox(q_Composite);
        BWFieldFactory.getInstance().createLabel(q_Composite,
                Messages.AMQPCONNECTION_USERNAME, true);
        this.q_usernameQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(q_Composite,
                		q_usernameQpid,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create password field.
        this.q_passwordQpid = BWFieldFactory.getInstance().createPasswordField(q_Composite);
        BWFieldFactory.getInstance().createLabel(q_Composite,
                Messages.AMQPCONNECTION_PASSWORD, true);
        
        this.q_passwordQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(q_Composite,
                		q_passwordQpid  ,
                        PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
    
        // Create connection timeout field.
        this.q_connectionTimeout = BWFieldFactory.getInstance()
                .createSpinner(q_Composite, 2, SWT.BORDER);
        this.q_connectionTimeout.setSelection(1000);
        BWFieldFactory.getInstance().createLabel(q_Composite,
                Messages.AMQP_RABBITMQ_CONNECTIONTIMEOUT, true);
        this.q_connectionTimeoutSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(q_Composite,
                        q_connectionTimeout,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        // Appends the reconnection checkbox and the retry group to q_Composite, after its timeout
        // field.
        doCreateRecovery_QPID();

        // Create ActiveMQ fields
        a_Composite = new Composite(sectionComposite, SWT.NULL);
        a_Composite.setBackground(sectionComposite.getBackground());
        a_Composite.setLayout(sectionComposite.getLayout());
        setGridLayout(a_Composite, this.a_GD);
        // Create host field.
        this.a_hostQpid = BWFieldFactory.getInstance().createTextBox(a_Composite);
        BWFieldFactory.getInstance().createLabel(a_Composite,
                Messages.AMQPCONNECTION_HOST, true);
        this.a_hostQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(a_Composite,
                		a_hostQpid,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create user name field.
        this.a_usernameQpid = BWFieldFactory.getInstance()
                .createTextBox(a_Composite);
        BWFieldFactory.getInstance().createLabel(a_Composite,
                Messages.AMQPCONNECTION_USERNAME, true);
        this.a_usernameQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(a_Composite,
                        a_usernameQpid,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Create password field.
        this.a_passwordQpid = BWFieldFactory.getInstance().createPasswordField(a_Composite);
        BWFieldFactory.getInstance().createLabel(a_Composite,
                Messages.AMQPCONNECTION_PASSWORD, true);
        this.a_passwordQpidSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(a_Composite,
                		a_passwordQpid  ,
                        PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Create connection timeout field.
        this.a_connectionTimeout = BWFieldFactory.getInstance()
                .createSpinner(a_Composite, 2, SWT.BORDER);
        this.a_connectionTimeout.setSelection(1000);
        BWFieldFactory.getInstance().createLabel(a_Composite,
                Messages.AMQP_RABBITMQ_CONNECTIONTIMEOUT, true);
        this.a_connectionTimeoutSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(a_Composite,
                        a_connectionTimeout,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // Create a_Recovery fields
        doCreateRecovery_ActiveMQ();

        // add test connection button
        doCreateTestConnection(sectionComposite);
    }

    /**
     * Requires the composite's layout to be a GridLayout; any other layout makes the cast throw
     * ClassCastException. Zero margins keep the nested panel from adding an inset. A span of 2
     * lets the panel cover two columns of its parent's grid.
     */
    private void setGridLayout(Composite userComposite, GridData userGD) {
        GridLayout layout = (GridLayout) userComposite.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        userGD.horizontalSpan = 2;
        userComposite.setLayoutData(userGD);
    }

    /**
     * Chooses the panel from the model's broker type. "RabbitMQ-0-9" calls setRabbitInfoVisible;
     * "ActiveMQ-1-0" or "Qpid-1-0" calls setQpidVisible with that type. Any other value changes
     * nothing. Unlike the combo listener, this method does not relayout or reset values.
     */
    public void setConnectionVisible() {
        if (amqpconnection.getBrokerType().equals("RabbitMQ-0-9")) {
            setRabbitInfoVisible(amqpconnection.getBrokerType());
        } else if (amqpconnection.getBrokerType().equals("ActiveMQ-1-0")
                || amqpconnection.getBrokerType().equals("Qpid-1-0")) {
            setQpidVisible(amqpconnection.getBrokerType());
        }
    }
    
    /**
     * For "ActiveMQ-1-0" the meaning of visible is inverted. ("ActiveMQ-1-0", true) hides and
     * excludes both virtual host rows, while ("ActiveMQ-1-0", false) shows them. For any other
     * type, ("Qpid-1-0", true) shows them. setVisible and exclude always move together, so a
     * hidden row also gives up its space. The null checks let the method run before the rows
     * exist.
     */
    private void setVirtualHostVisible(String brokerType, boolean visible) {
        if ("ActiveMQ-1-0".equals(brokerType)) {
            if (q_Composite_label != null && q_GD_label != null) {
                q_Composite_label.setVisible(!visible);
                q_GD_label.exclude = visible;
            }
            if (r_Composite_label != null && r_GD_label != null) {
                r_Composite_label.setVisible(!visible);
                r_GD_label.exclude = visible;
            }
        } else {
            if (q_Composite_label != null && q_GD_label != null) {
                q_Composite_label.setVisible(visible);
                q_GD_label.exclude = !visible;
            }
            if (r_Composite_label != null && r_GD_label != null) {
                r_Composite_label.setVisible(visible);
                r_GD_label.exclude = !visible;
            }
        }
    }
    
    /**
     * Shows only the ActiveMQ panel. Each panel gets setVisible and exclude as an opposing pair,
     * because an invisible control whose exclude is false still takes space in a GridLayout.
     * Called from the combo listener, which relays out afterwards.
     */
    private void setActiveMQVisible(String brokerType) {
        setVirtualHostVisible(brokerType, false);

        a_Composite.setVisible(true);
        a_GD.exclude = false;
        q_Composite.setVisible(false);
        q_GD.exclude = true;
        r_Composite.setVisible(false);
        r_GD.exclude = true;
    }

    /**
     * Same pairing as setActiveMQVisible, leaving only the Qpid panel shown. Called from the combo
     * listener and from setConnectionVisible.
     */
    private void setQpidVisible(String brokerType) {
        setVirtualHostVisible(brokerType, true);

        q_Composite.setVisible(true);
        q_GD.exclude = false;
        a_Composite.setVisible(false);
        a_GD.exclude = true;
        r_Composite.setVisible(false);
        r_GD.exclude = true;
    }

    /**
     * Same pairing, leaving only the RabbitMQ panel shown.
     */
    private void setRabbitInfoVisible(String brokerType) {
        setVirtualHostVisible(brokerType, true);
        r_Composite.setVisible(true);
        r_GD.exclude = false;
        q_Composite.setVisible(false);
        q_GD.exclude = true;
        a_Composite.setVisible(false);
        a_GD.exclude = true;
    }

    /**
     * Lays out the composite, then recurses through each parent until getParent returns null, so
     * size changes caused by exclude flags reach the scrolled form. For r_Composite, it lays out
     * r_Composite, then the section composite, then the Section, and so on upward.
     */
    private void layoutComposite(Composite composite) {
        composite.layout();
        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }
    }

    /**
     * Returns null when there is no named resource or it has no configuration. Otherwise it casts
     * the configuration to AmqpConnection, which throws ClassCastException for any other type.
     */
    private AmqpConnection getAmqpSharedResource() {
        AmqpConnection amqpSharedResource = null;
        if (getNamedResource() != null) {
            EObject configuration = getNamedResource().getConfiguration();
            if (configuration != null) {
                amqpSharedResource = (AmqpConnection) configuration;
            }
        }
        return amqpSharedResource;
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "AMQP Connection Resource Configuration";
    }

    /**
     * Builds a connection from the named resource's current configuration, opens and closes it,
     * and returns true only if all of that succeeds; each failure sets errorMessage. Qpid-1-0 and
     * ActiveMQ-1-0 share a JMS path through buildQpidFactory_1_0, and RabbitMQ-0-9 uses
     * buildRabbitConnection. Any other type returns false and leaves errorMessage unchanged.
     * Called on the progress dialog's worker thread.
     */
    private boolean testConnection(NamedResource namedResource, Shell shell) {
        AmqpConnection connInfo = getAmqpSharedResource();
        String brokerType = connInfo.getBrokerType();
        BuildConnectionUtil buildconnection = new BuildConnectionUtil(
                connInfo, getNamedResource());
        boolean flag = false;
        switch (brokerType) {
        case "Qpid-1-0":
            javax.jms.Connection connect = null;
            try {
                connect = buildconnection.buildQpidFactory_1_0(namedResource);
            } catch (Throwable e) {
                Throwable rootCause = e.getCause();
                if (rootCause != null && connInfo.isUseSSL()
                        && rootCause instanceof LoginException) {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR;
                } else {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                }
                flag = false;
                break;
            }
            // Starting the connection contacts the broker. JMSSecurityException (credentials) and
            // JmsResourceNotFoundException (missing virtual host) must stay before JMSException,
            // since both are subclasses and the broader clause would otherwise catch them first.
            try {
                connect.start();
                connect.stop();
                connect.close();
                flag = true;
            } catch (JMSSecurityException e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_AUTHENTICATION_ERROR;
                flag = false;
            } catch (JmsResourceNotFoundException e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_VIRTUAL_HOST_NOT_EXIST;
                flag = false;
            } catch (JMSException e) {
                // A timeout is recognised by the exception's text containing the Qpid JMS timeout
                // class name, not by its type. Any other JMSException gets the general setup
                // failure text.
                if (e.toString() != null && e.toString().contains(
                        "org.apache.qpid.jms.JmsOperationTimedOutException")) {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_TIMEOUT_ERROR;
                } else {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                }
                flag = false;
            } catch (Throwable e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                flag = false;
            } finally {
                // Closes on every outcome and swallows any error. A connection that started but
                // failed later is thus not left open.
                try {
                    connect.close();
                } catch (Throwable e) {
                }
            }
            break;
        // Same flow and error mapping as the Qpid case, with the same builder.
        case "ActiveMQ-1-0":
            javax.jms.Connection connect1 = null;
            try {
                connect1 = buildconnection.buildQpidFactory_1_0(namedResource);
            } catch (Throwable e) {
                Throwable rootCause = e.getCause();
                if (rootCause != null && connInfo.isUseSSL()
                        && rootCause instanceof LoginException) {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR;
                } else {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                }
                flag = false;
                break;
            }
            try {
                connect1.start();
                connect1.stop();
                connect1.close();
                flag = true;
            } catch (JMSSecurityException e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_AUTHENTICATION_ERROR;
                flag = false;
            } catch (JmsResourceNotFoundException e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_VIRTUAL_HOST_NOT_EXIST;
                flag = false;
            } catch (JMSException e) {
                if (e.toString() != null && e.toString().contains(
                        "org.apache.qpid.jms.JmsOperationTimedOutException")) {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_TIMEOUT_ERROR;
                } else {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                }
                flag = false;
            } catch (Throwable e) {
                errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                flag = false;
            } finally {
                try {
                    connect1.close();
                } catch (Throwable e) {
                }
            }
            break;
        // Building the RabbitMQ connection is itself the test, and the connection is closed at
        // once. AMQPEmptySharedResourceFieldsException and IOException show their own localized
        // messages. Other failures use the same SSL-versus-setup split as the JMS cases. If
        // building throws, no connection exists to close.
        case "RabbitMQ-0-9":
            Connection conn = null;
            try {
                conn = buildconnection.buildRabbitConnection();
                conn.close();
                flag = true;
            } catch (AMQPEmptySharedResourceFieldsException e) {
                errorMessage = e.getLocalizedMessage();
                flag = false;
            } catch (IOException e) {
                errorMessage = e.getLocalizedMessage();
                flag = false;
            } catch (Throwable e) {
                Throwable rootCause = e.getCause();
                if (rootCause != null && connInfo.isUseSSL()
                        && rootCause instanceof LoginException) {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR;
                } else {
                    errorMessage = Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR;
                }
                flag = false;
            }
            break;
        default:
            break;
        }
        return flag;
    }

    /**
     * Opens a dialog, so it must run on the UI thread. On false it shows errorMessage, which
     * testConnection is expected to have set.
     */
    public void showResultInfomation(Shell shell, boolean result) {
        if (result) {
            MessageDialog.openInformation(shell,
                    Messages.SHAREDRESOURCE_TESTCONNECTION_LABEL_TEXT,
                    Messages.SHAREDRESOURCE_CONNECT_SUCCESS);
        } else {
            MessageDialog.openError(shell,
                    Messages.SHAREDRESOURCE_TESTCONNECTION_LABEL_TEXT,
                    errorMessage);
        }
    }

    /**
     * Expects sectionComposite's parent to be a Section, which is expanded after each change so
     * newly shown fields can be seen. The combo offers three fixed strings. These must match the
     * literals compared in setConnectionVisible, setVirtualHostVisible, testConnection and the
     * listener below.
     */
    private void doCreateBrokerType(Composite sectionComposite) {
        final Section section = (Section) sectionComposite.getParent();
        BWFieldFactory.getInstance().createLabel(sectionComposite,
                Messages.AMQPCONNECTION_BROKERTYPE, true);
        this.brokerType = BWFieldFactory.getInstance().createComboViewer(
                sectionComposite);
        this.brokerType.setContentProvider(new ArrayContentProvider());
        this.brokerType
        .setInput(new String[] { "Qpid-1-0", "RabbitMQ-0-9", "ActiveMQ-1-0"});
        this.brokerType
                .addSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent event) {
                        // The selection's string form wraps the item in brackets, for example
                        // "[Qpid-1-0]". Dropping the first and last character gives "Qpid-1-0".
                        String value = ((CustomComboViewer) event.getSource())
                                .getSelection().toString();
                        value = value.substring(1, value.length() - 1);
                        // Resets every panel's widgets before switching, then unchecks the chosen
                        // panel's reconnection checkbox and disables its recovery group. Any value
                        // other than Qpid or ActiveMQ is treated as RabbitMQ.
                        setDefaultValue();
                        if (value.equals("Qpid-1-0")) {
                            showQpidRecovery(false);
                            setQpidVisible(value);
                        } else if (value.equals("ActiveMQ-1-0")) {
                            showActiveMQRecovery(false);
                            setActiveMQVisible(value);
                        } else {
                            showRabbitRecovery(false);
                            setRabbitInfoVisible(value);
                        }
                        // All three panels are relaid out because the one shown before has just
                        // been excluded.
                        layoutComposite(r_Composite);
                        layoutComposite(q_Composite);
                        layoutComposite(a_Composite);
                        section.setExpanded(true);
                    }
                });

    }

    /**
     * Adds the reconnection checkbox and a group holding the network recovery interval spinner to
     * r_Composite. showRabbitRecovery enables or disables that group as one unit.
     */
    private void doCreateAutoRecovery_RabbitMQ() {
        // Automatic Recovery
        BWFieldFactory.getInstance().createLabel(
                r_Composite,
                Messages.AMQP_QPID_ENABLE_RECONNECTION, false);
        this.r_automaticRecovery = BWFieldFactory.getInstance()
                .createCheckBox(r_Composite);
        this.r_automaticRecovery
                .addSelectionListener(new SelectionListener() {

                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        // Toggles from the stored flag, not from the checkbox's state.
                        // showRabbitRecovery then sets the checkbox to match, so flag, checkbox
                        // and group enabling stay in step.
                        showRabbitRecovery(!reconveryEnable);
                    }

                    @Override
                    public void widgetDefaultSelected(SelectionEvent e) {
                    }
                });
        // create Automatic recovery Group
        this.r_automaticRecoveryGroup = SectionUIUtils.createGroup(null,
        		r_Composite);
        this.r_networkRecoveryInterval = BWFieldFactory.getInstance()
                .createSpinner(this.r_automaticRecoveryGroup, 2, SWT.BORDER);
        this.r_networkRecoveryInterval.setSelection(5);
        BWFieldFactory.getInstance().createLabel(r_automaticRecoveryGroup,
        		Messages.AMQP_RABBITMQ_NETWORKRECOVERYINTERVAL, false);
        this.r_networkRecoveryIntervalSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(
                		this.r_automaticRecoveryGroup,
                        this.r_networkRecoveryInterval,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    }

    /**
     * Retry interval and retry attempts sit together in q_RecoveryGroup so showQpidRecovery can
     * enable or disable both at once.
     */
    private void doCreateRecovery_QPID() {
        // Automatic Recovery
        BWFieldFactory.getInstance().createLabel(
                q_Composite,
                Messages.AMQP_QPID_ENABLE_RECONNECTION, false);
        this.q_automaticRecovery = BWFieldFactory.getInstance()
                .createCheckBox(q_Composite);
        this.q_automaticRecovery
                .addSelectionListener(new SelectionListener() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        // Inverts the stored flag; showQpidRecovery resets the checkbox and the
                        // group enabling to match.
                        showQpidRecovery(!reconnectionEnabled_Qpid);
                    }

                    @Override
                    public void widgetDefaultSelected(SelectionEvent arg0) {
                    }
                });
        // connection attempts group
        this.q_RecoveryGroup = SectionUIUtils.createGroup(null, q_Composite);

        // ------ Retry interval
        this.q_retryInterval = BWFieldFactory.getInstance()
                .createSpinner(q_RecoveryGroup, 2, SWT.BORDER);
        this.q_retryInterval.setSelection(5);
        BWFieldFactory.getInstance().createLabel(this.q_RecoveryGroup,
                Messages.AMQP_QPID_RETRY_INTERVAL, false);
        this.q_retryIntervalSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(
                        this.q_RecoveryGroup, this.q_retryInterval,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        // ------ Retry Attempts
        this.q_retryTotalAttempts = CustomBWFieldFactory.getInstance()
                .createSpinner(this.q_RecoveryGroup, 2, SWT.BORDER);
        this.q_retryTotalAttempts.setSelection(5);
        BWFieldFactory.getInstance().createLabel(
                this.q_RecoveryGroup,
                Messages.AMQP_QPID_RETRY_ATTEMPTES, false);
        this.q_retryTotalAttemptsSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(
                        this.q_RecoveryGroup,
                        this.q_retryTotalAttempts,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    }

    /**
     * Same layout as the Qpid recovery controls. These widgets are bound to the same model
     * attributes as their Qpid counterparts.
     */
    private void doCreateRecovery_ActiveMQ() {
        // Automatic Recovery
        BWFieldFactory.getInstance().createLabel(
                a_Composite,
                Messages.AMQP_QPID_ENABLE_RECONNECTION, false);
        this.a_automaticRecovery = BWFieldFactory.getInstance()
                .createCheckBox(a_Composite);
        this.a_automaticRecovery
                .addSelectionListener(new SelectionListener() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        // Inverts the stored flag; showActiveMQRecovery resets the checkbox and
                        // the group enabling to match.
                        showActiveMQRecovery(!reconnectionEnabled_ActiveMQ);
                    }

                    @Override
                    public void widgetDefaultSelected(SelectionEvent arg0) {
                    }
                });
        // connection attempts group
        this.a_RecoveryGroup = SectionUIUtils.createGroup(null, a_Composite);

        // ------ Retry interval
        this.a_retryInterval = BWFieldFactory.getInstance()
                .createSpinner(a_RecoveryGroup, 2, SWT.BORDER);
        this.a_retryInterval.setSelection(5);
        BWFieldFactory.getInstance().createLabel(this.a_RecoveryGroup,
                Messages.AMQP_QPID_RETRY_INTERVAL, false);
        this.a_retryIntervalSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(
                        this.a_RecoveryGroup, this.a_retryInterval,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        // ------ Retry Attempts
        this.a_retryTotalAttempts = CustomBWFieldFactory.getInstance()
                .createSpinner(this.a_RecoveryGroup, 2, SWT.BORDER);
        this.a_retryTotalAttempts.setSelection(5);
        BWFieldFactory.getInstance().createLabel(
        		this.a_RecoveryGroup,
                Messages.AMQP_QPID_RETRY_ATTEMPTES, false);
        this.a_retryTotalAttemptsSBF = BWFieldFactory
                .getInstance()
                .createSRAttributeBindingField(
                		this.a_RecoveryGroup,
                		this.a_retryTotalAttempts,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    }

    /**
     * initBindings also binds this button to the TEST_CONNECTION attribute. The shell for the
     * result dialog is taken from the section when the listener is created, not when it fires.
     */
    private void doCreateTestConnection(Composite sectionComposite) {
        final Section section = (Section) sectionComposite.getParent();
        this.testconnection = BWFieldFactory.getInstance().createButton(
                sectionComposite,
                Messages.SHAREDRESOURCE_TESTCONNECTION_LABEL_TEXT,
                Messages.SHAREDRESOURCE_TESTCONNECTION_LABEL_TEXT, null);
        this.testconnection.addSelectionListener(new SelectionAdapter() {
            private final Shell shell = section.getShell();

            // Written on the worker thread inside run and read on the UI thread after run returns.
            // Starts as true.
            boolean result = true;

            public void widgetSelected(SelectionEvent e) {
                ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(
                        testconnection.getShell());
                try {
                    // run(true, true, ...) puts the runnable on a separate thread and allows
                    // cancel, while the UI thread waits in the dialog until it ends. The test runs
                    // first and to completion. The loop after it only animates the bar: one step
                    // every 20 ms for up to 100 steps, about 2 seconds, ending at once on failure
                    // or cancel.
                    connectDialog.run(true, true,
                            new IRunnableWithProgress() {
                                public void run(final IProgressMonitor monitor)
                                        throws InvocationTargetException,
                                        InterruptedException {
                                    monitor.beginTask(
                                            "Connecting to broker", 30);
                                    result = testConnection(
                                            getNamedResource(), shell);
                                    for (int i = 0; i < 100; i++) {
                                        if (monitor.isCanceled())
                                            return;
                                        monitor.worked(1);
                                        Thread.sleep(20);
                                        if (!result)
                                            break;
                                    }
                                    monitor.done();
                                }
                            });
                    // Runs after run returns, including after a cancel, because cancel only cuts
                    // the animation loop short. If run throws, the exception is printed and no
                    // dialog is shown.
                    showResultInfomation(shell, result);
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the flag, the checkbox and the group's enabled state from a single value. It receives
     * the model value from initBindings, false on a broker change, and the inverted flag from the
     * checkbox listener.
     */
    private void showRabbitRecovery(boolean show) {
        reconveryEnable = show;
        this.r_automaticRecovery.setSelection(show);
        SectionUIUtils.enableGroup(parentScrolledForm,
                this.r_automaticRecoveryGroup, reconveryEnable);
    }

    /**
     * Same as showRabbitRecovery, for the Qpid panel.
     */
    private void showQpidRecovery(boolean show) {
        reconnectionEnabled_Qpid = show;
        this.q_automaticRecovery.setSelection(show);
        SectionUIUtils.enableGroup(parentScrolledForm,
                this.q_RecoveryGroup, reconnectionEnabled_Qpid);
    }

    /**
     * Same as showRabbitRecovery, for the ActiveMQ panel.
     */
    private void showActiveMQRecovery(boolean show) {
        reconnectionEnabled_ActiveMQ = show;
        this.a_automaticRecovery.setSelection(show);
        SectionUIUtils.enableGroup(parentScrolledForm,
                this.a_RecoveryGroup, reconnectionEnabled_ActiveMQ);
    }

   
    
    /**
     * Resets the widgets of all three panels, not only the chosen one. Hosts become the
     * "<host>:<port>" placeholder and other texts become empty; checkboxes are cleared. Connection
     * timeouts and retry intervals become 3000, retry attempts 3, and the RabbitMQ network
     * recovery interval 6000. Checkboxes are cleared but their flags are not; the combo listener
     * realigns the chosen panel right after.
     */
    private void setDefaultValue() {
        this.r_host.setText("<host>:<port>");
        this.r_virtualHost.setText("");
        this.r_userName.setText("");
        ((Text) this.r_password.getChildren()[0]).setText("");
        this.r_automaticRecovery.setSelection(false);
        this.r_networkRecoveryInterval.setSelection(6000);
        this.r_connectionTimeout.setSelection(3000);

        this.q_hostQpid.setText("<host>:<port>");
        this.q_virtualHostQpid.setText("");
        this.q_usernameQpid.setText("");
        ((Text) q_passwordQpid.getChildren()[0]).setText("");
        this.q_automaticRecovery.setSelection(false);
        this.q_retryInterval.setSelection(3000);
        this.q_retryTotalAttempts.setSelection(3);
        this.q_connectionTimeout.setSelection(3000);

        // The ActiveMQ panel has no virtual host field to reset.
        this.a_hostQpid.setText("<host>:<port>");
        this.a_usernameQpid.setText("");
        ((Text) a_passwordQpid.getChildren()[0]).setText("");
        this.a_automaticRecovery.setSelection(false);
        this.a_retryInterval.setSelection(3000);
        this.a_retryTotalAttempts.setSelection(3);
        this.a_connectionTimeout.setSelection(3000);
    }
}
