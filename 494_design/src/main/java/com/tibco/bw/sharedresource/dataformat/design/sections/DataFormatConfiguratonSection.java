/*
 * Builds the configuration part of the DataFormat editor: combos for format type, column separator
 * parse rule, line separator and fill character, a bindable column separator text, and a "Fill
 * With" text. Each widget is bound to its DataFormat attribute. Changes to format type, line
 * separator or fill character rerun updateVisibility. That method switches between the
 * column-separator controls and the field-offset controls of the sibling
 * DataFormatFieldOffsetSection, and it recomputes that section's line length spinner from the
 * largest End in its table.
 */
package com.tibco.bw.sharedresource.dataformat.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DataFormatConfiguratonSection extends
		AbstractBWSharedResourceSection {
	/**
	 * updateVisibility reads this section's offset widgets, so only the one-argument constructor
	 * gives a usable section.
	 */
	DataFormatSection dataFormatSection = null;
	
	public DataFormatConfiguratonSection(){
		
	}
	
	public DataFormatConfiguratonSection(DataFormatSection dataFormatSection){
		this.dataFormatSection = dataFormatSection;
	}

	@Override
	public String getSectionHeaderLabel() {
		return "Data Format Configuration";
	}
	
	/**
	 * These widgets are created in createChildControl; initBindings and updateVisibility
	 * dereference them, so both depend on that method having run first.
	 */
	protected CustomComboViewer formatType;
	private SRAttributeBindingField colSeparatorBindingField;
	protected CustomComboViewer colSeparatorParseRule;
	protected CustomComboViewer lineSeparator;
	protected CustomComboViewer fillCharacter;
	protected Text fillWith;
	protected Label fillWithLabel;

	@Override
	protected void initBindings() {
		DataFormat dataFormat = (DataFormat)getInput();
		// Used in both directions for three combos, so updateVisibility runs before every value
		// write, reading the widget selections as they stand at that moment.
		UpdateValueStrategy runOnceTargetToModelUpdateStategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateVisibility();
				return super.doSet(observableValue, value);
			}
		};
		// Column separator, parse rule and fill-with bindings use the default strategy, so editing
		// them does not touch visibility.
		getBindingManager().bindCustomViewer(formatType, dataFormat, DataformatPackage.Literals.DATA_FORMAT__FORMAT_TYPE, runOnceTargetToModelUpdateStategy, runOnceTargetToModelUpdateStategy);
		getBindingManager().bind(colSeparatorBindingField, dataFormat, DataformatPackage.Literals.DATA_FORMAT__COL_SEPARATOR);
		getBindingManager().bindCustomViewer(colSeparatorParseRule, dataFormat, DataformatPackage.Literals.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE);
		getBindingManager().bindCustomViewer(lineSeparator, dataFormat, DataformatPackage.Literals.DATA_FORMAT__LINE_SEPARATOR,runOnceTargetToModelUpdateStategy, runOnceTargetToModelUpdateStategy);
		getBindingManager().bindCustomViewer(fillCharacter, dataFormat, DataformatPackage.Literals.DATA_FORMAT__FILL_CHARACTER, runOnceTargetToModelUpdateStategy, runOnceTargetToModelUpdateStategy);
		getBindingManager().bind(fillWith, dataFormat, DataformatPackage.Literals.DATA_FORMAT__FILL_WITH);
		// Applies enablement once for the values just loaded from the model.
		updateVisibility();
	
	}
	
	protected void updateVisibility() {
		// Index into FORMAT_TYPES; -1 when nothing is selected, which matches neither branch and
		// leaves every control as it is.
		int formatTypeIndex = formatType.getControl().getSelectionIndex();
		// First format type: column-separator controls on, fill controls hidden, and the sibling
		// section's line length and offset table disabled.
		if (formatTypeIndex == 0){
			colSeparatorBindingField.setEnabled(true);
			colSeparatorParseRule.getControl().setEnabled(true);
			fillCharacter.getControl().setEnabled(false);
			fillWithLabel.setVisible(false);
			fillWith.setVisible(false);
			dataFormatSection.dataFormatFieldOffsetSection.lineLength.getControl().setEnabled(false);
			dataFormatSection.dataFormatFieldOffsetSection.fieldOffsets.setEnabled(false);
		}
		else if(formatTypeIndex == 1){
			dataFormatSection.dataFormatFieldOffsetSection.lineLength.getControl().setEnabled(true);
			dataFormatSection.dataFormatFieldOffsetSection.fieldOffsets.setEnabled(true);
			colSeparatorBindingField.getControl().setEnabled(false);
			colSeparatorParseRule.getControl().setEnabled(false);
			fillCharacter.getControl().setEnabled(true);
			// With no fill character chosen, the first entry is picked so the check below has a
			// defined index.
			if (fillCharacter.getControl().getSelectionIndex() == -1 )
			{
				fillCharacter.getControl().select(0);
			}
			// Only the third fill character entry shows the free-form Fill With text.
			if (fillCharacter.getControl().getSelectionIndex() == 2)
			{
				fillWithLabel.setVisible(true);
				fillWith.setVisible(true);
			}
			else
			{
				fillWithLabel.setVisible(false);
				fillWith.setVisible(false);
			}
			int lineSeparatorIndex = lineSeparator.getControl().getSelectionIndex();
			// Reads the End column as rendered text, not the model; for Ends 10 and 25 the loop
			// leaves 25.
			TableItem[] tableItems = dataFormatSection.dataFormatFieldOffsetSection.fieldOffsets.getViewer().getTable().getItems();
			int linelength = 0;
			for (int i = 0; i < tableItems.length; i++){
				if (tableItems[i].getText(2) != null && linelength< Integer.parseInt(tableItems[i].getText(2))) {
					linelength = Integer.parseInt(tableItems[i].getText(2));
				}
			}
			// Separator index 0 or 1 adds one character and 2 adds two, so 25 with index 0 sets
			// the spinner to 26; any other index leaves the spinner unchanged.
			switch(lineSeparatorIndex ){
			case 0:
			case 1:{//one-character separator
				dataFormatSection.dataFormatFieldOffsetSection.portSpinner.setSelection(linelength+1);
			}break;
			case 2:{//two-character separator
				dataFormatSection.dataFormatFieldOffsetSection.portSpinner.setSelection(linelength+2);
			}break;
			
			}
		}
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		formToolkit.createLabel(sectionComposite, "Format Type: ");
		formatType = bwFieldFactory.createComboViewer(sectionComposite);
		formatType.setContentProvider(new ArrayContentProvider());
		formatType.setInput(DataFormatConstants.FORMAT_TYPES);
		
		Text colSeparator;
		formToolkit.createLabel(sectionComposite, "Col Separator: ");
		colSeparator = bwFieldFactory.createTextBox(sectionComposite);
		
		// The plain text box is wrapped in a binding field; the field, not the text, is what
		// initBindings binds and updateVisibility enables.
		colSeparatorBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, colSeparator, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		GridData gdPort = new GridData(GridData.FILL_HORIZONTAL);
		colSeparatorBindingField.getControl().setLayoutData(gdPort);

		
		formToolkit.createLabel(sectionComposite, "Col Separator Parse Rule: ");
		colSeparatorParseRule = bwFieldFactory.createComboViewer(sectionComposite);
		colSeparatorParseRule.setContentProvider(new ArrayContentProvider());
		colSeparatorParseRule.setInput(DataFormatConstants.COL_SEPARATOR_PARSE_RULE_TYPES);
		
		formToolkit.createLabel(sectionComposite, "Line Separator: ");
		lineSeparator = (bwFieldFactory.createComboViewer(sectionComposite));
		lineSeparator.setContentProvider(new ArrayContentProvider());
		lineSeparator.setInput(DataFormatConstants.LINE_SEPARATOR_TYPES);
		
		formToolkit.createLabel(sectionComposite, "Fill Character: ");
		fillCharacter = bwFieldFactory.createComboViewer(sectionComposite);
		fillCharacter.setContentProvider(new ArrayContentProvider());
		fillCharacter.setInput(DataFormatConstants.FILL_CHARACTER_TYPES);
		
		// The label is kept in a field so updateVisibility can hide it together with the Fill With
		// text.
		fillWithLabel = formToolkit.createLabel(sectionComposite, "Fill With: ");
		fillWith = bwFieldFactory.createTextBox(sectionComposite);
	
		
	}

}
