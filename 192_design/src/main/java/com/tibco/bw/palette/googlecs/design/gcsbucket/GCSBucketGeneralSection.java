/*
 * Builds the bucket activity's General property section, made of a connection property field and
 * an operation combo, each bound to the section's model input. doCreateControl creates both
 * widgets, and initBindings depends on it having run first because it binds those fields to the
 * connection and operation features. The combo lists every operation value.
 */
package com.tibco.bw.palette.googlecs.design.gcsbucket;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.googlecs.design.GooglecsConstants;
import com.tibco.bw.palette.googlecs.design.Messages;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class GCSBucketGeneralSection extends AbstractBWTransactionalSection {
	
private PropertyField connectionReference = null;

    @Override
    protected void initBindings() {
        BWBindingManager bm = getBindingManager();
        bm.bind(this.connectionReference, GooglecsPackage.Literals.GCS_PLUGIN__GOOGLECS_CONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null /* no converter */);
        bm.bindCustomViewer(this.crudOperation, getInput(), GooglecsPackage.Literals.GCS_PLUGIN__OPERATION, BWFieldFactory.getInstance()
                .getPropertyTargetToModelUpdateValueStrategy(), null);
        
        // If the combo text is empty or blank after binding, it is set to READ, so the section
        // always shows an operation.
        String operationText = this.crudOperation.getControl().getText();
        if(operationText == null || operationText.trim().equals("")){
        	this.crudOperation.getControl().setText("READ");
        }
        
    }

	@Override
	public void postInitBindings() {
	}
	
	private Composite parent;
	
	private CustomComboViewer crudOperation;

	/**
	 * The composite uses two columns, so each label sits beside its field: the resource label next
	 * to the connection property field, and the operation label next to the combo.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
        parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        bwFieldFactory.createLabel(parent, Messages.GCSPlugin_RESOURCE_LABEL, true);
        this.connectionReference = bwFieldFactory.createPropertyField(parent, "Property", GooglecsConstants.QNAME_SHAREDRESOURCE);
        this.connectionReference.setDefaultPropertyPrefix("googlecsconnection");
        
        bwFieldFactory.createLabel(parent, Messages.GCSPlugin_OPERATION_LABEL, true);
        crudOperation = BWFieldFactory.getInstance().createComboViewer(parent);
		// ArrayContentProvider turns the list from getCRUDOperations into combo entries, one per
		// element.
		crudOperation.setContentProvider(new ArrayContentProvider());
		crudOperation.setInput(getCRUDOperations());		
		
        return parent;
    }
	
	
	@Override
	protected Class<?> getModelClass() {
		return GCSBucket.class;
	}

	/**
	 * Returns every value of the operation enum; being protected, it can be overridden to change
	 * the combo's choices.
	 */
	protected List<?> getCRUDOperations(){
		return CRUDOperation.VALUES;
	}	
	
}
