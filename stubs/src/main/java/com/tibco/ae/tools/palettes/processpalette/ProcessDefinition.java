// Stand-in for the older designer's process definition resource (its process palette is not here).
package com.tibco.ae.tools.palettes.processpalette;

import com.tibco.ae.designerapi.AEResource;

public class ProcessDefinition extends AEResource {

	public String getResourceType() {
		return "ae.process";
	}
}
