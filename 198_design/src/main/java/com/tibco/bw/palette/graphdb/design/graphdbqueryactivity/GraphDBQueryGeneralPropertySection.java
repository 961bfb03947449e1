/*
 * Builds the general tab of the query activity: a picker for graph database connection resources
 * and a timeout spinner, each preceded by a label in a two-column grid. initBindings links the
 * picker to the shared resource property attribute and the spinner, through an attribute binding
 * field, to the timeout attribute. Both bindings read fields that doCreateControl assigns, so
 * controls must exist first.
 */
package com.tibco.bw.palette.graphdb.design.graphdbqueryactivity;

import static com.tibco.bw.design.util.PropertyTypeQnameConstants.INTEGER_PRIMITIVE;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.graphdb.design.GraphDBActivityLabelProvider;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class GraphDBQueryGeneralPropertySection extends AbstractBWTransactionalSection {
	PropertyField srField = null;
	protected Spinner timeout = null;
	protected AttributeBindingField timeoutAbf = null;

	protected void initBindings() {
		getBindingManager().bind(srField, GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY,getInput(),
				            BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(timeoutAbf, getInput(), GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__TIMEOUT);
	}
	
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite, "GraphDB Shared Resources", true);
		// The connection resource name from the label provider tells the field which shared
		// resource type it refers to.
		this.srField = BWFieldFactory.getInstance().createPropertyField(composite, "Property",GraphDBActivityLabelProvider.GRAPHDB_QNAME);
		this.srField.setDefaultPropertyPrefix("GraphDB");
		BWFieldFactory.getInstance().createLabel(composite, "Timeout(sec)", true);
		this.timeout = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);
		// A range of 0 to Integer.MAX_VALUE keeps the timeout non-negative and within int.
		this.timeout.setMinimum(0);
		this.timeout.setMaximum(Integer.MAX_VALUE);
		// The binding field wraps the spinner with the integer primitive property type, and the
		// timeout binding attaches to this wrapper rather than to the spinner directly.
		this.timeoutAbf = BWFieldFactory.getInstance().createAttributeBindingField(composite, this.timeout, INTEGER_PRIMITIVE, false);
		return composite;
	}
	
	protected Class<?> getModelClass() {
		return GraphDBQueryActivity.class;
	}
}
