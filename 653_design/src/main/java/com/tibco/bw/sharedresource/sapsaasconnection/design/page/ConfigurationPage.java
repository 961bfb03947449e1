/*
 * Builds the configuration form page for an SAP SaaS connection shared resource and keeps its
 * sections consistent with the product, tenant type and authentication type held in the model.
 * addSections stacks the repository, tenant, security, OAuth and advanced sections and records the
 * scrolled form that the hide and show methods reflow. When the product changes,
 * updateTenantSection and updateOAuthSection clear the parent section, build a product-specific
 * child section and then reapply visibility from the model. updateFieldVisibility fills missing
 * arguments from the model and drives the tenant, security and OAuth visibility updates in that
 * order. setEdmObject forwards an OData Edm to the schema section on the editor's schema page.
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
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth.SAOAuthSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth.SFOAuthSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant.S4HanaTenantSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant.SATenantSection;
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

/**
 * This is the class for configuration page
 *
 */

public class ConfigurationPage extends AbstractBWSharedResourceFormPage
		implements SapSaasConnectionConstants {

	/**
	 * Stable container section added once in addSections; product-specific content is swapped into
	 * it through updateSection.
	 */
	private TenantSection parentTenantSection;

	/**
	 * The product-specific tenant section currently shown inside parentTenantSection; it stays
	 * null until updateTenantSection runs, and the child visibility update skips its work while it
	 * is null.
	 */
	private TenantSection childTenantSection;

	private SecuritySection securitySection;

	/**
	 * Stable container for the OAuth area; hideOAuthSection and showOAuthSection act on this
	 * section, not on the child.
	 */
	private OAuthSection parentOAuthSection;

	/**
	 * Product-specific OAuth content; it stays null until updateOAuthSection runs, which makes
	 * updateOAuthSectionVisibility do nothing until then.
	 */
	private OAuthSection childOAuthSection;

	private ScrolledForm form;

	private boolean isLastSelectionAriba;

	private String authType = null;

	private boolean isFirstTime = true;

	/**
	 * Constructs a new {@link ConfigurationPage}
	 * 
	 * @param editor
	 * 
	 */
	public ConfigurationPage(FormEditor editor) {
		// The first argument is the page id and the second, CONFIGURATION_PAGE_NAME, is the name
		// shown for the page.
		super(editor, "sapsaasconnection.cofiguration.main",
				CONFIGURATION_PAGE_NAME);
	}

	/**
	 * The form is captured first because the hide and show methods call form.reflow. The order of
	 * the addSectionControl calls sets the top-to-bottom order of the sections.
	 */
	protected void addSections(final Composite body) {
		form = this.getManagedForm().getForm();

		// RepositorySection object
		RepositorySection repoSection = new RepositorySection(form);
		this.addSectionControl(body, repoSection);

		// TenantSection object
		parentTenantSection = new TenantSection(this, getSectionInput());
		// Receives the model's configuration object from getSectionInput, the same object that
		// getSapSaasConnection casts to SapSaasConnection.
		this.addSectionControl(body, parentTenantSection);

		// SecuritySection object
		securitySection = new SecuritySection(form);
		this.addSectionControl(body, securitySection);

		// OAuthSection object
		parentOAuthSection = new OAuthSection(this);
		this.addSectionControl(body, parentOAuthSection);

		// AdvancedSection object
		AdvancedSection advancedSection = new AdvancedSection(form);
		this.addSectionControl(body, advancedSection);
	}

	protected String getSharedResourcePageHeader() {
		return TITLE_CONFIGURATION;
	}

	/**
	 * 
	 * Method to hide Security Section
	 */
	public void hideSecuritySection() {
		// Setting exclude removes the section from GridLayout's size calculation, and setVisible
		// hides it; with only one of the two, either a blank gap remains or the section is still
		// drawn. reflow(true) then recomputes the scrolled form's size. The cast assumes the
		// section's layout data is a GridData.
		if (securitySection != null) {
			Section section = securitySection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				gridData.exclude = true;
				section.setVisible(false);
				form.reflow(true);
			}
		}
	}

	/**
	 * 
	 * Method to show security section.
	 */
	public void showSecuritySection() {
		if (securitySection != null) {
			Section section = securitySection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				gridData.exclude = false;
				section.setVisible(true);
				form.reflow(true);
			}
		}
	}

	/**
	 * Method to hide oauth section
	 */
	public void hideOAuthSection() {
		// Mirrors hideSecuritySection for the OAuth container. Hiding the container hides
		// whichever child OAuth section it holds.
		if (parentOAuthSection != null) {
			Section section = parentOAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				gridData.exclude = true;
				section.setVisible(false);
				form.reflow(true);
			}
		}
	}

	/**
	 * Method to show OAuth section
	 */
	public void showOAuthSection() {
		if (parentOAuthSection != null) {
			Section section = parentOAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				gridData.exclude = false;
				section.setVisible(true);
				form.reflow(true);
			}
		}
	}

	/**
	 * get form.
	 * 
	 * @return
	 */
	public ScrolledForm getForm() {
		return form;
	}

	/**
	 * set the form.
	 * 
	 * @param form
	 */
	public void setForm(ScrolledForm form) {
		this.form = form;
	}

	/**
	 * updateOAuthSection
	 * 
	 * @param productType
	 */
	public void updateOAuthSection(String productType) {
		// Clearing first removes the previous product's widgets before the new child section is
		// installed. Visibility is then reapplied from the model's stored product, tenant and auth
		// values rather than from the argument, so the model's tenant type must be non-null for
		// the equals call downstream.
		if (parentOAuthSection != null) {
			parentOAuthSection.clearSection();
			childOAuthSection = getOAuthSection(productType);
			parentOAuthSection.updateSection(childOAuthSection);
			SapSaasConnection sapSaasConnection = getSapSaasConnection();
			updateOAuthSectionVisibility(sapSaasConnection.getProductType(),
					sapSaasConnection.getTenantType(),
					sapSaasConnection.getAuthType());
		}
	}

	/**
	 * updateTenantSection
	 * 
	 * @param productType
	 */
	public void updateTenantSection(String productType) {
		// Follows the same clear, rebuild and reapply sequence as updateOAuthSection, but also
		// passes productType to updateSection.
		if (parentTenantSection != null) {
			parentTenantSection.clearSection();
			childTenantSection = getTenantSection(productType);
			parentTenantSection.updateSection(childTenantSection, productType);
			SapSaasConnection sapSaasConnection = getSapSaasConnection();
			updateTenantSectionVisibility(sapSaasConnection.getProductType(),
					sapSaasConnection.getTenantType(),
					sapSaasConnection.getAuthType());
		}
	}

	/**
	 * getSectionInput
	 * 
	 * @return
	 */
	public EObject getSectionInput() {
		WorkingCopy wc = getWorkingCopy();
		// Assumes the working copy's root element is a NamedResource; its configuration is the
		// SapSaasConnection model object.
		NamedResource namedResource = (NamedResource) wc.getRootElement();
		return namedResource.getConfiguration();
	}

	/**
	 * Get OAuth Section based on product type.
	 * 
	 * @param productType
	 * @return OAuthSection
	 */
	public OAuthSection getOAuthSection(String productType) {
		// A switch on a null String throws NullPointerException. Any unmatched product name falls
		// through to the SuccessFactors section after the switch.
		switch (productType) {
		case SAP_SUCCESSFACTORS:
			return new SFOAuthSection(this);
		case SAP_S4HANA_CLOUD:
			return new S4HanaOAuthSection(this);
		case SAP_ARIBA:
			return new SAOAuthSection(this);
		}
		return new SFOAuthSection(this);
	}

	/**
	 * Get tenant section based on product type.
	 * 
	 * @param productType
	 * @return
	 */
	public TenantSection getTenantSection(String productType) {
		// Same dispatch and SuccessFactors fallback as getOAuthSection. Each call creates a new
		// section bound to the current configuration object.
		switch (productType) {
		case SAP_SUCCESSFACTORS:
			return new SFTenantSection(this, getSectionInput());
		case SAP_S4HANA_CLOUD:
			return new S4HanaTenantSection(this, getSectionInput());
		case SAP_ARIBA:
			return new SATenantSection(this, getSectionInput());
		}
		return new SFTenantSection(this, getSectionInput());
	}

	/**
	 * Invoked when any on the elements that may alter visibility of fields is
	 * invoked.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateFieldVisibility(String productType,
			String currentTenantType, String currentAuthType) {
		// Each null argument is replaced with the model's value. Only the auth type also gets a
		// default: if the model has none, OAuth 2.0 is used. For example, calling with (null,
		// "Sandbox", null) on a model without an auth type yields auth "OAuth 2.0". The tenant
		// type gets no such default, yet the later equals calls need it to be non-null.
		SapSaasConnection sapSaasConnection = getSapSaasConnection();
		if (productType == null) {
			productType = sapSaasConnection.getProductType();
		}
		if (currentTenantType == null) {
			currentTenantType = sapSaasConnection.getTenantType();
		}
		if (currentAuthType == null) {
			currentAuthType = sapSaasConnection.getAuthType();
			currentAuthType = currentAuthType == null ? AUTHENTICATION_OAUTH2 : currentAuthType;
		}

		// Applies the tenant, then security, then OAuth visibility updates; the OAuth step may
		// hide or show the whole OAuth container.
		updateTenantSectionVisibility(productType, currentTenantType,
				currentAuthType);
		updateSecuritySectionVisibility(productType, currentTenantType,
				currentAuthType);
		updateOAuthSectionVisibility(productType, currentTenantType,
				currentAuthType);
	}

	/**
	 * Invoked whenever any of the elements that may alter visibility of fields is
	 * invoked for tenant section.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateTenantSectionVisibility(String productType,
			String currentTenantType, String currentAuthType) {

		// Parent.
		updateParentTenantSectionVisibility(productType, currentTenantType,
				currentAuthType);

		// Child.
		updateChildTenantSectionVisibility(productType, currentTenantType,
				currentAuthType);
	}

	/**
	 * Invoked when any on the parent elements that may alter visibility of fields
	 * is invoked.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateParentTenantSectionVisibility(String productType,
			String currentTenantType, String currentAuthType) {

		if (parentTenantSection != null) {
			// Stores the boolean that the parent tenant section returns for this product, tenant
			// and auth combination.
			isLastSelectionAriba = parentTenantSection.updateTenantVisibility(
					productType, currentTenantType, currentAuthType);
		}
	}

	/**
	 * Invoked when any on the client elements that may alter visibility of fields
	 * is invoked.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateChildTenantSectionVisibility(String productType,
			String currentTenantType, String currentAuthType) {

		if (childTenantSection != null) {
			// For a sandbox tenant, the auth type is ignored: SuccessFactors and S4HANA fields are
			// disabled, and the Ariba OAuth 2.0 URL field is hidden.
			if (currentTenantType.equals(TENANT_TYPE_SANDBOX)) {

				if (childTenantSection instanceof SFTenantSection) {
					((SFTenantSection) childTenantSection).disableFields();
				} else if (childTenantSection instanceof S4HanaTenantSection) {
					((S4HanaTenantSection) childTenantSection).disableFields();
				} else if (childTenantSection instanceof SATenantSection) {
					((SATenantSection) childTenantSection).hideOAuth2URLField();
				}

			} else {
				// For a non-sandbox tenant, Basic and OAuth 2.0 enable the SuccessFactors and
				// S4HANA fields, while SSL disables them. Ariba shows its URL field under all
				// three. An auth type matching none of the three leaves the fields as they were.
				// For example, Ariba with "Test/Production" and SSL shows the URL field.
				if (AUTHENTICATION_BASIC.equals(currentAuthType)) {
					if (childTenantSection instanceof SFTenantSection) {
						((SFTenantSection) childTenantSection).enableFields();
					} else if (childTenantSection instanceof S4HanaTenantSection) {
						((S4HanaTenantSection) childTenantSection)
								.enableFields();
					} else if (childTenantSection instanceof SATenantSection) {
						((SATenantSection) childTenantSection)
								.showOAuth2URLField();
					}
				} else if (AUTHENTICATION_SSL.equals(currentAuthType)) {
					if (childTenantSection instanceof SFTenantSection) {
						((SFTenantSection) childTenantSection).disableFields();
					} else if (childTenantSection instanceof S4HanaTenantSection) {
						((S4HanaTenantSection) childTenantSection)
								.disableFields();
					} else if (childTenantSection instanceof SATenantSection) {
						((SATenantSection) childTenantSection)
								.showOAuth2URLField();
					}
				} else if (AUTHENTICATION_OAUTH2.equals(currentAuthType)) {
					if (childTenantSection instanceof SFTenantSection) {
						((SFTenantSection) childTenantSection).enableFields();
					} else if (childTenantSection instanceof S4HanaTenantSection) {
						((S4HanaTenantSection) childTenantSection)
								.enableFields();
					} else if (childTenantSection instanceof SATenantSection) {
						((SATenantSection) childTenantSection)
								.showOAuth2URLField();
					}
				}
			}
		}
	}

	/**
	 * Invoked whenever any of the elements that may alter visibility of fields is
	 * invoked for OAuth section.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateOAuthSectionVisibility(String productType,
			String currentTenantType, String currentAuthType) {
		if (childOAuthSection != null) {
			// The Ariba OAuth section is neither enabled nor disabled here; its only handling is
			// the hide decision below.
			if (currentTenantType.equals(TENANT_TYPE_SANDBOX)) {
				if (childOAuthSection instanceof SFOAuthSection) {
					((SFOAuthSection) childOAuthSection).disableFields();
				} else if (childOAuthSection instanceof S4HanaOAuthSection) {
					((S4HanaOAuthSection) childOAuthSection).disableFields();
				}
			} else {
				if (childOAuthSection instanceof SFOAuthSection) {
					((SFOAuthSection) childOAuthSection).enableFields();
				} else if (childOAuthSection instanceof S4HanaOAuthSection) {
					((S4HanaOAuthSection) childOAuthSection).enableFields();
				}
			}

			getSapSaasConnection();
			// The OAuth container is hidden for Ariba, and for SuccessFactors when the auth type
			// is Basic; otherwise it is shown. For example, SuccessFactors with OAuth 2.0 shows
			// it, and S4HANA shows it under every auth type.
			if ((childOAuthSection instanceof SAOAuthSection)
					|| ((childOAuthSection instanceof SFOAuthSection)
							&& AUTHENTICATION_BASIC
									.equals(currentAuthType))) {
				hideOAuthSection();
			} else {
				showOAuthSection();
			}
		}
	}

	/**
	 * Invoked whenever any of the elements that may alter visibility of fields is
	 * invoked for security section.
	 * 
	 * @param productType
	 * @param currentTenantType
	 * @param currentAuthType
	 */
	public void updateSecuritySectionVisibility(String productType,
			String currentTenantType, String currentAuthType) {
		if (securitySection != null) {
			// Only the tenant type matters here: sandbox disables the security fields, and any
			// other value, including "Test/Production", enables them.
			if (currentTenantType.equals(TENANT_TYPE_SANDBOX)) {
				securitySection.disableFields();
			} else {
				securitySection.enableFields();
			}
		}
	}

	/**
	 * getSapSaasConnection
	 * 
	 * @return
	 */
	public SapSaasConnection getSapSaasConnection() {
		// Returns the configuration object from getSectionInput cast to the model type, so every
		// call reads the current working copy.
		return (SapSaasConnection) getSectionInput();
	}

	/**
	 * setEdmObject
	 * 
	 * @param edm
	 */
	public void setEdmObject(Edm edm) {
		// Reaches the schema section through the editor's schema page. If the editor is not a
		// SapSaasConnectionEditor, or if the schema page or its section is null, the Edm is
		// silently dropped.
		if (this.getEditor() != null
				&& this.getEditor() instanceof SapSaasConnectionEditor) {
			SapSaasConnectionEditor sapSaasConnectionEditor = (SapSaasConnectionEditor) this
					.getEditor();
			SchemaPage schemaPage = (SchemaPage) sapSaasConnectionEditor
					.getSchemaPage();
			if (schemaPage != null) {
				SchemaSection schemaSection = schemaPage.getSchemaSection();
				if (schemaSection != null) {
					schemaSection.setEdm(edm);
				}
			}
		}
	}
}
