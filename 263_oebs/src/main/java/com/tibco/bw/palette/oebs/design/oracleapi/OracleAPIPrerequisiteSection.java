/*
 * Prerequisite-procedure table section for the Oracle API activity. doCreateControl builds the
 * grid holding the table, and addColumns and createEditors define its five columns and their
 * matching cell editors. initBindings then feeds the model's prerequisite procedure list into the
 * table viewer.
 */
package com.tibco.bw.palette.oebs.design.oracleapi;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.oebs.design.base.BaseAPIPrerequisiteSection;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.ButtonwithTextCellEditor;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OracleAPIPrerequisiteSection extends BaseAPIPrerequisiteSection{
	
	private Composite parent;
	private BaseAPI modelObject;


	@Override
	protected Class<?> getModelClass() {
		return OracleAPI.class;
	}

	@Override
	protected void initBindings() {
		modelObject = (OracleAPI) getInput();
		// The same singleton is also updated by the general section; here it receives the model
		// before the table is filled.
		SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
		
		// A binding manager left from earlier is disposed, and the table is fed straight from the
		// model list instead.
		if(bindingManager!=null){
			bindingManager.dispose();
		}
		
		List<BasePrerequisiteProcedure> prerequisiteProcedure = modelObject.getPrerequisiteRef();

		prerequisiteTable.getViewer().setInput(prerequisiteProcedure);
		// Refresh redraws the rows so they match the list's current contents.
		prerequisiteTable.getViewer().refresh();
	}
	

	@Override
	public  CellEditor[] createEditors(XpdFormToolkit xpdFormToolkit,final TableViewer viewer) {
		// Editor i serves column i in the order addColumns adds them: text editors for the undo,
		// owner and overload columns, and button-with-text editors for package (index 2) and
		// procedure (index 3).
		CellEditor[] editors = new CellEditor[5];
		editors[0] = new TextCellEditor(viewer.getTable());
		editors[1] = new TextCellEditor(viewer.getTable());
		editors[2] = new ButtonwithTextCellEditor(viewer.getTable(), xpdFormToolkit, prerequisiteTable);
		editors[3] = new ButtonwithTextCellEditor(viewer.getTable(), xpdFormToolkit, prerequisiteTable);
		editors[4] = new TextCellEditor(viewer.getTable());
		return editors;
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// Display.getCurrent returns null off the UI thread, so this must run on the SWT UI
		// thread.
		toolkit = new FormToolkit(Display.getCurrent());
		parent = BWFieldFactory.getInstance().createComposite(root, 3);
		// The composite's layout is replaced right away with a two-column GridLayout whose columns
		// are not forced to equal width.
		parent.setLayout(new GridLayout(2, false));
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
		return ACTIVITY_TYPE.ORACLE_API;
	}

}
