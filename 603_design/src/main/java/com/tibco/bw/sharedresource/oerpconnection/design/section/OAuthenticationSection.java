/*
 * Builds the OAuth 2.0 group of the connection editor, a form section holding fields for identity
 * server URL, client ID, secret, scope, certificate file, certificate alias and certificate
 * password. doCreateControls makes the section and its body composite and then calls
 * createChildControl, which adds each setting as a label, an input and an attribute binding field.
 * initBindings ties those seven binding fields to the matching attributes of the OERPConnection
 * input, so the controls must exist before it runs. Disposing the section widget also disposes
 * this object.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class OAuthenticationSection extends AbstractBWSharedResourceSection implements IOERPConnectionConstants {
	private Section section;
	private Composite sectionComposite;
	private FormToolkit toolkit;
	@SuppressWarnings("unused")
	private ConfigurationPage configurationPage;
	private ScrolledForm form;
		
	private Label oAuthClientIdLabel;
	private SRAttributeBindingField oAuthClientIdABF;
	private Text oAuthClientIdText;
	private Label oAuthSecretIdLabel;
	private SRAttributeBindingField oAuthSecretIdABF;
	private PasswordField oAuthSecretIdText;
	private Label oAuthScopeLabel;
	private SRAttributeBindingField oAuthScopeABF;
	private Text oAuthScopeText;
	
	private Label oAuthIdentityUrlLabel;
	private SRAttributeBindingField oAuthIdentityUrlABF;
	private Text oAuthIdentityUrlText;
	private Label oAuthCertificateLabel;
	private ResourcePickerField fileLocationPicker;
	private SRAttributeBindingField oAuthCertificateABF;
	private Label oAuthCertificateAliasLabel;
	private SRAttributeBindingField oAuthCertificateAliasABF;
	private Text oAuthCertificateAliasText;
	private Label oAuthCertificatePasswordLabel;
	private SRAttributeBindingField oAuthCertificatePasswordABF;
	private PasswordField oAuthCertificatePasswordText;



	@Override
	protected String getSectionHeaderLabel() {
		return "OAuth 2.0";
	}

	public OAuthenticationSection(ScrolledForm form, ConfigurationPage configurationPage){
		this.form =  form;
		this.configurationPage = configurationPage;
	}

	/**
	 * Builds the section by hand so this object keeps references to the section and its body; the
	 * body is attached with setClient only after its children and the dispose listener are in
	 * place.
	 */
	@Override
	public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {

		this.toolkit = toolkit;

		// The caller's style bits are OR-ed into the fixed section style.
		section = toolkit.createSection(parent, 0x953 | style);
		section.setText(getSectionHeaderLabel());

		sectionComposite = toolkit.createComposite(section);

		sectionComposite.setLayoutData(getGridDataLayout());
		toolkit.paintBordersFor(sectionComposite);
		defineSectionCompositeLayout(sectionComposite);

		createChildControl(toolkit, sectionComposite);
		// Ties this object's cleanup to the widget, so dispose() runs on this object when the
		// section is disposed.
		section.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				OAuthenticationSection.this.dispose();

			}

		});


		// The section, not the inner composite, is returned as the created control.
		section.setClient(sectionComposite);
		return section;
	}

	@Override
	protected void initBindings() {
		// Each call passes a binding field made in createChildControl; if that method has not run
		// yet, the field is still null here.
		this.getBindingManager().bind(oAuthIdentityUrlABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_IDENTITY_URL);
		this.getBindingManager().bind(oAuthClientIdABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CLIENT_ID);
		this.getBindingManager().bind(oAuthSecretIdABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SECRET_ID);
		this.getBindingManager().bind(oAuthScopeABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SCOPE);

		this.getBindingManager().bind(oAuthCertificateABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE);
		this.getBindingManager().bind(oAuthCertificateAliasABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS);
		this.getBindingManager().bind(oAuthCertificatePasswordABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD);


	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite comp) {


		// In SWT, children are laid out in creation order, so each setting's label, input and
		// binding field are created one after another, in the order they appear.
		oAuthIdentityUrlLabel = BWFieldFactory.getInstance().createLabel(comp, "Identity Server URL", true);
		oAuthIdentityUrlText = BWFieldFactory.getInstance().createTextBox(comp);
		oAuthIdentityUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthIdentityUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		oAuthClientIdLabel = BWFieldFactory.getInstance().createLabel(comp, "Client ID", true);
		oAuthClientIdText = BWFieldFactory.getInstance().createTextBox(comp);
		oAuthClientIdABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthClientIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		oAuthSecretIdLabel = BWFieldFactory.getInstance().createLabel(comp, "Secret ID", true);
		// The secret and the certificate password use password fields with the password property
		// type; the other inputs use the string type.
		oAuthSecretIdText = BWFieldFactory.getInstance().createPasswordField(comp);
		oAuthSecretIdABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthSecretIdText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		oAuthScopeLabel = BWFieldFactory.getInstance().createLabel(comp, "Scope", true);
		oAuthScopeText = BWFieldFactory.getInstance().createTextBox(comp);
		oAuthScopeABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthScopeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		oAuthCertificateLabel = BWFieldFactory.getInstance().createLabel(comp, "Certificate", true);
		// The certificate is chosen through a resource picker limited to CERTIFICATE_TYPES, and
		// its binding field wraps the picker rather than a text box.
		fileLocationPicker = new ResourcePickerField(comp, CERTIFICATE_TYPES,"Select Certificate File");
		fileLocationPicker.ignoreURISchema(true);
		oAuthCertificateABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, fileLocationPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Only the identity URL binding field gets this grid data, which makes it fill
		// horizontally within a single column.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		oAuthIdentityUrlABF.setLayoutData(gridData);

		
		oAuthCertificateAliasLabel = BWFieldFactory.getInstance().createLabel(comp, "Certificate Alias", true);
		oAuthCertificateAliasText = BWFieldFactory.getInstance().createTextBox(comp);
		oAuthCertificateAliasABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthCertificateAliasText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		oAuthCertificatePasswordLabel = BWFieldFactory.getInstance().createLabel(comp, "Certificate Password", true);
		oAuthCertificatePasswordText = BWFieldFactory.getInstance().createPasswordField(comp);
		oAuthCertificatePasswordABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, oAuthCertificatePasswordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// Lays out the new children and reflows the scrolled form so the added rows get room.
		comp.layout();
		form.reflow(true);
	}

	public Section getSection() {
		return section;
	}
	public void setSection(Section section) {
		this.section = section;
	}
	public Composite getSectionComposite() {
		return sectionComposite;
	}
	public void setSectionComposite(Composite sectionComposite) {
		this.sectionComposite = sectionComposite;
	}

}
