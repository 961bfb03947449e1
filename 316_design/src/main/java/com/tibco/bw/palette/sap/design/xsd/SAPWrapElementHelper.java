package com.tibco.bw.palette.sap.design.xsd;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.palette.sap.design.util.MultipleSchemaHelper;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Wraps an SAP element declaration inside a wrapper element taken from a compiled template schema.
 * The static wrap methods put the activity signature in a ConsolidatedSignature and pass it to one
 * shared SAPWrapElementHelperImpl, created when the class loads. The subclass then calls
 * addElementIntoWrapper, which unwraps multi-schema holder elements and adds the results either
 * directly or inside a "body" element. It also calls updateXSDImportLocation to point the import
 * at the target schema. internalConfig lives on the shared instance, so every caller sees the
 * value set last.
 */
public abstract class SAPWrapElementHelper {

	private InternalConfiguration internalConfig = null;
	/**
	 * Shared by all static calls; getInstance returns this same object, which is how
	 * setInternalConfig reaches the code that the static methods run.
	 */
	static SAPWrapElementHelper helperImpl = null;
	
	static{
		helperImpl = new SAPWrapElementHelperImpl();
	}
	
	/**
	 * Without a tns argument, the wrapper namespace is derived from the element being wrapped; see
	 * doWrapElement in SAPWrapElementHelperImpl.
	 */
	public static XSDElementDeclaration wrapElement(BWActivitySignature bwSignature,
			XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo){
		ConsolidatedSignature consolidatedSignature = null;
		consolidatedSignature = new ConsolidatedSignature(bwSignature);
		return helperImpl.doWrapElement(consolidatedSignature, elementToWrap, wrapperInfo);
		
	}
	
	public static XSDElementDeclaration wrapElement(String tns,BWActivitySignature bwSignature,XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo){
		ConsolidatedSignature consolidatedSignature = null;
		consolidatedSignature = new ConsolidatedSignature(bwSignature);
		return helperImpl.doWrapElement(tns,consolidatedSignature, elementToWrap, wrapperInfo);
		
	}
	
	
	

	/**
	 * Works like the tns overload of wrapElement, but SAPWrapElementHelperImpl takes the template
	 * from SapSchema instead of HeaderSchema.
	 */
	public static XSDElementDeclaration wrapSapSchemaElement(String tns,BWActivitySignature bwSignature,XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo){
		ConsolidatedSignature consolidatedSignature = null;
		consolidatedSignature = new ConsolidatedSignature(bwSignature);
		return helperImpl.doWrapSapSchemaElement(tns,consolidatedSignature, elementToWrap, wrapperInfo);
		
	}
	

	public InternalConfiguration getInternalConfig() {
		return internalConfig;
	}

	/**
	 * Must be set before wrapping without a body element, because addParticlesToGroup calls
	 * isMinOccurs on it.
	 */
	public void setInternalConfig(InternalConfiguration internalConfig) {
		this.internalConfig = internalConfig;
	}

	public static SAPWrapElementHelper getInstance(){
		return helperImpl;
	}
	
	public abstract XSDElementDeclaration doWrapElement(ConsolidatedSignature bwSignature,XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo);
	public abstract XSDElementDeclaration doWrapElement(String tns, ConsolidatedSignature bwSignature,XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo);
	public abstract XSDElementDeclaration doWrapSapSchemaElement(String tns, ConsolidatedSignature bwSignature,XSDElementDeclaration elementToWrap,XSDWrapperInfo wrapperInfo);


	/**
	 * The chosen compositor applies only to the group that holds the unwrapped elements; xmg keeps
	 * its own compositor.
	 */
	protected void addElementIntoWrapper(XSDWrapperInfo wrapperInfo,XSDModelGroup xmg,XSDElementDeclaration elementToWrap,XSDFactory factory){
		List<XSDElementDeclaration> elements = unwrapDeclarations(elementToWrap);
		XSDCompositor comp ;
		
		//Several elements are offered as a choice, a single one as a sequence.
		comp = XSDCompositor.SEQUENCE_LITERAL;	
		if(elements.size()>1){
			comp = XSDCompositor.CHOICE_LITERAL;
		}
		// The body path does not read internalConfig, and it makes each wrapped element optional
		// in every case.
		if(wrapperInfo.isHavingBodyElement()){
			addBodyWrapper(xmg, elements, comp);				
		}else{
			addParticlesToGroup(elements, xmg, factory, comp);
		}
				
	}
	/**
	 * Wraps the given elements into a "body" element whose complex type is added to the schema of the model group.
	 * @param xmg
	 * @param elements
	 * @param comp
	 */
	protected void addBodyWrapper(XSDModelGroup xmg, List<XSDElementDeclaration> elements,XSDCompositor comp) {
		XSDFactory factory = XSDFactory.eINSTANCE;
		XSDComplexTypeDefinition bodyComplexType = factory.createXSDComplexTypeDefinition();
		bodyComplexType.setName("body");

		XSDModelGroup bodyModelGroup = factory.createXSDModelGroup();
		bodyModelGroup.setCompositor(comp);

		XSDParticle bodyParticle = factory.createXSDParticle();
		bodyComplexType.setContent(bodyParticle);
		bodyParticle.setContent(bodyModelGroup);

		for (XSDElementDeclaration referencedElement : elements) {
			XSDElementDeclaration ed = factory
					.createXSDElementDeclaration();
			ed.setResolvedElementDeclaration(referencedElement);

			XSDParticle p = factory.createXSDParticle();
			p.setMinOccurs(0);
			p.setMaxOccurs(1);
			p.setContent(ed);
			bodyModelGroup.getContents().add(p);
		}
		// The body type is added as a named global type in xmg's schema, so it becomes part of the
		// wrapper schema that is compiled later.
		xmg.getSchema().getContents().add(bodyComplexType);

		XSDElementDeclaration elem = factory.createXSDElementDeclaration();
		elem.setName("body");
		elem.setTypeDefinition(bodyComplexType);

		XSDParticle particle = factory.createXSDParticle();
		// The body element itself is optional and appears at most once.
		particle.setMinOccurs(0);
		particle.setMaxOccurs(1);
		particle.setContent(elem);

		xmg.getContents().add(particle);
	}
	
	private void addParticlesToGroup(List<XSDElementDeclaration> elements,XSDModelGroup xmg,XSDFactory factory,XSDCompositor comp){
		XSDParticle particle;
		XSDElementDeclaration ed;
		
		// With several elements, a nested group carries the compositor so xmg is left unchanged; a
		// single element goes straight into xmg.
		if(elements.size()>1){
			XSDModelGroup childGroup = factory.createXSDModelGroup();
			childGroup.setCompositor(comp);
			XSDParticle childParticle = factory.createXSDParticle();
			childParticle.setContent(childGroup);	
			xmg.getContents().add(childParticle);
			for(XSDElementDeclaration elem:elements){
				ed = factory.createXSDElementDeclaration();
				ed.setResolvedElementDeclaration(elem);
				particle = factory.createXSDParticle();
				// Particles become optional only when the configuration's min-occurs flag is
				// false; otherwise they keep the XSD default minimum of 1.
				if(internalConfig.isMinOccurs()==false){
					particle.setMinOccurs(0);
				}
				particle.setMaxOccurs(1);
				particle.setContent(ed);
				childGroup.getContents().add(particle);
			}
		} else {
			ed = factory.createXSDElementDeclaration();
			ed.setResolvedElementDeclaration(elements.get(0));
			particle = factory.createXSDParticle();
			if(internalConfig.isMinOccurs()==false){
				particle.setMinOccurs(0);
			}
			particle.setMaxOccurs(1);
			particle.setContent(ed);
			xmg.getContents().add(particle);
		}		
	}
	/**
	 * A name that starts with MULTIPLE_XSD_PREFIX marks a holder: its complex type holds a
	 * particle, the particle holds a model group, and each particle in that group holds one
	 * element. Those inner elements are returned in place of the holder, and any other declaration
	 * is returned alone. The casts assume exactly this shape.
	 */
	private List<XSDElementDeclaration> unwrapDeclarations(XSDElementDeclaration ed){
		List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
		if(ed.getName().startsWith(MultipleSchemaHelper.MULTIPLE_XSD_PREFIX)){
			XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) ed.getTypeDefinition();
			XSDParticle particle = (XSDParticle) ctd.getContent();
			XSDModelGroup xmg = (XSDModelGroup) particle.getContent();
			EList<XSDParticle> elist = xmg.getContents();
			Iterator<XSDParticle> iterator = elist.iterator();
			while(iterator.hasNext()){
				XSDParticle xsdParticle = iterator.next();
				XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdParticle.getContent();
				// An unnamed entry is a reference, so the global declaration it resolves to is
				// used instead.
				if(xsdElement.getName()==null){
					xsdElement = xsdElement.getResolvedElementDeclaration();
				}
				result.add(xsdElement);	
			}			
		}else{
			result.add(ed);			
		}
		return result;	
	}
	

	
	/**
	 * The location is baseSchema's resource URI made relative to modelObject's resource. The
	 * deresolve flags allow ../ segments and prefer the shorter relative path, and both objects
	 * must belong to resources.
	 */
	protected void updateXSDImportLocation(XSDImport xsdi, XSDSchema baseSchema, EObject modelObject)
    {
        boolean setSchemaLocationAttribute = false;
        URI baseURI = baseSchema.eResource().getURI();
        URI schemaLocationURI = baseURI.deresolve(modelObject.eResource().getURI(), false, true, true);
        xsdi.setSchemaLocation(schemaLocationURI.toString());
        if (setSchemaLocationAttribute)
        {
            xsdi.getElement().setAttribute("schemaLocation", schemaLocationURI.toString());
        }
    }

	
	
	
}
