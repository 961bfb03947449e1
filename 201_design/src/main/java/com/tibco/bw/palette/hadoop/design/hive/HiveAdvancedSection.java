/*
 * Property section tied to the Hive model class; its control is a two-column composite from the
 * field factory, with no fields added and nothing bound to the model.
 */
package com.tibco.bw.palette.hadoop.design.hive;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;

import org.eclipse.swt.widgets.Composite;

public class HiveAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return Hive.class;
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
