/*
 * Drives attribute selection for a batch CRM REST activity at design time. It fills checkbox or
 * plain table viewers with the customizable attribute maps held by CustomizeAttributesUtil, and
 * writes the user's choices back into the BatchRequest model. The constructor chosen decides which
 * viewers, select field and expand flag exist. update, called by open, routes the input map either
 * to the checkbox viewer or, for DELETE, to the delete table. In createContents, the OK handler
 * flags the checked attributes, then inside one EMF recording command rebuilds the entity metadata
 * map (or the associated-entity map for expand) and optionally writes a comma-separated select
 * list into the text field.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class BatchEntityAttributeSelection {
	
	protected Shell schemaCustomizationDialog;
	protected Shell parent;
	
	public Table inputAttributesTable;
	public Table outputAttributesTable;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableViewer delAttrbutesTable;
	private TableColumn tablelcolumnOutputAttributes;
	private TableColumn tablelcolumnInputAttributes;
	
	private TableViewerColumn outputAttributesTableViewerColumn_1;
	private TableViewerColumn inputAttributesTableViewerColumn_1;
	
	private CustomizeAttributesUtil customizeAttributesUtil;
	/**
	 * The activity model, cast from the section's input. Constructors without an
	 * AbstractBWTransactionalSection leave it null, and createContents dereferences it, so the
	 * dialog path needs a section-based constructor.
	 */
	private BatchRequest abstractDynamicsCRMRestObject;
	
	public Button inputSelectAllButton;
	public Button inputDeselectAllButton;
	public Button outputSelectAllButton;
	public Button outputDeselectAllButton;
	public Button OkButton;
	public Button CancelButton;
	Button refreshButton;
	private Text selectField;
	/**
	 * Only the select-field constructor sets this. When true for a QueryEntity, OK rebuilds the
	 * associated-entity map instead of the entity map, and Refresh gets the expand variant of
	 * BuildSchemaAdapter.
	 */
	private boolean isForExpand;
	private String entityLogicalName;
	/**
	 * Compared case-sensitively to "DELETE" in update, so it must be non-null whenever update
	 * runs.
	 */
	private String httpmethod;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	
	/**
	 * The cast throws ClassCastException if the section's input is not a BatchRequest.
	 */
	public BatchEntityAttributeSelection(Shell parentShell,CustomizeAttributesUtil customizeAttributesUtil,AbstractBWTransactionalSection abstractBWTransactionalSection,String entityLogicalName,CheckboxTableViewer inputAttributesTableViewer,CheckboxTableViewer outputAttributesTableViewer,TableViewer delAttrbutesTable,String httpmethod){
		this.parent=parentShell;
		this.customizeAttributesUtil=customizeAttributesUtil;
		this.abstractBWTransactionalSection=abstractBWTransactionalSection; 
		this.abstractDynamicsCRMRestObject=(BatchRequest)abstractBWTransactionalSection.getInput();
		this.entityLogicalName=entityLogicalName;
		this.inputAttributesTableViewer=inputAttributesTableViewer;
		this.outputAttributesTableViewer=outputAttributesTableViewer;
		this.delAttrbutesTable=delAttrbutesTable;
		this.httpmethod=httpmethod;
	}

	/**
	 * Same as the first constructor but without an output viewer, so outputAttributesTableViewer
	 * stays null. That suits update, which only uses the input viewer or the delete table.
	 */
	public BatchEntityAttributeSelection(Shell parentShell,CustomizeAttributesUtil customizeAttributesUtil,AbstractBWTransactionalSection abstractBWTransactionalSection,String entityLogicalName,CheckboxTableViewer inputAttributesTableViewer,TableViewer delAttrbutesTable,String httpmethod){
		this.parent=parentShell;
		this.customizeAttributesUtil=customizeAttributesUtil;
		this.abstractBWTransactionalSection=abstractBWTransactionalSection; 
		this.abstractDynamicsCRMRestObject=(BatchRequest)abstractBWTransactionalSection.getInput();
		this.entityLogicalName=entityLogicalName;
		this.inputAttributesTableViewer=inputAttributesTableViewer;
		this.delAttrbutesTable=delAttrbutesTable;
		this.httpmethod=httpmethod;
	}
	
	/**
	 * Select-list variant: on OK, selectField receives the comma-joined output attribute names,
	 * and isForExpand chooses which model map is rebuilt.
	 */
	public BatchEntityAttributeSelection(Shell parentShell,CustomizeAttributesUtil customizeAttributesUtil,AbstractBWTransactionalSection abstractBWTransactionalSection,Text selectField,boolean isForExpand){
		this.parent=parentShell;
		this.customizeAttributesUtil=customizeAttributesUtil;
		this.abstractBWTransactionalSection=abstractBWTransactionalSection; 
		this.abstractDynamicsCRMRestObject=(BatchRequest)abstractBWTransactionalSection.getInput();
		this.selectField=selectField;
		this.isForExpand=isForExpand;
	}

	/**
	 * Generic attribute Selection dialog which loads both sides to select the logical names 
	 */
	public BatchEntityAttributeSelection(Shell parentShell,CustomizeAttributesUtil customizeAttributesUtil,CheckboxTableViewer inputAttributesTableViewer, CheckboxTableViewer outputAttributesTableViewer){
		this.parent=parentShell;
		this.customizeAttributesUtil=customizeAttributesUtil;
		this.inputAttributesTableViewer=inputAttributesTableViewer;
		this.outputAttributesTableViewer=outputAttributesTableViewer;
	}

	/**
	 * Fills the input or delete attribute table of a batch activity with the customized entity
	 * attributes, without a dialog.
	 */
	public BatchEntityAttributeSelection(CustomizeAttributesUtil customizeAttributesUtil,CheckboxTableViewer inputAttributesTableViewer,TableViewer delAttrbutesTable,String httpmethod){
		this.customizeAttributesUtil=customizeAttributesUtil;
		this.inputAttributesTableViewer=inputAttributesTableViewer;
		this.delAttrbutesTable=delAttrbutesTable;
		this.httpmethod=httpmethod;
	}

	public BatchEntityAttributeSelection(){
	}
	
	public static void main(String[] args) {
		try {
			BatchEntityAttributeSelection window = new BatchEntityAttributeSelection();
			Shell dest = new Shell(65568);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds no shell; it only refreshes the supplied viewers through update.
	 */
	public void open() {
		update();
	}
	
	/**
	 * The same input customizable map feeds either table. Only the exact string "DELETE" reaches
	 * the delete table; "delete" would go to the checkbox viewer.
	 */
	public void update() {
		if (!httpmethod.equals("DELETE"))	{
			setTableViewerData(inputAttributesTableViewer,customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap());
		}else{
			delAttrbutesTable.setInput(customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap());
		}
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents(Shell schemaCustomizationDialog) {
		// Absolute bounds stack the three buttons at x=680 with y 250, 275 and 300. Each is 25
		// high, so they touch.
		Rectangle OkButtonBounds=new Rectangle(680, 250, 100, 25);
		Rectangle CancelButtonButtonBounds=new Rectangle(680, 275, 100, 25);
		Rectangle refreshButtonBounds=new Rectangle(680, 300, 100, 25);
		
		OkButton=new Button(schemaCustomizationDialog, SWT.NONE);
		OkButton.setBounds(OkButtonBounds);
		OkButton.setText("OK");
		OkButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The checked elements are CRMEntityAttributesMetadata values, because
				// ContentProvider hands the viewer the map's values. This loop only sets flags to
				// true and never clears them, so an attribute flagged earlier stays flagged even
				// if unchecked now.
				Object[] selectedCRMEntityInputMetadataArray=inputAttributesTableViewer.getCheckedElements();
				Object[] selectedCRMEntityOutputMetadataArray=outputAttributesTableViewer.getCheckedElements();
				if(selectedCRMEntityInputMetadataArray!=null && selectedCRMEntityInputMetadataArray.length>0){
					for(Object selectedCRMEntityInputMetadata:selectedCRMEntityInputMetadataArray){
						((CRMEntityAttributesMetadata)selectedCRMEntityInputMetadata).setAsInput(true);
					}
				}
				if(selectedCRMEntityOutputMetadataArray!=null && selectedCRMEntityOutputMetadataArray.length>0){
					for(Object selectedCRMEntityOutputMetadata:selectedCRMEntityOutputMetadataArray){
						((CRMEntityAttributesMetadata)selectedCRMEntityOutputMetadata).setAsOutput(true);
					}
				}
				
				// Model writes go through a RecordingCommand on the object's transactional editing
				// domain, because EMF transactional domains reject writes made outside a
				// transaction. This also makes the whole rebuild one command on the stack.
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractDynamicsCRMRestObject);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
	            protected void doExecute() {
	            	// refreshSchema is true only while the maps are rebuilt and is set back to
	            	// false at the end of the same command.
	            	abstractDynamicsCRMRestObject.setRefreshSchema(true);
	            	if(isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity){
						
							QueryEntity queryEntity=(QueryEntity)abstractDynamicsCRMRestObject;
							queryEntity.getAssociatedEntitymetadatamap().clear();
					}else{
	            		abstractDynamicsCRMRestObject.getEntitymetadatamap().clear();
					}
					
					
					// Walks the full metadata map, not only the customizable ones, and uses the
					// input/output flags set above to decide where each attribute goes.
					Map<String,CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap=customizeAttributesUtil.getcRMEntityAttributesMetadataMap();
						List<String> selectedFields=null;
					if(selectField!=null){
						selectedFields=new ArrayList<String>();
					}
					for(String logicName:cRMEntityAttributesMetadataMap.keySet()){
						CRMEntityAttributesMetadata cRMEntityAttributesMetadata=cRMEntityAttributesMetadataMap.get(logicName);
						
						// Attributes that are neither input nor output are kept only in the entity
						// map of a non-expand QueryEntity. In every other case they are dropped
						// from the rebuilt map.
						if(!cRMEntityAttributesMetadata.isAsInput() && !cRMEntityAttributesMetadata.isAsOutput()){
							if(!isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity){
								abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
							}
							continue ;
						}
						
						if(selectField!=null && !isForExpand && (cRMEntityAttributesMetadata.isAsOutput())){
							selectedFields.add(cRMEntityAttributesMetadata.getLogicName());
						} 
						// Routing: expand on a QueryEntity fills the associated map, skipping
						// Customer, Lookup and Owner types. A non-expand QueryEntity, or any
						// non-QueryEntity even with expand set, fills the entity map. Example: a
						// Lookup attribute checked as output under expand is neither stored nor
						// added to the select list.
						if(((abstractDynamicsCRMRestObject instanceof QueryEntity) && isForExpand)){
							String crmType=cRMEntityAttributesMetadata.getCRMType();
							// lookup-style attributes are not kept for the associated entity
							if(!"Customer".equals(crmType) && !"Lookup".equals(crmType) && !"Owner".equals(crmType)){
								QueryEntity queryEntity=(QueryEntity)abstractDynamicsCRMRestObject;
								queryEntity.getAssociatedEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
								if(selectField!=null && (cRMEntityAttributesMetadata.isAsOutput())){
									selectedFields.add(cRMEntityAttributesMetadata.getLogicName());
								}
							}
						}else if((abstractDynamicsCRMRestObject instanceof QueryEntity) && !isForExpand){
						
							abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
						}else{
							if(!(abstractDynamicsCRMRestObject instanceof QueryEntity)){
								abstractDynamicsCRMRestObject.getEntitymetadatamap().put(logicName, cRMEntityAttributesMetadata);
							}
						}
					}
					
					// Joins the names with commas and trims the trailing comma, so
					// ["name","accountid"] becomes "name,accountid". An empty list yields "",
					// which clears the text field.
					if(selectField!=null){
						StringBuilder selectFieldsSbr=new StringBuilder();
						String selectFieldsToSet=null;
						for(String s:selectedFields){
							selectFieldsSbr.append(s);
							selectFieldsSbr.append(",");
						}
						selectFieldsToSet=selectFieldsSbr.toString();
						if(selectFieldsToSet.endsWith(",")){
							selectFieldsToSet=selectFieldsToSet.substring(0,selectFieldsToSet.length()-1);
						}
						selectField.setText(selectFieldsToSet);	
					}
					
					abstractDynamicsCRMRestObject.setRefreshSchema(false);
	            }
	        });
				
				// Closes the dialog after the command runs, whether or not anything was checked.
				schemaCustomizationDialog.close();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		
		CancelButton=new Button(schemaCustomizationDialog, SWT.NONE);
		CancelButton.setBounds(CancelButtonButtonBounds);
		CancelButton.setText("Cancel");
		CancelButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Closes without running a command, so the model maps stay as they were.
				schemaCustomizationDialog.close();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		refreshButton=new Button(schemaCustomizationDialog, SWT.NONE);
		refreshButton.setBounds(refreshButtonBounds);
		refreshButton.setText("Refresh");
		
		// Only the expand case on a QueryEntity passes the select field and expand flag on to
		// BuildSchemaAdapter.
		if(isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity){
			refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection,schemaCustomizationDialog,selectField,isForExpand));
		}else{
			refreshButton.addSelectionListener(new BuildSchemaAdapter(parent, abstractBWTransactionalSection, schemaCustomizationDialog));
		}
		
		// Providers must be set before setInput, because a JFace structured viewer requires a
		// content provider when it receives input.
		inputAttributesTableViewer.setContentProvider(new ContentProvider());
		inputAttributesTableViewer.setLabelProvider(new TableLabelProvider());
		
		outputAttributesTableViewer.setContentProvider(new ContentProvider());
		outputAttributesTableViewer.setLabelProvider(new TableLabelProvider());

		setTableViewerData(inputAttributesTableViewer,customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap());
		setTableViewerData(outputAttributesTableViewer,customizeAttributesUtil.getOutputCustomizableCRMEntityAttributesMetadataMap());
		
		if(isForExpand && abstractDynamicsCRMRestObject instanceof QueryEntity){//only in case of expand
			QueryEntity queryEntity=(QueryEntity)abstractDynamicsCRMRestObject;
			
			queryEntity.getAssociatedEntity();
			
			queryEntity.getAssociatedEntitymetadatamap();
			
		}else{
			abstractDynamicsCRMRestObject.getDynamicscrmRestEntityOption();
			
			BatRequest req=abstractDynamicsCRMRestObject.getListofBatches().get("account_UPDATE_1");
			if(req!=null){
				req.getListofInputattrforEntity();
			}
		}

	}
	
	/**
	 * A Map yields its values in the map's iteration order and a List yields its elements.
	 * Anything else, including null, yields an empty array, so the table shows no rows.
	 */
	class ContentProvider implements IStructuredContentProvider {

		public Object[] getElements(Object element) {
			if(element instanceof Map){
				return ((Map)element).values().toArray();
			}else if(element instanceof List){
				return ((List)element).toArray();
			}
			return new Object[0];
			
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	 
	/**
	 * Only column 0 has text, the attribute's logical name. Other columns and non-metadata
	 * elements get null text, and no column has an image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(Object element, int columnIndex) {
			//if we need to handle  for different column, we need to check the ColumnIndex
			if(element instanceof CRMEntityAttributesMetadata){
				CRMEntityAttributesMetadata cRMEntityAttributesMetadata=(CRMEntityAttributesMetadata)element;
				if(columnIndex==0){
					return cRMEntityAttributesMetadata.getLogicName();
				}
			}
			return null;
		}
		
		
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
		
	}
	
	/**
	 * Replaces the viewer's input with the map itself. ContentProvider reads the map's values
	 * whenever the viewer refreshes.
	 */
	private static void setTableViewerData(CheckboxTableViewer attributesTableViewer,Map<String,CRMEntityAttributesMetadata> customizableInput){
		attributesTableViewer.setInput(customizableInput);
	}
	
	/**
	 * Operation is matched case-insensitively, type case-sensitively. For CREATE, "input" is
	 * mandatory when ApplicationRequired and not of the ENTITYNAME type, and "output" when it is a
	 * primary id that is SystemRequired. DELETE and UPDATE ignore type and require a primary id
	 * that is SystemRequired. A null operation gives false, and type must be non-null under
	 * CREATE. Example: a SystemRequired primary id gives true for UPDATE but false for CREATE with
	 * "input".
	 */
	public static boolean isMandatory(CRMEntityAttributesMetadata currentMD,String operation,String type) {

		if (operation!=null &&  operation.equalsIgnoreCase("CREATE")) {
			
			if ((type.equals("input")) && "ApplicationRequired".equals(currentMD.getRequried()) && !currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())){
				return true;
			} else if ((type.equals("output")) && (currentMD.isPrimaryId()) && "SystemRequired".equals(currentMD.getRequried())) {
				return true;
			} else {
				return false;
			} 
			
		} else if ((operation!=null) && (operation.equalsIgnoreCase("DELETE") || operation.equalsIgnoreCase("UPDATE")) && currentMD.isPrimaryId() && "SystemRequired".equals(currentMD.getRequried())){
				return true;
		} else {
			return false;
		}
	}
	
}
