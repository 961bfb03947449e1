// Stand-in for GMF's map mode lookup (GMF's runtime is not on Maven Central): the map mode of the first figure
// up the figure's parents that is one, else pixels as they are.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.IFigure;

public class MapModeUtil {

	private static final IMapMode IDENTITY = deviceUnit -> deviceUnit;

	public static IMapMode getMapMode(IFigure figure) {
		for (IFigure f = figure; f != null; f = f.getParent()) {
			if (f instanceof IMapMode) {
				return (IMapMode) f;
			}
		}
		return IDENTITY;
	}
}
