/*
 * Builds and drives the Tenant section of an SAP SaaS connection editor page: a product-type
 * combo, a tenant-type combo, URL, realm and authentication-type fields, and user name and
 * password fields, all bound to the SapSaasConnection model. doCreateControls builds the widgets
 * through createChildControl, and initBindings later ties them to the model through custom update
 * strategies. Those strategies write model changes as recorded commands on the working copy's
 * editing domain, then ask the ConfigurationPage to show, hide or enable related sections and
 * fields. The public methods updateTenantVisibility, toggleRealmField and updateSection reshape
 * the widgets for a given product, tenant and authentication choice, and the empty protected hooks
 * let a subclass add its own fields and bindings to the same composite.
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Implementing SapSaasConnectionConstants gives unqualified access to PRODUCT_TYPE, TENANT_TYPE,
 * SAP_ARIBA_TENANT_TYPE, AUTHENTICATION_TYPE and the tenant-type values used below.
 */
public class TenantSection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {
    /**
     * The combos are first filled from constant arrays in createChildControl, and
     * updateTenantVisibility may later give them different inputs.
     */
    private CustomComboViewer productTypeCombo;
    private CustomComboViewer tenantTypeCombo;
    private SRAttributeBindingField tenantUrlABF;
    private SRAttributeBindingField basicAuthABF;
    private CustomComboViewer authenticationCombo;
    /**
     * These fields are protected so a subclass can reach them, and updateSection passes them to
     * the hook methods.
     */
    protected SRAttributeBindingField tenantUserNameABF;
    protected SRAttributeBindingField tenantPasswordABF;

    protected Label tenantUserNameLabel;
    protected Label tenantPasswordLabel;
    protected Label authenticationLabel;
    protected Label realmLabel;
    protected SRAttributeBindingField realmABF;

    /**
     * The owning page, which receives every request to show, hide or enable sections and fields.
     */
    protected ConfigurationPage configurationPage;
    private Section section;
    private Composite sectionComposite;
    protected BWBindingManager bindingManager;

    /**
     * State for the product-type selection listener: the product it last handled, and a flag that
     * makes the first selection pass through even when it equals oldProductType.
     */
    private String oldProductType = "";
    private boolean firstTime = true;
    /**
     * updateTenantVisibility sets this to true on its two SAP Ariba paths and to false on the
     * other two, and returns it.
     */
    private boolean isLastSelectionAriba = false;

    /**
     * Every recorded command in this class writes through this object, while the bindings use
     * getInput().
     */
    protected EObject eObj;
    /**
     * Per-product URL caches for the product-type strategy, so that switching to SAP Ariba and
     * back restores each product's own URL; initBindings seeds only the one for the current
     * product.
     */
    private String successfactorsTenantURL;
    private String aribaTenantURL;

    /**
     * Only stores its arguments; doCreateControls builds the widgets later.
     */
    public TenantSection(ConfigurationPage configurationPage, EObject eObj) {
        this.configurationPage = configurationPage;
        this.eObj = eObj;
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
        final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        GridData gridData = null;

        Label productTypeComboLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Product Type", true); //$NON-NLS-1$
        productTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite, productTypeComboLabel);
        gridData = new GridData();
        gridData.widthHint = 190;
        productTypeCombo.getControl().setLayoutData(gridData);
        productTypeCombo.setContentProvider(new ArrayContentProvider());
        productTypeCombo.setInput(PRODUCT_TYPE);

        productTypeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                // The product comes from the combo control's text, not from the event's selection.
                final String productType = productTypeCombo.getControl().getText();

                // On the first selection oldProductType is still empty, so it takes the current
                // product and the change test below compares equal strings.
                if ("".equals(oldProductType)) {
                    oldProductType = productType;
                }

                // Worked case: the first selection of "SAP Ariba" passes because firstTime is
                // true; choosing "SAP Ariba" again is skipped; choosing another product passes
                // because it differs from oldProductType.
                if (firstTime || !oldProductType.equals(productType)) {
                    firstTime = false;
                    configurationPage.updateTenantSection(productType);
                    configurationPage.updateOAuthSection(productType);

                    // The product is recorded only after the page updates, so a later selection of
                    // the same product is ignored.
                    oldProductType = productType;
                }
            }
        });

        Label tenantTypeComboLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, "Type", true); //$NON-NLS-1$
        tenantTypeCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite, tenantTypeComboLabel);
        gridData = new GridData();
        gridData.widthHint = 170;
        tenantTypeCombo.getControl().setLayoutData(gridData);
        tenantTypeCombo.setContentProvider(new ArrayContentProvider());
        // This list applies until updateTenantVisibility switches an SAP Ariba tenant to
        // SAP_ARIBA_TENANT_TYPE.
        tenantTypeCombo.setInput(TENANT_TYPE);

        Label tenantUrlLabel = bwFieldFactory.createLabel(sectionComposite, "URL", true);
        Text tenantUrlText = bwFieldFactory.createTextBox(sectionComposite);
        tenantUrlABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantUrlText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, tenantUrlLabel);

        realmLabel = bwFieldFactory.createLabel(sectionComposite, "Realm", true);
        realmLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        // This text box carries the realm value; toggleRealmField shows or hides it together with
        // realmLabel.
        Text oAuth2Url = bwFieldFactory.createTextBox(sectionComposite);
        realmABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, oAuth2Url,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, realmLabel);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        realmABF.setLayoutData(gridData);

        authenticationLabel = bwFieldFactory.createLabel(sectionComposite, "Authentication Type", true);
        authenticationLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        authenticationCombo = bwFieldFactory.createComboViewer(sectionComposite, authenticationLabel);
        gridData = new GridData();
        gridData.widthHint = 200;
        authenticationCombo.getControl().setLayoutData(gridData);
        authenticationCombo.setContentProvider(new ArrayContentProvider());
        // The full authentication list; for SAP Ariba, updateTenantVisibility cuts it to "OAuth
        // 2.0" alone.
        authenticationCombo.setInput(AUTHENTICATION_TYPE);

        tenantUserNameLabel = bwFieldFactory.createLabel(sectionComposite, "User Name", false);
        tenantUserNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        final Text userNameText = bwFieldFactory.createTextBox(sectionComposite);
        tenantUserNameABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, tenantUserNameLabel);
        tenantUserNameABF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        tenantPasswordLabel = bwFieldFactory.createLabel(sectionComposite, "Password", false);
        tenantPasswordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        // The password widget is bound with PASSWORD_PRIMITIVE, not STRING_PRIMITIVE like the
        // other text fields.
        final PasswordField tenantPasswordField = bwFieldFactory.createPasswordField(sectionComposite);
        tenantPasswordABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, tenantPasswordField,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, tenantPasswordLabel);
        tenantPasswordABF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Tenant";
    }

    /**
     * "SSL" shows the security section and hides OAuth, "OAuth 2.0" does the reverse, and "Basic
     * Authentication" or a null type hides both; any other string leaves both sections as they
     * are.
     */
    private void updateSectionsVisibility(final String productType, final String authenticationType) {
        if (authenticationType != null) {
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
        } else {
            configurationPage.hideSecuritySection();
            configurationPage.hideOAuthSection();
        }
    }

    @Override
    protected void initBindings() {
        // Disposing first drops bindings from any earlier call before the new ones are made.
        getBindingManager().dispose();
        getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));

        final SapSaasConnection connection = (SapSaasConnection) getInput();
        bindingManager = getBindingManager();

        // Only the URL for the current product is known here; the cache for the other product
        // starts as null.
        if ("SAP Ariba".equals(connection.getProductType())) {
            aribaTenantURL = connection.getTenantUrl();
            successfactorsTenantURL = null;
        } else {
            successfactorsTenantURL = connection.getTenantUrl();
            aribaTenantURL = null;
        }

        // This strategy fills both strategy slots of bindCustomViewer, so doSet runs for a value
        // moving either way.
        final UpdateValueStrategy productTypeUpdateValueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                final String productType = (String) value;

                TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
                        .getWorkingCopyFor(eObj).getEditingDomain();

                // Worked case: from a non-Ariba product with URL U, switching to SAP Ariba caches
                // U and sets the URL to the Ariba cache (null at first); if the user then types A
                // and switches back, A is cached and U is restored.
                RecordingCommand cmd = new RecordingCommand(ed) {

                    @Override
                    protected void doExecute() {
                        SapSaasConnection saasConnection = (SapSaasConnection) eObj;
                        // The previous product must be read before setProductType replaces it,
                        // because the URL swap below depends on it.
                        String previousProductType = saasConnection.getProductType();
                        saasConnection.setProductType(productType);

                        // SAP Ariba only supports OAuth 2.0 in this editor, so its auth type is
                        // forced whenever that product is chosen.
                        if ("SAP Ariba".equals(productType)) {
                            saasConnection.setAuthType("OAuth 2.0");
                        }

                        if ("SAP Ariba".equals(productType)) {
                            // When switching to SAP Ariba, the URL now in the model is cached in
                            // successfactorsTenantURL if the previous product was not SAP Ariba. The
                            // model then receives aribaTenantURL, which may be null.
                            if (!"SAP Ariba".equals(previousProductType)) {
                                successfactorsTenantURL = saasConnection.getTenantUrl();
                            }

                            saasConnection.setTenantUrl(aribaTenantURL);

                        } else {
                            // This mirrors the Ariba branch. The outgoing URL is cached in
                            // aribaTenantURL only when the previous product was SAP Ariba, and the
                            // model then receives successfactorsTenantURL.
                            if ("SAP Ariba".equals(previousProductType)) {
                                aribaTenantURL = saasConnection.getTenantUrl();
                            }

                            saasConnection.setTenantUrl(successfactorsTenantURL);
                        }
                    }
                };

                // Executing on the command stack runs doExecute inside a write transaction, which
                // a TransactionalEditingDomain requires for model changes.
                ed.getCommandStack().execute(cmd);
                // With a null authentication type this hides both the security and the OAuth
                // sections.
                updateSectionsVisibility(productType, null);
                configurationPage.updateFieldVisibility(productType, null, null);
                // The superclass then sets the observable itself, after the command has already
                // set the same product type on the model.
                return super.doSet(observableValue, value);
            }
        };

        getBindingManager().bindCustomViewer(productTypeCombo, getInput(),
                SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__PRODUCT_TYPE, productTypeUpdateValueStrategy,
                productTypeUpdateValueStrategy);

        // The tenant type is written through a command, the page refreshes only the
        // tenant-dependent fields, and its EDM object is cleared.
        final UpdateValueStrategy tenantTypeUpdateValueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                final String tenantType = (String) value;

                TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
                        .getWorkingCopyFor(eObj).getEditingDomain();

                RecordingCommand cmd = new RecordingCommand(ed) {

                    @Override
                    protected void doExecute() {
                        SapSaasConnection saasConnection = (SapSaasConnection) eObj;
                        saasConnection.setTenantType(tenantType);
                    }
                };

                ed.getCommandStack().execute(cmd);
                configurationPage.updateFieldVisibility(null, tenantType, null);
                // Passing null drops whatever the page holds through setEdmObject, so nothing set
                // for the previous tenant type is kept after the change.
                configurationPage.setEdmObject(null);
                return super.doSet(observableValue, value);
            }
        };

        getBindingManager().bindCustomViewer(tenantTypeCombo, getInput(),
                SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_TYPE, tenantTypeUpdateValueStrategy,
                tenantTypeUpdateValueStrategy);

        // The URL and realm fields use plain bindings with no extra side effects.
        getBindingManager().bind(tenantUrlABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL);
        getBindingManager().bind(realmABF, connection, SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__REALM);

        // No command is run here; super.doSet makes the model update, and this strategy only adds
        // the visibility changes.
        final UpdateValueStrategy authenticationUpdateValueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                final String authenticationType = (String) value;
                // Passing a null product leaves updateSectionsVisibility to decide from the
                // authentication type alone.
                updateSectionsVisibility(null, authenticationType);
                configurationPage.updateFieldVisibility(null, null, authenticationType);
                return super.doSet(observableValue, value);
            }
        };

        getBindingManager().bindCustomViewer(authenticationCombo, connection,
                SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__AUTH_TYPE, authenticationUpdateValueStrategy,
                authenticationUpdateValueStrategy);

        getBindingManager().bind(tenantUserNameABF, connection,
                SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME);
        getBindingManager().bind(tenantPasswordABF, connection,
                SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD);
    }

    public SRAttributeBindingField getBasicAuthField() {
        return basicAuthABF;
    }

    @Override
    public Control doCreateControls(final Composite parent, final FormToolkit toolkit, final int style) {
        // Create Section.
        section = toolkit.createSection(parent, 0x953 | style);
        section.setText(getSectionHeaderLabel());
        // Create control composite.
        sectionComposite = toolkit.createComposite(section);
        sectionComposite.setLayoutData(getGridDataLayout());
        toolkit.paintBordersFor(sectionComposite);
        defineSectionCompositeLayout(sectionComposite);

        // Create child controls.
        createChildControl(toolkit, sectionComposite);
        // Add needed listeners.
        section.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(final DisposeEvent e) {
                TenantSection.this.dispose();
            }
        });

        // Set the initial composite.
        section.setClient(sectionComposite);

        // The composite is set as the section's client only after its children exist.
        return section;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(final Section section) {
        this.section = section;
    }

    public Composite getSectionComposite() {
        return sectionComposite;
    }

    public void setSectionComposite(final Composite sectionComposite) {
        this.sectionComposite = sectionComposite;
    }

    /**
     * Children are disposed from the last index down to index 14, so the first 14 children
     * survive; with 14 or fewer children nothing happens.
     */
    public void clearSection() {
        Control[] controls = sectionComposite.getChildren();
        for (int i = controls.length - 1; i > 13; i--) {
            controls[i].dispose();
        }
    }

    /**
     * Each hook runs on the section passed in, not on this one, and gets this section's composite,
     * labels and fields; the binding manager passed on is null until initBindings has run.
     */
    public void updateSection(TenantSection section, String productType) {
        if (section != null && configurationPage != null) {
            section.addFields(sectionComposite);
            section.updateUserNameLabel(tenantUserNameLabel);
            section.updatePasswordLabel(tenantPasswordLabel);
            section.showHideFields(tenantUserNameLabel, tenantPasswordLabel, tenantUserNameABF, tenantPasswordABF,
                    realmLabel, realmABF);
            // The composite is laid out and the form reflowed before the hook bindings are added,
            // so added or hidden fields get their space first.
            sectionComposite.layout();
            configurationPage.getForm().reflow(true);
            section.addInitBindings(bindingManager);
        }
    }

    /**
     * productType and tenantType must not be null, since equals is called on both;
     * authenticationType may be null.
     */
    public boolean updateTenantVisibility(final String productType, final String tenantType, final String authenticationType) {
        if (tenantType.equals("Sandbox")) {
            // A non-Ariba Sandbox tenant locks the URL, authentication type, user name and
            // password, though the authentication combo stays visible.
            if (!productType.equals("SAP Ariba")) {
                // Tenant URL field.
                tenantUrlABF.getControl().setEnabled(false);
                // The inner control and the binding field are disabled separately, and every
                // enable and disable below follows the same pattern.
                tenantUrlABF.setEnabled(false);

                // Tenant Type, select Sandbox.
                tenantTypeCombo.setContentProvider(new ArrayContentProvider());
                tenantTypeCombo.setInput(TENANT_TYPE);
                // Index 1 of TENANT_TYPE is selected and its text set to "Sandbox", so the combo
                // shows that value whatever it held before.
                tenantTypeCombo.getControl().select(1);
                tenantTypeCombo.getControl().setText("Sandbox");
                tenantTypeCombo.getControl().layout();
                tenantTypeCombo.getControl().update();
                tenantTypeCombo.getControl().redraw();
                tenantTypeCombo.refresh();

                // Authentication Type.
                authenticationLabel.setVisible(true);

                // Setting exclude to false lets the grid layout give the label space again; it has
                // no effect until the next layout.
                GridData gd = (GridData) authenticationLabel.getLayoutData();
                if (gd != null) {
                    gd.exclude = false;
                }

                authenticationCombo.getControl().setVisible(true);
                // The combo is shown but disabled, so the user sees the authentication type and
                // cannot change it.
                authenticationCombo.getControl().setEnabled(false);

                gd = (GridData) authenticationCombo.getControl().getLayoutData();
                if (gd != null) {
                    gd.exclude = false;
                }

                authenticationCombo.setContentProvider(new ArrayContentProvider());
                authenticationCombo.setInput(AUTHENTICATION_TYPE);
                authenticationCombo.getControl().layout();
                authenticationCombo.getControl().update();
                authenticationCombo.getControl().redraw();
                authenticationCombo.refresh();

                tenantUserNameABF.getControl().setEnabled(false);
                tenantUserNameABF.setEnabled(false);

                tenantPasswordABF.getControl().setEnabled(false);
                tenantPasswordABF.setEnabled(false);

                isLastSelectionAriba = false;
            } else {
                // Tenant Type
                tenantTypeCombo.setContentProvider(new ArrayContentProvider());
                // An SAP Ariba Sandbox tenant uses SAP_ARIBA_TENANT_TYPE, with "Sandbox" taken as
                // index 1 of that list.
                tenantTypeCombo.setInput(SAP_ARIBA_TENANT_TYPE);
                tenantTypeCombo.getControl().select(1);
                tenantTypeCombo.getControl().setText("Sandbox");
                tenantTypeCombo.getControl().layout();
                tenantTypeCombo.getControl().update();
                tenantTypeCombo.getControl().redraw();
                tenantTypeCombo.refresh();

                // Authentication Type.
                authenticationCombo.setContentProvider(new ArrayContentProvider());
                // The authentication list is reduced to "OAuth 2.0" alone, matching the auth type
                // the product-type command forces for SAP Ariba.
                authenticationCombo.setInput(new String[] { "OAuth 2.0" });
                authenticationCombo.getControl().select(0);
                authenticationCombo.refresh();

                // The combo and its label are hidden and excluded from the layout, so no empty row
                // is left where they were.
                authenticationCombo.getControl().setVisible(false);
                GridData gd = (GridData) authenticationCombo.getControl().getLayoutData();
                if (gd != null) {
                    gd.exclude = true;
                }

                authenticationLabel.setVisible(false);
                gd = (GridData) authenticationLabel.getLayoutData();
                if (gd != null) {
                    gd.exclude = true;
                }

                // Tenant URL field.
                tenantUrlABF.getControl().setEnabled(true);
                tenantUrlABF.setEnabled(true);

                // Unlike the non-Ariba Sandbox branch, this one writes nothing to the model; only
                // the widgets change.
                isLastSelectionAriba = true;
            }
        } else {
            // Tenant URL field.
            tenantUrlABF.getControl().setEnabled(true);
            tenantUrlABF.setEnabled(true);

            authenticationLabel.setVisible(true);

            GridData gd = (GridData) authenticationLabel.getLayoutData();
            if (gd != null) {
                gd.exclude = false;
            }

            authenticationCombo.getControl().setVisible(true);
            authenticationCombo.getControl().setEnabled(true);

            gd = (GridData) authenticationCombo.getControl().getLayoutData();
            if (gd != null) {
                gd.exclude = false;
            }

            // Only a non-Ariba product with a known authentication type takes this branch; a null
            // authenticationType goes to the else branch whatever the product.
            if (!productType.equals("SAP Ariba") && authenticationType != null) {
                // Tenant Type
                tenantTypeCombo.setContentProvider(new ArrayContentProvider());
                tenantTypeCombo.setInput(TENANT_TYPE);
                tenantTypeCombo.getControl().select(0);
                tenantTypeCombo.getControl().setText("Production");
                tenantTypeCombo.getControl().layout();
                tenantTypeCombo.getControl().update();
                tenantTypeCombo.getControl().redraw();
                tenantTypeCombo.refresh();
                // The model's tenant type is written through a command so that it matches the box.
                TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
                        .getWorkingCopyFor(eObj).getEditingDomain();
                // The command writes TENANT_TYPE_PROD into the model as well, so undo can revert
                // it with other edits.
                ed.getCommandStack().execute(new RecordingCommand(ed) {
                    @Override
                    protected void doExecute() {
                        ((SapSaasConnection) eObj).setTenantType(TENANT_TYPE_PROD);
                    }
                });

                // Authentication Type.
                authenticationCombo.setContentProvider(new ArrayContentProvider());
                authenticationCombo.setInput(SapSaasConnectionConstants.AUTHENTICATION_TYPE);
                authenticationCombo.getControl().layout();
                authenticationCombo.getControl().update();
                authenticationCombo.getControl().redraw();
                authenticationCombo.refresh();

                // "Basic Authentication" and "OAuth 2.0" enable the user name and password, "SSL"
                // disables them, and any other value leaves them as they were.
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

                // This path has no Ariba state, so the flag is cleared.
                isLastSelectionAriba = false;
            } else {
                // Tenant Type
                tenantTypeCombo.setContentProvider(new ArrayContentProvider());
                // "Test/Production" is index 0 of SAP_ARIBA_TENANT_TYPE and is shown as the
                // selected text.
                tenantTypeCombo.setInput(SAP_ARIBA_TENANT_TYPE);
                tenantTypeCombo.getControl().select(0);
                tenantTypeCombo.getControl().setText("Test/Production");
                tenantTypeCombo.getControl().layout();
                tenantTypeCombo.getControl().update();
                tenantTypeCombo.getControl().redraw();
                tenantTypeCombo.refresh();

                // Authentication Type.
                authenticationCombo.getControl().removeAll();
                // removeAll first empties the combo, so no entry from the earlier input stays
                // before "OAuth 2.0" is set as the only entry.
                authenticationCombo.setContentProvider(new ArrayContentProvider());
                authenticationCombo.setInput(new String[] { "OAuth 2.0" });
                authenticationCombo.getControl().select(0);
                authenticationCombo.getControl().setText("OAuth 2.0");
                authenticationCombo.getControl().setVisible(true);
                authenticationCombo.getControl().setEnabled(true);
                authenticationCombo.getControl().layout();
                authenticationCombo.getControl().update();
                authenticationCombo.getControl().redraw();
                authenticationCombo.refresh();

                // The model's auth type and tenant type are written through a command so that they
                // match what the combos now show.
                TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
                        .getWorkingCopyFor(eObj).getEditingDomain();

                // Both values go in one command, so a single undo restores the auth type and
                // tenant type together.
                RecordingCommand cmd = new RecordingCommand(ed) {

                    @Override
                    protected void doExecute() {
                        SapSaasConnection saasConnection = (SapSaasConnection) eObj;
                        saasConnection.setAuthType("OAuth 2.0");
                        saasConnection.setTenantType(TENANT_TYPE_TEST_PROD);
                    }
                };

                ed.getCommandStack().execute(cmd);
                // Unlike the Sandbox Ariba path, the authentication combo stays visible and
                // enabled here, with "OAuth 2.0" as its only choice.
                isLastSelectionAriba = true;
            }
        }

        // The composite and form are laid out again so the exclude flags and visibility changes
        // above take effect, and reflow resizes the scrolled form to its new content.
        sectionComposite.update();
        sectionComposite.layout();
        sectionComposite.redraw();

        configurationPage.getForm().layout();
        configurationPage.getForm().update();
        configurationPage.getForm().redraw();
        configurationPage.getForm().reflow(true);

        // Worked case: productType "SAP Ariba" with tenantType "Production" and a null auth type
        // returns true after forcing OAuth 2.0 and TENANT_TYPE_TEST_PROD into the model.
        return isLastSelectionAriba;
    }

    /**
     * Visibility and the exclude flag are set together, so a hidden realm takes no grid space;
     * each widget is skipped if createChildControl has not made it yet.
     */
    public void toggleRealmField(boolean flag) {
        GridData gd = null;
        if (realmLabel != null) {
            realmLabel.setVisible(flag);

            gd = (GridData) realmLabel.getLayoutData();
            if (gd != null) {
                gd.exclude = !flag;
            }
        }

        if (realmABF != null) {
            realmABF.setVisible(flag);

            gd = (GridData) realmABF.getLayoutData();
            if (gd != null) {
                gd.exclude = !flag;
            }
        }

        // Reflow is needed because changing exclude changes the size of the form content.
        configurationPage.getForm().reflow(true);

    }

    /**
     * Empty hook; updateSection calls it first so a subclass can add controls to the composite.
     */
    protected void addFields(Composite parent) {
    }

    /**
     * Empty hook; a subclass can show or hide the given widgets, which updateSection passes from
     * this section.
     */
    protected void showHideFields(Label tenantUserNameLabel, Label tenantPasswordLabel,
            SRAttributeBindingField tenantUserNameABF, SRAttributeBindingField tenantPasswordABF, Label realmLabel,
            SRAttributeBindingField realmABF) {
    }

    /**
     * Empty hook, run last by updateSection; it receives the binding manager stored by
     * initBindings, which is null before that method runs.
     */
    protected void addInitBindings(BWBindingManager bindingManager) {
    }

    /**
     * Empty hook; a subclass can change the user name label text.
     */
    protected void updateUserNameLabel(Label tenantUserNameLabel) {
    }

    /**
     * Empty hook; a subclass can change the password label text.
     */
    protected void updatePasswordLabel(Label tenantPasswordLabel) {
    }

}
