/*
 * Puts a TableWithButtons table, a JFace table viewer with a bar of action buttons, on a tab page
 * for subclasses to fill with rows. The constructor creates the toolkit, the table control and the
 * viewer in that order and then lays the page out. Later calls install cell editors, a cell
 * modifier, content and label providers, and input on that same viewer. Actions added through
 * addViewerAction go to the table's action manager, and their buttons are then tagged with a
 * "name" data value. Setting an EObject as widget data also makes it the viewer's input.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.utils.CustomViewerValueProperty;
import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class TableField extends TabPage implements ICustomViewer {

	
	/**
	 * Owns both the viewer and its button bar. Every delegate method below goes through it, so the
	 * constructor sets it before anything else uses it.
	 */
	protected TableWithButtons tableField;

	/**
	 * Control returned by createControl; layout sets size data on it only once it is non-null.
	 */
	protected Composite tableControl;

	/**
	 * Filled by createTableViewer in column order. getColumns returns this same list, so callers
	 * see any later additions.
	 */
	protected List<TableViewerColumn> columns = new ArrayList<TableViewerColumn>();

	
	public TableField(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder,ctabFolder, title, index);
		
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		// The toolkit is local to the constructor and is not kept in a field.
		FormToolkit toolkit = new FormToolkit(getDisplay());
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);

		// Create TableField with given Scrolled table styles. 
		tableField = new TableWithButtons(xpdFormToolkit, this,
						 SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		
		
		// The control must exist before createTableViewer runs, because that method takes its
		// viewer from tableField.
		tableControl = tableField.createControl();
        createTableViewer(tableField, null);

		layout();
	}

	
	@Override
	public void layout() {
		// Layout control on this
		if (tableControl != null) {
			// FILL_BOTH lets the table take the whole page, and the hints follow the parent's
			// client area. For example, a 400 by 300 area gives a width hint of 390 and a height
			// hint of 300.
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.grabExcessHorizontalSpace = true;
			
			Composite parent = this.getParent();
			if (parent != null) {
				if (parent.getClientArea() != null) {
					Rectangle parentArea = parent.getClientArea();
					gd.heightHint = parentArea.height;
					gd.widthHint = parentArea.width - 10;
				}
			}
			tableControl.setLayoutData(gd);
		}
		// Runs after the layout data is set, so the GridLayout lays out with the new hints.
		super.layout();
	}

	
	 // Delegated Set Methods from TableField
	
	
	public void setCellEditors(CellEditor[] cellEditors) {
		tableField.getViewer().setCellEditors(cellEditors);
	}

	
	public void setCellModifier(ICellModifier cellModifier) {
			tableField.getViewer().setCellModifier(cellModifier);
	}


	/**
	 * Each action is added to the manager, and the forced update runs before tagging so that
	 * tagging sees the manager's current buttons.
	 */
	public void addViewerAction(ViewerAction[] viewerActions) {
		for(ViewerAction viewerActionItem : viewerActions){
			tableField.getActionsManager().add(viewerActionItem);
		}
		tableField.getActionsManager().update(true);
		instrumentControls(viewerActions);
	}

	// Tags each action button with a "name" taken from its action's text or tooltip
	protected void instrumentControls(ViewerAction[] viewerActions){
		// Looks two levels below the table's parent, at the direct Button children of each child
		// composite. Any exception is printed and swallowed, so a failure leaves buttons untagged
		// without stopping the caller.
		try{
			if(tableField==null||viewerActions==null){
				return;
			}
			Map<Button,ViewerAction> button2Action=new Hashtable<Button,ViewerAction>(); 
			TableViewer tableViewer=getViewer();
			if(tableViewer==null){
				return;
			}
			
			 Table table=tableViewer.getTable();
			 Composite parentComposite=table.getParent();
			 if(parentComposite!=null){
				 Control[] childrenL1=parentComposite.getChildren();
				 if(childrenL1!=null){
					 for(Control childL1:childrenL1){
						 if(childL1 instanceof Composite){
							 Composite childComposite=(Composite)childL1;
							 Control[] childrenL2=childComposite.getChildren();
							 if(childrenL2!=null){
								 for(Control childL2:childrenL2){
									 if(childL2 instanceof Button){
										 Button button=(Button)childL2;
										 String buttonText=button.getText();
										 String buttonTooltip=button.getToolTipText();
										 for(ViewerAction viewerAction:viewerActions){
											 boolean found=false;
											 // Text takes priority. A button that has text is
											 // never matched by tooltip, even when its text
											 // matches no action.
											 if(buttonText!=null&&!"".equals(buttonText)){
												 String actionText=viewerAction.getText();
												 if(buttonText.equals(actionText)){
													 found=true;
												 }
											 }else if(buttonTooltip!=null&&!"".equals(buttonTooltip)){
												 String actionTooltip=viewerAction.getToolTipText();
												 if(buttonTooltip.equals(actionTooltip)){
													 found=true;
												 }
											 }
											 if(found){
												 button2Action.put(button, viewerAction);
												 // Stops at the first match, so when two actions
												 // share a text, the earlier one in the array wins.
												 break;
											 }
										 }
									 }
								 }
							 }
						 }
					 }
				 }
			 }
			 // The name comes from the matched action, not from the button. A button matched by
			 // tooltip therefore still gets the action's text when the action has one.
			 Iterator<Button> itor = button2Action.keySet().iterator();
			 while(itor.hasNext()){
				 Button button=itor.next();
				 if(button!=null){
					 ViewerAction viewerAction=button2Action.get(button);
					 if(viewerAction!=null){
						 String actionText=viewerAction.getText();
						 String actionTooltip=viewerAction.getToolTipText();
						 if(actionText!=null&&!"".equals(actionText)){
							 button.setData("name", actionText);
						 }else if(actionTooltip!=null&&!"".equals(actionTooltip)){
							 button.setData("name", actionTooltip);
						 }
					 }
				 }
			 }
		}catch(Exception err){
			err.printStackTrace();
		}
	}

	
	/**
	 * Alignment given to every column created in createTableViewer; subclasses override this to
	 * change it.
	 */
	protected int getDefaultColumnOption() {
		return SWT.LEFT;
	}

	
	/**
	 * Adds one column per label, gives each column an equal weight, and uses the labels as column
	 * properties.
	 */
	protected TableViewer createTableViewer(TableWithButtons variablesTable,
			String[] columnLabels) {
		TableViewer tableViewer = variablesTable.getViewer();

		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(false);

		for (String columnLabel : columnLabels) {
			TableViewerColumn tableColumn = new TableViewerColumn(tableViewer,
					getDefaultColumnOption());
			// Set columns header label
			tableColumn.getColumn().setText(columnLabel);
			columns.add(tableColumn);
		}

		// Set the column property
		TableLayout tableLayout = new TableLayout();
		for (String columnlabel : columnLabels) {
			// The weight uses integer division: with three labels each column gets 100/3 = 33, a
			// minimum width of 10, and stays resizable.
			tableLayout.addColumnData(new ColumnWeightData(100/ columnLabels.length, 10, true));
		}
		tableViewer.getTable().setLayout(tableLayout);
		// Because the column properties are the labels, an ICellModifier receives the header text
		// as the property name.
		tableViewer.setColumnProperties(columnLabels);
		return tableViewer;
	}

	public List<TableViewerColumn> getColumns() {
		return columns;
	}


	@Override
	public void setData(Object data) {
		super.setData(data);
		if (data instanceof EObject) {
			tableField.getViewer().setInput((EObject) data);
		}
	}
	
	//**********************************************************************
	// 									Custom UI													
	//**********************************************************************
	public IValueProperty getValueProperty() {
		// Builds a new property object on each call.
		return new CustomViewerValueProperty(true);
	}

	public void instrumentControl(String instrumentName) {
		// Tags the viewer, not this composite, with the given name plus an "_table" suffix.
		this.tableField.getViewer().setData("name", instrumentName + "_table");
	}

	@Override
	public TableViewer getViewer() {
		return this.tableField.getViewer();
	}

    /**
     * The feature is ignored; this class gets its viewer input through setData instead.
     */
    public void setEFeature(EStructuralFeature feature)
    {
        // Do nothing.
    }

	public void setContentProvider(IStructuredContentProvider tableContentProvider) {
		this.tableField.getViewer().setContentProvider(tableContentProvider);
	}
	
	
	public void setLableProvider(ITableLabelProvider tableLableProvider) {
		this.tableField.getViewer().setLabelProvider(tableLableProvider);
	}
}
