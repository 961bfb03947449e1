/*
 * Builds a preview tree of the XML output that an OData query URI would yield for a connection.
 * getInput parses the connection metadata into an Edm model and resolves the URI against it. It
 * then fills a new output schema with a query-result element through ODataSchemaInstance and
 * returns the terms under that element as the tree input. getElements turns that list into
 * top-level nodes, and getChildren and hasChildren expand element declarations, model groups and
 * attributes one level at a time. Every selection method delegates to the viewer handed to
 * inputChanged, so inputChanged must run before any of them.
 */
package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstance;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDAttributeGroupDefinitionImpl;
import org.eclipse.xsd.impl.XSDAttributeUseImpl;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.impl.XSDModelGroupImpl;
import org.eclipse.xsd.impl.XSDParticleImpl;

public class PreviewContentProvider implements ITreeContentProvider, ISelectionProvider {
	/**
	 * Namespace of the output schema that getInput creates for each preview.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata/output"; //$NON-NLS-1$

	/**
	 * Set by inputChanged and used by all four ISelectionProvider methods; it stays null until the
	 * viewer first assigns an input.
	 */
	private Viewer viewer;

	@Override
	public void dispose() {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// getInput returns either a list of terms or null, so a null input yields an empty top
		// level.
		if (inputElement instanceof List) {
			return ((List<?>) inputElement).toArray();
		} else {
			return new Object[0];
		}
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	/**
	 * Returns null when there is no connection, or when parsing the metadata, resolving the URI or
	 * building the schema throws; the exception is only printed.
	 */
	public Object getInput(String uri, ODataConnection connection) {
		if (connection != null) {
			String namespace = TARGET_NS;
			XSDSchema outputSchema = XSDUtility.createSchema(namespace);
			// Adds a root element named ODataQueryOutput whose type is a sequence; the returned
			// sequence group is what constructQuerySchema fills with the query's result structure.
			XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, getOutputTypeRootName(),
					getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
			try {
				Edm edm = ODataURIUtils.getEdmFromXML(connection.getMetaData(), connection.getVersion());
				UriInfo uriInfo = new ODataUriModelImpl(edm, uri).getUriInfo();
				List<XSDSchema> schemaLists = EdmXsdUtil.edmToSchema(edm, Utils.refineRootURL(connection.getUrl()),
						connection.getVersion());
				schemaLists.add(EdmXsdUtil.loadTibcoEDMSchema());
				ODataSchemaInstance schemaInstance = new ODataSchemaInstance(XSDFactory.eINSTANCE);
				schemaInstance.constructQuerySchema(rootOutput, edm, uriInfo, connection.getUrl(), null, true);
				// Reads back the root element as the first declaration of the output schema; its
				// children, not the root itself, become the top level of the tree.
				XSDElementDeclaration rootElement = outputSchema.getElementDeclarations().get(0);
				List<XSDTerm> children = getChildrenElements(rootElement);
				return children;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Prefers the element's anonymous type over its named type, then takes the content particle's
	 * term when it is a model group and collects its element, group and wildcard terms in order. A
	 * simple type, a complex type without particle content or a non-group term gives an empty
	 * list, never null.
	 */
	public List<XSDTerm> getChildrenElements(XSDElementDeclaration xsdElement) {
		List<XSDTerm> childrenElements = new ArrayList<XSDTerm>();
		XSDComplexTypeDefinition complexType = null;
		if (xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement.getAnonymousTypeDefinition();
		} else if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
		}
		XSDModelGroup modelGroup = null;
		if (complexType != null && complexType.getComplexType() != null) {
			XSDTerm term = complexType.getComplexType().getTerm();
			if (term instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) term;
			}
		}
		if (modelGroup != null) {
			List<XSDParticle> particles = modelGroup.getContents();
			if (particles != null) {
				for (XSDParticle particle : particles) {
					if (particle.getTerm() instanceof XSDElementDeclaration
							|| particle.getTerm() instanceof XSDModelGroup || particle.getTerm() instanceof XSDWildcard) {
						childrenElements.add(particle.getTerm());
					}
				}
				return childrenElements;
			}
		}
		return childrenElements;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		List<XSDComponent> children = new ArrayList<XSDComponent>();
		if (parentElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration parent = (XSDElementDeclaration) parentElement;
			XSDTypeDefinition parentType = parent.getTypeDefinition();
			addAttributeDeclaration(parentType, children);
			if (parentType instanceof XSDSimpleTypeDefinition) {
				return new Object[0];
			}
			addElementDeclaration(parentType, children);

		} else if (parentElement instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parentElement;
			EList<XSDParticle> particles = modelGroup.getContents();
			for (XSDParticle particle : particles) {
				if (particle.getTerm() instanceof XSDElementDeclaration) {
					XSDElementDeclaration parent = (XSDElementDeclaration) particle.getTerm();
					children.add(parent);
				}
			}
		}
		return children.toArray();
	}

	/**
	 * Collects the content of a complex type, recursing into the base type first so inherited
	 * elements come before the type's own. Each particle of the group contributes either an
	 * element declaration or a nested model group; other particle contents are skipped.
	 */
	private void addElementDeclaration(XSDTypeDefinition parentType, List<XSDComponent> children) {
		XSDTypeDefinition baseType = parentType.getBaseType();
		if (parentType instanceof XSDComplexTypeDefinition) {
			if (((XSDComplexTypeDefinition) parentType).getContent() != null) {
				// In XSD, anyType is its own base type, so stopping the base-type walk here ends
				// the recursion.
				if (baseType != null && !baseType.getName().equalsIgnoreCase("anytype")) { //$NON-NLS-1$
					addElementDeclaration(baseType, children);
				}
				XSDComplexTypeContent content = ((XSDComplexTypeDefinition) parentType).getContent();
				if (content instanceof XSDParticleImpl) {
					XSDParticleImpl impl = (XSDParticleImpl) content;
					XSDModelGroupImpl model = (XSDModelGroupImpl) impl.getTerm();
					EList<XSDParticle> particles = model.getParticles();
					for (XSDParticle particle : particles) {
						if (particle.getContent() instanceof XSDElementDeclaration) {
							XSDElementDeclarationImpl element = (XSDElementDeclarationImpl) particle.getContent();
							children.add(element);
						} else if (particle.getContent() instanceof XSDModelGroup) {
							XSDModelGroup element = (XSDModelGroup) particle.getContent();
							children.add(element);
						}
					}
				}
			}
		}
	}

	/**
	 * Adds the declaration behind each direct attribute use. For each attribute group reference,
	 * it resolves the group and adds the declaration of every use inside it, keeping document
	 * order. Non-complex types add nothing.
	 */
	private void addAttributeDeclaration(XSDTypeDefinition parentType, List<XSDComponent> children) {
		if (parentType instanceof XSDComplexTypeDefinition) {
			EList<XSDAttributeGroupContent> attrs = ((XSDComplexTypeDefinition) parentType).getAttributeContents();
			if (attrs != null && attrs.size() > 0) {
				for (XSDAttributeGroupContent attr : attrs) {
					if (attr instanceof XSDAttributeUseImpl) {
						children.add(((XSDAttributeUseImpl) attr).getAttributeDeclaration());
					} else if (attr instanceof XSDAttributeGroupDefinitionImpl) {
						XSDAttributeGroupDefinition attrGroupDef = ((XSDAttributeGroupDefinitionImpl) attr)
								.getResolvedAttributeGroupDefinition();
						EList<XSDAttributeUse> attrsgroup = attrGroupDef.getAttributeUses();
						for (XSDAttributeUse attrinGroup : attrsgroup) {
							children.add(attrinGroup.getAttributeDeclaration());
						}
					}
				}
			}
		}
	}

	@Override
	public Object getParent(Object element) {
		// No parent links are kept, so the viewer gets null for every parent lookup.
		return null;
	}

	@Override
	public boolean hasChildren(Object parentElement) {
		if (parentElement instanceof XSDWildcard) {
			return false;
		}
		if (parentElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration parent = (XSDElementDeclaration) parentElement;
			XSDTypeDefinition parentType = parent.getTypeDefinition();
			if (parentType instanceof XSDSimpleTypeDefinition) {
				return false;
			} else {
				return true;
			}
		} else {
			return !(parentElement instanceof XSDAttributeDeclaration);
		}
	}

	/**
	 * Used as both the element name and the type name of the root.
	 */
	private String getOutputTypeRootName() {
		return "ODataQueryOutput"; //$NON-NLS-1$
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);
	}

	@Override
	public ISelection getSelection() {
		return viewer.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.removeSelectionChangedListener(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		// For a tree viewer, each selected element is then refreshed together with its subtree,
		// with labels updated as well.
		viewer.setSelection(selection);
		if (viewer instanceof TreeViewer && selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toArray()) {
				((TreeViewer) viewer).refresh(element, true);
			}
		}
	}
}
