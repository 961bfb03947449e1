/*
 * Checks the REST helpers that read a WADL document. One test writes a trimmed WADL to disk and
 * converts it to a Swagger JSON file beside the process. That test checks the document's fields
 * and how the map of called processes is rekeyed. The other wraps the full WADL as XiNodes and
 * checks how a method's parameters are gathered from its enclosing resources and its request.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.DomXiNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An older project's REST service WADL, turned into the Swagger document and parameters of the new REST service. */
class RestUtilsTest {

	/**
	 * An outer resource orders with a header param tenant holds an inner resource {id} with a
	 * required template param id. Its GET method getOrder takes a required int query param limit
	 * and a form-encoded representation with param note, and answers 200 with JSON.
	 */
	private static final String WADL = "<application xmlns='http://wadl.dev.java.net/2009/02' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
			+ "<resources base='http://localhost:9202/api'>"
			+ "<resource id='orders' path='orders'><param name='tenant' style='header'/>"
			+ "<resource id='order' path='{id}'><param name='id' style='template' required='true'/>"
			+ "<method id='getOrder' name='GET'><request><param name='limit' style='query' type='xsd:int' required='true'/>"
			+ "<representation mediaType='application/x-www-form-urlencoded'><param name='note' style='query'/></representation></request>"
			+ "<response status='200'><representation mediaType='application/json'/></response></method>"
			+ "</resource></resource></resources></application>";

	@Test
	void externalWadlBecomesSwaggerDocumentBesideTheProcess(@TempDir Path dir) throws Exception {
		File wadl = dir.resolve("orders.wadl").toFile();
		// The first replace drops the inner resource's opening tag and its id param, the second
		// one closing tag, so getOrder sits directly in resource orders and its path becomes
		// /orders.
		Files.writeString(wadl.toPath(), WADL.replace("<resource id='order' path='{id}'><param name='id' style='template' required='true'/>", "")
				.replace("</resource></resource>", "</resource>"));
		Files.createDirectories(dir.resolve("Processes"));
		Map<String, ProcessModel> calledProcessModels = new LinkedHashMap<>();
		// The value is null since only the keys are checked afterwards.
		calledProcessModels.put("/Processes/orders/getOrder", null);

		// The output file takes the process path with .json in place of .process, here
		// Processes/Orders.json.
		File json = RestUtils.doConvertExternalWadl(null, new ProcessReport(null, dir.resolve("Processes/Orders.process").toString()), wadl, calledProcessModels);

		assertEquals(dir.resolve("Processes/Orders.json").toFile(), json);
		JsonNode swagger = new ObjectMapper().readTree(json);
		assertEquals("Swagger API", swagger.get("info").get("title").asText());
		// basePath is copied from the resources element's base attribute.
		assertEquals("http://localhost:9202/api", swagger.get("basePath").asText());
		JsonNode get = swagger.get("paths").get("/orders").get("get");
		assertEquals("getOrder", get.get("operationId").asText());
		// The first parameter is the request's query param limit, not the resource's tenant
		// header.
		assertEquals("limit", get.get("parameters").get(0).get("name").asText());
		assertEquals("query", get.get("parameters").get(0).get("in").asText());
		assertTrue(get.get("parameters").get(0).get("required").asBoolean());
		assertEquals("application/json", get.get("produces").get(0).asText());
		// The WADL response gives no description, yet the test expects this text for status 200.
		assertEquals("Successful Operation", get.get("responses").get("200").get("description").asText());
		// the called process is found by the resource path and method id, and keyed by resource id and HTTP method
		assertEquals(new ArrayList<>(calledProcessModels.keySet()), List.of("orders/GET"));
	}

	@Test
	void methodParamsComeFromItsResourcesThenItsRequest() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so the elements carry the WADL namespace that the expanded
		// names below match.
		factory.setNamespaceAware(true);
		XiNode application = DomXiNode.wrap(factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(WADL.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
		XiNode resources = XiChild.getChild(application, ExpandedName.makeName(RestUtils.HTTP_WADL_DEV_JAVA_NET_2009_02_NS, "resources"));
		// The inner resource {id}, nested in orders.
		XiNode inner = XiChild.getChild(XiChild.getChild(resources, RestUtils.EXPANDED_NAME_RESOURCE), RestUtils.EXPANDED_NAME_RESOURCE);

		LinkedHashMap<String, Param> params = RestUtils.getParams(XiChild.getChild(inner, RestUtils.EXPANDED_NAME_METHOD));

		// Keys are style_name, in the order outer resource, inner resource, request, then
		// representation. note has style query but is keyed form because its representation is
		// form-urlencoded.
		assertEquals(List.of("header_tenant", "template_id", "query_limit", "form_note"), new ArrayList<>(params.keySet()));
		assertTrue(params.get("template_id").isRequired());
		// note declares no type, and its type is expected to come out as string.
		assertEquals("string", params.get("form_note").getType());
	}
}
