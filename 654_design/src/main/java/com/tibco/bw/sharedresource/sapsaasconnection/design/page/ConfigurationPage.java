/*
 * Builds the Configuration page from repository, tenant, security, OAuth and advanced sections, in
 * that order. The tenant and OAuth sections are parent containers, and updateTenantSection and
 * updateOAuthSection fill each one with a child section chosen by product type. Enablement follows
 * the model's tenant type and authentication type. A Sandbox tenant disables the security fields
 * and the child tenant and OAuth fields, while a Production tenant enables or disables them by
 * authentication type. The show and hide methods take the security or OAuth section out of the
 * layout entirely. setEdmObject passes OData metadata through the editor to the Schema page's
 * section.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.editor.SapSaasConnectionEditor;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.AdvancedSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.RepositorySection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.SchemaSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.SecuritySection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth.OAuthSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth.S4HanaOAuthSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth.SFOAuthSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant.S4HanaTenantSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant.SFTenantSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant.TenantSection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.xpd.resources.WorkingCopy;

import org.apache.olingo.odata2.api.edm.Edm;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class ConfigurationPage extends AbstractBWSharedResourceFormPage implements SapSaasConnectionConstants{
	
	/**
	 * The child sections stay null until updateTenantSection or updateOAuthSection runs, and the
	 * child visibility methods do nothing while they are null.
	 */
	private TenantSection parentTenantSection;
	private TenantSection childTenantSection;
	private SecuritySection securitySection;
	private OAuthSection parentOAuthSection;
	private OAuthSection childOAuthSection;
	/**
	 * Assigned in addSections. The show and hide methods call form.reflow, so they rely on
	 * addSections having run; before that the section fields are null and the guards skip the
	 * call.
	 */
	private ScrolledForm form;
	
	public ConfigurationPage(FormEditor editor) {
		// Passes the page id and the tab title "Configuration" to the base page.
		super(editor, "sapsaasconnection.cofiguration.main", "Configuration");
	}
	
	@Override
	protected void addSections(Composite body) {
		// The form is stored before any section is built because the show and hide methods reflow
		// it later.
		form = getManagedForm().getForm();
		
		// Sections are shown in the order their addSectionControl calls run. The tenant and OAuth
		// sections receive this page; the other sections receive the form.
		RepositorySection repoSection = new RepositorySection(form);
		addSectionControl(body, repoSection);
		
		parentTenantSection = new TenantSection(this);
		addSectionControl(body, parentTenantSection);
		
		securitySection = new SecuritySection(form);
        addSectionControl(body, securitySection);
        
        parentOAuthSection = new OAuthSection(this);
        addSectionControl(body, parentOAuthSection);
		
		AdvancedSection advancedSection = new AdvancedSection(form);
		addSectionControl(body, advancedSection);

	}

	@Override
	protected String getSharedResourcePageHeader() {
		return TITLE_CONFIGURATION;
	}
	
	/**
     * Hide Security section.
     */
    public void hideSecuritySection() {
    	if (securitySection != null) {
    		Section section = securitySection.getSection();
			if (section != null) {
				GridData gridData = (GridData)section.getLayoutData();
				// Setting exclude to true makes GridLayout give the hidden section no space;
				// setVisible(false) on its own would leave a blank gap. reflow(true) then
				// recomputes the scrolled layout. The cast assumes the section's layout data is a
				// GridData.
				gridData.exclude = true;
				section.setVisible(false);
				form.reflow(true);
			}
    	}
    }

    /**
     * Show Security section.
     */
    public void showSecuritySection() {
    	if (securitySection != null) {
    		Section section = securitySection.getSection();
			if (section != null) {
				GridData gridData = (GridData)section.getLayoutData();
				// This reverses hideSecuritySection: the section takes layout space again and the
				// form is laid out anew.
				gridData.exclude = false;
				section.setVisible(true);
				form.reflow(true);
			}
    	}
    }
    
    /**
	 * Hide OAuth section.
	 */
	public void hideOAuthSection() {
		if (parentOAuthSection != null) {
			Section section = parentOAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData)section.getLayoutData();
				gridData.exclude = true;
				section.setVisible(false);
				form.reflow(true);
			}
		}
	}

	/**
	 * Show OAuth section.
	 */
	public void showOAuthSection() {
		if (parentOAuthSection != null) {
			Section section = parentOAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData)section.getLayoutData();
				gridData.exclude = false;
				section.setVisible(true);
				form.reflow(true);
			}
		}
	}
	
	public ScrolledForm getForm() {
		return form;
	}

	public void setForm(ScrolledForm form) {
		this.form = form;
	}
	
	public void updateOAuthSection(String productType) {
		if (parentOAuthSection != null) {
			// The steps run in order: clear the parent, build the child for the product type,
			// insert the child, then set its enablement from the model. This way the new child's
			// fields start out matching the current tenant and authentication type.
			parentOAuthSection.clearSection();
			childOAuthSection = getOAuthSection(productType);
			parentOAuthSection.updateSection(childOAuthSection);
			
			SapSaasConnection sapSaasConnection = getSapSaasConnection();
			// Tenant type is read from the stored model and dereferenced by
			// updateOAuthSectionVisibility, so the model must hold a non-null tenant type by this
			// point.
			String tenantType = sapSaasConnection.getTenantType();
	        String authType = sapSaasConnection.getAuthType();
	        updateOAuthSectionVisibility(tenantType, authType);
		}
	}
	
	public void updateTenantSection(String productType) {
		if (parentTenantSection != null) {
			parentTenantSection.clearSection();
			childTenantSection = getTenantSection(productType);
			parentTenantSection.updateSection(childTenantSection);
			
			SapSaasConnection sapSaasConnection = getSapSaasConnection();
			String tenantType = sapSaasConnection.getTenantType();
	        String authType = sapSaasConnection.getAuthType();
	        updateTenantSectionVisibility(tenantType, authType);
		}
	}
	
	public EObject getSectionInput() {
		// The working copy's root is a NamedResource, and its configuration is the
		// SapSaasConnection model object that getSapSaasConnection casts it to.
		WorkingCopy wc = (WorkingCopy) getWorkingCopy();
    	NamedResource namedResource = (NamedResource) wc.getRootElement();
        return namedResource.getConfiguration();
	}
	
	public OAuthSection getOAuthSection(String productType) {
		// A switch on a String throws NullPointerException for null, so productType must be
		// non-null. "SAP S4HANA Cloud" returns S4HanaOAuthSection; any unrecognised text falls
		// through to default and gets SFOAuthSection.
		switch (productType) {
			case SAP_SUCCESSFACTORS:
				return new SFOAuthSection(this);
			case SAP_S4HANA_CLOUD:
				return new S4HanaOAuthSection(this);
			default:
				return new SFOAuthSection(this);
		}

	}
	
	/**
	 * Uses the same mapping as getOAuthSection: S4HANA text gives S4HanaTenantSection, and every
	 * other non-null value gives SFTenantSection.
	 */
	public TenantSection getTenantSection(String productType) {
		switch (productType) {
			case SAP_SUCCESSFACTORS:
				return new SFTenantSection(this);
			case SAP_S4HANA_CLOUD:
				return new S4HanaTenantSection(this);
			default:
				return new SFTenantSection(this);
		}
	}
	
	/**
	 * A null argument is replaced by the model's stored value. For example, calling this with null
	 * and "OAuth 2.0" uses the model's tenant type together with OAuth 2.0. The tenant, security
	 * and OAuth sections are then updated in that order.
	 */
	public void updateFieldVisibility(String tenantType, String authenticationType) {
		SapSaasConnection sapSaasConnection = getSapSaasConnection();
        if (tenantType == null) {
        	tenantType = sapSaasConnection.getTenantType();
        }
        if (authenticationType == null) {
        	authenticationType = sapSaasConnection.getAuthType();
        }

		updateTenantSectionVisibility(tenantType, authenticationType);
		updateSecuritySectionVisibility(tenantType, authenticationType);
		updateOAuthSectionVisibility(tenantType, authenticationType);
	}
	
	public void updateTenantSectionVisibility(String tenantType, String authenticationType) {
		// The parent section is updated before the child, using the same two values.
		updateParentTenantSectionVisibility(tenantType, authenticationType);
		updateChildTenantSectionVisibility(tenantType, authenticationType);
	}
	
	public void updateParentTenantSectionVisibility(String tenantType, String authenticationType) {
		if (parentTenantSection != null) {
			parentTenantSection.updateTenantVisibility(tenantType, authenticationType);
		}
	}
	
	public void updateChildTenantSectionVisibility(String tenantType, String authenticationType) {
		if (childTenantSection != null) {
	    	// Sandbox disables the child fields whatever the authentication type. Otherwise, Basic
	    	// and OAuth 2.0 enable them and SSL disables them, so Production with SSL gives
	    	// disableFields. Any other authentication type, including null, leaves the fields
	    	// unchanged. tenantType must be non-null, while the AUTHENTICATION_* equals calls
	    	// accept null.
	    	if (tenantType.equals(TENANT_TYPE_SANDBOX)) {
	    		if(childTenantSection instanceof SFTenantSection) {
	    			((SFTenantSection)childTenantSection).disableFields();
	    		} else if (childTenantSection instanceof S4HanaTenantSection) {
	    			((S4HanaTenantSection)childTenantSection).disableFields();
	    		}
	    	} else {
	    		if (AUTHENTICATION_BASIC.equals(authenticationType)) {
	    			if(childTenantSection instanceof SFTenantSection) {
	    				((SFTenantSection)childTenantSection).enableFields();
		    		} else if (childTenantSection instanceof S4HanaTenantSection) {
		    			((S4HanaTenantSection)childTenantSection).enableFields();
		    		}
	    		} else if (AUTHENTICATION_SSL.equals(authenticationType)) {
	    			if(childTenantSection instanceof SFTenantSection) {
	    				((SFTenantSection)childTenantSection).disableFields();
		    		} else if (childTenantSection instanceof S4HanaTenantSection) {
		    			((S4HanaTenantSection)childTenantSection).disableFields();
		    		}
	    		} else if (AUTHENTICATION_OAUTH2.equals(authenticationType)) {
	    			if(childTenantSection instanceof SFTenantSection) {
	    				((SFTenantSection)childTenantSection).enableFields();
		    		} else if (childTenantSection instanceof S4HanaTenantSection) {
		    			((S4HanaTenantSection)childTenantSection).enableFields();
		    		}
	    		}
	    	}
		}
	}
	
	public void updateOAuthSectionVisibility(String tenantType, String authenticationType) {
		if (childOAuthSection != null) {
			// Only the tenant type decides here, and authenticationType is not consulted. Sandbox
			// disables the child OAuth fields and any other tenant type enables them.
			if (tenantType.equals(TENANT_TYPE_SANDBOX)) {
				if (childOAuthSection instanceof SFOAuthSection) {
					((SFOAuthSection)(childOAuthSection)).disableFields();
	    		} else if (childOAuthSection instanceof S4HanaOAuthSection) {
	    			((S4HanaOAuthSection)(childOAuthSection)).disableFields();
	    		}
			} else {
				if (childOAuthSection instanceof SFOAuthSection) {
					((SFOAuthSection)(childOAuthSection)).enableFields();
	    		} else if (childOAuthSection instanceof S4HanaOAuthSection) {
	    			((S4HanaOAuthSection)(childOAuthSection)).enableFields();
	    		}
			}
		}
	}
	
	public void updateSecuritySectionVisibility(String tenantType, String authenticationType) {
		if (securitySection != null) {
			// The security section also depends only on tenant type: it is disabled for Sandbox
			// and enabled for anything else.
			if (tenantType.equals(TENANT_TYPE_SANDBOX)) {
	    		securitySection.disableFields();
	    	} else {
	    		securitySection.enableFields();
	    	}
		}
	}
	
	public SapSaasConnection getSapSaasConnection() {
    	// The cast relies on the root NamedResource's configuration being a SapSaasConnection.
    	SapSaasConnection sapSaasConnection = (SapSaasConnection)getSectionInput();
    	return sapSaasConnection;
    }
	
	public void setEdmObject(final Edm edm) {
		// The instanceof test also fails when the editor is null. Each step down the chain is
		// null-checked, so an Edm passed before the Schema page has built its SchemaSection is not
		// stored anywhere by this method.
		if (getEditor() != null && getEditor() instanceof SapSaasConnectionEditor) {
			SapSaasConnectionEditor editor = (SapSaasConnectionEditor)getEditor();
			SchemaPage schemaPage = (SchemaPage) editor.getSchemaPage();
			if (schemaPage != null) {
				SchemaSection schemaSection = schemaPage.getSchemaSection();
				if (schemaSection != null) {
					schemaSection.setEdm(edm);
				}
			}
		}
	}
}
