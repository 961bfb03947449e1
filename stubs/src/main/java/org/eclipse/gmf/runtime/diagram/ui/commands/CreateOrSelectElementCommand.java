// Stand-in for GMF's diagram command that asks the user to create or pick an element (GMF is not on
// Maven Central): only its label provider, which the project's providers extend.
package org.eclipse.gmf.runtime.diagram.ui.commands;

public class CreateOrSelectElementCommand {

	/** Labels an element of the pop-up by its text; no image unless a subclass gives one. */
	public static class LabelProvider extends org.eclipse.jface.viewers.LabelProvider {
	}
}
