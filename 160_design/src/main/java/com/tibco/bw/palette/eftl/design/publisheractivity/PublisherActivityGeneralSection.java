/*
 * Property-sheet section that lets the user choose the eFTL connection shared resource for a
 * publisher activity and binds it to the activity's eftlConnection feature. The field is built in
 * doCreateControl and bound in initBindings, so creation must come first or the binding receives a
 * null field.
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

public class PublisherActivityGeneralSection extends AbstractBWTransactionalSection{

	/**
	 * Namespace and local name of the connection shared resource type that the property field
	 * points to.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName( "http://ns.tibco.com/bw/sharedresource/eftl", "EftlConnection");
	private PropertyField eftlConnectionField;
	@Override
	protected Class<?> getModelClass() {
		
		return PublisherActivity.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(eftlConnectionField, EftlPackage.Literals.PUBLISHER_ACTIVITY__EFTL_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PUBLISHERACTIVITY_SR_CONNECTION, true);
		eftlConnectionField = BWFieldFactory.getInstance().createPropertyField(parent, "Property",SHAREDRESOURCE_QNAME);

		return parent;
	}

}
