/*
 * Shows a filtered selection dialog over a list of CRM entities that the caller hands in through
 * setInput before the dialog fills its content. The list is filled from that input, matched
 * against the typed pattern and sorted, all by display name. Every selection is accepted. A
 * Refresh List button is added ahead of the standard buttons and is wired to RefreshEntityAdapter,
 * with or without the associate-entity context. The third constructor allows multiple selection
 * and leaves the details pane blank.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class EntitySelectionDialog extends FilteredItemsSelectionDialog {
	/**
	 * Entities the dialog lists; set by setInput and iterated in fillContentProvider, so it must
	 * be set before content is filled.
	 */
	private List<CRMEntity> input;
    private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String targetPath;
	private AbstractDynamicsCRMRestObject associateEntitiesObject;
	private String entitiesPath;
	private String entityName;
	
	/**
	 * Single-selection dialog without associate-entity context, so the Refresh button gets the
	 * shorter adapter.
	 */
	public EntitySelectionDialog(Shell shell,String titles,DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath) {
		super(shell,false);
		setListLabelProvider(new EntityFilterLabelProvider());
		setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
		setTitle(titles);
		this.dynamicsCRMRestConnection=dynamicsCRMRestConnection;
		this.targetPath=targetPath;
		setHelpAvailable(false);
		setStatusLineAboveButtons(false);
		setMessage(getMessage());
		setInitialPattern("?");
		setDialogHelpAvailable(false);
	}
	
	/**
	 * Single-selection form that also keeps the associate object, entities path and entity name,
	 * so Refresh can rebuild the list in that context.
	 */
	public EntitySelectionDialog(Shell shell,String titles,DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath,AbstractDynamicsCRMRestObject associateEntitiesObject,String entitiesPath,String entityName) {
		super(shell,false);
		setListLabelProvider(new EntityFilterLabelProvider());
		setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
		setTitle(titles);
		this.dynamicsCRMRestConnection=dynamicsCRMRestConnection;
		this.targetPath=targetPath;
		this.associateEntitiesObject=associateEntitiesObject;
		this.entitiesPath=entitiesPath;
		this.entityName=entityName;
		setHelpAvailable(false);
		setStatusLineAboveButtons(false);
		setMessage(getMessage());
		setInitialPattern("?");
		setDialogHelpAvailable(false);
	}
	
	/**
	 * Passing true to super allows multiple selection; QueryEntity is not used, and the query-mode
	 * details provider makes the details pane show nothing.
	 */
	public EntitySelectionDialog(Shell shell,String titles,DynamicCRMRestConnection dynamicsCRMRestConnection,String targetPath,AbstractDynamicsCRMRestObject associateEntitiesObject,String entitiesPath,String entityName,String QueryEntity) {
		super(shell,true);
		setListLabelProvider(new EntityFilterLabelProvider());
		setDetailsLabelProvider(new EntityFilterDetailsLabelProvider("Query"));
		setTitle(titles);
		this.dynamicsCRMRestConnection=dynamicsCRMRestConnection;
		this.targetPath=targetPath;
		this.associateEntitiesObject=associateEntitiesObject;
		this.entitiesPath=entitiesPath;
		this.entityName=entityName;
		setHelpAvailable(false);
		setStatusLineAboveButtons(false);
		setMessage(getMessage());
		setInitialPattern("?");
		setDialogHelpAvailable(false);
	}
	
	
	/**
	 * Exposes the protected getSelectedItems result under another name to this package and
	 * subclasses.
	 */
	protected StructuredSelection GetSelectdedItems() {
		return getSelectedItems();
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		// Returns the parent itself, so no extra content area is created.
		return parent;
	}

	@Override
	protected ItemsFilter createFilter() {
		// Items are matched by display name against the pattern, and every item is treated as
		// still consistent.
		return new ItemsFilter() {

			@Override
			public boolean matchItem(Object item) {
				return matches(getElementName(item));
			}

			@Override
			public boolean isConsistentItem(Object item) {
				return true;
			}

		};
	}

	@Override
	protected void fillContentProvider(
			AbstractContentProvider contentProvider, ItemsFilter itemsFilter,
			IProgressMonitor progressMonitor) throws CoreException {
		// One unit of work per entity, so 40 entities give a total of 40 and 40 worked(1) calls
		// before done.
		progressMonitor.beginTask("Searching", this.input.size());
		Iterator<CRMEntity> it = this.input.iterator();
		while (it.hasNext()) {
			CRMEntity item = (CRMEntity) it.next();
			// add runs itemsFilter, so only entities whose display name matches the pattern reach
			// the list.
			contentProvider.add(item, itemsFilter);
			progressMonitor.worked(1);
		}
		progressMonitor.done();
	}

	public void setInput(List<CRMEntity> input) {
		this.input = input;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// A new, empty settings object is returned on every call, so nothing saved in it earlier
		// is read back.
		return new DialogSettings("DynamicsCRMRestEntityFilter");
	}

	@Override
	public String getElementName(Object item) {

		// Null gives an empty name; any other item is cast, so it must be a CRMEntity.
		return item == null ? "" : ((CRMEntity) item).getDisplayName();
	}

	@Override
	protected Comparator<?> getItemsComparator() {
		return new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				// String.compareTo is case-sensitive, so for example "Zone" sorts before
				// "account".
				return getElementName(o1).compareTo(getElementName(o2));
			}

		};
	}

	@Override
	protected IStatus validateItem(Object item) {
		// Validation never rejects an item, so any selection can be confirmed.
		return Status.OK_STATUS;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent){
		// Created before super adds the standard buttons, so Refresh appears first in the button
		// bar.
		Button refresh=createButton(parent, 17, "Refresh List", true);
		refresh.setToolTipText("Clicking the button to refresh the entity list");
		// With an associate object, the adapter also receives the entities path and entity name to
		// refresh in that context.
		if(associateEntitiesObject!=null){
			refresh.addSelectionListener(new RefreshEntityAdapter(parent.getShell(), dynamicsCRMRestConnection, targetPath, this,associateEntitiesObject,entitiesPath,entityName));
		}else{
			refresh.addSelectionListener(new RefreshEntityAdapter(parent.getShell(), dynamicsCRMRestConnection, targetPath, this));
		}
		super.createButtonsForButtonBar(parent);
	}
}
