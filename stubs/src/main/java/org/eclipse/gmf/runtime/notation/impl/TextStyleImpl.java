// Stand-in for the later GMF notation model's TextStyleImpl: a style object of the model's Style class.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.TextStyle;

public class TextStyleImpl extends EObjectImpl implements TextStyle {

	protected EClass eStaticClass() {
		return NotationPackage.Literals.STYLE;
	}
}
