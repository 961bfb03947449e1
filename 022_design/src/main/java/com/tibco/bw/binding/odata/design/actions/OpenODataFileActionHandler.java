/*
 * Command handler that opens the selected OData file in an editor in the workbench.
 */
package com.tibco.bw.binding.odata.design.actions;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class OpenODataFileActionHandler extends AbstractODataSchemaActionHandler {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#setEnabled(java.lang.Object)
	 */
	public void setEnabled(Object object) {
		// Same enablement rule as the other handlers: false unless the selection resolves to a
		// file whose root is an Edmx model.
		enabled = false;
		odataFile = getSelectedODataFile(object);
		if (odataFile != null) {
			try {
				enabled = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}



	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IFile odataFile = getODataFile();
		if (odataFile != null) {
			try {
				// The final true activates the opened editor; if the editor cannot open, the
				// PartInitException is printed and the file is still returned.
				IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), odataFile, true);
				
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		return odataFile;
	}
}
