// Stand-in for the designer's shared resource picker: a filtered list of the index's entries (the shared resources
// of a project), by name; a subclass fills its own entries in populate.
package com.tibco.bw.sharedresource.common.design.internal.picker;

import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;

import java.util.Comparator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

/**
 * Lists shared resources in Eclipse's filtered selection dialog. When the dialog asks for content,
 * fillContentProvider keeps its provider and filter and calls populate, which adds the "sr.index"
 * items whose type is the file extension; populate reads both fields, so it works only after that
 * call. Items are labelled, matched and sorted by getElementName, and every item is accepted.
 */
public class SharedResourcePicker extends FilteredItemsSelectionDialog {

	protected final IProject project;
	protected final String fileExtension;
	private AbstractContentProvider provider;
	private ItemsFilter filter;

	public SharedResourcePicker(Shell shell, IProject project, String fileExtension) {
		super(shell);
		this.project = project;
		this.fileExtension = fileExtension;
		setTitle("Select a shared resource");
		setListLabelProvider(new org.eclipse.jface.viewers.LabelProvider() {
			@Override
			public String getText(Object item) {
				return item == null ? "" : getElementName(item);
			}
		});
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		return new DialogSettings("SharedResourcePicker");
	}

	@Override
	protected IStatus validateItem(Object item) {
		return Status.OK_STATUS;
	}

	@Override
	protected ItemsFilter createFilter() {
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
	protected Comparator<Object> getItemsComparator() {
		return (a, b) -> getElementName(a).compareTo(getElementName(b));
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter,
			IProgressMonitor progressMonitor) throws CoreException {
		this.provider = contentProvider;
		this.filter = itemsFilter;
		populate();
	}

	/** Adds the index's shared resources of the picker's type. */
	protected void populate() {
		IndexerItemImpl criteria = new IndexerItemImpl();
		criteria.setType(fileExtension);
		for (IndexerItem item : XpdResourcesPlugin.getDefault().getIndexerService().query("sr.index", criteria)) {
			provider.add(item, filter);
		}
	}

	/** The file whose property the picked resource becomes: the project's resources are listed, whichever file asks. */
	public void setFileContext(org.eclipse.core.resources.IFile file) {
	}

	@Override
	public String getElementName(Object item) {
		return item instanceof IndexerItem ? String.valueOf(((IndexerItem) item).getName()) : String.valueOf(item);
	}
}
