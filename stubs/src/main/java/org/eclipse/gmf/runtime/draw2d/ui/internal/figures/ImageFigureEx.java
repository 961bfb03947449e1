// Stand-in for GMF's image figure (GMF's runtime is not on Maven Central): draw2d's figure of an image.
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.ImageFigure;

public class ImageFigureEx extends ImageFigure {
}
