// Stand-in for the designer's record of a palette activity's design extension: the icons that its
// plug-in declares (none outside the designer).
package com.tibco.bw.core.design.registry.activitydesign;

import org.eclipse.jface.resource.ImageDescriptor;

public class BWActivityDesignExtension {

	private final ImageDescriptor smallIcon;

	public BWActivityDesignExtension(ImageDescriptor smallIcon) {
		this.smallIcon = smallIcon;
	}

	public ImageDescriptor getSmallIcon() {
		return smallIcon;
	}
}
