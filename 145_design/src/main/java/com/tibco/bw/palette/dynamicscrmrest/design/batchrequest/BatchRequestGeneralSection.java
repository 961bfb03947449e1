/*
 * Builds the general property section for a Dynamics CRM REST batch activity: a connection
 * property field plus a Build Batch Request button that opens a batch builder dialog. After
 * checking the connection, the dialog lists the entities, the attributes of the selected entity
 * and a table of batch operations, each row held as a BatchReqModelObject. An HTTP method combo
 * drives which controls are shown, and a BatchBuildSchemaAdapter, reattached to the entities table
 * on each method change, responds to entity selection. Add, Edit, Save Edit, Cancel Edit and
 * Delete change only the operations table. Confirm Batch writes the rows back into the
 * BatchRequest model inside a recorded EMF command, and createBatchRequestLayout reads them back
 * when the dialog opens.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BatchBuildSchemaAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BatchEntityAttributeSelection;
import com.tibco.bw.palette.dynamicscrmrest.design.business.DynamicsCRMRestSignatureHelper;
import com.tibco.bw.palette.dynamicscrmrest.design.business.EntityAttributeSelectionDialogSorter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.EntitySelectionDialog;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Widget fields such as inputAttributesTable, deleteAttributesTable, operationsList and the two
 * combo viewers are reassigned each time Build Batch Request builds a dialog, so the listeners
 * that read them act on the most recently built dialog.
 */
public class BatchRequestGeneralSection extends AbstractBWTransactionalSection
{
	/**
	 * Qualified type name given to createPropertyField in doCreateControl when the connection
	 * property field is created.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection","DynamicscrmRest");

	protected PropertyField dynamicscrmrestconnection;
	protected Text dynamicscrmrestentityoption;
	protected Text dynamicscrmRestEntitySetName;
	protected Button fetchBtn;
	protected Button getSchema;
	protected CustomComboField field;
	protected Composite parentComposite;
	protected Composite buttonAreaComposite;
	protected GridData buttonsapceGridData;
	protected GridData buttonGridData;
	protected GridData nonelablegGridData;
	boolean TestVariable = false;
	Map<String,CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
	Map<String,CRMEntityAttributesMetadata> cRMCustomizableOutput;
	/**
	 * Set to this in doCreateControl so that the deeply nested anonymous listeners can call
	 * getInput() on this section.
	 */
	private AbstractBWTransactionalSection abstractBWTransactionalSectionForAttributes;
	protected Composite queryTabComposite;
	boolean useRefVal;
	protected Shell parent;
	public Table inputAttributesTable;
	public Table outputAttributesTable;
	public Table thirdAttributesTable;
	private ComboViewer httpMethodcomboBox;
	private ComboViewer upsertRestrictionscomboBox;
	private TableColumn tablelcolumnschema;
	private TableViewerColumn schemaTableViewerColumn_1;
	public Button OkButton;
	public Button CancelButton;
	public EntitySelectionDialog associateEntitiesDialog;
	protected Button TestCheckBoxList;
	protected Button BuildBatchRequestButton;
	boolean isCollection = false;
	/**
	 * Rows that back operationsList, rebuilt from the model by createBatchRequestLayout; the Add
	 * handler resets it to an empty list.
	 */
	private List<BatchReqModelObject>entries;
	private Button inputSelectAllButton;
	/**
	 * Entities last fetched for the current connection; the entity Refresh List button replaces
	 * it.
	 */
	private List<CRMEntity> cRMEntites;
	private Button inputDeselectAllButton;
	/**
	 * Checkbox table of batch operations whose row data are BatchReqModelObject instances; Confirm
	 * Batch reads the rows from the table items in display order.
	 */
	private CheckboxTableViewer operationsList;
	/**
	 * Selection listener on the entities table, replaced each time an HTTP method is chosen so
	 * that only one instance is attached. It stays null until a method is first chosen, and it
	 * keeps its value from one dialog build to the next.
	 */
	private BatchBuildSchemaAdapter adaptor=null;
	/**
	 * Single-select table used in place of the input attributes table when the method is DELETE,
	 * to pick the one key attribute of the operation.
	 */
	private Table deleteAttributesTable;
	/**
	 * Set by the Edit handler just before it changes the method combo. The combo listener resets
	 * it and returns early, skipping the synthetic entity selection and check restoration, because
	 * Edit performs those steps itself.
	 */
	private boolean editIgnore=false;

	/**
	 * Binds the connection property field to the connection feature of the section input, using
	 * the factory's target-to-model update strategy; no model-to-target strategy is passed.
	 */
	@Override
	protected void initBindings()
	{
		final BWBindingManager mgr = getBindingManager();
		mgr.bind(dynamicscrmrestconnection, DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	/**
	 * Builds the section's two-row layout and wires the Build Batch Request button, whose handler
	 * builds and opens the whole batch builder dialog. It returns root, not parentComposite.
	 */
	@Override
	protected Composite doCreateControl(final Composite root) 
	{
		BWFieldFactory factory = BWFieldFactory.getInstance();

		parentComposite = factory.createComposite(root, SWT.NONE);
		parentComposite.setBackground(root.getBackground());
		// Twenty columns: row one is the label in 1 column plus the property field spanning 19,
		// giving 20; row two is a spacer spanning 16 plus the button spanning 2, which pushes the
		// button to the right.
		final GridLayout gdLayout = new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);
		nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent=6;
		factory.createLabel(parentComposite,"Dynamics CRM REST Connection",true);
		dynamicscrmrestconnection = factory.createPropertyField(parentComposite,"Property",SHAREDCONNECTION_QNAME);
		dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
		dynamicscrmrestconnection.setLayoutData(nonelablegGridData);
		buttonsapceGridData=new GridData();		
		buttonsapceGridData.horizontalSpan=16;
		buttonsapceGridData.grabExcessHorizontalSpace=true;
		buttonsapceGridData.horizontalAlignment=131072;
		buttonsapceGridData.verticalAlignment=1024;
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);
		buttonGridData=new GridData();
		buttonGridData.horizontalSpan=2;
		buttonGridData.horizontalAlignment=131072;
		BuildBatchRequestButton = new Button(parentComposite, SWT.PUSH);
		BuildBatchRequestButton.setText("Build Batch Request");
		BuildBatchRequestButton.setEnabled(true);
		BuildBatchRequestButton.setLayoutData(buttonGridData);
		// Captured here so that listeners nested several anonymous classes deep can reach this
		// section's input.
		abstractBWTransactionalSectionForAttributes=this;
		BuildBatchRequestButton.addSelectionListener(new SelectionListener()
		{				
			@Override
			public void widgetSelected(SelectionEvent arg0)
			{
				// The new thread only posts the work with syncExec, so the dialog is built on the
				// display thread while the new thread waits for it to finish. Nested syncExec
				// calls below are already on the display thread and run their Runnable at once.
				new Thread(new Runnable() 
				{				
					public void run()
					{
						Display.getDefault().syncExec(new Runnable() 
						{	
							public void run() 
							{
								// One-element array declared outside the try so that the catch
								// block can still see the shell and dispose it when building fails
								// before the dialog opens.
								final Shell[] createdDialog = new Shell[1];
								try
								{
									// The input is cast to AbstractDynamicsCRMRestObject here and
									// to BatchRequest in createBatchRequestLayout and Confirm
									// Batch, so it must be a BatchRequest, which matches
									// getModelClass.
									AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject=(AbstractDynamicsCRMRestObject)abstractBWTransactionalSectionForAttributes.getInput();
									DynamicCRMRestConnection	dynamicsCRMRestConnection=DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject,abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
									// Without a configured connection the click ends with an
									// information dialog, before any dialog shell has been
									// created.
									if(dynamicsCRMRestConnection==null)
									{
										Display.getDefault().syncExec(new Runnable() 
										{	
											public void run() 
											{
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure a Dynamics CRM REST Connection");
											}
										});
										return;
									}
									StringBuilder	errorMsg=new StringBuilder();
									try
									{
										// The connection is resolved and then tested. A false
										// result or any exception ends the click with a message,
										// so the builder opens only for a connection that passes
										// the test.
										DynamicCRMRestConnection connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
										boolean success=RestServiceFactoryWrap.testConnection1(connection,errorMsg);

										if(!success)
										{
											Display.getDefault().syncExec(new Runnable() 
											{	
												public void run() 
												{
													MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Inavalid Credentials.Please check connection parameters and try again!!!");
												}
											});
											return;
										}
									}
									catch (Exception e) 
									{
										String errorMessage=e.getMessage();
										Display.getDefault().syncExec(new Runnable() 
										{	
											public void run() 
											{
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,errorMessage );
											}
										});
										return;
									}
									// One progress bar with a maximum of 100, shared by both
									// Refresh List handlers and by the method combo's error path.
									// The refresh handlers step it through 0, 30, 70 and 100.
									final CRMProgressBar	cRMProgressBar = new CRMProgressBar(root.getShell(), 100);
									BWFieldFactory factory = BWFieldFactory.getInstance();
									final Shell schemaCustomizationDialog=BatchRequestUtils.getBatchBuilderShell(root);
									createdDialog[0] = schemaCustomizationDialog;
									// All dialog controls are placed with absolute pixel bounds
									// given as x, y, width and height, not with a layout manager,
									// so moving a control means editing these rectangles.
									final Rectangle upsertRestrictcolumnHeaderBounds=new Rectangle(75,100,170, 30);

									final Rectangle httpComboBoxLabelHeaderBounds=new Rectangle(75,35,160, 30);

									final Rectangle entitiesTableBounds=new Rectangle(260,105,230, 240);
									final Rectangle entitiesTableLabelHeaderBounds=new Rectangle(300,35,160, 30);

									final Rectangle inputAttributesTableBounds=new Rectangle(520,67,320, 280);
									final Rectangle inputAttributesHeaderBounds=new Rectangle(560,35,240, 25);

									// Edit and Save Edit share the same bounds, and so do Cancel
									// Edit and Delete. The listeners below toggle their visibility
									// so that each pair swaps in the same spot.
									final Rectangle addButtonBounds=new Rectangle(1090,355, 100,35);
									final Rectangle updateButtonBounds=new Rectangle(1090,495, 100,35);
									final Rectangle saveButtonBounds=new Rectangle(1090,495, 100,35);
									final Rectangle cancelButtonBounds=new Rectangle(1090,540, 100,35);
									final Rectangle deleteButtonBounds=new Rectangle(1090,540, 100,35);

									Label httpMethodComboboxLabelHeader = factory.createLabel(schemaCustomizationDialog, "Select Operation", true);
									httpMethodComboboxLabelHeader.setBounds(httpComboBoxLabelHeaderBounds);

									httpMethodcomboBox = BatchRequestUtils.getHttpMethodComboBox(schemaCustomizationDialog);

									Label upsertRestrictcolumnHeader = factory.createLabel(schemaCustomizationDialog, "Upsert Restriction", true);
									upsertRestrictcolumnHeader.setBounds(upsertRestrictcolumnHeaderBounds);

									upsertRestrictionscomboBox = BatchRequestUtils.getUpsertRestrictionsComboBox(schemaCustomizationDialog);
									// The upsert restriction combo and its label stay hidden until
									// UPDATE is chosen in the method combo.
									upsertRestrictionscomboBox.getControl().setVisible(false);
									upsertRestrictcolumnHeader.setVisible(false);

									Label entitiesTableLabelHeader = factory.createLabel(schemaCustomizationDialog, "Select Entity", true);
									entitiesTableLabelHeader.setBounds(entitiesTableLabelHeaderBounds);

									FontDescriptor entitiesLableboldDescriptor =FontDescriptor.createFrom(entitiesTableLabelHeader.getFont()).setStyle(SWT.BOLD);
									// The bold font is an OS resource created here; the dialog's
									// dispose listener frees it together with boldFont.
									final Font entitiesboldFont =entitiesLableboldDescriptor.createFont(entitiesTableLabelHeader.getDisplay());

									final TableViewer entitiesTableViewer = new TableViewer(schemaCustomizationDialog, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION |SWT.V_SCROLL| SWT.H_SCROLL);
									final Rectangle entitySearchTextBounds=new Rectangle(260,65,230, 30);

									final Text entitySearchText = new Text(schemaCustomizationDialog,SWT.SEARCH |SWT.BORDER);
									entitySearchText.setBounds(entitySearchTextBounds);
									entitySearchText.setMessage("Search For Entity Here");

									final TextPatternFilter filter = new TextPatternFilter();

									// Each key release pushes the current text into the filter and
									// refreshes the viewer, so the entity rows are filtered again
									// while the user types.
									entitySearchText.addKeyListener(new KeyAdapter() 
									{
										public void keyReleased(KeyEvent ke)
										{
											filter.setSearchText(entitySearchText.getText());
											entitiesTableViewer.refresh();
										}
									});
									entitiesTableViewer.addFilter(filter);

									final Table entitiesTable = entitiesTableViewer.getTable();
									entitiesTable.setBounds(entitiesTableBounds);

									entitiesTable.setLinesVisible(false);
									TableColumn columnEntities = new TableColumn(entitiesTable, SWT.NONE);		
									// The single column is sized to the table's client area, which
									// is known only because the bounds were set just above.
									columnEntities.setWidth(entitiesTable.getClientArea().width);

									// Initial entity load, passing false. The viewer input is the
									// sorted list of plain logical names, so each row's text is
									// the logical name that Edit later matches against an
									// operation's entity type.
									cRMEntites = BatchRequestUtils.getEntitiesList(dynamicsCRMRestConnection,false);
									List<String> listcrmentities = new ArrayList<String>();
									for (CRMEntity entity :  cRMEntites) 
									{
										listcrmentities.add(entity.getLogicalName());
									}
									Collections.sort(listcrmentities);
									entitiesTableViewer.setContentProvider(new ArrayContentProvider());
									entitiesTableViewer.setInput(listcrmentities);

									// The entity list, the search box and the label stay hidden
									// until an HTTP method is chosen; the combo listener shows
									// them.
									entitiesTable.setVisible(false);
									entitySearchText.setVisible(false);
									entitiesTableLabelHeader.setVisible(false);

									final Rectangle refreshEntitiesButtonBounds=new Rectangle(310,360, 115,35);
									// Reloads the entity list from the service and steps the
									// shared progress bar from 0 through 30 and 70 to 100, closing
									// it at the end.
									final Button refreshEntitiesButton = BatchRequestUtils.createAttributesButton(schemaCustomizationDialog, "Refresh List", refreshEntitiesButtonBounds, entitiesboldFont);
									refreshEntitiesButton.addSelectionListener(new SelectionListener(){
										public void widgetDefaultSelected(
												SelectionEvent arg0) {
										}

										public void widgetSelected(
												SelectionEvent e) {
											try
											{
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														cRMProgressBar.open();
														cRMProgressBar.shell.setText("Entity Refresh Progress Bar");
														if("cancel".equals(cRMProgressBar.getStatus()))
														{
															return;
														}
														cRMProgressBar.progressBar.setSelection(0);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITY_REFRESH_INFO);

													}
												});
												// The old rows are cleared before the fetch, so a
												// failing fetch leaves the list empty.
												entitiesTable.removeAll(); 
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														cRMProgressBar.progressBar.setSelection(30);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITY_REFRESH_INFO);
														if("cancel".equals(cRMProgressBar.getStatus()))
														{
															return;
														}
													}
												});
												cRMEntites=null;
												// Passes true where the initial load passed false,
												// then rebuilds the sorted name list the same way.
												cRMEntites = BatchRequestUtils.getEntitiesList(dynamicsCRMRestConnection,true);
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														cRMProgressBar.progressBar.setSelection(70);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITY_REFRESH_INFO);
														if("cancel".equals(cRMProgressBar.getStatus()))
														{
															return;
														}
													}
												});
												List<String> listcrmentities = new ArrayList<String>();
												for (CRMEntity entity :  cRMEntites) 
												{
													listcrmentities.add(entity.getLogicalName());
												}
												Collections.sort(listcrmentities);
												entitiesTableViewer.setInput(listcrmentities);
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														cRMProgressBar.progressBar.setSelection(100);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
														cRMProgressBar.shell.close();
														if("cancel".equals(cRMProgressBar.getStatus()))
														{
															return;
														}
													}
												});
												// Both attribute tables are cleared because their
												// rows describe an entity chosen from the list that
												// was just replaced.
												deleteAttributesTable.removeAll();
												inputAttributesTable.removeAll();
											}
											catch (MalformedURLException | DynamicsCRMRestException e1) 
											{

												Logger.getInstance().error(e1, e1.getMessage());
												// The bar is closed only if it is still open,
												// because the failure can come before or after the
												// bar was opened or closed.
												if (cRMProgressBar.shell != null && !cRMProgressBar.shell.isDisposed())
												{
													cRMProgressBar.shell.close();
												}
												// Falls back to toString() when the exception has no
												// message, so the dialog never shows null.
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_ERROR, e1.getMessage()==null?e1.toString():e1.getMessage());
											}
										}

									});

									Label inputAttributesLabelHeader = factory.createLabel(schemaCustomizationDialog, "Optional Input Attributes", true);
									inputAttributesLabelHeader.setBounds(inputAttributesHeaderBounds);
									inputAttributesLabelHeader.setVisible(false);

									TableViewer deleteAttributesTableviewer= new TableViewer(schemaCustomizationDialog, SWT.H_SCROLL| SWT.V_SCROLL| SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
									// Shares its bounds with the input attributes table; the
									// method combo makes only one of the two visible at a time.
									deleteAttributesTable= BatchRequestUtils.getAttributesTable(deleteAttributesTableviewer,inputAttributesTableBounds,true,true,false);
									deleteAttributesTable.addListener(SWT.Selection, new Listener() {
										// A second click on the same key attribute clears it.
										private TableItem lastSelected;
										public void handleEvent(Event arg0) {
											TableItem selectedOutAttr[] = deleteAttributesTable.getSelection();

											// For example, clicking row A stores A; clicking A
											// again deselects it and clears lastSelected; a third
											// click selects A again.
											if(selectedOutAttr.length > 0 && selectedOutAttr[0]==lastSelected){
												deleteAttributesTable.deselect(deleteAttributesTable.getSelectionIndex());
												lastSelected=null;
											}
											else
											{
												lastSelected=selectedOutAttr.length > 0 ? selectedOutAttr[0] : null;
											}
										}
									});
									TableViewerColumn deleteAttributesViewerColumn = new TableViewerColumn(deleteAttributesTableviewer, SWT.NONE);
									BatchRequestUtils.getTableColumn(deleteAttributesViewerColumn, SWT.RIGHT, true,268,"Optional Input Attributes");
									deleteAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() 
									{
										// The state lives in the listener: the first header click
										// sorts ascending, the second sorts descending, and so on.
										boolean asc = true;
										public void widgetSelected(SelectionEvent e) 
										{											
											deleteAttributesTableviewer.setComparator(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
											asc = !asc;
										}
									});

									final Rectangle operlistBounds=new Rectangle(120,495, 960,370);		
									final Rectangle headingBounds=new Rectangle(430,460, 250,30);
									Label headingoper= new Label(schemaCustomizationDialog, SWT.CENTER);
									headingoper.setBounds(headingBounds);
									headingoper.setText("List of Operations for Batch");
									FontDescriptor boldDescriptor =FontDescriptor.createFrom(headingoper.getFont()).setStyle(SWT.BOLD);
									Font boldFont =boldDescriptor.createFont(headingoper.getDisplay());
									headingoper.setFont(boldFont);
									schemaCustomizationDialog.addDisposeListener(disposeEvent -> {
										boldFont.dispose();
										entitiesboldFont.dispose();
									});
									final Button addButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Add",addButtonBounds,boldFont);										
									final Button editButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Edit",updateButtonBounds,boldFont);				
									final Button saveEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Save Edit",saveButtonBounds,boldFont);			
									final Button cancelEditButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Cancel Edit",cancelButtonBounds,boldFont);				
									final Button deleteButton = BatchRequestUtils.createButton(schemaCustomizationDialog, "Delete",deleteButtonBounds,boldFont);

									// Checkbox table of optional input attributes, used for every
									// method other than DELETE.
									final CheckboxTableViewer inputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
									inputAttributesTable= BatchRequestUtils.getAttributesTable(inputAttributesTableViewer,inputAttributesTableBounds,true,true,false);
									TableViewerColumn inputAttributesTableViewerColumn = new TableViewerColumn(inputAttributesTableViewer, SWT.NONE);
									BatchRequestUtils.getTableColumn(inputAttributesTableViewerColumn, SWT.RIGHT, true,268,"Optional Input Attributes");
									inputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() 
									{
										boolean asc = true;
										public void widgetSelected(SelectionEvent e) 
										{											
											inputAttributesTableViewer.setComparator(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
											asc = !asc;
										}
									});
									// Both attribute viewers use the same providers; their inputs
									// are later read back and cast to Map<String,
									// CRMEntityAttributesMetadata> keyed by logical name.
									inputAttributesTableViewer.setContentProvider(new ContentProvider());
									inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
									deleteAttributesTableviewer.setContentProvider(new ContentProvider());
									deleteAttributesTableviewer.setLabelProvider(new TableLabelProvider());
									final Rectangle refreshInputAttributesBounds=new Rectangle(612,360, 110,35);
									final Button refreshInputAttributesButton = BatchRequestUtils.createAttributesButton(schemaCustomizationDialog, "Refresh List",refreshInputAttributesBounds,boldFont);
									refreshInputAttributesButton.addSelectionListener(new SelectionListener() {
										public void widgetSelected(
												SelectionEvent refresh) 
										{
											// An entity must be selected before attributes can be
											// refreshed; otherwise the handler shows a message and
											// stops.
											TableItem[] items = entitiesTable.getSelection();
											if (items == null || items.length == 0)
											{
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_ERROR, "Please select an entity before refreshing attributes!!!");
													}
												});
												return;
											}
											IStructuredSelection selection=(IStructuredSelection)httpMethodcomboBox.getSelection();
											// Reads the first element of the combo selection, so
											// an HTTP method must already be chosen.
											final String httpMethod=selection.getFirstElement().toString();
											Display.getDefault().syncExec(new Runnable() 
											{	
												public void run() 
												{
													cRMProgressBar.open();
													cRMProgressBar.shell.setText("Refresh Input Attributes  Progress Bar");
													if("cancel".equals(cRMProgressBar.getStatus()))
													{
														return;
													}
													cRMProgressBar.progressBar.setSelection(0);
													cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITYMETADATA_REFRESH_INFO);

												}
											});
											Display.getDefault().syncExec(new Runnable() 
											{	
												public void run() 
												{
													cRMProgressBar.progressBar.setSelection(30);
													cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITYMETADATA_REFRESH_INFO);
													if("cancel".equals(cRMProgressBar.getStatus()))
													{
														return;
													}
													// Clears only the attribute table that is in use for
													// the chosen method.
													if (!httpMethod.equals("DELETE"))
													{
														inputAttributesTable.removeAll();
													}
													else
													{
														deleteAttributesTable.removeAll();
													}
													// Flags the current adaptor before the synthetic
													// selection is fired, so its reload runs with force
													// refresh set; adaptor is non-null once a method has
													// been chosen.
													adaptor.setForceRefresh(true);
												}
											});
											refreshAttributes();

											Display.getDefault().syncExec(new Runnable() 
											{	
												public void run() 
												{
													if("cancel".equals(cRMProgressBar.getStatus()))
													{
														return;
													}
													cRMProgressBar.progressBar.setSelection(100);
													cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_DONE_INFO);
													cRMProgressBar.shell.close();
												}
											});

										}

										// Builds a Selection event for the selected entity and
										// sends it to the entities table, so the adaptor and the
										// Select All listener react as if the user had clicked the
										// row.
										private void refreshAttributes()
										{
											TableItem[] items = entitiesTable.getSelection();
											if (items != null && items.length > 0)
											{
												Event event = new Event();
												event.item = items[0];
												event.widget = entitiesTable;
												event.type=SWT.Selection;
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														if("cancel".equals(cRMProgressBar.getStatus()))
														{
															return;
														}
														cRMProgressBar.progressBar.setSelection(70);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_BATCHENTITYMETADATA_REFRESH_INFO);
													}
												});
												// then refresh attributes
												entitiesTable.notifyListeners(SWT.Selection, event);
											}
										}

										@Override
										public void widgetDefaultSelected(
												SelectionEvent arg0) {
										}
									});
									final Rectangle inputSelectAllButtonBounds=new Rectangle(520,360, 90,35);
									final Rectangle inputDeselectAllButtonBounds=new Rectangle(725,360, 110,35);

									// Select All checks every row and then disables itself; an
									// entity selection or Deselect All enables it again.
									inputSelectAllButton = BatchRequestUtils.createAttributesButton(schemaCustomizationDialog, "Select All",inputSelectAllButtonBounds,boldFont);
									inputSelectAllButton.addSelectionListener(new SelectionListener() {
										public void widgetSelected(
												SelectionEvent e) {
											inputAttributesTableViewer.setAllChecked(true);
											inputSelectAllButton.setEnabled(false);

										}

										public void widgetDefaultSelected(
												SelectionEvent e) {
										}
									});
									// Each entity selection, including the synthetic ones sent by
									// refresh, Add, Edit, Save Edit and Cancel Edit, enables
									// Select All again.
									entitiesTable.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event entityEvent) {
											inputSelectAllButton.setEnabled(true);
										}
									});

									inputDeselectAllButton = BatchRequestUtils.createAttributesButton(schemaCustomizationDialog, "Deselect All",inputDeselectAllButtonBounds,boldFont);
									inputDeselectAllButton.addSelectionListener(new SelectionListener() {

										public void widgetSelected(SelectionEvent e)
										{
											inputAttributesTableViewer.setAllChecked(false);
											inputSelectAllButton.setEnabled(true);
										}

										public void widgetDefaultSelected(SelectionEvent e) 
										{
										}
									});
									// MULTI style so that several operations can be checked and
									// removed together by Delete.
									operationsList= CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
									Table schemaTable = operationsList.getTable();

									schemaTable.setBounds(operlistBounds);
									schemaTable.setLinesVisible(false);
									schemaTable.setHeaderVisible(true);

									// Columns in order: operation number, entity name, HTTP
									// method, input attributes, upsert restrictions and output
									// attributes. The last has width 0, so outputs are held in the
									// rows but not shown.
									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,260,"OperationNo");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,260,"Entity Name");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,200,"HTTP Method");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,260,"Input Attributes");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,200,"Upsert Restrictions");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = BatchRequestUtils.getTableColumn(schemaTableViewerColumn_1, SWT.LEFT, false,0,"Output Attributes");

									operationsList.setContentProvider(new ContentProvider());
									operationsList.setLabelProvider(new TableLabelProvider());

									// Show the Edit/Delete buttons depending on how many operations are checked
									operationsList.addCheckStateListener(new ICheckStateListener() {
										public void checkStateChanged(CheckStateChangedEvent arg0) {
											Object[] operationsArray=operationsList.getCheckedElements();
											// With one checked row, Edit and Delete show; with
											// more than one, only Delete shows; with none, all
											// three hide. Add is hidden in every branch.
											if(operationsArray!=null&&operationsArray.length==1){
												editButton.setVisible(true);
												deleteButton.setVisible(true);
												addButton.setVisible(false);

											}

											if(operationsArray!=null&&operationsArray.length>1){
												editButton.setVisible(false);
												deleteButton.setVisible(true);
												addButton.setVisible(false);
											}
											if(operationsArray==null||operationsArray.length==0){
												editButton.setVisible(false);
												deleteButton.setVisible(false);
												addButton.setVisible(false);
											}
										}
									});

									// Add Selection Listener to refresh the Entity Selection Dialog when the user changes selection of the HTTP method
									httpMethodcomboBox.addSelectionChangedListener(new ISelectionChangedListener() 
									{
										public void selectionChanged(SelectionChangedEvent arg0)
										{
											IStructuredSelection selection=(IStructuredSelection)arg0.getSelection();
											if (selection!=null && selection.getFirstElement()!=null)
											{
												refreshEntitiesButton.setVisible(true);
												refreshInputAttributesButton.setVisible(true);

												// DELETE swaps in the single-select delete table in
												// place of the input table and its Select All and
												// Deselect All buttons. The attributes label stays
												// visible either way.
												String httpmethod=selection.getFirstElement().toString();
												if(!httpmethod.equalsIgnoreCase("DELETE")){
													inputAttributesTable.setVisible(true);
													inputSelectAllButton.setVisible(true);
													inputDeselectAllButton.setVisible(true);
													inputAttributesLabelHeader.setVisible(true);

													deleteAttributesTable.setVisible(false);
													entitiesTable.setVisible(true);
													entitiesTableLabelHeader.setVisible(true);
													entitySearchText.setVisible(true);
												}
												else
												{
													inputAttributesTable.setVisible(false);
													inputSelectAllButton.setVisible(false);
													inputDeselectAllButton.setVisible(false);
													inputAttributesLabelHeader.setVisible(true);

													deleteAttributesTable.setVisible(true);
													entitiesTable.setVisible(true);
													entitiesTableLabelHeader.setVisible(true);
													entitySearchText.setVisible(true);

												}

												// The upsert restriction controls are shown only for
												// UPDATE; the comparison ignores case.
												if(httpmethod.equalsIgnoreCase("UPDATE"))
												{
													upsertRestrictionscomboBox.getControl().setVisible(true);
													upsertRestrictcolumnHeader.setVisible(true);
												}							
												else
												{
													upsertRestrictionscomboBox.getControl().setVisible(false);
													upsertRestrictcolumnHeader.setVisible(false);
												}

												// Clearing the text and sending a synthetic KeyUp
												// runs the filter listener, so the full entity list
												// shows again.
												entitySearchText.setText("");
												Event keyEvent = new Event();
												keyEvent.type = SWT.KeyUp;
												entitySearchText.notifyListeners(SWT.KeyUp, keyEvent);

												try 
												{
													// The old adaptor is detached before a new one is
													// built with the current combo and buttons, so
													// entity selection drives a single adaptor for the
													// chosen method.
													if (adaptor!= null)
													{
														entitiesTable.removeSelectionListener(adaptor);
													}

													adaptor=null;
													adaptor = new BatchBuildSchemaAdapter(schemaCustomizationDialog, abstractBWTransactionalSectionForAttributes, null, inputAttributesTableViewer,deleteAttributesTableviewer,httpMethodcomboBox,addButton,saveEditButton,cancelEditButton);
													entitiesTable.addSelectionListener(adaptor);
													// During Edit the adaptor is still replaced, but the
													// steps below are skipped and the flag is reset so
													// the next method change behaves normally.
													if (editIgnore)
													{
														editIgnore = false;
														return;
													}
													// Sends the selection for the current entity again,
													// so the attribute tables reload under the newly
													// chosen method.
													TableItem[] items = entitiesTable.getSelection();
													if (items != null && items.length > 0)
													{
														Event event = new Event();
														event.item = items[0];
														event.widget = entitiesTable;
														event.type=SWT.Selection;
														entitiesTable.notifyListeners(SWT.Selection, event);
													}
													// Restores attribute state from the first checked
													// operation. For example, if its inputAttr holds the
													// keys name and email, those two rows are checked;
													// under DELETE the first matching key is selected
													// and the loop stops, since that table is
													// single-select.
													Object[] operationsArray= operationsList.getCheckedElements();
													if(operationsArray!=null && operationsArray.length>0)
													{
														BatchReqModelObject model=(BatchReqModelObject) operationsArray[0];
														Map<String,CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = null;
														if (!httpmethod.equalsIgnoreCase("DELETE"))
														{
															cRMEntityAttributesMetadataMap=(Map<String, CRMEntityAttributesMetadata>) inputAttributesTableViewer.getInput();
														}

														// The delete table's input is used when the method
														// is DELETE or when the input table has no rows.
														if (cRMEntityAttributesMetadataMap==null || cRMEntityAttributesMetadataMap.isEmpty()){
															cRMEntityAttributesMetadataMap=(Map<String, CRMEntityAttributesMetadata>) deleteAttributesTableviewer.getInput();
														}
														if(cRMEntityAttributesMetadataMap!=null&&cRMEntityAttributesMetadataMap.size()>0)
														{
															for(Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry:cRMEntityAttributesMetadataMap.entrySet())
															{
																String inputLogicalName=crmMetadataEntry.getKey();
																if(model.getinputAttr().containsKey(inputLogicalName))
																{
																	if (!httpmethod.equalsIgnoreCase("DELETE"))
																	{
																		crmMetadataEntry.getValue().setAsInput(true);
																		inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);
																	}
																	else
																	{
																		deleteAttributesTableviewer.setSelection(new StructuredSelection(crmMetadataEntry.getValue()), true);
																		break;
																	}
																}
															}
														}
													}
												} 
												catch (Exception e) 
												{
													Logger.getInstance().error(e, e.getMessage());

													// A missing file or an unknown host gets a suffix
													// added to its message; a null message falls back to
													// toString() before the popup shows it.
													String message=null;
													if(e instanceof FileNotFoundException)
													{
														message=e.getMessage()+ " is not able to found";
													}
													else if(e instanceof UnknownHostException)
													{
														message=e.getMessage()+ " is unknown host";
													}
													else
													{
														message=e.getMessage();
													}
													message=message==null?e.toString():message;
													DesignUtil.popupTip(parent, cRMProgressBar, 100,message);
												}

											}
											else
											{
												// With no method selected, both Refresh List buttons
												// hide, the progress bar is opened at 100 and
												// closed, and the user is asked to choose a method.
												refreshEntitiesButton.setVisible(false);
												refreshInputAttributesButton.setVisible(false);
												Display.getDefault().syncExec(new Runnable() 
												{	
													public void run() 
													{
														cRMProgressBar.open();
														cRMProgressBar.progressBar.setSelection(100);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
														cRMProgressBar.shell.close();
														MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO, "Please select an HTTP method");
													}
												});

											}
										}
									});
									deleteButton.addListener(SWT.Selection, new Listener()
									{

										public void handleEvent(Event e) 
										{
											// Removes the checked rows from the viewer only; the
											// model changes only when Confirm Batch is pressed.
											Object[] selectedItems=operationsList.getCheckedElements();
											if(selectedItems.length>0)
											{

												for(int i=0;i<selectedItems.length;i++)
												{
													operationsList.remove(selectedItems[i]);
												}

											}


										}
									});

									editButton.addListener(SWT.Selection, new Listener(){									

										public void handleEvent(Event e) 
										{									

											Object[] selectedItems=operationsList.getCheckedElements();
											// Edit acts only when exactly one operation is
											// checked, matching the check-state listener, which
											// shows Edit only in that case.
											if(selectedItems.length==1)
											{
												BatchReqModelObject request=(BatchReqModelObject) selectedItems[0];
												ISelection selection=new StructuredSelection( request.getMethod());
												// The flag is set before setSelection because
												// setting the combo selection notifies the combo's
												// listener, which must skip its own entity reload.
												editIgnore=true;
												httpMethodcomboBox.setSelection(selection);

												TableItem[] items = entitiesTable.getItems();

												// The combo listener has already cleared the search
												// text, so every entity is listed. The Selection
												// event is sent before the row is selected, so the
												// adaptor loads that entity's attributes first.
												for (TableItem item : items) 
												{
													if(item.getText().equals(request.getentityType()))
													{
														entitiesTable.setFocus();
														Event event = new Event();
														event.type=SWT.Selection;
														event.item = item;
														entitiesTable.notifyListeners(SWT.Selection, event);
														entitiesTable.setSelection(item);
														break;
													}						        	
												}	
												entitySearchText.setText("");
												Event keyEvent = new Event();
												keyEvent.type = SWT.KeyUp;
												entitySearchText.notifyListeners(SWT.KeyUp, keyEvent);

												// Switches the buttons into edit mode; only Save
												// Edit and Cancel Edit remain visible.
												addButton.setVisible(false);
												editButton.setVisible(false);
												deleteButton.setVisible(false);
												saveEditButton.setVisible(true);
												cancelEditButton.setVisible(true);
												// The stored upsert restriction is put in the combo
												// even when the method is not UPDATE, in which case
												// the combo stays hidden.
												ISelection upsertselection=new StructuredSelection( request.getUpsertRestrictions());
												upsertRestrictionscomboBox.setSelection(upsertselection);
												
												String method=request.getMethod();
												if(!method.equals("DELETE"))
												{
													// Rows named in the request are checked. Other rows
													// are unchecked unless the adaptor's own attribute
													// map already marks them as input.
													Map<String,CRMEntityAttributesMetadata> allCRMEntityInputMetadata=adaptor.getCustomAttributeMap();
													Map<String,CRMEntityAttributesMetadata> selectedCRMEntityInputMetadataMap =(Map<String, CRMEntityAttributesMetadata>) inputAttributesTableViewer.getInput();
													if(selectedCRMEntityInputMetadataMap!=null&&selectedCRMEntityInputMetadataMap.size()>0)
													{
														for(Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry:selectedCRMEntityInputMetadataMap.entrySet())
														{				
															String inputLogicalName=crmMetadataEntry.getKey();
															if(request.getinputAttr().containsKey(inputLogicalName))
															{
																crmMetadataEntry.getValue().setAsInput(true);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);
															}
															else
															{
																// attributes already marked as input in the adaptor keep their state
																if(!(allCRMEntityInputMetadata.containsKey(inputLogicalName) && allCRMEntityInputMetadata.get(inputLogicalName).isAsInput()))
																{
																	crmMetadataEntry.getValue().setAsInput(false);
																	inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), false);
																}
															}

														}
													}
												}
												else
												{
													// For DELETE, the stored key attribute is selected
													// in the single-select table, and the loop stops at
													// the first match.
													Map<String,CRMEntityAttributesMetadata> selectedCRMEntityInputDelMetadataMap =(Map<String, CRMEntityAttributesMetadata>) deleteAttributesTableviewer.getInput();
													if(selectedCRMEntityInputDelMetadataMap!=null&&selectedCRMEntityInputDelMetadataMap.size()>0)
													{
														for(Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry:selectedCRMEntityInputDelMetadataMap.entrySet())
														{
															String inputLogicalName=crmMetadataEntry.getKey();
															if(request.getinputAttr().containsKey(inputLogicalName))
															{
																deleteAttributesTableviewer.setSelection(new StructuredSelection(crmMetadataEntry.getValue()), true);
																break;
															}
														}
													}
												}
											}
										}


									});
									cancelEditButton.addListener(SWT.Selection, new Listener(){

										public void handleEvent(Event cancelEditBtnEvent) 
										{	

											// Cancel sends the entity selection again to reload
											// its attributes, which drops unsaved changes, then
											// unchecks all operations. An entity must be selected
											// at this point.
											Object[] selectedItems=operationsList.getCheckedElements();
											if(selectedItems.length==1)
											{
												TableItem[] selectionentity=entitiesTable.getSelection();
												cancelEditBtnEvent.item=selectionentity[0];
												entitiesTable.notifyListeners(SWT.Selection, cancelEditBtnEvent);


												operationsList.setAllChecked(false);
											}
											entitySearchText.setText("");
											Event keyEvent = new Event();
											keyEvent.type = SWT.KeyUp;
											entitySearchText.notifyListeners(SWT.KeyUp, keyEvent);
											addButton.setVisible(false);
											saveEditButton.setVisible(false);
											cancelEditButton.setVisible(false);
											httpMethodcomboBox.refresh();
										}


									});

									saveEditButton.addListener(SWT.Selection, new Listener(){									

										public void handleEvent(Event saveEditReqEvent) 
										{									

											Object[] selectedItems=operationsList.getCheckedElements();

											// Saves only when exactly one operation is checked,
											// writing the edited values back into that row's
											// object.
											if(selectedItems.length==1)
											{
												Map<String,CRMEntityAttributesMetadata> allCRMEntityInputMetadata=adaptor.getCustomAttributeMap();
												Map<String, CRMEntityAttributesMetadata> inputAttrMap=new HashMap<String, CRMEntityAttributesMetadata>();
												Map<String, CRMEntityAttributesMetadata> outputAttrMap=new HashMap<String, CRMEntityAttributesMetadata>();
												BatchReqModelObject objectIn=(BatchReqModelObject) selectedItems[0];


												IStructuredSelection selectionmethod=(IStructuredSelection)httpMethodcomboBox.getSelection();
												String httpMethod=selectionmethod.getFirstElement().toString();
												// The method is taken from the combo, so an edit can
												// change an operation's HTTP method.
												objectIn.setMethod(httpMethod);
												if(!(httpMethod.equalsIgnoreCase("DELETE")))
												{
													Object[] selectedCRMEntityInputMetadataArray=inputAttributesTableViewer.getCheckedElements();
													if(selectedCRMEntityInputMetadataArray!=null&&selectedCRMEntityInputMetadataArray.length>0)
													{
														Object selectedCRMEntityInputMetadata;
														for(Object os: selectedCRMEntityInputMetadataArray)
														{
															selectedCRMEntityInputMetadata=os;
															((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);

															String inputLogicalName=((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).getLogicName();															
															inputAttrMap.put(inputLogicalName, (CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata);

														}
													}
												}

												// Attributes from the adaptor's map are added only
												// if they are mandatory for the adaptor's method and
												// already flagged: for example, a mandatory input
												// flagged asInput but left unchecked is still added
												// to the inputs.
												for(Entry<String, CRMEntityAttributesMetadata> crmEntityAttribute : allCRMEntityInputMetadata.entrySet())
												{
													if(BatchEntityAttributeSelection.isMandatory(crmEntityAttribute.getValue(),adaptor.getHTTPMethod(),"input")&& !inputAttrMap.containsKey(crmEntityAttribute.getKey()))
													{
														if(crmEntityAttribute.getValue().isAsInput())
														{
															inputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
														}

													}
													if(BatchEntityAttributeSelection.isMandatory(crmEntityAttribute.getValue(),adaptor.getHTTPMethod(),"output")&& !outputAttrMap.containsKey(crmEntityAttribute.getKey()))
													{
														if(crmEntityAttribute.getValue().isAsOutput())
														{
															outputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
														}

													}
												}
												// The check marks are brought in line with
												// inputAttrMap: a row stays checked and flagged as
												// input only if its key is in the map.
												if(!(httpMethod.equalsIgnoreCase("DELETE")))
												{
													Map<String,CRMEntityAttributesMetadata> selectedCRMEntityInputMetadataMap =(Map<String, CRMEntityAttributesMetadata>) inputAttributesTableViewer.getInput();
													if(selectedCRMEntityInputMetadataMap!=null&&selectedCRMEntityInputMetadataMap.size()>0)
													{
														for(Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry:selectedCRMEntityInputMetadataMap.entrySet())
														{

															String inputLogicalName=crmMetadataEntry.getKey();															
															if(inputAttrMap.size()>0&& inputAttrMap.containsKey(inputLogicalName))
															{
																if(!crmMetadataEntry.getValue().isAsInput())
																{
																	crmMetadataEntry.getValue().setAsInput(true);
																}
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);
															}
															else
															{
																crmMetadataEntry.getValue().setAsInput(false);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), false);

															}

														}
													}
												}
												else
												{
													// For DELETE, the single selected key attribute
													// becomes the operation's only user-chosen input.
													IStructuredSelection selectedCRMEntityInputMetadataArrayforDel=(IStructuredSelection) deleteAttributesTableviewer.getSelection();
													if(selectedCRMEntityInputMetadataArrayforDel!=null&&selectedCRMEntityInputMetadataArrayforDel.getFirstElement()!=null)
													{
														String inputLogicalName=((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()).getLogicName();															
														inputAttrMap.put(inputLogicalName, (CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement())	;
													}
												}
												TableItem[] selectionentity=entitiesTable.getSelection();
												// The entity type comes from the current entity
												// selection, so an entity row must be selected when
												// saving.
												objectIn.setentityType(selectionentity[0].getText());												
												objectIn.setinputAttr(inputAttrMap);
												objectIn.setoutputAttr(outputAttrMap);
												// Upsert restrictions are kept only for UPDATE;
												// other methods store an empty string.
												if(objectIn.getMethod().equalsIgnoreCase("UPDATE"))
												{
													IStructuredSelection upsertRestrictions=(IStructuredSelection) upsertRestrictionscomboBox.getSelection();
													objectIn.setUpsertRestrictions(upsertRestrictions.getFirstElement().toString());
												}
												else
												{
													objectIn.setUpsertRestrictions("");
												}

												// After the row is refreshed, the entity selection
												// is sent again to reload the attribute tables, all
												// operations are unchecked and the search is
												// cleared.
												operationsList.refresh(objectIn);
												if(httpMethod.equalsIgnoreCase("DELETE"))
													deleteAttributesTableviewer.refresh();
												else
													inputAttributesTableViewer.refresh();

												saveEditReqEvent.item=selectionentity[0];
												entitiesTable.notifyListeners(SWT.Selection, saveEditReqEvent);
												operationsList.setAllChecked(false);
												entitySearchText.setText("");
												Event keyEvent = new Event();
												keyEvent.type = SWT.KeyUp;
												entitySearchText.notifyListeners(SWT.KeyUp, keyEvent);
												saveEditButton.setVisible(false);
												cancelEditButton.setVisible(false);
											}
										}


									});

									addButton.addListener(SWT.Selection, new Listener()
									{

										public void handleEvent(final Event addButtonEvent) 
										{									
											// Builds a new operation from the current method,
											// entity and attribute choices and appends it to the
											// operations table.
											entries = new ArrayList<>();
											final BatchReqModelObject objectIn=new BatchReqModelObject();
											IStructuredSelection selectionmethod=(IStructuredSelection)httpMethodcomboBox.getSelection();
											objectIn.setMethod(selectionmethod.getFirstElement().toString());
											Object[] selectedCRMEntityInputMetadataArray=inputAttributesTableViewer.getCheckedElements();
											Map<String, CRMEntityAttributesMetadata> inputAttrMap=new HashMap<String, CRMEntityAttributesMetadata>();
											Map<String, CRMEntityAttributesMetadata> outputAttrMap=new HashMap<String, CRMEntityAttributesMetadata>();

											if(selectedCRMEntityInputMetadataArray!=null&&selectedCRMEntityInputMetadataArray.length>0)
											{
												Object selectedCRMEntityInputMetadata;
												for(Object os: selectedCRMEntityInputMetadataArray)
												{
													selectedCRMEntityInputMetadata=os;
													((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);

													String inputLogicalName=((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).getLogicName();															
													inputAttrMap.put(inputLogicalName, (CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata);

												}
											}
											// Unlike Save Edit, Add does not check isMandatory:
											// every attribute in the adaptor's map flagged asInput
											// or asOutput is added if it is not already present.
											Map<String,CRMEntityAttributesMetadata> allCRMEntityInputMetadata=adaptor.getCustomAttributeMap();

											for(Entry<String, CRMEntityAttributesMetadata> crmEntityAttribute : allCRMEntityInputMetadata.entrySet())
											{
												if(!inputAttrMap.containsKey(crmEntityAttribute.getKey()) && crmEntityAttribute.getValue().isAsInput())
												{
													inputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
												}
												if(!outputAttrMap.containsKey(crmEntityAttribute.getKey()) && crmEntityAttribute.getValue().isAsOutput())
												{
													outputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());		
												}
											}
											// An entity row must be selected, since its index is
											// used to fetch the item.
											int selectionEntity=entitiesTable.getSelectionIndex();
											TableItem stringItem= (entitiesTable.getItem(selectionEntity));
											objectIn.setentityType(stringItem.getText());
											// A random UUID has 36 characters; removing its 4
											// dashes leaves 32 hex characters. This keeps the
											// model key unique even when the same entity and
											// method are added twice.
											String uuid = UUID.randomUUID().toString().replace("-", "");
											objectIn.setoperationNo(uuid);
											// The delete table's selection is read whatever the
											// method, and its key attribute is merged into the
											// inputs.
											IStructuredSelection selectedCRMEntityInputMetadataArrayforDel=(IStructuredSelection) deleteAttributesTableviewer.getSelection();
											if(selectedCRMEntityInputMetadataArrayforDel!=null&&selectedCRMEntityInputMetadataArrayforDel.getFirstElement()!=null)
											{
												String inputLogicalName=((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()).getLogicName();															
												inputAttrMap.put(inputLogicalName, (CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement())	;
											}
											objectIn.setinputAttr(inputAttrMap);
											objectIn.setoutputAttr(outputAttrMap);
											if(objectIn.method.equalsIgnoreCase("UPDATE"))
											{
												IStructuredSelection selectionrestrict=(IStructuredSelection) upsertRestrictionscomboBox.getSelection();
												objectIn.setUpsertRestrictions(selectionrestrict.getFirstElement().toString());
											}
											else
											{
												objectIn.setUpsertRestrictions("");
											}
											// The object is added to the viewer; Confirm Batch
											// collects rows from the table items, so it picks this
											// one up.
											operationsList.add(objectIn);											


											addButtonEvent.item=stringItem;
											// Sends the entity selection again with the same item,
											// so listeners on the entities table run again for
											// that entity before the next operation is built.
											entitiesTable.notifyListeners(SWT.Selection, addButtonEvent);

											entitySearchText.setText("");
											Event keyEvent = new Event();
											keyEvent.type = SWT.KeyUp;
											entitySearchText.notifyListeners(SWT.KeyUp, keyEvent);

										}
									});
									Rectangle confirmBatchBounds=new Rectangle(455,880, 140,35);							
									Button confirmBatch = new Button(schemaCustomizationDialog, SWT.NONE);
									confirmBatch.setBounds(confirmBatchBounds);
									confirmBatch.setFont(boldFont);
									confirmBatch.setText("Confirm Batch");	
									confirmBatch.addSelectionListener(new SelectionListener() {

										public void widgetSelected(SelectionEvent arg0) {

											final BatchRequest batreq=(BatchRequest) abstractBWTransactionalSectionForAttributes.getInput();
											TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(batreq);
											// Changes to a transactional EMF model must run in a
											// write transaction; executing a RecordingCommand on
											// the domain's command stack provides one and records
											// the change for undo.
											domain.getCommandStack().execute(new RecordingCommand(domain) {
												protected void doExecute() {
													final BatchRequest innerrequest=batreq;
													// The refresh flag is true while the batch map is
													// cleared and rebuilt, and is set back to false at
													// the end of the command.
													innerrequest.setRefreshSchema(true);													
													innerrequest.getListofBatches().clear();	
													TableItem[] items = operationsList.getTable().getItems();
													BatchReqModelObject[] objectsInGui = new BatchReqModelObject[items.length];
													for(int i=0; i<items.length;i++)
													{
														// Each table item's data is the BatchReqModelObject
														// shown in that row, so rows are converted in
														// display order.
														objectsInGui[i] = (BatchReqModelObject)items[i].getData();
													}

													for(BatchReqModelObject obj:objectsInGui)
													{
														BatRequest request=new BatRequestImpl();
														request.setEntityName(obj.getentityType());
														request.setHttpmethod(obj.getMethod());
														request.setOperationNo(obj.getoperationNo());
														if(obj.getinputAttr()!=null)
														{
															if(!obj.getinputAttr().isEmpty())
															{
																// Inputs and outputs both go into the same entity
																// attribute map; createBatchRequestLayout later
																// separates them again by their asInput and asOutput
																// flags.
																for(Entry<String, CRMEntityAttributesMetadata> inputEntry : obj.getinputAttr().entrySet())
																{
																	request.getListofInputattrforEntity().put(inputEntry.getKey(), inputEntry.getValue());
																}
															}
															else
															{
																request.getListofInputattrforEntity().putAll(obj.getinputAttr());
															}
														}
														if(obj.getoutputAttr()!=null)
														{
															if(!obj.getoutputAttr().isEmpty())
															{
																for(Entry<String, CRMEntityAttributesMetadata> outputEntry : obj.getoutputAttr().entrySet())
																{
																	request.getListofInputattrforEntity().put(outputEntry.getKey(), outputEntry.getValue());
																}
															}
															else
															{
																request.getListofInputattrforEntity().putAll(obj.getoutputAttr());
															}
														}
														request.setUpsertRestrictions(obj.getUpsertRestrictions());
														// Key is entity, method and operation number joined
														// by underscores, for example contact_UPDATE_
														// followed by the 32 hex digits.
														innerrequest.getListofBatches().put(obj.getentityType()+"_"+obj.getMethod()+"_"+obj.getoperationNo(), request);                  			

													}

													innerrequest.setRefreshSchema(false);
													// The dialog is closed from inside the command,
													// after the model has been rebuilt.
													schemaCustomizationDialog.close();
												}														
											});									
										}

										public void widgetDefaultSelected(SelectionEvent arg0) {
										}
									});

									Rectangle cancel=new Rectangle(600,880, 125,35);							
									Button cancelBtn = new Button(schemaCustomizationDialog, SWT.NONE);
									cancelBtn.setBounds(cancel);
									cancelBtn.setFont(boldFont);
									cancelBtn.setText("Cancel");
									cancelBtn.addSelectionListener(new SelectionListener() {


										public void widgetDefaultSelected(SelectionEvent arg0) {
										}

										public void widgetSelected(SelectionEvent arg0) {
											// Closes the dialog without writing to the model, so
											// unconfirmed rows are discarded.
											schemaCustomizationDialog.close();


										}

									});	
									// Loads the saved operations into the table before the dialog
									// opens; operationsList must already exist at this point.
									createBatchRequestLayout(abstractDynamicsCRMRestObject);

									schemaCustomizationDialog.open();
									schemaCustomizationDialog.layout();
								}
								catch (Exception ex) 
								{
									// A failure while building the dialog is logged and shown, and the
									// unopened dialog is disposed.
									Logger.getInstance().error(ex, ex.getMessage());
									// Only a dialog that was created but never shown is disposed;
									// an open dialog stays with the user.
									if (createdDialog[0] != null && !createdDialog[0].isDisposed() && !createdDialog[0].isVisible())
									{
										createdDialog[0].dispose();
									}
									MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_ERROR, ex.getMessage()==null?ex.toString():ex.getMessage());
								}
							}

						});

					}

				}).start();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		parentComposite.layout();
		root.layout();
		return root;
	}

	/**
	 * Turns each stored BatRequest back into a table row and splits its single attribute map into
	 * input and output maps.
	 */
	private void createBatchRequestLayout(AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject) {

		BatchRequest innerrequest=(BatchRequest)abstractDynamicsCRMRestObject;
		innerrequest.getListofBatches().keySet();
		entries = new ArrayList<>();

		// The batch map is iterated as Map.Entry values keyed by the entity_method_operationNo
		// strings built by Confirm Batch.
		for(final Iterator iter=innerrequest.getListofBatches().iterator();iter.hasNext();)
		{

			final	Map.Entry<String,BatRequest> entry=(Entry<String, BatRequest>) iter.next();
			BatRequest request=entry.getValue();
			operationsList.getTable().getItems();
			BatchReqModelObject objectsInGui = new BatchReqModelObject();

			objectsInGui.setentityType(request.getEntityName());
			objectsInGui.setMethod(request.getHttpmethod());
			objectsInGui.setoperationNo(request.getOperationNo());
			objectsInGui.setUpsertRestrictions(request.getUpsertRestrictions());

			if(request.getListofInputattrforEntity()!=null)
			{
				Map<String,CRMEntityAttributesMetadata> inputMap=new HashMap<String, CRMEntityAttributesMetadata>();
				Map<String,CRMEntityAttributesMetadata> outputMap=new HashMap<String, CRMEntityAttributesMetadata>();
				for (Entry<String,CRMEntityAttributesMetadata> entryData:request.getListofInputattrforEntity().entrySet()) {

					// For DELETE, every non-null attribute counts as input; otherwise only those
					// flagged asInput do. Any attribute flagged asOutput also goes to the outputs,
					// so one attribute can land in both maps.
					if(request.getHttpmethod().equalsIgnoreCase("DELETE"))
					{
						if(entryData.getValue()!=null)
						{
							inputMap.put(entryData.getKey(), entryData.getValue());
						}

					}
					else
					{
						if(entryData.getValue()!=null&&entryData.getValue().isAsInput())
						{
							inputMap.put(entryData.getKey(), entryData.getValue());

						}
					}
					if(entryData.getValue()!=null && entryData.getValue().isAsOutput())
					{
						outputMap.put(entryData.getKey(), entryData.getValue());

					}
				}
				objectsInGui.setinputAttr(inputMap);
				objectsInGui.setoutputAttr(outputMap);
			}
			entries.add(objectsInGui);
		}
		// The rebuilt list replaces the table input, so rows from an earlier dialog are not
		// carried over.
		operationsList.setInput(entries);
	}

	@Override
	protected Composite doCreateButtons(Composite root) {
		root.layout();
		return root;
	}

	@Override
	protected Class<?> getModelClass()
	{
		return BatchRequest.class;
	}    

	@Override
	protected boolean fillVertical(){
		return true;
	}

}
