/*
 * Builds the input and output XSD element declarations of the delete-record activity from the
 * record category, subcategory and record name stored in its configuration. Each method creates a
 * new schema in a namespace built from the target namespace, the configuration and an input or
 * output tag, adds declarations, compiles it and resolves the root element from the compiled
 * schema. When any of the three names is empty, a placeholder shape is produced. Otherwise the
 * schema service supplies a base-ref list type for input and a write-response type for output, and
 * a missing service makes either method return null.
 */
package com.tibco.bw.palette.netsuite.design.activity.delete;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivitySignature;
import com.tibco.bw.palette.netsuite.design.helper.NSBaseRefSchameHelper;
import com.tibco.bw.palette.netsuite.design.helper.NSWriteResponseSchemaHelper;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class DeleteRecordSignature extends AbstractActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/deleterecord";
	/**
	 * Name of the root input element; both branches of getInputType declare it and then resolve it
	 * by this name.
	 */
	protected static final String INPUT_RECORDS = "Records";

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputElement = null;

		// The cast means a configuration whose default object is not an AbstractObject fails here
		// with ClassCastException.
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS, config,
				"input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();
		// in case null values.
		if (NSStringUtils.IsNullOrEmpty(category)
				|| NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {

			// With no record chosen, Records still gets a sequence complex type named
			// ActivityInputType, so the activity keeps a resolvable input element.
			XSDUtility.addComplexTypeElement(inputSchema, INPUT_RECORDS,
					"ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
			// The element is looked up in the schema returned by compileSchema, which is why the
			// variable is reassigned first.
			inputSchema = compileSchema(inputSchema);
			inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);

		} else {
			// The service is needed only when a record is chosen; without it no type can be
			// generated, so null is returned instead of a placeholder.
			INetSuiteSchemaService svc = getService(config);
			if (svc == null) {
				return null;
			}
			try {
				// Only the subcategory and record name select the base-ref kind; the category is
				// checked for emptiness above but not passed on.
				BaseRefType baseRefType = BaseRef.parseBaseRefType(
						subCategory, recordName);
				XSDTypeDefinition recordRefListType = NSBaseRefSchameHelper
						.generateBaseRefListType(inputSchema, baseRefType, svc);
				XSDGenUtils.createXSDElementDeclaration(inputSchema,
						INPUT_RECORDS, recordRefListType);
				inputSchema = compileSchema(inputSchema);
				inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);
			} catch (Exception e) {

				// Any failure in parsing or generation is printed and rethrown as a
				// RuntimeException wrapping the cause.
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		}

		return inputElement;
	}

	/**
	 * Unlike the input side, this path has no try block, so exceptions from parsing or generation
	 * propagate as thrown.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS, config,
				"output" });
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();
		XSDTypeDefinition outputType = null;

		if (NSStringUtils.IsNullOrEmpty(category)
				|| NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {
			// No record chosen: nothing is declared, so ActivityOutput is resolved from a schema
			// to which no element was added.
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema.resolveElementDeclaration("ActivityOutput");

		} else {
			INetSuiteSchemaService svc = getService(config);
			if (svc == null) {
				return null;
			}
			BaseRefType baseRefType = BaseRef.parseBaseRefType(subCategory,
					recordName);
			outputType = NSWriteResponseSchemaHelper
					.generateWriteResponseType(outPutSchema, baseRefType, svc);

			// Abstract record children are resolved for the RecordActivity context, and the
			// returned type replaces outputType.
			outputType = AbstractElementResolver
					.resolveAbstractRecordChildren(outputType,
							"RecordActivity");
			List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils
					.getChildElements(outputType);
			// The cast assumes the resolved type is complex; a simple type would throw
			// ClassCastException here.
			XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition) outputType;
			// Example: a response type with zero child elements and no attributes gets
			// ActivityOutput declared with a null type, while one with any child or attribute
			// keeps the generated type.
			if (NewchildElementsList.size() == 0
					&& (clonedParentType.getAttributeContents() == null || clonedParentType
							.getAttributeContents().isEmpty())) {
				XSDGenUtils.createXSDElementDeclaration(outPutSchema,
						"ActivityOutput", null);
			} else {
				XSDGenUtils.createXSDElementDeclaration(outPutSchema,
						"ActivityOutput", outputType);
			}
			outPutSchema = compileSchema(outPutSchema);

			outPutType = outPutSchema.resolveElementDeclaration("ActivityOutput");
		}

		return outPutType;
	}

}
