/*
 * Property section tied to the MapReduce model class; it shows an empty two-column composite from
 * the field factory, and initBindings binds nothing, so the tab holds no editable fields.
 */
package com.tibco.bw.palette.hadoop.design.mapreduce;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.swt.widgets.Composite;

public class MapReduceAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return MapReduce.class;
	}

	@Override
	protected void initBindings() {
		
		
		
		
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
	
		// Two columns, the same grid the Hive sections use.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
        
		return parent;
	}

	



}
