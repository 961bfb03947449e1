/*
 * A selection listener that loads the attribute metadata of one Dynamics CRM entity and puts its
 * output-capable attributes into a checkbox table. The entity name comes from the clicked table
 * item. If nothing was clicked and a refresh is forced, it comes from the entity option text
 * instead. The listener resolves and validates the shared connection, then either downloads the
 * schema into a per-server cache file or reads that file back. At each stage it moves a progress
 * bar through blocking UI-thread calls. The results replace the contents of the caller's shared
 * metadata map, and attributes saved earlier as output are checked again. Any exception is logged
 * and shown in a popup.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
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
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

public class MultiEntityAttrsDialogAdapter extends SelectionAdapter{
	private String entityLogicalName;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	private Shell parent;
	private Shell schemaCustomizationDialog;
	private CheckboxTableViewer outputAttributesTableViewer;
	private DynamicCRMRestConnection connection;
	/**
	 * Holds the full attribute map returned by customize() for the most recently loaded entity.
	 */
	private Map<String, CRMEntityAttributesMetadata> customAttributeMap;
	private boolean isForExpand;
	private boolean forceRefresh;
	/**
	 * The caller owns this map and it is changed in place: each successful load clears it and
	 * leaves just two keys, the entity name and the entity name plus "outputmap".
	 */
	private Map<String, Map<String, CRMEntityAttributesMetadata>> entitiesMetadata;
	private BuildMultiSelectEntityAdapter entityAdapter;
	
	/**
	 * The connection and entity name are not set here. widgetSelected fills them in on each event.
	 */
	public MultiEntityAttrsDialogAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog,CheckboxTableViewer outputAttributesTableViewer, boolean isForExpand,Map<String,Map<String,CRMEntityAttributesMetadata>> entitiesMetadata,boolean forceRefresh,BuildMultiSelectEntityAdapter entityAdapter) {
		this.abstractBWTransactionalSection=abstractBWTransactionalSection;
		this.parent=parent;
		this.schemaCustomizationDialog=schemaCustomizationDialog;
		this.isForExpand=isForExpand;
		this.outputAttributesTableViewer=outputAttributesTableViewer;
		this.entitiesMetadata=entitiesMetadata;
		this.forceRefresh=forceRefresh;
		this.entityAdapter = entityAdapter;
	}
	@Override
	public void widgetSelected(SelectionEvent e) {
		//the schema elements the user clicked name the entity whose schema is loaded
		if(e.item!=null){
			TableItem item = (TableItem) e.item;
			if(item.getText()!=null){
				this.entityLogicalName=item.getText() ;		
			}
		} else {
			//with "lazy load", an entity must be selected before clicking "configure" to get the entity schema
			if(!isForceRefresh()){
				return;
			}
			if(entityAdapter!=null){
				String entityName=null ;
				if((entityName = entityAdapter
						.getDynamicscrmentityoption().getText()) != null) {
					// The logical name sits inside the last pair of parentheses. For example,
					// "Account (account)" gives indexLeft 8 and indexRight 16, so the substring is
					// "account".
					int indexLeft = entityName.lastIndexOf("(");
					int indexRight = entityName.lastIndexOf(")");
					entityLogicalName = entityName.substring(indexLeft + 1, indexRight);
				}
			}
		}	
		final int max = 100;
		// The bar is parented to the customization dialog and runs from 0 to 100. The later steps
		// set it to 40, 50, 60, 80 and finally 100.
		final CRMProgressBar crmProgressBar = new CRMProgressBar(schemaCustomizationDialog, max);
		try{	
			// syncExec blocks this thread until the runnable has run on the UI thread, so the bar
			// is open before any loading starts.
			Display.getDefault().syncExec(new Runnable() {				
				@Override
				public void run() {
					crmProgressBar.open();
					crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
					crmProgressBar.info.pack();
					crmProgressBar.info.update();
					crmProgressBar.info.setVisible(true);
				}
			});
			
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
			DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());
			// Without a shared-resource connection the bar jumps to 100 and closes, an information
			// dialog is shown, and nothing is loaded.
			if (dynamicsCRMRestConnection == null) {
				Display.getDefault().syncExec(new Runnable() {
					
					@Override
					public void run() {
						crmProgressBar.open();
						crmProgressBar.progressBar.setSelection(100);
						crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
						crmProgressBar.info.update();
						crmProgressBar.shell.close();
						MessageDialog.openInformation(MultiEntityAttrsDialogAdapter.this.parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed,please selected a shared resource");
					}
				});
				return;
			}
			connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
			// Any exception thrown while resolving or validating the connection is handled by the
			// catch block below.
			DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");

			Display.getDefault().syncExec(new Runnable() {
				
				@Override
				public void run() {
					// A cancelled bar only skips the UI update here. The loading below still runs.
					if ("cancel".equals(crmProgressBar.getStatus())){
						return;
					}
					
					crmProgressBar.progressBar.setSelection(40);
					crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
					crmProgressBar.info.update();
				}
			});
			
			String crmEntityLogicNam = entityLogicalName;
			URL serviceURL = new URL(connection.getServiceRootURL().trim());			
			String pluginHome = EnvHelper.getPluginHome();
			
			// The cache path is built from the plugin home, a fixed folder, the server type, the
			// host, then each non-empty URL path segment. For host H and path "/api/data", split
			// gives "", "api" and "data". The empty segment is dropped, so the directory ends in
			// H/api/data/ and the file is Dynamics-CRM-Rest-<entity>.xml.
			String targetPathTemp = pluginHome+"Dynamics-CRM-Rest-Entity-Cache"+File.separatorChar+connection.getServerType()+File.separatorChar+serviceURL.getHost()+File.separatorChar;
			String[] pathArray = serviceURL.getPath().split("/");
			for(String temppath : pathArray){
				if (!"".equals(temppath)) {
					targetPathTemp = targetPathTemp + temppath + File.separatorChar;
				}
				
			}
			targetPathTemp = targetPathTemp+"Dynamics-CRM-Rest-"+crmEntityLogicNam+".xml";
			
			final String targetPath = targetPathTemp;
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = null;
			// The schema is downloaded, and saved to targetPath, when no cache file exists or a
			// refresh is forced. Otherwise the cached file is parsed.
			if (!new File(targetPath).exists() || (isForceRefresh() == true)) {
				Display.getDefault().syncExec(new Runnable() {
					
					@Override
					public void run() {
						if ("cancel".equals(crmProgressBar.getStatus())){
							return;
						}
						crmProgressBar.progressBar.setSelection(50);
						crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);
						crmProgressBar.info.update();

						crmProgressBar.progressBar.setSelection(60);
						crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_DOWNLOADINGENTITYSCHEMA_INFO);
						crmProgressBar.info.update();					
					}
				});
				cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicNam, targetPath);
			} else {

				Display.getDefault().syncExec(new Runnable() {
					
					@Override
					public void run() {
						if ("cancel".equals(crmProgressBar.getStatus())){
							return;
						}
						crmProgressBar.progressBar.setSelection(50);;
						crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
						crmProgressBar.info.update();				
						crmProgressBar.progressBar.setSelection(60);
						crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
						crmProgressBar.info.update();
					}
				});
				cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);
			}

			// A null or empty result counts as a failure. In that case the bar is closed and a
			// dialog is shown, unless the user has cancelled.
			if (cRMEntityAttributesMetadataMap == null || cRMEntityAttributesMetadataMap.isEmpty()) {
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						if ("cancel".equals(crmProgressBar.getStatus())){
							return;
						}
						crmProgressBar.progressBar.setSelection(100);
						crmProgressBar.shell.close();
						MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED,
								Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_LOADINGENTITYLIST_FAILED);
					}

				});
				return ;
			}
			
			Display.getDefault().syncExec(new Runnable() {
				
				@Override
				public void run() {
					if ("cancel".equals(crmProgressBar.getStatus())){
						return;
					}
					crmProgressBar.progressBar.setSelection(80);
					crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BUILDSCHEMA_LOADINGENTITYSCHEMA_INFO);
					crmProgressBar.info.update();
				}
			});
			
			// customize() returns the full attribute map, and the output-selectable subset is read
			// back afterwards through the getter.
			CustomizeAttributesUtil customizeAttributesUtil =
					new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject, isForExpand);
			customAttributeMap = customizeAttributesUtil.customize();
			outputAttributesTableViewer.setInput(customizeAttributesUtil.getOutputCustomizableCRMEntityAttributesMetadataMap());
			// Clearing first keeps metadata from another entity out of the shared map.
			entitiesMetadata.clear();
			entitiesMetadata.put(crmEntityLogicNam, customAttributeMap);
			entitiesMetadata.put(crmEntityLogicNam+"outputmap", customizeAttributesUtil.getOutputCustomizableCRMEntityAttributesMetadataMap());
			// This name comes from the model's saved entity option, not from the row that was
			// clicked. The lookup under "outputmap" below finds an entry only when the two names
			// are the same, because the map was just cleared.
			String crmEntityLogicName = abstractDynamicsCRMObject.getDynamicscrmRestEntityOption();      
			crmEntityLogicName = crmEntityLogicName.substring(crmEntityLogicName.lastIndexOf("(")+1, crmEntityLogicName.lastIndexOf(")"));
			Map<String, CRMEntityAttributesMetadata> customizableOutput = entitiesMetadata.get(crmEntityLogicName+"outputmap");
			// These are the attributes saved earlier in the model for that entity. Each one
			// flagged as output that also exists in the new output map is checked again in the
			// table.
			EMap<String, CRMEntityAttributesMetadata> oldMap = (EMap) ((QueryEntity)abstractDynamicsCRMObject).getMultiEntityMetadata().get(crmEntityLogicName);
			if(oldMap != null && customizableOutput != null) {
				Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = oldMap.iterator();
		  	while(it.hasNext()) {
		  		 CRMEntityAttributesMetadata currentItem = it.next().getValue();
		  		 if (currentItem.getEntityLogicalName().equals(crmEntityLogicName) && currentItem.isAsOutput() && customizableOutput.get(currentItem.getLogicName()) != null)
		  		 outputAttributesTableViewer.setChecked(customizableOutput.get(currentItem.getLogicName()), true);
		  	}
			}
			// The done message and full progress are always shown. Closing the bar is skipped only
			// when the user cancelled.
			Display.getDefault().syncExec(new Runnable() {
				
				@Override
				public void run() {
					crmProgressBar.progressBar.setSelection(100);
					crmProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
					crmProgressBar.info.update();
					if ("cancel".equals(crmProgressBar.getStatus())){
						return;
					}
					crmProgressBar.shell.close();	
				}
			});					
		}catch (Exception ex) {
				Logger.getInstance().error(ex, ex.getMessage());
				String message = null;
				if (ex instanceof FileNotFoundException) {
					message = ex.getMessage() + " is not able to found";
				} else if (ex instanceof UnknownHostException) {
					message = ex.getMessage() + " is unknown host";
				} else {
					message = ex.getMessage();
				}
				message = message == null ? ex.toString() : message;
				
				// The popup receives the progress bar and the value 100 along with the message.
				DesignUtil.popupTip(parent, crmProgressBar, 100, message); 

			} 
	}
	/**
	 * This flag is read on each event, both to allow loading when no row was clicked and to bypass
	 * the cache file.
	 */
	public boolean isForceRefresh() {
		return forceRefresh;
	}
	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}
	
}
