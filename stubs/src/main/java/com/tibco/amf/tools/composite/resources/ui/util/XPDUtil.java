// Stand-in for the SCA composite tools' UI helpers: the designer's properties form toolkit of a form toolkit.
package com.tibco.amf.tools.composite.resources.ui.util;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.ui.forms.widgets.FormToolkit;

public class XPDUtil {

	/** A properties form toolkit on the colours of the given one. */
	public static XpdFormToolkit getXPDFormToolkit(FormToolkit toolkit) {
		return new XpdFormToolkit(toolkit.getColors());
	}
}
