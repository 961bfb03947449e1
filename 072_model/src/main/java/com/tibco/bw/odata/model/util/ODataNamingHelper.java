/*
 * Builds and parses qualified names for OData model elements (types, actions, functions, entity
 * containers and terms), and maps OData primitive type names to XSD simple type names. For
 * resolved model objects it finds the defining Edmx and Schema through ODataModelHelper. It then
 * prefixes the element name with an alias or namespace chosen relative to the Edmx that holds the
 * referencing context. For proxies it reads the qualified name stored on the proxy. String helpers
 * split "Prefix.Name" at the last dot and strip a "Collection(...)" wrapper. Two Edmx documents
 * count as the same one when their decoded EMF URIs are equal.
 */
package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.IncludeFilter;
import com.tibco.bw.odata.model.filter.SchemaFilter;
import com.tibco.bw.odata.model.filter.impl.IncludeFilterByQualifiedName;
import com.tibco.bw.odata.model.filter.impl.SchemaFilterByQualifiedName;
import com.tibco.bw.odata.model.proxy.ActionProxy;
import com.tibco.bw.odata.model.proxy.ComplexTypeProxy;
import com.tibco.bw.odata.model.proxy.EntityContainerProxy;
import com.tibco.bw.odata.model.proxy.EntityTypeProxy;
import com.tibco.bw.odata.model.proxy.FunctionProxy;
import com.tibco.bw.odata.model.proxy.PrimitiveTypeProxy;
import com.tibco.bw.odata.model.proxy.TermProxy;
import com.tibco.bw.odata.model.proxy.TypeProxy;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Has no instance fields, so one shared instance can serve every caller.
 */
public class ODataNamingHelper {
	/**
	 * Shared instance. Callers use it rather than building their own helper, since it carries no
	 * per-instance state.
	 */
	public static ODataNamingHelper INSTANCE = new ODataNamingHelper();

	/**
	 * Returns the namespace of the schema that defines the type, or null. For a type with a
	 * container schema, that schema's namespace is used. For a proxy, the stored qualified name is
	 * matched against the context's Edmx in four steps, and the first hit wins: local schema by
	 * namespace, local schema by alias, referenced include by namespace, referenced include by
	 * alias. A null context, or a non-proxy type without a container schema, gives null.
	 */
	public String getSchemaNamespace(EObject context, Type type) {
		// Unwraps a CollectionType so that a collection answers with its element type's namespace.
		// CollectionEntityType is not unwrapped on this path.
		if(type instanceof CollectionType){
			type = ((CollectionType)type).getType();
		}
		
		if(type == null){
			return null;
		}
		
		// A type found inside a schema answers with that schema's namespace at once, even if it is
		// also a proxy.
		Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(type);
		if(schema != null){
			return schema.getNamespace();
		}

		// Only proxies reach the name-based lookup below. A resolved type that lies in no schema
		// falls through to null.
		if(type.eIsProxy()){
			String qualifiedName = null;
			if(type instanceof TypeProxy){
				qualifiedName = ((TypeProxy)type).getQualifiedName();
			}else if(type instanceof PrimitiveTypeProxy){
				qualifiedName = ((PrimitiveTypeProxy)type).getQualifiedName();
			}else if(type instanceof ComplexTypeProxy){
				qualifiedName = ((ComplexTypeProxy)type).getQualifiedName();
			}else if(type instanceof EntityTypeProxy){
				qualifiedName = ((EntityTypeProxy)type).getQualifiedName();
			}

			if(qualifiedName != null && context != null){
				// Strips one "Collection(...)" wrapper, so "Collection(NS.Item)" is matched as
				// "NS.Item".
				qualifiedName = handleCollection(qualifiedName);
				// The lookup runs against the Edmx that holds the context object, because an
				// unresolved proxy has no containing schema of its own to ask.
				Edmx referencedEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
				if(referencedEdmx != null){
					// Namespace matches are tried before alias matches, and local schemas before
					// includes. A local schema whose namespace matches therefore wins over any
					// alias that happens to be spelled the same.
					SchemaFilter schemaNSFilter = new SchemaFilterByQualifiedName(qualifiedName, true, false); //Match namespace
					SchemaFilter schemaAliasFilter = new SchemaFilterByQualifiedName(qualifiedName, false, true); //Match alias

					Schema qualifyingSchema = ODataModelHelper.INSTANCE.getSchema(referencedEdmx, schemaNSFilter);
					if(qualifyingSchema != null){
						return qualifyingSchema.getNamespace();
					}
					qualifyingSchema = ODataModelHelper.INSTANCE.getSchema(referencedEdmx, schemaAliasFilter);
					if(qualifyingSchema != null){
						return qualifyingSchema.getNamespace();
					}

					IncludeFilter includeNSFilter = new IncludeFilterByQualifiedName(qualifiedName, true, false); //Match namespace
					IncludeFilter includeAliasFilter = new IncludeFilterByQualifiedName(qualifiedName, false, true); //Match alias
					Include qualifyingInclude = ODataModelHelper.INSTANCE.getInclude(referencedEdmx, includeNSFilter);
					if(qualifyingInclude != null){
						return qualifyingInclude.getNamespace();
					}

					qualifyingInclude = ODataModelHelper.INSTANCE.getInclude(referencedEdmx, includeAliasFilter);
					if(qualifyingInclude != null){
						return qualifyingInclude.getNamespace();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds the qualified name of a type as it should be written inside the context's Edmx.
	 * Proxies return their stored name unchanged. This is null if the proxy is none of the four
	 * proxy kinds checked. Resolved types are delegated to the four-argument overload, and
	 * collections are wrapped as "Collection(...)" only when their isCollection flag is set. A
	 * null type gives null.
	 */
	public String getQualifiedName(EObject context, Type type) {
		if(type == null){
			return null;
		}
		
		String qualifiedName = null;
		// The stored name of a proxy is returned as is. It keeps any Collection wrapper and gets
		// no alias rewriting for the context.
		if(type.eIsProxy()){
			if(type instanceof TypeProxy){
				qualifiedName = ((TypeProxy)type).getQualifiedName();
			}else if(type instanceof PrimitiveTypeProxy){
				qualifiedName = ((PrimitiveTypeProxy)type).getQualifiedName();
			}else if(type instanceof ComplexTypeProxy){
				qualifiedName = ((ComplexTypeProxy)type).getQualifiedName();
			}else if(type instanceof EntityTypeProxy){
				qualifiedName = ((EntityTypeProxy)type).getQualifiedName();
			}
		}else{
			// May be null when context is null or lies in no Edmx. The overload then falls back to
			// the schema's own alias.
			Edmx referencingEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
			if(type instanceof CollectionType){
				// Example: element type Customer in a schema with alias "Self", in the same
				// document as context. With isCollection true this yields
				// "Collection(Self.Customer)"; with it false it yields "Self.Customer". A null
				// element type leaves the result null.
				boolean isCollection = ((CollectionType) type).isCollection();
				Type realType = ((CollectionType) type).getType();
				if(realType != null){
					Edmx realTypeEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(realType);
					Schema realTypeSchema = ODataModelHelper.INSTANCE.getContainerSchema(realType);
					String realTypeName = realType.getName();
					qualifiedName = getQualifiedName(referencingEdmx, realTypeEdmx, realTypeSchema, realTypeName);
					if(qualifiedName != null && isCollection){
						qualifiedName = new StringBuilder("Collection(").append(qualifiedName).append(")").toString();
					}
				}
			}else if(type instanceof CollectionEntityType){
				boolean isCollection = ((CollectionEntityType) type).isCollection();
				EntityType realType = ((CollectionEntityType) type).getType();
				if(realType != null){
					Edmx realTypeEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(realType);
					Schema realTypeSchema = ODataModelHelper.INSTANCE.getContainerSchema(realType);
					String realTypeName = realType.getName();
					qualifiedName = getQualifiedName(referencingEdmx, realTypeEdmx, realTypeSchema, realTypeName);
					if(qualifiedName != null && isCollection){
						qualifiedName = new StringBuilder("Collection(").append(qualifiedName).append(")").toString();
					}
				}
			}else{
				// Any other resolved type is qualified from its own container Edmx and schema. A
				// type with no container schema therefore gets null.
				Edmx realTypeEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(type);
				Schema realTypeSchema = ODataModelHelper.INSTANCE.getContainerSchema(type);
				String realTypeName = type.getName();
				qualifiedName = getQualifiedName(referencingEdmx, realTypeEdmx, realTypeSchema, realTypeName);
			}
		}
		return qualifiedName;
	}

	/**
	 * Same approach for actions, except that proxies are recognised by instanceof ActionProxy
	 * rather than eIsProxy(). An ActionProxy's stored name is used even when the proxy has already
	 * been resolved.
	 */
	public String getQualifiedName(EObject context, Action action) {
		if(action == null){
			return null;
		}
		
		String qualifiedName = null;
		if(action instanceof ActionProxy){
			qualifiedName = ((ActionProxy) action).getQualifiedName();
		}else{
			Edmx referencingEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
			Edmx actionEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(action);
			Schema actionSchema = ODataModelHelper.INSTANCE.getContainerSchema(action);
			String actionName = action.getName();
			qualifiedName = getQualifiedName(referencingEdmx, actionEdmx, actionSchema, actionName);
		}
		return qualifiedName;
	}

	/**
	 * Function counterpart of the action overload. A FunctionProxy returns its stored name; any
	 * other function is qualified relative to context.
	 */
	public String getQualifiedName(EObject context, Function function){
		if(function == null){
			return null;
		}
		
		String qualifiedName = null;
		if(function instanceof FunctionProxy){
			qualifiedName = ((FunctionProxy) function).getQualifiedName();
		}else{
			Edmx referencingEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
			Edmx functionEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(function);
			Schema functionSchema = ODataModelHelper.INSTANCE.getContainerSchema(function);
			String functionName = function.getName();
			qualifiedName = getQualifiedName(referencingEdmx, functionEdmx, functionSchema, functionName);
		}
		return qualifiedName;
	}

	/**
	 * Entity container counterpart. It is qualified by the schema that contains it, with the same
	 * alias choice as for types.
	 */
	public String getQualifiedName(EObject context, EntityContainer entityContainer) {
		if(entityContainer == null){
			return null;
		}
		
		String qualifiedName = null;
		if(entityContainer instanceof EntityContainerProxy){
			qualifiedName = ((EntityContainerProxy) entityContainer).getQualifiedName();
		}else{
			Edmx referencingEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
			Edmx entityContainerEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(entityContainer);
			Schema entityContainerSchema = ODataModelHelper.INSTANCE.getContainerSchema(entityContainer);
			String entityContainerName = entityContainer.getName();
			qualifiedName = getQualifiedName(referencingEdmx, entityContainerEdmx, entityContainerSchema, entityContainerName);
		}
		return qualifiedName;
	}

	/**
	 * Term counterpart, following the same proxy-or-resolve split as the action and function
	 * overloads.
	 */
	public String getQualifiedName(EObject context, Term term){
		if(term == null){
			return null;
		}
		
		String qualifiedName = null;
		if(term instanceof TermProxy){
			qualifiedName = ((TermProxy)term).getQualifiedName();
		}else{
			Edmx referencingEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(context);
			Edmx termEdmx = ODataModelHelper.INSTANCE.getContainerEdmx(term);
			Schema termSchema = ODataModelHelper.INSTANCE.getContainerSchema(term);
			String termName = term.getName();
			qualifiedName = getQualifiedName(referencingEdmx, termEdmx, termSchema, termName);
		}
		return qualifiedName;
	}

	/**
	 * Core name builder. It returns null whenever referencedSchema is null, whatever the name. If
	 * the referenced element lives in the referencing document, or no referencing document is
	 * known, the schema's own alias is used. Otherwise the alias is taken from the referencing
	 * document's includes for the schema's namespace. The prefix is the alias if non-empty, else
	 * the namespace. With neither, the bare name is returned.
	 */
	protected String getQualifiedName(Edmx referencingEdmx, Edmx referencedEdmx, Schema referencedSchema, String name) {
		String qualifiedName = null;
		String prefix = null;
		if(referencedSchema != null){
			String namespace = referencedSchema.getNamespace();
			String alias = null;
			// equivalent compares full object URIs. It is true here only when both Edmx roots sit
			// at the same location, in other words when the element is local to the referencing
			// document.
			if(referencingEdmx == null || equivalent(referencingEdmx, referencedEdmx)){
				alias = referencedSchema.getAlias();
			}else{
				// The loops have no break, so the last include with a matching namespace decides.
				// A matching include with no alias resets the alias to null, even if an earlier
				// include supplied one.
				for(Reference currReference : referencingEdmx.getReferences()){
					for(Include currInclude : currReference.getIncludes()){
						String currNamespace = currInclude.getNamespace();
						
						String currAlias = currInclude.getAlias();
						if(namespace != null && namespace.equals(currNamespace)){
							alias = currAlias;
						}
					}
				}

				// An element from the namespace that ODataConstants treats as Edm, but not aliased
				// by any include, is still written with the "Edm" prefix.
				if((alias == null || alias.isEmpty()) && ODataConstants.isEdmNamespace(referencedSchema.getNamespace())){ //Assume Edm.Primitive Type is referenced.
					alias = "Edm";
				}
			}

			// Example: namespace "Sales.Model", alias "SM", name "Order" gives "SM.Order". With no
			// alias the same inputs give "Sales.Model.Order". With an empty alias and namespace
			// the result is just "Order".
			if(alias != null && !alias.isEmpty()){
				prefix = alias;
			}else{
				prefix = namespace;
			}

			if(prefix != null && !prefix.isEmpty()){
				qualifiedName = new StringBuilder(prefix).append(".").append(name).toString();
			}else{
				qualifiedName = name;
			}
		}
		return qualifiedName;
	}

	/**
	 * Splits at the last dot. "NS.Sub.Order" becomes namespace "NS.Sub" and local part "Order". If
	 * there is no dot, or the dot is the first or the last character, the whole string becomes the
	 * local part with a null namespace, which QName stores as the empty namespace URI. A
	 * Collection wrapper is not stripped here.
	 */
	public QName toQName(String qualifiedName){
		if(qualifiedName == null){
			return null;
		}
		
		int index = -1;
		String namespace = null;
		String localPart = null;

		index = qualifiedName.lastIndexOf(".");
		if(index > 0 && index < (qualifiedName.length() - 1)){
			namespace = qualifiedName.substring(0, index);
			localPart = qualifiedName.substring(index + 1);
		}else{
			localPart = qualifiedName;
		}

		QName qName = new QName(namespace, localPart);
		return qName;
	}

	/**
	 * Returns the text before the last dot, after removing up to two "Collection(" wrappers.
	 * "Collection(NS.Order)" gives "NS". A name with no dot, or with the dot at index 0, gives
	 * null. Unlike getLocalName, a trailing dot is accepted: "NS." gives "NS".
	 */
	public String getNamespaceOrAlias(String qualifiedName){
		qualifiedName = handleCollection(qualifiedName);
		if(qualifiedName == null){
			return null;
		}

		int index = -1, index2 = -1;
		// Second unwrap after handleCollection. "Collection(Collection(NS.X))" first becomes
		// "Collection(NS.X)" and then "NS.X".
		if(qualifiedName.contains("Collection(")){
			index = qualifiedName.indexOf("(");
			index2 = qualifiedName.lastIndexOf(")");
			if(index < index2){
				qualifiedName = qualifiedName.substring(index+1, index2);
			}
		}

		String namespace = null;
		index = qualifiedName.lastIndexOf(".");
		if(index > 0){
			namespace = qualifiedName.substring(0, index);
		}
		return namespace;
	}

	/**
	 * Returns the text after the last dot, after removing one Collection wrapper.
	 * "Collection(Self.Order)" gives "Order". With no usable dot, for instance "Order", ".Order"
	 * or "NS.", the whole string is returned.
	 */
	public String getLocalName(String qualifiedName){
		qualifiedName = handleCollection(qualifiedName);
		if(qualifiedName == null){
			return null;
		}

		int index = -1;
		String localName = null;

		index = qualifiedName.lastIndexOf(".");
		if(index > 0 && index < (qualifiedName.length() - 1)){
			localName = qualifiedName.substring(index + 1);
		}else{
			localName = qualifiedName;
		}
		return localName;
	}

	/**
	 * Rewrites an alias-prefixed name to its namespace form, using the includes of the given
	 * Reference. With an include of namespace "Org.Common" and alias "Common", "Common.Address"
	 * becomes "Org.Common.Address". The first include whose alias equals the prefix wins. A
	 * rewritten name loses any Collection wrapper. Names with no matching alias, and null inputs,
	 * come back unchanged.
	 */
	public String getQualifiedNameForReferencedEdmx(Reference referencedEdmx, String qualifiedName){
		if(referencedEdmx == null || qualifiedName == null){
			return qualifiedName;
		}

		String qNameNS = getNamespaceOrAlias(qualifiedName);
		String qNameLocalName = getLocalName(qualifiedName);
		String qualifiedNameForReferencedEdmx = qualifiedName;

		EList<Include> referencedIncludes = referencedEdmx.getIncludes();
		for(Include currInclude : referencedIncludes){
			String currNamespace = currInclude.getNamespace();
			String currAlias = currInclude.getAlias();

			// Only aliases are compared. A name already written with an include's namespace
			// matches nothing and is returned as given.
			if(qNameNS != null && qNameNS.equals(currAlias)){
				qualifiedNameForReferencedEdmx = new StringBuilder(String.valueOf(currNamespace)).append(".").append(qNameLocalName).toString();
				break;
			}
		}
		return qualifiedNameForReferencedEdmx;
	}

	/**
	 * If the text contains "Collection(", keeps what lies between the first "(" and the last ")".
	 * Only one level is removed. Text whose ")" is missing or comes before the "(" is returned
	 * unchanged, as is null.
	 */
	protected String handleCollection(String qualifiedName){
		if(qualifiedName != null && qualifiedName.contains("Collection(")){
			int index = -1, index2 = -1;
			index = qualifiedName.indexOf("(");
			index2 = qualifiedName.lastIndexOf(")");
			if(index < index2){
				qualifiedName = qualifiedName.substring(index+1, index2);
			}
		}
		return qualifiedName;
	}

	/**
	 * Maps an OData primitive qualified name to an XSD simple type local name, without any prefix.
	 * Guid and every Geography and Geometry type map to "string", and Binary and Stream both map
	 * to "base64Binary". The three if-chains are checked one after another. A null or unlisted
	 * name falls back to "string".
	 */
	public String getXSDSimpleTypeName(String primitiveTypeQualifiedName) {
		String xsdTypeName = null;

		if(PrimitiveTypes.Binary.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "base64Binary";
		}else if(PrimitiveTypes.Boolean.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "boolean";
		}else if(PrimitiveTypes.Byte.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "unsignedByte";
		}else if(PrimitiveTypes.Date.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "date";
		}else if(PrimitiveTypes.DateTimeOffset.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "dateTime";
		}else if(PrimitiveTypes.Decimal.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "decimal";
		}else if(PrimitiveTypes.Double.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "double";
		}else if(PrimitiveTypes.Duration.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "duration";
		}else if(PrimitiveTypes.Guid.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.Int16.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "short";
		}else if(PrimitiveTypes.Int32.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "int";
		}else if(PrimitiveTypes.Int64.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "long";
		}else if(PrimitiveTypes.SByte.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "byte";
		}else if(PrimitiveTypes.Single.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "float";
		}else if(PrimitiveTypes.String.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.Stream.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "base64Binary";
		}else if(PrimitiveTypes.TimeOfDay.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "time";
		}

		if(PrimitiveTypes.Geography.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeographyCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}

		if(PrimitiveTypes.Geometry.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}else if(PrimitiveTypes.GeometryCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
			xsdTypeName = "string";
		}
		
		// The fallback means every input yields a non-null name. An unknown type is therefore
		// indistinguishable from Edm String in the result.
		if(xsdTypeName == null){
			xsdTypeName = "string";
		}

		return xsdTypeName;
	}

	/**
	 * Gets the pair (Prefix, XSDTypeName) for XSD or Edm
	 * @param primitiveTypeQualifiedName
	 * @param preferXSDSimpleTypeForODataPrimitiveType
	 * @param preferXSDSchemaForODataPrimitiveType
	 * @param defaultXMLSchemaPrefix
	 * @param edmPrefix
	 * @return array of prefix and type name
	 */
	public String[] getXSDTypeName(String primitiveTypeQualifiedName, boolean preferXSDSimpleTypeForODataPrimitiveType,
			boolean preferXSDSchemaForODataPrimitiveType, String defaultXMLSchemaPrefix, String edmPrefix) {
		// Returns {prefix, typeName}. If preferXSDSimpleTypeForODataPrimitiveType is set, it gives
		// defaultXMLSchemaPrefix with the XSD name from the same table as getXSDSimpleTypeName.
		// Otherwise, if preferXSDSchemaForODataPrimitiveType is set, it gives edmPrefix with the
		// PrimitiveTypes local name. The first flag takes precedence when both are set. When
		// neither is set, no lookup happens and the result is edmPrefix with "string".
		String xsdPrefix = edmPrefix;
		String xsdTypeName = null;
		
		if(preferXSDSimpleTypeForODataPrimitiveType){
			xsdPrefix = defaultXMLSchemaPrefix;
			//XSD Simple Types
			if(PrimitiveTypes.Binary.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "base64Binary";
			}else if(PrimitiveTypes.Boolean.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "boolean";
			}else if(PrimitiveTypes.Byte.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "unsignedByte";
			}else if(PrimitiveTypes.Date.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "date";
			}else if(PrimitiveTypes.DateTimeOffset.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "dateTime";
			}else if(PrimitiveTypes.Decimal.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "decimal";
			}else if(PrimitiveTypes.Double.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "double";
			}else if(PrimitiveTypes.Duration.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "duration";
			}else if(PrimitiveTypes.Guid.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.Int16.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "short";
			}else if(PrimitiveTypes.Int32.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "int";
			}else if(PrimitiveTypes.Int64.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "long";
			}else if(PrimitiveTypes.SByte.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "byte";
			}else if(PrimitiveTypes.Single.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "float";
			}else if(PrimitiveTypes.String.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.Stream.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "base64Binary";
			}else if(PrimitiveTypes.TimeOfDay.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "time";
			}
	
			//Custom Types: Geography as XSD String
			if(PrimitiveTypes.Geography.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeographyCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}
	
			//Custom Types: Geometry as XSD String
			if(PrimitiveTypes.Geometry.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}else if(PrimitiveTypes.GeometryCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = "string";
			}

		}else if(preferXSDSchemaForODataPrimitiveType){
			// In this mode the primitive keeps its OData local name instead of being mapped to an
			// XSD type. For Int32 this is PrimitiveTypes.Int32's local name, paired with
			// edmPrefix.
			xsdPrefix = edmPrefix;
			
			//OData Primitive Types
			if(PrimitiveTypes.Binary.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Binary.getLocalName();
			}else if(PrimitiveTypes.Boolean.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Boolean.getLocalName();
			}else if(PrimitiveTypes.Byte.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Byte.getLocalName();
			}else if(PrimitiveTypes.Date.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Date.getLocalName();
			}else if(PrimitiveTypes.DateTimeOffset.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.DateTimeOffset.getLocalName();
			}else if(PrimitiveTypes.Decimal.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Decimal.getLocalName();
			}else if(PrimitiveTypes.Double.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Double.getLocalName();
			}else if(PrimitiveTypes.Duration.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Duration.getLocalName();
			}else if(PrimitiveTypes.Guid.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Guid.getLocalName();
			}else if(PrimitiveTypes.Int16.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Int16.getLocalName();
			}else if(PrimitiveTypes.Int32.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Int32.getLocalName();
			}else if(PrimitiveTypes.Int64.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Int64.getLocalName();
			}else if(PrimitiveTypes.SByte.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.SByte.getLocalName();
			}else if(PrimitiveTypes.Single.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Single.getLocalName();
			}else if(PrimitiveTypes.String.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.String.getLocalName();
			}else if(PrimitiveTypes.Stream.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Stream.getLocalName();
			}else if(PrimitiveTypes.TimeOfDay.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.TimeOfDay.getLocalName();
			}
	
			//Custom Primitive Types: Geography
			if(PrimitiveTypes.Geography.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Geography.getLocalName();
			}else if(PrimitiveTypes.GeographyPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyPoint.getLocalName();
			}else if(PrimitiveTypes.GeographyLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyLineString.getLocalName();
			}else if(PrimitiveTypes.GeographyPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyPolygon.getLocalName();
			}else if(PrimitiveTypes.GeographyMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyMultiPoint.getLocalName();
			}else if(PrimitiveTypes.GeographyMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyMultiLineString.getLocalName();
			}else if(PrimitiveTypes.GeographyMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyMultiPolygon.getLocalName();
			}else if(PrimitiveTypes.GeographyCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeographyCollection.getLocalName();
			}
	
			//Custom Primitive Types: Geometry
			if(PrimitiveTypes.Geometry.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.Geometry.getLocalName();
			}else if(PrimitiveTypes.GeometryPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryPoint.getLocalName();
			}else if(PrimitiveTypes.GeometryLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryLineString.getLocalName();
			}else if(PrimitiveTypes.GeometryPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryPolygon.getLocalName();
			}else if(PrimitiveTypes.GeometryMultiPoint.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryMultiPoint.getLocalName();
			}else if(PrimitiveTypes.GeometryMultiLineString.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryMultiLineString.getLocalName();
			}else if(PrimitiveTypes.GeometryMultiPolygon.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryMultiPolygon.getLocalName();
			}else if(PrimitiveTypes.GeometryCollection.getQualifiedName().equals(primitiveTypeQualifiedName)){
				xsdTypeName = PrimitiveTypes.GeometryCollection.getLocalName();
			}
		}

		// A null edmPrefix falls back to defaultXMLSchemaPrefix. In the XSD simple type mode the
		// prefix can still be null if defaultXMLSchemaPrefix is null.
		if(xsdPrefix == null){
			xsdPrefix = defaultXMLSchemaPrefix;
		}
		
		// Unmatched names, and every name when neither preference flag is set, end up as "string".
		if(xsdTypeName == null){
			xsdTypeName = "string";
		}
		return new String[] {xsdPrefix, xsdTypeName};
	}

	public boolean isEmptyOrWhitespace(String str) {
		if (str == null || str.length() == 0){
			return true;
		}
	
		int len = str.length();
		for (int i=0; i<len; i++) {
			if (! Character.isWhitespace(str.charAt(i))){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Equality check for EObjects
	 * 
	 * @param eObject1
	 * @param eObject2
	 * @return true only if both EObjects are not null and both have equal URI
	 */
	public boolean equivalent(EObject eObject1, EObject eObject2){
		// Compares the decoded string forms of the EMF URIs, so a percent-encoded URI and its
		// plain form match. EcoreUtil.getURI includes the fragment, so two distinct objects in one
		// resource are not equivalent. Only the same object location counts.
		if(eObject1 != null && eObject2!= null){
			URI eObject1URI = EcoreUtil.getURI(eObject1);
			URI eObject2URI = EcoreUtil.getURI(eObject2);
			if(eObject1URI != null && eObject2URI != null){
				// Example: "file:/a%20b.xml#/" and "file:/a b.xml#/" both decode to the same text
				// and compare equal.
				String decodedURI1 = URI.decode(eObject1URI.toString());
				String decodedURI2 = URI.decode(eObject2URI.toString());
				return decodedURI1.equals(decodedURI2);
			}
		}
		return false;
	}
}
