/*
 * A Siebel master–detail picker: fillContentProvider lists integration objects whose names match
 * the filter text before '|', and handleSelected loads the chosen object's top-level integration
 * components, filtered by the text after '|', into the table. Each of these calls opens its own
 * connection from the resolved connection config when one is set and closes it in finally. A flag
 * set during fetching records an empty object list, so the next selection shows an information
 * message.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.dlgs;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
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

public class SblIntCompSelectionDialog extends SblCompSelectionDialog {
	
	public static final String NO_OBJECT_FOUND_DIALOG_TITLE =
			"Message";
			
	public static final String NO_OBJECT_FOUND_DIALOG_MESSAGE =
			"No Siebel Integration Object found.";
	
	/**
	 * Written by fillContentProvider and read by handleSelected, so it reflects the most recent
	 * fetch.
	 */
	private boolean noObjectFoundDialogShown;

	public SblIntCompSelectionDialog(Shell shell, SiebelSchemaWorkingCopy wc) {
		super(shell, wc
				,"Integration Objects:"
				,"Integration Components:"
				,"Select Integration Component"
				);
	}

	@Override
	protected void fillContentProvider(FilteredItemsSelectionDialog.AbstractContentProvider ctnProvider,
			FilteredItemsSelectionDialog.ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		
		// Progress runs 10 after connecting, a further 70 after the object fetch, then done.
		progressMonitor.beginTask("Fetching",100);
		JDBHolder jdbHolder = null;
		try {			
			if (connCfg != null){
				jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg)).connect();
				SiebelMetadataFetcher mf = new SiebelMetadataFetcher(jdbHolder);
				progressMonitor.worked(10);
				
				// the part of the pattern before '|' filters the integration objects
				String name = itemsFilter.getPattern();
				// For the pattern "Acc*|Con*" this keeps "Acc*". Without a '|' the whole pattern
				// is used, and a blank result becomes "*", which lists all objects.
				if (name.indexOf('|') != -1){
					name = name.substring(0, name.indexOf('|'));
				}
				if (name == null || name.trim().length() == 0){
					name = "*";
				}
				List<SblIntObj> objList = mf.getIntegrationObjectList("Name", name);
				if (objList == null || objList.size() == 0){
					noObjectFoundDialogShown = true;
				}else{
					noObjectFoundDialogShown = false;
				}
				progressMonitor.worked(70);
				for(SblIntObj item: objList){
					ctnProvider.add(item, itemsFilter);		
				}	
			}	
		} catch (SiebelException e) {
			// The SiebelException is wrapped in a CoreException and rethrown to the dialog's
			// fetching caller.
			throw new CoreException(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.siebelconnection.design",IStatus.ERROR,e.getMessage(),e));
		}finally{
			// Disconnects only a holder that connected and is still alive, so a failure after
			// connecting still releases the connection.
			if (jdbHolder != null && jdbHolder.isAlive()){
				jdbHolder.disconnect();
			}
		}
		progressMonitor.done();
		
	}

	@Override
	protected void handleSelected(StructuredSelection selection) {
		super.handleSelected(selection);
		JDBHolder jdbHolder = null;
		// The message is shown on any selection event after an empty fetch, even when the
		// selection is not an integration object.
		if (noObjectFoundDialogShown){
			displayNoObjectFoundWarningDialog();
		}
		if (selection.getFirstElement() instanceof SblIntObj){
			SblIntObj selectedObj = (SblIntObj)selection.getFirstElement();
			String selectedName = selectedObj.getName();
			
			try {
				if (connCfg != null){
					// the part of the pattern after '|' filters the integration components
					String pattern = ((Text)getPatternControl()).getText();
					// For "Acc*|Con*" this keeps "Con*". Without a '|' every component is matched
					// with "*".
					if (pattern.indexOf('|') != -1){
						pattern = pattern.substring(pattern.indexOf('|')+1);
					}else{
						pattern = "*";
					}
					if (pattern == null){
						pattern = "*";
					}
					jdbHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg)).connect();
					
					SiebelMetadataFetcher mf = new SiebelMetadataFetcher(jdbHolder);
					StringBuffer sb = new StringBuffer();
					// Single quotes are doubled to escape them, so the object name O'Brien becomes
					// 'O''Brien'. The value is then extended with a LIKE condition on the
					// component name and an empty-parent condition, which keeps only top-level
					// components.
					sb.append(" '").append(selectedName.replace("'", "''")).append("'");
					sb.append(" AND ").append("[Name]").append(" LIKE '").append(pattern.replace("'", "''")).append("'");
					sb.append(" AND ").append("[Parent Integration Component]").append(" LIKE ''");
					List<SblIntComp> compList = mf.getIntegrationComponentList("Parent Name",sb.toString());
					for(SblIntComp item: compList){
						// Each component gets its parent object's XML tag.
						item.setIntObjXMLTag(selectedObj.getIntObjXMLTag());
					}
					// Replaces the table's previous component list with the new one.
					table.setInput(compList);
				}
			} catch (SiebelException e) {
				e.printStackTrace();
				// Errors here are shown in a dialog and not rethrown, so the dialog stays open.
				MessageDialog.openError(getShell(), "Error", e.getMessage());
			}finally{
				if (jdbHolder != null && jdbHolder.isAlive()){
					jdbHolder.disconnect();
				}
			}
		}
	}

	@Override
	protected Image getMasterListElementImage() {
		return SiebelSRPlugin.ICON.IMG_INTOBJ.getImage();
	}

	@Override
	protected Image getSlaveListElementImage() {
		return SiebelSRPlugin.ICON.IMG_INTCOMP.getImage();
	}

	public void displayNoObjectFoundWarningDialog(){
		// asyncExec queues the message on the UI thread, so it opens after the current event
		// handling returns.
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
				MessageDialog.openInformation(getShell(), 
						NO_OBJECT_FOUND_DIALOG_TITLE,
						NO_OBJECT_FOUND_DIALOG_MESSAGE);
			}
		});
	}
}
