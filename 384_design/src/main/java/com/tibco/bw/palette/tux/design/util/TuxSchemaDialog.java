/*
 * Shows the names of a schema folder's members in a filterable selection dialog. The names are
 * read once, in the constructor, into a list that fillContentProvider later hands to the dialog.
 * They are matched against the typed pattern, sorted by plain string order, and every one is
 * accepted. Dialog settings persist in a dedicated section of the plug-in's settings.
 */
package com.tibco.bw.palette.tux.design.util;

import com.tibco.bw.palette.tux.design.Activator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class TuxSchemaDialog extends FilteredItemsSelectionDialog {
	private List<String> items = new ArrayList<String>();
	
	public TuxSchemaDialog(Shell shell, boolean enableRefresh, EObject context,
			String fieldName, IFolder schemaFolder) {
		super(shell, enableRefresh);

		final IFolder schemaFolder1 = schemaFolder;
		
		// The ? wildcard matches any one character, so every non-empty name shows when the dialog
		// opens.
		setInitialPattern("?");
		setTitle(fieldName);
		IResource[] members;
		try {
			// If the folder does not exist or cannot be read, the trace is printed and the list
			// stays empty.
			members = schemaFolder1.members();
			for (IResource r : members) {
				String name = r.getName();
				items.add(name);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}
	@Override
	protected Control createExtendedContentArea(Composite arg0) {
		return null;
	}
	@Override
	protected IDialogSettings getDialogSettings() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings()
				.getSection("Select Oracle Tuxedo Schema");

		// The section is created on first use, so later openings reuse it.
		if (settings == null) {
			settings = Activator.getDefault().getDialogSettings()
					.addNewSection("Select Oracle Tuxedo Schema");
		}

		return settings;
	}
	@Override
	protected IStatus validateItem(Object arg0) {
		return Status.OK_STATUS;
	}
	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter() {

			public boolean matchItem(Object item) {
				return matches(item.toString());
			}

			public boolean isConsistentItem(Object item) {
				return true;
			}
		};
	}
	@Override
	public String getElementName(Object item) {
		return item.toString();
	}
	@Override
	protected Comparator getItemsComparator() {
		return new Comparator() {

			public int compare(Object item1, Object item2) {
				// Case-sensitive String order puts Zeta before alpha.
				return item1.toString().compareTo(item2.toString());
			}
		};

	}
	@Override
	protected void fillContentProvider(AbstractContentProvider provider, ItemsFilter filter, IProgressMonitor monitor) throws CoreException {
		for (String item : items) {
			// add keeps only the names the filter matches.
			provider.add(item, filter);
		}
	}
}
