package com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Specializes the generic tenant section for a SuccessFactors-style connection. It adds one
 * Company ID field, binds it to the model's company ID attribute, and keeps the plain "User Name"
 * and "Password" captions for the inherited labels. enableFields and disableFields toggle that one
 * field and do nothing while it is still null.
 */
public class SFTenantSection extends TenantSection {

	private SRAttributeBindingField companyIdABF;
	
	public SFTenantSection(ConfigurationPage configurationPage) {
		super(configurationPage);
	}

	@Override
	protected void addFields(Composite parent) {
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		Label companyIdLabel = bwFieldFactory.createLabel(parent, "Company ID", false);
		Text companyIdText =bwFieldFactory.createTextBox(parent);
		companyIdABF = bwFieldFactory.createSRAttributeBindingField(parent, companyIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				companyIdLabel);
		// FILL_HORIZONTAL without a span lets the field stretch within a single grid cell.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		companyIdABF.setLayoutData(gridData);
	}
	
	@Override
	protected void addInitBindings(BWBindingManager bindingManager) {
		// Binds against the uncast section input; companyIdABF must already exist, so addFields
		// has to run before this.
		bindingManager.bind(companyIdABF, configurationPage.getSectionInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID);
	}

	@Override
	protected void updateUserNameLabel(Label userNameLabel) {
		// A null label is skipped, so the caption is applied only when the label exists.
		if (userNameLabel != null) {
			userNameLabel.setText("User Name");
		}
	}

	@Override
	protected void updatePasswordLabel(Label tenantPasswordLabel) {
		if (tenantPasswordLabel != null) {
			tenantPasswordLabel.setText("Password");
		}
	}

	/**
	 * Disables both the text widget and its binding wrapper; the null check makes this a no-op
	 * before addFields has run.
	 */
	public void disableFields(){
		if(companyIdABF != null){
			companyIdABF.getControl().setEnabled(false);
			companyIdABF.setEnabled(false);
		}
	}

	public void enableFields(){
		if(companyIdABF != null){
			companyIdABF.getControl().setEnabled(true);
			companyIdABF.setEnabled(true);
		}
	}
}
