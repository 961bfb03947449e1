// Stand-in for the cloud designer's plug-in activator (the designer is not rebuilt): its shared instance, whose
// preference store the cloud palettes' preference pages keep their settings in.
package com.tibco.zion.dc;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Activator extends AbstractUIPlugin {

	private static final Activator INSTANCE = new Activator();

	public static Activator getDefault() {
		return INSTANCE;
	}
}
