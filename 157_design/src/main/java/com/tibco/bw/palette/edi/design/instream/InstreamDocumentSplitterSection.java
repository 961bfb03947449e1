/*
 * Builds the property panel for the Instream model's document-splitter options: report-type and
 * report-format drop-downs and an ignore-output-file-name check box. doCreateControl fills each
 * combo from a fixed string array and wraps every widget in an attribute binding field.
 * initBindings binds both the combo viewers and their wrapping fields to the same model
 * attributes. activeControl then enables or disables the group from the document-splitter flag on
 * InstreamModelHelper, which InstreamGeneralSection sets when an operation type is picked.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class InstreamDocumentSplitterSection extends AbstractBWTransactionalSection {
	
	/**
	 * Combo viewers whose selected string is written straight into the model attribute, so the
	 * stored value is the label text itself.
	 */
	@SuppressWarnings("rawtypes")
	private CustomComboViewer dSReportFormat;
	private Label reportformatLabel;
	private AttributeBindingField dSReportFormatField;
	@SuppressWarnings("rawtypes")
	private CustomComboViewer dSReportType;
	private Label splitterreporttypeLabel;
	private AttributeBindingField dSReportTypeField;
	
	private Button ignoreNameList;
	private Label ignoreNameListLabel;
	private AttributeBindingField ignoreNameListField;
	
	
	@SuppressWarnings("unchecked")
	protected void initBindings() {
		
		// Each combo is bound twice: here the viewer pushes its selection to the model through the
		// factory's target-to-model strategy, with no model-to-target strategy, and below the
		// wrapping binding field is bound to the same attribute.
		getBindingManager().bindCustomViewer(dSReportType, getInput(),
				EdiPackage.Literals.INSTREAM__DS_REPORT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(dSReportFormat, getInput(), EdiPackage.Literals.INSTREAM__DS_REPORT_FORMAT,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(dSReportTypeField, getInput(), EdiPackage.Literals.INSTREAM__DS_REPORT_TYPE);
		getBindingManager().bind(dSReportFormatField, getInput(), EdiPackage.Literals.INSTREAM__DS_REPORT_FORMAT);
		
		getBindingManager().bind(ignoreNameListField, getInput(), EdiPackage.Literals.INSTREAM__IGNORE_NAME_LIST);
		
		activeControl();
	}

	@SuppressWarnings("unchecked")
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		reportformatLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_DSREPORTTYPE, false);
		dSReportType = BWFieldFactory.getInstance().createComboViewer(parent);
		dSReportType.setContentProvider(new ArrayContentProvider());
		// These four strings are the only choices the combo offers, and the chosen text is what
		// gets stored, so renaming one changes the saved value.
		dSReportType.setInput(new String[] {"Both", "Invalid only", "Valid only", "No report"});
		dSReportTypeField = BWFieldFactory.getInstance().createAttributeBindingField(parent, dSReportType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		splitterreporttypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_DSREPORTFORMAT, false);	
		dSReportFormat = BWFieldFactory.getInstance().createComboViewer(parent);
		dSReportFormat.setContentProvider(new ArrayContentProvider());
		// A single entry, so xml is the only format that can be selected.
		dSReportFormat.setInput(new String[] { "xml" });
		dSReportFormatField = BWFieldFactory.getInstance().createAttributeBindingField(parent, dSReportFormat.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		//ignore name list
		ignoreNameListLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_IGNOREOUTPUTFILENAME, false);
		ignoreNameList = BWFieldFactory.getInstance().createCheckBox(parent);
		ignoreNameListField = BWFieldFactory.getInstance().createAttributeBindingField(parent, ignoreNameList, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		// Starts unticked; the value stored in the model arrives only when initBindings runs.
		ignoreNameList.setSelection(false);
		
		return parent;

	}


	protected Class<?> getModelClass() {
		return Instream.class;
	}

	
	/**
	 * The flag goes straight to setEnabled, and for the combos the control inside each binding
	 * field is switched rather than the field itself; a null helper leaves everything as it is.
	 */
	private void activeControl()
	{
		InstreamModelHelper hep = InstreamModelHelper.getInstance();
		if(hep!=null)
		{
			boolean b = hep.IsDocumentSplitterAvtivated();
			
			splitterreporttypeLabel.setEnabled(b);
			dSReportTypeField.getControl().setEnabled(b);
			
			reportformatLabel.setEnabled(b);
			dSReportFormatField.getControl().setEnabled(b);
			
			ignoreNameListLabel.setEnabled(b);
			ignoreNameListField.setEnabled(b);
			ignoreNameListField.setEnabled(b);
		}
	}
}
