/*
 * Property-sheet section that lets the user pick a thread pool shared resource for a publisher
 * activity and binds that choice to the activity's threadPool feature. doCreateControl must run
 * before initBindings, because the binding uses the field that doCreateControl creates.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class PublisherActivityAdvancedSection extends AbstractBWTransactionalSection{

	/**
	 * Namespace and local name of the thread pool shared resource type, passed to the property
	 * field as the kind of resource it refers to.
	 */
	protected static final QName THREADPOOL_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool",
			"ThreadPoolConfiguration");
	private PropertyField threadPoolField;
	@Override
	protected Class<?> getModelClass() {
		
		return PublisherActivity.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(threadPoolField, EftlPackage.Literals.PUBLISHER_ACTIVITY__THREAD_POOL, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// A two-column composite that holds the label and the property field.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PUBLISHERACTIVITY_SR_THREADPOOL, false);
		threadPoolField = BWFieldFactory.getInstance().createPropertyField(parent, "Property",THREADPOOL_QNAME);

		return parent;
	}

}
