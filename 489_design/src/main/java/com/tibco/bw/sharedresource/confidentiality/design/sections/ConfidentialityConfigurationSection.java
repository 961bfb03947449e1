/*
 * Builds the keystore section of the confidentiality editor: security provider, keystore file
 * location, keystore type, keystore password, key alias name and key alias password, each bound to
 * a ConfidentialityConfiguration attribute in initBindings. Selecting a provider narrows the
 * keystore type choices: SunJCE or IBMJCE offer PKCS12 and JCEKS with JCEKS selected, and BCFIPS
 * offers only BCFKS. Text, password and picker widgets are wrapped in SRAttributeBindingFields,
 * and the binding manager binds the wrappers, not the raw widgets. initBindings uses the widgets
 * made by createChildControl, so it must run after it, and it also hands the model object to the
 * file picker.
 */
package com.tibco.bw.sharedresource.confidentiality.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.sharedresource.confidentiality.model.helper.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ConfidentialityConfigurationSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField keystoreURL;

    private SRAttributeBindingField keyAliasName;

    /**
     * Raw text widget inside keyAliasName; only the wrapper is bound.
     */
    private Text keyAliasNameText;

    private SRAttributeBindingField keystorePwd;

    /**
     * Raw password widget inside keystorePwd; only the wrapper is bound.
     */
    private PasswordField keystorePwdText;

    private SRAttributeBindingField keyAliasPwd;

    /**
     * Raw password widget inside keyAliasPwd; only the wrapper is bound.
     */
    private PasswordField keyAliasPwdText;

    private ResourcePickerField fileLocationPicker;

    private CustomComboViewer providerComboBox;

    private CustomComboViewer keystoreTypeComboBox;

    private ScrolledForm scrolledForm;

    public ConfidentialityConfigurationSection(ScrolledForm scrolledForm) {
        super();
        this.scrolledForm = scrolledForm;
    }

    @Override
    protected void initBindings() {

        fileLocationPicker.setInput(this.getInput());

        // Provider and keystore type use the factory's property strategy for the widget-to-model
        // direction and pass null for the other direction.
        this.getBindingManager().bindCustomViewer(providerComboBox, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__PROVIDER,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        this.getBindingManager().bind(keystoreURL, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL);

        this.getBindingManager().bind(keyAliasName, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME);

        this.getBindingManager().bind(keyAliasPwd, this.getInput(),ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD);

        this.getBindingManager().bind(keystorePwd, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD);

        this.getBindingManager().bindCustomViewer(keystoreTypeComboBox, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_SECURITY_PROVIDER);

        providerComboBox = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        providerComboBox.setContentProvider(new ArrayContentProvider());
        // Fixed provider names; the listener below compares the chosen one against these.
        providerComboBox.setInput(new String[] {"SunJCE", "IBMJCE", "BCFIPS"});

        providerComboBox.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                String value = ((CustomComboViewer) event.getSource()).getSelection().toString();
                // The selection text arrives in brackets, for example "[BCFIPS]", and substring
                // strips them to "BCFIPS".
                value = value.substring(1, value.length()-1);
                if (value.equalsIgnoreCase("SunJCE") || value.equalsIgnoreCase("IBMJCE")) {
                	// keystoreTypeComboBox is assigned further down in this method, so this relies
                	// on no provider selection change happening before then.
                	keystoreTypeComboBox.setInput(new String[] {"PKCS12", "JCEKS"});
                	ISelection selection=new StructuredSelection("JCEKS");
                	keystoreTypeComboBox.setSelection(selection);
                } else if(value.equalsIgnoreCase("BCFIPS")) {
                	keystoreTypeComboBox.setInput(new String[] {"BCFKS"});
                	ISelection selection1=new StructuredSelection("BCFKS");
                	keystoreTypeComboBox.setSelection(selection1);
                }
            }

        });

        // File filters offered by the picker when browsing for a keystore.
        final String[] keyStoreTypes = { "*.jceks", "*.p12", "*.bks"};
        fileLocationPicker = new ResourcePickerField(sectionComposite, keyStoreTypes, "test");

        fileLocationPicker.ignoreURISchema(true);
        
        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_URL);

        // The URL field wraps the picker, and its binding writes KEY_STORE_URL.
        keystoreURL = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, fileLocationPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        keystoreURL.setLayoutData(gd);

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_TYPE);

        keystoreTypeComboBox = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        keystoreTypeComboBox.setContentProvider(new ArrayContentProvider());
        // All three types are listed until a provider selection narrows the list.
        keystoreTypeComboBox.setInput(new String[] {"PKCS12", "JCEKS", "BCFKS"});

        keystorePwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEYSTORE_PASSWORD);

        // Typed as a password primitive, unlike the string-typed URL and alias name fields.
        keystorePwd = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keystorePwdText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        keyAliasNameText = BWFieldFactory.getInstance().createTextBox(sectionComposite);

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_NAME);

        keyAliasName = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keyAliasNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);



        keyAliasPwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_KEY_ALIAS_PASSWORD);

        keyAliasPwd = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, keyAliasPwdText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Keystore Configuration";
    }

}
