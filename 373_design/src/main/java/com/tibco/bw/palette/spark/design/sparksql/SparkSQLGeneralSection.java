/*
 * Provides the property page for the Spark SQL activity. doCreateControl builds the connection
 * field, the async checkbox, the SQL editor, the Fetch Schema button, the datasource table and the
 * output controls. initBindings ties these to the SparkSQL model and sets which controls show.
 * Pressing Fetch Schema checks the shared resource and the code, then hands this section and the
 * name fetchSchema to a progress dialog. That run opens a Livy session and sends two statements:
 * one loads the datasources and runs the SQL into df, and one prints df's schema as JSON. It then
 * writes the schema and its columns back to the model through command-stack commands, and stops
 * the session on success and on failure.
 */
package com.tibco.bw.palette.spark.design.sparksql;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.spark.design.SparkBaseSection;
import com.tibco.bw.palette.spark.design.UIUtils;
import com.tibco.bw.palette.spark.design.cmeditor.CMEditor;
import com.tibco.bw.palette.spark.design.cmeditor.CMEditorFactory;
import com.tibco.bw.palette.spark.design.ui.table.DefineLabelProvider;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkSQLDatasourcesAddAction;
import com.tibco.bw.palette.spark.design.ui.table.action.SparkSQLDatasourcesDeleteAction;
import com.tibco.bw.palette.spark.design.util.SharedResourceConnection;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.TableColumn;
import com.tibco.bw.palette.spark.model.utils.Messages;
import com.tibco.bw.sharedresource.spark.design.sections.CancelableProgressDialog;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.livy.constants.SparkConstants;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.LivySession;
import com.tibco.livy.utils.LivyUtils;
import com.tibco.livy.utils.Utils;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SparkSQLGeneralSection extends SparkBaseSection {

	private PropertyField sparkConnection; // SparkConnect Field
	private CMEditor sqlEditor; // spark SQL Field
	private TableWithButtons datasouces;// Definition table field
	/**
	 * Assigned only in the two fetchSchema methods; updateModel and updateSchema read it, so one
	 * of those must have run first.
	 */
	private SparkSQL sparkSQLModel;// the model of spark sql
	/**
	 * Despite the name, the checked state is bound to the model's async flag, so checked means
	 * async.
	 */
	private Button isSync;
	/**
	 * Created on root, outside the two-column grid, and visible only while the activity is not
	 * async.
	 */
	private Button refreshOutput;// fetch schema definition button

	private CustomComboViewer outputType;
	private CustomComboViewer saveMode;
	private Text outputPath;

	private Label outputTypeLabel;
	private Label saveModeLabel;
	private Label outputPathLabel;

	/**
	 * Kept so initBindings and the listeners can relayout the grid after showing or hiding
	 * controls.
	 */
	private Composite parent = null;

	@Override
	protected Class<?> getModelClass() {

		return SparkSQL.class;
	}

	@Override
	protected void initBindings() {
		// binding sparkConnection field
		getBindingManager()
				.bind(sparkConnection,
						SparkPackage.Literals.SPARK_SQL__SPARK_CONNECTION,
						getInput(), BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		// binding is Sync check box
		getBindingManager().bind(isSync, getInput(),
				SparkPackage.Literals.SPARK_SQL__ASYNC);

		// binding spark sql field
		getBindingManager().bind(sqlEditor, getInput(),
				SparkPackage.Literals.SPARK_SQL__CODE);

		// binding definition table
		datasouces.getViewer().setContentProvider(new ArrayContentProvider());
		datasouces.getViewer().setLabelProvider(
				new DefineLabelProvider(datasouces.getViewer()));
		// The viewer's input is the model's data source list; ArrayContentProvider turns it into
		// rows and DefineLabelProvider supplies the cell text.
		datasouces.getViewer().setInput(
				((SparkSQL) getInput()).getDataSources());
		getBindingManager().bindListViewerControl(
				datasouces.getViewer().getControl(),
				getInput(),
				SparkPackage.Literals.SPARK_SQL__DATA_SOURCES);

		// binding output type
		getBindingManager().bindCustomViewer(outputType, getInput(),
				SparkPackage.Literals.SPARK_SQL__OUTPUT_TYPE);

		// binding output path
		getBindingManager().bind(outputPath, getInput(),
				SparkPackage.Literals.SPARK_SQL__OUTPUT_PATH);

		// binding save mode
		getBindingManager().bindCustomViewer(saveMode, getInput(),
				SparkPackage.Literals.SPARK_SQL__SAVE_MODE);

		// Sets the initial state from the stored async flag by the same rule as the checkbox
		// listener. When async is set, Fetch Schema is hidden and the output type, path and save
		// mode controls show; otherwise the reverse holds.
		SparkSQL sparkSqlModel = (SparkSQL) getInput();
		if (sparkSqlModel.isAsync()) {
			refreshOutput.setVisible(false);
			UIUtils.setVisiableTo(new Object[] { outputTypeLabel,
					outputType.getControl(),
					outputPathLabel, outputPath,
					saveModeLabel, saveMode.getControl() },
					true);
		} else {
			refreshOutput.setVisible(true);
			UIUtils.setVisiableTo(new Object[] { outputTypeLabel,
					outputType.getControl(),
					outputPathLabel, outputPath,
					saveModeLabel, saveMode.getControl() },
					false);
		}

		// Output types "TABLE" and "Insert Into Table" name a table rather than a file, so the
		// path field is relabelled. For example, a stored type of "JSON" keeps "Output Path:". The
		// comparisons are exact and case-sensitive.
		if ("TABLE".equals(sparkSqlModel.getOutputType())
				|| "Insert Into Table".equals(sparkSqlModel.getOutputType())) {
			outputPathLabel.setText("Table Name:");
		} else {
			outputPathLabel.setText("Output Path:");
		}
		
		// Relayouts the grid so it reflects the visibility just set.
		UIUtils.reLayout(parent);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid in which each label sits to the left of its control.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// Create SparkConnection field
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKSQL_SPARKCONNECTION, false);
		sparkConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);

		// Create isAsync field
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKSQL_ISASYNC, false);

		isSync = BWFieldFactory.getInstance().createCheckBox(parent);
		// Keeps visibility in step with the checkbox as the user toggles it, by the same rule
		// initBindings applies to the stored flag.
		isSync.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.getSource()).getSelection()) {
					refreshOutput.setVisible(false);
					UIUtils.setVisiableTo(new Object[] { outputTypeLabel,
							outputType.getControl(),
							outputPathLabel, outputPath, saveModeLabel,
							saveMode.getControl() }, true);
				} else {
					refreshOutput.setVisible(true);
					UIUtils.setVisiableTo(new Object[] { outputTypeLabel,
							outputType.getControl(),
							outputPathLabel, outputPath, saveModeLabel,
							saveMode.getControl() }, false);
				}
				UIUtils.reLayout(parent);
			}

		});

		BWFieldFactory.getInstance().createLabel(parent, "SQL:", true);

		sqlEditor = CMEditorFactory.createSqCmEditor(parent);

		// The button is attached to root rather than the grid, so it is laid out apart from the
		// labelled fields.
		refreshOutput = BWFieldFactory.getInstance().createButton(root,
				"Fetch Schema", "Fetch Output Schema", null);

		refreshOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Runs the UI-side fetch with the grid's shell, which parents the progress, error
				// and information dialogs.
				fetchSchema(parent.getShell());
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, "Datasources", false);

		// This toolkit serves the datasource table and is disposed together with parent, so it
		// does not outlive the section's widgets.
		final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});

		// Each row shows the table name, the datasource kind and the path that
		// generateScriptForShemaPreDefine turns into load code.
		datasouces = createDefineTable(toolkit, parent, new String[] {
				"TableName", "Datasource", "Path" });

		// The add and delete actions receive this section as well as the table's viewer.
		addTableAddActions(
				datasouces,
				new SparkSQLDatasourcesAddAction(datasouces.getViewer(), "Add",
						PropertiesPlugin.getDefault().getImageRegistry()
								.getDescriptor("images/add.gif"), "Add Row",
						this));

		addTableDelActions(
				datasouces,
				new SparkSQLDatasourcesDeleteAction(datasouces.getViewer(),
						"Delete", PropertiesPlugin.getDefault()
								.getImageRegistry()
								.getDescriptor("images/delete.gif"),
						"Delete Row", this));

		outputTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKSQL_OUTPUTTYPE, false);

		outputType = BWFieldFactory.getInstance().createComboViewer(parent);
		outputType.setContentProvider(new ArrayContentProvider());
		// The selectable output types come from SparkConstants.SPARK_SQL_OUTPUT_TYPE.
		outputType.setInput(SparkConstants.SPARK_SQL_OUTPUT_TYPE);
		outputType.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// Relabels only while the async box is checked, that is, while the output fields
				// are visible, and it reads the combo's shown text. outputPathLabel is assigned
				// further down in this method, and it is read only when a selection event fires
				// after construction.
				if (event.getSource() == outputType && isSync.getSelection()) {
					if (outputType.getControl().getText().equals("TABLE")
							|| outputType.getControl().getText()
									.equals("Insert Into Table")) {
						outputPathLabel
								.setText(Messages.SPARKSQL_OUTPUT_TABLENAME);
					} else {
						outputPathLabel.setText(Messages.SPARKSQL_OUTPUT_PATH);
					}
				}
			}

		});

		outputPathLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKSQL_OUTPUT_PATH, false);
		outputPath = BWFieldFactory.getInstance().createTextBox(parent);

		saveModeLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.SPARKSQL_OUTPUT_SAVE_MODEL, false);
		saveMode = BWFieldFactory.getInstance().createComboViewer(parent);
		saveMode.setContentProvider(new ArrayContentProvider());
		// The save mode options come from SparkConstants.SPARK_SQL_SAVE_MODE, and the new model's
		// default save mode is "error".
		saveMode.setInput(SparkConstants.SPARK_SQL_SAVE_MODE);

		return parent;
	}

	/**
	 * update table columns
	 * 
	 * @param tabColumnList
	 */
	public void updateModel(final List<TableColumn> tabColumnList) {

		// Replaces the table columns inside a RecordingCommand run on the editing domain's command
		// stack, so the change happens in a write transaction and undoes as one step. An empty
		// list leaves no columns, and list order becomes column order.
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(sparkSQLModel);

		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				sparkSQLModel.getTableColumns().clear();
				for (TableColumn tabcolumn : tabColumnList) {
					sparkSQLModel.getTableColumns().add(tabcolumn);
				}

			}
		};

		ed.getCommandStack().execute(cmd);
	}
	
	
	/**
	 * update schema to model
	 * 
	 * @param schemaString
	 */
	public void updateSchema(final String schemaString) {

		// Uses the same command-stack pattern to store the raw schema JSON string on the model.
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(sparkSQLModel);

		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				sparkSQLModel.setSchema(schemaString);
			}
		};

		ed.getCommandStack().execute(cmd);
	}

	/**
	 * get the real spark connection from the shared resource
	 * 
	 * @param sparkSQLModel
	 * @return
	 */
	private SparkConnection getSparkSQLConnection(SparkSQL sparkSQLModel) {

		// Resolves the connection named by the model's sparkConnection property through
		// SharedResourceConnection; a null model yields null.
		if (sparkSQLModel != null) {
			SparkConnection sparkConnection = new SharedResourceConnection()
					.getCurrentConnectionFromSharedResource(
							sparkSQLModel.getSparkConnection(), sparkSQLModel);

			return sparkConnection;
		}
		return null;
	}

	/**
	 * build the statement that loads the datasources and runs the spark sql code.
	 * 
	 * @return the statement request body.
	 * @throws Exception
	 */
	private String generateScriptForShemaPreDefine(SparkSQL sparkSQLModel)
			throws Exception {

		EList<KeyValueProperty> datasourceList = sparkSQLModel.getDataSources();
		String dsCode = "";

		// If this system property parses as true, a plain SQLContext is used. If it is absent or
		// holds any other text, Boolean.parseBoolean gives false and a HiveContext is built.
		String hiveProperty = System
				.getProperty("com.tibco.palette.spark.hive.disable");

		if (Boolean.parseBoolean(hiveProperty)) {
			dsCode = "val sqlContext = new org.apache.spark.sql.SQLContext(sc);";
		} else {
			dsCode = "val sqlContext = new org.apache.spark.sql.hive.HiveContext(sc);";
		}

		// Each row becomes a Scala variable named table name plus row index. It is loaded from its
		// path and then registered as a temp table under the bare table name, so the SQL can refer
		// to it. For example, row 1 with table "orders", datasource "csv" and path p gives var
		// orders1 = ...load(p); orders1.registerTempTable("orders");.
		for (int i = 0; i < datasourceList.size(); i++) {
			KeyValueProperty property = datasourceList.get(i);
			// Datasource matches are exact: "json", "csv" and "parquet" are lowercase and "Avro"
			// is capitalised.
			if ("json".equals(property.getDatasource())) {
				// In Java source, \\\" yields a backslash-quote in the string. Once the text is
				// wrapped as a JSON value, that decodes to a plain quote in the Scala code Livy
				// receives. Paths go through escapeScalaString before they are inserted.
				dsCode += "var "
						+ property.getTableName()
						+ i
						+ " = sqlContext.read.format(\\\""
						+ property.getDatasource() + "\\\").load(\\\""
						+ LivyUtils.escapeScalaString(property.getPath()) + "\\\");";
			} else if ("csv".equals(property.getDatasource())) {
				dsCode += "var "
						+ property.getTableName()
						+ i
						+ " = sqlContext.read.format(\\\"org.apache.spark.sql.csv\\\").options(header=\\\"true\\\").load(\\\""
						+ LivyUtils.escapeScalaString(property.getPath()) + "\\\");";
			} else if ("parquet".equals(property.getDatasource())) {
				dsCode += "var "
						+ property.getTableName()
						+ i
						+ " = sqlContext.read.format(\\\""
						+ property.getDatasource() + "\\\").load(\\\""
						+ LivyUtils.escapeScalaString(property.getPath()) + "\\\");";
			} else if ("Avro".equals(property.getDatasource())) {
				dsCode += "var "
						+ property.getTableName()
						+ i
						+ " = sqlContext.read.format(\\\"com.databricks.spark.avro\\\").load(\\\""
						+ LivyUtils.escapeScalaString(property.getPath()) + "\\\");";
			}

			// Rows of kind "hive" add neither load code nor a temp table registration.
			if (!"hive".equals(property.getDatasource())) {
				dsCode += " " + property.getTableName() + i
						+ ".registerTempTable(\\\"" + property.getTableName()
						+ "\\\");";
			}

		}

		String code = sparkSQLModel.getCode();

		// A missing or empty query throws before any code is returned.
		if (Utils.isEmpty(code)) {
			throw new Exception("The SQL query code can not be null.");
		}

		// The query result is bound to df, which the statement from generateScriptForShema reads.
		// Both must therefore run in the same session, with this one first.
		dsCode += " var df = sqlContext.sql(\\\"" + LivyUtils.escapeScalaString(code) + "\\\");";


		// The Scala code becomes the "code" value of the Livy statement request body.
		return "{\"code\": \"" + dsCode + "\"}";
	}

	/**
	 * build the statement that prints the output schema of the spark sql code.
	 * 
	 * @return the statement request body.
	 */
	private String generateScriptForShema() {

		// Prints the schema of df as JSON; Livy returns the printed text in the statement output.
		String script = "println(df.schema.json);";

		return "{\"code\": \"" + script + "\"}";
	}

	/**
	 * fetch the output schema through a Livy session and store it in the model
	 * 
	 * @throws Exception
	 */
	public void fetchSchema() throws Exception {

		// Reads the model fresh on each run and stores it in the field that updateModel and
		// updateSchema use.
		sparkSQLModel = (SparkSQL) getInput();

		if (Utils.isEmpty(sparkSQLModel.getCode())) {
			throw new Exception("Spark SQL field cannot empty!");
		}

		SparkConnection sparkConnection =  getSparkSQLConnection(sparkSQLModel);
		LivyConnectionParam livyParam = new LivyConnectionParam();
		String url = UIUtils.getSparkURL(sparkConnection);
		// An empty URL stops the fetch before any session is created.
		if (Utils.isEmpty(url)) {
			throw new Exception("Spark Connection URL is empty or invalid.");
		}
		
		livyParam.setUrl(url);
		livyParam.setUserName(UIUtils.getSparkUserName(sparkConnection));

		// Creates a spark-kind Livy session, run for the connection's user as proxy user, which
		// both statements share.
		SessionBody body = new SessionBody();
		body.setKind("spark");
		body.setProxyUser(sparkConnection.getUserName());
		body.setName("BW Plugin for Spark fetch schema job");
		Session session = LivyUtils.getLivySession(livyParam, body, -1, 2000L,
				600000L);
		try {
			// This statement's result is not read; it only defines the datasource variables and df
			// in the session.
			LivyUtils.getLivyStatement(
					livyParam, session.getId(),
					generateScriptForShemaPreDefine(sparkSQLModel), 2000L,
					600000L);

			Statements statement = LivyUtils.getLivyStatement(livyParam,
					session.getId(), generateScriptForShema(), 2000L,
					600000L);

			if (statement.getOutput() != null) {
				String outputSchema = statement.getOutput().getData();

				System.out.println("Schema out put: " + outputSchema);

				// The output data is JSON whose "text/plain" entry carries what println printed,
				// which is the schema JSON.
				JSONObject jsonObject = new JSONObject(outputSchema);

				String schemaString = jsonObject.getString("text/plain");

				// With status "ok", the raw schema is stored first and then each entry of its
				// "fields" array becomes a TableColumn. For example,
				// {"fields":[{"name":"id","type":"long"}]} yields one column, id, of type long.
				if ("ok".equals(statement.getOutput().getStatus())) {
					System.out.println("Schema String :" + schemaString);
					updateSchema(schemaString);
					JSONObject schemaJsonObject = new JSONObject(schemaString);

					JSONArray jsonArray = schemaJsonObject.getJSONArray("fields");

					List<TableColumn> tabColumnList = new ArrayList<TableColumn>();

					for (int index = 0; index < jsonArray.length(); index++) {
						JSONObject jsonObject1 = jsonArray.getJSONObject(index);

						TableColumn param = SparkFactory.eINSTANCE
								.createTableColumn();

						param.setColumnName(jsonObject1.getString("name"));

						System.out.println("Type is :"
								+ jsonObject1.getString("type"));
						// A type whose text parses as a JSON object is stored as "string"; in
						// Spark's schema JSON, nested struct, array and map types take that form.
						// A plain name such as "integer" fails to parse and is kept as it is.
						try {
							// complex types are described as JSON objects
							new JSONObject(jsonObject1.getString("type"));
							param.setColumnDataType("string");
						} catch (Exception e) {
							
							param.setColumnDataType(jsonObject1
									.getString("type"));
						}

						tabColumnList.add(param);
					}
					// The columns are replaced in a second command, after the schema string is
					// stored.
					updateModel(tabColumnList);
				} else if ("error".equals(statement.getOutput().getStatus())) {
					
					// An "error" status throws with Livy's error name and value. Any other status
					// leaves the model unchanged.
					String errorName = statement.getOutput().getEname();
					
					String errorInfo = statement.getOutput().getEvalue();
					
					throw new Exception("Fetch Schema Error: " + errorName + " : " + errorInfo);
						
				}
			}
			// The session is stopped on every path: here after success or a non-ok status, and in
			// the catch before rethrowing so the caller still sees the failure.
			stopSession(livyParam, session.getId());
		} catch (Exception e) {
			stopSession(livyParam, session.getId());
			throw e;
		} 

	}

	public void stopSession(LivyConnectionParam livyParam, int sessionId)
			throws JSONException, LivyCommonException {
		// Gets a session client for the same connection parameters and stops the session by its
		// id.
		LivySession livySession = com.tibco.livy.operation.factory.SparkFactory
				.getSessionInstance(livyParam);
		livySession.stopSession(sessionId);
	}

	/**
	 * Returns 1 when the model names a connection property whose default value resolves to a named
	 * resource. Otherwise it shows an error dialog and returns 0; for example, an empty connection
	 * path returns 0 without any lookup.
	 */
	public int checkSharedResource() {
		String shareResourcePath = ((SparkSQL) getInput()).getSparkConnection();
		if (Utils.isEmpty(shareResourcePath)) {
			UIUtils.showErrorDetailsDialog("Please specify Spark shared resource!!");
			return 0;
		}

		// The property's default value holds the resource reference that getNamedResource
		// resolves.
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
				(SparkSQL) getInput(), shareResourcePath);

		EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
				(SparkSQL) getInput(), srPropety.getDefaultValue());
		NamedResource nsrResource = (NamedResource) srOjbect;
		if (nsrResource == null) {
			UIUtils.showErrorDetailsDialog("Please specify Spark shared resource!!");
			return 0;
		}

		return 1;
	}

	private void fetchSchema(Shell shell) {
		
		// Validation uses dialogs and returns early, so no progress dialog opens when the resource
		// is missing or the SQL is empty.
		if(checkSharedResource() == 0)
			return;

		sparkSQLModel = (SparkSQL) getInput();

		if (Utils.isEmpty(sparkSQLModel.getCode())) {
			UIUtils.showErrorDetailsDialog("Spark SQL field cannot empty!");
			return;
		}

		try {

			// The dialog receives this section, the method name "fetchSchema" and an empty
			// argument array, which matches this class's public no-argument fetchSchema.
			CancelableProgressDialog dialog = new CancelableProgressDialog(
					shell, "Fetching Schema...", this, "fetchSchema",
					new Object[] {});

			if (dialog != null) {
				MessageDialog.openInformation(shell, "Message",
						"Fetch Schema Successfully.");
			}

		} catch (Throwable e1) {
			// Any Throwable that reaches here, including one from the dialog, is printed and then
			// shown in an error dialog with its toString text.
			e1.printStackTrace();
			MessageDialog.openError(shell, "Error", e1.toString());
		}
	}

}
