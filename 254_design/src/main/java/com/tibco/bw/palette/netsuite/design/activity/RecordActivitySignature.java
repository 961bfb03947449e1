/*
 * Builds the XSD input and output element declarations of a record activity from the record
 * category, subcategory and record name held in the activity's configuration model. Each of
 * getInputType and getOutputType creates a new schema under a namespace made from the subclass's
 * target namespace, the configuration and a direction tag. It fills that schema with types from
 * the NetSuite schema service, compiles it, and resolves the root element by name. Subclasses
 * supply the target namespace and may reshape the cloned input record type through
 * getSuitableRecordDefinition.
 */
package com.tibco.bw.palette.netsuite.design.activity;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.helper.NSWriteResponseSchemaHelper;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.CustomFieldType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDNative;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class RecordActivitySignature extends AbstractActivitySignature {
	/**
	 * Name of the root input element; the same name is used to resolve it after compiling.
	 */
	protected final static String INPUT_RECORDS = "Records";
	/**
	 * Name of the element that holds the record type and is referenced under the Records root.
	 */
	protected final static String INPUT_RECORD = "Record";

	public abstract String getTargetNamespace();

	/**
	 * Returns a suitable XSD type definition.
	 * 
	 * @param xsdRecordType
	 * @return
	 */
	protected XSDTypeDefinition getSuitableRecordDefinition(XSDTypeDefinition xsdRecordType) {
		// The default returns the type unchanged. getInputType calls it after cloning and
		// redefining custom fields and before resolving abstract children, so an override sees the
		// cloned type.
		return xsdRecordType;
	}

	/**
	 * Returns XML Schema element type which represents Activity input.
	 */
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputElement = null;

		// The configuration object must be an AbstractObject, or this cast throws.
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		// Get namespace
		String namespace = createNamespace(new Object[] { getTargetNamespace(), config, "input" });
		// The "input" tag passed to createNamespace is the only argument that differs from
		// getOutputType's call.
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// Add Activity Input Type
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, INPUT_RECORDS, "ActivityInputType",
				XSDCompositor.SEQUENCE_LITERAL);

		// Get common data model attributes
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();

		// If any of the three record attributes is missing, the returned Records element has only
		// an empty sequence.
		if (NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {
			inputSchema = compileSchema(inputSchema);
			inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);
			return inputElement;
		}

		try {
			INetSuiteSchemaService svc = getService(config);
			// With no schema service the caller gets null instead of an element.
			if (svc == null) {
				return null;
			}
			XSDTypeDefinition xsdRecordType = svc.getXSDTypeDefinition(category, subCategory, recordName);

			// Clone the schema
			XSDTypeDefinition clonedRecordType = XSDCopier.cloneTypeWithoutNS(inputSchema, xsdRecordType);
			// Clone/augment CustomFields
			CustomFieldType.redefineCustomFieldListForRecord(inputSchema, svc, true);

			// Extensions may override this
			clonedRecordType = getSuitableRecordDefinition(clonedRecordType);

			// Abstract children are resolved only after the extension hook, so types a subclass
			// adds are resolved too.
			clonedRecordType = AbstractElementResolver.resolveAbstractRecordChildren(clonedRecordType,
					"RecordActivity");

			// add Record element under Records element
			XSDElementDeclaration recordElement = null;

			// Check newly generated parent type for children or attributes
			List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(clonedRecordType);
			// The record type must be complex; a simple type makes this cast throw, and the catch
			// below rethrows it.
			XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition) clonedRecordType;

			// A record type with no child elements and no attributes gets a wildcard under Records
			// instead of a Record element.
			if ((NewchildElementsList.size() == 0) && ((clonedParentType.getAttributeContents() == null)
					|| (clonedParentType.getAttributeContents().isEmpty()))) {
				// Add an <xsd:any> element
				XSDUtility.addAnyElement(rootInput, 0, 0);
			} else {
				recordElement = XSDGenUtils.createXSDElementDeclaration(inputSchema, INPUT_RECORD, clonedRecordType);
				XSDUtility.addReferenceElement(rootInput, recordElement, 0, -1, 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Failures in service lookup, cloning or resolution reach the caller wrapped as an
			// unchecked exception.
			throw new RuntimeException(e);
		}

		// The schema is compiled only after every addition, so resolution sees the final content.
		inputSchema = compileSchema(inputSchema);
		inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);

		return inputElement;
	}

	/**
	 * Returns XML Schema element type which represents Activity output.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { getTargetNamespace(), config, "output" });
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();

		// With a missing attribute no ActivityOutput element has been declared before compiling.
		if (NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {
			outPutSchema = compileSchema(outPutSchema);
			outPutType = outPutSchema.resolveElementDeclaration("ActivityOutput");
			return outPutType;
		}

		// Unlike getInputType, this path has no catch, so exceptions from the service and helpers
		// propagate unchanged.
		INetSuiteSchemaService svc = getService(config);
		if (svc == null) {
			return null;
		}
		// The subcategory and record name are parsed into the base reference type that selects the
		// write-response type.
		BaseRefType baseRefType = BaseRef.parseBaseRefType(subCategory, recordName);
		XSDTypeDefinition outputType = null;

		outputType = NSWriteResponseSchemaHelper.generateWriteResponseType(outPutSchema, baseRefType, svc);

		outputType = AbstractElementResolver.resolveAbstractRecordChildren(outputType, "RecordActivity");

		// Check newly generated parent type for children or attributes
		List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(outputType);
		XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition) outputType;

		// An output type with no children and no attributes gives an ActivityOutput element
		// declared with a null type.
		if ((NewchildElementsList.size() == 0) && ((clonedParentType.getAttributeContents() == null)
				|| (clonedParentType.getAttributeContents().isEmpty()))) {
			// Add an element without a type
			XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", null);
		} else {
			XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", outputType);
		}

		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("ActivityOutput");

		return outPutType;

	}

	/**
	 * Walks a complex type recursively and strips the "name" child and the "type" attribute from
	 * every type named RecordRef, in any letter case. Native types, simple types and types with
	 * simple content or none are left alone. Every particle in a model group must hold an element
	 * declaration, or the cast below throws.
	 */
	protected void filterAndRemoveRecordRef(XSDTypeDefinition xsdType) {
		if (xsdType != null) {
			if (!XSDNative.isNativeType(xsdType)) {

				if (xsdType instanceof XSDComplexTypeDefinition) {

					String typeName = xsdType.getName();
					// The name is compared ignoring case, so "recordref" also matches. The return
					// after stripping means a matching type's own children are not walked.
					if ("RecordRef".equalsIgnoreCase(typeName)) {
						// 1.removing name sub element
						XSDSchemaUtils.removeChildByName(xsdType, "name");
						// 2.removing type attribute
						XSDSchemaUtils.removeAttributeByName(xsdType, "type");
						return;
					}

					XSDComplexTypeDefinition ctype = ((XSDComplexTypeDefinition) xsdType);
					// Content that is not a particle, such as simple content, ends the walk for
					// this type.
					XSDParticle modelGroupParticle = ctype.getContent() instanceof XSDParticle
							? (XSDParticle) ctype.getContent() : null;
					if (modelGroupParticle != null) {
						XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle.getContent();
						EList<XSDParticle> list = modelGroup.getContents();
						if (list != null && list.size() > 0) {
							for (XSDParticle particle : list) {
								XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
								XSDTypeDefinition eleType = element.getType();
								// Recursion follows each element's type. A type reached through
								// several elements is visited once for each of them.
								filterAndRemoveRecordRef(eleType);
							}
						} else {
							return;
						}
					} else {
						return;
					}
				}
			} else {
				return;
			}
		}
	}

}
