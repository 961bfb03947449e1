/*
 * Handles a button selection by running, on a background thread, a lookup of the entities that the
 * activity's chosen CRM entity can be associated with, and then lets the user pick from them. The
 * worker resolves and validates the shared connection, then reads the entity's relationship
 * metadata and the full entity list from a disk cache or downloads and saves them. Entities named
 * as associated in that metadata go into a selection dialog. Every widget update runs through
 * Display.syncExec, while the network and file work stays on the worker thread. The choice is
 * written into the model inside a RecordingCommand, and for AssociateEntities the schema names are
 * also kept in a static array shared by all instances.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.AssociateEntitiesMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AssociateEntitiesAdapter extends SelectionAdapter {

	/**
	 * Set by the worker thread once the shared resource is resolved; every later validation and
	 * download uses it.
	 */
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection  abstractBWTransactionalSection;
	
	/**
	 * Owner shell for the progress bar, message dialogs and the entity selection dialog.
	 */
	protected Shell parent;
	/**
	 * When non-null, this dialog is closed before work starts, and its presence forces the
	 * relationship metadata to be downloaded again instead of read from cache.
	 */
	private Shell schemaCustomizationDialog;
	/**
	 * Receives the chosen entity text, or the comma-joined logical names for QueryEntity.
	 */
	private Text associatedEntity;
	/**
	 * Enabled only after a QueryEntity selection dialog returns a result.
	 */
	private Button clearButton;
	/**
	 * Gets the schema names of the relationships that match the entity picked for
	 * AssociateEntities.
	 */
	private final CustomComboViewer attributeCombo;
	/**
	 * Constructor Method
	 */
	public AssociateEntitiesAdapter(Shell parent, 
			AbstractBWTransactionalSection  abstractBWTransactionalSection,
			Shell schemaCustomizationDialog,
			Text associatedEntity,
			CustomComboViewer attributeCombo,
			Button clearButton) {
		this.abstractBWTransactionalSection  = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.associatedEntity = associatedEntity;
		this.attributeCombo = attributeCombo;
		this.clearButton = clearButton;
	}

	/**
	 * Returns at once; all work runs on a new thread so the UI stays responsive while metadata
	 * downloads, and each UI step is pushed back through syncExec.
	 */
	public void widgetSelected(SelectionEvent e) {
		new Thread(new Runnable() {
			public void run() {
				final int max = 100;
				// Built on the worker thread but opened and updated only inside syncExec
				// runnables.
				final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				try {
					// The customization dialog is closed before the progress bar opens so the two
					// windows do not overlap.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if (null != schemaCustomizationDialog) {
								schemaCustomizationDialog.close();
							}

							cRMProgressBar.open();
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_GETTINGCONFIGURATION_INFO);
						}
					});

					// The section input must be a Dynamics CRM REST activity; a null or missing
					// shared resource gives a null connection, which is handled just below.
					AbstractDynamicsCRMRestObject abstractEntitiesObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();
					DynamicCRMRestConnection dynamicsCRMRestConnection = 
						DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractEntitiesObject,abstractEntitiesObject.getDynamicscrmRestConnection());
					// Without a connection the progress bar is finished and closed, a message is
					// shown, and the worker stops before any validation or download.
					if (dynamicsCRMRestConnection == null) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								
								cRMProgressBar.progressBar.setSelection(100);

								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
								cRMProgressBar.shell.close();

								MessageDialog.openInformation(parent,
										Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed," + "please selected a shared resource");
							}
						});
						return;
					}

					connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							// A cancel only returns from this runnable; the worker thread still
							// goes on to the next step.
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(20);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_VALIDATION_INFO);
						}
					});
					
					// Any exception thrown here, as in the rest of the try block, skips the
					// remaining steps and lands in the catch block, which shows its message.
					DynamicCRMRestConnectionValidator.validate(connection,"buildschemapurpose");
					
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if ("cancel".equals(cRMProgressBar.getStatus())) {
								return;
							}
							cRMProgressBar.progressBar.setSelection(40);

							// The cache search message is shown only when a cache read is
							// possible, that is, when no customization dialog was given.
							if (null == schemaCustomizationDialog) {
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_SEARCHING_CACHE_INFO);
							}
						}
					});				

							
					//fetch object name
					String crmEntityLogicName = abstractEntitiesObject.getDynamicscrmRestEntityOption().substring(abstractEntitiesObject.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1,
							abstractEntitiesObject.getDynamicscrmRestEntityOption().lastIndexOf(")"));
					
					// An invalid service URL throws MalformedURLException, which is reported
					// through the catch block.
					URL serviceURL = new URL(connection.getServiceRootURL().trim());
					String pluginHome = EnvHelper.getPluginHome();
					// The cache folder is built from plugin home, server type and host, one folder
					// per level, so different servers never share cache files.
					String tempPathBuffer = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" 
							+ File.separatorChar + connection.getServerType() + File.separatorChar 
							+ serviceURL.getHost() + File.separatorChar;
					String commonPath = null;
					// Empty segments from leading or doubled slashes are skipped; a path
					// "/api/data" adds the folders "api" and "data", and commonPath ends equal to
					// the full buffer once any segment is non-empty.
					for (String temppath : serviceURL.getPath().split("/")) {
						if ("".equals(temppath)) {
							continue;
						}
						tempPathBuffer = tempPathBuffer + temppath + File.separatorChar;
						commonPath = tempPathBuffer;
					}
					// One relationship file per entity, for example
					// "Dynamics-CRM-Rest-account-relationship.xml" inside the service path folder.
					final String targetPathTemp = tempPathBuffer 
							+ "Dynamics-CRM-Rest-" + crmEntityLogicName + "-relationship.xml";
					final String targetPath = targetPathTemp;
				
					final Map<String, AssociateEntitiesMetadata> metadataMap;
					
					// The cache is read only if the file exists and no customization dialog was
					// passed; otherwise the metadata is fetched again and the file rewritten.
					if (new File(targetPath).exists() && null == schemaCustomizationDialog) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_CACHE_FOUND_INFO);
								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_LOADCACHE_INFO);
							}
						});

						metadataMap = AssociateEntitiesMetadataUtil.readFromFile(targetPath);						
					} 
					else{
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(50);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_NO_CACHE_INFO);

								cRMProgressBar.progressBar.setSelection(60);
								cRMProgressBar.info.setText(Messages.ASSOCIATE_ENTITIES_DOWNLOADINGENTITY_INFO);
							}
						});	

						metadataMap = AssociateEntitiesMetadataUtil.downloadAndSaveToFile(connection, crmEntityLogicName, targetPath);
					}
					
					Display.getDefault().syncExec(new Runnable() {
					public void run() {
						if ("cancel".equals(cRMProgressBar.getStatus())) {
							return;
						}
							cRMProgressBar.progressBar.setSelection(80);
							cRMProgressBar.info.setText(Messages.ASSOCIATE_ENTITIES_ANALYIZINGENTITY_INFO);
						}
					});

					// The entity list file has no entity name in it, so all entities under the
					// same service path share it.
					final String entitiesPath = commonPath + "Dynamics-CRM-Rest-Entities.xml";
					List<CRMEntity> crmEntites = null;

					// The entity list is downloaded only when no cached copy exists; later runs
					// read the file.
					if(!new File(entitiesPath).exists()){
						crmEntites = EntityListMetadataUtil.downloadAndSaveToFile(connection, entitiesPath);				
					}
					else{
						crmEntites = EntityListMetadataUtil.readFromFile(connection, entitiesPath);
					}
										
					final List<CRMEntity> associatedEntities = new ArrayList<CRMEntity>(); 
									
					// An entity is added once if any metadata entry's associated entity matches
					// it, ignoring case: the break at its first match leaves the inner loop.
					for(CRMEntity crmEntity : crmEntites)
					{
						for (String tempKey : metadataMap.keySet()) {
							final AssociateEntitiesMetadata metadata = metadataMap.get(tempKey);
	
							if(crmEntity.getLogicalName().equalsIgnoreCase(metadata.getAssociatedEntity()))
							{
								associatedEntities.add(crmEntity);
								break;
							}						
						}	
					}

					// An empty match list skips the dialog and only tells the user that no
					// associated entities exist.
					if (associatedEntities.size() > 0) {

						Display.getDefault().syncExec(new Runnable() {
							public void run() {

								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(80);
								cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_OPENINGENTITYLISTDIALOG_INFO);

								EntitySelectionDialog entityFilterDialog = null;
								
								
								
								final List<String> attributeList = new ArrayList<String>();

								// AssociateEntities takes a single entity and rebuilds its
								// relationship metadata; QueryEntity, handled below, takes several
								// entities stored as a comma list.
								if (abstractEntitiesObject instanceof AssociateEntities) {
									entityFilterDialog = new EntitySelectionDialog(new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL), "Entity Selection Dialog", dynamicsCRMRestConnection, targetPath, abstractEntitiesObject, entitiesPath,crmEntityLogicName);

									entityFilterDialog.setInput(associatedEntities);


									// Progress reaches 100 and the bar closes before the modal
									// dialog opens, so the dialog is not hidden behind it.
									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);

									if ("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									}
									cRMProgressBar.shell.close();

									// open blocks this UI runnable, and the worker thread with it,
									// until the dialog closes.
									entityFilterDialog.open();

									CRMEntity temp = (CRMEntity) entityFilterDialog.getFirstResult();
									final CRMEntity selection = temp;

									// A null first result means nothing was chosen, and the model
									// is left unchanged.
									if (selection != null) {
										final AssociateEntities associateEntitiesObject = (AssociateEntities) abstractEntitiesObject;
										TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(associateEntitiesObject);
										// The model changes run inside a RecordingCommand on the
										// object's editing domain, so they go onto its command
										// stack and can be undone as one step.
										domain.getCommandStack().execute(new RecordingCommand(domain) {
											protected void doExecute() {
												// The map and list are cleared first so that only
												// relationships to the newly chosen entity remain.
												associateEntitiesObject.getAssociateEntitiesMetadataMap().clear();
												associateEntitiesObject.getSchemaNameList().clear();
	
												String text = selection.getDisplayName() + "(" + selection.getLogicalName() + ")";
												associatedEntity.setText(text);
	
												Iterator<String> iterator = metadataMap.keySet().iterator();
	
												String navigationProperty = "";
	
												// Each relationship whose associated entity matches
												// the choice is copied into the model;
												// navigationProperty ends as the last match in the
												// map's key order, or "" if none match.
												while (iterator.hasNext()) {
													String schemaName = iterator.next();
													AssociateEntitiesMetadata associatedEntitiesMetadata;
													associatedEntitiesMetadata = new AssociateEntitiesMetadataImpl();
													associatedEntitiesMetadata = metadataMap.get(schemaName);
													// Matches the logical name ignoring case, like
													// the match used to build the dialog input.
													if (selection.getLogicalName().equalsIgnoreCase(associatedEntitiesMetadata.getAssociatedEntity())) {
														attributeList.add(schemaName);
														associateEntitiesObject.getSchemaNameList().add(schemaName);
														associateEntitiesObject.getAssociateEntitiesMetadataMap().put(schemaName, associatedEntitiesMetadata);
														navigationProperty = schemaName;
													}
												}
												
												// The same schema names feed the attribute combo and
												// the static array read through getAttributeList.
												String[] attributeComboList = attributeList.toArray(new String[attributeList.size()]);
												attributeCombo.setInput(attributeComboList);
												associateEntitiesObject.setNavigationPropertyName(navigationProperty);
												oldAttributeComboListValues = attributeComboList;
											}
										});
									}
								} 
								else if (abstractEntitiesObject instanceof QueryEntity) {
								
								
									// The extra "QueryEntity" argument selects a different dialog
									// constructor from the one used for AssociateEntities.
									entityFilterDialog = new EntitySelectionDialog(new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL), "Entity Selection Dialog", dynamicsCRMRestConnection, targetPath, abstractEntitiesObject, entitiesPath,crmEntityLogicName,"QueryEntity");
									
									final QueryEntity queryEntitiesObject = (QueryEntity) abstractEntitiesObject;
									entityFilterDialog.setInput(associatedEntities);
									
									if(queryEntitiesObject.getAssociatedEntity()!=null)
									{
										// The stored value is a comma-joined list of logical
										// names, as written by the command further down.
										String[] selected = queryEntitiesObject.getAssociatedEntity().split(",");															
										final List<CRMEntity> temp1 =new ArrayList<CRMEntity>();
										for(String sel:selected)
										{
											for(CRMEntity entity: associatedEntities)
											{
												if(entity.getLogicalName().equals(sel))
												{
													temp1.add(entity);
												}
											}
											
										}
										
									}

									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);

									if ("cancel".equals(cRMProgressBar.getStatus())) {
										return;
									}
									cRMProgressBar.shell.close();

									entityFilterDialog.open();

									// getResult holds every selected entity; null means the dialog
									// gave no result, and the model is left unchanged.
									Object[] assocSelection = entityFilterDialog.getResult();
									
									if(assocSelection!=null)
									{
										clearButton.setEnabled(true);
										int length = assocSelection.length;
										StringBuilder assocentitiesString = new StringBuilder();
										StringBuilder assocentitiesStringdisplay = new StringBuilder();
										CRMEntity asocbject = null;
										for(int i=0;i<length;i++)
										{
											asocbject = (CRMEntity)assocSelection[i];
											// Each logical name is followed by a comma, so
											// "account" and "contact" build "account,contact,".
											assocentitiesString.append(asocbject.getLogicalName()).append(',');
											assocentitiesStringdisplay.append(asocbject.getDisplayName()+"("+asocbject.getLogicalName()+")").append(',');
											
										}
										
											// Drops the trailing comma: "account,contact," becomes
											// "account,contact".
											final String assocentitiesStringAsStr = assocentitiesString.toString().substring(0,assocentitiesString.length()-1);
																												
											TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(queryEntitiesObject);
											// The joined names are set on the model and in the
											// text field inside one recorded command.
											domain.getCommandStack().execute(new RecordingCommand(domain) {
												protected void doExecute() {
													
													
													queryEntitiesObject.setAssociatedEntity(assocentitiesStringAsStr);	
													
													associatedEntity.setText(assocentitiesStringAsStr);	
												}
											});
											
																		
									}

									
								}
							}
						});

					} else {

						// No matching entities were found: the bar is finished and closed, and the
						// user is told instead of being shown an empty dialog.
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if ("cancel".equals(cRMProgressBar.getStatus())) {
									return;
								}
								cRMProgressBar.progressBar.setSelection(100);
								cRMProgressBar.shell.close();
								
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, Messages.ASSOCIATE_ENTITIES_NO_ENTITIES_EXISTS);
							}
						});
					}
				} catch (Exception e) {
					// The error is logged first, then turned into a short message for the user.
					Logger.getInstance().error(e, e.getMessage());
					String message = null;
					// File and host errors get a suffix after the exception message; any other
					// exception keeps its own message.
					if (e instanceof FileNotFoundException) {
						message = e.getMessage() + " is not able to found";
					} else if (e instanceof UnknownHostException) {
						message = e.getMessage() + " is unknown host";
					} else {
						message = e.getMessage();
					}
					// Some exceptions carry no message, so toString is used to still give the user
					// the exception type.
					if (null == message) {
						message = e.toString();
					}
					DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
				}

			}

		}).start();
	}

	/**
	 * Static, so it is shared by every adapter instance and holds the schema names from the last
	 * AssociateEntities selection; it stays null until one is made.
	 */
	public static String [] oldAttributeComboListValues = null;
	
	/**
	 * Returns the shared array itself, not a copy; callers see null before any AssociateEntities
	 * selection.
	 */
	public static String [] getAttributeList()
	{
		return oldAttributeComboListValues;
	}
	
	
}
