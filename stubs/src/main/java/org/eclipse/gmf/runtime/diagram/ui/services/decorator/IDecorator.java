// Stand-in for GMF's diagram decorator (GMF's runtime is not on Maven Central): a figure drawn over an edit part.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

public interface IDecorator {

	void activate();

	void deactivate();

	void refresh();
}
