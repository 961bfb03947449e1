/*
 * Reuses the shared Dynamics CRM REST general section for the RetrieveEntity model, building the
 * inherited controls and then the inherited buttons on the same root.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;

import org.eclipse.swt.widgets.Composite;

public class RetrieveEntityGeneralSection extends DynamicsCRMRestEntityGeneralSection{
	@Override
	protected Class<?> getModelClass() {
		return RetrieveEntity.class;
	}
	
    @Override
    protected Composite doCreateControl(Composite root) {
        // The composite the parent returns is ignored, and root is returned instead, so both calls
        // add their widgets directly to root in this order.
        super.doCreateControl(root);
        super.doCreateButtons(root);
        return root;
    }
}
