/*
 * Builds an ODataUriModelImpl from a version constant, a V4 metadata document and a resource path.
 * It then reads back the collected placeholder parameters, the query options and the entity set
 * names. A Parameter's toString joins its property name, placeholder and type with spaces, and the
 * first two tests compare those strings. An empty path gives ODataCommonException and an unknown
 * entity set gives Olingo's UriParserException. Both are raised within the lambdas, which build
 * the model and call getParameters.
 */
package com.tibco.bw.odata.common.uri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.apache.olingo.server.core.uri.parser.UriParserException;
import org.junit.jupiter.api.Test;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.exception.ODataCommonException;

/** The OData client's URI parser, read through the URI model as the query and modification activities read it. */
class ParserTest {

	/**
	 * A V4 document with one entity set, Products, keyed by an Int32 ID, plus a String Name.
	 */
	private static final String METADATA = "<edmx:Edmx xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\" Version=\"4.0\">"
			+ "<edmx:DataServices><Schema xmlns=\"http://docs.oasis-open.org/odata/ns/edm\" Namespace=\"Shop\">"
			+ "<EntityType Name=\"Product\"><Key><PropertyRef Name=\"ID\"/></Key>"
			+ "<Property Name=\"ID\" Type=\"Edm.Int32\" Nullable=\"false\"/><Property Name=\"Name\" Type=\"Edm.String\"/></EntityType>"
			+ "<EntityContainer Name=\"Container\"><EntitySet Name=\"Products\" EntityType=\"Shop.Product\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	@Test
	void placeholdersOfKeyAndFilterAreCollectedWithTheirTypes() throws Exception {
		ODataUriModelImpl model = new ODataUriModelImpl(ODataCommonConstants.VERSION4, METADATA,
				"Products(@id)?$filter=Name eq @name");
		List<Parameter> parameters = model.getParameters();
		assertEquals(2, parameters.size());
		// For example, the key placeholder reads as `ID @id Int32`: property, placeholder, type.
		assertEquals("ID @id Int32", parameters.get(0).toString());
		assertEquals("Name @name String", parameters.get(1).toString());
		Parameter filter = model.getURIModel().getQueryParameters().get(0);
		assertEquals("$filter", filter.getName());
		assertEquals("Name eq @name", filter.getValue());
		// getAllEntities names the entity sets that the path reaches; here the first is Products.
		assertEquals("Products", model.getAllEntities().get(0));
	}

	@Test
	void aPlaceholderUnderANegationIsCollected() throws Exception {
		// The placeholder sits inside `not (...)`; it is still found and typed from Name.
		List<Parameter> parameters = new ODataUriModelImpl(ODataCommonConstants.VERSION4, METADATA,
				"Products?$filter=not (Name eq @name)").getParameters();
		assertEquals("Name @name String", parameters.get(0).toString());
	}

	@Test
	void anEmptyPathOrAnUnknownEntitySetIsRefused() throws Exception {
		// assertThrows covers both the constructor and getParameters, since both run inside the
		// lambda.
		assertThrows(ODataCommonException.class, () -> new ODataUriModelImpl(ODataCommonConstants.VERSION4, METADATA, "").getParameters());
		assertThrows(UriParserException.class,
				() -> new ODataUriModelImpl(ODataCommonConstants.VERSION4, METADATA, "Orders(@id)").getParameters());
	}
}
