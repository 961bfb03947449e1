/*
 * Builds the OAuth form section with four fields: API Key, User ID, API URL and an X509
 * certificate file picker. Each field is wrapped in an attribute binding field. createChildControl
 * creates the widgets and keeps the binding fields in instance fields. initBindings then links
 * those stored fields to matching attributes of the SapSaasConnection model, so it needs
 * createChildControl to have run first. disableFields and enableFields switch all four fields
 * together and skip any field that has not been created yet.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Implements SapSaasConnectionConstants so the certificate file type constant can be used without
 * qualification.
 */
public class SFOAuthSection extends OAuthSection implements SapSaasConnectionConstants {

    /**
     * Binding fields set in createChildControl and bound in initBindings; they stay null until
     * createChildControl has run.
     */
    private SRAttributeBindingField apiKeyABF;
    private SRAttributeBindingField userIdABF;
    private SRAttributeBindingField apiUrlABF;
    private SRAttributeBindingField x509CertificateABF;
    private ResourcePickerField fileLocationPicker;

    public SFOAuthSection(ConfigurationPage configurationPage) {
        super(configurationPage);
    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite parent) {

    	// Three columns give each row a label cell plus a binding field spanning the remaining two
    	// cells, so every field lines up in one column.
    	parent.setLayout(new GridLayout(3, false));
        
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        
        Label apiKeyLabel = bwFieldFactory.createLabel(parent, "API Key", false);
        Text apiKeyText =bwFieldFactory.createTextBox(parent);
        apiKeyABF = bwFieldFactory.createSRAttributeBindingField(parent, apiKeyText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				apiKeyLabel);
        
        // FILL_HORIZONTAL with a span of 2 lets the field stretch across both cells to the right
        // of its label.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        apiKeyABF.setLayoutData(gridData);

        Label userIdLabel = bwFieldFactory.createLabel(parent, "User ID", false);
        Text userIdText =bwFieldFactory.createTextBox(parent);
        userIdABF = bwFieldFactory.createSRAttributeBindingField(parent, userIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				userIdLabel);
        // A fresh GridData is created for each field because SWT layout data objects must not be
        // shared between controls.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        userIdABF.setLayoutData(gridData);

        Label apiUrlLabel = bwFieldFactory.createLabel(parent, "API URL", false);
        Text apiUrlText =bwFieldFactory.createTextBox(parent);
		apiUrlABF = bwFieldFactory.createSRAttributeBindingField(parent, apiUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				apiUrlLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		apiUrlABF.setLayoutData(gridData);
		
		// This label's return value is not kept or passed to the binding field, unlike the three
		// text fields above.
		bwFieldFactory.createLabel(parent, "X509 Certificate", false);

        // The picker offers only files of the types listed in SUCCESSFACTORS_CERTIFICATES_TYPES,
        // with the given dialog title.
        fileLocationPicker = new ResourcePickerField(parent, SUCCESSFACTORS_CERTIFICATES_TYPES ,"Select Certificate File");
        fileLocationPicker.ignoreURISchema(true);
        // Uses the overload without a label argument because the certificate label was not kept.
        x509CertificateABF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, fileLocationPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        x509CertificateABF.setLayoutData(gridData);
    }

    @Override
    protected void initBindings() {

        // Disposes any bindings left from an earlier call before re-initializing against the
        // working copy of the current section input, so repeated calls do not stack old bindings.
        getBindingManager().dispose();
        getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(configurationPage.getSectionInput()));
        // The cast assumes the section input is always a SapSaasConnection; any other input type
        // throws ClassCastException here.
        SapSaasConnection connection = (SapSaasConnection)configurationPage.getSectionInput();

        getBindingManager().bind(apiKeyABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_KEY);
        getBindingManager().bind(userIdABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__USER_ID);
        getBindingManager().bind(apiUrlABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_URL);
        getBindingManager().bind(x509CertificateABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__X509_CERTIFICATE);
    }
    
    /**
     * Disables both the inner widget and the binding field wrapper. The null checks make this a
     * no-op for fields that createChildControl has not built yet.
     */
    public void disableFields(){
    	if(apiKeyABF != null){
    		apiKeyABF.getControl().setEnabled(false);
			apiKeyABF.setEnabled(false);
    	}
    	if(userIdABF != null){
    		userIdABF.getControl().setEnabled(false);
			userIdABF.setEnabled(false);
    	}
    	if(apiUrlABF != null){
    		apiUrlABF.getControl().setEnabled(false);
			apiUrlABF.setEnabled(false);
    	}
    	if(x509CertificateABF != null){
    		x509CertificateABF.getControl().setEnabled(false);
			x509CertificateABF.setEnabled(false);
    	}
    }

	/**
	 * Mirrors disableFields and re-enables the same four fields in the same way.
	 */
	public void enableFields() {
		if(apiKeyABF != null){
			apiKeyABF.getControl().setEnabled(true);
			apiKeyABF.setEnabled(true);
		}
		if(userIdABF != null){
			userIdABF.getControl().setEnabled(true);
			userIdABF.setEnabled(true);
		}
		if(apiUrlABF != null){
			apiUrlABF.getControl().setEnabled(true);
			apiUrlABF.setEnabled(true);
		}
		if(x509CertificateABF != null){
			x509CertificateABF.getControl().setEnabled(true);
			x509CertificateABF.setEnabled(true);
		}
	}
}
