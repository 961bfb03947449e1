/*
 * Tests at design time whether the connection configured for the activity being edited can be
 * reached, and shows an information dialog when it cannot. checkDynacmicCRMConnection looks up the
 * connection from the section's input, resolves and validates it, then runs a connection test. The
 * resolved connection is kept in a field that getConnection returns afterwards.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This class contains methods to test connection in design time
 *
 */
public class DynamicsCRMConnectionTestUtil {
	private DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection transactionalDomain;
    private Shell parent;

	public DynamicCRMRestConnection getConnection(){
		return this.connection;
	}

	public void setConnection(DynamicCRMRestConnection connection){
		this.connection =  connection;
	}

	public DynamicsCRMConnectionTestUtil(AbstractBWTransactionalSection transactionalDomain, Shell parent){
		this.transactionalDomain = transactionalDomain;
		this.parent = parent;
	}
	
	/**
	 * Returns true only when the test succeeds. A missing connection, a failed test, or any
	 * exception from lookup, resolution, validation or test yields false after a dialog.
	 */
	protected boolean checkDynacmicCRMConnection() {
		boolean isSuccess = Boolean.FALSE;
	    StringBuilder errorMsg = new StringBuilder();
        try {
		System.out.println("hello");
            AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject  = (AbstractDynamicsCRMRestObject) transactionalDomain.getInput();
            DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject, abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
            if (dynamicsCRMRestConnection == null) {
                // Dialogs go through Display.getDefault().syncExec so they open on the UI thread
                // even when this runs on another thread, and the caller waits until the dialog is
                // dismissed.
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                   MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure a Dynamics CRM REST Connection");
                	}
            	});
                return isSuccess;
            }

            // The resolved connection replaces the field, so getConnection reflects the last
            // attempt that got this far, even if the test then fails.
            connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
           
            DynamicCRMRestConnectionValidator.validate(connection,"fetchentitypurpose");
            isSuccess = RestServiceFactoryWrap.testConnection1(connection, errorMsg);
            if(isSuccess){
            	return isSuccess;
            }else{
            	Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                   MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Inavalid Credentials.Please check connection parameters and try again!!!");
                }
            });
            }
        } catch (Exception e) {
             // The message is copied to a final local so the anonymous Runnable can capture it.
             final String errorMessage = e.getMessage();
             Display.getDefault().syncExec(new Runnable() {
                 public void run() {
                     MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, errorMessage);
                 }
             });
        }
        return isSuccess;
	}
}
