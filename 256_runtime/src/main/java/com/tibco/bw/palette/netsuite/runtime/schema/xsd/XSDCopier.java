/*
 * Copies an XSD type definition into a target schema by name, together with its base type and
 * every attribute and element type it reaches. cloneTypeWithoutNS recurses depth-first and first
 * looks for a type of the same name already in the target schema, so each name is added at most
 * once. Each public overload starts a new name-to-namespace map, and every recursive call of that
 * copy shares it. getSuitableNameSpace uses this map to spot two source types that have the same
 * local name but different namespaces. Types XSDNative reports as native pass through unchanged.
 * When ignoreEnum is set, enumerations collapse to their base type.
 */
package com.tibco.bw.palette.netsuite.runtime.schema.xsd;

import com.tibco.bw.palette.netsuite.model.common.XSDNative;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * XSD Type copy utility.
 */
public class XSDCopier {
	/**
	 * Passes ignoreEnum as false, so enumeration types are copied as they are.
	 */
	public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema, XSDTypeDefinition srcType) {
		Map<String, String> map= new HashMap<String, String>();
		return cloneTypeWithoutNS(schema, srcType, map, false);
	}
	
	public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema, XSDTypeDefinition srcType, boolean ignoreEnum) {
		Map<String, String> map= new HashMap<String, String>();
		return cloneTypeWithoutNS(schema, srcType, map, ignoreEnum);
	}
	
	/**
	 * Returns the type already in the target schema, or the newly added copy, which callers use to
	 * link elements and attributes.
	 */
	public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema, XSDTypeDefinition srcType, Map<String, String> nameSpaceCtx, boolean ignoreEnum) {
		if(srcType==null || XSDNative.isNativeType(srcType)) {
			return srcType;
		}
		
		// The base type is returned as it is and is not itself copied into the schema.
		if (ignoreEnum && XSDSchemaUtils.isEnumerate(srcType) ) {
			return srcType.getBaseType();
		}
		
		String name = srcType.getName();

		// Reuse by name is what ends the recursion. A type that refers back to itself through an
		// element finds its own partly built copy here.
		XSDTypeDefinition targetType = XSDSchemaUtils.getTypeDefinitionByName(schema, name);
		if(targetType!=null) {
			return targetType;
		}
		
		// The base is cloned first so that the complex copy below can point at the cloned base.
		XSDTypeDefinition desBaseType = null;
		XSDTypeDefinition srcBaseType= srcType.getBaseType();
		if(srcBaseType!=null) {
			desBaseType = cloneTypeWithoutNS(schema, srcBaseType,nameSpaceCtx,ignoreEnum);
		}

		XSDTypeDefinition desType = null;
		// A simple type is copied whole through cloneConcreteComponent and then given the resolved
		// namespace. A complex type is rebuilt piece by piece.
		if(srcType.getSimpleType()!= null) {
			desType = (XSDTypeDefinition) srcType.cloneConcreteComponent(true,false);
			desType.setTargetNamespace(getSuitableNameSpace(schema, srcType,nameSpaceCtx));
			desType.setName(name);
			schema.getContents().add(desType);
		}
		else {
			desType= XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			desType.setTargetNamespace(getSuitableNameSpace(schema, srcType,nameSpaceCtx));
			desType.setName(name);
			// The type is added before its attributes and elements are cloned, so a recursive
			// reference finds it by name.
			schema.getContents().add(desType);
			
			XSDComplexTypeDefinition src_ctype= (XSDComplexTypeDefinition) srcType;
			XSDComplexTypeDefinition des_ctype = (XSDComplexTypeDefinition) desType;

			// A base is set only when it is not anyType. The source's derivation method is kept if
			// it was set explicitly; otherwise extension is used.
			if(desBaseType!=null && XSDNative.isAnyType(desBaseType)==false) {
				des_ctype.setBaseTypeDefinition(desBaseType);
				if(src_ctype.isSetDerivationMethod()) {
					des_ctype.setDerivationMethod(src_ctype.getDerivationMethod());
				}
				else {
					des_ctype.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
					
				}
			}
			
			if(src_ctype.isAbstract() ) {
				des_ctype.setAbstract(true);
			}
			
			if(src_ctype.isSetMixed()) {
				des_ctype.setMixed(src_ctype.isMixed());
			}
			
			// Each attribute is rebuilt as a new local declaration with only its name, its cloned
			// type, its required flag and an explicitly set use.
			EList<XSDAttributeGroupContent> src_AttrGroupList = src_ctype.getAttributeContents();
			if(src_AttrGroupList!=null && src_AttrGroupList.size()>0) {
				for(XSDAttributeGroupContent attrGroup : src_AttrGroupList) {
					//XSDAttributeGroupContent ==XSDAttributeUse
					
					XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
					XSDAttributeDeclaration attrDeclaration= attrUse.getAttributeDeclaration();					
					String attrName = attrDeclaration.getName();
					XSDTypeDefinition src_attrType= attrDeclaration.getType();
					boolean required = attrUse.isRequired();
					
					// XSD attribute types are simple, and this cast relies on that.
					XSDSimpleTypeDefinition des_attrType= (XSDSimpleTypeDefinition)cloneTypeWithoutNS(schema, src_attrType,nameSpaceCtx,ignoreEnum);
					
					XSDAttributeDeclaration des_attr = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
															
					des_attr.setName(attrName);	
					des_attr.setTypeDefinition(des_attrType);

					XSDAttributeUse des_attrUse = XSDFactory.eINSTANCE.createXSDAttributeUse();
					des_attrUse.setContent(des_attr);
					des_attrUse.setRequired(required);
					if (attrUse.isSetUse())
						des_attrUse.setUse(attrUse.getUse());
					
					des_ctype.getAttributeContents().add(des_attrUse);
				}
			}
			
			// The content is treated as a particle that wraps a model group, and the copy keeps
			// its compositor. A new group is created only when the source group has particles.
			XSDParticle src_modelGroupParticle = (XSDParticle)src_ctype.getContent(); //xsd:choice minOccurs="0"
			if(src_modelGroupParticle!=null) {
				XSDModelGroup src_modelGroup = (XSDModelGroup)src_modelGroupParticle.getContent();
				EList<XSDParticle> list = src_modelGroup.getContents(); //xsd:element
		
				if(list!=null && list.size()>0) {


					XSDModelGroup des_ModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
					des_ModelGroup.setCompositor(src_modelGroup.getCompositor());
					
					XSDParticle des_ModelGroupPaticle = XSDFactory.eINSTANCE.createXSDParticle();
					des_ModelGroupPaticle.setContent(des_ModelGroup);
					des_ctype.setContent(des_ModelGroupPaticle);
					
		
					// Each particle becomes a new local element with the same name, a recursively
					// cloned type and the same min and max occurs.
					for(XSDParticle particle : list) {
						int min = particle.getMinOccurs(); 
						int max = particle.getMaxOccurs();					
						
						XSDElementDeclaration src_element = (XSDElementDeclaration) particle.getTerm();						
						// Element references are resolved, so the copy holds a local element
						// rather than a ref.
						if(src_element.isElementDeclarationReference()) {
							src_element = src_element.getResolvedElementDeclaration();
						}
							
						String eleName = src_element.getName();
						XSDTypeDefinition src_eleType = src_element.getTypeDefinition();
						//!!!! recursively clone Type !!!
						XSDTypeDefinition des_eleType = cloneTypeWithoutNS(schema, src_eleType,nameSpaceCtx,ignoreEnum);
						
						XSDElementDeclaration des_element = XSDFactory.eINSTANCE.createXSDElementDeclaration();				
						
						des_element.setName(eleName);
						des_element.setTypeDefinition(des_eleType);

						XSDParticle desParticle = XSDFactory.eINSTANCE.createXSDParticle();
						desParticle.setContent(des_element);
						desParticle.setMinOccurs(min);
						desParticle.setMaxOccurs(max);					
							
						des_ModelGroup.getContents().add(desParticle);
					}
				}
			}
		}
		return desType;
	}
	
	/**
	 *Get suitable namespace of a sourceType.
	 * @param schema
	 * @param srcType
	 * @return
	 */
	private static String getSuitableNameSpace(XSDSchema schema, XSDTypeDefinition srcType, Map<String, String> nameSpaceCtx) {
		// The schema's target namespace is the default.
		String suitableNS = schema.getTargetNamespace();
		if (srcType == null || XSDNative.isNativeType(srcType)) {
			return suitableNS;
		}
		String localName = srcType.getName();
		String nsName = srcType.getTargetNamespace();
		// The first type seen with a given local name records its namespace and keeps the default.
		// A later type with the same name and the same namespace also keeps the default. A
		// same-named type from a different namespace gets its own namespace with the version
		// replaced; for example, urn:core_2012_2.platform.webservices.netsuite.com becomes
		// urn:core_v.platform.webservices.netsuite.com.
		String registeredNamespace = nameSpaceCtx.get(localName);
		if (registeredNamespace == null) {
			nameSpaceCtx.put(localName, nsName);
		} else {
			if (!registeredNamespace.equals(nsName)){
				//namespace conflict, use the source namespace without version information.
				suitableNS = NSNameSpacesAdpter.removeVersionInString(nsName);
				// A prefix is registered only if the schema has none for that namespace yet.
				Map<String, String> qNamePrefixToNsMap = schema.getQNamePrefixToNamespaceMap();
				if (!qNamePrefixToNsMap.containsValue(suitableNS)) {
					String prefix = "ns";
					// Picks the first free name among ns, ns1, ns2 and so on. For example, if ns
					// and ns1 are taken, ns2 is used.
					for (int i = 1; qNamePrefixToNsMap.containsKey(prefix); i++) {
						prefix = "ns" + i;
					}
					qNamePrefixToNsMap.put(prefix, suitableNS);
				}
			}
		}
		return suitableNS;
	}
}
