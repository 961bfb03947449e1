/*
 * Shared constants for the BPEL palette migrators: a file URI prefix and an input variable name,
 * which also appears as an expanded name built from the same string.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.xml.data.primitive.ExpandedName;

public class BpelPaletteMigratorConstants {
	public static final String FILE_URI_SCHEME = "file:///"; //$NON-NLS-1$
	public static final String INPUT_VARIABLE = "inputVariable"; //$NON-NLS-1$
	public static final ExpandedName INPUT_VARIABLE_EN = ExpandedName.makeName(INPUT_VARIABLE);
}
