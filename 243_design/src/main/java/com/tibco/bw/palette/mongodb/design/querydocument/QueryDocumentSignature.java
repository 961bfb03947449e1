/*
 * Builds the XML Schema input, output and fault types for the MongoDB query activity at design
 * time, shaping each from the activity's saved configuration. getInputType and getOutputType both
 * first call updateConfigurations, which copies the GridFS flag and three mode strings from the
 * model into instance fields. creatInput and creatOutput then branch on those fields to add
 * elements under a sequence root, and the root is resolved by name from the resulting schema.
 * Because the mode lives in fields rather than parameters, the builders give correct results only
 * right after updateConfigurations has run for the same configuration.
 */
package com.tibco.bw.palette.mongodb.design.querydocument;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.JavaObjectSchema;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.design.MongoDBPluginUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QueryDocumentSignature extends BWActivitySignature implements MongoDBConstants {

	/**
	 * Set by updateConfigurations; selects the file-bucket branch of both schema builders instead
	 * of the collection branch.
	 */
	private boolean isGridFS;

	/**
	 * Collection query mode, tested against FIND_ONE, FIND_MANY, COUNT, DISTINCT and AGGREGATE;
	 * any other value, including null, leaves only CollectionName in the input and nothing under
	 * the output root.
	 */
	private String searchQueryType;

	/**
	 * How GridFS file content is returned: WRITE_TO_FILE adds an input field, and JAVA_OBJECT,
	 * BINARY or WRITE_TO_FILE pick the output content element.
	 */
	private String fileContentOutputType;

	/**
	 * GridFS query mode, tested against FIND_ONE and FIND_MANY; with any other value the GridFS
	 * input root gets no child fields.
	 */
	private String fileQueryType;

	/**
	 * Passed to createNamespace together with the configuration and an Input or Output suffix to
	 * form each schema's namespace.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/querydocument";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		
		// Must come first: creatInput reads only the fields this fills, so skipping it would build
		// the schema from whatever configuration was read last.
		updateConfigurations(config);
		
		XSDSchema newSchema = null;
		XSDElementDeclaration inputType = null;
		String namespace = createNamespace(
				QueryDocumentSignature.TARGET_NS, config,
				"Input");
		newSchema = this.creatInput(namespace);
		// The root element was added under getInputTypeRootName, so resolving the same name
		// returns it.
		inputType = newSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	/**
	 * Adds fields under a sequence root according to the mode fields, then compiles; for example
	 * GridFS FIND_MANY with WRITE_TO_FILE yields BucketName, QueryDocument and OutputFileDirectory
	 * in that order.
	 */
	private XSDSchema creatInput(String namespace) {
		XSDSchema inputSchema = null;
		inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema, getInputTypeRootName(),
				getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		if (isGridFS) {
			if ("FIND_ONE".equals(fileQueryType)) {
				XSDUtility.addSimpleTypeElement(rootInput, "BucketName",
						"string", 0, 1);
				// Unlike BucketName, FileName and GenerateNewFile are added with the bounds (1, 1)
				// rather than (0, 1).
				XSDUtility.addSimpleTypeElement(rootInput, "FileName",
						"string", 1, 1);
				if ("WRITE_TO_FILE".equals(fileContentOutputType)) {
					XSDUtility.addSimpleTypeElement(rootInput, "GenerateNewFile",
							"string", 1, 1);
				}
			} else {
				if ("FIND_MANY".equals(fileQueryType)) {
					XSDUtility.addSimpleTypeElement(rootInput, "BucketName",
							"string", 0, 1);
					XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
							"string", 1, 1);
					if ("WRITE_TO_FILE".equals(fileContentOutputType)) {
						XSDUtility.addSimpleTypeElement(rootInput, "OutputFileDirectory",
								"string", 1, 1);
					}
				}
			}
		} else {
				// CollectionName is added for every non-GridFS mode before the mode-specific
				// fields, so it stays first in the sequence.
				XSDUtility.addSimpleTypeElement(rootInput, "CollectionName",
						"string", 0, 1);
				if ("FIND_ONE".equals(searchQueryType)) {
					XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
							"string", 0, 1);
					XSDUtility.addSimpleTypeElement(rootInput, "ReturnFieldsDocument",
							"string", 0, 1);
					XSDUtility.addSimpleTypeElement(rootInput, "SortDocument",
							"string", 0, 1);
				} else {
					if ("FIND_MANY".equals(searchQueryType)) {
						XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
								"string", 0, 1);
						XSDUtility.addSimpleTypeElement(rootInput, "ReturnFieldsDocument",
								"string", 0, 1);
						XSDUtility.addSimpleTypeElement(rootInput, "Skip",
								"int", 0, 1);
						XSDUtility.addSimpleTypeElement(rootInput, "Limit",
								"int", 0, 1);
						XSDUtility.addSimpleTypeElement(rootInput, "HintDocument",
								"string", 0, 1);
						XSDUtility.addSimpleTypeElement(rootInput, "SortDocument",
								"string", 0, 1);
					} else {
						if ("COUNT".equals(searchQueryType)) {
							XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
									"string", 0, 1);
							XSDUtility.addSimpleTypeElement(rootInput, "Skip",
									"int", 0, 1);
							XSDUtility.addSimpleTypeElement(rootInput, "Limit",
									"int", 0, 1);
						} else {
							if ("DISTINCT".equals(searchQueryType)) {
								XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument",
										"string", 0, 1);
								XSDUtility.addSimpleTypeElement(rootInput, "DistinctField",
										"string", 1, 1);
							} else {
								if ("AGGREGATE".equals(searchQueryType)) {
									// AGGREGATE adds only Document, with bounds (1, -1) rather
									// than the (0, 1) used by the other modes' optional fields.
									XSDUtility.addSimpleTypeElement(rootInput, "Document",
											"string", 1, -1);
								}
							}
						}
					}
				}
		}
		return compileSchema(inputSchema);
	}

	/**
	 * Reads each mode string first through MongoDBPluginUtils.getPropertyValue under the EMF
	 * attribute's name and falls back to the model getter only when that result is empty, so a
	 * value found by getPropertyValue wins over the stored attribute.
	 */
	private void updateConfigurations(final Configuration config) {
		QueryDocument modelClass = (QueryDocument) getDefaultEMFConfigObject(config);
		// The GridFS flag has no getPropertyValue lookup and is taken from the model directly.
		isGridFS = modelClass.isIsGridFS();
		
		searchQueryType = MongoDBPluginUtils.getPropertyValue(modelClass,
				MongodbPackage.Literals.QUERY_DOCUMENT__QUERY_TYPE.getName());
		if(MongoDBPluginUtils.isEmpty(searchQueryType)){
			searchQueryType = modelClass.getQueryType();
		}
		
		fileContentOutputType = MongoDBPluginUtils.getPropertyValue(modelClass,
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE.getName());
		if(MongoDBPluginUtils.isEmpty(fileContentOutputType)){
			fileContentOutputType = modelClass.getFileContentOutputType();
		}
		
		fileQueryType = MongoDBPluginUtils.getPropertyValue(modelClass,
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_QUERY_TYPE.getName());
		if(MongoDBPluginUtils.isEmpty(fileQueryType)){
			fileQueryType = modelClass.getFileQueryType();
		}
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		// Refreshes the mode fields for this configuration, for the same reason as in
		// getInputType.
		updateConfigurations(config);
		XSDSchema newSchema = null;
		XSDElementDeclaration outPutType = null;
		String namespace = createNamespace(
				QueryDocumentSignature.TARGET_NS, config,
				"Output");
		newSchema = this.creatOutput(config, namespace);
		outPutType = newSchema
				.resolveElementDeclaration(getOutputTypeRootName());

		return outPutType;
	}

	/**
	 * Takes the configuration as well as the namespace because the JAVA_OBJECT case hands it to
	 * JavaObjectSchema.
	 */
	private XSDSchema creatOutput(final Configuration config, String namespace) {
		XSDSchema outPutSchema = null;
		outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(
				outPutSchema, getOutputTypeRootName(),
				getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		if (isGridFS) {
			XSDModelGroup modelGroup;
			// For GridFS FIND_MANY the content fields go inside a FileOutput element added with
			// bounds (0, -1); for any other GridFS mode they go straight under the root, so the
			// code below writes to modelGroup either way.
			if ("FIND_MANY".equals(fileQueryType)) {
				modelGroup=XSDUtility.addComplexTypeElement(rootOutPut,
						"FileOutput", "string", 0, -1,XSDCompositor.SEQUENCE_LITERAL);
			} else {
				modelGroup = rootOutPut;
			}
			XSDUtility.addSimpleTypeElement(modelGroup, "Document",
					"string", 0, 1);
			// JAVA_OBJECT returns the schema that JavaObjectSchema.generateSchemaForJavaObject
			// gives back, so the compileSchema call at the end of this method is not reached on
			// this path.
			if ("JAVA_OBJECT".equals(fileContentOutputType)) {
				XSDSchema newSchema = JavaObjectSchema
						.generateSchemaForJavaObject(config, xsdFactory,
								outPutSchema,modelGroup,
										"QueryFileContentStream", 0, 1);
				return newSchema;
			} else {
				if ("BINARY".equals(fileContentOutputType)) {
					XSDUtility.addSimpleTypeElement(modelGroup, "BinaryContent",
							"base64Binary", 0, 1);
				} else {
					if ("WRITE_TO_FILE".equals(fileContentOutputType)) {
						XSDUtility.addSimpleTypeElement(modelGroup, "FileName",
								"string", 0, 1);
					}
				}
			}
		} else {
				if ("FIND_ONE".equals(searchQueryType)) {
					XSDUtility.addSimpleTypeElement(rootOutPut, "Document",
							"string", 0, 1);
				} else {
					if ("FIND_MANY".equals(searchQueryType)) {
						XSDUtility.addSimpleTypeElement(rootOutPut, "Document",
								"string", 0, -1);
						// FIND_MANY reports TotalCount and RemainingCount beside the documents,
						// both added with bounds (1, 1).
						XSDUtility.addSimpleTypeElement(rootOutPut, "TotalCount",
								"int", 1, 1);
						XSDUtility.addSimpleTypeElement(rootOutPut, "RemainingCount",
								"int", 1, 1);
					} else {
						if ("COUNT".equals(searchQueryType)) {
							XSDUtility.addSimpleTypeElement(rootOutPut, "Count",
									"int", 1, 1);
						} else {
							if ("DISTINCT".equals(searchQueryType)) {
								XSDUtility.addSimpleTypeElement(rootOutPut, "Object",
										"string", 0, -1);
							} else {
								if ("AGGREGATE".equals(searchQueryType)) {
									XSDUtility.addSimpleTypeElement(rootOutPut, "Document",
											"string", 0, -1);
								}
							}
						}
					}
				}
		}
		return compileSchema(outPutSchema);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Faults do not depend on the configuration; the fixed ACTIVITY_QUERY_EXCEPTIONS set is
		// looked up on each call.
		faultType = MongoDBExceptionsSchema
				.getFaultElements(ACTIVITY_QUERY_EXCEPTIONS);
		return faultType;
	}

	@Override
	public String getInputTypeRootName() {
		// Used both to create the input root and to resolve it, so the two stay in step through
		// this one method.
		return "QueryActivityParameters";
	}

	@Override
	public String getOutputTypeRootName() {
		return "QueryActivityResult";
	}
}
