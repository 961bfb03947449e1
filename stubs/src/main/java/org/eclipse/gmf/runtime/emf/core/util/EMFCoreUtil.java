// Stand-in for GMF's EMF utilities (org.eclipse.gmf.runtime.emf.core.util): only what the project calls.
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class EMFCoreUtil {

	/** A new object of that class, put in the container's reference (added to it when it holds many). */
	@SuppressWarnings("unchecked")
	public static EObject create(EObject container, EReference reference, EClass eClass) {
		EObject object = eClass.getEPackage().getEFactoryInstance().create(eClass);
		if (reference.isMany()) {
			((List<EObject>) container.eGet(reference)).add(object);
		} else {
			container.eSet(reference, object);
		}
		return object;
	}
}
