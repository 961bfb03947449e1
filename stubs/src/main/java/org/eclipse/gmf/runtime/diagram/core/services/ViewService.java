// Stand-in for GMF's view service (GMF's diagram runtime is not on Maven Central): makes a diagram of an element, without
// the view providers of a diagram editor.
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;

public class ViewService {

	/** A new diagram of that kind on the element. */
	public static Diagram createDiagram(EObject element, String kind, PreferencesHint hint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(kind);
		diagram.setElement(element);
		return diagram;
	}
}
