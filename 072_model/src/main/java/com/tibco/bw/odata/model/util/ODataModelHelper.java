/*
 * The container methods walk up the containment chain from an object. The get methods scan a
 * schema's, container's or EDMX document's lists in a fixed order and stop at the first match.
 * getReferencedSchemasForTypes follows a schema's property, parameter and return types to the
 * schemas holding them. getBuildInEdmx builds its document only once and keeps it in a field.
 */
package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.StructuredType;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.ActionFilter;
import com.tibco.bw.odata.model.filter.ComplexTypeFilter;
import com.tibco.bw.odata.model.filter.EntityContainerFilter;
import com.tibco.bw.odata.model.filter.EntitySetFilter;
import com.tibco.bw.odata.model.filter.EntityTypeFilter;
import com.tibco.bw.odata.model.filter.FunctionFilter;
import com.tibco.bw.odata.model.filter.IncludeFilter;
import com.tibco.bw.odata.model.filter.PrimitiveTypeFilter;
import com.tibco.bw.odata.model.filter.PropertyFilter;
import com.tibco.bw.odata.model.filter.ReferenceFilter;
import com.tibco.bw.odata.model.filter.SchemaFilter;
import com.tibco.bw.odata.model.filter.TermFilter;
import com.tibco.bw.odata.model.filter.TypeFilter;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Finds the objects of an OData model: the element that contains an object, and the first object
 * of a kind that a filter accepts. The built-in EDMX document holds the primitive types.
 */
public class ODataModelHelper {

	/**
	 * The instance other code uses; the built-in document is made once for it.
	 */
	public static ODataModelHelper INSTANCE = new ODataModelHelper();

	/**
	 * Null until getBuildInEdmx first runs, then that document from then on.
	 */
	private Edmx buildInEdmx;

	@SuppressWarnings("unchecked")
	private static <T> T container(EObject eObject, Class<T> type) {
		// The walk starts at the object itself, so an object of the asked type returns itself; a
		// null object, or a chain without that type, gives null.
		for (EObject o = eObject; o != null; o = o.eContainer()) {
			if (type.isInstance(o)) {
				return (T) o;
			}
		}
		return null;
	}

	public Edmx getContainerEdmx(EObject eObject) {
		return container(eObject, Edmx.class);
	}

	public DataServices getContainerDataServices(EObject eObject) {
		return container(eObject, DataServices.class);
	}

	public Schema getContainerSchema(EObject eObject) {
		return container(eObject, Schema.class);
	}

	/** The type that holds the object; the object's own container first, so a type is not its own. */
	public Type getContainerType(EObject eObject) {
		// For example a property inside an entity type gives that entity type, while the entity
		// type itself gives null unless some type contains it.
		return eObject == null ? null : container(eObject.eContainer(), Type.class);
	}

	/** The EDMX document of the primitive types, in the schema of namespace "Edm". */
	public synchronized Edmx getBuildInEdmx() {
		if (buildInEdmx == null) {
			Schema schema = ODataFactory.eINSTANCE.createSchema();
			schema.setNamespace(PrimitiveTypes.NAMESPACE);
			// One primitive type per PrimitiveTypes constant, named by its local name, such as
			// "String", under the namespace "Edm".
			for (PrimitiveTypes primitiveTypes : PrimitiveTypes.values()) {
				PrimitiveType primitiveType = ODataFactory.eINSTANCE.createPrimitiveType();
				primitiveType.setName(primitiveTypes.getLocalName());
				schema.getPrimitiveTypes().add(primitiveType);
			}
			DataServices dataServices = ODataFactory.eINSTANCE.createDataServices();
			dataServices.getSchemas().add(schema);
			Edmx edmx = ODataFactory.eINSTANCE.createEdmx();
			edmx.setVersion("4.0");
			edmx.setDataServices(dataServices);
			// The field is set only once the document is complete.
			buildInEdmx = edmx;
		}
		return buildInEdmx;
	}

	public Schema getSchema(Edmx edmx, SchemaFilter filter) {
		// A null document, or one without DataServices, has no schemas and gives null.
		DataServices dataServices = edmx == null ? null : edmx.getDataServices();
		if (dataServices != null) {
			for (Schema schema : dataServices.getSchemas()) {
				if (filter.accept(dataServices, schema)) {
					return schema;
				}
			}
		}
		return null;
	}

	public List<Reference> getReferences(Edmx edmx, ReferenceFilter filter) {
		// Unlike the other methods this collects every accepted reference; the list is new, and
		// empty rather than null when nothing matches.
		List<Reference> references = new ArrayList<Reference>();
		if (edmx != null) {
			for (Reference reference : edmx.getReferences()) {
				if (filter.accept(edmx, reference)) {
					references.add(reference);
				}
			}
		}
		return references;
	}

	public Include getInclude(Edmx edmx, IncludeFilter filter) {
		if (edmx != null) {
			for (Reference reference : edmx.getReferences()) {
				// The includes of all references are searched in order, and the first accepted one
				// wins across all of them.
				for (Include include : reference.getIncludes()) {
					if (filter.accept(reference, include)) {
						return include;
					}
				}
			}
		}
		return null;
	}

	/** The schemas of the documents that the EDMX document references. */
	public List<Schema> getReferencedSchemas(Edmx edmx) {
		List<Schema> schemas = new ArrayList<Schema>();
		if (edmx != null) {
			for (Reference reference : edmx.getReferences()) {
				// References that do not resolve, or whose document has no DataServices, add
				// nothing.
				Edmx referencedEdmx = ODataResolverHelper.INSTANCE.resolveReferencedEdmx(reference);
				if (referencedEdmx != null && referencedEdmx.getDataServices() != null) {
					schemas.addAll(referencedEdmx.getDataServices().getSchemas());
				}
			}
		}
		return schemas;
	}

	/**
	 * The schemas that hold the types which the schema's structured types (their properties), and
	 * its actions and functions (their parameters and return types), use; each once, the schema
	 * itself and the built-in one left out.
	 */
	public List<Schema> getReferencedSchemasForTypes(Schema schema, boolean fromStructuredTypes, boolean fromOperations) {
		// Types are gathered in order: property types of entity types, then of complex types, then
		// return types of actions and of functions, then all parameter types; navigation
		// properties are not followed.
		List<Type> types = new ArrayList<Type>();
		if (fromStructuredTypes) {
			List<StructuredType> structuredTypes = new ArrayList<StructuredType>(schema.getEntityTypes());
			structuredTypes.addAll(schema.getComplexTypes());
			for (StructuredType structuredType : structuredTypes) {
				for (Property property : structuredType.getProperties()) {
					types.add(property.getType());
				}
			}
		}
		if (fromOperations) {
			List<Parameter> parameters = new ArrayList<Parameter>();
			for (Action action : schema.getActions()) {
				parameters.addAll(action.getParameters());
				// An operation without a return type adds null, which later finds no schema and is
				// skipped.
				types.add(action.getReturnType() == null ? null : action.getReturnType().getType());
			}
			for (Function function : schema.getFunctions()) {
				parameters.addAll(function.getParameters());
				types.add(function.getReturnType() == null ? null : function.getReturnType().getType());
			}
			for (Parameter parameter : parameters) {
				types.add(parameter.getType());
			}
		}
		List<Schema> schemas = new ArrayList<Schema>();
		for (Type type : types) {
			// Collections are unwrapped to their item type at any depth, so
			// Collection(Collection(X)) gives X.
			while (type instanceof CollectionType) {
				type = ((CollectionType) type).getType();
			}
			Schema typeSchema = getContainerSchema(type);
			// The schema itself, the built-in document and repeats are left out, so the list keeps
			// order of first appearance. The built-in check compares with the field as it stands,
			// which is null until getBuildInEdmx has run.
			if (typeSchema != null && typeSchema != schema && getContainerEdmx(typeSchema) != buildInEdmx
					&& !schemas.contains(typeSchema)) {
				schemas.add(typeSchema);
			}
		}
		return schemas;
	}

	public Type getType(Schema schema, TypeFilter filter) {
		// Entity types are searched first, then complex, enum, type definitions and primitive
		// types, so a name found in two lists gives the earlier kind.
		List<Type> types = new ArrayList<Type>(schema.getEntityTypes());
		types.addAll(schema.getComplexTypes());
		types.addAll(schema.getEnumTypes());
		types.addAll(schema.getTypeDefinitions());
		types.addAll(schema.getPrimitiveTypes());
		for (Type type : types) {
			if (filter.accept(schema, type)) {
				return type;
			}
		}
		return null;
	}

	public PrimitiveType getPrimitiveType(Schema schema, PrimitiveTypeFilter filter) {
		List<PrimitiveType> types = new ArrayList<PrimitiveType>(schema.getPrimitiveTypes());
		// Type definitions are searched as primitive types, after the schema's own primitive
		// types.
		types.addAll(schema.getTypeDefinitions());
		for (PrimitiveType type : types) {
			if (filter.accept(schema, type)) {
				return type;
			}
		}
		return null;
	}

	public EntityType getEntityType(Schema schema, EntityTypeFilter filter) {
		for (EntityType type : schema.getEntityTypes()) {
			if (filter.accept(schema, type)) {
				return type;
			}
		}
		return null;
	}

	public ComplexType getComplexType(Schema schema, ComplexTypeFilter filter) {
		for (ComplexType type : schema.getComplexTypes()) {
			if (filter.accept(schema, type)) {
				return type;
			}
		}
		return null;
	}

	public Action getAction(Schema schema, ActionFilter filter) {
		for (Action action : schema.getActions()) {
			if (filter.accept(schema, action)) {
				return action;
			}
		}
		return null;
	}

	public Function getFunction(Schema schema, FunctionFilter filter) {
		for (Function function : schema.getFunctions()) {
			if (filter.accept(schema, function)) {
				return function;
			}
		}
		return null;
	}

	public Term getTerm(Schema schema, TermFilter filter) {
		for (Term term : schema.getTerms()) {
			if (filter.accept(schema, term)) {
				return term;
			}
		}
		return null;
	}

	public EntityContainer getEntityContainer(Schema schema, EntityContainerFilter filter) {
		EntityContainer container = schema.getEntityContainer();
		// A schema has at most one container, so the result is that container or null.
		return container != null && filter.accept(schema, container) ? container : null;
	}

	public EntitySet getEntitySet(Schema schema, EntitySetFilter filter) {
		EntityContainer container = schema.getEntityContainer();
		if (container != null) {
			for (EntitySet entitySet : container.getEntitySets()) {
				// The filter sees the schema as the owner here, while the overload below passes
				// the container.
				if (filter.accept(schema, entitySet)) {
					return entitySet;
				}
			}
		}
		return null;
	}

	public EntitySet getEntitySet(EntityContainer container, EntitySetFilter filter) {
		for (EntitySet entitySet : container.getEntitySets()) {
			if (filter.accept(container, entitySet)) {
				return entitySet;
			}
		}
		return null;
	}

	/** The first property of the structured type that the filter accepts. */
	public Property getProperty(Type type, PropertyFilter filter) {
		// A null or non-structured type has no properties and gives null; only properties are
		// searched, not navigation properties.
		if (type instanceof StructuredType) {
			for (Property property : ((StructuredType) type).getProperties()) {
				if (filter.accept(type, property)) {
					return property;
				}
			}
		}
		return null;
	}
}
