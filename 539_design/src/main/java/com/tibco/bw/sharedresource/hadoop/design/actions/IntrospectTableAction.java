/*
 * Adds a table read from an HCatalog REST service to a Database node chosen in a tree, as one EMF
 * recording command on the working copy's editing domain. For each selected Database, run stores
 * it in the database field and opens a CancelableProgressDialog given this action and the name
 * "getTableList". The user picks a name from the returned list, and a second progress dialog is
 * given "introspectTable" and that name. introspectTable builds the Table model, and
 * getTableOperation makes the REST client from the database and hcatalogConnection fields, so
 * doExecute must set both before either dialog runs. newObject carries the added table out of the
 * command so run can select it afterwards.
 */
package com.tibco.bw.sharedresource.hadoop.design.actions;

import com.sun.jersey.api.client.ClientResponse;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.hadoop.design.HadoopUIPlugin;
import com.tibco.bw.sharedresource.hadoop.design.dialog.CancelableProgressDialog;
import com.tibco.bw.sharedresource.hadoop.design.dialog.ListDialog;
import com.tibco.bw.sharedresource.hadoop.design.utils.SRUtils;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableAdvanced;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableConfiguration;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TablePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.HCatalogConnectionImpl;
import com.tibco.plugin.hadoop.Utils;
import com.tibco.plugin.hadoop.connection.HcatalogConnectionConfigration;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTable;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn;
import com.tibco.plugin.hadoop.rest.hcatalog.operation.HcatalogTableOperation;
import com.tibco.plugin.hadoop.rest.helper.TableHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class IntrospectTableAction extends org.eclipse.jface.action.Action {

	private WorkingCopy workingCopy;

	private TreeViewer treeViewer = null;

	/**
	 * The table added by the last run, or null; run selects it in the tree once the command has
	 * executed.
	 */
	private Object newObject;


	/**
	 * The Database being worked on; getTableOperation takes its name and introspectTable checks it
	 * for duplicate table names.
	 */
	private Database database;

	/**
	 * Connection settings read from the working copy's root resource; getTableOperation takes the
	 * URL, user name and Kerberos parameters from it.
	 */
	private HCatalogConnection hcatalogConnection;

	/**
	 * Labels the action "Table" and takes its icon from the plugin's image registry.
	 */
	public IntrospectTableAction(WorkingCopy workingCopy, TreeViewer treeViewer) {
		this.setText("Table"); //$NON-NLS-1$
		this.setImageDescriptor(HadoopUIPlugin.getDefault().getImageRegistry()
				.getDescriptor("2")); //$NON-NLS-1$
		this.workingCopy = workingCopy;
		this.treeViewer = treeViewer;
	}

	public void run() {

		if(workingCopy ==null || treeViewer ==null || treeViewer.getSelection() ==null){
			return;
		}
		
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		// Doing the whole exchange inside a RecordingCommand lets the model change go through the
		// transactional domain's command stack, so adding the table can be undone.
		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				
				NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
				// The cast fails with a ClassCastException if the resource's configuration is not
				// an HCatalogConnectionImpl.
				hcatalogConnection = (HCatalogConnectionImpl) namedRes.getConfiguration();

				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> iterator = structuredSelection.iterator();
					while (iterator.hasNext()) {
						Object obj = iterator.next();
						if (obj instanceof Database) {
							// Overwritten for every selected Database, so the dialogs below always
							// act on the database of the current loop pass.
							database = (Database)obj;
							try {
								CancelableProgressDialog job = new CancelableProgressDialog(
										treeViewer.getTree().getShell(),
										"Please Wait", IntrospectTableAction.this,
										"getTableList",new Object[0]);//$NON-NLS-2$ //$NON-NLS-1$
								// Cancelling returns from doExecute, so any later selected
								// databases are skipped as well.
								if (job.getReturnCode() == Window.CANCEL) {
									return;
								}
								// A null or zero-length name array counts as no tables and shows
								// an error instead of the list.
								if(job.getRelValue()!=null && ((String[])job.getRelValue()).length > 0){
									String[] databases = (String[]) job.getRelValue();
									ListDialog dialogField = new ListDialog(
											treeViewer.getTree()
													.getShell(), "Table", "Select Table",
											 databases);//$NON-NLS-1$ //$NON-NLS-2$
									dialogField.open();
									if (dialogField.getReturnCode() == Window.OK) {
										// Holds the chosen table name, not a repository.
										String repositoryname = dialogField.lastSelected;
										try {
											CancelableProgressDialog dialog = new CancelableProgressDialog(
													treeViewer.getTree()
															.getShell(),
													"Please Wait...", IntrospectTableAction.this, "introspectTable", new Object[]{repositoryname});//$NON-NLS-2$ //$NON-NLS-1$
								
											if (dialog.getReturnCode() == Window.CANCEL) {
												return;
											}
											if (dialog.getReturnCode() == Window.OK) {
												Table returntable = (Table) dialog.getRelValue();
												// The new table is added to the database's table
												// list inside the recording command, so the change
												// is recorded.
												database.getTables().add(returntable);
												newObject = returntable;
												treeViewer.refresh();
												treeViewer.expandToLevel(database, 1);
											}
										} catch (Throwable e) {
											showErrorDialog("Introspect table error !!",
													e.getMessage());
											return;
										}
									}else if(dialogField.getReturnCode() == Window.CANCEL){
										newObject = null;
										return;
									}
								}else{
									showErrorDialog("Introspect table error !!",
											"No Table found!");
									return;
								}
							} catch (Throwable e) {
								showErrorDialog("Introspect table error !!",e);
							} 
						}
					}

				}

			}

		};
		// Cleared before executing so a table from an earlier run is not selected again when this
		// run adds nothing.
		newObject = null;
		ed.getCommandStack().execute(cmd);
		if (newObject != null) {
			treeViewer.refresh();
			treeViewer.setSelection(new StructuredSelection(newObject));
		}
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}


	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}

	/**
	 * Resolves the domain from the object held in newObject, not from the workingCopy field.
	 */
	protected final TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain((EObject) newObject);
	}
	
	/**
	 * Asks the service for all tables, passing "*" as the argument, and TableHelper parses the
	 * response body as a string into table names.
	 */
	public String[] getTableList() throws Exception{
		HcatalogTableOperation dbOperation = getTableOperation();
		ClientResponse response = dbOperation.getAllTables("*");
        String returnString = response.getEntity( String.class );
        return TableHelper.getAllTableNames(returnString);
	}
	
	/**
	 * Returns null for a null name and throws if the database already has a table with that name.
	 * Otherwise it makes two REST calls, one for the table description and one for its properties,
	 * and copies both into a new Table with its TableConfiguration and TableAdvanced parts.
	 */
	public Table introspectTable(String selectedTableName) throws Exception{
		Table table = null;
		if(selectedTableName != null){
			if(!tableExists(database, selectedTableName)){
				HcatalogTableOperation dbOperation = getTableOperation();
				ClientResponse response = dbOperation.getTable(selectedTableName);
		        String returnString = response.getEntity( String.class );
		        com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTable hcatTable = TableHelper.getTableExtend(returnString);
				response = dbOperation.getTableProperties(selectedTableName);
		        returnString = response.getEntity( String.class );
		        Map<String,String> tableProperties =TableHelper.getTableProperties(returnString);
		        hcatTable.setProperties(tableProperties);
				table = HadoopFactory.eINSTANCE.createTable();
				table.setName(hcatTable.getName());
				TableConfiguration tableConfiguration = HadoopFactory.eINSTANCE.createTableConfiguration();
				tableConfiguration.setLocation(hcatTable.getLocation());
				tableConfiguration.setComment(hcatTable.getComment());
				List<com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn> conlumnList = hcatTable.getColumns();
				// Columns are copied only when the list is not empty; each HCatalog column becomes
				// one TableColumnRow in list order.
				if(Utils.isNotEmpty(conlumnList)){
					for (com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn hcatConlumn : conlumnList){
						TableColumnRow columnRow = HadoopFactory.eINSTANCE.createTableColumnRow();
						columnRow.setName(hcatConlumn.getName());
						columnRow.setType(hcatConlumn.getType());
						columnRow.setComment(hcatConlumn.getComment());
						columnRow.setAdvandedType(hcatConlumn.getAdvancedType());
						tableConfiguration.getRows().add(columnRow);
					}
				}
				table.setTableConfiguration(tableConfiguration);
				
				TableAdvanced tableAdvanced = HadoopFactory.eINSTANCE.createTableAdvanced();
				tableAdvanced.setGroup(hcatTable.getGroup());
				tableAdvanced.setInputFormat(hcatTable.getInputFormat());
				tableAdvanced.setOuputFormat(hcatTable.getOutputFormat());
				tableAdvanced.setOwner(hcatTable.getOwner());
				// parseBoolean gives true only for "true" in any letter case, so "TRUE" gives
				// true, while "yes" or null gives false.
				tableAdvanced.setPartitioned(Boolean.parseBoolean(hcatTable.getPartitioned()));
				tableAdvanced.setPermission(hcatTable.getPermission());
				// Partition columns get name, type and comment but no advanced type, unlike
				// ordinary columns.
				List<HcatTableColumn> partitionColumnList = hcatTable.getPartitionColumns();
				if(Utils.isNotEmpty(partitionColumnList)){
					for (HcatTableColumn hcatConlumn : partitionColumnList){
						PartitionColumnRow partitionRow = HadoopFactory.eINSTANCE.createPartitionColumnRow();
						partitionRow.setName(hcatConlumn.getName());
						partitionRow.setType(hcatConlumn.getType());
						partitionRow.setComment(hcatConlumn.getComment());
						tableAdvanced.getPartitionRows().add(partitionRow);
					}
				}
				// These are the properties set on hcatTable from the second REST call; each key
				// becomes one TablePropertiesRow.
				Map<String,String> hcatTableProperties  = hcatTable.getProperties();
				if(tableProperties!= null){
					Iterator<String> iter	= hcatTableProperties.keySet().iterator();
					while(iter.hasNext()){
						String key = iter.next();
						TablePropertiesRow propertyRow = HadoopFactory.eINSTANCE.createTablePropertiesRow();
						propertyRow.setName(key);
						propertyRow.setValue(hcatTableProperties.get(key));
						tableAdvanced.getTableRows().add(propertyRow);
					}
				}
				table.setTableAdvanced(tableAdvanced);
			}else{
				// The caller's catch shows this message in the error dialog.
				throw new Exception("Table [" + selectedTableName +"] already exists, If you want to modify database settings, remove and re-create it please.");
			}
		}

		return table;
	}
	
	/**
	 * Builds a new client on every call from the current database name and connection settings,
	 * and throws if the HCatalog URL is empty.
	 */
	public HcatalogTableOperation getTableOperation() throws Exception{
		String dbName = database.getName();
		String hostUrl = SRUtils.getHCatalogURL(hcatalogConnection);
		String userName = SRUtils.getHcatalogUserName(hcatalogConnection);
		if(Utils.isEmpty(hostUrl)){
			throw new Exception("HCatalog URL cannot empty !!!");
		}
		HcatalogConnectionConfigration connection = new HcatalogConnectionConfigration(hostUrl, "", userName, dbName);
		connection.setHadoopKerberosParamter(SRUtils.getKerberosParameter(hcatalogConnection));

        return new HcatalogTableOperation(
        		connection);
	}
	
	
	/**
	 * Although the parameter is named dbName, it is the table name. Matching is exact and
	 * case-sensitive, and an empty name or null database counts as not existing.
	 */
	private boolean tableExists(Database database, String dbName) {
		if (Utils.isEmpty(dbName) || database == null){
			return false;
		}
		List<Table> tables = database.getTables();

		for (Table table : tables) {
			if (dbName.equals(table.getName())) {
				return true;
			}
		}

		return false;
	}
	
	 /**
	  * syncExec runs the dialog on the UI thread and blocks the calling thread until it is closed.
	  */
	 protected void showErrorDialog(final String title , final String message)
	    {
	    	Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(treeViewer.getTree().getShell(),
		    				title,
		    				message);
				}});
	    	
	    }
	    
	    protected void showErrorDialog(final String title , final Throwable e)
	    {
	    	Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// For an Error the localized message is shown, otherwise getMessage; either
					// may be null if the throwable carries no message.
					if (e instanceof java.lang.Error){
		    			MessageDialog.openError(treeViewer.getTree().getShell(),
		    					title,
		    					e.getLocalizedMessage());
		    		} else {
		    			MessageDialog.openError(treeViewer.getTree().getShell(),
		    					title,
		    					e.getMessage()); 
		    		}
				}});
	    	
	    }
}
