/*
 * Action labelled "Introspect Database" that adds a new EventPoller to the ADB connection held by
 * a working copy. run asks SimpleNameGenerator for a name based on "DBPoller", checked against
 * pollers already in the tree viewer, and gives the poller a random UUID. It appends the poller to
 * the connection's poller list inside a RecordingCommand on the transactional editing domain, so
 * the change is undoable. It then refreshes and expands the viewer and selects the new poller.
 */
package com.tibco.bw.sharedresource.adbplugin.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;

public class IntrospectEventPollerAction extends Action {

	private WorkingCopy workingCopy;

    private TreeViewer treeViewer;
	
	private ADBPluginConnection adbpluginConnection;

    /**
     * Collects the pollers found by getAllDBs. The recursion appends to this one list, and the
     * name adapter empties it before each walk.
     */
    private final List<Object> list = new ArrayList<Object> ();

	public IntrospectEventPollerAction(final WorkingCopy workingCopy, final TreeViewer treeViewer) {
		setText("Introspect Database");
		this.workingCopy = workingCopy;
		this.treeViewer = treeViewer;
	}
	
	@Override
    public void run() {
		if (workingCopy == null) {
			return;
		}
		
		// Read before the command runs, so the tree still shows only the pre-existing pollers when
		// the name is generated.
		final TreeItem items[] = treeViewer.getTree().getItems();
		final EventPoller introspectEventPoller = AdbpluginFactory.eINSTANCE.createEventPoller();
		// The base name here is "DBPoller", although the objects created are EventPoller
		// instances. getName answers only for EventPoller objects and returns null otherwise.
		final SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter
				("DBPoller") {

			@Override
			public List<?> getExistingObjects() {
				list.clear();
				return getAllDBs(items);
			}

			@Override
			public String getName(final Object obj) {
				if(obj instanceof EventPoller){
					return ((EventPoller) obj).getName();
				}

				return null;
			}

		});
		introspectEventPoller.setName(nameGenerator.generateNewName());
		introspectEventPoller.setUuid(UUID.randomUUID().toString());
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		// The addition runs in doExecute so the transactional domain records it. The connection
		// comes from the root NamedResource of the working copy at execution time.
		final RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				final NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
				adbpluginConnection = (ADBPluginConnection) namedRes.getConfiguration();
				adbpluginConnection.getEventPoller().add(introspectEventPoller);

			}
		};

		ed.getCommandStack().execute(cmd);
		if (introspectEventPoller != null) {
			// Refreshed before selection so the viewer holds a node for the new poller and
			// setSelection can reveal it.
			treeViewer.refresh();
			treeViewer.expandAll();

			treeViewer.setSelection(new StructuredSelection(introspectEventPoller));
		}

    }

	
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Walks the items depth-first, adding every EventPoller in them or their descendants to the
	 * shared list, and returns that list. The list is never reset here, so callers must clear it
	 * first or earlier results are repeated.
	 */
	public List<?> getAllDBs(final TreeItem items[]) {

		for (int i = 0 ; i < items.length; i++) {
			final Object obj = items[i].getData();
			if (obj instanceof EventPoller) {
					list.add(obj);
			}
			if (items[i].getItems() != null) {
				getAllDBs(items[i].getItems());
			}

		}
		return list;

	}

}
