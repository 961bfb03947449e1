/*
 * Lists the children of one Siebel parent so the user can pick one, filtered by the dialog's
 * pattern. fillContentProvider chooses the query from the parent's runtime type and the isMvl
 * flag. A business component yields either its multi-value links or its child business components.
 * An integration component yields child integration components of the same integration object. An
 * MVL parent runs no query. Each fetch opens a JDBHolder connection and closes it in a finally
 * block. When a fetch returns nothing, an information message naming the kind of object is queued
 * instead of adding items.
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
import java.util.Iterator;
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

/**
 * Displays the dialog to select siebel parent component's child component
 * Parent may be a business component, integration component or MVL
 */
public class SblChildCompSelectionDialog extends FilteredItemsSelectionDialog {

	/**
	 * Parent whose children are listed; its runtime type selects the query in fillContentProvider.
	 */
	private SblBizBase parentBO;

	private SiebelSchemaWorkingCopy workingCopy;

	private SiebelSharedConfig connCfg;

	/**
	 * Read only when the parent is a SblBusComp: true lists its multi-value links, and false lists
	 * its child business components.
	 */
	private boolean isMvl;

	public static final String NO_OBJECT_FOUND_DIALOG_TITLE = "Message"; //$NON-NLS-1$
	

	public SblChildCompSelectionDialog(Shell shell, SiebelSchemaWorkingCopy workingCopy, SblBizBase parentBO, String listDisplay, String title, boolean isMvl) {
		super(shell, listDisplay);
		this.workingCopy = workingCopy;
		this.parentBO = parentBO;
		this.isMvl = isMvl;
		// Must run before any fetch, because fillContentProvider reads connCfg and skips fetching
		// when it is null.
		initConnectionCfg();
		setTitle(title);
		setListLabelProvider(new ListLabelProvider());
		setDetailsLabelProvider(new DetailsLabelProvider());

	}
	
	protected void initConnectionCfg() {
		connCfg = ConnectionUtils.getSiebelConnectionCfg(workingCopy);
	}

	/**
	 * Adds no controls, so the dialog shows only the filtered list.
	 */
	protected Control createExtendedContentArea(Composite parent) {
		
		return parent;
	}
	
	
	protected IDialogSettings getDialogSettings() {
		// Settings are kept in a section of the plug-in's dialog settings. The section is created
		// on first use and is separate from the one SblCompSelectionDialog uses.
		IDialogSettings settings = SiebelSRPlugin.getDefault().getDialogSettings().getSection("com.tibco.bw.sharedresource.siebel.design.schema.SblChildCompSelectionDialog"); //$NON-NLS-1$
		if (settings == null)
			settings = SiebelSRPlugin.getDefault().getDialogSettings().addNewSection("com.tibco.bw.sharedresource.siebel.design.schema.SblChildCompSelectionDialog"); //$NON-NLS-1$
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
		// Orders items by name with String.compareTo, which is case-sensitive, so "Zeta" sorts
		// before "alpha".
		return new Comparator() {
			public int compare(Object first, Object second) {
				String name1 = ((SblBizBase) first).getName();
				String name2 = ((SblBizBase) second).getName();
				return name1.compareTo(name2);
			}
		};
	}

	protected void fillContentProvider(AbstractContentProvider contentProvider, ItemsFilter itemsFilter,
			IProgressMonitor progressMonitor) throws CoreException {
		progressMonitor.beginTask("Fetching", 100); //$NON-NLS-1$
		JDBHolder jdbHolder = null;
		try {
			
				// Without a connection config nothing is fetched and no error is raised, so the
				// list stays empty.
				if (connCfg != null) {
					jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg)).connect();
					SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);
					progressMonitor.worked(10);
						String pattern = itemsFilter.getPattern();
					
						/* Default wildcard */
						if (pattern == null || pattern.trim().length() == 0) {
							pattern = "*"; //$NON-NLS-1$
						}
						// The pattern and parent name are escaped once here so every spec below
						// can place them inside quoted literals. For example, O'Neil becomes
						// O''Neil.
						pattern = pattern.replace("'", "''");
						String parentName = parentBO.getName().replace("'", "''");
							List<?> list = null ;
							String typeOfObject = "";
							if (parentBO instanceof SblBusComp) {
							
								if(isMvl){
									StringBuffer spec = new StringBuffer();
									// Builds a spec such as " 'Account' AND [Name] LIKE 'Addr*'",
									// sent with the "Parent Name" field.
									spec.append(" '").append(parentName).append("'") //$NON-NLS-1$ //$NON-NLS-2$
										.append(" AND ").append("[") //$NON-NLS-1$ //$NON-NLS-2$
											.append("Name").append("]") //$NON-NLS-1$ //$NON-NLS-2$
										.append(" LIKE ").append("'").append(pattern).append("'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									list = fetcher.getMultiValueLinkList("Parent Name", //$NON-NLS-1$
											spec.toString());
									typeOfObject = "MVL";
								}
								else{
									StringBuffer spec = new StringBuffer();
									spec.append(" '").append(parentName).append("'") //$NON-NLS-1$ //$NON-NLS-2$
										.append(" AND ").append("[") //$NON-NLS-1$ //$NON-NLS-2$
											.append("Name").append("]") //$NON-NLS-1$ //$NON-NLS-2$
										.append(" LIKE ").append("'").append(pattern).append("'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									list = fetcher.getBusinessComponentList("Parent Name", //$NON-NLS-1$
											spec.toString());
									typeOfObject = "Bussiness Object";
								}
								
									
							} else if (parentBO instanceof SblIntComp) {
								StringBuffer spec = new StringBuffer();
								// Narrows first to the parent's integration object, then to
								// children whose parent integration component is this component,
								// then to names matching the pattern.
								spec.append(" '").append(((SblIntComp) parentBO).getIntObjName().replace("'", "''")).append("'") //$NON-NLS-1$ //$NON-NLS-2$
									.append(" AND ").append("[") //$NON-NLS-1$ //$NON-NLS-2$
										.append("Parent Integration Component").append("]") //$NON-NLS-1$ //$NON-NLS-2$
									.append(" LIKE ").append("'").append(parentName).append("'") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									.append(" AND ").append("[") //$NON-NLS-1$ //$NON-NLS-2$
									.append("Name").append("]") //$NON-NLS-1$ //$NON-NLS-2$
									.append(" LIKE ").append("'").append(pattern).append("'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

								list = fetcher.getIntegrationComponentList("Parent Name", //$NON-NLS-1$
										spec.toString());
								typeOfObject = "Integration Object";
							}else if(parentBO instanceof SblMvl){
								typeOfObject = "MVL";
							}
							// On a null or empty result, only the message is queued and progress
							// stays at 10. Otherwise progress reaches 80 and each fetched item is
							// handed to the content provider together with the filter.
							if(list == null || list.size() == 0){
								
								displayNoObjectFoundWarningDialog(typeOfObject);
							}else{
								progressMonitor.worked(70);
								Iterator<?> itr = list.iterator();
								while (itr.hasNext()) {
									Object obj = itr.next();
									contentProvider.add(obj, itemsFilter);
								}
							}
							
						
				}
			
		} catch (SiebelException e) {
			// Driver failures become a CoreException with ERROR severity that keeps the original
			// message and cause; the finally block still disconnects.
			throw new CoreException(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design", //$NON-NLS-1$
					IStatus.ERROR, e.getMessage(), e));
		} finally {
			if (jdbHolder != null && jdbHolder.isAlive()) {
				jdbHolder.disconnect();
			}
		}
		// Reached only when no exception escaped the try block.
		progressMonitor.done();
	}

	public String getElementName(Object item) {
		return ((SblBizBase) item).getName();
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

		/**
		 * Picks the icon by runtime type; any other type falls back to LabelProvider's default,
		 * which is null.
		 */
		public Image getImage(Object element) {
			Image image = null;

			if (element instanceof SblBusComp) {
				image = SiebelSRPlugin.ICON.IMG_BUSCOMP.getImage();
			} else if (element instanceof SblIntComp) {
				image = SiebelSRPlugin.ICON.IMG_INTCOMP.getImage();
			}else if (element instanceof SblMvl) {
				image = SiebelSRPlugin.ICON.IMG_MVLLINK.getImage();
			}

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

	public void displayNoObjectFoundWarningDialog(final String objectType) {
		// Builds a message such as "No Siebel Integration Object found." from the type label
		// chosen in fillContentProvider.
		final String NO_OBJECT_FOUND = (new StringBuilder("No Siebel ")).append(objectType) //$NON-NLS-1$
				.append(" found.") //$NON-NLS-1$
				.toString();
		// asyncExec queues the message on the display thread and returns without waiting for it.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				MessageDialog.openInformation(getShell(), NO_OBJECT_FOUND_DIALOG_TITLE,
						NO_OBJECT_FOUND);

			}
		});

	}
}
