/*
 * Creates the objects of this EMF model. init first asks the global package registry for a factory
 * registered under the model's namespace URI. If none is registered, or the lookup throws, it
 * falls back to a new PiFactoryImpl. create turns a classifier ID into a call to one of the ten
 * creation methods, and each of those returns a new implementation object typed as its model
 * interface.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiFactory;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class PiFactoryImpl extends EFactoryImpl implements PiFactory
{

  public static PiFactory init()
  {
    try
    {
      // The cast sits inside the try, so a ClassCastException from a differently typed registered
      // factory is caught below like any other lookup failure.
      PiFactory thePiFactory = (PiFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/pi"); 
      if (thePiFactory != null)
      {
        return thePiFactory;
      }
    }
    catch (Exception exception)
    {
      // The failure is logged rather than rethrown, so init still returns a usable factory.
      EcorePlugin.INSTANCE.log(exception);
    }
    // This is reached when the registry holds nothing for the URI or the lookup failed; init does
    // not register this new instance anywhere.
    return new PiFactoryImpl();
  }

  public PiFactoryImpl()
  {
    super();
  }

  /**
   * Reflective entry point used in place of the typed create methods. For example, an EClass whose
   * classifier ID is 2 yields a new TagDefinitionRpcImpl, and ID 1 yields a TagValuesRpcImpl.
   */
  public EObject create(EClass eClass)
  {
    // classifier IDs as assigned in PiPackage
    switch (eClass.getClassifierID())
    {
      case 0: return createTagEventChanges();
      case 1: return createTagValuesRpc();
      case 2: return createTagDefinitionRpc();
      case 3: return createTagName();
      case 4: return createAFMetaDataSearchRpc();
      case 5: return createAttributeEventChanges();
      case 6: return createAttributeName();
      case 7: return createAttributeRegistrationRpc();
      case 8: return createAFAttributeValues();
      case 9: return createAFEventFrameSearch();
      // Any ID outside 0 to 9 ends here, including an EClass from another package whose ID happens
      // not to collide.
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public TagEventChanges createTagEventChanges()
  {
    TagEventChangesImpl tagEventChanges = new TagEventChangesImpl();
    return tagEventChanges;
  }

  @Override
  public TagValues createTagValuesRpc()
  {
    // The implementation is named after the RPC, but callers receive it only through the TagValues
    // interface.
    TagValuesRpcImpl tagValuesRpc = new TagValuesRpcImpl();
    return tagValuesRpc;
  }

  @Override
  public TagDefinition createTagDefinitionRpc()
  {
    TagDefinitionRpcImpl tagDefinitionRpc = new TagDefinitionRpcImpl();
    return tagDefinitionRpc;
  }

  @Override
  public TagName createTagName()
  {
    TagNameImpl tagName = new TagNameImpl();
    return tagName;
  }

  @Override
  public AFMetaDataSearchRpc createAFMetaDataSearchRpc()
  {
    AFMetaDataSearchRpcImpl afMetaDataSearchRpc = new AFMetaDataSearchRpcImpl();
    return afMetaDataSearchRpc;
  }

  @Override
  public AttributeEventChanges createAttributeEventChanges()
  {
    AttributeEventChangesImpl attributeEventChanges = new AttributeEventChangesImpl();
    return attributeEventChanges;
  }

  @Override
  public AttributeName createAttributeName()
  {
    AttributeNameImpl attributeName = new AttributeNameImpl();
    return attributeName;
  }

  @Override
  public AttributeRegistrationRpc createAttributeRegistrationRpc()
  {
    AttributeRegistrationRpcImpl attributeRegistrationRpc = new AttributeRegistrationRpcImpl();
    return attributeRegistrationRpc;
  }

  @Override
  public AFAttributeValues createAFAttributeValues()
  {
    AFAttributeValuesImpl afAttributeValues = new AFAttributeValuesImpl();
    return afAttributeValues;
  }

  @Override
  public AFEventFrameSearch createAFEventFrameSearch()
  {
    AFEventFrameSearchImpl afEventFrameSearch = new AFEventFrameSearchImpl();
    return afEventFrameSearch;
  }

  @Override
  public PiPackage getPiPackage()
  {
    // The cast assumes that the package this factory is bound to is a PiPackage.
    return (PiPackage)getEPackage();
  }

  /**
   * @see #getPiPackage()
   * @deprecated
   */
  @Deprecated
  public static PiPackage getPackage()
  {
    // Static access to the package singleton, which ignores whatever package this factory instance
    // is bound to.
    return PiPackage.eINSTANCE;
  }

} //PiFactoryImpl
