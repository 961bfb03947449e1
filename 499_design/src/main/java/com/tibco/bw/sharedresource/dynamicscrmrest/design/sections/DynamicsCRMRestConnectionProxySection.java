/*
 * Builds the collapsible "Proxy Configuration" section of the editor for a
 * DynamicCRMRestConnection shared resource. It shows labelled widgets for the use-proxy flag,
 * server, port, authentication type, username, password and domain. createChildControl builds the
 * widgets and wraps most of them in attribute binding fields. initBindings then ties each field to
 * its model attribute through the binding manager, so it depends on the fields createChildControl
 * has already set. Picking an authentication type in the combo shows the domain row for NTLM and
 * hides it for Basic, then reflows the form that holds the section.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class DynamicsCRMRestConnectionProxySection extends AbstractBWSharedResourceSection {

    private Button useProxyCheckbox;
    private SRAttributeBindingField useProxyCheckboxField;
    private SRAttributeBindingField proxyServerField;
    private Text proxyServerText;
    private SRAttributeBindingField proxyPortField;
    private Spinner proxyPortSpinner;
    private SRAttributeBindingField proxyUsernameField;
    private Text proxyUsernameText;
    private SRAttributeBindingField proxyPasswordField;
    private PasswordField proxyPasswordText;
    private SRAttributeBindingField proxyDomainField;
    private Text proxyDomainText;
    /**
     * Combo offering "Basic" and "NTLM". Its selection listener decides whether the domain row is
     * visible.
     */
    private CustomComboViewer proxyAuthType;
    /**
     * Kept as a field so onProxyAuthTypeChanged can hide or show the label together with its
     * domain field.
     */
    private Label proxyDomainLbl;

    public CustomComboViewer getProxyAuthType() {
        return proxyAuthType;
    }

    public void setProxyAuthType(final CustomComboViewer proxyAuthType) {
        this.proxyAuthType = proxyAuthType;
    }

    /**
     * Auth type preselected when the model stores none and the server type is not ONLINE. It
     * matches the first combo literal.
     */
    final String defaultProxyAuthType = "Basic";
    /**
     * Form that holds this section. It is reflowed after the domain row changes visibility so the
     * layout is recomputed.
     */
    private ScrolledForm scrolledForm;

    public DynamicsCRMRestConnectionProxySection(final ScrolledForm scrolledForm) {
        this.scrolledForm = scrolledForm;
    }

    @Override
    public DynamicCRMRestConnection getInput() {
        // Narrows the base input to the connection model. The cast throws if the section was given
        // any other kind of object.
        return (DynamicCRMRestConnection) super.getInput();
    }

    @Override
    protected Control doCreateControls(final Composite parent, final FormToolkit toolkit, final int style) {
        final Control control = super.doCreateControls(parent, toolkit, style);
        // the proxy section starts collapsed
        if (control instanceof Section) {
            ((Section) control).setExpanded(false);
        }
        return control;
    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {

        final BWFieldFactory factory = BWFieldFactory.getInstance();

        final GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
        final Composite parent = new Composite(sectionComposite, 8388608);
        parent.setBackground(sectionComposite.getBackground());
        parent.setLayoutData(gdParent);
        // Two columns that are not forced to equal width. Rows appear in the order the create
        // calls below run.
        final GridLayout gdLayout = new GridLayout(2, false);
        parent.setLayout(gdLayout);

        factory.createLabel(parent, "Use Proxy", false);
        useProxyCheckbox = factory.createCheckBox(parent);
        useProxyCheckboxField = factory.createSRAttributeBindingField(parent, useProxyCheckbox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        factory.createLabel(parent, "Proxy Server", false);
        proxyServerText = factory.createTextBox(parent);
        proxyServerField = factory.createSRAttributeBindingField(parent, proxyServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(parent, "Proxy Port", false);
        // The spinner is limited to 0..65535, the full range of TCP port numbers.
        proxyPortSpinner = factory.createSpinner(parent, 1, 8390657);
        proxyPortSpinner.setMinimum(0);
        proxyPortSpinner.setMaximum(65535);
        proxyPortField = factory.createSRAttributeBindingField(parent, proxyPortSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        factory.createLabel(parent, "Authentication Type", true);
        // Unlike the other inputs, the combo gets no binding field. initBindings binds it directly
        // with bindCustomViewer.
        proxyAuthType = factory.createComboViewer(parent);

        proxyAuthType.setContentProvider(new ArrayContentProvider());

        final String[] proxyAuthTypeLiterals = new String[] { "Basic", "NTLM" };
        proxyAuthType.setInput(proxyAuthTypeLiterals);

        proxyAuthType.addSelectionChangedListener(new ISelectionChangedListener() {
            // Last selection seen by this listener. It starts empty, so the first non-null
            // selection always reaches onProxyAuthTypeChanged.
            private String oldValue = "";

            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                final String proxyAuthTypeVal = (String) ((StructuredSelection) proxyAuthType.getSelection())
                        .getFirstElement();
                // An empty selection is ignored, but it is still stored as oldValue. Selecting
                // "Basic", clearing, then selecting "Basic" again therefore runs the handler
                // twice.
                if (proxyAuthTypeVal != null && !proxyAuthTypeVal.equals(oldValue)) {
                    onProxyAuthTypeChanged(proxyAuthTypeVal);
                }
                oldValue = proxyAuthTypeVal;
            }
        });

        factory.createLabel(parent, "Proxy Username", false);
        proxyUsernameText = factory.createTextBox(parent);
        proxyUsernameField = factory.createSRAttributeBindingField(parent, proxyUsernameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(parent, "Proxy Password", false);
        proxyPasswordText = factory.createPasswordField(parent);
        proxyPasswordField = factory.createSRAttributeBindingField(parent, proxyPasswordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        proxyDomainLbl = factory.createLabel(parent, "Proxy Domain", false);
        proxyDomainText = factory.createTextBox(parent);
        proxyDomainField = factory.createSRAttributeBindingField(parent, proxyDomainText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

    }

    @Override
    protected void initBindings() {
        final BWBindingManager manager = getBindingManager();

        manager.bind(proxyServerField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER);
        manager.bind(proxyPortField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT);

        // Binds the combo with the factory's target-to-model update strategy and no
        // model-to-target strategy (null).
        manager.bindCustomViewer(proxyAuthType, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE, BWFieldFactory
                        .getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        manager.bind(proxyUsernameField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME);
        manager.bind(proxyPasswordField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD);
        manager.bind(proxyDomainField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN);
        manager.bind(useProxyCheckboxField, getInput(),
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY);

        // no auth type stored yet: online servers default to NTLM, others to Basic
        if (getInput().getProxyAuthType() == null) {
            // ONLINE server type selects NTLM, so its domain row starts visible. Any other server
            // type falls back to Basic, which hides the row. Setting the selection fires the
            // listener above, and that applies the visibility.
            if (getInput().getServerType().equals(ServerType.ONLINE)) {
                proxyAuthType.setSelection(new StructuredSelection("NTLM"));
            } else {
                proxyAuthType.setSelection(new StructuredSelection(defaultProxyAuthType));
            }

        }

    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Proxy Configuration";
    }

    /**
     * Toggles the domain label and domain field as a pair. Setting GridData.exclude takes the
     * hidden widgets out of the grid so they leave no empty row, and reflow(true) recomputes the
     * scrolled form's size. Both layout-data casts assume the widgets were laid out with GridData.
     * Values other than "Basic" and "NTLM" change nothing.
     */
    private void onProxyAuthTypeChanged(final String proxyAuthTypeVal) {

        if ("Basic".equals(proxyAuthTypeVal)) {
            proxyDomainLbl.setVisible(false);
            ((GridData) proxyDomainLbl.getLayoutData()).exclude = true;
            // Reflow runs after each widget changes, so the form's size is updated again once the
            // field is hidden as well.
            scrolledForm.reflow(true);
            proxyDomainLbl.redraw();

            proxyDomainField.setVisible(false);
            ((GridData) proxyDomainField.getLayoutData()).exclude = true;
            scrolledForm.reflow(true);
            proxyDomainField.redraw();

        } else if ("NTLM".equals(proxyAuthTypeVal)) {
            // Clearing exclude before the reflow is what brings the domain row back into the grid.
            // Making it visible alone would leave it outside the layout.
            proxyDomainLbl.setVisible(true);
            ((GridData) proxyDomainLbl.getLayoutData()).exclude = false;
            scrolledForm.reflow(true);
            proxyDomainLbl.redraw();

            proxyDomainField.setVisible(true);
            ((GridData) proxyDomainField.getLayoutData()).exclude = false;
            scrolledForm.reflow(true);
            proxyDomainField.redraw();

        }

    }

}
