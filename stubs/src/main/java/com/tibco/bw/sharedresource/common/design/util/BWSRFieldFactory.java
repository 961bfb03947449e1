// Stand-in for the designer's shared-resource field factory: the check buttons and resource
// reference viewers of shared-resource sections, made with the section's form toolkit.
package com.tibco.bw.sharedresource.common.design.util;

import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public final class BWSRFieldFactory {

	private BWSRFieldFactory() {
	}

	/** A label and, beside it, a check button; the tool tip goes on both when given. */
	public static Button createCheckButton(Composite parent, String label, String toolTip) {
		Label caption = new Label(parent, SWT.NONE);
		caption.setText(label == null ? "" : label);
		caption.setBackground(parent.getBackground());
		Button button = new Button(parent, SWT.CHECK);
		button.setBackground(parent.getBackground());
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (toolTip != null) {
			caption.setToolTipText(toolTip);
			button.setToolTipText(toolTip);
		}
		return button;
	}

	/** A label and, beside it, a text field that a module property may also set; the tool tip goes on both when given. */
	public static com.tibco.bw.design.field.SRAttributeBindingField createAttributeBindingText(Composite parent, String label, String toolTip) {
		return attributeBindingText(parent, label, toolTip, SWT.BORDER);
	}

	/** As createAttributeBindingText, for a password: the field hides what is typed. */
	public static com.tibco.bw.design.field.SRAttributeBindingField createAttributeBindingPasswordText(Composite parent, String label, String toolTip) {
		return attributeBindingText(parent, label, toolTip, SWT.BORDER | SWT.PASSWORD);
	}

	private static com.tibco.bw.design.field.SRAttributeBindingField attributeBindingText(Composite parent, String label, String toolTip, int style) {
		Label caption = new Label(parent, SWT.NONE);
		caption.setText(label == null ? "" : label);
		caption.setBackground(parent.getBackground());
		org.eclipse.swt.widgets.Text text = new org.eclipse.swt.widgets.Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (toolTip != null) {
			caption.setToolTipText(toolTip);
			text.setToolTipText(toolTip);
		}
		return new com.tibco.bw.design.field.SRAttributeBindingField(parent, text);
	}

	/** A label and, beside it, a viewer of the reference named propertyName to a resource of that type. */
	public static BWResourceReferenceViewer createBWResourceReferenceViewer(FormToolkit toolkit, Composite parent,
			String label, String toolTip, String propertyName, QName resourceType, String resourceExtension) {
		Label caption = toolkit.createLabel(parent, label == null ? "" : label);
		if (toolTip != null) {
			caption.setToolTipText(toolTip);
		}
		return createViewer(toolkit, parent, propertyName, resourceType);
	}

	/** The same, after a link (made by the caller) that stands as its label. */
	public static BWResourceReferenceViewer createBWResourceReferenceViewer(FormToolkit toolkit, Composite parent,
			ImageHyperlink link, String propertyName, QName resourceType, String resourceExtension) {
		return createViewer(toolkit, parent, propertyName, resourceType);
	}

	private static BWResourceReferenceViewer createViewer(FormToolkit toolkit, Composite parent,
			String propertyName, QName resourceType) {
		BWResourceReferenceViewer viewer = new BWResourceReferenceViewer(parent, SWT.SINGLE, propertyName,
				resourceType);
		toolkit.adapt(viewer.getControl(), true, true);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return viewer;
	}

	/** A label and, beside it, a viewer of the identity reference (of that type) to an identity resource. */
	public static IdentityReferenceViewer createIdentityReferenceViewer(FormToolkit toolkit, Composite parent,
			String label, String toolTip, QName identityType, String propertyName) {
		Label caption = toolkit.createLabel(parent, label == null ? "" : label);
		if (toolTip != null) {
			caption.setToolTipText(toolTip);
		}
		IdentityReferenceViewer viewer = new IdentityReferenceViewer(parent, SWT.SINGLE);
		toolkit.adapt(viewer.getControl(), true, true);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return viewer;
	}

	/** A check button (the field's label) and, beside it, a viewer of the identity reference of that type. */
	public static com.tibco.bw.sharedresource.common.design.sr.SecurityIdentityField createSecurityIdentityField(
			com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection section, FormToolkit toolkit,
			Composite parent, org.eclipse.ui.forms.widgets.ScrolledForm form, String label, String checkLabel,
			QName identityType, String propertyName) {
		Button enableButton = createCheckButton(parent, checkLabel, null);
		IdentityReferenceViewer viewer = createIdentityReferenceViewer(toolkit, parent, label, null, identityType, propertyName);
		return new com.tibco.bw.sharedresource.common.design.sr.SecurityIdentityField(section, enableButton, viewer, identityType);
	}
}
