// Stand-in for the designer's property reference field: the property field's text box, beside a
// combo of the process's module properties of that type (none outside the designer).
package com.tibco.bw.core.design.common.field;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

import com.tibco.bw.design.field.PropertyField;

public class PropertyReferenceFieldImpl extends PropertyField {

	protected Combo variablesCombo;
	protected ComboViewer variablesComboViewer;
	private EObject input;

	public PropertyReferenceFieldImpl(Composite parent, String propertyType, QName propertyQName) {
		super(parent);
		variablesCombo = new com.tibco.bw.design.internal.util.CustomComboField(this, SWT.DROP_DOWN);
		variablesComboViewer = new ComboViewer(variablesCombo);
		variablesComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		variablesComboViewer.setInput(new Object[0]);
	}

	/** The activity whose property the field names; the designer hands it in. */
	public EObject getInput() {
		return input;
	}

	public void setInput(EObject input) {
		this.input = input;
	}
}
