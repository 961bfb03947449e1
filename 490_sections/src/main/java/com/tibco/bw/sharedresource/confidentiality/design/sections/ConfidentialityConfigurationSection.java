/*
 * Builds the keystore part of the confidentiality shared-resource editor and binds each field to
 * the ConfidentialityConfiguration model. Choosing a provider narrows the keystore type combo.
 * SunJCE or IBMJCE offer PKCS12 and JCEKS with JCEKS selected, while BCFIPS offers only BCFKS and
 * forces the provider-as-truststore box off and disabled. That box in turn hides the key alias
 * password label and fields while checked. initBindings relies on every widget created in
 * createChildControl, and it uses the model's truststore flag to set the alias password's first
 * visibility.
 */
package com.tibco.bw.sharedresource.confidentiality.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.sharedresource.confidentiality.model.helper.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ConfidentialityConfigurationSection extends AbstractBWSharedResourceSection {

	private Label lblTruststore;
	private Button providerAsTrustoreCheck ;
	private SRAttributeBindingField keystoreURL;
	private SRAttributeBindingField keyAliasName;
	private Text keyAliasNameText;
	private SRAttributeBindingField keystorePwd;
	private PasswordField keystorePwdText;
	private SRAttributeBindingField keyAliasPwd;
	private PasswordField keyAliasPwdText;
	private ResourcePickerField fileLocationPicker;
	private CustomComboViewer providerComboBox;
	private CustomComboViewer keystoreTypeComboBox;
	private ScrolledForm scrolledForm;
	/**
	 * Kept as a field so hideAliasPassword can toggle it together with the two alias password
	 * widgets.
	 */
	Label aliasPwdLabel;

	public ConfidentialityConfigurationSection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	@Override
	protected void initBindings() {
		// Hands the model to the file picker that the keystore URL binding field wraps.
		fileLocationPicker.setInput(getInput());

		getBindingManager().bindCustomViewer(providerComboBox, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__PROVIDER, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(providerAsTrustoreCheck, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__PROVIDER_AS_TRUSTORE);
		// Applies the saved truststore flag directly, so a configuration stored with the box
		// checked opens with the alias password hidden.
		hideAliasPassword(((ConfidentialityConfiguration) getInput()).isProviderAsTrustore());
		getBindingManager().bind(keystoreURL, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL);
		getBindingManager().bind(keyAliasName, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME);
		getBindingManager().bind(keyAliasPwd, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD);
		getBindingManager().bind(keystorePwd, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD);
		getBindingManager().bindCustomViewer(keystoreTypeComboBox, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {

		formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_SECURITY_PROVIDER);
		providerComboBox = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		providerComboBox.setContentProvider(new ArrayContentProvider());
		// The selection listener acts only on these three names; any other value leaves the
		// keystore types and the truststore box as they are.
		providerComboBox.setInput(new String[] { "SunJCE","IBMJCE","BCFIPS"});
		
		// update the keystore types when the provider changes
		providerComboBox.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Drops the first and last character because the selection text is assumed to be
				// bracketed, e.g. "[BCFIPS]" becomes "BCFIPS".
				String selectedProvider = ((CustomComboViewer) event.getSource()).getSelection().toString();
				selectedProvider = selectedProvider.substring(1, selectedProvider.length() - 1);
				if (selectedProvider.equalsIgnoreCase("SunJCE") || selectedProvider.equalsIgnoreCase("IBMJCE")) {
					keystoreTypeComboBox.setInput(new String[] { "PKCS12", "JCEKS"});
					ISelection selection = new StructuredSelection("JCEKS");
					// Each provider change replaces any earlier keystore type with the provider's
					// default, JCEKS here and BCFKS for BCFIPS.
					keystoreTypeComboBox.setSelection(selection);
					// Re-enabling leaves the box in whatever state it had; a BCFIPS switch earlier
					// will have left it unchecked.
					providerAsTrustoreCheck.setEnabled(true);
					lblTruststore.setEnabled(true);
				}
				// disable the "use provider as truststore" check box if the provider is BCFIPS
				else if (selectedProvider.equalsIgnoreCase("BCFIPS")) {
					keystoreTypeComboBox.setInput(new String[] { "BCFKS"});
					ISelection selection = new StructuredSelection("BCFKS");
					keystoreTypeComboBox.setSelection(selection);
					// Unchecking from code raises no SWT selection event, so listeners are
					// notified explicitly. hideAliasPassword(false) then shows the alias password
					// widgets again before the box is disabled.
					providerAsTrustoreCheck.setSelection(false);
					providerAsTrustoreCheck.notifyListeners(SWT.Selection, new Event());
					providerAsTrustoreCheck.setEnabled(false);
					lblTruststore.setEnabled(false);
				}
				
			}

		});

		lblTruststore = formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_PROVIDER_AS_TRUSTSTORE);
		providerAsTrustoreCheck = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		providerAsTrustoreCheck.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean val = ((Button) e.getSource()).getSelection();
				// Checked hides the alias password widgets and unchecked shows them.
				hideAliasPassword(val);
			}
		});

		// Extension filters offered by the keystore file picker.
		String[] types = { "*.jceks", "*.p12", "*.bks", "*.bcfks" };
		fileLocationPicker = new ResourcePickerField(sectionComposite, types, "test"); //$NON-NLS-1$
		fileLocationPicker.ignoreURISchema(true);

		formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_URL);
		keystoreURL = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, fileLocationPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		keystoreURL.setLayoutData(gd);

		formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_TYPE);
		keystoreTypeComboBox = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		keystoreTypeComboBox.setContentProvider(new ArrayContentProvider());
		// Lists all three types until a provider selection narrows them.
		keystoreTypeComboBox.setInput(new String[] { "PKCS12", "JCEKS", "BCFKS" });

		// Each value gets a plain widget first and then an attribute binding field wrapping it;
		// initBindings binds the wrapping field, not the raw widget.
		keystorePwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_PASSWORD);
		keystorePwd = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keystorePwdText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		keyAliasNameText = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_NAME);
		keyAliasName = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keyAliasNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		keyAliasPwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		aliasPwdLabel = formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_PASSWORD);
		keyAliasPwd = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keyAliasPwdText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

	}

	/**
	 * The parameter is the truststore flag: true hides the alias password label, text field and
	 * binding field, and false shows all three.
	 */
	private void hideAliasPassword(boolean display) {
		keyAliasPwdText.setVisible(!display);
		keyAliasPwd.setVisible(!display);
		aliasPwdLabel.setVisible(!display);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Keystore Configuration";
	}

}
