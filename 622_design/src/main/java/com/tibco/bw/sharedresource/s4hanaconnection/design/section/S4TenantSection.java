/*
 * Builds the Tenant section of the SAP S/4HANA Cloud connection editor. It is a two-column form
 * with controls for tenant type, URL, authentication type, user name, password, SSL client
 * configuration and thread count. createChildControl must run before initBindings, because
 * initBindings binds those widgets to the S4Connection input and then reads the combo text to set
 * which controls start enabled. The two combo listeners and initBindings share toggleProdControl
 * and toggleBasicControl, which enable controls or grey them out. Sandbox disables the production
 * fields, and the authentication type switches between the user name/password fields and the SSL
 * field.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Every widget is kept in a field so the toggle methods and initBindings can reach it after the
 * controls are created.
 */
public class S4TenantSection extends AbstractBWSharedResourceSection implements S4Constants{

    /**
     * Used only to reflow the scrolled form after the controls are laid out, so its scroll area
     * fits the new content.
     */
    private ScrolledForm form = null;
    
    private CustomComboViewer tenantTypeCombo;
    
    private SRAttributeBindingField tenantUrlABF;
    private Text tenantUrlText;
    private Label tenantUrlLabel;
    
    private CustomComboViewer authTypeCombo;
    private Label authTypeLabel;
    
    private SRAttributeBindingField tenantUserNameABF;
    private Text tenantUserNameText;
    private Label tenantUserNameLabel;
    
    private SRAttributeBindingField tenantPasswordABF;
    private PasswordField tenantPasswordText;
    private Label tenantPasswordLabel;
    
    private SRAttributeBindingField sslABF;
    private Text sslText;
    private Label sslLabel;
    
    private SRAttributeBindingField threadNumSBF;
    private Spinner threadNumSpinner;
    private Label threadNumLabel;
    
    /**
     * The listeners, toggleProdControl and initBindings compare combo text against these exact
     * literals, so renaming an option means changing those comparisons too. Index 0 of each array
     * is what initBindings selects as its Sandbox or fallback choice.
     */
    private final String[] OPTS_TENANT = new String[]{"Sandbox", "Production"};
    private final String[] OPTS_AUTH = new String[]{"User Name and Password", "SSL Client Certificate"};

    private S4Connection model = null;

    public S4TenantSection(ScrolledForm form) {
        this.form = form;
    }

    @Override
    protected void createChildControl(FormToolkit widgetFactory, Composite parent) {
        Composite sectionComp = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(sectionComp, "Type", true);
        tenantTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComp);
        tenantTypeCombo.setContentProvider(new ArrayContentProvider());
        tenantTypeCombo.setInput(OPTS_TENANT);
        // Any text other than Sandbox, including empty text, counts as Production and re-enables
        // the production controls.
        tenantTypeCombo.getControl().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent evt) {
                String text = tenantTypeCombo.getControl().getText();
                if(text.equals("Sandbox")){
                	toggleProdControl(false);
                }else{
                	toggleProdControl(true);
                }          
            }
		});
        
        tenantUrlLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "URL", true);
        tenantUrlText = BWFieldFactory.getInstance().createTextBox(sectionComp);
        tenantUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComp,
				tenantUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
      
        authTypeLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "Authentication Type", false);
        authTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComp);
        authTypeCombo.setContentProvider(new ArrayContentProvider());
        authTypeCombo.setInput(OPTS_AUTH);
        // Only the two exact option strings change state; any other text leaves the controls as
        // they are.
        authTypeCombo.getControl().addSelectionListener(new SelectionAdapter() {
        	@Override
            public void widgetSelected(SelectionEvent evt) {
                String text = authTypeCombo.getControl().getText();
                if(text.equals("SSL Client Certificate")){
                	toggleBasicControl(false);
                }else if(text.equals("User Name and Password")){
					toggleBasicControl(true);
				}
        	}
        });
        
        
        tenantUserNameLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "User Name", true);
        tenantUserNameText = BWFieldFactory.getInstance().createTextBox(sectionComp);
        tenantUserNameABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComp,
				tenantUserNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        
        tenantPasswordLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "Password", true);
        tenantPasswordText = BWFieldFactory.getInstance().createPasswordField(sectionComp);
        tenantPasswordABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComp,
				tenantPasswordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        
        sslLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "SSL Client Configuration SR", true);
        sslText = BWFieldFactory.getInstance().createTextBox(sectionComp);
        sslABF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComp,
				sslText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
       
        threadNumLabel = BWFieldFactory.getInstance().createLabel(sectionComp, "Service No. of Threads", false);
        // The spinner is created with range 2..2048 and narrowed to 1..99 below. The maximum is
        // set before the minimum because SWT ignores a maximum that is not above the current
        // minimum; 99 is above 2, so the final range is 1..99, matching the tooltip.
        threadNumSpinner =  BWFieldFactory.getInstance().createSpinner(sectionComp, 2, 2048);
        threadNumSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComp,
        		threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        threadNumSpinner.setMaximum(99);
        threadNumSpinner.setMinimum(1);
        threadNumSpinner.setToolTipText("Default : 1 [1,99]");
        
        // Lays out the new children, then reflows the owning form so its scroll bounds include
        // them.
        sectionComp.layout();
        form.reflow(true);
    }
    
    
    /**
     * Enables or disables every production-only control and sets its label colour to match. When
     * enabling, it reapplies the authentication rule through toggleBasicControl, because switching
     * all fields on would otherwise leave the credential fields and the SSL field enabled
     * together. For example, Production with SSL Client Certificate ends with user name and
     * password disabled and SSL enabled.
     */
    private void toggleProdControl(boolean enabled) {
    	tenantUrlText.setEnabled(enabled);
    	authTypeCombo.getControl().setEnabled(enabled);
    	tenantUserNameText.setEnabled(enabled);
    	tenantUserNameABF.setEnabled(enabled);
    	tenantPasswordText.setEnabled(enabled);
    	tenantPasswordABF.setEnabled(enabled);
    	sslText.setEnabled(enabled);
    	if(enabled){
    		tenantUrlLabel.setForeground(ColorConstants.black);
    		authTypeLabel.setForeground(ColorConstants.black);
    		tenantUserNameLabel.setForeground(ColorConstants.black);
    		tenantPasswordLabel.setForeground(ColorConstants.black);
    		sslLabel.setForeground(ColorConstants.black);
    		String authType = authTypeCombo.getControl().getText();
    		if(authType.equals("SSL Client Certificate")){
            	toggleBasicControl(false);
            }else{
            	toggleBasicControl(true);
            }
    	}else{
    		tenantUrlLabel.setForeground(ColorConstants.gray);
    		authTypeLabel.setForeground(ColorConstants.gray);
    		tenantUserNameLabel.setForeground(ColorConstants.gray);
    		tenantPasswordLabel.setForeground(ColorConstants.gray);
    		sslLabel.setForeground(ColorConstants.gray);
    	}
        
	}
    
    /**
     * Makes the credential fields and the SSL field mutually exclusive. True enables user name and
     * password and disables SSL; false does the reverse, and the label colours follow. Their
     * binding fields are not touched here.
     */
    private void toggleBasicControl(boolean enabled) {
		tenantUserNameText.setEnabled(enabled);
		tenantPasswordText.setEnabled(enabled);
	    sslText.setEnabled(!enabled);
	    if(enabled){
	    	tenantUserNameLabel.setForeground(ColorConstants.black);
	    	tenantPasswordLabel.setForeground(ColorConstants.black);
	    	sslLabel.setForeground(ColorConstants.gray);
	    }else{
	    	tenantUserNameLabel.setForeground(ColorConstants.gray);
    		tenantPasswordLabel.setForeground(ColorConstants.gray);
    		sslLabel.setForeground(ColorConstants.black);
	    }
    }

	@Override
    protected String getSectionHeaderLabel() {
    	return "Tenant";
    }

    @Override
    protected void initBindings() {
    	getBindingManager().bindCustomViewer(tenantTypeCombo, getInput(),
    			S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
    	
    	getBindingManager().bind(tenantUrlABF, getInput(),
    			S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);
    	
    	getBindingManager().bindCustomViewer(authTypeCombo, getInput(),
    			S4hanaconnectionPackage.Literals.S4_CONNECTION__AUTH_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
    	
    	getBindingManager().bind(tenantUserNameABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
    	getBindingManager().bind(tenantPasswordABF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
    	
    	// If the stored authentication type is neither option, for example empty, the first option
    	// (User Name and Password) is selected and the credential fields are enabled.
    	String authType = authTypeCombo.getControl().getText();
    	if(authType.equals("SSL Client Certificate")){
        	toggleBasicControl(false);
        }else if(authType.equals("User Name and Password")){
        	toggleBasicControl(true);
        }else{
        	authTypeCombo.getControl().select(0);
        	toggleBasicControl(true);
        }
    	
    	// Only Sandbox needs action, since the production controls are enabled when created and
    	// any other tenant type leaves them on. This runs after the authentication toggle so that
    	// Sandbox's disabling overrides the enabling done above; index 0 is Sandbox in
    	// OPTS_TENANT.
    	String tenantType = tenantTypeCombo.getControl().getText();
        if(tenantType.equals("Sandbox")){
        	tenantTypeCombo.getControl().select(0);
        	toggleProdControl(false);
        }      
    	
    	getBindingManager().bind(threadNumSBF, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM);
    }
}
