// Stand-in for the designer's custom viewer: a viewer of a section's own making, which the binding
// manager binds to a feature through the value property that the viewer gives.
package com.tibco.bw.design.field.viewer;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.Viewer;

public interface ICustomViewer {

	IValueProperty getValueProperty();

	void setEFeature(EStructuralFeature feature);

	void instrumentControl(String controlId);

	Viewer getViewer();
}
