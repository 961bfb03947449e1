/*
 * Property section for the AWS activity that adds an AWS service combo below the controls the base
 * section builds. doCreateControl creates the combo and fills it from AWSConstants.AWS_SERVICES,
 * and initBindings then binds it to the base model's service name. The binding uses the combo
 * field, so it relies on doCreateControl having run first.
 */
package com.tibco.bw.palette.amazoncs.design.aws;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.amazoncs.design.base.AWSCSBaseGeneralSection;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class AWSGeneralSection extends AWSCSBaseGeneralSection {

    protected CustomComboViewer serviceName;
    
    private CustomComboViewer awsservice;
    private Label awsserviceLabel;

    @Override
    protected Class<?> getModelClass() {
        return AWS.class;
    }

    @Override
    protected void initBindings() {
        super.initBindings();
        
        // User selections are written to the serviceName attribute through the target-to-model
        // strategy; the model-to-target strategy argument is left null.
        getBindingManager().bindCustomViewer(awsservice,
                getInput(),
                AmazoncsPackage.Literals.BASE__SERVICE_NAME,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // The base section builds the parent composite and its own fields first, so the label and
        // combo are appended after them.
        final Composite parent = super.doCreateControl(root);

        awsserviceLabel = BWFieldFactory.getInstance()
                .createLabel(parent, Messages.AWS_SERVICE, true);
        awsservice = BWFieldFactory.getInstance().createComboViewer(parent);
        // ArrayContentProvider shows each entry of the services input as one combo item.
        awsservice.setContentProvider(new ArrayContentProvider());
        awsservice.setInput(AWSConstants.AWS_SERVICES);
        

        return parent;
    }

}
