/*
 * Builds the keystore settings of an OAuth 2.0 configuration section and binds them to an
 * S4Connection model. createChildControl lays out four label and field rows (keystore type,
 * keystore file, password, key alias) and stores the fields; initBindings then ties each field to
 * its S4Connection attribute; enableControls switches all of them together. Both later methods
 * read the stored fields, so createChildControl must run first, or they fail with a
 * NullPointerException.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * 
 * <p>
 * OAUTH 2.0 section of the Configuration page
 * </p>
 * 
 */
public class S4OAuthSection extends AbstractBWSharedResourceSection implements S4Constants {

	/**
	 * Lists KEYSTORE_TYPE and is bound to the connection's keystore type attribute in
	 * initBindings.
	 */
	private CustomComboViewer keystoreTypeCombo;
	private SRAttributeBindingField keystoreUrlABF;
	private SRAttributeBindingField keystorePasswordABF;
	private SRAttributeBindingField keyAliasNameABF;
	/**
	 * Filters files by the patterns from getKeystoreExtns; keystoreUrlABF wraps it, and
	 * initBindings gives it the connection as input.
	 */
	private ResourcePickerField fileLocationPicker;
	private ScrolledForm form;

	/**
	 * Constructor
	 * 
	 * @param form
	 */
	public S4OAuthSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// Three columns: each label takes one, and each field spans the other two, so every row is
		// one label and one field.
		parent.setLayout(new GridLayout(3, false));
		GridData gridData = null;

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label authenticationLabel = bwFieldFactory.createLabel(parent, "Keystore Type", false);

		// Unlike the other rows, this field gets a fixed width hint of 100 instead of filling the
		// row.
		keystoreTypeCombo = bwFieldFactory.createComboViewer(parent, authenticationLabel);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 100;
		keystoreTypeCombo.getControl().setLayoutData(gridData);
		keystoreTypeCombo.setContentProvider(new ArrayContentProvider());
		keystoreTypeCombo.setInput(KEYSTORE_TYPE);

		bwFieldFactory.createLabel(parent, "Keystore URL", false);
		fileLocationPicker = new ResourcePickerField(parent, getKeystoreExtns(), "Select Keystore File");
		fileLocationPicker.ignoreURISchema(true);
		// The URL row's label is not passed here, unlike the password and alias rows; the field is
		// typed as a string primitive.
		keystoreUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, fileLocationPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keystoreUrlABF.setLayoutData(gridData);

		Label keystorePasswordLabel = bwFieldFactory.createLabel(parent, "Keystore Password", false);
		PasswordField keystorePasswordField = bwFieldFactory.createPasswordField(parent);

		// Typed as a password primitive rather than a string, unlike the other bound fields.
		keystorePasswordABF = bwFieldFactory.createSRAttributeBindingField(parent, keystorePasswordField,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, keystorePasswordLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keystorePasswordABF.setLayoutData(gridData);

		Label keyAliasNameLabel = bwFieldFactory.createLabel(parent, "Key Alias Name", false);
		Text keyAliasNameText = bwFieldFactory.createTextBox(parent);
		keyAliasNameABF = bwFieldFactory.createSRAttributeBindingField(parent, keyAliasNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, keyAliasNameLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keyAliasNameABF.setLayoutData(gridData);

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "OAuth 2.0";
	}

	@Override
	protected void initBindings() {
		// Disposing first means a later call for new input does not leave the earlier bindings in
		// place alongside the new ones.
		getBindingManager().dispose();

		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));

		// Input of any other type throws ClassCastException here.
		S4Connection connection = (S4Connection) getInput();

		fileLocationPicker.setInput(connection);

		getBindingManager().bindCustomViewer(keystoreTypeCombo, connection,
				S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_TYPE);

		getBindingManager().bind(keystoreUrlABF, connection,
				S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);

		getBindingManager().bind(keystorePasswordABF, connection,
				S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);

		getBindingManager().bind(keyAliasNameABF, connection,
				S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);

	}

	/**
	 * Maps each KEYSTORE_TYPE entry to a file pattern in the same order; for the three entries
	 * this gives *.jks, *.jceks, *.p12.
	 */
	private String[] getKeystoreExtns() {
		String[] keyStoreTypes = new String[KEYSTORE_TYPE.length];
		int index = 0;

		for (String entry : KEYSTORE_TYPE) {
			// Lowercasing PKCS#12 would give *.pkcs#12, which is not the file extension, so any
			// PKCS entry maps to *.p12.
			if (entry.contains("PKCS")) {
				keyStoreTypes[index++] = "*.p12";
			} else {
				keyStoreTypes[index++] = new StringBuilder("*.").append(entry.toLowerCase()).toString();
			}
		}

		return keyStoreTypes;
	}

	/**
	 * The bound fields get both their inner control and the field itself switched, while the combo
	 * has only its control switched and the picker its own setEnabled.
	 */
	public void enableControls(boolean enable) {
		keystoreTypeCombo.getControl().setEnabled(enable);

		keystoreUrlABF.getControl().setEnabled(enable);
		keystoreUrlABF.setEnabled(enable);

		keystorePasswordABF.getControl().setEnabled(enable);
		keystorePasswordABF.setEnabled(enable);

		keyAliasNameABF.getControl().setEnabled(enable);
		keyAliasNameABF.setEnabled(enable);

		fileLocationPicker.setEnabled(enable);
	}
}
