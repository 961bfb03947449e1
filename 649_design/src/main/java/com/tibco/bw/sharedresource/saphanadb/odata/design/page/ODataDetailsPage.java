/*
 * Shows the properties of the entity chosen in the master tree as a four-column table inside a
 * collapsible section. createContents builds the section, a sash and a table viewer whose content
 * and label providers turn an entity into rows, and selectionChanged then hands each new selection
 * to that viewer. The viewer and section fields are set only in createContents, so it must run
 * before the first selectionChanged call. A dummy entity hides the section and clears the table
 * instead of listing rows.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.page;

import com.tibco.bw.sharedresource.saphanadb.odata.design.provider.DetailsPageContentProvider;
import com.tibco.bw.sharedresource.saphanadb.odata.design.provider.DetailsPageLabelProvider;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

public class ODataDetailsPage extends BaseDetailPage {

	/**
	 * Last entity passed in by selectionChanged, taken from the first element of the selection.
	 */
	private Entity selectedEntity;
	private TableViewer tableViewer;
	private Section entityDetailsSection;

	private TableColumn propertyNameColumn;
	private TableColumn dataTypeColumn;
	private TableColumn isKeyColumn;
	private TableColumn isNullableColumn;

	public ODataDetailsPage() {

	}

	/**
	 * Only the first element of the structured selection is used and cast to Entity, so a
	 * multi-item selection shows just the first item's properties.
	 */
	public void selectionChanged(IFormPart part, ISelection selection) {
		IStructuredSelection selectedTreeItem = (IStructuredSelection) selection;
		selectedEntity = (Entity) selectedTreeItem.getFirstElement();

		// Dummy nodes have nothing to list, so the input is cleared and the section hidden; a
		// later real entity makes the section visible again before setting it as input.
		if (selectedEntity.isDummyNode()) {
			tableViewer.setInput(null);
			entityDetailsSection.setVisible(false);
		} else {
			entityDetailsSection.setVisible(true);
			tableViewer.setInput(selectedEntity);
		}

	}
	
	public void createContents(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		// toolkit is the inherited form toolkit; TWISTIE lets the user collapse the section and
		// EXPANDED opens it at first.
		entityDetailsSection = toolkit.createSection(parent, ExpandableComposite.TITLE_BAR
				| ExpandableComposite.EXPANDED
				| ExpandableComposite.TWISTIE);
		entityDetailsSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true, 1, 1));
		
		entityDetailsSection.setText("Entity Details");

		Composite entityDetailsComposite = toolkit.createComposite(
				entityDetailsSection, SWT.NONE);
		toolkit.paintBordersFor(entityDetailsComposite);

		// The composite becomes the section's client, which is the part shown or hidden when the
		// section is expanded or collapsed.
		entityDetailsSection.setClient(entityDetailsComposite);

		GridLayout glEntityDetailsComposite = new GridLayout(1, false);
		glEntityDetailsComposite.marginTop = 5;
		glEntityDetailsComposite.marginBottom = 5;

		entityDetailsComposite.setLayout(glEntityDetailsComposite);

		SashForm entityDetailsTableComposite = new SashForm(entityDetailsComposite,
				SWT.HORIZONTAL);
		GridData gdEntityDetailsTableComposite = new GridData(SWT.FILL, SWT.FILL,
				true, true, 2, 1);
		entityDetailsTableComposite.setLayoutData(gdEntityDetailsTableComposite);

		toolkit.adapt(entityDetailsTableComposite);
		toolkit.paintBordersFor(entityDetailsTableComposite);

		GridLayout glEntityDetailsTableComposite = new
		 GridLayout(1, false);

		entityDetailsTableComposite.setLayout(glEntityDetailsTableComposite);

		// FULL_SELECTION highlights whole rows; the providers are set here with no input, and
		// selectionChanged later supplies the Entity as input.
		tableViewer = new TableViewer(entityDetailsTableComposite, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.V_SCROLL);
		tableViewer.setContentProvider(new DetailsPageContentProvider());
		tableViewer.setLabelProvider(new DetailsPageLabelProvider());

		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		// Columns are created in index order 0 to 3: property name, data type, primary key, not
		// null. Style 0 is SWT.NONE, and each column starts 120 pixels wide.
		propertyNameColumn = new TableColumn(table, 0);
		propertyNameColumn.setWidth(120);
		propertyNameColumn.setText("Property Name");

		dataTypeColumn = new TableColumn(table, 0);
		dataTypeColumn.setWidth(120);
		dataTypeColumn.setText("Data Type");

		isKeyColumn = new TableColumn(table, 0);
		isKeyColumn.setWidth(120);
		isKeyColumn.setText("Primary Key");

		isNullableColumn = new TableColumn(table, 0);
		isNullableColumn.setWidth(120);
		isNullableColumn.setText("Not Null");
				
		// With no input yet, the refresh only shows the empty columns; pack then sizes the parent
		// to its preferred size.
		tableViewer.refresh();
		parent.pack();
	}
	
}
