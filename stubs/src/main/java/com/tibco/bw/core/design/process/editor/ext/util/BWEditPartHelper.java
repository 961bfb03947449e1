// Stand-in for the process editor's edit part helper: the process diagram editor is not here, so no editor is open
// and it shows no edit parts.
package com.tibco.bw.core.design.process.editor.ext.util;

import java.util.Collections;
import java.util.List;

public class BWEditPartHelper {

	public static final BWEditPartHelper INSTANCE = new BWEditPartHelper();

	/** The reference edit parts of the process diagram open in the current editor: none, with no diagram editor. */
	public List<?> getReferenceEditPartsInCurrentEditor() {
		return Collections.emptyList();
	}
}
