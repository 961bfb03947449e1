/*
 * Property section for the close-job activity: it keeps the inherited general-section controls and
 * bindings unchanged and only names SfbulkIngestCloseJob as the model class it edits.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.closeJob;

import com.tibco.bw.palette.sfbulk2.design.SfbulkGeneralSection;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;

import org.eclipse.swt.widgets.Composite;

public class SfbulkCloseJobGeneralSection extends SfbulkGeneralSection {

	protected void initBindings() {	
		super.initBindings();

	}

	protected Composite doCreateControl(Composite parent) {
		return super.doCreateControl(parent);
	}

	@Override
	protected Class<?> getModelClass() {
		return  SfbulkIngestCloseJob.class;
	}
	
}
