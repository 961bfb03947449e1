/*
 * Builds and binds the advanced property section of a Snowflake insert activity. The section has
 * database and schema text fields, checkboxes for empty string as null, fault on batch failure and
 * merge, and a merge-on-columns field. initBindings relies on the widgets that doCreateControl
 * stores in fields. Every merge change, whether the user ticks the box or the model changes, goes
 * through one update strategy. That strategy shows, or hides and clears, the merge-on-columns
 * widgets. When the value really changes, it also rewrites the batch size inside a recorded
 * command and saves the working copy.
 */
package com.tibco.bw.palette.snowflake.design.insert;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InsertAdvancedSection extends AbstractBWTransactionalSection  {
	
	/**
	 * Binding wrapper around runtimeDatabaseText, bound in initBindings to the palette's database
	 * attribute; runtimeSchemaABF plays the same role for the schema.
	 */
	private AttributeBindingField runtimeDatabaseABF;
	
	private AttributeBindingField runtimeSchemaABF;
	
	private Text runtimeDatabaseText;
	
	private Text runtimeSchemaText;
	
	private Button emptyStringAsNULLCheckBox;
	
	private AttributeBindingField emptyStringAsNULLCheckBoxABF;
	
	private Button faultOnBatchFailure;
	
	private AttributeBindingField faultOnBatchFailureABF;
	
	/**
	 * Unlike the other inputs, the merge checkbox has no AttributeBindingField and is bound
	 * directly with the custom mergeStrategy.
	 */
	private Button mergeCheckBox;

	/**
	 * These three widgets are always shown and hidden together by updateVisibility.
	 */
	private Text mergeOnColumnsText;
	private Label mergeOnColumnsLabel;
	private AttributeBindingField mergeOnColumnsABF;
	
	@Override
	protected void initBindings() {
		final SnowflakeInsert snowFlakeInsert = (SnowflakeInsert) getInput();
		// This runs when the section opens, before any binding exists. With merge on, opening it
		// forces batch size to 1 and saves the working copy.
		if (snowFlakeInsert.isMerge()) {
			updateVisibility(true);
			updateBatchSize(snowFlakeInsert, true);
		} else {
			updateVisibility(false);
		}
		
		// The same strategy serves both directions of the merge binding, so visibility follows
		// checkbox clicks and model changes alike. Batch size changes only when the value differs
		// from the model's merge flag.
		UpdateValueStrategy mergeStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// A null value falls back to the model's current merge flag, so the Boolean casts
				// below cannot fail and mergeChanged comes out false.
				if (value == null) {
					value =((SnowflakeInsert) getInput()).isMerge();
				}
				// Example: the model has merge=false and the user ticks the box, so value is true
				// and mergeChanged is true, and batch size becomes 1. When the model then sends
				// true back to the checkbox, mergeChanged is false and batch size is not written a
				// second time.
				boolean mergeChanged = ((Boolean) value).booleanValue() != ((SnowflakeInsert) getInput()).isMerge();
				if((Boolean) value) {
					updateVisibility(true);
					if (mergeChanged) {
						updateBatchSize(snowFlakeInsert, true);
					}
				} else {
					updateVisibility(false);
					if (mergeChanged) {
						updateBatchSize(snowFlakeInsert, false);
					}
				}
				// The side effects run before the superclass stores the value, so they compare
				// against the old merge flag.
				return super.doSet(observableValue,value);
			}
		};
		
		getBindingManager().bind(this.runtimeDatabaseABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(this.runtimeSchemaABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(this.emptyStringAsNULLCheckBoxABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);
		getBindingManager().bind(this.faultOnBatchFailureABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE);
		// mergeStrategy is passed as both the target-to-model and the model-to-target strategy.
		getBindingManager().bind(mergeCheckBox, SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__MERGE, getInput(), mergeStrategy, mergeStrategy);
		getBindingManager().bind(mergeOnColumnsABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS);
	}
	
	/**
	 * In a TransactionalEditingDomain, model writes must run inside a transaction, which is why
	 * the batch-size change is wrapped in a RecordingCommand on the command stack.
	 */
	private void updateBatchSize(final SnowflakeInsert snowFlakeInsert, final boolean isMerge) {
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(snowFlakeInsert);
        // If the working copy has no editing domain, the plugin's shared editing domain is used.
        if (editingDomain == null) {
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }

		RecordingCommand cmd = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					final EAttribute batchSizeEAttr = SnowflakepalettePackage.eINSTANCE.getSnowflakeInsert_BatchSize();
					if (isMerge) {
						Activity activity = BWProcessHelper.INSTANCE.getActivity(snowFlakeInsert);
						BWActivity bwActivity = BWProcessHelper.INSTANCE.getBWActivity(activity);
						
						if (bwActivity != null) {
							EList<AttributeBinding> attributeBindings = bwActivity.getAttributeBindings();
							// Removes the first attribute binding named after batchSize, so a
							// binding can no longer supply the value and the fixed 1 applies. The
							// break stops iteration right after the list is modified.
							for (AttributeBinding attributeBinding : attributeBindings) {
								if (attributeBinding.getEAttributeName().equals(batchSizeEAttr.getName())) {
									int index = bwActivity.getAttributeBindings().indexOf(attributeBinding);
									bwActivity.getAttributeBindings().remove(index);
									break;
								}
							}
						}
						
						snowFlakeInsert.eSet(batchSizeEAttr, 1);
					} else {
						// Turning merge off sets 100, but a binding removed earlier is not
						// restored.
						snowFlakeInsert.eSet(batchSizeEAttr, 100);
					}
				} 
			};
			editingDomain.getCommandStack().execute(cmd);
			try {
				// The working copy is saved at once; an IOException is only printed, and the
				// command stays on the stack.
				WorkingCopyUtil.getWorkingCopyFor(getInput()).save();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	private void updateVisibility(boolean visibility) {
		if (visibility) {
			mergeOnColumnsABF.setVisible(true);
			mergeOnColumnsText.setVisible(true);
			mergeOnColumnsLabel.setVisible(true);
		} else {
			mergeOnColumnsABF.setVisible(false);
			mergeOnColumnsText.setVisible(false);
			mergeOnColumnsLabel.setVisible(false);
			// Clears the text so that a hidden merge-on-columns value is not kept.
			mergeOnColumnsText.setText("");
			// PaletteUtil.clickClearButton is called only when the binding field has child
			// controls.
			if (mergeOnColumnsABF.getChildren() != null && mergeOnColumnsABF.getChildren().length > 0) {
				PaletteUtil.clickClearButton(mergeOnColumnsABF);
			}
		}
	}
	
	@Override
	protected void postInitBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// Two-column composite; each row begins with a label created by the factory.
		Composite parent = bwFieldFactory.createComposite(root, 2);
		
		bwFieldFactory.createLabel(parent, Messages.DATABASE, false);
		this.runtimeDatabaseText = bwFieldFactory.createTextBox(parent);
		this.runtimeDatabaseABF = bwFieldFactory.createAttributeBindingField(parent, runtimeDatabaseText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent,Messages.SCHEMA,false);
		this.runtimeSchemaText = bwFieldFactory.createTextBox(parent);
		this.runtimeSchemaABF = bwFieldFactory.createAttributeBindingField(parent, runtimeSchemaText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		Label emptyStringAsNULLLabel = bwFieldFactory.createLabel(parent, Messages.EMPTY_STRING_AS_NULL, false);
		// Only the empty-string row's label gets explicit fill layout data.
		emptyStringAsNULLLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		this.emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(parent);
		this.emptyStringAsNULLCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent, emptyStringAsNULLCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.FAULT_ON_BATCH_FAILURE, false);
		this.faultOnBatchFailure = bwFieldFactory.createCheckBox(parent);
		this.faultOnBatchFailureABF = bwFieldFactory.createAttributeBindingField(parent, faultOnBatchFailure, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.MERGE, false);
		mergeCheckBox = bwFieldFactory.createCheckBox(parent);
		// The merge-on-columns label is kept in a field, unlike the other labels, so
		// updateVisibility can hide it.
		mergeOnColumnsLabel = bwFieldFactory.createLabel(parent, Messages.MERGE_ON_COLUMNS, false);
		mergeOnColumnsText = bwFieldFactory.createTextBox(parent);
		mergeOnColumnsABF = bwFieldFactory.createAttributeBindingField(parent, mergeOnColumnsText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		// initBindings and the merge strategy cast getInput() to this type.
		return SnowflakeInsert.class;
	}
	
}
