// Stand-in for GMF's map mode (GMF's runtime is not on Maven Central): turns device pixels into a diagram's units.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

public interface IMapMode {

	int DPtoLP(int deviceUnit);
}
