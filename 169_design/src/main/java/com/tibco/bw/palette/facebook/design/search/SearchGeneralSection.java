/*
 * Builds the Search activity's general property section and binds its one field to the model.
 * doCreateControl lays out a two-column composite with a label and a combo viewer whose choices
 * come from SearchModelConstant.SELECTOBECT. initBindings then binds that combo to the Search
 * object-type feature. The binding uses the objecttype field, which only doCreateControl assigns,
 * so controls must be created before bindings are set up.
 */
package com.tibco.bw.palette.facebook.design.search;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.Search;
import com.tibco.bw.palette.facebook.model.helper.SearchModelConstant;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class SearchGeneralSection extends AbstractBWTransactionalSection {
	
	private CustomComboViewer objecttype;
	
	@Override
	protected Class<?> getModelClass() {
		return Search.class;
	}

	@Override
	protected void initBindings() {
		
		// Only a target-to-model strategy is passed; the model-to-target argument is null.
		getBindingManager().bindCustomViewer(objecttype, getInput(), FacebookPackage.Literals.SEARCH__OBJECT_TYPE,	
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		
		// FILL_BOTH lets the combo stretch across its cell, with a minimum height of 20 pixels.
		GridData gd = new GridData(GridData.FILL_BOTH);	
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.minimumHeight = 20;
		
		// Two columns put the label and the combo on one row.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		//Object Type
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_OBJECTTYPE, true);		
		objecttype = BWFieldFactory.getInstance().createComboViewer(parent);		
		objecttype.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider offers each element of this input as one combo choice.
		objecttype.setInput(SearchModelConstant.SELECTOBECT);
		objecttype.getControl().setLayoutData(gd);
				
		return parent;
	}

}
