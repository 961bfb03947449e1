// Stand-in for the designer's rule that open editors follow changes to their working copy: a working copy whose
// changes are being ignored, while a refactoring rewrites it.
package com.tibco.zion.common.util;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.tibco.xpd.resources.WorkingCopy;

public class EditorOpeningRuleHelper {

	private static final Set<WorkingCopy> IGNORING = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	/** Starts ignoring the working copy's changes; whether they were ignored already. */
	public static boolean startIgnoreChangesIfNotSet(WorkingCopy workingCopy) {
		return !IGNORING.add(workingCopy);
	}

	public static void stopIgnoreChangesIfNotSet(WorkingCopy workingCopy) {
		IGNORING.remove(workingCopy);
	}

	public static boolean isIgnoringChanges(WorkingCopy workingCopy) {
		return IGNORING.contains(workingCopy);
	}
}
