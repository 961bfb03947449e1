/*
 * Builds the advanced property tab for a DataMerger model object as five collapsible form
 * sections: operation, pre-commit, date and time patterns, batch and bulk insert, and schema
 * mapping. Each section holds rows of spinners, check boxes or text boxes, and each widget is
 * wrapped in an AttributeBindingField. initBindings ties those binding fields to DataMerger
 * attributes of the current input through the binding manager. The fields it binds are assigned
 * only in doCreateControl, so the control must exist before bindings are set up. Expanding or
 * collapsing any section calls refreshScrollbar, which asks the tabbed property page to re-measure
 * its scrolled area.
 */
package com.tibco.bw.palette.adbplugin.design.datamerger;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.adbplugin.design.DataMergerConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section whose widgets edit the attributes of the DataMerger returned by getInput, using
 * the transactional section base for binding and layout.
 */
public class DataMergerAdvancedSection extends AbstractBWTransactionalSection {
	/**
	 * Root composite returned by doCreateControl; refreshScrollbar also uses it to reach the
	 * display, and it stays null until the control is built.
	 */
	private Composite comp;
	/**
	 * Every section is enabled when this is false. It is read only while doCreateControl builds
	 * the sections, so it must be set before the control is created to have any effect.
	 */
	private boolean isReadOnly = false;
	/**
	 * Client composites of the five sections, each laid out as a two-column grid and shown or
	 * hidden by its section's twistie.
	 */
	private Composite operationOptionsSecitonComposite;
	private Composite precommitMappingOptionsSecitonComposite;
	private Composite batchbulkMappingOptionsSecitonComposite;
	private Composite schemaMappingOptionsSecitonComposite;
	private Composite dateAndTimePatternOptionsSecitonComposite;

	/**
	 * Each widget is paired with an AttributeBindingField that wraps it. The binding field, not
	 * the raw widget, is what initBindings binds to the model.
	 */
	private Spinner bulkInsertSizeSpinner;
	private AttributeBindingField bulkInsertSize;
	private Spinner timeoutSpinner;
	private AttributeBindingField timeout;
	private Button handleBulkInsertExCheckBox;
	private AttributeBindingField handleBulkInsertExCheckBoxField;
	private Button upsertCheckBox;
	private Button emptyStringToDefaultCheckBox;
	private AttributeBindingField upsertCheckBoxField;
	private AttributeBindingField emptyStringToDefaultCheckBoxField;
	private Text preCommitStoredProcedureName;
	private AttributeBindingField preCommitStoredProcedure;
	private Spinner batchCommitSizeSpinner;
	private AttributeBindingField batchCommitSize;
	private Text designtimeOtherSchemaName;
	private AttributeBindingField designtimeOtherSchemaNameField;
	private Text runtimeOtherSchemaName;
	private AttributeBindingField runtimeOtherSchemaNameField;
	private Text datePatternText;
	private AttributeBindingField datePatternField;
	private Text timePatternText;
	private AttributeBindingField timePatternField;
	private Text timestampPatternText;
	private AttributeBindingField timestampPatternField;
	private Button emptyStringAsNULLCheckBox;
	private AttributeBindingField emptyStringAsNULLCheckBoxField;

	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		bm.bind(this.preCommitStoredProcedure, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__PRE_COMMIT_STORED_PROCEDURE);
		bm.bind(this.bulkInsertSize, getInput(), ADBPluginPackage.Literals.DATA_MERGER__BULK_INSERT_SIZE);
		bm.bind(this.timeout, getInput(), ADBPluginPackage.Literals.DATA_MERGER__TIMEOUT);
		bm.bind(this.handleBulkInsertExCheckBoxField, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__HANDLE_BULK_INSERT_EX);
		bm.bind(this.upsertCheckBoxField, getInput(), ADBPluginPackage.Literals.DATA_MERGER__UPSERT);
		bm.bind(this.emptyStringToDefaultCheckBoxField, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__EMPTY_STRING_TO_DEFAULT);
		bm.bind(this.batchCommitSize, getInput(), ADBPluginPackage.Literals.DATA_MERGER__BATCH_COMMIT_SIZE);
		bm.bind(this.designtimeOtherSchemaNameField, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__DESIGNTIME_OTHER_SCHEMA);
		bm.bind(this.runtimeOtherSchemaNameField, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__RUNTIME_OTHER_SCHEMA);
		bm.bind(this.datePatternField, getInput(), ADBPluginPackage.Literals.DATA_MERGER__DATE_PATTERN);
		bm.bind(this.timePatternField, getInput(), ADBPluginPackage.Literals.DATA_MERGER__TIME_PATTERN);
		bm.bind(this.timestampPatternField, getInput(), ADBPluginPackage.Literals.DATA_MERGER__TIMESTAMP_PATTERN);
		bm.bind(this.emptyStringAsNULLCheckBoxField, getInput(),
				ADBPluginPackage.Literals.DATA_MERGER__EMPTY_STRING_AS_NULL);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// One listener is shared by all five sections. Only the finished-change callback acts: it
		// refreshes the scrollbar so the property page picks up the height a section gains or
		// loses.
		IExpansionListener expansionListener = new IExpansionListener() {

			@Override
			public void expansionStateChanging(ExpansionEvent e) {
			}

			@Override
			public void expansionStateChanged(ExpansionEvent e) {
				refreshScrollbar();
			}
		};
		// Single-column root, so the sections stack vertically in creation order.
		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// The toolkit owns form resources for the widgets it creates. It is disposed together with
		// the root composite below, so it lives exactly as long as this control.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		// TWISTIE adds the expand and collapse toggle and TITLE_BAR draws the heading. The same
		// pattern repeats for each later section.
		Section operationOptionSection = formToolkit
				.createSection(comp, Section.TWISTIE | Section.TITLE_BAR);
		operationOptionSection.setEnabled(!isReadOnly);
		// Fills the width and grabs spare space so sections stretch with the property page.
		operationOptionSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		formToolkit.paintBordersFor(operationOptionSection);
		operationOptionSection.setText("Operation Options");
		operationOptionSection.addExpansionListener(expansionListener);
		// The client composite must be a child of the section and registered with setClient, or
		// the twistie cannot show and hide it.
		operationOptionsSecitonComposite = new Composite(operationOptionSection, SWT.NONE);
		formToolkit.adapt(operationOptionsSecitonComposite);
		formToolkit.paintBordersFor(operationOptionsSecitonComposite);
		operationOptionSection.setClient(operationOptionsSecitonComposite);
		// Two columns hold one label and one control per row.
		operationOptionsSecitonComposite.setLayout(new GridLayout(2, false));
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// SWT places children in creation order. Creating the spinner before its label therefore
		// puts it ahead of the label, the reverse of the label-first rows below, so keep this in
		// mind when reordering rows.
		timeoutSpinner = bwFieldFactory.createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
		// The Spinner keeps the user's value between the constant minimum and Integer.MAX_VALUE.
		timeoutSpinner.setMinimum(DataMergerConstants.TIMEOUT_SPINNER_MINIMUM_VALUE);
		timeoutSpinner.setMaximum(Integer.MAX_VALUE);
		bwFieldFactory.createLabel(operationOptionsSecitonComposite, Messages.DataMerger_timeout, false);
		// The timeout is bound as an integer property.
		timeout = bwFieldFactory.createAttributeBindingField(operationOptionsSecitonComposite, this.timeoutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		bwFieldFactory.createLabel(operationOptionsSecitonComposite, Messages.DataMerger_upsert, false);
		upsertCheckBox = bwFieldFactory.createCheckBox(operationOptionsSecitonComposite);
		upsertCheckBoxField = bwFieldFactory.createAttributeBindingField(operationOptionsSecitonComposite,
				this.upsertCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		Label emptyStringToDefaultLabel = bwFieldFactory.createLabel(operationOptionsSecitonComposite,
				Messages.DataMerger_emptyStringToDefault, false);
		// Left-aligned and filling its cell vertically without grabbing extra width, so the check
		// box column keeps the remaining space.
		emptyStringToDefaultLabel.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		emptyStringToDefaultCheckBox = bwFieldFactory.createCheckBox(operationOptionsSecitonComposite);
		emptyStringToDefaultCheckBoxField = bwFieldFactory.createAttributeBindingField(
				operationOptionsSecitonComposite, this.emptyStringToDefaultCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		// Same row layout as the empty-string-to-default option, but a separate check box bound to
		// its own attribute.
		Label emptyStringAsNullLabel = bwFieldFactory.createLabel(operationOptionsSecitonComposite,
				Messages.DataMerger_emptyStringAsNULL, false);
		emptyStringAsNullLabel.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(operationOptionsSecitonComposite);
		emptyStringAsNULLCheckBoxField = bwFieldFactory.createAttributeBindingField(
				operationOptionsSecitonComposite, this.emptyStringAsNULLCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		// Sections open expanded, so every option is visible when the tab first appears.
		operationOptionSection.setExpanded(true);

		// Second section with the same construction steps as the operation section. Its client
		// holds only the pre-commit stored procedure row.
		Section precommitMappingOptionsSection = formToolkit
				.createSection(this.comp, Section.TWISTIE | Section.TITLE_BAR);
		precommitMappingOptionsSection.setEnabled(!this.isReadOnly);
		precommitMappingOptionsSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		formToolkit.paintBordersFor(precommitMappingOptionsSection);
		precommitMappingOptionsSection.setText("Pre Commit Options");
		precommitMappingOptionsSection.addExpansionListener(expansionListener);
		precommitMappingOptionsSecitonComposite = new Composite(precommitMappingOptionsSection, SWT.NONE);
		formToolkit.adapt(precommitMappingOptionsSecitonComposite);
		formToolkit.paintBordersFor(precommitMappingOptionsSecitonComposite);
		precommitMappingOptionsSection.setClient(precommitMappingOptionsSecitonComposite);
		precommitMappingOptionsSecitonComposite.setLayout(new GridLayout(2, false));

		bwFieldFactory.createLabel(precommitMappingOptionsSecitonComposite, Messages.DataMerger_preCommitStoredProcedure,
				false);
		// Free-text box whose binding field stores its contents as a string property.
		this.preCommitStoredProcedureName = bwFieldFactory.createTextBox(precommitMappingOptionsSecitonComposite);
		this.preCommitStoredProcedure = bwFieldFactory.createAttributeBindingField(precommitMappingOptionsSecitonComposite,
				this.preCommitStoredProcedureName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		precommitMappingOptionsSection.setExpanded(true);

		// Groups the three string pattern fields for date, time and timestamp values. Each is a
		// plain text box, and no format check is done here.
		Section dateAndTimePatternOptionsSeciton = formToolkit
				.createSection(this.comp, Section.TWISTIE | Section.TITLE_BAR);
		dateAndTimePatternOptionsSeciton.setEnabled(!this.isReadOnly);
		dateAndTimePatternOptionsSeciton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		formToolkit.paintBordersFor(dateAndTimePatternOptionsSeciton);
		dateAndTimePatternOptionsSeciton.setText("Date And Time Pattern Options");
		dateAndTimePatternOptionsSeciton.addExpansionListener(expansionListener);
		this.dateAndTimePatternOptionsSecitonComposite = new Composite(dateAndTimePatternOptionsSeciton, SWT.NONE);
		formToolkit.adapt(this.dateAndTimePatternOptionsSecitonComposite);
		formToolkit.paintBordersFor(this.dateAndTimePatternOptionsSecitonComposite);
		dateAndTimePatternOptionsSeciton.setClient(this.dateAndTimePatternOptionsSecitonComposite);
		this.dateAndTimePatternOptionsSecitonComposite.setLayout(new GridLayout(2, false));

		bwFieldFactory.createLabel(this.dateAndTimePatternOptionsSecitonComposite, Messages.DataMerger_datePattern,
				false);
		this.datePatternText = bwFieldFactory.createTextBox(this.dateAndTimePatternOptionsSecitonComposite);
		this.datePatternField = bwFieldFactory.createAttributeBindingField(
				this.dateAndTimePatternOptionsSecitonComposite, this.datePatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(this.dateAndTimePatternOptionsSecitonComposite, Messages.DataMerger_timePattern,
				false);
		this.timePatternText = bwFieldFactory.createTextBox(this.dateAndTimePatternOptionsSecitonComposite);
		this.timePatternField = bwFieldFactory.createAttributeBindingField(
				this.dateAndTimePatternOptionsSecitonComposite, this.timePatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(this.dateAndTimePatternOptionsSecitonComposite,
				Messages.DataMerger_timestampPattern, false);
		this.timestampPatternText = bwFieldFactory.createTextBox(this.dateAndTimePatternOptionsSecitonComposite);
		this.timestampPatternField = bwFieldFactory.createAttributeBindingField(
				this.dateAndTimePatternOptionsSecitonComposite, this.timestampPatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// Expanded like the other sections.
		dateAndTimePatternOptionsSeciton.setExpanded(true);

		// Holds the bulk insert size, batch commit size and bulk insert exception option.
		Section batchbulkMappingOptionsSection = formToolkit
				.createSection(this.comp, Section.TWISTIE | Section.TITLE_BAR);
		batchbulkMappingOptionsSection.setEnabled(!this.isReadOnly);
		batchbulkMappingOptionsSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		formToolkit.paintBordersFor(batchbulkMappingOptionsSection);
		batchbulkMappingOptionsSection.setText("Batch And Bulk Insert Options");
		batchbulkMappingOptionsSection.addExpansionListener(expansionListener);
		this.batchbulkMappingOptionsSecitonComposite = new Composite(batchbulkMappingOptionsSection, SWT.NONE);
		formToolkit.adapt(this.batchbulkMappingOptionsSecitonComposite);
		formToolkit.paintBordersFor(this.batchbulkMappingOptionsSecitonComposite);
		batchbulkMappingOptionsSection.setClient(this.batchbulkMappingOptionsSecitonComposite);
		this.batchbulkMappingOptionsSecitonComposite.setLayout(new GridLayout(2, false));

		// As with the timeout, the spinner is created before its label.
		this.bulkInsertSizeSpinner = bwFieldFactory.createSpinner(this.batchbulkMappingOptionsSecitonComposite, 1, SWT.BORDER);
		// A minimum of 1 means the spinner cannot be set to zero or a negative size.
		this.bulkInsertSizeSpinner.setMinimum(1);
		this.bulkInsertSizeSpinner.setMaximum(Integer.MAX_VALUE);
		bwFieldFactory.createLabel(this.batchbulkMappingOptionsSecitonComposite, Messages.DataMerger_bulkInsertSize, false);
		this.bulkInsertSize = bwFieldFactory.createAttributeBindingField(this.batchbulkMappingOptionsSecitonComposite,
				this.bulkInsertSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		this.batchCommitSizeSpinner = bwFieldFactory.createSpinner(this.batchbulkMappingOptionsSecitonComposite, 1, SWT.BORDER);
		// Same 1 to Integer.MAX_VALUE range as the bulk insert size.
		this.batchCommitSizeSpinner.setMinimum(1);
		this.batchCommitSizeSpinner.setMaximum(Integer.MAX_VALUE);
		bwFieldFactory.createLabel(this.batchbulkMappingOptionsSecitonComposite, Messages.DataMerger_batchCommitSize, false);
		this.batchCommitSize = bwFieldFactory.createAttributeBindingField(this.batchbulkMappingOptionsSecitonComposite,
				this.batchCommitSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		bwFieldFactory.createLabel(this.batchbulkMappingOptionsSecitonComposite, Messages.DataMerger_handleBulkInsertEx,
				false);
		// Bound as a boolean property, checked meaning true.
		this.handleBulkInsertExCheckBox = bwFieldFactory.createCheckBox(this.batchbulkMappingOptionsSecitonComposite);
		this.handleBulkInsertExCheckBoxField = bwFieldFactory.createAttributeBindingField(
				this.batchbulkMappingOptionsSecitonComposite, this.handleBulkInsertExCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		batchbulkMappingOptionsSection.setExpanded(true);

		// Last section, holding the design-time and run-time schema name text boxes.
		Section schemaMappingOptionsSection = formToolkit
				.createSection(this.comp, Section.TWISTIE | Section.TITLE_BAR);
		schemaMappingOptionsSection.setEnabled(!isReadOnly);
		schemaMappingOptionsSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		formToolkit.paintBordersFor(schemaMappingOptionsSection);
		schemaMappingOptionsSection.setText("Schema Mapping Options");
		schemaMappingOptionsSection.addExpansionListener(expansionListener);
		schemaMappingOptionsSecitonComposite = new Composite(schemaMappingOptionsSection, SWT.NONE);
		formToolkit.adapt(schemaMappingOptionsSecitonComposite);
		formToolkit.paintBordersFor(schemaMappingOptionsSecitonComposite);
		schemaMappingOptionsSection.setClient(schemaMappingOptionsSecitonComposite);
		schemaMappingOptionsSecitonComposite.setLayout(new GridLayout(2, false));

		// The labels here come from the DataEventPoller message keys, not DataMerger ones.
		BWFieldFactory.getInstance().createLabel(schemaMappingOptionsSecitonComposite, Messages.DataEventPoller_designtimeOtherSchemaName,
				false);
		// Both schema names are stored as plain strings bound to separate attributes.
		designtimeOtherSchemaName = BWFieldFactory.getInstance().createTextBox(schemaMappingOptionsSecitonComposite);
		designtimeOtherSchemaNameField = BWFieldFactory.getInstance().createAttributeBindingField(schemaMappingOptionsSecitonComposite,
				this.designtimeOtherSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(schemaMappingOptionsSecitonComposite, Messages.DataEventPoller_runtimeOtherSchemaName,
				false);
		runtimeOtherSchemaName = BWFieldFactory.getInstance().createTextBox(schemaMappingOptionsSecitonComposite);
		runtimeOtherSchemaNameField = BWFieldFactory.getInstance().createAttributeBindingField(schemaMappingOptionsSecitonComposite,
				this.runtimeOtherSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		schemaMappingOptionsSection.setExpanded(true);

		// The framework hosts this composite as the tab's content.
		return comp;
	}
	
	@Override
	protected void refreshScrollbar() {
		try {
			// Skips the work when the control has not been created yet.
			if (comp != null && comp.getDisplay() != null)
				comp.getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						// Resize Scrollbar
						TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
						// The page may be gone by the time the deferred runnable runs, so a null
						// page is skipped.
						if (propertySheetPage != null) {
							propertySheetPage.resizeScrolledComposite();
						}
					}
				});
		} catch (Exception e) {
            //ignore
		}
	}

	@Override
	protected Class<?> getModelClass() {
		// Tells the base section which model type this tab edits. initBindings binds against the
		// DataMerger attributes of that input.
		return DataMerger.class;
	}

}
