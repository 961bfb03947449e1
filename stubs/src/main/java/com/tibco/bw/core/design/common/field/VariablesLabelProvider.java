// Stand-in for the designer's labels of process variables and properties: each shows its name.
package com.tibco.bw.core.design.common.field;

import org.eclipse.bpel.model.Variable;
import org.eclipse.jface.viewers.LabelProvider;

public class VariablesLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return element instanceof Variable ? ((Variable) element).getName() : super.getText(element);
	}
}
