/*
 * Command handler that opens a LinkODataSchemaDialog for the selected OData file.
 */
package com.tibco.bw.binding.odata.design.actions;

import com.tibco.bw.binding.odata.design.wizard.LinkODataSchemaDialog;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.swt.widgets.Shell;

public class LinkXSDSchemaActionHandler extends AbstractODataSchemaActionHandler {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#setEnabled(java.lang.Object)
	 */
	public void setEnabled(Object object) {
		// Resetting first means a previous selection never leaves the command enabled; only a file
		// whose working copy root is an Edmx model enables it.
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
		// Works on the file cached by setEnabled rather than on the event's selection; builds the
		// dialog on the default shell and returns the file, or null.
		IFile odataFile = getODataFile();
		if (odataFile != null) {

			Shell shell = DisplayUtils.getDefaultShell();
			LinkODataSchemaDialog dialog = new LinkODataSchemaDialog(shell, odataFile);
			dialog.open();
		}
		return odataFile;
	}
}
