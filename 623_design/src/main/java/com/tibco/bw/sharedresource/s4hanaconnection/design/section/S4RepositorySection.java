/*
 * Builds the "Repository" section of a shared-resource editor, with a URL, a user name and a
 * password field, each bound to an attribute of the edited connection model. doCreateControls
 * creates the collapsible section and its client composite, then calls createChildControl to add
 * the labelled fields and wrap each in a binding field. initBindings links those binding fields to
 * the model attributes of getInput(), so it relies on the controls already existing. The scrolled
 * form passed to the constructor is reflowed once the fields are laid out.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

@SuppressWarnings("restriction")
public class S4RepositorySection extends AbstractBWSharedResourceSection implements S4Constants {

	/**
	 * Held only so createChildControl can reflow it after the section's controls are added.
	 */
	private ScrolledForm form = null;

    private SRAttributeBindingField hubUrlABF;

    private Text hubUrlText;

    private SRAttributeBindingField hubUserNameABF;

    private Text hubUserNameText;

    private SRAttributeBindingField hubPasswordABF;

    private PasswordField hubPasswordText;
    
    private Section section;

    public S4RepositorySection(ScrolledForm form) {
        this.form = form;
    }

    @Override
    public Section getSection() {
        return this.section;
    }

    @Override
    protected void initBindings() {

        // Uses the binding fields assigned in createChildControl, so controls must be created
        // before bindings are initialised.
        getBindingManager().bind(hubUrlABF, this.getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL);

        getBindingManager().bind(hubUserNameABF, this.getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME);

        getBindingManager().bind(hubPasswordABF, this.getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD);
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite parent) {

        // Two columns, so each label and its input share one row.
        Composite comp = BWFieldFactory.getInstance().createComposite(parent, 2);

        BWFieldFactory.getInstance().createLabel(comp, "URL", true);

        hubUrlText = BWFieldFactory.getInstance().createTextBox(comp);
        // A default shown in the text box as soon as it is created.
        hubUrlText.setText("https://api.sap.com/");
        hubUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUrlText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        BWFieldFactory.getInstance().createLabel(comp, "User Name", true);

        hubUserNameText = BWFieldFactory.getInstance().createTextBox(comp);
        hubUserNameABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUserNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        BWFieldFactory.getInstance().createLabel(comp, "Password", true);

        hubPasswordText = BWFieldFactory.getInstance().createPasswordField(comp);
        // The password binding uses the password primitive type, not the string type used by the
        // other two fields.
        hubPasswordABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubPasswordText,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        comp.layout();

        // Makes the scrolled form recompute its size so the new rows are visible.
        form.reflow(true);

    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Repository";
    }

    @Override
    public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
        // combined section style bits (title bar, twistie, expanded, client indent, ...)
        section = toolkit.createSection(parent, 0x953 | style);
        section.setText(getSectionHeaderLabel());

        Composite sectionComposite = toolkit.createComposite(section);
        sectionComposite.setLayoutData(getGridDataLayout());

        toolkit.paintBordersFor(sectionComposite);

        // The layout is set before the child controls are created inside the composite.
        defineSectionCompositeLayout(sectionComposite);

        createChildControl(toolkit, sectionComposite);

        // Disposing the section widget also calls this section's dispose(), tying its cleanup to
        // the widget's lifetime.
        section.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                dispose();
            }
        });

        section.setClient(sectionComposite);
        return section;
    }
}
