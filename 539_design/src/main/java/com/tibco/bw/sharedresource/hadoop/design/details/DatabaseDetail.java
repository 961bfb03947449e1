/*
 * Shows a read-only details form for a selected Database model object. It is made of four text
 * fields, two hidden filler cells and a properties table. createContents builds the widgets once.
 * Each selectionChanged then rebuilds the bindings from the fields to the object's name,
 * description, location and comment, and gives the object's rows to the table. A resource-set
 * listener, filtered to the Database rows feature, refreshes the table when a committed change
 * comes from the current object. dispose drops the bindings and removes that listener from the
 * editing domain.
 */
package com.tibco.bw.sharedresource.hadoop.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.hadoop.design.block.DatabaseMainPage;
import com.tibco.bw.sharedresource.hadoop.design.table.DatabasePropertiesTable;
import com.tibco.bw.sharedresource.hadoop.design.utils.HadoopConstants;
import com.tibco.bw.sharedresource.hadoop.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.DatabasePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;

public class DatabaseDetail extends BasePageDetail {

	/**
	 * Taken from the hosting editor and passed to bindingManager.initialize on every selection
	 * change.
	 */
	private WorkingCopy workingCopy;
	/**
	 * Refreshed after each value set through the shared update strategy, so the master page shows
	 * the new name or other edited attribute.
	 */
	private DatabaseMainPage mainPage;

	// General Configuration
	private Text name;
	private Text description;
	private Text dbLocation;
	private Text dbComment;

	// DB Properties
	private TableWithButtons databasePropertytable;

	/**
	 * Created on the first selection and then reused, so dispose can remove the one instance it
	 * registered.
	 */
	private TableRefresher tableRefresher;

	public DatabaseDetail(DatabaseMainPage spaceMasterDetailsBlock) {
		this.workingCopy = spaceMasterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
		// The inherited binding manager is created up front so initalBinding can dispose and
		// re-initialize it on each selection.
		this.bindingManager = new BWBindingManagerImpl();
		this.mainPage = spaceMasterDetailsBlock;
	}

	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);

		GridData gb = new GridData(GridData.FILL_HORIZONTAL);
		// FILL_HORIZONTAL lets the area stretch, while widthHint sets its preferred width to 300
		// pixels.
		gb.widthHint = 300;
		composite.setLayoutData(gb);

		Label nameLabel = new Label(composite, SWT.NULL);
		toolkit.adapt(nameLabel, true, true);
		nameLabel.setText("Name:");

		name = BWFieldFactory.getInstance().createTextBox(composite);

		Label descLabel = new Label(composite, SWT.NULL);
		toolkit.adapt(descLabel, true, true);
		descLabel.setText("Description:");

		description = BWFieldFactory.getInstance().createTextBox(composite);

		Label locationLable = new Label(composite, SWT.NULL);
		toolkit.adapt(locationLable, true, true);
		locationLable.setText("Database Location:");

		dbLocation = BWFieldFactory.getInstance().createTextBox(composite);

		Label commentLable = new Label(composite, SWT.NULL);
		toolkit.adapt(commentLable, true, true);
		commentLable.setText("Database Comment:");
		dbComment = BWFieldFactory.getInstance().createTextBox(composite);
		/**
		 * Invisible fields
		 */
		Label emptyLabel = new Label(composite, SWT.NULL);
		// The hidden label and text fill one label/field pair of cells, which pushes the table
		// caption onto its own row.
		emptyLabel.setVisible(false);

		Text emptyText = BWFieldFactory.getInstance().createTextBox(composite);
		emptyText.setVisible(false);
		/**
		 * Creating properties table
		 */

		// Properties Table
		final Label propertyLabel = toolkit.createLabel(composite, "Database Properties");

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both columns gives the caption a full row above the table.
		gd.horizontalSpan = 2;
		propertyLabel.setLayoutData(gd);

		// Only the table-with-buttons widget is kept; the wrapper that built it is not stored.
		databasePropertytable = new DatabasePropertiesTable(toolkit, composite, HadoopConstants.DATABASE_PROPERTY_COLUMNS).getFieldPropertytable();

		// All four fields are made read-only; the bindings still display the model values.
		updateEnable();

	}

	private void updateEnable() {
		name.setEditable(false);
		description.setEditable(false);
		dbLocation.setEditable(false);
		dbComment.setEditable(false);
	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// Bindings and the provider below read modelObject, so they run after the inherited
		// selection handling.
		super.selectionChanged(part, selection);
		initalBinding();
		// Publishes the now-current object through the shared provider singleton.
		SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);

	}

	private void initalBinding() {
		if (this.bindingManager != null) {
			// Old bindings are released before re-initializing, so fields stop tracking the
			// previously selected object.
			this.bindingManager.dispose();
		}
		bindingManager.initialize(workingCopy);

		if (tableRefresher == null) {
			tableRefresher = new TableRefresher();
		}
		getEditingDomain().addResourceSetListener(tableRefresher);

		// The cast requires the selection to be a Database; any other type throws
		// ClassCastException here.
		List<DatabasePropertiesRow> rows = ((Database) modelObject).getRows();
		databasePropertytable.getViewer().setInput(rows);

		// Delegates the set to the default strategy, refreshes the main page, then returns the
		// original status unchanged.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus updateStatus = super.doSet(observableValue, value);
				mainPage.refresh();
				return updateStatus;
			}
		};
		bindingManager.bind(name, HadoopPackage.Literals.DATABASE__NAME, modelObject, treeUpdateStrategy, null);
		bindingManager.bind(description, HadoopPackage.Literals.DATABASE__DESCRIPTION, modelObject, treeUpdateStrategy, null);
		bindingManager.bind(dbLocation, HadoopPackage.Literals.DATABASE__LOCATION, modelObject, treeUpdateStrategy, null);
		bindingManager.bind(dbComment, HadoopPackage.Literals.DATABASE__COMMENT, modelObject, treeUpdateStrategy, null);

	}

	/**
	 * Create the filter for the table.
	 */
	public static NotificationFilter createFilter() {
		// Only notifications on the Database rows feature pass, so edits to name or location never
		// reach the listener.
		return NotificationFilter.createFeatureFilter(HadoopPackage.eINSTANCE.getDatabase_Rows());
	}

	private class TableRefresher extends ResourceSetListenerImpl {
		public TableRefresher() {
			super(createFilter());
		}

		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			EObject me = modelObject;

			boolean isMe = false;

			for (Notification n : (List<Notification>) event.getNotifications()) {
				// Identity check: a rows change on a different Database in the same resource set
				// does not refresh this table.
				if (me == n.getNotifier()) {

					isMe = true;
					break;
				}

			}
			// Guards against events that arrive before createContents has built the table or its
			// viewer.
			if (isMe && databasePropertytable != null && databasePropertytable.getViewer() != null) {
				/*
				 * Refresh the viewer to show changes in the model.
				 */
				databasePropertytable.getViewer().refresh();
			}
		}
	}

	/**
	 * Returns transactional editing domain for working copy of current model
	 * object.
	 * 
	 * @return transactional editing domain or null.
	 */
	protected final TransactionalEditingDomain getEditingDomain() {
		// The result may be null; initalBinding uses it without a check, and dispose checks it.
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
	}

	@Override
	public void dispose() {
		// Bindings are released first, then the listener is removed, then the inherited disposal
		// runs.
		unBinding();
		if (tableRefresher != null) {
			TransactionalEditingDomain editingDomain = getEditingDomain();
			if (editingDomain != null) {
				editingDomain.removeResourceSetListener(tableRefresher);
			}
		}
		super.dispose();
	}

	private void unBinding() {
		if (this.bindingManager != null) {
			this.bindingManager.dispose();
			// Nulling the field makes a second dispose skip this block.
			this.bindingManager = null;
		}
	}

}
