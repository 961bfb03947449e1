// Stand-in for the DTP SQL builder's editor (not served by Maven Central): the domain model of the
// statement it edits. Its graphical views (the graph, the design view, the outline) are not built:
// an embedded builder shows the source viewer alone, so those fields stay null.
package org.eclipse.datatools.sqltools.sqlbuilder;

import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;
import org.eclipse.swt.widgets.Control;

public class SQLBuilder {

	protected SQLDomainModel _sqlDomainModel = new SQLDomainModel();
	protected Control _graphControl;
	protected Control _designViewer;
	protected ContentOutline _contentOutlinePage;

	/** The outline of the statement's parts. */
	public abstract static class ContentOutline {

		public abstract Control getControl();

		public abstract void refreshTree();
	}

	public void setSQLDomainModel(SQLDomainModel sqlDomainModel) {
		_sqlDomainModel = sqlDomainModel;
	}

	/** Whether the outline's root (the whole statement) is selected: never without an outline. */
	public boolean isContentOutlineRootSelected() {
		return false;
	}

	protected void changeGraphControlEnableState(boolean flag) {
		_graphControl.setEnabled(flag);
	}
}
