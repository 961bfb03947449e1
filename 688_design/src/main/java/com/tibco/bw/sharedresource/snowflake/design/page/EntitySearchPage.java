/*
 * Modal SWT dialog that lets the user pick a database and a schema, search entities by a name
 * pattern through JdbcDriver, tick rows, and copy each ticked entity's column metadata into the
 * editor's SnowflakeJdbc model. open creates the shell, builds the widgets and runs its own event
 * loop until the shell is disposed. createSearchArea wires the combos, result table and buttons,
 * and the download button calls downloadEntity once for each ticked row. Model changes run as a
 * RecordingCommand on the working copy's transactional editing domain. An existing entity with the
 * same database, schema and name is replaced.
 */
package com.tibco.bw.sharedresource.snowflake.design.page;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.snowflake.design.Field;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.design.SnowflakeEntity;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Search page for searching entities
 *
 */
public class EntitySearchPage extends Dialog {
	/**
	 * Created in open and null before it; it is the parent of the error and info dialogs, and the
	 * download handler closes it.
	 */
	Shell dialogShell = null;

	private JdbcConnectionEditor jdbcConnectionEditor;

	/**
	 * Parametrized constructor
	 * 
	 * @param parent Shell
	 * @param jdbcConnectionEditor JdbcConnectionEditor
	 */
	public EntitySearchPage(Shell parent, JdbcConnectionEditor jdbcConnectionEditor) {
		super(parent);
		this.jdbcConnectionEditor = jdbcConnectionEditor;

	}

	/**
	 * open the search dialog box
	 */
	public void open() {

		// APPLICATION_MODAL blocks input to the application's other windows while the search
		// dialog is open.
		dialogShell = new Shell(getParent(), SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		dialogShell.setLayout(new GridLayout(1, true));
		dialogShell.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		dialogShell.setText(Messages.SCHEMA_ENTITY_SEARCH_TITLE);

		createContents();

		dialogShell.pack();
		dialogShell.open();

		Display display = getParent().getDisplay();
		// This loop makes open block until the shell is disposed, so the caller continues only
		// after the dialog is closed.
		while (!dialogShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

	}

	/**
	 * Create content for dialog
	 */
	private void createContents() {

		Composite area = new Composite(dialogShell, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		// The inner composite only adds margins of 15 by 10 pixels around the search area.
		gridLayout.marginWidth = 15;
		gridLayout.marginHeight = 10;
		area.setLayout(gridLayout);
		area.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		createSearchArea(area);

	}

	/**
	 * Create search area for data search
	 * 
	 * @param parent Composite
	 */
	private void createSearchArea(Composite parent) {

		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// The model's current database and schema are used only to preselect the combos below.
		SnowflakeJdbc snowflakeJdbc = jdbcConnectionEditor.getSnowflakeJdbcModel();
		String db = Utils.getDatabaseValue(snowflakeJdbc);
		String schema = Utils.getSchemaValue(snowflakeJdbc);

		Group searchInfoGrp = new Group(parent, SWT.NONE);
		searchInfoGrp.setText(Messages.SEARCH_HEADER);
		GridLayout gridLayout = new GridLayout(2, true);
		searchInfoGrp.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		searchInfoGrp.setLayoutData(gridData);

		bwFieldFactory.createLabel(searchInfoGrp, Messages.DATABASE, false);
		final Combo dbCombo = new Combo(searchInfoGrp, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		dbCombo.setLayoutData(gridData);

		bwFieldFactory.createLabel(searchInfoGrp, Messages.SCHEMA, false);
		final Combo schemaCombo = new Combo(searchInfoGrp, SWT.READ_ONLY);
		schemaCombo.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

		bwFieldFactory.createLabel(searchInfoGrp, Messages.ENTITY_NAME_PATTERN, false);
		final Text entityNamePattern = new Text(searchInfoGrp, SWT.BORDER | SWT.SINGLE);
		entityNamePattern.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

		final Button searchBtn = new Button(searchInfoGrp, SWT.PUSH);
		searchBtn.setText(Messages.SEARCH_ENTITIES);
		searchBtn.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));

		Composite tableComposite = new Composite(parent, SWT.NULL);
		tableComposite.setLayout(new GridLayout(1, false));
		tableComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		final Table table = new Table(tableComposite, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.V_SCROLL | SWT.H_SCROLL);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridData gridDataTable = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridDataTable.heightHint = 300;
		table.setLayoutData(gridDataTable);

		// The database list is queried once, when the dialog is built.
		final List<String> dbList = JdbcDriver.getDBList();

		dbCombo.setItems(dbList.toArray(new String[0]));

		dbCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Choosing a database reloads its schemas and clears the results, since the rows
				// belong to the previous database.
				schemaCombo.removeAll();

				final List<String> schemaList = JdbcDriver.getSchemaList(dbCombo.getText());
				schemaCombo.setItems(schemaList.toArray(new String[0]));

				table.removeAll();

			}
		});

		// Preselects the first item equal to the model value, ignoring case; e.g. model "sales"
		// matches item "SALES". select fires no event, so the listener is notified by hand to fill
		// the schema combo before the schema preselection below.
		if (db != null && !db.isEmpty()) {
			int index = 0;
			final String[] dbComboStrArr = dbCombo.getItems();
			for (String str : dbComboStrArr) {
				if (str.equalsIgnoreCase(db)) {
					dbCombo.select(index);
					Event event = new Event();
					dbCombo.notifyListeners(SWT.Selection, event);
					break;
				}
				index++;
			}

		}

		// Schema items exist only if a database was preselected above; otherwise the combo is
		// empty and nothing is selected.
		if (schema != null && !schema.isEmpty()) {
			int index = 0;
			final String[] schemaComboStrArr = schemaCombo.getItems();
			for (String str : schemaComboStrArr) {
				if (str.equalsIgnoreCase(schema)) {
					schemaCombo.select(index);
					break;
				}
				index++;
			}

		}

		schemaCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Changing the schema clears results that belong to the previous one.
				table.removeAll();

			}
		});

		searchBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The search runs on the UI thread, with a busy cursor shown until it returns.
				BusyIndicator.showWhile(searchBtn.getShell().getDisplay(), new Runnable() {

					@Override
					public void run() {

						final List<SnowflakeEntity> tableList = JdbcDriver.getTableList(dbCombo.getText(),
								schemaCombo.getText(), entityNamePattern.getText());

						table.removeAll();

						for (SnowflakeEntity snowflakeEntity : tableList) {
							TableItem item = new TableItem(table, SWT.NONE);

							// Column 0 is left empty for the check box. Columns 1 to 4 hold name,
							// type, database and schema, and the download handler reads these same
							// indexes.
							item.setText(1, snowflakeEntity.getEntityName());

							item.setText(2, snowflakeEntity.getEntityType());

							item.setText(3, snowflakeEntity.getDbName());

							item.setText(4, snowflakeEntity.getSchemaName());
						}

					}

				});

			}
		});

		TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
		// This untitled 30-pixel column holds the row check boxes from the CHECK table style.
		tableColumn1.setWidth(30);

		TableColumn tableColumn2 = new TableColumn(table, SWT.NONE);
		tableColumn2.setWidth(150);
		tableColumn2.setText(Messages.ENTITY);

		TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);
		tableColumn3.setWidth(150);
		tableColumn3.setText(Messages.ENTITY_TYPE);

		TableColumn tableColumn4 = new TableColumn(table, SWT.NONE);
		tableColumn4.setWidth(150);
		tableColumn4.setText(Messages.DATABASE);

		TableColumn tableColumn5 = new TableColumn(table, SWT.NONE);
		tableColumn5.setWidth(150);
		tableColumn5.setText(Messages.SCHEMA);

		table.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Clicking a row outside its check box flips its checked state. A check-box event
				// on the row that is also the selected row flips the state once more.
				if (event.detail == SWT.CHECK) {
					if (table.indexOf((TableItem) event.item) == table.getSelectionIndex()) {
						TableItem ti = (TableItem) event.item;
						ti.setChecked(!ti.getChecked());
					}
				} else {
					TableItem ti = (TableItem) event.item;
					ti.setChecked(!ti.getChecked());
				}
			}

		});

		final Button downloadBtn = new Button(parent, SWT.PUSH);
		downloadBtn.setText(Messages.DOWNLOAD);
		downloadBtn.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));

		downloadBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(downloadBtn.getShell().getDisplay(), new Runnable() {

					@Override
					public void run() {

						// Counts only rows whose download succeeded; failed rows have already
						// shown their own error dialog.
						int count = 0;
						final TableItem[] items = table.getItems();
						for (TableItem item : items) {
							if (item.getChecked()) {
								// Cell texts are passed as database (3), schema (4) and name (1),
								// matching downloadEntity's parameter order.
								if (downloadEntity(item.getText(3), item.getText(4), item.getText(1))) {
									count++;
								}
							}
						}

						// Example: 3 rows ticked, 1 fails, so the message reports 2; with no
						// successes, no message is shown.
						if (count > 0) {
							String msg = NLS.bind(Messages.DOWNLOAD_ENTITY_MSG, new String[] { String.valueOf(count) });
							MessageDialog.openInformation(dialogShell, Messages.DOWNLOAD_ENTITY_TITLE, msg);
						}

						// The dialog closes after every download attempt, even when no row was
						// ticked or every row failed.
						dialogShell.close();

					}

				});

			}
		});

	}

	/**
	 * Download Entity based on Database Name, Schema Name, Entity Name
	 * 
	 * @param dbName String
	 * @param schemaName String
	 * @param entityName String
	 * @return boolean
	 */
	private boolean downloadEntity(final String dbName, final String schemaName, final String entityName) {

		boolean success = false;

		Entity oldEntity = null;

		// Case-sensitive match on name, schema and database; the first matching entity is the one
		// replaced.
		for (Entity e : jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList()) {
			if (entityName.equals(e.getEntityName()) && schemaName.equals(e.getSchemaName())
					&& dbName.equals(e.getDatabaseName())) {
				oldEntity = e;
				break;
			}
		}

		try {
			// Any exception from the metadata fetch or the model update shows its message and
			// returns false.
			List<Field> fields = JdbcDriver.getEntityMetadata(dbName, schemaName, entityName);

			// A null or empty field list is treated as a failure, with a generic error dialog and
			// no model change.
			if (fields != null && !fields.isEmpty()) {
				final Entity newEntity = SnowflakeJdbcFactory.eINSTANCE.createEntity();
				newEntity.setEntityName(entityName);
				newEntity.setDatabaseName(dbName);
				newEntity.setSchemaName(schemaName);

				// Each Field becomes one Column, in the order the driver returned them.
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

				// Copied into a final local so the anonymous command can use it.
				final Entity deleteEntity = oldEntity;

				final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor
						.getWorkingCopy().getEditingDomain();

				// Remove and add are recorded as one command, so re-downloading an entity replaces
				// it instead of duplicating it; the new entity goes to the end of the list.
				RecordingCommand command = new RecordingCommand(editingDomain) {
					protected void doExecute() {
						if (deleteEntity != null) {
							jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().remove(deleteEntity);
						}

						jdbcConnectionEditor.getSnowflakeJdbcModel().getEntityList().add(newEntity);
					}
				};

				// Changes to a transactional editing domain's model must run in a write
				// transaction, which executing through its command stack provides.
				editingDomain.getCommandStack().execute(command);

				success = true;

			} else {
				MessageDialog.openError(dialogShell, Messages.CONNECTION_ERR_TITLE, Messages.UNKNOWN_CONNECTION_ERR4);
				success = false;
			}

		} catch (Exception ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(dialogShell, Messages.DOWNLOAD_ENTITY_TITLE, msg);
			success = false;
		}

		return success;
	}

}
