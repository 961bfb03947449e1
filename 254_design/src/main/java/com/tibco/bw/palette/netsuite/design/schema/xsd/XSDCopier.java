/*
 * Copies an XSD type definition into a target schema, recursively copying its base type, attribute
 * types and element types so that the copies point at types held in that schema under the same
 * local names. Each public entry creates a fresh map from local name to the first source namespace
 * seen for it. The recursive core passes that map down to getSuitableNameSpace, which picks the
 * namespace of each new type. A type the target already holds by name is returned instead of being
 * copied again. The saved-search entry puts two given types in place of the types of elements
 * named searchRecordBasic and searchRowBasic.
 */
package com.tibco.bw.palette.netsuite.design.schema.xsd;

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

public class XSDCopier {
	/**
	 * The two replacement types are carried unchanged through every recursive call, so the
	 * substitution applies at any depth of the copied tree.
	 */
	public static XSDTypeDefinition savedSearchCloneTypeWithoutNS(XSDSchema schema,XSDTypeDefinition srcType,XSDTypeDefinition SearchRecordBasicSmType,XSDTypeDefinition SearchRowBasicSmType)
	{
		Map<String, String> map = new HashMap<String, String>();
		return cloneTypeWithoutNS(schema, srcType, map,false,SearchRecordBasicSmType,SearchRowBasicSmType);
	}
    /**
     * Copies enumeration types as they are, because ignoreEnum is false.
     */
    public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema,XSDTypeDefinition srcType)
	{
		Map<String, String> map = new HashMap<String, String>();
		return cloneTypeWithoutNS(schema, srcType, map,false,null,null);
	}
	
	/**
	 * With ignoreEnum true, any enumeration type met during the copy is replaced by its base type.
	 */
	public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema,XSDTypeDefinition srcType,boolean ignoreEnum)
	{
		Map<String, String> map = new HashMap<String, String>();
		return cloneTypeWithoutNS(schema, srcType, map,ignoreEnum,null,null);
	}
	
	/**
	 * Returns the type to reference in the target schema. Copies are added to schema as a side
	 * effect, and nameSpaceCtx is updated as a side effect.
	 */
	public static XSDTypeDefinition cloneTypeWithoutNS(XSDSchema schema,
			XSDTypeDefinition srcType, Map<String, String> nameSpaceCtx,boolean ignoreEnum,
			XSDTypeDefinition SearchRecordBasicSmType,XSDTypeDefinition SearchRowBasicSmType) {

		// Built-in types are shared rather than copied, and a null type passes through as null.
		if (srcType == null || XSDNative.isNativeType(srcType))
			return srcType;
		// Returns the source base type itself without copying it, so the enumeration facets are
		// dropped.
		if (ignoreEnum && XSDSchemaUtils.isEnumerate(srcType))
			return srcType.getBaseType();
		String name = srcType.getName();
		// check if it exist already
		XSDTypeDefinition targetType = XSDSchemaUtils.getTypeDefinitionByName(
				schema, name);
		// The match is by local name only, so an existing type from any namespace is reused.
		if (targetType != null) {

			return targetType;
		}

		XSDTypeDefinition desBaseType = null;
		XSDTypeDefinition srcBaseType = srcType.getBaseType();
		// The base type is copied before the new type is created, so the base is already in the
		// schema when the derivation is set.
		if (srcBaseType != null) {
			desBaseType = cloneTypeWithoutNS(schema, srcBaseType,
					nameSpaceCtx,ignoreEnum,SearchRecordBasicSmType,SearchRowBasicSmType);
		}

		XSDTypeDefinition desType = null;
		if(srcType.getSimpleType()!=null)
		{
			// A deep copy that does not share components; it is then given a target namespace and
			// name of its own.
			desType = (XSDTypeDefinition) srcType.cloneConcreteComponent(true, false);
			desType.setTargetNamespace(getSuitableNameSpace(schema, srcType,
					nameSpaceCtx));
			desType.setName(name);
			schema.getContents().add(desType);

		}else{
			// The empty complex type is added to the schema before its attributes and elements are
			// filled in, and those in turn may recurse.
			desType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			desType.setTargetNamespace(getSuitableNameSpace(schema, srcType,
					nameSpaceCtx));
			desType.setName(name);
			schema.getContents().add(desType);
			XSDComplexTypeDefinition src_ctype = (XSDComplexTypeDefinition) srcType;
	
			XSDComplexTypeDefinition des_ctype = (XSDComplexTypeDefinition) desType;
	
			// An anyType base is left unset, and no derivation method is written for it. Otherwise
			// the source method is kept, or extension is used when none was set.
			if (desBaseType != null && (!XSDNative.isAnyType(desBaseType))) {
				((XSDComplexTypeDefinition) desType)
						.setBaseTypeDefinition(desBaseType);
				if (src_ctype.isSetDerivationMethod()) {
					des_ctype.setDerivationMethod(src_ctype
							.getDerivationMethod());
				} else {
					des_ctype.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
				}
			}
	
			if (src_ctype.isAbstract()) {
				des_ctype.setAbstract(true);
			}
	
			// Mixed is copied only when explicitly set, so the default is left untouched
			// otherwise.
			if (src_ctype.isSetMixed()) {
				des_ctype.setMixed(src_ctype.isMixed());
			}
	
			// copy attrs
			EList<XSDAttributeGroupContent> src_AttrGroupList = src_ctype
					.getAttributeContents();
			if (src_AttrGroupList != null && (src_AttrGroupList.size() > 0)) {
	
				for (XSDAttributeGroupContent attrGroup : src_AttrGroupList) {
	
					XSDAttributeUse attrUse = (XSDAttributeUse) attrGroup;
					XSDAttributeDeclaration attrDeclaration = attrUse
							.getAttributeDeclaration();
					String attrName = attrDeclaration.getName();
					XSDTypeDefinition src_attrType = attrDeclaration.getType();
					boolean required = attrUse.isRequired();
					
					// The attribute type is copied recursively, and the result is used as a simple
					// type.
					XSDSimpleTypeDefinition des_attrType=(XSDSimpleTypeDefinition) cloneTypeWithoutNS(schema, src_attrType, nameSpaceCtx,ignoreEnum,SearchRecordBasicSmType,SearchRowBasicSmType);
					XSDAttributeDeclaration des_attr = XSDFactory.eINSTANCE
							.createXSDAttributeDeclaration();
					des_attr.setName(attrName);
					des_attr.setTypeDefinition(des_attrType);
	
					XSDAttributeUse des_attrUse = XSDFactory.eINSTANCE
							.createXSDAttributeUse();
					des_attrUse.setContent(des_attr);
					des_attrUse.setRequired(required);
					// Use is copied only when explicitly set on the source, which keeps an
					// implicit default implicit.
					if (attrUse.isSetUse())
						des_attrUse.setUse(attrUse.getUse());
	
					des_ctype.getAttributeContents().add(des_attrUse);
				}
			}
	
			// copy element
	
			XSDParticle src_modelGroupParticle = (XSDParticle) src_ctype
					.getContent();
			// Only one model group is copied, and that only when it has particles; an empty group
			// leaves the copy without content.
			if (src_modelGroupParticle != null) {
				XSDModelGroup src_modelGroup = (XSDModelGroup) src_modelGroupParticle
						.getContent();
	
				EList<XSDParticle> list = src_modelGroup.getContents();
	
				if (list != null && (list.size() > 0)) {
					XSDModelGroup des_ModelGroup = XSDFactory.eINSTANCE
							.createXSDModelGroup();
					des_ModelGroup.setCompositor(src_modelGroup.getCompositor());
					XSDParticle des_ModelGroupPaticle = XSDFactory.eINSTANCE
							.createXSDParticle();
					des_ModelGroupPaticle.setContent(des_ModelGroup);
					des_ctype.setContent(des_ModelGroupPaticle);
	
					for (XSDParticle particle : list) {
	
						int min = particle.getMinOccurs();
						int max = particle.getMaxOccurs();
						XSDElementDeclaration src_element = (XSDElementDeclaration) particle
								.getTerm();
						// A reference is resolved so that the name and type come from the
						// referenced global element, and the copy becomes a local element.
						if (src_element.isElementDeclarationReference()) {
							src_element = src_element
									.getResolvedElementDeclaration();
						}
	
						String eleName = src_element.getName();
						
						XSDTypeDefinition src_eleType = src_element
								.getTypeDefinition();
						
						XSDTypeDefinition des_eleType =null;
					
						// For the saved-search entry, these element names get the supplied types
						// in place of their source types.
						if(SearchRecordBasicSmType!=null&&"searchRecordBasic".equals(eleName))
							des_eleType = cloneTypeWithoutNS(schema, SearchRecordBasicSmType, nameSpaceCtx,ignoreEnum,SearchRecordBasicSmType,SearchRowBasicSmType);
						else if(SearchRowBasicSmType!=null&&"searchRowBasic".equals(eleName))
							des_eleType = cloneTypeWithoutNS(schema, SearchRowBasicSmType, nameSpaceCtx,ignoreEnum,SearchRecordBasicSmType,SearchRowBasicSmType);
						else	des_eleType = cloneTypeWithoutNS(schema, src_eleType, nameSpaceCtx,ignoreEnum,SearchRecordBasicSmType,SearchRowBasicSmType);
						
						XSDElementDeclaration des_element = XSDFactory.eINSTANCE
								.createXSDElementDeclaration();
						des_element.setName(eleName);
						des_element.setTypeDefinition(des_eleType);
	
						XSDParticle desParticle = XSDFactory.eINSTANCE
								.createXSDParticle();
						desParticle.setContent(des_element);
						// Occurrence bounds are copied as is, including the unbounded value.
						desParticle.setMinOccurs(min);
						desParticle.setMaxOccurs(max);
	
						des_ModelGroup.getContents().add(desParticle);
	
					}
				}
	
			}
		}

		return desType;
	}

	private static String getSuitableNameSpace(XSDSchema schema,
			XSDTypeDefinition srcType, Map<String, String> nameSpaceCtx) {
		// Defaults to the target schema's own namespace, which is also the result the first time a
		// local name is seen.
		String suitableNS = schema.getTargetNamespace();
		if (srcType != null && !XSDNative.isNativeType(srcType)) {
			String localName = srcType.getName();
			String nsName = srcType.getTargetNamespace();
			// The first type seen with a local name records its namespace. A later type with that
			// name but a different namespace gets a namespace with the version removed, declared
			// under a new prefix when the schema has none for it.
			String registeredNamespace = nameSpaceCtx.get(localName);
			if (registeredNamespace == null) {
				nameSpaceCtx.put(localName, nsName);
			} else {
				if (!registeredNamespace.equals(nsName)) {
					suitableNS = NSNameSpacesAdpter
							.removeVersionInString(nsName);
					Map<String, String> qNamePrefixToNsMap = schema
							.getQNamePrefixToNamespaceMap();
					if (!qNamePrefixToNsMap.containsValue(suitableNS)) {
						String prefix = "ns";
						// Example: if ns and ns1 are both taken, the loop tries ns1 and then ns2,
						// and registers the namespace under ns2.
						for (int i = 1; qNamePrefixToNsMap.containsKey(prefix); i++) {
							prefix = "ns" + i;
						}
						qNamePrefixToNsMap.put(prefix, suitableNS);
					}
				}
			}

		}
		return suitableNS;
	}

}
