/*
 * Builds and binds the advanced properties page of a Snowflake bulk load activity in the designer.
 * doCreateControl lays out a two-column grid of labels, text boxes, check boxes, a combo and two
 * spinners, most wrapped in attribute binding fields, and stores them in fields. initBindings uses
 * those fields to bind each control to a feature of the SnowflakeBulkLoad input, so the controls
 * must exist before it runs. The merge flag, through a custom update strategy, and the stage type
 * together decide which options are enabled. The on-error combo decides which skip-file spinner is
 * editable.
 */
package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.JdbcPaletteConstants;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("all")
public class BulkLoadAdvancedSection extends AbstractBWTransactionalSection {
	private AttributeBindingField runtimeDatabaseABF;
	private AttributeBindingField runtimeSchemaABF;
	private Text runtimeDatabaseText;
	private Text runtimeSchemaText;
	private Button emptyStringAsNULLCheckBox;
	private AttributeBindingField emptyStringAsNULLCheckBoxABF;
	private Button validationMode;
	private AttributeBindingField validationModeABF;
	private Button purgeStageFiles;
	private AttributeBindingField purgeStageFilesABF;
	/**
	 * Its items come from JdbcPaletteConstants.ON_ERROR, and its selection listener compares the
	 * shown text with entries 2 and 3 of that array.
	 */
	private CustomComboViewer onError;
	private Spinner errorCountForSkipFileSpinner;
	private AttributeBindingField errorCountForSkipFileABF;
	private Label errorCountForSkipFileLabel;
	private Spinner errorPercentageForSkipFileSpinner;
	private AttributeBindingField errorPercentageForSkipFileABF;
	private Label errorPercentageForSkipFileLabel;
	private Label compressDataLabel;
	private Label errorLabel;
	private Label validationLabel;
	private Button compressDataCheckBox;
	private AttributeBindingField compressDataCheckBoxABF;
	/**
	 * Has no attribute binding field; it is bound directly to the merge feature with
	 * mergeStrategy.
	 */
	private Button mergeCheckBox;
	/**
	 * Cleared whenever merge is switched off, so a hidden field keeps no leftover column list.
	 */
	private Text mergeOnColumnsText;
	private Label mergeOnColumnsLabel;
	private AttributeBindingField mergeOnColumnsABF;
	private Label purgeLabel;
	
	

	@Override
	protected void initBindings() {
		
		// Stage-type handling runs only when there is an input model.
		if (getInput() != null) {
			SnowflakeBulkLoad activityModel = (SnowflakeBulkLoad) getInput();
			// For an "Amazon S3" stage compress data is not offered. Any binding is cleared first,
			// then the label, check box and binding field are disabled.
			if (activityModel.getStageType().equals("Amazon S3")) {
				// The clear button is clicked only when the binding field has child controls to
				// click.
				if (compressDataCheckBoxABF.getChildren() != null && compressDataCheckBoxABF.getChildren().length > 0 )
								PaletteUtil.clickClearButton(compressDataCheckBoxABF);
				compressDataLabel.setEnabled(false);
				compressDataCheckBox.setEnabled(false);
				compressDataCheckBoxABF.setEnabled(false);
				
			}
			else {
				compressDataLabel.setEnabled(true);
				compressDataCheckBox.setEnabled(true);
				compressDataCheckBoxABF.setEnabled(true);
			}
		}
		

		// The same strategy serves both directions, and doSet runs on every value transfer. The
		// enabled and visible state therefore follows the merge flag whether it changed in the
		// check box or in the model.
		UpdateValueStrategy mergeStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// A null value falls back to the model's isMerge, so the Boolean cast below does
				// not fail on a null.
				if (value == null) {
					value = ((SnowflakeBulkLoad) getInput()).isMerge();
				}

				if ((Boolean) value)
					updateVisibility(true);
				else
					updateVisibility(false);

				// The value is written only after visibility is updated, through the default
				// behaviour.
				return super.doSet(observableValue, value);
			}
		};
		
		
		// Database, schema and empty-string-as-null bind to SNOWFLAKE_PALETTE features. The
		// remaining options bind to SNOWFLAKE_BULK_LOAD features.
		getBindingManager().bind(runtimeDatabaseABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(runtimeSchemaABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(emptyStringAsNULLCheckBoxABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);
		getBindingManager().bind(validationModeABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__VALIDATION_MODE);
		getBindingManager().bind(compressDataCheckBoxABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__COMPRESS_DATA);
		getBindingManager().bind(purgeStageFilesABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__PURGE_STAGE_FILES);
		// The combo is a viewer rather than a binding field, so it goes through bindCustomViewer.
		getBindingManager().bindCustomViewer(onError, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__ON_ERROR);
		getBindingManager().bind(errorCountForSkipFileABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__ERROR_COUNT_FOR_SKIP_FILE);
		getBindingManager().bind(errorPercentageForSkipFileABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__ERROR_PERCENTAGE_FOR_SKIP_FILE);
		// This overload takes the control, then the feature, then the input, then the
		// target-to-model and model-to-target strategies.
		getBindingManager().bind(mergeCheckBox,SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__MERGE,
				getInput(), mergeStrategy, mergeStrategy);
		getBindingManager().bind(mergeOnColumnsABF, getInput(),SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__MERGE_ON_COLUMNS);
		
		
	}

	/**
	 * Nothing is needed after binding; enabled states are set by initBindings, the merge strategy
	 * and the combo listener.
	 */
	@Override
	protected void postInitBindings() {
	}
	
	/**
	 * True means merge is on. It disables the options that do not apply to merge and shows the
	 * merge-on-columns field. False re-enables the on-error, validation and purge controls, and
	 * compress data unless the stage is "Amazon S3".
	 */
	private void updateVisibility(boolean visibility) {
		// With merge on, the on-error, validation, purge and compress controls are all disabled
		// together, and the merge-on-columns row appears.
		if (visibility) {
			onError.getControl().setEnabled(false);
			errorLabel.setEnabled(false);
			validationMode.setEnabled(false);
			validationModeABF.setEnabled(false);
			validationLabel.setEnabled(false);
			purgeLabel.setEnabled(false);
			purgeStageFilesABF.setEnabled(false);
			purgeStageFiles.setEnabled(false);
			compressDataLabel.setEnabled(false);
			compressDataCheckBox.setEnabled(false);
			compressDataCheckBoxABF.setEnabled(false);
			mergeOnColumnsABF.setVisible(true);
			mergeOnColumnsText.setVisible(true);
			mergeOnColumnsLabel.setVisible(true);
			
			
			
		} else {
			// Compress data is re-enabled below only for stages other than "Amazon S3", so
			// switching merge off cannot undo the S3 rule from initBindings.
			onError.getControl().setEnabled(true);
			errorLabel.setEnabled(true);
			validationMode.setEnabled(true);
			validationModeABF.setEnabled(true);
			validationLabel.setEnabled(true);
			purgeLabel.setEnabled(true);
			purgeStageFilesABF.setEnabled(true);
			purgeStageFiles.setEnabled(true);
			if (!"Amazon S3".equals(((SnowflakeBulkLoad) getInput()).getStageType())) {
				compressDataLabel.setEnabled(true);
				compressDataCheckBox.setEnabled(true);
				compressDataCheckBoxABF.setEnabled(true);
			}
			mergeOnColumnsABF.setVisible(false);
			mergeOnColumnsText.setVisible(false);
			mergeOnColumnsLabel.setVisible(false);
			// The text is emptied and, if the binding field has children, its clear button is
			// clicked. Nothing stays set in a field the user can no longer see.
			mergeOnColumnsText.setText("");
			if (mergeOnColumnsABF.getChildren() != null && mergeOnColumnsABF.getChildren().length > 0 )
							PaletteUtil.clickClearButton(mergeOnColumnsABF);
			

		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		// Each row adds a label and then a control. Most controls are then passed to
		// createAttributeBindingField together with the matching primitive type.
		Composite parent = bwFieldFactory.createComposite(root, 2);
		bwFieldFactory.createLabel(parent, Messages.DATABASE, false);
		runtimeDatabaseText = bwFieldFactory.createTextBox(parent);
		runtimeDatabaseABF = bwFieldFactory.createAttributeBindingField(parent, runtimeDatabaseText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.SCHEMA, false);
		runtimeSchemaText = bwFieldFactory.createTextBox(parent);
		runtimeSchemaABF = bwFieldFactory.createAttributeBindingField(parent, runtimeSchemaText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		Label emptyStringAsNULLLabel = bwFieldFactory.createLabel(parent, Messages.EMPTY_STRING_AS_NULL, false);
		// The label fills its cell without grabbing extra space.
		emptyStringAsNULLLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(parent);
		emptyStringAsNULLCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent,emptyStringAsNULLCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		validationLabel = bwFieldFactory.createLabel(parent, "Validation Mode", false);
		validationMode = BWFieldFactory.getInstance().createCheckBox(parent);
		validationModeABF = bwFieldFactory.createAttributeBindingField(parent, validationMode,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		purgeLabel = bwFieldFactory.createLabel(parent, "Purge Stage Files", false);
		purgeStageFiles = BWFieldFactory.getInstance().createCheckBox(parent);
		purgeStageFilesABF = bwFieldFactory.createAttributeBindingField(parent, purgeStageFiles,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		
		compressDataLabel = bwFieldFactory.createLabel(parent, "Compress Data", false);
		compressDataCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		compressDataCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent, compressDataCheckBox,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		
		
		errorLabel = bwFieldFactory.createLabel(parent, "On Error", false);
		onError = bwFieldFactory.createComboViewer(parent);
		onError.setContentProvider(new ArrayContentProvider());
		onError.setInput(JdbcPaletteConstants.ON_ERROR);
		// Only the skip-file options matching the selected error mode are editable
		onError.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Entry 2 of ON_ERROR enables only the error-count spinner and entry 3 only the
				// percentage spinner. Any other text disables both, so at most one is editable.
				// The spinner fields are assigned further down. That works because this method
				// sets no selection, so the listener first reads them after they exist.
				if (onError.getControl().getText().equals(JdbcPaletteConstants.ON_ERROR[2])) {
					errorCountForSkipFileLabel.setEnabled(true);
					errorCountForSkipFileSpinner.setEnabled(true);
					errorCountForSkipFileABF.setEnabled(true);
					errorPercentageForSkipFileLabel.setEnabled(false);
					errorPercentageForSkipFileSpinner.setEnabled(false);
					errorPercentageForSkipFileABF.setEnabled(false);
				} else if (onError.getControl().getText().equals(JdbcPaletteConstants.ON_ERROR[3])) {
					errorCountForSkipFileLabel.setEnabled(false);
					errorCountForSkipFileSpinner.setEnabled(false);
					errorCountForSkipFileABF.setEnabled(false);
					errorPercentageForSkipFileLabel.setEnabled(true);
					errorPercentageForSkipFileSpinner.setEnabled(true);
					errorPercentageForSkipFileABF.setEnabled(true);
				} 
				else {
					errorCountForSkipFileLabel.setEnabled(false);
					errorCountForSkipFileSpinner.setEnabled(false);
					errorCountForSkipFileABF.setEnabled(false);
					errorPercentageForSkipFileLabel.setEnabled(false);
					errorPercentageForSkipFileSpinner.setEnabled(false);
					errorPercentageForSkipFileABF.setEnabled(false);

				}
			}
		});
		
		errorCountForSkipFileLabel = bwFieldFactory.createLabel(parent, "Skip a File if Error Count", false);
		errorCountForSkipFileSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, 
		                                  SWT.BORDER);
		// The count ranges from 1 to Integer.MAX_VALUE, so zero cannot be entered. An attempt to
		// set 0 is raised to 1 by the spinner.
		errorCountForSkipFileSpinner.setMinimum(1);
		errorCountForSkipFileSpinner.setMaximum(Integer.MAX_VALUE);
		errorCountForSkipFileABF = bwFieldFactory.createAttributeBindingField(parent, errorCountForSkipFileSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
	
		
		
		errorPercentageForSkipFileLabel = bwFieldFactory.createLabel(parent, "Skip a File if Error Percentage", false);
		errorPercentageForSkipFileLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		errorPercentageForSkipFileSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, 
                SWT.BORDER);
		// The percentage is limited to 1–100. For example, typing 150 is held at 100.
		errorPercentageForSkipFileSpinner.setMinimum(1);
		errorPercentageForSkipFileSpinner.setMaximum(100);
		errorPercentageForSkipFileABF = bwFieldFactory.createAttributeBindingField(parent, errorPercentageForSkipFileSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
	
	
		
		// The merge label is not kept in a field, so updateVisibility never changes its enabled
		// state.
		bwFieldFactory.createLabel(parent, Messages.MERGE, false);
		mergeCheckBox = bwFieldFactory.createCheckBox(parent);
		
		// Shown or hidden only by updateVisibility, according to the merge flag.
		mergeOnColumnsLabel = bwFieldFactory.createLabel(parent, Messages.MERGE_ON_COLUMNS, false);
		mergeOnColumnsText = bwFieldFactory.createTextBox(parent);
		mergeOnColumnsABF = bwFieldFactory.createAttributeBindingField(parent, mergeOnColumnsText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		// This matches the SnowflakeBulkLoad casts applied to getInput throughout the class.
		return SnowflakeBulkLoad.class;
	}


}
