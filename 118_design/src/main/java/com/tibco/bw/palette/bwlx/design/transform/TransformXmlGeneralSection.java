/*
 * Builds and binds the general property tab of an XML transform activity. doCreateControl lays out
 * a two-column composite with combo boxes for the input and output source, each filled from a
 * fixed array of options, and a stylesheet field made of a resource picker wrapped in an attribute
 * binding field. initBindings then binds both combos and both stylesheet controls to the edited
 * XmlTransform, so it depends on doCreateControl having created them.
 */
package com.tibco.bw.palette.bwlx.design.transform;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ModuleResourcePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bwlx.design.BWLXPaletteConstants;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TransformXmlGeneralSection extends AbstractBWTransactionalSection {

	private Label label_inputSource;
	private Label label_outputSource;
	/**
	 * Label text rather than a widget; it is reused as the picker's title and as the binding
	 * field's default property prefix.
	 */
	private String label_stylesheet;

	private CustomComboViewer inputSource;
	private CustomComboViewer outputSource;

	private ModuleResourcePickerField stylesheet_picker;
	private AttributeBindingField stylesheet;

	@Override
	protected void initBindings() {

		XmlTransform input = (XmlTransform) getInput();

		// bindCustomViewer ties the selected combo option to the input source attribute.
		getBindingManager()
				.bindCustomViewer(inputSource, getInput(),
						BwlxPalettePackage.Literals.IO_SOURCE__INPUT_XML_SOURCE);

		getBindingManager()
				.bindCustomViewer(outputSource, getInput(),
						BwlxPalettePackage.Literals.IO_SOURCE__OUTPUT_SOURCE);

		EAttribute resourceReferenceAttribute = BwlxPalettePackage.Literals.XML_TRANSFORM__STYLESHEET;
		stylesheet_picker.setInput(getInput());
		// The picker and the binding field are both bound to the same stylesheet attribute.
		getBindingManager().bind(stylesheet_picker, getInput(),
				resourceReferenceAttribute);
		getBindingManager().bind(stylesheet, getInput(),
				resourceReferenceAttribute);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		Composite parent = bwFieldFactory.createComposite(root, 2);

		label_inputSource = bwFieldFactory
				.createLabel(
						parent,
						TransformXmlModelHelper.INSTANCE
								.getLabelProvider()
								.getText(
										BwlxPalettePackage.Literals.IO_SOURCE__INPUT_XML_SOURCE),
						true);
		inputSource = bwFieldFactory.createComboViewer(parent);
		// ArrayContentProvider makes each element of the options array one combo entry.
		inputSource.setContentProvider(new ArrayContentProvider());
		inputSource.setInput(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_2);

		label_outputSource = bwFieldFactory.createLabel(
				parent,
				TransformXmlModelHelper.INSTANCE
						.getLabelProvider()
						.getText(
								BwlxPalettePackage.Literals.IO_SOURCE__OUTPUT_SOURCE),
				true);

		outputSource = bwFieldFactory.createComboViewer(parent);
		outputSource.setContentProvider(new ArrayContentProvider());
		outputSource.setInput(BWLXPaletteConstants.OUTPUT_SOURCE_OPTIONS);

		label_stylesheet = TransformXmlModelHelper.INSTANCE
				.getLabelProvider()
				.getText(
						BwlxPalettePackage.Literals.XML_TRANSFORM__STYLESHEET);

		BWFieldFactory.getInstance().createLabel(parent, label_stylesheet,
				false);

		// Limits the choice to module resources with the xsl or xslt extension.
		stylesheet_picker = new ModuleResourcePickerField(parent, new String[] {
				"xsl", "xslt" }, label_stylesheet);

		// Wraps the picker in a binding field whose value type is a string primitive.
		stylesheet = bwFieldFactory
				.createAttributeBindingField(
						parent,
						stylesheet_picker,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,
						false);
		
		stylesheet.setDefaultPropertyPrefix(label_stylesheet);

		return parent;
	}

	@Override
	protected Class<XmlTransform> getModelClass() {
		return XmlTransform.class;
	}
}
