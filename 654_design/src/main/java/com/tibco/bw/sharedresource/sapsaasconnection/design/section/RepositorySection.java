/*
 * Builds the Repository section of the SAP SaaS connection editor with URL, user name and password
 * fields. Each field is wrapped in a binding field and tied to the matching hub attribute of the
 * connection model. createChildControl creates the three label and field pairs, and initBindings
 * then binds them to the section input, so the fields must be created first.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class RepositorySection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {

    private ScrolledForm form;

    private SRAttributeBindingField hubUrlABF;

    private Text hubUrlText;

    private SRAttributeBindingField hubUserNameABF;

    private Text hubUserNameText;

    private SRAttributeBindingField hubPasswordABF;

    private PasswordField hubPasswordText;

    public RepositorySection(ScrolledForm form) {
        this.form = form;
    }

    @Override
    protected void initBindings() {
        // Each bind links one binding field created in createChildControl to its hub attribute; if
        // this ran before that method, the fields would still be null.
        getBindingManager().bind(hubUrlABF, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_URL);
        getBindingManager().bind(hubUserNameABF, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME);
        getBindingManager().bind(hubPasswordABF, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD);
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite comp) {

        BWFieldFactory.getInstance().createLabel(comp, "URL", true);
        hubUrlText = BWFieldFactory.getInstance().createTextBox(comp);
        // The URL box is filled with a fixed default address before it is wrapped for binding.
        hubUrlText.setText("https://api.sap.com/");
        hubUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUrlText,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        BWFieldFactory.getInstance().createLabel(comp, "User Name", true);
        hubUserNameText = BWFieldFactory.getInstance().createTextBox(comp);
        hubUserNameABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUserNameText,
            PropertyTypeQnameConstants.STRING_PRIMITIVE);

        BWFieldFactory.getInstance().createLabel(comp, "Password", true);
        hubPasswordText = BWFieldFactory.getInstance().createPasswordField(comp);
        // The password uses the password property type, not the string type used by the URL and
        // user name.
        hubPasswordABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubPasswordText,
            PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        // Layout and reflow let the scrolled form resize to fit the three new rows.
        comp.layout();
        form.reflow(true);
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Repository";
    }

}
