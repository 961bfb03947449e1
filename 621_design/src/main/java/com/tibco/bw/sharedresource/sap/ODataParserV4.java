package com.tibco.bw.sharedresource.sap;

/**
 * Reads an OData V4 service's EDMX metadata into the Consume OData activity's schema. A V4
 * document names its entity sets, types, keys and properties as a V2 document does (in the
 * namespace of its version), and its date and time types map to the same schema types; the schema
 * has the V2 reader's layout.
 */
public class ODataParserV4 extends ODataParserV2 {

	public ODataParserV4(String metadataUrl, String apiKey) {
		super(metadataUrl, apiKey);
	}

	public ODataParserV4(String metadataUrl, String userName, String password) {
		super(metadataUrl, userName, password);
	}
}
