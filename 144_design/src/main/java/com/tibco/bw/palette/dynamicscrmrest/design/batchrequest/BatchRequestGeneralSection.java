/*
 * Property section for a batch-request activity that binds a shared CRM connection property into
 * the model and offers a modal "Batch Request Builder" dialog for composing a list of entity
 * operations. The dialog loads the entity names from a local cache file or downloads them, then
 * lets the user pick a method, an entity and its attributes, and add, edit or delete rows in an
 * operations table. A BatchBuildSchemaAdapter listens on the entity table and fills the attribute
 * viewers. The dialog's buttons re-fire synthetic Selection events at that table to reload
 * attributes. Because the adapter is only created when a method is chosen, a method must be
 * selected before the entity table does anything. Confirm Batch rebuilds the BatchRequest's batch
 * and count maps from the table rows inside a recorded EMF command.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.design.field.AttributeBindingField;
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
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.BatRequestImpl;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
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
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Section for BatchRequest inputs; most of its state lives in dialog-local variables and anonymous
 * listeners built inside the button handler of doCreateControl.
 */
public class BatchRequestGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Constants.
	 */
	public static final QName SHAREDCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection", "DynamicscrmRest");
	/**
	 * Fields.
	 */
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
	Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
	Map<String, CRMEntityAttributesMetadata> cRMCustomizableOutput;
	/**
	 * Holds this section so the deeply nested anonymous listeners can call getInput() and pass the
	 * section to BatchBuildSchemaAdapter without qualifying the outer class.
	 */
	private AbstractBWTransactionalSection abstractBWTransactionalSectionForAttributes;
	protected org.eclipse.swt.widgets.Composite queryTabComposite;
	boolean useRefVal;
	protected Shell parent;
	public Table inputAttributesTable;
	public Table outputAttributesTable;
	public Table thirdAttributesTable;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private ComboViewer httpMethodcomboBox;
	private ComboViewer upsertRestrictionscomboBox;
	private TableColumn tablelcolumnschema;
	private TableViewerColumn schemaTableViewerColumn_1;
	private AttributeBindingField filterABF;
	private AttributeBindingField orderbyABF;
	public Button OkButton;
	public Button CancelButton;
	public EntitySelectionDialog associateEntitiesDialog;
	/**
	 * Resolved from the shared resource each time the builder opens; it supplies the service root
	 * URL and server type that name the entity cache directory.
	 */
	DynamicCRMRestConnection connection;
	private Spinner pageSize;
	private Spinner topSpinner;
	private AttributeBindingField pageSizeABF;
	private AttributeBindingField topSpinnerABF;

	protected Button TestCheckBoxList;
	protected Button BtnBatchRequest;
	boolean isCollection = false;
	String attributeType = null;
	String attributeName = null; 
	String expandStr = null;
	Text expandQuery = null;
	/**
	 * Rebuilt from the stored batches each time the dialog opens and set as the operations
	 * viewer's input. Add and Delete change only the viewer, and Confirm Batch reads the table
	 * items, not this list.
	 */
	List<BatchReqModelObject> entries;
	/**
	 * Full entity descriptors from the cache file or download; only their logical names reach the
	 * entity table.
	 */
	List<CRMEntity> cRMEntites;
	Button inputSelectAllButton;
	Button inputDeselectAllButton;
	Button outputSelectAllButton;
	Button outputDeselectAllButton;
	/**
	 * Operations table of the open dialog; each row's data is a BatchReqModelObject, and the check
	 * state drives which of Edit/Delete are visible.
	 */
	CheckboxTableViewer operationsList;
	/**
	 * Current entity-selection listener. It is replaced on every method change so the entity table
	 * has exactly one adapter, and Add, Edit and Save Edit read getCustomAttributeMap() from it.
	 * It is null until a method has been chosen.
	 */
	BatchBuildSchemaAdapter adaptor = null;
	Table entitiescomboBox;
	Table delattributes;
	/**
	 * Set by the Edit handler just before it changes the method combo, so the method listener
	 * installs the new adapter and returns early. The Edit handler then drives the entity
	 * selection and attribute checks itself. The listener clears the flag.
	 */
	boolean editIgnore = false;


	/**
	 * Only the connection field is bound. The batch maps are written directly by the Confirm Batch
	 * command, not through the binding manager.
	 */
	@Override
	protected void initBindings() {
		BWBindingManager mgr = getBindingManager();
		mgr.bind(dynamicscrmrestconnection, DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION, getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
	}
	
	/**
	 * Builds a one-row form on a 20-column grid: the label takes 1 cell and the property field
	 * spans 19, filling the first row. A 16-column filler label then pushes the 2-column button to
	 * the right edge. The whole builder dialog is built lazily in the button's handler.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		parentComposite = factory.createComposite(root, SWT.NONE);
		parentComposite.setBackground(root.getBackground());
		GridLayout gdLayout = new GridLayout(20, false);
		gdLayout.marginWidth = 0;
		parentComposite.setLayout(gdLayout);
		nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
		nonelablegGridData.horizontalSpan = 19;
		nonelablegGridData.horizontalIndent = 6;

		factory.createLabel(parentComposite, "Dynamics CRM REST Connection", true);
		this.dynamicscrmrestconnection = factory.createPropertyField(parentComposite, "Property", SHAREDCONNECTION_QNAME);
		this.dynamicscrmrestconnection.setDefaultPropertyPrefix("dynamicsCRMRestConnection");
		this.dynamicscrmrestconnection.setLayoutData(nonelablegGridData);
		buttonsapceGridData = new GridData();
		buttonsapceGridData.horizontalSpan = 16;
		buttonsapceGridData.grabExcessHorizontalSpace = true;
		buttonsapceGridData.horizontalAlignment = SWT.RIGHT;
		buttonsapceGridData.verticalAlignment = SWT.BOTTOM;
		new Label(parentComposite, SWT.NONE).setLayoutData(buttonsapceGridData);
		//solution to occupy free space
		buttonGridData = new GridData();
		buttonGridData.horizontalSpan = 2;
		buttonGridData.horizontalAlignment = SWT.RIGHT;
		// Every press rebuilds the dialog from scratch, so none of its widgets survive between
		// openings.
		BtnBatchRequest = new Button(parentComposite, SWT.PUSH);
		BtnBatchRequest.setText("Build Batch Request");
		BtnBatchRequest.setEnabled(true);
		BtnBatchRequest.setLayoutData(buttonGridData);
		abstractBWTransactionalSectionForAttributes = this;

		BtnBatchRequest.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The spawned thread immediately hands the whole body back to the display thread
				// with syncExec. All widget calls below therefore run on the UI thread while the
				// spawned thread waits for them.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								// Keeps the dialog shell reachable from the catch block, so a
								// shell that was built but never opened can be disposed when a
								// later step throws.
								final Shell[] createdDialog = new Shell[1];
								try {
									AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = 
	           								(AbstractDynamicsCRMRestObject)abstractBWTransactionalSectionForAttributes.getInput();

									DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.
											INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject, abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());
									// Without a configured connection the dialog is never created;
									// the user gets an information box and the handler ends.
									if (dynamicsCRMRestConnection == null) {
										Display.getDefault().syncExec(new Runnable() {
											public void run() {
												MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Please configure a Dynamics CRM REST Connection");
											}
										});
										return;
									}
									
									// The progress bar is only opened on the error paths below,
									// where it is opened, set to 100 and closed just before a
									// message box. It is also handed to DesignUtil.popupTip from
									// the method listener's catch block.
									CRMProgressBar cRMProgressBar = new CRMProgressBar(root.getShell(), 100);
									
									BWFieldFactory factory = BWFieldFactory.getInstance();
									nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
									nonelablegGridData.horizontalSpan = 19;
									nonelablegGridData.horizontalIndent = 6;
									nonelablegGridData.widthHint = 200;
        
									// All dialog children are placed with absolute Rectangles (x,
									// y, width, height) inside this 1300 by 1000 shell, and no
									// layout manager is set. Moving one control means editing its
									// Rectangle.
									Rectangle dialogBounds = new Rectangle(50, 10, 1300,1000);
									Shell schemaCustomizationDialog = new Shell(root.getShell(), SWT.APPLICATION_MODAL | SWT.TITLE);
									createdDialog[0] = schemaCustomizationDialog;
									schemaCustomizationDialog.setEnabled(true);
									schemaCustomizationDialog.setTouchEnabled(true);
									schemaCustomizationDialog.setImage(null);
									schemaCustomizationDialog.setBounds(dialogBounds);
									schemaCustomizationDialog.setText("Batch Request Builder");

									outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.SINGLE);
									outputAttributesTable = outputAttributesTableViewer.getTable();
									
									Rectangle upsertRestrictcolumnBounds = new Rectangle(70, 130, 170, 30);
									Rectangle upsertRestrictcolumnHeaderBounds = new Rectangle(70, 100, 170, 30);
									Rectangle firstcolumnBounds = new Rectangle(70, 65, 160, 30);
									Rectangle firstcolumnHeaderBounds = new Rectangle(70, 35, 160, 30);
									Rectangle secondcolumnBounds = new Rectangle(260, 65, 220, 250);
									Rectangle secondcolumnHeaderBounds = new Rectangle(260, 35, 160, 30);
									Rectangle thirdAttributesTableBounds = new Rectangle(510, 67, 320, 250);
									Rectangle thirdAttributesHeaderBounds = new Rectangle(510, 35, 240, 25);
									Rectangle fourthAttributesTableBounds = new Rectangle(870, 65, 320, 250);
									Rectangle fourthAttributesHeaderBounds = new Rectangle(870, 35, 240, 20);
									Rectangle addButtonBounds = new Rectangle(1090, 355, 100, 35);
									// Save Edit and Edit share one Rectangle, and Cancel Edit and
									// Delete share another. The listeners keep at most one of each
									// pair visible at a time: Edit/Delete while rows are checked,
									// Save/Cancel Edit during an edit.
									Rectangle updateButtonBounds = new Rectangle(1090, 495, 100, 35);
									Rectangle saveButtonBounds = new Rectangle(1090, 495, 100, 35);
									Rectangle cancelButtonBounds = new Rectangle(1090, 540, 100, 35);
									Rectangle deleteButtonBounds = new Rectangle(1090, 540, 100, 35);

									Label firstColumnHeader = factory.createLabel(schemaCustomizationDialog, "Select Operation", true);
									firstColumnHeader.setBounds(firstcolumnHeaderBounds);
									
									httpMethodcomboBox = new ComboViewer(schemaCustomizationDialog, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
									httpMethodcomboBox.getControl().setBounds(firstcolumnBounds);
									httpMethodcomboBox.setContentProvider(new ArrayContentProvider());
									// These literals are compared case-insensitively against
									// "DELETE" and "UPDATE" throughout the dialog, and once
									// exactly against "DELETE" in the Edit handler. They are also
									// stored as the operation's method, so renaming one changes
									// saved keys.
									httpMethodcomboBox.setInput(new String[] {
											"DELETE","UPDATE", "CREATE"
									});
									httpMethodcomboBox.getControl().setEnabled(true);

									Label upsertRestrictcolumnHeader = factory.createLabel(schemaCustomizationDialog, "Upsert Restriction", true);
									upsertRestrictcolumnHeader.setBounds(upsertRestrictcolumnHeaderBounds);
									upsertRestrictionscomboBox = new ComboViewer(schemaCustomizationDialog, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
									upsertRestrictionscomboBox.getControl().setBounds(upsertRestrictcolumnBounds);
									upsertRestrictionscomboBox.setContentProvider(new ArrayContentProvider());
									upsertRestrictionscomboBox.setInput(new String[] {
											"NONE","PREVENT CREATE", "PREVENT UPDATE"
									});
									// Defaults to NONE and stays hidden until UPDATE is chosen.
									// Add and Save Edit read it only for UPDATE and store an empty
									// string otherwise.
									upsertRestrictionscomboBox.setSelection(new StructuredSelection("NONE"));
									upsertRestrictionscomboBox.getControl().setEnabled(true);
									upsertRestrictionscomboBox.getControl().setVisible(false);
									upsertRestrictcolumnHeader.setVisible(false);
									Label secondColumnHeader = factory.createLabel(schemaCustomizationDialog, "Select Entity", true);
									secondColumnHeader.setBounds(secondcolumnHeaderBounds);
									// This local table, not the field of the same name, is the one
									// every dialog listener reads and the adapter listens on. Its
									// rows hold only entity logical names.
									Table entitiescomboBox = new Table(schemaCustomizationDialog, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
									entitiescomboBox.setBounds(secondcolumnBounds);
									entitiescomboBox.setLinesVisible(false);
									TableColumn columnEntities = new TableColumn(entitiescomboBox, SWT.NONE);
									// Sized from the client area right after setBounds, so the
									// single column spans the table width minus its borders.
									columnEntities.setWidth(entitiescomboBox.getClientArea().width);
									connection = 
											DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

									// Validation happens before the service root URL is parsed.
									// Any exception from here to the end of the block goes to the
									// outer catch, which logs it and shows an error box instead of
									// the dialog.
									DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");
									//download the entity list, or read it from the local cache file
									URL orgnizationserviceURL = new URL(connection.getServiceRootURL().trim());

									String pluginHome = EnvHelper.getPluginHome();
									// Cache path is plugin home, then
									// "Dynamics-CRM-Rest-Entity-Cache", the server type, the URL
									// host, each non-empty URL path segment, and finally the XML
									// file. For example, a path of "/api/data" splits into "",
									// "api", "data"; the empty leading segment is skipped, giving
									// .../host/api/data/Dynamics-CRM-Rest-Entities.xml.
									String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar + orgnizationserviceURL.getHost() + File.separatorChar;
									String[] pathSegments = orgnizationserviceURL.getPath().split("/");
									for(String temppath : pathSegments){
										if(!temppath.equals("")){
											targetPathTemp = targetPathTemp + temppath + File.separatorChar;
										}
									}
									targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-Entities.xml";
									String targetPath = targetPathTemp;
									// The file is downloaded and written only when absent; once it
									// exists it is always read back. Nothing here refreshes it, so
									// the entity list stays as cached until the file is removed.
									if(!new File(targetPath).exists()){
										cRMEntites = EntityListMetadataUtil.downloadAndSaveToFile(connection,targetPath);
									} else {
										cRMEntites = EntityListMetadataUtil.readFromFile(connection,targetPath);
									}
									List<String>listcrmentities = new ArrayList<String>();
									for (Iterator iter = cRMEntites.iterator(); iter.hasNext();) {
										CRMEntity entity = (CRMEntity) iter.next();
										listcrmentities.add(entity.getLogicalName());
									}
									// Natural String order, so names sort case-sensitively before
									// being added as rows.
									Collections.sort(listcrmentities);
									for (Iterator iter = listcrmentities.iterator(); iter.hasNext();) {
										String entity = (String) iter.next();
										TableItem item = new TableItem(entitiescomboBox, SWT.NULL);
										item.setText(entity);
									}
									// Entity list and header stay hidden until a method is picked
									// in the method listener.
									entitiescomboBox.setVisible(false);
									secondColumnHeader.setVisible(false);

									Label thirdColumnHeader = factory.createLabel(schemaCustomizationDialog, "Optional Input Attributes", true);
									thirdColumnHeader.setBounds(thirdAttributesHeaderBounds);
									thirdColumnHeader.setVisible(false);
									// Attribute list shown instead of the checkbox table for
									// DELETE. It is single-select because Add and Save Edit store
									// only its first selected element as the operation's input.
									TableViewer delattributesviewer = new TableViewer(schemaCustomizationDialog, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
									delattributes = delattributesviewer.getTable();
									delattributes.setBounds(thirdAttributesTableBounds);
									delattributes.setLinesVisible(true);
									delattributes.setHeaderVisible(true);
									delattributes.setVisible(false);
									//clear the row selection on double click
									delattributes.addListener(SWT.MouseDoubleClick, new Listener() {
										public void handleEvent(Event event) {
											TableItem [] selectedOutAttr = delattributes.getSelection();
											if(selectedOutAttr.length > 0){
												delattributes.deselect(delattributes.getSelectionIndex());
											}
										}
									});

									TableViewerColumn delattributesViewerColumn_1 = new TableViewerColumn(delattributesviewer, SWT.NONE);
									TableColumn tablelcolumndelattributesViewerColumn_1 = delattributesViewerColumn_1.getColumn();
									tablelcolumndelattributesViewerColumn_1.setAlignment(SWT.RIGHT);
									tablelcolumndelattributesViewerColumn_1.setResizable(true);
									tablelcolumndelattributesViewerColumn_1.setWidth(268);
									tablelcolumndelattributesViewerColumn_1.setText("Optional Input Attributes");
									// Each header click flips the sort: the first click sorts
									// ascending, the next descending. The asc flag belongs to this
									// listener instance.
									delattributes.getColumn(0).addSelectionListener(new SelectionAdapter() {
										boolean asc = true;
										@Override
										public void widgetSelected(SelectionEvent e) {
											delattributesviewer.setSorter(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
											asc = !asc;
										}
									});

									Rectangle inputSelectAllButtonBounds = new Rectangle(580, 320, 100, 25);
									Rectangle inputDeselectAllButtonBounds = new Rectangle(700, 320, 100, 25);

									Rectangle operlistBounds = new Rectangle(120, 495, 960, 370);
									Rectangle headingBounds = new Rectangle(430, 460, 250, 30);
									Label headingoper = new Label(schemaCustomizationDialog, SWT.CENTER);
									headingoper.setBounds(headingBounds);
									headingoper.setText("List of Operations for Batch");

									// A font created from a descriptor owns a system resource. It
									// is shared by the heading and every bold button, so it is
									// disposed only when the whole dialog is disposed.
									FontDescriptor boldDescriptor = FontDescriptor.createFrom(headingoper.getFont()).setStyle(SWT.BOLD);
									Font boldFont = boldDescriptor.createFont(headingoper.getDisplay());
									headingoper.setFont(boldFont);
									schemaCustomizationDialog.addDisposeListener(new DisposeListener() {
										public void widgetDisposed(DisposeEvent disposeEvent) {
											boldFont.dispose();
										}
									});

									// This code only ever hides Add. It is passed to
									// BatchBuildSchemaAdapter, the only other holder here.
									Button addButton = new Button(schemaCustomizationDialog, SWT.NONE);
									addButton.setBounds(addButtonBounds);
									addButton.setText("Add");
									addButton.setFont(boldFont);
									addButton.setVisible(false);

									Button editButton = new Button(schemaCustomizationDialog, SWT.NONE);
									editButton.setBounds(updateButtonBounds);
									editButton.setText("Edit");
									editButton.setFont(boldFont);
									editButton.setVisible(false);

									Button saveEditButton = new Button(schemaCustomizationDialog, SWT.NONE);
									saveEditButton.setBounds(saveButtonBounds);
									saveEditButton.setText("Save Edit");
									saveEditButton.setFont(boldFont);
									saveEditButton.setVisible(false);

									Button cancelEditButton = new Button(schemaCustomizationDialog, SWT.NONE);
									cancelEditButton.setBounds(cancelButtonBounds);
									cancelEditButton.setText("Cancel Edit");
									cancelEditButton.setFont(boldFont);
									cancelEditButton.setVisible(false);

									Button deleteButton = new Button(schemaCustomizationDialog, SWT.NONE);
									deleteButton.setBounds(deleteButtonBounds);
									deleteButton.setText("Delete");
									deleteButton.setFont(boldFont);
									deleteButton.setVisible(false);

									// Local viewer with the same name as a field; the listeners
									// below use this local. It occupies the same bounds as the
									// DELETE list, and the method listener shows exactly one of
									// the two.
									CheckboxTableViewer inputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.FULL_SELECTION);
									inputAttributesTable = inputAttributesTableViewer.getTable();
									inputAttributesTable.setBounds(thirdAttributesTableBounds);
									inputAttributesTable.setLinesVisible(true);
									inputAttributesTable.setHeaderVisible(true);
									inputAttributesTable.setVisible(false);

									TableViewerColumn inputAttributesTableViewerColumn_1 = new TableViewerColumn(inputAttributesTableViewer, SWT.NONE);
									TableColumn tablelcolumnInputAttributes = inputAttributesTableViewerColumn_1.getColumn();
									tablelcolumnInputAttributes.setAlignment(SWT.RIGHT);
									tablelcolumnInputAttributes.setResizable(true);
									tablelcolumnInputAttributes.setWidth(268);
									tablelcolumnInputAttributes.setText("Optional Input Attributes");
									inputAttributesTable.getColumn(0).addSelectionListener(new SelectionAdapter() {
										boolean asc = true;
										@Override
										public void widgetSelected(SelectionEvent e) {
											inputAttributesTableViewer.setSorter(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC : EntityAttributeSelectionDialogSorter.NAME_DESC);
											asc = !asc;
										}
									});

									// Toggle-style button whose pressed state is never read; each
									// press simply checks every row.
									inputSelectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
									inputSelectAllButton.setBounds(inputSelectAllButtonBounds);
									inputSelectAllButton.setText("Select All");
									inputSelectAllButton.setVisible(false);
									inputSelectAllButton.addSelectionListener(new SelectionListener() {
										public void widgetSelected(SelectionEvent e) {

											inputAttributesTableViewer.setAllChecked(true);
										}
										public void widgetDefaultSelected(SelectionEvent e) {
										}
									});
									// Each press unchecks every input attribute row, regardless of
									// the toggle state.
									inputDeselectAllButton = new Button(schemaCustomizationDialog, SWT.TOGGLE);
									inputDeselectAllButton.setBounds(inputDeselectAllButtonBounds);
									inputDeselectAllButton.setText("Deselect All");
									inputDeselectAllButton.setVisible(false);
									inputDeselectAllButton.addSelectionListener(new SelectionListener() {
										public void widgetSelected(SelectionEvent e) {

											inputAttributesTableViewer.setAllChecked(false);
										}
										public void widgetDefaultSelected(SelectionEvent e) {
										}
									});

									// The same content and label provider classes serve both
									// attribute viewers and the operations list.
									inputAttributesTableViewer.setContentProvider(new ContentProvider());
									inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
									delattributesviewer.setContentProvider(new ContentProvider());
									delattributesviewer.setLabelProvider(new TableLabelProvider());

									// Multi-select checkbox table. Checked rows, not selected
									// ones, are what Edit, Delete, Save Edit and Cancel Edit act
									// on.
									operationsList = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, (SWT.BORDER | SWT.H_SCROLL
											| SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.MULTI));
									Table schemaTable = operationsList.getTable();
									schemaTable.setBounds(operlistBounds);
									schemaTable.setLinesVisible(false);
									schemaTable.setHeaderVisible(true);
									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									tablelcolumnschema.setWidth(260);
									tablelcolumnschema.setText("OperationNo");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									tablelcolumnschema.setWidth(260);
									tablelcolumnschema.setText("Entity Name");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									tablelcolumnschema.setWidth(260);
									tablelcolumnschema.setText("HTTP Method");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									tablelcolumnschema.setWidth(200);
									tablelcolumnschema.setText("Input Attributes");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									tablelcolumnschema.setWidth(200);
									tablelcolumnschema.setText("Upsert Restrictions");

									schemaTableViewerColumn_1 = new TableViewerColumn(operationsList, SWT.NONE);
									tablelcolumnschema = schemaTableViewerColumn_1.getColumn();
									tablelcolumnschema.setAlignment(SWT.LEFT);
									tablelcolumnschema.setResizable(false);
									// Zero width keeps the Output Attributes column present but
									// out of view.
									tablelcolumnschema.setWidth(0);
									tablelcolumnschema.setText("Output Attributes");
									operationsList.setContentProvider(new ContentProvider());
									operationsList.setLabelProvider(new TableLabelProvider());

									//show the edit and delete buttons according to the number of checked operations
									operationsList.addCheckStateListener(new ICheckStateListener(){
										public void checkStateChanged(CheckStateChangedEvent event) {

											Object[] operationsArray = operationsList.getCheckedElements();
											if(operationsArray!=null && operationsArray.length==1) {
												editButton.setVisible(true);
												deleteButton.setVisible(true);
												addButton.setVisible(false);
											}
											if(operationsArray!=null && operationsArray.length>1) {
												editButton.setVisible(false);
												deleteButton.setVisible(true);
												addButton.setVisible(false);
											}
											if(operationsArray==null || operationsArray.length==0) {
												editButton.setVisible(false);
												deleteButton.setVisible(false);
												addButton.setVisible(false);
											}
										}

									});
									//show the controls for the selected HTTP method and rebind the entity selection adapter
									httpMethodcomboBox.addSelectionChangedListener(new ISelectionChangedListener(){

										public void selectionChanged(SelectionChangedEvent changeEvent) {

											IStructuredSelection selection = (IStructuredSelection) changeEvent.getSelection();
											if (selection != null && selection.getFirstElement() != null) {
												String httpmethod = selection.getFirstElement().toString();
												// Every method except DELETE uses the checkbox
												// attribute table; DELETE uses the single-select
												// list. The entity table is shown in both cases.
												if(!httpmethod.equalsIgnoreCase("DELETE")) {
													inputAttributesTable.setVisible(true);
													inputSelectAllButton.setVisible(true);
													inputDeselectAllButton.setVisible(true);
													thirdColumnHeader.setVisible(true);
													delattributes.setVisible(false);
													entitiescomboBox.setVisible(true);
													secondColumnHeader.setVisible(true);
												} else {

													inputAttributesTable.setVisible(false);
													inputSelectAllButton.setVisible(false);
													inputDeselectAllButton.setVisible(false);
													thirdColumnHeader.setVisible(true);
													delattributes.setVisible(true);
													entitiescomboBox.setVisible(true);
													secondColumnHeader.setVisible(true);
												}
												if(httpmethod.equalsIgnoreCase("UPDATE")) {
													upsertRestrictionscomboBox.getControl().setVisible(true);
													upsertRestrictcolumnHeader.setVisible(true);
												} else {
													upsertRestrictionscomboBox.getControl().setVisible(false);
													upsertRestrictcolumnHeader.setVisible(false);
												}
												try {

													// The old adapter is removed before the new one is
													// added, so an entity selection is never handled
													// twice. The new adapter is built with this dialog's
													// viewers and buttons.
													if(adaptor != null){
														entitiescomboBox.removeSelectionListener(adaptor);
													}

													adaptor = null;

													adaptor = new BatchBuildSchemaAdapter(schemaCustomizationDialog, abstractBWTransactionalSectionForAttributes, null,inputAttributesTableViewer, delattributesviewer,
															httpMethodcomboBox, addButton, saveEditButton, cancelEditButton);
													entitiescomboBox.addSelectionListener(adaptor);
													// During Edit the flag makes this listener stop once
													// the adapter exists. The Edit handler then selects
													// the entity itself and checks the stored
													// attributes.
													if(editIgnore) {
														editIgnore = false;
														return;
													}
													// Re-firing a Selection for the already selected
													// entity row makes the new adapter load that
													// entity's attributes under the new method.
													TableItem []items = entitiescomboBox.getSelection();
													if(items != null && items.length > 0){
														String entityname = items[0].getText();
														Event event = new Event();
														event.item = items[0];
														event.widget = entitiescomboBox;
														event.type = SWT.Selection;
														entitiescomboBox.notifyListeners(SWT.Selection, event);
													}
													// If an operation is checked, the first one's stored
													// attributes are re-checked in the freshly loaded
													// table. The viewer input is assumed to be a Map
													// keyed by logical name.
													Object[] selectedItems = operationsList.getCheckedElements() ;
													if(selectedItems != null && selectedItems.length > 0){
														BatchReqModelObject request = (BatchReqModelObject)selectedItems[0];
														Map<String, CRMEntityAttributesMetadata> selectedCRMEntityInputMetadataMap = null;
														if(!httpmethod.equalsIgnoreCase("DELETE")) {
															selectedCRMEntityInputMetadataMap = (Map<String, CRMEntityAttributesMetadata>)inputAttributesTableViewer.getInput();
														}
														// For DELETE, or when the checkbox table is empty,
														// the DELETE list's input is used instead.
														if(selectedCRMEntityInputMetadataMap == null || selectedCRMEntityInputMetadataMap.isEmpty()){
															selectedCRMEntityInputMetadataMap = (Map<String, CRMEntityAttributesMetadata>)delattributesviewer.getInput();
														}
														if(selectedCRMEntityInputMetadataMap != null && selectedCRMEntityInputMetadataMap.size() > 0){
															for (Map.Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry : selectedCRMEntityInputMetadataMap.entrySet()) {
																String outputLogicalName = crmMetadataEntry.getKey();
																if(request.getinputAttr().containsKey(outputLogicalName)){
																	if(!httpmethod.equalsIgnoreCase("DELETE")) {
																		crmMetadataEntry.getValue().setAsInput(true);
																		inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);

																	} else {
																		// The DELETE list is single-select, so only the
																		// first stored attribute found is selected and the
																		// loop stops.
																		delattributesviewer.setSelection(new StructuredSelection(crmMetadataEntry.getValue()), true);
																		break;
																	}
																}
															}
														}
													}
												} catch (Exception e) {
													Logger.getInstance().error(e, e.getMessage());
													String message = null;
													// Adds wording for two common failures. For example,
													// a FileNotFoundException whose message is a path
													// becomes that path followed by " is not able to
													// found". A null message falls back to the
													// exception's toString.
													if(e instanceof FileNotFoundException)
														message = e.getMessage() + " is not able to found";
													else if(e instanceof UnknownHostException)
														message = e.getMessage() + " is unknown host";
													else
														message = e.getMessage();
													message = message == null? e.toString() : message;
													DesignUtil.popupTip(parent, cRMProgressBar, 100, message);
												}
											} 
											else {
												// Reached only when the selection is empty. The
												// progress bar is opened, filled and closed before
												// the message box is shown.
												Display.getDefault().syncExec(new Runnable() {
													public void run() {
														cRMProgressBar.open();
														cRMProgressBar.progressBar.setSelection(100);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
														cRMProgressBar.shell.close(); 
														MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO, "Please select an HTTP method");
													}
												});
												return;
											}
										}


									});
									//delete checked operations
									deleteButton.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event e) {
											Object[] selectedItems = operationsList.getCheckedElements();
											if(selectedItems.length > 0){
												for (int i = 0; i < selectedItems.length; i++) {
													operationsList.remove((Object)selectedItems[i]);
												}
											} else {
												return;
											}
										}
									});
									//load the checked operation into the editing controls
									editButton.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event e) {
											Object[] selectedItems = operationsList.getCheckedElements();
											// Edit acts on one row. With several rows checked it
											// only shows a message, and with none it does nothing.
											if(selectedItems.length > 1){
												Display.getDefault().syncExec(new Runnable() {
													public void run() {
														cRMProgressBar.open();
														cRMProgressBar.progressBar.setSelection(100);
														cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
														cRMProgressBar.shell.close(); 
														MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO, "Please select only one item from the operations list");
													}
												});
												return;
											} else if(selectedItems.length == 1) {
												BatchReqModelObject request = (BatchReqModelObject)selectedItems[0];
												ISelection selection = new StructuredSelection(request.getMethod());
												// Must be set before setSelection, because setting
												// the combo's selection notifies the method listener
												// synchronously, which consumes and clears this
												// flag.
												editIgnore = true;

												httpMethodcomboBox.setSelection(selection);
												TableItem[] items = entitiescomboBox.getItems();
												// Finds the row whose text equals the stored entity
												// name and sends it a Selection event so the new
												// adapter loads that entity's attributes. The row is
												// selected afterwards. If no row matches, the
												// attribute tables are left as they were.
												for(TableItem item : items){
													if(!item.getText().equals(request.getentityType()))
														continue;
													entitiescomboBox.setFocus();
													Event event = new Event();
													event.type = SWT.Selection;
															
													event.item = item;
													entitiescomboBox.notifyListeners(SWT.Selection, event);
													entitiescomboBox.setSelection(item);
													break;
												}

												// Switches to edit mode: Save Edit and Cancel Edit
												// take the places of Edit and Delete.
												addButton.setVisible(false);
												editButton.setVisible(false);
												deleteButton.setVisible(false);

												saveEditButton.setVisible(true);
												cancelEditButton.setVisible(true);
												ISelection upsertselection = new StructuredSelection(request.getUpsertRestrictions());
												upsertRestrictionscomboBox.setSelection(upsertselection);
												//check the attributes stored in the operation
												String method = request.getMethod();
												// Stored input attributes are checked. Others are
												// unchecked unless the adapter's map already flags
												// them as input, so those stay checked.
												if(!method.equals("DELETE")) {
													Map<String, CRMEntityAttributesMetadata> allCRMEntityInputMetadata = adaptor.getCustomAttributeMap();
													Map<String, CRMEntityAttributesMetadata> selectedCRMEntityInputMetadataMap = (Map<String, CRMEntityAttributesMetadata>)inputAttributesTableViewer.getInput();
													if(selectedCRMEntityInputMetadataMap != null && selectedCRMEntityInputMetadataMap.size() > 0){
														for (Map.Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry : selectedCRMEntityInputMetadataMap.entrySet()) {
															String inputLogicalName = crmMetadataEntry.getKey();
															if(request.getinputAttr().containsKey(inputLogicalName)){
																crmMetadataEntry.getValue().setAsInput(true);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);
															} else {
																if(allCRMEntityInputMetadata.containsKey(inputLogicalName) && allCRMEntityInputMetadata.get(inputLogicalName).isAsInput()){
																	continue;
																}
																crmMetadataEntry.getValue().setAsInput(false);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), false);
															}
														}
													}
												} else {
													// For DELETE, the first stored attribute found in
													// the list is selected, matching the list's single
													// selection.
													Map<String, CRMEntityAttributesMetadata> selectedCRMEntityInputDelMetadataMap = (Map<String, CRMEntityAttributesMetadata>)delattributesviewer.getInput();
													if(selectedCRMEntityInputDelMetadataMap != null && selectedCRMEntityInputDelMetadataMap.size() > 0){
														for (Map.Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry : selectedCRMEntityInputDelMetadataMap.entrySet()) {
															String inputLogicalName = crmMetadataEntry.getKey();
															if(request.getinputAttr().containsKey(inputLogicalName)){
																delattributesviewer.setSelection(new StructuredSelection(crmMetadataEntry.getValue()), true);
																break;
															}
														}
													}
												}
											} else
												return;

										}
									});
									// Leaves edit mode without changing the row. Re-firing the
									// current entity selection reloads the attribute tables and
									// discards unsaved checks. notifyListeners restamps the reused
									// event's type and widget, so the button's event can be
									// forwarded to the entity table.
									cancelEditButton.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event cancelEditBtnEvent) {

											Object[] selectedItems = operationsList.getCheckedElements() ;
											TableItem[] selectionentity;
											if ( selectedItems.length == 1  ){
												selectionentity = entitiescomboBox.getSelection();
												cancelEditBtnEvent.item = selectionentity[0];
												entitiescomboBox.notifyListeners(SWT.Selection, cancelEditBtnEvent);
												// Unchecking every row ends the edit, because Save
												// Edit and the method listener look for checked
												// rows.
												operationsList.setAllChecked(false);

											}
											addButton.setVisible(false);
											//Save Edit
											saveEditButton.setVisible(false);
											//Cancel Edit
											cancelEditButton.setVisible(false);
											httpMethodcomboBox.refresh();
										}
									});
									//on selecting edit, save the updated method during edit, into the data table object
									saveEditButton.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event saveEditReqEvent) {

											Object[] selectedItems = operationsList.getCheckedElements() ;
											TableItem[] selectionentity;
											if ( selectedItems.length == 1  ){
												Map<String, CRMEntityAttributesMetadata> allCRMEntityInputMetadata = adaptor.getCustomAttributeMap();

												BatchReqModelObject objectIn = (BatchReqModelObject) selectedItems[0];

												IStructuredSelection selectionmethod = (IStructuredSelection) httpMethodcomboBox.getSelection();
												String httpMethod = selectionmethod.getFirstElement().toString();
												objectIn.setMethod(httpMethod);
												/*Input attributes*/
												Object[] selectedCRMEntityInputMetadataArray = null;
												Map<String, CRMEntityAttributesMetadata> inputAttrMap = new HashMap<String, CRMEntityAttributesMetadata>();
												Map<String, CRMEntityAttributesMetadata> outputAttrMap = new HashMap<String, CRMEntityAttributesMetadata>();
												// For methods other than DELETE, the checked
												// attributes become the input map, each flagged as
												// input.
												if(!httpMethod.equalsIgnoreCase("DELETE")) {
													selectedCRMEntityInputMetadataArray = inputAttributesTableViewer.getCheckedElements();
													if(selectedCRMEntityInputMetadataArray != null && selectedCRMEntityInputMetadataArray.length > 0){
														for(Object selectedCRMEntityInputMetadata:selectedCRMEntityInputMetadataArray)
														{
															((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);
															String inputLogicalName = ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).getLogicName();
															inputAttrMap.put(inputLogicalName, ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata));  
														}

													}
												}
												/*Check mandatory attributes to include in input and output*/
												for(Map.Entry<String, CRMEntityAttributesMetadata> crmEntityAttribute: allCRMEntityInputMetadata.entrySet()){	
													if(BatchEntityAttributeSelection.isMandatory(crmEntityAttribute.getValue(), adaptor.getHTTPMethod(), "input")){
														if(!inputAttrMap.containsKey(crmEntityAttribute.getKey())){
															if(crmEntityAttribute.getValue().isAsInput())
																inputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
														}
													}
													if(BatchEntityAttributeSelection.isMandatory(crmEntityAttribute.getValue(), adaptor.getHTTPMethod(), "output")){
														if(!outputAttrMap.containsKey(crmEntityAttribute.getKey())){
															if(crmEntityAttribute.getValue().isAsOutput())
																outputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
														}
													}
												}	
												// Brings the checkboxes in line with the map just
												// built: attributes in it are flagged and checked,
												// all others are unflagged and unchecked.
												if(!httpMethod.equalsIgnoreCase("DELETE")) {
													Map<String, CRMEntityAttributesMetadata> selectedCRMEntityInputMetadataMap = (Map<String, CRMEntityAttributesMetadata>)inputAttributesTableViewer.getInput();
													if(selectedCRMEntityInputMetadataMap != null && selectedCRMEntityInputMetadataMap.size() > 0){
														for (Map.Entry<String, CRMEntityAttributesMetadata> crmMetadataEntry : selectedCRMEntityInputMetadataMap.entrySet()) {
															String inputLogicalName = crmMetadataEntry.getKey();
															if(inputAttrMap.size() > 0 && inputAttrMap.containsKey(inputLogicalName)){
																if(!crmMetadataEntry.getValue().isAsInput())
																	crmMetadataEntry.getValue().setAsInput(true);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), true);

															} else {
																crmMetadataEntry.getValue().setAsInput(false);
																inputAttributesTableViewer.setChecked(crmMetadataEntry.getValue(), false);
															}
														}
													}
												} else {
													// For DELETE, the list's single selected attribute,
													// if any, joins the input map.
													IStructuredSelection selectedCRMEntityInputMetadataArrayforDel = null;
													selectedCRMEntityInputMetadataArrayforDel = (IStructuredSelection)delattributesviewer.getSelection();
													if(selectedCRMEntityInputMetadataArrayforDel != null && selectedCRMEntityInputMetadataArrayforDel.getFirstElement() != null){

														String inputLogicalName = ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()).getLogicName();
														inputAttrMap.put(inputLogicalName, ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()));
													}

												}
												// Entity, attributes and upsert restriction come
												// from the current dialog state, so the operation
												// can move to another entity or method during the
												// edit.
												selectionentity = entitiescomboBox.getSelection();
												objectIn.setentityType(selectionentity[0].getText());
												objectIn.setinputAttr(inputAttrMap);
												objectIn.setoutputAttr(outputAttrMap);
												if(objectIn.getMethod().equalsIgnoreCase("UPDATE")){
													IStructuredSelection upsertRestrictions = (IStructuredSelection) upsertRestrictionscomboBox.getSelection();
													objectIn.setUpsertRestrictions(upsertRestrictions.getFirstElement().toString());
												} else {
													objectIn.setUpsertRestrictions("");
												}

												operationsList.refresh(objectIn);
												if(httpMethod.equalsIgnoreCase("DELETE")){
													delattributesviewer.refresh();
												} else
													inputAttributesTableViewer.refresh();

												// Replays the entity selection to reload fresh
												// attribute tables, then unchecks all rows and hides
												// the edit buttons to end the edit.
												saveEditReqEvent.item = selectionentity[0];
												entitiescomboBox.notifyListeners(SWT.Selection, saveEditReqEvent);
												operationsList.setAllChecked(false);

												saveEditButton.setVisible(false);
												cancelEditButton.setVisible(false);
											}
										}
									});

									// Builds a new operation from the current method, entity and
									// attributes and adds it to the table. The method and entity
									// must be selected and an adapter must exist before Add is
									// pressed.
									addButton.addListener(SWT.Selection, new Listener() {
										public void handleEvent(Event addButtonEvent) {

											// Replaces the list object, but the new operation goes
											// only to the viewer. Confirm Batch reads table items,
											// so it is still saved.
											entries = new ArrayList<BatchReqModelObject>();
											TableItem [] items  = operationsList.getTable().getItems();
											BatchReqModelObject objectIn = new BatchReqModelObject();
											IStructuredSelection selectionmethod = (IStructuredSelection)  httpMethodcomboBox.getSelection();
											objectIn.setMethod(selectionmethod.getFirstElement().toString());
											/*Input attributes*/
											Object[] selectedCRMEntityInputMetadataArray = null;
											selectedCRMEntityInputMetadataArray = inputAttributesTableViewer.getCheckedElements();
											Map<String, CRMEntityAttributesMetadata> inputAttrMap = new HashMap<String, CRMEntityAttributesMetadata>();
											Map<String, CRMEntityAttributesMetadata> outputAttrMap = new HashMap<String, CRMEntityAttributesMetadata>();


											if(selectedCRMEntityInputMetadataArray != null && selectedCRMEntityInputMetadataArray.length > 0){
												for(Object selectedCRMEntityInputMetadata:selectedCRMEntityInputMetadataArray)
												{
													((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);
													String inputLogicalName = ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).getLogicName();
													inputAttrMap.put(inputLogicalName, ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata));  
												}

											}
											// Besides the checked rows, every attribute the
											// adapter's map flags as input or output is kept, with
											// checked rows taking precedence for duplicate keys.
											Map<String, CRMEntityAttributesMetadata> allCRMEntityInputMetadata = adaptor.getCustomAttributeMap();
											for(Map.Entry<String, CRMEntityAttributesMetadata> crmEntityAttribute: allCRMEntityInputMetadata.entrySet()){	

												if(!inputAttrMap.containsKey(crmEntityAttribute.getKey())){
													if(crmEntityAttribute.getValue().isAsInput())
														inputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
												}

												if(!outputAttrMap.containsKey(crmEntityAttribute.getKey())){
													if(crmEntityAttribute.getValue().isAsOutput())
														outputAttrMap.put(crmEntityAttribute.getKey(), crmEntityAttribute.getValue());
												}

											}
											int selectionEntity = entitiescomboBox.getSelectionIndex();
											TableItem stringItem = entitiescomboBox.getItem(selectionEntity);
											objectIn.setentityType(stringItem.getText());
											// A random UUID with its hyphens removed gives a
											// 32-character operation number. It keeps two
											// operations on the same entity and method distinct in
											// the saved map keys.
											UUID uuid = java.util.UUID.randomUUID();
											String uuidstr = uuid.toString().replace("-", "");
											objectIn.setoperationNo(uuidstr);
											// Any attribute selected in the DELETE list is also
											// added to the input map.
											IStructuredSelection selectedCRMEntityInputMetadataArrayforDel = null;
											selectedCRMEntityInputMetadataArrayforDel = (IStructuredSelection)delattributesviewer.getSelection();
											if(selectedCRMEntityInputMetadataArrayforDel != null && selectedCRMEntityInputMetadataArrayforDel.getFirstElement() != null){

												String inputLogicalName = ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()).getLogicName();
												inputAttrMap.put(inputLogicalName, ((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadataArrayforDel.getFirstElement()));
											}
											objectIn.setinputAttr(inputAttrMap);
											objectIn.setoutputAttr(outputAttrMap);
											// Only UPDATE stores the upsert combo's value; every
											// other method stores an empty string, which the table
											// shows as blank.
											if(objectIn.method.equalsIgnoreCase("UPDATE")){
												IStructuredSelection selectionrestrict = (IStructuredSelection) upsertRestrictionscomboBox.getSelection();
												objectIn.setUpsertRestrictions(selectionrestrict.getFirstElement().toString());
											} else {
												objectIn.setUpsertRestrictions("");
											}
											operationsList.add(objectIn);
											//reload the attributes of the selected entity
											addButtonEvent.item = stringItem;
											entitiescomboBox.notifyListeners(SWT.Selection, addButtonEvent);

										}
									});

									Rectangle confirmBatchBounds = new Rectangle(455, 880, 140, 35);
									Button confirmBatch = new Button(schemaCustomizationDialog, SWT.NONE);
									confirmBatch.setBounds(confirmBatchBounds);
									confirmBatch.setFont(boldFont);
									confirmBatch.setText("Confirm Batch");
									confirmBatch.addSelectionListener(new SelectionListener() {

										@Override
										public void widgetSelected(SelectionEvent event) {
											AbstractDynamicsCRMRestObject input = 
													(AbstractDynamicsCRMRestObject)abstractBWTransactionalSectionForAttributes.getInput();

											BatchRequest batreq =  (BatchRequest)abstractBWTransactionalSectionForAttributes.getInput();
											TransactionalEditingDomain domain1 = TransactionUtil.getEditingDomain(batreq);
											// The changes run as a RecordingCommand on the input's
											// editing domain, so they happen inside a write
											// transaction and go on the command stack as one
											// undoable step.
											domain1.getCommandStack().execute(new RecordingCommand(domain1) {

												@Override
												protected void doExecute() {

													// Both maps are cleared and rebuilt from the table
													// rows in display order, so rows removed in the
													// dialog disappear from the model.
													BatchRequest innerrequest  = batreq;
													innerrequest.setRefreshSchema(true);
													innerrequest.getListofBatches().clear();
													innerrequest.getListofEntityOperationCount().clear();
													TableItem [] items  = operationsList.getTable().getItems();
													BatchReqModelObject[] objectsInGui = new BatchReqModelObject[items.length];
													Set<String> httpMethodSet2 = new HashSet<String>();
													int ObjectIndex = 0;
													for(TableItem item : items){
														objectsInGui[ObjectIndex] = (BatchReqModelObject)item.getData();
														ObjectIndex++;
													} 
													for(BatchReqModelObject obj :objectsInGui) {
														innerrequest.getListofBatches().contains(""); 

														BatRequestImpl impl = new BatRequestImpl();
														Set<String> countKeyset = batreq.getListofEntityOperationCount().keySet();
														int lastIndex = 0;
														// The count key is entity plus "_" plus method. For
														// example, two CREATE rows for "account" store
														// counts "1" and then "2" under "account_CREATE".
														if(countKeyset.contains(obj.getentityType() + "_" + obj.getMethod())){
															String tempMethod  = (String) batreq.getListofEntityOperationCount().get(obj.getentityType() + "_" + obj.getMethod());
															lastIndex = Integer.parseInt(tempMethod);
														}
														lastIndex++;
														impl.setEntityName(obj.getentityType());
														impl.setHttpmethod(obj.getMethod());
														impl.setOperationNo(obj.getoperationNo());
														if(obj.getinputAttr() != null){
															if(!obj.getinputAttr().isEmpty()){

																// Input and output attributes go into the same
																// per-operation map, so a key in both ends up with
																// the output entry. The asInput and asOutput flags
																// on each value are what separate them again when
																// the dialog reopens.
																for (Iterator iter2 = obj.getinputAttr().entrySet().iterator(); iter2.hasNext();) {
																	Map.Entry<String, CRMEntityAttributesMetadata> inputEntry = (Map.Entry<String, CRMEntityAttributesMetadata>) iter2.next();
																	impl.getListofInputattrforEntity().put(inputEntry.getKey(), inputEntry.getValue());
																}

															} else {
																impl.getListofInputattrforEntity().putAll(obj.getinputAttr());
															}
														}
														if(obj.getoutputAttr() != null){
															if(!obj.getoutputAttr().isEmpty()){
																for (Iterator iter2 = obj.getoutputAttr().entrySet().iterator(); iter2.hasNext();) {
																	Map.Entry<String, CRMEntityAttributesMetadata> outputEntry = (Map.Entry<String, CRMEntityAttributesMetadata>) iter2.next();
																	impl.getListofInputattrforEntity().put(outputEntry.getKey(), outputEntry.getValue());
																}
															} else {
																impl.getListofInputattrforEntity().putAll(obj.getoutputAttr());
															}
														}
														impl.setUpsertRestrictions(obj.getUpsertRestrictions());
														innerrequest.getListofEntityOperationCount().put(obj.getentityType() + "_" + obj.getMethod(), Integer.toString(lastIndex));

														// Each batch entry is keyed
														// entity_method_operationNo. The random operation
														// number keeps duplicate entity and method pairs
														// apart.
														innerrequest.getListofBatches().put(obj.getentityType() + "_" + obj.getMethod() + "_" + obj.getoperationNo(), impl);
													}
													// Raised at the start and lowered here within one
													// command, so the transaction commits with the flag
													// false. Closing the dialog inside the command
													// disposes it once the model is written.
													innerrequest.setRefreshSchema(false);
													schemaCustomizationDialog.close();
												}

											});

										}

										@Override
										public void widgetDefaultSelected(SelectionEvent arg0) {}
									});


									Rectangle cancel = new Rectangle(600, 880, 125, 35);
									Button cancelBtn=new Button(schemaCustomizationDialog,SWT.NONE);
									cancelBtn.setBounds(cancel);
									cancelBtn.setFont(boldFont);
									cancelBtn.setText("Cancel");
									cancelBtn.addSelectionListener(new SelectionListener() {
										@Override
										public void widgetDefaultSelected(SelectionEvent event) {}

										@Override
										public void widgetSelected(SelectionEvent event) {
											// Closes without touching the model; all dialog edits
											// are lost.
											schemaCustomizationDialog.close();
										}
									});

									//fill the operations list from the stored batches
									BatchRequest innerrequest = (BatchRequest) abstractDynamicsCRMRestObject;
									innerrequest.getListofBatches().keySet();
									// Walks the stored batch map as Map.Entry elements and turns
									// each stored operation back into a row object. The order
									// follows the map, not any earlier table order.
									Iterator iter = innerrequest.getListofBatches().iterator();
									entries = new ArrayList<BatchReqModelObject> ();
									while(iter.hasNext()) {

										Map.Entry<String, BatRequest> entry = (Map.Entry<String, BatRequest>) iter.next();  
										BatRequest temp2 = (BatRequest) entry.getValue();
										operationsList.getTable().getItems();
										BatchReqModelObject objectsInGui = new BatchReqModelObject();
										objectsInGui.setentityType(temp2.getEntityName());
										objectsInGui.setMethod(temp2.getHttpmethod());
										objectsInGui.setoperationNo(temp2.getOperationNo());
										objectsInGui.setUpsertRestrictions(temp2.getUpsertRestrictions());
										if (temp2.getListofInputattrforEntity() != null) {
											Iterator iter1 = temp2.getListofInputattrforEntity().entrySet().iterator();
											Map<String, CRMEntityAttributesMetadata> inputMap = new HashMap<String, CRMEntityAttributesMetadata>();
											Map<String, CRMEntityAttributesMetadata> outputMap = new HashMap<String, CRMEntityAttributesMetadata>();
											
											while(iter1.hasNext()) {

												Map.Entry<String, CRMEntityAttributesMetadata> entryData1 = (Map.Entry<String, CRMEntityAttributesMetadata> ) iter1.next();
												// Rebuilds the split that Confirm Batch merged. For
												// DELETE, every non-null stored attribute counts as
												// input. Otherwise input needs the asInput flag, and
												// any entry flagged asOutput goes to output as well.
												if(temp2.getHttpmethod().equalsIgnoreCase("DELETE")) {
													if(entryData1.getValue() != null)
														inputMap.put(entryData1.getKey(), entryData1.getValue());
												} else {
													if(entryData1.getValue() != null && entryData1.getValue().isAsInput())
														inputMap.put(entryData1.getKey(), entryData1.getValue());
												}
												if(entryData1.getValue() != null && entryData1.getValue().isAsOutput())
													outputMap.put(entryData1.getKey(), entryData1.getValue());
											}
											objectsInGui.setinputAttr(inputMap);
											objectsInGui.setoutputAttr(outputMap);
										}
										entries.add(objectsInGui);
									}

									// The table is filled before the shell opens, so the user sees
									// the saved operations immediately.
									operationsList.setInput(entries); 
									schemaCustomizationDialog.open();
									schemaCustomizationDialog.layout();

								} catch(Exception ex)
								{
									Logger.getInstance().error(ex, ex.getMessage());
									// A shell that was created but never shown is disposed. If the
									// dialog is already visible when an error occurs, it is left
									// open.
									if (createdDialog[0] != null && !createdDialog[0].isDisposed() && !createdDialog[0].isVisible()) {
										createdDialog[0].dispose();
									}
									// Errors with no message show the exception's toString
									// instead.
									String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
									MessageDialog.openError(root.getShell(), "Batch Request Builder", message);
								}
							}
						});
					}
				}).start();
				}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});


		
		parentComposite.layout();
		root.layout();
		// Returns the root passed in, not parentComposite.
		return root;
	}
	/**
	 * No extra buttons are added to this section; it only lays out the root.
	 */
	@Override
	protected Composite doCreateButtons(Composite root) {
		root.layout();
		return root;
	}

   /**
    * getInput() is cast to BatchRequest in the dialog, which relies on this class.
    */
   @Override
	protected Class<?> getModelClass() {
		return BatchRequest.class;
	}
	
	/**
	 * Lets the section fill the available vertical space.
	 */
	@Override
	protected boolean fillVertical() {
		return true;
	}

}
