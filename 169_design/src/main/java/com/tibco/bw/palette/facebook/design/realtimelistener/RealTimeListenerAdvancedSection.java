/*
 * Advanced property section for the real-time listener that shows only an empty two-column
 * composite. It has no fields, so initBindings binds nothing, and any control added in
 * doCreateControl needs a matching binding there.
 */
package com.tibco.bw.palette.facebook.design.realtimelistener;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import org.eclipse.swt.widgets.Composite;

public class RealTimeListenerAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return RealTimeListener.class;
	}
	
	@Override
	protected void initBindings() {
	}
    
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent=BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}

}
