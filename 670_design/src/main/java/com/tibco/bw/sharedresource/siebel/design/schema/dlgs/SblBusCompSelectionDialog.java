/*
 * Shows Siebel business objects in the inherited master list and, once one is picked, fills the
 * slave table with that object's business components. The filter text is split at the first "|".
 * The part before it filters business objects in fillContentProvider, the part after it filters
 * components in handleSelected, and an empty part becomes "*". Each fetch opens its own JDBHolder
 * connection and disconnects it in a finally block. fillContentProvider records whether its last
 * fetch found nothing, and handleSelected reads that flag to show an information message.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.dlgs;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.design.widgets.FilteredItemsSelectionDialog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Displays the dialog to select siebel business object and business components
 * 
 */
public class SblBusCompSelectionDialog extends SblCompSelectionDialog {

	public static final String NO_OBJECT_FOUND_DIALOG_TITLE = "Message"; //$NON-NLS-1$
	public static final String NO_OBJECT_FOUND_DIALOG_MESSAGE = "No Siebel Business Object found."; //$NON-NLS-1$
	
	/**
	 * Set by each fillContentProvider run when the fetch returned null or an empty list, and
	 * cleared when it returned any objects. Because handleSelected reads it on every selection,
	 * the message repeats until a fetch finds objects.
	 */
	private boolean noObjectFoundDialogShown;

	public SblBusCompSelectionDialog(Shell shell, SiebelSchemaWorkingCopy workingCopy) {
		super(shell, workingCopy, "Business Objects:", "Business Components:", //$NON-NLS-1$ //$NON-NLS-2$
				"Select Business Component"); //$NON-NLS-1$
	}


	protected void fillContentProvider(FilteredItemsSelectionDialog.AbstractContentProvider contentProvider,
			FilteredItemsSelectionDialog.ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		progressMonitor.beginTask("Fetching", 100); //$NON-NLS-1$
		JDBHolder jdbHolder = null;
		try {
			// Without a connection config nothing is fetched, and a CoreException with ERROR
			// severity is thrown instead.
			if (connCfg != null) {
				jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg)).connect();
				SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);
				progressMonitor.worked(10);
				String pattern = itemsFilter.getPattern();
				// Keeps only the text before the first "|": "Acc*|Cont*" gives "Acc*", and
				// "|Cont*" gives "", which the next check turns into "*".
				if (pattern.indexOf("|") != -1) //$NON-NLS-1$
					pattern = pattern.substring(0, pattern.indexOf("|")); //$NON-NLS-1$

				/* Default wildcard */
				if (pattern == null || pattern.trim().length() == 0) {
					pattern = "*"; //$NON-NLS-1$
				}
				List<SblBusObj> boList = fetcher.getBusinessObjectList("Name", pattern); //$NON-NLS-1$
				if (boList == null || boList.size() == 0) {
					noObjectFoundDialogShown = true;
				} else {
					noObjectFoundDialogShown = false;
				}
				// Progress ends at 80 of the 100 units begun above: 10 after connecting and 70
				// after the fetch.
				progressMonitor.worked(70);
				if (boList != null) {
					for (SblBusObj bo : boList) {
						contentProvider.add(bo, itemsFilter);
					}
				}
			} else
				throw new CoreException(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design", //$NON-NLS-1$
						IStatus.ERROR, "Siebel Connection Resource is not exists!", //$NON-NLS-1$
						null));

		} catch (SiebelException e) {
			// Driver failures are rethrown as a CoreException carrying the original message and
			// cause.
			throw new CoreException(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design", //$NON-NLS-1$
					IStatus.ERROR, e.getMessage(), e));
		} finally {
			// Runs on every path, including both thrown exceptions, but disconnects only when a
			// connection was made and is still alive.
			if (jdbHolder != null && jdbHolder.isAlive()) {
				jdbHolder.disconnect();
			}
		}
	}


	protected void handleSelected(StructuredSelection selection) {
		// The base class first clears the component table and disables OK, so the table stays
		// empty if the fetch below fails or connCfg is null.
		super.handleSelected(selection);

		JDBHolder jdbHolder = null;
		
		if(noObjectFoundDialogShown){
			displayNoObjectFoundWarningDialog();
		}
		if (selection.getFirstElement() instanceof SblBusObj) {
			SblBusObj bo = ((SblBusObj) selection.getFirstElement());
			String boName = bo.getName();
		
			try {
				if (connCfg != null) {
					// The component filter is the text after the first "|", and without a "|"
					// every component is listed: "Acc*|Cont*" gives "Cont*", while "Acc*" gives
					// "*".
					String pattern = ((Text) getPatternControl()).getText();
					if (pattern.indexOf("|") != -1) //$NON-NLS-1$
						pattern = pattern.substring(pattern.indexOf("|") + 1); //$NON-NLS-1$
					else
						pattern = "*"; //$NON-NLS-1$
					/* Default wildcard */
					if (pattern == null || pattern.trim().length() == 0) {
						pattern = "*"; //$NON-NLS-1$
					}
					
					jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg)).connect();
					SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);
					StringBuffer spec = new StringBuffer();
					// Builds a spec such as " 'Account' AND [Name] LIKE 'Cont*'", which is sent
					// with the "Parent Name" field. Single quotes in the name and pattern are
					// doubled so they stay inside the quoted literals.
					spec.append(" '").append(boName.replace("'", "''")).append("'") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							.append(" AND ").append("[") //$NON-NLS-1$ //$NON-NLS-2$
							.append("Name").append("]") //$NON-NLS-1$ //$NON-NLS-2$
							.append(" LIKE ").append("'").append(pattern.replace("'", "''")).append("'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					List<SblBusComp> bcList = fetcher.getBusinessComponentList("Parent Name", //$NON-NLS-1$
							spec.toString());
					table.setInput(bcList);
				}

			} catch (SiebelException e) {
				// Errors here are shown in a dialog rather than thrown, and the table stays empty.
				e.printStackTrace();
				MessageDialog.openError(getShell(), "Error", e.getMessage()); //$NON-NLS-1$
			} finally {
				if (jdbHolder != null && jdbHolder.isAlive()) {
					jdbHolder.disconnect();
				}
			}
		}
	}

	protected Image getMasterListElementImage() {
		return SiebelSRPlugin.ICON.IMG_BUSOBJ.getImage();
	}
	
	protected Image getSlaveListElementImage() {
		return SiebelSRPlugin.ICON.IMG_BUSCOMP.getImage();
	}
	
	public void displayNoObjectFoundWarningDialog() {
		// asyncExec queues the message on the display thread and returns at once, so the caller is
		// not held up by the modal dialog.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				MessageDialog.openInformation(getShell(), NO_OBJECT_FOUND_DIALOG_TITLE,
						NO_OBJECT_FOUND_DIALOG_MESSAGE);

			}
		});

	}
}
