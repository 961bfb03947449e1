// Stand-in for GMF's base of decorators (GMF's runtime is not on Maven Central): the target and the figure that
// the decorator shows on it.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.draw2d.IFigure;

public abstract class AbstractDecorator implements IDecorator {

	private final IDecoratorTarget decoratorTarget;

	private IFigure decoration;

	public AbstractDecorator(IDecoratorTarget decoratorTarget) {
		this.decoratorTarget = decoratorTarget;
	}

	protected IDecoratorTarget getDecoratorTarget() {
		return decoratorTarget;
	}

	public IFigure getDecoration() {
		return decoration;
	}

	public void setDecoration(IFigure decoration) {
		this.decoration = decoration;
	}

	/** Takes the figure off the target. */
	protected void removeDecoration() {
		if (decoration != null && decoration.getParent() != null) {
			decoration.getParent().remove(decoration);
		}
		decoration = null;
	}

	public void deactivate() {
		removeDecoration();
	}
}
