/*
 * Builds the property page for a Snowflake query activity. The page has a SQL source viewer bound
 * to the activity's SQL statement, a table of prepared-statement parameters, and two buttons: one
 * opens the SQL Builder dialog and one fetches the output schema. When bindings start, a
 * connection profile for the referenced shared resource is looked up on a worker thread under a
 * cancelable progress dialog with a timeout. That profile sets up the SQL domain model behind the
 * viewer. Fetch either runs the statement over a live JDBC connection and reads its result
 * metadata, or parses the SQL into VARCHAR columns when the profile is offline. All model edits go
 * through RecordingCommand on the transactional editing domain.
 */
package com.tibco.bw.palette.snowflake.design.query;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.graphdb.design.other.BWSQLSourceViewer;
import com.tibco.bw.palette.graphdb.design.other.EmbeddedSQLBuilderEditorInput;
import com.tibco.bw.palette.graphdb.design.other.MySQLBuilder;
import com.tibco.bw.palette.snowflake.design.util.ConnectionUtils;
import com.tibco.bw.palette.snowflake.design.util.Datatypes;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.serial.SerialClob;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceFormat;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManager;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManagerProvider;
import org.eclipse.datatools.sqltools.sqlbuilder.IContentChangeListener;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilderPlugin;
import org.eclipse.datatools.sqltools.sqlbuilder.model.OmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDialectInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLStatementInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.sqlbuilderdialog.SQLBuilderDialog;
import org.eclipse.datatools.sqltools.sqleditor.SQLEditorConnectionInfo;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorDeactivationEvent;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.progress.UIJob;

/**
 * The section's fields are shared between initBindings, its progress runnable and the dialog's
 * cancel handler. monitoring, callable, task and connectionProfile are written by one and cleared
 * by the other, so both must agree on who resets them.
 */
public class QueryDatabasePropertySection extends AbstractBWTransactionalSection {
	private BWSQLSourceViewer viewer = null;
	/**
	 * The SQL domain model used by the source viewer, the SQL button and initBindings.
	 * initBindings sets its connection info, source format, schema options and, when online, its
	 * database before parsing the statement into it.
	 */
	SQLDomainModel model = new SQLDomainModel();
	SQLEditorConnectionInfo connInfo = null;
	TableField parameters = null;
	EmbeddedSQLBuilderEditorInput input = null;
	String profileName = "";
	Button launchSQLEditor = null;
	String[] paramFieldLabels = {"Field Name", "Data Type"};
	static String DEFAULT_QUERY = "Select * from tablename";
	static String STMT_LABEL = "Statement";
	static String PREP_STMT_LABEL = "Prepared Statement";
	IConnectionProfile connectionProfile = null;
	Text hiddenField = null;
	boolean modelInit = false;
	private MySQLBuilder sqlbuilder;
	/**
	 * Set to true when the resolved profile is not in the connected state. While it is true, the
	 * connection info gets a null profile name and the dialect and database steps in initBindings
	 * are skipped.
	 */
	boolean offlineMode = false;
	private Button refreshOutput;
	/**
	 * Name of the process property that holds the shared-resource reference. It is read from the
	 * activity inside the progress runnable.
	 */
	String sharedResourceProperty;
	/**
	 * Future of the background profile lookup. The cancel handler cancels it with interruption,
	 * and initBindings waits on it with the shared resource's login timeout.
	 */
	protected Future<IConnectionProfile> task=null;
	protected Callable<IConnectionProfile> callable;
	/**
	 * Set at the end of doCreateControl. postInitBindings reads it to decide whether the next
	 * initBindings pass reconnects.
	 */
	private boolean controlsCreated;
	/**
	 * Gates the connect-and-configure block of initBindings. It is true until postInitBindings
	 * runs after the controls exist, and false afterwards.
	 */
	private boolean shouldExecute=true;
	/**
	 * Monitor of the running progress dialog, kept so that cancelPressed can flag it as canceled
	 * from the UI thread.
	 */
	IProgressMonitor monitoring;
	
	/**
	 * Sets shouldExecute to the opposite of controlsCreated. Before doCreateControl finishes the
	 * flag stays true; once controls exist it becomes false, and initBindings then only redoes the
	 * viewer setup and bindings.
	 */
	protected void postInitBindings(){
		if(controlsCreated){
			shouldExecute=false;
		}
		else{
			shouldExecute = true;
		}
	}
	
	/**
	 * First, when shouldExecute is set, resolves a connection profile in the background and uses
	 * it to configure the SQL model. Then, outside that block, it builds a fresh command stack and
	 * editing domain for the model, wires the viewer and binds the viewer and parameter table to
	 * the activity. It needs the viewer and parameter table from doCreateControl, because the
	 * dialog uses the viewer's shell.
	 */
	@Override
	protected void initBindings() {
		IRunnableContext connectDialog = null;

		// A progress dialog whose cancel button also stops the background lookup, not just the
		// dialog.
		connectDialog = new ProgressMonitorDialog(viewer.getControl().getShell()){
			// After the base cancel, it flags the monitor, drops the callable, cancels the future
			// with interruption and clears the profile. The CancellationException is thrown and
			// caught right here only so that it gets logged. finishedRun then ends the dialog's
			// run.
			protected void cancelPressed() {
				super.cancelPressed();
				if(QueryDatabasePropertySection.this.monitoring!=null){
					QueryDatabasePropertySection.this.monitoring.setCanceled(true);
				}
				QueryDatabasePropertySection.this.callable=null;
				try {
					if(QueryDatabasePropertySection.this.task!=null){
						QueryDatabasePropertySection.this.task.cancel(true);
					}
					QueryDatabasePropertySection.this.connectionProfile = null;
					throw new CancellationException();
				} catch (CancellationException e) {
					if(QueryDatabasePropertySection.this.monitoring!=null){
						QueryDatabasePropertySection.this.monitoring = null;
					}
					this.finishedRun();
					BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
				}

			}
		};
		if(shouldExecute){
		try{
			// Clears state from any earlier pass, so that a profile or future left over from a
			// previous lookup cannot configure the model this time.
			sharedResourceProperty=null;
			monitoring=null;
			callable=null;
			task=null;
			connectionProfile = null;
    		
    		// run(true, true) executes the runnable on a non-UI thread with the cancel button
    		// enabled. The exceptions caught below are the ones the dialog reports from that run.
    		connectDialog.run(true, true, new IRunnableWithProgress() {
       			public void run(IProgressMonitor monitor) throws InvocationTargetException {
       				
       				// Stored in the field so that the UI-thread cancel handler can reach the same
       				// monitor.
       				monitoring = monitor;
       				monitoring.beginTask("Connecting to database ...", IProgressMonitor.UNKNOWN);
       				SnowflakeQuery config = (SnowflakeQuery)getInput();
       				sharedResourceProperty = config.getConnectionReference();
       				
       				// With no connection reference, no lookup happens and the profile stays null,
       				// so the else branch below runs.
       				if (sharedResourceProperty != null) {
       					
       					ExecutorService executorService = null;

       					try {
       						// A single-thread executor lets the lookup be abandoned on timeout or
       						// cancel without blocking this runnable past the wait below.
       						executorService = Executors.newSingleThreadScheduledExecutor();

       						// The property's default value names the shared resource, which
       						// resolves to the EObject passed to both helpers.
       						ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(config,sharedResourceProperty);
       						EObject eObject = ModelHelper.INSTANCE.getNamedResource(config, srProperty.getDefaultValue());
       						// The callable is null when the resource is missing or not a
       						// NamedResource. submit then throws a NullPointerException, which the
       						// catch below logs, leaving the profile null.
       						callable = getConnectionProfileForSharedResource(eObject);
       						task = executorService.submit(callable);

       						int timeout = getSRLoginTimeOut(eObject);
       						// getSRLoginTimeOut returns -1 when the resource is missing or not a
       						// NamedResource, and that falls back to 30 seconds. A positive value
       						// from the shared resource is used as it is, and 0 waits without limit.
       						timeout = (timeout > -1) ? timeout : 30;
       						// With a timeout of 0, get() blocks until the lookup ends. With -1 the
       						// wait becomes 30 seconds, and with 15 it is 15 seconds. A
       						// TimeoutException or ExecutionException is caught and logged, and the
       						// profile stays null.
       						connectionProfile = (timeout == 0) ? task.get() : task.get(timeout, TimeUnit.SECONDS);
       					} catch (Exception e) {
       						BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
       					} finally {
       						// The finally block ends the monitor, and shutdownNow interrupts a
       						// lookup that is still running after a timeout.
       						monitor.done();
       						executorService.shutdownNow();
       						executorService=null;
       					}
       				}
       				if(connectionProfile != null){
       					// Any state other than connected switches the model to offline mode.
       					if(connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE
       							&& connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE ){

       						offlineMode = true;
       					}

       					// In offline mode the profile name is replaced by null before the
       					// connection info is built.
       					profileName = connectionProfile.getName();

       					if(offlineMode){
       						profileName = null;
       					}

       					// The database name is read from the profile's base properties under the
       					// DTP connectivity key and passed into the editor connection info.
       					String databaseName = connectionProfile.getBaseProperties().getProperty("org.eclipse.datatools.connectivity.db.databaseName");
       					connInfo = new SQLEditorConnectionInfo(null,profileName, databaseName);
       					model.setConnectionInfo(connInfo);
       					String sqlString = (config).getSqlStatement();

       					// An empty statement is replaced and written back to the activity. With
       					// entity "SALES.ORDERS" it becomes "Select * from ORDERS". An entity
       					// without a dot gives indexOf -1, so the substring starts at 0 and the
       					// whole entity is used. With no entity the default query is kept.
       					if(sqlString == null || sqlString.isEmpty()) {
       						sqlString = DEFAULT_QUERY;
       						if(config.getEntity() != null){
       							String tableName = config.getEntity().
       									substring(config.getEntity().indexOf(".") + 1, config.getEntity().length());    
       							sqlString = "Select * from "+tableName;
       						}

       						PaletteUtil.updateSQLStatement(config, getEditingDomain(),sqlString);
       					}

       					SQLStatementInfo info = new SQLStatementInfo(sqlString);

       					input= new EmbeddedSQLBuilderEditorInput(connectionProfile, 0);
       					input.setSQLStatementInfo(info);

       					// Schema-omission settings come from preferences, but omitting the current
       					// schema is forced on. The same object goes to both the editor input and
       					// the model.
       					OmitSchemaInfo omitSchemaInfo = new OmitSchemaInfo();
       					omitSchemaInfo.initFromPreferences();
       					omitSchemaInfo.setOmitCurrentSchema(true);
       					input.setOmitSchemaInfo(omitSchemaInfo);

       					SQLQuerySourceFormat sqlSourceFormat = SQLQuerySourceFormat
       							.copyDefaultFormat();                 


       					Database db = connInfo.getDatabase();
       					// Delimited identifiers in generated SQL are quoted with a double quote in
       					// the format handed to the model.
       					sqlSourceFormat.setDelimitedIdentifierQuote('"');
       					model.setSqlSourceFormat(sqlSourceFormat);  
       					// The dialect (vendor and version) and the model's database come from
       					// connInfo's database and are set only when the profile is connected.
       					if(!offlineMode){
       						info.setSQLDialectInfo(new SQLDialectInfo(db.getVendor(), db.getVersion(),null));
       						model.setDatabase(db);
       					}
       					model.setOmitSchemaInfo(omitSchemaInfo);
       					// Parsing into the model runs last, after its connection info, source
       					// format, database and schema options have been set.
       					model.initializeFromString(sqlString, null); 


       				}
       				else{

       					// No profile was obtained, so the model keeps its earlier configuration
       					// and the viewer works without a connection.
       					connectionProfile = null;

       				}
       				monitor.worked(100);
       				monitor.done();
       			}
       		});
    		connectDialog = null;
    		
		
    	} catch (InvocationTargetException e) {
    		BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
    		connectDialog = null;
    	} catch (InterruptedException e) {
    		BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
    		connectDialog = null;
    	}catch(Throwable e){
    		connectDialog = null;
    		throw e;
    	}
		}
    	
		// The SQL model gets its own command stack, separate from the activity's transactional
		// domain. Its listener reacts to nothing.
		BasicCommandStack commandStack = new BasicCommandStack();
		
		commandStack.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {

			}
		});

		// The SQL model's editing domain uses the SQL Builder plugin's adapter factory over the
		// command stack built above.
		final AdapterFactoryEditingDomain _editingDomain = new AdapterFactoryEditingDomain(
				SQLBuilderPlugin.getAdapterFactory(), commandStack);
		model.setEditingDomain(_editingDomain);

		// The database context is set up before the content provider and input are assigned.
		viewer.initDBContext();
		
		viewer.setContentProvider(model.createContentProvider());
		viewer.setInput(model.getSQLStatement());
		
		// Binds the viewer to the statement feature of the activity, so edits in the viewer reach
		// the model.
		getBindingManager().bindCustomViewer(viewer, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SQL_STATEMENT);
		
		// Providers are set before the list binding, so the bound table shows parameter names and
		// display types.
		parameters.setContentProvider(new TableContentProvider());
		parameters.setLableProvider(new TableLabelProvider());
		getBindingManager().bindListViewerControl(parameters, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS);
	}
	
	/**
	 * Returns a callable that reads the resource's SnowflakeJdbc configuration and asks
	 * ConnectionUtils for a profile under the resource's name. It returns null when the object is
	 * null or not a NamedResource, and also stores the callable in the field. A failing cast or
	 * lookup inside call surfaces from Future.get as an ExecutionException.
	 */
	private Callable<IConnectionProfile> getConnectionProfileForSharedResource(
			final EObject eo) throws Exception {
		if(eo!=null){
			if(eo!=null && eo instanceof NamedResource){
					callable = new Callable<IConnectionProfile>(){
					@Override
					public IConnectionProfile call() throws Exception {
						NamedResource nr = (NamedResource)eo;
						SnowflakeJdbc dataSource = (SnowflakeJdbc) nr.getConfiguration();
						return ConnectionUtils.getConnectionProfileforProperty(dataSource, nr.getName());
					}
				};
				return callable;
			}
		}else {
			return null;
		}
		return null;
	}

	/**
	 * Returns the login timeout from the NamedResource's SnowflakeJdbc configuration, or -1 when
	 * the object is null or not a NamedResource. The caller maps -1 to 30 seconds.
	 */
	private int getSRLoginTimeOut(EObject eo) throws Exception {
		if(eo!=null){
			if(eo!=null &&  eo instanceof NamedResource){
					NamedResource nr = (NamedResource)eo;
					SnowflakeJdbc dataSource= (SnowflakeJdbc)nr.getConfiguration();
					return dataSource.getLoginTimeout();
				}
			}
		 else {
			return -1;
		}
		return -1;
	}

	/**
	 * Lays out a two-column page: a statement label beside a composite holding the viewer and
	 * buttons, then the parameter table with editors for column 0 (name) and column 1 (data type).
	 * controlsCreated is set only after every control exists, which postInitBindings relies on.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, STMT_LABEL, true);
		final Composite rootTop = BWFieldFactory.getInstance().createComposite(parent, 2);
		GridData gdRootTop = new GridData(GridData.FILL_HORIZONTAL);
		gdRootTop.grabExcessVerticalSpace = true;
		gdRootTop.horizontalAlignment = GridData.BEGINNING;
		rootTop.setLayoutData(gdRootTop);
		doCreateViewer(rootTop);
		
		BWFieldFactory.getInstance().createLabel(parent, QueryDatabasePropertySection.PREP_STMT_LABEL, true);
		parameters = BWFieldFactory.getInstance().createTableField(parent, paramFieldLabels);
		parameters.getColumns().get(0).setEditingSupport(new ParameterNameCellEditingSupport(parameters.getViewer()));
		parameters.getColumns().get(1).setEditingSupport(new ParameterDataTypeCellEditingSupport(parameters.getViewer()));
		
		// Toolbar actions in display order: add, delete, move up, move down, all acting on the
		// table's current selection.
		ViewerAction[] actions = {getAddAction(), getDeleteAction(), getUpAction(), getDownAction()};
		parameters.addViewerAction(actions);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 300;
		parameters.setLayoutData(gd);
		
		controlsCreated=true;
		
		return root;
	}

	/**
	 * Appends a VARCHAR parameter whose name NameGenerator makes unique against the existing
	 * parameter names under the prefix "Parameter". The change runs as one recorded command, then
	 * the table is refreshed.
	 */
	private ViewerAction getAddAction() {
		return new ViewerAction(parameters.getViewer(), "Add Parameter", 
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {

			public String getToolTipText() {
				return "Add";
			}

			public void run() {
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {
					protected void doExecute() {
						PreparedParameterType param = SnowflakepaletteFactory.eINSTANCE.createPreparedParameterType();
						SnowflakeQuery config =
								(SnowflakeQuery) QueryDatabasePropertySection.this.getInput();
						param.setDataTypeDisplayValue("VARCHAR");
						param.setDataType(Types.VARCHAR);
						param.setParameterName(NameGenerator.createName("Parameter", 
								config.getPreparedParameters(), 
								SnowflakepalettePackage.Literals.PREPARED_PARAMETER_TYPE__PARAMETER_NAME));
						config.getPreparedParameters().add(param);
					}
				};
				execute(recordingCommand);
				QueryDatabasePropertySection.this.parameters.getViewer().refresh();
			}
		};		
	}
	
	/**
	 * Moves each selected parameter one slot up, in selection order. With [A,B,C] and B and C
	 * selected, B moves to 0 giving [B,A,C], then C moves from 2 to 1 giving [B,C,A]. A parameter
	 * already first stays put, as does one not found (index -1).
	 */
	private ViewerAction getUpAction() {
		return new ViewerAction(parameters.getViewer(), "Move Parameter Up", 
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {
			
			public String getToolTipText() {
				return "Move Parameter Up";
			}
			
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) QueryDatabasePropertySection.this.parameters.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {
					
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();
						while(itor.hasNext()) {
							SnowflakeQuery config =
									(SnowflakeQuery) QueryDatabasePropertySection.this.getInput();
							EObject param = itor.next();
							int index = config.getPreparedParameters().indexOf(param);
							if(index > 0){
								config.getPreparedParameters().move(index-1,
										(PreparedParameterType)param);
							}
						}
					}
				};
				execute(recordingCommand);
				QueryDatabasePropertySection.this.parameters.getViewer().refresh();
			}
		};		
	}
	
	/**
	 * Walks the selection from its end, so a lower selected item moves before the one above it.
	 * With [A,B,C] and A and B selected, B goes to 2 giving [A,C,B], then A goes to 1 giving
	 * [C,A,B], and the pair keeps its order.
	 */
	private ViewerAction getDownAction() {
		return new ViewerAction(parameters.getViewer(), "Move Parameter Down", 
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {
			
			public String getToolTipText() {
				return "Move Parameter Down";
			}
			
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) QueryDatabasePropertySection.this.parameters.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand recordingCommand = new RecordingCommand(
						getEditingDomain()) {
					
					protected void doExecute() {
						List<?> selected = selection.toList();
						for(int k = selected.size() - 1; k >= 0; k--) {
							SnowflakeQuery config =
									(SnowflakeQuery) QueryDatabasePropertySection.this.getInput();
							EObject param = (EObject) selected.get(k);
							int index = config.getPreparedParameters().indexOf(param);
							// the last parameter cannot move further down
							if(index < config.getPreparedParameters().size() - 1){
								config.getPreparedParameters().move(index+1,
										(PreparedParameterType)param);
							}
						}
					}
				};
				execute(recordingCommand);
				QueryDatabasePropertySection.this.parameters.getViewer().refresh();
			}
		};		
	}
	
	/**
	 * Removes every selected parameter in a single recorded command, run directly on the editing
	 * domain's command stack, then refreshes the table.
	 */
	private ViewerAction getDeleteAction() {
		return new ViewerAction(parameters.getViewer(), "Delete", 
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
			
			public String getToolTipText() {
				
				return "Delete";
			}
			
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) QueryDatabasePropertySection.this.parameters.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					
					protected void doExecute() {
						Iterator<EObject> itor = selection.iterator();
						while(itor.hasNext()) {
							SnowflakeQuery config =
									(SnowflakeQuery) QueryDatabasePropertySection.this.getInput();
							config.getPreparedParameters().remove(itor.next());
						}
					}
				};
				editingDomain.getCommandStack().execute(command);
				QueryDatabasePropertySection.this.parameters.getViewer().refresh();
			}
		};		
	}
	
	@Override
	protected Class<?> getModelClass() {
		return SnowflakeQuery.class;
	}
	
	
	
	
	/**
	 * Offline path for Fetch. It parses the statement with the parser manager for no particular
	 * database and turns each effective result column into a selected VARCHAR EntityColumn. Parse
	 * exceptions are logged and the columns gathered so far are returned. A statement that is not
	 * a SELECT fails the cast with an exception this method does not catch.
	 */
	public static EntityColumn [] parseAndBuildQueryMetaData(String sqlStatement){
		SQLQueryParserManager parserManager = 
				SQLQueryParserManagerProvider.getInstance().getParserManager(null, null);

		Vector<EntityColumn> returnVal = new Vector<EntityColumn>();		

		try {
			SQLQueryParseResult parseQuery = parserManager.parseQuery(sqlStatement);
			List columnExprList = StatementHelper.getEffectiveResultColumns(((QuerySelectStatement)parseQuery.getQueryStatement()));
			
			for(Iterator columnIt = columnExprList.iterator(); columnIt.hasNext();){
				
				 ValueExpressionColumn col = (ValueExpressionColumn) columnIt.next();
				 String columnName = getValidColumnName(col.getName());				

				EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
				entityColumn.setName(columnName);
				entityColumn.setDatatype("VARCHAR");
				entityColumn.setDatatypeIntValue(Types.VARCHAR);
				entityColumn.setSelected(true);
				entityColumn.setParameter(false);
				entityColumn.setValues(true);
				returnVal.add(entityColumn);
			}
		} catch (SQLParserException e) {
			BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
		} catch (SQLParserInternalException e) {
			BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
		}
		Object array = returnVal.toArray(new EntityColumn[returnVal.size()]);
		return (EntityColumn[])array;
	}



	/**
	 * Turns parentheses into underscores only when a ")" is present, then replaces "*" with
	 * "STAR". "COUNT(*)" becomes "COUNT_*_" and then "COUNT_STAR_". A name with "(" but no ")"
	 * keeps its "(".
	 */
	private static String getValidColumnName(String columnName) {
		if (columnName.contains(")")) {
			columnName = columnName.replaceAll("[()]", "_");
		}
		if(columnName.contains("*")) {
			columnName = columnName.replace("*", "STAR");
		}
		return columnName;
	}

	
	/**
	 * Counts every '?' character in the text, including any inside string literals or comments. "a
	 * = ? and b = ?" gives 2. A null statement, or one without '?', gives 0.
	 */
	public static  int getNoOfParams(String statement){
		int noOfParams = 0;
		int curr = 0; 
		if(statement == null || statement.indexOf('?') == -1) return noOfParams;

		noOfParams++;

		curr = statement.indexOf('?');
		while(true){
			curr = statement.indexOf('?', curr+1);
			if(curr == -1) break;
			noOfParams++;
		}

		return noOfParams;
	}
		
	public static final int DEFAULT_MAX_INTEGER_PRECISION = 10;
	
	
	/*
	 * Each index represents the parameter ordinal integer in the sql input
	 * query.
	 */
	public static void setDummyValue(PreparedStatement st, int index, int type)
		throws Exception {
			
			// Binds a neutral value for the parameter's JDBC type so that the statement can run
			// and expose result metadata. Numbers get zero, character types an empty string,
			// booleans false, binary types one zero byte, dates and times 1 January 1970, and LOB
			// types empty content. A type code not listed here leaves the parameter unbound.
			if(type == Types.ARRAY)
				st.setArray(index, null);
			else if(type == Types.BIGINT)
				st.setBigDecimal(index, new BigDecimal(0));
			else if(type == Types.BINARY)
				st.setBytes(index, new byte[1]);
			else if(type == Types.BIT || type == Types.BOOLEAN)
				st.setBoolean(index, false);
			else if(type == Types.BLOB)
				st.setBytes(index, new byte[1]);
			else if(type == Types.CHAR)
				st.setString(index, "");
			else if(type == Types.CLOB){
				String str = "";
				st.setClob(index, new SerialClob(str.toCharArray()));
			}
			
			else if(type == Types.DATE){
				// Calendar months are zero-based, so 0 is January. Only year, month and day are
				// set, so the time-of-day fields keep the current clock time.
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.set(1970, 0, 1);
				st.setDate(index, new Date(cal.getTime().getTime()));			
			}		
			else if(type == Types.DECIMAL)
				st.setBigDecimal(index, new BigDecimal(0));
			else if(type == Types.DISTINCT)
				st.setString(index, "");
			else if(type == Types.DOUBLE)
				st.setDouble(index,0);
			else if(type == Types.FLOAT)
				st.setFloat(index,0);
			else if(type == Types.INTEGER)
				st.setInt(index,0);
			else if(type == Types.JAVA_OBJECT)
				st.setObject(index, new Object());
			else if(type == Types.LONGVARBINARY)
				st.setBytes(index, new byte[1]);
			else if(type == Types.LONGVARCHAR)
				st.setString(index,"");
			else if(type == Types.LONGNVARCHAR)
				st.setString(index,"");
			else if(type == Types.NULL)
				st.setNull(index, type);
			else if(type == Types.NUMERIC)
				st.setBigDecimal(index,new BigDecimal(0));
			else if(type == Types.OTHER)
				st.setObject(index, new Object());
			else if(type == Types.REAL)
				st.setFloat(index,0);
			else if(type == Types.REF)
				st.setRef(index,null);
			else if(type == Types.SMALLINT)
				st.setShort(index,(short)0);
			else if(type == Types.STRUCT)
				st.setString(index,"");
			else if(type == Types.TIME){
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.set(1970, 0, 1);
				st.setTime(index, new java.sql.Time(cal.getTime().getTime()));
			}
			else if(type == Types.TIMESTAMP){
				Calendar cal = Calendar.getInstance();
				cal.set(1970, 0, 1);
				st.setTimestamp(index,new Timestamp(cal.getTime().getTime()));
			}
			else if(type == Types.TINYINT)
				st.setShort(index,(short)0);
			else if(type == Types.VARBINARY)
				st.setBytes(index,new byte[1]);
			else if(type == Types.VARCHAR)				
				st.setString(index,"");
			else if(type == Types.NVARCHAR)				
				st.setString(index,"");
			else if(type == Types.NCHAR){
				st.setString(index,"");
			}
			else if(type == 2011){
				// NClob
				String str = "";
				st.setNClob(index, new java.io.StringReader(str));
			}
			else if(type == Types.ROWID){
				st.setString(index,"");
			}
			else if(type == Types.SQLXML){
				// The SQLXML object is created from the statement's own connection and filled with
				// a minimal root element before binding.
				SQLXML xml = st.getConnection().createSQLXML();
				xml.setString("<root></root>");
				st.setSQLXML(index, xml);
			}
			else if(type == Types.REF_CURSOR){
				st.setObject(index, new Object());
			}

	}

	/**
	 * Returns null when the connection or statement is null. It first qualifies the table name,
	 * then tries to read metadata from a prepared statement without running it. If that fails, it
	 * executes the query for at most one row, binding placeholders when isPrepared is set. Each
	 * result column becomes an EntityColumn. All statements are closed, and the connection too
	 * when closeConnection is true.
	 */
	public static EntityColumn [] buildQueryOutput(SnowflakeQuery model, Connection connection, String statement, 
			boolean isPrepared, ArrayList dataTypesArray, boolean closeConnection) throws Exception{
		
		
		    	if(connection==null){
		    		return null;
		    	}
		    	if(statement==null){
		    		return null;
		    	}
		    	
				// Precondition: the entity is non-null and holds a dot. A value without a dot
				// makes the dbName substring throw. For example, with "SALES.ORDERS", a statement
				// containing ORDERS has every standalone, unqualified occurrence of ORDERS
				// rewritten to SALES.ORDERS.
				String tableName = model.getEntity().
						substring(model.getEntity().indexOf(".") + 1, model.getEntity().length());
				
				String dbName = model.getEntity().
						substring(0, model.getEntity().indexOf("."));
		    	
				if(statement.contains(tableName)) {
		    		// The lookbehind skips names preceded by a word character, a dot or a double
		    		// quote. The lookahead skips names followed by a word character or a quote.
		    		// Pattern.quote makes the table name literal, and quoteReplacement keeps any $
		    		// or backslash in the names literal. The contains check is case-sensitive, so
		    		// "orders" is not rewritten for entity "SALES.ORDERS".
		    		statement = statement.replaceAll("(?<![\\w.\"])" + Pattern.quote(tableName) + "(?![\\w\"])",
		    				Matcher.quoteReplacement(dbName +"."+ tableName));
				}
		    	
				Vector<EntityColumn> out = new Vector<EntityColumn>();
		    
		    	
		    	PreparedStatement prepStatement = null;
				Statement stmt = null;
				PreparedStatement st = null;
				ResultSet results = null;
				ResultSetMetaData metadata = null;
		
				// Set to true when the metadata-only attempt fails or yields no metadata, which
				// selects the execute-and-read fallback.
				boolean exceptionLog = false;
				try {
					try {
						prepStatement = connection.prepareStatement(statement);
						metadata = prepStatement.getMetaData();
		
						if(metadata!= null){
							// The column count is read only as a probe: a driver that cannot
							// describe an unexecuted statement throws here and triggers the
							// fallback.
							metadata.getColumnCount();
							
						}
						else{
							exceptionLog = true;
						}
		
					} catch (AbstractMethodError e) {
						exceptionLog = true;
					}catch (Exception e) {
						exceptionLog = true;
					}
		
					if(exceptionLog) {
		
						if(isPrepared){
							st = connection.prepareStatement(statement);
							// A failure to limit rows is only logged, and the query still runs
							// without the limit.
							try {
							    st.setMaxRows(1);
							}catch (Exception e) {
								BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
							}
							int count = getNoOfParams(statement);
							for(int i = 0; i <count; i++){
								// Declared types are used only when there is one for every
								// placeholder. With three '?' and two types, all three are bound
								// as VARCHAR. Extra types beyond the count are ignored, and the
								// list entries must be Integers.
								if(dataTypesArray == null || dataTypesArray.size() < count){
									setDummyValue(st, i+1, Types.VARCHAR);
								}
								else{
									int sqlType = ((Integer)dataTypesArray.get(i)).intValue();                
		
									setDummyValue(st, i+1, sqlType);
		
								}
							}
		
							results = st.executeQuery();
						}
						else{
		
							stmt = connection.createStatement();
							try {
							    stmt.setMaxRows(1);
							}catch (Exception e) {
								BWDesign.getDefault().logError(e.getLocalizedMessage(), e);
							}
							results = stmt.executeQuery(statement);
						}
		
						metadata = results.getMetaData();
					}
		
		
					int sqlType = Types.VARCHAR;
		
					int unnamedColCount = 0;
					Hashtable<String, String> hash = new Hashtable<String, String>();
		
					// JDBC columns are numbered from 1, and labels are used, so aliases become the
					// field names.
					for(int i = 1; i <= metadata.getColumnCount(); i++){
		
										
							String colName = metadata.getColumnLabel(i);
							// Empty labels are numbered in the order they appear: OutputColumn1,
							// OutputColumn2. Other labels pass through getValidColumnName.
							if (colName != null && colName.equals("")) {
								colName = "OutputColumn" + ++unnamedColCount;
							} else {
								colName = getValidColumnName(colName);
							}
							// Duplicates are checked after cleaning, so "A(B)" and "A_B_" both
							// become "A_B_" and abort the whole fetch with this message.
							if (hash.containsKey(colName)) {
								throw new Exception("Duplicate field name found [" + 
										colName + "], please modify the query and create unique aliases for duplicate fields");
							} else {
								hash.put(colName, colName);
							}
							// Each column keeps both the numeric JDBC type and the database's own
							// type name.
							sqlType = metadata.getColumnType(i);
							
							String typeName = metadata.getColumnTypeName(i);
							EntityColumn info = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
							info.setName(colName);
							info.setDatatypeIntValue(sqlType);
							info.setDatatype(typeName);
							out.addElement(info);

					}
		
				} catch (Exception ex) {
					throw ex;
				} finally {
					
					// The result set is closed before the statements that produced it.
					if(results != null) {
						results.close();
						results=null;
					}
					if(prepStatement != null) {
						prepStatement.close();
						prepStatement=null;
					}
					
					 if(stmt != null) {
						   stmt.close();
						   stmt=null;
					 }
						 
					 
					 if(st != null) {
						 st.close();
						 st=null;
					 }
					 // The connection is closed only when the caller passes true. The Fetch
					 // handler passes false and closes its connection itself once the
					 // columns are stored.
					 if(closeConnection) {
						 if(connection != null) {
							 connection.close();
							 connection=null;
						 }
					 }
				}
			Object array = out.toArray(new EntityColumn[out.size()]);
			return (EntityColumn[])array;
		}

	/**
	 * Creates the SQL source viewer on the shared domain model with a 670 by 100 layout hint on
	 * its parent, attaches the SQL builder, and adds a one-column composite holding the SQL and
	 * Fetch buttons.
	 */
	private void doCreateViewer(Composite root){
		viewer = new BWSQLSourceViewer(model, root, true);
		GridData viewerParentData = new GridData(GridData.FILL_HORIZONTAL);
		viewerParentData.heightHint = 100;
		viewerParentData.widthHint = 670;
		viewer.getControl().getParent().setLayoutData(viewerParentData);
		sqlbuilder = new MySQLBuilder();
		viewer.setSQLBuilder( sqlbuilder );

		
        Composite buttonComposite = BWFieldFactory.getInstance().createComposite(root, 1);
		
		launchSQLEditor = BWFieldFactory.getInstance().createButton(buttonComposite, "SQL","Launches SQL Builder",null);
		
		launchSQLEditor.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				try
				{
					// Resolves the connection profile again on each click. A lookup failure is
					// logged and treated like a missing connection, which shows an error dialog
					// and stops.
					SnowflakeQuery activityModel=(SnowflakeQuery) getInput();
					String sharedResourceProperty = activityModel.getConnectionReference();
					IConnectionProfile connectionProfile = null;
					try {
						connectionProfile = ConnectionUtils.getConnectionProfileForSharedResource(sharedResourceProperty,activityModel);
					}
					catch (Exception e2) {
						BWDesign.getDefault().logError(e2.getLocalizedMessage(), e2);
					}
					if(connectionProfile == null){
						MessageDialog.openError(launchSQLEditor.getShell(), "Snowflake Connection not Configured", "Please configure the activity with a Snowflake Connection Shared Resource");
						return;
					}
					String sql = activityModel.getSqlStatement();
					// An empty activity statement falls back to the SQL currently held by the
					// viewer's domain model.
					if(sql==null || sql.isEmpty()){
						sql=model.getSQLStatement().getSQL();
					}
					final SQLBuilderDialog dialog = new SQLBuilderDialog(launchSQLEditor.getShell(), null, sql, connectionProfile.getName(), connectionProfile.getProviderName(), null, null, null, null);
					// load opens the dialog and returns the edited SQL. A cancel return code
					// leaves the activity unchanged.
					sql = dialog.load();
					if (dialog.getReturnCode() == Window.CANCEL){
						//do nothing
					}
					else
					{
						try
						{
							if(sql!=null){
									String modelSQL = model.getSQLForExecution();
									// Writes back only when the result differs from the model's
									// execution SQL ignoring case, so an edit that only changes
									// letter case is not stored.
									if(!modelSQL.equalsIgnoreCase(sql)){
									BWFieldFactory.getInstance().setCommand(getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SQL_STATEMENT, sql);
									}
							}
						}
						catch(Exception ex)
						{
							BWDesign.getDefault().logError("Update Failed for SQL Source Viewer", ex);
						}
					}
				}
				catch(Exception e1)
				{
					// Any other failure while preparing or opening the builder is shown to the
					// user with the exception's message.
					MessageDialog.openError(launchSQLEditor.getShell(), "Failed to open SQL Editor", "Failed to Open SQL Editor Dialog due to [" + e1.getMessage() + "]");
				}
			}
		});
		
		refreshOutput = BWFieldFactory.getInstance().createButton(buttonComposite, "Fetch", "Fetch Output Schema", null);
		
		// Fetch requires a non-empty statement and a resolvable connection. Connected profiles use
		// live metadata, and other states fall back to parsing. Either way the activity's column
		// list is replaced and the process XPath expressions are refreshed afterwards.
		refreshOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				String sqlQuery = null;
				SnowflakeQuery model = (SnowflakeQuery) getInput();
				if(model == null){
					return;
				}
				String sqlStatement = model.getSqlStatement();
				if(sqlStatement == null || sqlStatement.isEmpty()){
					MessageDialog.openError(refreshOutput.getShell(), "Invalid SQL Statement", "Invalid SQL Statement specified. The statement cannot be empty.");
					return;
				}
				 String sharedResourceProperty = model.getConnectionReference();
				
				if(sqlStatement != null && !sqlStatement.isEmpty() && (sqlQuery == null || !sqlQuery.equals(sqlStatement))){
					if(sqlQuery == null) {
						sqlQuery = sqlStatement;
					}
					try 
					{
						IConnectionProfile profile = ConnectionUtils.getConnectionProfileForSharedResource(sharedResourceProperty, model);
						Connection rawConnection = null;
						EntityColumn [] dbColumns = null;
		        		
		        		// Disconnecting and then connecting synchronously makes the state check
		        		// below reflect whether the database is reachable right now, not an
		        		// earlier state.
		        		if(profile != null){
		        			profile.disconnect();
		        			profile.connectWithoutJob();
		        		}
		        		
		        		if(profile == null){
		        			MessageDialog.openError(refreshOutput.getShell(), "Snowflake Connection not Configured", "Please configure the activity with a Snowflake Connection Shared Resource");
		        			return;
		        		}
		        		if(profile.getConnectionState() == IConnectionProfile.CONNECTED_STATE)
		        		{
							try {
								// Declared parameter types are collected in table order, so entry
								// i matches the (i+1)th '?' when placeholders are bound.
								EList<PreparedParameterType> params = model.getPreparedParameters();
								Iterator<PreparedParameterType> allParamsIT = params.iterator();
								ArrayList<Integer> dataTypeArray = new ArrayList<Integer>();
								
		        				while(allParamsIT.hasNext()) {
		        						
		        					PreparedParameterType param = allParamsIT.next();
		        					
		        					dataTypeArray.add(param.getDataType());
		        					
		        				}
		        				// The shared resource's JDBC configuration is read directly to
		        				// open a raw connection for metadata. This assumes the property
		        				// resolves to a NamedResource.
		        				ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sharedResourceProperty);
		        				EObject eObject = ModelHelper.INSTANCE.getNamedResource(model, srProperty.getDefaultValue());
		        				NamedResource nr = (NamedResource)eObject;
		        				SnowflakeJdbc dataSource = (SnowflakeJdbc) nr.getConfiguration();
		        				rawConnection = JdbcDriver.getConnection(dataSource, false);
		        				
		        				// The statement counts as prepared whenever it contains at least
		        				// one '?'. The connection is kept open here and released in the
		        				// finally block below.
		        				dbColumns = buildQueryOutput(model, rawConnection, sqlStatement, 
		        						getNoOfParams(sqlStatement) > 0, dataTypeArray, false);
		        				
		        				final EntityColumn [] allColumns = dbColumns;
		        				// PaletteUtil.clearColumnList runs first, then a separate recorded
		        				// command appends a fresh EntityColumn for each fetched column,
		        				// marked selected, with values on and not a parameter.
		        				PaletteUtil.clearColumnList(model, getEditingDomain());
		        				TransactionalEditingDomain editingDomain = getEditingDomain();
		        				RecordingCommand command = new RecordingCommand(editingDomain) {
		        	        		protected void doExecute() {
		        	        			SnowflakePalette config = (SnowflakePalette) getInput();
		        	        				for (int i =0; i < allColumns.length; i++) {
		        	        					EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
		        	        					entityColumn.setName(allColumns[i].getName());
		        	    						entityColumn.setDatatype(allColumns[i].getDatatype());
		        	    						entityColumn.setDatatypeIntValue(allColumns[i].getDatatypeIntValue());
		        	    						entityColumn.setPrimarykey(allColumns[i].isPrimarykey());
		        	    						entityColumn.setNotNull(allColumns[i].isNotNull());
		        	    						entityColumn.setDimension(allColumns[i].getDimension());
		        	    						entityColumn.setSelected(true);
		        	    						entityColumn.setParameter(false);
		        	    						entityColumn.setValues(true);
		        	    						config.getColumnList().add(entityColumn);
		        	    					}
		        	        		}
		        	        	};
		        				editingDomain.getCommandStack().execute(command);
		        			} catch (Exception e2) {
		        				// On failure the user sees the root cause. The early return skips
		        				// the XPath refresh, but the finally block still runs.
		        				MessageDialog.openError(refreshOutput.getShell(), "An Error has Occurred", "An Error has occurred while trying to fetch the Output Meta Data. Root Cause [ "+e2.getMessage()+" ]");
		        				return;
		        			} finally {
		        				// JdbcDriver.closeConnection takes no argument and is called only
		        				// when a raw connection was obtained.
		        				if(rawConnection != null) {
		        					try {
		        						JdbcDriver.closeConnection();
		        					} catch (Exception e3) {
		        						BWDesign.getDefault().logError(e3.getLocalizedMessage(), e3);
		        					}
		        				}
		        			}
		        		}
		        		else
		        		{
		        			// Offline fallback. The parsed column objects themselves are added to
		        			// the activity after PaletteUtil.clearColumnList has run.
		        			dbColumns = parseAndBuildQueryMetaData(sqlStatement);
		        			final EntityColumn [] parsedColumns = dbColumns;
		        			PaletteUtil.clearColumnList(model, getEditingDomain());
		        			TransactionalEditingDomain editingDomain = getEditingDomain();
		        			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
		        				protected void doExecute() {
		        					SnowflakePalette config = (SnowflakePalette) getInput();
		        					config.getColumnList().addAll(Arrays.asList(parsedColumns));
		        				}
		        			});
		        		}
					}
					catch (Exception ex) {
						BWDesign.getDefault().logError(ex.getLocalizedMessage(), ex);
					}
					// Runs after either path, once the column list has been rebuilt or an error
					// has been logged.
					BWProcessHelper.INSTANCE.refreshXpathExprexion(getInput());
	        	}
				else {
					return;
				}
		    }
		});
		
		// Only the SQL button gets a fixed 40 by 30 size hint. The Fetch button keeps the
		// factory's layout.
		GridData launchGD = new GridData();
		launchGD.widthHint = 40;
		launchGD.heightHint = 30;
		launchSQLEditor.setLayoutData(launchGD);
	}
			
	/**
	 * Reacts to SQL content changes by marking the viewer's text as changed and scheduling an
	 * "Updating Output" UI job that returns OK.
	 */
	class MySQLContentChangeListener implements IContentChangeListener{
		
		private Job myJob;
		public MySQLContentChangeListener() {

		}
		
		/**
		 * Each notification cancels any pending job and schedules a new one 1000 ms out, so a
		 * burst of changes ends in a single run one second after the last change.
		 */
		public void notifyContentChange() {
			
			viewer.setTextChanged(true);
			if(myJob != null) {
				myJob.cancel();
			}
			
			myJob = new UIJob("Updating Output") {
				public IStatus runInUIThread(IProgressMonitor monitor) {
										
					return Status.OK_STATUS;
				}				
			};
			myJob.schedule(1000);
		}
	}

    /**
     * Edits the parameter name column with a plain text editor. Every element can be edited.
     */
    public class ParameterNameCellEditingSupport extends EditingSupport {

         private final TableViewer viewer;

         public ParameterNameCellEditingSupport(
                 TableViewer viewer) {
                   super(viewer);
                   this.viewer = viewer;
         }
   
         protected CellEditor getCellEditor(Object element) {
   
             return new TextCellEditor(viewer.getTable());
         }
   
         protected boolean canEdit(Object element) {
   
             return true;
         }
   
         protected Object getValue(Object element) {
   
             return  ((PreparedParameterType)element).getParameterName();
         }
   
         /**
          * The new name is set inside a recorded command, so it can be undone. Elements that are
          * not parameters are ignored. The activity report is then updated and the table
          * refreshed.
          */
         protected void setValue(final Object element, final Object value) {
        	 RecordingCommand recordingCommand = new RecordingCommand(
        				getEditingDomain()) {
     					protected void doExecute() {
     						if (element instanceof PreparedParameterType){
     						((PreparedParameterType)element).setParameterName((String)value);
     						}
     					}
					};
			execute(recordingCommand);
   
			ModelHelper.INSTANCE.updateActivityReport(getInput());
             	viewer.refresh();

         }
   }
    
    public class ParameterDataTypeCellEditingSupport extends EditingSupport {

         private final TableViewer viewer;

         public ParameterDataTypeCellEditingSupport(
                 TableViewer viewer) {
                   super(viewer);
                   this.viewer = viewer;
         }
   
         /**
          * Arrays.sort sorts the array held by Datatypes.ALL_SUPPORTED_TYPES in place, so the
          * combo lists types alphabetically and later readers of that array see the sorted order.
          */
         protected CellEditor getCellEditor(Object element) {
        	 String[] items = Datatypes.ALL_SUPPORTED_TYPES;
        	 Arrays.sort(items);
             return new ParameterDataTypeCellEditor(viewer.getTable(), items);
         }
   
         protected boolean canEdit(Object element) {
   
             return true;
         }
   
         protected Object getValue(Object element) {
   
             return  ((PreparedParameterType)element).getDataTypeDisplayValue();
         }
   
         /**
          * The display name and the numeric JDBC code are set in the same command, so the two
          * always change together. The code comes from Datatypes' mapping of the chosen name.
          */
         protected void setValue(final Object element, final Object value) {
        	 RecordingCommand recordingCommand = new RecordingCommand(
     				getEditingDomain()) {
 					protected void doExecute() {
 						if (element instanceof PreparedParameterType) {
 							((PreparedParameterType)element).setDataTypeDisplayValue((String)value);
 							((PreparedParameterType)element).setDataType(Datatypes
 									.getDataTypeIntValueFromDataType((String)value));
 						}
 					}
				};
		execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
             	viewer.refresh();

         }
   }
     
	/**
	 * Supplies the activity's prepared parameters as the table rows. Any other input goes through
	 * the normal array handling.
	 */
	public class TableContentProvider extends ArrayContentProvider {
        /**
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements( Object inputElement )
        {           
            if ( ( inputElement instanceof SnowflakeQuery ) && ((SnowflakeQuery)( inputElement )).getPreparedParameters() != null )
            {
                return ((SnowflakeQuery)( inputElement )).getPreparedParameters().toArray( );
            }
            return super.getElements( inputElement );
        }    

    }
	
	/**
	 * Column 0 shows the parameter name, column 1 its display data type, and every other column or
	 * non-parameter element shows an empty string. No images are used.
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

        /**
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText( Object element, int columnIndex )
        {

            if ( element instanceof PreparedParameterType )
            {
                if ( columnIndex == 0 )
                {
                	return ((PreparedParameterType) element).getParameterName();
                }
                else if ( columnIndex == 1 )
                {
                	return ((PreparedParameterType) element).getDataTypeDisplayValue();
                }
                else if ( columnIndex == 2 )
                { 
                    return "";
                }
            }
            return ""; //$NON-NLS-1$
        }

        /**
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage( Object element, int columnIndex )
        {
            return null;
        }
    }
	
	// Methods for Modifying the Column Data
	protected class ParameterDataTypeCellEditor extends CustomComboCellEditor {
		
		/**
		 * Captured in activate and read in deactivate: the cell's text when editing began, the
		 * edited column's index and a clone of its row.
		 */
		protected String restoredText = "";
		protected int cellIndex = 0;
		protected ViewerRow row;
		
		/**
		 * The combo is read-only, so the only values a user can pick are the supplied type names.
		 */
		public ParameterDataTypeCellEditor(Composite parent, String[] items) {
			super(parent, items);
			combo.setEditable(false);
		}

		protected Object doGetValue() {
			return combo.getText();
		}

		/**
		 * Selects the item equal to the value. When no item matches, index -1 is passed to select.
		 */
		protected void doSetValue(Object value) {
			int index = -1;
			for(int i =0; i < items.length; i++){
				if(items[i].equals(value)){
					index = i;
					break;
				}
			}
			combo.select(index);
		}

		protected boolean hasBrowseButton() {
			return false;
		}		
		
		protected void doBrowseAction() {

		}

		/**
		 * After the base deactivation, restores the text captured at activation when the combo
		 * still shows it, or when the cell was empty and the combo now shows a value. In those
		 * cases it writes restoredText into both the combo and the row's cell.
		 */
		@Override
		protected void deactivate(ColumnViewerEditorDeactivationEvent event) {
			super.deactivate(event);

			if(restoredText.equals(combo.getText()) || (restoredText.isEmpty() && !combo.getText().isEmpty())){
	    		combo.select(cellIndex);
	    		combo.setText(restoredText);
	    		row.setText(cellIndex, restoredText);
		    }  
		 }

		/**
		 * The column index, a clone of the row and the cell's current text are captured before the
		 * base activation, so deactivate can compare against the value shown when editing began.
		 */
		@Override
		public void activate(ColumnViewerEditorActivationEvent activationEvent) {
			 ViewerCell cell = (ViewerCell) activationEvent.getSource();
			 cellIndex = cell.getColumnIndex();
			 row = (ViewerRow) cell.getViewerRow().clone();
			 restoredText =row.getText(cellIndex);          
	         cell.getControl().redraw();
	         super.activate(activationEvent);
	    }	
	}
}
