// Stand-in for the designer's model of an application module (one a project): its module
// properties and their values in the default profile, kept in the project's
// META-INF/default.substvar (read when the model is first asked for, written by save()), and its
// composite, kept in META-INF/module.bwm (read when first asked for or on load()).
package com.tibco.bw.core.design.project.core.module.impl;

import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.IProfile;
import com.tibco.bw.core.design.project.core.module.ISubstitutionVariable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BWEModel {

	private static final String SVAR = "http://xsd.tns.tibco.com/neo/svar/svarmodel";
	private static final Map<File, BWEModel> MODELS = new HashMap<>();

	private final File file;
	private final VirtualGroup group;
	private final IModule module;
	private org.eclipse.emf.ecore.resource.Resource compositeResource;

	/** Whether the model's changes are told to its resource set's listeners: the stand-in's model tells none. */
	public void setNotFireResourceSetChange(boolean notFire) {
	}

	/** The module of the project (one model a project folder). */
	public static synchronized BWEModel of(IProject project) {
		File folder = project.getLocation().toFile().getAbsoluteFile();
		return MODELS.computeIfAbsent(folder, f -> new BWEModel(project.getName(), new File(f, "META-INF/default.substvar")));
	}

	private org.eclipse.core.resources.IFile compositeFile;

	/** The model of the module whose composite (META-INF/module.bwm) is the file. */
	public BWEModel(org.eclipse.core.resources.IFile compositeFile) {
		this(compositeFile.getProject().getName(), new File(compositeFile.getProject().getLocation().toFile(), "META-INF/default.substvar"));
		this.compositeFile = compositeFile;
	}

	/** The module's composite file. */
	public org.eclipse.core.resources.IFile getUnderlyingResource() {
		return compositeFile;
	}

	public void reload(Object monitor, boolean force) {
	}

	private BWEModel(String name, File file) {
		this.file = file;
		this.group = new VirtualGroup(name);
		this.module = new IModule() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public BWCompositePropertyGroup getVirtualGroup() {
				return group;
			}

			@Override
			public IProfile getDefaultProfile() {
				return () -> "default.substvar";
			}

			@Override
			public com.tibco.amf.sca.model.composite.Composite getComposite() {
				return BWEModel.this.getComposite();
			}

			@Override
			public java.util.List<com.tibco.bw.core.design.project.core.module.IComponent> getAllComponents() {
				java.util.List<com.tibco.bw.core.design.project.core.module.IComponent> all = new java.util.ArrayList<>();
				for (com.tibco.amf.sca.model.composite.Component component : getComposite().getComponents()) {
					all.add(() -> component);
				}
				return all;
			}

			@Override
			public void removeComponents(com.tibco.bw.core.design.project.core.module.IComponent... components)
					throws org.eclipse.core.runtime.CoreException {
				for (com.tibco.bw.core.design.project.core.module.IComponent component : components) {
					getComposite().getComponents().remove(component.getComponent());
				}
				try {
					compositeResource.save(null);
				} catch (java.io.IOException e) {
					throw new org.eclipse.core.runtime.CoreException(new org.eclipse.core.runtime.Status(
							org.eclipse.core.runtime.IStatus.ERROR, BWEModel.class.getName(), "cannot write " + compositeResource.getURI(), e));
				}
			}
		};
		if (file.isFile()) {
			try {
				NodeList list = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(file).getElementsByTagName("substitutionVariables");
				for (int i = 0; i < list.getLength(); i++) {
					Element e = (Element) list.item(i);
					new Property(e.getAttribute("name"), group).setDefaultValue(e.getAttribute("defaultValue"));
				}
			} catch (Exception e) {
				throw new IllegalStateException("cannot read the module's profile " + file, e);
			}
		}
	}

	public IModule getModule() {
		return module;
	}

	/** Reads the module's composite again from its file. */
	public synchronized void load() throws org.eclipse.core.runtime.CoreException {
		compositeResource = null;
		getComposite();
	}

	private synchronized com.tibco.amf.sca.model.composite.Composite getComposite() {
		if (compositeResource == null) {
			File bwm = new File(file.getParentFile(), "module.bwm");
			org.eclipse.emf.ecore.resource.ResourceSet set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
			set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm",
					new com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl());
			org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createFileURI(bwm.getAbsolutePath());
			if (bwm.isFile()) {
				compositeResource = set.getResource(uri, true);
			} else {
				compositeResource = set.createResource(uri);
				com.tibco.amf.sca.model.composite.SCDLDocument document = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE.createSCDLDocument();
				com.tibco.amf.sca.model.composite.Composite composite = com.tibco.amf.sca.model.composite.CompositeFactory.eINSTANCE.createComposite();
				composite.eSet(composite.eClass().getEStructuralFeature(com.tibco.amf.sca.model.composite.CompositePackage.COMPOSITE__NAME), module.getName());
				document.setComposite(composite);
				compositeResource.getContents().add(document);
			}
		}
		Object root = compositeResource.getContents().isEmpty() ? null : compositeResource.getContents().get(0);
		return root instanceof com.tibco.amf.sca.model.composite.SCDLDocument
				? ((com.tibco.amf.sca.model.composite.SCDLDocument) root).getComposite()
				: (com.tibco.amf.sca.model.composite.Composite) root;
	}

	/** Writes the module properties and their default values to the default profile, and the composite when it was read. */
	public void save() {
		try {
			if (compositeResource != null) {
				compositeResource.save(null);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			Element root = document.createElementNS(SVAR, "svar:SubstitutionVariables");
			document.appendChild(root);
			for (Object child : group.getChildren()) {
				Property property = (Property) child;
				Element e = document.createElement("substitutionVariables");
				e.setAttribute("name", property.getName());
				e.setAttribute("type", "String");
				e.setAttribute("defaultValue", property.value == null ? "" : property.value);
				root.appendChild(e);
			}
			file.getParentFile().mkdirs();
			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (Exception e) {
			throw new IllegalStateException("cannot write the module's profile " + file, e);
		}
	}

	/** The group of the module's own properties. */
	public final class VirtualGroup extends BWCompositePropertyGroup {

		VirtualGroup(String moduleName) {
			super("", moduleName, false);
		}

		BWEModel getModel() {
			return BWEModel.this;
		}
	}

	/** A module property, with its value in the default profile. */
	public static final class Property extends BWCompositeProperty implements ISubstitutionVariable {

		private final VirtualGroup group;
		private String value;

		public Property(String name, VirtualGroup group) {
			this(name, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), group);
		}

		/** A module property of that type. */
		public Property(String name, javax.xml.namespace.QName type, VirtualGroup group) {
			super(name, type, false, group);
			this.group = group;
		}

		@Override
		public IModule getModule() {
			return group.getModel().getModule();
		}

		@Override
		public ISubstitutionVariable getSubstitutionVariable(String profile) {
			return getModule().getDefaultProfile().getName().equals(profile) ? this : null;
		}

		@Override
		public String getDefaultValue() {
			return value;
		}

		@Override
		public void setDefaultValue(String value) {
			this.value = value;
		}
	}
}
