/*
 * Walks an OData Edmx model tree depth-first and prints one line per element through the println,
 * getSpaces and getObjectInfo helpers inherited from Printer. The public entry print(Edmx) reports
 * the owning resource URI, then hands off to printEdmx at level 0. Every printX method prints its
 * own header and then calls the printer for each child with level+1, so an element's level in the
 * output matches its depth in the model. An element's annotations are listed through
 * printAnnotatable before its other children, and a null element yields a single '<Kind> is null'
 * line that ends that branch.
 */
package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Annotations;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.IncludeAnnotation;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.proxy.TypeProxy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Most printX methods follow one pattern: a null check, a header '[EClassName]' with attributes as
 * Name='value', then annotations and children one level deeper. Values are joined by string
 * concatenation, so an unset attribute shows as 'null' rather than being left out.
 */
public class ODataPrinter extends Printer{
	
	/**
	 * Shared instance so callers need not construct a printer, matching the INSTANCE pattern used
	 * with ODataModelHelper below.
	 */
	public static ODataPrinter INSTANCE = new ODataPrinter();

	
	/**
	 * A null input gives one 'Edmx is null' line with no level prefix. The URI line appears only
	 * when the Edmx is attached to an EMF Resource whose URI is set; an unattached model goes
	 * straight to the tree.
	 */
	public void print(Edmx edmx) {
		if (edmx == null) {
			println("Edmx is null");
			return;
		}
		
		URI uri = null;
		Resource resource = edmx.eResource();
		if (resource != null)
			uri = resource.getURI();
		
		if (uri != null)
			println("Resource URI is '"+uri+"'");

		// Level 0 makes the Edmx header the root: references and DataServices land at level 1,
		// schemas at 2, schema members such as entity types at 3, and their keys and properties at
		// 4.
		printEdmx(edmx, 0);
	}

	/**
	 * Annotations of the Edmx come first at level+1, then every Reference, then DataServices if
	 * present. A missing DataServices prints nothing, unlike a missing key in printEntityType.
	 */
	protected void printEdmx(Edmx edmx, int level) {
		if (edmx == null) {
			println(getSpaces(level)+"Edmx is null");
			return;
		}
		String msg = getSpaces(level)+"["+ edmx.eClass().getName() + "]";
		msg += " Version='" + edmx.getVersion() +"'";
		msg += getObjectInfo(edmx);
		println(msg);
		printAnnotatable(edmx, level+1);
		
		{
			EList<Reference> references = edmx.getReferences();
			for (Reference reference : references) {
				printReference(reference, level+1);
			}
		}
		
		{
			DataServices dataServices = edmx.getDataServices();
			if (dataServices != null) {
				printDataServices(dataServices, level+1);
			}
		}
	}


	/**
	 * Prints the reference URI, then all Include entries followed by all IncludeAnnotation
	 * entries, each one level deeper than the reference.
	 */
	protected void printReference(Reference reference, int level) {
		if (reference == null) {
			println(getSpaces(level)+"Reference is null");
			return;
		}
		String msg = getSpaces(level)+"["+ reference.eClass().getName() + "]";
		msg += " Uri='" + reference.getUri() +"'";
		msg += getObjectInfo(reference);
		println(msg);
		printAnnotatable(reference, level+1);
		
		{
			EList<Include> includes = reference.getIncludes();
			for (Include include : includes) {
				printInclude(include, level+1);
			}
		}
		{
			EList<IncludeAnnotation> includeAnnotations = reference.getIncludeAnnotations();
			for (IncludeAnnotation includeAnnotation : includeAnnotations) {
				printIncludeAnnotation(includeAnnotation, level+1);
			}
		}
	}
	
	/**
	 * Prints the namespace and alias and has no children besides annotations; an absent alias
	 * shows as Alias='null'.
	 */
	protected void printInclude(Include include, int level) {
		if (include == null) {
			println(getSpaces(level)+"Include is null");
			return;
		}
		String msg = getSpaces(level)+"["+ include.eClass().getName() + "]";
		msg += " Namespace='" + include.getNamespace() +"'";
		msg += " Alias='" + include.getAlias() +"'";
		msg += getObjectInfo(include);
		println(msg);
		printAnnotatable(include, level+1);
		
	}
	
	/**
	 * All three attributes are concatenated even when unset, so every IncludeAnnotation line has
	 * the same shape.
	 */
	protected void printIncludeAnnotation(IncludeAnnotation includeAnnotation, int level) {
		if (includeAnnotation == null) {
			println(getSpaces(level)+"IncludeAnnotation is null");
			return;
		}
		String msg = getSpaces(level)+"["+ includeAnnotation.eClass().getName() + "]";
		msg += " TermNamespace='" + includeAnnotation.getTermNamespace() +"'";
		msg += " TargetNamespace='" + includeAnnotation.getTargetNamespace() +"'";
		msg += " Qualifier='" + includeAnnotation.getQualifier() +"'";
		msg += getObjectInfo(includeAnnotation);
		println(msg);
		printAnnotatable(includeAnnotation, level+1);
		
	}
	
	/**
	 * DataServices has no attributes of its own, so the header carries just the class name and
	 * object info, followed by each schema.
	 */
	protected void printDataServices(DataServices dataServices, int level) {
		if (dataServices == null) {
			println(getSpaces(level)+"DataServices is null");
			return;
		}
		String msg = getSpaces(level)+"["+ dataServices.eClass().getName() + "]";
		msg += getObjectInfo(dataServices);
		println(msg);
		printAnnotatable(dataServices, level+1);
		
		{
			EList<Schema> schemas = dataServices.getSchemas();
			for (Schema schema : schemas) {
				printSchema(schema, level+1);
			}
		}
		
	}


	/**
	 * Children are printed grouped by kind in a fixed order: primitive types, type definitions,
	 * enum types, entity types, complex types, actions, functions, the entity container, terms and
	 * annotation groups. Elements of different kinds are therefore never interleaved in the
	 * output.
	 */
	protected void printSchema(Schema schema, int level) {
		if (schema == null) {
			println(getSpaces(level)+"Schema is null");
			return;
		}
		String msg = getSpaces(level)+"["+ schema.eClass().getName() + "]";
		msg += " Namespace='" + schema.getNamespace() +"'";
		msg += " Alias='" + schema.getAlias() +"'";
		msg += getObjectInfo(schema);
		println(msg);
		printAnnotatable(schema, level+1);
		
		{
			EList<PrimitiveType> primitiveTypes = schema.getPrimitiveTypes();
			for (PrimitiveType primitiveType : primitiveTypes) {
				printPrimitiveType(primitiveType, level+1);
			}
		}
		{
			EList<TypeDefinition> typeDefinitions = schema.getTypeDefinitions();
			for (TypeDefinition typeDefinition : typeDefinitions) {
				printTypeDefinition(typeDefinition, level+1);
			}
		}
		{
			EList<EnumType> enumTypes = schema.getEnumTypes();
			for (EnumType enumType : enumTypes) {
				printEnumType(enumType, level+1);
			}
		}
		{
			EList<EntityType> entityTypes = schema.getEntityTypes();
			for (EntityType entityType : entityTypes) {
				printEntityType(entityType, level+1);
			}
		}
		{
			EList<ComplexType> complexTypes = schema.getComplexTypes();
			for (ComplexType complexType : complexTypes) {
				printComplexType(complexType, level+1);
			}
		}
		{
			EList<Action> actions = schema.getActions();
			for (Action action : actions) {
				printAction(action, level+1);
			}
		}
		{
			EList<Function> functions = schema.getFunctions();
			for (Function function : functions) {
				printFunction(function, level+1);
			}
		}
		{
			// The schema exposes a single container rather than a list, so a null check replaces
			// the loop and an absent container prints nothing.
			EntityContainer entityContainer = schema.getEntityContainer();
			if (entityContainer != null) {
				printEntityContainer(entityContainer, level+1);
			}
		}
		{
			EList<Term> terms = schema.getTerms();
			for (Term term : terms) {
				printTerm(term, level+1);
			}
		}
		{
			EList<Annotations> annotationsList = schema.getAnnotationsList();
			for (Annotations annotations : annotationsList) {
				printAnnotations(annotations, level+1);
			}
		}
	}

	/**
	 * The header carries only the name and, unlike most printers here, has no getObjectInfo
	 * suffix.
	 */
	protected void printPrimitiveType(PrimitiveType primitiveType, int level) {
		if (primitiveType == null) {
			println(getSpaces(level)+"PrimitiveType is null");
			return;
		}
		String msg = getSpaces(level)+"["+ primitiveType.eClass().getName() + "]";
		msg += " Name='" + primitiveType.getName() +"'";
		println(msg);
		printAnnotatable(primitiveType, level+1);
	}
	
	/**
	 * Same shape as printPrimitiveType: name only, no object info, then annotations.
	 */
	protected void printTypeDefinition(TypeDefinition typeDefinition, int level) {
		if (typeDefinition == null) {
			println(getSpaces(level)+"TypeDefinition is null");
			return;
		}
		String msg = getSpaces(level)+"["+ typeDefinition.eClass().getName() + "]";
		msg += " Name='" + typeDefinition.getName() +"'";
		println(msg);
		printAnnotatable(typeDefinition, level+1);
	}
	
	/**
	 * Only the annotation lines are emitted, at level+1 with no header of their own, so they sit
	 * two levels below the schema header.
	 */
	protected void printEnumType(EnumType enumType, int level) {
		if (enumType == null) {
			println(getSpaces(level)+"EnumType is null");
			return;
		}
		printAnnotatable(enumType, level+1);
	}	
	
	/**
	 * BaseType shows only the base type's simple name, without its namespace; with no base the
	 * attribute reads BaseType='null'. Properties are printed before navigation properties.
	 */
	protected void printComplexType(ComplexType complexType, int level) {
		if (complexType == null) {
			println(getSpaces(level)+"ComplexType is null");
			return;
		}
		String msg = getSpaces(level)+"["+ complexType.eClass().getName() + "]";
		msg += " Name='" + complexType.getName() +"'";
		String baseTypeName = null;
		ComplexType baseComplexType = complexType.getBaseType();
		if (baseComplexType != null) {
			baseTypeName = baseComplexType.getName();
		}
		
		msg += " BaseType='" + baseTypeName +"'";
		msg += " Abstract='" + complexType.isAbstract() +"'";
		msg += " OpenType='" + complexType.isOpenType() +"'";
		msg += getObjectInfo(complexType);
		println(msg);
		printAnnotatable(complexType, level+1);
		{
			EList<Property> properties = complexType.getProperties();
			for (Property property : properties) {
				printProperty(property, level+1);
			}
		}
		{
			EList<NavigationProperty> navigationProperties = complexType.getNavigationProperties();
			for (NavigationProperty navigationProperty : navigationProperties) {
				printNavigationProperty(navigationProperty, level+1);
			}
		}
	}
	
	/**
	 * Same layout as printComplexType plus HasStream, with the key printed before the properties
	 * and navigation properties.
	 */
	protected void printEntityType(EntityType entityType, int level) {
		if (entityType == null) {
			println(getSpaces(level)+"EntityType is null");
			return;
		}
		
		String msg = getSpaces(level)+"["+ entityType.eClass().getName() + "]";
		msg += " Name='" + entityType.getName() +"'";
		String baseTypeName = null;
		EntityType baseEntityType = entityType.getBaseType();
		if (baseEntityType != null) {
			baseTypeName = baseEntityType.getName();
		}
		
		msg += " BaseType='" + baseTypeName +"'";
		msg += " Abstract='" + entityType.isAbstract() +"'";
		msg += " OpenType='" + entityType.isOpenType() +"'";
		msg += " HasStream='" + entityType.isHasStream() +"'";
		
		msg += getObjectInfo(entityType);
		println(msg);
		printAnnotatable(entityType, level+1);
		
		{
			// The key is passed on without a null check, so an entity type without a key still
			// produces a 'Key is null' line at level+1, whereas empty lists produce no lines at
			// all.
			Key key = entityType.getKey();
			printKey(key, level+1);
		}
		{
			EList<Property> properties = entityType.getProperties();
			for (Property property : properties) {
				printProperty(property, level+1);
			}
		}
		{
			EList<NavigationProperty> navigationProperties = entityType.getNavigationProperties();
			for (NavigationProperty navigationProperty : navigationProperties) {
				printNavigationProperty(navigationProperty, level+1);
			}
		}
	}
	
	/**
	 * Lists each PropertyRef of the key in list order, one level below the key header.
	 */
	protected void printKey(Key key, int level) {
		if (key == null) {
			println(getSpaces(level)+"Key is null");
			return;
		}
		String msg = getSpaces(level)+"["+ key.eClass().getName() + "]";
		msg += getObjectInfo(key);
		println(msg);
		printAnnotatable(key, level+1);
		
		{
			EList<PropertyRef> propertyRefs = key.getPropertyRefs();
			for (PropertyRef propertyRef : propertyRefs) {
				printPropertyRef(propertyRef, level+1);
			}
		}
	}
	
	/**
	 * The referenced property is reported by name; if getProperty returns null the line reads
	 * Property='null' while the alias still prints.
	 */
	protected void printPropertyRef(PropertyRef propertyRef, int level) {
		if (propertyRef == null) {
			println(getSpaces(level)+"PropertyRef is null");
			return;
		}
		String msg = getSpaces(level)+"["+ propertyRef.eClass().getName() + "]";
		String propertyName = null;
		Property property = propertyRef.getProperty();
		if (property != null) {
			propertyName = property.getName();
		}
		
		msg += " Property='" + propertyName +"'";
		msg += " Alias='" + propertyRef.getAlias() +"'";
		
		msg += getObjectInfo(propertyRef);
		println(msg);
		printAnnotatable(propertyRef, level+1);
		
	}
	
	/**
	 * Builds one long line of facets. When isScaleVariable is true the literal 'variable' replaces
	 * the getScale() value in the Scale attribute.
	 */
	protected void printProperty(Property property, int level) {
		if (property == null) {
			println(getSpaces(level)+"Property is null");
			return;
		}
		String msg = getSpaces(level)+"["+ property.eClass().getName() + "]";
		msg += " Name='" + property.getName() +"'";
		msg += " Nullable='" + property.isNullable() +"'";
		msg += " MaxLength='" + property.getMaxLength() +"'";
		msg += " Precision='"+ property.getPrecision()+"'";
		if (property.isScaleVariable())
			msg += " Scale='variable'";
		else
			msg += " Scale='"+property.getScale()+"'";
		msg += " SRID='"+ property.getSRID()+"'";
		msg += " Unicode='" + property.isUnicode() +"'";
		msg += " DefaultValue='" + property.getDefaultValue() +"'";
		String typeName = null;
		boolean isTypeProxy = false;
		
		// The type name is resolved three ways: a TypeProxy reports its stored qualified name and
		// sets isProxy=true; a type inside a schema is prefixed with that schema's alias or
		// namespace; otherwise the bare name is used. Example: type Customer in a schema with
		// alias 'NS' prints Type='NS.Customer' (isProxy=false), and a TypeProxy with qualified
		// name 'Edm.String' prints Type='Edm.String' (isProxy=true).
		Type type = property.getType();
		if (type != null) {
			if (type instanceof TypeProxy)  {
				typeName = ((TypeProxy)type).getQualifiedName();
				isTypeProxy = true;
			} else { 
				Schema containerSchema = ODataModelHelper.INSTANCE.getContainerSchema(type);
				if (containerSchema != null) {
					// fall back to the namespace when the schema has no alias
					String alias = containerSchema.getAlias() != null? containerSchema.getAlias() : containerSchema.getNamespace();
					typeName = alias + "." + type.getName();
					
				} else {
					// Reached when ODataModelHelper returns no containing schema for the type, so
					// no prefix can be added.
					typeName = type.getName();
				}
			}
		}
		
		
		// A property with no type prints Type='null' (isProxy=false).
		msg += " Type='" + typeName +"' (isProxy="+isTypeProxy+")";
		msg += getObjectInfo(property);
		println(msg);
		printAnnotatable(property, level+1);
	}
	
	/**
	 * Emits only the annotation lines, with no header line for the navigation property itself.
	 */
	protected void printNavigationProperty(NavigationProperty navigationProperty, int level) {
		if (navigationProperty == null) {
			println(getSpaces(level)+"NavigationProperty is null");
			return;
		}
		
		printAnnotatable(navigationProperty, level+1);
	}
	
	/**
	 * Like printNavigationProperty, only the action's annotations are printed.
	 */
	protected void printAction(Action action, int level) {
		if (action == null) {
			println(getSpaces(level)+"Action is null");
			return;
		}
		printAnnotatable(action, level+1);
	}
	/**
	 * Only the function's annotations are printed, at level+1.
	 */
	protected void printFunction(Function function, int level) {
		if (function == null) {
			println(getSpaces(level)+"Function is null");
			return;
		}
		
		printAnnotatable(function, level+1);
	}
	
	/**
	 * Extends shows the base container's name, or 'null' when none. Children follow in the order
	 * entity sets, singletons, action imports, function imports.
	 */
	protected void printEntityContainer(EntityContainer entityContainer, int level) {
		if (entityContainer == null) {
			println(getSpaces(level)+"EntityContainer is null");
			return;
		}

		String msg = getSpaces(level)+"["+ entityContainer.eClass().getName() + "]";
		String baseContainerName = null;
		EntityContainer baseEntityContainer = entityContainer.getBaseEntityContainer();
		if (baseEntityContainer != null) {
			baseContainerName = baseEntityContainer.getName();
		}
		msg += " Name='" + entityContainer.getName() +"'";
		msg += " Extends='" + baseContainerName +"'";
		msg += getObjectInfo(entityContainer);
		println(msg);
		printAnnotatable(entityContainer, level+1);
		{
			EList<EntitySet> entitySets = entityContainer.getEntitySets();
			for (EntitySet entitySet : entitySets) {
				printEntitySet(entitySet, level+1);
			}
		}
		{
			EList<Singleton> singletions = entityContainer.getSingletons();
			for (Singleton singletion : singletions) {
				printSingleton(singletion, level+1);
			}
		}
		{
			EList<ActionImport> actionImports = entityContainer.getActionImports();
			for (ActionImport actionImport : actionImports) {
				printActionImport(actionImport, level+1);
			}
		}
		{
			EList<FunctionImport> functionImports = entityContainer.getFunctionImports();
			for (FunctionImport functionImport : functionImports) {
				printFunctionImport(functionImport, level+1);
			}
		}
	}
	
	/**
	 * isProxy comes from EMF's eIsProxy, which is true while the entity type reference has not
	 * been resolved to its target; the name is read from that proxy object as it is.
	 */
	protected void printEntitySet(EntitySet entitySet, int level) {
		if (entitySet == null) {
			println(getSpaces(level)+"EntitySet is null");
			return;
		}
		
		String msg = getSpaces(level)+"["+ entitySet.eClass().getName() + "]";
		msg += " Name='" + entitySet.getName() +"'";
		msg += " IncludeInServiceDocument='" + entitySet.isIncludeInServiceDocument()+"'";
		String entityTypeName = null;
		boolean isEntityTypeProxy = false;
		
		EntityType entityType = entitySet.getEntityType();
		if (entityType != null) {
			entityTypeName = entityType.getName();
			if (entityType.eIsProxy()) 
				isEntityTypeProxy = true;
			
		}
		
		msg += " EntityType='" + entityTypeName +"' (isProxy="+isEntityTypeProxy+")";
		msg += getObjectInfo(entitySet);
		println(msg);
		printAnnotatable(entitySet, level+1);
		{
			EList<NavigationPropertyBinding> navPropBindings = entitySet.getNavigationPropertyBindings();
			for (NavigationPropertyBinding navPropBinding : navPropBindings) {
				printNavigationPropertyBinding(navPropBinding, level+1);
			}
		}
	}
	
	/**
	 * Path and Target are printed as returned, with no getObjectInfo suffix, followed by the
	 * binding's annotations.
	 */
	protected void printNavigationPropertyBinding(NavigationPropertyBinding navPropBinding, int level) {
		if (navPropBinding == null) {
			println(getSpaces(level)+"NavigationPropertyBinding is null");
			return;
		}
		String msg = getSpaces(level)+"["+ navPropBinding.eClass().getName() + "]";
		msg += " Path='" + navPropBinding.getPath() +"'";
		msg += " Target='" + navPropBinding.getTarget() +"'";
		println(msg);
		printAnnotatable(navPropBinding, level+1);
	}
	
	/**
	 * Only the singleton's annotations are printed; the singleton gets no header line.
	 */
	protected void printSingleton(Singleton singletion, int level) {
		if (singletion == null) {
			println(getSpaces(level)+"Singleton is null");
			return;
		}
		printAnnotatable(singletion, level+1);
	}
	
	/**
	 * Only the action import's annotations are printed.
	 */
	protected void printActionImport(ActionImport actionImport, int level) {
		if (actionImport == null) {
			println(getSpaces(level)+"ActionImport is null");
			return;
		}
		printAnnotatable(actionImport, level+1);
	}
	
	/**
	 * Only the function import's annotations are printed.
	 */
	protected void printFunctionImport(FunctionImport functionImport, int level) {
		if (functionImport == null) {
			println(getSpaces(level)+"FunctionImport is null");
			return;
		}
		printAnnotatable(functionImport, level+1);
	}
	
	
	/**
	 * Only the term's annotations are printed, two levels below the schema header.
	 */
	protected void printTerm(Term term, int level) {
		if (term == null) {
			println(getSpaces(level)+"Term is null");
			return;
		}
		printAnnotatable(term, level+1);
	}
	/**
	 * Only the annotations attached to this annotation group are printed, through
	 * printAnnotatable.
	 */
	protected void printAnnotations(Annotations annotations, int level) {
		if (annotations == null) {
			println(getSpaces(level)+"Annotations is null");
			return;
		}
		printAnnotatable(annotations, level+1);
	}
	/**
	 * Called by printAnnotatable with the level it received; a null entry in an annotation list is
	 * reported here as 'Annotation is null'.
	 */
	protected void printAnnotation(Annotation annotation, int level) {
		if (annotation == null) {
			println(getSpaces(level)+"Annotation is null");
			return;
		}
	}
	/**
	 * Accepts any object and prints only when it implements Annotatable; other objects and empty
	 * annotation lists produce no output. Callers already pass level+1, so each annotation is
	 * printed at the level given here without further nesting.
	 */
	protected void printAnnotatable(Object object, int level) {
		if (object instanceof Annotatable) {
			Annotatable annotatable = (Annotatable) object;
			EList<Annotation> annotations = annotatable.getAnnotations();
			for (Annotation annotation : annotations) {
				printAnnotation(annotation, level);
			}
		}
	}
	
}
