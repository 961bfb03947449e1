/*
 * Supplies project explorer tree children for csdl and edmx files inside wsdl special folders.
 * doGetPipelinedChildren places the file's Edmx root, looked up through ODataModelHelper, under
 * the file node. doGetChildren then walks the model with instanceof checks, mixing model objects
 * with three wrapper nodes: References, Parameters and ReturnType group their owner's content
 * under a named node. doHasChildren answers for files from the extension alone and computes
 * children for everything else. doGetParent returns null, so the provider gives no parent links.
 */
package com.tibco.bw.binding.odata.design.explorer;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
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
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.ReturnType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.xpd.ui.projectexplorer.providers.AbstractWorkingCopySaveablesContentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * Tree content provider for OData (csdl/edmx) files in the WSDL special
 * folders. This shows the EDMX node and any child nodes for references,
 * schemas, types, actions, functions, entity containers etc.
 * 
 *
 */
@SuppressWarnings("rawtypes")
public class ODataResourceTreeContentProvider extends AbstractWorkingCopySaveablesContentProvider {

	/**
	 * Groups an Edmx's references under one node; getReferences reads the live list from the Edmx
	 * on each call.
	 */
	public static class ReferencesNode {
		protected Edmx edmx;

		public ReferencesNode(Edmx edmx) {
			this.edmx = edmx;
		}

		public String getName() {
			return "References";
		}

		public List<Reference> getReferences() {
			return edmx.getReferences();
		}
	}

	/**
	 * Wraps either an action or a function; doGetChildren sets exactly one of them.
	 */
	public static class ParametersNode {
		protected Action action;
		protected Function function;

		public ParametersNode() {
		}

		public Action getAction() {
			return action;
		}

		public void setAction(Action action) {
			this.action = action;
		}

		public Function getFunction() {
			return function;
		}

		public void setFunction(Function function) {
			this.function = function;
		}

		public String getName() {
			return "Parameters";
		}

		/**
		 * The action takes precedence if both are set. With neither set, or with a null list, an
		 * empty list is returned so that callers can iterate without a null check.
		 */
		public List<Parameter> getParameters() {
			List<Parameter> parameters = null;
			if (action != null) {
				parameters = action.getParameters();
			} else if (function != null) {
				parameters = function.getParameters();
			}
			if (parameters == null) {
				parameters = Collections.emptyList();
			}
			return parameters;
		}
	}
	
	/**
	 * The wrapped return type may be null; the node is still shown but then has no children.
	 */
	public static class ReturnTypeNode {
		protected ReturnType returnType;

		public ReturnTypeNode(ReturnType returnType) {
			this.returnType = returnType;
		}

		public String getName() {
			return "ReturnType";
		}

		public ReturnType getReturnType() {
			return returnType;
		}
	}

	@Override
	public String[] getSpecialFolderKindInclusion() {
		// Limits this provider to special folders of kind wsdl.
		return new String[] { "wsdl" };
	}

	@Override
	protected boolean doHasChildren(Object element) {
		boolean hasChildren = false;
		if (element instanceof IFile) {
			IFile file = (IFile) element;
			String fileExtension = file.getFileExtension();
			// Decided by file extension only, compared case-insensitively, so EDMX also counts and
			// no model is loaded. A file whose root is not an Edmx still reports children, but
			// expanding it adds none.
			if ("csdl".equalsIgnoreCase(fileExtension) || "edmx".equalsIgnoreCase(fileExtension)) {
				return true;
			}
		} else {
			// For model objects and wrapper nodes, the full child array is computed, and the
			// element has children when its length is above zero.
			hasChildren = this.getChildren(element).length > 0;
		}
		return hasChildren;
	}

	@Override
	protected void doGetPipelinedChildren(Object parent, Set theCurrentChildren) {
		// For a file whose working copy root is an EDMX, add the EDMX object
		// to the children for this node in the tree.
		if (theCurrentChildren != null && parent instanceof IFile) {
			IFile file = (IFile) parent;
			final Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(file);
			if (edmx != null) {
				// Adds to the children already contributed for the file rather than replacing
				// them.
				theCurrentChildren.add(edmx);
			}
		}
	}

	/**
	 * Get the model objects which will be displayed as nodes in the tree below
	 * the given parent.
	 * 
	 * @see com.tibco.xpd.ui.projectexplorer.providers.AbstractWorkingCopySaveablesContentProvider#doGetChildren(java.lang.Object)
	 *
	 * @param parent
	 * @return
	 */
	@Override
	protected Object[] doGetChildren(Object parent) {
		// Children are returned in the order they are added below, which sets the order of the
		// tree nodes.
		List<Object> children = new ArrayList<Object>();

		// EDMX
		if (parent instanceof Edmx) {
			final Edmx edmx = (Edmx) parent;
			// The References node is added only when there is at least one reference; DataServices
			// follows it.
			if (!edmx.getReferences().isEmpty()) {
				ReferencesNode referencesNode = new ReferencesNode(edmx);
				children.add(referencesNode);
			}
			DataServices dataServices = edmx.getDataServices();
			if (dataServices != null) {
				children.add(dataServices);
			}
		}

		if (parent instanceof ReferencesNode) {
			ReferencesNode referencesNode = (ReferencesNode) parent;
			final List<Reference> references = referencesNode.getReferences();
			children.addAll(references);
		} else if (parent instanceof Reference) {
			Reference reference = (Reference) parent;
			List<Include> includes = reference.getIncludes();
			children.addAll(includes);
		}

		if (parent instanceof DataServices) {
			final DataServices dataServices = (DataServices) parent;
			final List<Schema> schemas = dataServices.getSchemas();
			children.addAll(schemas);
		} else if (parent instanceof Schema) {
			final Schema schema = (Schema) parent;
			final List<PrimitiveType> primitiveTypes = schema.getPrimitiveTypes();
			final List<EnumType> enumTypes = schema.getEnumTypes();
			final List<ComplexType> complexTypes = schema.getComplexTypes();
			final List<EntityType> entityTypes = schema.getEntityTypes();
			final List<Action> actions = schema.getActions();
			final List<Function> functions = schema.getFunctions();
			final EntityContainer entityContainer = schema.getEntityContainer();

			// Order under a schema: primitive, enum, complex and entity types, then actions,
			// functions, and last the entity container if present.
			children.addAll(primitiveTypes);
			children.addAll(enumTypes);
			children.addAll(complexTypes);
			children.addAll(entityTypes);
			children.addAll(actions);
			children.addAll(functions);
			if (entityContainer != null) {
				children.add(entityContainer);
			}
		}

		if (parent instanceof EntityType) {
			final EntityType entityType = (EntityType) parent;
			final Key key = entityType.getKey();
			final List<Property> properties = entityType.getProperties();
			final List<NavigationProperty> navProperties = entityType.getNavigationProperties();
			if (key != null) {
				// The key, when present, comes before the properties and navigation properties.
				children.add(key);
			}
			children.addAll(properties);
			children.addAll(navProperties);
		} else if (parent instanceof ComplexType) {
			final ComplexType complexType = (ComplexType) parent;
			final List<Property> properties = complexType.getProperties();
			final List<NavigationProperty> navProperties = complexType.getNavigationProperties();
			children.addAll(properties);
			children.addAll(navProperties);
		} else if (parent instanceof EnumType) {
			final EnumType enumType = (EnumType) parent;
			final List<Member> members = enumType.getMembers();
			children.addAll(members);
		} else if (parent instanceof Action) {
			final Action action = (Action) parent;
			final ReturnType returnType = action.getReturnType();
			
			// New wrapper objects are created on every call. They do not override equals, so they
			// differ from the wrappers built by earlier calls.
			final ParametersNode parameters = new ParametersNode();
			parameters.setAction(action);
			final ReturnTypeNode returnTypeNode = new ReturnTypeNode(returnType);
			
			children.add(parameters);
			// The ReturnType node is added even when the return type is null, so an action always
			// shows Parameters followed by ReturnType.
			children.add(returnTypeNode);
		} else if (parent instanceof Function) {
			final Function function = (Function) parent;
			final ReturnType returnType = function.getReturnType();
			
			final ParametersNode parameters = new ParametersNode();
			parameters.setFunction(function);
			final ReturnTypeNode returnTypeNode = new ReturnTypeNode(returnType);
			
			children.add(parameters);
			children.add(returnTypeNode);
		}
		
		if (parent instanceof ParametersNode) {
			ParametersNode parametersNode = (ParametersNode) parent;
			final List<Parameter> parameters = parametersNode.getParameters();
			// Expands a wrapper into the parameters of its action or function, possibly none.
			children.addAll(parameters);
		} else if (parent instanceof ReturnTypeNode) {
			final ReturnTypeNode returnTypeNode = (ReturnTypeNode) parent;
			final ReturnType returnType = returnTypeNode.getReturnType();
			if (returnType != null) {
				// Shows the single return type object beneath its wrapper node.
				children.add(returnType);
			}
		}

		if (parent instanceof Key) {
			final Key key = (Key) parent;
			final List<PropertyRef> propertyRefs = key.getPropertyRefs();
			// A key expands to its property references.
			children.addAll(propertyRefs);
		}

		if (parent instanceof EntityContainer) {
			final EntityContainer entityContainer = (EntityContainer) parent;
			final List<EntitySet> entitySets = entityContainer.getEntitySets();
			final List<Singleton> singletions = entityContainer.getSingletons();
			final List<FunctionImport> functionImports = entityContainer.getFunctionImports();
			final List<ActionImport> actionImports = entityContainer.getActionImports();
			
			// Order under a container: entity sets, singletons, function imports, then action
			// imports.
			children.addAll(entitySets);
			children.addAll(singletions);
			children.addAll(functionImports);
			children.addAll(actionImports);
		} else if (parent instanceof EntitySet) {
			EntitySet entitySet = (EntitySet) parent;
			final List<NavigationPropertyBinding> navPropertyBindings = entitySet.getNavigationPropertyBindings();
			// Entity sets and singletons both expand to their navigation property bindings.
			children.addAll(navPropertyBindings);
		} else if (parent instanceof Singleton) {
			Singleton singleton = (Singleton) parent;
			final List<NavigationPropertyBinding> navPropertyBindings = singleton.getNavigationPropertyBindings();
			children.addAll(navPropertyBindings);
		}

		// An element that matches none of the checks gets an empty array, which makes
		// doHasChildren report false for it.
		return children.toArray(new Object[children.size()]);
	}

	@Override
	protected Object doGetParent(Object element) {
		// With no parent reported, the tree cannot walk upward from a model node to its file.
		return null;
	}

}
