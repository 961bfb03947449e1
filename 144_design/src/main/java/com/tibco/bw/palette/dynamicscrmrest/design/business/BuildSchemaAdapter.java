/*
 * Loads a Dynamics CRM entity's attribute metadata when a selection event fires, then shows a
 * window for choosing attributes. Work runs on a background thread, and each widget update goes
 * through Display.syncExec. The thread resolves and validates the shared connection and derives
 * the entity's logical name. It then reads a cached XML schema or downloads one to that cache
 * path. The resulting map feeds a CustomizeAttributesUtil, which goes either to a batch table
 * updater or to an entity attribute dialog. Any exception is logged and shown in a popup tied to
 * the progress bar.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class BuildSchemaAdapter extends SelectionAdapter{
	/**
	 * Assigned on the worker thread from the resolved shared connection; later steps read the
	 * service root URL and server type from it.
	 */
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	protected Shell parent;
	public Object[] selectedCRMEntityInputMetadataArray;
	 /**
	  * When non-null, this dialog is closed as work starts, the cache is bypassed so the schema is
	  * always downloaded, and the "searching cache" message is not shown.
	  */
	 private Shell schemaCustomizationDialog;
	 private Text selectField;
	 /**
	  * Selects the entity source: false uses the section's entity option (or the clicked item for
	  * batch input), true uses a QueryEntity's associated entity.
	  */
	 private boolean isForExpand;
	 /**
	  * Taken from the clicked table item's text; used only when the section input is a
	  * BatchRequest.
	  */
	 private String entityLogicalName;
	 private CheckboxTableViewer outputAttributesTableViewer;
	 private CheckboxTableViewer inputAttributesTableViewer;
	
	/**
	 * Leaves selectField and both viewers null and isForExpand false, so the non-batch path opens
	 * the dialog for the main entity.
	 */
	public BuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection,Shell schemaCustomizationDialog) {
		this.abstractBWTransactionalSection=abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
	}
	
	public  BuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection,Shell schemaCustomizationDialog,Text selectField,boolean isForExpand) {
		this.abstractBWTransactionalSection=abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.selectField=selectField;
		this.isForExpand=isForExpand;
	}
	
	/**
	 * Used for batch input; the two viewers are handed to BatchEntityAttributeSelection to refresh
	 * their contents.
	 */
	public  BuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection,Shell schemaCustomizationDialog,CheckboxTableViewer inputAttributesTableViewer,CheckboxTableViewer outputAttributesTableViewer) {
		this.abstractBWTransactionalSection=abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer=inputAttributesTableViewer;
		this.outputAttributesTableViewer=outputAttributesTableViewer;
	}
	
	
	/**
	 * Reads the event item on the calling thread before starting the worker, so entityLogicalName
	 * is set before the background run uses it.
	 */
	public void widgetSelected(final SelectionEvent e){

		if(e.item!=null){
			TableItem item=(TableItem) e.item;
			if(item.getText()!=null){
				entityLogicalName=item.getText();
			}
		}
		new Thread(new Runnable() {
			public void run() {
				int max = 100;
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {
					
					// syncExec blocks the worker until the customization dialog is closed and the
					// progress bar is open, so later updates target an open bar.
					Display.getDefault().syncExec(new Runnable() {
						
						public void run() {
							if(schemaCustomizationDialog!=null){
								schemaCustomizationDialog.close();
							}
							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
							
						}
					});
					AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
					DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());
					// Without a shared connection, the bar is completed and closed and an
					// information dialog is shown; the method returns before any network or file
					// access.
					if(dynamicsCRMRestConnection==null){
						Display.getDefault().syncExec(new Runnable() {
					
							public void run() {
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed,please selected a shared resource");
							}
						});
						return;
					}
					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);	
					Display.getDefault().syncExec(new Runnable() {
							
							public void run() {
								// Returning here only skips this progress update; the worker
								// thread still goes on to validation.
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								
								cRMProgressBar.progressBar.setSelection(20);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
								
							}
						});
					// Any exception raised here ends the run in the catch block below.
					DynamicCRMRestConnectionValidator.validate(connection,"buildschemapurpose");
					Display.getDefault().syncExec(new Runnable() {
							
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(40);
								if(schemaCustomizationDialog==null){
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
								}
							}
						});
					String crmEntityLogicName =null;
					// The logical name is the text between the last "(" and the last ")", e.g.
					// "Account (account)" gives "account". Without parentheses, substring(0, -1)
					// throws and the run ends in the catch block.
					if(!isForExpand){
						if(abstractBWTransactionalSection.getInput() instanceof BatchRequest){
							crmEntityLogicName=entityLogicalName;
						}else{
							String entityOptionDisplayFullName =  abstractDynamicsCRMObject.getDynamicscrmRestEntityOption();
							crmEntityLogicName = entityOptionDisplayFullName.substring(entityOptionDisplayFullName.lastIndexOf("(") + 1, entityOptionDisplayFullName.lastIndexOf(")"));
						}
						
					}else{
						// For expansion on an input that is not a QueryEntity, crmEntityLogicName
						// stays null.
						if(abstractDynamicsCRMObject instanceof QueryEntity ){
							QueryEntity queryEntity=(QueryEntity) abstractDynamicsCRMObject;
							String associatedEntityOptionDisplayFullName=queryEntity.getAssociatedEntity();
							crmEntityLogicName= associatedEntityOptionDisplayFullName.substring(associatedEntityOptionDisplayFullName.lastIndexOf("(") + 1, associatedEntityOptionDisplayFullName.lastIndexOf(")"));
						}
					}
					
					
					// A malformed service root URL throws here and reaches the catch block.
					URL serviceURL = new URL(connection.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// Cache location mirrors server type, host and path segments of the service URL
					String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar + serviceURL.getHost() + File.separatorChar;
					final String targetPath;
					// Empty segments from leading, trailing or doubled slashes are skipped; a path
					// "/a/b/" adds a and b, giving
					// .../serverType/host/a/b/Dynamics-CRM-Rest-account.xml.
					for(String temppath : serviceURL.getPath() .split("/")){
						if(!"".equals(temppath)){
							targetPathTemp += temppath +File.separatorChar ;
						}		
					}
					targetPathTemp += "Dynamics-CRM-Rest-" + crmEntityLogicName + ".xml";
					targetPath = targetPathTemp;
					final Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
					// The cache is read only if the file exists and no customization dialog was
					// supplied; otherwise the schema is fetched through downloadAndSave with the
					// same path.
					if (new File(targetPath).exists()&&schemaCustomizationDialog==null) {
					
						Display.getDefault().syncExec(new Runnable() {
							
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);							
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
							}
						});	
						
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);
					} else {
						Display.getDefault().syncExec(new Runnable() {
							
							public void run() {
								if("cancel".equals(cRMProgressBar.getStatus())){
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
								
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_DOWNLOADINGENTITYSCHEMA_INFO);
								
							}
						});	
						
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
					}
					Display.getDefault().syncExec(new Runnable() {
					
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(80);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_ANALYIZINGENTITYSCHEMA_INFO);
						}
					});
					// Built on the worker thread so the metadata processing in customize() does
					// not run on the UI thread; the finished object is then used inside syncExec.
					final CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject,isForExpand);
					customizeAttributesUtil.customize();
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.progressBar.setSelection(90);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_OPENINGENTITYSCHEMADIALOG_INFO);
							// Batch input refreshes the supplied viewers in place; other inputs
							// open EntityAttributeSelectionDialog with the select field and expand
							// flag.
							if(abstractBWTransactionalSection.getInput() instanceof BatchRequest){
								BatchEntityAttributeSelection  window = new BatchEntityAttributeSelection(parent, customizeAttributesUtil,inputAttributesTableViewer,
										outputAttributesTableViewer);
								window.update();
							}else{
								EntityAttributeSelectionDialog window = new EntityAttributeSelectionDialog(parent, customizeAttributesUtil,abstractBWTransactionalSection,selectField,isForExpand);
								window.open();
							}
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
							// If the user cancelled during the dialog, the progress shell is left
							// open; otherwise it is closed here.
							if("cancel".equals(cRMProgressBar.getStatus())){
								return;
							}
							cRMProgressBar.shell.close();
						}
					});
					
				} catch (final Exception e) {
					// A FileNotFoundException with message X becomes "X is not able to found", and
					// an UnknownHostException becomes "X is unknown host"; any other exception
					// keeps its message.
					Logger.getInstance().error(e, e.getMessage());
					String message=null;
					if(e instanceof FileNotFoundException ){
						message=e.getMessage()+" is not able to found";
					}else if(e instanceof UnknownHostException  ){
						message=e.getMessage()+" is unknown host";
					}else{
						message=e.getMessage();
					}
					// Exceptions with a null message fall back to toString(), so the popup never
					// shows an empty or "null" text.
					message=message==null?e.toString():message;
					// The progress bar is passed so popupTip can finish it at 100 while showing
					// the message to the user.
					DesignUtil.popupTip(parent,cRMProgressBar,100,message);
				}
			}
		}).start();
	}
	
	
}
