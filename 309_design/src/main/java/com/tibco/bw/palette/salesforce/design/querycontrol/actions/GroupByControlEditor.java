/*
 * Supplies the combo-box cell editor for a group-by table column whose rows are plain Strings.
 * Each edit builds a fresh combo listing the model's object fields followed by aggregate
 * expressions. A pick is written straight into the model's group-by list at the selected row, and
 * the dialog is then asked to rebuild the query text. setValue and update read that same list back
 * to reload the table, so the model's group-by list is the state shared by every path.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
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

public class GroupByControlEditor extends EditingSupport implements Observer
{
	/**
	 * Source of the fields and aggregates offered in the combo, and holder of the group-by list
	 * that both the selection listener and setValue work on.
	 */
	SOQLQueryModel soqlModel;
	QueryEditorDialog qeDialog;
	private final TableViewer viewer;
	/**
	 * Combo made by the latest getCellEditor call, kept so the next call can dispose it before
	 * building its replacement.
	 */
	protected ComboBoxViewerCellEditor editor = null;

	public GroupByControlEditor(TableViewer viewer, ISupportObservable support, SOQLQueryModel soqlModel, QueryEditorDialog queryEditorDialog)
	{
		super(viewer);
		this.viewer = viewer;
		// Registering here lets update receive the shared observable's broadcasts.
		support.addObserver(this);
		this.soqlModel = soqlModel;
		this.qeDialog = queryEditorDialog;
	}

	@Override
	protected CellEditor getCellEditor(Object element)
	{
		
		// Options are rebuilt on every edit, so fields or aggregates added since the last edit
		// appear. Object fields come first, then one entry per aggregate: function COUNT with
		// field Id gives "COUNT(Id)", and with a null or empty field gives "COUNT()".
		List<String> objects=new ArrayList<String>();
		objects.addAll(soqlModel.getObjectFields());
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
		String[] stringArray = objects.toArray(new String[objects.size()]);
		// Each call replaces the previous combo; disposing it first keeps old controls from piling
		// up on the table.
		if (editor != null) {
			editor.dispose();
		}
		editor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.NONE);
		editor.setLabelProvider(new LabelProvider());
		editor.setContentProvider(new ArrayContentProvider());
		editor.setInput(stringArray);
		final CCombo cc = (CCombo) editor.getControl();
		cc.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				CCombo cc = (CCombo) event.getSource();
				String field = cc.getText();
				// The selected table row decides which position in the group-by list this pick
				// writes to.
				int index = viewer.getTable().getSelectionIndex();
				if(field!=null && !field.isEmpty())
				{
					List<String> grpByFields=soqlModel.getGroupByFields();
					// contains is case-sensitive while the placeholder test ignores case; a value
					// already in the list changes nothing.
					if(!grpByFields.contains(field) && ! field.equalsIgnoreCase("Select Field"))
					{
						// replace the field of the selected row, or append a new one
						if(index<grpByFields.size())
						{
							// With [Name, Type] and row 1 selected, picking Id gives [Name, Id];
							// with row 2 selected it gives [Name, Type, Id].
							grpByFields.remove(index);
						}
						grpByFields.add(index, field);
						qeDialog.updateQueryText();
					}
				}

			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		return editor;
	}

	@Override
	protected boolean canEdit(Object element)
	{		
		return true;
	}

	@Override
	protected Object getValue(Object element)
	{
		// A row counts as set only if it matches a group-by entry ignoring case, and then the
		// row's own text is returned rather than the entry's. Anything else, an empty list
		// included, shows the "Select Field" placeholder.
		String text=(String) element;
		List<String> grpByFields=soqlModel.getGroupByFields();
		if(grpByFields!=null && !grpByFields.isEmpty())
		{
			for (int i=0;i<grpByFields.size();i++)
			{
				if(grpByFields.get(i).equalsIgnoreCase(text))
				{
					return text;
				}
			}
			return "Select Field";
		}
		return "Select Field";
	}

	@Override
	protected void setValue(Object element, Object userInputValue)
	{
		if (element instanceof String)
		{
			if (userInputValue == null) {
				return;
			}
			element = userInputValue;
			String text=(String) userInputValue;
			// The value passed in is not stored. The table input is rebuilt as an array from the
			// model's group-by list, so the listener's edits show up as rows.
			List<String> grpByFields=soqlModel.getGroupByFields();
			String[] newInput=new String[grpByFields.size()];
			if(grpByFields.size()!=0){
				newInput= grpByFields.toArray(new String[grpByFields.size()]);
			}
			viewer.setInput(newInput);
			viewer.refresh();
		}

	}

	@Override
	public void update(Observable o, Object arg)
	{
		// Any String broadcast, whatever its content, triggers the reload in setValue.
		if (arg instanceof String) 
		{

			String attribute = (String) arg;

			setValue(arg,attribute);
		}

	}

}
