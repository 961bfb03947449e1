/*
 * Lets the user pick, by name, a child component of a given parent object from a filtered list
 * read live from the back end. On each filter refresh, fillContentProvider opens a connection from
 * the shared configuration looked up in the constructor. It builds a search spec from the typed
 * pattern and the parent's name, with single quotes doubled, and calls the fetcher method that
 * fits the parent's type and the isMvl flag. Results go to the content provider, while an empty
 * result posts an information dialog instead; the connection is closed in a finally block. The
 * label providers, comparator and filter all show, sort and match items by their name.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.dlgs;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.design.widgets.FilteredItemsSelectionDialog;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SblChildCompSelectionDialog extends FilteredItemsSelectionDialog {

    private SblBizBase parentBO;
    private SiebelSchemaWorkingCopy workingCopy;
    private SiebelSharedConfig connCfg;	
    /**
     * Read only when the parent is a business component: true fetches its multi-value links, false
     * its child business components.
     */
    private boolean isMvl;

	public static final String NO_OBJECT_FOUND_DIALOG_TITLE = "Message";

	public SblChildCompSelectionDialog(Shell shell,SiebelSchemaWorkingCopy workingCopy,  SblBizBase parentBO,String listDisplay, String title, boolean isMvl) {
		super(shell, listDisplay);
		this.workingCopy = workingCopy;
		this.parentBO = parentBO;
		this.isMvl = isMvl;

		// Must run before any fetch, because fillContentProvider does nothing when connCfg is
		// null.
		initConnectionCfg();
		setTitle(title);
		setListLabelProvider(new ListLabelProvider());
		setDetailsLabelProvider(new DetailsLabelProvider());
	}
	
	protected void initConnectionCfg() {
		connCfg = ConnectionUtils.getSiebelConnectionCfg(workingCopy);
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		// Returns the parent unchanged, so no extra area is added to the dialog.
		return parent;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// Settings live in a named section of the plugin's dialog settings, and the section is
		// created on first use so later calls find it.
		IDialogSettings settings = SiebelSRPlugin.getDefault()
				.getDialogSettings().getSection("com.tibco.bw.sharedresource.siebel.design.schema.SblChildCompSelectionDialog"); //$NON-NLS-1$
		if (settings == null) {
			settings = SiebelSRPlugin
					.getDefault()
					.getDialogSettings()
					.addNewSection(
							"com.tibco.bw.sharedresource.siebel.design.schema.SblChildCompSelectionDialog"); //$NON-NLS-1$
		}
		return settings;
	}

	@Override
	protected IStatus validateItem(Object item) {
		// Every item is accepted as a valid selection.
		return Status.OK_STATUS;
	}

	protected ItemsFilter createFilter() {
		return new ItemsFilter() {
			public boolean isConsistentItem(Object item) {
				return true;
			}

			public boolean matchItem(Object item) {
				SblBizBase bo = (SblBizBase) item;
				return matches(bo.getName());
			}
		};
	}

	@Override
	protected Comparator getItemsComparator() {
		return new Comparator<Object>() {
			public int compare(Object arg0, Object arg1) {
				// Plain String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
				return ((SblBizBase) arg0).getName().compareTo(
						((SblBizBase) arg1).getName());
			}
		};
	}

	@Override
	protected void fillContentProvider(
			AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
			throws CoreException {

		// Progress totals 100 units: 10 after connecting, and 70 more only when results come back.
		progressMonitor.beginTask("Fetching", 100); //$NON-NLS-1$

		JDBHolder jdbHolder = null;

		try {
			// With no configuration nothing is fetched, the list stays empty and no warning is
			// shown.
			if (connCfg != null) {
				jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg))
						.connect();

				SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);
				progressMonitor.worked(10);
				
				String pattern = itemsFilter.getPattern();
				// A null, empty or whitespace-only pattern is replaced by "*", so a query is still
				// sent.
				if(pattern == null || pattern.trim().length() == 0) {
					pattern = "*";
				}
				// Doubling single quotes keeps values inside the quoted literals of the search
				// spec, so O'Hara becomes O''Hara.
				pattern = pattern.replace("'", "''");
				String parentName = parentBO.getName().replace("'", "''");
				List<?> list = null;
				String typeOfObject = "";
								
				// The branch is picked by the parent's type. A parent of none of the three types
				// leaves list null, which leads to the dialog text "No Siebel  found." with an
				// empty type name.
				if (parentBO instanceof SblBusComp) {
					if(isMvl) {
						// Example: for parent Account and pattern A*, keySpec is " 'Account' AND
						// [Name] LIKE 'A*'", passed along with the field name "Parent Name".
						String keySpec = new StringBuffer(" '").append(parentName).append("'").append(" AND ")
                        				.append("[Name] LIKE '").append(pattern).append("'").toString();
						list = fetcher.getMultiValueLinkList("Parent Name", keySpec);
						typeOfObject = "MVL";
					}
					else {
						String keySpec = new StringBuffer(" '").append(parentName).append("'").append(" AND ")
                						.append("[Name] LIKE '").append(pattern).append("'").toString();
						list = fetcher.getBusinessComponentList("Parent Name", keySpec);
						typeOfObject = "Bussiness Object";
					}
				}
				else if (parentBO instanceof SblIntComp) {
					// Here the leading literal is the parent's integration object name, and the
					// parent component's own name goes into the [Parent Integration Component]
					// clause.
					String keySpec = new StringBuffer(" '").append(((SblIntComp)parentBO).getIntObjName().replace("'", "''")).append("'").append(" AND ")
        							.append("[Parent Integration Component] LIKE '").append(parentName).append("'").append(" AND ")
        							.append("[Name] LIKE '")
                                    .append(pattern)
                                    .append("'")
                                    .toString();
					list = fetcher.getIntegrationComponentList("Parent Name", keySpec);
					typeOfObject = "Integration Object";

				}
				else if (parentBO instanceof SblMvl) {
					String keySpec = new StringBuffer(" '").append(parentName).append("'").append(" AND ")
					        		.append("[Name] LIKE '").append(pattern).append("'").toString();
					list = fetcher.getMultiValueLinkList("Parent Name", keySpec);
					typeOfObject = "MVL";
				}

				if(list == null || list.size() == 0) {
					displayNoObjectFoundWarningDialog(typeOfObject);
				}
				else {
					progressMonitor.worked(70);				
					for (Object obj: list) {
						contentProvider.add(obj, itemsFilter);
					}
				}		
			}
		}
		catch (SiebelException e) {
			// A SiebelException becomes a CoreException with error severity that keeps the message
			// and the cause; the connection is still closed in the finally block.
			throw new CoreException(new Status(IStatus.ERROR,
					"com.tibco.bw.sharedresource.siebelconnection.design",
					IStatus.ERROR, e.getMessage(), e));
		}
		finally {
			// Only disconnects a holder that was created and is still alive, on both the normal
			// and the exception paths.
			if (jdbHolder != null && jdbHolder.isAlive()) {
				jdbHolder.disconnect();
			}
		}
		progressMonitor.done();
	}

	/**
	 * Gives the same name that the list label shows.
	 */
	public String getElementName(Object item) {
		return ((SblBizBase) item).getName();
	}

	public class ListLabelProvider extends LabelProvider {
		public ListLabelProvider() {}
		
		public String getText(Object element) {
			// A null element gets empty text rather than a failed cast.
			if (element != null) {
				SblBizBase bo = (SblBizBase) element;
				return bo.getName();
			}
			return "";
		}
		
		@Override
		public Image getImage(Object element) {
			Image image = null;
			// Picks an icon by component type and falls back to the LabelProvider default when no
			// icon is found.
			if (element instanceof SblBusComp)
				image = SiebelSRPlugin.ICON.IMG_BUSCOMP.getImage();
			else if (element instanceof SblIntComp)
				image = SiebelSRPlugin.ICON.IMG_INTCOMP.getImage();
			else if (element instanceof SblMvl)
				image = SiebelSRPlugin.ICON.IMG_MVLLINK.getImage();
			
			if (image == null) {
				image = super.getImage(element);
			}
			return image;
		}
	}

	public class DetailsLabelProvider extends LabelProvider {
		public DetailsLabelProvider() {}
		
		public String getText(Object element) {
			if (element != null) {
				SblBizBase bo = (SblBizBase) element;
				return bo.getName();
			}
			return "";
		}
	}

	public void displayNoObjectFoundWarningDialog(final String typeName) {
		final String NO_OBJECT_FOUND = "No Siebel " + typeName + " found.";
		// asyncExec queues the dialog on the display thread, so callers on any thread can use this
		// and return without waiting for the user to close it.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				MessageDialog.openInformation(getShell(), NO_OBJECT_FOUND_DIALOG_TITLE, NO_OBJECT_FOUND);
			}
		});
	}
}
