/*
 * Modal dialog for picking Redshift tables to copy into the connection model. It loads database
 * names first, then the schemas of the chosen database, then the entities that match a search.
 * Each lookup goes through AWSClientUtils with a details map built from the editor's model.
 * Checked rows are then fetched for their column metadata and added to the model's entity list
 * through recorded EMF commands. A database and schema already stored on the connection preselect
 * the combos. open runs its own event loop and returns only after the shell is disposed.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.RedshiftColumn;
import com.tibco.bw.palette.amazonredshift.common.RedshiftEntity;
import com.tibco.bw.sharedresource.amazonredshift.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazonredshift.design.util.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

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

public class EntitySearchPage extends Dialog {

	/**
	 * Created in open; it also parents every error and information dialog raised here.
	 */
	Shell dialogShell = null;
	RedshiftConnectionSharedResourceEditor sharedResourceEditor;
	/**
	 * Connection details passed to every AWSClientUtils call; replaced in createSearchArea and
	 * refilled in downloadEntity when null or empty.
	 */
	Map<String, String> sharedResDetails = new HashMap<String, String>();

	public EntitySearchPage(Shell parent,
			RedshiftConnectionSharedResourceEditor sharedResourceEditor) {
		super(parent);
		this.sharedResourceEditor = sharedResourceEditor;
	}

	/**
	 * Builds the shell; if content creation fails, it disposes the shell and returns at once.
	 * Otherwise it blocks in a read-and-dispatch loop until the shell is disposed, for example by
	 * the close at the end of the download handler.
	 */
	public void open() {

		// Application modal, so the rest of the application is blocked until this shell closes.
		dialogShell = new Shell(getParent(), SWT.TITLE | SWT.CLOSE
				| SWT.BORDER | SWT.APPLICATION_MODAL);

		GridLayout shellLayout = new GridLayout(1, true);
		dialogShell.setLayout(shellLayout);

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		dialogShell.setLayoutData(gd);
		dialogShell.setText(Messages.SCHEMA_ENTITY_SEARCH_TITLE);
		
		boolean success = createContents();
		
		if(!success){
			dialogShell.dispose();
			return;
		}

		// Packing before open sizes the shell to its content, including the 300 pixel table height
		// hint.
		dialogShell.pack();

		dialogShell.open();
		Display display = getParent().getDisplay();

		while (!dialogShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

	}

	/**
	 * Returns false after showing the exception message in an error dialog when building the
	 * search area throws; open then discards the shell instead of showing an empty dialog.
	 */
	private boolean createContents() {
		boolean success = true;
		Composite area = new Composite(dialogShell, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 15;
		gridLayout.marginHeight = 10;
		area.setLayout(gridLayout);
		area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		try{
				
			createSearchArea(area);
			
		}catch(Exception ex){
			
			String msg = ex.getMessage();
	        MessageDialog.openError(dialogShell, Messages.UNKNOWN_CONNECTION_ERR4, msg);
			success = false;
		}
		
		return success;
	}

	/**
	 * Lays out the filter group, the result table and the download button, fetches the database
	 * list, and wires all listeners. The method throws when the details map cannot be built or the
	 * database fetch fails, and createContents turns that into an error dialog.
	 */
	private void createSearchArea(final Composite parent) throws Exception{

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		final RedshiftConnection redshiftConnection = sharedResourceEditor.getRedshiftConnectionModel();
		String db = SharedResourceUtil.getDatabaseValue(redshiftConnection);
		String schema = SharedResourceUtil.getSchemaValue(redshiftConnection);
		
		sharedResDetails  = ClientUtil.getSharedResourceDetails(redshiftConnection);

		final Group searchInfoGrp = new Group(parent, SWT.NONE);
		searchInfoGrp.setText(Messages.SEARCH_HEADER);

		GridLayout gridLayout = new GridLayout(2, true);
		searchInfoGrp.setLayout(gridLayout);
		GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		searchInfoGrp.setLayoutData(gridData);

		bwFieldFactory.createLabel(searchInfoGrp, Messages.DATABASE, false);
		final Combo dbCombo = new Combo(searchInfoGrp, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
		gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		dbCombo.setLayoutData(gridData);
		
		bwFieldFactory.createLabel(searchInfoGrp, Messages.SCHEMA, false);
		final Combo schemaCombo = new Combo(searchInfoGrp, SWT.READ_ONLY);
		schemaCombo.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
		
		bwFieldFactory.createLabel(searchInfoGrp, Messages.ENTITY_NAME_PATTERN, false);
		final Text entityNamePattern = new Text(searchInfoGrp, SWT.BORDER | SWT.SINGLE);
		entityNamePattern.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
		
		
		final Button searchBtn = new Button(searchInfoGrp, SWT.PUSH);
		searchBtn.setText(Messages.SEARCH_ENTITIES);
		
		searchBtn.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
		
		Composite tableComposite = new Composite(parent, SWT.NONE);
		tableComposite.setLayout(new GridLayout(1, false));
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		final Table table = new Table(tableComposite, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.CHECK | SWT.V_SCROLL | SWT.H_SCROLL);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// The table spans two columns, has a fixed 300 pixel height hint, and does not grab extra
		// space.
		GridData gridDataTable = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
		gridDataTable.heightHint=300;
		table.setLayoutData(gridDataTable);
		
		// Database names come straight from the service, and the combo is read only, so only these
		// values can be chosen.
		List<String> dbList = AWSClientUtils.getDBList(sharedResDetails);
		dbCombo.setItems(dbList.toArray(new String[0]));

		// A new database refetches its schemas and clears stale result rows. On failure the rows
		// are cleared and the message is shown, and the schema combo stays empty because removeAll
		// has already run.
		dbCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
						try {
							schemaCombo.removeAll();
							List<String> schemaList = AWSClientUtils
									.getSchemaList(sharedResDetails,
											dbCombo.getText());
							schemaCombo
									.setItems(schemaList.toArray(new String[0]));
							table.removeAll();
						} catch (Exception ex) {
							table.removeAll();
							MessageDialog.openError(dialogShell, Messages.CONNECTION_ERR_TITLE, ex.getMessage());
						}					

			}
		});
		
		
		// Preselects the stored database, matching without regard to case. The Selection event is
		// fired by hand because select does not notify listeners, and that event fills the schema
		// combo before the schema match below. On a match the combo is disabled so the database
		// cannot change; with no match it stays enabled and unselected.
		if(db != null && !db.isEmpty())
		{
			int index = 0;
			
			String[] dbComboStrArr = dbCombo.getItems();
			for(String str : dbComboStrArr) {
				if(str.equalsIgnoreCase(db)) {
					 dbCombo.select(index);
					 dbCombo.notifyListeners(SWT.Selection, new Event());
					 dbCombo.setEnabled(false);
					 break;
				}
				index++;
			}
			
		}
		
		// The schema match runs only after the database listener has filled the combo. Because the
		// schema listener is added later, this preselection neither writes to the model nor clears
		// the table.
		if(schema != null && !schema.isEmpty())
		{
			int index = 0;
			
			String[] schemaComboStrArr = schemaCombo.getItems();
			for(String str : schemaComboStrArr) {
				if(str.equalsIgnoreCase(schema)) {
					 schemaCombo.select(index);
					 break;
				}
				index++;
			}
			
		}
		
		

		// Each schema choice writes the schema name into the connection model through a
		// RecordingCommand on the working copy's command stack, which makes the change an undoable
		// step in the transactional domain. It then clears results that belonged to the old
		// schema.
		schemaCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) sharedResourceEditor.getWorkingCopy().getEditingDomain();
				
				RecordingCommand command = new RecordingCommand(editingDomain) {
	                
	                protected void doExecute() {

	                	sharedResourceEditor.getRedshiftConnectionModel().setSchema(schemaCombo.getText());

	                }
	            };
				editingDomain.getCommandStack().execute(command);	

				table.removeAll();
			}
		});

		// The search runs synchronously under a busy cursor, using the current database, schema
		// and pattern text, and rebuilds the rows from scratch each time.
		searchBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(searchBtn.getShell().getDisplay(),
						new Runnable() {
							public void run() {

								try {
									List<RedshiftEntity> tableList = AWSClientUtils
											.getTableList(sharedResDetails,
													dbCombo.getText(),
													schemaCombo.getText(),
													entityNamePattern.getText());
									table.removeAll();
									
									for (RedshiftEntity redshiftEntity : tableList) {
										// Column 0 is left empty for the check box. Columns 1 to 4
										// hold entity, type, database and schema, the same indices
										// the download handler reads back.
										TableItem item = new TableItem(table,SWT.NONE);
										item.setText(1, redshiftEntity.getEntityName());
										item.setText(2, redshiftEntity.getEntityType());
										item.setText(3,redshiftEntity.getDbName());
										item.setText(4, redshiftEntity.getSchemaName());
									}
								} catch (Exception ex) {
									table.removeAll();
									MessageDialog.openError(dialogShell, Messages.CONNECTION_ERR_TITLE, ex.getMessage());
								}
							}
						});
			}
		});

		// Five columns in all; the untitled 30 pixel first column sits under the check box.
		TableColumn tableColumn1 = new TableColumn(table, SWT.NONE );
	    tableColumn1.setWidth(30);
		TableColumn tableColumn2 = new TableColumn(table, SWT.NONE );
	    tableColumn2.setWidth(150);
	    tableColumn2.setText(Messages.ENTITY);
	    TableColumn tableColumn3 = new TableColumn(table, SWT.NONE );
	    tableColumn3.setWidth(150);
	    tableColumn3.setText(Messages.ENTITY_TYPE);
	    TableColumn tableColumn4 = new TableColumn(table, SWT.NONE );
	    tableColumn4.setWidth(150);
	    tableColumn4.setText(Messages.DATABASE);
	    TableColumn tableColumn5 = new TableColumn(table, SWT.NONE );
	    tableColumn5.setWidth(150);
	    tableColumn5.setText(Messages.SCHEMA);
	    
	    // When the event comes from a check box and its row is the current selection, the check
	    // state is flipped once more here. Any other row selection toggles that row's check, so
	    // clicking a row's text acts like clicking its box.
	    table.addListener(SWT.Selection, new Listener() {
	      public void handleEvent(Event event) {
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
		downloadBtn.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));

	    
	    // Downloads each checked row in table order and counts the successes. The count is
	    // reported only when at least one download worked, and the dialog then closes either way.
	    // For example, three checked rows with one failure show one error dialog and then a count
	    // of 2.
	    downloadBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				BusyIndicator.showWhile(downloadBtn.getShell().getDisplay(),
						new Runnable() {
							public void run() {
								int count =0;
								 
								 for(TableItem item: table.getItems()){
									 if(item.getChecked()){
										boolean success = downloadEntity(item.getText(3), item.getText(4), item.getText(1), redshiftConnection);
										if(success) {
											count++;
										}
									 }
								 }
								 
								 if(count > 0) {
									 String msg = NLS.bind(Messages.DOWNLOAD_ENTITY_MSG, new String []{String.valueOf(count)});
									 MessageDialog.openInformation(dialogShell, Messages.DOWNLOAD_ENTITY_TITLE, msg); 
								 }

								 dialogShell.close();
							}
						});
			}

		});
	}
	/*
	 * 
	 * Returns true on success
	 */
	private boolean downloadEntity(String dbName, String schemaName, String entityName,  final RedshiftConnection redshiftConnection){

		// Fetches column metadata for one entity and swaps it into the model. It returns false
		// after showing an error when the metadata is null or empty, or when the fetch throws.
		boolean success= false;
		Entity oldEntity = null;
		
		List entityList = sharedResourceEditor.getRedshiftConnectionModel().getEntityList();
		
		// Refills the details map from the model when it is null or empty, so the metadata call
		// below always has connection details.
		if(sharedResDetails==null || sharedResDetails.size() == 0) {
			sharedResDetails  = ClientUtil.getSharedResourceDetails(sharedResourceEditor.getRedshiftConnectionModel());
		}
		
		//Iterating over existing Entities
		for (ListIterator iterator = entityList.listIterator(); iterator.hasNext();) 
		    {
		       // Names are compared with equals, so matching here is case-sensitive, unlike the
		       // combo preselection; only the first match is kept.
		       Entity e = (Entity)iterator.next();
		       //Check if entity exists, if it does it is replaced in the model later
			   if(entityName.equals(e.getEntityName()) && schemaName.equals(e.getSchemaName()) && dbName.equals (e.getDatabaseName()) ) {
					 oldEntity = e;
					 break;
					}
		    }
		try { 
				//Get entity metadata from the service
				List<RedshiftColumn> fields = AWSClientUtils.getEntityMetadata(sharedResDetails, dbName, schemaName, entityName);
				 //Delete old entity and add the newly fetched entity
				 if (null != fields  && !fields.isEmpty()) {
					//Create new Entity 
					final Entity newEntity = RedshiftFactory.eINSTANCE.createEntity();
					newEntity.setEntityName(entityName);
					newEntity.setDatabaseName(dbName);
					newEntity.setSchemaName(schemaName);

					Column col = null;
					for (RedshiftColumn f : fields) {
						col = RedshiftFactory.eINSTANCE.createColumn();
						col.setName(f.getName());
						col.setDatatype(f.getDatatype());
						// The integer type code is stored as its decimal string; for example, 12
						// becomes "12".
						col.setDatatypeIntValue(String.valueOf(f.getDatatypeIntValue()));
						col.setNotNull(f.isNotNull());
						col.setDimension(f.getDimension());
						col.setDefaultValue(f.getDefaultValue());
						newEntity.getColumnList().add(col);
						
					}
					
					// Copied to a final local so the anonymous command can use it; null means
					// there is nothing to remove.
					final Entity deleteEntity = oldEntity;
					TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) sharedResourceEditor.getWorkingCopy().getEditingDomain();
					
					// Remove and add run inside one recorded command, so the replacement is a
					// single undoable step. The new entity is appended at the end of the list, not
					// at the old entity's position.
					RecordingCommand command = new RecordingCommand(editingDomain) {
		                
		                protected void doExecute() {
		                	if(deleteEntity != null) {
		                		sharedResourceEditor.getRedshiftConnectionModel().getEntityList().remove(deleteEntity);
		                	}
		                	sharedResourceEditor.getRedshiftConnectionModel().getEntityList().add(newEntity);
		                }
		            };
					editingDomain.getCommandStack().execute(command);	
					
					success= true;
				} else {
					success = false;
					// An empty column list is reported with the generic connection error text, and
					// the caller does not count this entity.
					MessageDialog.openError(dialogShell, Messages.CONNECTION_ERR_TITLE, Messages.UNKNOWN_CONNECTION_ERR4);
				}
			 
		}catch (Exception ex) {
			String msg = ex.getMessage();
			MessageDialog.openError(dialogShell, Messages.DOWNLOAD_ENTITY_TITLE, msg);
			success = false;
		}	
		return success;

	}
}
