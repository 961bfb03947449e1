/*
 * Command handler that opens the schema conversion wizard for the selected OData file.
 */
package com.tibco.bw.binding.odata.design.actions;

import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizard;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;

public class GenerateXSDSchemaActionHandler extends AbstractODataSchemaActionHandler {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#setEnabled(java.lang.Object)
	 */
	public void setEnabled(Object object) {
		// Enablement resets to false on every call and becomes true only when the selection
		// resolves to an Edmx-backed file.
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
		// Uses the file cached by the last setEnabled call, opens the wizard on the default shell,
		// and returns that file, or null when none was resolved.
		IFile odataFile = getODataFile();
		if (odataFile != null) {
			SchemaConversionWizard.openWizard(DisplayUtils.getDefaultShell(), odataFile);
		}
		return odataFile;
	}
}
