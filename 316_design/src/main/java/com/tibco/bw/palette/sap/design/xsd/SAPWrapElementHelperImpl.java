package com.tibco.bw.palette.sap.design.xsd;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.util.HeaderSchema;
import com.tibco.bw.palette.sap.design.util.SapSchema;
import com.tibco.zion.common.internal.XSDHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

/**
 * Implements the three wrapping operations with one shared sequence. It compiles a template schema
 * through the signature, finds the wrapper element named in XSDWrapperInfo and retargets the
 * schema's namespace. It then adds the element to wrap with addElementIntoWrapper, imports that
 * element's schema, compiles again through ModelHelper and re-resolves the wrapper. The operations
 * differ only in where the namespace comes from and in which template schema is used.
 */
public class SAPWrapElementHelperImpl extends SAPWrapElementHelper{
	@Override
	public XSDElementDeclaration doWrapElement(ConsolidatedSignature bwSignature,
			XSDElementDeclaration elementToWrap, XSDWrapperInfo wrapperInfo) {
		boolean useExisting = false;
		XSDElementDeclaration wrapperElementDeclaration;
		if(useExisting){
			return elementToWrap;
		}
		// Taken before any changes; this schema is the one imported into the wrapper and passed to
		// the second compilation.
		XSDSchema targetSchema = elementToWrap.getSchema();
		// Example: element "Order" in namespace "a/b/" with wrapper name "input" gives the name
		// "Order_input" and the namespace "a/b/Order_input", because one trailing slash is dropped
		// first to avoid a double slash.
		String wrapperElementName = elementToWrap.getName() + "_" +
				wrapperInfo.getWrapperName();
		
		String ns = elementToWrap.getTargetNamespace();
		if(ns.endsWith("/")){
			ns = ns.substring(0,ns.length()-1);
		}
		ns = ns + "/"+wrapperElementName;
		
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();	
		// The template must declare a global element under the wrapper name, and the casts below
		// expect its type to be a complex type whose content particle holds a model group.
		XSDSchema wrapperSchema = bwSignature.compileSchema(HeaderSchema.INSTANCE.getSchema());
		wrapperElementDeclaration = wrapperSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		
		//Change targetNamespace to the disassembled targetNamespace
		XSDHelper.INSTANCE.updateTargetNamespace(wrapperSchema, ns);
		
		//Invoke the addElementIntoWrapper function to wrap the element. 
		addElementIntoWrapper(wrapperInfo,	
				(XSDModelGroup)((XSDParticle)((XSDComplexTypeDefinition)wrapperElementDeclaration.getType()).getContent()).getContent(), 
				elementToWrap,xsdFactory);	
		
		//Append the target Schema to the wrapperSchema 
		List<XSDSchema> importSchemas = new ArrayList();
		XSDImport xsdi = XSDFactory.eINSTANCE.createXSDImport();
		xsdi.setNamespace(targetSchema.getTargetNamespace());
		xsdi.setResolvedSchema(targetSchema);
		// Inserted at index 0 because XML Schema requires imports to come before the schema's
		// other top-level components.
		wrapperSchema.getContents().add(0, xsdi);
		updateXSDImportLocation(xsdi, targetSchema, wrapperInfo.getConfig());
		
		ModelHelper.INSTANCE.ensureProcessImport(wrapperInfo.getSapActivity(), elementToWrap);
		importSchemas.add(targetSchema);
		// The target schema is passed together with the wrapper schema so that the wrapped
		// element's definitions are available during compilation.
		XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(wrapperInfo.getConfig(), wrapperSchema,importSchemas);
		// If compilation returns null, the declaration found in the uncompiled template is
		// returned instead.
		if(compiledSchema!=null){
			wrapperElementDeclaration = compiledSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		}
		
		return wrapperElementDeclaration;
	}
	
	/**
	 * Same steps as the overload above, except that the caller's tns is used as the wrapper
	 * namespace without the wrapper name appended.
	 */
	@Override
	public XSDElementDeclaration doWrapElement(String tns,ConsolidatedSignature bwSignature,XSDElementDeclaration elementToWrap, XSDWrapperInfo wrapperInfo) {
		//Verify whether to use existing schema or to create a new one.
		boolean useExisting = false;
		XSDElementDeclaration wrapperElementDeclaration;
		if(useExisting){
			return elementToWrap;
		}
		XSDSchema targetSchema = elementToWrap.getSchema();
		
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();	
		XSDSchema wrapperSchema = bwSignature.compileSchema(HeaderSchema.INSTANCE.getSchema());
		wrapperElementDeclaration = wrapperSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		
		//Change targetNamespace to the disassembled targetNamespace
		XSDHelper.INSTANCE.updateTargetNamespace(wrapperSchema, tns);
		
		//Invoke the addElementIntoWrapper function to wrap the element. 
		addElementIntoWrapper(wrapperInfo,	
				(XSDModelGroup)((XSDParticle)((XSDComplexTypeDefinition)wrapperElementDeclaration.getType()).getContent()).getContent(), 
				elementToWrap,xsdFactory);	
		
		//Append the target Schema to the wrapperSchema 
		List<XSDSchema> importSchemas = new ArrayList();
		XSDImport xsdi = XSDFactory.eINSTANCE.createXSDImport();
		xsdi.setNamespace(targetSchema.getTargetNamespace());
		xsdi.setResolvedSchema(targetSchema);
		wrapperSchema.getContents().add(0, xsdi);
		updateXSDImportLocation(xsdi, targetSchema, wrapperInfo.getConfig());
		
		ModelHelper.INSTANCE.ensureProcessImport(wrapperInfo.getSapActivity(), elementToWrap);
		importSchemas.add(targetSchema);
		XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(wrapperInfo.getConfig(), wrapperSchema,importSchemas);
		if(compiledSchema!=null){
			wrapperElementDeclaration = compiledSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		}
		
		return wrapperElementDeclaration;
	}
	
	@Override
	public XSDElementDeclaration doWrapSapSchemaElement(String tns,ConsolidatedSignature bwSignature,XSDElementDeclaration elementToWrap, XSDWrapperInfo wrapperInfo) {

		boolean useExisting = false;
		XSDElementDeclaration wrapperElementDeclaration;
		if(useExisting){
			return elementToWrap;
		}
		XSDSchema targetSchema = elementToWrap.getSchema();
		
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();	
		// Differs from doWrapElement with tns only in using SapSchema as the template instead of
		// HeaderSchema.
		XSDSchema wrapperSchema = bwSignature.compileSchema(SapSchema.INSTANCE.getSchema());
		wrapperElementDeclaration = wrapperSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		
		XSDHelper.INSTANCE.updateTargetNamespace(wrapperSchema, tns);
		
		addElementIntoWrapper(wrapperInfo,	
				(XSDModelGroup)((XSDParticle)((XSDComplexTypeDefinition)wrapperElementDeclaration.getType()).getContent()).getContent(), 
				elementToWrap,xsdFactory);	
		
		List<XSDSchema> importSchemas = new ArrayList();
		XSDImport xsdi = XSDFactory.eINSTANCE.createXSDImport();
		xsdi.setNamespace(targetSchema.getTargetNamespace());
		xsdi.setResolvedSchema(targetSchema);
		wrapperSchema.getContents().add(0, xsdi);
		updateXSDImportLocation(xsdi, targetSchema, wrapperInfo.getConfig());
		
		ModelHelper.INSTANCE.ensureProcessImport(wrapperInfo.getSapActivity(), elementToWrap);
		importSchemas.add(targetSchema);
		XSDSchema compiledSchema = ModelHelper.INSTANCE.compileSchema(wrapperInfo.getConfig(), wrapperSchema,importSchemas);
		// Uses the same fallback to the template's declaration when compilation returns null.
		if(compiledSchema!=null){
			wrapperElementDeclaration = compiledSchema.resolveElementDeclaration(wrapperInfo.getWrapperName());
		}
		
		return wrapperElementDeclaration;
	}

}
