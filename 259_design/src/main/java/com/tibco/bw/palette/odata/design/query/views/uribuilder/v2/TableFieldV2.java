/*
 * Shows an editable table with action buttons as one tab of the URI builder, for subclasses to
 * fill with their own columns and data. The constructor builds the table inside a margin-free grid
 * and sizes it to the parent. Subclasses then plug in the content and label providers, cell
 * editors, modifier and actions through the setters. Data passed to setData becomes the viewer's
 * input, and action buttons get a "name" data key matched back from their actions.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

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

public abstract class TableFieldV2 extends TabPageV2  implements ICustomViewer {
	/**
	 * Wraps the table viewer together with its button bar; most setters here delegate to its
	 * viewer.
	 */
	protected TableWithButtons tableField;
	protected Composite tableControl;
	
	/**
	 * Filled by createTableViewer with one column per label, in label order.
	 */
	protected List<TableViewerColumn> columns = new  ArrayList<TableViewerColumn>();
	
	public TableFieldV2(URIBuilderV2 uriBuilder,CTabFolder ctabFolder,String title,int index) {
		super(uriBuilder,ctabFolder,title,index);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);
		
		FormToolkit toolkit = new FormToolkit(this.getDisplay());
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		
		// Allows multi-row selection, both scrollbars, a border and whole-row highlighting.
		tableField = new TableWithButtons(xpdFormToolkit,this,SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER|SWT.FULL_SELECTION);
		tableControl = tableField.createControl();
		
		this.createTableViewer(tableField, null);
		layout();
	}
	@Override
	public void layout() {
		if(tableControl != null){
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.grabExcessHorizontalSpace = true;
			Composite parent = this.getParent();
			if(parent != null && parent.getClientArea() != null){
				Rectangle parentArea = parent.getClientArea();
				 gd.heightHint = parentArea.height;
				 gd.widthHint = parentArea.width -10;
			}
			tableControl.setLayoutData(gd);
		}
		super.layout();
	}
	public void setCellEditors(CellEditor[] cellEditors){
		tableField.getViewer().setCellEditors(cellEditors);
	}
	public void setCellModifier(ICellModifier cellModifier){
		tableField.getViewer().setCellModifier(cellModifier);
	}
	/**
	 * The actions manager is updated with force before the buttons are named, so the buttons exist
	 * by the time instrumentControls looks for them.
	 */
	public void addViewerAction(ViewerAction[] viewerActions){
		
		//表格显示的button上添加图标
		for(ViewerAction viewerActionItem : viewerActions){
			tableField.getActionsManager().add(viewerActionItem);
		}
		tableField.getActionsManager().update(true);
		
		//给按钮添加name——建表完成后才能获得到按钮对象，不然为null，获取不到。
		this.instrumentControls(viewerActions);
		
	}
	
	/**
	 * 给表格的action按钮添加name
	 * @param viewerActions
	 */
	protected void instrumentControls(ViewerAction[] viewerActions) {
		
		try {
			
			if(this.tableField == null || viewerActions == null){
				return;
			}
			
			// Maps each found button to the first action that matches it.
			Map<Button,ViewerAction> button2Action = new Hashtable<Button, ViewerAction>();
			
			TableViewer tableViewer = getViewer();
			if(null != tableViewer){
				Table table = tableViewer.getTable();
				// The buttons are looked up two levels down from the table's parent, as Button
				// children of each sibling Composite.
				Composite parentComposite = table.getParent();
				if(null != parentComposite){
					Control[] childrenL1 = parentComposite.getChildren();
					if(null != childrenL1){
						for(Control childL1 : childrenL1){
							if(childL1 instanceof Composite){
								Composite childComposite = (Composite)childL1;
								Control[] childrenL2 = childComposite.getChildren();
								if(null != childrenL2){
									for(Control childL2 : childrenL2){
										if(childL2 instanceof Button){
											Button button = (Button)childL2;
											String buttonText = button.getText();
											String buttonTooltip = button.getToolTipText();
											
											for(ViewerAction viewerAction : viewerActions){
												boolean match = false;
												// A button with non-empty text is matched on its
												// text only, and its tooltip is then ignored. A
												// button with empty text is matched on its tooltip
												// instead.
												if(buttonText != null && !"".equals(buttonText)){
													String actionText = viewerAction.getText();
													if(buttonText.equals(actionText)){
														match = true;
													}
												}else if(buttonTooltip != null && !"".equals(buttonTooltip)){
													String actionTooltip = viewerAction.getToolTipText();
													if(buttonTooltip.equals(actionTooltip)){
														match = true;
													}
												}
												if(match){
													button2Action.put(button, viewerAction);
													// Stops at the first matching action, so if two
													// actions share a text, the earlier one in the array
													// wins.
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
			}
			Iterator<Button> itor = button2Action.keySet().iterator();
			
			while(itor.hasNext()){
				Button button = itor.next();
				if(button != null){
					ViewerAction viewerAction = button2Action.get(button);
					if(viewerAction != null){
						String actionText = viewerAction.getText();
						String actionTooltip = viewerAction.getToolTipText();
						// The name prefers the action's text and falls back to its tooltip; a
						// button whose action has neither keeps no name.
						if(actionText != null && !"".equals(actionText)){
							button.setData("name", actionText);
						}else if(actionTooltip != null && !"".equals(actionTooltip)){
							button.setData("name", actionTooltip);
						}
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Subclasses can override this to change the SWT alignment of every column that
	 * createTableViewer adds.
	 */
	protected int getDefaultColumnOption() {
		return SWT.LEFT;
	}
	protected TableViewer createTableViewer(final TableWithButtons variablesTable,   String[] columnLabels) {   
		TableViewer tableViewer = variablesTable.getViewer();   
		
		
		tableViewer.getTable().setHeaderVisible(true);   
		tableViewer.getTable().setLinesVisible(false);// 隐藏表格线 
		
		for (String columnLabel : columnLabels) {   
	
			TableViewerColumn tableColumn = new TableViewerColumn(tableViewer,this.getDefaultColumnOption());
			tableColumn.getColumn().setText(columnLabel);   
			
			columns .add( tableColumn);
		} 
		    
		
		   
		TableLayout tableLayout = new TableLayout();   
		
		for (String columnLabel : columnLabels) {  
			// Each column gets an equal integer share of 100 as its weight, a minimum width of 10
			// and can be resized. With 3 labels, each weight is 100 / 3 = 33.
			tableLayout.addColumnData(new ColumnWeightData(100 / columnLabels.length, 10, true));   
		} 
		   
		tableViewer.getTable().setLayout(tableLayout);   
		
		
		
		
		// The labels also serve as the column property names that the cell modifier receives.
		tableViewer.setColumnProperties(columnLabels);
		
		return tableViewer;   
	}
	public List<TableViewerColumn> getColumns() {
		return columns;
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
		
		if(data instanceof EObject){
			tableField.getViewer().setInput((EObject)data);
		}
	}
	@Override
	public IValueProperty getValueProperty() {
		
		// Returns a new property object on every call.
		return new CustomViewerValueProperty(true);
	}
	@Override
	public void setEFeature(EStructuralFeature feature) {
		
	}
	public void instrumentControl(String instrumentName) {
		// Stores the name on the viewer with a "_table" suffix. For example, "filter" becomes
		// "filter_table".
		tableField.getViewer().setData("name", instrumentName+"_table");
		
	}
	@Override
	public TableViewer getViewer(){
		return this.tableField.getViewer();
	}
	public void setContentProvider(IStructuredContentProvider tableContentProvider) {
		this.tableField.getViewer().setContentProvider(tableContentProvider);
	}

	public void setLableProvider(ITableLabelProvider tableLableProvider) {
		this.tableField.getViewer().setLabelProvider(tableLableProvider);
		
	}
}
