/*
 * Reacts to a WSDL change in a designer document by rebuilding the cached sObject type of that
 * document's project.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.tools.palettes.salesforce.WSDLChangeObserver;
import com.tibco.plugin.salesforce.util.KeyTools;

public class SObjectWSDLChangeObserver implements WSDLChangeObserver {

	public void observe(DesignerDocument doc) throws Exception {
		String projectName = KeyTools.getProjectName(doc);
		SObjectDynamicFactory.repairSObjectType(projectName);
	}

}
