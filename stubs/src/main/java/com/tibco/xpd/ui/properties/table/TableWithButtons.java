// Stand-in for the designer's table-with-buttons field: here only its table viewer is asked for.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.jface.viewers.TableViewer;

public class TableWithButtons {

	private TableViewer viewer;

	public TableViewer getViewer() {
		return viewer;
	}
}
