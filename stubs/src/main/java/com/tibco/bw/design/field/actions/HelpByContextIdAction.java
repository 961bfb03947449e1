// Stand-in for the designer's help action: shows the help topic of a context id (no help system here).
package com.tibco.bw.design.field.actions;

import org.eclipse.jface.action.Action;

public abstract class HelpByContextIdAction extends Action {

	protected abstract String getContextHelpId();

	protected abstract String getContextHelpExtensionProductId();
}
