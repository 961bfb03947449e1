/*
 * Builds the advanced settings panel for the update activity and ties its widgets to the activity
 * model. doCreateControl lays out a two-column grid of label and control pairs: a thread pool
 * shared-resource property field, then two check boxes. initBindings then connects each widget to
 * its model attribute, so the widgets must already exist when binding runs. getModelClass names
 * the model type the section edits.
 */
package com.tibco.bw.palette.graphdb.design.graphdbupdateactivity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class GraphDBUpdateAdvancedPropertySection extends AbstractBWTransactionalSection {

	protected Button overrideTx = null;

	protected Button emptyStrAsNull = null;

	PropertyField threadPool = null;
	/**
	 * Qualified name of the thread pool shared-resource type, handed to the property field as the
	 * type it refers to.
	 */
	protected final static QName THREADPOOL_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration");
	@Override
	protected void initBindings() {

		getBindingManager().bind(overrideTx, getInput(),
				GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__OVERRIDE_TX);

		getBindingManager().bind(emptyStrAsNull, getInput(),
				GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL);
		// The thread pool field goes through a property-to-model update strategy, unlike the plain
		// binds used for the two check boxes.
		getBindingManager().bind(threadPool, GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__THREAD_POOL, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns: each createLabel call fills the left cell and the control created after it
		// fills the right.
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(mainComposite, "ThreadPool SharedResource", false);
		threadPool = BWFieldFactory.getInstance().createPropertyField(mainComposite, "Property", THREADPOOL_QNAME);
		// Prefix used when a default property is named for this field.
		threadPool.setDefaultPropertyPrefix("threadPool");
		BWFieldFactory.getInstance().createLabel(mainComposite, "Override Transaction Behavior", false);

		overrideTx = BWFieldFactory.getInstance().createCheckBox(mainComposite);

		BWFieldFactory.getInstance().createLabel(mainComposite, "Interpret Empty String as Null", false);

		emptyStrAsNull = BWFieldFactory.getInstance().createCheckBox(mainComposite);

		return mainComposite;
	}

	@Override
	protected Class<?> getModelClass() {
		return GraphDBUpdateActivity.class;
	}

}
