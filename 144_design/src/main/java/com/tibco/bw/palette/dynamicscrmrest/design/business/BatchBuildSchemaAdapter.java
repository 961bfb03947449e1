/*
 * Handles a row selection in an entity table: the row text becomes the entity logical name used
 * for building a batch schema. It resolves and validates the shared connection, then loads the
 * entity's attribute metadata from the same cache layout as the other adapters, or downloads it.
 * The metadata and the HTTP method chosen in the combo go to `CustomizeAttributesUtil`, and the
 * customized map is kept for `getCustomAttributeMap`. A `BatchEntityAttributeSelection` is then
 * built and updated from the tables and combo. Finally the add button is hidden or shown depending
 * on the edit buttons. The work runs on the calling thread; failures are logged and shown through
 * `DesignUtil.popupTip`.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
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
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class BatchBuildSchemaAdapter extends SelectionAdapter{
	
	/**
	 * TODO increase the cohesion please
	 */
	
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	protected Shell parent;
	public Object[] selectedCRMEntityInputMetadataArray;
	private Shell schemaCustomizationDialog;
	private Text selectField;
	private boolean isForExpand; 
	private String entityLogicalName;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableViewer delattrcombobox;
	private ComboViewer httpmethod;
	/**
	 * Null until a selection has passed `customize()`; each later selection replaces it.
	 */
	private Map<String,CRMEntityAttributesMetadata> customAttributeMap;
	private Button addButton;
	private Button saveEditBtn;
	private Button cancelEditBtn;

		public static int counter = 0;
	
	public BatchBuildSchemaAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
	}
	
	/**
	 * `isForExpand` is forwarded to `CustomizeAttributesUtil`, which changes how the attributes
	 * are customized.
	 */
	public BatchBuildSchemaAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog,
			Text selectField,boolean isForExpand) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog =schemaCustomizationDialog;
		this.selectField = selectField;
		this.isForExpand = isForExpand;
	
	}
	
	public BatchBuildSchemaAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog,
			CheckboxTableViewer inputAttributesTableViewer, CheckboxTableViewer outputAttributesTableViewer ) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog =schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;
	}
	
	public BatchBuildSchemaAdapter(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog,
			CheckboxTableViewer inputAttributesTableViewer, CheckboxTableViewer outputAttributesTableViewer ,TableViewer delattrcombobox,  ComboViewer httpmethod) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog =schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;
		this.delattrcombobox = delattrcombobox;
		this.httpmethod = httpmethod;
	}

	
	
	/**
	 * This is the only constructor that sets `addButton`, `saveEditBtn` and `cancelEditBtn`, which
	 * `widgetSelected` dereferences after the dialog update. `httpmethod` is set only here and in
	 * the seven-argument constructor.
	 */
	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection,
			Shell schemaCustomizationDialog, CheckboxTableViewer inputAttributesTableViewer, TableViewer delattrcombobox,
			ComboViewer httpmethod ,  Button addButton,  Button saveEditBtn , Button cancelEditBtn) {
	
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog =schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.delattrcombobox = delattrcombobox;
		this.httpmethod = httpmethod;
		this.addButton = addButton;
		this.saveEditBtn =saveEditBtn;
		this.cancelEditBtn =cancelEditBtn;
		
	}
	
	/**
	 * Returns the `toString()` of the first selected element, or "" when the combo has no
	 * selection.
	 */
	public String getHTTPMethod(){
		IStructuredSelection selectMethod = (IStructuredSelection)httpmethod.getSelection();
		String text = "";
		if(null != selectMethod && null != selectMethod.getFirstElement()){
			text = selectMethod.getFirstElement().toString();	
			}
			
			return text;	
	}
	
	
	public Map<String, CRMEntityAttributesMetadata> getCustomAttributeMap() {
		return customAttributeMap;
	}



	@SuppressWarnings("resource")
	@Override
	public void widgetSelected(SelectionEvent e) {
				// Events without an item, for example not from a table row, are ignored entirely.
				if(null != e.item){
				TableItem item = (TableItem) e.item;
				// A null row text keeps the logical name from the previous selection, because the
				// field persists across events.
				if (null !=item.getText()) {
					entityLogicalName = item.getText();
				}
				
				// The bar is opened only on the missing-connection path; otherwise it is used only
				// by `popupTip` in the catch block.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent,100);
				try {
					// If this handler already runs on the UI thread, `syncExec` runs the runnable
					// at once, so the dialog is closed before the model is read.
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							if(null != schemaCustomizationDialog) {
								 schemaCustomizationDialog.close();
							}
						}
					});
				
				AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
				
				DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
						.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());

				// The progress bar is opened, filled and closed only to carry the failure text
				// before the information dialog is shown.
				if (null == dynamicsCRMRestConnection) {
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							cRMProgressBar.open();
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
							cRMProgressBar.shell.close();
							MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
									"Getting configuration information failed,please selected a shared resource");
						}
					});
					return;
				}
				connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
				
				// A validation exception skips the cache lookup and download and is reported
				// through the catch block.
				DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");
				
				final String crmEntityLogicName = entityLogicalName;
				
				// The cache path is built as in `AttributeDeleteAdapter`. For example, host H,
				// path "/api/data/v9.0/" and row text "contact" give
				// …/H/api/data/v9.0/Dynamics-CRM-Rest-contact.xml.
				URL serviceURL = new URL(connection.getServiceRootURL().trim());

				String pluginHome = EnvHelper.getPluginHome();

				String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar
						+ serviceURL.getHost() + File.separatorChar;
				
				String path = serviceURL.getPath();
				
				String[] pathSegments = path.split("/");
				
				for (String temppath : pathSegments) {
					if (!"".equals(temppath)) {
						targetPathTemp += temppath + File.separatorChar;
					}
				}
				targetPathTemp += "Dynamics-CRM-Rest-" + crmEntityLogicName + ".xml";
				
				final String targetPath = targetPathTemp;
				
				Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap ;
				// With a customization dialog passed, the schema is downloaded again and the cache
				// file rewritten, even if the file exists.
				if (new File(targetPath).exists() && (null == schemaCustomizationDialog)) {
						
						cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);
					
				} else {
					
					cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
				}
				
				CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject, isForExpand);
				
				// The combo must have a selection; an empty one throws here, and the catch block
				// reports it.
				customizeAttributesUtil.setHttpMethod(((IStructuredSelection)httpmethod.getSelection()).getFirstElement().toString());
				
				customAttributeMap = customizeAttributesUtil.customize();
				
				IStructuredSelection selection = (IStructuredSelection) httpmethod.getSelection();
				// The dialog receives the utility, the section, the entity name, the input table,
				// the delete-attribute table and the selected HTTP method text. `update()` then
				// pushes the customized attributes into those viewers.
				BatchEntityAttributeSelection dialog=new BatchEntityAttributeSelection(parent,customizeAttributesUtil,abstractBWTransactionalSection,this.entityLogicalName,inputAttributesTableViewer,delattrcombobox, selection.getFirstElement().toString());
				dialog.update();
			// the add button is hidden while an edit is in progress
			if(saveEditBtn.isVisible() && cancelEditBtn.isVisible()){	
				addButton.setVisible(false);}
			
			else{
			
				addButton.setVisible(true);
			}
				} catch (Exception ex) {

					// The error is logged, then the message is made readable for missing files and
					// unknown hosts, with `toString()` as the fallback when the message is null.
					Logger.getInstance().error(ex, ex.getMessage());
					String message= null;
					
					if(ex instanceof FileNotFoundException){
						message=ex.getMessage()+" is not able to found";
					}else if(ex instanceof UnknownHostException){
						message=ex.getMessage()+" is unknown host";
					}else{
						message = ex.getMessage();
					}
					if(null == message) {
						message = ex.toString();
					}
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				} 
		
	}}
}
