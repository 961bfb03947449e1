/*
 * Builds the schema section of the Snowflake JDBC shared-resource editor: a filterable four-column
 * tree of the entities stored in the editor's model, plus Retrieve, Refresh and Remove buttons.
 * The tree never reads the model directly; loadEntities copies the model's entity list into
 * SnowflakeEntity rows and sets them as the viewer input, and every button calls it again after
 * changing the model. Retrieve and Refresh first call getConnection, which checks the stored
 * connection settings and reports the first problem in an error dialog. Model changes in
 * refreshEntity and removeEntity run as RecordingCommands on the working copy's transactional
 * editing domain.
 */
package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.snowflake.design.Field;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.design.SnowflakeEntity;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.page.EntitySearchPage;
import com.tibco.bw.sharedresource.snowflake.design.provider.DBLabelProvider;
import com.tibco.bw.sharedresource.snowflake.design.provider.EntityLabelProvider;
import com.tibco.bw.sharedresource.snowflake.design.provider.EntityTypeLabelProvider;
import com.tibco.bw.sharedresource.snowflake.design.provider.SchemaContentProvider;
import com.tibco.bw.sharedresource.snowflake.design.provider.SchemaLabelProvider;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcSchemaSection extends AbstractBWSharedResourceSection {

	
	/**
	 * Supplies the shell for every message dialog here and is reflowed after the tree is reloaded.
	 */
	private ScrolledForm form = null;
	private JdbcConnectionEditor jdbcConnectionEditor;
	/**
	 * After createFilteredTree runs, this holds the same FilteredTree as entityFilteredTree.
	 */
	private FilteredTree svcFilter = null;
	/**
	 * Null until loadEntities first finds a model list, which isEntityDataLoaded and the Refresh
	 * button rely on.
	 */
	private List<SnowflakeEntity> entities = null;
	FilteredTree entityFilteredTree;
	GridData entityGrid;
	TreeViewer entityViewer = null;
	
	public JdbcSchemaSection(final ScrolledForm form, JdbcConnectionEditor jdbcConnectionEditor) {
		this.form = form;
		this.jdbcConnectionEditor = jdbcConnectionEditor;
	}
		
	protected void createChildControl(final FormToolkit toolkit,
			final Composite sectionComposite) {
		final Shell sectionShell = sectionComposite.getShell();
		
	    Composite area = new Composite(sectionComposite, SWT.NONE);
	    area.setLayout(new GridLayout(1, false));
	    area.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
	    
		// Retrieve checks the connection settings first, so the search dialog never opens with an
		// unusable account, user, password or timeout.
		final Button btnRetrieve = toolkit.createButton(area,
				Messages.RETRIEVE_ENTITY, SWT.PUSH);
		btnRetrieve
				.setLayoutData(new GridData(SWT.DEFAULT, GridData.FILL, false, false));
		btnRetrieve.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(btnRetrieve.getShell().getDisplay(),
						new Runnable() {
							public void run() {
								if ( getConnection() == null)
									return;    // not able to create connection to snowflake
									
								EntitySearchPage dlg = new EntitySearchPage(sectionShell, jdbcConnectionEditor);
								dlg.open();
								// Runs after the dialog's open call returns, rebuilding the tree
								// from the model so entities added there become visible.
								loadEntities();
							}
						});
			}
		});
		
		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		entityFilteredTree = createFilteredTree(composite, 0);
		entityViewer = entityFilteredTree.getViewer();
		entityGrid = (GridData) entityFilteredTree.getLayoutData();
		showEntityFilteredTree();
		
		Composite btnComposite = new Composite(area, SWT.NONE);
		btnComposite.setLayout(new GridLayout(2, false));
		btnComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		
		final Button btnRefresh = toolkit.createButton(btnComposite,
				Messages.REFRESH_ENTITY, SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.DEFAULT, GridData.FILL, false, false));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(),
						new Runnable() {
							public void run() {
								// Nothing to refresh until loadEntities has filled the list with
								// at least one entry.
								if ( entities == null || entities.isEmpty() )
									return;
								int count = 0;
								// Settings are checked once, not once per entity; the returned
								// connection is only tested for null.
								if ( getConnection() == null)
									return;
								
								// Stops at the first entity that fails. For example, with three
								// entities where the second fails, count is 1, so the message
								// reports 1 and the tree reloads. If the first fails, count stays
								// 0 and neither the message nor the reload happens.
								for ( SnowflakeEntity entity : entities ) {
									if ( refreshEntity(entity.getDbName(), entity.getSchemaName(), entity.getEntityName()) )
										count++;
									else
										break;
								}
								if ( count > 0 ) {
									String msg = NLS.bind(Messages.REFRESH_ENTITY_MSG, new String[] { String.valueOf(count) });
									MessageDialog.openInformation(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
									loadEntities();
								}
							}
						});
			}
		});
		
		final Button btnRemove = toolkit.createButton(btnComposite,
				Messages.REMOVE_ENTITY, SWT.PUSH);
		btnRemove.setLayoutData(new GridData(SWT.DEFAULT, GridData.FILL, false, false));
		btnRemove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(btnRemove.getShell().getDisplay(),
						new Runnable() {
							public void run() {
								// Only the first selected element is removed, and only if it is a
								// SnowflakeEntity row.
								if ( entityViewer.getSelection() instanceof IStructuredSelection ) {
									IStructuredSelection selection = (IStructuredSelection)entityViewer.getSelection();
									Object obj = selection.getFirstElement();
									if ( obj instanceof SnowflakeEntity ) {
										SnowflakeEntity entity = (SnowflakeEntity)obj; 
										if ( removeEntity(entity.getDbName(), entity.getSchemaName(), entity.getEntityName()) ) {
											String msg = NLS.bind(Messages.REMOVE_ENTITY_MSG, new String[] { entity.getEntityName() });
											MessageDialog.openInformation(form.getShell(), Messages.REMOVE_ENTITY_TITLE, msg);
											loadEntities();
										}
									}
								}
							}
						});
			}
		});
	}
	
	private FilteredTree createFilteredTree(Composite composite, int filterColumn) {
		// The column index goes to ColumnPatternFilter; the caller passes 0, the first column
		// added below (Entity).
		ColumnPatternFilter patternFilter = new ColumnPatternFilter(filterColumn);
		svcFilter = new FilteredTree(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION, patternFilter, true);
		// Spans two grid columns with a fixed 300-pixel height hint, so the tree keeps a usable
		// size even when empty.
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridData.heightHint = 300;
		svcFilter.setLayoutData(gridData);
		svcFilter.setInitialText(Messages.FILTER_MESSAGE);
		
		TreeViewer viewer = svcFilter.getViewer();
		viewer.setContentProvider(new SchemaContentProvider());
		
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		
		TreeViewerColumn entityColumn = new TreeViewerColumn(viewer, SWT.NONE);
		entityColumn.getColumn().setText(Messages.ENTITY);
		entityColumn.getColumn().setAlignment(SWT.LEFT);
		entityColumn.getColumn().setWidth(300);
		entityColumn.setLabelProvider(new EntityLabelProvider());
		
		TreeViewerColumn entityTypeColumn = new TreeViewerColumn(viewer, SWT.NONE);
		entityTypeColumn.getColumn().setText(Messages.ENTITY_TYPE);
		entityTypeColumn.getColumn().setAlignment(SWT.LEFT);
		entityTypeColumn.getColumn().setWidth(100);
		entityTypeColumn.setLabelProvider(new EntityTypeLabelProvider());
		
		TreeViewerColumn dbColumn = new TreeViewerColumn(viewer, SWT.NONE);
		dbColumn.getColumn().setText(Messages.DATABASE);
		dbColumn.getColumn().setAlignment(SWT.LEFT);
		dbColumn.getColumn().setWidth(300);
		dbColumn.setLabelProvider(new DBLabelProvider());
		
		TreeViewerColumn schemaColumn = new TreeViewerColumn(viewer, SWT.NONE);
		schemaColumn.getColumn().setText(Messages.SCHEMA);
		schemaColumn.getColumn().setAlignment(SWT.LEFT);
		schemaColumn.getColumn().setWidth(300);
		schemaColumn.setLabelProvider(new SchemaLabelProvider());
	
		return svcFilter;
	}
		
	/**
	 * Clears the layout's exclude flag and lays the parent out again so the tree takes space and
	 * is drawn; layout(false) keeps the cached child sizes.
	 */
	private void showEntityFilteredTree() {
		entityGrid.exclude = false;
		entityFilteredTree.setVisible(true);	
		entityFilteredTree.getParent().layout(false);
	}
	
	@Override
	protected String getSectionHeaderLabel() {
		return Messages.SCHEMA_SECTION;
	}

	@Override
	protected void initBindings() {
	}
	
	/**
	 * Checks account, username, password and login timeout in that order, stopping at the first
	 * empty value with an error dialog, and then opens a connection through JdbcDriver. Warehouse
	 * is passed through without a check. Any failure returns null after a dialog has been shown,
	 * so callers just return.
	 */
	private Connection getConnection() {
		SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) getInput();
		String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
		String account = Utils.getAccountValue(snowflakeJdbc);
		String username = Utils.getUsernameValue(snowflakeJdbc);
		String password = Utils.getPasswordValue(snowflakeJdbc);
		String warehouse = Utils.getWareHouseValue(snowflakeJdbc);
		if (account == null || account.equals("")) {
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.ACCOUNT });
			MessageDialog.openError(form.getShell(),  Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}

		if (username == null || username.equals("")) {
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.USERNAME });
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}

		if (password == null || password.equals("")) {
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.PASSWORD });
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}
		// Unlike the other values, loginTimeout has no null check here, so this relies on Utils
		// returning a non-null string.
		if (loginTimeout.equals("")) {
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.LOGIN_TIMEOUT });
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}
		int timeoutValue;
		// A value that does not parse is mapped to -1 so it shares the negative-value error. For
		// example, "abc" becomes -1 and is rejected, while "0" and "30" pass. The original string,
		// not the parsed int, is what goes to the driver.
		try {
			timeoutValue = Integer.parseInt(loginTimeout);
		} catch (NumberFormatException nfe) {
			timeoutValue = -1;
		}
		if (timeoutValue < 0) {
			String msg = Messages.LOGIN_TIMEOUT_NEGATIVE;
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}
		Connection conn = null;
		try {
			conn = JdbcDriver.getConnection(account, username, password,
					loginTimeout, warehouse);
		} catch( Exception ex ) {
			String msg = ex.getMessage();
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}
		return conn;
	}

	/**
	 * Replaces the row list with a fresh copy of the model's entity list. If the model list is
	 * null, the old rows and the loaded state are left as they were.
	 */
	public void loadEntities() {
		List<Entity> eList = jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList();
		if ( eList != null ) {
			List<SnowflakeEntity> entityList = new ArrayList<SnowflakeEntity>();
			for ( Entity e : eList ) {
				SnowflakeEntity entity = new SnowflakeEntity();
				entity.setDbName(e.getDatabaseName());
				entity.setSchemaName(e.getSchemaName());
				entity.setEntityName(e.getEntityName());
				// Every row is labelled "Table"; the model Entity's type is not read here.
				entity.setEntityType("Table");
				entityList.add(entity);
			}
			this.entities = entityList;
			// Setting a new input, refreshing and reflowing the form lets the scrolled form resize
			// to the new number of rows.
			entityViewer.setInput(this.entities);
			entityViewer.refresh();
			entityViewer.getTree().layout();
			form.reflow(true);
		}
	}
	
	public boolean isEntityDataLoaded() {
		return ( entities != null );
	}
	
	/**
	 * Model entries are matched by entity name, database and schema. The first match whose
	 * metadata reads back with at least one field is replaced by a new Entity built from that
	 * metadata. An empty result shows an error and stops the search. An exception moves on to the
	 * next match.
	 */
	private boolean refreshEntity(String dbName, String schemaName, String entityName) {
		boolean success = false;
		
		// entityName is dereferenced directly, so it must be non-null; database and schema go
		// through Objects.equals, so a null matches only a null.
		for ( Entity e : jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList() ) {
			if ( entityName.equals(e.getEntityName())
					&& Objects.equals(dbName, e.getDatabaseName()) && Objects.equals(schemaName, e.getSchemaName()) ) {
				try {
					// Each matching entity triggers its own metadata read; the connection from
					// getConnection is not passed in.
					List<Field> fields = JdbcDriver.getEntityMetadata(dbName, schemaName, entityName);
					if ( fields != null && !fields.isEmpty() ) {
						final Entity newEntity = SnowflakeJdbcFactory.eINSTANCE.createEntity();
						newEntity.setEntityName(entityName);
						newEntity.setDatabaseName(dbName);
						newEntity.setSchemaName(schemaName);
						
						for ( Field f : fields ) {
							Column col = SnowflakeJdbcFactory.eINSTANCE.createColumn();
							col.setName(f.getName());
							col.setDatatype(f.getDatatype());
							col.setDatatypeIntValue(f.getDatatypeIntValue());
							col.setPrimarykey(f.isPrimaryKey());
							col.setNotNull(f.isNotNull());
							col.setDimension(f.getDimension());
							newEntity.getColumnList().add(col);
						}
						
						// Removing the old entity and appending the new one moves it to the end of
						// the model list. For example, refreshing B in [A, B, C] yields [A, C, B],
						// and the tree shows that order after loadEntities.
						final Entity deleteEntity = e;
						// Writing through a RecordingCommand on the command stack runs the change
						// inside a write transaction, which a TransactionalEditingDomain requires
						// for model edits, and adds it to the editor's command history.
						final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();   
						RecordingCommand command = new RecordingCommand(editingDomain)   
						{   
							protected void doExecute()   
							{
								if ( deleteEntity != null )
									jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
								jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().add(newEntity);
							}   
						};
						editingDomain.getCommandStack().execute(command);
						
						success = true;
						// Returns immediately after the command, so iteration over the list that
						// was just modified does not continue.
						return success;
					} else {
						MessageDialog.openError(form.getShell(), Messages.CONNECTION_ERR_TITLE, Messages.UNKNOWN_CONNECTION_ERR4);
						success = false;
						break;
					}
				} catch( Exception ex ) {
					String msg = ex.getMessage();
					MessageDialog.openError(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
					success = false;
					continue;
				}
			}
		}
		return success;
	}
	
	/**
	 * Removes the first model entity with this name, database and schema. Returns false if there
	 * is none.
	 */
	private boolean removeEntity(String dbName, String schemaName, String entityName) {
		boolean success = false;
		// Returns false when no entity matches, in which case the caller shows no message and does
		// not reload.
		for ( Entity e : jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList() ) {
			if ( entityName.equals(e.getEntityName())
					&& Objects.equals(dbName, e.getDatabaseName()) && Objects.equals(schemaName, e.getSchemaName()) ) {
				
				final Entity deleteEntity = e;
				final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();   
				RecordingCommand command = new RecordingCommand(editingDomain)   
				{   
					protected void doExecute()   
					{
						if ( deleteEntity != null )
							jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
					}   
				};
				// Applied through the working copy's editing domain like refreshEntity, then the
				// loop breaks, so only the first match is removed and the changed list is not
				// iterated further.
				editingDomain.getCommandStack().execute(command);
				
				success = true;
				break;
			}
		}
		return success;
	}
}
