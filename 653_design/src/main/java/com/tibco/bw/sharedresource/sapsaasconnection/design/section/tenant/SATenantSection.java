/*
 * Supplies the tenant section variant that carries an OAuth 2.0 URL field. addFields creates the
 * label and a horizontally filling text field, addInitBindings binds that field to the OAuth2 URL
 * attribute of the page's section input, and showHideFields shows the realm row while hiding the
 * user name and password rows. hideOAuth2URLField and showOAuth2URLField toggle the URL row at run
 * time and reflow the page's form so the layout closes or opens the gap. The URL label and field
 * are null until addFields runs; the toggle methods skip whichever is missing, but addInitBindings
 * expects the field to exist.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SATenantSection extends TenantSection {


	public SATenantSection(ConfigurationPage configurationPage,
			EObject eObj) {
		super(configurationPage, eObj);
	}


	/**
	 * Held as fields so hideOAuth2URLField and showOAuth2URLField can reach both the label and the
	 * field after creation.
	 */
	private SRAttributeBindingField oAuth2URLABF;
	private Label oAuth2UrlLabel;
	
	@Override
	protected void addFields(Composite parent) {
		// Create Url field
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		this.oAuth2UrlLabel = bwFieldFactory.createLabel(parent, "OAuth 2.0 URL", true);
		// Places the label left-aligned and vertically centred in one grid cell. Giving the label
		// its own GridData also gives the toggle methods an exclude flag to set, which they skip
		// when the layout data is null.
		this.oAuth2UrlLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        Text oAuth2Url = bwFieldFactory.createTextBox(parent);
        this.oAuth2URLABF = bwFieldFactory.createSRAttributeBindingField(parent,oAuth2Url,PropertyTypeQnameConstants.STRING_PRIMITIVE, this.oAuth2UrlLabel);
		// FILL_HORIZONTAL stretches the URL field across the width of its cell.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.oAuth2URLABF.setLayoutData(gridData);
	}
	
	@Override
	protected void addInitBindings(BWBindingManager bindingManager) {
		bindingManager.bind(this.oAuth2URLABF, this.configurationPage.getSectionInput(),SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__OAUTH2_URL);
	}
	
	@Override
	protected void showHideFields(Label tenantUserNameLabel, Label tenantPasswordLabel, SRAttributeBindingField tenantUserNameABF, SRAttributeBindingField tenantPasswordABF, Label realmLabel, SRAttributeBindingField realmABF) {

	    // Show realm fields
	    realmLabel.setVisible(true);
	    realmABF.setVisible(true);

	    // Hide tenant User Name fields
	    tenantUserNameLabel.setVisible(false);
	    tenantPasswordLabel.setVisible(false);
	    tenantUserNameABF.setVisible(false);
	    tenantPasswordABF.setVisible(false);

	    // Update layout for visibility
	    GridData gd = null;
	    // Realm controls get exclude false and the credential controls get exclude true, so
	    // GridLayout collapses the hidden rows instead of leaving blank space; null layout data is
	    // skipped.
	    gd = (GridData) realmLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	    gd = (GridData) realmABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = false;
	    }
	    gd = (GridData) tenantUserNameABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	    gd = (GridData) tenantPasswordABF.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	    gd = (GridData) tenantUserNameLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	    gd = (GridData) tenantPasswordLabel.getLayoutData();
	    if (gd != null) {
	        gd.exclude = true;
	    }
	}
	
	// Hides the OAuth2 URL field
	public void hideOAuth2URLField() {
	    // Both steps are needed: setVisible alone leaves an empty slot in the grid, and exclude
	    // alone leaves the control drawn.
	    GridData gd = null;
	    if (this.oAuth2UrlLabel != null) {
	        this.oAuth2UrlLabel.setVisible(false);
	        gd = (GridData) this.oAuth2UrlLabel.getLayoutData();
	        if (gd != null) {
	            gd.exclude = true;
	        }
	    }
	    if (this.oAuth2URLABF != null) {
	        this.oAuth2URLABF.setVisible(false);
	        gd = (GridData) this.oAuth2URLABF.getLayoutData();
	        if (gd != null) {
	            gd.exclude = true;
	        }
	    }
	    // reflow(true) recomputes the form layout so the changed exclude flags take effect
	    // immediately.
	    this.configurationPage.getForm().reflow(true);
	}

	// Shows the OAuth2 URL field
	public void showOAuth2URLField() {
	    // Reverses hideOAuth2URLField, with the same null checks and the same reflow at the end.
	    GridData gd = null;
	    if (this.oAuth2UrlLabel != null) {
	        this.oAuth2UrlLabel.setVisible(true);
	        gd = (GridData) this.oAuth2UrlLabel.getLayoutData();
	        if (gd != null) {
	            gd.exclude = false;
	        }
	    }
	    if (this.oAuth2URLABF != null) {
	        this.oAuth2URLABF.setVisible(true);
	        gd = (GridData) this.oAuth2URLABF.getLayoutData();
	        if (gd != null) {
	            gd.exclude = false;
	        }
	    }
	    this.configurationPage.getForm().reflow(true);
	}

	
}
