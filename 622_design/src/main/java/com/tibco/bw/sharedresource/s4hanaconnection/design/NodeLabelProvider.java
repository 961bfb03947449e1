/*
 * Supplies a column's cell text from an S4ServiceNode's name; elements of any other type get null
 * text.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class NodeLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof S4ServiceNode) {
			S4ServiceNode svcNode=(S4ServiceNode)element;
			return svcNode.getName();
		}
		return null;
	}
	
	
}
