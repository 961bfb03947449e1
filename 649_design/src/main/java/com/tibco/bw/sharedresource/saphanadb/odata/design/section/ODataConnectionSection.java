/*
 * Builds the Connection section of the SAP HANA OData shared-resource editor, with label-and-field
 * pairs for URL, user name and password. Each field is wrapped in an attribute binding field.
 * initBindings then links each binding field to the matching attribute of the input model. The six
 * fields are the state the two methods share, so createChildControl must have created them before
 * initBindings runs.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ODataConnectionSection extends AbstractBWSharedResourceSection {
	
	private Text urlText;
	private SRAttributeBindingField urlABF;
	private Text userNameText;
	private SRAttributeBindingField userNameABF;
	private PasswordField passwordText;
	private SRAttributeBindingField passwordABF;

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label urlLabel = bwFieldFactory.createLabel(sectionComposite, Messages.URL, true);
		urlText = bwFieldFactory.createTextBox(sectionComposite);
		urlABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, urlText, PropertyTypeQnameConstants.STRING_PRIMITIVE, urlLabel);
		
		Label userNameLabel = bwFieldFactory.createLabel(sectionComposite, Messages.USERNAME, true);
		userNameText = bwFieldFactory.createTextBox(sectionComposite);
		userNameABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, userNameLabel);

		Label passwordLabel = bwFieldFactory.createLabel(sectionComposite, Messages.PASSWORD, true);
		// Unlike the URL and user name, the password uses a PasswordField and the
		// PASSWORD_PRIMITIVE property type rather than a plain text box with STRING_PRIMITIVE.
		passwordText = bwFieldFactory.createPasswordField(sectionComposite);
		passwordABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection";
	}
	
	@Override
	protected void initBindings() {
		
		// Each call pairs one binding field with one model attribute literal. Moving a field to
		// another attribute means changing both the field and the literal here, or the field edits
		// the wrong attribute.
		this.getBindingManager().bind(urlABF, this.getInput() , SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__URL);
		this.getBindingManager().bind(userNameABF, this.getInput() , SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__USERNAME);
		this.getBindingManager().bind(passwordABF, this.getInput() , SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__PASSWORD);
	}

}
