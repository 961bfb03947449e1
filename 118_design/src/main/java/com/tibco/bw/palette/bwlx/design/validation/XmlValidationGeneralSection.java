/*
 * Provides the General property page of the XML validation activity. doCreateControl lays out a
 * two-column form with a combo of input-source options and a schema picker limited to xsd files,
 * wrapped in an attribute binding field. initBindings then ties the combo to the input source
 * attribute and both schema controls to the schema attribute of the XmlValidation being edited.
 * initBindings reads the controls that doCreateControl assigns, so it must run after them.
 */
package com.tibco.bw.palette.bwlx.design.validation;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ModuleResourcePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bwlx.design.BWLXPaletteConstants;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class XmlValidationGeneralSection extends AbstractBWTransactionalSection {
	
	private Label label_inputSource;
	private String label_schema;
	
	private CustomComboViewer 			inputSource;
	private ModuleResourcePickerField    schema_picker;
	private AttributeBindingField        schema;
	
	@Override
	protected void initBindings() {
		 
		XmlValidation input = (XmlValidation) getInput();
				
				// The combo's selection is written to and read from the input XML source attribute
				// of the edited object.
				getBindingManager().bindCustomViewer(inputSource,
						getInput(), BwlxPalettePackage.Literals.INPUT_SOURCE__INPUT_XML_SOURCE);
				EAttribute resourceReferenceAttribute = BwlxPalettePackage.Literals.XML_VALIDATION__SCHEMA;	
				
				// The picker gets the model object before it is bound.
				schema_picker.setInput(getInput());
				
				getBindingManager().bind(schema_picker, getInput(), resourceReferenceAttribute);
				// The picker and the binding field are bound to the same schema attribute, so
				// either one sets the same stored value.
				getBindingManager().bind(schema, getInput(), resourceReferenceAttribute);
				
	}
	
	@Override
	protected Composite doCreateControl(Composite root)
	{
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// Two columns put each label beside its control.
		Composite parent = bwFieldFactory.createComposite(root, 2);
		
		label_inputSource = bwFieldFactory.createLabel(parent, XmlValidationModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.INPUT_SOURCE__INPUT_XML_SOURCE), true);
		inputSource = bwFieldFactory.createComboViewer(parent);
		inputSource.setContentProvider(new ArrayContentProvider());
		// The combo lists only the entries of this constant array.
		inputSource.setInput(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_4);
		
				
		label_schema = XmlValidationModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.XML_VALIDATION__SCHEMA);
		BWFieldFactory.getInstance().createLabel(parent, label_schema, false);
		// The picker offers only resources with the xsd extension and reuses the schema label as
		// its title.
		schema_picker = new ModuleResourcePickerField(parent, new String [] { "xsd" },label_schema);
		// The binding field wraps the picker so the schema value is typed as a string primitive.
		schema = bwFieldFactory.createAttributeBindingField(parent, schema_picker, PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		schema.setDefaultPropertyPrefix(label_schema);
		
		return parent;
	}
	
	
	
	@Override
	protected Class<XmlValidation> getModelClass() {
		return XmlValidation.class;
	}

}
