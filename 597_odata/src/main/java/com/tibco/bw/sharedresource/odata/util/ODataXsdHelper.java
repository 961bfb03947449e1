/*
 * Builds XSD element declarations that describe an OData request's input or output, using the
 * Eclipse XSD model and the parsed Olingo URI and EDM. getTargetSchema picks the generated schema
 * for the service's entity container. constructOuputSchema and constructInputSchema then route to
 * constructSchema, which reads the last URI resource segment and appends an element particle to
 * the caller's model group through one of the handle* builders. Complex and entity types are
 * looked up by type name plus a suffix ("Type" for output, "TypeEx" for input) in the schema that
 * getSchema matches to the type's namespace. Primitive, count, ref and stream values resolve to
 * XML Schema built-in types instead. The model group passed in is changed in place and is also
 * returned.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.util.XSDUtility;

import java.net.URISyntaxException;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoKind;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceFunction;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.UriResourceSingleton;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class ODataXsdHelper {
	private static final String ENTITY_ATTRIBUTE_GROUP = "EntityAttributeGroup";

	/**
	 * Returns the first XSD schema whose target namespace equals rootURI + "/" + the namespace of
	 * an EDM schema that has an entity container. For example, rootURI R and namespace NS match
	 * the target namespace R/NS. EDM schemas without a container are skipped, and the method
	 * returns null when nothing matches.
	 */
	public static XSDSchema getTargetSchema(List<XSDSchema> xsdSchemas,
			Edm edm, String rootURI) {

		List<EdmSchema> schemas = edm.getSchemas();
		for (EdmSchema edmSchema : schemas) {

			String namespace = edmSchema.getNamespace();
			EdmEntityContainer container = edmSchema.getEntityContainer();
			if (container != null) {

				for (XSDSchema xsdSchema : xsdSchemas) {
					System.out.println(xsdSchema.getTargetNamespace());
					System.out.println(rootURI + "/" + namespace);
					if (xsdSchema.getTargetNamespace().equals(
							rootURI + "/" + namespace)) {
						return xsdSchema;
					}
				}
			}

		}

		return null;
	}
	

	/**
	 * Output variant: complex types resolve as <TypeName>Type, and collection wrappers extend
	 * ServiceDocumentType. The uri argument is not read.
	 */
	public static void constructOuputSchema(XSDModelGroup rootOutput,
			List<XSDSchema> schemas, XSDSchema resolvedXSDSchema,
			UriInfo uriInfo, String uri, String rootURI)

	throws URISyntaxException, Exception {
		constructSchema(rootOutput, schemas, resolvedXSDSchema, uriInfo,
				rootURI, "Type");

	}

	/**
	 * Input variant with suffix TypeEx: an entity type Product resolves as ProductTypeEx, and
	 * collection wrappers extend ServiceDocumentTypeEx. The odataURI argument is not read.
	 */
	public static void constructInputSchema(XSDModelGroup rootOutput,
			List<XSDSchema> schemas, XSDSchema resolvedXSDSchema,
			UriInfo uriInfo, String odataURI, String rootURI) {
		constructSchema(rootOutput, schemas, resolvedXSDSchema, uriInfo,
				rootURI, "TypeEx");

	}

	/**
	 * Dispatches on the kind of the last resource segment and appends at most one element to
	 * rootOutput. Nothing is added for kinds not listed here, or for a $value whose preceding
	 * segment has no stream or is of another kind. Reassigning rootOutput only changes the local
	 * reference, so callers see only the changes made to the group they passed in.
	 */
	private static void constructSchema(XSDModelGroup rootOutput,
			List<XSDSchema> schemas, XSDSchema resolvedXSDSchema,
			UriInfo uriInfo, String rootURI, String suffix) {

		UriInfoKind kind = uriInfo.getKind();
		// This is checked only when assertions are enabled; with them off, a non-resource URI goes
		// on.
		assert kind == UriInfoKind.resource;
		// An empty resource-part list gives index -1, and the get below then throws
		// IndexOutOfBoundsException.
		int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;

		UriResource lastPathSegment = uriInfo.getUriResourceParts().get(
				lastPathSegmentIndex);

		UriResourceKind targetKind = lastPathSegment.getKind();

		System.out.println(lastPathSegment);

		if (targetKind == UriResourceKind.complexProperty) {

			UriResourceComplexProperty complexProperty = (UriResourceComplexProperty) lastPathSegment;
			// A collection of complex values becomes a wrapper element named after the property,
			// holding repeated items of type <ComplexType><suffix>.
			if (complexProperty.isCollection()) {

				handleCollection(complexProperty.getProperty().getName(), null,
						complexProperty.getType(), suffix, rootOutput, schemas,
						resolvedXSDSchema, rootURI);
			} else {
				rootOutput = handleTypedElment(
						complexProperty.getProperty().getName(),
						complexProperty.getType(), suffix, rootOutput, schemas,
						resolvedXSDSchema, rootURI);

			}

		} else if (targetKind == UriResourceKind.primitiveProperty) {
			UriResourcePrimitiveProperty primitiveProerty = (UriResourcePrimitiveProperty) lastPathSegment;
			if (primitiveProerty.isCollection()) {
				rootOutput = handleCollection(primitiveProerty.getProperty()
						.getName(), null, primitiveProerty.getType(), suffix,
						rootOutput, schemas, resolvedXSDSchema, rootURI);
			} else {
				// The suffix is empty here because a primitive type resolves through PRIMITIVE_MAP
				// or the Geo type name, and neither uses the suffix.
				rootOutput = handleTypedElment(primitiveProerty.getProperty()
						.getName(), primitiveProerty.getType(), "", rootOutput,
						schemas, resolvedXSDSchema, rootURI);

			}

		} else if (targetKind == UriResourceKind.entitySet) {
			UriResourceEntitySet set = (UriResourceEntitySet) lastPathSegment;
			if (set.isCollection()) {

				// A type-cast segment on the set names the repeated child after the cast type and
				// types it by that cast type.
				EdmType typeFilter = set.getTypeFilterOnCollection();
				if (typeFilter != null) {
					rootOutput = handleCollection(set.getEntitySet().getName(),
							typeFilter.getName(), typeFilter, suffix,
							rootOutput, schemas, resolvedXSDSchema, rootURI);

				} else {
					// Without a cast, edmType is null, so the element gets an anonymous type
					// extending <SetName>Set<suffix>. For example, set Products with suffix Type
					// extends ProductsSetType, looked up in resolvedXSDSchema.
					rootOutput = handleTypedElment(set.getEntitySet().getName(),
							null, set.getEntitySet().getName() + "Set" + suffix,
							rootOutput, schemas, resolvedXSDSchema, rootURI);
				}

			} else {

				// For a single entity, the element is named after the cast type if one is present,
				// otherwise after the entity type. Either way it is typed <TypeName><suffix>.
				EdmType typeFilter = set.getTypeFilterOnEntry();
				if (typeFilter != null) {
					rootOutput = handleTypedElment(typeFilter.getName(),
							typeFilter == null ? set.getType() : typeFilter,
							suffix, rootOutput, schemas, resolvedXSDSchema,
							rootURI);

				} else {
					rootOutput = handleTypedElment(set.getType().getName(),
							typeFilter == null ? set.getType() : typeFilter,
							suffix, rootOutput, schemas, resolvedXSDSchema,
							rootURI);

				}

			}

		} else if (targetKind == UriResourceKind.count) {

			// $count yields an int element named Count.
			rootOutput = handleCountElement("Count",
					rootOutput, resolvedXSDSchema);

		} else if (targetKind == UriResourceKind.navigationProperty) {

			UriResourceNavigation nav = (UriResourceNavigation) lastPathSegment;
			// Navigation to many gives a wrapper named after the navigation property. Its items
			// are typed by the cast type when present, otherwise by the target type.
			if (nav.isCollection() == true) {

				EdmType typeFilter = nav.getTypeFilterOnCollection();
				rootOutput = handleCollection(nav.getProperty().getName(),
						null, typeFilter == null ? nav.getType() : typeFilter,
						suffix, rootOutput, schemas, resolvedXSDSchema,
						rootURI);

			} else {

				EdmType typeFilter = nav.getTypeFilterOnEntry();
				// A single navigation target is named after the property's target type name, not
				// after the property name.
				rootOutput = handleTypedElment(nav.getProperty().getType()
						.getName(), typeFilter == null ? nav.getType()
						: typeFilter, suffix, rootOutput, schemas,
						resolvedXSDSchema, rootURI);
			}

		} else if (targetKind == UriResourceKind.ref) {
			// $ref yields an anyURI element named Ref.
			rootOutput = handleRefElement("Ref",
					rootOutput, resolvedXSDSchema);

		} else if (targetKind == UriResourceKind.singleton) {

			UriResourceSingleton singleton = (UriResourceSingleton) lastPathSegment;
			rootOutput = handleTypedElment(singleton.getSingleton().getName(),
					singleton.getType(), suffix, rootOutput, schemas,
					resolvedXSDSchema, rootURI);

		} else if (targetKind == UriResourceKind.value) {

			// The segment before $value is used, because $value describes what precedes it.
			UriResource targetPathSegment = uriInfo.getUriResourceParts().get(
					lastPathSegmentIndex - 1);

			UriResourceKind entityKind = targetPathSegment.getKind();
			if (entityKind == UriResourceKind.primitiveProperty) {
				UriResourcePrimitiveProperty primitiveProperty = (UriResourcePrimitiveProperty) targetPathSegment;
				rootOutput = handleTypedElment("Value",
						primitiveProperty.getType(), suffix, rootOutput,
						schemas, resolvedXSDSchema, rootURI);
			} else if (entityKind == UriResourceKind.navigationProperty) {
				UriResourceNavigation navSegment = (UriResourceNavigation) targetPathSegment;
				// A media value is exposed as base64Binary only when the target entity type has a
				// stream; otherwise nothing is appended.
				if (navSegment.getProperty().getType().hasStream()) {
					rootOutput = handlePrimitiveElment(
							"Value",
							"base64Binary", rootOutput,
							resolvedXSDSchema);
				}

			} else if (entityKind == UriResourceKind.entitySet) {
				UriResourceEntitySet setSegment = (UriResourceEntitySet) targetPathSegment;
				if (setSegment.getEntitySet().getEntityType().hasStream()) {
					rootOutput = handlePrimitiveElment(
							"Value",
							"base64Binary", rootOutput,
							resolvedXSDSchema);
				}
			}

		} else if (targetKind == UriResourceKind.function) {

			UriResourceFunction function = (UriResourceFunction) lastPathSegment;
			if (function.isCollection()) {
				// A collection-returning function gives an element <ReturnType>s with an anonymous
				// type extending <ReturnType>Set<suffix>. For example, return type Order gives
				// element Orders extending OrderSetType.
				rootOutput = handleTypedElment(function.getType().getName()
						+ "s", null, function.getType().getName() + "Set"
						+ suffix, rootOutput, schemas, resolvedXSDSchema,
						rootURI);

			} else {
				rootOutput = handleTypedElment(function.getType().getName(),
						function.getType(), suffix, rootOutput, schemas, resolvedXSDSchema,
						rootURI);

			}
		}
	}

	/**
	 * Appends an element named refName with the built-in type anyURI, resolved from the
	 * schema-for-schema of resolvedXSDSchema.
	 */
	private static XSDModelGroup handleRefElement(String refName,
			XSDModelGroup rootOutput, XSDSchema resolvedXSDSchema) {
		XSDParticle localElementParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();
		element.setName(refName);
		element.setTypeDefinition(resolvedXSDSchema.getSchemaForSchema()
				.resolveTypeDefinition("anyURI"));
		localElementParticle.setContent(element);
		rootOutput.getContents().add(localElementParticle);
		return rootOutput;
	}

	/**
	 * Appends an element whose built-in XSD type is named by the caller, for example base64Binary
	 * for stream values.
	 */
	private static XSDModelGroup handlePrimitiveElment(String name,
			String type, XSDModelGroup rootOutput, XSDSchema resolvedXSDSchema) {
		XSDParticle localElementParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();
		element.setName(name);

		element.setTypeDefinition(resolvedXSDSchema.getSchemaForSchema()
				.resolveTypeDefinition(type));
		localElementParticle.setContent(element);
		rootOutput.getContents().add(localElementParticle);
		return rootOutput;
	}

	/**
	 * Appends an element named countName with the built-in XSD type int.
	 */
	private static XSDModelGroup handleCountElement(String countName,
			XSDModelGroup rootOutput, XSDSchema resolvedXSDSchema) {
		XSDParticle localElementParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();
		element.setName(countName);
		element.setTypeDefinition(resolvedXSDSchema.getSchemaForSchema()
				.resolveTypeDefinition("int"));
		localElementParticle.setContent(element);
		rootOutput.getContents().add(localElementParticle);

		return rootOutput;
	}

	/**
	 * Builds element name with an anonymous complex type that extends ServiceDocumentType or
	 * ServiceDocumentTypeEx. The type adds a sequence: the repeated item element childName
	 * (minOccurs 0, unbounded), then an optional boolean isLast. Only the type-cast entity-set
	 * caller passes a non-null childName; the others leave the item unnamed.
	 */
	private static XSDModelGroup handleCollection(String name, String childName,
			EdmType edmType, String suffix, XSDModelGroup rootOutput,
			List<XSDSchema> schemas, XSDSchema resolvedXSDSchema, String rootURI) {
		XSDParticle localElementParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();
		element.setName(name);

		localElementParticle.setContent(element);

		XSDParticle childTypeParticle = XSDFactory.eINSTANCE
				.createXSDParticle();

		XSDParticle childParticle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDElementDeclaration child = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();
		childParticle.setContent(child);
		childParticle.setMinOccurs(0);
		// In the Eclipse XSD model, -1 stands for unbounded.
		childParticle.setMaxOccurs(-1);
		child.setName(childName);
		EdmTypeKind kind = edmType.getKind();

		if (kind == EdmTypeKind.PRIMITIVE) {
			// Primitive items map the EDM type name through PRIMITIVE_MAP to an XSD built-in name.
			// A name missing from the map passes null to resolveTypeDefinition.
			child.setTypeDefinition(resolvedXSDSchema.getSchemaForSchema()
					.resolveTypeDefinition(
							EdmXsdUtil.PRIMITIVE_MAP.get(edmType.getName())));

		} else {

			// Other items resolve <TypeName><suffix> in the schema that getSchema matches to the
			// type's namespace.
			child.setTypeDefinition(getSchema(schemas, edmType.getNamespace(),
					rootURI).resolveComplexTypeDefinition(
					edmType.getName() + suffix));

		}
		XSDComplexTypeDefinition childComplexType = XSDFactory.eINSTANCE
				.createXSDComplexTypeDefinition();
		XSDModelGroup localTypeModelGroup = XSDFactory.eINSTANCE
				.createXSDModelGroup();
		localTypeModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		localTypeModelGroup.getContents().add(childParticle);

		XSDParticle isLastParticle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDElementDeclaration isLastElement = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();

		isLastParticle.setContent(isLastElement);
		isLastElement.setTypeDefinition(XSDUtility
				.getSimpleTypeDefinition("boolean"));
		isLastElement.setName("isLast");
		isLastParticle.setMinOccurs(0);
		isLastParticle.setMaxOccurs(1);
		localTypeModelGroup.getContents().add(isLastParticle);

		childTypeParticle.setContent(localTypeModelGroup);
		childComplexType.setContent(childTypeParticle);

		childComplexType
				.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

		// The input suffix TypeEx ends in Ex and selects ServiceDocumentTypeEx; the output suffix
		// Type selects ServiceDocumentType.
		if (suffix.endsWith("Ex")) {
			childComplexType
					.setBaseTypeDefinition(EdmXsdUtil.loadTibcoEDMSchema()
							.resolveTypeDefinition(
									"ServiceDocumentTypeEx"));
		} else {
			childComplexType
					.setBaseTypeDefinition(EdmXsdUtil.loadTibcoEDMSchema()
							.resolveTypeDefinition(
									"ServiceDocumentType"));

		}
		element.setAnonymousTypeDefinition(childComplexType);

		rootOutput.getContents().add(localElementParticle);
		return rootOutput;

	}

	/**
	 * Appends one element named entitySetName. With a null edmType, the element's anonymous type
	 * holds only an optional boolean isLast. Otherwise the element is typed as a Geo complex type,
	 * an XSD built-in for other primitives, or <TypeName><suffix> from the schema for the type's
	 * namespace.
	 */
	private static XSDModelGroup handleTypedElment(String entitySetName,
			EdmType edmType, String suffix, XSDModelGroup rootOutPut,
			List<XSDSchema> schemas, XSDSchema resolvedXSDSchema, String rootURI) {

		XSDParticle localElementParticle = XSDFactory.eINSTANCE
				.createXSDParticle();
		XSDElementDeclaration element = XSDFactory.eINSTANCE
				.createXSDElementDeclaration();

		element.setName(entitySetName);
		if (edmType == null) {
			XSDModelGroup modelGroup = XSDFactory.eINSTANCE
					.createXSDModelGroup();

			XSDParticle setTypeParticle = XSDFactory.eINSTANCE
					.createXSDParticle();
			XSDComplexTypeDefinition setTypeDef = XSDFactory.eINSTANCE
					.createXSDComplexTypeDefinition();
			setTypeDef.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

			// Without an EDM type, the suffix names the base complex type
			setTypeDef.setBaseTypeDefinition(resolvedXSDSchema
					.resolveComplexTypeDefinition(suffix));
			modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			setTypeParticle.setContent(modelGroup);
			setTypeDef.setContent(setTypeParticle);

			XSDParticle isLastParticle = XSDFactory.eINSTANCE
					.createXSDParticle();
			XSDElementDeclaration isLastElement = XSDFactory.eINSTANCE
					.createXSDElementDeclaration();

			isLastParticle.setContent(isLastElement);
			isLastElement
					.setTypeDefinition(XSDUtility
							.getSimpleTypeDefinition("boolean"));
			isLastElement.setName("isLast");
			isLastParticle.setMinOccurs(0);
			isLastParticle.setMaxOccurs(1);
			modelGroup.getContents().add(isLastParticle);
			element.setAnonymousTypeDefinition(setTypeDef);

		} else {
			EdmTypeKind kind = edmType.getKind();

			String typeName = edmType.getName();

			if (kind == EdmTypeKind.PRIMITIVE) {
				// Geo types resolve to their "Geo...Type" complex type.

				if (EdmXsdUtil.isGeoType(typeName)) {

					element.setTypeDefinition(getSchema(schemas,
							edmType.getNamespace(), rootURI)
							.resolveComplexTypeDefinition(
									"Geo"
											+ EdmXsdUtil
													.resovleGeoTypeName(typeName)
											+ "Type"));
				} else {
					element.setTypeDefinition(resolvedXSDSchema
							.getSchemaForSchema().resolveTypeDefinition(
									EdmXsdUtil.PRIMITIVE_MAP.get(edmType
											.getName())));
				}

			} else {

				element.setTypeDefinition(getSchema(schemas,
						edmType.getNamespace(), rootURI)
						.resolveComplexTypeDefinition(
								edmType.getName() + suffix));
			}
		}

		localElementParticle.setContent(element);

		rootOutPut.getContents().add(localElementParticle);

		return rootOutPut;
	}

	/**
	 * For each schema in order, cuts (rootURI + "/").length() characters off the target namespace
	 * and compares the rest exactly with namespace. Only that length is used, not a check that the
	 * prefix equals rootURI. If that fails, it cuts the length of a fixed namespace prefix and
	 * compares ignoring case. Returns the first schema that matches either way, or null. A target
	 * namespace shorter than the cut throws StringIndexOutOfBoundsException.
	 */
	private static XSDSchema getSchema(List<XSDSchema> schemas,
			String namespace, String rootURI) {
		for (XSDSchema schema : schemas) {

			if (namespace.equals(schema.getTargetNamespace().substring(
					(rootURI + "/").length()))) {

				return schema;
			} else if (namespace.equalsIgnoreCase(schema.getTargetNamespace()
					.substring(
							("http://odata.example/namespaces/tnt/plugins/odata/")
									.length()))) {
				return schema;
			}
		}
		return null;
	}
}
