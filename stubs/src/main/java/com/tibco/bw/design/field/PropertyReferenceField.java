// Stand-in for the designer's property reference field: a property field whose subclass builds its
// own controls and lists the process properties (or variables) of one type, for the model object
// handed to it as the field's data.
package com.tibco.bw.design.field;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class PropertyReferenceField extends PropertyField {

	/** "Property" or "Variable": what the field lists. */
	protected String propertyType;

	/** The type of the properties listed. */
	protected QName propertyQName;

	/** Gives the property type of a model object where the field has no fixed one. */
	public interface PropertyQNameProvider {
		QName getPropertyQName(EObject object);
	}

	public PropertyReferenceField(Composite parent, String propertyType, QName propertyQName) {
		super(parent, SWT.NONE);
		this.propertyType = propertyType;
		this.propertyQName = propertyQName;
	}

	/** The model object that the field was handed (its data). */
	public EObject getInput() {
		return getData() instanceof EObject ? (EObject) getData() : null;
	}

	/** None here: the fields take their type from their fixed QName. */
	public PropertyQNameProvider getPropertyQNameProvider() {
		return null;
	}

	/** The viewer whose selection is the property chosen. */
	@Override
	public abstract Viewer getViewer();
}
