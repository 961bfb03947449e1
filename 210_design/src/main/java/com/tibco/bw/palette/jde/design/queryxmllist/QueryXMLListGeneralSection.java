/*
 * Builds the general property page for the query XML list activity as a two-column grid. The grid
 * holds a JDE connection property field, a table type combo offering Table, View and TC, a table
 * name object picker wrapped in an attribute binding field, and a list type combo offering
 * ListCreate, ListRetrieve and ListDelete. initBindings ties each control to its QueryXMLList
 * attribute, and it depends on doCreateControl having assigned the fields first. Changing the
 * table type retypes the picker, so the table type choice steers what the table name field offers.
 */
package com.tibco.bw.palette.jde.design.queryxmllist;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.control.JDEObjectPickerField;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class QueryXMLListGeneralSection extends AbstractBWTransactionalSection {
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/jdeplugin", "JDEConnection");
  	private PropertyField connection;
  	/**
  	 * Selections in this combo set the picker's type through the listener registered in
  	 * doCreateControl.
  	 */
  	private CustomComboViewer tabletype;
  	private AttributeBindingField tablenameABF;
	private JDEObjectPickerField tablename;
	private CustomComboViewer listtype;

	@Override
	protected Class<?> getModelClass() {
		return QueryXMLList.class;
	}
	
    @Override
    protected void initBindings() {
    	getBindingManager().bind(connection, JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);          	
		// Both combos use the custom viewer binding, which writes the selected string into the
		// model through the property target-to-model strategy. The table name goes through the
		// attribute binding field instead.
		getBindingManager().bindCustomViewer(tabletype, getInput(), JdePackage.Literals.QUERY_XML_LIST__TABLE_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);		
		getBindingManager().bind(tablenameABF, getInput(), JdePackage.Literals.QUERY_XML_LIST__TABLE_NAME);  
		getBindingManager().bindCustomViewer(listtype, getInput(), JdePackage.Literals.QUERY_XML_LIST__LIST_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	 }
    
    @Override
    protected Composite doCreateControl(Composite root) {
    	Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);    	
    	BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYXMLLIST_CONNECTION,true);
    	connection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
    	
    	BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYXMLLIST_TABLETYPE,true);
    	tabletype = BWFieldFactory.getInstance().createComboViewer(parent);
    	tabletype.setContentProvider(new ArrayContentProvider());
    	// The chosen string is stored unchanged in TABLE_TYPE and is also passed unchanged to the
    	// picker's setType.
    	tabletype.setInput(new String[]{"Table","View","TC"});
		// keep the object picker's type in step with the selected table type
		tabletype.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection yields a null first element, and that null is passed to
				// setType. The listener can use tablename even though it is assigned below,
				// because it only runs on selection changes after doCreateControl has assigned the
				// field.
				StructuredSelection selection = (StructuredSelection)tabletype.getSelection();
				String firstElement=(String)selection.getFirstElement();
				tablename.setType(firstElement);
			}
		
		});
		// The picker starts in Table mode, which matches the first combo option, until a table
		// type selection changes it.
		tablename = new JDEObjectPickerField(parent, null, "", this,"Table");//$NON-NLS-1$				
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYXMLLIST_TABLENAME,true);
		tablenameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, tablename, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYXMLLIST_LISTTYPE,true);
		listtype = BWFieldFactory.getInstance().createComboViewer(parent);
		listtype.setContentProvider(new ArrayContentProvider());
		// The chosen list type string is stored in the model's LIST_TYPE attribute through the
		// binding in initBindings.
		listtype.setInput(new String[]{"ListCreate","ListRetrieve","ListDelete"});
		return parent;
    }
	
}
