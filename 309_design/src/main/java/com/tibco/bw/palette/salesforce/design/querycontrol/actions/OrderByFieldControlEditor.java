/*
 * Supplies the combo-box cell editor for the field-name column of an order-by table whose rows are
 * OrderBy objects from the model's order-by list. Each edit builds a fresh combo listing the
 * model's selected fields plus aggregate expressions. A pick sets the field name on the OrderBy at
 * the selected row, or appends a new OrderBy when that row is past the list end. The query text is
 * rebuilt only when that row also has an order type. getValue and setValue read and write the
 * row's field name directly, and update redraws rows that the shared observable broadcasts.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
import com.tibco.bw.palette.salesforce.design.querycontrol.OrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;

import java.util.ArrayList;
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

public class OrderByFieldControlEditor extends EditingSupport implements Observer {

	SOQLQueryModel soqlModel;
	QueryEditorDialog qeDialog;

	private final TableViewer viewer;
	/**
	 * Option array given to the latest combo, rebuilt on each getCellEditor call.
	 */
	private String[] controls;
	/**
	 * Combo made by the latest getCellEditor call, kept so the next call can dispose it.
	 */
	protected ComboBoxViewerCellEditor editor = null;

	public OrderByFieldControlEditor(final TableViewer viewer,ISupportObservable support,SOQLQueryModel soqlModel,QueryEditorDialog queryEditorDialog)

	{

		super(viewer);

		this.viewer=viewer;
		// Registering here lets update receive OrderBy broadcasts from the shared observable.
		support.addObserver(this);
		this.soqlModel=soqlModel;
		this.qeDialog = queryEditorDialog;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// The model's selected fields come first, then one entry per aggregate: SUM on Amount
		// gives "SUM(Amount)", and an aggregate without a field gives "SUM()". Rebuilding per edit
		// keeps the list current.
		List<String> objects=new ArrayList<String>();
		objects.addAll(soqlModel.getSelectedFields());
		List<AggrData> aggrList=soqlModel.getAggrData();
		for (AggrData aggr : aggrList) {
			StringBuilder aggrFunc=new StringBuilder(aggr.getAggrFunciton()+"(");
			if(aggr.getFieldName()!=null &&  !aggr.getFieldName().isEmpty())
			{
				aggrFunc.append(aggr.getFieldName());
			}
			aggrFunc.append(")");
			objects.add(aggrFunc.toString());
		}
		controls =objects.toArray(new String[objects.size()]) ;

		if (controls == null) {
			controls = new String[] { "" };
		}
		// Each call replaces the previous combo, so the old one is disposed before the new one is
		// made.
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
				// The selected table row gives the position of the OrderBy this pick writes to.
				int index=viewer.getTable().getSelectionIndex();
				if(field!=null && !field.isEmpty())
				{
					List<OrderBy> orderByList=soqlModel.getOrderByFields();
					// A field already used by any order-by row is rejected, compared ignoring
					// case, and so is the placeholder. With a row on Name, picking "name" on any
					// row does nothing.
					if(!fiedlExist(orderByList,field) && ! field.equalsIgnoreCase("Select Field"))
					{
						OrderBy orderBy=null;
						// An existing row is edited in place and keeps its order type. An index at
						// the list end appends a new OrderBy that holds only the field name.
						if(index<orderByList.size())
						{
							orderBy=orderByList.get(index);
							orderBy.setFieldName(field);
						}
						else
						{
							orderBy=new OrderBy();
							orderBy.setFieldName(field);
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
	protected Object getValue(Object element) {
		// Every path returns the element's field name.
		OrderBy orderBy=(OrderBy) element;
		List<OrderBy> orderByFields=soqlModel.getOrderByFields();
		if(orderByFields!=null && !orderByFields.isEmpty())
		{
			for (int i=0;i<orderByFields.size();i++)
			{
				if(orderByFields.get(i).getFieldName().equalsIgnoreCase(orderBy.getFieldName()))
				{
					return orderBy.getFieldName();
				}
			}
			return orderBy.getFieldName();
		}
		return orderBy.getFieldName();
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {
		if (element instanceof OrderBy) 
		{
			OrderBy field = (OrderBy) element;
			if (userInputValue == null) {
				return;
			}
			// The row object is changed in place and only that row is redrawn; a null value
			// returns before this and leaves the row untouched.
			field.setFieldName((String) userInputValue);
			viewer.update(field, null);

		}
	}




	@Override
	public void update(Observable o, Object arg) 
	{

		// An OrderBy broadcast sends that row back through setValue with the row's current field
		// name, which makes the table redraw it.
		if (arg instanceof OrderBy) 
		{
			OrderBy attribute = (OrderBy) arg;
			List<OrderBy> orderBy=soqlModel.getOrderByFields();
			if(fiedlExist(orderBy,attribute.getFieldName()))
			{
				setValue(arg, attribute.getFieldName());  
			}
			else
			{
				setValue(arg, attribute.getFieldName());
			}
			
		}
	}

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
	 * Searches the rows' field names ignoring case; a null or empty list gives false, while "ID"
	 * matches a row on Id.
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
