/*
 * Builds the XSD schemas for the input and output of the retrieve-multiple activity from its EMF
 * configuration. Each build creates a new schema in a namespace derived from the prefix, the
 * configuration and the name "input" or "output". It adds a root "Entities" sequence and fills it
 * unless the schema is initializing or a refresh is pending. It then compiles the schema and
 * resolves "Entities" from it. Input is either per-attribute filters with paging fields for
 * "Simple" retrieval, or one FetchXML string otherwise. Output wraps repeated entity records in a
 * "List" element with paging fields and a total count.
 */
package com.tibco.bw.palette.dynamicscrm.design.retrievemultipleentity;

import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMActivitySignature;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class RetrieveMultipleEntitySignature extends DynamicsCRMActivitySignature {

	@Override
	protected String getNamespcePrefix() {
		// createNamespace combines this prefix with the configuration and the element name, so
		// input and output schemas get distinct namespaces.
		return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrm/retrievemultiple";
	}

	@Override
	public synchronized XSDElementDeclaration getInputType(Configuration config) {

		RetrieveMultipleEntity retrieveMultipleEntity = (RetrieveMultipleEntity) getDefaultEMFConfigObject(config);
		// The constant-first comparison means any retrieve type other than "Simple", including
		// null, selects the FetchXML input shape.
		if ("Simple".equals(retrieveMultipleEntity.getRetrieveType())) {
			return buildXSDElementDeclaration(config, "input", isInitilize(config));
		} else {
			return buildFetchXMLXSDElementDeclaration(config, "input", isInitilize(config));
		}
	}

	@Override
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		// Output uses one builder for both retrieve types; the retrieve type only decides whether
		// hasMoreRecords is added.
		return buildXSDElementDeclaration(config, "output", isInitilize(config));
	}

	private XSDElementDeclaration buildFetchXMLXSDElementDeclaration(Configuration config, String name,
			boolean isInitilize) {
		XSDElementDeclaration elementDeclaration = null;
		String namespace = createNamespace(new Object[] { getNamespcePrefix(), config, name });
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup entityXSDModelGroup = null;

		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(schema,
				"Entities", "Entities",
				XSDCompositor.SEQUENCE_LITERAL);

		// While initializing, only the empty "Entities" root is produced.
		if (!isInitilize) {
			buildFetchXMLXSDElementDeclaration(config, entityXSDModelGroup, listXSDModelGroup);
		}
		// The schema is compiled before the lookup so that "Entities" can be resolved by name.
		schema = compileSchema(schema);
		elementDeclaration = schema.resolveElementDeclaration("Entities");
		return elementDeclaration;
	}

	private void buildFetchXMLXSDElementDeclaration(Configuration config, XSDModelGroup entityXSDModelGroup,
			XSDModelGroup listXSDModelGroup) {
		// The logical name is the text between the last "(" and the last ")", so "Account
		// (account)" gives "account". Without parentheses, substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		RetrieveMultipleEntity model = (RetrieveMultipleEntity) getDefaultEMFConfigObject(config);

		// The entity option has the form "Display Name (logicalname)"
		String crmEntityLogicName = model.getDynamicscrmEntityOption().substring(
				model.getDynamicscrmEntityOption().lastIndexOf("(") + 1,
				model.getDynamicscrmEntityOption().lastIndexOf(")"));
		// When a refresh is pending, the root stays empty. Otherwise it gets one optional entity
		// element holding a single required FetchXML string.
		if (!model.isRefreshSchema()) {
			entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,
					crmEntityLogicName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(entityXSDModelGroup, "FetchXML",
					"string", 1, 1);
		}

	}

	@Override
	protected synchronized XSDElementDeclaration buildXSDElementDeclaration(Configuration config, String name,
			boolean isInitilize) {
		XSDElementDeclaration elementDeclaration = null;
		String namespace = createNamespace(new Object[] { getNamespcePrefix(), config, name });
		XSDSchema schema = XSDUtility.createSchema(namespace);

		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(schema,
				"Entities", "Entities",
				XSDCompositor.SEQUENCE_LITERAL);

		RetrieveMultipleEntity model = (RetrieveMultipleEntity) getDefaultEMFConfigObject(config);

		// Content is added only when not initializing and no refresh is pending. A name other than
		// "input" or "output" also leaves the root empty.
		if (!isInitilize && !model.isRefreshSchema()) {

			if ("input".equals(name)) {
				buildInputXSDElementDeclaration(model, listXSDModelGroup);
			}

			if ("output".equals(name)) {
				buildOutputXSDElementDeclaration(model, listXSDModelGroup);
			}

		}
		schema = compileSchema(schema);
		elementDeclaration = schema.resolveElementDeclaration("Entities");
		return elementDeclaration;
	}

	/**
	 * Produces one optional entity element that starts with the paging fields, followed by a
	 * filter element for each attribute flagged as input.
	 */
	protected synchronized void buildInputXSDElementDeclaration(RetrieveMultipleEntity model,
			XSDModelGroup listXSDModelGroup) {

		String crmEntityLogicName = getEntityLogicName(model);

		XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,
				crmEntityLogicName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);

		addPageInfo(entityXSDModelGroup);

		EMap<String, CRMEntityAttributesMetadata> attributeMetadataMap = model.getEntitymetadatatamap();

		// Filter elements are appended in the iteration order of the metadata map, which sets
		// their order in the schema.
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> iterator = attributeMetadataMap.iterator();
		while (iterator.hasNext()) {

			CRMEntityAttributesMetadata currentItem = iterator.next().getValue();

			if (currentItem.isAsInput()) {
				// All three type branches pass the same arguments, so every input attribute gets
				// the same shape whatever its CRM type: a "value" element typed by its XSD type
				// plus an optional "searchoperator" string.
				if (AttributeTypeCode.PARTY_LIST.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.CALENDAR_RULES.value().equals(currentItem.getCRMType())) {
					XSDModelGroup retrieveMultipleAttributeGroup = XSDUtility.addComplexTypeElement(entityXSDModelGroup,
							currentItem.getLogicName(), currentItem.getLogicName(), 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(retrieveMultipleAttributeGroup,
							"value", currentItem.getXsdType(), 0, -1);
					XSDUtility.addSimpleTypeElement(retrieveMultipleAttributeGroup,
							"searchoperator", "string", 0, 1);

				} else if (AttributeTypeCode.CUSTOMER.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.LOOKUP.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.OWNER.value().equals(currentItem.getCRMType())) {

					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup,
							currentItem.getLogicName(), currentItem.getLogicName(), 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attribute, "value",
							currentItem.getXsdType(), 0, -1);
					XSDUtility.addSimpleTypeElement(attribute, "searchoperator",
							"string", 0, 1);

				} else {
					XSDModelGroup retrieveMultipleAttributeGroup = XSDUtility.addComplexTypeElement(entityXSDModelGroup,
							currentItem.getLogicName(), currentItem.getLogicName(), 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(retrieveMultipleAttributeGroup,
							"value", currentItem.getXsdType(), 0, -1);
					XSDUtility.addSimpleTypeElement(retrieveMultipleAttributeGroup,
							"searchoperator", "string", 0, 1);
				}
			}
		}
	}

	/**
	 * Produces a "List" element that holds the paging fields, totalcount and repeated entity
	 * records. Each attribute flagged as output is mapped by its CRM type.
	 */
	protected synchronized void buildOutputXSDElementDeclaration(RetrieveMultipleEntity model,
			XSDModelGroup listXSDModelGroup) {
		String crmEntityLogicName = getEntityLogicName(model);
		XSDModelGroup multipleListXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup,
				"List", "List", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

		addPageInfo(multipleListXSDModelGroup);

		XSDUtility.addSimpleTypeElement(multipleListXSDModelGroup, "totalcount",
				"integer", 0, 1);

		// hasMoreRecords is added only for "Simple" retrieval with pagination enabled, so FetchXML
		// output never has it.
		if (model.getRetrieveType().equals("Simple")) {
			if (model.isUsePagination()) {
				XSDUtility.addSimpleTypeElement(multipleListXSDModelGroup,
						"hasMoreRecords", "boolean", 0, 1);
			}
		}

		// Entity records repeat inside each List element, one element per returned row.
		XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(multipleListXSDModelGroup,
				crmEntityLogicName, crmEntityLogicName, 0, -1, XSDCompositor.SEQUENCE_LITERAL);

		EMap<String, CRMEntityAttributesMetadata> attributeMetadataMap = model.getEntitymetadatatamap();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> iterator = attributeMetadataMap.iterator();
		while (iterator.hasNext()) {
			CRMEntityAttributesMetadata currentItem = iterator.next().getValue();

			if (currentItem.isAsOutput()) {
				if (AttributeTypeCode.PARTY_LIST.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.CALENDAR_RULES.value().equals(currentItem.getCRMType())) {

					// Party-list and calendar-rule attributes get a wrapper named after the
					// logical name plus "List". For example "to" gives "toList", which holds
					// repeated "to" entries.
					XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(entityXSDModelGroup,
							currentItem.getLogicName() + "List", currentItem.getLogicName() + "List", 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(attributeList, currentItem.getLogicName(),
							currentItem.getLogicName(), 0, -1, XSDCompositor.SEQUENCE_LITERAL);

					// Each party entry requires all three identifiers: partylogicname,
					// entitylogicname and entityid.
					XSDUtility.addSimpleTypeElement(attribute, "partylogicname",
							"string", 1, 1);
					XSDUtility.addSimpleTypeElement(attribute, "entitylogicname",
							"string", 1, 1);
					XSDUtility.addSimpleTypeElement(attribute, "entityid",
							"string", 1, 1);

				} else if (AttributeTypeCode.CUSTOMER.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.LOOKUP.value().equals(currentItem.getCRMType())
						|| AttributeTypeCode.OWNER.value().equals(currentItem.getCRMType())) {

					// Customer, lookup and owner attributes are a single optional reference with a
					// required entity logical name and id, but no party name.
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup,
							currentItem.getLogicName(), currentItem.getLogicName(), 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attribute, "entitylogicname",
							"string", 1, 1);
					XSDUtility.addSimpleTypeElement(attribute, "entityid",
							"string", 1, 1);

				} else {
					// Any other attribute type becomes an optional simple element typed by the
					// attribute's own XSD type.
					XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(),
							currentItem.getXsdType(), 0, 1);
				}

			}
		}
	}

	/**
	 * Shared paging fields, all optional, used both by the input entity element and by the output
	 * List element.
	 */
	private synchronized void addPageInfo(XSDModelGroup entityXSDModelGroup) {
		XSDUtility.addSimpleTypeElement(entityXSDModelGroup, "pagenumber",
				"integer", 0, 1);
		XSDUtility.addSimpleTypeElement(entityXSDModelGroup, "pagesize",
				"integer", 0, 1);

		XSDUtility.addSimpleTypeElement(entityXSDModelGroup, "pagingcookie",
				"string", 0, 1);

	}
}
