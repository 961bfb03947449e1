/*
 * Builds the OAuth 2.0 keystore section of the SAP S/4HANA Cloud shared resource editor.
 * createChildControl lays out five rows: keystore type, keystore file, keystore password, key
 * alias name and key alias password. initBindings then ties each widget to the matching attribute
 * of the S4Connection input. The widget fields are shared by createChildControl, initBindings and
 * enableControls, so the controls must exist before either of the other two runs. The keystore
 * file picker filters files by extensions derived from KEYSTORE_TYPE, and the configuration page
 * hands this section to the tenant section.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Implements S4Constants so that KEYSTORE_TYPE and AUTHENTICATION_OAUTH2 can be used unqualified.
 */
public class S4OAuthSection extends AbstractBWSharedResourceSection implements S4Constants {

	/**
	 * Offers the KEYSTORE_TYPE entries and is bound to the keystore type attribute as a custom
	 * viewer.
	 */
	private CustomComboViewer keystoreTypeCombo;
	
	/**
	 * These binding fields wrap the raw widgets, and they, not the widgets, are what initBindings
	 * binds to the model.
	 */
	private SRAttributeBindingField keystoreUrlABF;
	private SRAttributeBindingField keystorePasswordABF;
	private SRAttributeBindingField keyAliasNameABF;
	private SRAttributeBindingField keyAliasPasswordABF;
	
	/**
	 * Gets the connection as its input in initBindings and filters its dialog with the extensions
	 * from getKeystoreExtns.
	 */
	private ResourcePickerField fileLocationPicker;
	
	
	private ScrolledForm form;

    /**
     * Only stores the form; no widgets exist until createChildControl runs.
     */
    public S4OAuthSection(ScrolledForm form) {
		super();
		this.form = form;
	}
	
    /**
     * This method is used to create the widget controllers which contain the
     * keystore settings of the OAuth 2.0 configuration.
     * 
     * @param toolkit
     *        A {@link FormToolkit} instance.
     * @param parent
     *        A {@link Composite} instance.
     */
    protected void createChildControl(FormToolkit toolkit, Composite parent) {

        // Each row is a label in the first column and a control spanning the remaining two, hence
        // every horizontalSpan of 2 below.
        GridLayout layout = new GridLayout(3, false);
        parent.setLayout(layout);

        GridData gridData = null;

        Label label = null;
        
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        
        // keystore type
        label = bwFieldFactory.createLabel(parent, "Keystore Type", false); //$NON-NLS-1$
        keystoreTypeCombo = bwFieldFactory.createComboViewer(parent, label);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        // A fixed 100-pixel width hint keeps the combo narrow instead of stretching like the other
        // rows.
        gridData.widthHint = 100;
        keystoreTypeCombo.getControl().setLayoutData(gridData);
        // ArrayContentProvider turns each string of KEYSTORE_TYPE into one combo entry: JKS, JCEKS
        // and PKCS#12.
        keystoreTypeCombo.setContentProvider(new ArrayContentProvider());
        keystoreTypeCombo.setInput(KEYSTORE_TYPE);
        
        // keystore url
        bwFieldFactory.createLabel(parent, "Keystore URL", false);
        
        // The dialog filter here is *.jks, *.jceks and *.p12, in the order of KEYSTORE_TYPE.
        fileLocationPicker = new ResourcePickerField(parent, getKeystoreExtns(), "Select Keystore File");
		fileLocationPicker.ignoreURISchema(true);

		// Add file location field
		keystoreUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, fileLocationPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// FILL_HORIZONTAL lets the file field grow with the section width, like the three text
		// rows below.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keystoreUrlABF.setLayoutData(gridData);
        
        // keystore password
        Label keyStorePwdLabel = bwFieldFactory.createLabel(parent, "Keystore Password", false); //$NON-NLS-1$
        PasswordField passwordField = bwFieldFactory.createPasswordField(parent);
		// PASSWORD_PRIMITIVE types the binding as a password, unlike the two STRING_PRIMITIVE
		// fields for the URL and alias name.
		keystorePasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, passwordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, keyStorePwdLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keystorePasswordABF.setLayoutData(gridData);
        
		// key alias name
        Label keyAliasNameLabel = bwFieldFactory.createLabel(parent, "Key Alias Name", false); //$NON-NLS-1$
        Text txt = bwFieldFactory.createTextBox(parent);
		keyAliasNameABF = bwFieldFactory.createSRAttributeBindingField(parent, txt,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, keyAliasNameLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keyAliasNameABF.setLayoutData(gridData);
		
		// key alias password
        Label keyAliasPwdLabel = bwFieldFactory.createLabel(parent, "Key Alias Password", false); //$NON-NLS-1$
        PasswordField keyAliasPwdField = bwFieldFactory.createPasswordField(parent);
		keyAliasPasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, keyAliasPwdField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, keyAliasPwdLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keyAliasPasswordABF.setLayoutData(gridData);
		
    }
    
    /**
     * This method returns the section header text for each section.
     * 
     * @return A {@link String} value which represents the section header text.
     */
    protected String getSectionHeaderLabel() {
        // Uses the same string as the OAuth 2.0 entry of AUTHENTICATION_TYPE, so the header
        // matches the authentication option.
        return S4Constants.AUTHENTICATION_OAUTH2;
    }

    /**
     * This method is used to initialise the bindings for the controls created.
     */
    protected void initBindings() {
        // The manager is disposed and re-initialised against the working copy of the current
        // input, so each call rebinds every widget from the start.
        getBindingManager().dispose();
        getBindingManager().initialize(
                WorkingCopyUtil.getWorkingCopyFor(getInput()));
        // The cast assumes the section's input is always an S4Connection; any other input fails
        // here with a ClassCastException.
        S4Connection context = (S4Connection) getInput();
        
        // The picker gets the connection before the keystore URL binding below.
        fileLocationPicker.setInput(context);

        getBindingManager().bindCustomViewer(keystoreTypeCombo, context,
                S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_TYPE);
        getBindingManager().bind(keystoreUrlABF, context,
                S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);
        getBindingManager().bind(keystorePasswordABF, context,
                S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
        getBindingManager().bind(keyAliasNameABF, context,
                S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);
        getBindingManager().bind(keyAliasPasswordABF, context,
                S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_PASSWORD);
    }
    
    /**
     * Get the key store extensions vs the key store types.
     * 
     * @return a array of key store extensions
     */
    private String[] getKeystoreExtns() {
        // The fixed size of 3 matches the three entries of KEYSTORE_TYPE, and the loop writes
        // exactly one extension per type.
        String[] types = new String[3];
        int i = 0;
        for (String type : KEYSTORE_TYPE) {
            // PKCS#12 contains "PKCS" and maps to *.p12; other types are lowercased, so JCEKS
            // gives *.jceks.
            if (type.contains("PKCS"))
                types[i++] = "*.p12"; //$NON-NLS-1$
            else
                types[i++] = "*." + type.toLowerCase(); //$NON-NLS-1$
        }
        return types;
    }
    
    /**
     * Enable or disable all controls.
     * 
     * @param isEnabled
     *        is enabled
     */
    public void enableControls(boolean isEnabled) {

        // For each binding field both the wrapper and its inner control are toggled, and the file
        // picker is toggled on its own.
        keystoreTypeCombo.getControl().setEnabled(isEnabled);
        keystoreUrlABF.getControl().setEnabled(isEnabled);
        keystoreUrlABF.setEnabled(isEnabled);
        keystorePasswordABF.getControl().setEnabled(isEnabled);
        keystorePasswordABF.setEnabled(isEnabled);
        keyAliasNameABF.getControl().setEnabled(isEnabled);
        keyAliasNameABF.setEnabled(isEnabled);
        keyAliasPasswordABF.getControl().setEnabled(isEnabled);
        keyAliasPasswordABF.setEnabled(isEnabled);
        fileLocationPicker.setEnabled(isEnabled);
        
    }
}
