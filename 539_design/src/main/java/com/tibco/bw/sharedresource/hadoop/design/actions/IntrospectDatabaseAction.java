/*
 * Adds a database definition, read from a live HCatalog server, to the HCatalog connection model
 * being edited. run opens a write command on the working copy's editing domain and stores the
 * connection taken from the root named resource in a field. It then drives two progress dialogs.
 * The first is given the method name getDBList to fetch database names, the user picks one in a
 * list dialog, and the second is given introspectDB with that name to build a Database element.
 * getDBOperation, getDBList and introspectDB all read the hcatalogConnection field and rely on run
 * having set it; after the command, the new database is selected in the tree.
 */
package com.tibco.bw.sharedresource.hadoop.design.actions;

import com.sun.jersey.api.client.ClientResponse;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.hadoop.design.dialog.CancelableProgressDialog;
import com.tibco.bw.sharedresource.hadoop.design.dialog.ListDialog;
import com.tibco.bw.sharedresource.hadoop.design.utils.SRUtils;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.DatabasePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.HCatalogConnectionImpl;
import com.tibco.plugin.hadoop.Utils;
import com.tibco.plugin.hadoop.connection.HcatalogConnectionConfigration;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatDatabase;
import com.tibco.plugin.hadoop.rest.hcatalog.operation.HcatalogDBOperation;
import com.tibco.plugin.hadoop.rest.helper.DBHelper;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

public class IntrospectDatabaseAction extends Action {

    private WorkingCopy workingCopy;
    
    private TreeViewer treeViewer;
    
  //newObject is the newly introspected database, we select it after refresh.
    private Object newObject;

    /**
     * Set on each run from the root element's configuration, and read by getDBOperation,
     * introspectDB and the dbExists check.
     */
    private HCatalogConnectionImpl hcatalogConnection;

    public IntrospectDatabaseAction( final WorkingCopy workingCopy,
            final TreeViewer treeViewer ) {
        setText("Introspect Database");
        this.workingCopy = workingCopy;
        this.treeViewer = treeViewer;
    }
    
    public void run() {
        if( this.workingCopy == null ) { return; }
        // Cleared first, so that a database from an earlier run is not reselected when this run
        // adds nothing.
        newObject = null;
        TransactionalEditingDomain ed =
            ( TransactionalEditingDomain ) this.workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand( ed ) {
            protected void doExecute() {
                NamedResource namedRes =
                    ( NamedResource ) IntrospectDatabaseAction.this.workingCopy
                        .getRootElement();
                hcatalogConnection =
                    ( HCatalogConnectionImpl ) namedRes.getConfiguration();
               
                try {
                	// The dialog receives this action, the method name getDBList and no arguments.
                	// Its outcome comes back through getReturnCode and getRelValue.
                	CancelableProgressDialog job = 
							new CancelableProgressDialog(getTreeViewer().getTree().getShell(),"Please Wait", IntrospectDatabaseAction.this, "getDBList", new Object[] {});
                	if (job.getReturnCode() == Dialog.CANCEL)
						return;
                	
                	// A null result or an empty array of names ends the run with an error dialog,
                	// before any list is shown.
                	if (job.getRelValue()==null || ((String[])job.getRelValue()).length<=0){
                	    showErrorDialog( "Introspect database error !!", "No database found!" );
                   	    return;
                	}
                	String[] databases=(String[])job.getRelValue();
                	
                	ListDialog dialogField =new ListDialog(getTreeViewer().getTree().getShell(),"Database","Select Databases",databases);
                	dialogField.open();
                	
                	if (dialogField.getReturnCode() != Dialog.OK) {
					    return;
					}  

                	// Only the entry recorded as lastSelected is introspected.
                	String repositoryname=dialogField.lastSelected;
                   
                	try {
						final CancelableProgressDialog Repositoryjob = 
								new CancelableProgressDialog(getTreeViewer().getTree().getShell(),"Please Wait...",IntrospectDatabaseAction.this, "introspectDB", new Object [] {repositoryname});
						
						if (Repositoryjob.getReturnCode() == Dialog.CANCEL) {
						
							return;
						}
						// Any return code other than OK ends the run without changing the model.
						if (Repositoryjob.getReturnCode() != Dialog.OK) {
							
							return;	
						}
						final Database returnDatabases=(Database)Repositoryjob.getRelValue();
						
						// A null result adds nothing, so newObject stays null and the tree is
						// neither refreshed nor reselected.
						if(returnDatabases!=null)
						{
							// The database is added inside the recording command, so the change
							// becomes part of the command executed on the editing domain's stack.
							hcatalogConnection.getDatabases().add(returnDatabases);
							newObject=returnDatabases;
						}	
                   	} catch (Throwable e) {
                   		  // Reports errors from the second phase, such as the duplicate-name
                   		  // exception from introspectDB. The outer catch covers the first dialog
                   		  // and the list dialog.
                   		  showErrorDialog( "Introspect database error !!", e );
                   		return;
                   	}
                }
                catch( Throwable e1 ) {
                    showErrorDialog( "Introspect database error !!", e1 );
                }
            }
        };

        ed.getCommandStack().execute( cmd );
        
        // newObject is read only after execute has returned, that is, once the command has
        // finished.
        if(newObject!=null)
        {
        	treeViewer.refresh();
        	treeViewer.setSelection( new StructuredSelection(newObject) );
        }	
    }

    public TreeViewer getTreeViewer() {
        return treeViewer;
    }
    
    /**
     * Asks the server for all databases matching the pattern "*". The response body is then passed
     * as text to DBHelper, which extracts the names.
     */
    public String[] getDBList() throws Exception
    {
    	  HcatalogDBOperation dbOperation = getDBOperation();
          ClientResponse response = dbOperation.getAllDBs("*");

          String databases = response.getEntity( String.class );
          return DBHelper.getAllDBNames(databases);
    	
    }

    /**
     * Builds a new operation from the connection's URL, user name and Kerberos parameters. An
     * empty URL raises an exception before any connection configuration is created.
     */
    public HcatalogDBOperation getDBOperation() throws Exception
    {
    	String hostUrl = SRUtils.getHCatalogURL( hcatalogConnection );
    	String userName = SRUtils.getHcatalogUserName( hcatalogConnection );
    	if( Utils.isEmpty( hostUrl ) ) {
            throw new Exception( "HCatalog URL cannot empty !!!" );
        }

        HcatalogConnectionConfigration connection =
            new HcatalogConnectionConfigration( hostUrl, userName,
            		SRUtils.getKerberosParameter( hcatalogConnection ) );

         return new HcatalogDBOperation( connection );
    }
    
    /**
     * A null name returns null, and a name already present in the model throws. Otherwise the
     * server's definition is fetched, and its name, location, comment and parameters are copied
     * into a new Database.
     */
    public Database introspectDB(String selectedDBName) throws Exception
    {
        if(selectedDBName != null)
        {
        	if (!dbExists(hcatalogConnection, selectedDBName))
        	{
        		 HcatalogDBOperation dbOperation = getDBOperation();
        		 ClientResponse response = dbOperation.getDB(selectedDBName);
                 String respnoseMessage = response.getEntity(String.class);
                 HcatDatabase hcatDatabase = DBHelper.getDB(respnoseMessage);
                 
                 Database introspectDatabase = HadoopFactory.eINSTANCE.createDatabase();
                 introspectDatabase.setName(selectedDBName);
                 
                 introspectDatabase.setLocation(hcatDatabase.getLocation());
                 introspectDatabase.setComment(hcatDatabase.getComment());
               
                 
                 Map<String, String> databaseParams = hcatDatabase.getParams();
                 if(databaseParams != null)
                 {
                	 // Each parameter key becomes one DatabasePropertiesRow. For example, params
                	 // {a=1, b=2} give two rows, named a and b, with values 1 and 2. A null map
                	 // leaves the rows empty.
                	 Iterator<String> paramKeyIter = databaseParams.keySet().iterator();
                	 while(paramKeyIter.hasNext())
                	 {
                		 String key = paramKeyIter.next();
                		 
                		 DatabasePropertiesRow dbRow = HadoopFactory.eINSTANCE.createDatabasePropertiesRow();
                		 dbRow.setName(key);
                		 dbRow.setValue(databaseParams.get(key));
                		 
                		 introspectDatabase.getRows().add(dbRow);
                	 }
                 }
                 
                 return introspectDatabase;
        	}
        	else
        	{
        		throw new Exception("Database ["+selectedDBName+"] already exists, If you want to modify database settings, remove and re-create it please.");
        	}
        }
        return null;
    }
    
    private boolean dbExists(HCatalogConnection connecton, String dbName)
    {
    	// An empty name or a null connection counts as not existing. Otherwise names are compared
    	// exactly with equals, so names that differ only in case count as different databases.
    	if(Utils.isEmpty(dbName) || connecton == null)
    		return false;
    	
    	List<Database> dbs = connecton.getDatabases();
    	
	   for(Iterator iterator = dbs.iterator(); iterator.hasNext();) {
		   
		   Database db = (Database) iterator.next();
		   if(dbName.equals(db.getName()))
		   {
			   return true;
		   }
	   }
    	
    	return false;
    }

    protected void showErrorDialog( final String title, final String message )
    {
        // syncExec runs the dialog on the UI thread and waits for it to close, so these helpers
        // can be called from any thread.
        Display.getDefault().syncExec( new Runnable() {
            @Override
            public void run() {
                MessageDialog.openError( treeViewer.getTree().getShell(),
                    title, message );
            }
        } );
    }

    protected void showErrorDialog( final String title, final Throwable e )
    {
        Display.getDefault().syncExec( new Runnable() {
            @Override
            public void run() {
                // Error instances are shown with getLocalizedMessage, and all other throwables
                // with getMessage.
                if( e instanceof Error ) {
                    MessageDialog.openError( treeViewer.getTree().getShell(),
                        title, e.getLocalizedMessage() );
                } else {
                    MessageDialog.openError( treeViewer.getTree().getShell(),
                        title, e.getMessage() );
                }
            }
        } );
    }
}
