/*
 * Builds the form section that edits a JDBC service: an active check box, a database combo,
 * connection settings, cache settings, the as.* settings and an erModel value. createChildControl
 * creates, for each setting, its widget, then a label from Messages, then a binding field that
 * wraps the widget. initBindings then ties each binding field to a JDBC_SERVICE feature of
 * getInput(). The database combo is bound twice, once through its viewer and once through its
 * wrapper field. The binding fields are assigned only in createChildControl, so that method has to
 * run before initBindings.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Every SRAttributeBindingField below pairs with the widget it wraps; both are null until
 * createChildControl assigns them.
 */
public class JdbcServiceSection extends AbstractBWSharedResourceSection {

    /** 
     *  Field: active
     */ 
    private Button activeCheckBox; 
    /**
     * Wraps activeCheckBox with the boolean property type and is bound to the ACTIVE feature.
     */
    private SRAttributeBindingField activeField; 
    
    /**
     * Field: databaseComboBox.
     */
    private SRAttributeBindingField databaseField;

    /**
     * Viewer over the database combo; initBindings binds it directly through bindCustomViewer,
     * separately from databaseField, which wraps its control.
     */
    private CustomComboViewer databaseViewer;

    /**
     * Field: jdbcDriverClassTextBox.
     */
    private SRAttributeBindingField jdbcDriverClassField;

    /**
     * Holds the driver class name as free text, bound to the JDBC_DRIVER_CLASS feature.
     */
    private Text jdbcDriverClassText;

    /**
     * Field: jdbcUrlTextBox.
     */
    private SRAttributeBindingField jdbcUrlField;

    /**
     * Bound to the JDBC_URL_STRING feature, not to a feature named after this field.
     */
    private Text jdbcUrlText;

    /**
     * Field: userTextBox.
     */
    private SRAttributeBindingField userField;

    private Text userText;

    /**
     * Field: passwordTextBox.
     */
    private SRAttributeBindingField passwordField;

    /**
     * Masked in createChildControl, but passed to its wrapper as an ordinary string-typed text
     * box.
     */
    private Text passwordText;

    /**
     * Field: connectionPoolSizeTextBox.
     */
    private SRAttributeBindingField connectionPoolSizeField;

    /**
     * Pool size is typed as text and wrapped with the string property type, so this section does
     * no numeric check of its own.
     */
    private Text connectionPoolSizeText;

    /**
     * Field: loginTimeoutTextBox.
     */
    private SRAttributeBindingField loginTimeoutField;

    /**
     * Like the pool size, the login timeout is entered as text and wrapped as a string.
     */
    private Text loginTimeoutText;

    /**
     * Field: nameTextBox.
     */
    private SRAttributeBindingField nameField;

    private Text nameText;

    /**
     * Field: erModelTextBox.
     */
    private SRAttributeBindingField erModelField;

    private Text erModelText;

    /**
     * Field: enableCacheTextBox.
     */
    private SRAttributeBindingField enableCacheField;

    /**
     * The cache switch is a text box with the string type, unlike the active setting, which uses a
     * check box.
     */
    private Text enableCacheText;

    /**
     * Field: cacheTypeTextBox.
     */
    private SRAttributeBindingField cacheTypeField;

    private Text cacheTypeText;

    /**
     * Field: maxNumberOfEntriesTextBox.
     */
    private SRAttributeBindingField maxNumberOfEntriesField;

    private Text maxNumberOfEntriesText;

    /**
     * Field: cacheIntervalTextBox.
     */
    private SRAttributeBindingField cacheIntervalField;

    private Text cacheIntervalText;

    /**
     * Field: asMetaNameTextBox.
     */
    private SRAttributeBindingField asMetaNameField;

    private Text asMetaNameText;

    /**
     * Field: asDiscoveryUrlTextBox.
     */
    private SRAttributeBindingField asDiscoveryUrlField;

    private Text asDiscoveryUrlText;

    /**
     * Field: asListenUrlTextBox.
     */
    private SRAttributeBindingField asListenUrlField;

    private Text asListenUrlText;

    /**
     * Field: asRelCapacityTextBox.
     */
    private SRAttributeBindingField asRelCapacityField;

    private Text asRelCapacityText;

    /**
     * Field: asReplicationAllButton.
     */
    private SRAttributeBindingField asReplicationAllField;

    /**
     * A push button made by the factory; asReplicationAllField wraps it with the string property
     * type.
     */
    private Button asReplicationAllButton;

    /**
     * Field: asDistributionRoleTextBox.
     */
    private SRAttributeBindingField asDistributionRoleField;

    private Text asDistributionRoleText;

    private SRAttributeBindingField unusedBindingField;
    private Button unusedButton;
    private SRAttributeBindingField unusedField;
    private Button unusedSecondButton;

    @Override
    protected void initBindings() {
        // Each bind call ties one wrapper field to one JDBC_SERVICE feature of getInput(); every
        // field used here is assigned in createChildControl.
        getBindingManager().bind(activeField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__ACTIVE);
        
        // Binds the combo viewer to DATABASE with the factory's target-to-model update strategy
        // and null as the last argument.
        getBindingManager().bindCustomViewer(databaseViewer, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__DATABASE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Binds the same DATABASE feature a second time, through the wrapper around the viewer's
        // control.
        getBindingManager().bind(databaseField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__DATABASE);
        getBindingManager().bind(jdbcDriverClassField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_DRIVER_CLASS);
        getBindingManager().bind(jdbcUrlField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_URL_STRING);
        getBindingManager().bind(userField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__USER);
        getBindingManager().bind(passwordField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__PASSWORD);
        // Pool size and login timeout go through string-typed wrappers, matching how they are
        // created below.
        getBindingManager().bind(connectionPoolSizeField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__CONNECTION_POOL_SIZE);
        getBindingManager().bind(loginTimeoutField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__LOGIN_TIMEOUT);
        getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__NAME);
        getBindingManager().bind(enableCacheField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__ENABLE_CACHE);
        getBindingManager().bind(cacheTypeField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__CACHE_TYPE);
        getBindingManager().bind(maxNumberOfEntriesField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES);
        getBindingManager().bind(cacheIntervalField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__CACHE_INTERVAL);
        getBindingManager().bind(asMetaNameField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_META_NAME);
        getBindingManager().bind(asDiscoveryUrlField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_DISCOVERY_URL);
        getBindingManager().bind(asListenUrlField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_LISTEN_URL);
        getBindingManager().bind(asRelCapacityField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_REL_CAPACITY);
        getBindingManager().bind(asReplicationAllField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_REPLICATION_ALL);
        getBindingManager().bind(asDistributionRoleField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__AS_DISTRIBUTION_ROLE);
        // erModel is bound last, matching its place as the last row created.
        getBindingManager().bind(erModelField, getInput(), SmartmapperPackage.Literals.JDBC_SERVICE__ER_MODEL);
    }

    /**
     * Rows are created in a fixed order: active, database, driver class, URL, user, password, pool
     * size, login timeout, name, the four cache settings, the six as.* settings and erModel. Each
     * row creates its widget, then the label, then the wrapper, so moving a line changes where
     * that widget sits among the container's children.
     */
    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite container) {
        
        // checkBox: active 
        activeCheckBox = BWFieldFactory.getInstance().createCheckBox(container); 
        // The check box created just before this line is the control that the factory wraps on the
        // next statement.
        formToolkit.createLabel(container, Messages.JDBCSERVICE_ACTIVE); 
        // Boolean is the property type only for this row; every other row passes the string type.
        activeField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, 
                activeCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE); 
        
        // comboBox: database
        databaseViewer = BWFieldFactory.getInstance().createComboViewer(container);
        // ArrayContentProvider turns each element of the array given to setInput into one combo
        // entry.
        databaseViewer.setContentProvider(new ArrayContentProvider());
        // Five entries: the first is a prompt string rather than a database name, and the other
        // four are database names. All five are plain entries of the same array.
        String[] databaseValues = new String[] {"Select a database",
        	"Mysql", "Oracle", "DB2", "SQLServer"};
        // The input is set before the label and wrapper are created, so the entries are already
        // present when the row is finished.
        databaseViewer.setInput(databaseValues);
        
        formToolkit.createLabel(container, Messages.JDBCSERVICE_DATABASE);
        // The wrapper takes the viewer's underlying SWT control, not the viewer itself.
        databaseField = BWFieldFactory.getInstance().createSRAttributeBindingField(container,
                databaseViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: jdbcDriverClass
        jdbcDriverClassText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_JDBC_DRIVER_CLASS);
        jdbcDriverClassField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, jdbcDriverClassText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        // field: jdbcUrl
        jdbcUrlText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_JDBC_URL_STRING);
        jdbcUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, jdbcUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        // field: user
        userText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_USER);
        userField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, userText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        // field: password
        passwordText = BWFieldFactory.getInstance().createTextBox(container);
        // setEchoChar('*') makes the field show an asterisk for each typed character. It is
        // applied before the text box is wrapped below.
        passwordText.setEchoChar('*');
        formToolkit.createLabel(container, Messages.JDBCSERVICE_PASSWORD);
        passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: connectionPoolSize
        connectionPoolSizeText = BWFieldFactory.getInstance().createTextBox(container);
        // The label follows its text box here, as it does in every row.
        formToolkit.createLabel(container, Messages.JDBCSERVICE_CONNECTION_POOL_SIZE);
        connectionPoolSizeField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, connectionPoolSizeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        // field: loginTimeout
        loginTimeoutText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_LOGIN_TIMEOUT);
        loginTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, loginTimeoutText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: name
        nameText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_NAME);
        nameField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, nameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: enableCache
        enableCacheText = BWFieldFactory.getInstance().createTextBox(container);
        // Label and text box for the first of the four cache settings, which run through
        // cacheInterval.
        formToolkit.createLabel(container, Messages.JDBCSERVICE_ENABLECACHE);
        enableCacheField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, enableCacheText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: cacheType
        cacheTypeText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_CACHETYPE);
        cacheTypeField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, cacheTypeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: maxNumberOfEntries
        maxNumberOfEntriesText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_MAXNUMBEROFENTRIES);
        maxNumberOfEntriesField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, maxNumberOfEntriesText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: cacheInterval
        cacheIntervalText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_CACHEINTERVAL);
        cacheIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, cacheIntervalText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: as.metaName
        asMetaNameText = BWFieldFactory.getInstance().createTextBox(container);
        // Starts the block of six as.* settings, which ends with as.distribution.role.
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_METANAME);
        asMetaNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, asMetaNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: as.discovery.url
        asDiscoveryUrlText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_DISCOVERY_URL);
        asDiscoveryUrlField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, asDiscoveryUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: as.listen.url
        asListenUrlText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_LISTENURL);
        asListenUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, asListenUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: as.rel.capacity
        asRelCapacityText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_REL_CAPACITY);
        asRelCapacityField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, asRelCapacityText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        // button: as.replication.all
        asReplicationAllButton = BWFieldFactory.getInstance().createButton(container, "Replication All:", "Replication All:", null);
        // The anonymous SelectionAdapter overrides only widgetSelected.
        asReplicationAllButton.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent selectionEvent) {        
                    }
                });
        // The label is created after the button, keeping the widget-then-label order of the other
        // rows.
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_REPLICATIONALL);        
        asReplicationAllField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, asReplicationAllButton, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: as.distribution.role
        asDistributionRoleText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_AS_DISTRIBUTIONROLE);
        asDistributionRoleField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, asDistributionRoleText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // field: erModel
        erModelText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.JDBCSERVICE_ERMODEL);
        // erModel is the last row in the container, after the as.* block.
        erModelField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, erModelText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    }

    /**
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#getSectionHeaderLabel()
     */
    protected String getSectionHeaderLabel() {
        // A fixed header literal, unlike the field labels, which come from Messages.
        return "jdbcservice Configuration";
    }

}
