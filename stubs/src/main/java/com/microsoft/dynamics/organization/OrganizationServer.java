// Stand-in for the Dynamics CRM organization web service (SOAP, IOrganizationService), not the maker's code.
package com.microsoft.dynamics.organization;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.ConditionExpression;
import com.microsoft.schemas.xrm._2011.contracts.ConditionOperator;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.ArrayOfEntity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.Label;
import com.microsoft.schemas.xrm._2011.contracts.ObjectFactory;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationServiceFault;
import com.microsoft.schemas.xrm._2011.contracts.ParameterCollection;
import com.microsoft.schemas.xrm._2011.contracts.QueryBase;
import com.microsoft.schemas.xrm._2011.contracts.QueryExpression;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;
import com.microsoft.schemas.xrm._2011.contracts.services.IOrganizationService;
import com.microsoft.schemas.xrm._2011.metadata.ArrayOfAttributeMetadata;
import com.microsoft.schemas.xrm._2011.metadata.ArrayOfEntityMetadata;
import com.microsoft.schemas.xrm._2011.metadata.AttributeMetadata;
import com.microsoft.schemas.xrm._2011.metadata.AttributeRequiredLevel;
import com.microsoft.schemas.xrm._2011.metadata.AttributeRequiredLevelManagedProperty;
import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.microsoft.schemas.xrm._2011.metadata.EntityMetadata;
import com.microsoft.schemas.xrm._2012.contracts.ExecuteMultipleResponseItem;
import com.microsoft.schemas.xrm._2012.contracts.OrganizationRequestCollection;
import com.microsoft.schemas.xrm._2012.contracts.OrganizationResponseCollection;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A small working replacement of a CRM organization service on loopback: it keeps the records it is sent in
 * memory, per entity, and answers Create, Retrieve, Update, Delete, Associate, Disassociate, RetrieveMultiple (a query
 * expression's equal and not-equal conditions) and Execute (the Create, Retrieve, Update, Delete and ExecuteMultiple requests, and
 * RetrieveAllEntities and RetrieveEntity: the metadata of the entities that it holds records of, their attributes those that
 * the records hold) from them. It asks
 * for the user's credentials (HTTP authentication) and refuses a wrong password with 401; an unknown record gets
 * the service's OrganizationServiceFault. Claims-based: its token service issues a token to the user (a wrong password gets its
 * fault), which its organization and discovery services then accept in place of HTTP authentication (their {@code ?wsdl} names it). Its discovery service (IDiscoveryService's Execute) lists the one organization that
 * it is, with its organization service's endpoint. Its WSDL ({@code ?singleWsdl}) holds the schemas of the types that it
 * exchanges.
 */
public class OrganizationServer {

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SERVICES = "http://schemas.microsoft.com/xrm/2011/Contracts/Services";
	/** The service's error code for a record that does not exist. */
	private static final int NOT_FOUND = -2147220969;

	private final HttpServer server;
	private final String username;
	private final String password;
	private final JAXBContext context;
	private final Map<String, Set<String>> links = new ConcurrentHashMap<String, Set<String>>();
	private final Map<String, Map<String, Map<String, Object>>> entities = new ConcurrentHashMap<String, Map<String, Map<String, Object>>>();

	public OrganizationServer(String username, String password) throws Exception {
		this.username = username;
		this.password = password;
		List<Class<?>> types = new ArrayList<Class<?>>();
		for (Class<?> type : IOrganizationService.class.getAnnotation(XmlSeeAlso.class).value()) {
			types.add(type);
		}
		types.add(Entity.class);
		types.add(ColumnSet.class);
		types.add(Guid.class);
		types.add(Relationship.class);
		types.add(EntityReferenceCollection.class);
		context = JAXBContext.newInstance(types.toArray(new Class<?>[0]));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/XRMServices/2011/Organization.svc", this::handle);
		server.createContext("/XRMServices/2011/Discovery.svc", this::discover);
		server.createContext("/adfs/services/trust", this::issue);
		server.start();
	}

	public String organizationURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/XRMServices/2011/Organization.svc";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		try {
			if ("singleWsdl".equals(exchange.getRequestURI().getQuery())) {
				send(exchange, 200, wsdl());
				return;
			}
			if ("wsdl".equals(exchange.getRequestURI().getQuery()) || "wsdl=wsdl0".equals(exchange.getRequestURI().getQuery())) {
				sendText(exchange, policyWsdl("wsdl".equals(exchange.getRequestURI().getQuery())));
				return;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			if (!signedIn(exchange, request)) {
				return;
			}
			Element operation = firstElement((Element) request.getDocumentElement().getElementsByTagNameNS(SOAP, "Body").item(0));
			Map<String, Element> args = new LinkedHashMap<String, Element>();
			for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					args.put(n.getLocalName(), (Element) n);
				}
			}
			Unmarshaller in = context.createUnmarshaller();
			Document response = factory.newDocumentBuilder().newDocument();
			Element body = envelope(response);
			Element wrapper = response.createElementNS(SERVICES, operation.getLocalName() + "Response");
			body.appendChild(wrapper);
			Object result;
			Class<?> type;
			try {
				switch (operation.getLocalName()) {
				case "Create":
					result = guid(create(in.unmarshal(args.get("entity"), Entity.class).getValue()));
					type = Guid.class;
					break;
				case "Retrieve":
					result = retrieve(in.unmarshal(args.get("entityName"), String.class).getValue(),
							in.unmarshal(args.get("id"), Guid.class).getValue().getValue(),
							in.unmarshal(args.get("columnSet"), ColumnSet.class).getValue());
					type = Entity.class;
					break;
				case "Update":
					update(in.unmarshal(args.get("entity"), Entity.class).getValue());
					result = null;
					type = null;
					break;
				case "Delete":
					delete(in.unmarshal(args.get("entityName"), String.class).getValue(),
							in.unmarshal(args.get("id"), Guid.class).getValue().getValue());
					result = null;
					type = null;
					break;
				case "RetrieveMultiple":
					result = retrieveMultiple(in.unmarshal(args.get("query"), QueryBase.class).getValue());
					type = EntityCollection.class;
					break;
				case "Associate":
				case "Disassociate":
					associate(operation.getLocalName().equals("Associate"), in.unmarshal(args.get("entityName"), String.class).getValue(),
							in.unmarshal(args.get("entityId"), Guid.class).getValue().getValue(),
							in.unmarshal(args.get("relationship"), Relationship.class).getValue(),
							in.unmarshal(args.get("relatedEntities"), EntityReferenceCollection.class).getValue());
					result = null;
					type = null;
					break;
				case "Execute":
					result = execute(in.unmarshal(args.get("request"), OrganizationRequest.class).getValue());
					type = OrganizationResponse.class;
					break;
				default:
					throw fault(-2147220970, "The operation " + operation.getLocalName() + " is not supported.");
				}
			} catch (FaultException e) {
				body.removeChild(wrapper);
				Element soapFault = response.createElementNS(SOAP, "s:Fault");
				body.appendChild(soapFault);
				soapFault.appendChild(response.createElement("faultcode")).setTextContent("s:Client");
				soapFault.appendChild(response.createElement("faultstring")).setTextContent(e.fault.getMessage());
				Element detail = response.createElement("detail");
				soapFault.appendChild(detail);
				context.createMarshaller().marshal(new ObjectFactory().createOrganizationServiceFault(e.fault), detail);
				send(exchange, 500, response);
				return;
			}
			if (type != null) {
				marshal(new JAXBElement(new QName(SERVICES, operation.getLocalName() + "Result"), type, result), wrapper);
			}
			send(exchange, 200, response);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	/** Signed in: the user's HTTP authentication, or a token that its token service issued in the security header; else a 401. */
	private boolean signedIn(HttpExchange exchange, Document request) throws java.io.IOException {
		String expected = "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
		NodeList assertions = request.getElementsByTagNameNS(SAML, "Assertion");
		if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))
				&& !(assertions.getLength() > 0 && tokens.contains(((Element) assertions.item(0)).getAttribute("AssertionID")))) {
			exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"crm\"");
			exchange.sendResponseHeaders(401, -1);
			return false;
		}
		return true;
	}

	private void marshal(Object value, Node parent) throws Exception {
		Marshaller out = context.createMarshaller();
		out.setProperty(Marshaller.JAXB_FRAGMENT, true);
		out.marshal(value, parent);
	}

	private static Element envelope(Document doc) {
		Element envelope = doc.createElementNS(SOAP, "s:Envelope");
		doc.appendChild(envelope);
		Element body = doc.createElementNS(SOAP, "s:Body");
		envelope.appendChild(body);
		return body;
	}

	private static void send(HttpExchange exchange, int status, Document doc) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bytes));
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Guid guid(String value) {
		Guid guid = new Guid();
		guid.setValue(value);
		return guid;
	}

	/** A record's id: the entity's Id, else the value of its primary id attribute (NAMEid), else a new one. */
	private String create(Entity entity) throws FaultException {
		Map<String, Object> attributes = attributes(entity);
		String id = entity.getId() != null && entity.getId().getValue() != null && !entity.getId().getValue().startsWith("00000000")
				? entity.getId().getValue()
				: attributes.get(entity.getLogicalName() + "id") instanceof Guid ? ((Guid) attributes.get(entity.getLogicalName() + "id")).getValue()
						: UUID.randomUUID().toString();
		attributes.put(entity.getLogicalName() + "id", guid(id));
		// A record whose id is already held is replaced here, where Dynamics refuses a Create for
		// an existing id with a duplicate key fault. No system attributes such as createdon are
		// added either, only those that were sent.
		entities.computeIfAbsent(entity.getLogicalName(), k -> new ConcurrentHashMap<String, Map<String, Object>>()).put(id.toLowerCase(), attributes);
		return id;
	}

	private Map<String, Object> record(String entityName, String id) throws FaultException {
		Map<String, Object> record = id == null ? null : entities.getOrDefault(entityName, Map.of()).get(id.toLowerCase());
		if (record == null) {
			throw fault(NOT_FOUND, entityName + " With Id = " + id + " Does Not Exist");
		}
		return record;
	}

	private Entity retrieve(String entityName, String id, ColumnSet columns) throws FaultException {
		return entity(entityName, record(entityName, id), columns);
	}

	private static Entity entity(String entityName, Map<String, Object> record, ColumnSet columns) {
		Entity entity = new Entity();
		entity.setLogicalName(entityName);
		entity.setId((Guid) record.get(entityName + "id"));
		AttributeCollection attributes = new AttributeCollection();
		for (Map.Entry<String, Object> attribute : record.entrySet()) {
			if (columns == null || columns.isAllColumns() || columns.getColumns() != null && columns.getColumns().getString().contains(attribute.getKey())) {
				KeyValuePairOfstringanyType pair = new KeyValuePairOfstringanyType();
				pair.setKey(attribute.getKey());
				pair.setValue(attribute.getValue());
				attributes.getKeyValuePairOfstringanyType().add(pair);
			}
		}
		entity.setAttributes(attributes);
		return entity;
	}

	private void update(Entity entity) throws FaultException {
		String id = entity.getId() != null ? entity.getId().getValue() : null;
		Map<String, Object> record = record(entity.getLogicalName(), id);
		Map<String, Object> changes = attributes(entity);
		changes.remove(entity.getLogicalName() + "id");
		record.putAll(changes);
	}

	private void delete(String entityName, String id) throws FaultException {
		record(entityName, id);
		entities.get(entityName).remove(id.toLowerCase());
	}

	/** The references that a relationship links to a record, as NAME:ID. */
	public Set<String> related(String entityName, String id, String relationship) {
		return links.getOrDefault(entityName + ":" + id.toLowerCase() + ":" + relationship, Set.of());
	}

	private void associate(boolean associate, String entityName, String id, Relationship relationship, EntityReferenceCollection references)
			throws FaultException {
		record(entityName, id);
		Set<String> related = links.computeIfAbsent(entityName + ":" + id.toLowerCase() + ":" + relationship.getSchemaName(),
				k -> ConcurrentHashMap.newKeySet());
		for (EntityReference reference : references.getEntityReference()) {
			record(reference.getLogicalName(), reference.getId().getValue());
			String key = reference.getLogicalName() + ":" + reference.getId().getValue().toLowerCase();
			if (associate) {
				related.add(key);
			} else {
				related.remove(key);
			}
		}
	}

	private EntityCollection retrieveMultiple(QueryBase base) throws FaultException {
		if (!(base instanceof QueryExpression)) {
			throw fault(-2147220970, "Only query expressions are supported.");
		}
		QueryExpression query = (QueryExpression) base;
		ArrayOfEntity found = new ArrayOfEntity();
		for (Map<String, Object> record : entities.getOrDefault(query.getEntityName(), Map.of()).values()) {
			boolean matches = true;
			// All conditions combine by AND, and only the criteria's own conditions count. Its
			// filter operator, nested filters, link entities, orders and paging go unread.
			// Dynamics honours an Or filter and nested filters, sorts by the orders, and returns a
			// page of at most 5000 records with MoreRecords and a paging cookie.
			if (query.getCriteria() != null && query.getCriteria().getConditions() != null) {
				for (ConditionExpression condition : query.getCriteria().getConditions().getConditionExpression()) {
					Object value = record.get(condition.getAttributeName());
					String text = value instanceof Guid ? ((Guid) value).getValue() : String.valueOf(value);
					boolean equal = condition.getValues().getAnyType().stream().anyMatch(v -> String.valueOf(v).equalsIgnoreCase(text));
					if (condition.getOperator() == ConditionOperator.EQUAL) {
						matches &= equal;
					} else if (condition.getOperator() == ConditionOperator.NOT_EQUAL) {
						matches &= !equal;
					} else {
						throw fault(-2147220970, "The condition operator " + condition.getOperator().value() + " is not supported.");
					}
				}
			}
			if (matches) {
				found.getEntity().add(entity(query.getEntityName(), record, query.getColumnSet()));
			}
		}
		EntityCollection collection = new EntityCollection();
		collection.setEntityName(query.getEntityName());
		collection.setEntities(found);
		collection.setTotalRecordCount(found.getEntity().size());
		return collection;
	}

	private OrganizationResponse execute(OrganizationRequest request) throws FaultException {
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		for (KeyValuePairOfstringanyType pair : request.getParameters().getKeyValuePairOfstringanyType()) {
			parameters.put(pair.getKey(), pair.getValue());
		}
		OrganizationResponse response = new OrganizationResponse();
		response.setResponseName(request.getRequestName());
		response.setResults(new ParameterCollection());
		Object target = parameters.get("Target");
		switch (request.getRequestName()) {
		case "Create":
			result(response, "id", guid(create((Entity) target)));
			break;
		case "Update":
			update((Entity) target);
			break;
		case "Delete":
			delete(((EntityReference) target).getLogicalName(), ((EntityReference) target).getId().getValue());
			break;
		case "Retrieve":
			EntityReference reference = (EntityReference) target;
			result(response, "Entity", retrieve(reference.getLogicalName(), reference.getId().getValue(), (ColumnSet) parameters.get("ColumnSet")));
			break;
		case "ExecuteMultiple":
			OrganizationResponseCollection responses = new OrganizationResponseCollection();
			// Each request runs and each response comes back whatever the request's Settings say.
			// Dynamics stops at the first fault unless ContinueOnError is set, returns successful
			// responses only when ReturnResponses is set, and refuses more than 1000 requests.
			boolean faulted = false;
			List<OrganizationRequest> requests = ((OrganizationRequestCollection) parameters.get("Requests")).getOrganizationRequest();
			for (int i = 0; i < requests.size(); i++) {
				ExecuteMultipleResponseItem item = new ExecuteMultipleResponseItem();
				item.setRequestIndex(i);
				try {
					item.setResponse(execute(requests.get(i)));
				} catch (FaultException e) {
					item.setFault(e.fault);
					faulted = true;
				}
				responses.getExecuteMultipleResponseItem().add(item);
			}
			result(response, "IsFaulted", faulted);
			result(response, "Responses", responses);
			break;
		case "RetrieveAllEntities":
			// the entities whose records it keeps; none has a localized label, so each shows under its logical name
			ArrayOfEntityMetadata all = new ArrayOfEntityMetadata();
			for (String name : new java.util.TreeSet<String>(entities.keySet())) {
				all.getEntityMetadata().add(entityMetadata(name));
			}
			result(response, "EntityMetadata", all);
			break;
		case "RetrieveEntity":
			// an entity's metadata with its attributes: its primary id, then each attribute that its records hold, as text
			String name = (String) parameters.get("LogicalName");
			if (!entities.containsKey(name)) {
				throw fault(NOT_FOUND, "Could not find entity with name " + name + ".");
			}
			java.util.Set<String> names = new java.util.TreeSet<String>();
			for (Map<String, Object> record : entities.get(name).values()) {
				names.addAll(record.keySet());
			}
			names.remove(name + "id");
			EntityMetadata metadata = entityMetadata(name);
			metadata.setAttributes(new ArrayOfAttributeMetadata());
			metadata.getAttributes().getAttributeMetadata().add(attributeMetadata(name, name + "id", AttributeTypeCode.UNIQUEIDENTIFIER));
			for (String attribute : names) {
				metadata.getAttributes().getAttributeMetadata().add(attributeMetadata(name, attribute, AttributeTypeCode.STRING));
			}
			result(response, "EntityMetadata", metadata);
			break;
		default:
			throw fault(-2147220970, "The request " + request.getRequestName() + " is not supported.");
		}
		return response;
	}

	/** An entity's metadata: it has no localized label, so it shows under its logical name. */
	private static EntityMetadata entityMetadata(String name) {
		EntityMetadata metadata = new EntityMetadata();
		metadata.setLogicalName(name);
		metadata.setSchemaName(name);
		metadata.setDisplayName(new Label());
		metadata.setIsActivity(false);
		metadata.setPrimaryIdAttribute(name + "id");
		metadata.setMetadataId(guid(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString()));
		return metadata;
	}

	/** An attribute's metadata: the primary id is required and set on create only, other attributes are optional. */
	private static AttributeMetadata attributeMetadata(String entityName, String name, AttributeTypeCode type) {
		boolean primaryId = type == AttributeTypeCode.UNIQUEIDENTIFIER;
		AttributeMetadata attribute = new AttributeMetadata();
		attribute.setLogicalName(name);
		attribute.setSchemaName(name);
		attribute.setEntityLogicalName(entityName);
		attribute.setDisplayName(new Label());
		attribute.setAttributeType(type);
		AttributeRequiredLevelManagedProperty required = new AttributeRequiredLevelManagedProperty();
		required.setValue(primaryId ? AttributeRequiredLevel.SYSTEM_REQUIRED : AttributeRequiredLevel.NONE);
		required.setCanBeChanged(!primaryId);
		attribute.setRequiredLevel(required);
		attribute.setIsPrimaryId(primaryId);
		attribute.setIsValidForCreate(true);
		attribute.setIsValidForRead(true);
		attribute.setIsValidForUpdate(!primaryId);
		return attribute;
	}

	private static void result(OrganizationResponse response, String key, Object value) {
		KeyValuePairOfstringanyType pair = new KeyValuePairOfstringanyType();
		pair.setKey(key);
		pair.setValue(value);
		response.getResults().getKeyValuePairOfstringanyType().add(pair);
	}

	private static Map<String, Object> attributes(Entity entity) {
		Map<String, Object> attributes = new LinkedHashMap<String, Object>();
		if (entity.getAttributes() != null) {
			for (KeyValuePairOfstringanyType pair : entity.getAttributes().getKeyValuePairOfstringanyType()) {
				attributes.put(pair.getKey(), pair.getValue());
			}
		}
		return attributes;
	}

	private static FaultException fault(int code, String message) {
		OrganizationServiceFault fault = new OrganizationServiceFault();
		fault.setErrorCode(code);
		fault.setMessage(message);
		return new FaultException(fault);
	}

	private static class FaultException extends Exception {
		private static final long serialVersionUID = 1L;
		final OrganizationServiceFault fault;

		FaultException(OrganizationServiceFault fault) {
			super(fault.getMessage());
			this.fault = fault;
		}
	}

	public String discoveryURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/XRMServices/2011/Discovery.svc";
	}

	/** Answers the discovery service's Execute: RetrieveOrganizations lists this organization, other requests get its fault. */
	private void discover(HttpExchange exchange) throws java.io.IOException {
		try {
			if ("wsdl".equals(exchange.getRequestURI().getQuery()) || "wsdl=wsdl0".equals(exchange.getRequestURI().getQuery())) {
				sendText(exchange, policyWsdl("wsdl".equals(exchange.getRequestURI().getQuery())));
				return;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			if (!signedIn(exchange, request)) {
				return;
			}
			JAXBContext discovery = JAXBContext.newInstance(com.microsoft.schemas.xrm._2011.contracts.discovery.Execute.class,
					com.microsoft.schemas.xrm._2011.contracts.discovery.ExecuteResponse.class);
			Object execute = discovery.createUnmarshaller()
					.unmarshal(firstElement((Element) request.getDocumentElement().getElementsByTagNameNS(SOAP, "Body").item(0)));
			Document response = factory.newDocumentBuilder().newDocument();
			Element body = envelope(response);
			if (!(((com.microsoft.schemas.xrm._2011.contracts.discovery.Execute) execute)
					.getRequest() instanceof com.microsoft.schemas.xrm._2011.contracts.discovery.RetrieveOrganizationsRequest)) {
				Element soapFault = response.createElementNS(SOAP, "s:Fault");
				body.appendChild(soapFault);
				soapFault.appendChild(response.createElement("faultcode")).setTextContent("s:Client");
				soapFault.appendChild(response.createElement("faultstring")).setTextContent("The request is not supported.");
				send(exchange, 500, response);
				return;
			}
			com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail detail = new com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail();
			String name = organizationURL().replaceFirst("^http://([^/]+)/.*$", "$1");
			detail.setUniqueName(name);
			detail.setFriendlyName(name);
			detail.setUrlName(name);
			detail.setOrganizationId(guid(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString()));
			detail.setState(com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationState.ENABLED);
			detail.setEndpoints(new com.microsoft.schemas.xrm._2011.contracts.discovery.EndpointCollection());
			org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfEndpointTypestringztYlk6OT endpoint = new org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfEndpointTypestringztYlk6OT();
			// Only the organization service's endpoint is listed here. The Dynamics discovery
			// service also gives the web application's endpoint and the organization data
			// service's endpoint.
			endpoint.setKey(com.microsoft.schemas.xrm._2011.contracts.discovery.EndpointType.ORGANIZATION_SERVICE);
			endpoint.setValue(organizationURL());
			detail.getEndpoints().getKeyValuePairOfEndpointTypestringztYlk6OT().add(endpoint);
			com.microsoft.schemas.xrm._2011.contracts.discovery.RetrieveOrganizationsResponse organizations = new com.microsoft.schemas.xrm._2011.contracts.discovery.RetrieveOrganizationsResponse();
			organizations.setDetails(new com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetailCollection());
			organizations.getDetails().getOrganizationDetail().add(detail);
			com.microsoft.schemas.xrm._2011.contracts.discovery.ExecuteResponse result = new com.microsoft.schemas.xrm._2011.contracts.discovery.ExecuteResponse();
			result.setExecuteResult(organizations);
			Marshaller out = discovery.createMarshaller();
			out.setProperty(Marshaller.JAXB_FRAGMENT, true);
			out.marshal(result, body);
			send(exchange, 200, response);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	private static final String SAML = "urn:oasis:names:tc:SAML:1.0:assertion";
	private static final String TRUST = "http://docs.oasis-open.org/ws-sx/ws-trust/200512";
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	private String stsURL(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/adfs/services/trust/" + path;
	}

	private static void sendText(HttpExchange exchange, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The service's WSDL ({@code ?wsdl}, importing {@code ?wsdl=wsdl0}): its policy names the token service that issues its tokens. */
	private String policyWsdl(boolean main) {
		String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' targetNamespace='http://schemas.microsoft.com/xrm/2011/Contracts";
		if (main) {
			return wsdl + "'><wsdl:import namespace='" + SERVICES + "' location='" + organizationURL() + "?wsdl=wsdl0'/></wsdl:definitions>";
		}
		return wsdl + "/Services' xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' xmlns:sp='http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702'"
				+ " xmlns:a='http://www.w3.org/2005/08/addressing' xmlns:mex='http://schemas.xmlsoap.org/ws/2004/09/mex'><wsp:Policy><sp:EndorsingSupportingTokens>"
				+ "<wsp:Policy><sp:IssuedToken><sp:Issuer><a:Address>" + stsURL("13/usernamemixed") + "</a:Address><a:Metadata><mex:Metadata>"
				+ "<mex:MetadataSection><mex:MetadataReference><a:Address>" + stsURL("mex") + "</a:Address></mex:MetadataReference></mex:MetadataSection>"
				+ "</mex:Metadata></a:Metadata></sp:Issuer></sp:IssuedToken></wsp:Policy></sp:EndorsingSupportingTokens></wsp:Policy></wsdl:definitions>";
	}

	/**
	 * The token service: its WSDL ({@code mex}) and WS-Trust 1.3's Issue at {@code 13/usernamemixed}, which gives the user of the
	 * request's username token a SAML assertion that this service then accepts, and refuses a wrong password with its fault.
	 */
	private void issue(HttpExchange exchange) throws java.io.IOException {
		try {
			if (exchange.getRequestURI().getPath().endsWith("/mex")) {
				String trust = "http://schemas.xmlsoap.org/wsdl/soap/";
				sendText(exchange, "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='" + trust + "' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
						+ " xmlns:t='" + TRUST + "' xmlns:tns='http://schemas.microsoft.com/ws/2008/06/identity/securitytokenservice' targetNamespace='http://schemas.microsoft.com/ws/2008/06/identity/securitytokenservice'>"
						+ "<wsdl:types><xs:schema targetNamespace='" + TRUST + "' elementFormDefault='qualified'><xs:element name='RequestSecurityToken' type='xs:anyType'/>"
						+ "<xs:element name='RequestSecurityTokenResponseCollection' type='xs:anyType'/></xs:schema></wsdl:types>"
						+ "<wsdl:message name='RST'><wsdl:part name='request' element='t:RequestSecurityToken'/></wsdl:message>"
						+ "<wsdl:message name='RSTR'><wsdl:part name='response' element='t:RequestSecurityTokenResponseCollection'/></wsdl:message>"
						+ "<wsdl:portType name='IWSTrust13Sync'><wsdl:operation name='Trust13Issue'><wsdl:input message='tns:RST'/><wsdl:output message='tns:RSTR'/></wsdl:operation></wsdl:portType>"
						+ "<wsdl:binding name='UserNameWSTrustBinding_IWSTrust13Sync' type='tns:IWSTrust13Sync'><soap:binding transport='http://schemas.xmlsoap.org/soap/http'/>"
						+ "<wsdl:operation name='Trust13Issue'><soap:operation soapAction='" + TRUST + "/RST/Issue' style='document'/>"
						+ "<wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding>"
						+ "<wsdl:service name='SecurityTokenService'><wsdl:port name='UserNameWSTrustBinding_IWSTrust13Async' binding='tns:UserNameWSTrustBinding_IWSTrust13Sync'>"
						+ "<soap:address location='" + stsURL("13/usernamemixed") + "'/></wsdl:port></wsdl:service></wsdl:definitions>");
				return;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			String wsse = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
			Node user = request.getElementsByTagNameNS(wsse, "Username").item(0);
			Node secret = request.getElementsByTagNameNS(wsse, "Password").item(0);
			Document response = factory.newDocumentBuilder().newDocument();
			Element body = envelope(response);
			if (user == null || secret == null || !username.equals(user.getTextContent()) || !password.equals(secret.getTextContent())) {
				Element soapFault = response.createElementNS(SOAP, "s:Fault");
				body.appendChild(soapFault);
				soapFault.appendChild(response.createElement("faultcode")).setTextContent("s:Client");
				soapFault.appendChild(response.createElement("faultstring")).setTextContent("The security token could not be authenticated or authorized.");
				send(exchange, 500, response);
				return;
			}
			String id = "_" + UUID.randomUUID();
			tokens.add(id);
			Element collection = (Element) body.appendChild(response.createElementNS(TRUST, "t:RequestSecurityTokenResponseCollection"));
			Element rstr = (Element) collection.appendChild(response.createElementNS(TRUST, "t:RequestSecurityTokenResponse"));
			Element lifetime = (Element) rstr.appendChild(response.createElementNS(TRUST, "t:Lifetime"));
			String wsu = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
			java.time.Instant now = java.time.Instant.now();
			lifetime.appendChild(response.createElementNS(wsu, "wsu:Created")).setTextContent(now.toString());
			lifetime.appendChild(response.createElementNS(wsu, "wsu:Expires")).setTextContent(now.plusSeconds(3600).toString());
			Element assertion = response.createElementNS(SAML, "saml:Assertion");
			rstr.appendChild(response.createElementNS(TRUST, "t:RequestedSecurityToken")).appendChild(assertion);
			assertion.setAttribute("MajorVersion", "1");
			assertion.setAttribute("MinorVersion", "1");
			assertion.setAttribute("AssertionID", id);
			assertion.setAttribute("IssueInstant", now.toString());
			Element statement = (Element) assertion.appendChild(response.createElementNS(SAML, "saml:AttributeStatement"));
			Element subject = (Element) statement.appendChild(response.createElementNS(SAML, "saml:Subject"));
			subject.appendChild(response.createElementNS(SAML, "saml:NameIdentifier")).setTextContent(username);
			send(exchange, 200, response);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	/** The service's single WSDL: the schemas of the types of its context, one a namespace, in its types. */
	private Document wsdl() throws Exception {
		List<javax.xml.transform.dom.DOMResult> schemas = new ArrayList<javax.xml.transform.dom.DOMResult>();
		context.generateSchema(new javax.xml.bind.SchemaOutputResolver() {
			@Override
			public javax.xml.transform.Result createOutput(String namespace, String file) {
				javax.xml.transform.dom.DOMResult schema = new javax.xml.transform.dom.DOMResult();
				schema.setSystemId(file);
				schemas.add(schema);
				return schema;
			}
		});
		// The service's own singleWsdl also holds its messages, port types, bindings and service
		// element. This document holds only the schemas, inside wsdl:types.
		String wsdl = "http://schemas.xmlsoap.org/wsdl/";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element definitions = (Element) doc.appendChild(doc.createElementNS(wsdl, "wsdl:definitions"));
		definitions.setAttribute("targetNamespace", SERVICES);
		Element types = (Element) definitions.appendChild(doc.createElementNS(wsdl, "wsdl:types"));
		for (javax.xml.transform.dom.DOMResult schema : schemas) {
			Element imported = (Element) doc.importNode(((Document) schema.getNode()).getDocumentElement(), true);
			// the schemas stand in one document: an import names the namespace only
			for (Node n = imported.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "import".equals(n.getLocalName())) {
					((Element) n).removeAttribute("schemaLocation");
				}
			}
			types.appendChild(imported);
		}
		return doc;
	}
}
