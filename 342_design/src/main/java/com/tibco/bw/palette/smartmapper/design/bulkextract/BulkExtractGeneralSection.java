/*
 * Builds the general property panel for the bulk-extract activity: an output-format combo, an ER
 * model property field, and two check boxes for processing in subsets and for showing timestamps.
 * doCreateControl creates the widgets and keeps them in fields. initBindings then ties each widget
 * to its BulkExtract attribute on the input object.
 */
package com.tibco.bw.palette.smartmapper.design.bulkextract;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class BulkExtractGeneralSection extends AbstractBWTransactionalSection {
	
	private CustomComboViewer outputFormatViewer;
	private PropertyField ermodelField;
	private Button processInSubsetsCheckBox;
	private Button showTimestampCheckBox;
	
	@Override
	protected Class<?> getModelClass() {
		return BulkExtract.class;
	}
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.BULKEXTRACTACTIVITY_OUTPUTFORMAT, true);				
		outputFormatViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		outputFormatViewer.setContentProvider(new ArrayContentProvider());
		// These three strings are the values stored in outputFormat. BulkExtractSignature compares
		// against the first two literally and treats any other value as the two-participant shape,
		// so renaming an entry changes the generated schemas.
		outputFormatViewer.setInput(
				new String[] { "Entity Format", "One Participant Relationship Format","Two Participant Relationship Format"});
		BWFieldFactory.getInstance().createLabel(composite, Messages.BULKEXTRACTACTIVITY_ERMODEL, true);
		ermodelField = BWFieldFactory.getInstance().createPropertyField(composite,
                "Property", SmartmapperConstants.ERMODEL_QNAME);
		ermodelField.setDefaultPropertyPrefix("ermodel");
		BWFieldFactory.getInstance().createLabel(composite, Messages.BULKEXTRACTACTIVITY_PROCESSINSUBSETS, false);
		processInSubsetsCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.BULKEXTRACTACTIVITY_SHOWTIMESTAMP, false);
		showTimestampCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
		return composite;
	}

	@Override
	protected void initBindings() {
		// The selected combo string is written to outputFormat through the property update
		// strategy. The model helper's default, Entity Format, matches the first entry.
		getBindingManager().bindCustomViewer(outputFormatViewer,
				getInput(),
				SmartmapperPackage.eINSTANCE.getBulkExtract_OutputFormat(), BWFieldFactory
						.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(ermodelField, SmartmapperPackage.eINSTANCE.getBulkExtract_Ermodel(), getInput(), 
		        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// processInSubsets controls whether the signature adds subsetSize to the input and
		// lastSubset to the output.
		getBindingManager().bind(processInSubsetsCheckBox, getInput(), 
                SmartmapperPackage.eINSTANCE.getBulkExtract_ProcessInSubsets());
		getBindingManager().bind(showTimestampCheckBox, getInput(), 
		        SmartmapperPackage.eINSTANCE.getBulkExtract_ShowTimestamp());
		
	}
	
}
