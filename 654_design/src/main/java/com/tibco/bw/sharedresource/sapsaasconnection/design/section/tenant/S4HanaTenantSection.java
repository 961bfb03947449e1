/*
 * Specializes the generic tenant section for an S/4HANA-style connection. It adds Business User
 * Email and Client ID text fields through the addFields hook and binds them to the matching model
 * attributes in addInitBindings. It also renames the inherited user name and password labels to
 * "Communication User Name" and "Communication Password". The added fields can be enabled or
 * disabled together, and fields that are still null are skipped.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class S4HanaTenantSection extends TenantSection {

	/**
	 * Set in addFields and bound in addInitBindings, so addFields must run before the bindings are
	 * added.
	 */
	private SRAttributeBindingField businessUserEmailABF;
	private SRAttributeBindingField clientIdABF;

	public S4HanaTenantSection(ConfigurationPage configurationPage) {
		super(configurationPage);
	}

	@Override
	protected void addFields(Composite parent) {
		
		// No layout data is set on these fields, so they take the parent's default layout, unlike
		// the company ID field in SFTenantSection.
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		Label businessUserEmailLabel = bwFieldFactory.createLabel(parent, "Business User Email", false);
		Text businessUserEmailText =bwFieldFactory.createTextBox(parent);
		businessUserEmailABF = bwFieldFactory.createSRAttributeBindingField(parent, businessUserEmailText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				businessUserEmailLabel);

		Label clientIdLabel = bwFieldFactory.createLabel(parent, "Client ID", false);
		Text clientIdText =bwFieldFactory.createTextBox(parent);
		clientIdABF = bwFieldFactory.createSRAttributeBindingField(parent, clientIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				clientIdLabel);
	}

	@Override
	protected void addInitBindings(BWBindingManager bindingManager) {
		// Binds directly against the section input without casting, relying on it to carry the
		// SapSaasConnection attributes named here.
		bindingManager.bind(businessUserEmailABF, configurationPage.getSectionInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL);
		bindingManager.bind(clientIdABF, configurationPage.getSectionInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__CLIENT_ID);
	}

	@Override
	protected void updateUserNameLabel(Label userNameLabel) {
		// A null label is ignored, so this override never throws when the label was not created.
		if (userNameLabel != null) {
			userNameLabel.setText("Communication User Name");
		}
	}

	@Override
	protected void updatePasswordLabel(Label tenantPasswordLabel) {
		if (tenantPasswordLabel != null) {
			tenantPasswordLabel.setText("Communication Password");
		}
	}
	
    /**
     * Turns off both the inner text widget and its binding wrapper for each field that exists.
     */
    public void disableFields(){
    	if(businessUserEmailABF != null){
    		businessUserEmailABF.getControl().setEnabled(false);
			businessUserEmailABF.setEnabled(false);
    	}
    	if(clientIdABF != null){
    		clientIdABF.getControl().setEnabled(false);
			clientIdABF.setEnabled(false);
    	}
    }

	public void enableFields() {
		if(businessUserEmailABF != null){
			businessUserEmailABF.getControl().setEnabled(true);
			businessUserEmailABF.setEnabled(true);
		}
		if(clientIdABF != null){
			clientIdABF.getControl().setEnabled(true);
			clientIdABF.setEnabled(true);
		}
	}
}
