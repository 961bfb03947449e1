/*
 * Fills the OAuth 2.0 section with keystore settings: keystore type, keystore file location,
 * keystore password, key alias name and key alias password. createChildControl lays these out as
 * label and field rows in a three-column grid. initBindings then rebuilds the binding manager on
 * the page's current input and binds each field to its connection attribute. The type choices and
 * the file picker's filter patterns come from the same keystore type constant. The enable and
 * disable methods switch all five fields together.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class S4HanaOAuthSection extends OAuthSection {

    /**
     * Offers the entries of the keystore type constant and is bound through a custom viewer
     * binding, not through a binding field.
     */
    private CustomComboViewer keystoreTypeCombo;

    private SRAttributeBindingField keystoreUrlABF;

    private SRAttributeBindingField keystorePasswordABF;

    private SRAttributeBindingField keyAliasNameABF;

    private SRAttributeBindingField keyAliasPasswordABF;

    /**
     * Kept in a field so that initBindings can give it the connection as input before the URL
     * binding is made.
     */
    private ResourcePickerField fileLocationPicker;

    public S4HanaOAuthSection(ConfigurationPage configurationPage) {
        super(configurationPage);
    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite parent) {

        // Three columns: each label takes one and each field spans the other two, so every row
        // holds one setting.
        parent.setLayout(new GridLayout(3, false));

        GridData gridData = null;
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        Label authenticationLabel = bwFieldFactory.createLabel(parent, "Keystore Type", false);
        keystoreTypeCombo = bwFieldFactory.createComboViewer(parent, authenticationLabel);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        // The combo keeps a fixed width hint of 100 instead of filling the row like the other
        // fields.
        gridData.widthHint = 100;
        keystoreTypeCombo.getControl().setLayoutData(gridData);
        keystoreTypeCombo.setContentProvider(new ArrayContentProvider());
        keystoreTypeCombo.setInput(SapSaasConnectionConstants.KEYSTORE_TYPE);

        bwFieldFactory.createLabel(parent, "Keystore URL", false);
        // The picker's file filter uses the patterns that getKeystoreExtns builds from the same
        // type list as the combo.
        fileLocationPicker = new ResourcePickerField(parent, getKeystoreExtns(), "Select Keystore File");
        fileLocationPicker.ignoreURISchema(true);
        keystoreUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, fileLocationPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        keystoreUrlABF.setLayoutData(gridData);

        Label keystorePasswordLabel = bwFieldFactory.createLabel(parent, "Keystore Password", false);
        PasswordField keystorePasswordField = bwFieldFactory.createPasswordField(parent);
        keystorePasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, keystorePasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, keystorePasswordLabel);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        keystorePasswordABF.setLayoutData(gridData);

        Label keyAliasNameLabel = bwFieldFactory.createLabel(parent, "Key Alias Name", false);
        Text keyAliasNameText = bwFieldFactory.createTextBox(parent);
        keyAliasNameABF = bwFieldFactory.createSRAttributeBindingField(parent, keyAliasNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, keyAliasNameLabel);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        keyAliasNameABF.setLayoutData(gridData);

        Label keyAliasPasswordLabel = bwFieldFactory.createLabel(parent, "Key Alias Password", false);
        PasswordField keyAliasPasswordField = bwFieldFactory.createPasswordField(parent);
        keyAliasPasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, keyAliasPasswordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, keyAliasPasswordLabel);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        keyAliasPasswordABF.setLayoutData(gridData);
    }

    @Override
    protected void initBindings() {
        // Disposing the manager and reinitializing it on a working copy of the page's current
        // input starts each binding pass with a fresh manager. This matters when updateSection
        // rebuilds this section.
        getBindingManager().dispose();
        getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(configurationPage.getSectionInput()));
        // The cast assumes the page input is a SapSaasConnection; any other input type fails here
        // with a ClassCastException.
        SapSaasConnection connection = (SapSaasConnection) configurationPage.getSectionInput();
        fileLocationPicker.setInput(connection);
        getBindingManager().bindCustomViewer(keystoreTypeCombo, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_TYPE);
        getBindingManager().bind(keystoreUrlABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_URL);
        getBindingManager().bind(keystorePasswordABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD);
        getBindingManager().bind(keyAliasNameABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME);
        getBindingManager().bind(keyAliasPasswordABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD);
    }

    /**
     * Builds one file pattern per keystore type, in the same order. An entry containing PKCS maps
     * to *.p12, and any other entry is lower-cased and prefixed with *., so JKS gives *.jks. The
     * array holds three patterns, and any slots left over stay null when there are fewer types.
     */
    protected String[] getKeystoreExtns() {
        String[] keyStoreTypes = new String[3];
        int i = 0;
        for (String entry : SapSaasConnectionConstants.KEYSTORE_TYPE) {
            if (entry.contains("PKCS")) {
                keyStoreTypes[i++] = "*.p12";
            } else {
                keyStoreTypes[i++] = "*." + entry.toLowerCase();
            }

        }
        return keyStoreTypes;
    }

    /**
     * Turns off both the control of each binding field and the binding field itself; the null
     * checks cover calls made before createChildControl has built the fields.
     */
    public void disableFields() {
        if (keystoreTypeCombo != null) {
            keystoreTypeCombo.getControl().setEnabled(false);
        }
        if (keystoreUrlABF != null) {
            keystoreUrlABF.getControl().setEnabled(false);
            keystoreUrlABF.setEnabled(false);
        }
        if (keystorePasswordABF != null) {
            keystorePasswordABF.getControl().setEnabled(false);
            keystorePasswordABF.setEnabled(false);
        }
        if (keyAliasNameABF != null) {
            keyAliasNameABF.getControl().setEnabled(false);
            keyAliasNameABF.setEnabled(false);
        }
        if (keyAliasPasswordABF != null) {
            keyAliasPasswordABF.getControl().setEnabled(false);
            keyAliasPasswordABF.setEnabled(false);
        }
    }

    /**
     * Reverses disableFields field by field, with the same null checks.
     */
    public void enableFields() {
        if (keystoreTypeCombo != null) {
            keystoreTypeCombo.getControl().setEnabled(true);
        }
        if (keystoreUrlABF != null) {

            keystoreUrlABF.getControl().setEnabled(true);
            keystoreUrlABF.setEnabled(true);
        }
        if (keystorePasswordABF != null) {
            keystorePasswordABF.getControl().setEnabled(true);
            keystorePasswordABF.setEnabled(true);
        }
        if (keyAliasNameABF != null) {
            keyAliasNameABF.getControl().setEnabled(true);
            keyAliasNameABF.setEnabled(true);
        }
        if (keyAliasPasswordABF != null) {
            keyAliasPasswordABF.getControl().setEnabled(true);
            keyAliasPasswordABF.setEnabled(true);
        }
    }
}
