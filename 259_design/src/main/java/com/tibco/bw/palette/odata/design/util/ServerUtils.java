/*
 * Builds XSD content at design time. addCsdlElements reads a CSDL file from the project, has
 * CsdlToXsdGenerator turn its entity types into complex types in the group's schema, and adds one
 * element per entity type to the model group. addCsdlDataChoiceElement wraps those elements in an
 * optional "data" element whose type holds a single choice. addURLPropertiesNodes adds an optional
 * URLParameters sequence with ResourcePath and QueryOptions subgroups of string elements. Failures
 * are printed and not thrown, so a caller can receive a partly built group.
 */
package com.tibco.bw.palette.odata.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.csdltoxsd.CsdlToXsdExeption;
import com.tibco.csdltoxsd.CsdlToXsdGenerator;
import com.tibco.csdltoxsd.CsdlToXsdResult;
import com.tibco.csdltoxsd.XsdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class ServerUtils
{
  /**
   * Each element takes its name from the key of the entity-type map. If reading or generation
   * fails, the stack trace is printed and the group keeps whatever particles were already added.
   */
  public static void addCsdlElements(IProject project, String projectRelativePath, XSDModelGroup group, boolean repeating, boolean propertiesOptional)
  {
    // Try-with-resources closes both the reader and the file stream. The file is read as UTF-8.
    try (InputStream input = project.getFile(projectRelativePath).getContents();Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8))
    {
      XSDSchema schema = group.getSchema();
      // The generator gets the group's own schema, so the generated types are placed where the new
      // elements refer to them. propertiesOptional is passed straight through to it.
      CsdlToXsdResult result = CsdlToXsdGenerator.generate(reader, schema, propertiesOptional);
      Map<String, XSDComplexTypeDefinition> elements = result.getEntityTypes();
      for (Entry<String, XSDComplexTypeDefinition> entry : elements.entrySet()) {
        XSDComplexTypeDefinition entityType = entry.getValue();
        XSDElementDeclaration element = XsdUtils.createTypedElement(entityType, false);
        element.setName(entry.getKey());
        // With repeating true, the bounds are min 0 and max -1, which the Eclipse XSD model treats
        // as unbounded. With repeating false, each element must occur exactly once.
        XSDParticle entityParticle = XsdUtils.createParticle(repeating ? 0 : 1, repeating ? -1 : 1);
        entityParticle.setContent(element);
        
        group.getContents().add(entityParticle);
      }
    }
    catch (IOException|CoreException|CsdlToXsdExeption e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * A null path adds nothing. The data particle is added to the group before the choice is filled,
   * so a failure in addCsdlElements leaves an optional "data" element whose choice is empty.
   */
  public static void addCsdlDataChoiceElement(IProject project, String projectRelativePath, XSDModelGroup group, boolean repeating, boolean propertiesOptional)
  {
    if (projectRelativePath != null)
    {
      XSDParticle dataElementParticle = XsdUtils.createParticle(0, 1);
      group.getContents().add(dataElementParticle);
      // The type is created with a null name and the target namespace of the group's schema.
      XSDComplexTypeDefinition dataElementDef = XsdUtils.createComplexType(null, group.getSchema().getTargetNamespace());
      // The choice particle is bounded 1 to 1, so inside "data" the choice appears once, and each
      // option inside it keeps the bounds set by repeating.
      XSDParticle choiceParticle = XsdUtils.createParticle(1, 1);
      XSDModelGroup choice = XsdUtils.createChoice();
      choiceParticle.setContent(choice);
      dataElementDef.setContent(choiceParticle);
      XSDElementDeclaration dataElement = XsdUtils.createTypedElement(dataElementDef, true);
      dataElement.setName("data");
      dataElementParticle.setContent(dataElement);
      addCsdlElements(project, projectRelativePath, choice, repeating, propertiesOptional);
    }
  }
  
  /**
   * A null or empty list returns before anything is created, so no URLParameters element is added
   * in that case.
   */
  public static void addURLPropertiesNodes(XSDModelGroup metaDataNode, EList<URLProperties> urlProperties)
  {
    if ((urlProperties == null) || (urlProperties.size() == 0))
    {
      return;
    }
    // These flags create each subgroup the first time a matching property appears. For example,
    // two ResourcePath properties give one ResourcePath node with four elements.
    boolean isResourcePathNodeCreated = false;
    boolean isQueryOptionsNodeCreated = false;
    
    XSDModelGroup urlParameterNode = XSDUtility.addComplexTypeElement(metaDataNode, "URLParameters", "URLParameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
    XSDModelGroup resourcePathNode = null;
    XSDModelGroup queryOptionsNode = null;
    try
    {
      for (Iterator iterator = urlProperties.iterator(); iterator.hasNext();)
      {
        URLProperties urlProperty = (URLProperties)iterator.next();
        // Types other than the two cases are skipped. A null type makes the string switch throw a
        // NullPointerException, which the catch below prints, and the remaining properties are
        // then not processed.
        switch (urlProperty.getType())
        {
        case "ResourcePath": 
          if (!isResourcePathNodeCreated)
          {
            resourcePathNode = XSDUtility.addComplexTypeElement(urlParameterNode, "ResourcePath", "ResourcePath", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
            isResourcePathNodeCreated = true;
          }
          XSDUtility.addSimpleTypeElement(resourcePathNode, urlProperty.getParameterName(), "string", 0, 1);
          // Each resource-path parameter also gets a companion element, so "id" gives both "id"
          // and "id_Entity", each an optional string.
          XSDUtility.addSimpleTypeElement(resourcePathNode, urlProperty.getParameterName() + "_Entity", "string", 0, 1);
          break;
        case "QueryOptions": 
          if (!isQueryOptionsNodeCreated)
          {
            queryOptionsNode = XSDUtility.addComplexTypeElement(urlParameterNode, "QueryOptions", "QueryOptions", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
            isQueryOptionsNodeCreated = true;
          }
          XSDUtility.addSimpleTypeElement(queryOptionsNode, urlProperty.getParameterName(), "string", 0, 1);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
