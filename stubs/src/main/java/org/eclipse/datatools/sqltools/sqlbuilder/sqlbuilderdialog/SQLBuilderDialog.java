// Stand-in for the DTP SQL builder's dialog (not served by Maven Central): the builder's graphical
// views are not built, so the dialog edits the statement's text; OK gives the edited text.
package org.eclipse.datatools.sqltools.sqlbuilder.sqlbuilderdialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SQLBuilderDialog extends Dialog {

	private String sql;
	private Text text;

	public SQLBuilderDialog(Shell parent, Object statementInfo, String sql, String profileName, String providerName,
			Object databaseName, Object schemaName, Object omitSchemaInfo, Object dialectInfo) {
		super(parent);
		this.sql = sql;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		text = new Text(area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		text.setText(sql == null ? "" : sql);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		data.heightHint = 200;
		text.setLayoutData(data);
		return area;
	}

	@Override
	protected void okPressed() {
		sql = text.getText();
		super.okPressed();
	}

	/** Opens the dialog and gives the statement: the edited one after OK, the given one otherwise. */
	public String load() {
		open();
		return sql;
	}
}
