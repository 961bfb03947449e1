/*
 * Reacts to a new selection in the bound-entity combo by saving the chosen entity into the model.
 * It first checks the connection and makes sure the CSDL metadata is loaded, downloading it to the
 * shared cache path only when the file is missing. It then rebuilds an Action from the stored
 * ActionEntity instead of from the metadata and saves it. Exceptions are printed and shown in an
 * error dialog.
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

public class FetchActionBoundEntitySelectionListener extends SelectionAdapter {

	/**
	 * Set only by the five-argument constructor; the no-argument one leaves it null.
	 */
	PersistEMFActionData emfActionData;

	public FetchActionBoundEntitySelectionListener() {

	}

	public FetchActionBoundEntitySelectionListener(Shell parent, AbstractBWTransactionalSection transactionalDomain,
			Text dynamicscrmrestActionOption, CustomComboViewer boundedEntitiesList,
			Label boundedEntitiesComboboxLabelHeader) {

		this.emfActionData = new PersistEMFActionData(parent, transactionalDomain, dynamicscrmrestActionOption,
				boundedEntitiesList, boundedEntitiesComboboxLabelHeader);

	}

	/**
	 * Runs on the thread that delivers the event, so a download here happens before the model
	 * update; syncExec called from the display thread runs its code directly.
	 */
	public void widgetSelected(SelectionEvent event) {
		try {

			boolean isConnectionValid = emfActionData.getDynamicscrmConnectionValidator().checkDynacmicCRMConnection();
			// An invalid connection ends the handler without saving anything.
			if (!isConnectionValid) {
				return;
			}

			URL orgnizationserviceURL = new URL(
					emfActionData.getDynamicscrmConnectionValidator().getConnection().getServiceRootURL().trim());
			String pluginHome = EnvHelper.getPluginHome();
			// Must match the path FetchActionAdapter builds so both use the same cached metadata
			// file.
			String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar
					+ emfActionData.getDynamicscrmConnectionValidator().getConnection().getServerType()
					+ File.separatorChar + orgnizationserviceURL.getHost() + File.separatorChar;
			String[] ss2 = orgnizationserviceURL.getPath().split("/");

			for (String temppath : ss2) {
				if (!"".equals(temppath)) {
					targetPathTemp = targetPathTemp + temppath + File.separatorChar;
				}
			}
			targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-CSDLMetadata.xml";
			final String targetPath = targetPathTemp;
			File cacheFile = new File(targetPath);
			boolean cacheExist = cacheFile.exists();

			// Downloads only when no cached file exists; in both branches the metadata is loaded
			// from that file.
			if (!cacheExist) {
				CSDLMetadataUtils.downloadAndSaveToFile(
						emfActionData.getDynamicscrmConnectionValidator().getConnection(), targetPath);
				OlingoODataClientAPIUtility.initializeMetadata(targetPath);
			} else {
				OlingoODataClientAPIUtility.initializeMetadata(targetPath);
			}

			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					IStructuredSelection selection = (IStructuredSelection)emfActionData.getBoundEntityComboViewer().getSelection();
					if (selection != null && selection.getFirstElement() != null) {
						String selectedEntityName = selection.getFirstElement().toString();
						
						ActionEntity actionObj =(ActionEntity) emfActionData.getTransactionalDomain().getInput();
						
						// Reselecting the stored entity while either request or response map has
						// entries stops here, so existing schema mappings are kept.
						if(actionObj.getDynamicscrmRestEntityOption() != null && actionObj.getDynamicscrmRestEntityOption().equals(selectedEntityName)){
							if( !actionObj.getActionInputRequestMap().isEmpty() || !actionObj.getActionOutputResponseMap().isEmpty()){
								return;
							}							
						}
						
						// Name and bound flag come from the stored ActionEntity, not from the
						// metadata.
						Action action = new Action();
						action.setBound(actionObj.isIsBound());
						action.setName(actionObj.getName());
						List<String> entityList = new ArrayList<String>();
						// The entity set names are stored comma-separated: "account,contact" gives
						// [account, contact], a value without a comma gives one entry, and null or
						// empty gives an empty list.
						if(actionObj.getDynamicscrmRestEntitySetName() != null && !actionObj.getDynamicscrmRestEntitySetName().isEmpty()){
							if(actionObj.getDynamicscrmRestEntitySetName().contains(",")){
								String[] arr = actionObj.getDynamicscrmRestEntitySetName().split(",");
								for(String entity: arr){
									entityList.add(entity);
								}
								
							}else{
								entityList.add(actionObj.getDynamicscrmRestEntitySetName());
							}
						}
						action.setBoundedEntityList(entityList);
						// The combo input is reset to the same rebuilt entity list after the save.
						emfActionData.saveActionToEMF(action, selectedEntityName, false, false);
						emfActionData.getBoundEntityComboViewer().setInput(action.getBoundedEntityList().toArray());
					}
					
				}
			});
		} catch (Exception e) {
			// Failures are printed and reported. The combo keeps the new selection, which its
			// binding has already put in the model, while the schema maps keep the old values.
			e.printStackTrace();
			// Falls back to toString() when the exception has no message.
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Bound Entity",
					"Could not load the metadata for the selected entity: "
							+ (e.getMessage() != null ? e.getMessage() : e.toString()));
		}
	}
}
