// Stand-in for the older designer's WSDL resource (its WSDL editor is not here): a .wsdl file of the project.
package com.tibco.ae.tools.palettes.wsdl;

import com.tibco.ae.designerapi.AEResource;

public class WsdlEditor extends AEResource {

	public String getResourceType() {
		return "wsdl";
	}
}
