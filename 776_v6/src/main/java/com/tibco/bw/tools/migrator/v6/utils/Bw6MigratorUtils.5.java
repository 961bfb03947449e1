package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IActivityInputMappingData;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.mapper.model.XslMapperModelWrapper;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.ICandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.PostCandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.PreCandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XslMappingUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.If;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

/**
 * Utility methods that set input data bindings, fix XPath and XSLT type-cast
 * expressions, build source terms from process and activity data, and resolve
 * message and element declarations for migration.
 */
public class Bw6MigratorUtils {

	/**
	 * Returns the XSLT actually bound. The type-cast fix runs only when an element declaration is
	 * given. The fixed text replaces the input only when it is non-null. Any failure is logged and
	 * the given XSLT is kept.
	 */
	public static String setInputDataBinding(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			StylesheetBinding stylesheetBinding, String xslt,
			XSDElementDeclaration xsdElemDecl, Activity activity,
			String resourceType) {

		List<? extends EObject> sourceTerms = buildSourceTerms(
				migrationContext, variableNames);

		String fxslt = null;

		// Stays null if the outer try fails before the for-each parts are read. The last branch
		// turns null into an empty array.
		String[] xslForEachPart = null;

		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();

		try {

			if (xsdElemDecl != null) {

				fxslt = fixTypeCastErrors(migrationContext, variableNames,
						xslt, xsdElemDecl, mapperModelWrapper, sourceTerms);

			}

			// get the foreachpart here
			try {

				xslForEachPart = mapperModelWrapper.getXsltForEachPart();

			} catch (Exception e) {

				// A failure here counts as having no for-each parts, so binding falls through to
				// the other branches instead of stopping.
				xslForEachPart = new String[0];

			}
			
		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (fxslt != null) {

			xslt = fxslt;
		}

		// Only a non-empty for-each array selects the part-based binding.
		if (xslForEachPart != null && xslForEachPart.length > 0) {

			BWProcessBuilder.INSTANCE.setInputDataBinding(activity, xslt,
					xslForEachPart);
		}

		else if (activity instanceof ActivityExtension) {

			String runtimeBinding = xslt;

			try {

				// On failure the runtime binding stays equal to the design-time XSLT.
				runtimeBinding = mapperModelWrapper
						.getXsltUsingPartVarsWithIndent();

			} catch (Exception pclse) {
				// ignore
			}

			// The wrapper may return null, so the design-time XSLT is the fallback.
			if (runtimeBinding == null) {

				runtimeBinding = xslt;
			}

			BWProcessBuilder.INSTANCE.setInputDataBinding(
					(ActivityExtension) activity, xslt, runtimeBinding);

		} else {

			if (xslForEachPart == null) {

				xslForEachPart = new String[0];
			}

			// receive events get no input data binding here
			if (!(activity instanceof ReceiveEvent))
				BWProcessBuilder.INSTANCE.setInputDataBinding(activity, xslt,
						xslForEachPart);

		}
		return xslt;
	}

	/**
	 * Returns the XSLT with type cast errors fixed, without setting the input
	 * data binding on the activity. Use "setInputDataBinding" instead when the
	 * input data mapping is to be set on the activity.
	 *  
	 * @param migrationContext
	 * @param variableNames
	 * @param stylesheetBinding
	 * @param xslt
	 * @param xsdElemDecl
	 * @param activity
	 * @param resourceType
	 * @return the fixed XSLT, or the given XSLT if it could not be fixed
	 */
	public static String getFixedXSLT(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			StylesheetBinding stylesheetBinding, String xslt,
			XSDElementDeclaration xsdElemDecl, Activity activity,
			String resourceType) {

		List<? extends EObject> sourceTerms = buildSourceTerms(
				migrationContext, variableNames);

		String fxslt = null;

		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();

		try {

			if (xsdElemDecl != null) {

				fxslt = fixTypeCastErrors(migrationContext, variableNames,
						xslt, xsdElemDecl, mapperModelWrapper, sourceTerms);

			}

			// get the foreachpart here
			try {

				mapperModelWrapper.getXsltForEachPart();

			} catch (Exception e) {

				String[] xslForEachPart = new String[0];

			}
		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (fxslt != null) {

			xslt = fxslt;
		}

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixErrors(IBw6MigrationContext migrationContext,
			List<String> variableNames, String xslt, EObject actInputElemDecl,
			List<? extends EObject> sourceTerms, Activity activity) {

		return xslt;
	}

	private static boolean checkForImportwithoutLocation(
			IMigrationContext migrationContext, EObject activityInput) {

		// this method checks the first import of the schema or definition
		// holding an element/message: an import with no schemaLocation gives
		// true, otherwise the imported file is checked and, if it exists,
		// loaded into the process resourceset

		if (activityInput instanceof XSDElementDeclaration) {

			XSDElementDeclaration typeDef = (XSDElementDeclaration) activityInput;

			XSDSchema schema = typeDef.getSchema();

			if (schema != null) {

				EList<XSDSchemaContent> contents = schema.getContents();

				for (XSDSchemaContent content : contents) {

					if (content instanceof XSDImport) {

						XSDImport importSchema = (XSDImport) content;

						String location = importSchema.getSchemaLocation();

						if (location == null || location.equals("")) {

							return true;

						} else {

							// check if this file exists

							return checkReferredResourceFileExists(
									migrationContext, schema.eResource(),
									location);

						}
					}
				}
			}

		}

		else if (activityInput instanceof Message) {

			Message message = (Message) activityInput;

			Definition definition = message.getEnclosingDefinition();

			if (definition != null) {

				Map<?, ?> imports = definition.getImports();

				Set<?> keySet = imports.keySet();

				for (Iterator<?> kiter = keySet.iterator(); kiter.hasNext();) {

					String ns = (String) kiter.next();

					// Each value of the imports map is cast to ArrayList; any other list type
					// throws ClassCastException.
					ArrayList<?> imps = (ArrayList<?>) imports.get(ns);

					for (Iterator<?> iter = imps.iterator(); iter.hasNext();) {

						Import imp = (Import) iter.next();

						String location = imp.getLocationURI();

						// The first import reached in the map's iteration order decides the
						// result.
						if (location == null || location.equals("")) {

							return true;

						} else {

							return checkReferredResourceFileExists(
									migrationContext, definition.eResource(),
									location);

						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns true only when the referred file is missing. A null resource or resource URI gives
	 * false. The location is resolved against the importing resource's URI: "common/a.xsd" under
	 * "file:/p/Processes/x.bwp" becomes "file:/p/Processes/common/a.xsd".
	 */
	private static boolean checkReferredResourceFileExists(
			IMigrationContext migrationContext, Resource resource,
			String resourceReferenceLocation) {

		if (resource != null) {

			// check to see if the referred location is a file and if the
			// file really exists
			// if it does not exist, it means its a dead resource
			// return true, if file exists return false
			URI resourceURI = resource.getURI();

			if (resourceURI != null) {

				URI locationURI = URI
						.createFileURI(resourceReferenceLocation).resolve(
								resourceURI);

				if (!(new File(locationURI.devicePath()).exists())) {

					return true;
				}

				// load the resource into the process resource set
				ResourceSet resourceSet = migrationContext.getResourceSet();

				try {
					Resource importedResource = resourceSet.getResource(
							locationURI, true);

					if (importedResource != null) {

						// Unloading before loading forces a fresh read from disk, even if the
						// resource set already held this URI. A load failure is only logged; the
						// file exists, so false is still returned.
						importedResource.unload();

						importedResource.load(new HashMap<String, String>());

					}
				} catch (Exception ex) {

					migrationContext.getLogger().error(ex.getMessage(), ex);
				}

				return false;

			}
		}

		return false;
	}

	private static String fixTypeCastErrors(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, EObject actInputElemDecl,
			XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {
		return xslt;
	}

	public static String fixTypeCastErrors(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xpath, XPathBuilderModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms, String targetType) {

		return xpath;
	}

	public static String fixTypeCastErrorsForXPath(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xpath, XPathBuilderModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms, String targetType) {

		return xpath;
	}

	@SuppressWarnings("unused")
	private static String fixErrorsForCallProcessInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Activity activity, List<? extends EObject> sourceTerms) {

		// Callers must pass an Invoke; any other activity throws ClassCastException.
		Invoke invoke = (Invoke) activity;

		// get the operation from the invoke

		Operation operation = invoke.getOperation();

		if (operation != null) {

			Input input = (Input) operation.getInput();

			if (input != null) {

				Message message = (Message) input.getMessage();

				if (message != null) {

					int varNmSize = variableNames.size();

					int srcTermSize = sourceTerms.size();

					// Sizes must be equal and non-zero. Since a named source can be skipped,
					// unequal sizes mean some name had no source data.
					if ((varNmSize > 0 && srcTermSize > 0)
							&& varNmSize == srcTermSize) {

						return fixErrors(migrationContext, variableNames,
								xslt, message, sourceTerms, activity);

					}

				}

			}

		}

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixTypeCastErrorsForCallProcessInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Activity activity,
			XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixErrorsForEndActivityInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Reply reply, List<? extends EObject> sourceTerms) {

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixTypeCastErrorsForEndActivityInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Reply reply, XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {

		return xslt;
	}

	public static String generateUniquePrefix(
			INamespaceMap<String, String> nsMap, String bw6Prefix) {

		int count = 1;

		String ubw6Prefix = generateUniquePrefix(nsMap, bw6Prefix + count,
				count);

		if (ubw6Prefix != null) {

			return ubw6Prefix;
		}

		return bw6Prefix;
	}

	private static String generateUniquePrefix(
			INamespaceMap<String, String> nsMap, String bw6Prefix, int count) {

		String processNsPrefix = nsMap.get(bw6Prefix);

		if (processNsPrefix == null) {

			return bw6Prefix;

		}

		bw6Prefix = bw6Prefix + count++;

		return generateUniquePrefix(nsMap, bw6Prefix, count);

	}

	/**
	 * The order is fixed. The mapper sees the original expression text first. Then the expression
	 * is parsed, adjusted for activity output schema changes, converted, and type-cast fixed with
	 * target "boolean". The runtime XPath falls back to the design-time one when the wrapper gives
	 * null or a step fails.
	 */
	public static void setGroupCondition(IBw6MigrationContext migrationContext,
			ProcessReport groupReport, ExtensibleElement group,
			String designTimeXPath) {

		GVToCPMapper mapper = new GVToCPMapper(migrationContext);
		mapper.addGVsforExpr(designTimeXPath, migrationContext.get6xProcess());

		ProcessReport activityProcessReport = groupReport;

		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				activityProcessReport.getNamespaceMapper(), expr,
				groupReport);

		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		Expr nexpr = expressionConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, expr);

		designTimeXPath = nexpr.toString();

		// An empty list makes buildSourceTerms take every available source and fill this list with
		// their names.
		List<String> variableNames = new LinkedList<String>();
	
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames);

		String runTimeXPath = null;

		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

		try {

			designTimeXPath = fixTypeCastErrorsForXPath(migrationContext,
					variableNames, designTimeXPath, mapperModelWrapper,
					sourceTerms, "boolean");

			runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (runTimeXPath == null) {

			runTimeXPath = designTimeXPath;
		}

		setGroupCondition2(group, runTimeXPath, designTimeXPath);

	}

	/**
	 * The runtime body is tagged as XPath 1.0, and the design expression as XSLT 1.0. Elements
	 * other than While, RepeatUntil and If get no Condition but still receive the design
	 * expression.
	 */
	public static void setGroupCondition2(ExtensibleElement element,
			String runtimeXpath, String designXpath) {

		Condition cond = BPELFactory.eINSTANCE.createCondition();
		cond.setBody(runtimeXpath);
		cond.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");

		if (element instanceof While) {
			((While) element).setCondition(cond);
		} else if (element instanceof RepeatUntil) {
			((RepeatUntil) element).setCondition(cond);
		} else if (element instanceof If) {
			((If) element).setCondition(cond);
		}

		BWProcessBuilder.INSTANCE
				.setDesignExpression(element, designXpath,
						"urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
	}

	/**
	 * Like setGroupCondition but without the mapper step. It uses the caller's wrapper and returns
	 * only the design-time expression, leaving the wrapper to hold any derived runtime form.
	 */
	public static String fixGroupCondition(
			IBw6MigrationContext migrationContext,
			XPathBuilderModelWrapper mapperModelWrapper,
			ProcessReport groupReport, String designTimeXPath) {

		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				groupReport.getNamespaceMapper(), expr,
				groupReport);

		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		Expr nexpr = expressionConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, expr);

		designTimeXPath = nexpr.toString();

		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames);

		try {

			designTimeXPath = fixTypeCastErrors(migrationContext,
					variableNames, designTimeXPath, mapperModelWrapper,
					sourceTerms, "boolean");

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		return designTimeXPath;

	}

	/**
	 * The pre converter runs before the general conversion and the post converter after it. Source
	 * terms are filtered to the activity's own name, and the target type is "string". The
	 * design-time expression is returned when no runtime form is produced.
	 */
	public static String fixCandidateEventKeyXPathExpr(
			IBw6MigrationContext migrationContext, ProcessReport groupReport,
			Activity activity, String designTimeXPath) {

		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				groupReport.getNamespaceMapper(), expr, groupReport);

		ICandidateEventKeyXPathExpressionConverter preExprConverter = new PreCandidateEventKeyXPathExpressionConverter();

		Expr nexpr = preExprConverter.convert(migrationContext, activity, expr);

		IXPathExpressionConverter xpathExprConverter = new XPathExpressionConverter();

		nexpr = xpathExprConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, nexpr);


		ICandidateEventKeyXPathExpressionConverter postExprConverter = new PostCandidateEventKeyXPathExpressionConverter();

		nexpr = postExprConverter.convert(migrationContext, activity, nexpr);

		designTimeXPath = nexpr.toString();

		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames, activity.getName());

		String runTimeXPath = null;

		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

		try {

			runTimeXPath = fixTypeCastErrors(migrationContext, variableNames,
					designTimeXPath, mapperModelWrapper, sourceTerms, "string");

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (runTimeXPath == null) {

			runTimeXPath = designTimeXPath;
		}

		return runTimeXPath;

	}

	public static List<? extends EObject> buildSourceTerms(
			IBw6MigrationContext migrationContext, List<String> variableNames) {

		return buildSourceTerms(migrationContext, variableNames, null);
	}

	/**
	 * With a non-empty name list, only those names are looked up, in list order, and names without
	 * data are skipped. The result can then be shorter than the list, which is left unchanged.
	 * With an empty list, every key of the process pipeline map is used and each matched name is
	 * appended to the list. The caller must then pass a mutable list, and names and terms stay
	 * index-aligned.
	 */
	public static List<? extends EObject> buildSourceTerms(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String filter) {

		IProcessMigrationContext processMigrationContext = migrationContext
				.getProcessMigrationContext();

		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

		IBw6xActivityMigrationContext activityMigrationContext = migrationContext.get6xActivityMigrationContext();
		
		Map<String, Map<String, IActivityInputMappingData>> activityInputDataMap = activityMigrationContext.getActivityInputMappingData();

		List<EObject> sourceTerms = new LinkedList<EObject>();

		if (variableNames.size() > 0) {

			Iterator<String> viter = variableNames.iterator();


			while (viter.hasNext()) {

				String variableName = viter.next();

				if (filter != null) { // only the source named by the filter
										// is taken

					if (!variableName.equals(filter)) {

						continue;
					}
				}

				// Pipeline data wins. Activity input data is consulted only when the pipeline map
				// has no entry for the name. Both inner maps are keyed by the same name as the
				// outer one.
				Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
						.get(variableName);

				if (processPipeLineData != null) {


					IProcessPipeLineData data = processPipeLineData
							.get(variableName);

					if (data != null) {

						sourceTerms.add(resolve(migrationContext,variableName,data.getData()));

					}
				} else {

					Map<String, IActivityInputMappingData> activityInputData = activityInputDataMap
							.get(variableName);

					if (activityInputData != null) {

						IActivityInputMappingData actData = activityInputData
								.get(variableName);

						if (actData != null) {

							sourceTerms.add(resolve(migrationContext,variableName,actData.getData()));
						}
					}

				}

			}

			return sourceTerms;

		}

		// Only pipeline keys are enumerated here, so activity input data is reached only for keys
		// whose pipeline entry is null.
		Set<String> processPipeLineDataNms = processPipeLineDataMap.keySet();

		for (Iterator<String> iternms = processPipeLineDataNms.iterator(); iternms
				.hasNext();) {

			String processPipeLineDataNm = iternms.next();

			if (filter != null) { // only the source named by the filter is
									// taken

				if (!processPipeLineDataNm.equals(filter)) {

					continue;
				}
			}

			Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
					.get(processPipeLineDataNm);

			if (processPipeLineData != null) {


				IProcessPipeLineData data = processPipeLineData
						.get(processPipeLineDataNm);

				if (data != null) {

					variableNames.add(processPipeLineDataNm);

					sourceTerms.add(resolve(migrationContext,processPipeLineDataNm,data.getData()));

				}
			} else {

				Map<String, IActivityInputMappingData> activityInputData = activityInputDataMap
						.get(processPipeLineDataNm);

				if (activityInputData != null) {

					IActivityInputMappingData actData = activityInputData
							.get(processPipeLineDataNm);

					if (actData != null) {

						variableNames.add(processPipeLineDataNm);

						sourceTerms.add(resolve(migrationContext,processPipeLineDataNm,actData.getData()));
					}
				}
			}
		}

		return sourceTerms;
	}

	/**
	 * Null data comes back as null, so a null term can still be added to the list. On a resolve
	 * failure the error is logged and the unresolved data is returned. Types other than Message
	 * and element declarations pass through unchanged.
	 */
	private static EObject resolve(IBw6MigrationContext migrationContext, String sourceName, EObject data) {

		if (data != null) {
			try {
				if (data instanceof Message) {
					return resolveMessage(migrationContext, data);
				}
				if (data instanceof XSDElementDeclaration) {
					return resolveElementDeclaration(migrationContext,sourceName,data);
				}
			} catch (Exception ex) {
				migrationContext.getLogger().error(ex.getLocalizedMessage(),
						ex);
			}
		}
		return data;
	}

}
