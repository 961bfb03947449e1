/*
 * Builds a tree of ActionNode objects that mirrors the property structure of a type from OData
 * CSDL metadata, and it uses OlingoODataClientAPIUtility for every schema lookup, so metadata must
 * be loaded through initializeMetadata first. Each property becomes a child node that carries its
 * name, its type name with an Edm. or mscrm. prefix cut off, and its collection flag. Properties
 * whose type the schema lists as a complex or entity type are expanded recursively, and enum-typed
 * ones are recorded as String. generateCSDLPropTree runs the same walk but tags the types of
 * expanded nodes with suffixes, and it can follow navigation properties instead of structural
 * ones.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.ActionNodeImpl;

import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

import org.apache.olingo.commons.api.edm.provider.CsdlAbstractEdmItem;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;

/**
 * Keeps the root node passed to the constructor; the tree-building methods are static and work on
 * whatever node they are given rather than on this field.
 */
public class NArryTree {

    private ActionNode root;

    public NArryTree(ActionNode root) {
        this.root = root;
    }

    /**
     * Path of the metadata document that main loads; initializeMetadata caches the parsed schema
     * under this exact string.
     */
    static String filePath = "D:\\MyDocuments\\DCRM\\Functions_and_Actions\\lib\\olingo\\metadata.xml";

    /**
     * Loads the metadata and takes the named complex type with all its properties, including
     * inherited ones, sorted by name. It then builds the tree under a root node named after that
     * type and walks it. A missing file surfaces as FileNotFoundException, and any other failure
     * ends in the general catch with a stack trace.
     */
    public static void main(String[] args) {
        try {
            OlingoODataClientAPIUtility.initializeMetadata(filePath);
            CsdlComplexType cType = OlingoODataClientAPIUtility.getComplexTypeByName("ImmediateBookResponse");
            List<CsdlProperty> props = OlingoODataClientAPIUtility.getAllProperties(cType);

            ActionNode root = new ActionNodeImpl();
            root.setName(cType.getName());
            // cType is a CsdlComplexType and the schema is loaded by now, so the root type becomes
            // "ComplexType".
            root.setType(OlingoODataClientAPIUtility.getObjectType(cType));
            root.setCollection(false);
            root.setParent(null);

            new NArryTree(root);
            // generateTree fills root in place, so its return value, which is root itself here, is
            // not needed.
            generateTree(root, props);

            printTree(root);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Walks the nodes below root depth-first: the loop body fetches the next child, and the
     * for-update clause then recurses into it before the next hasNext check. A node whose child
     * list is null ends the descent.
     */
    public static void printTree(ActionNode root) {
        if (root.getChildren() != null) {
            ActionNode node;
            for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext(); printTree(node)) {
                node = (ActionNode) iterator.next();
            }
        }
    }

    /**
     * Adds one child under treeRoot for each property and recurses into those whose type the
     * schema knows as a complex or entity type. The recursion uses only that type's own
     * properties, not inherited ones. Returns treeRoot, or null when props is null, in which case
     * treeRoot is left as it was.
     */
    public static ActionNode generateTree(ActionNode treeRoot, List<CsdlProperty> props) {
        ActionNode child;

        if (props == null) {
            return null;
        } else {
            for(Iterator iterator = props.iterator(); iterator.hasNext(); ) {
                CsdlProperty prop = (CsdlProperty)iterator.next();
                String name = prop.getName();
                String type = prop.getType();
                boolean collection = prop.isCollection();
                // The cut is by fixed length, so it yields the bare name only when the prefix
                // opens the string: "Edm.String" becomes "String" and "mscrm.Account" becomes
                // "Account".
                if (type.contains("Edm.")) {
                    type = type.substring(4);
                } else if (type.contains("mscrm.")) {
                    type = type.substring(6);
                }

                // createActionNodeInstance already attaches child to treeRoot, so a property whose
                // type is none of the three schema kinds stays in the tree as a leaf without
                // further steps.
                child = createActionNodeInstance(treeRoot, name, type, collection);
                // getType returns "" when no schema is current or the name is in none of its
                // collections, and in that case none of these branches runs.
                if (OlingoODataClientAPIUtility.getType(child.getType()).equals("ComplexType")) {
                    // Any exception in this block is printed and the loop goes on with the next
                    // property; the node already attached by createActionNodeInstance stays.
                    try {
                        CsdlComplexType childComplexObj = OlingoODataClientAPIUtility.getComplexTypeByName(child.getType());
                        generateTree(child, childComplexObj.getProperties());
                        treeRoot.getChildren().add(child);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (OlingoODataClientAPIUtility.getType(child.getType()).equals("EntityType")) {
                    try {
                        CsdlEntityType childEntityObj = OlingoODataClientAPIUtility.getEntityByTypeName(child.getType());
                        generateTree(child, childEntityObj.getProperties());
                        treeRoot.getChildren().add(child);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (OlingoODataClientAPIUtility.getType(child.getType()).equals("EnumType")) {
                    try {
                        // Enum-typed properties are not expanded; they are recorded with type
                        // String.
                        child.setType("String");
                        treeRoot.getChildren().add(child);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return treeRoot;
        }
    }

    /**
     * navFlag picks the source of children, both at the top level and in every expanded complex or
     * entity type: true draws from navigation properties and false from structural properties.
     * Unlike generateTree, a null or empty list returns treeRoot rather than null, so the
     * recursive calls below can reassign child to the same node.
     */
    public static ActionNode generateCSDLPropTree(ActionNode treeRoot, List<? extends CsdlAbstractEdmItem> props, boolean navFlag) {
        ActionNode child;

        if (props == null || props.isEmpty()) {
            return treeRoot;
        } else {
            for(Iterator iterator = props.iterator(); iterator.hasNext(); ) {
                CsdlAbstractEdmItem item = (CsdlAbstractEdmItem)iterator.next();
                CsdlNavigationProperty navProp = null;
                CsdlProperty prop = null;
                // An item of the other kind sets neither variable, so name and type stay empty and
                // collection stays false, and a child node with those values is still created.
                if (navFlag && item instanceof CsdlNavigationProperty) {
                    navProp = (CsdlNavigationProperty)item;
                } else if (!navFlag && item instanceof CsdlProperty) {
                    prop = (CsdlProperty)item;
                }

                String name = "";
                String type = "";
                boolean collection = false;
                if (navProp != null) {
                    name = navProp.getName();
                    // The suffix marks navigation targets: "mscrm.account" gives
                    // "mscrm.account$navType", which the prefix cut turns into "account$navType",
                    // and the check below then keeps it as an unexpanded leaf.
                    type = navProp.getType() + "$navType";
                    collection = navProp.isCollection();
                } else if (prop != null) {
                    name = prop.getName();
                    type = prop.getType();
                    collection = prop.isCollection();
                }

                if (type.contains("Edm.")) {
                    type = type.substring(4);
                } else if (type.contains("mscrm.")) {
                    type = type.substring(6);
                }

                child = createActionNodeInstance(treeRoot, name, type, collection);
                // navigation properties are not expanded further
                if (type == null || !type.endsWith("$navType")) {
                    if (OlingoODataClientAPIUtility.getType(child.getType()).equals("ComplexType")) {
                        try {
                            // The lookup uses the bare name before the suffix is appended on the
                            // next line; reversing the two would look up a name with
                            // "$complextype" attached.
                            CsdlComplexType childComplexObj = OlingoODataClientAPIUtility.getComplexTypeByName(child.getType());
                            child.setType(child.getType() + "$complextype");
                            if (navFlag) {
                                // The recursive call returns the node it was given, so child
                                // remains the same object.
                                child = generateCSDLPropTree(child, childComplexObj.getNavigationProperties(), navFlag);
                            } else {
                                child = generateCSDLPropTree(child, childComplexObj.getProperties(), navFlag);
                            }

                            treeRoot.getChildren().add(child);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (OlingoODataClientAPIUtility.getType(child.getType()).equals("EntityType")) {
                        try {
                            CsdlEntityType childEntityObj = OlingoODataClientAPIUtility.getEntityByTypeName(child.getType());
                            // Same order as the complex branch: the entity is looked up by its
                            // bare name first, then the type is tagged with "$entitytype".
                            child.setType(child.getType() + "$entitytype");
                            if (navFlag) {
                                child = generateCSDLPropTree(child, childEntityObj.getNavigationProperties(), navFlag);
                            } else {
                                child = generateCSDLPropTree(child, childEntityObj.getProperties(), navFlag);
                            }

                            treeRoot.getChildren().add(child);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (OlingoODataClientAPIUtility.getType(child.getType()).equals("EnumType")) {
                        try {
                            child.setType("String");
                            treeRoot.getChildren().add(child);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return treeRoot;
        }
    }

    /**
     * Creates a node and links it both ways: the child points to parent, and parent's child list
     * gains the child. parent must be non-null, and the builders above rely on this attachment for
     * leaves they add no further.
     */
    public static ActionNode createActionNodeInstance(ActionNode parent, String name, String type, boolean collection) {
        ActionNode childNode = new ActionNodeImpl();
        childNode.setName(name);
        childNode.setType(type);
        childNode.setCollection(collection);
        childNode.setParent(parent);
        parent.getChildren().add(childNode);
        return childNode;
    }
}
