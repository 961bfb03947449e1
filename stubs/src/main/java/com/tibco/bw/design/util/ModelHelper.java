// Stand-in for the designer's model helper: keeps the process properties of each container
// (the process an activity is dropped in).
package com.tibco.bw.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDTypeDefinition;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.EMFProperty;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.xsd.XSDElementDeclaration;

public class ModelHelper {

	public static final ModelHelper INSTANCE = new ModelHelper();

	private final Map<Object, List<ProcessProperty>> properties = new WeakHashMap<>();

	public List<ProcessProperty> getProperties(Object container) {
		return properties.computeIfAbsent(container, c -> new ArrayList<>());
	}

	/** Creates the property under the given name, or under name_N when that name is taken. */
	public ProcessProperty createProperty(Object container, String name, QName type, String defaultValue) {
		List<ProcessProperty> list = getProperties(container);
		String unique = name;
		for (int i = 1; contains(list, unique); i++) {
			unique = name + "_" + i;
		}
		ProcessProperty property = new ProcessProperty(unique, type, defaultValue);
		list.add(property);
		return property;
	}

	/**
	 * The value of the named module property that a substitution binding of the object points at;
	 * the stand-in has no module, so it looks among the properties kept for the object itself.
	 */
	/**
	 * The model helper of an activity's palette; the designer's process is not here, so its label of an activity is
	 * the model object's type, as "Name (Type)" with the type for the name.
	 */
	public com.tibco.bw.design.api.BWActivityModelHelper getActivityModelHelper(final EObject activity) {
		return new com.tibco.bw.design.api.BWActivityModelHelper() {
			public EObject createInstance() {
				return org.eclipse.emf.ecore.util.EcoreUtil.create(activity.eClass());
			}

			public org.eclipse.jface.viewers.ILabelProvider getLabelProvider() {
				return new org.eclipse.jface.viewers.LabelProvider() {
					@Override
					public String getText(Object element) {
						String type = ((EObject) element).eClass().getName();
						return type + " (" + type + ")";
					}
				};
			}
		};
	}

	public String getModulePropertyValue(Object object, String name) {
		for (ProcessProperty property : getProperties(object)) {
			if (property.getName().equals(name)) {
				return property.getDefaultValue();
			}
		}
		return null;
	}

	/** Gives the project's module property of that name the value: the property kept for the project, made when it has none. */
	public void setModulePropertyValue(org.eclipse.core.resources.IProject project, String name, String value) {
		List<ProcessProperty> list = getProperties(project);
		QName type = null;
		for (java.util.Iterator<ProcessProperty> it = list.iterator(); it.hasNext();) {
			ProcessProperty property = it.next();
			if (property.getName().equals(name)) {
				type = property.getType();
				it.remove();
			}
		}
		list.add(new ProcessProperty(name, type, value));
	}

	/** The process property of that name kept for the object, else its process's property of that name, or null. */
	public ProcessProperty getProperty(EObject object, String name) {
		for (ProcessProperty property : getProperties(object)) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		org.eclipse.bpel.model.Process process = getProcess(object);
		return process == null ? null : getProperty(null, process, name);
	}

	/**
	 * The property or variable of that name that the object sees: a variable (isVariable) or a
	 * property of its process, or of its enclosing scopes too; null when none is.
	 */
	public ProcessProperty getProperty(EObject object, String name, boolean includeEnclosingScopes, boolean includeAllVariable,
			boolean isVariable, boolean isInternal, boolean isPrivateProperty, boolean isSharedResourceProperty, boolean isHotUpdateProperty) {
		com.tibco.bw.core.design.resource.builder.BWProcessHelper helper = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE;
		org.eclipse.bpel.model.Process process = getProcess(object);
		org.eclipse.bpel.model.Scope scope = helper.getScope(object);
		java.util.List<org.eclipse.bpel.model.Variable> seen = includeEnclosingScopes && scope != null ? helper.getAvailableVariables(scope)
				: process == null ? new ArrayList<>() : helper.getVariables(process);
		for (org.eclipse.bpel.model.Variable variable : seen) {
			boolean property = process != null && helper.getProcessProperties(process).contains(variable);
			if (variable.getName().equals(name) && property != isVariable) {
				Object value = helper.getProcessPropertyValue(null, variable);
				return new ProcessProperty(name, helper.getPropertyQName(variable), value == null ? null : value.toString());
			}
		}
		return null;
	}

	/** The process's property of that name, from the process itself, or null. */
	public ProcessProperty getProperty(org.eclipse.core.resources.IProject project, org.eclipse.bpel.model.Process process,
			String name) {
		for (org.eclipse.bpel.model.Variable variable : com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE
				.getProcessProperties(process)) {
			if (variable.getName().equals(name)) {
				Object value = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getProcessPropertyValue(project, variable);
				return new ProcessProperty(name, com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE
						.getPropertyQName(variable), value == null ? null : value.toString());
			}
		}
		return null;
	}

	/** The property of that name of the process that holds the object, else the one kept for the object. */
	public ProcessProperty getProperty(org.eclipse.core.resources.IProject project, EObject object, String name) {
		org.eclipse.bpel.model.Process process = getProcess(object);
		return process != null ? getProperty(project, process, name) : getProperty(object, name);
	}

	/**
	 * The shared resource of that name in the object's project: the stand-in has no workspace, so
	 * it looks among the resources read beside the object's (in its resource set).
	 */
	public EObject getNamedResource(Object object, String name) {
		if (object instanceof org.eclipse.core.resources.IProject) {
			// a project's: among its shared resource files
			for (EObject named : getNamedResources((org.eclipse.core.resources.IProject) object, null)) {
				if (name.equals(((NamedResource) named).getName())) {
					return named;
				}
			}
			return null;
		}
		org.eclipse.bpel.model.Process process = object instanceof EObject ? getProcess((EObject) object) : null;
		Resource resource = process != null ? process.eResource() : object instanceof EObject ? ((EObject) object).eResource() : null;
		if (resource == null || resource.getResourceSet() == null || name == null) {
			return null;
		}
		for (java.util.Iterator<Object> i = org.eclipse.emf.ecore.util.EcoreUtil.getAllContents(resource.getResourceSet(), false); i.hasNext();) {
			Object o = i.next();
			if (o instanceof NamedResource && name.equals(((NamedResource) o).getName())) {
				return (NamedResource) o;
			}
		}
		return null;
	}

	/**
	 * The name of the process property that a selected object stands for; the stand-in keeps its
	 * properties apart from the model, so no model object is one: the name is empty.
	 */
	public String getPropertyName(EObject object) {
		return "";
	}

	/** The shared resource that a selected process property names; no workspace, so none. */
	public EObject getNamedResource(EObject object) {
		return null;
	}

	/** The configuration of the shared resource of that name in the object's project, or null. */
	public EObject getSharedResourceConfiguration(EObject object, String name) {
		EObject resource = getNamedResource(object, name);
		return resource instanceof NamedResource ? ((NamedResource) resource).getConfiguration() : null;
	}

	/**
	 * Has the designer check the activity or resource again after a change and show its problems;
	 * the stand-in has no problems view to report to.
	 */
	/**
	 * Puts a schema built in memory for the activity's configuration into a resource, beside the
	 * schemas that it refers to, and lets it resolve its components against them.
	 */
	public XSDSchema compileSchema(Configuration config, XSDSchema schema, List<XSDSchema> referencedSchemas) {
		ResourceSet resources = new ResourceSetImpl();
		for (XSDSchema referenced : referencedSchemas) {
			if (referenced.eResource() != null && referenced.eResource().getResourceSet() == null) {
				resources.getResources().add(referenced.eResource());
			}
		}
		if (schema.eResource() == null) {
			XSDResourceImpl resource = new XSDResourceImpl(URI.createURI(schema.getTargetNamespace() + ".xsd"));
			resources.getResources().add(resource);
			resource.getContents().add(schema);
		}
		schema.updateElement();
		return schema;
	}

	public void updateActivityReport(EObject object) {
	}

	/**
	 * Has the designer work the activity's signature out again when the object changes; the
	 * stand-in has no process whose signature it refreshes.
	 */
	public void addSignatureChangeListener(EObject object) {
	}

	/**
	 * The property that an attribute of the object is bound to: the binding of that attribute name
	 * kept by the palette activity or event source that holds the object (its configuration's
	 * attribute bindings, as the validators and the engine read them); empty when it is unbound.
	 */
	public String getAttributeBindingPropertyName(EObject object, String attribute) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof com.tibco.bw.core.model.bwext.AttributeBindable) {
				for (com.tibco.bw.core.model.bwext.AttributeBinding binding : ((com.tibco.bw.core.model.bwext.AttributeBindable) o).getAttributeBindings()) {
					if (binding.getEAttributeName().equals(attribute)) {
						return binding.getProcessProperty();
					}
				}
				break;
			}
		}
		return "";
	}

	/** The process property that a feature of the object is bound to (the attribute binding of the feature's name). */
	public String getPropertyNameForEStructuralFeature(EObject object, org.eclipse.emf.ecore.EStructuralFeature feature) {
		return getAttributeBindingPropertyName(object, feature.getName());
	}

	public boolean isEqual(QName a, QName b) {
		return a == null ? b == null : a.equals(b);
	}

	private static boolean contains(List<ProcessProperty> list, String name) {
		return list.stream().anyMatch(p -> p.getName().equals(name));
	}

	/** The type of the given name among the schemas loaded beside the object (its module's); null when none holds it. */
	public XSDTypeDefinition getXSDTypeByQName(EObject object, QName name) {
		if (name == null || object == null || object.eResource() == null || object.eResource().getResourceSet() == null) {
			return null;
		}
		for (Resource resource : object.eResource().getResourceSet().getResources()) {
			if (resource instanceof XSDResourceImpl && ((XSDResourceImpl) resource).getSchema() != null) {
				XSDSchema schema = ((XSDResourceImpl) resource).getSchema();
				for (XSDTypeDefinition type : schema.getTypeDefinitions()) {
					if (name.getLocalPart().equals(type.getName()) && name.getNamespaceURI().equals(String.valueOf(type.getTargetNamespace()))) {
						return type;
					}
				}
			}
		}
		return null;
	}

	/** The global element of the given name among the schemas loaded beside the object; null when none holds it. */
	public XSDElementDeclaration getXSDElementByQName(EObject object, QName name) {
		if (name == null || object == null || object.eResource() == null || object.eResource().getResourceSet() == null) {
			return null;
		}
		for (Resource resource : object.eResource().getResourceSet().getResources()) {
			if (resource instanceof XSDResourceImpl && ((XSDResourceImpl) resource).getSchema() != null) {
				for (XSDElementDeclaration element : ((XSDResourceImpl) resource).getSchema().getElementDeclarations()) {
					if (name.getLocalPart().equals(element.getName()) && name.getNamespaceURI().equals(String.valueOf(element.getTargetNamespace()))) {
						return element;
					}
				}
			}
		}
		return null;
	}

	/** The configuration model of a process activity: its configuration's first EMF property; null for anything else. */
	public EObject getActivityModel(EObject activity) {
		if (activity instanceof Activity && ((Activity) activity).getConfiguration() != null) {
			for (ConfigProperty property : ((Activity) activity).getConfiguration().getProperties()) {
				if (property instanceof EMFProperty) {
					return ((EMFProperty) property).getValue();
				}
			}
		}
		return null;
	}

	/** The name of the process that holds the configuration's activity; null when it is in none. */
	public String getProcessName(Configuration config) {
		for (EObject container = config.eContainer(); container != null; container = container.eContainer()) {
			if (container instanceof org.eclipse.bpel.model.Process) {
				return ((org.eclipse.bpel.model.Process) container).getName();
			}
		}
		return null;
	}

	/** Whether the process activity that holds the configuration model has an input mapping (a tibex:inputBinding). */
	public boolean hasInputBinding(EObject model) {
		org.eclipse.bpel.model.Activity activity = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getActivity(model);
		return activity != null && com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getInputDataBinding(activity) != null;
	}

	/** Takes the input mapping (the tibex:inputBindings) off the process activity that holds the configuration model. */
	public void removeInputBinding(EObject model) {
		org.eclipse.bpel.model.Activity activity = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getActivity(model);
		if (activity != null && activity.getElement() != null) {
			org.w3c.dom.NodeList bindings = activity.getElement().getElementsByTagNameNS(
					com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "inputBindings");
			for (int i = bindings.getLength() - 1; i >= 0; i--) {
				bindings.item(i).getParentNode().removeChild(bindings.item(i));
			}
		}
	}

	/** Sets the process activity's input mapping (its tibex:inputBinding) to the XSLT, as the process builder sets it. */
	public void setInputBinding(org.eclipse.bpel.model.Activity activity, String xslt, String designXslt) {
		com.tibco.bw.core.design.resource.builder.BWProcessBuilder.INSTANCE.setInputDataBinding(activity, xslt, designXslt);
	}

	/** Moves the schema to the new target namespace (and each prefix bound to the old one) and saves it to its file. */
	public void updateSchemaNamespace(XSDSchema schema, String oldNamespace, String newNamespace) {
		for (java.util.Map.Entry<String, String> prefix : new java.util.ArrayList<>(schema.getQNamePrefixToNamespaceMap().entrySet())) {
			if (oldNamespace.equals(prefix.getValue())) {
				schema.getQNamePrefixToNamespaceMap().put(prefix.getKey(), newNamespace);
			}
		}
		schema.setTargetNamespace(newNamespace);
		try {
			schema.eResource().save(null);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	public String getActivityName(Object activity) {
		return activity instanceof Activity ? ((Activity) activity).getName() : null;
	}

	/** The activities of the object's process (its resource) whose configuration model is of the class. */
	public List<Object> getActivities(EObject object, EClass eClass) {
		List<Object> activities = new ArrayList<Object>();
		if (object != null && object.eResource() != null) {
			for (java.util.Iterator<EObject> all = object.eResource().getAllContents(); all.hasNext();) {
				EObject next = all.next();
				if (next instanceof Activity && eClass.isInstance(getActivityModel(next))) {
					activities.add(next);
				}
			}
		}
		return activities;
	}

	/**
	 * The shared resources of the given type in the project: the named resources of its shared
	 * resource files (extension ending in "resource", any case) whose type is that one (any, for none).
	 */
	public List<EObject> getNamedResources(org.eclipse.core.resources.IProject project, QName type) {
		List<EObject> resources = new ArrayList<>();
		if (project == null || project.getLocation() == null) {
			return resources;
		}
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(project.getLocation().toFile().toPath())) {
			for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
				String name = file.getFileName().toString();
				String extension = name.substring(name.lastIndexOf('.') + 1);
				if (name.indexOf('.') < 0 || !extension.toLowerCase().endsWith("resource") || !java.nio.file.Files.isRegularFile(file)) {
					continue;
				}
				ResourceSet set = new ResourceSetImpl();
				set.getResourceFactoryRegistry().getExtensionToFactoryMap().put(extension,
						new com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl());
				try {
					Resource resource = set.getResource(URI.createFileURI(file.toString()), true);
					for (EObject root : resource.getContents()) {
						// a document holds the resource, or the file's root is the resource (as the migrator writes it)
						com.tibco.amf.model.sharedresource.jndi.NamedResource named = root instanceof com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument
								? ((com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument) root).getNamedResource()
								: root instanceof com.tibco.amf.model.sharedresource.jndi.NamedResource
										? (com.tibco.amf.model.sharedresource.jndi.NamedResource) root : null;
						if (named != null && (type == null || type.equals(named.getType()))) {
							resources.add(named);
						}
					}
				} catch (RuntimeException e) {
					// a file that is no shared resource document
				}
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return resources;
	}

	/** The schema at the location relative to the base resource, loaded in its resource set; null when it does not load. */
	public XSDSchema getSchema(Resource base, String relativeLocation) {
		ResourceSet set = base.getResourceSet() != null ? base.getResourceSet() : new ResourceSetImpl();
		try {
			Resource resource = set.getResource(URI.createURI(relativeLocation).resolve(base.getURI()), true);
			return resource instanceof XSDResourceImpl ? ((XSDResourceImpl) resource).getSchema() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The module property of that name of the module that holds the process; null when it has none. */
	public ModuleProperty getModuleProperty(org.eclipse.bpel.model.Process process, String name) {
		org.eclipse.core.resources.IResource file = com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils
				.getIResourceFromEResource(process.eResource());
		if (file == null) {
			return null;
		}
		for (com.tibco.bw.core.design.project.core.module.ICompositeProperty property : com.tibco.bw.core.design.project.core.module.impl.BWEModel
				.of(file.getProject()).getModule().getVirtualGroup().getCompositeProperties()) {
			if (property.getName().equals(name)) {
				com.tibco.bw.core.design.project.core.module.ISubstitutionVariable value = property.getSubstitutionVariable("default.substvar");
				return new ModuleProperty(name, value == null ? null : value.getDefaultValue());
			}
		}
		return null;
	}

	/** The module property of that name of the module that holds the object's file; null when it has none. */
	public ModuleProperty getModuleProperty(EObject object, String name) {
		org.eclipse.core.resources.IResource file = object.eResource() == null ? null
				: com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils.getIResourceFromEResource(object.eResource());
		return file == null ? null : getModuleProperty(file.getProject(), name);
	}

	/** The module property of that name of the project's module; null when it has none. */
	public ModuleProperty getModuleProperty(org.eclipse.core.resources.IProject project, String name) {
		com.tibco.bw.core.design.project.core.module.ICompositeProperty property = moduleProperty(project, name);
		if (property == null) {
			return null;
		}
		com.tibco.bw.core.design.project.core.module.ISubstitutionVariable value = property.getSubstitutionVariable("default.substvar");
		return new ModuleProperty(name, value == null ? null : value.getDefaultValue());
	}

	/** Adds a module property with its default value to the project's module, and saves the module's profile. */
	public void createModuleProperty(org.eclipse.core.resources.IProject project, String name, QName type, String defaultValue) {
		com.tibco.bw.core.design.project.core.module.impl.BWEModel model = com.tibco.bw.core.design.project.core.module.impl.BWEModel.of(project);
		new com.tibco.bw.core.design.project.core.module.impl.BWEModel.Property(name,
				(com.tibco.bw.core.design.project.core.module.impl.BWEModel.VirtualGroup) model.getModule().getVirtualGroup()).setDefaultValue(defaultValue);
		model.save();
	}

	/** Adds a module property with its default value to the module of the project that holds the object's file. */
	public void createModuleProperty(EObject object, String name, QName type, String defaultValue) {
		org.eclipse.core.resources.IResource file = object.eResource() == null ? null
				: com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils.getIResourceFromEResource(object.eResource());
		if (file != null) {
			createModuleProperty(file.getProject(), name, type, defaultValue);
		}
	}

	private static com.tibco.bw.core.design.project.core.module.ICompositeProperty moduleProperty(org.eclipse.core.resources.IProject project, String name) {
		if (project == null) {
			return null;
		}
		for (com.tibco.bw.core.design.project.core.module.ICompositeProperty property : com.tibco.bw.core.design.project.core.module.impl.BWEModel
				.of(project).getModule().getVirtualGroup().getCompositeProperties()) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}

	/** The kinds of a process's imports, by the namespace that names each kind. */
	public enum ImportType {
		XSD("http://www.w3.org/2001/XMLSchema"), WSDL("http://schemas.xmlsoap.org/wsdl/");

		private final String uri;

		ImportType(String uri) {
			this.uri = uri;
		}
	}

	/** The process that holds the object; null when it is in none. */
	public org.eclipse.bpel.model.Process getProcess(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof org.eclipse.bpel.model.Process) {
				return (org.eclipse.bpel.model.Process) o;
			}
		}
		// a configuration read from an activity of a process file: that activity's process
		org.eclipse.bpel.model.Activity activity = object == null ? null
				: com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getActivity(object);
		return activity == null || activity == object ? null : getProcess(activity);
	}

	/** Whether the two are one process: the same object, or the same process read twice (one URI). */
	public boolean equivalent(org.eclipse.bpel.model.Process process, org.eclipse.bpel.model.Process other) {
		return process == other || process != null && other != null
				&& org.eclipse.emf.ecore.util.EcoreUtil.getURI(process).equals(org.eclipse.emf.ecore.util.EcoreUtil.getURI(other));
	}

	/** Adds an import of the namespace from the location to the process that holds the object. */
	@SuppressWarnings("unchecked")
	public void createProcessImport(EObject object, ImportType type, String namespace, String location) {
		org.eclipse.bpel.model.Process process = getProcess(object);
		org.eclipse.emf.ecore.EReference imports = (org.eclipse.emf.ecore.EReference) process.eClass().getEStructuralFeature("imports");
		EObject anImport = org.eclipse.emf.ecore.util.EcoreUtil.create(imports.getEReferenceType());
		anImport.eSet(anImport.eClass().getEStructuralFeature("namespace"), namespace);
		anImport.eSet(anImport.eClass().getEStructuralFeature("location"), location);
		anImport.eSet(anImport.eClass().getEStructuralFeature("importType"), type.uri);
		((List<EObject>) process.eGet(imports)).add(anImport);
	}

	/** Imports the element's schema into the process that holds the object, unless the process imports its namespace. */
	@SuppressWarnings("unchecked")
	public void ensureProcessImport(EObject object, org.eclipse.xsd.XSDElementDeclaration element) {
		org.eclipse.bpel.model.Process process = getProcess(object);
		if (process == null || element == null) {
			return;
		}
		String namespace = element.getTargetNamespace();
		org.eclipse.emf.ecore.EStructuralFeature imports = process.eClass().getEStructuralFeature("imports");
		for (EObject anImport : (List<EObject>) process.eGet(imports)) {
			Object imported = anImport.eGet(anImport.eClass().getEStructuralFeature("namespace"));
			if (imported == null ? namespace == null : imported.equals(namespace)) {
				return;
			}
		}
		createProcessImport(object, ImportType.XSD, namespace,
				element.getSchema() == null ? null : element.getSchema().getSchemaLocation());
	}

	/** The target namespace of a schema that the designer builds from the base namespace given. */
	public String createNamespace(String base) {
		return base;
	}

	/** The module's Schemas folder; made when asked for and missing. */
	public org.eclipse.core.resources.IFolder getSchemasSpecialFolder(org.eclipse.core.resources.IProject project, boolean create) {
		org.eclipse.core.resources.IFolder folder = project.getFolder("Schemas");
		if (create && !folder.exists()) {
			try {
				folder.create(true, true, null);
			} catch (org.eclipse.core.runtime.CoreException e) {
				throw new IllegalStateException(e);
			}
		}
		return folder;
	}

	/** The value of a property of a promoted service's binding: kept by the designer's composite, which is not here. */
	public String getPropertyValueFromPromotedService(EObject service, String bindingName, String propertyName) {
		return null;
	}

	/** The schemas of the resource's project with that target namespace. */
	public List<org.eclipse.xsd.XSDSchema> getSchemas(org.eclipse.emf.ecore.resource.Resource resource, String namespace, boolean includeDependencies) {
		return com.tibco.bw.core.design.model.util.CacheServiceHelper.INSTANCE.getSchemas(resource, namespace, includeDependencies);
	}

	/** The WSDL documents of the resource's project with that target namespace: the schema cache holds none. */
	public List<org.eclipse.wst.wsdl.Definition> getDefinitions(org.eclipse.emf.ecore.resource.Resource resource, String namespace,
			boolean includeDependencies) {
		return new java.util.ArrayList<org.eclipse.wst.wsdl.Definition>();
	}

	/** The workspace file of an EMF resource; null for a resource in no file. */
	public org.eclipse.core.resources.IResource getIResourceFromEResource(Resource resource) {
		return com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils.getIResourceFromEResource(resource);
	}

	/** Where the designer tells a new schema import of an activity's schema to resolve its location against the
	 * activity's process; the schemas here resolve their imports against their own resource, so nothing is kept. */
	public void setImportBaseResource(com.tibco.bw.model.activityconfig.Configuration configuration, org.eclipse.xsd.XSDImport xsdImport) {
	}

	/** A namespace of its own for the activity of that configuration: the base, then the activity's name. */
	public String createNamespace(String base, com.tibco.bw.model.activityconfig.Configuration configuration) {
		return createNamespace(new Object[] { base, configuration });
	}

	/**
	 * The designer's unique id of the activity whose configuration the object is; the stand-in keeps
	 * no ids in the process, so it is the object's identity in this run.
	 */
	public String getActivityGUID(EObject model) {
		return Integer.toHexString(System.identityHashCode(model));
	}

	/**
	 * A namespace made of the parts given, in order, joined by "/": a configuration stands for the name of the
	 * activity that holds it; other parts that are not texts are left out.
	 */
	public String createNamespace(Object... parts) {
		StringBuilder namespace = new StringBuilder();
		for (Object part : parts) {
			EObject container = part instanceof com.tibco.bw.model.activityconfig.Configuration
					? ((com.tibco.bw.model.activityconfig.Configuration) part).eContainer() : null;
			String text = part instanceof String ? (String) part
					: container instanceof com.tibco.bw.model.activityconfig.Activity
							? ((com.tibco.bw.model.activityconfig.Activity) container).getName() : null;
			if (text != null) {
				namespace.append(namespace.length() == 0 ? "" : "/").append(text);
			}
		}
		return namespace.toString();
	}

	/** The instance name that the activity model registry gives the object's class (the activity's type as a process names it), or null. */
	public String getActivityModelExtensionInstanceName(EObject object) {
		return com.tibco.bw.core.design.registry.model.BWActivityModelRegistry.INSTANCE.getExtension(object).getInstanceName();
	}
}
