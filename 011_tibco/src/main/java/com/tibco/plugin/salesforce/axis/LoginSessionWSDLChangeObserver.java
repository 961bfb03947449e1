/*
 * When notified of a WSDL change, takes the project name from the designer document and calls
 * Login.reset, discarding that project's cached users and sessions.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.tools.palettes.salesforce.WSDLChangeObserver;
import com.tibco.plugin.salesforce.util.KeyTools;

public class LoginSessionWSDLChangeObserver implements
		WSDLChangeObserver {

	public LoginSessionWSDLChangeObserver() {
	}

	@Override
	public void observe( DesignerDocument doc ) throws Exception {
		String projectName = KeyTools.getProjectName( doc );
		Login.reset( projectName );
	}

}
