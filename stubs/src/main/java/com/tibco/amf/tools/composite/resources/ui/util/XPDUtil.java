// Stand-in for the SCA designer's form helper: only what the project calls.
package com.tibco.amf.tools.composite.resources.ui.util;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.ui.forms.widgets.FormToolkit;

public class XPDUtil {

	/** The properties toolkit on the colours of the given form toolkit. */
	public static XpdFormToolkit getXPDFormToolkit(FormToolkit toolkit) {
		return toolkit instanceof XpdFormToolkit ? (XpdFormToolkit) toolkit : new XpdFormToolkit(toolkit.getColors());
	}
}
