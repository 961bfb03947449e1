/*
 * Builds the advanced tab of the query activity's property page: a thread pool shared resource
 * picker and two checkboxes, each preceded by a label in a two-column grid. initBindings links
 * these widgets to the override-transaction, empty-string-as-null and thread pool attributes of
 * the selected model object. It reads the fields that doCreateControl assigns, so controls must be
 * created before bindings are set up.
 */
package com.tibco.bw.palette.graphdb.design.graphdbqueryactivity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class GraphDBQueryAdvancedPropertySection
  extends AbstractBWTransactionalSection
{
  protected Button overrideTx = null;
  protected Button emptyStrAsNull = null;
  PropertyField threadPool = null;
  /**
   * Passed to the property field as the qualified type name of the thread pool shared resource it
   * refers to.
   */
  protected static final QName THREADPOOL_QNAME = new QName(
		  "http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration");
  
  protected void initBindings()
  {
	getBindingManager().bind(overrideTx, getInput(),GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__OVERRIDE_TX);
	getBindingManager().bind(emptyStrAsNull, getInput(), GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL);
	// Unlike the checkboxes, the property field is bound with the argument order of a feature
	// first, a target-to-model strategy from the field factory and no model-to-target strategy.
	getBindingManager().bind(threadPool, GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__THREAD_POOL, 
			getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
  }
  
  protected Composite doCreateControl(Composite parent)
  {
    Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
    
    BWFieldFactory.getInstance().createLabel(composite, "ThreadPool SharedResource", false);
    threadPool = BWFieldFactory.getInstance().createPropertyField(composite,
			"Property", THREADPOOL_QNAME);
    threadPool.setDefaultPropertyPrefix("threadPool");
    BWFieldFactory.getInstance().createLabel(composite, "Override Transaction Behavior", false);
    overrideTx = BWFieldFactory.getInstance().createCheckBox(composite);
    BWFieldFactory.getInstance().createLabel(composite, "Interpret Empty String as Null", false);
    emptyStrAsNull = BWFieldFactory.getInstance().createCheckBox(composite);
    return composite;
  }
  
  /**
   * Tells the base section which model type this tab edits.
   */
  protected Class<?> getModelClass()
  {
    return GraphDBQueryActivity.class;
  }
}
