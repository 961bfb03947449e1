/*
 * Shows, in a JFace tree, each process checked in the migration wizard's process-selection tree
 * together with the processes it depends on. buildData adds each checked process resource as a
 * "selected" node. scanForDependants then recurses through the root resource's dependency map,
 * adding "static" children and, for dynamic references, "dynamic" nodes for resources whose
 * process input/output matches. isOnPath halts the recursion once a name already appears among a
 * node's ancestors, so call cycles end. Node instances form the model; ContentProvider exposes
 * their children and LabelProvider labels each through Node.toString.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractProcessResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class DependencyTreeDialog extends Dialog {

	protected Object result;
	protected Shell shell;
	private Tree tree;

	private TreeViewer checkboxTreeViewer;

	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public DependencyTreeDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Linked Processes");
	}
	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		checkboxTreeViewer = new TreeViewer(composite,SWT.BORDER);
		tree = checkboxTreeViewer.getTree();
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout());

		// This local Node shadows the tree field; it is the hidden root, so only its children
		// appear as top-level items (see getElements).
		Node tree = buildData();
		ContentProvider cp = new ContentProvider();
		checkboxTreeViewer.setContentProvider(cp);
		checkboxTreeViewer.setLabelProvider(new LabelProvider());
		checkboxTreeViewer.setInput(tree);
		checkboxTreeViewer.expandAll();
		return container;
	}
	
	public Node buildData()
	{
		// Read once, when the dialog area is built; only AbstractProcessResource entries are
		// expanded, other checked items are skipped.
		List<Object> list = MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements(); 
		Node root = new Node("root", "");
		for (Object o : list) {
			if (o instanceof AbstractProcessResource) {
				getDependants((AbstractResource) o, root);
			}
		}
		return root;
	}

	/**
	 * Adds resource as a "selected" child of pp, fills in its dependants beneath it, and returns
	 * the new node.
	 */
	public Node getDependants(AbstractResource resource, Node pp)
	{
		Node p = new Node(resource.getModelName(), "selected");
		pp.addChild(p);
		RootResource rootRes = resource.getRootResource();
		String name = resource.getModelName();
		scanForDependants(name, rootRes, p);
		return p;
	}

	private void scanForDependants(String name, RootResource root, Node node) {
		Set<RootResource.ProcessDependency> dependants = root.getDependencyMap().get(name);
		// No entry or an empty set means no dependants, which ends this branch of the recursion.
		if (dependants == null || dependants.size() ==0) {
			return;
		}
		for (RootResource.ProcessDependency pd : dependants) {
			Node child = new Node(root.getResourceMap().get(pd.getProcessName()).getModelName(), "static");
			node.addChild(child);
			if (pd.isDynamicReference()) {
				// A dynamic call adds every resource sharing the called process's input/output
				// schema as a sibling of the static child under node; containsChild skips names
				// already present, such as a match named like the static child just added.
				List<AbstractResource> dynamic = root.getResourcesForProcessSchema(root.getResourceMap().get(pd.getProcessName()).getProcessIO());
				for (AbstractResource r : dynamic) {
					if (!node.containsChild(r.getModelName())) {
						Node dynamicNode = new Node( r.getModelName(), "dynamic");
						node.addChild(dynamicNode);
						if (!isOnPath(node, r.getModelName())) {
							scanForDependants(r.getModelName(), root,dynamicNode);
						}
					}
				}

			}

			// The static child is still shown when its name is on the path but is not expanded;
			// e.g. A calls B and B calls A gives A > B > A, with the last A a leaf.
			if (!isOnPath(node, child.getData())) {
				scanForDependants(pd.getProcessName(), root,child);
			}
		}
	}

	/**
	 * Returns true when the given name is already shown on the path from node up to, but not
	 * including, the hidden root node.
	 */
	private boolean isOnPath(Node node, String data) {
		for (Node n = node; n != null && n.getParent() != null; n = n.getParent()) {
			if (data.equals(n.getData())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tree model element; children keep insertion order, and since equals is not overridden the
	 * set only rejects the same instance twice, not equal names.
	 */
	private class Node
	{
		private String data;
		private String type;
		private LinkedHashSet<Node> children = new LinkedHashSet<Node>();

		private Node parent;

		public Node(String data, String type)
		{
			this.data=data;
			this.type=type;
		}

		public LinkedHashSet<Node> getChildren()
		{
			return children;
		}

		public void addChild(Node child)
		{
			children.add(child);
			child.setParent(this);
		}

		public boolean containsChild(String data) {
			for (Iterator<Node> iterator = children.iterator(); iterator.hasNext();) {

				Node n = iterator.next();
				if (n.getData().equals(data)) {
					return true;
				}
			}
			return false;
		}

		public Node getParent()
		{
			return parent;
		}

		public void setParent(Node parent)
		{
			this.parent=parent;
		}

		public String getData()
		{
			return data;
		}

		/**
		 * Label text shown by the viewer's LabelProvider, e.g. "Order(dynamic)".
		 */
		public String toString() {
			String q = "";
			q = data + "(" + type + ")";
			return q;
		}

	}

	private static class ContentProvider
	implements ITreeContentProvider
	{

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		/**
		 * Returns the input's children, so the synthetic root passed to setInput is never shown
		 * itself.
		 */
		public Object[] getElements(Object inputElement)
		{
			return getChildren(inputElement);
		}

		@Override
		public Object[] getChildren(Object parentElement)
		{
			return (((Node)parentElement).getChildren().toArray());
		}

		@Override
		public Object getParent(Object element)
		{
			return ((Node)element).getParent();
		}

		@Override
		public boolean hasChildren(Object element)
		{
			return (!((Node)element).getChildren().isEmpty());
		}

	}
}
