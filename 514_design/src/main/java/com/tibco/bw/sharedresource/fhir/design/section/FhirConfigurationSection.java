/*
 * Builds the FHIR server form: a combo listing the values of FhirConstants.SERVER_VERSION and a
 * text box for the server URL. initBindings then ties each widget to its attribute on the
 * section's input model. initBindings uses the widgets created in createChildControl, so it must
 * run after it.
 */
package com.tibco.bw.sharedresource.fhir.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;
import com.tibco.bw.sharedresource.fhir.model.helper.FhirConstants;
import com.tibco.bw.sharedresource.fhir.model.helper.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * {@link FhirConfigurationSection} Custom Section to configure the FHIR Configuration Properties
 *
 */
public class FhirConfigurationSection extends AbstractBWSharedResourceSection {

	private Text serverUrl;
	private SRAttributeBindingField serverUrlBindingField;
	private CustomComboViewer serverVersion;

	@Override
	protected void initBindings() {
		// The version combo is bound directly to SERVER_VERSION. The URL goes through its binding
		// field instead of the raw text box.
		getBindingManager().bindCustomViewer(serverVersion, getInput(), FhirPackage.Literals.FHIR_CONFIGURATION__SERVER_VERSION);
		getBindingManager().bind(serverUrlBindingField, getInput(), FhirPackage.Literals.FHIR_CONFIGURATION__SERVER_URL);

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent, Messages.FHIR_SERVER_VERSION_LABEL, false);
		serverVersion = BWFieldFactory.getInstance().createComboViewer(parent);
		serverVersion.setContentProvider(new ArrayContentProvider());
		// With ArrayContentProvider, each entry of the SERVER_VERSION array becomes one combo
		// choice.
		serverVersion.setInput(FhirConstants.SERVER_VERSION);

		BWFieldFactory.getInstance().createLabel(parent, Messages.FHIR_SERVER_URL_LABEL, true);
		serverUrl = BWFieldFactory.getInstance().createTextBox(parent);
		// The binding field wraps the URL text box and declares its value as a string primitive.
		serverUrlBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, serverUrl,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "FHIR Server"; //$NON-NLS-1$
	}

}
