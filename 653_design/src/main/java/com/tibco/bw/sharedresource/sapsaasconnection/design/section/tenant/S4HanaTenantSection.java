/*
 * Supplies the extra tenant fields for the connection configuration page. addFields creates
 * Business User Email and Client ID text boxes wrapped in binding fields, and addInitBindings ties
 * those two fields to the matching attributes of the page's section input. The other overrides
 * adjust the shared tenant controls passed in from TenantSection: showHideFields makes the user
 * name and password rows visible and laid out, and the two label hooks rename them to
 * communication credentials. The binding fields stay null until addFields runs, so addInitBindings
 * needs it to run first, while disableFields and enableFields skip any field not yet created.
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

public class S4HanaTenantSection extends TenantSection {


	public S4HanaTenantSection(ConfigurationPage configurationPage,
			EObject eObj) {
		super(configurationPage, eObj);
	}

	/**
	 * Both fields are created in addFields and are null before then, which the enable and disable
	 * methods check for.
	 */
	private SRAttributeBindingField businessUserEmailABF;
	private SRAttributeBindingField clientIdABF;
	
	@Override
	protected void addFields(Composite parent) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// Create Business User Email field
        Label businessUserEmailLabel = bwFieldFactory.createLabel(parent, "Business User Email", false);
        Text businessUserEmailText = bwFieldFactory.createTextBox(parent);
        // The binding field wraps the text box with its label and a string property type, so
        // addInitBindings can later bind its value to the model.
        this.businessUserEmailABF = bwFieldFactory.createSRAttributeBindingField(parent,businessUserEmailText,PropertyTypeQnameConstants.STRING_PRIMITIVE, businessUserEmailLabel);
		
		// Create Client ID field
        Label clientIdLabel = bwFieldFactory.createLabel(parent, "Client ID", false);
        Text clientIdText = bwFieldFactory.createTextBox(parent);
        this.clientIdABF = bwFieldFactory.createSRAttributeBindingField(parent,clientIdText,PropertyTypeQnameConstants.STRING_PRIMITIVE, clientIdLabel);
	}
	
	/**
	 * Always shows the tenant user name and password with their labels; it leaves the realm
	 * controls as they are. Every other argument is dereferenced, so none may be null.
	 */
	@Override
	protected void showHideFields(Label tenantUserNameLabel, Label tenantPasswordLabel, SRAttributeBindingField tenantUserNameABF, SRAttributeBindingField tenantPasswordABF, Label realmLabel, SRAttributeBindingField realmABF) {
	    // Show tenant User Name fields
	    tenantUserNameLabel.setVisible(true);
	    tenantPasswordLabel.setVisible(true);
	    tenantUserNameABF.setVisible(true);
	    tenantPasswordABF.setVisible(true);

	    // Update layout for visibility
	    GridData gd = null;
	    // Clearing exclude makes GridLayout reserve space for each control again, since visibility
	    // alone does not bring an excluded control back into the layout. Controls whose layout
	    // data is null are left unchanged, and any other layout data must be a GridData for the
	    // cast to succeed.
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
		// Each bind links one field to one attribute of the page's section input; the fields must
		// already exist, so addFields has to have run before this.
		bindingManager.bind(this.businessUserEmailABF, this.configurationPage.getSectionInput(),SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL);
		bindingManager.bind(this.clientIdABF, this.configurationPage.getSectionInput(),SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__CLIENT_ID);
	}
	
	@Override
	protected void updateUserNameLabel(Label userNameLabel) {
	    // A null label is ignored rather than renamed; the password hook below follows the same
	    // rule.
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
	 * Turns off both the underlying text control and its binding field. A field that addFields has
	 * not yet created is skipped, so calling this early does nothing for that field.
	 */
	public void disableFields() {
	    if (this.businessUserEmailABF != null) {
	        this.businessUserEmailABF.getControl().setEnabled(false);
	        this.businessUserEmailABF.setEnabled(false);
	    }
	    if (this.clientIdABF != null) {
	        this.clientIdABF.getControl().setEnabled(false);
	        this.clientIdABF.setEnabled(false);
	    }
	}

	/**
	 * Mirrors disableFields, re-enabling the same two fields at both levels with the same null
	 * checks.
	 */
	public void enableFields() {
	    if (this.businessUserEmailABF != null) {
	        this.businessUserEmailABF.getControl().setEnabled(true);
	        this.businessUserEmailABF.setEnabled(true);
	    }
	    if (this.clientIdABF != null) {
	        this.clientIdABF.getControl().setEnabled(true);
	        this.clientIdABF.setEnabled(true);
	    }
	}

}
