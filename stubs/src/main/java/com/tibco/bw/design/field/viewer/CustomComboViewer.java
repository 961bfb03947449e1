// Stand-in for the designer's combo viewer: a JFace ComboViewer over a combo field that is not
// editable until the section makes it so.
package com.tibco.bw.design.field.viewer;

import com.tibco.bw.design.internal.util.CustomComboField;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CustomComboViewer extends ComboViewer {

	public CustomComboViewer(Composite parent) {
		super(new CustomComboField(parent, SWT.DROP_DOWN | SWT.BORDER));
	}

	/** A combo viewer over a combo field of the given style. */
	public CustomComboViewer(Composite parent, int style) {
		super(new CustomComboField(parent, style));
	}

	/** The combo field, whose text is the label of the selected item. */
	@Override
	public CustomComboField getControl() {
		return (CustomComboField) getCombo();
	}

	/** The viewer's selected item, as a property of the viewer that a section reads and sets. */
	public IValueProperty<CustomComboViewer, Object> getValueProperty() {
		return ViewerProperties.singleSelection();
	}

	/**
	 * The chosen item stays chosen when the list is set anew, where the new list holds it; as a list
	 * viewer's own new input, this tells no listener (a choice that the new list lacks is dropped quietly).
	 */
	@Override
	protected void inputChanged(Object input, Object oldInput) {
		java.util.List<?> chosen = getStructuredSelection().toList();
		super.inputChanged(input, oldInput);
		setSelectionToWidget(chosen, false);
	}

	/** The viewer itself, as the designer's custom viewers give theirs. */
	public org.eclipse.jface.viewers.Viewer getViewer() {
		return this;
	}
}
