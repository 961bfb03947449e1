/*
 * Builds the XSD schema for a Cassandra activity's input parameters, adding one element per
 * configured parameter to a given model group through XSDUtility. gendrateDynamicElements reads
 * the connection name from the activity model and obtains a driver Session. Plain parameters get a
 * simple element typed by getDataType. MAP parameters and names that getDataType does not
 * recognise, reported as "udt", may be resolved against the live keyspace schema. The private
 * helpers recurse over the driver's DataType trees and call one another:
 * prepareNestedCollectionNodes handles set, list, map and UDT nesting with generated node names,
 * and the three UDT helpers expand user defined type fields. The session and its Cluster are
 * closed when the parameter loop ends or throws.
 */
package com.tibco.bw.palette.cassandra.design.utils;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.UserType;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

/**
 * Has no fields or state. Every method is static, and gendrateDynamicElements is the only public
 * one; the private helpers recurse into one another.
 */
public class ActivityDynamicElementsGenrate {

    /**
     * Appends elements for each parameter to inputParametersElement. config supplies both the
     * activity model, read for its connection name, and the session. tableName may be null: no
     * column lookup is then done, a non-map udt data type is taken directly as a user type name,
     * and a single-part MAP adds only its empty container. If getSession throws, every branch that
     * needs metadata adds nothing. Any exception raised while building elements propagates after
     * the finally block closes the session.
     */
    public static void gendrateDynamicElements(EList<ParameterProperties> inputParameters,
            XSDModelGroup inputParametersElement, Configuration config, String tableName)
            throws InvalidIdentityTrustConfigurationException {

        Session session = null;
        String name = null;
        /* Create session object using for fetching metadata for tables */
        Object model = BWResourceUtil.getDefaultEMFConfigObject(config);
        // Only Update and Query models are read for a connection name; for any other model, name
        // stays null and is handed to getSession as null.
        if (model instanceof Update) {
            name = ((Update) model).getCassandraConnection();
        } else if (model instanceof Query) {
            name = ((Query) model).getCassandraConnection();
        }
        try {
            // A failure to obtain the session is printed to standard error and not rethrown. The
            // loop still runs with session null, and each metadata lookup below is guarded by a
            // null check.
            session = new SessionUtil().getSession(config, name);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
        // Parameters are handled one at a time and independently; only the session is shared
        // between iterations.
        for (ParameterProperties property : inputParameters) {

            // Cardinality is compared as an exact, case-sensitive string. MAP takes the first
            // branch, and any other value, null included, falls through to the single-or-repeating
            // branch below.
            String cardinality = property.getParameterCardinality();

            if ("MAP".equals(cardinality)) {
                /*
                 * For map Input parameter, if we have specified data type, then need to create
                 * specified type for key and value in XSD. Otherwise, parse metadata based on its datatype
                 */

                String[] mapParDataType = property.getDataType().split(";");

                // The map container is added before any lookup, so it appears even when the
                // session is missing or no key and value types are found. Its max of -1 is the
                // value this class uses for repeating elements, giving one occurrence per map
                // entry.
                XSDModelGroup mapParElement = XSDUtility.addComplexTypeElement(inputParametersElement,
                        property.getParameterName(), property.getParameterName(), 0, -1,
                        XSDCompositor.SEQUENCE_LITERAL);

                // One part means the data type holds a column name of tableName, whose CQL map
                // type supplies the key and value types. Two or more parts are key and value type
                // names, so "TEXT;INT" yields a Key of string and a Value of int, and parts after
                // the second are ignored. A value of only ";" splits to no parts, leaving just the
                // empty container.
                if (mapParDataType.length == 1) {

                    if (session != null) {
                        try {
                            TableMetadata tableMetaData = null;
                            if (tableName != null) {
                                // The table is looked up in the keyspace the session is logged
                                // into, through the cluster's schema metadata.
                                tableMetaData = session.getCluster().getMetadata()
                                        .getKeyspace(session.getLoggedKeyspace()).getTable(tableName);
                            }
                            // The parameter's data type is used here as a column name; if the
                            // table or the column is not found, the container stays empty.
                            if (tableMetaData != null
                                    && (tableMetaData.getColumn(property.getDataType()) != null)) {
                                DataType cqlType = tableMetaData.getColumn(property.getDataType()).getType();

                                // Only a column whose CQL type is a map adds Key and Value
                                // children; any other column type leaves the container empty.
                                if (cqlType.getName().name().equalsIgnoreCase("map")) {
                                    // For a CQL map, type argument 0 is the key type and type
                                    // argument 1 is the value type.
                                    DataType keyDataType = cqlType.getTypeArguments().get(0);
                                    DataType valueDataType = cqlType.getTypeArguments().get(1);

                                    // A UDT key is matched against all user types of the keyspace.
                                    // Passing isMapCardinality and isKey as true makes the helper
                                    // compare the key's CQL string with each type name, ignoring
                                    // case, and place the fields under a Key element.
                                    if (keyDataType.getName().name().equalsIgnoreCase("udt")) {
                                        Collection<UserType> lstUserTypes = session
                                                .getCluster().getMetadata()
                                                .getKeyspace(session.getLoggedKeyspace()).getUserTypes();
                                        if (lstUserTypes != null) {
                                            prepareUDTInputOutputParameters(property, mapParElement,
                                                    lstUserTypes, 0, -1, false, true, true,
                                                    keyDataType.asFunctionParameterString());
                                        }
                                    } else if (keyDataType.isCollection()) {
                                        // A collection key goes through
                                        // prepareNestedCollectionNodes with count 1. For example,
                                        // a key of list<int> becomes a repeating simple Key
                                        // element of type int, and a key that is itself a map gets
                                        // its own Key wrapper holding Key and Value.
                                        prepareNestedCollectionNodes(mapParElement, keyDataType, "Key", 0, -1, 1);
                                    } else {
                                        // A scalar key is mapped from the driver's enum name, e.g.
                                        // TEXT to string and BIGINT to long, and repeats with max
                                        // -1.
                                        XSDUtility.addSimpleTypeElement(mapParElement, "Key",
                                                getDataType(keyDataType.getName().name().toUpperCase()), 0, -1);
                                    }
                                    // The value side repeats the key's three cases, with isKey
                                    // false so that a UDT value is placed under an element named
                                    // Value.
                                    if (valueDataType.getName().name().equalsIgnoreCase("udt")) {
                                        Collection<UserType> lstUserTypes = session
                                                .getCluster().getMetadata()
                                                .getKeyspace(session.getLoggedKeyspace()).getUserTypes();
                                        if (lstUserTypes != null) {
                                            prepareUDTInputOutputParameters(property, mapParElement, lstUserTypes,
                                                    0, -1, false, true, false,
                                                    valueDataType.asFunctionParameterString());
                                        }
                                    } else if (valueDataType.isCollection()) {
                                        prepareNestedCollectionNodes(mapParElement, valueDataType, "Value", 0, -1,
                                                1);
                                    } else {
                                        XSDUtility.addSimpleTypeElement(mapParElement, "Value",
                                                getDataType(valueDataType.getName().name().toUpperCase()), 0, -1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Rethrowing passes the failure to the caller; the finally block below
                            // still closes the session and cluster first.
                            throw e;
                        }
                    }

                } else if (mapParDataType.length > 1) {

                    // Each part is mapped as written, with no trimming or upper-casing, so only
                    // exact upper-case CQL names such as INT are recognised. Any other part, e.g.
                    // " INT" or "int", comes back as "udt" and is then looked up as a user type
                    // name.
                    String keyDataType = getDataType(mapParDataType[0]);
                    String valueDataType = getDataType(mapParDataType[1]);

                    // A "udt" result means the part named no known scalar, so the raw part, not
                    // the mapped value, is passed on as the user type name to match. Without a
                    // session nothing is added for the key.
                    if (keyDataType.equalsIgnoreCase("udt")) {
                        if (session != null) {
                            try {
                                Collection<UserType> lstUserTypes = session.getCluster().getMetadata()
                                        .getKeyspace(session.getLoggedKeyspace()).getUserTypes();

                                if (lstUserTypes != null) {
                                    prepareUDTInputOutputParameters(property, mapParElement, lstUserTypes, 0, -1,
                                            false, true, true, mapParDataType[0]);
                                }

                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    } else {
                        // A recognised scalar key becomes a repeating simple Key element of the
                        // mapped XSD type.
                        XSDUtility.addSimpleTypeElement(mapParElement, "Key", keyDataType, 0, -1);
                    }

                    // The value part follows the same rule as the key and produces an element
                    // named Value.
                    if (valueDataType.equalsIgnoreCase("udt")) {
                        if (session != null) {
                            try {
                                Collection<UserType> lstUserTypes = session.getCluster().getMetadata()
                                        .getKeyspace(session.getLoggedKeyspace()).getUserTypes();
                                if (lstUserTypes != null) {
                                    prepareUDTInputOutputParameters(property, mapParElement, lstUserTypes, 0, -1,
                                            false, true, false, mapParDataType[1]);
                                }
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    } else {
                        XSDUtility.addSimpleTypeElement(mapParElement, "Value", valueDataType, 0, -1);
                    }
                }
            } else {
                // The defaults describe an optional single value. REQUIRED raises min to 1, giving
                // 1..1; SET and LIST lift max to -1, giving 0..-1; any other cardinality keeps
                // 0..1.
                int min = 0;
                int max = 1;

                if ("REQUIRED".equals(cardinality)) {
                    min = 1;
                } else if ("SET".equals(cardinality) || "LIST".equals(cardinality)) {
                    max = -1;
                }

                // The data type is first mapped as a CQL name; only a name outside getDataType's
                // table, reported as "udt", needs the session.
                String dataType = getDataType(property.getDataType());

                if (dataType.equalsIgnoreCase("udt")) {
                    // Without a session, a udt parameter adds no element at all.
                    if (session != null) {
                        try {

                            TableMetadata tableMetaData = null;
                            if (tableName != null) {
                                tableMetaData = session.getCluster().getMetadata()
                                        .getKeyspace(session.getLoggedKeyspace()).getTable(tableName);
                            }
                            DataType cqlType = null;
                            // When the data type names a column of tableName, that column's CQL
                            // type decides the shape; otherwise the data type is taken directly as
                            // a user type name in the else branch.
                            if (tableMetaData != null
                                    && (tableMetaData.getColumn(property.getDataType()) != null)) {
                                cqlType = tableMetaData.getColumn(property.getDataType()).getType();

                                // A UDT column is expanded by prepareUDTInputOutputParameters,
                                // which matches only a user type whose name equals the parameter's
                                // data type exactly, and uses the cardinality's min and max on the
                                // wrapper.
                                if (cqlType.getName().name().equalsIgnoreCase("udt")) {

                                    Collection<UserType> lstUserTypes = session.getCluster().getMetadata()
                                            .getKeyspace(session.getLoggedKeyspace()).getUserTypes();

                                    // A null or empty set of user types adds nothing.
                                    if (lstUserTypes != null && !lstUserTypes.isEmpty()) {
                                        prepareUDTInputOutputParameters(property, inputParametersElement,
                                                lstUserTypes, min, max, false, false, false, dataType);
                                    }
                                } else {
                                    // Any other column type, such as a list or map, is built by
                                    // prepareNestedCollectionNodes with bounds 0 and -1, so the
                                    // cardinality computed above is not applied on this path.
                                    prepareNestedCollectionNodes(inputParametersElement, cqlType,
                                            property.getParameterName(), 0, -1, 1);
                                }
                            } else {

                                // With no matching column, the data type itself is looked up as a
                                // user type name.
                                Collection<UserType> lstUserTypes = session.getCluster().getMetadata()
                                        .getKeyspace(session.getLoggedKeyspace()).getUserTypes();

                                if (lstUserTypes != null && !lstUserTypes.isEmpty()) {
                                    prepareUDTInputOutputParameters(property, inputParametersElement, lstUserTypes,
                                            min, max, false, false, false, dataType);
                                }
                            }
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                } else {
                    // A known scalar type gives one simple element named after the parameter with
                    // the cardinality bounds; for example, a REQUIRED INT gives an int element
                    // with min 1 and max 1.
                    XSDUtility.addSimpleTypeElement(inputParametersElement, property.getParameterName(),
                            dataType, min, max);
                }
            }
        }
        } finally {
            // Closing the session does not close its Cluster, which holds the connection pools, so
            // both are closed once all parameters are built, and also when building them throws.
            if (session != null) {
                // The cluster is read from the session before the session is closed, and is closed
                // after it.
                Cluster cluster = session.getCluster();
                session.close();
                cluster.close();
            }
        }
    }

    /**
     * Creates the nested XSD elements for SET, LIST, MAP and UDT data types.
     */
    private static void prepareNestedCollectionNodes(XSDModelGroup inputParametersElement, DataType cqlType,
            String parameterName, int min, int max, int count) {

        // Dispatch is on the driver's type name enum, compared ignoring case: SET or LIST, then
        // MAP, then UDT; any other type becomes a simple element. count numbers the generated node
        // elements. For maps, count also says whether the caller already made the wrapper: with 1
        // the map branch creates an element named parameterName, and with any other value it
        // writes Key and Value straight into inputParametersElement.
        if (cqlType.getName().name().equalsIgnoreCase("SET") || cqlType.getName().name().equalsIgnoreCase("LIST")) {
            // A set or list has exactly one type argument, its element type.
            DataType cqlTypeNested = cqlType.getTypeArguments().get(0);

            if (cqlTypeNested.getName().name().equalsIgnoreCase("list")
                    || cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
                // A collection of collections gets a wrapper named parameterName, and its inner
                // elements are named node plus count.
                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(inputParametersElement,
                        parameterName, parameterName, min, max, XSDCompositor.SEQUENCE_LITERAL);

                // When the innermost element type is itself a collection or a UDT, another wrapper
                // is added and recursion continues with the next node number. For
                // list<list<list<int>>> named tags, this gives tags, then node1, then a simple
                // node2 of int.
                if (cqlTypeNested.getTypeArguments().get(0).isCollection()
                        || cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")) {
                    XSDModelGroup parametersElementUDTnested = XSDUtility.addComplexTypeElement(parametersElement,
                            "node" + count, "node" + count, min, max, XSDCompositor.SEQUENCE_LITERAL);

                    prepareNestedCollectionNodes(parametersElementUDTnested,
                            cqlTypeNested.getTypeArguments().get(0), "node" + (count + 1), min, max, 1);

                } else {
                    // Otherwise the inner scalar becomes a simple element named node plus count,
                    // so list<set<text>> named tags gives tags holding node1 of string.
                    XSDUtility.addSimpleTypeElement(parametersElement, "node" + count,
                            getDataType(cqlTypeNested.getTypeArguments().get(0).getName().name()), min, max);
                }

            } else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {
                // A collection of UDTs gets a wrapper. The recursion with the UDT type then lands
                // in the UDT branch below, which adds each field inside that wrapper.
                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(inputParametersElement,
                        parameterName, parameterName, min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElement, cqlTypeNested, parameterName, min, max, 1);

            } else if (cqlTypeNested.getName().name().equalsIgnoreCase("MAP")) {
                // A collection of maps creates its wrapper here and passes count 2, so the map
                // branch reuses this wrapper instead of nesting a second element of the same name.
                XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(inputParametersElement,
                        parameterName, parameterName, min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElementUDT, cqlTypeNested, parameterName, min, max, 2);

            } else {
                // A collection of scalars is a single simple element named parameterName whose
                // repetition comes from the max passed in, e.g. list<int> with max -1. With any
                // count other than 1, this branch adds nothing.
                if (count == 1) {
                    XSDUtility.addSimpleTypeElement(inputParametersElement, parameterName,
                            getDataType(cqlTypeNested.getName().name()), min, max);
                }
            }

        } else if (cqlType.getName().name().equalsIgnoreCase("MAP")) {

            // Count 1 means this call owns the map's wrapper element; any other count means the
            // caller created it and passed it in as inputParametersElement.
            XSDModelGroup mapParameterElement = null;
            if (count == 1) {
                mapParameterElement = XSDUtility.addComplexTypeElement(inputParametersElement, parameterName,
                        parameterName, min, max, XSDCompositor.SEQUENCE_LITERAL);
            } else {
                mapParameterElement = inputParametersElement;
            }

            // Iterating nested Key data types
            DataType cqlTypeNestedKey = cqlType.getTypeArguments().get(0);

            // A list or set key is described by its element type, following the same cases as the
            // collection branch above but with elements named Key.
            if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("list")
                    || cqlTypeNestedKey.getName().name().equalsIgnoreCase("set")) {

                DataType cqlTypeNested = cqlTypeNestedKey.getTypeArguments().get(0);

                if (cqlTypeNested.getName().name().equalsIgnoreCase("list")
                        || cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
                    // This Key wrapper is fixed at 0..-1, whatever min and max were passed.
                    XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement,
                            "Key", "Key", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

                    if (cqlTypeNested.getTypeArguments().get(0).isCollection()
                            || cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")) {
                        // A deeper collection or UDT adds a second Key wrapper, and recursion
                        // resumes with the name node1.
                        XSDModelGroup parametersElementUDTnested = XSDUtility.addComplexTypeElement(
                                parametersElement, "Key", "Key", min, max,
                                XSDCompositor.SEQUENCE_LITERAL);

                        prepareNestedCollectionNodes(parametersElementUDTnested,
                                cqlTypeNested.getTypeArguments().get(0), "node" + (1), min, max, 1);

                    } else {
                        XSDUtility.addSimpleTypeElement(parametersElement, "Key",
                                getDataType(cqlTypeNested.getTypeArguments().get(0).getName().name()), min,
                                max);
                    }

                } else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {
                    // A collection of UDTs used as the key gets a Key wrapper filled with the
                    // UDT's fields.
                    XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement,
                            "Key", "Key", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    prepareNestedCollectionNodes(parametersElement, cqlTypeNested, "Key", min, max, 1);

                } else if (cqlTypeNested.getName().name().equalsIgnoreCase("MAP")) {
                    // A collection of maps used as the key recurses with count 1, so the inner map
                    // builds its own Key wrapper holding Key and Value.
                    prepareNestedCollectionNodes(mapParameterElement, cqlTypeNested, "Key", min, max, 1);

                } else {
                    // A collection of scalars used as the key becomes a simple Key element of the
                    // element type, with its repetition taken from max.
                    XSDUtility.addSimpleTypeElement(mapParameterElement, "Key",
                            getDataType(cqlTypeNested.getName().name()), min, max);
                }

            } else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("udt")) {

                // A UDT key gets a Key wrapper whose children are the UDT's fields.
                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement, "Key",
                        "Key", min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElement, cqlTypeNestedKey, "Key", min, max, 1);

            } else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("MAP")) {

                // A map key gets its Key wrapper here and passes count 2, so the inner map's Key
                // and Value go directly into that wrapper.
                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement, "Key",
                        "Key", min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElement, cqlTypeNestedKey, "Key", min, max, 2);

            } else {
                // A scalar key, e.g. TEXT, becomes a simple Key element of string.
                XSDUtility.addSimpleTypeElement(mapParameterElement, "Key",
                        getDataType(cqlTypeNestedKey.getName().name()), min, max);
            }

            // Iterating nested Value data types
            DataType cqlTypeNestedValue = cqlType.getTypeArguments().get(1);

            // The value type is handled by the same cases as the key, with every element named
            // Value; a collection of collections restarts its numbering at node1.
            if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("list")
                    || cqlTypeNestedValue.getName().name().equalsIgnoreCase("set")) {

                DataType cqlTypeNested = cqlTypeNestedValue.getTypeArguments().get(0);

                if (cqlTypeNested.getName().name().equalsIgnoreCase("list")
                        || cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
                    XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(
                            mapParameterElement, "Value", "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);

                    if (cqlTypeNested.getTypeArguments().get(0).isCollection()
                            || cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")) {
                        XSDModelGroup parametersElementUDTnested = XSDUtility.addComplexTypeElement(
                                parametersElement, "Value", "Value", min, max,
                                XSDCompositor.SEQUENCE_LITERAL);

                        prepareNestedCollectionNodes(parametersElementUDTnested,
                                cqlTypeNested.getTypeArguments().get(0), "node1",
                                min, max, 1);

                    } else {
                        XSDUtility.addSimpleTypeElement(parametersElement, "Value",
                                getDataType(cqlTypeNested.getTypeArguments().get(0).getName().name()), min,
                                max);
                    }

                } else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {
                    XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(
                            mapParameterElement, "Value", "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    prepareNestedCollectionNodes(parametersElement, cqlTypeNested, "Value", min, max, 1);

                } else if (cqlTypeNested.getName().name().equalsIgnoreCase("MAP")) {
                    prepareNestedCollectionNodes(mapParameterElement, cqlTypeNested, "Value", min, max, 1);

                } else {
                    XSDUtility.addSimpleTypeElement(mapParameterElement, "Value",
                            getDataType(cqlTypeNested.getName().name()), min, max);
                }

            } else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("udt")) {

                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement,
                        "Value", "Value", min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElement, cqlTypeNestedValue, "Value", min, max, 1);

            } else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("MAP")) {

                XSDModelGroup parametersElement = XSDUtility.addComplexTypeElement(mapParameterElement,
                        "Value", "Value", min, max, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parametersElement, cqlTypeNestedValue, "Value", min, max, 2);

            } else {
                // A scalar value becomes a simple Value element with the bounds passed in.
                XSDUtility.addSimpleTypeElement(mapParameterElement, "Value",
                        getDataType(cqlTypeNestedValue.getName().name()), min, max);
            }

        } else if (cqlType.getName().name().equalsIgnoreCase("udt")) {
            // A type named UDT is the driver's UserType, which exposes the field names and each
            // field's type.
            UserType userType = (UserType) cqlType;
            // max is reassigned for every field, so the caller's max has no effect here.
            // Collection fields get -1 and all others get 1: a set<text> field repeats, while a
            // text field occurs at most once. min is kept as passed.
            for (String fieldName : userType.getFieldNames()) {
                String type = userType.getFieldType(fieldName).getName().name();
                if (type.equalsIgnoreCase("set") || type.equalsIgnoreCase("list")
                        || type.equalsIgnoreCase("map")) {
                    max = -1;
                } else {
                    max = 1;
                }

                // A nested UDT field gets a wrapper named after the field, holding that UDT's own
                // fields.
                if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("udt")) {
                    XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(
                            inputParametersElement, fieldName, fieldName, min, max,
                            XSDCompositor.SEQUENCE_LITERAL);
                    prepareNestedCollectionNodes(parametersElementUDT, userType.getFieldType(fieldName),
                            fieldName, min, max, 1);

                } else if (userType.getFieldType(fieldName).isCollection()) {

                    // For a list or set field, the element type picks the shape, mirroring the
                    // collection branch above but with elements named after the field.
                    if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("list")
                            || userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("set")) {
                        DataType cqlTypeNested = userType.getFieldType(fieldName).getTypeArguments()
                                .get(0);

                        if (cqlTypeNested.getName().name().equalsIgnoreCase("list")
                                || cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
                            XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(
                                    inputParametersElement, fieldName, fieldName, min, max,
                                    XSDCompositor.SEQUENCE_LITERAL);

                            if (cqlTypeNested.getTypeArguments().get(0).isCollection() || cqlTypeNested
                                    .getTypeArguments().get(0).getName().name().equalsIgnoreCase("udt")) {
                                // A third level of collection or UDT adds a second field-named
                                // wrapper, and recursion continues with the name node1.
                                XSDModelGroup parametersElementUDTnested = XSDUtility.addComplexTypeElement(
                                        parametersElementUDT, fieldName, fieldName, min, max,
                                        XSDCompositor.SEQUENCE_LITERAL);

                                prepareNestedCollectionNodes(parametersElementUDTnested,
                                        cqlTypeNested.getTypeArguments().get(0), "node" + 1, min,
                                        max, 1);

                            } else {
                                XSDUtility.addSimpleTypeElement(parametersElementUDT, fieldName,
                                        getDataType(cqlTypeNested.getTypeArguments().get(0).getName().name()),
                                        min, max);
                            }

                        } else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {
                            // A collection of UDTs gets a field-named wrapper filled with the
                            // UDT's fields.
                            XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(
                                    inputParametersElement, fieldName, fieldName, min, max,
                                    XSDCompositor.SEQUENCE_LITERAL);
                            prepareNestedCollectionNodes(parametersElementUDT, cqlTypeNested, fieldName, min,
                                    max, 1);

                        } else if (cqlTypeNested.getName().name().equalsIgnoreCase("MAP")) {
                            // A collection of maps passes count 2 together with the current group,
                            // so its Key and Value land directly in inputParametersElement without
                            // a field-named wrapper.
                            prepareNestedCollectionNodes(inputParametersElement, cqlTypeNested, fieldName,
                                    min, max, 2);

                        } else {
                            // A collection of scalars is one simple element named after the field;
                            // it repeats because max was set to -1 above.
                            XSDUtility.addSimpleTypeElement(inputParametersElement, fieldName,
                                    getDataType(cqlTypeNested.getName().name()), min, max);
                        }

                    } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("udt")) {

                        XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(
                                inputParametersElement, fieldName, fieldName, min, max,
                                XSDCompositor.SEQUENCE_LITERAL);
                        prepareNestedCollectionNodes(parametersElementUDT, userType.getFieldType(fieldName),
                                fieldName, min, max, 1);

                    } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("MAP")) {

                        // A map field gets a field-named wrapper and count 2, so its Key and Value
                        // go inside that wrapper.
                        XSDModelGroup parametersElementUDT = XSDUtility.addComplexTypeElement(
                                inputParametersElement, fieldName, fieldName, min, max,
                                XSDCompositor.SEQUENCE_LITERAL);
                        prepareNestedCollectionNodes(parametersElementUDT, userType.getFieldType(fieldName),
                                fieldName, min, max, 2);

                    } else {

                        XSDUtility.addSimpleTypeElement(inputParametersElement, fieldName,
                                getDataType(userType.getFieldType(fieldName).getName().name()), min, max);
                    }

                } else {
                    // A scalar field is a simple element with max 1, typed from the driver's enum
                    // name.
                    XSDUtility.addSimpleTypeElement(inputParametersElement, fieldName,
                            getDataType(userType.getFieldType(fieldName).getName().name()), min, max);
                }
            }

        } else {
            // Any other type, including a scalar passed in directly, is a simple element named
            // parameterName with the bounds passed in.
            XSDUtility.addSimpleTypeElement(inputParametersElement, parameterName,
                    getDataType(cqlType.getName().name()), min, max);
        }
    }

    /**
     * Creates the XSD elements for the fields of the user defined types matching the parameter's data type.
     */
    private static void prepareUDTInputOutputParameters(ParameterProperties property,
            XSDModelGroup parametersElement, Collection<UserType> lstUserTypes, int min, int max,
            boolean isComplexUDT, boolean isMapCardinality, boolean isKey, String dataTypeName) {
        // Every user type is checked, and each match adds its own wrapper. Outside map
        // cardinality, a match needs exact equality between the type name and the parameter's data
        // type; for map keys and values, dataTypeName may also match, ignoring case.
        for (UserType userType : lstUserTypes) {
            if (userType.getTypeName().equals(property.getDataType())
                    || (isMapCardinality && dataTypeName.equalsIgnoreCase(userType.getTypeName()))) {
                XSDModelGroup parametersElementUDT = null;

                // A plain parameter's wrapper is named after the parameter and uses the caller's
                // bounds. For a map, isKey chooses the Key or Value element, which always repeats
                // 0..-1.
                if (!isMapCardinality) {
                    parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement,
                            property.getParameterName(), property.getParameterName(), min, max,
                            XSDCompositor.SEQUENCE_LITERAL);
                } else {
                    if (isKey) {
                        parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement,
                                "Key", "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    } else {
                        parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement,
                                "Value", "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    }
                }

                // Each field of the matched type is added inside the wrapper, in the order
                // getFieldNames returns them.
                for (String fieldName : userType.getFieldNames()) {
                    // With isComplexUDT false, as every call in this class passes, a field whose
                    // type is a UDT skips this branch and is expanded by
                    // prepareUDTInputOutputParametersForComplexUDT instead.
                    if (isComplexUDT || !(userType.getFieldType(fieldName).getName().name()
                            .equalsIgnoreCase("UDT"))) {
                        if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("UDT")) {
                            prepareUDTInputOutputParameters(property, parametersElement, lstUserTypes, min,
                                    max, isComplexUDT, isMapCardinality, isKey, dataTypeName);
                        } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("set")
                                || userType.getFieldType(fieldName).getName().name()
                                .equalsIgnoreCase("list")) {
                            // The element type's CQL string is upper-cased before mapping, so
                            // list<text> gives TEXT and then string.
                            String dataTypeCollection = userType.getFieldType(fieldName).getTypeArguments()
                                    .get(0).asFunctionParameterString().toUpperCase();
                            // A list or set of UDTs is expanded from that UDT directly, in a
                            // wrapper named after the field with bounds 0..-1.
                            if (userType.getFieldType(fieldName).getTypeArguments().get(0).getName().name()
                                    .equalsIgnoreCase("UDT")) {
                                prepareCollectionInsideUDTInputOutputParameters(fieldName,
                                        parametersElementUDT,
                                        userType.getFieldType(fieldName).getTypeArguments().get(0), 0, -1,
                                        false, false, false, dataTypeCollection);
                            } else if (userType.getFieldType(fieldName).getTypeArguments().get(0)
                                    .isCollection()) {
                                // A list or set of collections gets a field-named wrapper, and the
                                // inner collection is built with generated node names starting at
                                // node1.
                                XSDModelGroup parametersElement1 = XSDUtility.addComplexTypeElement(
                                        parametersElementUDT, fieldName, fieldName, 0, -1,
                                        XSDCompositor.SEQUENCE_LITERAL);
                                prepareNestedCollectionNodes(parametersElement1,
                                        userType.getFieldType(fieldName).getTypeArguments().get(0), "node1", 0,
                                        -1, 1);
                            } else {
                                // A list or set of scalars is one simple element that repeats,
                                // with max fixed at -1.
                                XSDUtility.addSimpleTypeElement(parametersElementUDT, fieldName,
                                        getDataType(dataTypeCollection), min, -1);
                            }
                        } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("map")) {

                            // For a map field, the key and value CQL strings are upper-cased so
                            // that scalar ones can go straight to getDataType.
                            String datatypeKeyName = userType.getFieldType(fieldName).getTypeArguments()
                                    .get(0).asFunctionParameterString().toUpperCase();
                            String datatypeValueName = userType.getFieldType(fieldName).getTypeArguments()
                                    .get(1).asFunctionParameterString().toUpperCase();

                            // The field's map wrapper always repeats, one occurrence per entry.
                            XSDModelGroup mapParElement = XSDUtility.addComplexTypeElement(
                                    parametersElementUDT, fieldName, fieldName, 0, -1,
                                    XSDCompositor.SEQUENCE_LITERAL);

                            // A UDT key is expanded into a Key element, a collection key is built
                            // by prepareNestedCollectionNodes under the name Key, and anything
                            // else is a simple Key element.
                            if (userType.getFieldType(fieldName).getTypeArguments().get(0).getName().name()
                                    .equalsIgnoreCase("UDT")) {
                                prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                                        userType.getFieldType(fieldName).getTypeArguments().get(0), 0, -1,
                                        false, true, true, datatypeKeyName);
                            } else if (userType.getFieldType(fieldName).getTypeArguments().get(0)
                                    .isCollection()) {
                                prepareNestedCollectionNodes(mapParElement,
                                        userType.getFieldType(fieldName).getTypeArguments().get(0), "Key", 0,
                                        -1, 1);
                            } else {
                                XSDUtility.addSimpleTypeElement(mapParElement, "Key",
                                        getDataType(datatypeKeyName), 0, -1);
                            }
                            // The value takes the same three cases as the key, with isKey false
                            // selecting the Value element.
                            if (userType.getFieldType(fieldName).getTypeArguments().get(1).getName().name()
                                    .equalsIgnoreCase("UDT")) {
                                prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                                        userType.getFieldType(fieldName).getTypeArguments().get(1), 0, -1,
                                        false, true, false, datatypeValueName);
                            } else if (userType.getFieldType(fieldName).getTypeArguments().get(1)
                                    .isCollection()) {
                                prepareNestedCollectionNodes(mapParElement, userType.getFieldType(
                                        fieldName).getTypeArguments().get(1), "Value", 0, -1, 1);
                            } else {
                                XSDUtility.addSimpleTypeElement(mapParElement, "Value",
                                        getDataType(datatypeValueName), 0, -1);
                            }
                        } else {
                            // A scalar field is typed from its upper-cased CQL string and keeps
                            // the caller's bounds; for example, an int field becomes int.
                            XSDUtility.addSimpleTypeElement(parametersElementUDT, fieldName,
                                    getDataType(userType.getFieldType(fieldName)
                                            .asFunctionParameterString().toUpperCase()), min, max);
                        }
                    } else {
                        // UDT-typed fields are expanded recursively from their own type, with the
                        // caller's bounds.
                        prepareUDTInputOutputParametersForComplexUDT(parametersElementUDT, fieldName, min,
                                max, userType.getFieldType(fieldName));
                    }
                }
            }
        }
    }

    /**
     * Expands one given user type, passed as dataType, instead of searching the keyspace's types
     * as prepareUDTInputOutputParameters does; otherwise the wrapper rules and per-field cases
     * match that method. Every caller here passes a type whose name is UDT, which the cast below
     * requires.
     */
    private static void prepareCollectionInsideUDTInputOutputParameters(String columnName,
            XSDModelGroup parametersElement, DataType dataType, int min, int max, boolean isComplexUDT,
            boolean isMapCardinality, boolean isKey, String dataTypeName) {
        UserType userType = (UserType) dataType;

        XSDModelGroup parametersElementUDT = null;

        // columnName names the wrapper for a plain collection element; for a map key or value, the
        // wrapper is Key or Value and repeats 0..-1.
        if (!isMapCardinality) {
            parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement, columnName,
                    columnName, min, max, XSDCompositor.SEQUENCE_LITERAL);
        } else {
            if (isKey) {
                parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement, "Key", "Value",
                        0, -1, XSDCompositor.SEQUENCE_LITERAL);
            } else {
                parametersElementUDT = XSDUtility.addComplexTypeElement(parametersElement, "Value",
                        "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
            }
        }

        for (String fieldName : userType.getFieldNames()) {
            // When isComplexUDT is false, a field whose type is a UDT is handed to
            // prepareUDTInputOutputParametersForComplexUDT in the else branch.
            if (isComplexUDT || !(userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("UDT"))) {

                if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("UDT")) {
                    prepareCollectionInsideUDTInputOutputParameters(fieldName, parametersElement, userType,
                            min, max, true, isMapCardinality, isKey, dataTypeName);
                } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("set")
                        || userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("list")) {
                    String dataTypeCollection = userType.getFieldType(fieldName).getTypeArguments().get(0)
                            .asFunctionParameterString().toUpperCase();
                    if (userType.getFieldType(fieldName).getTypeArguments().get(0).getName().name()
                            .equalsIgnoreCase("UDT")) {
                        prepareCollectionInsideUDTInputOutputParameters(fieldName, parametersElementUDT,
                                userType.getFieldType(fieldName).getTypeArguments().get(0), 0, -1, false,
                                false, false, dataTypeCollection);
                    } else if (userType.getFieldType(fieldName).getTypeArguments().get(0).isCollection()) {
                        XSDModelGroup parametersElement1 = XSDUtility.addComplexTypeElement(
                                parametersElementUDT, fieldName, fieldName, 0, -1,
                                XSDCompositor.SEQUENCE_LITERAL);
                        // Here the inner collection is named after the field, whereas the
                        // search-based method names it node1.
                        prepareNestedCollectionNodes(parametersElement1,
                                userType.getFieldType(fieldName).getTypeArguments().get(0), fieldName, 0, -1, 1);
                    } else {
                        XSDUtility.addSimpleTypeElement(parametersElementUDT, fieldName,
                                getDataType(dataTypeCollection), min, -1);
                    }
                } else if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("map")) {

                    String datatypeKeyName = userType.getFieldType(fieldName).getTypeArguments().get(0)
                            .asFunctionParameterString().toUpperCase();
                    String datatypeValueName = userType.getFieldType(fieldName).getTypeArguments().get(1)
                            .asFunctionParameterString().toUpperCase();

                    XSDModelGroup mapParElement = XSDUtility.addComplexTypeElement(parametersElementUDT,
                            fieldName, fieldName, 0, -1, XSDCompositor.SEQUENCE_LITERAL);

                    if (userType.getFieldType(fieldName).getTypeArguments().get(0).getName().name()
                            .equalsIgnoreCase("UDT")) {
                        prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                                userType.getFieldType(fieldName).getTypeArguments().get(0), 0, -1, false,
                                true, true, datatypeKeyName);
                    } else if (userType.getFieldType(fieldName).getTypeArguments().get(0).isCollection()) {
                        // A collection key gets an explicit Key wrapper and count 2, so a map used
                        // as the key places its own Key and Value inside that wrapper.
                        XSDModelGroup parameterElement1 = XSDUtility.addComplexTypeElement(mapParElement,
                                "Key", "Key", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                        prepareNestedCollectionNodes(parameterElement1,
                                userType.getFieldType(fieldName).getTypeArguments().get(0), "Key", 0, -1, 2);
                    } else {
                        XSDUtility.addSimpleTypeElement(mapParElement, "Key", getDataType(datatypeKeyName),
                                0, -1);
                    }
                    if (userType.getFieldType(fieldName).getTypeArguments().get(1).getName().name()
                            .equalsIgnoreCase("UDT")) {
                        prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                                userType.getFieldType(fieldName).getTypeArguments().get(1), 0, -1, false,
                                true, false, datatypeValueName);
                    } else if (userType.getFieldType(fieldName).getTypeArguments().get(1).isCollection()) {
                        // A collection value is wrapped in a Value element the same way.
                        XSDModelGroup parameterElement1 = XSDUtility.addComplexTypeElement(mapParElement,
                                "Value", "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                        prepareNestedCollectionNodes(parameterElement1,
                                userType.getFieldType(fieldName).getTypeArguments().get(1), "Value", 0, -1,
                                2);
                    } else {
                        XSDUtility.addSimpleTypeElement(mapParElement, "Value",
                                getDataType(datatypeValueName), 0, -1);
                    }
                } else {
                    // Any other field is a simple element typed from its upper-cased CQL string,
                    // with the caller's bounds.
                    XSDUtility.addSimpleTypeElement(parametersElementUDT, fieldName,
                            getDataType(userType.getFieldType(fieldName).asFunctionParameterString()
                                    .toUpperCase()), min, max);
                }
            } else {
                prepareUDTInputOutputParametersForComplexUDT(parametersElementUDT, fieldName, min, max,
                        userType.getFieldType(fieldName));
            }
        }
    }

    /**
     * Builds the element for one field of a UDT from its DataType, recursing through nested UDTs.
     * Unlike the UDT branch of prepareNestedCollectionNodes, each nested UDT keeps the min and max
     * passed in for all of its fields.
     */
    private static void prepareUDTInputOutputParametersForComplexUDT(XSDModelGroup parametersElement,
            String fieldName, int min, int max, DataType dataType) {
        // A nested UDT becomes a wrapper named after the field, and each of its fields is handled
        // by this same method.
        if (dataType.getName().name().equalsIgnoreCase("UDT")) {
            XSDModelGroup parametersElementComplexUDT = XSDUtility.addComplexTypeElement(parametersElement,
                    fieldName, fieldName, min, max, XSDCompositor.SEQUENCE_LITERAL);
            UserType userType = (UserType) dataType;
            for (String column : userType.getFieldNames()) {
                prepareUDTInputOutputParametersForComplexUDT(parametersElementComplexUDT, column, min, max,
                        userType.getFieldType(column));
            }
        } else if (dataType.getName().name().equalsIgnoreCase("set")
                || dataType.getName().name().equalsIgnoreCase("list")) {
            // Setting max to -1 changes only this call's local copy; it makes a scalar list field
            // repeat.
            max = -1;

            String dataTypeCollection = dataType.getTypeArguments().get(0).asFunctionParameterString()
                    .toUpperCase();
            // A list or set of UDTs is expanded from that UDT in a field-named wrapper.
            if (dataType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("UDT")) {
                prepareCollectionInsideUDTInputOutputParameters(fieldName, parametersElement,
                        dataType.getTypeArguments().get(0), 0, -1, false, false, false, dataTypeCollection);
            } else if (dataType.getTypeArguments().get(0).isCollection()) {

                // For a collection of collections, the inner collection's element type is
                // inspected. If it is scalar, the nesting is flattened into one repeating simple
                // element: list<set<int>> named ids gives a repeating int element named ids.
                DataType cqlTypeNested = dataType.getTypeArguments().get(0).getTypeArguments().get(0);

                if (!cqlTypeNested.isCollection()) {
                    XSDUtility.addSimpleTypeElement(parametersElement, fieldName,
                            getDataType(cqlTypeNested.getName().name()), 0, -1);
                } else {
                    // A deeper collection gets a field-named wrapper and is built by
                    // prepareNestedCollectionNodes.
                    XSDModelGroup parameterElement1 = XSDUtility.addComplexTypeElement(parametersElement,
                            fieldName, fieldName, 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    prepareNestedCollectionNodes(parameterElement1, cqlTypeNested, fieldName, 0, -1, 1);
                }
            } else {
                // A list or set of scalars is a simple element that repeats because of the -1 set
                // above.
                XSDUtility.addSimpleTypeElement(parametersElement, fieldName, getDataType(dataTypeCollection),
                        min, max);
            }
        } else if (dataType.getName().name().equalsIgnoreCase("map")) {

            String datatypeKeyName = dataType.getTypeArguments().get(0).asFunctionParameterString()
                    .toUpperCase();
            String datatypeValueName = dataType.getTypeArguments().get(1).asFunctionParameterString()
                    .toUpperCase();

            // A map field becomes a repeating field-named wrapper holding Key and Value, each
            // built by the same three cases used elsewhere.
            XSDModelGroup mapParElement = XSDUtility.addComplexTypeElement(parametersElement, fieldName,
                    fieldName, 0, -1, XSDCompositor.SEQUENCE_LITERAL);

            if (dataType.getTypeArguments().get(0).getName().name().equalsIgnoreCase("UDT")) {
                prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                        dataType.getTypeArguments().get(0), 0, -1, false, true, true, datatypeKeyName);
            } else if (dataType.getTypeArguments().get(0).isCollection()) {
                // A collection key gets a Key wrapper and count 2, so an inner map's entries go
                // inside it rather than into a second wrapper.
                XSDModelGroup parameterElement1 = XSDUtility.addComplexTypeElement(mapParElement, "Key",
                        "Key", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parameterElement1, dataType.getTypeArguments().get(0), "Key", 0,
                        -1, 2);
            } else {
                XSDUtility.addSimpleTypeElement(mapParElement, "Key", getDataType(datatypeKeyName), 0, -1);
            }
            if (dataType.getTypeArguments().get(1).getName().name().equalsIgnoreCase("UDT")) {
                prepareCollectionInsideUDTInputOutputParameters(fieldName, mapParElement,
                        dataType.getTypeArguments().get(1), 0, -1, false, true, false, datatypeValueName);
            } else if (dataType.getTypeArguments().get(1).isCollection()) {
                XSDModelGroup parameterElement1 = XSDUtility.addComplexTypeElement(mapParElement, "Value",
                        "Value", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                prepareNestedCollectionNodes(parameterElement1, dataType.getTypeArguments().get(1), "Value",
                        0, -1, 2);
            } else {
                XSDUtility.addSimpleTypeElement(mapParElement, "Value", getDataType(datatypeValueName), 0,
                        -1);
            }
        } else {
            // Any other type is a simple element typed from its upper-cased CQL string, with the
            // bounds passed down.
            XSDUtility.addSimpleTypeElement(parametersElement, fieldName,
                    getDataType(dataType.asFunctionParameterString().toUpperCase()), min, max);
        }
    }

    /**
     * Converts Cassandra data type names to XSD type names; unknown names map to "udt".
     */
    private static String getDataType(String dataTypeTemp) {
        String dataType = "";
        // Matching is exact and case-sensitive, so callers must pass upper-case CQL names. A null
        // argument makes the string switch throw NullPointerException.
        switch (dataTypeTemp) {
            case "DATE":
                dataType = "date";
                break;
            case "TIME":
                dataType = "time";
                break;
            case "TIMESTAMP":
                dataType = "dateTime";
                break;
            // TEXT, ASCII, VARCHAR, UUID, TIMEUUID and INET all map to string, so these CQL types
            // are not told apart in the schema.
            case "TEXT":
                dataType = "string";
                break;
            case "ASCII":
                dataType = "string";
                break;
            case "BLOB":
                dataType = "base64Binary";
                break;
            // BIGINT and COUNTER both map to long.
            case "BIGINT":
                dataType = "long";
                break;                
            case "COUNTER":
                dataType = "long";
                break;
            case "BOOLEAN":
                dataType = "boolean";
                break;
            case "UUID":
                dataType = "string";
                break;
            case "TIMEUUID":
                dataType = "string";
                break;
            case "TINYINT":
                dataType = "byte";
                break;
            case "VARCHAR":
                dataType = "string";
                break;
            case "INT":
                dataType = "int";
                break;
            // VARINT maps to the same int type as INT.
            case "VARINT":
                dataType = "int";
                break;
            case "DECIMAL":
                dataType = "decimal";
                break;
            case "FLOAT":
                dataType = "float";
                break;
            case "DOUBLE":
                dataType = "double";
                break;
            case "SMALLINT":
                dataType = "short";
                break;
            case "INET":
                dataType = "string";
                break;
            
            // Any unlisted name yields "udt", including collection names, lower-case names and
            // user type names. gendrateDynamicElements treats "udt" as a cue to look the name up
            // among the keyspace's user types.
            default:
                dataType = "udt";
        }
        return dataType;
    }
}
