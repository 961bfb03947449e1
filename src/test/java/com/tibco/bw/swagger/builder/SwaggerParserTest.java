/*
 * Feeds JSON documents to the parser's listing and declaration entry points, reads back the model
 * objects they build, and renders one declaration through a small EventHandler that rebuilds
 * compact JSON. The cases cover a listing followed by a declaration on the same parser, and an
 * operation with parameters, defaults, response messages, extensions and authorization scopes. A
 * third case checks that two operations with the same HTTP method on one path are refused.
 */
package com.tibco.bw.swagger.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.auth.Scope;
import com.tibco.bw.swagger.model.mixins.Method;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The Swagger parser as the REST binding's importer runs it: the JSON parser's events are streamed
 * (067_model's EventGenerator) into the builder (its EventHandler), and the models render back
 * through the same handler interface.
 */
class SwaggerParserTest {

	/**
	 * Lets the JSON be written with single quotes inside Java strings. Every apostrophe becomes a
	 * double quote before UTF-8 encoding, so no value written this way can hold an apostrophe.
	 */
	private static InputStream json(String text) {
		return new ByteArrayInputStream(text.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
	}

	/** Writes the rendered events as compact JSON text. */
	private static class Writer implements EventHandler {
		final StringBuilder out = new StringBuilder();

		/**
		 * Puts a comma before a value unless the last character opens an object or array or ends a
		 * key, or the buffer is empty (read as a space). For example, after {"a":1 the key b
		 * becomes ,"b": while a value after "a": gets no comma. Closers are appended directly, so
		 * a value after } or ] does get its comma.
		 */
		private void value(String v) {
			char last = out.length() == 0 ? ' ' : out.charAt(out.length() - 1);
			if (last != '{' && last != '[' && last != ':' && last != ' ')
				out.append(',');
			out.append(v);
		}

		public void startObject() { value("{"); }
		public void startArray() { value("["); }
		public void endObject() { out.append('}'); }
		public void endArray() { out.append(']'); }
		/**
		 * The key and its colon form one token, so the value that follows sees ':' last and takes
		 * no comma.
		 */
		public void keyName(String name) { value("\"" + name + "\":"); }
		public void nullValue() { value("null"); }
		public void booleanValue(boolean v) { value(String.valueOf(v)); }
		/**
		 * toPlainString avoids exponent notation, so a value such as 1E+1 is written as 10.
		 */
		public void numberValue(BigDecimal d) { value(d.toPlainString()); }
		public void stringValue(String v) { value("\"" + v + "\""); }
	}

	@Test
	void aListingAndADeclarationAreReadAndRenderedBack() throws Exception {
		Parser parser = new Parser();
		parser.parseListing(json("{'swaggerVersion':'1.2','apiVersion':'1.0','info':{'title':'Orders'},"
				+ "'apis':[{'path':'/orders','description':'Orders of the shop'}]}"), "http://localhost/api-docs");
		ResourceListing listing = parser.getResourceListing();
		assertEquals("1.0", listing.getApiVersion());
		assertEquals("Orders", listing.getInfo().getTitle());
		assertEquals("Orders of the shop", listing.getApi("/orders").getDescription());

		// The declaration is parsed with its own URL and the resource path that the listing named.
		parser.parseDeclaration(json("{'swaggerVersion':'1.2','apiVersion':'1.0','basePath':'http://localhost:8080',"
				+ "'resourcePath':'/orders','apis':[{'path':'/orders/{id}','operations':[{'method':'GET','nickname':'getOrder',"
				+ "'type':'Order','parameters':[{'paramType':'path','name':'id','type':'integer','format':'int32','required':true}]}]}],"
				+ "'models':{'Order':{'id':'Order','properties':{'id':{'type':'integer','format':'int32'},'item':{'type':'string'}}}}}"),
				"http://localhost/api-docs/orders", "/orders");
		ApiDeclaration declaration = parser.getResource();
		ApiDetails api = declaration.getApi("/orders/{id}");
		// Operations are keyed by HTTP method within a path, which is why the last test expects a
		// second GET to be refused.
		Operation get = api.getOperation(Method.GET);
		assertEquals("getOrder", get.getNickname());
		assertEquals("id", get.getParameter("id").getName());
		assertTrue(declaration.getModel("Order") != null);

		Writer writer = new Writer();
		declaration.render(writer);
		String rendered = writer.out.toString();
		// Fragments are checked instead of the whole string, so the key order of the rendered
		// output does not matter.
		assertTrue(rendered.contains("\"nickname\":\"getOrder\"") && rendered.contains("\"resourcePath\":\"/orders\"")
				&& rendered.contains("\"Order\":{"), rendered);
	}

	@Test
	void operationsWithNestedArraysDefaultsAndScopesAreReadInFull() throws Exception {
		Parser parser = new Parser();
		parser.parseDeclaration(json("{'swaggerVersion':'1.2','basePath':'http://localhost:8080','resourcePath':'/orders','apis':[{'path':'/orders',"
				+ "'operations':[{'method':'GET','nickname':'list','type':'Order','parameters':[{'paramType':'query','name':'limit','type':'integer',"
				+ "'defaultValue':'10'},{'paramType':'query','name':'page','type':'integer','defaultValue':1}],"
				+ "'responseMessages':[{'code':404,'message':'No orders'}],'x-tags':['shop'],'authorizations':{'oauth2':[{'scope':'read',"
				+ "'description':'Read orders','x-granted':{'by':'admin'}}]}},"
				+ "{'method':'POST','nickname':'add','parameters':[{'paramType':'body','name':'body','type':'Order'}]}]}]}"),
				"http://localhost/api-docs/orders", "/orders");
		ApiDetails api = parser.getResource().getApi("/orders");
		Operation list = api.getOperation(Method.GET), add = api.getOperation(Method.POST);
		// The string default '10' is kept as the data type's default value.
		assertEquals("10", list.getParameter("limit").getDataType().getDefaultValue().toString());
		// The numeric default 1 on page is not stored as an extension named defaultValue.
		assertNull(list.getParameter("page").getExtension("defaultValue"));
		// Response messages are looked up by their code as text, so 404 in the JSON is found under
		// "404".
		assertEquals("No orders", list.getResponseMessage("404").getMessage());
		// authorizations maps a scheme name to a list of scopes; the x-granted object sits next to
		// the only scope here without changing its description.
		Scope read = list.getAuthorization("oauth2").getScopes().iterator().next();
		assertEquals("Read orders", read.getDescription());
		// The POST operation's JSON pointer ends with its index in the operations array,
		// /operations/1, so each operation records where it was read from.
		assertTrue(add.getJsonRef().getJsonPointer().endsWith("/operations/1"), add.getJsonRef().getJsonPointer());
		// add declares no type, so its data type is null.
		assertNull(add.getDataType());
	}

	@Test
	void anApiWithTwoOperationsOfOneMethodIsRefused() {
		Parser parser = new Parser();
		// The duplicate GET makes parseDeclaration throw IllegalStateException, and the message
		// must name the method.
		IllegalStateException e = assertThrows(IllegalStateException.class, () -> parser.parseDeclaration(json(
				"{'swaggerVersion':'1.2','basePath':'http://localhost:8080','resourcePath':'/orders','apis':[{'path':'/orders',"
				+ "'operations':[{'method':'GET','nickname':'list','type':'void'},{'method':'GET','nickname':'all','type':'void'}]}]}"),
				"http://localhost/api-docs/orders", "/orders"));
		assertTrue(e.getMessage().contains("GET"), e.getMessage());
	}
}
