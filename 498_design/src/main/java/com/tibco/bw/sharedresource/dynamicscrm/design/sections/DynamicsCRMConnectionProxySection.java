/*
 * Builds the collapsible proxy settings section of the connection editor and ties its widgets to
 * the connection model. createChildControl lays out five label and control rows in a two-column
 * grid. It wraps each control in an SRAttributeBindingField typed as a boolean, string, integer or
 * password. initBindings then binds each wrapper to a proxy feature of the current input through
 * the binding manager, so it depends on those fields already existing. doCreateControls only
 * changes the expanded state of the section that the superclass builds.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class DynamicsCRMConnectionProxySection extends AbstractBWSharedResourceSection {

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

    @Override
    protected Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
        // The superclass builds the section. The instanceof check means nothing is collapsed if it
        // returns a control that is not a Section.
        Control section = super.doCreateControls(parent, toolkit, style);
        // The proxy section starts collapsed
        if (section instanceof Section) {
            ((Section) section).setExpanded(false);
        }
        return section;
    }

    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

        BWFieldFactory factory = BWFieldFactory.getInstance();

        // The inner composite fills the section's width and copies its background, so the rows
        // match the section.
        GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
        Composite parent = new Composite(sectionComposite, 8388608);
        parent.setBackground(sectionComposite.getBackground());
        parent.setLayoutData(gdParent);
        // Two columns of unequal width: each row is a label followed by its control, so the
        // creation order below fixes the row order.
        GridLayout gdLayout = new GridLayout(2, false);
        parent.setLayout(gdLayout);

        factory.createLabel(parent, "Use Proxy", false);
        useProxyCheckbox = factory.createCheckBox(parent);
        // The wrapper presents the checkbox as a boolean value; both the raw widget and its
        // wrapper are kept in fields.
        useProxyCheckboxField = factory.createSRAttributeBindingField(parent, useProxyCheckbox,
        		PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        
        factory.createLabel(parent, "Proxy Server", false);
        proxyServerText = factory.createTextBox(parent);
        proxyServerField = factory.createSRAttributeBindingField(parent, proxyServerText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(parent, "Proxy Port", false);
        // The spinner range is held to 0 through 65535, the TCP port range, so an out-of-range
        // port cannot be entered.
        proxyPortSpinner = factory.createSpinner(parent, 1, 8390657);
        proxyPortSpinner.setMinimum(0);
        proxyPortSpinner.setMaximum(65535);
        proxyPortField = factory.createSRAttributeBindingField(parent, proxyPortSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        factory.createLabel(parent, "Proxy Username", false);
        proxyUsernameText = factory.createTextBox(parent);
        proxyUsernameField = factory.createSRAttributeBindingField(parent, proxyUsernameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        factory.createLabel(parent, "Proxy Password", false);
        proxyPasswordText = factory.createPasswordField(parent);
        // The password property type lets the binding field handle the value as a password rather
        // than a plain string.
        proxyPasswordField = factory.createSRAttributeBindingField(parent, proxyPasswordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

    }

    protected void initBindings() {
        // Requires createChildControl to have run, because every bound field is null until then.
        // Each call pairs one wrapper with one proxy feature of getInput(), and the checkbox is
        // bound last.
        BWBindingManager manager = getBindingManager();
        manager.bind(proxyServerField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYSERVER);
        manager.bind(proxyPortField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPORT);
        manager.bind(proxyUsernameField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYUSERNAME);
        manager.bind(proxyPasswordField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PROXYPASSWORD);
        manager.bind(useProxyCheckboxField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USEPROXY);
    }

    protected String getSectionHeaderLabel() {
        // Title shown in the section header.
        return "Proxy Configuration";
    }

}
