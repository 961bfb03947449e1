/*
 * Builds the "Thread Pool" section of the Siebel shared-resource editor. createChildControl makes
 * a labelled thread-count spinner wrapped in a binding field, and initBindings then binds that
 * field to the number-of-threads attribute, so createChildControl must run first.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SiebelThreadPoolSection extends AbstractBWSharedResourceSection{
	
    private Spinner numberOfThreads;
    private SRAttributeBindingField numberOfThreadsField;
    private Label numberOfThreadsLabel;
    
    @Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
    	numberOfThreadsLabel = formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_NUMBER_OF_THREADS);
    	
	    numberOfThreads = BWFieldFactory.getInstance().createSpinner(sectionComposite,
				2, SWT.BORDER);
	    // A minimum of 1 stops the pool size being set to zero.
	    numberOfThreads.setMinimum(1);
	    
	    numberOfThreadsField = BWFieldFactory.getInstance().createSRAttributeBindingField(
	    		sectionComposite, numberOfThreads,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    }
    

	@Override
	protected String getSectionHeaderLabel() {
		return "Thread Pool";
		
	}

	@Override
	protected void initBindings() {		
			// Binds the wrapping field, not the bare spinner, to the model's thread-count
			// attribute.
			getBindingManager().bind(numberOfThreadsField, getInput(),
					SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS);	
	}	

}
