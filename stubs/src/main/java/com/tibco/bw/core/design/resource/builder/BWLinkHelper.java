// Stand-in for the designer's link helper: only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Link;

public class BWLinkHelper {

	public static final BWLinkHelper INSTANCE = new BWLinkHelper();

	/** The kind of the link (SUCCESS, SUCCESSWITHCONDITION, ...): its tibex:linkType; null for none. */
	public String getLinkType(Link link) {
		return link == null ? null : BWProcessHelper.INSTANCE.getExtensibleAttribute(link, "tibex:linkType");
	}
}
