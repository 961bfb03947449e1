/*
 * Advanced property section of the Query activity, with a combo for the consistency level and a
 * checkbox for query tracing. doCreateControl builds the widgets, and initBindings then binds them
 * to the Query model, so doCreateControl has to run first.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class QueryAdvancedSection extends AbstractBWTransactionalSection {

	private AttributeBindingField consistencyLevelABF;

	private CustomComboViewer consistencyLevel;

	private CustomComboViewer retryPolicy;

	private Button queryTracing;

	@Override
	protected Class<?> getModelClass() {
		return Query.class;
	}

	@Override
	protected void initBindings() {

		// The consistency level feature is bound twice: once through the attribute binding field
		// that wraps the combo, and once through the combo viewer itself. Both are tied to the
		// same model feature.
		getBindingManager().bind(consistencyLevelABF, getInput(),
				CassandraPackage.Literals.QUERY__CONSISTENCY_LEVEL);
		getBindingManager()
				.bindCustomViewer(
						consistencyLevel,
						getInput(),
						CassandraPackage.Literals.QUERY__CONSISTENCY_LEVEL,
						BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
						null);
		// The checkbox is bound to the query tracing feature that Query takes from the advanced
		// config base class.
		getBindingManager().bind(queryTracing, getInput(),
				CassandraPackage.Literals.ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING);

	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.QUERY_CONSISTENCYLEVEL, false);
		consistencyLevel = BWFieldFactory.getInstance().createComboViewer(parent);
		// The combo's choices are the elements of CassandraConstants.CONSISTENCY_LEVEL, which
		// ArrayContentProvider hands to the viewer.
		consistencyLevel.setContentProvider(new ArrayContentProvider());
		consistencyLevel.setInput(CassandraConstants.CONSISTENCY_LEVEL);
		// Wraps the combo's control in a string-typed attribute binding field, and this is the
		// field that initBindings binds.
		consistencyLevelABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				consistencyLevel.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ADVANCECONFIGBASECLASS_QUERYTRACING, false);

		queryTracing = BWFieldFactory.getInstance().createCheckBox(parent);

		return parent;
	}

}
