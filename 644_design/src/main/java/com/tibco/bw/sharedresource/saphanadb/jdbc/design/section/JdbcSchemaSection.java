/*
 * Builds the Schema section of the SAP HANA JDBC shared-resource editor: a filterable two-column
 * tree of database entities and two buttons. Refresh checks the connection settings through
 * getConnection, reloads the tree through loadEntities, and then, after a confirmation, downloads
 * again every entity already stored in the model. Download takes the first selected tree row and
 * passes it to downloadEntity. downloadEntity reads the column metadata and replaces or adds the
 * matching Entity in the model through a RecordingCommand on the editor's editing domain. The
 * catalog field is set by getConnection and read afterwards by getEntities and downloadEntity, so
 * a connection check must come first.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.ColumnPatternFilter;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.Field;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcDriver;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.SapHanaDbEntity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.provider.EntityLabelProvider;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.provider.EntityTypeLabelProvider;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.provider.SchemaContentProvider;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.util.Utils;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcSchemaSection extends AbstractBWSharedResourceSection {

	/**
	 * Parent shell for every dialog this section opens; loadEntities also reflows it after the
	 * tree changes.
	 */
	private ScrolledForm form = null;
	private JdbcConnectionEditor jdbcConnectionEditor;
	/**
	 * Holds the tree most recently built by createFilteredTree, which is the same object as
	 * entityFilteredTree.
	 */
	private FilteredTree svcFilter = null;
	/**
	 * Stays null until a load succeeds, and goes back to null when getEntities hits an SQL error;
	 * isDataLoaded tests only this.
	 */
	private List<SapHanaDbEntity> entities = null;

	/**
	 * Overwritten by every getConnection call from the model's catalog, even when a later check in
	 * that method fails.
	 */
	String catalog = null;

	// Entity UI component
	FilteredTree entityFilteredTree;
	/**
	 * Cast from the tree's layout data; showEntityFilteredTree toggles its exclude flag.
	 */
	GridData entityGrid;
	TreeViewer entityViewer = null;

	/**
	 * Only stores references; the widgets are built later in createChildControl.
	 */
	public JdbcSchemaSection(ScrolledForm form, JdbcConnectionEditor editor) {
		this.form = form;
		this.jdbcConnectionEditor = editor;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {

		Composite parent = new Composite(composite, SWT.NONE);
		parent.setLayout(new GridLayout(1, false));
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Entity UI
		entityFilteredTree = createFilteredTree(parent, 0);
		entityViewer = entityFilteredTree.getViewer();
		// The cast holds because createFilteredTree always sets a GridData on the tree.
		entityGrid = (GridData) (entityFilteredTree.getLayoutData());
		showEntityFilteredTree();

		// The two columns hold Refresh, right-aligned, and Download, left-aligned; both grab
		// horizontal space, so they meet in the middle.
		Composite composite_1 = BWFieldFactory.getInstance().createComposite(parent, 2);

		// Refresh button
		final Button btnRefresh = toolkit.createButton(composite_1, "Refresh Entity List", SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The runnable runs on the UI thread under a busy cursor, so it can open dialogs
				// directly.
				BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {
					@Override
					public void run() {
						// A null result means validation or connecting failed and an error dialog
						// was already shown.
						Connection conn = loadEntities();
						if (conn == null) {
							return;
						}
						
						//get downloaded entities
						List<String> downloadedEntities = new ArrayList<String>();
						for (int i=0; i<jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList().size(); i++) {
							downloadedEntities.add (jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList().get(i).getEntityName());
						}
						
						//ask whether downloaded entities should be refreshed
						if (downloadedEntities.size()>0) {
							String msg = "Entity list has been refreshed. Do you want to refresh downloaded entities?";
							boolean refresh = MessageDialog.openQuestion(form.getShell(), "Download Entity", msg);
							if (!refresh) {
								return;
							}
						}
												
						//refresh downloaded entities
						for (String entityName: downloadedEntities) {
							// Passing false skips the overwrite prompt. A failing entity shows its
							// own error, but the loop continues and the success message still
							// appears.
							downloadEntity (entityName, false);
						}
						
						MessageDialog.openInformation(form.getShell(), "Refresh Entity", "Entities and metadata have been refreshed");
					}
				});
			}
		});
		
		//Download
		final Button btnDownload = toolkit.createButton(composite_1, "Download Entity", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false, 1, 1));
		btnDownload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!(entityViewer.getSelection() instanceof IStructuredSelection)) {
					return;
				}
				IStructuredSelection structuredSelection = (IStructuredSelection)entityViewer.getSelection();
				Object obj = structuredSelection.getFirstElement();
				// Only the first selected element is used, and only when it is a SapHanaDbEntity;
				// any other row is ignored.
				if (obj instanceof SapHanaDbEntity) {
					SapHanaDbEntity entity = (SapHanaDbEntity)obj;
					boolean flag = downloadEntity (entity.getEntity(), true);
					if (flag) {
						String msg = "The entity " + entity.getEntity() + " has been downloaded";
						MessageDialog.openInformation(form.getShell(), "Download Entity", msg);
					}
				}
			}
		});
	}

	private void showEntityFilteredTree() {
		// Clearing exclude lets GridLayout give the tree space again; layout(false) recomputes
		// positions without flushing cached sizes.
		entityGrid.exclude = false;
		entityFilteredTree.setVisible(true);
		entityFilteredTree.getParent().layout(false);
	}

	private FilteredTree createFilteredTree(Composite composite, int style) {
		// The style argument is reused as the filter column given to ColumnPatternFilter; the only
		// call passes 0, the Entity column.
		final int filterColumn = style;
		ColumnPatternFilter patternFilter = new ColumnPatternFilter(filterColumn);
		// The last argument is FilteredTree's useNewLook flag.
		svcFilter = new FilteredTree(composite, SWT.FULL_SELECTION | SWT.BORDER, patternFilter,
				true);

		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		// Fixed height of 300 pixels, since the layout data does not grab vertical space.
		gridData.heightHint = 300;
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText("type a filter entity name");
		TreeViewer viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());

		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);

		TreeViewerColumn entityCol = new TreeViewerColumn(viewer, SWT.NONE);
		entityCol.getColumn().setText("Entity");
		entityCol.getColumn().setAlignment(SWT.LEFT);
		entityCol.getColumn().setWidth(400);
		entityCol.setLabelProvider(new EntityLabelProvider());

		TreeViewerColumn actionTypeCol = new TreeViewerColumn(viewer, SWT.NONE);
		actionTypeCol.getColumn().setText("Entity Type");
		actionTypeCol.getColumn().setAlignment(SWT.LEFT);
		actionTypeCol.getColumn().setWidth(100);
		actionTypeCol.setLabelProvider(new EntityTypeLabelProvider());

		return svcFilter;
	}

	protected String getSectionHeaderLabel() {
		return "Schema";
	}

	/**
	 * No data bindings are set up; getConnection reads the model values directly each time.
	 */
	protected void initBindings() {
	}

	/**
	 * Returns true only after the model command has run. It returns false when no connection is
	 * available, when the user declines to overwrite, or after an SQLException dialog.
	 */
	private boolean downloadEntity (final String entityName, boolean askOverwrte) {
		boolean success = false;
		Connection conn = getConnection();
		if (conn == null) {
			return success;
		}
		
		try {
			Entity oldEntity = null;
			// Matches by exact entity name and stops at the first match, which becomes the entity
			// to replace.
			for (Entity e:jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList()) {
				if (entityName.equals(e.getEntityName())) {
					if (askOverwrte) {
						String msg = "The entity " + entityName + " is already downloaded. Do you want to overwrite it?";
						boolean download = MessageDialog.openQuestion(form.getShell(), "Download Entity", msg);
						if (!download) {
							return success;
						}
					}
					
					oldEntity = e;
					break;
				}
			}
			
			// The metadata is requested with the catalog that getConnection stored just above.
			List<Field> fields = JdbcDriver.getMetadata(catalog, entityName);
			// Built outside the transaction and added to the model only inside the command below.
			final Entity newEntity = SapHanaDbJdbcFactory.eINSTANCE.createEntity();
			newEntity.setEntityName(entityName);
			for (Field f:fields) {
				Column col = SapHanaDbJdbcFactory.eINSTANCE.createColumn();
				col.setName(f.getName());
				col.setDatatype(f.getDatatype());
				col.setDatatypeIntValue(f.getDatatypeIntValue());
				col.setPrimarykey(f.isPrimaryKey());
				col.setNotNull(f.isNotNull());
				col.setDimension(f.getDimension());
				newEntity.getColumnList().add(col);
			}
			
			//Update model
			final Entity deleteEntity = oldEntity;
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)jdbcConnectionEditor.getWorkingCopy().getEditingDomain();
			// The model belongs to a TransactionalEditingDomain, so changes go through a
			// RecordingCommand on its command stack. Removing the old entity and then adding the
			// new one puts the refreshed entity at the end of the list.
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					if (deleteEntity!=null)
						jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList().remove(deleteEntity);
					jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList().add(newEntity);
				}
			};
			editingDomain.getCommandStack().execute(command);
			
			success = true;
		} catch (SQLException e) {
			String msg = e.getMessage();
			MessageDialog.openError(form.getShell(), "Download Entity", msg);
			return success;
		}
		
		return success;
	}

	public boolean isDataLoaded() {
		return entities != null;
	}

	/**
	 * Returns the connection as a success signal and null when getConnection failed. An SQL error
	 * in getEntities still returns the connection, leaving entities and the tree input null.
	 */
	public Connection loadEntities() {
		Connection conn = getConnection();
		if (conn == null) {
			return conn;
		}
		
		// Entity
		entities = getEntities(catalog);
		entityViewer.setInput(entities);
		entityViewer.refresh();
		entityViewer.getTree().layout();
		
		// Reflowing with true recomputes the scrolled form's size after the tree content changes.
		form.reflow(true);
		
		return conn;
	}

	/**
	 * Reads the URL, username, password and timeout through Utils and the catalog from the model,
	 * then checks them in a fixed order. The first failing check shows an error and returns null;
	 * for example, with a valid URL and an empty username, only "Username can't be null" appears
	 * and the password is never checked.
	 */
	private Connection getConnection() {

		Connection conn = null;
	
		//Get properties
		SapHanaDbJdbc jdbcConn = (SapHanaDbJdbc)getInput();
		String connectionTimeout = Utils.getConnectionTimeoutValue(jdbcConn);
		String databaseURL = Utils.getDatabaseURLValue(jdbcConn);
		String username = Utils.getUsernameValue(jdbcConn);
		String password = Utils.getPasswordValue(jdbcConn);
		catalog = jdbcConn.getCatalog();
		
		//Validate properties
		if (databaseURL==null || databaseURL.equals("")) {
			String msg = "Database URL can't be null";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		if (username==null || username.equals("")) {
			String msg = "Username can't be null";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		if (password==null || password.equals("")) {
			String msg = "Password can't be null";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		if (connectionTimeout.equals("")) {
			String msg = "Connection Timeout can't be null";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		// Zero passes this check; only negative timeouts are rejected.
		if (Integer.parseInt(connectionTimeout)<0) {
			String msg = "Connection Timeout can't be negative";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		if (catalog==null || catalog.equals("")) {
			String msg = "Catalog can't be null";
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		
		//Connect
		try {
			conn = JdbcDriver.getDbConnection(databaseURL, username, password, connectionTimeout, false);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		
		return conn;
	}


	/**
	 * The parameter shadows the catalog field. The method returns whatever JdbcDriver lists, or
	 * null after showing the SQL error; the initial empty list is always replaced or discarded.
	 */
	private List<SapHanaDbEntity> getEntities(String catalog) {
		List<SapHanaDbEntity> entities = new ArrayList<SapHanaDbEntity>();
		try {
			entities = JdbcDriver.getTableViewEntityList(catalog);
		} catch (SQLException ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(form.getShell(), "SAP HANA Database Schema Load Error", msg);
			return null;
		}
		
		return entities;
	}
}
