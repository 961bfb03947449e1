/*
 * Writes XSD text from SFDescObject arrays. produceSchema outputs a prolog, a GUID comment, a
 * schema element for the sobject namespace that imports sforce_partner.xsd, the base sObject type,
 * one complexType per object extending that base, and the closing tag. produceTns builds the
 * matching partner-namespace schema: it imports the object schema by file name and defines the ID,
 * QueryLocator and TIBQueryResultTIB types. Fields use these types through the pns prefix after
 * polishSoapType rewrites them. The static fragments for produceTns are put together once, when
 * the class is initialized.
 */
package com.tibco.ae.tools.palettes.salesforce;

import java.util.List;

/**
 * The class is used to produce the xsd from salesforce metadata information
 * it also uses the QuartzID class
 */
public class SchemaProducer {
	

	
	public static final String[] schemaHeader1 =  {"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n",};
	
	public static final String[] schemaHeader2 = {"<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" "
		  + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
		  + "xmlns:pns=\"urn:partner.soap.sforce.com\" "
		  + "xmlns:ens=\"urn:sobject.partner.soap.sforce.com\" "
		  + "targetNamespace=\"urn:sobject.partner.soap.sforce.com\" "
		  + "elementFormDefault=\"qualified\" "
		  + "attributeFormDefault=\"unqualified\">\n",
		  "\t<import namespace=\"urn:partner.soap.sforce.com\" schemaLocation=\"sforce_partner.xsd\"/>\n"};
	
	public static final String[] schemaTailer = {"</schema>\n"};
	
	// Fields left out of the generated complex types
	public static final String [] maskField = new String[] {"Id"};
	
	
	public static final String[] tnsStrHead = 
	{
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n",
		"<!-- This file is automatically produced for internal use, please don't modify it!-->", 
		"<schema xmlns=\"http://www.w3.org/2001/XMLSchema\"", 
		" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"",
		" targetNamespace=\"urn:partner.soap.sforce.com\"", 
		" xmlns:tns=\"urn:partner.soap.sforce.com\"", 
		" xmlns:ens=\"urn:sobject.partner.soap.sforce.com\"",
		" elementFormDefault=\"qualified\"", 
		" attributeFormDefault=\"unqualified\">\n",
	};
	public static final String[] tnsStrId = 
	{
		"\t<simpleType name=\"ID\">\n"
		+"\t\t<restriction base=\"xsd:string\">\n"
		+"\t\t\t<length value=\"18\"/>\n"
		+"\t\t\t<pattern value=\"[a-zA-Z0-9]{18}\"/>\n"
		+"\t\t</restriction>\n"
		+"\t</simpleType>\n"
	};
	public static final String[] tnsStrQueryResult = 
	{
		"\t<complexType name=\"TIBQueryResultTIB\">\n"
		+ "\t\t<sequence>\n"
		+ "\t\t\t<element name=\"done\" type=\"xsd:boolean\"/>\n"
		+ "\t\t\t<element name=\"queryLocator\" type=\"tns:QueryLocator\" nillable=\"true\"/>\n"
		+ "\t\t\t<element name=\"records\" type=\"ens:sObject\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
		+ "\t\t\t<element name=\"size\" type=\"xsd:int\"/>\n"
		+ "\t\t</sequence>\n"
		+ "\t</complexType>\n"
	};
	public static final String[] tnsStrQueryLocator = 
	{
		"\t<simpleType name=\"QueryLocator\">\n"
		+ "\t\t<restriction base=\"xsd:string\"/>\n"
		+ "\t</simpleType>\n"
	};
	public static final String[] tnsStrTail = {"</schema>\n"};
	
	
	/**
	 * Java runs static initializers in source order, so these two must stay below the tnsStr
	 * arrays they read. Placed above them, the helpers would loop over null arrays and throw.
	 */
	public static final StringBuffer tnsFirstPart = getTnsFirstPart();
	public static final StringBuffer tnsLastPart = getTnsLastPart();
	/**
	 * Every object type extends this base type, so fieldsToNull and Id are inherited. Id is
	 * declared here, and maskField drops it from each object's own sequence.
	 */
	public static final String ensType =
		  "\t<complexType name=\"sObject\">\n" +
		       "\t\t<sequence>\n" +
		            "\t\t\t<element name=\"fieldsToNull\" type=\"xsd:string\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n" +
		            "\t\t\t<element name=\"Id\" type=\"pns:ID\" nillable=\"true\" minOccurs=\"0\"/>\n" +
		        "\t\t</sequence>\n" +
		    "\t</complexType>\n";

	private static StringBuffer getTnsFirstPart(){
		
		// the initialization of the tnsfirst part
		StringBuffer strbufTnsFirstPart = new StringBuffer();
		for(String line: tnsStrHead){
			strbufTnsFirstPart.append(line);
		}
		
		return strbufTnsFirstPart;
	}
	
	private static StringBuffer getTnsLastPart(){
		
		// the initialization of the tnslastpart
		StringBuffer strbufTnsLastPart = new StringBuffer();
		
		for(String line: tnsStrId){
			strbufTnsLastPart.append(line);
		}
	
		for(String line: tnsStrQueryResult){
			strbufTnsLastPart.append(line);
		}
		
		for(String line: tnsStrQueryLocator){
			strbufTnsLastPart.append(line);
		}
		
		for(String line: tnsStrTail){
			strbufTnsLastPart.append(line);
		}
		
		return strbufTnsLastPart;
	}
	
	private static StringBuilder produceSchemaHeader() {
		StringBuilder sb = new StringBuilder();
		
		for(String line: schemaHeader1){
			sb.append(line);
		}
		
		// This is used internally. A fresh GUID makes each generated schema unique.
		sb.append("<!-- " + new QuartzID().getGUID() + " used internally, please don't modify it.  -->\n");
		
		for (String line : schemaHeader2) {
			sb.append(line);
		}

		return sb;
	}
	
	private static StringBuilder produceSchemaTailer() {
		StringBuilder sb = new StringBuilder();
		
		for(String line: schemaTailer){
			sb.append(line);
		}
		
		return sb;
	}
	
	/**
	 * The header and the base sObject type are always written. An empty array gives a schema with
	 * only that base type.
	 */
	static StringBuilder produceSchema(SFDescObject[] results) {
		StringBuilder sb = new StringBuilder();
			 
			 // Produce the header: xml prolog, some comments, and namespace declarations.
			 sb.append(produceSchemaHeader());
			 
			 sb.append(ensType);		 
			 
		     for (SFDescObject result : results) {

		        // Produce one complexType for each object type. 
		        StringBuilder userObject = produceUserSchema(result);
		        sb.append(userObject);
		     }
		        
		     // Produce the tailer: end declaration.
		     sb.append(produceSchemaTailer());
		     
		     return sb;
	}
	
	/**
	 * Each element is written with nillable="true" and minOccurs="0", whatever the field's own
	 * getNillable and getMinOccurs values are. Example: field "Account" of type "ens:Account"
	 * becomes <element name="Account" type="ens:Account" nillable="true" minOccurs="0"/>.
	 */
	private static StringBuilder produceUserSchema(SFDescObject result) {
		StringBuilder sb = new StringBuilder();
		List<SFDescObject.SFDescObjectField> fields = result.getElements();

		// produce the complexType
		sb.append("\t<complexType name=\"" + result.getComplexTypeName() + "\">\n");
               
		// produce the "extension", i.e. the base type is "ens:sObject". 
		sb.append("\t\t<complexContent>\n");
	            sb.append("\t\t\t<extension base=\"ens:sObject\">\n");
	                sb.append("\t\t\t\t<sequence>\n");

                for (SFDescObject.SFDescObjectField field : fields) {
 
                	// We skip certain fields. 
                	if (isMaskField(field)) continue;
                	
                    // produce an "element", attribute minOccurs is always "0"
                    sb.append("\t\t\t\t\t<element name=\"");
                    sb.append(field.getName());
                    sb.append("\" type=\"");
                    sb.append(polishSoapType(field.getSoapType().toString()));
                    sb.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
                    
                }
                    
	                sb.append("\t\t\t\t</sequence>\n");
	            sb.append("\t\t\t</extension>\n");
	        sb.append("\t\t</complexContent>\n");
	    sb.append("\t</complexType>\n");
	    return sb;
	}
	
	/**
	 * Example: "tns:TIBQueryResultTIB" becomes "pns:TIBQueryResultTIB", while "xsd:string" and
	 * "ens:Account" are returned unchanged. Only a leading "tns:" is replaced.
	 */
	static String polishSoapType(String soapType) {
		// Types in the generated schema refer to the partner namespace through the "pns" prefix.
		if (soapType.startsWith("tns:")) {
			// Value starts with "tns:", replace the leading "tns:" with "pns:".
			return "pns:" + soapType.substring(4);
		} else {
			return soapType ;
		}
	}
	
	/**
	 * Matching is exact and case-sensitive, so only a field named "Id" is masked, not "id" or
	 * "ID".
	 */
	protected static boolean isMaskField(SFDescObject.SFDescObjectField field) {
		for (String name : maskField) {
			if (name.equals(field.getName())) return true;
		}
		return false;
	}
	
	static String produceEns(){
		return "";
	}
	
	/**
	 * Example: schemaName "Objects" gives schemaLocation="Objects.xsd", placed between the fixed
	 * head and the ID, QueryResult and QueryLocator types. The shared static buffers are only
	 * appended into a new buffer, so they stay unchanged.
	 */
	static String produceTns(String schemaName){
		StringBuffer strBufTnsFullString = new StringBuffer();
		
		strBufTnsFullString.append(tnsFirstPart);
		strBufTnsFullString.append("<import namespace=\"urn:sobject.partner.soap.sforce.com\" schemaLocation=\"");
		strBufTnsFullString.append(schemaName);
		strBufTnsFullString.append(".xsd");
		strBufTnsFullString.append("\"/>\n");	
		strBufTnsFullString.append(tnsLastPart);
		
		return strBufTnsFullString.toString();
	}
}
