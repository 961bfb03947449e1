// Stand-in for the designer's property reference field: the property field's text box, and its
// combo of the process's module properties of that type (none outside the designer) as the field's combo.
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
		// the property field's combo of module properties, the first child that sections listen to, is this field's
		variablesCombo = (Combo) getChildren()[0];
		variablesComboViewer = new ComboViewer(variablesCombo);
		variablesComboViewer.setContentProvider(ArrayContentProvider.getInstance());
		variablesComboViewer.setInput(new Object[0]);
	}

	@Override
	public org.eclipse.jface.viewers.Viewer getViewer() {
		return variablesComboViewer;
	}

	/** The activity whose property the field names; the designer hands it in. */
	public EObject getInput() {
		return input;
	}

	public void setInput(EObject input) {
		this.input = input;
	}
}
