/*
 * Tree action that adds a new Updator to the BigQuery connection in the working copy, using the
 * same steps as the Selector action. It collects the Updators currently shown in the tree to
 * generate a unique name and assigns a random UUID. It then appends the Updator inside a
 * RecordingCommand on the transactional editing domain, and finally refreshes, expands and selects
 * the new node.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.SimpleNameGenerator;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;

public class IntrospectUpdatorAction extends Action {
	private WorkingCopy workingCopy;
	private TreeViewer treeViewer;
	private BigQueryConnection gbqPluginConnection;
	/**
	 * Accumulator shared by every level of the getAllDBs recursion. getExistingObjects clears it
	 * before each walk, so names come only from the current tree.
	 */
	private final List<Object> list = new ArrayList<>();

	public IntrospectUpdatorAction(WorkingCopy workingCopy, TreeViewer treeViewer) {
		setText("Introspect Database");
		this.workingCopy = workingCopy;
		this.treeViewer = treeViewer;
	}

	@Override
	public void run() {
		if (workingCopy == null) {
			return;
		}
		TreeItem[] items = treeViewer.getTree().getItems();
		final Updator introspectUpdator = BigqueryconnectionFactory.eINSTANCE
				.createUpdator();

		// The name generator is given "Updater" as stated; the prefix and how numbering works are
		// left to SimpleNameGenerator.
		final SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter("Updater") {
			public List<?> getExistingObjects() {
				IntrospectUpdatorAction.this.list.clear();
				return IntrospectUpdatorAction.this.getAllDBs(items);
			}

			public String getName(Object obj) {
				if (obj instanceof Updator) {
					Updator theUpdator = ((Updator) obj);
					return theUpdator.getName();
				}
				return null;
			}
		});


		// Naming happens before the insert, so the new object never competes with itself for a
		// name.
		introspectUpdator.setName(nameGenerator.generateNewName());
		introspectUpdator.setUuid(UUID.randomUUID().toString());

		TransactionalEditingDomain ed = (TransactionalEditingDomain) (workingCopy.getEditingDomain());

		// Writing to the model inside a recording command keeps the transactional domain's write
		// rule and places the addition on the undo stack.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
				gbqPluginConnection = (BigQueryConnection) namedRes.getConfiguration();
				gbqPluginConnection.getUpdator().add(introspectUpdator);
			}
		};

		ed.getCommandStack().execute(cmd);
		if (introspectUpdator != null) {
			// A refresh must come before selecting, so that the viewer has an item for the new
			// Updator to select.
			treeViewer.refresh();
			treeViewer.expandAll();
			ISelection inspectorSelection = new StructuredSelection(introspectUpdator);
			treeViewer.setSelection(inspectorSelection);
		}
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Recursively visits every tree item and appends those whose data is an Updator to the shared
	 * list, parents before their children. The returned list is the field itself, not a copy.
	 */
	public List<?> getAllDBs(TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			Object obj = items[i].getData();
			if (obj instanceof Updator) {
				list.add(obj);
			}
			if (items[i].getItems() != null) {
				getAllDBs(items[i].getItems());
			}
		}
		return list;
	}
}
