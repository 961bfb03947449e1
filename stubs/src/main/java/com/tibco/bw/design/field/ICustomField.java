// Stand-in for the designer's custom field contract: only what the project calls.
package com.tibco.bw.design.field;

import org.eclipse.core.databinding.property.value.IValueProperty;

/** A field of the section's own making: the binding manager binds the model to its value property. */
public interface ICustomField {

	IValueProperty getValueProperty();

	/** Names the field's controls for the designer's UI tests. */
	void instrumentControl(String name);
}
