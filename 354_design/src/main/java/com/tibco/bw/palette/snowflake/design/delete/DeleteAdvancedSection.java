/*
 * Supplies the Advanced property page of the Snowflake delete activity: it builds the widgets and
 * then binds them to the SnowflakeDelete model being edited. doCreateControl has to run before
 * initBindings, because every binding reads a field that doCreateControl fills. The merge check
 * box is the one control with a custom strategy. That strategy shows or hides the merge-on-columns
 * and create-table controls, and it clears their values when merge is turned off.
 */
package com.tibco.bw.palette.snowflake.design.delete;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DeleteAdvancedSection extends AbstractBWTransactionalSection {

	private AttributeBindingField runtimeDatabaseABF;

	private AttributeBindingField runtimeSchemaABF;

	private Text runtimeDatabaseText;

	private Text runtimeSchemaText;

	private Button emptyStringAsNULLCheckBox;

	private AttributeBindingField emptyStringAsNULLCheckBoxABF;

	/**
	 * This check box has no AttributeBindingField, so its value is bound straight to the model and
	 * cannot take a process property.
	 */
	private Button mergeCheckBox;

	/**
	 * This field and the five that follow it make up the merge-only group, which updateVisibility
	 * shows and hides together.
	 */
	private Text mergeOnColumnsText;

	private Label mergeOnColumnsLabel;

	private AttributeBindingField mergeOnColumnsABF;

	private Label createTableIfNotExistsLabel;

	private Button createTableIfNotExists;

	private AttributeBindingField createTableIfNotExistsABF;

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeDelete.class;
	}

	@Override
	protected void initBindings() {

		// One instance serves both binding directions, so visibility follows the model when it
		// loads and also follows the user when the box is clicked.
		UpdateValueStrategy mergeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// A null value falls back to the model's own merge flag, so the cast to Boolean
				// below always has a value to work on.
				if (value == null) {
					value = ((SnowflakeDelete) getInput()).isMerge();
				}
				if ((Boolean) value) {
					updateVisibility(true);
				} else {
					updateVisibility(false);
				}
				// Visibility is adjusted before the value is stored, and the value is passed on
				// unchanged.
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(runtimeDatabaseABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(runtimeSchemaABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(emptyStringAsNULLCheckBoxABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);
		// The same strategy object is used target-to-model and model-to-target, so either
		// direction runs updateVisibility.
		getBindingManager().bind(mergeCheckBox, SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE__MERGE, getInput(),
				mergeStrategy, mergeStrategy);
		getBindingManager().bind(mergeOnColumnsABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE__MERGE_ON_COLUMNS);
		getBindingManager().bind(createTableIfNotExistsABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE__CREATE_TABLE_IF_NOT_EXISTS);
	}

	@Override
	protected void postInitBindings() {
		// No implementation is required
	}

	/**
	 * @param visibility
	 *            whether a control field should be visible/invisible
	 */
	private void updateVisibility(boolean visibility) {
		// Merge = true
		if (visibility) {
			// When merge is on, the label, text box and binding field for each merge-only setting
			// are all shown, so no row appears half-drawn.
			mergeOnColumnsABF.setVisible(true);
			mergeOnColumnsText.setVisible(true);
			mergeOnColumnsLabel.setVisible(true);
			createTableIfNotExists.setVisible(true);
			createTableIfNotExistsABF.setVisible(true);
			createTableIfNotExistsLabel.setVisible(true);

		} else {
			// Merge = false
			mergeOnColumnsABF.setVisible(false);
			mergeOnColumnsText.setVisible(false);
			mergeOnColumnsLabel.setVisible(false);
			createTableIfNotExists.setVisible(false);
			createTableIfNotExistsABF.setVisible(false);
			createTableIfNotExistsLabel.setVisible(false);

			// Clear the merge-related values and any bound properties
			mergeOnColumnsText.setText("");
			createTableIfNotExists.setSelection(false);

			// The clear helper is called only when the binding field already has child controls,
			// so a field not yet filled with widgets is skipped.
			if (mergeOnColumnsABF.getChildren() != null && mergeOnColumnsABF.getChildren().length > 0) {
				PaletteUtil.clickClearButton(mergeOnColumnsABF);
			}
			if (createTableIfNotExistsABF.getChildren() != null && createTableIfNotExistsABF.getChildren().length > 0) {
				PaletteUtil.clickClearButton(createTableIfNotExistsABF);
			}
		}
	}

	/**
	 * Builds the UI for this section
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// A two-column grid holds each label followed by its control. The merge-only controls are
		// created last, below the merge box that toggles them.
		Composite parent = bwFieldFactory.createComposite(root, 2);

		bwFieldFactory.createLabel(parent, Messages.DATABASE, false);
		runtimeDatabaseText = bwFieldFactory.createTextBox(parent);
		runtimeDatabaseABF = bwFieldFactory.createAttributeBindingField(parent, runtimeDatabaseText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(parent, Messages.SCHEMA, false);
		runtimeSchemaText = bwFieldFactory.createTextBox(parent);
		runtimeSchemaABF = bwFieldFactory.createAttributeBindingField(parent, runtimeSchemaText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		Label emptyStringLabel = bwFieldFactory.createLabel(parent, Messages.EMPTY_STRING_AS_NULL, false);
		// The labels for the check box rows get explicit fill layout data, while the text box rows
		// keep the factory defaults.
		emptyStringLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(parent);
		emptyStringAsNULLCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent, emptyStringAsNULLCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		// The merge row is created without a binding field, which matches the direct binding in
		// initBindings.
		bwFieldFactory.createLabel(parent, Messages.MERGE, false);
		mergeCheckBox = bwFieldFactory.createCheckBox(parent);

		mergeOnColumnsLabel = bwFieldFactory.createLabel(parent, Messages.MERGE_ON_COLUMNS, false);
		mergeOnColumnsText = bwFieldFactory.createTextBox(parent);
		mergeOnColumnsABF = bwFieldFactory.createAttributeBindingField(parent, mergeOnColumnsText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		createTableIfNotExistsLabel = bwFieldFactory.createLabel(parent, Messages.CREATE_TABLE_IF_NOT_EXISTS, false);
		createTableIfNotExistsLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));

		createTableIfNotExists = bwFieldFactory.createCheckBox(parent);
		createTableIfNotExistsABF = bwFieldFactory.createAttributeBindingField(parent, createTableIfNotExists,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		return parent;
	}

}
