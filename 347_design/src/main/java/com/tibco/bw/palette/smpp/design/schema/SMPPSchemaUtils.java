/*
 * Builds enumerated XSD simple types for SMPP schemas. getRestrictedSimpleType creates a named
 * restriction of byte or string, attaches one enumeration facet per allowed value, and adds the
 * type to the given schema before returning it. Each call adds a new definition, so a caller
 * creates each type once per schema and reuses it.
 */
package com.tibco.bw.palette.smpp.design.schema;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SMPPSchemaUtils {



    public static XSDSimpleTypeDefinition getRestrictedSimpleType(XSDSchema schema, String simpleTypeName) {
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        String[] values = null;
        final String[] priorityValues = new String[] { "0", "1", "2", "3" };
        final String[] deliveryStatusValues = new String[] { "DELIVERED", "EXPIRED", "DELETED", "UNDELIVERED", "ACCEPTED",
            "UNKNOWN", "REJECTED" };

        // Restrict the type to an enumeration of allowed values
        switch (simpleTypeName) {
            case "PriorityType":
                xsdSimpleTypeDefinition.setBaseTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition("byte"));
                xsdSimpleTypeDefinition.setName(simpleTypeName);
                values = priorityValues;
                break;

            case "DeliveryStatusType":
                xsdSimpleTypeDefinition.setBaseTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
                xsdSimpleTypeDefinition.setName(simpleTypeName);
                values = deliveryStatusValues;
                break;


        }

        List<XSDEnumerationFacet> list = new ArrayList<XSDEnumerationFacet>();
        // One facet per allowed value: four facets (0 to 3) for PriorityType and seven for
        // DeliveryStatusType.
        for (int i = 0; i < values.length; i++) {
            XSDEnumerationFacet xsdEnumerationFacet = XSDFactory.eINSTANCE.createXSDEnumerationFacet();
            xsdEnumerationFacet.setLexicalValue(values[i]);
            list.add(xsdEnumerationFacet);
        }
        xsdSimpleTypeDefinition.getFacetContents().addAll(list);
        schema.getContents().add(xsdSimpleTypeDefinition);
        return xsdSimpleTypeDefinition;
    }



}
