/*
 * Builds an XSD output schema for a catalog content operation by fetching an API key from the API
 * hub with basic credentials, downloading the service's Swagger 2.0 specification with that key,
 * and turning the matching path's response model and the definition it refers to into schema
 * elements. getCatalogContentAPIOutputSchema gets the key, creates the schema and a root element
 * named after the operation, then downloadApiInternal loads the spec through getApiModel and
 * passes it to convertSwagger20API. That method finds the path whose encoded form matches the
 * operation name, adds an Output element and picks one definition. A second pass emits that
 * definition and MapStringToObject, recursing through parseProperty and adding user-selected
 * fields through parsePropertiesOfMapStringToObject. Decryption, key request and spec loading
 * failures surface as IllegalStateException.
 */
package com.tibco.bw.palette.ariba.design.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import io.swagger.models.ArrayModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BinaryProperty;
import io.swagger.models.properties.BooleanProperty;
import io.swagger.models.properties.ByteArrayProperty;
import io.swagger.models.properties.DateProperty;
import io.swagger.models.properties.DateTimeProperty;
import io.swagger.models.properties.DecimalProperty;
import io.swagger.models.properties.DoubleProperty;
import io.swagger.models.properties.EmailProperty;
import io.swagger.models.properties.FileProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.MapProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.PasswordProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.models.properties.UUIDProperty;
import io.swagger.models.properties.UntypedProperty;
import io.swagger.parser.SwaggerParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class CatalogContentSchemaHelper {
    
    /**
     * Local names of XSD built-in types that parseProperty writes as element types; they carry no
     * namespace prefix.
     */
    private static String XSD_INTEGER = "integer";
    private static String XSD_LONG = "long";
    private static String XSD_FLOAT = "float";
    private static String XSD_DOUBLE = "double";
    private static String XSD_STRING = "string";
    private static String XSD_BOOLEAN = "boolean";
    private static String XSD_BASE64BINARY = "base64Binary";
    private static String XSD_DATE = "date";
    private static String XSD_DATETIME = "dateTime";
    private static String XSD_TIME = "time";
    private static String XSD_DECIMAL = "decimal";

    /**
     * Entry point. operationName must end in "_Operation", because convertSwagger20API strips that
     * suffix. selectedFields is a comma-separated list and each fieldsList entry has the form
     * "name/type"; both are only read when the spec defines MapStringToObject.
     */
    public static XSDSchema getCatalogContentAPIOutputSchema(String username, String password, String namespace, String serviceName, String operationName,
            String selectedFields, List<String> fieldsList) {
        // The key is fetched before anything is built. It is null when the hub does not answer 200.
        String apiKey = getApiKeyFromHub(username, password);
        XSDSchema outputSchema = XSDUtility.createSchema(namespace);
        
        // Elements of the target namespace are qualified and attributes are unqualified, so
        // generated instances put elements, not attributes, in the namespace.
        outputSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
        outputSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        
        // The root element and its sequence are named after the full operation name; the Output
        // element from convertSwagger20API is added inside this sequence.
        XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, operationName, operationName, XSDCompositor.SEQUENCE_LITERAL);
        downloadApiInternal(outputSchema, rootOutput, serviceName, operationName, apiKey, selectedFields, fieldsList);
        return outputSchema;
    }
    
    /**
     * Converts a Swagger 2.0 model into output schema elements for the matching operation.
     *
     * @param outputSchema
     * @param rootOutput
     * @param model
     * @param operationName
     * @param selectedFields
     * @param fieldsList
     */
    public static void convertSwagger20API(XSDSchema outputSchema, XSDModelGroup rootOutput, Swagger model, String operationName, String selectedFields, List<String> fieldsList) {

        // Maps each definition that is itself an array of a reference to that item reference, e.g.
        // "Items" -> "Item", so a response pointing at "Items" can later resolve to the element
        // definition "Item".
        Map<String, String> arrayModelMap = new HashMap<String,String>();
        XSDModelGroup arraySequence = null;
        
        // The one definition, besides MapStringToObject, that the second pass emits; if several
        // responses match, the last one seen wins.
        String desiredDefinition = null;
        
        // E.g. "items_get_Operation" becomes "items_get"; a name shorter than the suffix makes
        // substring throw.
        operationName = operationName.substring(0, operationName.length() - "_Operation".length());
        
        if (model.getDefinitions() != null) {
            for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
                Model def = definition.getValue();
                if (def instanceof ArrayModel && ((ArrayModel) def).getItems() instanceof RefProperty
                        && "array".equalsIgnoreCase(((ArrayModel) def).getType())) {
                    arrayModelMap.put(definition.getKey(), ((RefProperty) ((ArrayModel) def).getItems()).getSimpleRef());
                }
            }
        }
        
        if (model.getPaths() != null) {
            for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {

                // The path template is encoded into an identifier form comparable with the
                // operation name: "/" becomes "_slash_", "{" becomes "curlyOn_", "}" becomes
                // "_curlyOff", and a trailing "_" is appended.
                String methodTemplate = entry.getKey();
                StringBuffer buf = new StringBuffer();
                String servicePath = null;

                
                //STRIP FIRST SLASH, AND LAST CURLY BRACKET
                servicePath = methodTemplate;
                if (servicePath.startsWith("/")) {
                    servicePath = methodTemplate.substring(1);
                }
                // Dropping a final "}" means a path ending in a parameter encodes without a
                // trailing "_curlyOff", while a parameter in the middle keeps it.
                if (servicePath.endsWith("}")) {
                    servicePath = servicePath.substring(0, servicePath.length() - 1);
                }

                servicePath = servicePath.replaceAll("\\{", "curlyOn_");
                servicePath = servicePath.replaceAll("\\}", "_curlyOff");

                for (String pathPart : servicePath.split("/")) {
                    buf.append(pathPart);
                    buf.append("_slash_");
                }

                // Trace for "/items": the split gives ["items"], buf becomes "items_slash__", and
                // cutting seven characters below leaves "items_". For "/search/{id}" the result is
                // "search_slash_curlyOn_id_".
                buf.append("_");
                servicePath = buf.toString();
                
                // for removing the trailing _slash_ from the joined path
                servicePath = servicePath.substring(0, servicePath.length() - "_slash_".length());
                
                // Keeps the operation name up to and including its last underscore, e.g.
                // "items_get" gives "items_", which matches the encoded "/items"
                // case-insensitively.
                String inpServicePath = operationName.substring(0, operationName.lastIndexOf("_") + 1);
                

                if (servicePath.toLowerCase().equals(inpServicePath.toLowerCase())) {
                    
                    if (servicePath.startsWith("A_")) {
                        servicePath.substring(2, servicePath.length() - 1);
                    } else {
                        servicePath.substring(0, servicePath.length() - 1);
                    }
                
                    Path path = entry.getValue();
                    // Every HTTP method of the matched path is scanned, so all its non-error
                    // responses feed the same root and desiredDefinition.
                    if (path.getOperationMap() != null) {
                        for (Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {
                            
                            Operation operation = methodEntry.getValue();
                            if (operation.getResponses() != null) {
                                for (Map.Entry<String, Response> entry1 : operation.getResponses().entrySet()) {
                                    Response response = entry1.getValue();
                                    // Responses whose description is exactly "Error" add nothing;
                                    // responses without a schema are skipped as well.
                                    if (response.getDescription().equals("Error")) continue;
                                    
                                    Model schemaModel = response.getResponseSchema();
                                    if (schemaModel == null) continue;
                                    
                                    if ((schemaModel instanceof RefModel) || (schemaModel instanceof ArrayModel)) {
                                        String reference = null;
                                        String simpleRef = null;
                                        if (schemaModel instanceof RefModel) {
                                            RefModel refModel = (RefModel) schemaModel;
                                            // A referenced model becomes an optional Output
                                            // element typed with the tns-prefixed definition name,
                                            // and that name is kept for the second pass, which
                                            // emits the matching type.
                                            reference = refModel.getSimpleRef();
                                            if (reference != null && reference.contains("Error")) {
                                                continue;
                                            }
                                            XSDUtility.addSimpleTypeElement(rootOutput, "Output", new StringBuilder("tns:").append(reference).toString(), 0, 1);
                                            desiredDefinition = reference;
                                            continue;
                                        } else if (schemaModel instanceof ArrayModel) {
                                            ArrayModel arrModel = (ArrayModel) schemaModel;
                                            // The items of a response array are cast to a
                                            // reference, so an array response needs items given by
                                            // a reference.
                                            RefProperty prop = (RefProperty) arrModel.getItems();
                                            simpleRef = prop.getSimpleRef();
                                            if (simpleRef != null && simpleRef.contains("Error")) {
                                                continue;
                                            }
                                            // For an "array" type the item reference is looked up
                                            // in arrayModelMap, so a reference to an array
                                            // definition resolves to its element definition; with
                                            // no entry the item reference itself is used. E.g.
                                            // items ref "Items" mapped to "Item" makes
                                            // desiredDefinition "Item".
                                            if (arrModel.getType().toLowerCase().equals("array")) {
                                                reference = arrayModelMap.get(prop.getSimpleRef());
                                            }
                                            
                                            if (reference == null) {
                                                reference = simpleRef;
                                            }
                                            desiredDefinition = reference;
                                            // Output is a required single element whose sequence
                                            // holds unbounded "items" of the resolved type.
                                            // parseProperty then adds a second unbounded element
                                            // named after the resolved reference and typed with
                                            // the raw item reference, without the tns prefix.
                                            arraySequence = XSDUtility.addComplexTypeElement(rootOutput, "Output", "Output", 1, 1, XSDCompositor.SEQUENCE_LITERAL);
                                            XSDUtility.addSimpleTypeElement(arraySequence, "items", new StringBuilder("tns:").append(reference).toString(), 0, -1);
                                            parseProperty(arraySequence, prop, reference);
                                        }
                                    } else if ((schemaModel instanceof ModelImpl) && (schemaModel.getProperties() != null)) {
                                        for (Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties().entrySet()) {
                                            Property prop = schemaModelProperty.getValue();
                                            String propName = schemaModelProperty.getKey();
                                            if (propName.equals("d")) {
                                                propName = "Output";
                                            }
                                            parseProperty(rootOutput, prop, propName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Second pass: only MapStringToObject and desiredDefinition pass the filter below, so
        // definitions that no matched response references never reach the schema.
        if (model.getDefinitions() != null) {
            for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
                String name = definition.getKey();
                Model def = definition.getValue();
                
                if (!name.equals("MapStringToObject")) {
                    if (desiredDefinition == null || !desiredDefinition.equals(name)) {
                        continue;
                    }
                }
                
                XSDModelGroup subArraySequence = null;
                
                // The items are cast to a reference here as well; a non-array-typed array model
                // becomes an anonymous element holding one required "ref" element typed with the
                // item reference.
                if (def instanceof ArrayModel) {
                    ArrayModel arrModel = (ArrayModel) def;
                    RefProperty prop = (RefProperty) arrModel.getItems();
                    String simpleRef = prop.getSimpleRef();
                    
                    // A definition of type "array" was recorded in arrayModelMap before the paths
                    // loop and gets no element of its own, so subArraySequence stays null for it.
                    if (!arrModel.getType().toLowerCase().equals("array")) {
                        subArraySequence = XSDUtility.addAnonymousComplexTypeElement(outputSchema, name, XSDCompositor.ALL_LITERAL);
                        XSDUtility.addSimpleTypeElement(subArraySequence, "ref", simpleRef, 1, 1);
                    }
                    
                } else {
                    // Any other model becomes a top-level element with a complex type of the same
                    // name, so the tns-prefixed types used for Output resolve to it. The all
                    // compositor lets children appear in any order, at most once each.
                    subArraySequence = XSDUtility.addComplexTypeElement(outputSchema, name, name, XSDCompositor.ALL_LITERAL);
                }
                // Definitions without properties stop here, after their element was added, unless
                // they are MapStringToObject, which gets the selected fields instead.
                if (def.getProperties() == null) {
                    if (!name.equals("MapStringToObject")) {
                        continue;
                    }
                }
                if (name.equals("MapStringToObject")) {
                    // A count element is added only when the chosen response definition is
                    // FacetResponse.
                    if ("FacetResponse".equals(desiredDefinition)) {
                        XSDUtility.addSimpleTypeElement(subArraySequence, "count", "integer", 0, 1);
                    }
                    parsePropertiesOfMapStringToObject(selectedFields, fieldsList, subArraySequence);

                }
                // Declared properties are parsed after any selected fields, into the same group.
                if (def.getProperties() != null) {
                    for (Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
                        Property prop = entry.getValue();
                        String propName = entry.getKey();
                        parseProperty(subArraySequence, prop, propName);
                    }
                }
            }
        }

    }
    
    
    
    /**
     * For each comma-separated selected field, every "name/type" entry of fieldsList whose name
     * matches case-insensitively adds an element under the name spelled as in fieldsList. Parts
     * are not trimmed, so " Price" does not match "Price", and repeated names add repeated
     * elements. Each entry must contain a slash, because the type part is read without a check.
     */
    private static void parsePropertiesOfMapStringToObject(String selectedFields, List<String> fieldsList, XSDModelGroup outputSchema) {
        String[] selectedFieldsArray = selectedFields.split(",");
        for (String selectedField : selectedFieldsArray) {
            for (String fieldWithType : fieldsList) {
                String[] fieldWithTypeArr = fieldWithType.split("\\/");
                String field = fieldWithTypeArr[0];
                if (selectedField.toLowerCase().equals(field.toLowerCase())) {
                    
                    // Use the corrected spelling for this field name
                    if (field.equals("ManufacturePartId")) field = "ManufacturerPartId";
                    
                    String type = fieldWithTypeArr[1];
                    // A type ending in "_array" becomes an unbounded complex element built from
                    // "items" and the field name, holding one optional element of the type before
                    // the first underscore, e.g. "Price/decimal_array" gives type "decimal".
                    if (!type.endsWith("_array")) {
                        XSDUtility.addSimpleTypeElement(outputSchema, field, type, 0, 1);
                    } else {
                        String[] primitiveField = type.split("_");
                        XSDModelGroup arraySeq = XSDUtility.addComplexTypeElement(outputSchema, "items", field, 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                        XSDUtility.addSimpleTypeElement(arraySeq, field, primitiveField[0], 0, 1);
                    }
                }
            }
        }
    }
    
    /**
     * parse properties and add to complex elements
     *
     * @param xsdModel
     * @param property
     * @param propertyName
     */
    private static void parseProperty(XSDModelGroup xsdModel, Property property, String propertyName) {
        // The type of the property picks its element. Types none of the branches match keep the
        // empty propType and still get a simple element.
        String propType = "";
        boolean isSimpleType = true;
        if (property instanceof IntegerProperty) {
            propType = XSD_INTEGER;
        } else if (property instanceof StringProperty) {
            propType = XSD_STRING;
        } else if (property instanceof BinaryProperty) {
            propType = XSD_STRING;
        } else if (property instanceof LongProperty) {
            propType = XSD_LONG;
        } else if (property instanceof FloatProperty) {
            propType = XSD_FLOAT;
        } else if (property instanceof DoubleProperty) {
            propType = XSD_DOUBLE;
        } else if (property instanceof ByteArrayProperty) {
            propType = XSD_BASE64BINARY;
        } else if (property instanceof PasswordProperty) {
            propType = XSD_STRING;
        } else if (property instanceof DateTimeProperty) {
            propType = XSD_DATETIME;
        } else if (property instanceof DateProperty) {
            propType = XSD_DATE;
        } else if (property instanceof BooleanProperty) {
            propType = XSD_BOOLEAN;
        } else if (property instanceof UUIDProperty) {
            propType = XSD_STRING;
        } else if (property instanceof EmailProperty) {
            propType = XSD_STRING;
        } else if (property instanceof UntypedProperty) {
            propType = XSD_STRING;
        } else if (property instanceof MapProperty) {
            //Ignore MapProperty
            isSimpleType = false;
            System.out.println("");
        } else if (property instanceof FileProperty) {
            propType = XSD_STRING;
        } else if (property instanceof RefProperty) {
            isSimpleType = false;
            
            RefProperty refProp = (RefProperty) property;
            String ref = refProp.getSimpleRef();
            if (propertyName.equals("items")) {
                XSDUtility.addSimpleTypeElement(xsdModel, propertyName, new StringBuilder("tns:").append(ref).toString(), 0, -1);
            } else {
                XSDUtility.addSimpleTypeElement(xsdModel, propertyName, ref, 0, -1);
            }
        } else if (property instanceof ObjectProperty) {
            XSDModelGroup objectSequence = null;
            ObjectProperty objProp = (ObjectProperty) property;
            // An object with properties becomes an optional complex element under the all
            // compositor, and each child is parsed into it recursively. An object without
            // properties falls back to a single string element.
            if (!objProp.getProperties().isEmpty()) {
                isSimpleType = false;
                objectSequence = XSDUtility.addComplexTypeElement(xsdModel, propertyName, propertyName, 0, 1, XSDCompositor.ALL_LITERAL);
                for (Map.Entry<String, Property> objEntry : objProp.getProperties().entrySet()) {
                    Property prop = objEntry.getValue();
                    String propName = objEntry.getKey();
                    // Inside an object named Output, a ResultCount int element is added just
                    // before the "results" child.
                    if (propertyName.equals("Output") && propName.equals("results")) {
                        XSDUtility.addSimpleTypeElement(objectSequence, "ResultCount", "int", 0, 1);
                    }
                    parseProperty(objectSequence, prop, propName);
                }
            } else {
                propType = XSD_STRING;
            }
        } else if (property instanceof ArrayProperty) {
            isSimpleType = false;
            ArrayProperty arrayProp = (ArrayProperty) property;
            Property prop = arrayProp.getItems();
            // The array item is parsed under the name "items", so the branch at the end makes it
            // repeat without bound.
            XSDModelGroup arraySequence = XSDUtility.addComplexTypeElement(xsdModel, propertyName, propertyName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
            parseProperty(arraySequence, prop, "items");
        } else if (property instanceof DecimalProperty) {
            propType = XSD_DECIMAL;
        }
        // Simple values named "items" are unbounded, so arrays of primitives repeat; every other
        // simple value is optional and single.
        if (isSimpleType) {
            if(propertyName!=null && "items".equals(propertyName))
        	XSDUtility.addSimpleTypeElement(xsdModel, propertyName, propType, 0, -1);
            else
        	XSDUtility.addSimpleTypeElement(xsdModel, propertyName, propType, 0, 1);
                
        }
    }
    
    /**
     * Downloads the service's API specification and converts it into the output schema.
     */
    private static void downloadApiInternal(XSDSchema outputSchema, XSDModelGroup rootOutput, String serviceName, String operationName, String apiKey, String selectedFields, List<String> fieldsList) {
        // The specification address embeds the lowercased service name and requests the JSON form
        // of the spec.
        final String serviceMetadataUrl =new StringBuilder("https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('").append(serviceName.toLowerCase()).append("')/$value?type=json").toString();
        Object obj = getApiModel(serviceMetadataUrl, apiKey);
        // getApiModel returns null on any HTTP or parse failure, which is reported here.
        if (obj == null) {
            throw new IllegalStateException("API specification could not be loaded for service " + serviceName);
        }
        // getApiModel returns the parser's result as Object, so it is cast back to the Swagger
        // model here.
        Swagger swaggerModel = (Swagger) obj;
        convertSwagger20API(outputSchema, rootOutput, swaggerModel, operationName, selectedFields, fieldsList);
    }
    
    
    /**
     * @param serviceMetadataUrl
     * @param apiKey
     * @return get API specification model
     */
    private static Object getApiModel(String serviceMetadataUrl, String apiKey) {
        
        // The reader is held outside the try so that the finally block can close it on every path.
        BufferedReader in = null;
        
        try {

            URL urlObj = new URL(serviceMetadataUrl);
            
            final HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            // The key from getApiKeyFromHub authorizes the download through the APIKey header.
            connection.setRequestProperty("APIKey", apiKey);
            connection.setDoInput(true);
            // On an error status getInputStream throws, the catch below prints it, and the method
            // returns null.
            int responseCode = connection.getResponseCode();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            
            String inputLine;
            StringBuffer response = new StringBuffer();
            // readLine drops line breaks, so a type list that was spread over several lines
            // becomes one run that keeps its indentation spaces; the literals below spell out
            // exactly that spacing.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            
            // A 200 body is also read once as JSON with Jackson, so malformed JSON throws here and
            // leads to a null result.
            if (responseCode == 200) {
                ObjectMapper mapper = new ObjectMapper();
                String content = response.toString();
                content.replaceAll("\r?\n", "");
                Map jsonMap = mapper.readValue(content, Map.class);
            }
            
            // Swagger 2.0 accepts only a single type name, so the union lists string/null,
            // boolean/null and number/string/null are each collapsed to one type before parsing.
            String arrayString = "[" +
                    "            \"string\"," +
                    "            \"null\"" +
                    "          ]";
            String stringReplacement = "\"string\"";
            
            String arrayBoolean = "[" +
                    "            \"boolean\"," +
                    "            \"null\"" +
                    "          ]";
            String booleanReplacement = "\"boolean\"";
            
            String arrayNumber = "[" +
                    "            \"number\"," +
                    "            \"string\"," +
                    "            \"null\"" +
                    "          ]";
            String numberReplacement = "\"string\"";
            
            // Pattern.quote wraps the replacement as \Q"string"\E, and in a replacement string a
            // backslash escapes the next character, so the first replaceAll inserts Q"string"E;
            // the second replaceAll turns that back into "string".
            String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).replaceAll("Q\"string\"E", "\"string\"");
            result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).replaceAll("Q\"boolean\"E", "\"boolean\"");
            //Number can be null, string
            result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).replaceAll("Q\"string\"E", "\"string\"");
            
            // The rewritten text, not the raw response, is parsed into the model that
            // downloadApiInternal casts to Swagger.
            SwaggerParser parser = new SwaggerParser();
            return parser.parse(result);
            
        } catch (Exception e) {
            // Connection, read and parse errors are printed and fall through to the null return,
            // which downloadApiInternal turns into an exception.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Gets the API key for the given user from the SAP API hub.
     *
     * @param username
     * @param password
     * @return apiKey
     *  
     */
    private static String getApiKeyFromHub(String username, String password) {
        
        String clearPassword = "";
        String apiKey = null;
        try {
            
            // A password carrying the encryption prefix is decrypted first; any other value is
            // used as given.
            if (ObfuscationEngine.hasEncryptionPrefix(password)) {
                clearPassword = String.valueOf(ObfuscationEngine.decrypt(password));
            } else {
                clearPassword = password;
            }
            
        } catch (AXSecurityException e) {
            throw new IllegalStateException("Password could not be decrypted", e);
        }
        
        // Builds a Basic credential: "u:p" has bytes 0x75 0x3A 0x70, which encode to "dTpw".
        // String.valueOf turns a null username into "null", and getBytes uses the platform default
        // charset.
        Base64.Encoder encoder = Base64.getEncoder();
        StringBuilder credentials = new StringBuilder(String.valueOf(username)).append(":").append(clearPassword);
        String authorizationCode = encoder.encodeToString(credentials.toString().getBytes());
        
        try {
            
            // The hub's self key endpoint returns the key that belongs to the authenticated user.
            URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
            final HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Authorization", new StringBuilder("Basic ").append(authorizationCode).toString());
            conn.setDoInput(true);
            int responseCode = conn.getResponseCode();
            
            // apiKey stays null unless the hub answers 200, so callers must expect null; a failed
            // request throws.
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                ObjectMapper mapper = new ObjectMapper();
                final Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
                // The key is read from the "apikey" member of the JSON object and cast to String.
                apiKey = (String) jsonMap.get("apikey");
            }
        } catch (Exception e) {
            // Any failure while connecting or reading is wrapped, so the caller gets an
            // IllegalStateException instead of a null key.
            throw new IllegalStateException("API key request failed", e);
        }
        
        return apiKey;
    }
    
}
