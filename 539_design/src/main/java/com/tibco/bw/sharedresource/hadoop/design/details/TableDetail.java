/*
 * Shows a read-only details form for a selected Table model object across two tabs. The first tab
 * holds name, description, comment, location and a columns table. An Advanced tab holds a
 * partitioned checkbox, four text fields and the partition-column and table-property tables.
 * createContents builds the widgets and then records control/attribute pairs. Each
 * selectionChanged rebinds name to the Table itself and binds the pairs to its TableConfiguration
 * and TableAdvanced children. It also feeds each of the three tables its row list. A listener
 * filtered on the three row features refreshes all three viewers whenever a matching change is
 * committed.
 */
package com.tibco.bw.sharedresource.hadoop.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.hadoop.design.block.DatabaseMainPage;
import com.tibco.bw.sharedresource.hadoop.design.table.PartitionColumnsTable;
import com.tibco.bw.sharedresource.hadoop.design.table.TableCloumnsTable;
import com.tibco.bw.sharedresource.hadoop.design.table.TablePropertiesTable;
import com.tibco.bw.sharedresource.hadoop.design.utils.HadoopConstants;
import com.tibco.bw.sharedresource.hadoop.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.Section;

public class TableDetail extends BasePageDetail {

	/**
	 * Obtained from the hosting editor and used to re-initialize the binding manager on every
	 * selection.
	 */
	private WorkingCopy workingCopy;

	// General Configuration
	private Text name;
	private Text description;
	private Text comment;
	private Text location;

	// Advanced Configuration

	private TableWithButtons tableColumns;
	private TableWithButtons partitionColumns;
	private TableWithButtons tableProperties;
	private Button partitioned;
	private Text outputFormat;
	private Text owner;
	private Text inputFormat;
	private Text permission;
	private Text group;
	/**
	 * Each row is {control, EAttribute}; built once after the widgets exist and read by doBind on
	 * every selection.
	 */
	private Object[][] bindPairsConfig;
	private Object[][] bindPairsAdvanced;

	/**
	 * Lazily created on the first selection and reused so dispose removes the same instance.
	 */
	private TableRefresher tableRefresher;
	/**
	 * Refreshed by the update strategy whenever the bound name value is set.
	 */
	private DatabaseMainPage mainPage;

	public TableDetail(DatabaseMainPage spaceMasterDetailsBlock) {
		this.workingCopy = spaceMasterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
		this.bindingManager = new BWBindingManagerImpl();
		this.mainPage =  spaceMasterDetailsBlock;
	}

	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);

		GridData gb = new GridData(GridData.FILL_HORIZONTAL);
		gb.widthHint = 300;
		// FILL_HORIZONTAL stretches the area, with a preferred width of 300 pixels.
		composite.setLayoutData(gb);

		toolkit.createLabel(composite, "Name");
		name = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Description");
		description = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Comment");
		comment = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Location");
		location = BWFieldFactory.getInstance().createTextBox(composite);

		/**
		 * Invisible fields
		 */
		Label emptyLabel = new Label(composite, SWT.NULL);
		emptyLabel.setVisible(false);

		Text emptyText = BWFieldFactory.getInstance().createTextBox(composite);
		// The hidden pair fills a label/field row so the columns caption starts on its own row.
		emptyText.setVisible(false);

		// Table Columns
		final Label propertyLabel = toolkit.createLabel(composite, "Table Columns: ");

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// The caption spans both columns to sit alone above the columns table.
		propertyLabel.setLayoutData(gd);

		tableColumns = new TableCloumnsTable(toolkit, composite, HadoopConstants.TABLE_COLUMN_PROPERTY_COLUMNS).getFieldPropertytable();

		/**
		 * Advanced tab
		 */
		Composite tab2 = createTabItem(ctabFolder, "Advanced");

		// Title bar plus twistie lets the section collapse; EXPANDED makes it start open.
		final Section keySection = toolkit.createSection(tab2, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		keySection.marginHeight = 5;

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		keySection.setLayoutData(gridData);
		keySection.setText("Advanced: ");

		// Create parent composite
		this.composite = toolkit.createComposite(keySection, SWT.NONE);
		// Two columns, unequal widths: each label takes the left cell and its control the right.
		this.composite.setLayout(new GridLayout(2, false));
		toolkit.paintBordersFor(composite);

		// Makes the new composite the content that the section shows and collapses.
		keySection.setClient(composite);

		toolkit.createLabel(composite, "Partitioned: ");
		partitioned = BWFieldFactory.getInstance().createCheckBox(composite);

		toolkit.createLabel(composite, "Output Format: ");
		outputFormat = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Owner: ");
		owner = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Input Format: ");
		inputFormat = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Permission: ");
		permission = BWFieldFactory.getInstance().createTextBox(composite);

		toolkit.createLabel(composite, "Group: ");
		group = BWFieldFactory.getInstance().createTextBox(composite);
		/**
		 * Invisible fields
		 */
		Label emptyLabelAdv = new Label(composite, SWT.NULL);
		// Spacer pair so the partition caption starts a fresh row.
		emptyLabelAdv.setVisible(false);

		Text emptyTextAdv = BWFieldFactory.getInstance().createTextBox(composite);
		emptyTextAdv.setVisible(false);

		final Label partitionLabel = toolkit.createLabel(composite, "Partition Columns: ");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		partitionLabel.setLayoutData(gd);

		partitionColumns = new PartitionColumnsTable(toolkit, composite, HadoopConstants.PARTITION_COLUMN_PROPERTY_COLUMNS).getFieldPropertytable();

		/**
		 * Invisible fields
		 */
		Label emptyLabelAdv1 = new Label(composite, SWT.NULL);
		// Spacer pair so the table-properties caption starts a fresh row.
		emptyLabelAdv1.setVisible(false);

		Text emptyTextAdv1 = BWFieldFactory.getInstance().createTextBox(composite);
		emptyTextAdv1.setVisible(false);

		final Label tablePropLabel = toolkit.createLabel(composite, "Table Properties: ");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		tablePropLabel.setLayoutData(gd);

		tableProperties = new TablePropertiesTable(toolkit, composite, HadoopConstants.TABLE_PROPERTY_COLUMNS).getFieldPropertytable();
		updateEditable();

		// Packs the parent to its preferred size once both tabs are populated.
		parent.pack();

		// Must follow widget creation; called earlier, the arrays would capture null controls.
		pairBindProperties();
	}

	public void updateEditable() {
		name.setEditable(false);
		description.setEditable(false);
		comment.setEditable(false);
		// A Button has no setEditable, so the checkbox is disabled instead.
		partitioned.setEnabled(false);
		location.setEditable(false);
		outputFormat.setEditable(false);
		owner.setEditable(false);
		inputFormat.setEditable(false);
		permission.setEditable(false);
		group.setEditable(false);
	}

	private void pairBindProperties() {
		// For example, the row {description, TABLE_CONFIGURATION__DESCRIPTION} later binds the
		// description box to that attribute of the table's TableConfiguration. Name is absent
		// because it lives on Table itself.
		bindPairsConfig = new Object[][] {
				{ description, HadoopPackage.Literals.TABLE_CONFIGURATION__DESCRIPTION},
				{ comment, HadoopPackage.Literals.TABLE_CONFIGURATION__COMMENT },
				{ location, HadoopPackage.Literals.TABLE_CONFIGURATION__LOCATION }
		};

		// Six pairs bound to the TableAdvanced child, including the checkbox for the partitioned
		// flag.
		bindPairsAdvanced = new Object[][] { { partitioned, HadoopPackage.Literals.TABLE_ADVANCED__PARTITIONED },
				{ outputFormat, HadoopPackage.Literals.TABLE_ADVANCED__OUPUT_FORMAT },
				{ owner, HadoopPackage.Literals.TABLE_ADVANCED__OWNER },
				{ inputFormat, HadoopPackage.Literals.TABLE_ADVANCED__INPUT_FORMAT },
				{ permission, HadoopPackage.Literals.TABLE_ADVANCED__PERMISSION },
				{ group, HadoopPackage.Literals.TABLE_ADVANCED__GROUP } };

	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// modelObject is read by the steps below, so the inherited selection handling runs first.
		super.selectionChanged(part, selection);
		initalBinding();
		SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
	}

	private void initalBinding() {

		if (this.bindingManager != null) {
			// Releases bindings to the previous selection before re-initializing the same manager.
			this.bindingManager.dispose();
		}
		bindingManager.initialize(workingCopy);

		if (tableRefresher == null) {
			tableRefresher = new TableRefresher();
		}
		getEditingDomain().addResourceSetListener(tableRefresher);

		// Assumes a Table whose configuration and advanced children are non-null; otherwise these
		// calls throw.
		tableColumns.getViewer().setInput(((Table) modelObject).getTableConfiguration().getRows());

		partitionColumns.getViewer().setInput(((Table) modelObject).getTableAdvanced().getPartitionRows());

		tableProperties.getViewer().setInput(((Table) modelObject).getTableAdvanced().getTableRows());

		// Performs the default set, refreshes the main page, and returns the original status.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus updateStatus = super.doSet(observableValue, value);
				mainPage.refresh();
				return updateStatus;
			}
		};

		// Only name uses the refreshing strategy; the pair bindings use the manager's
		// three-argument overload.
		bindingManager.bind(name, HadoopPackage.Literals.TABLE__NAME, modelObject, treeUpdateStrategy, null);
		doBind(bindPairsConfig, ((Table) modelObject).getTableConfiguration());
		doBind(bindPairsAdvanced, ((Table) modelObject).getTableAdvanced());
	}

	@Override
	public void dispose() {
		// Removes the listener only if one was created and a domain is still reachable, then runs
		// the inherited disposal.
		if (tableRefresher != null) {
			TransactionalEditingDomain domain = getEditingDomain();
			if (domain != null) {
				domain.removeResourceSetListener(tableRefresher);
			}
		}
		super.dispose();
	}

	private void doBind(Object[][] pairs, EObject parent) {
		for (Object[] pair : pairs) {
			// pair[0] must be a Control and pair[1] an EAttribute, or the casts throw
			// ClassCastException.
			bindingManager.bind((Control) pair[0], parent, (EAttribute) pair[1]);
		}
	}

	
	/**
	 * Returns transactional editing domain for working copy of current model
	 * object.
	 * 
	 * @return transactional editing domain or null.
	 */
	protected final TransactionalEditingDomain getEditingDomain() {
		// May return null; initalBinding uses the result without a check, while dispose checks it.
		return (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(modelObject);
	}

	public static NotificationFilter createFilter() {
		// Three feature filters joined with or, so a change to any of the three row lists passes.
		NotificationFilter dbPropertiesTable = NotificationFilter.createFeatureFilter(HadoopPackage.eINSTANCE
				.getTableConfiguration_Rows());
		NotificationFilter tablePartitionTable = NotificationFilter.createFeatureFilter(HadoopPackage.eINSTANCE
				.getTableAdvanced_PartitionRows());
		NotificationFilter tablePropertiesTable = NotificationFilter.createFeatureFilter(HadoopPackage.eINSTANCE
				.getTableAdvanced_TableRows());
        return dbPropertiesTable.or(tablePartitionTable).or(tablePropertiesTable);
	}


	/**
	 * Inner class so it can reach the three table widgets of this detail.
	 */
	private class TableRefresher extends ResourceSetListenerImpl {
		public TableRefresher() {
			super(createFilter());
		}

		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {

			/*
			 * Refresh the viewers to show changes in the model.
			 */

			if (TableDetail.this.tableColumns != null && TableDetail.this.tableColumns.getViewer() != null) {
				TableDetail.this.tableColumns.getViewer().refresh();
			}
			if (TableDetail.this.partitionColumns != null && TableDetail.this.partitionColumns.getViewer() != null) {
				TableDetail.this.partitionColumns.getViewer().refresh();
			}
			if (TableDetail.this.tableProperties != null && TableDetail.this.tableProperties.getViewer() != null) {
				TableDetail.this.tableProperties.getViewer().refresh();
			}

		}
	}



}
