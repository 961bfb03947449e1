// Stand-in for the designer's partner link field: the field of an invoke section where the partner link and its
// operation are chosen.
package com.tibco.bw.design.field;

import org.eclipse.swt.widgets.Shell;

public interface PartnerLinkField {

	/** The shell of the window that shows the field. */
	Shell getShell();
}
