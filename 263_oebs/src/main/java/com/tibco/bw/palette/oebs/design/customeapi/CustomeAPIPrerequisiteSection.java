/*
 * Property section showing the custom API activity's prerequisite procedures in an editable table.
 * doCreateControl builds the table, addColumns defines its five columns and createEditors gives
 * one cell editor per column. initBindings runs for each new input, registers the model with
 * SelectionModelObjectProvider and sets the model's prerequisite list as the table input.
 */
package com.tibco.bw.palette.oebs.design.customeapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.base.BaseAPIPrerequisiteSection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.ButtonwithTextCellEditor;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CustomeAPIPrerequisiteSection extends BaseAPIPrerequisiteSection {

	private Composite parent;
	private BaseAPI modelObject;

	@Override
	protected Class<?> getModelClass() {
		return CustomeAPI.class;
	}

	@Override
	protected void initBindings() {
		modelObject = (CustomeAPI) getInput();
		SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
		// Any binding manager left from an earlier input is disposed; this table is driven by its
		// viewer input, not by field bindings.
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		List<BasePrerequisiteProcedure> prerequisiteProcedure = modelObject
				.getPrerequisiteRef();
		this.prerequisiteTable.getViewer().setInput(prerequisiteProcedure);
	}

	@Override
	public CellEditor[] createEditors(XpdFormToolkit xpdFormToolkit,
			TableViewer viewer) {
		// JFace pairs editors with columns by index, so this array must follow addColumns: 0 undo,
		// 1 owner, 2 package, 3 procedure, 4 overload. Owner, package and procedure get the
		// text-with-button editor, the other two plain text.
		CellEditor[] editors = new CellEditor[5];
		editors[0] = new TextCellEditor(viewer.getTable());
		editors[1] = new ButtonwithTextCellEditor(viewer.getTable(),
				xpdFormToolkit, prerequisiteTable);
		editors[2] = new ButtonwithTextCellEditor(viewer.getTable(),
				xpdFormToolkit, prerequisiteTable);
		editors[3] = new ButtonwithTextCellEditor(viewer.getTable(),
				xpdFormToolkit, prerequisiteTable);
		editors[4] = new TextCellEditor(viewer.getTable());
		return editors;
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		toolkit = new FormToolkit(Display.getCurrent());
		parent = BWFieldFactory.getInstance().createComposite(root, 3);
		// The composite gets a two-column GridLayout before the table is created in it.
		parent.setLayout(new GridLayout(2, false));
		// Makes the toolkit draw flat borders around form controls placed in parent.
		toolkit.paintBordersFor(parent);
		createPrerequisiteTable(toolkit, parent);
		return parent;
	}

	@Override
	public void addColumns(TableViewer viewer) {

		addundoColumn(viewer);
		addOwnerColumn(viewer);
		addPackageColumn(viewer);
		addProcedureColumn(viewer);
		addOverloadColumn(viewer);

	}
	
	@Override
	protected ACTIVITY_TYPE getType() {
		return ACTIVITY_TYPE.CUSTOM_API;
	}
}
