/*
 * Provides the schema section of the Redshift connection editor, where a user picks the tables the
 * connection will expose and keeps their column metadata current. The Retrieve button first runs
 * validateJDBCFields, which checks each required connection setting in turn and copies it into the
 * editor's connection model, then opens EntitySearchPage and redraws the table through
 * loadEntities. Refresh re-reads column metadata for every listed entity through AWSClientUtils
 * and swaps the model entity for a rebuilt one, while Remove deletes the selected entity from the
 * model. Every model change runs as a RecordingCommand on the working copy's editing domain, and
 * the table is rebuilt from the model list rather than edited in place.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.sections;

import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.RedshiftColumn;
import com.tibco.bw.palette.amazonredshift.common.RedshiftEntity;
import com.tibco.bw.sharedresource.amazonredshift.design.provider.DBLabelProvider;
import com.tibco.bw.sharedresource.amazonredshift.design.provider.EntityLabelProvider;
import com.tibco.bw.sharedresource.amazonredshift.design.provider.EntityTypeLabelProvider;
import com.tibco.bw.sharedresource.amazonredshift.design.provider.SchemaContentProvider;
import com.tibco.bw.sharedresource.amazonredshift.design.provider.SchemaLabelProvider;
import com.tibco.bw.sharedresource.amazonredshift.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazonredshift.design.util.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.EntitySearchPage;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.RedshiftConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

/**
 * Form section that owns the entity table and its three buttons; it reads and writes the model
 * through sharedResourceEditor, and createChildControl must have run before loadEntities because
 * loadEntities uses entityViewer.
 */
public class RedshiftConnectionSchemaConfigurationSection extends AbstractBWSharedResourceSection {

    /**
     * Scrolled form hosting the section; its shell parents the message dialogs, and it is reflowed
     * after the table content changes.
     */
    private ScrolledForm form = null;
    /**
     * Set by createFilteredTree to the tree it last built, which here is the same object as
     * entityFilteredTree.
     */
    private FilteredTree svcFilter = null;
    /**
     * Display rows built from the model by loadEntities and the list that Refresh walks; it stays
     * null until the first load with a non-null model list, which is what isEntityDataLoaded
     * reports.
     */
    private List<RedshiftEntity> entities = null;
    FilteredTree entityFilteredTree;
    /**
     * Layout data of the filtered tree, kept so showEntityFilteredTree can set its exclude flag.
     */
    GridData entityGrid;
    /**
     * Viewer of the entity tree; Remove reads its selection and loadEntities replaces its input.
     */
    TreeViewer entityViewer = null;
    /**
     * Source of the connection model and of the working copy whose editing domain runs every model
     * change.
     */
    RedshiftConnectionSharedResourceEditor sharedResourceEditor;

    public RedshiftConnectionSchemaConfigurationSection(ScrolledForm form,
	    RedshiftConnectionSharedResourceEditor sharedResourceEditor) {
	this.form = form;
	this.sharedResourceEditor = sharedResourceEditor;
    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {
	// Captured before the listeners are added so the search dialog opened later is parented to the
	// section's shell.
	final Shell sectionShell = sectionComposite.getShell();
	Composite area = new Composite(sectionComposite, SWT.NONE);
	area.setLayout(new GridLayout(1, false));
	area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	// Retrieve validates the connection fields, opens the entity search dialog, then reloads the
	// table.
	final Button btnRetrieve = toolkit.createButton(area, Messages.RETRIEVE_ENTITY, SWT.PUSH);
	btnRetrieve.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
	btnRetrieve.addSelectionListener(new SelectionAdapter() {

	    @Override
	    public void widgetSelected(SelectionEvent event) {
		// BusyIndicator.showWhile runs the runnable on the UI thread with a busy cursor, so the
		// dialogs opened inside it run on the UI thread as SWT requires.
		BusyIndicator.showWhile(btnRetrieve.getShell().getDisplay(), new Runnable() {
		    @Override
		    public void run() {
			// A null result means a required setting was empty and an error dialog was already
			// shown, so the search dialog is not opened.
			if (validateJDBCFields(sharedResourceEditor) == null) {
			    return;
			}
			EntitySearchPage dlg = new EntitySearchPage(sectionShell,
				sharedResourceEditor);
			dlg.open();
			// Runs once open returns, rebuilding the table from the model's entity list.
			loadEntities();
		    }
		});
	    }
	});

	Composite composite = new Composite(area, SWT.NONE);
	composite.setLayout(new GridLayout(1, false));
	composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	// Filter column 0 is the entity name column, the first one added in createFilteredTree.
	entityFilteredTree = createFilteredTree(composite, 0);
	entityViewer = entityFilteredTree.getViewer();
	// The cast relies on createFilteredTree having set a GridData on the tree.
	entityGrid = (GridData) entityFilteredTree.getLayoutData();
	showEntityFilteredTree();

	Composite btnComposite = new Composite(area, SWT.NONE);
	btnComposite.setLayout(new GridLayout(2, false));
	btnComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

	// Refresh re-fetches column metadata for every listed entity, in list order.
	final Button btnRefresh = toolkit.createButton(btnComposite, Messages.REFRESH_ENTITY, SWT.PUSH);
	btnRefresh.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
	btnRefresh.addSelectionListener(new SelectionAdapter() {

	    @Override
	    public void widgetSelected(SelectionEvent event) {
		BusyIndicator.showWhile(btnRefresh.getShell().getDisplay(), new Runnable() {
		    @Override
		    public void run() {
			// Nothing has been loaded or listed yet, so no metadata call is made and no message
			// appears.
			if (entities == null || entities.isEmpty()) {
			    return;
			}
			// Counts entities refreshed before the first failure; for example, with three entities
			// where the second fails, the loop stops with count 1 and the message reports 1.
			int count = 0;
			for (RedshiftEntity entity : entities) {
			    // Iterates the entities snapshot, not the model list, so the model swaps done by
			    // refreshEntity do not disturb this loop.
			    boolean success = refreshEntity(entity.getDbName(), entity.getSchemaName(), entity.getEntityName());
			    // refreshEntity has already shown an error dialog for the failure, so the
			    // remaining entities are skipped.
			    if (!success) {
				break;
			    }
			    count++;
			}
			// With zero successes no confirmation appears and the table is left as it was.
			if (count > 0) {
			    String msg = NLS.bind(Messages.REFRESH_ENTITY_MSG,
				    new String[] { String.valueOf(count) });
			    MessageDialog.openInformation(form.getShell(),
				    Messages.REFRESH_ENTITY_TITLE, msg);
			    loadEntities();
			}
		    }
		});
	    }
	});

	// Remove deletes the entity of the first selected row from the model.
	final Button btnRemove = toolkit.createButton(btnComposite, Messages.REMOVE_ENTITY, SWT.PUSH);
	btnRemove.setLayoutData(new GridData(SWT.DEFAULT, SWT.FILL, false, false));
	btnRemove.addSelectionListener(new SelectionAdapter() {

	    @Override
	    public void widgetSelected(SelectionEvent event) {
		BusyIndicator.showWhile(btnRemove.getShell().getDisplay(), new Runnable() {
		    @Override
		    public void run() {
			// Only a structured selection whose first element is a RedshiftEntity row is acted on;
			// anything else, including an empty selection, does nothing.
			if (!(entityViewer.getSelection() instanceof IStructuredSelection)) {
			    return;
			}
			IStructuredSelection selection = (IStructuredSelection) entityViewer.getSelection();
			Object obj = selection.getFirstElement();
			if (!(obj instanceof RedshiftEntity)) {
			    return;
			}
			RedshiftEntity entity = (RedshiftEntity) obj;
			// Matches by entity name alone, so the first model entity with that name is removed
			// whatever its database or schema.
			boolean success = removeEntity(entity.getEntityName());
			// A false result means no model entity had that name, and then no message or reload
			// happens.
			if (success) {
			    String msg = NLS.bind(Messages.REMOVE_ENTITY_MSG,
				    new String[] { entity.getEntityName() });
			    MessageDialog.openInformation(form.getShell(),
				    Messages.REMOVE_ENTITY_TITLE, msg);
			    loadEntities();
			}
		    }
		});
	    }
	});

    }

    /**
     * Builds the filtered tree with four columns (entity, entity type, database and schema), each
     * filled by its own label provider, while SchemaContentProvider supplies the rows from the
     * viewer input. filterColumn is passed to ColumnPatternFilter to choose the column the filter
     * text applies to.
     */
    private FilteredTree createFilteredTree(Composite composite, int filterColumn) {
	ColumnPatternFilter patternFilter = new ColumnPatternFilter(filterColumn);
	svcFilter = new FilteredTree(composite, SWT.HORIZONTAL | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL
		| SWT.H_SCROLL, patternFilter, true);
	GridData gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
	// Fixed height of 300 pixels, so a long list scrolls inside the tree instead of growing the
	// form.
	gridData.heightHint = 300;
	svcFilter.setLayoutData(gridData);

	// Hint text shown in the filter box while it is empty.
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
     * Makes the tree take part in layout and be shown, then lays out its parent so the space is
     * reassigned.
     */
    private void showEntityFilteredTree() {
	// exclude must be false, or GridLayout gives the tree no space even when it is visible.
	entityGrid.exclude = false;
	entityFilteredTree.setVisible(true);
	entityFilteredTree.getParent().layout(false);
    }

    @Override
    protected String getSectionHeaderLabel() {
	return Messages.SCHEMA_SECTION;
    }

    /**
     * No data bindings here; the table is filled by loadEntities and model fields are written
     * through explicit commands.
     */
    @Override
    protected void initBindings() {

    }

    /**
     * True once loadEntities has built the list, even if that list is empty.
     */
    public boolean isEntityDataLoaded() {
	return entities != null;
    }

    /**
     * Converts each model Entity into a RedshiftEntity row for the viewer and replaces the viewer
     * input with the new list. If the model list is null nothing changes, and entities keeps its
     * previous value.
     */
    public void loadEntities() {

	List<Entity> eList = sharedResourceEditor.getRedshiftConnectionModel().getEntityList();
	if (eList != null) {
	    List<RedshiftEntity> entityList = new ArrayList<RedshiftEntity>();
	for (Entity e : eList) {
		RedshiftEntity
		entity = new RedshiftEntity();

		entity.setDbName(e.getDatabaseName());
		entity.setSchemaName(e.getSchemaName());
		entity.setEntityName(e.getEntityName());
		// Every row is labelled Table; the model Entity's own type is not read here.
		entity.setEntityType("Table"); //$NON-NLS-1$
	entityList.add(entity);
    }
	// The new list replaces the old one whole, so Refresh and isEntityDataLoaded see the rebuilt
	// rows.
	entities = entityList;
	entityViewer.setInput(entities);
	entityViewer.refresh();
	entityViewer.getTree().layout();
	// Reflows the form because the tree content may have changed its preferred size.
	form.reflow(true);
    }
    }

    /**
     * Finds the model entity with the given name, fetches its current columns with the connection
     * details, and returns true once the model reflects the result. Non-empty metadata replaces
     * the entity with a rebuilt one, an empty list removes it, and null shows an error and returns
     * false. If no model entity has the name, false is returned with no message.
     */
    private boolean refreshEntity(String dbName, String schemaName, String entityName) {
	boolean success = false;
	List<Entity> eList = sharedResourceEditor.getRedshiftConnectionModel().getEntityList();
	for (Entity e : eList) {
	    // Entities are matched by name only, and entityName must be non-null since equals is
	    // called on it; dbName and schemaName come from the row and are used for the lookup and
	    // the new entity.
	    if (!entityName.equals(e.getEntityName())) {
		continue;
	    }
	    try {
	    // Built from the current connection model, which holds whatever validateJDBCFields last
	    // copied into it.
	    Map<String, String> srDetails = ClientUtil.getSharedResourceDetails(sharedResourceEditor
		.getRedshiftConnectionModel());
		    
		    List<RedshiftColumn> fields = AWSClientUtils.getEntityMetadata(srDetails,
			dbName, schemaName, entityName);

	    if (fields != null && !fields.isEmpty()) {
		// A new entity is built rather than editing the old one, so its column list holds exactly
		// the fetched columns.
		final Entity newEntity = RedshiftFactory.eINSTANCE.createEntity();
		newEntity.setEntityName(entityName);
		newEntity.setDatabaseName(dbName);
		newEntity.setSchemaName(schemaName);
		for (RedshiftColumn f : fields) {
		    Column col = RedshiftFactory.eINSTANCE.createColumn();
		    col.setName(f.getName());
		    col.setDatatype(f.getDatatype());
		    // The model keeps the integer type code as a string; for example, 4 becomes "4".
		    col.setDatatypeIntValue(String.valueOf(f.getDatatypeIntValue()));
		    col.setNotNull(f.isNotNull());
		    col.setDimension(f.getDimension());
		    col.setDefaultValue(f.getDefaultValue());

		    newEntity.getColumnList().add(col);
		}
		// Final copy so the anonymous command can reach the entity to remove.
		final Entity deleteEntity = e;
		final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) sharedResourceEditor
		    .getWorkingCopy().getEditingDomain();
		// The remove and the add run in one command, so one undo restores the old entity. The
		// rebuilt entity is appended at the end of the list, so refreshed entities move after the
		// others.
		RecordingCommand command = new RecordingCommand(editingDomain) {

		    @Override
		    protected void doExecute() {
			if (deleteEntity != null) {
			    sharedResourceEditor.getRedshiftConnectionModel().getEntityList()
				.remove(deleteEntity);
			}
				sharedResourceEditor.getRedshiftConnectionModel().getEntityList().add(newEntity);

		    }
		};
		// Running through the command stack performs the change inside a write transaction of the
		// editing domain, which a transactional domain requires for model edits, and makes it
		// undoable.
		editingDomain.getCommandStack().execute(command);
		success = true;

		// Returns at once because the model list was just modified and the loop over it must not
		// continue.
		return success;
	    }
		else if (fields == null) {
		// A null metadata result is treated as a connection failure.
		MessageDialog.openError(form.getShell(), Messages.CONNECTION_ERR_TITLE,
			Messages.UNKNOWN_CONNECTION_ERR4);
		success = false;
	    }else {
		// An empty column list drops the entity from the model, and this still counts as a
		// success.
		removeEntity(entityName);
		success = true;
	    }
	    } catch (Exception ex) {
		// The exception message becomes the dialog text, so it may be null.
		String msg = ex.getMessage();
		MessageDialog.openError(form.getShell(), Messages.REFRESH_ENTITY_TITLE, msg);
		success = false;
		// After an error the search goes on to any later model entity with the same name; if there
		// is none, false is returned.
		continue;
	    }
	    // Reached after the null and empty cases; stopping here also avoids iterating a list that
	    // removeEntity just changed.
	    break;
	}
	    
	return success;
    }

    /**
     * Removes the first model entity whose name equals entityName through a recorded command and
     * returns true; returns false if no entity matches. entityName must be non-null, since equals
     * is called on it.
     */
    private boolean removeEntity(String entityName) {
	boolean success = false;
	List<Entity> eList = sharedResourceEditor.getRedshiftConnectionModel().getEntityList();
	for (Entity e : eList) {
	    if (!entityName.equals(e.getEntityName())) {
		continue;
	    }
	    final Entity deleteEntity = e;
	    final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) sharedResourceEditor
		.getWorkingCopy().getEditingDomain();
	    RecordingCommand command = new RecordingCommand(editingDomain) {

		@Override
		protected void doExecute() {
		    if (deleteEntity != null) {
			sharedResourceEditor.getRedshiftConnectionModel().getEntityList()
			    .remove(deleteEntity);
		    }
		}
	    };
	    editingDomain.getCommandStack().execute(command);
	    success = true;
	    // Ends the loop straight after the list was changed, so the iterator is not advanced over
	    // a modified list.
	    break;
	}
	return success;
    }

    /**
     * Checks the connection's settings in a fixed order; on the first null or empty one it shows
     * an error naming that setting and returns null, and otherwise it returns the connection. Each
     * value that passes is written into the editor's model by its own command before the next is
     * checked, so a failure partway leaves the earlier values already written. The parameter
     * shadows the field of the same name.
     */
    private Object validateJDBCFields( RedshiftConnectionSharedResourceEditor sharedResourceEditor) {

    // The section's input is cast to the connection model, so the input must be a
    // RedshiftConnection.
    RedshiftConnection redshiftConn = (RedshiftConnection) getInput();

    SharedResourceUtil.getLoginTimeoutValue(redshiftConn);

    // Each setting is read through SharedResourceUtil from the section input and then copied into
    // the editor's model.
    final String jdbcUrl = SharedResourceUtil.getJDBCURL(redshiftConn);
    // Null and the empty string are both rejected, and the same test is used for every setting
    // below.
    if (jdbcUrl == null || jdbcUrl.equals("")) {
	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
		new String[] { Messages.JDBC_URL });
	MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
	return null;
    }
    final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) sharedResourceEditor.getWorkingCopy()
	.getEditingDomain();
    RecordingCommand command = new RecordingCommand(editingDomain) {

	@Override
	protected void doExecute() {
		sharedResourceEditor.getRedshiftConnectionModel().setJdbcurl(jdbcUrl);

	}
    };
    editingDomain.getCommandStack().execute(command);
    // Username is required for every authentication type.
    final String userName = SharedResourceUtil.getUsername(redshiftConn);
    if (userName == null || userName.equals("")) {
	String message = NLS
		.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { Messages.USERNAME });
	MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
	return null;
    }
    final TransactionalEditingDomain editingDomain1 = (TransactionalEditingDomain) sharedResourceEditor
	.getWorkingCopy().getEditingDomain();
    RecordingCommand command1 = new RecordingCommand(editingDomain1) {

	@Override
	protected void doExecute() {
	    sharedResourceEditor.getRedshiftConnectionModel().setUsername(userName);
	}
    };
    editingDomain1.getCommandStack().execute(command1);

    // Decides which extra settings are required: federated SSO adds the Okta endpoint, principal
    // ARN and password, while Username/Password adds the access key, secret key and session name.
    String authType = SharedResourceUtil.getAuthenticationType(redshiftConn);

	// These texts must match exactly what getAuthenticationType returns. Any other value skips
	// both auth-specific blocks.
	if (RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO.equals(authType)) {
		// The Okta endpoint is read directly from the connection and only checked for presence;
		// unlike the other settings, it is not copied into the model.
		String oktaEndpointUrl =redshiftConn.getOktaEndpointUrl();
		if (oktaEndpointUrl == null || "".equals(oktaEndpointUrl)) { //$NON-NLS-1$
		    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
			    new String[] { Messages.OKTA_ENDPOINT_URL });
		    MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
		    return null;
		}
    	final String principalARN = SharedResourceUtil.getPrincipalArn(redshiftConn);
    	if (principalARN == null || principalARN.equals("")) { //$NON-NLS-1$
    	    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
    		    new String[] { Messages.PRINCIPAL_ARN });
    	    MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
    	    return null;
    	}
    	final TransactionalEditingDomain editingDomain2 = (TransactionalEditingDomain) sharedResourceEditor
    		.getWorkingCopy().getEditingDomain();
    	RecordingCommand command2 = new RecordingCommand(editingDomain2) {

    	    @Override
    	    protected void doExecute() {
    	    	sharedResourceEditor.getRedshiftConnectionModel().setPrincipalArn(principalARN);
    	    }
    	};
    	editingDomain2.getCommandStack().execute(command2);
	    final String password = SharedResourceUtil.getPassword(redshiftConn);
	    if (password == null || password.equals("")) { //$NON-NLS-1$
		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
			new String[] { Messages.PASSWORD });
		MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
		return null;
	    }
	    final TransactionalEditingDomain editingDomain3 = (TransactionalEditingDomain) sharedResourceEditor
		.getWorkingCopy().getEditingDomain();
	    RecordingCommand command3 = new RecordingCommand(editingDomain3) {

		@Override
		protected void doExecute() {
		    sharedResourceEditor.getRedshiftConnectionModel().setPassword(password);

		}
	    };
	    editingDomain3.getCommandStack().execute(command3);
	}

	// Cluster name is required for every authentication type and is checked after the federated
	// block.
	final String clusterName = SharedResourceUtil.getClusterName(redshiftConn);
	if (clusterName == null || clusterName.equals("")) { //$NON-NLS-1$
	    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
		    new String[] { Messages.CLUSTER_NAME });
	    MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
	    return null;
	}
	final TransactionalEditingDomain editingDomain2 = (TransactionalEditingDomain) sharedResourceEditor
		.getWorkingCopy().getEditingDomain();
	RecordingCommand command2 = new RecordingCommand(editingDomain2) {

	    @Override
	    protected void doExecute() {
		sharedResourceEditor.getRedshiftConnectionModel().setClusterName(clusterName);
	    }
	};
	editingDomain2.getCommandStack().execute(command2);
	     // This mode is named by a string literal here, not by a RedshiftJdbcConstants value.
	     if("Username/Password".equals(authType)) { //$NON-NLS-1$
		    final String accessKey = SharedResourceUtil.getAccessKey(redshiftConn);
		    if (accessKey == null || accessKey.equals("")) { //$NON-NLS-1$
		    	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
		    			new String[] { Messages.ACCESS_KEY });
		    		MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
		    		return null;
		    	}
		    	final TransactionalEditingDomain editingDomain3 = (TransactionalEditingDomain) sharedResourceEditor
		    			.getWorkingCopy().getEditingDomain();
		    	RecordingCommand command3 = new RecordingCommand(editingDomain3) {

		    		@Override
		    		protected void doExecute() {
		    			sharedResourceEditor.getRedshiftConnectionModel().setAccesskey(accessKey);
		    		}
		    	};
		    	editingDomain3.getCommandStack().execute(command3);
	    final String secretKey = SharedResourceUtil.getSecretKey(redshiftConn);
	    if (secretKey == null || secretKey.equals("")) { //$NON-NLS-1$
		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
			new String[] { Messages.SECRET_KEY });
		MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
		return null;
	    }
	    final TransactionalEditingDomain editingDomain4 = (TransactionalEditingDomain) sharedResourceEditor
		.getWorkingCopy().getEditingDomain();
	    RecordingCommand command4 = new RecordingCommand(editingDomain4) {

		@Override
		protected void doExecute() {
		    sharedResourceEditor.getRedshiftConnectionModel().setSecretkey(secretKey);
		}
	    };
	    editingDomain4.getCommandStack().execute(command4);
    // Session name is the last setting required only in this mode.
    final String sessionName = SharedResourceUtil.getSessionName(redshiftConn);
    if (sessionName == null || sessionName.equals("")) { //$NON-NLS-1$
	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
		new String[] { Messages.SESSION_NAME });
	MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
	return null;
    }
    final TransactionalEditingDomain editingDomain5 = (TransactionalEditingDomain) sharedResourceEditor
	.getWorkingCopy().getEditingDomain();
    RecordingCommand command5 = new RecordingCommand(editingDomain5) {

	@Override
	protected void doExecute() {
	    sharedResourceEditor.getRedshiftConnectionModel().setRedshiftSessionName(sessionName);
	}
    };
    editingDomain5.getCommandStack().execute(command5);
	     }
		    // Role ARN and AWS region are required whatever the authentication type.
		    final String roleARN = SharedResourceUtil.getRoleArn(redshiftConn);
		    if (roleARN == null || roleARN.equals("")) { //$NON-NLS-1$
			String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
				new String[] { Messages.ROLE_ARN });
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
			return null;
		    }
		    final TransactionalEditingDomain editingDomain3 = (TransactionalEditingDomain) sharedResourceEditor
		    	.getWorkingCopy().getEditingDomain();
		    RecordingCommand command3 = new RecordingCommand(editingDomain3) {

		    @Override
		    protected void doExecute() {
		    	sharedResourceEditor.getRedshiftConnectionModel().setRolearn(roleARN);
		    }
		    };
		    editingDomain3.getCommandStack().execute(command3);
		    final String awsRegion = SharedResourceUtil.getRegionName(redshiftConn);
		    if (awsRegion == null || awsRegion.equals("")) { //$NON-NLS-1$
			String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
				new String[] { Messages.AWS_REGION });
			MessageDialog.openError(form.getShell(), Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, message);
			return null;
		    }
		    final TransactionalEditingDomain editingDomain4 = (TransactionalEditingDomain) sharedResourceEditor
			.getWorkingCopy().getEditingDomain();
		    RecordingCommand command4 = new RecordingCommand(editingDomain4) {

			@Override
			protected void doExecute() {
			    sharedResourceEditor.getRedshiftConnectionModel().setAwsRegion(awsRegion);

			}
		    };
		    editingDomain4.getCommandStack().execute(command4);

    // The non-null return is what lets the Retrieve handler go on to open the search dialog.
    return redshiftConn;
}

}
