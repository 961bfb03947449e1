/*
 * Builds and binds the advanced property page of the Update activity: a two-column grid holding a
 * consistency-level combo and a query-tracing check box, both written back to the Update model.
 * doCreateControl creates the widgets and stores them in fields, and initBindings then binds those
 * fields to the input object. The bindings therefore depend on the controls already existing.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class UpdateAdvancedSection extends AbstractBWTransactionalSection{
	
	
	
	private AttributeBindingField consistencyLevelABF;
	private CustomComboViewer consistencyLevel;
	private AttributeBindingField serialConsistencyLevelABF;
	private CustomComboViewer serialConsistencyLevel;
	private CustomComboViewer retryPolicy;	
	private Button queryTracing;
	@Override
	protected Class<?> getModelClass()
	{
		// Ties the section to Update model objects, whose attributes the bindings below read and
		// write.
		return Update.class;
	}


	@Override
	protected void initBindings()
	{
		
			// The consistency level is bound twice to the same attribute: once through the
			// attribute binding field and once through the combo viewer with the property-to-model
			// update strategy.
			getBindingManager().bind(consistencyLevelABF, getInput(),CassandraPackage.Literals.UPDATE__CONSISTENCY_LEVEL);
			getBindingManager().bindCustomViewer(consistencyLevel, getInput(), CassandraPackage.Literals.UPDATE__CONSISTENCY_LEVEL, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
			// Query tracing is a feature of ADVANCE_CONFIG_BASE_CLASS; when it is set,
			// UpdateSignature adds a TraceId element to the output.
			getBindingManager().bind(queryTracing, getInput(), CassandraPackage.Literals.ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING);
		
			
		
		
	}
	@Override
    protected Composite doCreateControl(Composite root)
	{
			Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
			BWFieldFactory.getInstance().createLabel(parent, Messages.UPDATE_CONSISTENCYLEVEL, false);
		    consistencyLevel = BWFieldFactory.getInstance().createComboViewer(parent);	    
		    consistencyLevel.setContentProvider(new ArrayContentProvider());
		    // The choices come from the CONSISTENCY_LEVEL constant, and the ArrayContentProvider
		    // turns it into one combo entry per element.
		    consistencyLevel.setInput(CassandraConstants.CONSISTENCY_LEVEL);
		    consistencyLevelABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, consistencyLevel.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		    BWFieldFactory.getInstance().createLabel(parent, Messages.ADVANCECONFIGBASECLASS_QUERYTRACING, false);
			queryTracing = BWFieldFactory.getInstance().createCheckBox(parent);
			
			return parent;
		
			
	}
	
}
