package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.ae.tools.palettes.salesforce.QuartzID;
import com.tibco.bw.palette.salesforce.design.tools.SFDescObject;
import com.tibco.bw.palette.salesforce.design.tools.SFDescObject.SFDescObjectField;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.DOMReader;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.w3c.dom.NodeList;

/***
 *
 * <p>
 * This class is used to produce related schema handle the input output XSD
 * </p>
 *
 */

public class SchemaProducer {

    /**
     * Kept separate from schemaHeader2 so the generated comment can sit between the XML
     * declaration and the schema start tag.
     */
    public static final String[] schemaHeader1 = {
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" };

    /**
     * The import makes pns:ID, used by the generated Id elements, resolve against
     * sforce_partner.xsd.
     */
    public static final String[] schemaHeader2 = { "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
            + "xmlns:pns=\"urn:partner.soap.sforce.com\" xmlns:ens=\"urn:sobject.partner.soap.sforce.com\" "
            + "targetNamespace=\"urn:sobject.partner.soap.sforce.com\" elementFormDefault=\"qualified\" "
            + "attributeFormDefault=\"unqualified\">\n",
            "\t<import namespace=\"urn:partner.soap.sforce.com\" schemaLocation=\"sforce_partner.xsd\"/>\n" };

    /**
     * Header for composite schemas in the cns namespace. It declares an 18-character alphanumeric
     * ID type and an sObject base holding only referenceId.
     */
    public static final String compositeSchemaHeader = new String(
            "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
            + "targetNamespace=\"urn:sobject.comp.sforce.com\" xmlns:cns=\"urn:sobject.comp.sforce.com\" "
            + "elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">\n"
            + "	<simpleType name=\"ID\">\n"
            + "		<restriction base=\"string\">\n"
            + "			<length value=\"18\"/>\n"
            + "			<pattern value='[a-zA-Z0-9]{18}'/>\n"
            + "		</restriction>\n"
            + "	</simpleType>\n" + "	<complexType name=\"sObject\">\n"
            + "		<sequence>\n"
            + "			<element name=\"referenceId\" type=\"string\" nillable=\"true\" minOccurs=\"0\"/>\n"
            + "		</sequence>\n" + "	</complexType>\n");


    /**
     * Header for dependency schemas. It binds ens to its own target namespace, so ens: types refer
     * to definitions inside this schema.
     */
    public static final String compositeDepSchemaHeader = new String(
            "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
            + "targetNamespace=\"urn:sobject.comp.sforce.sub.request\" xmlns:ens=\"urn:sobject.comp.sforce.sub.request\" "
            + "elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">\n" + "	<complexType name=\"sObject\">\n"
            + "		<sequence>\n"
            + "			<element name=\"Id\" type=\"string\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
            + "		</sequence>\n" + "	</complexType>\n");

    /**
     * This is the unqualified template for the childRelationship wrapper. Child elements are
     * appended into its empty sequence.
     */
    private static final String childEl = new String("<element name=\"childRelationship\" nillable=\"true\" "
            + "minOccurs=\"0\">\n<complexType>\n<sequence>\n</sequence>\n</complexType>\n</element>");

    public static final String[] schemaTailer = { "</schema>\n" };

    public static final String[] maskField = { "Id" };

    /**
     * Entries after the schema tag open are concatenated into one start tag, so each must begin
     * with a space.
     */
    public static final String[] tnsStrHead = {
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n",
            "<!-- This file is automatically produced for internal use, please don't modify it!-->",
            "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\"",
            " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"",
            " targetNamespace=\"urn:partner.soap.sforce.com\"",
            " xmlns:tns=\"urn:partner.soap.sforce.com\"",
            " xmlns:ens=\"urn:sobject.partner.soap.sforce.com\"",
            " elementFormDefault=\"qualified\"",
            " attributeFormDefault=\"unqualified\">\n", };

    public static final String[] tnsStrId = {
            "	<simpleType name=\"ID\">\n" + "		<restriction base=\"xsd:string\">\n"
                    + "			<length value=\"18\"/>\n"
                    + "			<pattern value=\"[a-zA-Z0-9]{18}\"/>\n"
                    + "		</restriction>\n" + "	</simpleType>\n" };

    public static final String[] tnsStrQueryResult = {
            "	<complexType name=\"TIBQueryResultTIB\">\n"
                    + "		<sequence>\n"
                    + "			<element name=\"done\" type=\"xsd:boolean\"/>\n"
                    + "			<element name=\"queryLocator\" type=\"tns:QueryLocator\" nillable=\"true\"/>\n"
                    + "			<element name=\"records\" type=\"ens:sObject\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
                    + "			<element name=\"size\" type=\"xsd:int\"/>\n"
                    + "		</sequence>\n" + "	</complexType>\n" };

    public static final String[] tnsStrQueryLocator = {
            "	<simpleType name=\"QueryLocator\">\n"
                    + "		<restriction base=\"xsd:string\"/>\n"
                    + "	</simpleType>\n" };

    public static final String[] tnsStrTail = { "</schema>\n" };

    /**
     * This runs during static initialization in textual order, so tnsStrHead must stay declared
     * above this line. If it moved below, the loop would see null and class loading would fail.
     */
    public static final StringBuffer tnsFirstPart = getTnsFirstPart();

    /**
     * Same ordering rule as tnsFirstPart: tnsStrQueryResult and tnsStrQueryLocator must be
     * declared above this field.
     */
    public static final StringBuffer tnsLastPart = getTnsLastPart();

    /**
     * These statics are shared by every caller in the JVM. This class only adds to schemaNames and
     * never clears it.
     */
    public static StringBuffer tnsContent = new StringBuffer();

    public static Set<String> schemaNames = new HashSet<String>();

    /**
     * dom4j copy of the partner WSDL, set by initWsdlDoc and read by getSchemaNames.
     */
    public static Document WSDL;

    private static final String COMPOUND_DATATYPES_PATH = "/com/tibco/bw/palette/salesforce/design/tools/api30compoundDataTypes.txt";

    public static final String ensType = "\t<complexType name=\"sObject\">\n"
            + "\t\t<sequence>\n"
            + "\t\t\t<element name=\"fieldsToNull\" type=\"xsd:string\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
            + "\t\t\t<element name=\"Id\" type=\"pns:ID\" nillable=\"true\" minOccurs=\"0\"/>\n"
            + "\t\t</sequence>\n" + "\t</complexType>\n";

    private static StringBuffer getTnsFirstPart () {

        StringBuffer strbufTnsFirstPart = new StringBuffer();

        for (String line : tnsStrHead) {
            strbufTnsFirstPart.append(line);
        }

        return strbufTnsFirstPart;
    }

    public static final String tnsCompoundDataTypes(){
        InputStream is = null;
        InputStreamReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            is = SchemaProducer.class.getResourceAsStream(COMPOUND_DATATYPES_PATH);
            reader = new InputStreamReader(is);
            char buf[] = new char[512];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop. Text already read is kept
            // even if a later read fails.
            while ((len = reader.read(buf)) > 0) {
                sb.append(buf, 0, len);
            }
        } catch (Exception e) {

        } finally {
            if(reader != null){
                try{reader.close();}catch (IOException e){}
            }
        }
        return sb.toString();
    }

    private static StringBuffer getTnsLastPart () {

        StringBuffer strbufTnsLastPart = new StringBuffer();

        for (String line : tnsStrQueryResult) {
            strbufTnsLastPart.append(line);
        }

        for (String line : tnsStrQueryLocator) {
            strbufTnsLastPart.append(line);
        }

        return strbufTnsLastPart;
    }

    private static StringBuilder produceSchemaHeader() {
        
        StringBuilder sb = new StringBuilder();
        
        for (String line : schemaHeader1) {
            sb.append(line);
        }
        
        // The XML declaration from schemaHeader1 must stay first in the document. Each call
        // fetches getGUID() again, so outputs for identical input can differ in this comment.
        sb.append("<!-- " + new QuartzID().getGUID() + " used internally, please don't modify it.  -->\n" );
        
        for (String line : schemaHeader2) {
            sb.append(line);
        }

        return sb;
    }

    private static StringBuilder produceSchemaTailer() {
        
        StringBuilder sb = new StringBuilder();
        
        for (String line : schemaTailer) {
            sb.append(line);
        }

        return sb;
    }

    /**
     * Produce XSD from input sf object list
     * @param results array containing SFDescObject.
     * @param wsdlDoc partner wsdl document, may be null
     * @return StringBuilder of an XSD String
     */
    public static StringBuilder produceSchema(SFDescObject[] results, org.w3c.dom.Document wsdlDoc) {
        StringBuilder sb = new StringBuilder();

        // append header
        sb.append(produceSchemaHeader());

        // add the sObject type
        sb.append("	<complexType name=\"sObject\">\n"
                + "		<sequence>\n"
                + "			<element name=\"fieldsToNull\" type=\"xsd:string\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
                + "			<element name=\"Id\" type=\"pns:ID\" nillable=\"true\" minOccurs=\"0\"/>\n"
                + "		</sequence>\n" + "	</complexType>\n");

        // produce all the user defined type schemas
        for (SFDescObject result : results) {
            StringBuilder userObject = produceUserSchema(result, wsdlDoc);
            sb.append(userObject);
        }

        // append tailer
        sb.append(produceSchemaTailer());

        return sb;
    }

    /**
     * Produce XSD from a single SFDescObject
     * @param result of SFDescObject.
     * @param wsdlDoc partner wsdl document, may be null
     * @return StringBuilder of an XSD String
     */
    private static StringBuilder produceUserSchema(SFDescObject result, org.w3c.dom.Document wsdlDoc) {
        StringBuilder sb = new StringBuilder();

        List<SFDescObjectField> fields = result.getElements();

        // add type declaration
        sb.append("	<complexType name=\"" + result.getComplexTypeName() + "\">\n");

        // add type parent info
        sb.append("		<complexContent>\n");
        sb.append("			<extension base=\"ens:sObject\">\n");
        sb.append("				<sequence>\n");

        // add field with mask check
        for (SFDescObjectField field : fields) {
            // check if a field is maskfield or not
            if(isMaskField(field)){
                // Id is already declared by the base sObject, so masking keeps the derived
                // sequence from repeating it.
                continue;
            }

            sb.append("					<element name=\"");
            sb.append(field.getName());
            sb.append("\" type=\"");
            sb.append(polishSoapType(field.getSoapType().toString(), wsdlDoc));
            sb.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
        }

        // add type tailer
        sb.append("				</sequence>\n");
        sb.append("			</extension>\n");
        sb.append("		</complexContent>\n");

        sb.append("	</complexType>\n");

        return sb;
    }
    /**
     * Produce XSD from input sf object list, the schema contains childRelationship path inside
     * @param results array containing SFDescObject.
     * @param wsdlDoc partner wsdl document, may be null
     * @return StringBuilder of an XSD String
     */
    public static StringBuilder produceNewSchema(SFDescObject[] results, org.w3c.dom.Document wsdlDoc) {
        StringBuilder sb = new StringBuilder();

        // append header
        sb.append(produceSchemaHeader());

        // add the sObject type
        sb.append("	<complexType name=\"sObject\">\n"
                + "		<sequence>\n"
                + "			<element name=\"fieldsToNull\" type=\"xsd:string\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
                + "			<element name=\"Id\" type=\"pns:ID\" nillable=\"true\" minOccurs=\"0\"/>\n"
                + "		</sequence>\n" + "	</complexType>\n");

        // produce all the user defined type schemas
        for (SFDescObject result : results) {
            StringBuilder userObject = produceUserNewSchema(result, wsdlDoc);
            sb.append(userObject);
        }

        // append tailer
        sb.append(produceSchemaTailer());

        return sb;
    }

    /**
     * Produce XSD from a single SFDescObject, the schema contains childRelationship path inside
     * @param result of SFDescObject.
     * @param wsdlDoc partner wsdl document, may be null
     * @return StringBuilder of an XSD String
     */
    private static StringBuilder produceUserNewSchema(SFDescObject result, org.w3c.dom.Document wsdlDoc) {
        StringBuilder sb = new StringBuilder();

        List<SFDescObjectField> fields = result.getElements();
        List<SFDescObjectField> childFields = result.getChildRelElements();

        // add type declaration
        sb.append("	<complexType name=\"" + result.getComplexTypeName() + "\">\n");

        // add type parent info
        sb.append("		<complexContent>\n");
        sb.append("			<extension base=\"ens:sObject\">\n");
        sb.append("				<sequence>\n");

        // add field with mask check
        for (SFDescObjectField field : fields) {
            // check if a field is maskfield or not
            if(isMaskField(field) || childFields.contains(field)){
                continue;
            }

            sb.append("					<element name=\"");
            sb.append(field.getName());
            sb.append("\" type=\"");
            sb.append(polishSoapType(field.getSoapType().toString(), wsdlDoc));
            sb.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
        }

        // add the childRelationship attribute
        if (!childFields.isEmpty()) {
            sb.append("					<element name=\"childRelationship\" nillable=\"true\" minOccurs=\"0\">\n");
            sb.append("						<complexType>\n");
            sb.append("							<sequence>\n");
            for (SFDescObjectField child : childFields) {
                sb.append("								<element name=\"");
                sb.append(child.getName());
                sb.append("\" type=\"");
                sb.append(polishSoapType(child.getSoapType().toString(), wsdlDoc));
                sb.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
            }
            sb.append("							</sequence>\n");
            sb.append("						</complexType>\n");
            sb.append("					</element>\n");
        }

        // add type tailer
        sb.append("				</sequence>\n");
        sb.append("			</extension>\n");
        sb.append("		</complexContent>\n");

        sb.append("	</complexType>\n");

        return sb;
    }

    /**
     * Transfer the type(tns:***) to (pns:***), meanwhile check if the
     * type is nested, if so, add the relative schema to the global schemaNames
     * @param soapType
     * @param wsdlDoc
     * @return the polished type
     */
    static String polishSoapType(String soapType, org.w3c.dom.Document wsdlDoc) {
        if(soapType.startsWith("tns:") || soapType.startsWith("urn:")){
			// check if the type is nested or not, if so add it to global schemaNames variable
			if ((wsdlDoc != null) && !schemaNames.contains((soapType.split(":")[1]))) {
                // getSchemaNames looks types up in the static WSDL field, not in wsdlDoc.
                // initWsdlDoc must therefore have run before any call that passes a non-null
                // wsdlDoc. Once a name is in schemaNames it is not looked up again.
                getSchemaNames(wsdlDoc, soapType);
			}
			// substring(4) works because both accepted prefixes are exactly four characters long.
			// For example, "tns:Address" becomes "pns:Address".
			return "pns:" + soapType.substring(4);
		} else {
			return soapType;
		}
	}

    /**
     * Initialize the sforce partner wsdl document for further reference
     * @param wsdlDoc sforce partner wsdl document
     */
    public static void initWsdlDoc(org.w3c.dom.Document wsdlDoc) {
        DOMReader reader = new DOMReader();
        WSDL = reader.read(wsdlDoc);
    }

    /**
     * Produce XSD from erx enterprise wsdl, cull the null type definition,
     * filter out the 'comlexContent ens:sObject' prefix definition which
     * meanwhile contains tns:QueryResultTIB or tns:QueryResult type part
     * definition.
     *
     * @param wsdlDoc enterprise WSDL with the root element definition.
     * @return The composite schema as string.
     */
    public static String getCompositeSchemaForEnt(org.w3c.dom.Document wsdlDoc){

        StringBuilder sb = new StringBuilder();

        // append header
        for (String line : schemaHeader1) {
            sb.append(line);
        }
        sb.append(compositeSchemaHeader);

        // read the erx enterprise wsdl
        DOMReader reader = new DOMReader();
        Document doc = reader.read(wsdlDoc);
        // name() yields the qualified name, so these queries only match unprefixed schema
        // elements. An "xsd:complexType" would not be selected. The same holds for 'any',
        // 'extension', 'element' and 'sequence' below.
        List<Node> elements = doc.getRootElement().selectNodes("//*[name() = 'complexType']");
        for(Node ele: elements){
            if(Node.ELEMENT_NODE == ele.getNodeType()){
                Element element = (Element)ele;
                Element childRelElement = null;
                boolean append = false;

                Element anyEl = (Element)element.selectSingleNode(".//*[name() = 'any']");
                Element baseEl = (Element)element.selectSingleNode(".//*[name() = 'extension']");

                // A type is kept only if it has no xsd:any, extends ens:sObject, and is not the
                // sObject base type itself.
                if(anyEl == null && baseEl != null && baseEl.attributeValue("base").equals("ens:sObject")
                        && !element.attributeValue("name").equals("sObject")){
                    append = true;

                    // parse element
                    List<Node> innerEl = baseEl.selectNodes(".//*[name() = 'element']");
                    for(Node e: innerEl){
                        if(Node.ELEMENT_NODE == element.getNodeType()){
                            Element ele2 = (Element)e;
                            String av = ele2.attribute("type").getValue();

                            // This drops object references (ens:) and every tns: type except
                            // tns:ID. A tns:QueryResult element is also detached here; the next
                            // block re-adds a copy of it under childRelationship.
                            if(av.contains("ens:") || (av.contains("tns:") && !av.contains("tns:ID"))){
                                e.detach();
                            }

                            if(av.contains("tns:QueryResult")){
                                // The template is parsed at most once per complexType, because
                                // childRelElement is reset to null for each type.
                                if(childRelElement == null){
                                    try{
                                        SAXReader sax = new SAXReader();//创建一个SAXReader对象
                                        Document child = sax.read(new StringReader(childEl));//获取document对象,如果文档无节点，则会抛出Exception提前结束
                                        childRelElement = child.getRootElement();//初始化根节点对象
                                    }catch(DocumentException e1){//捕获异常
                                        e1.printStackTrace();
                                    }
                                }

                                // Cloning yields a parentless copy, which can be added to another
                                // parent. maxOccurs="unbounded" lets each child relationship carry
                                // many records.
                                Element eCopy = (Element)e.clone();
                                e.detach();
                                eCopy.add(DocumentHelper.createAttribute(eCopy, "maxOccurs", "unbounded"));
                                Element sequence = (Element)childRelElement.selectSingleNode(".//*[name() = 'sequence']");
                                sequence.add(eCopy);
                            }
                        }
                    }
                }
                if(append){
                    // add child relationship here
                    if(childRelElement != null){
                        // The clone is added instead of the template root, because the root still
                        // belongs to the document parsed from childEl.
                        Element cCopy = (Element)childRelElement.clone();
                        childRelElement.detach();
                        // This takes the first sequence in document order, which is the one inside
                        // the extension.
                        Element sequence = (Element)element.selectSingleNode(".//*[name() = 'sequence']");
                        sequence.add(cCopy);
                    }

                    // replace prefix with the cns
                    String elVal = element.asXML();
                    // Order matters. QueryResult must be rewritten before the generic tns: rule
                    // runs. Otherwise "tns:QueryResult" would end up as "cns:QueryResult" instead
                    // of "cns:sObject".
                    elVal = elVal.replaceAll("tns:QueryResult", "cns:sObject");
                    elVal = elVal.replaceAll("ens:", "cns:");
                    elVal = elVal.replaceAll("tns:", "cns:");
                    // The childRelationship template was parsed without a namespace, so asXML
                    // writes xmlns="" on it inside the namespaced WSDL tree. Removing that
                    // declaration lets it fall under the output's default XML Schema namespace.
                    elVal = elVal.replaceAll("xmlns=\"\"", "");
                    sb.append("	" + elVal + "\n");
                }
            }
        }

        // append tailer
        sb.append(produceSchemaTailer());
        String outputString = sb.toString();
        StringWriter sw = new StringWriter();
        try{
            // 格式化美化XML输出
            OutputFormat of = OutputFormat.createPrettyPrint();
            // 将字符串转为XML
            Document finalDoc = DocumentHelper.parseText(outputString);
            // 将xml内容写入
            XMLWriter xw = new XMLWriter(sw, of);

            xw.write(finalDoc);
        } catch(Exception e){
            e.printStackTrace();
        }
        return sw.toString();
    }

    /**
     * Produce dependency XSD from erx enterprise wsdl,
     * filter out the 'comlexContent ens:sObject' prefix definition which
     * meanwhile contains tns:QueryResultTIB or tns:QueryResult type part
     * definition.
     *
     * @param wsdlDoc enterprise WSDL with the root element definition.
     * @return The composite dependency schema as string.
     */
    public static String getCompositeDepSchemaForEnt(org.w3c.dom.Document wsdlDoc){

        StringBuilder sb = new StringBuilder();

        // append header
        for (String line : schemaHeader1) {
            sb.append(line);
        }
        sb.append(compositeDepSchemaHeader);

        DOMReader reader = new DOMReader();
        Document doc = reader.read(wsdlDoc);

        List<Node> elements = doc.getRootElement().selectNodes("//*[name() = 'complexType']");
        for(Node element: elements){
            boolean append = false;

            Element anyEl = (Element)element.selectSingleNode(".//*[name() = 'any']");
            Element baseEl = (Element)element.selectSingleNode(".//*[name() = 'extension']");
            if(Node.ELEMENT_NODE == element.getNodeType()){
                Element ele = (Element)element;
                if(anyEl == null && baseEl != null && baseEl.attributeValue("base").equals("ens:sObject")
                        && !ele.attributeValue("name").equals("sObject")){
                    append = true;

                    // parse element
                    List<Node> innerEl = baseEl.selectNodes(".//*[name() = 'element']");
                    for(Node e: innerEl){
                        if(Node.ELEMENT_NODE == e.getNodeType()){
                            Element ele2 = (Element)e;
                            String av = ele2.attribute("type").getValue();

                            // This removes child relationships (tns:QueryResult) and tns: types
                            // other than tns:ID. Detached elements are still retyped below, but
                            // they no longer appear in the output.
                            if(av.contains("tns:QueryResult") || (av.contains("tns:") && !av.contains("tns:ID"))){
                                e.detach();
                            }

                            // ens typed references keep their type, the rest become string
                            if(av.contains("ens") && !av.contains("ens:Id")){

                            }else{
                                // Every remaining type that is not an ens: reference becomes
                                // string, including ens:Id. For example, "xsd:double" becomes
                                // "string", while "ens:Account" is kept.
                                ele2.attribute("type").setValue("string");
                            }
                        }
                    }
                }
            }
            if(append){
                // replace prefix with the ens
                String elVal = element.asXML();
                elVal = elVal.replaceAll("tns:QueryResult", "cns:sObject");
                // Here tns: maps to ens:, which the dependency header binds to the sub.request
                // namespace of this same schema.
                elVal = elVal.replaceAll("tns:", "ens:");
                elVal = elVal.replaceAll("xmlns=\"\"", "");
                sb.append("	" + elVal + "\n");

            }
        }
        // append tailer
        sb.append(produceSchemaTailer());

        String outputString = sb.toString();

        StringWriter sw = new StringWriter();
        try{
            // 格式化美化XML输出
            OutputFormat of = OutputFormat.createPrettyPrint();
            // 将字符串转为XML
            Document finalDoc = DocumentHelper.parseText(outputString);
            // 将xml内容写入
            XMLWriter xw = new XMLWriter(sw, of);

            xw.write(finalDoc);
        } catch(Exception e){
            e.printStackTrace();
        }

        return sw.toString();
    }

    /**
     * Collect the inner parts containing tns: types (one level only) and
     * add them to the schemaNames variable.
     *
     * @param wsdlDoc destination WSDL with the root element definition.
     * @param soapType type to be found.
     */
    private static void getSchemaNames(org.w3c.dom.Document wsdlDoc, String soapType){
        // The local part is taken after the first colon. For example, "tns:Address" gives
        // "Address".
        String[] tokens = soapType.split(":");
        schemaNames.add(tokens[1]);
        // This matches the first node in document order whose name attribute equals the local
        // part, whether that node is a type or an element declaration.
        Node n = SchemaProducer.WSDL.selectSingleNode("//*[@name='" + tokens[1] + "']");
        if(n != null){
            // Only one level is followed. Types referenced by the collected types are not
            // searched.
            List<Node> innerNodes = n.selectNodes(".//*[name() = 'element']");
            for(Node e: innerNodes){
                if(Node.ELEMENT_NODE == e.getNodeType()){
                    Element ele = (Element)e;
                    String av = ele.attributeValue("type");
                    if(av != null && av.contains("tns:")){
                        String innerValue = av.split(":")[1];
                        schemaNames.add(innerValue);
                    }
                }
            }
            List<Node> extensionNode = n.selectNodes(".//*[name() = 'extension']");
            // Only the first extension under the node is considered.
            if(extensionNode != null &&  !extensionNode.isEmpty()){
                if(Node.ELEMENT_NODE == extensionNode.get(0).getNodeType()){
                    Element ele = (Element)extensionNode.get(0);
                    String extensionVal = ele.attributeValue("base");
                    if(extensionVal != null && extensionVal.contains("tns:")){
                        String innerValue = extensionVal.split(":")[1];
                        schemaNames.add(innerValue);
                    }
                }
            }
        }
    }

    /**
     * Produce composite schema from input sf object list, contains the extension part
     * @param results array containing SFDescObject.
     * @return StringBuilder of an XSD String
     */
    public static StringBuilder produceCompositeSchema(SFDescObject[] results) {
        StringBuilder sb = new StringBuilder();

        // append header
        for (String line : schemaHeader1) {
            sb.append(line);
        }
        sb.append(compositeSchemaHeader);

        // produce all the user defined type schemas
        for (SFDescObject result : results) {
            // add type declaration
            StringBuilder inner = new StringBuilder();
            List<SFDescObjectField> fields = result.getElements();
            inner.append("	<complexType name=\"" + result.getComplexTypeName() + "\">\n");

            // add type parent info
            inner.append("		<complexContent>\n");
            // cns:sObject is the base declared in compositeSchemaHeader, which carries referenceId
            // rather than fieldsToNull.
            inner.append("			<extension base=\"cns:sObject\">\n");
            inner.append("				<sequence>\n");

            // add field with mask check
            for (SFDescObjectField field : fields) {
                // check if a field is maskfield or not
                if(isMaskField(field)){
                    continue;
                }

                // only add ID and xsd typed fields
                String soapType = field.getSoapType().toString();
                // Only ID and xsd: typed fields are written. References and other tns: types are
                // left out of the composite schema.
                if (soapType.contains("tns:ID") || soapType.contains("xsd:")) {
                    inner.append("					<element name=\"");
                    inner.append(field.getName());
                    inner.append("\" type=\"");
                    // An xsd: prefix is stripped so the type resolves via the header's default XML
                    // Schema namespace. For example, "xsd:double" becomes "double". tns:ID maps to
                    // the cns:ID type declared in the header.
                    inner.append(soapType.contains("tns:ID") ? "cns:ID" : soapType.split(":")[1]);
                    inner.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
                }
            }

            // add child nested information, which is different compared with the dependencies XSD
            List<SFDescObjectField> children = result.getChildRelElements();
            // Unlike produceUserNewSchema, this path accepts a null list of child relationships.
            if(children != null && !children.isEmpty()){
                inner.append("					<element name=\"childRelationship\" nillable=\"true\" minOccurs=\"0\">\n");
                inner.append("						<complexType>\n");
                inner.append("							<sequence>\n");

                for (SFDescObjectField child : children) {
                    inner.append("								<element name=\"");
                    inner.append(child.getName());
                    inner.append("\" type=\"");
                    // Every child relationship is typed as the generic cns:sObject and may repeat.
                    inner.append("cns:sObject");
                    inner.append("\" nillable=\"true\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n");
                }

                inner.append("							</sequence>\n");
                inner.append("						</complexType>\n");
                inner.append("					</element>\n");
            }

            // add type tailer
            inner.append("				</sequence>\n");
            inner.append("			</extension>\n");
            inner.append("		</complexContent>\n");

            inner.append("	</complexType>\n");

            sb.append(inner);
        }

        // append tailer
        sb.append(produceSchemaTailer());

        return sb;
    }

    /**
     * Produce dependency composite schema, only need the internal/foreign
     * reference fields to map the id to another sobject, which is different
     * compared with above produceCompositeSchema
     * @param results array containing SFDescObject.
     * @return StringBuilder of an XSD String
     */
    public static StringBuilder produceCompositeDepSchema(SFDescObject[] results) {
        StringBuilder sb = new StringBuilder();

        // append header
        for (String line : schemaHeader1) {
            sb.append(line);
        }
        sb.append(compositeDepSchemaHeader);

        // produce all the user defined type schemas
        for (SFDescObject result : results) {
            // add type declaration
            StringBuilder inner = new StringBuilder();
            List<SFDescObjectField> fields = result.getElements();
            inner.append("	<complexType name=\"" + result.getComplexTypeName() + "\">\n");

            // add type parent info
            inner.append("		<complexContent>\n");
            // Within the dependency header, ens is bound to the sub.request namespace, so this
            // base is the Id-only sObject declared there.
            inner.append("			<extension base=\"ens:sObject\">\n");
            inner.append("				<sequence>\n");

            // add field with mask check
            for (SFDescObjectField field : fields) {
                // check if a field is maskfield or not
                if (isMaskField(field)) {
                    continue;
                }

                String soapType = field.getSoapType().toString();

                System.out.println(soapType);

				// only add the reference/lookup/master ID field
				if (soapType.contains("tns:ID") || soapType.contains("xsd:")) {
					inner.append("					<element name=\"");
                    inner.append(field.getName());
                    // ID and xsd: fields are all written as plain string in the dependency schema.
                    inner.append("\" type=\"string");
                    inner.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
                }
				else if (soapType.contains("ens:")) {
					inner.append("					<element name=\"");
                    inner.append(field.getName());
                    inner.append("\" type=\"");
                    // ens: references keep their full prefixed type.
                    inner.append(soapType);
                    inner.append("\" nillable=\"true\" minOccurs=\"0\"/>\n");
                }
            }

            // add type tailer
            inner.append("				</sequence>\n");
            inner.append("			</extension>\n");
            inner.append("		</complexContent>\n");

            inner.append("	</complexType>\n");

            sb.append(inner);
        }

        // append tailer
        sb.append(produceSchemaTailer());

        return sb;
    }

    /**
     * Print the inner type information from input wsdl document and type name
     * @param wsdlDocument wsdl document
     * @param typeName prefixed type name to look up
     */
    static void fillTnsContent(org.w3c.dom.Document wsdlDocument, String typeName) {

        // The prefix is resolved to its namespace URI for getElementsByTagNameNS below.
        String[] tokens = typeName.split(":");

        DOMReader reader = new DOMReader();
        Document doc = reader.read(wsdlDocument);

        Node n = doc.selectSingleNode("//*[@name='" + tokens[1] + "']");
        if(n != null){
            List<Node> innerNodes = n.selectNodes(".//*[name() = 'element']");
           for(Node e: innerNodes){
               if(Node.ELEMENT_NODE == e.getNodeType()){
                   Element ele = (Element)e;
                   String av = ele.attributeValue("type");
                   if(av != null && av.contains("tns:")){
                       String innerValue = av.split(":")[1];
                       System.out.println(innerValue);
                   }
               }
           }
           System.out.println(n.asXML());
        }

        String nsUri = wsdlDocument.getDocumentElement().lookupNamespaceURI(tokens[0]);
        NodeList nl = wsdlDocument.getDocumentElement().getElementsByTagNameNS(nsUri, tokens[1]);
        System.out.println(nl.getLength());
    }

    /**
     * Check whether a sforce object field is needed to mask
     * @param field of a sforcedesc object
     * @return if it's blacklist field or not (need mask or not)
     */
    protected static boolean isMaskField(SFDescObjectField field){
        for (String name : maskField) {
            // Matching is exact and case-sensitive, so "id" is not masked.
            if (name.equals(field.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produce Ens xsd as a string, currently always empty
     * @return an empty string
     */
    static String produceEns(){
        return "";
    }

    /**
     * Merely for internal usage, Produce tns xsd as a string
     * @param tnsContent inner content added
     * @param schemaName filename of appending type (for schemaLocation usage)
     * @return the full tns xsd
     */
    static String produceTns(String tnsContent, String schemaName){

        StringBuffer strBufTnsFullString = new StringBuffer();

        // The import has to precede the type definitions in the schema. It therefore comes right
        // after the opening tag and before tnsLastPart and the caller's content.
        strBufTnsFullString.append(tnsFirstPart);

        strBufTnsFullString.
        append("<import namespace=\"urn:sobject.partner.soap.sforce.com\" schemaLocation=\"");
        strBufTnsFullString.append(schemaName);
        // For example, "Account" becomes schemaLocation="Account.xsd", while "Account.xsd" is left
        // unchanged.
        if (!(schemaName.endsWith(".xsd"))) {
            strBufTnsFullString.append(".xsd");
        }
        strBufTnsFullString.append("\"/>\n");

        strBufTnsFullString.append(tnsLastPart);

        // This is the parameter, which shadows the static tnsContent field. The field is not read
        // here.
        strBufTnsFullString.append(tnsContent);

        // append tailer
        for (String line : tnsStrTail) {
            strBufTnsFullString.append(line);
        }

        return strBufTnsFullString.toString();
    }
}
