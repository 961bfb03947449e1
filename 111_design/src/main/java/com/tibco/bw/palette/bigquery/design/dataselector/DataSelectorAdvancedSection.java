/*
 * Shows the data selector activity's advanced settings in a property sheet section, with five
 * label and control pairs laid out in a two-column grid. Each SWT control is wrapped in an
 * attribute binding field, and initBindings ties each field to one DataSelector attribute. Because
 * initBindings uses the fields created in doCreateControl, it only works once those controls
 * exist. refreshScrollbar queues a resize of the enclosing property sheet on the UI thread.
 */
package com.tibco.bw.palette.bigquery.design.dataselector;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bigquery.design.Messages;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DataSelectorAdvancedSection extends
		AbstractBWTransactionalSection {

	/**
	 * Root composite returned by doCreateControl. refreshScrollbar also uses it to reach the
	 * display.
	 */
	private Composite comp;
	private AttributeBindingField maxRowsSize;
	private AttributeBindingField emptyStringAsNull;
	private Spinner maxRowsSpinner;
	private Button legacySQLCheckbox;
	private AttributeBindingField legacySQLCheckBoxField;
	private AttributeBindingField runtimeSchemaABF;
	private Text runtimeSchemaText;
	private Button emptyStringAsNullCheckBox;
	private Label queryTimeoutLabel;
	private Spinner queryTimeoutSpinner;
	private AttributeBindingField queryTimeoutABF;
	
	@Override
	protected void initBindings() {
		// Each bind links one binding field to one attribute of the section's input. The field
		// names differ from the attribute names: runtimeSchemaABF feeds the override data set
		// name.
		BWBindingManager bm = getBindingManager();

		bm.bind(this.maxRowsSize, getInput(),
				BigqueryPackage.Literals.DATA_SELECTOR__MAX_ROWS);
		
		bm.bind(this.legacySQLCheckBoxField, getInput(),
				BigqueryPackage.Literals.DATA_SELECTOR__LEGACY_SQL);
		
		bm.bind(this.runtimeSchemaABF, getInput(),
				BigqueryPackage.Literals.DATA_SELECTOR__OVERRIDE_DATA_SET_NAME);
		
		bm.bind(this.emptyStringAsNull, getInput(),
				BigqueryPackage.Literals.DATA_SELECTOR__EMPTY_STRING_AS_NULL);
		
		// Query timeout binds through getBindingManager() again; it goes to the same manager the
		// other bindings use through bm.
		getBindingManager().bind(this.queryTimeoutABF,getInput(),
				BigqueryPackage.Literals.DATA_SELECTOR__QUERY_TIMEOUT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		this.comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// The grid has two columns of unequal width, so controls pair up with labels row by row in
		// the order they are created.
		comp.setLayout(new GridLayout(2, false));

		// Max Rows Size
		maxRowsSpinner = BWFieldFactory.getInstance().createSpinner(comp,
				1, SWT.BORDER);
		// An SWT Spinner's default maximum is 100, so the range is widened to 0 through
		// Integer.MAX_VALUE to allow large row limits.
		maxRowsSpinner.setMinimum(0);
		maxRowsSpinner.setMaximum(Integer.MAX_VALUE);
		BWFieldFactory.getInstance().createLabel(comp,
				Messages.DataSelector_maxRowsSize, false);
		maxRowsSize = BWFieldFactory.getInstance()
				.createAttributeBindingField(comp, maxRowsSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Legacy SQL

		BWFieldFactory.getInstance().createLabel(comp,
				Messages.DataSelector_legacySQL, false);

		legacySQLCheckbox = BWFieldFactory.getInstance().createCheckBox(comp);

		this.legacySQLCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(
				comp, this.legacySQLCheckbox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(comp,
				Messages.DataSelector_overrideDataSetName, false);
		// This text box, through runtimeSchemaABF, edits the override data set name attribute.
		runtimeSchemaText = bwFieldFactory.createTextBox(comp);
		runtimeSchemaABF = bwFieldFactory
				.createAttributeBindingField(
						comp,
						runtimeSchemaText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,
						true);
		
		
		// Empty String as Null
		BWFieldFactory.getInstance().createLabel(comp,
				Messages.DataSelector_emptyStringAsNull, false);
		emptyStringAsNullCheckBox = BWFieldFactory.getInstance()
				.createCheckBox(comp);
		// The checkbox value is stored as a boolean primitive through the binding field, like the
		// legacy SQL flag.
		emptyStringAsNull = BWFieldFactory.getInstance()
				.createAttributeBindingField(comp, emptyStringAsNullCheckBox,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		// Query Timeout

		queryTimeoutLabel = bwFieldFactory.createLabel(comp,
				Messages.DataSelector_queryTimeout, false);
		queryTimeoutSpinner = bwFieldFactory.createSpinner(comp,
				2, SWT.BORDER);
		// The timeout spinner is bound as an integer primitive. Unlike the max rows spinner, it
		// gets no explicit range here.
		queryTimeoutABF = bwFieldFactory
				.createAttributeBindingField(
						comp,
						queryTimeoutSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
						true);
		
		return comp;

	}


	@Override
	protected Class<?> getModelClass() {
		// Ties this section to DataSelector model objects.
		return DataSelector.class;
	}
	

	protected void refreshScrollbar() {
		try {
			if (this.comp != null && this.comp.getDisplay() != null) {
				// The resize is queued with asyncExec, so it runs later on the UI thread after the
				// current event finishes. A missing property sheet page skips the resize.
				this.comp.getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						TabbedPropertySheetPage propertySheetPage = DataSelectorAdvancedSection.this.getPropertySheetPage();
						if (propertySheetPage != null)
							propertySheetPage.resizeScrolledComposite();
					}
				});
			}
		} catch (Exception e) {
			// noop
		}
	}


}
