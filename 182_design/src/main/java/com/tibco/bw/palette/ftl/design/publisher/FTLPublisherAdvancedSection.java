/*
 * Property section for the publisher's advanced tab, holding one labelled text box for the retry
 * duration. doCreateControl builds the label, text box and binding field on a two-column
 * composite, and initBindings then ties that field to the publisher's retry-duration attribute.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FTLPublisherAdvancedSection extends AbstractBWTransactionalSection {

	private Text retryDurationTextBox;
	private AttributeBindingField retryDurationField;

	
	@Override
	protected void initBindings() {

		// This relies on doCreateControl having already set retryDurationField; while it is still
		// null there is nothing to bind.
		getBindingManager().bind(retryDurationField ,getInput() ,FtlPackage.Literals.FTL_PUBLISHER__RETRY_DURATION );
		

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite sectionComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		

		ILabelProvider labelProvider = FTLPublisherModelHelper.INSTANCE.getLabelProvider();
		BWFieldFactory.getInstance().createLabel(sectionComposite, labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__RETRY_DURATION), false);
		retryDurationTextBox = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		// The binding field wraps the text box with the string primitive property type, and the
		// label above it takes its text from the publisher model's label provider for the same
		// feature.
		retryDurationField = BWFieldFactory.getInstance().createAttributeBindingField(sectionComposite, retryDurationTextBox,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		
		
		
		return parent;
	}


	@Override
	protected Class<?> getModelClass() {
		
		return FTLPublisher.class;
	}

}
