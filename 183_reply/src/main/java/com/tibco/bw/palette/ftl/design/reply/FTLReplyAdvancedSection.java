/*
 * Builds the advanced property page of a reply activity, which holds a single retry-duration text
 * field. doCreateControl creates the label, text box and binding field. initBindings then binds
 * that field to the reply's retry-duration attribute, so it depends on doCreateControl having
 * already assigned retryDurationField.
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

	private Text retryDurationText;
	private AttributeBindingField retryDurationField;

    @Override
    protected void initBindings() {
    	this.getBindingManager().bind(this.retryDurationField, this.getInput(), FtlPackage.Literals.FTL_REPLY__RETRY_DURATION);
    }

    @Override
    protected Composite doCreateControl(final Composite parent) {
        // The grid has two columns, so the label and the text box share one row.
        final Composite composite1 = BWFieldFactory.getInstance().createComposite(parent, 2);
        ILabelProvider labelProvider = FTLReplyModelHelper.INSTANCE.getLabelProvider();
        
        // The caption comes from the model helper's label provider for the retry-duration feature,
        // so it matches the model's naming.
        BWFieldFactory.getInstance().createLabel(composite1, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__RETRY_DURATION), false);
    	this.retryDurationText = BWFieldFactory.getInstance().createTextBox(composite1);
        this.retryDurationField = BWFieldFactory.getInstance().createAttributeBindingField(composite1, 
        		this.retryDurationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        
        return parent;
    }
    
    @Override
    protected Class<?> getModelClass() {
        return FTLReply.class;
    }


}
