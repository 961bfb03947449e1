/*
 * Builds and serves the preview tree of the XML output schema that an OData V2 query URI would
 * produce. getInput parses the connection's metadata and the URI, reuses or generates an XSD
 * schema for the service, and builds the query output under a root element. It returns that root's
 * child terms as the tree input. getElements hands this list to the viewer, and getChildren and
 * hasChildren then walk XSD element declarations, model groups, attributes and wildcards. The
 * viewer saved in inputChanged backs every selection method, so those calls need the input to have
 * been set first.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.client.v2.ODataUriModelImplV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.XSDOutputSchemaProvider;
import com.tibco.bw.sharedresource.odata.design.ODataSRUtils;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstanceV2;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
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
import org.eclipse.xsd.XSDImport;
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

public class PreviewContentProviderV2 implements ITreeContentProvider,ISelectionProvider {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata/output";
	
	private Viewer viewer;
	
	@Override
	public void dispose() {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// Only a List, as returned by getInput, yields top-level nodes; null or any other input
		// shows an empty tree.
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
	 * Returns null when the connection is null or when any step throws; otherwise it returns the
	 * list from getChildrenElements for the generated root element.
	 */
	public Object getInput(String uri,ODataConnection connection, EObject model) {
		
		if(connection!=null){
			String url = ODataSRUtils.getSRURL(connection);
			// A fresh output schema gets a root element and complex type, both named
			// ODataQueryOutput, and the query schema is later built into their sequence.
			XSDSchema outputSchema = XSDOutputSchemaProvider.INSTANCE.getNewQueryOutputSchema(model);
			XSDModelGroup rootOutput= XSDUtility.addComplexTypeElement(outputSchema, getOutputTypeRootName(),
					getOutputTypeRootName(),XSDCompositor.SEQUENCE_LITERAL);
			try {
				Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(connection.getMetaData(), connection.getVersion());						
				UriInfo uriInfo = new ODataUriModelImplV2(edm, uri).getUriInfo();
				ODataSchemaInstanceV2 schemaInstance= new ODataSchemaInstanceV2(XSDFactory.eINSTANCE);
				XSDSchema externalSchema = null;
				// The service schema is cached per model and service URL. A record whose schema
				// can no longer be loaded is removed and replaced by one generated from the Edm,
				// written to an XSD file and saved.
				Edm2SchemaRecord record = Edm2SchemaPersistence.getInstance().getRecord(model, url);
				if(record!=null){
					externalSchema = Edm2SchemaPersistence.getInstance().getRecordSchema(record);
				}
				if(externalSchema==null){
					if(record!=null){
						record.remove();
					}
					IProject project = schemaInstance.getProjectFromModel(model);
					IFile xsdFile=schemaInstance.getXSDSchemaFileForMetadata(project,connection.getUrl(),edm);		
					externalSchema = schemaInstance.createXSDSchemaFromEdm(xsdFile,edm);
					Edm2SchemaRecord newRecord=Edm2SchemaPersistence.getInstance().createRecord(url, externalSchema);
					Edm2SchemaPersistence.getInstance().addRecord(model, newRecord);
					Edm2SchemaPersistence.getInstance().save(newRecord);
				}
				if(externalSchema!=null){
					XSDImport xsdImport = schemaInstance.createImport(model, externalSchema);
					if(xsdImport!=null){
						// The import goes at index 0 so it comes before the other schema contents,
						// and the "extns" prefix is bound to the service schema's namespace so it
						// can be referenced.
						outputSchema.getContents().add(0, xsdImport);
					}
					schemaInstance.addNamespace(outputSchema,"extns" , externalSchema.getTargetNamespace());
					schemaInstance.setExternalSchema(externalSchema);
				}
				// Fills the root sequence from the Edm and the parsed URI; the root element is
				// then read back as the schema's first element declaration.
				schemaInstance.constructQuerySchema(rootOutput, edm,uriInfo, connection.getUrl(), null, true);
				XSDElementDeclaration rootElement = outputSchema.getElementDeclarations().get(0);
				List<XSDTerm> children = getChildrenElements(rootElement);
				return children;
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}		
		return null;
	}
	
	/**
	 * Collects an element's direct children. The type is taken from the anonymous definition
	 * first, then from the named type, and only complex content whose term is a model group is
	 * read. Element, nested group and wildcard terms are kept, so an element with a simple type or
	 * no group yields an empty list.
	 */
	public List<XSDTerm> getChildrenElements(XSDElementDeclaration xsdElement) {

		List<XSDTerm> childrenElements = new ArrayList<XSDTerm>();

		XSDComplexTypeDefinition complexType = null;

		if (xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement
					.getAnonymousTypeDefinition();
		} else if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement
					.getTypeDefinition();
		}

		XSDModelGroup modelGroup = null;
		if (complexType != null && complexType.getComplexType() != null) {
			XSDTerm term = complexType.getComplexType()
					.getTerm();
			if (term instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) term;
			}
		}

		if (modelGroup != null) {
			List<XSDParticle> particles = modelGroup.getContents();
			if (particles != null) {
				for (XSDParticle particle : particles) {
					if ((particle.getTerm() instanceof XSDElementDeclaration)||
							 (particle.getTerm() instanceof XSDModelGroup)||  (particle.getTerm() instanceof XSDWildcard)) {
						childrenElements.add(particle.getTerm());
					}
				}
			}
		}
		return childrenElements;
	}
	
	/**
	 * Attributes are collected before elements, so they are listed first, yet a simple-typed
	 * element still returns an empty array. For a model group, only direct element declarations
	 * are listed; nested groups and wildcards are skipped.
	 */
	public Object[] getChildren(Object parentElement) {
		XSDElementDeclaration parent;
		List<XSDComponent> children =new ArrayList<XSDComponent>();
		if (parentElement instanceof XSDElementDeclaration) {
			parent = (XSDElementDeclaration) parentElement;
			XSDTypeDefinition parentType =parent.getTypeDefinition();
			addAttributeDeclaration(parentType,children);
			if(parentType instanceof XSDSimpleTypeDefinition){
				return new Object[0];
			}
			addElementDeclaration(parentType,children);
		} else if (parentElement instanceof XSDModelGroup) {				
			XSDModelGroup modelGroup = (XSDModelGroup) parentElement;
			EList<XSDParticle> particles = modelGroup.getContents();
			for (XSDParticle particle : particles) {
				if (particle.getTerm() instanceof XSDElementDeclaration) {
					parent = (XSDElementDeclaration) particle.getTerm();
					children.add(parent);
				}
			}
		}
		return children.toArray();
	}
	
	/**
	 * Walks the base type chain first, stopping at a base named anyType in any letter case, so
	 * inherited elements appear before the type's own. The content must be a particle over a model
	 * group, and its element and group particles are added in order.
	 */
	private void addElementDeclaration(XSDTypeDefinition parentType,List<XSDComponent> children){
		XSDTypeDefinition baseType=parentType.getBaseType();
		if(parentType instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) parentType).getContent()!=null){
			if(baseType!=null && !baseType.getName().equalsIgnoreCase("anytype")){
				addElementDeclaration(baseType,children);
			} 								
			XSDComplexTypeContent content = ((XSDComplexTypeDefinition) parentType).getContent();		
			if(content instanceof XSDParticleImpl){
				XSDParticleImpl impl=(XSDParticleImpl) content;
			
				XSDModelGroupImpl model=(XSDModelGroupImpl) impl.getTerm();
			
				EList<XSDParticle> particles = model.getParticles();
				for (XSDParticle particle : particles) {
					if (particle.getContent() instanceof XSDElementDeclaration) {
						XSDElementDeclarationImpl element=(XSDElementDeclarationImpl) particle.getContent();
						children.add(element);
					}else if(particle.getContent() instanceof XSDModelGroup){
						XSDModelGroup element=(XSDModelGroup) particle.getContent();
						children.add(element);
					}
				}
			}
		}
	}
	
	private void addAttributeDeclaration(XSDTypeDefinition parentType,List<XSDComponent> children){
		// Each direct attribute use adds its declaration. An attribute group reference is
		// resolved, and every use in that group is expanded in place.
		if(parentType instanceof XSDComplexTypeDefinition){
			EList<XSDAttributeGroupContent> attrs = ((XSDComplexTypeDefinition) parentType).getAttributeContents();		       		
			if (attrs != null && attrs.size() > 0) {
				for (XSDAttributeGroupContent attr : attrs) {
					if (attr instanceof XSDAttributeUseImpl) {
						children.add(((XSDAttributeUseImpl) attr).getAttributeDeclaration());
					}else if(attr instanceof XSDAttributeGroupDefinitionImpl){
						XSDAttributeGroupDefinition attrGroupDef = ((XSDAttributeGroupDefinitionImpl)attr).getResolvedAttributeGroupDefinition();
						EList<XSDAttributeUse> attrsgroup=attrGroupDef.getAttributeUses();
						for(XSDAttributeUse attrinGroup:attrsgroup){
							children.add(attrinGroup.getAttributeDeclaration());
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for every node, because nodes keep no link to their parent here.
	 */
	public Object getParent(Object element) {
		return null;
	}
	
	/**
	 * Only wildcards, simple-typed elements and attributes report no children, so an expander can appear on a
	 * node whose getChildren returns nothing.
	 */
	public boolean hasChildren(Object parentElement) {
		if (parentElement instanceof XSDWildcard) {
			return false;
		}
		if (parentElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration parent= (XSDElementDeclaration) parentElement;
			XSDTypeDefinition parentType =parent.getTypeDefinition();
			if(parentType instanceof XSDSimpleTypeDefinition){
				return false;
			}
		}
		return !(parentElement instanceof XSDAttributeDeclaration);
	}

	private String getOutputTypeRootName() {
		return "ODataQueryOutput";
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	    // Delegates to the viewer saved by inputChanged; until that call the viewer field is null.
	    viewer.addSelectionChangedListener(listener);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	@Override
	public ISelection getSelection() {
	    return viewer.getSelection();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	    viewer.removeSelectionChangedListener(listener);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		viewer.setSelection(selection);
	    // After the selection is set, each selected element of a tree viewer is refreshed with
	    // label updates, so its subtree and labels are redrawn.
	    if(viewer instanceof TreeViewer && selection instanceof IStructuredSelection){
	    	for (Object element : ((IStructuredSelection) selection).toArray()) {
	    		((TreeViewer) viewer).refresh(element, true);
	    	}
	    }
	}
}
