/*
 * Builds the single form page of the data format editor. It wires three sections around shared
 * instances: the offsets section is created first so the schema section can hold it, and the
 * schema section is then handed to the configuration section. Edits in the schema section can thus
 * refresh the offsets table.
 */
package com.tibco.bw.sharedresource.dataformat.design.wizard;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.dataformat.design.sections.DataFormatConfiguratonSection;
import com.tibco.bw.sharedresource.dataformat.design.sections.DataFormatFieldOffsetSection;
import com.tibco.bw.sharedresource.dataformat.design.sections.DataFormatSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class DataFormatPage extends AbstractBWSharedResourceFormPage   {

	public DataFormatPage(FormEditor editor) {
		super(editor, "dataformat.main", "Data Format");
	}
	
	



	

	@Override
	protected void addSections(Composite body) {
		DataFormatFieldOffsetSection dataFormatFieldOffsetSection = new DataFormatFieldOffsetSection();
		DataFormatSection section = new DataFormatSection(dataFormatFieldOffsetSection);
		// Each section is added to the same form body in this order: configuration, schema, then
		// field offsets.
		addSectionControl(body,new DataFormatConfiguratonSection(section));
		addSectionControl(body,section );
		addSectionControl(body,dataFormatFieldOffsetSection);
	
		
		
	}

	@Override
	public String getSharedResourcePageHeader() {		
		return "Data Format Editor";
	}


}
