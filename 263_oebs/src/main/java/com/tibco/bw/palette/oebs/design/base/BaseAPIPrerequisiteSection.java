/*
 * Builds an editable table of prerequisite procedures, each row carrying owner, package, procedure
 * and overload, with add, delete, move-up and move-down buttons. createPrerequisiteTable wires the
 * table, its actions, a label provider that reads BasePrerequisiteProcedure rows, the cell editors
 * and a cell modifier. Subclasses supply the activity type, the columns and the editors through
 * the abstract methods, usually by calling the add*Column helpers. The column order that
 * addColumns creates must match paramFieldLabels and the indexes in getColumnText, because the
 * viewer maps both by position.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.AddRowActionForPrerequisiteTable;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.DeleteRowActionForPrerequisiteTable;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.MoveRowDownActionForPrerequisiteTable;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.MoveRowUpActionForPrerequisiteTable;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.PrerequisiteCellModifier;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class BaseAPIPrerequisiteSection extends AbstractBWTransactionalSection {

	protected FormToolkit toolkit;
	protected TableWithButtons prerequisiteTable;
	/**
	 * These are the property names of the five columns, in order. Index 0 is blank to match the
	 * zero-width undo column, and the same array is passed to PrerequisiteCellModifier.
	 */
	protected String[] paramFieldLabels = new String[] { "", "Owner", "Package", "Procedure", "Overload" };
	protected AddRowActionForPrerequisiteTable addRawActionForPrerequisiteTable;
	protected DeleteRowActionForPrerequisiteTable deleteRowActionForPrerequisiteTable;
	protected MoveRowDownActionForPrerequisiteTable moveRowDownActionForPrerequisiteTable;
	protected MoveRowUpActionForPrerequisiteTable moveRowUpActionForPrerequisiteTable;
	protected PrerequisiteCellModifier indexPropertyCellModifier;

	ACTIVITY_TYPE type;

	protected void createPrerequisiteTable( FormToolkit toolkit,
			Composite root) {
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		BWFieldFactory.getInstance().createLabel(root, "Prerequisite Procedures", true);

		prerequisiteTable = new TableWithButtons(xpdFormToolkit, root,
				SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 280;
		prerequisiteTable.createControl().setLayoutData(gd);

		// Both the Add action and the cell modifier below receive the activity type from the
		// subclass's getType.
		addRawActionForPrerequisiteTable = new AddRowActionForPrerequisiteTable(prerequisiteTable.getViewer(), "ADD", getType());
		deleteRowActionForPrerequisiteTable = new DeleteRowActionForPrerequisiteTable(prerequisiteTable.getViewer(), "DELETE");
		moveRowUpActionForPrerequisiteTable = new MoveRowUpActionForPrerequisiteTable(prerequisiteTable.getViewer(), "UP");
		moveRowDownActionForPrerequisiteTable = new MoveRowDownActionForPrerequisiteTable(prerequisiteTable.getViewer(), "DOWN");
		

		prerequisiteTable.getActionsManager().add(addRawActionForPrerequisiteTable);
		prerequisiteTable.getActionsManager().add(deleteRowActionForPrerequisiteTable);
		prerequisiteTable.getActionsManager().add(moveRowUpActionForPrerequisiteTable);
		prerequisiteTable.getActionsManager().add(moveRowDownActionForPrerequisiteTable);

		// Forcing the update rebuilds the toolbar so the four actions just added appear as
		// buttons.
		prerequisiteTable.getActionsManager().update(true);

		TableViewer viewer = prerequisiteTable.getViewer();
		addColumns(viewer);

		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		// With ArrayContentProvider, the input given to the viewer must be an array or collection,
		// and each element becomes one row.
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new ITableLabelProvider() {
			@Override
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			@Override
			public String getColumnText(Object element, int columnIndex) {
				// Column 0 and elements that are not prerequisite procedures return null, which
				// leaves those cells empty. The overload value is turned into text with
				// String.valueOf.
				if (element instanceof BasePrerequisiteProcedure) {
					BasePrerequisiteProcedure prequisiteProcedure = (BasePrerequisiteProcedure) element;
					if (columnIndex == 1) {
						return prequisiteProcedure.getOwner();
					} else if (columnIndex == 2) {
						return prequisiteProcedure.getPackage();
					} else if (columnIndex == 3) {
						return prequisiteProcedure.getProcedure();
					} else if (columnIndex == 4) {
						return String.valueOf(prequisiteProcedure.getOverload());
					}
				}
				return null;
			}

			@Override
			public void addListener(ILabelProviderListener listener) {
				// Registering a listener only refreshes the viewer and does not keep the listener,
				// and removeListener does nothing.
				viewer.refresh();
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}

		});

		// The modifier gets the same labels, so the property names it receives during editing
		// match these columns.
		viewer.setColumnProperties(paramFieldLabels);
		final CellEditor[] editors = createEditors(xpdFormToolkit, viewer);
		viewer.setCellEditors(editors);
		indexPropertyCellModifier = new PrerequisiteCellModifier(viewer, paramFieldLabels, getType());
		viewer.setCellModifier(indexPropertyCellModifier);
	}

	protected abstract ACTIVITY_TYPE getType();

	public abstract void addColumns(TableViewer viewer);

	protected abstract CellEditor[] createEditors(XpdFormToolkit xpdFormToolkit, TableViewer viewer);

	/**
	 * This zero-width, non-resizable column takes index 0 and the blank label, which keeps the
	 * first column out of view.
	 */
	protected void addundoColumn(TableViewer viewer) {
		TableViewerColumn undo = new TableViewerColumn(viewer,SWT.NONE);
		undo.getColumn().setText("");
		undo.getColumn().setWidth(0);
		undo.getColumn().setResizable(false);
	}

	/**
	 * The Overload, Procedure and Package columns are each 240 pixels wide.
	 */
	protected void addOverloadColumn(TableViewer viewer) {
		TableViewerColumn overload = new TableViewerColumn(viewer,SWT.NONE);
		overload.getColumn().setText("Overload");
		overload.getColumn().setWidth(240);
	}

	protected void addProcedureColumn(TableViewer viewer) {
		TableViewerColumn procedureName = new TableViewerColumn(viewer,SWT.NONE);
		procedureName.getColumn().setText("Procedure");
		procedureName.getColumn().setWidth(240);
	}

	protected  void addPackageColumn(TableViewer viewer) {
		TableViewerColumn packageName = new TableViewerColumn(viewer,SWT.NONE);
		packageName.getColumn().setText("Package");
		packageName.getColumn().setWidth(240);
	}

	/**
	 * The Owner column has zero width and cannot be resized, so it stays hidden even though the
	 * label provider still supplies its text.
	 */
	protected void addOwnerColumn(TableViewer viewer) {
		TableViewerColumn owner = new TableViewerColumn(viewer,SWT.NONE);
		owner.getColumn().setWidth(0);
		owner.getColumn().setText("Owner");
		owner.getColumn().setResizable(false);
	}
}
