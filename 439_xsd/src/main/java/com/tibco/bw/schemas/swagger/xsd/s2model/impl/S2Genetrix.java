package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.schemas.swagger.xsd.io.JsonRelLocationToXSDInformation;
import com.tibco.bw.schemas.swagger.xsd.s2model.ArraySchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.ExternalRefSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.Model;
import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;
import com.tibco.bw.schemas.swagger.xsd.s2model.Property;
import com.tibco.bw.schemas.swagger.xsd.s2model.RefSchema;
import com.tibco.bw.swagger.model.exceptions.SwaggerError;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Functionality for taking a Swagger 2 schema as a tree of JsonNode instances, extracting the
 * relevant pieces, and creating a corresponding model object.
 */
public class S2Genetrix {

    private static final String SWAGGER             = "swagger";
    private static final String PERMITTED_VERSION   = "2.0";

    private static final String SCHEMES             = "schemes";
    private static final String HTTP                = "http";
    private static final String SLASH               = "/";
    private static final String SCHEME_DELIMITER    = "://";
    private static final String HOST                = "host";
    private static final String BASEPATH            = "basePath";

    private static final String DEFINITIONS         = "definitions";
    private static final String TYPE                = "type";
    private static final String REF                 = "$ref";
    private static final String ALL_OF              = "allOf";

    private static final String FORMAT              = "format";
    private static final String INT                 = "int";
    private static final String INT32               = "int32";
    private static final String INT64               = "int64";
    private static final String FLOAT               = "float";
    private static final String DOUBLE              = "double";
    private static final String DATE                = "date";
    private static final String DATE_TIME           = "date-time";
    private static final String EMAIL               = "email";
    private static final String HOSTNAME            = "hostname";
    private static final String IP                  = "ip";
    private static final String IPV4                = "ipv4";
    private static final String IPV6                = "ipv6";
    private static final String URI                 = "uri";
    private static final String PASSWORD            = "password";
    private static final String BYTE                = "byte";

    private static final String MIN                 = "min";
    private static final String MAX                 = "max";
    private static final String EXCLUSIVE           = "exclusive";

    private static final String EX_MAX              = "exclusiveMaximum";
    private static final String EX_MIN              = "exclusiveMinimum";
    private static final String X_MEN               = "that's a movie series based on characters from Marvel comics; totally different";
    private static final String MINIMUM             = "minimum";
    private static final String MAXIMUM             = "maximum";
    private static final String MULTIPLE_OF          = "multipleOf";

    private static final String LENGTH              = "Length";
    private static final String MIN_LEN             = "minLength";
    private static final String MAX_LEN             = "maxLength";
    private static final String PATTERN             = "pattern";
    private static final String ENUM                = "enum";

    private static final String PROPERTIES          = "properties";
    private static final String DISCRIMINATOR       = "discriminator";
    private static final String REQUIRED            = "required";

    private static final String _ITEMS              = "Items";
    private static final String ITEMS               = "items";
    private static final String MAX_ITEMS           = "maxItems";
    private static final String MIN_ITEMS           = "minItems";
    private static final String UNIQUE_ITEMS        = "uniqueItems";

    private static final String READ_ONLY           = "readOnly";
    private static final String DEFAULT             = "default";

    /**
     * Warning texts also serve as their own keys: contains() on the list keeps each one from being
     * added twice.
     */
    private static final String ARRAY_WITH_EMPTY_PROP_WARNING = "Swagger Model has an array with Empty Properties";

    private static final String OBJECT_WITH_EMPTY_PROP_WARNING = "Swagger Model has an object with Empty Properties";

    private static final String ARRAY_WITH_EXTERNAL_REF_WARNING = "Swagger Model has an array which refers to a json property. An object with name of json file is created in the XSD as a result";

    private static final String TITLE               = "title";
    private static final String DESCRIPTION         = "description";

    /**
     * Extract the URI from the swagger JsonNode tree.
     *
     * @param swag JsonNode, the object representing the root of the swagger tree.
     * @return String, the URL for this service.
     */
    public static String extractURI(JsonNode swag) {
        // Returns a URI only when schemes is an array and host and basePath are value nodes;
        // otherwise null.
        JsonNode schemes = swag.get(SCHEMES);
        JsonNode host = swag.get(HOST);
        JsonNode basePath = swag.get(BASEPATH);
        if (schemes != null && schemes.isArray() && host != null && host.isValueNode() && basePath != null && basePath.isValueNode()) {
            String scheme = null;
            // just choose the shortest; otherwise, whatever comes first and http beats https
            for (JsonNode item : schemes) {
                String value = (item.isTextual())?(item.textValue()):(null);
                if (value != null) {
                    // The first textual scheme becomes the starting choice; non-text entries are
                    // skipped.
                    if (scheme == null) {
                        scheme = value;
                    }
                    else {
                        // A later scheme replaces it only if it starts with "http" and either the
                        // current one does not or it is shorter. So ["https", "http"] gives
                        // "http", and ["ws", "https"] gives "https".
                        if (value.startsWith(HTTP)) {
                            if (!scheme.startsWith(HTTP) || value.length() < scheme.length()) {
                                scheme = value;
                            }
                        }
                    }
                }
            }
            // A basePath of "v1" becomes "/v1"; "/v1" is kept as is.
            String path = (basePath.textValue().startsWith(SLASH)) ? (basePath.textValue()) : (SLASH + basePath.textValue());
            return scheme + SCHEME_DELIMITER + host.textValue() + path;
        }
        return null;
    }

    /**
     * Extract the model information from the swagger JsonNode tree.
     *
     * @param swag JsonNode, the object representing the root of the swagger tree; should have children (if any)
     *             containing the definition of all the models in the service.
     * @return Iterable<Model>, the set of models.
     * @throws SwaggerException An error was detected in the swagger-encoded service definition.
     */
    public static Iterable<Model> extractModels(JsonNode swag) throws SwaggerException {
        return extractModels(swag, null, null, null);
    }

    /**
     * Flattens inline schemas nested in a definition's properties into modelMap, so each one gets
     * its own model. Keys join the path with underscores. Property "owner" of definition "Pet"
     * becomes "Pet_owner", and field "items" of an array property "tags" becomes "Pet_tags_items".
     * A put under an existing key replaces the earlier node, including a top-level definition of
     * that name.
     */
    public static void resolveModelForProp(final String name,final JsonNode prop,Map<String, JsonNode> modelMap) {
        if (prop != null) {
            Iterator<String> props = prop.fieldNames();

            while (props.hasNext()) {
                String propKey = props.next();
                JsonNode propVal = prop.get(propKey);
                if (propVal != null && !PROPERTIES.equalsIgnoreCase(propKey)) {
                    if (propVal.isObject() || propVal.isValueNode()) {
                        // Only an object node with more than one field, a type and no $ref counts
                        // as a nested model. So {"$ref": ...} and a bare {"type": "string"} stay
                        // inline. Value nodes have size 0 and never pass.
                        if (propVal.size() > 1 && propVal.get(REF) == null && propVal.get(TYPE) != null) {
                            // Store Nested object
                            modelMap.put(name + "_" + propKey, propVal);
                            JsonNode propsIn = propVal.get(PROPERTIES);
                            if (propsIn != null) {
                                resolveModelForProp(name + "_" + propKey, propsIn, modelMap);
                            }
                        }
                    }

                    // Storing nested array
                    JsonNode type = propVal.get(TYPE);
                    String typeText = "";
                    if (type != null) {
                        typeText = type.asText();
                    }
                    // Array properties are searched for object-valued fields other than "type" and
                    // "properties", such as "items".
                    if (propVal.isArray() || "array".equalsIgnoreCase(typeText)) {
                        Iterator<String> propIt = propVal.fieldNames();
                        if (propIt != null) {
                            while (propIt.hasNext()) {
                                final String propKeyNext = propIt.next();
                                JsonNode propNext = null;
                                if (!TYPE.equalsIgnoreCase(propKeyNext)) {
                                    propNext = propVal.get(propKeyNext);
                                }
                                if (propNext != null && propNext.get(REF) == null && propNext.isObject() && !PROPERTIES.equalsIgnoreCase(propKeyNext)) {
                                    if (propNext.get(TYPE) == null && propNext instanceof ObjectNode) {
                                        ObjectNode tempProp = (ObjectNode) propNext;
                                        if (tempProp != null) {
                                            // This writes "type": "string" into the input tree
                                            // itself. The node is then typed for every later
                                            // reader, including model() and arrayType() when the
                                            // owning definition is processed.
                                            tempProp.put(TYPE, "string");
                                            // Store Nested object
                                            modelMap.put(name + "_" + propKey + "_" + propKeyNext, tempProp);
                                            resolveModelForProp(name + "_" + propKey + "_" + propKeyNext, tempProp, modelMap);
                                        }
                                    } else {
                                        // Store Nested object
                                        modelMap.put(name + "_" + propKey + "_" + propKeyNext, propNext);
                                        resolveModelForProp(name + "_" + propKey + "_" + propKeyNext, propNext, modelMap);
                                    }
                                }
                            }
                         }
                    }
                }
            }
        }
    }

    /**
     * Extract the model information from the swagger JsonNode tree.
     *
     * @param swag JsonNode, the object representing the root of the swagger tree; should have children (if any)
     *             containing the definition of all the models in the service.
     * @return Iterable<Model>, the set of models.
     * @throws SwaggerException An error was detected in the swagger-encoded service definition.
     */
    public static Iterable<Model> extractModels(JsonNode swag, Map<String,JsonNode> relLocToJsonNodeMap,Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap, final List<String> warnings) throws SwaggerException{
        // The "swagger" field must be a value whose text is exactly "2.0". Anything else, or a
        // missing field, throws before definitions or paths are read.
        JsonNode version = swag.get(SWAGGER);
        if (version == null || !version.isValueNode() || !version.asText().equals(PERMITTED_VERSION)) {
            throw new SwaggerError(null,null,"Unsupported swagger version: " + (version == null ? "[missing]" : version.asText()));
        }
        Set<Model> models = new HashSet<>();
        JsonNode definitions = swag.get(DEFINITIONS);

        // Maps each model name already emitted to whether its schema is an array. It stops
        // duplicates here, and the path pass uses it so array models for known names are not built
        // twice.
        Map<String, Boolean> modMap = new HashMap<String, Boolean>();
        if (definitions != null && definitions.isObject() && definitions.size() > 0) {
            Map<String, JsonNode> modelMap = new HashMap<String, JsonNode>(definitions.size());
            Iterator<String> it = definitions.fieldNames();
            while (it.hasNext()) {
                String key = it.next();
                // The definition itself is stored before its nested parts, which
                // resolveModelForProp adds under derived names.
                modelMap.put(key, definitions.get(key));

                JsonNode def = definitions.get(key);
                if (def != null) {
                    JsonNode prop = def.get(PROPERTIES);
                    resolveModelForProp(key, prop, modelMap);
                }
            }
            if(!modelMap.isEmpty()) {
                for(String name : modelMap.keySet()) {
                    JsonNode muddle = modelMap.get(name);
                    Set<Model> externalModels = new HashSet<Model>();
                    Model model = model(name, muddle, false,relLocToJsonNodeMap,relLocToXSDMap,externalModels,warnings);
                    if(model != null) {
                        // The first model emitted for a name is kept, and later ones with that
                        // name are dropped. External models found while processing an earlier
                        // definition may already have claimed the name.
                        if(modMap.get(name) == null) {
                            models.add(model);
                            modMap.put(name, model.getSchema().isArray());
                        }
                    }
                    for (Model extModel : externalModels) {
                        if (extModel != null) {
                            if(modMap.get(extModel.getName()) == null) {
                                models.add(extModel);
                                modMap.put(extModel.getName(), extModel.getSchema().isArray());
                            }
                        }
                    }
                }
            }
        }
        // Paths are processed after definitions, so modMap already holds every definition name and
        // its array flag.
        final JsonNode paths = swag.get("paths");
        if (paths != null && paths.isObject() && paths.size() > 0){
            final Set<Model> pathModels = extractPathModels(paths, modMap, swag,relLocToJsonNodeMap,relLocToXSDMap,warnings);
            if(!pathModels.isEmpty()) {
                models.addAll(pathModels);
            }
        }
        return models;
    }

    /**
     * Extract the parameter models in the path viz response, path parameters
     * @param parameterContainer the parameter object containing the parameters viz. there can be both local
     *                           parameters as well as global parameters.
     * @param pathModels Set of the models that are being populated from the paths.
     * @param modMap the map of names of the models to identify if the model has been already created. (Model is
     *               difference because it contains the field schema, unlike only a name
     * @param swag The actual json tree of the swagger file.
     * @param relLocToJsonNodeMap the map of the json files that have been referenced.
     * @param relLocToXSDMap the map of the xsd/json files that have been created and referenced.
     * @param warnings List of warnings.
     * @throws SwaggerException
     */
    private static void extractPathModelHelper(final JsonNode parameterContainer,final Set<Model> pathModels,final Map<String, Boolean> modMap,
                                                          final JsonNode swag,final Map<String, JsonNode> relLocToJsonNodeMap,
                                               final Map<String, JsonRelLocationToXSDInformation> relLocToXSDMap,
                                               final List<String> warnings) throws SwaggerException{
        if(parameterContainer != null){
            for (int paramCount = 0; paramCount < parameterContainer.size(); paramCount++) {
                Model pathModel = null;
                JsonNode params = parameterContainer.get(paramCount);
                // A "$ref" is resolved inside this same document by walking its "/"-separated
                // segments from the root. "#/parameters/limit" splits into ["#", "parameters",
                // "limit"] and yields swag.parameters.limit.
                if (params.get(REF) != null) {
                    String[] reference = params.get(S2Genetrix.REF).asText().split("/");
                    params = swag;
                    //Start from 1 to omit 0th element which will be #
                    for (int i = 1; i < reference.length; i++) {
                        params = params.get(reference[i]);
                    }
                }
                // Every resolved parameter must have an "in" field, and a non-body parameter must
                // also have a "type" field.
                final String in = params.get("in").asText();
                //As request body has a different structure compared to parameters
                if (!in.equalsIgnoreCase("body")) {
                    final String type = params.get(TYPE).asText();
                    // Only array-typed parameters get a model; scalar ones need none.
                    if(type.equalsIgnoreCase("array")) {
                        pathModel = createPathModel(params, modMap,relLocToJsonNodeMap,relLocToXSDMap,warnings);
                    }
                } else {
                    final JsonNode bodySchema = params.get("schema");
                    if (bodySchema != null) {
                        String type = null;
                        if (bodySchema.get(TYPE) != null) {
                            type = bodySchema.get(TYPE).asText();
                        }
                        if (type != null && type.equalsIgnoreCase("array")) {
                            pathModel = createPathModel(bodySchema, modMap,relLocToJsonNodeMap,relLocToXSDMap,warnings);
                        }
                    }
                }
                if (pathModel != null) {
                    pathModels.add(pathModel);
                    // Registering the name right away lets createPathModel skip the same array
                    // model when another parameter or response uses it.
                    modMap.put(pathModel.getName(), pathModel.getSchema().isArray());

                }
            }
        }
    }

    /**
     * Extract all the paths models that are present as global parameters, local parameters or responses,
     *
     * @param pathsNode the path node containing the information of the paths.
     * @param modMap the map of names of the models to identify if the model has been already created. (Model is
     *               difference because it contains the field schema, unlike only a name
     * @param swag The actual json tree of the swagger file.
     * @param relLocToJsonNodeMap the map of the json files that have been referenced.
     * @param relLocToXSDMap the map of the xsd/json files that have been created and referenced.
     * @param warnings List of warnings.
     * @return the map of path models.
     * @throws SwaggerException
     */
    private static Set<Model> extractPathModels(JsonNode pathsNode,Map<String, Boolean> modMap,JsonNode swag,final Map<String,JsonNode> relLocToJsonNodeMap,
                                                final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,final List<String> warnings) throws SwaggerException{
        Set<Model> pathModels = new HashSet<Model>();
        Model pathModel = null;
        Iterator<String> paths = pathsNode.fieldNames();
        while (paths.hasNext()) {
            String path = paths.next();
            JsonNode operations = pathsNode.get(path);
            Iterator<String> operationlist = operations.fieldNames();
            // Path-level parameters are handled before the operations, so operation parameters can
            // find their array models already registered.
            JsonNode parameterContainer_global = operations.get("parameters");
            if(parameterContainer_global !=null) {
                extractPathModelHelper(parameterContainer_global, pathModels, modMap, swag, relLocToJsonNodeMap, relLocToXSDMap, warnings);
            }

            while (operationlist.hasNext()) {
                String operationKey = operationlist.next();

                // Other keys like summary or parameters are skipped here
                if (operationKey.equalsIgnoreCase("get") || operationKey.equalsIgnoreCase("post")
                        || operationKey.equalsIgnoreCase("put") || operationKey.equalsIgnoreCase("delete")
                        || operationKey.equalsIgnoreCase("patch") || operationKey.equalsIgnoreCase("options")
                        || operationKey.equalsIgnoreCase("head")) {
                    JsonNode parameterContainer = operations.get(operationKey).get("parameters");
                    extractPathModelHelper(parameterContainer, pathModels, modMap, swag, relLocToJsonNodeMap, relLocToXSDMap, warnings);

                    JsonNode response = operations.get(operationKey).get("responses");

                    // Every listed operation must have "responses"; one without throws and stops
                    // the whole extraction.
                    if (response == null) {
                        throw new SwaggerError(null,null,"Missing Response Object for '"+ operationKey +"' operation in '"+ path  +"'. Response is required object!!");
                    }

                    Iterator<String> responseKeys = response.fieldNames();
                    while (responseKeys.hasNext()) {
                        String responseKey = responseKeys.next();
                        JsonNode operationResponse = null;
                        JsonNode operationResponseSchema = null;
                        if (response != null) {
                            operationResponse = response.get(responseKey);
                        }
                        if (operationResponse != null) {
                            operationResponseSchema = operationResponse.get("schema");
                        }
                        if (operationResponseSchema != null) {
                            String type = null;
                            if (operationResponseSchema.get(TYPE) != null) {
                                type = operationResponseSchema.get(TYPE).asText();
                            }
                            if (type != null) {
                                // This match is case-sensitive, while the parameter checks ignore
                                // case.
                                if (type.equals("array")) {
                                    pathModel = createPathModel(operationResponseSchema, modMap,relLocToJsonNodeMap,relLocToXSDMap,warnings);
                                    if (pathModel != null) {
                                        pathModels.add(pathModel);
                                        modMap.put(pathModel.getName(), pathModel.getSchema().isArray());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return pathModels;
    }

    /**
     * Creates the Path model consisting of both parameters viz the body,path and query and response models
     *
     * @param schema The swagger node to be used for the value of the swagger schema.
     * @param modMap the map of names of the models to identify if the model has been already created. (Model is
     *               difference because it contains the field schema, unlike only a name
     * @param relLocToJsonNodeMap the map of the json files that have been referenced.
     * @param relLocToXSDMap the map of the xsd/json files that have been created and referenced.
     * @param warnings List of warnings.
     * @return  The Model object containing the schema information.
     * @throws SwaggerException
     */
    private static Model createPathModel(final JsonNode schema,final Map<String, Boolean> modMap,final Map<String,JsonNode> relLocToJsonNodeMap,
                                         final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,final List<String> warnings) throws SwaggerException {
        Model model = null;
        final JsonNode items = schema.get(ITEMS);
        if(isNodeRefSchema(items)) {
            String ref = items.get(REF).asText();

            // Only the last segment names the model: "#/definitions/Pet" gives "Pet", and the
            // array model is "PetArray".
            ref = ref.substring(ref.lastIndexOf('/') + 1);
            // If the referenced definition is itself an array schema (modMap true), it is used as
            // is and no wrapper is built. An object definition, or a name not seen yet, gets a
            // wrapper unless "PetArray" already exists.
            if (modMap.get(ref) == null || !modMap.get(ref)) {
                final String  modelName = ref+"Array";
                if (modMap.get(modelName) == null) {
                    model = model(modelName, schema, true, relLocToJsonNodeMap, relLocToXSDMap, null, warnings);
                }
            }
        } else {
            String type = null;
            if (items.get(TYPE) != null) {
                type = items.get(TYPE).asText();
            }
            String format = null;
            if (items.get(FORMAT) != null) {
                format = items.get(FORMAT).asText();
            }
            if(type != null) {
                // Only primitive items get a named array model here. Object-typed or untyped
                // inline items leave the result null.
                if ("string".equalsIgnoreCase(type) ||
                        "boolean".equalsIgnoreCase(type) ||
                        "integer".equalsIgnoreCase(type) ||
                        "number".equalsIgnoreCase(type)) {
                    String modelName;
                    // A blank format counts as none. Integer with int64 gives "integerint64Array";
                    // string without a format gives "stringArray".
                    if(format == null || format.trim().equals("")) {
                        modelName = type + "Array";
                    } else {
                        modelName = type + format + "Array";
                    }
                    if (modMap.get(modelName) == null) {
                        model = model(modelName, schema, true, relLocToJsonNodeMap, relLocToXSDMap, null, warnings);
                    }
                }
            }
        }
        return model;
    }

    /**
     * Extract the required Model object whose content is known by the value otherwise the value is known by the referred location.
     *
     * @param name The name that needs to be used by the model.
     * @param madness The swagger node to be used for the value of the swagger schema.
     * @param isPathModel boolean, to specify if the current node is part of the /path parameter of swagger.
     * @param relLocToJsonNodeMap The reference location to the json node of the actual map.
     * @param externalNodes the set of models created for external references.
     * @param relLocToXSDMap the map of the xsd/json locations that have been created and referenced.
     * @param warnings List of warnings.
     * @return  The Model object containing the schema information.
     * @throws SwaggerException
     */
    private static Model model(String name, JsonNode madness, boolean isPathModel,final Map<String,JsonNode> relLocToJsonNodeMap,
                               final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap, Set<Model> externalNodes,
                               final List<String> warnings) throws SwaggerException {
        if (!madness.isObject()) {
            throw new SwaggerError(null,null,"Model \"" + name + "\" is not an object.");
        }
        Model model = null;
        // see if this is a typed leaf or a composed model
        JsonNode typeNode = madness.get(TYPE);
        if (typeNode != null) {
            // The type must be a single value naming a PrimitiveType. A type array such as
            // ["string", "null"] is not a value node and throws.
            PrimitiveType type = typeNode.isValueNode() ? PrimitiveType.fromJSON(typeNode.asText()) : null;
            if(type == null) {
                throw new SwaggerError(null,null,"The 'type' property of model " + name + " is not a single valid JSON type name");
            }
            switch (type) {
                case NULL:
                    throw new SwaggerError(null,null,"The model " + name + " is of 'type' \"null\", which is unsupported (and deeply silly)");
                case BOOLEAN:
                case INTEGER:
                case NUMBER:
                case STRING:
                    model = new ModelImpl(name, S2Genetrix.primitiveType(madness,type), isPathModel);
                    break;
                case ARRAY:
                    model = new ModelImpl(name, S2Genetrix.arrayType(madness,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings), isPathModel);
                    break;
                case OBJECT:
                    model = new ModelImpl(name, S2Genetrix.objectType(madness,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings), isPathModel);
                    break;
                default:
                    if(type == PrimitiveType.REF) {
                        throw new SwaggerError(null,null,"The 'type' property of model " + name + " is 'ref', which is not allowed.");
                    }
                    else {
                        throw new SwaggerError(null,null,"The 'type' property of model " + name + " ('" + type + "') is not a valid JSON type name");
                    }
            }
            if(model != null) {
                // Links the schema back to the model that owns it.
                SchemaImpl schema = (SchemaImpl)model.getSchema();
                schema.setContainer(model);
            }

        } else {
            if(isNodeRefSchema(madness)) {
                JsonNode reference = madness.get(REF);
                String refValue = null;
                if(reference != null) {
                    refValue = reference.textValue();
                }
                // Only references into .json files are modelled here. A bare local reference such
                // as "#/definitions/Pet" reaches the error below.
                if(refValue.contains(".json")) {
                    String fileRelativeLocation = null;
                    if (refValue.endsWith(".json")) {
                        fileRelativeLocation = refValue;
                        // The lookup key is the whole $ref text, so relLocToJsonNodeMap must be
                        // keyed by reference strings exactly as written.
                        typeNode = (relLocToJsonNodeMap != null) ? relLocToJsonNodeMap.get(fileRelativeLocation) : null;
                        JsonNode composer = (typeNode != null) ? typeNode.get(ALL_OF) : null;
                        if (composer != null && composer.isArray()) {
                            model = createComposedModel(name, typeNode, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);
                        } else {
                            //Create Complex Type with properties within the same file or create an xsd and uri for that complex type
                            //If there is composed model then AnyType and element is referred ComposedExternal Model
                            if (relLocToJsonNodeMap != null && relLocToJsonNodeMap.get(fileRelativeLocation) != null) {
                                if (typeNode.get(PROPERTIES) != null) {
                                    // Properties come from the file's content, while required,
                                    // discriminator and annotations come from the referencing
                                    // node.
                                    model = new ModelImpl(name, S2Genetrix.objectType(madness, typeNode, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings), false);
                                } else {
                                    throw new SwaggerError(null, null, "External reference to relative location '" + fileRelativeLocation + "' doesn't have a composed model or properties and hence not supported");
                                }
                            } else {
                                throw new SwaggerError(null, null, "External reference to relative location '" + fileRelativeLocation + "could not be found. Make sure the related files are in right location");
                            }
                        }
                    } else if (refValue.contains(".json#")) {
                        fileRelativeLocation = refValue;
                        // "common.json#/definitions/Address" splits into the fragment
                        // "/definitions/Address", then into ["", "definitions", "Address"]. The
                        // last segment names the element, and the walk starts at index 1 to skip
                        // the empty one.
                        final String[] tokenisedLocation = refValue.split("#");
                        final String[] elementPart = tokenisedLocation[1].split("/");
                        final String refElement = elementPart[elementPart.length-1];
                        // If an XSD was already produced for this exact reference, the model
                        // points at its element in that namespace. Otherwise it becomes a plain
                        // reference, and the fragment is modelled and added to externalNodes.
                        if (relLocToXSDMap != null && relLocToXSDMap.get(fileRelativeLocation) != null) {
                            final String xsdTargetNamespace = relLocToXSDMap.get(fileRelativeLocation).getTargetNamespace();
                            model = new ModelImpl(name, S2Genetrix.refType(madness,refElement,xsdTargetNamespace));
                        } else {
                            model = new ModelImpl(name, S2Genetrix.refType(madness));
                            JsonNode externalFileContent = relLocToJsonNodeMap.get(fileRelativeLocation);
                            for(int i=1;i < elementPart.length; i++) {
                                externalFileContent = externalFileContent.get(elementPart[i]);
                            }
                            createModelForExternalReference(refElement, externalFileContent,false,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings);
                        }
                    }
                } else {
                    throw new SwaggerError(null,null,"The model " + name + " appears to be nothing but a reference to another model, which is not supported");
                }
            } else {
                // An allOf array yields a composed model. But if the node also has a properties
                // object, the object model built next replaces it.
                JsonNode composer = madness.get(ALL_OF);
                if (composer != null && composer.isArray()) {
                    model = createComposedModel(name, madness, relLocToJsonNodeMap, relLocToXSDMap,externalNodes,warnings);
                }
                if (isUntypedModel(madness)) {
                    model = new ModelImpl(name, S2Genetrix.objectType(madness,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings), isPathModel);
                }
            }
        }
        if(model == null) {
            throw new SwaggerError(null,null,"The model " + name + " does not contain a 'type' child, is not a composed model, and is otherwise unrecognized and consequently unsupported");
        }
        return model;
    }

    /**
     * Create the node for the primitive types boolean, integer, number and string, with the format, description, title and enumerated values if present
     *
     * @param node JsonNode containing the object after the 'type' value.
     * @param type the PrimitiveType object requested.
     * @return JsonSchema, the actual schema object.
     * @throws SwaggerException
     * */
    private static JsonSchema primitiveType(JsonNode node, PrimitiveType type) throws SwaggerException {
        SchemaImpl schema = null;

        switch (type) {
            case BOOLEAN:
                // Booleans carry only default, title and description.
                schema = new BooleanImpl();
                S2Genetrix.setStuff(node, schema);
                break;
            case INTEGER:
            case NUMBER:
                boolean isInt = type == PrimitiveType.INTEGER;
                // multipleOf has no XML Schema mapping, so its presence fails the whole conversion
                // rather than being dropped.
                JsonNode child = node.get(MULTIPLE_OF);
                if(child != null) {
                    throw new SwaggerError(null,null,"A number or integer schema contains the property 'mulitipleOf' which cannot be supported in XML schema, but is clearly validation-relevant");
                }
                String format = null;
                child = node.get(FORMAT);
                if (child != null && child.isValueNode()) {
                    format = child.asText();
                }
                BigDecimal min = null;
                BigDecimal max = null;
                boolean isMix = false;
                boolean isMex = false;
                child = node.get(MINIMUM);
                if(child != null && child.isValueNode()) {
                    min = child.decimalValue();
                }
                // exclusiveMinimum and exclusiveMaximum are booleans that qualify minimum and
                // maximum. Jackson's booleanValue() gives false for a value that is not boolean.
                child = node.get(EX_MIN);
                if(child != null && child.isValueNode()) {
                    isMix = child.booleanValue();
                }
                child = node.get(MAXIMUM);
                if(child != null && child.isValueNode()) {
                    max = child.decimalValue();
                }
                child = node.get(EX_MAX);
                if(child != null && child.isValueNode()) {
                    isMex = child.booleanValue();
                }
                schema = new NumberImpl(isInt,format, min, isMix, max, isMex);
                S2Genetrix.setStuff(node, schema);
                break;
            case STRING:
                format = null;
                child = node.get(FORMAT);
                if (child != null && child.isValueNode()) {
                    format = child.asText();
                }
                BigInteger minL = null;
                BigInteger maxL = null;
                child = node.get(MIN_LEN);
                if(child != null && child.isValueNode()) {
                    minL = child.bigIntegerValue();
                }
                child = node.get(MAX_LEN);
                if(child != null && child.isValueNode()) {
                    maxL = child.bigIntegerValue();
                }
                String regex = null;
                child = node.get(PATTERN);
                if(child != null && child.isValueNode()) {
                    regex = child.asText();
                }
                schema = new StringImpl(format, minL, maxL, regex);
                // Enumerations are collected only for strings; an enum on a number or boolean is
                // ignored.
                S2Genetrix.collectEnumeratedValues(node, (StringImpl)schema);
                S2Genetrix.setStuff(node, schema);
                break;
            default:
                throw new SwaggerError(null,null,"Why you use this code and not know that type '" + type + "' not good in this method? huh, why? huh?");
        }

        return schema;
    }

    /**
     * Returns the java object that references the definitions part of the same swagger file
     *
     * @param  node JsonNode containing the object to be used for requesting the reference.
     * @return RefSchema , the reference schema object.
     */
    private static RefSchema refType(JsonNode node) {
        String ref = node.get(REF).asText();
        // Keeps what follows the first "/definitions/". Both "#/definitions/Pet" and
        // "a.json#/definitions/Pet" give "Pet". Without "/definitions/", the last "/" segment is
        // kept, so "schemas/pet.json" gives "pet.json".
        int definitionsIndex = ref.indexOf("/definitions/");
        int lastIndex = (definitionsIndex < 0) ? (ref.lastIndexOf('/') + 1) : (definitionsIndex + "/definitions/".length());
        ref = ref.substring(lastIndex);

        RefSchema schema = new ReferenceImpl(ref);
        setStuff(node, (SchemaImpl)schema);

        return schema;
    }

    /**
     * Create a Reference object that refers to the given name.
     * @param  node JsonNode containing the object to be used for requesting the reference.
     * @param  name the name that is referred to.
     * @return the reference schema object.
     */
    private static RefSchema refType(JsonNode node,String name) {
        // The name is used as given, with no path stripping.
        RefSchema schema = new ReferenceImpl(name);
        setStuff(node, (SchemaImpl) schema);
        return schema;
    }

    /**
     * Create a Reference object that contains information about the Element Name relative to the external file that is to be referred.
     * @param  node JsonNode containing the object to be used for requesting the reference.
     * @param  elememtName the name of the complexType in the external file.
     * @param  tns  The target namespace of the XSD where the complexType resides
     * @return the reference schema object of the external reference.
     */
    private static ExternalRefSchema refType(JsonNode node,String elememtName,String tns) {
        ExternalRefSchema schema = new ExternalReferenceImpl(elememtName,tns);
        setStuff(node, (SchemaImpl) schema);
        return schema;
    }

    /**
     * Create an object schema from the properties of the given node.
     * @param  node JsonNode containing the object schema.
     * @param  relLocToJsonNodeMap JsonNode containing the relative location to json nodes. This is used to look check if the reverse mapping is present.
     * @param  relLocToXSDMap JsonRelLocationToXSDInformation containing the map of the relativeLoactionson to the Json/XSD files.
     * @param  externalNodes  the map of nodes to be used globally
     * @param  warnings List of the global warnings.
     * @return the object schema object.
     */
    private static ObjectSchema objectType(JsonNode node,final Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,Set<Model> externalNodes,final List<String> warnings) throws SwaggerException {
        // A type, if present, must be "object". Without one, the node must have a properties
        // object.
        JsonNode typeNode = node.get(TYPE);
        if (typeNode != null) {
            PrimitiveType type = typeNode.isValueNode() ? PrimitiveType.fromJSON(typeNode.asText()) : null;
            if(type != PrimitiveType.OBJECT) {
                throw new SwaggerError(null,null,"Non-object type '" + type + "' encountered in context requiring an object");
            }
        }
        else {
            if(!isUntypedModel(node)) {
                throw new SwaggerError(null,null,"Untyped JSON node encountered in context requiring an object schema");
            }
        }

        ObjectSchema object = null;

        // Object node has properties
        JsonNode properties = node.get(PROPERTIES);
        if(properties != null && properties.isObject() && properties.size() > 0) {
            object = new ObjectImpl();
            JsonNode child = node.get(REQUIRED);
            // Each entry of required is recorded by its text; a required that is not an array is
            // ignored.
            if(child != null && child.isArray()) {
                for(int i=0; i< child.size(); i++) {
                    ((ObjectImpl)object).setRequired(child.get(i).asText());
                }
            }
            child = node.get(DISCRIMINATOR);
            if(child != null && child.isValueNode()) {
                ((ObjectImpl)object).setDiscriminator(child.asText());
            }
            Iterator<String> it = properties.fieldNames();
            while(it.hasNext()) {
                String key = it.next();
                //Property is populated .Property is the child of the object which is its container.
                ((ObjectImpl) object).addProperty(S2Genetrix.property(key, properties.get(key), object,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings));
            }
            // Default, title and description are copied only when properties is non-empty; the
            // empty-object fallback below gets none of them.
            S2Genetrix.setStuff(node, (SchemaImpl)object);
        }
        if(object == null) {
            // Missing or empty properties give an empty object and a warning. A non-empty
            // properties value that is not an object throws.
            if(properties==null || properties.size() == 0){

                object = new ObjectImpl();

                // Each warning text is added at most once per list; a null list collects nothing.
                if (warnings != null && !warnings.contains(OBJECT_WITH_EMPTY_PROP_WARNING)) {
                    warnings.add(OBJECT_WITH_EMPTY_PROP_WARNING);
                }
            } else {
                throw new SwaggerError(null, null, "Invalid object schema.Properties Cannot be null " + node);
            }
        }
        return object;
    }

    /**
     * Builds an object schema for an external file. Properties come from propertyNode, while
     * required, discriminator and annotations are read from node. Throws unless propertyNode has a
     * non-empty properties object.
     */
    private static ObjectSchema objectType(JsonNode node,JsonNode propertyNode,final Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,Set<Model> externalNodes,final List<String> warnings) throws SwaggerException {

        ObjectSchema object = null;
        // Object node has properties

        JsonNode properties = propertyNode.get(PROPERTIES);
        if(properties != null && properties.isObject() && properties.size() > 0) {
            object = new ObjectImpl();
            JsonNode child = node.get(REQUIRED);
            if(child != null && child.isArray()) {
                for(int i=0; i< child.size(); i++) {
                    ((ObjectImpl)object).setRequired(child.get(i).asText());
                }
            }

            child = node.get(DISCRIMINATOR);
            if(child != null && child.isValueNode()) {
                ((ObjectImpl)object).setDiscriminator(child.asText());
            }

            Iterator<String> it = properties.fieldNames();
            while(it.hasNext()) {
                String key = it.next();
                //Property is populated .Property is the child of the object which is its container.
                ((ObjectImpl) object).addProperty(S2Genetrix.property(key, properties.get(key), object,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings));
            }
            S2Genetrix.setStuff(node, (SchemaImpl)object);
        }
        if(object == null) {
            throw new SwaggerError(null, null, "Invalid object schema.Properties Cannot be null " + node);
        }
        return object;
    }


    private static Property property(String name, JsonNode prop, ObjectSchema obj,final Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,Set<Model> externalNodes,final List<String> warnings) throws SwaggerException {
        Property property = null;

        JsonNode typeNode = prop.get(TYPE);
        // A $ref wins over a type in the same node, so {"$ref": ..., "type": ...} is treated as a
        // reference.
        if(isNodeRefSchema(prop)) {
            typeNode = null;
        }
        if (typeNode != null) {
            PrimitiveType type = typeNode.isValueNode() ? PrimitiveType.fromJSON(typeNode.asText()) : null;
            if(type == null) {
                throw new SwaggerError(null,null,"The 'type' property of a property called " + name + " is not a single valid JSON type name");
            }
            switch (type) {
                case BOOLEAN:
                case INTEGER:
                case NUMBER:
                case STRING:
                    property = new PropertyImpl(obj, name, S2Genetrix.primitiveType(prop, type));
                    break;
                case ARRAY:
                    property = new PropertyImpl(obj, name, S2Genetrix.arrayType(prop,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings));
                    break;
                case OBJECT:
                    property = new PropertyImpl(obj, name, S2Genetrix.objectType(prop,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings));
                    break;
                default:
                    throw new SwaggerError(null,null,"The property called " + name + " has a 'type' property which is a reference, null, or unknown");
            }
            if(property != null) {
                SchemaImpl schema = (SchemaImpl)property.getSchema();
                // Links the schema back to the property that owns it.
                schema.setContainer(property);
            }
        }
        else {
            if(isNodeExternalRefSchema(prop)) {
                property = new PropertyImpl(obj, name, S2Genetrix.refType(prop,name));
                ((SchemaImpl)property.getSchema()).setContainer(property);
                //Keep the relative location as reference for now
                String fileRelativeLocation = null;
                // A whole-file reference is named after the property. The file content is modelled
                // under the property's name and added to externalNodes.
                if (prop.get(REF).asText().endsWith(".json")) {
                    fileRelativeLocation = prop.get(REF).asText();
                    typeNode = relLocToJsonNodeMap.get(fileRelativeLocation);
                    property = new PropertyImpl(obj, name, S2Genetrix.refType(prop,name));
                    ((SchemaImpl)property.getSchema()).setContainer(property);
                    createModelForExternalReference(name, typeNode,false,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings);
                } else {
                    fileRelativeLocation = prop.get(REF).asText();
                    String[] tokenisedLocation = fileRelativeLocation.split("#");
                    final String[] elementPart = tokenisedLocation[1].split("/");
                    String refElement = elementPart[elementPart.length-1];

                    // Without a known XSD, the property becomes a plain reference to the
                    // fragment's last segment, and that fragment is modelled. With one, it points
                    // at the element in the XSD's namespace.
                    if(relLocToXSDMap.get(fileRelativeLocation) == null) {
                        property = new PropertyImpl(obj, name, S2Genetrix.refType(prop));
                        ((SchemaImpl)property.getSchema()).setContainer(property);

                        JsonNode externalFileContent = relLocToJsonNodeMap.get(fileRelativeLocation);

                        for(int i=1;i < elementPart.length;i++) {
                            externalFileContent = externalFileContent.get(elementPart[i]);
                        }

                        createModelForExternalReference(refElement, externalFileContent, false, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);
                    } else {
                        final String xsdTargetNamespace = relLocToXSDMap.get(fileRelativeLocation).getTargetNamespace();
                        property = new PropertyImpl(obj, name, refType(prop,refElement,xsdTargetNamespace));
                    }
                }
            }
            else if(isNodeRefSchema(prop)) {
                property = new PropertyImpl(obj, name, S2Genetrix.refType(prop));
                ((SchemaImpl)property.getSchema()).setContainer(property);
            }
        }

        // A property with neither a type nor a value $ref throws.
        if(property == null) {
            throw new SwaggerError(null,null,"The property called " + name + " contains neither a 'type' nor '$ref' property, which is not supported");
        }

        return property;
    }

    /**
     * Builds a model from an allOf of one reference and one local object schema. The reference
     * becomes the parent, and the object supplies the local fields.
     */
    private static Model createComposedModel(String name, JsonNode typeNode,final Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap,
                                             Set<Model> externalNodes,final List<String> warnings) throws SwaggerException {
        JsonNode composer = typeNode.get(ALL_OF);
        Model model = null;

        if (composer != null && composer.isArray()) {
            // should be only two children
            if (composer.size() != 2) {
                throw new SwaggerError(null, null, "The composition of model " + name + " contains more than two schemas");
            }
            // one should be a reference and one should be an object schema (in that order, though we'll adjust if backwards)
            JsonNode firstChild = null;
            JsonNode secondChild = null;
            ObjectSchema local = null;
            // If the first entry is not a $ref, the entries are taken in reverse order. objectType
            // then rejects a local entry that is not an object.
            if (isNodeRefSchema(composer.get(0))) {
                firstChild = composer.get(0);
                secondChild = composer.get(1);
            } else {
                firstChild = composer.get(1);
                secondChild = composer.get(0);
            }

            local = objectType(secondChild, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);

            if (S2Genetrix.isNodeExternalRefSchema(firstChild)) {
                String composerElementRelativeLocation = null;
                if (firstChild.get(REF) != null) {
                    composerElementRelativeLocation = firstChild.get(REF).textValue();
                }

                String[] tokenisedLocation = composerElementRelativeLocation.split("#");
                final String[] elementPart = (tokenisedLocation.length > 1) ? tokenisedLocation[1].split("/")
                        : new String[] { composerElementRelativeLocation.substring(composerElementRelativeLocation.lastIndexOf('/') + 1) };
                final String refElement = elementPart[elementPart.length - 1];


                // If no XSD is known for the parent's location, the parent becomes a plain
                // reference and the referenced fragment is modelled into externalNodes. Otherwise
                // the parent points at the element in that XSD's namespace.
                if (relLocToXSDMap == null || relLocToXSDMap.get(composerElementRelativeLocation) == null) {
                    RefSchema parent = null;
                    parent = refType(firstChild);
                    model = new ComposedImpl(name, parent, local);
                    ((SchemaImpl) parent).setContainer(model);
                    ((SchemaImpl) local).setContainer(model);
                    if (parent != null && local != null) {
                        JsonNode externalFileContent = relLocToJsonNodeMap.get(composerElementRelativeLocation);

                        for (int i = 1; i < elementPart.length; i++) {
                            externalFileContent = externalFileContent.get(elementPart[i]);
                        }
                        createModelForExternalReference(refElement, externalFileContent, false, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);

                    } else {
                        throw new SwaggerError(null, null, "The composition of model " + name + " does not follow the supported pattern of one reference schema and one local object schema");
                    }
                } else {
                    ExternalRefSchema parent = null;
                    final String xsdTargetNamespace = relLocToXSDMap.get(composerElementRelativeLocation).getTargetNamespace();
                    parent = refType(firstChild,refElement,xsdTargetNamespace);
                    model = new ComposedExternalImpl(name, parent, local);
                    ((SchemaImpl) parent).setContainer(model);
                    ((SchemaImpl) local).setContainer(model);
                    if (parent == null || local == null) {
                        throw new SwaggerError(null, null, "The composition of model " + name + " does not follow the supported pattern of one reference schema and one local object schema");
                    }
                }
            } else {
                RefSchema parent = null;
                parent = refType(firstChild);
                model = new ComposedImpl(name, parent, local);
                ((SchemaImpl) parent).setContainer(model);
                ((SchemaImpl) local).setContainer(model);
            }
        }

        return model;
    }

    /**
     * Models external content under the given name and adds it to externalNodes. extractModels
     * later keeps only the first model of each name.
     */
    private static void createModelForExternalReference(String name, JsonNode externalFileContent, boolean isPathModel, final Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap, Set<Model> externalNodes, final List<String> warnings) throws SwaggerException {
        //Model contains the schema as well as the name of the file
        Model externalModel = model(name, externalFileContent,false,relLocToJsonNodeMap,relLocToXSDMap,externalNodes,warnings);
        externalNodes.add(externalModel);
    }

    /**
     * The items field is required; an array schema without it throws at the end.
     */
    private static ArraySchema arrayType(JsonNode node,final  Map<String,JsonNode> relLocToJsonNodeMap,final Map<String,JsonRelLocationToXSDInformation> relLocToXSDMap, Set<Model> externalNodes, final List<String> warnings) throws SwaggerException {
        ArraySchema array = null;
        JsonNode items = node.get(ITEMS);
        if (items != null) {
            JsonSchema itemsSchema = null;

            JsonNode typeNode = items.get(TYPE);
            // A $ref in items wins over a type, as in property().
            if(isNodeRefSchema(items))
            {
                typeNode = null;
            }
            if (typeNode != null) {
                PrimitiveType it = typeNode.isValueNode()?(PrimitiveType.fromJSON(typeNode.asText())):(null);
                if(it == null) {
                    throw new SwaggerError(null,null,"Array schema has items type which is not a valid single JSON primitive type");
                }
                switch(it) {
                    case BOOLEAN:
                    case INTEGER:
                    case NUMBER:
                    case STRING:
                        itemsSchema = primitiveType(items, it);
                        break;
                    case ARRAY:
                        // Nested arrays are rejected.
                        throw new SwaggerError(null,null,"Array schema has items type of array, which is not supported");
                    case OBJECT:
                        itemsSchema = objectType(items, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);
                        break;
                    default:
                        throw new SwaggerError(null,null,"Array schema has items type which is null, $ref, or unrecognized");
                }
            }
            else if(isNodeRefSchema(items)) {

                String refValue = items.get(REF).asText();
                if(isNodeExternalRefSchema(items)) {
                    // A whole-file reference names its model after the last "/" segment of the
                    // path, so "schemas/pet.json" gives "pet.json".
                    if (refValue.endsWith(".json")) {
                        typeNode = relLocToJsonNodeMap.get(refValue);
                        String[] tokenisedFileLocation = refValue.split("/");
                        createModelForExternalReference(tokenisedFileLocation[tokenisedFileLocation.length - 1], typeNode, false, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);
                        itemsSchema = refType(items);

                        // Warnings InternalReferences to be used including file name if multiple array externally reference the file
                        if (warnings != null && !warnings.contains(ARRAY_WITH_EXTERNAL_REF_WARNING)) {
                            warnings.add(ARRAY_WITH_EXTERNAL_REF_WARNING);

                        }
                    } else //!refValue.endsWith(".json")
                    {
                        String[] tokenisedLocation = refValue.split("#");
                        final String[] elementPart = tokenisedLocation[1].split("/");
                        final String refElement = elementPart[elementPart.length-1];

                        if(relLocToXSDMap.get(refValue) == null) {
                            JsonNode externalFileContent = relLocToJsonNodeMap.get(refValue);

                            for(int i=1;i < elementPart.length;i++) {
                                externalFileContent = externalFileContent.get(elementPart[i]);
                            }

                            createModelForExternalReference(refElement, externalFileContent, false, relLocToJsonNodeMap, relLocToXSDMap, externalNodes, warnings);
                            itemsSchema = refType(items);
                        }
                        else {
                            final String xsdTargetNamespace = relLocToXSDMap.get(refValue).getTargetNamespace();
                            itemsSchema = refType(items,refElement,xsdTargetNamespace);
                        }

                    }
                }
                else {
                    //Local reference
                    itemsSchema = refType(items);
                }
            } else {
                //Empty array with no properties
                itemsSchema = new ObjectImpl();

                if (warnings !=null && !warnings.contains(ARRAY_WITH_EMPTY_PROP_WARNING)) {
                    warnings.add(ARRAY_WITH_EMPTY_PROP_WARNING);
                }
            }
            if(itemsSchema == null) {
                throw new SwaggerError(null,null,"Could not create a schema for the items property of an array schema");
            }
            boolean unique = false;
            JsonNode u = node.get(UNIQUE_ITEMS);
            if(u != null && u.isValueNode()) {
                unique = u.booleanValue();
            }

            // Bounds are passed only when minItems or maxItems is present. A missing bound keeps
            // its default: min 0, max -1.
            if(node.get(MAX_ITEMS) == null && node.get(MIN_ITEMS) == null) {
                array = new ArrayImpl(itemsSchema, unique);
            }
            else {
                long min = 0L;
                long max = -1L;

                JsonNode m = node.get(MIN_ITEMS);
                if(m != null && m.isValueNode()) {
                    min = m.longValue();
                }
                m = node.get(MAX_ITEMS);
                if(m != null && m.isValueNode()) {
                    max = m.longValue();
                }

                array = new ArrayImpl(itemsSchema, unique, min, max);
            }
            if(array != null) {
                // Links the items schema back to the array that holds it.
                SchemaImpl itemsImpl = (SchemaImpl)itemsSchema;
                itemsImpl.setContainer((array));
            }
        }
        if(array == null) {
            throw new SwaggerError(null,null,"Could not create an array-type schema");
        }
        return array;
    }

    /**
     * True only for an object node whose $ref is a value node. The node itself must not be null.
     */
    private static boolean isNodeRefSchema(JsonNode node) {
        if(node.isObject()) {
            JsonNode ref = node.get(REF);
            if(ref != null && ref.isValueNode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * "a.json" and "a.json#/definitions/X" count as external; "#/definitions/X" does not.
     */
    private static boolean isNodeExternalRefSchema(JsonNode node) {
        if(node.isObject()) {
            JsonNode ref = node.get(REF);
            if(ref != null && ref.isValueNode()) {
                String referenceValue = node.get(REF).asText();
                if(referenceValue.endsWith(".json") || referenceValue.contains(".json#")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies default, title and description only from value nodes, as text. A default of 5 is
     * stored as "5", and object or array defaults are dropped.
     */
    private static void setStuff(JsonNode source, SchemaImpl target) {
        if(source != null && target != null) {
            JsonNode value = source.get(DEFAULT);
            if(value != null && value.isValueNode()) {
                target.setDefaultValue(value.asText());
            }
            value = source.get(TITLE);
            if(value != null && value.isValueNode()) {
                target.setTitle(value.asText());
            }
            value = source.get(DESCRIPTION);
            if(value != null && value.isValueNode()) {
                target.setDescription(value.asText());
            }
        }
    }

    /**
     * An enum that is present but empty throws; a non-array enum is ignored. Each member is added
     * via textValue(), which is null for JSON values that are not strings.
     */
    private static void collectEnumeratedValues(JsonNode source, StringImpl target) throws SwaggerException {
        JsonNode enumNode = source.get(ENUM);
        if(enumNode != null && enumNode.isArray()) {
            if(enumNode.size() < 1) {
                throw new SwaggerError(null,null,"Empty enumeration in schema; this is not valid per json-schema");
            }
            for(int i=0; i<enumNode.size(); i++) {
                JsonNode value = enumNode.get(i);
                target.addEnumeratedValue(value.textValue());
            }
        }
    }

    /**
     * True when properties is an object, even an empty one. This is what lets a node without a
     * type be read as an object.
     */
    private static boolean isUntypedModel(JsonNode node)
    {
        JsonNode props = node.get("properties");
        if(props != null && props.isObject()) {
            return true;
        }
        return false;
    }
}
