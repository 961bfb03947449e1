/*
 * Builds the advanced properties tab for the Salesforce bulk operation activity: a two-column
 * table mapping file fields to object fields, a batch size text box and a serial processing check
 * box, all bound to the SalesforceBulkOperation model. Every model change runs inside a
 * RecordingCommand on the editing domain. doCreateControl must run before initBindings, because
 * the bindings use the widgets and actions it creates. The Map Fields action reads field names
 * from the configured file and from the project's Salesforce metadata, opens a mapping dialog, and
 * rebuilds the model's mapper map from the result. existingMappings carries the dialog state
 * between openings, and Reset Mapping empties both it and the model map.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoper;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.design.util.FieldMapperDialog;
import com.tibco.bw.palette.sfbulk.design.util.FieldMapping;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;
import com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SfbulkFactoryImpl;
import com.tibco.bw.palette.sfbulk.model.sfbulk.impl.StringStringMapImpl;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;
import com.tibco.bw.sharedresource.salesforce.design.jersey.RestConstants;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Stack;

import javax.json.stream.JsonParsingException;

import org.dom4j.DocumentException;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SalesforceBulkOperationAdvancedSection extends AbstractBWTransactionalSection
{
    TableField mapper;
    Text batchSize;
    Button serialProcessing;
    /**
     * Set once in initBindings from getFilename, so the add action uses the file name as it was
     * when the bindings were created.
     */
    private String filepath;
    /**
     * Both arrays are reset to null before each parse; the mapping dialog opens only when both are
     * non-null and non-empty.
     */
    private String[] fileFields;
    private String[] objectFields;
    /**
     * Mirrors the model's mapper entries as FieldMapping objects. It is rebuilt in initBindings,
     * replaced when the dialog returns OK, and emptied by the reset action.
     */
    private Stack<FieldMapping> existingMappings = new Stack<FieldMapping>();

	
	/**
	 * Created in doCreateControl and enabled or disabled in initBindings according to the model's
	 * format.
	 */
	ViewerAction addAction;
	ViewerAction resetAction;

    //Retrieves model while creating bindings and provides bindings with content providers and label providers
	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		SalesforceBulkOperation config = ((SalesforceBulkOperation) getInput());
		
		mapper.setContentProvider(new MapContentProvider());
		mapper.setLableProvider(new TableLabelProvider());
		bm.bindListViewerControl(mapper,config,SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__MAPPER);
		
		
		// Validates text typed into the batch size box before it reaches the model. Examples:
		// "1,000" fails to parse, shows an error and keeps the digits as 1000. "abc" and "" both
		// fail to parse and store 0 with an empty box. "15000" parses but is capped, storing 5000
		// with an error dialog.
		UpdateValueStrategy batchSizeUItoModel = new UpdateValueStrategy()
		{
			@Override
			protected IStatus doSet(IObservableValue observableValue, final Object newValue)
			{
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain())
				{
					@Override
					protected void doExecute()
					{
						SalesforceBulkOperation model = (SalesforceBulkOperation) getInput();
						String value = (String) newValue;
						try
						{
							// The parsed value is discarded; this call only checks whether the
							// text is a valid long.
							Long.valueOf(value);
						}
						catch(NumberFormatException nfe)
						{
							MessageDialog.openError(mapper.getShell(), "Incorrect batchSize input", "The batchSize input can contain only numbers");
							// Strips every non-digit character, so the model receives the digits
							// the user typed, in their original order.
							String digits = value.replaceAll("[^0-9]", "");
							
							//keep only the digits of the input, or reset to the default when there are none
							if(digits.isEmpty())
							{
								model.setBatchSize(0L);
								batchSize.setText("");
								return;
							}
							else
							{
								model.setBatchSize(Long.valueOf(digits));
								batchSize.setText(digits);
								return;
							}
						}
						// Any value reaching this point has already parsed as a long.
						if(value!=null && !value.trim().equals(""))
						{
							// Inputs above 10000 are replaced with 5000, and the text box is
							// updated to match the model.
							if(Long.valueOf(value)>10000)
							{
								model.setBatchSize(5000L);
								batchSize.setText("5000"); 
								MessageDialog.openError(mapper.getShell(), "Batch Size Too Large", "Batch Size cannot be more than 10000");
							}
							else
							{
								model.setBatchSize(Long.valueOf(value));
							}
							
							return;
						}
						else
						{
							model.setBatchSize(0L);
						}
					}};
				getEditingDomain().getCommandStack().execute(recordingCommand);
				return Status.OK_STATUS;
		}};
		// Ignores the bound value unless it is null and reads the batch size straight from the
		// model. A size of 0 shows as an empty box and any other size as its decimal string, so
		// 200 shows as "200".
		UpdateValueStrategy modelToBatchSizeUI = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue	,Object value) {
				// A null model value is normalised to 0 in the model before the widget is updated.
				if(value== null) {
					SalesforceBulkOperation model = (SalesforceBulkOperation) getInput();
					model.setBatchSize(0L);
					return super.doSet(observableValue,0);
				}
				SalesforceBulkOperation model = (SalesforceBulkOperation) getInput();
				String expression = "";
				if(!(model.getBatchSize()==0))
					expression = String.valueOf(model.getBatchSize());
				return super.doSet(observableValue, expression);
		}};
		

		bm.bind(batchSize, SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__BATCH_SIZE, config, batchSizeUItoModel, modelToBatchSizeUI);  //Set up binding for batch size
		bm.bind(serialProcessing, config, SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING);  //Set up binding for serial processing check box
		
	
		// Read only here. Changing the file name later does not affect Map Fields until the
		// bindings are rebuilt.
		filepath = getFilename(); 
		String format = ((SalesforceBulkOperation) getInput()).getFormat();
		// CSV and similar formats support field mapping. When the format appears in
		// ZIP_CONTENT_TYPE or equals "ROW", both table actions are turned off.
		if(RestConstants.ZIP_CONTENT_TYPE.contains(format) || "ROW".equals(format))
		{
			addAction.setEnabled(false);
			resetAction.setEnabled(false);
		}
		else
		{
			addAction.setEnabled(true);
			resetAction.setEnabled(true);
		}
		
		//Create existing mappings from EMap for UI to display
		EMap<String,String> mappings = config.getMapper();
		// Cleared first so that repeated binding does not duplicate entries. Each model key/value
		// pair becomes a FieldMapping with a null first argument.
		existingMappings.clear();
		for(Map.Entry<String, String> entry : mappings.entrySet()) {
		    FieldMapping mapping = new FieldMapping(null,entry.getKey(),entry.getValue());
		    existingMappings.add(mapping);
		}
	}

	 /**
     * Provides content for {@link TableLabelProvider} from the UI model.
     */
	class MapContentProvider extends ArrayContentProvider
	{
		@Override
		public Object[] getElements(Object inputElement)
		{
			// For the model element the rows are its mapper map entries. Any other input falls
			// back to ArrayContentProvider handling.
			if (inputElement instanceof SalesforceBulkOperation)
			{
				SalesforceBulkOperation modelElement = (SalesforceBulkOperation) inputElement;
				return modelElement.getMapper().toArray();
			}
			return super.getElements(inputElement);
		}
	}

	 /**
     * Provides labels and images for Table cell items.
     */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider
	{
	    /**
	     * Column 0 shows the entry key (file field) and column 1 its value (object field). Column
	     * 2, any other column, and any element that is not a StringStringMapImpl show an empty
	     * string.
	     */
	    public String getColumnText(Object element, int columnIndex)
	    {
	        if(element instanceof StringStringMapImpl){
	                if (columnIndex == 0)
	                {
	                    return ((StringStringMapImpl) element).getKey();
	                }
	                else if (columnIndex == 1)
	                {
	                    return ((StringStringMapImpl) element).getValue();
	                }
	                else if (columnIndex == 2)
	                {
	                    return "";
	                }
	            
	        }

	        return "";
	    }

	    /**
	     * The table shows no images.
	     */
	    public Image getColumnImage(Object element, int columnIndex)
	    {
	        return null;
	    }

	}

	//Add elements to the UI
	@Override
	protected Composite doCreateControl(Composite root)
	{
		// A two-column grid holds each label on the left and its control on the right.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE
				.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__MAPPER), false);
		mapper = BWFieldFactory.getInstance().createTableField(parent, new String[] { "File Field", "Object Field"});
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// With FILL_BOTH, this gives the mapping table a preferred height of 200 pixels while
		// letting it grow.
		gd.heightHint = 200;
		mapper.setLayoutData(gd);
		// Both actions are built after mapper exists because each takes mapper.getViewer().
		addAction = getAddAction();
		resetAction = getResetAction();
		ViewerAction[] viewerActions =   {addAction,resetAction};
        mapper.addViewerAction(viewerActions);
		
		BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE
				.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__BATCH_SIZE), false);
		batchSize = BWFieldFactory.getInstance().createTextBox(parent);  //Add Batch Size textbox
		
		BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE
				.getText(SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING), false);
		serialProcessing = BWFieldFactory.getInstance().createCheckBox(parent);  //Add Serial Processing checkbox
		// On each click the model flag is inverted from its current value, not copied from the
		// widget. The activity report is then refreshed inside the same command.
		serialProcessing.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain())
				{
					@Override
					protected void doExecute()
					{
						SalesforceBulkOperation model = (SalesforceBulkOperation) getInput();
						model.setSerialProcessing(!(model.isSerialProcessing()));
						ModelHelper.INSTANCE.updateActivityReport(model);
					}};
				getEditingDomain().getCommandStack().execute(recordingCommand);
		}});
		return parent;
	}
	
	/**
	 * Returns the model's file name. If that is null or blank, it returns the value of the module
	 * property bound to the fileName attribute. The result can still be null or blank when neither
	 * is set.
	 */
	protected String getFilename() {
    	String fileName = ((SalesforceBulkOperation) getInput()).getFileName();
    	if(fileName==null||fileName.trim().isEmpty()) {
    		String modelPropName = ModelHelper.INSTANCE.getAttributeBindingPropertyName((SalesforceBulkOperation)getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FILE_NAME.getName());
    		if(modelPropName!=null && !modelPropName.trim().isEmpty())
    		{
    			fileName = ModelHelper.INSTANCE.getModuleProperty((SalesforceBulkOperation)getInput(), modelPropName).getValue();
    		}
    	}
    	return fileName;
    }
	
	/**
	 * Resolves the format in the same way as getFilename: the model value first, then the module
	 * property bound to the format attribute.
	 */
	private String getContentType() {
		String format = ((SalesforceBulkOperation) getInput()).getFormat();
    	if(format==null||format.trim().isEmpty()) {
    		String modelPropName = ModelHelper.INSTANCE.getAttributeBindingPropertyName((SalesforceBulkOperation)getInput(), SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION__FORMAT.getName());
    		if(modelPropName!=null && !modelPropName.trim().isEmpty())
    		{
    			format = ModelHelper.INSTANCE.getModuleProperty((SalesforceBulkOperation)getInput(), modelPropName).getValue();
    		}
    	}
    	return format;
	}
	
	/**
	 * Fills objectFields with the fields of the model's object type, read from the project's
	 * Salesforce metadata file. On any handled failure it shows an error dialog and leaves
	 * objectFields null.
	 */
	private void populateObjectFields() {
		IProject project = BWResourceUtil.getProject(getInput());
		objectFields = null;
		try
		{
			AsyncApiXSDParser parser = new AsyncApiXSDParser();
			// Uses the value of the first entry in the map returned for the project.
			IFile metadataFile = (IFile) ((Map.Entry) DesignUiUtil.getSalesforceMetadataFile(project).entrySet().iterator().next()).getValue();
			if(metadataFile==null) {
				throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND, new Exception("Metadata file not found"));
			}
			InputStream is = metadataFile.getContents();
			try {
				objectFields = parser.getObjectFields(is,((SalesforceBulkOperation)getInput()).getObject());
			} finally {
				// The stream is closed even if parsing throws. A failed close is only printed, so
				// it does not hide the parse result.
				try { is.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
			}
			// An empty result shows a dialog but throws nothing, so the caller's non-empty check
			// stops the mapping dialog.
			if(objectFields==null||objectFields.length==0) {
				MessageDialog.openError(mapper.getShell(), "Object Fields empty", "Could not parse the object type provided. Check the name of the object provided");
			}
		}
		catch (SalesforceBulkException e)
		{
			MessageDialog.openError(mapper.getShell(), "Metadata Error", "Unable to read the Salesforce metadata file to fetch object fields");
			e.printStackTrace();
		} catch (CoreException e) {
			// Core and document errors are wrapped only so that the stack trace is printed with a
			// parse error code.
			SalesforceBulkException exception = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			MessageDialog.openError(mapper.getShell(), "Metadata Error", "Unable to read the Salesforce metadata file to fetch object fields");
			exception.printStackTrace();
		} catch (DocumentException e) {
			SalesforceBulkException exception = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			MessageDialog.openError(mapper.getShell(), "Metadata Error", "Unable to parse the Salesforce metadata file to fetch object fields");
			exception.printStackTrace();
		}
	}
	
	/**
	 * Builds the Map Fields action. It runs file parsing, metadata lookup, the dialog and the
	 * model update as one recorded command.
	 */
	private ViewerAction getAddAction()
	{
		return new ViewerAction(mapper.getViewer(),"Map Fields", null)
		{

			@Override								
			public void run()
			{
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain())
				{
					@Override
					protected void doExecute(){
					SalesforceBulkOperation config = (SalesforceBulkOperation) getInput();
					Shell shell = mapper.getShell();
					// The parser is chosen from the resolved content type, which may come from a
					// module property.
					String contentType = getContentType();
					ContentParser contentParser = ContentParserFactory.getContentParserByContentType(contentType);
					fileFields = null;
					try {
						// A missing file name is raised as a parse exception, so it reaches the
						// same error dialog as a malformed file.
						if(filepath==null || filepath.trim().isEmpty()) {
							throw new SalesforceBulkParseException(com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode.UNABLE_TO_PARSE_DOCUMENT, new Exception(), "", "");
						}
						// Takes the text after the last dot, so "accounts.csv" gives "csv". A name
						// with no dot is kept whole because lastIndexOf returns -1.
						String fileType = filepath.substring(filepath.lastIndexOf(".")+1);
						// The file is parsed only when its extension matches the content type,
						// ignoring case ("data.JSON" with "json" passes). A mismatch is raised as
						// a parse error.
						if(fileType==null||fileType.trim().isEmpty() || fileType.equalsIgnoreCase(contentType))
						{
							fileFields = contentParser.getFieldsFromFile(filepath);
							if(fileFields==null||fileFields.length==0) {
								MessageDialog.openError(shell, "File fields empty", "The file provided could not be parsed to extract fields. File not provided or mismatch in file and format provided");
							}
						}
						else
						{
							fileFields = null;
							throw new SalesforceBulkParseException(com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode.UNABLE_TO_PARSE_DOCUMENT, new Exception(), "", "");
						}
					} catch (JsonParsingException e) {
						MessageDialog.openError(shell, "File Parsing Error", "Parsing of the file : "+filepath+" failed. Unable to fetch fields from file. Check for correct formatting");
						e.printStackTrace();
					} catch (SalesforceBulkParseException e) {
						MessageDialog.openError(shell, "File Parsing Error", "Parsing of the file : "+filepath+" failed. Unable to fetch fields from file. Check for correct formatting");
						e.printStackTrace();
					} 
					// Object fields are fetched even when file parsing failed, so both error
					// dialogs can appear in one run.
					populateObjectFields();						
					//Open table mapper dialog provided file fields and object fields are proper
					if(fileFields!=null && fileFields.length>0 && objectFields!=null && objectFields.length>0) {
						// Both lists are sorted alphabetically before they are shown in the
						// dialog.
						Arrays.sort(fileFields);
						Arrays.sort(objectFields);
						FieldMapperDialog fieldMapperDialog =  new FieldMapperDialog(existingMappings, shell, fileFields, objectFields, ((SalesforceBulkOperation)getInput()).getObject());
						try {
						// A return code of 0 is JFace's OK; a cancelled dialog leaves the model
						// and existingMappings unchanged.
						if (fieldMapperDialog.open()==0)
						{
							Stack<FieldMapping> fieldMappings = fieldMapperDialog.getFieldMappings();
							existingMappings.removeAllElements();
							existingMappings.addAll(fieldMappings);
							// The model map is rebuilt entirely from the dialog result, so
							// mappings the user removed in the dialog are dropped.
							config.getMapper().clear();
							//add selected elements from the field mapping dialog to the mapper
							for(FieldMapping fieldMapping: fieldMappings) {
								StringStringMapImpl mapping = (StringStringMapImpl) ((SfbulkFactoryImpl) SfbulkFactory.eINSTANCE).createStringStringMap();
								
								//if parameterized set only the name of the field
								if(fieldMapping.getFileField().contains(":")) {
									String field = fieldMapping.getFileField().split(":")[1];
									if(StringUtil.isNotEmpty(field)) {
										if(field.contains(".")) {
											mapping.setKey(field.split("\\.")[1]);
										}
										else {
											mapping.setKey(field);
										}
									}
								}
								else {
									// Unprefixed names are cut after the first dot the same way,
									// so "Account.Name" becomes "Name", while "Name" stays as it
									// is.
									String field = fieldMapping.getFileField();
									if(field.contains(".")) {
										mapping.setKey(field.split("\\.")[1]);
									}
									else {
										mapping.setKey(field);
									}
								}
								
								//if parameterized set only the name of the field
								if(fieldMapping.getObjectField().contains(":")) {
									// Keeps the text after the first colon. Any casing of "type"
									// is stored as lowercase "type", so "x:Type" gives "type"
									// while "x:Name" gives "Name".
									String objectField = fieldMapping.getObjectField().split(":")[1];
									if(objectField.equalsIgnoreCase("type")) {
										objectField = "type";
									}
									mapping.setValue(objectField);
								}
								else {
									mapping.setValue(fieldMapping.getObjectField());
								}
								
								config.getMapper().add(mapping);
							}
					    }
						} catch (IllegalArgumentException e) {
							MessageDialog.openError(shell, "Error while opening mapper", "Some mapped fields are inconsistent with filename or object. Use Reset Mappings");
						}
					}}};
					// Runs through the section's execute rather than directly on the command
					// stack, unlike the batch size and check box commands.
					SalesforceBulkOperationAdvancedSection.this.execute(recordingCommand);
				}

			
			};
	}
	
	/**
	 * Builds the Reset Mapping action, which clears the model map and existingMappings in one
	 * recorded command so the next dialog starts empty.
	 */
	private ViewerAction getResetAction()
	{
		return new ViewerAction(mapper.getViewer(),"Reset Mapping", null)
		{

			@Override								
			public void run()
			{
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain())
				{
					@Override
					protected void doExecute(){
					SalesforceBulkOperation config = (SalesforceBulkOperation) getInput();
					config.getMapper().clear();
					existingMappings.removeAllElements();
				}};
				SalesforceBulkOperationAdvancedSection.this.execute(recordingCommand);
			}
		};
	}

	/**
	 * Tells the base section which model type its input must have.
	 */
	@Override
	protected Class<?> getModelClass() {
		return SalesforceBulkOperation.class;
	}

}
