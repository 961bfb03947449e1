/*
 * A property panel for the FQL query activity, with a table combo filled from FQL_LIST, a
 * comma-separated columns text box with a Pick Columns button, and a where field. The framework
 * builds the widgets in doCreateControl, and initBindings then binds the tables, columns and
 * whereABF fields to the FQLQuery model, so it relies on those fields already being set. The table
 * combo's listener fills columnsSet from the chosen table's output schema and records lastSelect.
 * The button's listener reads columnsSet to offer the column choices, so the two listeners share
 * that state.
 */
package com.tibco.bw.palette.facebook.design.fqlquery;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.facebook.design.FacebookReadSchema;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.design.dialog.ColumnsTable;
import com.tibco.bw.palette.facebook.design.dialog.EleUtil;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class FQLQueryGeneralSection extends AbstractBWTransactionalSection {

	private CustomComboViewer tables;
	private Text columns;
	private AttributeBindingField whereABF;
	private Text where;
	/**
	 * Element names of the selected table's output element. It stays null until a table selection
	 * event has loaded it, and while it is null the Pick Columns button does nothing.
	 */
	private String[] columnsSet ;
	/**
	 * Table name at the last column reload. It is null at first, so the first selection event
	 * always reloads the columns.
	 */
	private String lastSelect;
	private static String PICK_COLUMNS="Pick Columns";
	/**
	 * Public list of table names offered in the tables combo, in this order.
	 */
	public static final String[] FQL_LIST={"user", "stream", "page", "album", "comment", "comments_info", "connection", "event", "friend", "like", "page_fan"};
	/**
     * {@inheritDoc}.
     */
    @Override
    protected Class<?> getModelClass() {
        return FQLQuery.class;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void initBindings() {
        // Only the tables combo gets the property target-to-model update strategy. Columns and the
        // where field use the binding manager's plain bind.
        this.getBindingManager().bindCustomViewer(tables, getInput(), FacebookPackage.Literals.FQL_QUERY__TABLES, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
        this.getBindingManager().bind(columns, getInput(), FacebookPackage.Literals.FQL_QUERY__COLUMNS);
        this.getBindingManager().bind(whereABF, getInput(), FacebookPackage.Literals.FQL_QUERY__WHERE);
    }
    


    /**
     * {@inheritDoc}.
     */
    @Override
    protected Composite doCreateControl(final Composite root) {
    	// Layout data for the tables combo: it fills both ways with a minimum height of 20.
    	GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalIndent = 1;
        gd.horizontalSpan = 1;
        gd.minimumHeight=20;
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.FQLQUERY_TABLES, true);
        tables = BWFieldFactory.getInstance().createComboViewer(parent);
        tables.setContentProvider(new ArrayContentProvider());
        tables.setInput(FQL_LIST);
        tables.getControl().setLayoutData(gd);
        
        BWFieldFactory.getInstance().createLabel(parent, Messages.FQLQUERY_COLUMNS, true);
		Composite columsComposite=new Composite(parent,8388608);  
		columsComposite.setBackground(parent.getBackground());
		
		GridData griddata2 = new GridData(GridData.FILL_HORIZONTAL);
	    griddata2.grabExcessVerticalSpace = true;
	    griddata2.grabExcessHorizontalSpace = true; 

		columsComposite.setLayoutData(griddata2);
		GridLayout gridlayout=new GridLayout(2,false);
		gridlayout.marginWidth=0;
		gridlayout.marginHeight=0;
		gridlayout.horizontalSpacing=10;
		columsComposite.setLayout(gridlayout);
		
		// The text box holds the chosen columns as one comma-separated string, and that string is
		// the value bound to the model's columns attribute.
		columns=BWFieldFactory.getInstance().createTextBox(columsComposite);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
	    griddata.grabExcessHorizontalSpace = true;
	    griddata.grabExcessVerticalSpace = true;
	    griddata.widthHint=400;
	    
	    columns.setLayoutData(griddata);
	    final Button pickColumn = BWFieldFactory.getInstance().createButton(columsComposite, PICK_COLUMNS,PICK_COLUMNS, null);
	    
	    where = BWFieldFactory.getInstance().createTextBox(parent);
	    BWFieldFactory.getInstance().createLabel(parent, Messages.FQLQUERY_WHERE, false);
	    // Wraps the where text box as an attribute-binding field of string type, and this wrapper,
	    // not the raw text box, is bound in initBindings.
	    whereABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, where, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
        // Reload the available columns and clear the chosen ones when the table changes
        tables.addPostSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				String selectNow = tables.getControl().getText();
				// Reselecting the same table keeps the typed columns. A different table replaces
				// columnsSet and clears the columns, because they were picked from the old table's
				// elements.
				if(!selectNow.equals(lastSelect)){
					columnsSet=EleUtil.getElementList(FacebookReadSchema.getFQLOutputElement(selectNow));
					columns.setText("");
					
					lastSelect = selectNow;
				}
			}
        	
        });
        pickColumn.addSelectionListener(new SelectionAdapter(){
        	public void widgetSelected(SelectionEvent e) {
        		// Returns early while no table change has loaded columnsSet.
        		if(columnsSet==null){
        			return;
        		}
        		// The current text becomes the preselected values, so "name,uid" gives
        		// ["name","uid"]. An empty box gives one empty string.
        		String[] colu = columns.getText().split(",");
        		// The values are handed to ColumnsTable through a static setter before the dialog
        		// is built and opened, so this call must come first.
        		ColumnsTable.setValues(columnsSet,colu);
				ColumnsTable scriptDialog = new ColumnsTable(Display.getCurrent().getActiveShell());
        		scriptDialog.open();
        		// When the dialog leaves its static result null, the columns text is kept as it
        		// was.
        		if(ColumnsTable.getReturnResult()!=null){
        			columns.setText(ColumnsTable.getReturnResult());
        		}
        	}
        });
        return root;
    }
}
