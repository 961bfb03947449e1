/*
 * Rebuilds an entity schema when a widget is selected, using a new background thread that posts
 * every UI step to the display thread with syncExec. It closes any schema customization shell and
 * opens a progress bar. It then looks up the connection from the property section's input model,
 * resolves it and validates it for schema building. When the input is a QueryEntity in FetchXML
 * mode, it opens a RefreshSchemaDialog on that FetchXML. Failures are logged and shown as a popup
 * tip, with the messages for missing files and unknown hosts reworded.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.FileNotFoundException;
import java.net.UnknownHostException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RefreshSchemaAdapter extends SelectionAdapter{

	  /**
	   * Set by the worker thread on each selection and passed on to the schema dialog.
	   */
	  DynamicCRMRestConnection  connection;
	  private AbstractBWTransactionalSection abstractBWTransactionalSection;
	  protected Shell parent;
	  public Object[] selectedCRMEntityInputMetadataArray;
	  private Shell schemaCustomizationDialog;
	   
	  
	 /**
	  * No connection is passed in; it is looked up from the section input on each selection, so a
	  * changed shared resource is used on the next click.
	  */
	 public RefreshSchemaAdapter(Shell parent, final AbstractBWTransactionalSection abstractBWTransactionalSection) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
	}
	 
	
	 
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {
			public void run() {
			    final int max = 100;
			    final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent,max);
			    try {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if(schemaCustomizationDialog != null)
							{
								 schemaCustomizationDialog.close();
							}
							
							cRMProgressBar.open();
							
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});
	
					// The section input must be an AbstractDynamicsCRMRestObject; otherwise the
					// ClassCastException lands in the catch below and shows up as a popup.
					AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
					DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());
					// With no connection the bar is completed and closed and the user is told to
					// choose a shared resource; the return ends the worker thread.
					if(dynamicsCRMRestConnection == null)
					{						
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
									cRMProgressBar.shell.close();
									MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed,please selected a shared resource");
								}
							});
							return ;							
					}
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					// An exception thrown while validating skips the remaining UI steps and goes
					// straight to the catch block.
					DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");
	
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);
							// The cache-search message is shown only when no customization shell
							// is set.
							if(schemaCustomizationDialog==null)
							{
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
							}							
						}
					});					
					
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(90);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHXMLSCHEMA_OPENINGENTITYSCHEMADIALOG_INFO);
							
							// Only a QueryEntity whose mode equals "FetchXML" exactly, case
							// included, opens the dialog; any other input just completes the
							// progress bar.
							if((abstractDynamicsCRMObject instanceof QueryEntity)){
								QueryEntity queryEntity = (QueryEntity)abstractDynamicsCRMObject;
								String modeval = queryEntity.getMode();
								if(modeval.equals("FetchXML"))
								{
									RefreshSchemaDialog window=new RefreshSchemaDialog(abstractBWTransactionalSection, connection,queryEntity.getFetchxmlinput());									
									window.open();
								}
								
								
							}
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
							// The bar shows 100 and done before this check, but a cancelled bar is
							// not closed here.
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.shell.close();
						}
					});

			    }catch (Exception e) {
			    	
			    	Logger.getInstance().error(e, e.getMessage());
			    	
			    	String message = null;
			    	// String.valueOf keeps a null message readable, e.g. message "a.xml" becomes
			    	// "a.xml is not able to found" and null becomes "null is not able to found".
			    	if(e instanceof FileNotFoundException){
			    		message = new StringBuilder(String.valueOf(e.getMessage())).append(" is not able to found").toString();
			    	}else if(e instanceof UnknownHostException){
			    		message = new StringBuilder(String.valueOf(e.getMessage())).append(" is unknown host").toString();
			    	} else {
			    		message = e.getMessage();
			    	} 
					// Only the last branch can leave message null; falling back to toString gives
					// the popup the exception type.
					message = message == null?e.toString():message;
					DesignUtil.popupTip(parent, cRMProgressBar, max, message);
				} 
			}
			
		}).start();

	}
	 
}
