/*
 * Builds and binds the advanced properties page of the Amazon Redshift bulk load activity.
 * doCreateControl first creates the widgets as label and control pairs, and initBindings then ties
 * them to the AmazonRedshiftBulkLoad model returned by getInput, so the fields must exist before
 * binding. Validation mode decides whether the max error count can be edited. The data staged
 * checkbox decides which file format options the combo lists, both when bindings are set up and
 * whenever the checkbox is toggled.
 */
package com.tibco.bw.palette.amazonredshift.design.bulkload;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.amazonredshift.design.JdbcPaletteConstants;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.helper.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class BulkLoadAdvancedSection extends AbstractBWTransactionalSection {
	
	private Button validationMode;
	private AttributeBindingField s3BucketURIABF;
	private Text s3BucketURIText;
	private Button isDataStaged;
	private Spinner timeoutSpinner;
	private AttributeBindingField timeoutABF;
	private Label fileFormatLabel;
	private CustomComboViewer fileFormatCombo;
	private Spinner maxErrorCountSpinner;
	private AttributeBindingField maxErrorCountABF;
	private Label maxErrorCount;
	private Label timeout_ms;
	private Button emptyAsNull;
	private AttributeBindingField emptyAsNullABF;
	
	@Override
	protected void initBindings() {
		// The section's input is assumed to be the bulk load model; getModelClass names the same
		// type.
		AmazonRedshiftBulkLoad amazonRedshiftBulkLoad = (AmazonRedshiftBulkLoad) getInput();
		
		// Sets the max error count state from the stored validation mode before any binding fires,
		// so the page opens in step with the model.
		if (amazonRedshiftBulkLoad.isValidationMode()) {
			updateEnability(true);
		} else {
			updateEnability(false);
		}

		// Used for both binding directions. Each time a value is set it also re-applies the
		// enablement, and a null value is replaced by the model's current validation mode so the
		// boolean cast below cannot fail on null.
		UpdateValueStrategy validationModeStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value == null) {
					value = ((AmazonRedshiftBulkLoad) getInput()).isValidationMode();
				}
				if ((boolean)value) {
					updateEnability(true);
				} else {
					updateEnability(false);
				}
				return super.doSet(observableValue, value);
			}
		};
		
		// Replaces a null with the model's stored max error count, so a null pushes the current
		// count instead of an empty value.
		UpdateValueStrategy maxErrorCountStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value == null) {
					value = ((AmazonRedshiftBulkLoad) getInput()).getMaxErrorCount();
				}
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(validationMode, AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__VALIDATION_MODE,
				getInput(), validationModeStrategy, validationModeStrategy);
		getBindingManager().bind(s3BucketURIABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__S3_BUCKET_URI);
		getBindingManager().bind(isDataStaged, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__ISDATASTAGED);
		getBindingManager().bind(timeoutABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__TIMEOUT_MS);
		getBindingManager().bind(maxErrorCountABF,
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT,
				getInput(),
				maxErrorCountStrategy, maxErrorCountStrategy);
		getBindingManager().bindCustomViewer(fileFormatCombo, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__FILE_FORMAT);
		getBindingManager().bind(emptyAsNullABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL);
		// Picks the combo's option list from the checkbox state, which the binding above has just
		// loaded from the model. For example, a model saved with data staged opens with all four
		// formats.
		if (isDataStaged.getSelection()) {
			fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_OPTIONS);
		} else {
			fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_DEFAULT_OPTIONS);
		}
		
		getBindingManager().bindCustomViewer(fileFormatCombo, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__FILE_FORMAT);

	}
	
	/**
	 * Despite the parameter name, true means validation mode is on, which disables the max error
	 * count label and spinner; false enables them.
	 */
	private void updateEnability(boolean visibility) {
		if(visibility) {
			maxErrorCountSpinner.setEnabled(false);
			maxErrorCount.setEnabled(false);
		} else {
			maxErrorCountSpinner.setEnabled(true);
			maxErrorCount.setEnabled(true);
		}

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		Composite parent = bwFieldFactory.createComposite(root, 2);
		
		bwFieldFactory.createLabel(parent, JdbcPaletteConstants.VALIDATION_MODE, false);
		validationMode = BWFieldFactory.getInstance().createCheckBox(parent);	
		
		maxErrorCount = bwFieldFactory.createLabel(parent, Messages.MAX_ERROR_COUNT, false);
		// Allows any non-negative count, from 0 up to Integer.MAX_VALUE.
		maxErrorCountSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		maxErrorCountSpinner.setMinimum(0);
		maxErrorCountSpinner.setMaximum(Integer.MAX_VALUE);
		
		// Wraps the spinner in an attribute binding field typed as a primitive integer;
		// initBindings binds this wrapper, not the spinner itself.
		maxErrorCountABF = bwFieldFactory.createAttributeBindingField(parent, maxErrorCountSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.S3_BUCKET_URI, false);
		s3BucketURIText = bwFieldFactory.createTextBox(parent);
		s3BucketURIABF = bwFieldFactory.createAttributeBindingField(parent, s3BucketURIText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, JdbcPaletteConstants.DATA_STAGED , false);
		isDataStaged = BWFieldFactory.getInstance().createCheckBox(parent);
		
		bwFieldFactory.createLabel(parent, JdbcPaletteConstants.EMPTY_AS_NULL, false);
		emptyAsNull = BWFieldFactory.getInstance().createCheckBox(parent);
		emptyAsNullABF = bwFieldFactory.createAttributeBindingField(parent, emptyAsNull,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		timeout_ms = bwFieldFactory.createLabel(parent, Messages.TIME_OUT, false);
		timeoutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);	
		timeoutABF = bwFieldFactory.createAttributeBindingField(parent, timeoutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		fileFormatLabel = bwFieldFactory.createLabel(parent, JdbcPaletteConstants.FILE_FORMAT_LABEL, false);
		
		fileFormatCombo = bwFieldFactory.createComboViewer(parent);
		fileFormatCombo.setContentProvider(new ArrayContentProvider());
		// Starts with only the default format so the combo has content before initBindings chooses
		// the list from the model.
		fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_DEFAULT_OPTIONS);
		
		// Keeps the option list in step with the checkbox. Checked shows CSV,MANIFEST,
		// JSON,PATHFILE, CSV and JSON; unchecked shows only CSV,MANIFEST.
		isDataStaged
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						if (isDataStaged.getSelection()) {							
							fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_OPTIONS);
						} else {
							fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_DEFAULT_OPTIONS);
						}
					}
				});
		return parent;
	}
	
	
	/**
	 * Enables or disables the file format label and combo together, acting on the combo's
	 * underlying SWT control.
	 */
	public void setEnableFileFormatFields(boolean enable) {
		fileFormatLabel.setEnabled(enable);
		fileFormatCombo.getControl().setEnabled(enable);
	}	
	

	/**
	 * Tells the base section which model type this page edits, matching the cast in initBindings.
	 */
	@Override
	protected Class<?> getModelClass() {
		return AmazonRedshiftBulkLoad.class;
	}

}
