/*
 * Builds the Advanced property tab of the bulk data loader activity in a two-column grid: data
 * table name, auto-create check box, maximum error count and timeout. doCreateControl creates the
 * widgets, then initBindings ties each one to its BulkDataLoader attribute, so the widgets must
 * exist before binding runs. The text box and spinners are bound through the attribute binding
 * fields that wrap them; the check box is bound directly.
 */
package com.tibco.bw.palette.bigquery.design.bulkdataloader;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bigquery.design.Messages;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class BulkDataLoaderAdvancedSection extends AbstractBWTransactionalSection {
	private Composite comp;

	// ---- Data Table Name
	private Label dataTableNameLabel;
	private Text dataTableNameText;
	private AttributeBindingField dataTableNameABF;

	private AttributeBindingField autoCreateABF;
	private Label autoCreateCheckBoxLabel;
	private Button autoCreateCheckBox;
	
	private Label badRecordsLabel;
	private Spinner badRecordsSpinner;
	private AttributeBindingField badRecordsABF;
	
	private Label timeoutLabel;
	private Spinner timeoutSpinner;
	private AttributeBindingField timeoutABF;
	
	@Override
	protected void initBindings() {
		// Binds the wrapper field rather than the raw Text, so values pass between the wrapper and
		// the dataTableName attribute.
		getBindingManager().bind(dataTableNameABF, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__DATA_TABLE_NAME);
		// The check box, labelled with the auto-detect-schema message, is bound straight to the
		// autoCreate attribute with no wrapper.
		getBindingManager().bind(autoCreateCheckBox, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__AUTO_CREATE);
		getBindingManager().bind(badRecordsABF, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__MAX_ERROR_COUNT);
		getBindingManager().bind(timeoutABF, getInput(), BigqueryPackage.Literals.BULK_DATA_LOADER__TIMEOUT);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// Two columns that are not forced to equal width.
		comp.setLayout(new GridLayout(2, false));

		dataTableNameLabel = bwFieldFactory.createLabel(comp,Messages.BulkDataLoader_dataTableName, true);
		dataTableNameText = bwFieldFactory.createTextBox(comp);
		dataTableNameABF = bwFieldFactory.createAttributeBindingField(comp, dataTableNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		autoCreateCheckBoxLabel = bwFieldFactory.createLabel(comp, Messages.BulkDataLoader_autoDetectSchema, false);
		autoCreateCheckBox = BWFieldFactory.getInstance().createCheckBox(comp);
		
		badRecordsLabel = bwFieldFactory.createLabel(comp, Messages.BulkDataLoader_maxErrorCount, false);
		badRecordsSpinner = bwFieldFactory.createSpinner(comp, 2, SWT.BORDER);
		
		// Wraps the spinner so initBindings can bind the integer maxErrorCount through the wrapper
		// instead of the spinner itself.
		badRecordsABF = bwFieldFactory.createAttributeBindingField(comp, badRecordsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		timeoutLabel = bwFieldFactory.createLabel(comp, Messages.BulkDataLoader_timeout, false);
		timeoutSpinner = bwFieldFactory.createSpinner(comp, 2, SWT.BORDER);
		timeoutABF = bwFieldFactory.createAttributeBindingField(comp, timeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return comp;
	}

	@Override
	protected Class<?> getModelClass() {
		return BulkDataLoader.class;
	}

	@Override
	protected void refreshScrollbar() {
		try {
			// Skips a section whose control was never built; asyncExec posts the resize to run on
			// the UI thread after the current event is handled.
			if (comp != null && comp.getDisplay() != null) {
				comp.getDisplay().asyncExec(new Runnable() {
					public void run() {
						TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
						// A null page is skipped; otherwise its scrolled area is resized to fit
						// the section's current content.
						if (propertySheetPage != null) {
							propertySheetPage.resizeScrolledComposite();
						}
					}
				});
			}
		} catch (Exception e) {
			// no code here
		}
	}
}
