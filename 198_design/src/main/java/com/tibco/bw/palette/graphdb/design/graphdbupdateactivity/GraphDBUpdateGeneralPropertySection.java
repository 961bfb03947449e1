/*
 * Builds the general settings panel for the update activity: a GraphDB shared-resource property
 * field and a timeout spinner, each bound to the activity model. doCreateControl creates the
 * widgets in a two-column grid and initBindings binds them, so creation has to happen first. The
 * spinner is wrapped in an attribute binding field, and that wrapper, not the spinner itself, is
 * what gets bound.
 */
package com.tibco.bw.palette.graphdb.design.graphdbupdateactivity;

import static com.tibco.bw.design.util.PropertyTypeQnameConstants.INTEGER_PRIMITIVE;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.graphdb.design.GraphDBActivityLabelProvider;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class GraphDBUpdateGeneralPropertySection extends AbstractBWTransactionalSection {

	private PropertyField srField;
	private Spinner timeoutSpinner;
	private AttributeBindingField timeoutBF;



	@Override
	protected void initBindings() {
		// The shared-resource field holds a property reference, so it binds through the
		// property-to-model update strategy.
		getBindingManager().bind(srField, GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(timeoutBF, getInput(), GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__TIMEOUT);
		
	}


	@Override
	protected Composite doCreateControl(Composite parent) {
		
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance().createLabel(mainComposite, "GraphDB Shared Resources", true);
		srField = BWFieldFactory.getInstance().createPropertyField(mainComposite, "Property", GraphDBActivityLabelProvider.GRAPHDB_QNAME);
		srField.setDefaultPropertyPrefix("GraphDB");
		
		BWFieldFactory.getInstance().createLabel(mainComposite, "Timeout(sec)",true);
		
		timeoutSpinner =  BWFieldFactory.getInstance().createSpinner(mainComposite, 2, SWT.BORDER);
		// The range 0 to Integer.MAX_VALUE keeps the timeout non-negative and within int.
		timeoutSpinner.setMinimum(0);
		timeoutSpinner.setMaximum(Integer.MAX_VALUE);
		
		// Wraps the spinner as an integer-typed binding field, and initBindings binds this wrapper
		// to the timeout attribute.
		timeoutBF = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite, timeoutSpinner,INTEGER_PRIMITIVE, false);
		return mainComposite;
	}

	@Override
	protected Class<?> getModelClass() {
		return GraphDBUpdateActivity.class;
	}

}
