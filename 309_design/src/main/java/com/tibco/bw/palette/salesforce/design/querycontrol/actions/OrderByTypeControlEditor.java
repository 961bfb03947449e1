/*
 * Supplies the combo-box cell editor for the order-type column of an order-by table whose rows are
 * OrderBy objects from the model's order-by list. Options come from the model's order types. A
 * pick writes the type onto the OrderBy at the selected row, or appends a new OrderBy when that
 * row is past the list end. The query text is rebuilt once that row has both a real field name and
 * a real order type. getValue and setValue read and write the row's type directly, and the editor
 * observes the shared observable for OrderBy broadcasts.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.OrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class OrderByTypeControlEditor extends EditingSupport implements Observer 
{
	SOQLQueryModel soqlModel;
	QueryEditorDialog qeDialog;
	private final TableViewer viewer;
	/**
	 * Option array given to the latest combo, reloaded from the model on each getCellEditor call.
	 */
	private String[] controls;
	protected ComboBoxViewerCellEditor editor = null;

	public OrderByTypeControlEditor(final TableViewer viewer,
			ISupportObservable support,SOQLQueryModel soqlModel,QueryEditorDialog queryEditorDialog) 
	{

		super(viewer);
		
		this.viewer=viewer;
		// Registering here lets update receive OrderBy broadcasts from the shared observable.
		support.addObserver(this);
		this.soqlModel=soqlModel;
		this.qeDialog=queryEditorDialog;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {

		// A null array from the model becomes a single empty option, so the combo still gets
		// input.
		controls =soqlModel.getOrderByTypes();
		
		if (controls == null) {
			controls = new String[] { "" };
		}

	
		// Each call replaces the previous combo, so the old one is disposed first.
		if (editor != null) {
			editor.dispose();
		}
		editor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.NONE);
		editor.setLabelProvider(new LabelProvider());
		editor.setContentProvider(new ArrayContentProvider());
		editor.setInput(controls);
		final CCombo cc = (CCombo) editor.getControl();
		cc.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				CCombo cc = (CCombo) event.getSource();
				String field = cc.getText();
				int index=viewer.getTable().getSelectionIndex();
				if(field!=null && !field.isEmpty())
				{
					List<OrderBy> orderByList=soqlModel.getOrderByFields();
					// Only empty text and the "Select Field" text are rejected. There is no
					// duplicate check, so any number of rows may share a type.
					if(! field.equalsIgnoreCase("Select Field"))
					{
						OrderBy orderBy=null;
						// An existing row keeps its field name and gets the new type. An index at
						// the list end appends an OrderBy that holds only the type.
						if(index<orderByList.size())
						{
							orderBy=orderByList.get(index);
							orderBy.setOrderByType(field);
						}
						else
						{
							orderBy=new OrderBy();
							orderBy.setOrderByType(field);
							orderByList.add(index, orderBy);
						}
						// refresh the query only once both field and order type are chosen
						String fieldName=orderBy.getFieldName();
						String type=orderBy.getOrderByType();
						if(fieldName!=null && !fieldName.isEmpty() && !fieldName.equalsIgnoreCase("Select Field") && type!=null && !type.isEmpty() && !type.equalsIgnoreCase("Select Order"))
						{
							qeDialog.updateQueryText();
						}
					}
				}

			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		return editor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) 
	{
		// Every path returns the element's order type.
		OrderBy orderBy=(OrderBy) element;
		List<OrderBy> orderByFields=soqlModel.getOrderByFields();
		if(orderByFields!=null && !orderByFields.isEmpty())
		{
			for (int i=0;i<orderByFields.size();i++)
			{
				if(orderByFields.get(i).getFieldName().equalsIgnoreCase(orderBy.getFieldName()))
				{
					return orderBy.getOrderByType();
				}
			}
			return orderBy.getOrderByType();
		}
		return orderBy.getOrderByType();
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {
		if (element instanceof OrderBy) 
		{
			OrderBy field = (OrderBy) element;
			if (!(userInputValue instanceof String)) {
				return;
			}
			// A value that is not a String, null included, leaves the row unchanged. Only this
			// row is redrawn.
			field.setOrderByType((String) userInputValue);
			viewer.update(field, null);

		}
	}




	@Override
	public void update(Observable o, Object arg) 
	{

		if (arg instanceof OrderBy) 
		{
			OrderBy attribute = (OrderBy) arg;
			List<OrderBy> orderBy=soqlModel.getOrderByFields();
			if(fiedlExist(orderBy,attribute.getFieldName()))
			{
				setValue(arg, getFieldIndex(orderBy,attribute.getFieldName()));  
			}
			else
			{
				setValue(arg, 0);
			}

		}
	}

	/**
	 * Returns the position of the first row whose field name matches ignoring case, or the list
	 * size when none does. For [Name, Id], "id" gives 1 and "Type" gives 2, and a null or empty
	 * list gives 0.
	 */
	private Object getFieldIndex(List<OrderBy> orderBy, String field) {
		int index=0;
		if(orderBy!=null && !orderBy.isEmpty())
		{
			for(OrderBy orderByData : orderBy)
			{
				if(field.equalsIgnoreCase(orderByData.getFieldName()))
				{
					return index;
				}
				index++;
			}
		}
		return index;
	}

	/**
	 * Searches the rows' field names ignoring case; a null or empty list gives false.
	 */
	private boolean fiedlExist(List<OrderBy> orderBy, String field) 
	{

		if(orderBy!=null && !orderBy.isEmpty())
		{
			for(OrderBy orderByData : orderBy)
			{
				if(field.equalsIgnoreCase(orderByData.getFieldName()))
				{
					return true;
				}	
			}
		}
		return false;
	}

}
