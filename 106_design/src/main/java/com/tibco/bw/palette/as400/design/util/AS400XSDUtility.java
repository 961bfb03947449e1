/*
 * XSD helpers built on the shared XSDUtility and its inherited xsdFactory. One adds an element
 * with an anonymous simple type to a model group; the other declares a named top-level simple type
 * in the group's schema. Both base their types on built-in XML Schema types resolved by name.
 */
package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class AS400XSDUtility extends XSDUtility
{
    /**
     * Wraps the element in a particle that carries minO and maxO and appends it to the group. The
     * element name goes through getUniqueElementName, while the anonymous type keeps the raw
     * elemName. The base type is resolved by name against the schema-for-schema, for example
     * "string".
     */
    public static XSDElementDeclaration addAnonymousSimpleTypeElement(XSDModelGroup group, String elemName, String baseTypeName, int minO, int maxO)
    {
        XSDSchema xsdSchema = group.getSchema();
        String tns = xsdSchema.getTargetNamespace();

        XSDParticle particle = xsdFactory.createXSDParticle();
        particle.setMinOccurs(minO);
        particle.setMaxOccurs(maxO);

        XSDElementDeclaration elem = xsdFactory.createXSDElementDeclaration();
        elem.setTargetNamespace(tns);
        elem.setName(getUniqueElementName(group, elemName));
        
        XSDSimpleTypeDefinition sType = xsdFactory.createXSDSimpleTypeDefinition();
        sType.setName(elemName);
        
        //base type
    	XSDSchema xSDSchema = xsdSchema.getSchemaForSchema();
    	sType.setBaseTypeDefinition(xSDSchema.resolveSimpleTypeDefinition(baseTypeName));
    	elem.setAnonymousTypeDefinition(sType);
    	
        particle.setContent(elem);
        group.getContents().add(particle);
        
        return elem;
    }

    
    /**
     * The group only supplies the schema. The new type is added to the schema's top-level
     * contents, not to the group, and its base is resolved from typeName in the XML Schema
     * namespace.
     */
    public static XSDSimpleTypeDefinition createSimpleTypeDefinitionWithRestriction(XSDModelGroup group,
            String baseType, String typeName, String name) {
        XSDSchema xsdSchema = group.getSchema();
        String targetNameSpace = xsdSchema.getTargetNamespace();
        XSDSimpleTypeDefinition simpleTypeDef = xsdFactory.createXSDSimpleTypeDefinition();
        simpleTypeDef.setTargetNamespace(targetNameSpace);
        simpleTypeDef.setName(getUniqueTypeName(xsdSchema, name));
        XSDSchema schemaForSchema = XSDUtil.getSchemaForSchema("http://www.w3.org/2001/XMLSchema");
        simpleTypeDef.setBaseTypeDefinition(schemaForSchema
                .resolveSimpleTypeDefinition(typeName));
        group.getSchema().getContents().add(simpleTypeDef);
        return simpleTypeDef;
    }
   
}
