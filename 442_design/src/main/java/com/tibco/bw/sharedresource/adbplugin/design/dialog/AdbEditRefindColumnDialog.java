/*
 * Edits one column row of a table configuration in a modal dialog. It shows the row's table and
 * column names read-only and a user-key checkbox, plus either a join-to combo for child-table rows
 * or an update-trigger checkbox for other rows. createDialogArea fills the widgets from the row's
 * current values, and buttonPressed copies them back into the row on OK. The row, editing domain
 * and combo source come only from the four-argument constructor, which must be the one used, since
 * both methods read them without null checks.
 */
package com.tibco.bw.sharedresource.adbplugin.design.dialog;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;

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
 * The <b>AdbEditRefindColumnDialog</b> represents an edit refind column dialog.
 */
public class AdbEditRefindColumnDialog extends TitleAreaDialog {

  private TableColumnRow editClass;

  private TransactionalEditingDomain transactionalEditingDomain;

  private Button userKey;

  private Button updateTrigger;

  /**
   * Only its item list is used, as the choices of the join-to combo, read once when the dialog
   * area is built.
   */
  private ComboBoxCellEditor cellEditor;

  /**
   * Created only for child-table rows, so it is null exactly when updateTrigger is not.
   */
  private CustomComboViewer joinTo;

  public AdbEditRefindColumnDialog(final Shell parentShell) {
    super(parentShell);
  }

  public AdbEditRefindColumnDialog(final Shell parentShell, final TableColumnRow editClass,
      final TransactionalEditingDomain transactionalEditingDomain, final ComboBoxCellEditor cellEditor) {
    super(parentShell);
    this.editClass = editClass;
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
  protected Control createDialogArea(final Composite parent) {
    Composite area1 = (Composite) super.createDialogArea(parent);

    // A nested two-column grid puts each label to the left of its value or editor.
    Composite area = new Composite(area1, SWT.NONE);
    area.setLayout(new GridLayout(2, false));

    BWFieldFactory.getInstance().createLabel(area, "Table Name", false);
    Label tblName = new Label(area, SWT.NULL);
    tblName.setText(editClass.getTableName());
    tblName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

    BWFieldFactory.getInstance().createLabel(area, "Column Name", false);
    Label colName = new Label(area, SWT.NULL);
    colName.setText(editClass.getName());
    colName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

    BWFieldFactory.getInstance().createLabel(area, "User Key", false);
    userKey = BWFieldFactory.getInstance().createCheckBox(area);
    userKey.setSelection(editClass.isUserKey());

    // This test decides whether joinTo or updateTrigger exists. buttonPressed repeats it, so
    // isChildTable must give the same answer when OK is pressed.
    if (editClass.isChildTable()) {
      BWFieldFactory.getInstance().createLabel(area, "Join To", false);
      joinTo = BWFieldFactory.getInstance().createComboViewer(area);
      joinTo.setContentProvider(new ArrayContentProvider());
      joinTo.setInput(cellEditor.getItems());
      if (editClass.getJoinTo() != null) {
        joinTo.getControl().setText(editClass.getJoinTo());
      }
    }
    else {

      BWFieldFactory.getInstance().createLabel(area, "Update Trigger", false);
      updateTrigger = BWFieldFactory.getInstance().createCheckBox(area);
      updateTrigger.setSelection(editClass.isUpdateTrigger());
    }

    return area;
  }

  @Override
  protected void buttonPressed(final int buttonId) {

    // 0 and 1 are the JFace OK and Cancel button IDs; any other ID is ignored and leaves the
    // dialog open.
    if (buttonId == 0) {
      // The edits run inside the domain's write transaction as one RecordingCommand on its command
      // stack, so they form a single undoable step.
      final RecordingCommand cmd = new RecordingCommand(transactionalEditingDomain) {

        @Override
        protected void doExecute() {
          editClass.setUserKey(userKey.getSelection());
          if (editClass.isChildTable()) {
            // Stores the combo's displayed text rather than a selected element.
            editClass.setJoinTo(joinTo.getControl().getText());
          }
          else {
            editClass.setUpdateTrigger(updateTrigger.getSelection());
          }
        }
      };
      transactionalEditingDomain.getCommandStack().execute(cmd);
      okPressed();
    }
    else if (1 == buttonId) {
      cancelPressed();
    }
  }

}
