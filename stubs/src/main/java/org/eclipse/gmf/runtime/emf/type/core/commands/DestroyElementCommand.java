// Stand-in for GMF's element destroy command (not on Maven Central): only what the project calls.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DestroyElementCommand {

	/** Takes the element out of its container, and every reference to it (an edge out of its views' edges). */
	public static void destroy(EObject element) {
		EcoreUtil.delete(element, true);
	}
}
