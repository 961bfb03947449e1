/*
 * Applies document property changes from an XML input tree to an XLSX workbook and reports the
 * outcome as XML. setWorkbookMetaData loads the workbook either from process-data bytes or from a
 * file path. It then walks the WorkbookDetails children of the input and hands each recognised
 * field to MetaDataHelper. When process data is used, the changed bytes go back into the
 * WorkbookMetaDataModel; otherwise the workbook replaces the file on disk through a temporary-file
 * and rename sequence. createOutputNode reads that model to build the output, so it must run after
 * setWorkbookMetaData.
 */
package com.tibco.bw.palette.excel.runtime.xlmetadata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.WorkbookMetaDataModel;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.WorkbookMetaDataUtils;
import com.tibco.bw.palette.excel.runtime.validation.GetSetOperationValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.apache.poi.ooxml.POIXMLProperties.CoreProperties;
import org.apache.poi.ooxml.POIXMLProperties.ExtendedProperties;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * The logger and context are set only by the two-argument constructor and stay null with the
 * no-argument one; several branches below check for that.
 */
public class SetMetaDataOperation<N>  {
	private ActivityLogger activityLogger = null;
	private ActivityContext<N> activityContext = null;
	public static final String OPERATION_NAME = "SetMetaData";

	public SetMetaDataOperation() {

	}
	
	public SetMetaDataOperation(ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
	}

	/**
	 * Returns the same metadataModel it received, marked with action SET and, when non-null, with
	 * the success flag. With acceptProcessData true, processData must hold the workbook bytes and
	 * workbookPath is used only in messages. Otherwise workbookPath is validated and the file is
	 * opened.
	 */
	public WorkbookMetaDataModel setWorkbookMetaData(Model<N> model, N rootElement, WorkbookMetaDataModel metadataModel,
			String workbookPath, byte[] processData, boolean acceptProcessData) throws ExcelPluginException {

		XSSFWorkbook workbook = null;
		CoreProperties coreProperties = null;
		ExtendedProperties extendedProperties = null;
		
		metadataModel.setAction("SET");

		if (acceptProcessData) {
			workbook = WorkbookMetaDataUtils
					.getWorkbookFromFileHandle(processData);
			// A null result from the bytes is reported through the process-data error message; the
			// activity name is looked up only when a context exists.
			if (workbook == null) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL,
						activityContext != null ? activityContext.getActivityName() : null,
						OPERATION_NAME);
			}
		} else {
			GetSetOperationValidator<N> setMetaDataValidator = new GetSetOperationValidator<N>(
					workbookPath, OPERATION_NAME, activityContext,
					activityLogger);
			setMetaDataValidator.validateExcelFileUserInput();
			workbook = WorkbookMetaDataUtils.getWorkbookObject(workbookPath,
					OPERATION_NAME, activityLogger, activityContext);
		}
		// Both property holders are fetched once and shared by every helper call below, so all
		// edits land on the same in-memory workbook before it is written.
		coreProperties = WorkbookMetaDataUtils.getCoreProperties(workbook,
				OPERATION_NAME, workbookPath, activityLogger, activityContext);
		extendedProperties = WorkbookMetaDataUtils.getExtendedProperties(
				workbook, OPERATION_NAME, workbookPath, activityLogger,
				activityContext);

		// Process Input Node respectively
		if (rootElement != null && metadataModel != null
				&& ("WorkbookMetaDataSetInput".equals(model.getLocalName(rootElement))
				|| "WorkbookMetaDataSetProcessInput".equals(model
						.getLocalName(rootElement)))) {
			// Reached only for a root named exactly WorkbookMetaDataSetInput or
			// WorkbookMetaDataSetProcessInput. Every WorkbookDetails child, matched ignoring case,
			// is processed, so details split over several such elements are all applied.
			for (N node : model.getChildElements(rootElement)) {
				if ("WorkbookDetails".equalsIgnoreCase(model.getLocalName(node))) {
					// Each child's local name picks the property, and its string value becomes the
					// new text. Unknown names are skipped, and a repeated name overwrites: two
					// title children "A" then "B" leave the title as "B".
					for (N workBookDetailsChild : model.getChildElements(node)) {
						String workBookDetailsChildLocalName = model
								.getLocalName(workBookDetailsChild);
						String workBookDetailsChildValue = model
								.getStringValue(workBookDetailsChild);
						// Input names differ from property names: categories sets category,
						// comments sets description, tags sets keywords, status sets content
						// status and author sets creator.
						if ("categories"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setCategory(workbook, coreProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						} else if ("comments"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setDescription(workbook,
									coreProperties, workBookDetailsChildValue,
									activityLogger, activityContext);

						} else if ("tags"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setKeywords(workbook, coreProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						} else if ("status"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setContentStatus(workbook,
									coreProperties, workBookDetailsChildValue,
									activityLogger, activityContext);
						} else if ("author"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setCreator(workbook, coreProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						} else if ("revision"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setRevision(workbook,
									coreProperties, workBookDetailsChildValue,
									activityLogger, activityContext);
						} else if ("subject"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setSubject(workbook, coreProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						} else if ("title"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setTitle(workbook, coreProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);

						} else if ("company"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							// company and manager go to the extended properties; all other names
							// use the core properties.
							MetaDataHelper.setCompany(workbook,
									extendedProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						} else if ("manager"
								.equalsIgnoreCase(workBookDetailsChildLocalName)) {
							MetaDataHelper.setManager(workbook,
									extendedProperties,
									workBookDetailsChildValue, activityLogger,
									activityContext);
						}
					}
				}
			}
			// Writing happens only after every field is set, so the serialised form includes all
			// edits.
			if (acceptProcessData) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				String activityName = null;
				if (activityContext != null) {
					activityName = activityContext.getActivityName();
				}
				
				try {
					// Serialises the whole workbook into memory; the debug message is logged only
					// when both context and logger exist.
					workbook.write(bos);
					if (activityContext != null && activityLogger != null) {
						ExcelLogUtil
								.attemptToDebugLog(
										activityLogger,
										ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS,
										OPERATION_NAME, activityName);
					}
				} catch (IOException e) {
					// Without a logger, the error is raised through the custom-function path,
					// which carries no activity name.
					if (activityLogger != null) {
						ExceptionUtils
								.throwExcelPluginException(
										activityLogger,
										activityContext,
										ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA,
										activityName, OPERATION_NAME);
					} else {
						ExceptionUtils
								.throwExcelCustomFunctionException(
										ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA,
										OPERATION_NAME);
					}
				}
				
				// The model keeps the serialised bytes, and createOutputNode later turns them into
				// base64 text for the output.
				byte[] bytes = bos.toByteArray();
				Base64Codec.encodeBase64(bytes);
				metadataModel.setExcelByteArray(bytes);
			} else {
				setPropertiesOnWorkbook(workbookPath, workbook, activityLogger,
						activityContext, OPERATION_NAME);
			}
		}
		// The flag is set whenever the model is non-null, once the write or file replacement above
		// has returned.
		if (metadataModel != null) {
			metadataModel.setSetSuccessful(true);
		}
		return metadataModel;
	}

	/**
	 * Replaces the file at excelFilePath with the workbook's current content without overwriting
	 * the original in place. For a path /data/a.xlsx and a random id u: the workbook is written to
	 * /data/a.xlsxu.bak, the original is moved to /data/a.xlsxu.bak2, the new file takes the name
	 * /data/a.xlsx, and the .bak2 copy is deleted. Does nothing when the path or workbook is null.
	 */
	private static <N> void setPropertiesOnWorkbook(String excelFilePath, XSSFWorkbook workbook,
			ActivityLogger activityLogger, ActivityContext<N> activityContext, String operationName)
			throws ExcelPluginException {

		if (excelFilePath != null && workbook != null) {

			// A random suffix keeps concurrent runs on the same file from sharing temporary names.
			String uuid = UUID.randomUUID().toString();
			String bakfilePath = excelFilePath + uuid + ".bak";
			File f = new File(bakfilePath);
			// The stream is closed here, before the renames below move this file, and a failed
			// close is raised by the catch like a failed write.
			try (FileOutputStream fileOut = new FileOutputStream(f)) {
				workbook.write(fileOut);
			} catch (Exception e) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
						activityContext.getActivityName(), operationName, excelFilePath);
			}
			// rename process starts
			String bakfile2Path = excelFilePath + uuid + ".bak2";

			File bakFile2 = new File(bakfile2Path);
			// The original is moved aside first so the new file can take its name; if this rename
			// fails, the original is still in place and the error is raised.
			if (!(new File(excelFilePath)).renameTo(bakFile2)) {
				activityLogger.error(ExcelMessageBundle.ERROR_RENAME_EXCEL,
						new Object[] { excelFilePath, bakfile2Path });
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
						activityContext.getActivityName(), operationName, excelFilePath);
			}
			// If this second rename fails, the original content sits under the .bak2 name and the
			// new content under the .bak name.
			if (!f.renameTo(new File(excelFilePath))) {
				activityLogger.error(ExcelMessageBundle.ERROR_RENAME_EXCEL,
						new Object[] { bakfilePath, excelFilePath });
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
						activityContext.getActivityName(), operationName, excelFilePath);
			}

			// Runs only after both renames succeeded, so the copy being removed is the old
			// content.
			bakFile2.delete();
		}
	}
	/**
	 * Appends children to workbookMetaDataOutput from metaDataModel: first a processedData element
	 * when acceptProcessData is true, then a Result element whose text is "true" or "false" from
	 * the success flag. A is the atom type of the typed context.
	 */
	@SuppressWarnings("unused")
	public <A> void createOutputNode(N inputData, N workbookMetaDataOutput,
			ProcessingContext<N> processingContext, WorkbookMetaDataModel metaDataModel, String tns, ActivityLogger activityLogger, ActivityContext<N> activityContext, boolean acceptProcessData) {	
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		NodeFactory<N> nodeFactory = mutableModel
				.getFactory(workbookMetaDataOutput);
		if (acceptProcessData) {
			A atom = null;
			// The typed context's atom bridge turns the byte array into a base64Binary atom, and
			// its canonical form is the base64 text placed in processedData.
			TypedContext<N, A> tc = processingContext.getTypedContext(null);
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			N processedData = nodeFactory.createElement(tns, "processedData", "");
			atom = atomBridge
					.createBase64Binary(metaDataModel.getExcelByteArray());
			N valueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(processedData, valueNode);
			mutableModel.appendChild(workbookMetaDataOutput, processedData);
		}
		N putResultNode = nodeFactory.createElement(tns, "Result", "");
		mutableModel.appendChild(workbookMetaDataOutput, putResultNode);
		String putResult = Boolean.toString(metaDataModel.isSetSuccessful());
		N putResultValueNode = nodeFactory.createText(putResult);		
		mutableModel.appendChild(putResultNode, putResultValueNode);
	}
}
