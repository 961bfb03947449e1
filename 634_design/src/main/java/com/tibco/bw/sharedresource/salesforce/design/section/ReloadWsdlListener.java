/*
 * When the button is pressed, reads the WSDL path stored as a property of the project and, if one
 * is set, fills the given text field with the server URL taken from that WSDL. Any failure is
 * printed and leaves the field as it was.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;

public class ReloadWsdlListener extends SelectionAdapter{
	private Text serverUrlText;
	private Text wsdlPathText;
	private IProject bwProject;
	
	public ReloadWsdlListener(Text urlText, IProject project) {
		this.serverUrlText = urlText;
		this.bwProject = project;
	}

	public void widgetSelected(SelectionEvent e) {
		try {
			String wsdlReltivePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(this.bwProject);
	        // A null or empty path skips the update, so the current URL text stays.
	        if (wsdlReltivePath != null && !wsdlReltivePath.equals("")) {
	        	this.serverUrlText.setText(DtResourcesHelper.getServerURLFromWsdl(this.bwProject, wsdlReltivePath));
	        }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
}
