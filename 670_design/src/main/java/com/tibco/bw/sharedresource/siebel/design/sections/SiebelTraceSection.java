/*
 * Builds a section with a trace checkbox and a trace-file text field and binds them to the trace
 * and trace-file attributes of the section's input. createChildControl creates the widgets and
 * initBindings binds them, so it must run afterwards.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 
 * Trace Section View Section
 * 
 */
@SuppressWarnings("restriction")
public class SiebelTraceSection extends AbstractBWSharedResourceSection{

	//Trace  Section Components
	private Button enable_trace;
	private Text trace_file;
	/**
	 * Wraps trace_file; the binding is made on this wrapper, not on the raw Text widget.
	 */
	private SRAttributeBindingField trace_fileField;

	
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {

		BWFieldFactory.getInstance().createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_TRACE, false);
		enable_trace = BWFieldFactory.getInstance().createCheckBox(sectionComposite);			
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, SRDesignMessages.SIEBELCONNECTIONCONFIG_TRACEFILE, false);
		trace_file = BWFieldFactory.getInstance().createTextBox(sectionComposite);						
		// Creates the binding wrapper around the text box with the string primitive property type.
		trace_fileField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, trace_file, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
	}


	@Override
	protected String getSectionHeaderLabel() {	
		return "Trace Configuration"; //$NON-NLS-1$
	}


	@Override
	protected void initBindings() {
		// Both attributes are bound on the same input object returned by getInput().
		getBindingManager().bind(enable_trace, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRACE );
		getBindingManager().bind(trace_fileField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRACE_FILE);
	}	
	
}
