// Stand-in for the designer's module property tree content: the groups and properties of a module,
// for the properties of the type (or types) that a field takes.
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class ComponentPropertyContentProvider implements ITreeContentProvider {

	protected QName qname;
	protected QName[] qnames;

	public ComponentPropertyContentProvider(QName qname) {
		this.qname = qname;
	}

	public ComponentPropertyContentProvider(QName[] qnames) {
		this.qnames = qnames;
	}

	/** The groups of a list, or the children of a group. */
	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List) {
			return ((List<?>) inputElement).toArray();
		}
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ICompositePropertyGroup) {
			return ((ICompositePropertyGroup) parentElement).getChildren().toArray();
		}
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		return element instanceof ICompositeProperty ? ((ICompositeProperty) element).getParentGroup() : null;
	}

	@Override
	public boolean hasChildren(Object element) {
		Object[] children = getChildren(element);
		return children != null && children.length > 0;
	}
}
