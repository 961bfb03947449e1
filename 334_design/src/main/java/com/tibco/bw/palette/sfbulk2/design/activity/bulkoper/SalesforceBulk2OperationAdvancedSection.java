/*
 * Lets the user build a map from file field names to Salesforce object field names for a bulk
 * ingest operation, stored in the operation's fieldMapper map. doCreateControl builds the
 * two-column table and its "Map Fields" and "Reset Mapping" actions, so it must run before
 * initBindings, which binds the table to the map, switches the actions by format and copies the
 * current entries into existingMappings. "Map Fields" reads field names from the configured file
 * and from the project's Salesforce metadata, opens FieldMapperDialog, and on OK rewrites the map.
 * "Reset Mapping" empties both the map and existingMappings.
 */
package com.tibco.bw.palette.sfbulk2.design.activity.bulkoper;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.design.util.FieldMapperDialog;
import com.tibco.bw.palette.sfbulk.design.util.FieldMapping;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParserFactory;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.CSVContentParser;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.Sfbulk2FactoryImpl;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.StringStringMapImpl;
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
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Property section for the field mapping of a bulk ingest operation.
 */
public class SalesforceBulk2OperationAdvancedSection extends AbstractBWTransactionalSection {

	/**
	 * Table showing one row per fieldMapper entry; created in doCreateControl, then used by
	 * initBindings, the dialogs' parent shell and both actions.
	 */
	TableField mapper;

	/**
	 * Captured only in initBindings, so the "Map Fields" action uses the filename resolved at the
	 * last binding, not one read at click time.
	 */
	private String filepath;
	/**
	 * Field names parsed from the file by the "Map Fields" action; set to null when the path is
	 * blank or its extension does not match the format.
	 */
	private String[] fileFields;
	/**
	 * Field names of the selected Salesforce object; reset to null at the start of every
	 * populateObjectFields call and left null on any error.
	 */
	private String[] objectFields;
	/**
	 * Working copy of the mappings handed to FieldMapperDialog as its starting state; kept in step
	 * with the model map by initBindings and both actions.
	 */
	private Stack<FieldMapping> existingMappings = new Stack<FieldMapping>();

	@Override
	protected void initBindings() {

		final BWBindingManager bm = getBindingManager();
		final SfbulkIngestBulkOperation config = (SfbulkIngestBulkOperation) getInput();

		mapper.setContentProvider(new MapContentProvider());
		mapper.setLableProvider(new TableLabelProvider());

		bm.bindListViewerControl(mapper, config, Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER);

		filepath = this.getFilename();

		String format = ((SfbulkIngestBulkOperation) this.getInput()).getFormat();
		// For a format contained in ZIP_CONTENT_TYPE, or "ROW", both actions are disabled; any
		// other format enables them.
		if (RestConstants.ZIP_CONTENT_TYPE.contains(format) || "ROW".equals(format)) {
			addAction.setEnabled(false);
			resetAction.setEnabled(false);
		} else {

			addAction.setEnabled(true);
			resetAction.setEnabled(true);
		}

		EMap<String, String> mappings = config.getFieldMapper();
		// Cleared first so repeated bindings do not stack duplicate entries; each map entry
		// becomes a FieldMapping with a null first argument, its key as file field and its value
		// as object field.
		existingMappings.clear();
		FieldMapping mapping;
		for (Map.Entry<String, String> entry : mappings.entrySet()) {
			mapping = new FieldMapping(null, entry.getKey(), entry.getValue());
			existingMappings.add(mapping);
		}

	}

	/**
	 * Supplies the table rows straight from the operation's fieldMapper entries; any other input
	 * falls back to the array behaviour of the parent class.
	 */
	class MapContentProvider extends ArrayContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof SfbulkIngestBulkOperation) {
				return ((SfbulkIngestBulkOperation) inputElement).getFieldMapper().toArray();
			}
			return super.getElements(inputElement);
		}
	}

	/**
	 * Provider class to control the label content of the table viewer
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(Object element, int columnIndex) {

			// Column 0 shows the map key (file field), column 1 the value (object field); any
			// other element or column gets empty text.
			if (element instanceof StringStringMapImpl) {
				if (columnIndex == 0) {
					return ((StringStringMapImpl) element).getKey();
				} else if (columnIndex == 1) {
					return ((StringStringMapImpl) element).getValue();
				} else if (columnIndex == 2) {
					return "";
				}
			}

			return "";
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent,
				SfbulkActivityLabelProvider.INSTANCE
						.getText(Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER.getName()), false);

		// Field Mapper section
		mapper = BWFieldFactory.getInstance().createTableField(parent, new String[] { "File Field", "Object Field" });

		// Fills both directions with a 200-pixel height hint so the table keeps a usable size.
		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 200;

		mapper.setLayoutData(gd);

		// Created after mapper because both actions are constructed on mapper.getViewer().
		addAction = getAddAction();
		resetAction = getResetAction();
		final ViewerAction[] viewerActions = { addAction, resetAction };
		mapper.addViewerAction(viewerActions);

		return parent;
	}

	/**
	 * Returns the filename attribute when it is set; when it is blank and the attribute is bound
	 * to a module property, that property's value is used instead; otherwise the null or blank
	 * value is returned as is.
	 */
	protected String getFilename() {

		String fileName = ((SfbulkIngestBulkOperation) getInput()).getFilename();

		if (fileName == null || fileName.trim().isEmpty()) {
			String modelPropName = ModelHelper.INSTANCE.getAttributeBindingPropertyName((SfbulkIngestBulkOperation) getInput(),
					Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FILENAME.getName());
			if (modelPropName != null && !modelPropName.trim().isEmpty()) {
				fileName = ModelHelper.INSTANCE.getModuleProperty((SfbulkIngestBulkOperation) getInput(), modelPropName).getValue();

			}
		}
		return fileName;

	}

	/**
	 * Same resolution as getFilename, applied to the format attribute; the result selects the
	 * content parser and is compared with the file extension.
	 */
	private String getContentType() {

		String format = ((SfbulkIngestBulkOperation) getInput()).getFormat();

		if (format == null || format.trim().isEmpty()) {
			String modelPropName = ModelHelper.INSTANCE.getAttributeBindingPropertyName((SfbulkIngestBulkOperation) getInput(),
					Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__FORMAT.getName());
			if (modelPropName != null && !modelPropName.trim().isEmpty()) {
				format = ModelHelper.INSTANCE.getModuleProperty((SfbulkIngestBulkOperation) getInput(), modelPropName).getValue();

			}

		}
		return format;
	}

	/**
	 * Same resolution as getFilename, applied to the CSV separator; used only when the chosen
	 * parser is a CSVContentParser.
	 */
	private String getColumnDelimiter() {

		String separator = ((SfbulkIngestBulkOperation) getInput()).getCsvSeparator();

		if (separator == null || separator.trim().isEmpty()) {
			String modelPropName = ModelHelper.INSTANCE.getAttributeBindingPropertyName((SfbulkIngestBulkOperation) getInput(),
					Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR.getName());
			if (modelPropName != null && !modelPropName.trim().isEmpty()) {
				separator = ModelHelper.INSTANCE.getModuleProperty((SfbulkIngestBulkOperation) getInput(), modelPropName).getValue();

			}

		}
		return separator;
	}

	/**
	 * Reads the field names of the configured object from the first Salesforce metadata file found
	 * for the project. Errors are only printed, leaving objectFields null, which keeps the mapping
	 * dialog from opening.
	 */
	private void populateObjectFields() {
		IProject project = BWResourceUtil.getProject(getInput());
		objectFields = null;
		try {

			AsyncApiXSDParser parser = new AsyncApiXSDParser();
			IFile metadataFile = DesignUiUtil.getSalesforceMetadataFile(project).entrySet().iterator().next().getValue();
			if (metadataFile == null)
				throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND, new Exception("Metadata file not found"));
			// The metadata stream is closed by try-with-resources even when parsing throws.
			try (InputStream is = metadataFile.getContents()) {
				objectFields = parser.getObjectFields(is, ((SfbulkIngestBulkOperation) getInput()).getObject());
			}
			if (objectFields == null || objectFields.length == 0) {
				MessageDialog.openError(mapper.getShell(), "Object Fields empty",
						"Could not parse the object type provided. Check the name of the "
								+ "object provided");

			}
		} catch (SalesforceBulkException e) {

			e.printStackTrace();
		} catch (CoreException e) {
			SalesforceBulkException exception = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			exception.printStackTrace();
		} catch (DocumentException e) {
			SalesforceBulkException exception = new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
			exception.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private ViewerAction getAddAction() {
		return new ViewerAction(mapper.getViewer(), "Map Fields", null) {

			public void run() {

				// The model edits below run inside a RecordingCommand so they go through the
				// section's editing domain via execute.
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

					protected void doExecute() {
						SfbulkIngestBulkOperation config = (SfbulkIngestBulkOperation) getInput();
						final Shell shell = mapper.getShell();

						String contentType = getContentType();
						// The parser is picked by the resolved format; a CSV parser also gets the
						// resolved separator before it reads the file.
						ContentParser contentParser = ContentParserFactory.getContentParserByContentType(contentType);
						if (contentParser instanceof CSVContentParser) {
							((CSVContentParser) contentParser).setCsvSeparator(getColumnDelimiter());
						}
						try {

							if (null == filepath || filepath.trim().isEmpty()) {
								fileFields = null;
								throw new SalesforceBulkParseException(com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
										new Exception(), "", "");
							}

							// The extension is the text after the last dot, and it must equal the
							// format ignoring case: "data/accounts.csv" gives "csv", which matches
							// "CSV". A path with no dot yields the whole path, which then fails
							// the comparison. A mismatch is raised as a parse exception and
							// reported by the handler below.
							String fileType = filepath.substring(filepath.lastIndexOf(".") + 1);
							if (fileType != null && !fileType.trim().isEmpty()) {
								if (!fileType.equalsIgnoreCase(contentType)) {
									fileFields = null;
									throw new SalesforceBulkParseException(com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
											new Exception(), "", "");
								}
							}
							fileFields = contentParser.getFieldsFromFile(filepath);
							if (fileFields == null || fileFields.length == 0) {
								MessageDialog.openError(shell, "File fields empty",
										"The file provided could not be parsed to extract " + "fields. File not provided or mismatch in file and format provided");

							}
						} catch (JsonParsingException e) {
							MessageDialog.openError(shell, "File Parsing Error",
									new StringBuilder("Parsing of the file : ").append(filepath)
											.append(" failed. Unable to fetch fields from file." + " Check for correct formatting").toString());
							e.printStackTrace();
						} catch (SalesforceBulkParseException e) {
							MessageDialog.openError(shell, "File Parsing Error",
									new StringBuilder("Parsing of the file : ").append(filepath)
											.append(" failed. Unable to fetch fields from file." + " Check for correct formatting").toString());
							e.printStackTrace();
						}

						// Object fields are fetched even after a file error, but the dialog opens
						// only when both field arrays are non-null and non-empty.
						populateObjectFields();

						if (fileFields != null && fileFields.length > 0 && objectFields != null && objectFields.length > 0) {

							// Both lists are sorted alphabetically before being shown in the
							// dialog.
							Arrays.sort(fileFields);
							Arrays.sort(objectFields);
							FieldMapperDialog fieldMapperDialog = new FieldMapperDialog(existingMappings, shell, fileFields, objectFields,
									((SfbulkIngestBulkOperation) getInput()).getObject());

							try {
								if (fieldMapperDialog.open() == Window.OK) {
									Stack<FieldMapping> fieldMappings = fieldMapperDialog.getFieldMappings();
									// On OK the dialog's result replaces existingMappings, and the
									// model map is cleared and rebuilt from it, so mappings
									// removed in the dialog disappear from the model.
									existingMappings.removeAllElements();
									existingMappings.addAll(fieldMappings);
									config.getFieldMapper().clear();

									StringStringMapImpl mapping;
									for (FieldMapping fieldMapping : fieldMappings) {
										mapping = (StringStringMapImpl) ((Sfbulk2FactoryImpl) Sfbulk2Factory.eINSTANCE).createStringStringMap();
										// Key derivation: after a colon only the part following
										// the first colon is kept, then after a dot only the part
										// between the first and second dots. For example,
										// "ns:Account.Name" gives "Account.Name" and then "Name".
										// When the part after the colon is empty the key is left
										// unset.
										if (fieldMapping.getFileField().contains(":")) {
											String field = (fieldMapping.getFileField().split(":", -1))[1];
											if (StringUtil.isNotEmpty(field)) {
												if (field.contains(".")) {
													mapping.setKey(field.split("\\.")[1]);
												} else {
													mapping.setKey(field);
												}
											}

										} else {
											// Without a colon only the dot rule applies:
											// "Account.Name" gives "Name" and "Id" stays "Id".
											String field = fieldMapping.getFileField();
											if (field.contains(".")) {

												mapping.setKey(field.split("\\.")[1]);
											} else {
												mapping.setKey(field);
											}
										}
										// The value keeps the text after the first colon, and any
										// case of "type" is written as lowercase "type": "sf:Type"
										// gives "type".
										if (fieldMapping.getObjectField().contains(":")) {
											String objectField = (fieldMapping.getObjectField().split(":"))[1];
											if (objectField.equalsIgnoreCase("type")) {
												objectField = "type";
											}

											mapping.setValue(objectField);
										} else {
											mapping.setValue(fieldMapping.getObjectField());
										}

										config.getFieldMapper().add(mapping);
									}
								}

							} catch (IllegalArgumentException e) {
								// An IllegalArgumentException raised while the dialog opens or its
								// result is applied is shown to the user with a hint to reset the
								// mappings.
								MessageDialog.openError(shell, "Error while opening mapper", "Some mapped fields are inconsistent with filename or object." + " Use Reset Mappings");
							}

						}
					}
				};
				execute(recordingCommand);
			}
		};
	}

	/**
	 * Assigned in doCreateControl and enabled or disabled in initBindings according to the format.
	 */
	ViewerAction addAction, resetAction;

	private ViewerAction getResetAction() {
		return new ViewerAction(mapper.getViewer(), "Reset Mapping", null) {
			public void run() {
				// Clears the model map and existingMappings in one command, so the next dialog
				// starts with no mappings.
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
					protected void doExecute() {
						SfbulkIngestBulkOperation config = (SfbulkIngestBulkOperation) getInput();
						config.getFieldMapper().clear();
						existingMappings.removeAllElements();
					}
				};
				execute(recordingCommand);
			}
		};
	}
	/**
	 * Tells the section framework that its input is a SfbulkIngestBulkOperation, which every
	 * getInput cast here relies on.
	 */
	@Override
	protected Class<?> getModelClass() {

		return SfbulkIngestBulkOperation.class;
	}
	
}
