// Stand-in for GMF's drop event (GMF's runtime is not on Maven Central): the SWT drop event's data type.
package org.eclipse.gmf.runtime.common.ui.services.dnd.drop;

import org.eclipse.swt.dnd.TransferData;

public interface IDropTargetEvent {

	/** The type of the data being dropped. */
	TransferData getCurrentDataType();
}
