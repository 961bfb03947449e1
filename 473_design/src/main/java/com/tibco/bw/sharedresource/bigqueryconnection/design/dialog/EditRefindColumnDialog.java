/*
 * Shows a column's table and column name, a user-key check box and, only when a join combo editor
 * is passed in, a Join To combo filled with that editor's items. The constructor only stores its
 * arguments, and createDialogArea builds the widgets from the column's current values.
 * buttonPressed turns OK into one RecordingCommand on the editing domain's command stack, so both
 * changes undo together. Cancel leaves the column untouched.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.dialog;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits one column of a selector's or updator's table: whether it is a user key and, for a column
 * of a child table (one that has a join combo), the parent key it joins to. OK writes both in one
 * command on the editing domain.
 */
public class EditRefindColumnDialog extends TitleAreaDialog {

	/**
	 * The model column that fills the widgets; it is changed only inside the OK command.
	 */
	private final EntityColumn editColumn;

	/**
	 * Its command stack runs the change, so the model is written inside a transaction and can be
	 * undone.
	 */
	private final TransactionalEditingDomain transactionalEditingDomain;

	/** The child table's join combo; null for a column of a top table. */
	private final ComboBoxCellEditor cellEditor;

	private Button userKey;

	/**
	 * Stays null when cellEditor is null, and buttonPressed relies on that to leave joinTo alone.
	 */
	private CustomComboViewer joinTo;

	public EditRefindColumnDialog(Shell parentShell, EntityColumn editColumn,
			TransactionalEditingDomain transactionalEditingDomain, ComboBoxCellEditor cellEditor) {
		super(parentShell);
		this.editColumn = editColumn;
		this.transactionalEditingDomain = transactionalEditingDomain;
		this.cellEditor = cellEditor;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(500, 350);
	}

	@Override
	public void create() {
		super.create();
		setTitle("Edit Column");
		setMessage("Please update column values.");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The inner composite gives the label and value pairs their own two-column grid inside the
		// dialog's standard area.
		Composite area = new Composite((Composite) super.createDialogArea(parent), SWT.NONE);
		area.setLayout(new GridLayout(2, false));

		BWFieldFactory.getInstance().createLabel(area, "Table Name", false);
		Label tblName = new Label(area, SWT.NULL);
		tblName.setText(editColumn.getEntityName());
		tblName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

		BWFieldFactory.getInstance().createLabel(area, "Column Name", false);
		Label colName = new Label(area, SWT.NULL);
		colName.setText(editColumn.getName());
		colName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

		BWFieldFactory.getInstance().createLabel(area, "User Key", false);
		userKey = BWFieldFactory.getInstance().createCheckBox(area);
		userKey.setSelection(editColumn.isUserKey());

		if (cellEditor != null) {
			BWFieldFactory.getInstance().createLabel(area, "Join To", false);
			joinTo = BWFieldFactory.getInstance().createComboViewer(area);
			joinTo.setContentProvider(new ArrayContentProvider());
			// The choices are the join combo's current items, and the text is preset to the stored
			// join key when there is one.
			joinTo.setInput(cellEditor.getItems());
			if (editColumn.getJoinTo() != null) {
				joinTo.getControl().setText(editColumn.getJoinTo());
			}
		}
		return area;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Id 0 is the JFace OK button and 1 its Cancel button. Values are read from the widgets
		// before okPressed closes the dialog and disposes them.
		if (buttonId == 0) {
			final boolean key = userKey.getSelection();
			final String join = joinTo == null ? null : joinTo.getControl().getText();
			transactionalEditingDomain.getCommandStack().execute(new RecordingCommand(transactionalEditingDomain) {
				@Override
				protected void doExecute() {
					editColumn.setUserKey(key);
					// A null join means no combo was shown, so a top table's column keeps its
					// joinTo. When the combo is shown, its text is written even if it is empty.
					if (join != null) {
						editColumn.setJoinTo(join);
					}
				}
			});
			okPressed();
		} else if (buttonId == 1) {
			cancelPressed();
		}
	}
}
