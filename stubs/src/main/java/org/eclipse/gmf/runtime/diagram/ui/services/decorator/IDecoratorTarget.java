// Stand-in for GMF's decorator target (GMF's runtime is not on Maven Central): the edit part that decorators are
// installed on, which takes their figures.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;

public interface IDecoratorTarget extends IAdaptable {

	/** Shows the figure at the locator's place on the target; it is the decoration that is handed back. */
	IFigure addDecoration(IFigure figure, Locator locator, boolean isVolatile);

	void installDecorator(Object key, IDecorator decorator);
}
