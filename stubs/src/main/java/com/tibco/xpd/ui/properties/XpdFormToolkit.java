// Stand-in for the designer's properties form toolkit: a form toolkit on the colours of the one it stands for.
package com.tibco.xpd.ui.properties;

import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class XpdFormToolkit extends FormToolkit {

	public XpdFormToolkit(FormColors colors) {
		super(colors);
	}
}
