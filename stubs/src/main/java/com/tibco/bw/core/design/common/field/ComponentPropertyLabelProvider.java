// Stand-in for the designer's module property labels: a property or a group shows its name.
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import org.eclipse.jface.viewers.LabelProvider;

public class ComponentPropertyLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof ICompositeProperty) {
			return ((ICompositeProperty) element).getName();
		}
		if (element instanceof ICompositePropertyGroup) {
			return ((ICompositePropertyGroup) element).getName();
		}
		return super.getText(element);
	}
}
