// Stand-in for the mapper's source tree: shows schema elements, each under its label, with the
// elements of its complex type below it.
package com.tibco.xml.mapperui.emfapi;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class ESourceTreeMaker {

	private final TreeViewer viewer;
	private List<XSDElementDeclaration> roots;
	private List<String> labels;

	public ESourceTreeMaker(TreeViewer viewer) {
		this.viewer = viewer;
		viewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public Object[] getElements(Object input) {
				return roots.toArray();
			}

			@Override
			public Object[] getChildren(Object parent) {
				XSDElementDeclaration element = ((XSDElementDeclaration) parent).getResolvedElementDeclaration();
				if (!(element.getTypeDefinition() instanceof XSDComplexTypeDefinition)
						|| !(((XSDComplexTypeDefinition) element.getTypeDefinition()).getContent() instanceof XSDParticle)) {
					return new Object[0];
				}
				XSDParticle content = (XSDParticle) ((XSDComplexTypeDefinition) element.getTypeDefinition()).getContent();
				return content.getTerm() instanceof XSDModelGroup ? ((XSDModelGroup) content.getTerm()).getContents().stream()
						.map(XSDParticle::getTerm).filter(XSDElementDeclaration.class::isInstance).toArray() : new Object[0];
			}

			@Override
			public Object getParent(Object element) {
				return null;
			}

			@Override
			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				int root = roots.indexOf(element);
				return root >= 0 ? labels.get(root) : ((XSDElementDeclaration) element).getName();
			}
		});
	}

	/** Shows the elements, each under the label of the same index. */
	public void setTreeInput(List<XSDElementDeclaration> elements, List<String> elementLabels) {
		this.roots = elements;
		this.labels = elementLabels;
		viewer.setInput(elements);
	}
}
