/*
 * Property section for the RetrieveEntity model class; it returns an empty composite from the
 * field factory and binds nothing, so it holds no fields and shows no widgets.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;

import org.eclipse.swt.widgets.Composite;

public class RetrieveEntityAdvancedSection extends AbstractBWTransactionalSection {
  

	@Override
    protected Class<?> getModelClass() {
        return RetrieveEntity.class;
    }
	
	@Override
	protected void initBindings() {

	}

	@Override
	protected Composite doCreateControl(Composite root) {
	    Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        return parent;
    }

}
