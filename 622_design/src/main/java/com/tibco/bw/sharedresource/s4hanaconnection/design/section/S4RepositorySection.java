/*
 * Builds the Repository section: a two-column grid of label and input rows for URL, user name and
 * password. Each input is wrapped in a binding field, and initBindings ties that field to the
 * matching hub attribute of the input connection model. createChildControl must run before
 * initBindings, since the binding fields are null until then.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4RepositorySection extends AbstractBWSharedResourceSection implements S4Constants {

	/**
	 * Kept so createChildControl can reflow the scrolled form once the fields exist.
	 */
	private ScrolledForm form=null;
	
	private SRAttributeBindingField hubUrlABF;
	private Text hubUrlText;
	
	private SRAttributeBindingField hubUserNameABF;
	private Text hubUserNameText;
	
	private SRAttributeBindingField hubPasswordABF;
	private PasswordField hubPasswordText;
	
	public S4RepositorySection(ScrolledForm form) {
		super();
		this.form=form;
	}
	
	@Override
	protected void initBindings() {
		getBindingManager(). bind(hubUrlABF, getInput(),
				S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL);

		getBindingManager().bind(hubUserNameABF, getInput(),
				S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME);

		getBindingManager().bind(hubPasswordABF, getInput(),
				S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite parent) {
		
		// Two columns, so each createLabel call and the field that follows it form one row.
		Composite comp = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance().createLabel(comp, "URL", true);
		hubUrlText = BWFieldFactory.getInstance().createTextBox(comp);
		// Default shown before binding: DEFAULT_URL_HUB followed by a slash.
		hubUrlText.setText(DEFAULT_URL_HUB+"/");
		hubUrlABF=BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(comp, "User Name",  true);
		hubUserNameText = BWFieldFactory.getInstance().createTextBox(comp);
		hubUserNameABF=BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubUserNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(comp, "Password",  true);
		// The password uses a PasswordField and the password property type rather than a plain
		// text box and the string type.
		hubPasswordText = BWFieldFactory.getInstance().createPasswordField(comp);
		hubPasswordABF=BWFieldFactory.getInstance().createSRAttributeBindingField(comp, hubPasswordText,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// Lay out the new rows, then reflow the form so its scroll area fits the added height.
		comp.layout();

		form.reflow(true);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Repository";
	}

}
