/*
 * Builds the shared resource editor section that edits the HCatalog connection's URL and user
 * name. createChildControl lays out a two-column panel and makes one text box and label per
 * setting, wrapping each text box in an attribute binding field of string type. initBindings then
 * ties each field to its attribute on the edited connection, so it depends on the fields that
 * createChildControl has already made.
 */
package com.tibco.bw.sharedresource.hadoop.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The HCatalog connection's fields: the WebHCat server's URL and the user the requests run as, each
 * a value or a module property.
 */
public class HCatalogConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * Set only in createChildControl; null until then.
	 */
	private SRAttributeBindingField hCatalogURLSBF;
	private SRAttributeBindingField userNameSBF;

	@Override
	protected void initBindings() {
		// Binding needs createChildControl to have run first, since a field still null here would
		// be handed to the binding manager.
		getBindingManager().bind(hCatalogURLSBF, getInput(), HadoopPackage.Literals.HCATALOG_CONNECTION__HCATALOG_URL);
		getBindingManager().bind(userNameSBF, getInput(), HadoopPackage.Literals.HCATALOG_CONNECTION__USER_NAME);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
		// The panel has two columns, so each text box and label pair fills one row.
		Composite panel = BWFieldFactory.getInstance().createComposite(sectionComposite, 2);

		Text hCatalogURL = BWFieldFactory.getInstance().createTextBox(panel);
		BWFieldFactory.getInstance().createLabel(panel, "HCatalog URL", true);
		// Wraps the URL text box so the value can be typed in or bound to a module property of
		// string type.
		hCatalogURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(panel, hCatalogURL,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		Text userName = BWFieldFactory.getInstance().createTextBox(panel);
		BWFieldFactory.getInstance().createLabel(panel, "User Name", false);
		// Same wrapping as the URL field, for the user name.
		userNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(panel, userName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Title shown on the section header.
		return "HcatalogConnection Configuration";
	}
}
