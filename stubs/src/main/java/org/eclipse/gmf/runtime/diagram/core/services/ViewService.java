// Stand-in for GMF's view service (not on Maven Central): makes a diagram of a kind for a model object, through the
// notation model's own factory; the view providers that would lay it out are the diagram editor's and not here.
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;

public class ViewService {

	public static Diagram createDiagram(EObject element, String kind, PreferencesHint hint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(kind);
		diagram.setName(kind);
		diagram.setElement(element);
		return diagram;
	}
}
