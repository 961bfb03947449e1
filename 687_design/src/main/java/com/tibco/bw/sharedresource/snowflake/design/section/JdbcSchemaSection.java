/*
 * Shows the entity definitions stored in a Snowflake JDBC shared-resource model in a filterable
 * four-column tree, and lets the user add, re-read and delete them. Retrieve and Refresh first
 * call getConnection, which checks the connection settings for the chosen authentication type and
 * opens a connection, stopping with an error dialog at the first gap or failure. Retrieve then
 * opens the entity search dialog. Refresh re-reads each listed entity's columns and swaps the
 * stored entity for a rebuilt one, and Remove deletes the selected one. Refresh and Remove edit
 * the model through recording commands on the editor's transactional editing domain, and after
 * each change loadEntities rebuilds the entities list that feeds the tree from the model.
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Form section placed on a scrolled form; the editor passed in supplies both the model read here
 * and the working copy whose editing domain records changes.
 */
public class JdbcSchemaSection extends AbstractBWSharedResourceSection {
	private ScrolledForm form = null;
	private JdbcConnectionEditor jdbcConnectionEditor;
	/**
	 * Holds the tree built by createFilteredTree; the same object is also kept in
	 * entityFilteredTree.
	 */
	private FilteredTree svcFilter = null;
	/**
	 * View copies of the model entities, rebuilt by loadEntities and walked by Refresh; stays null
	 * until a load finds a non-null model list, which is what isEntityDataLoaded reports.
	 */
	private List<SnowflakeEntity> entities = null;

	FilteredTree entityFilteredTree;
	/**
	 * Layout data of the filtered tree, kept so showEntityFilteredTree can clear its exclude flag.
	 */
	GridData entityGrid;
	/**
	 * Viewer of entityFilteredTree; loadEntities sets its input and Remove reads its selection.
	 */
	TreeViewer entityViewer = null;

	/**
	 * Only stores its arguments; widgets are created later in createChildControl.
	 */
	public JdbcSchemaSection(ScrolledForm form, JdbcConnectionEditor jdbcConnectionEditor){
		this.form =form;
		this.jdbcConnectionEditor = jdbcConnectionEditor;
		
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
		// The shell is captured here because the Retrieve listener runs later and parents the
		// search dialog on it.
		final Shell sectionShell = sectionComposite.getShell();
		Composite area = new Composite(sectionComposite, SWT.NONE);
		area.setLayout(new GridLayout(1, false));
		area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true)); 

		final Button btnRetrieve = toolkit.createButton(area, Messages.RETRIEVE_ENTITY, SWT.PUSH);
		btnRetrieve.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
		btnRetrieve.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event ) {
				final Display display = btnRetrieve.getShell().getDisplay();

				// BusyIndicator runs the task synchronously on the calling UI thread while showing
				// a busy cursor, and the search dialog opened inside blocks until it is closed.
				BusyIndicator.showWhile(display, new Runnable()
				{
					public void run() 
					{
						// A null result means a setting is missing or the connection failed, and
						// the user has already seen an error dialog; the connection object itself
						// is used here only as a go/no-go test.
						if(getConnection() != null){
							EntitySearchPage dlg = new EntitySearchPage(sectionShell, jdbcConnectionEditor);
							dlg.open();
							
							// Reloads from the model once the dialog has closed, whatever the user
							// did in it, so entities chosen there appear in the tree.
							loadEntities();
						}
					}
				});
			}
		});

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true)); 

		// Index 0 makes the text filter work on the first column created, Entity.
		entityFilteredTree = createFilteredTree(composite, 0);
		entityViewer = entityFilteredTree.getViewer();
		entityGrid = (GridData) entityFilteredTree.getLayoutData();
		showEntityFilteredTree();

		Composite btnComposite = new Composite(area, SWT.NONE);
		btnComposite.setLayout(new GridLayout(2, false));
		btnComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		final Button btnRefresh = toolkit.createButton(btnComposite, Messages.REFRESH_ENTITY, SWT.PUSH);
		btnRefresh.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event ) {
				final Display display = btnRefresh.getShell().getDisplay();

				BusyIndicator.showWhile(display, new Runnable()
				{
					public void run() 
					{
						// Nothing happens before a load has filled entities or when it is empty,
						// and no connection is attempted in that case.
						if(entities != null && !entities.isEmpty()){
							int count = 0;
							if(getConnection() != null){
								// Refreshes in list order and stops at the first failure; with
								// three entities where the second fails, count ends at 1 and the
								// third is never tried. The loop walks the view copies, not the
								// model list that refreshEntity edits.
								for(SnowflakeEntity entity : entities){
									if(refreshEntity(entity.getDbName(), entity.getSchemaName(), entity.getEntityName(), entity.getEntityType())){
										count++;
									} else {
										break;
									}
								}
								// The success message and reload happen only if at least one
								// entity was refreshed; a failure on the first one leaves the tree
								// as it was, with only refreshEntity's error shown.
								if(count > 0){
									String msg = NLS.bind(Messages.REFRESH_ENTITY_MSG, new String[]{String.valueOf(count)});
									MessageDialog.openInformation(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
									loadEntities();
								}
							}
						}
					}
				});
			}
		});

		final Button btnRemove = toolkit.createButton(btnComposite, Messages.REMOVE_ENTITY, SWT.PUSH);
		btnRemove.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
		btnRemove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event ) {
				final Display display = btnRemove.getShell().getDisplay();

				BusyIndicator.showWhile(display, new Runnable()
				{
					public void run() 
					{
						// Only the first selected item is removed even if several rows are
						// selected, and rows that are not SnowflakeEntity objects are ignored.
						if(entityViewer.getSelection() instanceof IStructuredSelection){
							IStructuredSelection selection = (IStructuredSelection)entityViewer.getSelection();
							Object obj = selection.getFirstElement();
							if(obj instanceof SnowflakeEntity){
								SnowflakeEntity entity = (SnowflakeEntity)obj;
								// Entity type is not passed, so removal matches on name, database
								// and schema only.
								if(removeEntity(entity.getDbName(), entity.getSchemaName(), entity.getEntityName())){
									String msg = NLS.bind(Messages.REMOVE_ENTITY_MSG, new String[]{entity.getEntityName()});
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

	/**
	 * Builds the filtered tree with its content provider and the Entity, Type, Database and Schema
	 * columns in that order; that order sets the column indexes the filter column refers to.
	 */
	private FilteredTree createFilteredTree(Composite composite, int filterColumn) {
	    ColumnPatternFilter patternFilter = new ColumnPatternFilter(filterColumn);
	    // The final true argument selects FilteredTree's newer look for the filter field.
	    svcFilter = new FilteredTree(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER, patternFilter, true);
	    // A fixed 300-pixel height hint keeps the tree from growing with the entity count; it is
	    // not stretched vertically to fill the section.
	    GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
	    gridData.heightHint = 300;
	    svcFilter.setLayoutData(gridData);
	    svcFilter.setInitialText(Messages.FILTER_MESSAGE);
	    
	    TreeViewer viewer = svcFilter.getViewer();
	    viewer.setContentProvider(new SchemaContentProvider());
	    
	    viewer.getTree().setHeaderVisible(true);
	    viewer.getTree().setLinesVisible(true);
	    
	    //Entity
	    TreeViewerColumn entityColumn = new TreeViewerColumn(viewer, SWT.NONE);
	    entityColumn.getColumn().setText(Messages.ENTITY);
	    entityColumn.getColumn().setAlignment(SWT.LEFT);
	    entityColumn.getColumn().setWidth(300);
	    entityColumn.setLabelProvider(new EntityLabelProvider());
	    
	    //Type
	    TreeViewerColumn entityTypeColumn = new TreeViewerColumn(viewer, SWT.NONE);
	    entityTypeColumn.getColumn().setText(Messages.ENTITY_TYPE);
	    entityTypeColumn.getColumn().setAlignment(SWT.LEFT);
	    entityTypeColumn.getColumn().setWidth(100);
	    entityTypeColumn.setLabelProvider(new EntityTypeLabelProvider());

	    //Database
	    TreeViewerColumn dbColumn = new TreeViewerColumn(viewer, SWT.NONE);
	    dbColumn.getColumn().setText(Messages.DATABASE);
	    dbColumn.getColumn().setAlignment(SWT.LEFT);
	    dbColumn.getColumn().setWidth(300);
	    dbColumn.setLabelProvider(new DBLabelProvider());

	    //Schema
	    TreeViewerColumn schemaColumn = new TreeViewerColumn(viewer, SWT.NONE);
	    schemaColumn.getColumn().setText(Messages.SCHEMA);
	    schemaColumn.getColumn().setAlignment(SWT.LEFT);
	    schemaColumn.getColumn().setWidth(300);
	    schemaColumn.setLabelProvider(new SchemaLabelProvider());

	    return svcFilter;
	}

	
	/**
	 * Clearing exclude matters as well as setVisible, because GridLayout gives no space to an
	 * excluded control; layout(false) then lays out the parent again without flushing cached
	 * sizes.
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

	/**
	 * Left empty: no widget here is bound to the model, and model changes in this class go through
	 * the recording commands in refreshEntity and removeEntity.
	 */
	@Override
	protected void initBindings() {
	
	}
	
	/**
	 * Checks the settings in a fixed order and returns null at the first problem after one error
	 * dialog naming it: account first, then the fields the authentication type needs, then the
	 * login timeout. Only after all pass does it ask JdbcDriver for a connection.
	 */
	private Connection getConnection(){
		SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc)getInput();
		String authenticationType = Utils.getAuthenticationTypeValue(snowflakeJdbc);
		String provider = Utils.getProviderValue(snowflakeJdbc);
		String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);

		String account = Utils.getAccountValue(snowflakeJdbc);
		Utils.getWareHouseValue(snowflakeJdbc);
		
		if(account == null || account.equals("")){
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.ACCOUNT});
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		}
		
		String username = Utils.getUsernameValue(snowflakeJdbc);
		String password = Utils.getPasswordValue(snowflakeJdbc); 

		// Username/Password needs both values; a null and an empty string are treated the same.
		if(authenticationType.equals("Username/Password")){
			if(username == null || username.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.USERNAME});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			} 
			if(password == null || password.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PASSWORD});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			}
		} 
		
		// Key pair mode needs the key file path, and the passphrase is checked as required too.
		if(authenticationType.equals("Key Pair Authentication")){
			String privateKeyFile = Utils.getPrivateKeyFileValue(snowflakeJdbc);
			if(privateKeyFile == null || privateKeyFile.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_FILE});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			} 
			String privateKeyPassphrase = Utils.getPrivateKeyPassphraseValue(snowflakeJdbc);
			if(privateKeyPassphrase == null || privateKeyPassphrase.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.PRIVATE_KEY_PASSPHRASE});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			}
		}
		
		// With Okta as provider, the username and password fields are reused and reported under
		// their Okta labels, and an endpoint URL is also needed, for both federated SSO and OAuth.
		if((authenticationType.equals("Federated Authentication And SSO") || authenticationType.equals("OAuth")) && provider.equals("Okta")){
			if(username == null || username.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_USERNAME});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			} 
			if(password == null || password.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_PASSWORD});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			} 
			
			String oktaEndpointUrl = Utils.getOktaEndpointUrlValue(snowflakeJdbc);
			if(oktaEndpointUrl == null || oktaEndpointUrl.equals("")){
				String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.OKTA_ENDPOINT_URL});
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			} 
		}
		
		// OAuth adds per-provider fields: Snowflake needs an authorization code and redirect URI,
		// Okta needs a client id and secret on top of the checks above, and any other provider
		// adds nothing here.
		if(authenticationType.equals("OAuth")){
			if(provider.equals("Snowflake")){
				String authorizationCode = Utils.getAuthorizationCodeValue(snowflakeJdbc);
				if(authorizationCode == null || authorizationCode.equals("")){
					String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.AUTHORIZATION_CODE});
					MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
					return null;
				}
				
				String redirectUri = Utils.getRedirectUriValue(snowflakeJdbc);
				if(redirectUri == null || redirectUri.equals("")){
					String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.REDIRECT_URI});
					MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
					return null;
				} 	
			} else if(provider.equals("Okta")){
				String clientId = Utils.getClientIdValue(snowflakeJdbc);
				if(clientId == null || clientId.equals("")){
					String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_ID});
					MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
					return null;
				} 	
				
				String clientSecret = Utils.getClientSecretValue(snowflakeJdbc);
				if(clientSecret == null || clientSecret.equals("")){
					String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.CLIENT_SECRET});
					MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
					return null;
				} 	
			}
		}
		
		// The timeout must be a non-negative integer: "30" and "0" pass, "-5" gets the
		// negative-value message, and "abc" shows the NumberFormatException's own message.
		if(loginTimeout.equals("")){
			String msg = NLS.bind(Messages.EMPTY_VALUE2, new String[]{Messages.LOGIN_TIMEOUT});
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		} else {
			int timeoutValue;
			try {
				timeoutValue = Integer.parseInt(loginTimeout);
			} catch (NumberFormatException ex) {
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, ex.getMessage());
				return null;
			}
			if(timeoutValue<0){
				String msg = Messages.LOGIN_TIMEOUT_NEGATIVE;
				MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
				return null;
			}
		}
		
		Connection conn = null;
		try {
			// Any exception from the driver, checked or not, becomes an error dialog with its
			// message and a null return.
			conn = JdbcDriver.getConnection(snowflakeJdbc, false);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, msg);
			return null;
		} 
		
		return conn;
	}
	
	/**
	 * Copies each model Entity into a SnowflakeEntity with the same database, schema, name and
	 * type, then replaces the tree input and reflows the form so the section height follows the
	 * new row count. If the model list is null nothing changes and entities keeps its previous
	 * value.
	 */
	public void loadEntities(){
		List<Entity> eList = jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList();
		
		if(eList != null){
			List<SnowflakeEntity> entityList = new ArrayList<SnowflakeEntity>();
			
			for (Entity e : eList){
				SnowflakeEntity entity = new SnowflakeEntity();
				entity.setDbName(e.getDatabaseName());
				entity.setSchemaName(e.getSchemaName());
				entity.setEntityName(e.getEntityName());
				entity.setEntityType(e.getEntityType());
				
				entityList.add(entity);
			}
			
			entities = entityList;
			
			entityViewer.setInput(entities);
	    	entityViewer.refresh();
	    	entityViewer.getTree().layout();
	    	form.reflow(true);
		}
	}
	
	/**
	 * True once loadEntities has run against a non-null model list, even if that list was empty.
	 */
	public boolean isEntityDataLoaded(){
		return entities != null;
	}
	
	/**
	 * Finds the model entity matching the given values, reads its current columns through
	 * JdbcDriver, builds a new Entity with those columns and swaps it for the old one in one
	 * recorded command, returning true at the first swap. An exception shows its message and the
	 * scan goes on to later entries; empty metadata shows a connection error and ends the scan
	 * with false, as does finding no match.
	 */
	private boolean refreshEntity(String dbName, String schemaName, String entityName, String entityType){
		boolean success = false;
		
		for (Entity e : jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList()){
			// An entry with no type is matched by name, database and schema. It is stored back as
			// a "Table" with the current database and schema.
			if(entityType == null && entityName.equals(e.getEntityName())
					&& Objects.equals(dbName, e.getDatabaseName()) && Objects.equals(schemaName, e.getSchemaName())){
				try {
					List<Field> fields = JdbcDriver.getEntityMetadata(dbName, schemaName, entityName);
					// A null or empty column list is treated as a failed read: the stored entry is
					// left as it is.
					if (fields != null && !fields.isEmpty()) {
						
						final Entity newEntity = SnowflakeJdbcFactory.eINSTANCE.createEntity();
						newEntity.setEntityName(entityName);
						newEntity.setDatabaseName(dbName);
						newEntity.setSchemaName(schemaName);
						newEntity.setEntityType("Table");
						
						// Each Field becomes a Column with the same name, type name, numeric type,
						// key, not-null and dimension values, in the order JdbcDriver returned
						// them.
						for (Field f : fields) {
							Column col = SnowflakeJdbcFactory.eINSTANCE.createColumn();
							col.setName(f.getName());
							col.setDatatype(f.getDatatype());
							col.setDatatypeIntValue(f.getDatatypeIntValue());
							col.setPrimarykey(f.isPrimaryKey());
							col.setNotNull(f.isNotNull());
							col.setDimension(f.getDimension());
							
							newEntity.getColumnList().add(col);
						}
						
						final Entity deleteEntity = e;
						// The swap runs as a RecordingCommand because a transactional editing
						// domain accepts model writes only inside a write transaction; executing
						// it on the command stack also records it there.
						TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								// Remove then add: the new entry is appended, so a refreshed
								// entity moves to the end of the model list.
								if(deleteEntity!=null){
									jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
								}
								jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().add(newEntity);
							}
						};
						editingDomain.getCommandStack().execute(command);
						
						success = true;
						// Returning at once matters, since the list being iterated has just
						// changed and continuing the for-each over it could throw
						// ConcurrentModificationException.
						return success;
					} else {
						success = false;
						MessageDialog.openError(form.getShell(), Messages.CONNECTION_ERR_TITLE, Messages.UNKNOWN_CONNECTION_ERR4);
						break;
					}
					
				} catch (Exception ex) {
					String msg = ex.getMessage();
					MessageDialog.openError(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
					success = false;
				}
			} else if(entityName.equals(e.getEntityName()) && entityType.equalsIgnoreCase(e.getEntityType())){
				try {
					List<Field> fields = JdbcDriver.getEntityMetadata(dbName, schemaName, entityName);
					if (fields != null && !fields.isEmpty()) {
						
						final Entity newEntity = SnowflakeJdbcFactory.eINSTANCE.createEntity();
						newEntity.setEntityName(entityName);
						newEntity.setDatabaseName(dbName);
						newEntity.setSchemaName(schemaName);
						newEntity.setEntityType(entityType);
						
						for (Field f : fields) {
							Column col = SnowflakeJdbcFactory.eINSTANCE.createColumn();
							col.setName(f.getName());
							col.setDatatype(f.getDatatype());
							col.setDatatypeIntValue(f.getDatatypeIntValue());
							col.setPrimarykey(f.isPrimaryKey());
							col.setNotNull(f.isNotNull());
							col.setDimension(f.getDimension());
							
							newEntity.getColumnList().add(col);
						}
						
						final Entity deleteEntity = e;
						TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								if(deleteEntity!=null){
									jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
								}
								jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().add(newEntity);
							}
						};
						editingDomain.getCommandStack().execute(command);
						
						success = true;
						return success;
					} else {
						success = false;
						MessageDialog.openError(form.getShell(), Messages.CONNECTION_ERR_TITLE, Messages.UNKNOWN_CONNECTION_ERR4);
						break;
					}
					
				} catch (Exception ex) {
					String msg = ex.getMessage();
					MessageDialog.openError(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
					success = false;
				}
			}
		}
		
		return success;
	}
	
	/**
	 * Deletes the first model entity matching name, database and schema in one recorded command
	 * and returns true; returns false with no dialog when nothing matches.
	 */
	private boolean removeEntity(String dbName, String schemaName, String entityName){
		boolean success = false;
		for (Entity e : jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList()){
			// Matches on name, database and schema.
			if(entityName.equals(e.getEntityName())
					&& Objects.equals(dbName, e.getDatabaseName()) && Objects.equals(schemaName, e.getSchemaName())){
				final Entity deleteEntity = e;
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					protected void doExecute() {
						if(deleteEntity!=null){
							jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
						}
					}
				};
				editingDomain.getCommandStack().execute(command);
				
				success = true;
				// Leaving the loop right after the command is required, since the list being
				// iterated has just lost an element.
				break;
			}
		}
		
		return success;
	}
	
}
