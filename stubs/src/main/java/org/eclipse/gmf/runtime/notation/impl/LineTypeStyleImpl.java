// Stand-in for the later GMF notation model's LineTypeStyleImpl: a style object of the model's Style class.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.gmf.runtime.notation.LineTypeStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class LineTypeStyleImpl extends EObjectImpl implements LineTypeStyle {

	protected EClass eStaticClass() {
		return NotationPackage.Literals.STYLE;
	}
}
