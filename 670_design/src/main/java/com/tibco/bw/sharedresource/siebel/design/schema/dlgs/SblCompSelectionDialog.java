/*
 * Base for two-level pickers. The inherited filtered list shows parent objects, and a table added
 * below it shows the children of the selected parent. Subclasses supply the two icons and fill the
 * table by overriding handleSelected: they call this version first, then set the table input to a
 * List. The dialog result is the selected table row, not the list selection, and OK is enabled
 * only while a row is selected.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.dlgs;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.design.widgets.FilteredItemsSelectionDialog;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public abstract class SblCompSelectionDialog extends FilteredItemsSelectionDialog {

	/**
	 * Slave table of child components, created in createExtendedContentArea; its input is expected
	 * to be a List.
	 */
	protected TableViewer table;

	protected SiebelSchemaWorkingCopy workingCopy;

	protected SiebelSharedConfig connCfg;

	/**
	 * Caption of the label shown above the slave table.
	 */
	protected String slaveTitle;

	public SblCompSelectionDialog(Shell shell, SiebelSchemaWorkingCopy workingCopy, String masterTitle, String slaveTitle,
			String headerTitle) {
		super(shell, masterTitle);
		this.workingCopy = workingCopy;
		this.slaveTitle = slaveTitle;
		// Runs before setTitle and the label providers, so connCfg is already set when subclasses
		// fetch.
		initConnectionCfg();
		setTitle(headerTitle);
		setListLabelProvider(new ListLabelProvider());
		setDetailsLabelProvider(new DetailsLabelProvider());
	}

	@Override
	protected void handleDoubleClick() {
		// Double-clicks in the master list do nothing, so choosing a table row and pressing OK is
		// the only way to a result.
		return;
	}

	protected void initConnectionCfg() {
		connCfg = ConnectionUtils.getSiebelConnectionCfg(workingCopy);
	}

	protected Control createExtendedContentArea(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(slaveTitle);
		table = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER);
		table.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		// This second GridData replaces the layout data set just above, and its height hint is 15
		// rows.
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The dialog font is applied before measuring, so the row height, and with it the 15-row
		// hint, match the dialog font.
		applyDialogFont(table.getTable());
		gd.heightHint = table.getTable().getItemHeight() * 15;
		table.getTable().setLayoutData(gd);

		table.setLabelProvider(new BusCompLabelProvider());

		table.setContentProvider(new BusCompProvider());
		table.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty or null selection disables OK.
				if (event.getSelection() != null && !event.getSelection().isEmpty()) {
					getOkButton().setEnabled(true);
				} else {
					getOkButton().setEnabled(false);
				}
			}
		});

		return parent;
	}

	protected abstract Image getMasterListElementImage();

	protected abstract Image getSlaveListElementImage();

	@Override
	protected void computeResult() {
		ArrayList reList = new ArrayList();
		// Returns a one-element list holding the table's first selected row; if nothing is
		// selected, that element is null.
		reList.add(((StructuredSelection) table.getSelection()).getFirstElement());
		setResult(reList);
	}

	protected IDialogSettings getDialogSettings() {
		IDialogSettings settings = SiebelSRPlugin.getDefault().getDialogSettings()
				.getSection("com.tibco.bw.sharedresource.siebel.design.schema.SblCompSelectionDialog"); //$NON-NLS-1$
		if (settings == null)
			settings = SiebelSRPlugin.getDefault().getDialogSettings()
					.addNewSection("com.tibco.bw.sharedresource.siebel.design.schema.SblCompSelectionDialog"); //$NON-NLS-1$
		return settings;
	}

	protected IStatus validateItem(Object item) {
		return Status.OK_STATUS;
	}

	protected ItemsFilter createFilter() {
		return new ItemsFilter() {
			public boolean matchItem(Object item) {
				SblBizBase bo = (SblBizBase) item;
				return matches(bo.getName());
			}

			public boolean isConsistentItem(Object item) {
				return true;
			}
		};
	}

	@Override
	protected Comparator getItemsComparator() {
		return new Comparator<Object>() {
			// Sorts by name with String.compareTo, which is case-sensitive.
			public int compare(Object first, Object second) {
				String name1 = ((SblBizBase) first).getName();
				String name2 = ((SblBizBase) second).getName();
				return name1.compareTo(name2);
			}
		};
	}

	public String getElementName(Object item) {
		return ((SblBizBase) item).getName();
	}

	private class BusCompProvider implements IStructuredContentProvider {
		public void dispose() {
			return;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			return;
		}

		/**
		 * Any input that is not a List, including the null set by handleSelected, shows no rows.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List)
				return ((List) inputElement).toArray();
			else
				return new Object[0];
		}
	}

	class BusCompLabelProvider implements ITableLabelProvider {
		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		public void addListener(ILabelProviderListener listener) {
			return;
		}

		public void dispose() {
			return;
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
			return;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			// Every row and column gets the same icon, taken from the subclass hook.
			Image image = getSlaveListElementImage();

			return image;
		}

		public String getColumnText(Object element, int columnIndex) {
			SblBizBase entity = (SblBizBase) element;
			// Only the first column has text; every other column gets null.
			if (columnIndex == 0) {
				return entity.getName();
			}
			return null;
		}
	}

	protected void handleSelected(StructuredSelection selection) {
		super.handleSelected(selection);
		// Clearing the table and disabling OK on each master change keeps the previous parent's
		// children from being returned. Subclasses refill the table after calling this.
		table.setInput(null);
		getOkButton().setEnabled(false);
	}

	/**
	 * Component list provider
	 * 
	 */
	public class ListLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element != null) {
				SblBizBase bo = (SblBizBase) element;
				return bo.getName();
			}
			return ""; //$NON-NLS-1$
		}

		public Image getImage(Object element) {
			// Uses the subclass icon for every master row, falling back to LabelProvider's default
			// when it returns null.
			Image image = getMasterListElementImage();

			if (image == null) {
				image = super.getImage(element);
			}

			return image;
		}
	}

	/**
	 * Component name provider
	 * 
	 */
	public class DetailsLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element != null) {
				SblBizBase bo = (SblBizBase) element;
				return bo.getName();
			}
			return ""; //$NON-NLS-1$
		}

	}
}
