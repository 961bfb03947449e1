/*
 * Lets the user choose which columns of a refreshed table schema stay in use. The caller passes
 * the new column rows, and the constructor puts every one in usedAttr. Clicking a row's Use cell
 * moves it between usedAttr and unUsedAttr, and the table then draws a checked or unchecked image
 * from that membership. Nothing reaches the model until OK. Then, unless every row is unused, one
 * command replaces the configuration's rows with the new rows and sets each row's use flag from
 * the two lists.
 */
package com.tibco.bw.sharedresource.adbplugin.design.dialog;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.AutoResizeTableLayout;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AdbEditRefindTableDialog extends TitleAreaDialog {

  /**
   * The table configuration whose row list is replaced on OK.
   */
  private TableConfiguration editClass;

  /**
   * Holds the rows currently marked for use. The constructor seeds it with every new row, and only
   * the cell modifier changes it after that.
   */
  private List<TableColumnRow> usedAttr = new ArrayList<TableColumnRow>();

  /**
   * Holds the rows the user has unchecked. It starts empty and stays apart from usedAttr, because
   * each toggle removes the row from the other list.
   */
  private List<TableColumnRow> unUsedAttr = new ArrayList<TableColumnRow>();

  /**
   * Holds the rows shown in the table and written to the model on OK. The constructor replaces
   * this empty list with the caller's list.
   */
  private List<TableColumnRow> newRows = new ArrayList<TableColumnRow>();

  /**
   * Static, so each image is created once when the class loads and is shared by every instance of
   * the dialog.
   */
  private static Image checkImage = AdbpluginUIPlugin.getDefault().getImageRegistry()
      .getDescriptor("5").createImage();

  private static Image unCheckImage = AdbpluginUIPlugin.getDefault().getImageRegistry()
      .getDescriptor("6").createImage();

  private TransactionalEditingDomain transactionalEditingDomain;

  private FormToolkit toolkit;

  private TableViewer viewer;

  public AdbEditRefindTableDialog(final Shell parentShell) {
    super(parentShell);
  }

  public AdbEditRefindTableDialog(final Shell parentShell, final TableConfiguration editClass,
      final TransactionalEditingDomain transactionalEditingDomain, final FormToolkit toolkit,
      final List<TableColumnRow> newRows) {
    super(parentShell);
    this.editClass = editClass;
    this.transactionalEditingDomain = transactionalEditingDomain;
    this.toolkit = toolkit;
    this.newRows = newRows;

    // Starting with all rows used means any column the user never touches stays in the schema.
    for (TableColumnRow attribute : this.newRows) {
      usedAttr.add(attribute);
    }

  }

  @Override
  protected Point getInitialSize() {
    return new Point(600, 600);
  }

  @Override
  public void create() {
    super.create();
    setTitle("Refresh Schema");
    setMessage("Please choose which column you want to use in Plugin Schema.");
  }

  @Override
  protected Control createDialogArea(final Composite parent) {
    // This grid holds only the table-name header; the column table below is added straight to
    // parent.
    Composite area = new Composite(parent, SWT.NONE);
    area.setLayout(new GridLayout(2, false));

    BWFieldFactory.getInstance().createLabel(area, "Table Name", false);
    Label tblName = new Label(area, SWT.NULL);
    tblName.setText(editClass.getName());
    tblName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

    XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
    TableWithButtons childTable = new TableWithButtons(xpdFormToolkit, parent, SWT.SINGLE | SWT.H_SCROLL
        | SWT.V_SCROLL | SWT.FULL_SELECTION);
    final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    // The table spans two grid columns and gets a 350-pixel height hint, so it sits under the
    // header.
    gd.heightHint = 350;
    childTable.createControl().setLayoutData(gd);

    String[] columns = { "Column Name", "XSD Type", "Use" };

    childTable.getActionsManager().update(true);

    viewer = childTable.getViewer();

    // The column labels given here also become the property names that the cell modifier checks.
    createChildTableColumn(viewer, xpdFormToolkit, columns);

    viewer.getTable().setHeaderVisible(true);
    viewer.getTable().setLinesVisible(true);

    viewer.setLabelProvider(new ChildOptionLabelProvider());
    viewer.setContentProvider(new ChildOptionContentProvider());
    // The input must be a List, because the content provider casts it to one.
    viewer.setInput(newRows);

    return parent;
  }

  class ChildOptionLabelProvider implements ITableLabelProvider {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(final Object obj, final int columnIndex) {
      // Column 2 (Use) gets no text, so its state shows only through getColumnImage.
      TableColumnRow tblColRow = (TableColumnRow) obj;
      switch (columnIndex) {
      case 0:
        return tblColRow.getName();
      case 1:
        return tblColRow.getType();
      default:
        return ""; //$NON-NLS-1$
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(final Object element, final int columnIndex) {
      if (columnIndex == 2) {
        if (element instanceof TableColumnRow) {
          // The image follows list membership, not the row's use flag, so it shows the pending
          // choice before OK.
          return usedAttr.contains(element) ? checkImage : unCheckImage;
        }
      }
      return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(final ILabelProviderListener listener) {
      // Adding any listener refreshes the viewer; the listener itself is not kept.
      viewer.refresh();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    public boolean isLabelProperty(final Object element, final String property) {
      return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(final ILabelProviderListener listener) {

    }

  }

  class ChildOptionContentProvider implements IStructuredContentProvider {
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     * java.lang.Object, java.lang.Object)
     */
    public void inputChanged(final Viewer arg0, final Object arg1, final Object arg2) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object
     * )
     */
    public Object[] getElements(final Object arg0) {
      // Returns the rows of the input list in order.
      return ((List) arg0).toArray();
    }
  }

  private void createChildTableColumn(final TableViewer viewer, final XpdFormToolkit xpdFormToolkit,
      final String[] columns) {
    // One editor slot per column label: text editors for the first two columns and a checkbox
    // editor for Use.
    CellEditor[] editors = new CellEditor[columns.length];
    viewer.setCellEditors(editors);

    AutoResizeTableLayout layout = new AutoResizeTableLayout(viewer.getTable());
    viewer.getTable().setLayout(layout);

    // Creating table column
    for (int i = 0; i < columns.length - 1; i++) {
      // The loop covers every label but the last; with three labels that is Column Name and XSD
      // Type.
      TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NULL);
      // The weight is six per label character: Column Name gives 66, XSD Type 48, and Use 18.
      layout.addColumnData(new ColumnWeightData(columns[i].length() * 6));
      tableColumn.getColumn().setText(columns[i]);
      editors[i] = new TextCellEditor(viewer.getTable());
    }
    TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NULL);
    // The last column is addressed by index 2, so the labels array must hold exactly three
    // entries.
    layout.addColumnData(new ColumnWeightData(columns[2].length() * 6));
    tableColumn.getColumn().setText(columns[2]);
    editors[2] = new CheckboxCellEditor(viewer.getTable().getParent());

    viewer.setCellModifier(new RefindFieldPropertyCellModifier());
    // The properties are the labels themselves, which is how the modifier receives the Use
    // property for the third column.
    viewer.setColumnProperties(columns);
  }

  @Override
  protected void buttonPressed(final int buttonId) {
    if (buttonId == 0) {

      // Blocks OK when every row is unchecked. With 4 new rows and 4 in unUsedAttr, the warning
      // shows and the dialog stays open. The check relies on each row being counted in only one
      // list.
      if (unUsedAttr.size() == (newRows.size())) {
        MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Edit Refind Schema Warning",
            "The schema for EventPoller service must select atleast one attribute.");
        return;
      }

      final RecordingCommand cmd = new RecordingCommand(transactionalEditingDomain) {
        @Override
        protected void doExecute() {

          // Clearing the list first makes the model's rows exactly the new rows, dropping columns
          // that are absent from the refreshed schema.
          editClass.getRows().clear();
          for (TableColumnRow column : newRows) {
            editClass.getRows().add(column);
          }

          Iterator<TableColumnRow> attrIter = editClass.getRows().iterator();

          while (attrIter.hasNext()) {
            TableColumnRow curAttr = attrIter.next();
            // The unused check comes first; a row found in neither list keeps its current use
            // flag.
            if (unUsedAttr.contains(curAttr)) {
              curAttr.setUse(false);
              continue;
            }

            if (usedAttr.contains(curAttr)) {
              curAttr.setUse(true);
            }

          }

        }
      };
      // Runs the edits as one undoable command inside the domain's write transaction, then closes
      // with OK.
      transactionalEditingDomain.getCommandStack().execute(cmd);
      okPressed();
    }
    else if (1 == buttonId) {
      cancelPressed();
    }
  }

  /**
   * Makes only the Use column editable, and its edits change list membership instead of writing to
   * the row.
   */
  public class RefindFieldPropertyCellModifier implements ICellModifier {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    public boolean canModify(final Object element, final String property) {
      // This method invoked from the viewer to determine whether a particular property
      // of a specific element is modifiable
      if ("Use".equals(property) && element instanceof TableColumnRow) {
        return true;
      }
      return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(final Object element, final String property) {
      // Returns the value of the modified property
      if ("Use".equals(property) && element instanceof TableColumnRow) {
        // Reads the model flag, which stays unchanged until OK; modify ignores the returned value
        // and simply toggles.
        return ((TableColumnRow) element).isUse();
      }
      else {
        return "";
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
     */
    public void modify(final Object element, final String property, final Object value) {
      // Toggles the row between the used and unused column lists
      if (element instanceof Item) {
        // The viewer passes the table item here, so the row is taken from the item's data.
        TableColumnRow tblColRow = (TableColumnRow) ((Item) element).getData();
        // Each toggle moves a used row to unused or back again, so each row stays in exactly one
        // list.
        if (usedAttr.contains(tblColRow)) {
          unUsedAttr.add(tblColRow);
          usedAttr.remove(tblColRow);
        }
        else {
          usedAttr.add(tblColRow);
          unUsedAttr.remove(tblColRow);
        }

        // The refresh redraws the Use images from the updated lists.
        viewer.refresh();

      }
    }

  }

}
