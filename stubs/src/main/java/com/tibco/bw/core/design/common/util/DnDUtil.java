// Stand-in for the designer's drag and drop helper: the selection dragged from a view of the workbench.
package com.tibco.bw.core.design.common.util;

import org.eclipse.gmf.runtime.common.ui.services.dnd.drop.IDropTargetEvent;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DnDUtil {

	/** The structured selection that the drop carries, when it carries the workbench's local selection. */
	public static IStructuredSelection getLocalSelection(IDropTargetEvent event) {
		LocalSelectionTransfer transfer = LocalSelectionTransfer.getTransfer();
		if (event == null || !transfer.isSupportedType(event.getCurrentDataType())) {
			return null;
		}
		ISelection selection = transfer.getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null;
	}
}
