/*
 * Supplies the design-time input, output and fault schemas for a Redis command activity by reading
 * its RedisCommand configuration. getInputType and getOutputType both load the packaged
 * rediscommand.xsd through loadSchema on every call. They then walk the same nesting of operation
 * type, data type and command to pick an element declaration by name with getElementByName. For
 * commands that take a repeating list of values or pairs (SADD, LPUSH/RPUSH, ZADD, HSET, HMGET),
 * the input element is instead built as a fresh schema in code and compiled, while every output
 * element comes from the packaged file. Fault types do not depend on the configuration.
 */
package com.tibco.bw.palette.redis.design.rediscommand;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.redis.design.RedisExceptionsSchema;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.util.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * This class is used to define the InputType, OutputType and FaultTypes used by the activity.
 */
public class RedisCommandSignature extends BWActivitySignature implements Constants {

    /**
     * Public namespace constant for the activity; the generated input schemas below take their
     * namespace from createNamespace with a different base URI, not from this value.
     */
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/rediscommand";

    /**
     * Always true, yet getInputType can still return null when the configuration names no known
     * command.
     */
    public boolean hasInput() {
        return true;
    }

    /**
     * Always true; as with input, getOutputType returns null for an unknown selection.
     */
    public boolean hasOutput() {
        return true;
    }


    /**
     * Selects the input element by matching operation type, then data type, then command. A null
     * configuration, a null operation type or any combination not listed leaves elemDecl null, and
     * that null is returned. For example, Data Structures / Strings / GET resolves
     * RedisCommandStringGetKeyInput from the packaged schema.
     */
    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {

        // Fetch the RedisCommand configuration from the EMF Configuration object
        RedisCommand jaxbConfig = null;
        // getDefaultEMFConfigObject is inherited; the cast expects the activity's configuration
        // object to be a RedisCommand.
        jaxbConfig = (RedisCommand) getDefaultEMFConfigObject(configuration);

        // Stays null unless a branch below assigns it.
        XSDElementDeclaration elemDecl = null;


        //load the activity schema
        XSDSchema inputSchema = loadSchema("/schema/rediscommand.xsd");

        // The packaged schema has already been read by this point, even when the configuration
        // turns out to be null; the guard only keeps the string comparisons below from running on
        // a missing operation type.
        if (jaxbConfig != null && jaxbConfig.getOperationType() != null) {
            // Generic Section
            if (jaxbConfig.getOperationType().equals("Generic")) {
                // Generic operations are chosen by genOperation; any value other than List Keys or
                // Set Expiry leaves the result null.
                if (jaxbConfig.getGenOperation().equals("List Keys")) {
                    elemDecl = getElementByName(inputSchema, "RedisCommandListKeysInput");
                } else if (jaxbConfig.getGenOperation().equals("Set Expiry")) {
                    elemDecl = getElementByName(inputSchema, "RedisCommandSetExpiryInput");
                }

            } else if (jaxbConfig.getOperationType().equals("Data Structures")) {
                // Nested string switches: the outer one is keyed by data type and the inner one by
                // command. Each inner break leaves only the inner switch, so the outer break after
                // it is what stops execution from falling into the next data type.
                switch (jaxbConfig.getDataType()) {
                    case "Strings":
                        switch (jaxbConfig.getCommand()) {
                            case "SET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandStringSetKeyInput");
                                break;
                            case "GET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandStringGetKeyInput");
                                break;
                        }
                        break;
                    case "Sets":
                        switch (jaxbConfig.getCommand()) {
                            case "SADD":
                                // SADD input is not taken from the packaged file: a one-element
                                // schema is created in memory, named by createNamespace from a
                                // base URI, the configuration and the element name.
                                XSDSchema addsetSchema = XSDUtility.createSchema(
                                        createNamespace("http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", configuration, "RedisCommandSetAddKeyInput"));

                                // Declares the top-level element with a sequence content model;
                                // the returned model group is where its children are added.
                                XSDModelGroup inputCT = XSDUtility.addComplexTypeElement(addsetSchema, "RedisCommandSetAddKeyInput", "RedisCommandSetAddKeyInput",
                                        XSDCompositor.SEQUENCE_LITERAL);
                                //add key
                                XSDUtility.addSimpleTypeElement(inputCT, "key", "string", 1, 1);
                                //add value
                                XSDModelGroup listValuesCT = XSDUtility.addComplexTypeElement(inputCT, "listOfValues", "listOfValues", 0, 1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                // Inside the optional listOfValues wrapper (bounds 0 and 1), an
                                // anonymous complex element named value may repeat from 0 up to
                                // Integer.MAX_VALUE times, and each holds one required string also
                                // named value, so data looks like listOfValues/value/value.
                                XSDModelGroup listScoreCT = XSDUtility.addAnonymousComplexTypeElement(listValuesCT, "value", 0, 2147483647, XSDCompositor.SEQUENCE_LITERAL);
                                XSDUtility.addSimpleTypeElement(listScoreCT, "value", "string", 1, 1);

                                // The element is resolved from the schema returned by
                                // compileSchema rather than the one just built, and through
                                // resolveElementDeclaration rather than getElementByName.
                                XSDSchema addSetSch = compileSchema(addsetSchema);
                                elemDecl = addSetSch.resolveElementDeclaration("RedisCommandSetAddKeyInput");
                                break;
                            case "SMEMBERS":
                                elemDecl = getElementByName(inputSchema, "RedisCommandSetGetMembersInput");
                                break;
                        }
                        break;
                    case "Lists":
                        switch (jaxbConfig.getCommand()) {
                            // LPUSH has no body of its own and falls through to RPUSH, so both
                            // commands share one generated input element here and one output
                            // element in getOutputType.
                            case "LPUSH":
                            case "RPUSH":
                                XSDSchema pushlistSchema = XSDUtility.createSchema(
                                        createNamespace("http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", configuration, "RedisCommandListSetPushKeyInput"));

                                // Same shape as the SADD input, a required key plus an optional
                                // listOfValues of repeating value entries; only the element name
                                // differs.
                                XSDModelGroup listInputCT = XSDUtility.addComplexTypeElement(pushlistSchema, "RedisCommandListSetPushKeyInput", "RedisCommandListSetPushKeyInput",
                                        XSDCompositor.SEQUENCE_LITERAL);
                                //add key
                                XSDUtility.addSimpleTypeElement(listInputCT, "key", "string", 1, 1);
                                //add value
                                XSDModelGroup pushListValuesCT = XSDUtility.addComplexTypeElement(listInputCT, "listOfValues", "listOfValues", 0, 1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                XSDModelGroup pushListScoreCT = XSDUtility.addAnonymousComplexTypeElement(pushListValuesCT, "value", 0, 2147483647, XSDCompositor.SEQUENCE_LITERAL);
                                XSDUtility.addSimpleTypeElement(pushListScoreCT, "value", "string", 1, 1);

                                XSDSchema pushListSchema = compileSchema(pushlistSchema);
                                elemDecl = pushListSchema.resolveElementDeclaration("RedisCommandListSetPushKeyInput");
                                break;
                            case "LSET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandListSetKeyInput");
                                break;
                            case "LINDEX":
                                elemDecl = getElementByName(inputSchema, "RedisCommandListGetKeyInput");
                                break;
                        }
                        break;
                    case "Sorted Sets":

                        switch (jaxbConfig.getCommand()) {
                            case "ZADD":
                                XSDSchema sortAddSchema = XSDUtility.createSchema(
                                        createNamespace("http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", configuration, "RedisCommandSortSetAddKeyInput"));

                                XSDModelGroup sortInputCT = XSDUtility.addComplexTypeElement(sortAddSchema, "RedisCommandSortSetAddKeyInput", "RedisCommandSortSetAddKeyInput",
                                        XSDCompositor.SEQUENCE_LITERAL);
                                //add key
                                XSDUtility.addSimpleTypeElement(sortInputCT, "key", "string", 1, 1);
                                //add list of score member values
                                XSDModelGroup scoreValuesCT = XSDUtility.addComplexTypeElement(sortInputCT, "listOfScoreMembers", "listOfScoreMembers", 0, 1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                // Each repeating scoreMember pairs one float score with one string
                                // member, and the whole list sits in the optional
                                // listOfScoreMembers wrapper.
                                XSDModelGroup scoreMemberCT = XSDUtility.addAnonymousComplexTypeElement(scoreValuesCT, "scoreMember", 0, 2147483647, XSDCompositor.SEQUENCE_LITERAL);
                                XSDUtility.addSimpleTypeElement(scoreMemberCT, "score", "float", 1, 1);
                                XSDUtility.addSimpleTypeElement(scoreMemberCT, "member", "string", 1, 1);

                                XSDSchema addSortSetSch = compileSchema(sortAddSchema);
                                elemDecl = addSortSetSch.resolveElementDeclaration("RedisCommandSortSetAddKeyInput");
                                break;
                            case "ZRANGE":
                                elemDecl = getElementByName(inputSchema, "RedisCommandSortSetGetKeyInput");
                                break;
                        }
                        break;
                    case "Hashes":
                        switch (jaxbConfig.getCommand()) {
                            case "HSET":
                                XSDSchema hashSetSchema = XSDUtility.createSchema(
                                        createNamespace("http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", configuration, "RedisCommandHashSetKeyInput"));

                                XSDModelGroup hashSetKeyCT = XSDUtility.addComplexTypeElement(hashSetSchema, "RedisCommandHashSetKeyInput", "RedisCommandHashSetKeyInput",
                                        XSDCompositor.SEQUENCE_LITERAL);
                                //add key
                                XSDUtility.addSimpleTypeElement(hashSetKeyCT, "key", "string", 1, 1);
                                // The fieldValuePairs wrapper is optional (bounds 0 and 1) and
                                // holds the repeating pairs built next.
                                XSDModelGroup fieldValuePairCT = XSDUtility.addComplexTypeElement(hashSetKeyCT, "fieldValuePairs", "fieldValuePairs", 0, 1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                // Each fieldValuePair carries exactly one field and one value
                                // string, and the pair may repeat up to Integer.MAX_VALUE times.
                                XSDModelGroup fieldValuePairListCT = XSDUtility.addAnonymousComplexTypeElement(fieldValuePairCT, "fieldValuePair", 0, 2147483647, XSDCompositor.SEQUENCE_LITERAL);
                                XSDUtility.addSimpleTypeElement(fieldValuePairListCT, "field", "string", 1, 1);
                                XSDUtility.addSimpleTypeElement(fieldValuePairListCT, "value", "string", 1, 1);

                                XSDSchema hashSetSch = compileSchema(hashSetSchema);
                                elemDecl = hashSetSch.resolveElementDeclaration("RedisCommandHashSetKeyInput");
                                break;
                            case "HGET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetKeyValueInput");
                                break;
                            case "HKEYS":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetAllKeysInput");
                                break;
                            case "HGETALL":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetAllKeyValuesInput");
                                break;
                            case "HMGET":
                                XSDSchema hashGetSchema = XSDUtility.createSchema(
                                        createNamespace("http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", configuration, "RedisCommandHashGetFieldValueInput"));

                                XSDModelGroup hashGetKeyCT = XSDUtility.addComplexTypeElement(hashGetSchema, "RedisCommandHashGetFieldValueInput", "RedisCommandHashGetFieldValueInput",
                                        XSDCompositor.SEQUENCE_LITERAL);
                                //add key
                                XSDUtility.addSimpleTypeElement(hashGetKeyCT, "key", "string", 1, 1);
                                // Unlike the other generated inputs, there is no anonymous element
                                // per item here.
                                XSDModelGroup fieldNamesCT = XSDUtility.addComplexTypeElement(hashGetKeyCT, "fieldNamesList", "fieldNamesList", 0, 1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                // fieldName is a plain string repeated directly with a lower bound
                                // of 1, so a fieldNamesList that is present must name at least one
                                // field.
                                XSDUtility.addSimpleTypeElement(fieldNamesCT, "fieldName", "string", 1, 2147483647);
                                XSDSchema hashGetSch = compileSchema(hashGetSchema);
                                elemDecl = hashGetSch.resolveElementDeclaration("RedisCommandHashGetFieldValueInput");
                                break;
                        }
                        break;
                }

            }

        }
        // Null here means no branch matched; it is passed back unchanged.
        return elemDecl;

    }

    /**
     * Iterate through the schema to find and return the XSD element declaration
     * with name matching
     */
    public static XSDElementDeclaration getElementByName(XSDSchema schema,
                                                        String name) {
        

        // Linear scan of the schema's top-level element declarations; the first exact,
        // case-sensitive name match wins, and null is returned when none matches. name must be
        // non-null because equals is called on it.
        Iterator<XSDElementDeclaration> itr = schema.getElementDeclarations()
                .iterator();

        XSDElementDeclaration element;

        while (itr.hasNext()) {

            element = itr.next();
            // Calling equals on name means a declaration whose own name is null simply fails to
            // match.
            if (name.equals(element.getName())) {
                return element;
            }
        }

        return null;
    }

    /**
     * Load a schema resource from a location on the class path
     */
    private XSDSchema loadSchema(String schemaLocation) {
        XSDSchema ret = null;
        try {
            // A fresh ResourceSet is created per call, so each getInputType or getOutputType call
            // parses the file again; nothing is cached between calls.
            ResourceSetImpl resourceSet = new ResourceSetImpl();
            // The location is found with Class.getResource, where a leading slash makes it
            // relative to the classpath root rather than this class's package; the resulting URL
            // string becomes the EMF URI.
            XSDResourceImpl xsdResourceImpl = (XSDResourceImpl) resourceSet.createResource(URI.createURI(this.getClass().getResource(schemaLocation).toString()));
            // The resource is loaded with an empty options map, and its first root object is taken
            // as the schema.
            xsdResourceImpl.load(new HashMap<String, Object>());

            // get the Schema
            ret = (XSDSchema) xsdResourceImpl.getContents().get(0);

        } catch (Throwable t) {
            // Any failure while locating, loading or casting is printed to standard error and not
            // rethrown.
            t.printStackTrace();
        }

        // resolve the types of imported schemas
        XSDImport xsdImport;
        // Walks the schema's direct contents, and for each import calls resolveTypeDefinition with
        // the import's namespace and an empty name. This makes the import resolve its referenced
        // schema before elements are returned.
        for (Object content: ret.getContents()) {
            if (content instanceof XSDImport) {
                xsdImport = (XSDImport) content;
                xsdImport.resolveTypeDefinition(xsdImport.getNamespace(), "");
            }
        }

        return ret;
    }

    /**
     * Follows the same selection as getInputType, but every result is looked up in the packaged
     * schema, including commands whose input is generated. For example, Data Structures / Sorted
     * Sets / ZADD gives RedisCommandSortSetAddKeyOutput, and unmatched selections return null.
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        RedisCommand jaxbConfig = null;
        jaxbConfig = (RedisCommand) getDefaultEMFConfigObject(configuration);
        XSDElementDeclaration elemDecl = null;

        //load the activity schema
        XSDSchema inputSchema = loadSchema("/schema/rediscommand.xsd");

        if (jaxbConfig != null && jaxbConfig.getOperationType() != null) {
            // Generic Section
            if (jaxbConfig.getOperationType().equals("Generic")) {
                if (jaxbConfig.getGenOperation().equals("List Keys")) {
                    elemDecl = getElementByName(inputSchema, "RedisCommandListKeysOutput");
                } else if (jaxbConfig.getGenOperation().equals("Set Expiry")) {
                    elemDecl = getElementByName(inputSchema, "RedisCommandSetExpiryOutput");
                }

            } else if (jaxbConfig.getOperationType().equals("Data Structures")) {
                switch (jaxbConfig.getDataType()) {
                    case "Strings":
                        switch (jaxbConfig.getCommand()) {
                            case "SET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandStringSetKeyOutput");
                                break;
                            case "GET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandStringGetKeyOutput");
                                break;
                        }
                        break;
                    case "Sets":
                        switch (jaxbConfig.getCommand()) {
                            case "SADD":
                                // A fixed element from the packaged file, unlike the generated
                                // SADD input.
                                elemDecl = getElementByName(inputSchema, "RedisCommandSetAddKeyOutput");
                                break;
                            case "SMEMBERS":
                                elemDecl = getElementByName(inputSchema, "RedisCommandSetGetMembersOutput");
                                break;
                        }
                        break;
                    case "Lists":
                        switch (jaxbConfig.getCommand()) {
                            case "LPUSH":
                            case "RPUSH":
                                // Shared by LPUSH through fall-through, matching the shared input
                                // element.
                                elemDecl = getElementByName(inputSchema, "RedisCommandListSetPushKeyOutput");
                                break;
                            case "LSET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandListSetKeyOutput");
                                break;
                            case "LINDEX":
                                elemDecl = getElementByName(inputSchema, "RedisCommandListGetKeyOutput");
                                break;
                        }
                        break;
                    case "Sorted Sets":

                        switch (jaxbConfig.getCommand()) {
                            case "ZADD":
                                elemDecl = getElementByName(inputSchema, "RedisCommandSortSetAddKeyOutput");
                                break;
                            case "ZRANGE":
                                elemDecl = getElementByName(inputSchema, "RedisCommandSortSetGetKeyOutput");
                                break;
                        }
                        break;
                    case "Hashes":
                        switch (jaxbConfig.getCommand()) {
                            case "HSET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashSetKeyOutput");
                                break;
                            case "HGET":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetKeyValueOutput");
                                break;
                            case "HKEYS":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetAllKeysOutput");
                                break;
                            case "HGETALL":
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetAllKeyValuesOutput");
                                break;
                            case "HMGET":
                                // HMGET output is looked up by name, while its input is the
                                // generated fieldNamesList element.
                                elemDecl = getElementByName(inputSchema, "RedisCommandHashGetFieldValueOutput");
                                break;
                        }
                        break;
                }

            }

        }


        return elemDecl;
    }


    /**
     * Return the list of exception types, as expected by the Designer
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration)
            throws BWActivitySignatureUnknown {
        // Returns the plugin-wide fault list without reading the configuration, so every command
        // of this activity declares the same faults.
        return RedisExceptionsSchema.getRedisPluginFaultTypes();
    }
}
