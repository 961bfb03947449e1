/*
 * Connects the input and output attribute checkbox viewers to the customizable attribute metadata
 * maps held by a CustomizeAttributesUtil. Each viewer gets schema content and label providers
 * before its input is set, because a JFace viewer needs a content provider in place when setInput
 * is called. The input-side map goes to the input viewer and the output-side map to the output
 * viewer.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTableViewer;

class SchemaInputsOutputsUpdate implements Runnable {

	final SchemaSyncTask task;
	private final CheckboxTableViewer tableInputAttr;
	private final CheckboxTableViewer tableoutputAttr;
	private final CustomizeAttributesUtil customizeAttributesUtil;

	SchemaInputsOutputsUpdate(SchemaSyncTask task, CheckboxTableViewer tableInputAttr,
			CheckboxTableViewer tableoutputAttr, CustomizeAttributesUtil customizeAttributesUtil) {
		this.task = task;
		this.tableInputAttr = tableInputAttr;
		this.tableoutputAttr = tableoutputAttr;
		this.customizeAttributesUtil = customizeAttributesUtil;
	}

	public void run() {

		tableInputAttr.setContentProvider(new ContentProviderScehma());
		tableInputAttr.setLabelProvider(new TableLabelProviderSchema());
		tableoutputAttr.setContentProvider(new ContentProviderScehma());
		tableoutputAttr.setLabelProvider(new TableLabelProviderSchema());

		// Both maps are fetched when run executes, so the viewers show whatever the util holds at
		// that moment.
		Map<String, CRMEntityAttributesMetadata> customizableInput = customizeAttributesUtil
				.getInputcustomizableCRMEntityAttributesMetadataMap();

		Map<String, CRMEntityAttributesMetadata> customizableOutput = customizeAttributesUtil
				.getOutputCustomizableCRMEntityAttributesMetadataMap();

		tableInputAttr.setInput(customizableInput);
		tableoutputAttr.setInput(customizableOutput);

	}

}
