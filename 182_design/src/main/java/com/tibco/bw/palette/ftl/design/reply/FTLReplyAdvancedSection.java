/*
 * Property section for an FTL reply activity that exposes a single retry duration field.
 * doCreateControl builds a label and a text box, which it wraps in an attribute binding field.
 * initBindings then ties that field to the reply's retry duration attribute, so it needs
 * doCreateControl to have run first.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FTLReplyAdvancedSection extends AbstractBWTransactionalSection {

	private Text textBox;
	private AttributeBindingField retryDurationField;

	@Override
	protected void initBindings() {
		getBindingManager().bind(retryDurationField, getInput(), FtlPackage.Literals.FTL_REPLY__RETRY_DURATION);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// The two columns hold the label and the text box side by side.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

		// The label text comes from the reply model's label provider for the retry duration
		// attribute.
		ILabelProvider labelProvider = FTLReplyModelHelper.INSTANCE.getLabelProvider();
		BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_REPLY__RETRY_DURATION), false);

		textBox = BWFieldFactory.getInstance().createTextBox(composite);
		// The text box is wrapped as a string-typed binding field; this is the object that
		// initBindings binds.
		retryDurationField = BWFieldFactory.getInstance().createAttributeBindingField(composite, textBox,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		// Tells the base section that its input is an FTLReply.
		return FTLReply.class;
	}

}
