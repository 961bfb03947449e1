/*
 * Reacts to a choice in the bound-entity combo by loading the cached CSDL metadata, downloading it
 * first if missing, on the calling thread. It then rebuilds an Action from the ActionEntity that
 * the section is editing. It saves that action with the newly selected entity through
 * PersistEMFActionData and resets the combo to the same entity list. If the same entity is
 * re-selected while request or response mappings exist, it keeps them and does nothing.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FetchActionBoundEntitySelectionListener extends SelectionAdapter{
	
	PersistEMFActionData emfActionData;
	
	/**
	 * Leaves emfActionData null; widgetSelected dereferences it, so only the five-argument
	 * constructor gives a working listener.
	 */
	public  FetchActionBoundEntitySelectionListener() {
		
	}
	
	public  FetchActionBoundEntitySelectionListener(Shell parent, AbstractBWTransactionalSection transactionalDomain, Text dynamicscrmrestActionOption, CustomComboViewer boundedEntitiesList, Label boundedEntitiesComboboxLabelHeader) {
		emfActionData = new PersistEMFActionData(parent, transactionalDomain, dynamicscrmrestActionOption, boundedEntitiesList, boundedEntitiesComboboxLabelHeader );
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		// Runs entirely on the thread that delivered the event; a missing metadata file is
		// downloaded before any UI work.
		try {	
			boolean isConnectionValid =  emfActionData.checkDynacmicCRMConnection();
			if(!isConnectionValid){
				return;
			}
			long t1 = System.currentTimeMillis();		            
			URL orgnizationserviceURL = new URL(emfActionData.getConnection().getServiceRootURL().trim());				
	        String dataTargetPathTemp = null;
	        String dataTargetPath = null;	 		
			// Metadata cache: <pluginHome>/Dynamics-CRM-Rest-Entity-Cache/<serverType>/<host>/<url path segments>/
			dataTargetPathTemp = EnvHelper.getPluginHome();
			// Same cache layout as FetchActionAdapter:
			// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/<serverType>/<host>/ followed by the
			// non-empty URL path segments.
			dataTargetPath = new StringBuilder(String.valueOf(dataTargetPathTemp)).append("Dynamics-CRM-Rest-Entity-Cache").append(File.separatorChar).append(emfActionData.getConnection().getServerType()).append(File.separatorChar).append(orgnizationserviceURL.getHost()).append(File.separatorChar).toString();	
			String[] temppaths = orgnizationserviceURL.getPath().split("/");								
			for(String temppath:temppaths){
				if(!"".equals(temppath)){
					dataTargetPath = new StringBuilder(dataTargetPath).append(temppath).append(File.separatorChar).toString();
				}
			}
			String targetPath = new StringBuilder(dataTargetPath).append("Dynamics-CRM-Rest-CSDLMetadata.xml").toString();
			
			// An existing cached file is reused without contacting the server.
			if(!(new File(targetPath).exists())){
				CSDLMetadataUtils.downloadAndSaveToFile(emfActionData.getConnection(), targetPath);
				OlingoODataClientAPIUtility.initializeMetadata(targetPath);
		    } else {
		    	OlingoODataClientAPIUtility.initializeMetadata(targetPath);
		    }			 
			// When called on the UI thread, syncExec runs the runnable at once.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					String selectedEntityName = "";
					IStructuredSelection sel = (IStructuredSelection)emfActionData.getBoundEntityComboViewer().getSelection();
					// An empty combo selection leaves the EMF model untouched.
					if (sel != null && sel.getFirstElement() != null) {
						selectedEntityName = sel.getFirstElement().toString();
						AbstractBWTransactionalSection transactionalSection = ((AbstractBWTransactionalSection)emfActionData.getTransactionalDomain());
						// The section's input must be an ActionEntity, or this cast throws.
						ActionEntity actionObj = (ActionEntity)transactionalSection.getInput();
						// Keep the existing mapping when the same entity is re-selected
						if (actionObj.getDynamicscrmRestEntityOption() != null && actionObj.getDynamicscrmRestEntityOption().equals(selectedEntityName)
								&& (!actionObj.getActionInputRequestMap().isEmpty() || !actionObj.getActionOutputResponseMap().isEmpty())) {
							return;
						}
						
						Action action = new Action();
						action.setBound(actionObj.isIsBound());
						action.setName(actionObj.getName());
						List<String> entityList = new ArrayList<String>();
						// The stored entity set name holds bound entities separated by commas:
						// "account,contact" gives [account, contact], a single name gives one
						// element, and null or "" gives an empty list.
						if (actionObj.getDynamicscrmRestEntitySetName() != null && !actionObj.getDynamicscrmRestEntitySetName().isEmpty()) {
							if (actionObj.getDynamicscrmRestEntitySetName().contains(",")) {
								String[] arr = actionObj.getDynamicscrmRestEntitySetName().split(",");
								for (String entity : arr) {
									entityList.add(entity);
			            		}
							} else {
								entityList.add(actionObj.getDynamicscrmRestEntitySetName());
						   }
						}
						action.setBoundedEntityList(entityList);
						
						// Persists the rebuilt action together with the newly selected entity
						// name.
						emfActionData.saveActionToEMF(action, selectedEntityName, false);								
						// Restores the combo's list to the entities read back from the model.
						emfActionData.getBoundEntityComboViewer().setInput((Object[])action.getBoundedEntityList().toArray());	
					}
				}
			});
		} catch (Exception e1) {
			// Printed and shown on the active shell, because this handler is not wrapped in a
			// separate thread.
			e1.printStackTrace();
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", e1.toString());
		}
	}
}
