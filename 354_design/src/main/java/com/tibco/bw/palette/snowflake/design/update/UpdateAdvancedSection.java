/*
 * Builds the advanced property page of the update activity and binds it to a SnowflakeUpdate.
 * Besides the database, schema and empty-string-as-null fields shared with the query page, it adds
 * a merge checkbox and two controls that depend on it: the merge-on-columns text and the
 * create-table-if-not-exists checkbox. A custom strategy on the merge binding shows those controls
 * while merge is on, and hides and resets them when it is off. doCreateControl must run before
 * initBindings, which reads the controls it assigns.
 */
package com.tibco.bw.palette.snowflake.design.update;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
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

public class UpdateAdvancedSection extends AbstractBWTransactionalSection {

	private AttributeBindingField runtimeDatabaseABF;
	private AttributeBindingField runtimeSchemaABF;
	private Text runtimeDatabaseText;
	private Text runtimeSchemaText;
	private Button emptyStringAsNULLCheckBox;
	private AttributeBindingField emptyStringAsNULLCheckBoxABF;
	/**
	 * The only control here that is bound directly rather than through an attribute binding field.
	 */
	private Button mergeCheckBox ;
	private Text mergeOnColumnsText;
	private AttributeBindingField mergeOnColumnsABF;
	/**
	 * The merge-on-columns and create-table rows, labels included, are the controls that
	 * updateVisibility shows and hides.
	 */
	private Label mergeOnColumnsLabel;
	private Label createTableIfNotExistsLabel;
	private Button createTableIfNotExists;
	private AttributeBindingField createTableIfNotExistsABF;

	@Override
	protected void initBindings() {
		
		// Runs before each value is stored across the merge binding. A null value falls back to
		// the model's current isMerge, so the cast to Boolean always has a value to work on.
		// Visibility is updated first, and only then does super.doSet apply the value.
		UpdateValueStrategy mergeStrategy = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value)
			{
				if (value == null) {
					value = ((SnowflakeUpdate) getInput()).isMerge();
				}
				
				if((Boolean)value){
					 
					updateVisibility(true);
				 
				}else{
				  
						updateVisibility(false);
				 
				}
			
    		    return super.doSet(observableValue, value);
			}
		};
		
		
		getBindingManager().bind(runtimeDatabaseABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(runtimeSchemaABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(emptyStringAsNULLCheckBoxABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);
		// The same strategy is passed for both directions, so a merge value arriving from the
		// model drives visibility too, not just a click on the checkbox.
		getBindingManager().bind(mergeCheckBox, SnowflakepalettePackage.Literals.SNOWFLAKE_UPDATE__MERGE, getInput(), mergeStrategy, mergeStrategy);
		getBindingManager().bind(mergeOnColumnsABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_UPDATE__MERGE_ON_COLUMNS);
		getBindingManager().bind(createTableIfNotExistsABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_UPDATE__CREATE_TABLE_IF_NOT_EXISTS);

	}
	
	/**
	 * Showing only flips visibility. Hiding also resets the dependent inputs: the merge-on-columns
	 * text is emptied, the create-table checkbox is unticked, and each binding field that has
	 * child controls gets its clear button pressed through PaletteUtil. Example: unticking merge
	 * hides all six controls and clears both fields before false is stored.
	 */
	private void updateVisibility(boolean visibility) {
		if(visibility){
			mergeOnColumnsABF.setVisible(true);
			mergeOnColumnsText.setVisible(true);
			mergeOnColumnsLabel.setVisible(true);
			createTableIfNotExists.setVisible(true);
			createTableIfNotExistsABF.setVisible(true);
			createTableIfNotExistsLabel.setVisible(true);
		}else{
			
			mergeOnColumnsABF.setVisible(false);
			mergeOnColumnsText.setVisible(false);
			mergeOnColumnsLabel.setVisible(false);
			createTableIfNotExists.setVisible(false);
			createTableIfNotExistsABF.setVisible(false);
			createTableIfNotExistsLabel.setVisible(false);
			mergeOnColumnsText.setText("");
			createTableIfNotExists.setSelection(false);
			
			// The child check keeps clickClearButton from running on a binding field that has no
			// child controls.
			if(mergeOnColumnsABF.getChildren() != null && mergeOnColumnsABF.getChildren().length > 0) {
				PaletteUtil.clickClearButton(mergeOnColumnsABF);
			}
			
			if(createTableIfNotExistsABF.getChildren() != null && createTableIfNotExistsABF.getChildren().length > 0) {
				PaletteUtil.clickClearButton(createTableIfNotExistsABF);
			}
		}
	}

	@Override
	protected void postInitBindings() {

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		Composite parent = bwFieldFactory.createComposite(root, 2);

		bwFieldFactory.createLabel(parent, Messages.DATABASE, false);
		runtimeDatabaseText = bwFieldFactory.createTextBox(parent);
		runtimeDatabaseABF = bwFieldFactory.createAttributeBindingField(parent, runtimeDatabaseText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(parent, Messages.SCHEMA, false);
		runtimeSchemaText = bwFieldFactory.createTextBox(parent);
		runtimeSchemaABF = bwFieldFactory.createAttributeBindingField(parent, runtimeSchemaText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		Label emptyStringLabel = bwFieldFactory.createLabel(parent, Messages.EMPTY_STRING_AS_NULL, false);
		// Fills its cell in both directions without grabbing spare space; the create-table label
		// gets the same layout.
		emptyStringLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL,false, false));
		emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(parent);
		emptyStringAsNULLCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent, emptyStringAsNULLCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		bwFieldFactory.createLabel(parent, Messages.MERGE, false);
		mergeCheckBox = bwFieldFactory.createCheckBox(parent);
		
		mergeOnColumnsLabel = bwFieldFactory.createLabel(parent, Messages.MERGE_ON_COLUMNS, false);
		mergeOnColumnsText = bwFieldFactory.createTextBox(parent);
		mergeOnColumnsABF = bwFieldFactory.createAttributeBindingField(parent, mergeOnColumnsText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		createTableIfNotExistsLabel = bwFieldFactory.createLabel(parent, Messages.CREATE_TABLE_IF_NOT_EXISTS, false);
		createTableIfNotExistsLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL,false, false));
		createTableIfNotExists = bwFieldFactory.createCheckBox(parent);
		createTableIfNotExistsABF = bwFieldFactory.createAttributeBindingField(parent, createTableIfNotExists, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeUpdate.class;
	}

}
