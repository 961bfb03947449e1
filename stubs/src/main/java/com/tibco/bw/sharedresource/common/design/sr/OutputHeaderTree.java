// Stand-in for the designer's header schema tree of a shared resource: a schema tree field whose tool
// bar holds the actions that a subclass adds.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.bw.design.field.SimpleSchemaTreeField;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

public class OutputHeaderTree extends SimpleSchemaTreeField {

	public OutputHeaderTree(Composite parent) {
		super(parent);
	}

	@Override
	public void createStandardActions(ContributionManager manager, TreeViewer viewer) {
		addManagerActions(manager, viewer);
	}

	/** The tree's actions: none here; a resource's tree adds its own. */
	protected void addManagerActions(ContributionManager manager, TreeViewer viewer) {
	}

	/** The feature that the tree's element is bound to, where a tree keeps it. */
	public void setEFeature(EStructuralFeature feature) {
	}
}
