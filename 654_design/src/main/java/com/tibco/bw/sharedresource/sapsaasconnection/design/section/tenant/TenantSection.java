/*
 * Builds the Tenant form section of an SAP SaaS connection shared-resource editor and binds its
 * widgets to a SapSaasConnection model object. doCreateControls creates the section and its
 * composite, then createChildControl adds the product type, tenant type, URL, authentication type,
 * user name and password fields. initBindings then ties each field to its model attribute through
 * the binding manager. Changes to product type, tenant type and authentication type call back into
 * the ConfigurationPage. The public methods clearSection, updateSection and updateTenantVisibility
 * let outside code strip, extend or enable these fields later, and updateSection relies on
 * initBindings having cached the binding manager first.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.tenant;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/*
 * Tenant Section of the SAP SaaS connection
 * 
 * */
public class TenantSection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {
	
	private CustomComboViewer productTypeCombo;
	private CustomComboViewer tenantTypeCombo;
	private SRAttributeBindingField tenantUrlABF;
	private SRAttributeBindingField basicAuthABF;
	private CustomComboViewer authenticationCombo;
	private SRAttributeBindingField tenantUserNameABF;
	private SRAttributeBindingField tenantPasswordABF;
	private Label userNameLabel;
	private Label tenantPasswordLabel;
	/**
	 * Page that owns this section and receives every visibility and reset callback issued from the
	 * listeners and update strategies below.
	 */
	protected ConfigurationPage configurationPage;
	
	private Section section;
	private Composite sectionComposite;
	/**
	 * Cached by initBindings so that updateSection can pass it to a subclass's addInitBindings; it
	 * stays null until initBindings has run.
	 */
	protected BWBindingManager bindingManager;

	/**
	 * Last product type that triggered page updates; the empty string means no selection has been
	 * seen yet.
	 */
	private String oldProductType = "";
	/**
	 * Forces the first selection event to update the page even though oldProductType already
	 * equals the new value by then.
	 */
	private boolean firstTime = true;

	/*
	 * Parametrized Constructor for Tenant Section
	 * */
	public TenantSection(ConfigurationPage configurationPage) {
		this.configurationPage = configurationPage;
	}

	/*
	 * It will help for the creation of tenant section 
	 * */
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		GridData gridData = null;

		//Creation of Product Type Field 
		Label productTypeComboLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Product Type", true);
		productTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite, productTypeComboLabel);
		
		// Each combo gets its own GridData, because SWT layout data objects should not be shared
		// between controls; widthHint fixes the combo width in pixels.
		gridData = new GridData();
        gridData.widthHint = 140;
        
		productTypeCombo.getControl().setLayoutData(gridData);
		productTypeCombo.setContentProvider(new ArrayContentProvider());
		productTypeCombo.setInput(SapSaasConnectionConstants.PRODUCT_TYPE);

		//On Selection change listener for product type combo
		productTypeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Reads the combo's displayed text rather than the selection object, so the value
				// compared is the visible label.
				String productType = productTypeCombo.getControl().getText();
				// On the first event with "A", oldProductType becomes "A" and the test below
				// passes only because firstTime is true. A later "A" does nothing, while a later
				// "B" updates both tenant and OAuth sections and stores "B".
				if ("".equals(oldProductType)) {
					oldProductType = productType;
				}
				if (firstTime || !oldProductType.equals(productType)) {
					firstTime = false;
					configurationPage.updateTenantSection(productType);
					configurationPage.updateOAuthSection(productType);
					oldProductType = productType;
				}
			}
		});
		
		//Creation of Tenant type Field 
		Label tenantTypeComboLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Type", true);
		tenantTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite, tenantTypeComboLabel);
		
		gridData = new GridData();
        gridData.widthHint = 100;
        
		tenantTypeCombo.getControl().setLayoutData(gridData);
		tenantTypeCombo.setContentProvider(new ArrayContentProvider());
		tenantTypeCombo.setInput(SapSaasConnectionConstants.TENANT_TYPE);
		
		//Creation of Tenant URL Field 
		Label tenantUrlLabel = bwFieldFactory.createLabel(sectionComposite, "URL", true);
		Text tenantUrlText = bwFieldFactory.createTextBox(sectionComposite);
		tenantUrlABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantUrlText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE,tenantUrlLabel);
		
		//Creation of Tenant Authentication Type Field 
		Label authenticationLabel = bwFieldFactory.createLabel(sectionComposite, "Authentication Type", true);
		authenticationCombo = bwFieldFactory.createComboViewer(sectionComposite, authenticationLabel);
		
		gridData = new GridData();
        gridData.widthHint = 150;
        
		authenticationCombo.getControl().setLayoutData(gridData);
		authenticationCombo.setContentProvider(new ArrayContentProvider());	
		authenticationCombo.setInput(SapSaasConnectionConstants.AUTHENTICATION_TYPE);
		
		//Creation of Tenant User Name Field
		userNameLabel = bwFieldFactory.createLabel(sectionComposite, "User Name", false);
		Text userNameText = bwFieldFactory.createTextBox(sectionComposite);
		tenantUserNameABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE,userNameLabel);	
		
		//Creation of Tenant Password Field
		tenantPasswordLabel = bwFieldFactory.createLabel(sectionComposite,"Password", false);
		PasswordField tenantPasswordField = bwFieldFactory.createPasswordField(sectionComposite);
		tenantPasswordABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantPasswordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE,tenantPasswordLabel);	
		
		
	}
	
	//getter method for Section Header Label
	protected String getSectionHeaderLabel() {
		return "Tenant";
	}
	
	//visibility of both OAuth2 and Security Section according to Authentication Type

	private void updateSectionsVisibility(String authenticationType) {
		// A null value would throw NullPointerException here. A value other than the three listed
		// leaves both sections as they are.
		if (authenticationType.equals("SSL")) {
			configurationPage.hideOAuthSection();
			configurationPage.showSecuritySection();
		} else if (authenticationType.equals("OAuth 2.0")) {
			configurationPage.hideSecuritySection();
			configurationPage.showOAuthSection();
		} else if (authenticationType.equals("Basic Authentication")) {
			configurationPage.hideSecuritySection();
			configurationPage.hideOAuthSection();
		}
	}
	
	/*
	 * Binding Initialisation for Tenant Section
	 * */
	protected void initBindings() {
		// Disposing first drops bindings from any earlier call, so calling initBindings again for
		// a new input does not stack duplicate bindings.
		getBindingManager().dispose();
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));
		SapSaasConnection connection = (SapSaasConnection) getInput();

		bindingManager = getBindingManager();
		
		//Binding of productTypeCombo with Product Type Field of Connection Page
		getBindingManager().bindCustomViewer(productTypeCombo, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__PRODUCT_TYPE);

		//UpdateValueStrategy to perform some operations on binding of values
		UpdateValueStrategy tenantTypeUpdateValueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String tenantType = (String) value;
				// Passing null for the authentication type tells the page that only the tenant
				// type changed.
				configurationPage.updateFieldVisibility(tenantType, null); 
				//tenant section partially				
				configurationPage.setEdmObject(null);
				//clear entity
				return super.doSet(observableValue, value);
			}
		};
		//Binding of tenantTypeCombo with Tenant Type Field of Connection Page
		getBindingManager().bindCustomViewer(tenantTypeCombo, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_TYPE, tenantTypeUpdateValueStrategy, tenantTypeUpdateValueStrategy);

		//Binding of tenantURL with Tenant URL Field of Connection Page
		getBindingManager().bind(tenantUrlABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL);

		
		//UpdateValueStrategy to update Sections Visibility According to authentication type 
		UpdateValueStrategy authenticationUpdateValueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String authenticationType = (String) value;
				// Updates the OAuth and security sections first, then the tenant fields, and only
				// then lets super.doSet write the value.
				updateSectionsVisibility(authenticationType); // security & oauth2
				configurationPage.updateFieldVisibility(null, authenticationType); 
				//tenant section partially
				return super.doSet(observableValue, value);
			}
		};
		//Binding of authenticationCombo with Authentication Type Field of Connection Page
		getBindingManager().bindCustomViewer(authenticationCombo, connection,SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__AUTH_TYPE, 	authenticationUpdateValueStrategy, 	authenticationUpdateValueStrategy);
	
		//Binding of tenantUserName with Tenant User Name Field of Connection Page	
		getBindingManager().bind(tenantUserNameABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME);
		
		//Binding of tenantPassWord with Tenant Password Field of Connection Page	
		getBindingManager().bind(tenantPasswordABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD);
	}
	
	//getter method for Basic Authentication SRAttributeBindingField
	public SRAttributeBindingField getBasicAuthField() {
		return basicAuthABF;
	}
	
	/*
	 * parent composite and section will be attached with the tenant section
	 * */
	public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
	
		section = toolkit.createSection(parent, 0x953 | style);
		section.setText(getSectionHeaderLabel());
		sectionComposite = toolkit.createComposite(section);
		sectionComposite.setLayoutData(getGridDataLayout());
		toolkit.paintBordersFor(sectionComposite);
		defineSectionCompositeLayout(sectionComposite);
		createChildControl(toolkit, sectionComposite);
		section.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dispose();
			}
		});
		section.setClient(sectionComposite);
		return section;
	}

	//setter method for Section Composite
	public void setSectionComposite(Composite sectionComposite) {
		this.sectionComposite = sectionComposite;
	}
	
	//getter method for Section Composite
	public Composite getSectionComposite() {
		return sectionComposite;
	}
	
	//setter method for Section
	public void setSection(Section section) {
		this.section = section;
	}
	
	//getter method for Section
	public Section getSection() {
		return section;
	}

	//clears Section
	public void clearSection() {
		// Disposes children from the last index down to index 12, so the first twelve children
		// stay. With 15 children, indices 14, 13 and 12 are removed, and with 12 or fewer nothing
		// is removed.
		Control[] controls = sectionComposite.getChildren();
		for (int i = controls.length -1; i >  11; i--) {
			controls[i].dispose();
		}
	}

	
	/*
	 * add different labels or fields to the Tenant Section
	 * */
	public void updateSection(TenantSection section) {
		// Template-method entry: the passed subclass instance adds its own fields into this
		// section's composite, relabels the shared user name and password labels, and binds its
		// fields with this section's binding manager.
		if (section != null && configurationPage != null) {
			section.addFields(sectionComposite);
			section.updateUserNameLabel(userNameLabel);
			section.updatePasswordLabel(tenantPasswordLabel);

			// Layout and form reflow run before the extra bindings are added, so the new controls
			// are sized and visible first.
			sectionComposite.layout();
			configurationPage.getForm().reflow(true);
			// bindingManager is null unless initBindings has run on this instance.
			section.addInitBindings(bindingManager);
		}
	}

	
	/**
	 * Hook for subclasses to add extra controls into the tenant composite; empty here, so the base
	 * section adds nothing.
	 */
	protected void addFields(Composite parent) {
	}

	/**
	 * Hook for subclasses to bind the controls added in addFields; receives the manager already
	 * initialized on the working copy.
	 */
	protected void addInitBindings(BWBindingManager bindingManager) {
	}

	/**
	 * Hook for subclasses to change the user name label text; empty here.
	 */
	protected void updateUserNameLabel(Label userNameLabel) {
	}

	/**
	 * Hook for subclasses to change the password label text; empty here.
	 */
	protected void updatePasswordLabel(Label tenantPasswordLabel) {
	}

	/*
	 * Visibility of Tenant Fields according to tenantType and authenticationType
	 * */
	public void updateTenantVisibility(String tenantType,String authenticationType) {
		// The sandbox type disables every editable tenant field except the product and tenant type
		// combos. The authentication type is ignored in that case, and tenantType must be
		// non-null.
		if (tenantType.equals("Sandbox")) {
			// Both the raw control and the binding field wrapper are disabled, so the text box and
			// the field's own state agree.
			tenantUrlABF.getControl().setEnabled(false);
			tenantUrlABF.setEnabled(false);
			authenticationCombo.getControl().setEnabled(false);
			tenantUserNameABF.getControl().setEnabled(false);
			tenantUserNameABF.setEnabled(false);
			tenantPasswordABF.getControl().setEnabled(false);
			tenantPasswordABF.setEnabled(false);
		} else {
			tenantUrlABF.getControl().setEnabled(true);
			tenantUrlABF.setEnabled(true);
			authenticationCombo.getControl().setEnabled(true);

			// For an authentication type other than the three listed, the user name and password
			// fields keep whatever enabled state they already had.
			if (authenticationType.equals("Basic Authentication")) {
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);

			} else if (authenticationType.equals("SSL")) {
				tenantUserNameABF.getControl().setEnabled(false);
				tenantUserNameABF.setEnabled(false);
				tenantPasswordABF.getControl().setEnabled(false);
				tenantPasswordABF.setEnabled(false);
			} else if (authenticationType.equals("OAuth 2.0")) {
				tenantUserNameABF.getControl().setEnabled(true);
				tenantUserNameABF.setEnabled(true);
				tenantPasswordABF.getControl().setEnabled(true);
				tenantPasswordABF.setEnabled(true);
			}
		}
	}
}
