/*
 * Parses a V2 metadata document into an Edm with ODataURIUtilsV2. That Edm has one entity set,
 * Products, keyed by an Int32 ID with a String Name. Each test then parses a resource path against
 * that Edm. Every test rebuilds the Edm from the same constant, so tests share no parsed state.
 * The checks cover which placeholders the model collects and with what types, and how
 * ODataV2Handler.resolveURI fills in HTTP parameter values. They also check that a path naming an
 * entity set missing from the metadata is refused.
 */
package com.tibco.bw.odata.client.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.server.core.uri.parser.UriParserException;
import org.junit.jupiter.api.Test;

import com.tibco.bw.odata.client.ODataInput;
import com.tibco.bw.odata.client.ODataV2Handler;
import com.tibco.bw.odata.common.ODataCommonConstants;

/** The OData V2 client's URI parser, through ODataURIUtilsV2 as the V2 query and modification activities call it. */
class ParserV2Test {

	/**
	 * A V2 document: the DataServices element carries DataServiceVersion 2.0 and the container is
	 * marked as the default one. ID is the non-nullable key and Name is a nullable String.
	 */
	private static final String METADATA = "<edmx:Edmx xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\" Version=\"1.0\">"
			+ "<edmx:DataServices xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" m:DataServiceVersion=\"2.0\">"
			+ "<Schema xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\" Namespace=\"Shop\">"
			+ "<EntityType Name=\"Product\"><Key><PropertyRef Name=\"ID\"/></Key>"
			+ "<Property Name=\"ID\" Type=\"Edm.Int32\" Nullable=\"false\"/><Property Name=\"Name\" Type=\"Edm.String\"/></EntityType>"
			+ "<EntityContainer Name=\"Container\" m:IsDefaultEntityContainer=\"true\"><EntitySet Name=\"Products\" EntityType=\"Shop.Product\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	@Test
	void placeholdersOfKeyAndFilterAreCollectedWithTheirTypes() throws Exception {
		Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(METADATA, ODataCommonConstants.VERSION2);
		// Placeholders such as `@id` and `@name` stand where a key value or a literal would go.
		URIModelV2 model = ODataURIUtilsV2.INSTANCE.parse(edm, "Products(@id)?$filter=Name eq @name");
		List<ParameterV2> parameters = model.getParameters();
		assertEquals(2, parameters.size());
		// A key placeholder takes the name of the key property, ID. A filter placeholder takes the
		// name of the property it is compared with. Types are given without the `Edm.` prefix.
		assertEquals("ID", parameters.get(0).getName());
		assertEquals("@id", parameters.get(0).getValue());
		assertEquals("Int32", parameters.get(0).getType());
		assertEquals("Name", parameters.get(1).getName());
		assertEquals("String", parameters.get(1).getType());
		// The query option keeps its raw text with the placeholder still in it.
		assertEquals("Name eq @name", model.getQueryParameters().get(0).getValue());
		assertEquals("Products", model.getUriInfo().getTargetEntitySet().getName());
	}

	@Test
	void aPlaceholderThatStartsAnotherOneLeavesItWhole() throws Exception {
		Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(METADATA, ODataCommonConstants.VERSION2);
		// `@id` is a prefix of `@idName`. The expected URI shows each placeholder replaced whole:
		// `@id` becomes 7 and `@idName` becomes `'Tea'`, not `7Name`. The String value is quoted
		// and the Int32 value is not.
		URIModelV2 model = ODataURIUtilsV2.INSTANCE.parse(edm, "Products(@id)?$filter=Name eq @idName");
		ODataInput input = new ODataInput();
		input.setServiceRoot("http://localhost/shop");
		input.setResourceURI("Products(@id)?$filter=Name eq @idName");
		// HTTP parameters are named without the leading `@` that the placeholder has in the path.
		input.addHttpParameter("id", "7");
		input.addHttpParameter("idName", "Tea");
		assertEquals("http://localhost/shop/Products(7)?$filter=Name eq 'Tea'", new ODataV2Handler().resolveURI(model, input));
	}

	@Test
	void anUnknownEntitySetIsRefused() throws Exception {
		Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(METADATA, ODataCommonConstants.VERSION2);
		// Orders is not in the container, so parsing throws Olingo's UriParserException.
		assertThrows(UriParserException.class, () -> ODataURIUtilsV2.INSTANCE.parse(edm, "Orders(@id)"));
	}
}
