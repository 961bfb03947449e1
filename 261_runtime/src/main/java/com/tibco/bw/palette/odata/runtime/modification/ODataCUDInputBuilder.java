/*
 * Fills an ODataCUDInput from the request element, choosing the input's kind from the operation
 * and the last URI segment. A $ref takes the element's text, and a delete takes nothing. An update
 * of a primitive or complex property builds one property; every other case builds one entity per
 * child element that names an entity type. buildEntity, addProperties, buildProperty and
 * complexValue recurse through the request, nesting deep-insert entities under navigation bindings
 * and complex values under their members. singleValue and primitive convert leaf text to typed
 * values.
 */
package com.tibco.bw.palette.odata.runtime.modification;

import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.odata.modification.ODataCUDDataType;
import com.tibco.bw.odata.modification.ODataCUDInput;
import com.tibco.bw.odata.modification.ODataCUDType;
import com.tibco.bw.odata.modification.ODataClientEntity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.domain.ClientCollectionValue;
import org.apache.olingo.client.api.domain.ClientComplexValue;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientObjectFactory;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeKind;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmStructuredType;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Turns the modification activity's ODataRequest element (V4) into the client's entities or property for a create,
 * update or delete. The request's layout is the input schema of the design time: a Parameters element, then per
 * entity an element named after its entity type holding one element per property (a complex one holding its
 * members, a collection one repeated or holding repeated Value elements), a base64 "stream" element for a media
 * entity and a "NameBinding" element per navigation property holding the entities to insert with it; for an update
 * of a property, the property's element; for a $ref, the RefLink's text.
 */
public class ODataCUDInputBuilder<N, A> {

	/**
	 * This Edm is used only by entityType to resolve nested element names; buildInput resolves
	 * top-level names with the Edm passed to it.
	 */
	private final Edm edm;

	public ODataCUDInputBuilder(ProcessingContext<N> context, Edm edm, String metaSignature) {
		this.edm = edm;
	}

	public void buildInput(Edm edm, ODataCUDInput input, UriInfo uriInfo, ODataCUDType operation, Model<N> model, N request,
			ODataClient client) throws ODataException {
		// The $ref check comes before the delete check, so a $ref delete still stores the link
		// text.
		if (input.getType() == ODataCUDDataType.REF) {
			input.setRefLink(model.getStringValue(request).trim());
			return;
		}
		if (operation == ODataCUDType.DELETE) {
			// a delete names its entity by the URI alone
			return;
		}
		ClientObjectFactory factory = client.getObjectFactory();
		List<UriResource> parts = uriInfo.getUriResourceParts();
		// Only the last URI segment decides between a property update and an entity:
		// "/People('a')/FirstName" ends in a primitive property.
		UriResource last = parts.get(parts.size() - 1);
		if (operation == ODataCUDType.UPDATE && last.getKind() == UriResourceKind.primitiveProperty) {
			EdmProperty property = ((UriResourcePrimitiveProperty) last).getProperty();
			// A collection-valued property is flagged separately, and buildProperty then reads
			// every element named after it, not just the first.
			input.setType(property.isCollection() ? ODataCUDDataType.UPDATE_COLLECTION_PROPERTY : ODataCUDDataType.UPDATE_PRIMARY_PROPERTY);
			input.setUpdateProperty(buildProperty(factory, model, property, model.getChildElementsByName(request, null, property.getName())));
			return;
		}
		if (operation == ODataCUDType.UPDATE && last.getKind() == UriResourceKind.complexProperty) {
			EdmProperty property = ((UriResourceComplexProperty) last).getProperty();
			input.setType(property.isCollection() ? ODataCUDDataType.UPDATE_COLLECTION_PROPERTY : ODataCUDDataType.UPDATE_COMPLEX_PROPERTY);
			input.setUpdateProperty(buildProperty(factory, model, property, model.getChildElementsByName(request, null, property.getName())));
			return;
		}
		// Create, and any update not ending in a property, take this entity path.
		input.setType(ODataCUDDataType.ENTITY);
		List<ODataClientEntity> entities = new ArrayList<ODataClientEntity>();
		// Each child naming an entity type becomes one entity, in document order, so one request
		// can carry several.
		for (N element : model.getChildElements(request)) {
			EdmEntityType type = EDMUtils.getEntityByName(edm, model.getLocalName(element));
			if (type == null) {
				// Parameters, or anything that names no entity type
				continue;
			}
			ODataClientEntity entity = new ODataClientEntity(buildEntity(factory, model, type, element));
			N stream = model.getFirstChildElementByName(element, null, "stream");
			// A stream is read only when the type has one and a stream element is present;
			// otherwise the entity goes without media. The MIME decoder skips line breaks in the
			// base64 text.
			if (type.hasStream() && stream != null) {
				entity.setMediaEntity(true);
				entity.setStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(model.getStringValue(stream).trim())));
			}
			entities.add(entity);
		}
		input.setEntities(entities);
	}

	private ClientEntity buildEntity(ClientObjectFactory factory, Model<N> model, EdmEntityType type, N element) throws ODataException {
		ClientEntity entity = factory.newEntity(type.getFullQualifiedName());
		addProperties(factory, model, type, element, entity.getProperties());
		// Each navigation is read from an element named after it plus "Binding", so navigation
		// Friends reads FriendsBinding. Navigations without that element are skipped.
		for (String name : type.getNavigationPropertyNames()) {
			N binding = model.getFirstChildElementByName(element, null, name + "Binding");
			if (binding == null) {
				continue;
			}
			EdmNavigationProperty navigation = type.getNavigationProperty(name);
			EdmEntityType target = navigation.getType();
			// A collection navigation deep-inserts every child of the binding as a set. A single
			// one takes only the first child, and an empty binding adds no link.
			if (navigation.isCollection()) {
				ClientEntitySet set = factory.newEntitySet();
				for (N child : model.getChildElements(binding)) {
					// Nested entities go through buildEntity again, so bindings can nest to any
					// depth.
					set.getEntities().add(buildEntity(factory, model, entityType(target, child, model), child));
				}
				entity.addLink(factory.newDeepInsertEntitySet(name, set));
			} else {
				N child = model.getFirstChildElement(binding);
				if (child != null) {
					entity.addLink(factory.newDeepInsertEntity(name, buildEntity(factory, model, entityType(target, child, model), child)));
				}
			}
		}
		return entity;
	}

	/** The entity type that the element names: the navigation's type or one derived from it. */
	private EdmEntityType entityType(EdmEntityType declared, N element, Model<N> model) throws ODataException {
		EdmEntityType named = EDMUtils.getEntityByName(edm, model.getLocalName(element));
		// When the child's name matches no entity type, the navigation's declared type is used.
		return named != null ? named : declared;
	}

	private void addProperties(ClientObjectFactory factory, Model<N> model, EdmStructuredType type, N element, List<ClientProperty> properties)
			throws ODataException {
		for (String name : type.getPropertyNames()) {
			EdmElement property = type.getProperty(name);
			// A property with no element is left out, so the entity carries only the properties
			// the request names.
			Iterable<N> values = model.getChildElementsByName(element, null, name);
			if (values.iterator().hasNext()) {
				properties.add(buildProperty(factory, model, (EdmProperty) property, values));
			}
		}
	}

	private ClientProperty buildProperty(ClientObjectFactory factory, Model<N> model, EdmProperty property, Iterable<N> elements)
			throws ODataException {
		EdmType type = property.getType();
		String name = property.getName();
		// A collection accepts zero elements and then yields an empty collection, while a single
		// value requires at least one element.
		if (property.isCollection()) {
			ClientCollectionValue<ClientValue> collection = factory.newCollectionValue(type.getFullQualifiedName().toString());
			for (N element : elements) {
				if (type.getKind() == EdmTypeKind.COMPLEX) {
					// A complex collection repeats the property's element, one for each member.
					collection.add(complexValue(factory, model, (EdmComplexType) type, element));
				} else {
					// a collection of primitives or enums is one element holding repeated Value elements
					for (N value : model.getChildElementsByName(element, null, "Value")) {
						collection.add(singleValue(factory, property, model.getStringValue(value)));
					}
				}
			}
			return factory.newCollectionProperty(name, collection);
		}
		if (!elements.iterator().hasNext()) {
			throw new ODataException("The request holds no element named " + name);
		}
		// Only the first matching element is used for a single-valued property.
		N element = elements.iterator().next();
		if (type.getKind() == EdmTypeKind.COMPLEX) {
			return factory.newComplexProperty(name, complexValue(factory, model, (EdmComplexType) type, element));
		}
		if (type.getKind() == EdmTypeKind.ENUM) {
			return factory.newEnumProperty(name, factory.newEnumValue(type.getFullQualifiedName().toString(), model.getStringValue(element)));
		}
		return factory.newPrimitiveProperty(name, factory.newPrimitiveValueBuilder().setType((EdmPrimitiveType) type)
				.setValue(primitive(property, model.getStringValue(element))).build());
	}

	/**
	 * Members are built the same way as entity properties, so any member absent from the element
	 * is omitted.
	 */
	private ClientComplexValue complexValue(ClientObjectFactory factory, Model<N> model, EdmComplexType type, N element) throws ODataException {
		ClientComplexValue value = factory.newComplexValue(type.getFullQualifiedName().toString());
		List<ClientProperty> members = new ArrayList<ClientProperty>();
		addProperties(factory, model, type, element, members);
		for (ClientProperty member : members) {
			value.add(member);
		}
		return value;
	}

	private ClientValue singleValue(ClientObjectFactory factory, EdmProperty property, String text) throws ODataException {
		EdmType type = property.getType();
		// Enum text is passed as written; it is neither trimmed nor checked against the members
		// here.
		if (type.getKind() == EdmTypeKind.ENUM) {
			return factory.newEnumValue(type.getFullQualifiedName().toString(), text);
		}
		return factory.newPrimitiveValueBuilder().setType((EdmPrimitiveType) type).setValue(primitive(property, text)).build();
	}

	/** The element's text as the Java value of the property's primitive type (the XSD forms the schema gives). */
	private Object primitive(EdmProperty property, String text) throws ODataException {
		EdmPrimitiveType type = (EdmPrimitiveType) property.getType();
		// Binary is decoded from base64 here because the schema gives base64 text. Every other
		// primitive goes through valueOfString with the property's facets.
		if (type.getKind() == EdmTypeKind.PRIMITIVE && EdmPrimitiveTypeKind.valueOfFQN(type.getFullQualifiedName()) == EdmPrimitiveTypeKind.Binary) {
			return Base64.getMimeDecoder().decode(text.trim());
		}
		// Trimming applies to every type, so "42 " as Edm.Int32 becomes 42, and an Edm.String also
		// loses its leading and trailing spaces. getDefaultType picks the Java class of the
		// result.
		return type.valueOfString(text.trim(), property.isNullable(), property.getMaxLength(), property.getPrecision(), property.getScale(),
				property.isUnicode(), type.getDefaultType());
	}
}
