/*
 * Supplies the tenant section variant that carries a Company ID field. addFields creates it as a
 * horizontally filling binding field, and addInitBindings binds it to the company ID attribute of
 * the page's section input. showHideFields hides the realm row and shows the user name and
 * password rows, and the label hooks give those rows plain User Name and Password captions. The
 * company ID field is null until addFields runs; enableFields and disableFields skip it then,
 * while addInitBindings expects it to exist.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SFTenantSection extends TenantSection {


	public SFTenantSection(ConfigurationPage configurationPage,
			EObject eObj) {
		super(configurationPage, eObj);
	}

	/**
	 * Null until addFields runs; the enable and disable methods guard on that.
	 */
	private SRAttributeBindingField companyIdABF;
	
	@Override
	protected void addFields(Composite parent) {
		// Create CompanyId field
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        Label companyIdLabel = bwFieldFactory.createLabel(parent, "Company ID", false);
        Text companyIdText = bwFieldFactory.createTextBox(parent);
        this.companyIdABF = bwFieldFactory.createSRAttributeBindingField(parent,companyIdText,PropertyTypeQnameConstants.STRING_PRIMITIVE, companyIdLabel);
		// Replaces the field's layout data with one that fills its cell horizontally.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.companyIdABF.setLayoutData(gridData);
	}
	
	@Override
	protected void showHideFields(Label tenantUserNameLabel, Label tenantPasswordLabel, SRAttributeBindingField tenantUserNameABF, SRAttributeBindingField tenantPasswordABF, Label realmLabel, SRAttributeBindingField realmABF) {

	    // Hide realm fields
	    realmLabel.setVisible(false);
	    realmABF.setVisible(false);

	    // Show tenant User Name fields
	    tenantUserNameLabel.setVisible(true);
	    tenantPasswordLabel.setVisible(true);
	    tenantUserNameABF.setVisible(true);
	    tenantPasswordABF.setVisible(true);

	    // Update layout for visibility
	    GridData gd = null;
	    // Realm controls are excluded from GridLayout and credential controls are included, so
	    // hidden rows take no space. Controls with null layout data are skipped.
	    gd = (GridData) realmLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	    gd = (GridData) realmABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	    gd = (GridData) tenantUserNameABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	    gd = (GridData) tenantPasswordABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	    gd = (GridData) tenantUserNameLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	    gd = (GridData) tenantPasswordLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	}
	
	@Override
	protected void addInitBindings(BWBindingManager bindingManager) {
		bindingManager.bind(this.companyIdABF, this.configurationPage.getSectionInput(),SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID);
	}
	
	@Override
	protected void updateUserNameLabel(Label userNameLabel) {
	    // A null label is ignored; the password hook below does the same.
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
	 * Turns off both the text control and its binding field, and does nothing if addFields has not
	 * yet created the field.
	 */
	public void disableFields() {
	    if (this.companyIdABF != null) {
	        this.companyIdABF.getControl().setEnabled(false);
	        this.companyIdABF.setEnabled(false);
	    }
	}

	/**
	 * Reverses disableFields at both levels, with the same null check.
	 */
	public void enableFields() {
	    if (this.companyIdABF != null) {
	        this.companyIdABF.getControl().setEnabled(true);
	        this.companyIdABF.setEnabled(true);
	    }
	}
	
}
