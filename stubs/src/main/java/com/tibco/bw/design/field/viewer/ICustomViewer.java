// Stand-in for the designer's custom viewer: a viewer that a section binds to a model feature
// through the value property it gives for its inner viewer.
package com.tibco.bw.design.field.viewer;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.viewers.Viewer;

public interface ICustomViewer {

	@SuppressWarnings("rawtypes")
	IValueProperty getValueProperty();

	Viewer getViewer();
}
