/*
 * Resolves BPEL imports of the WSDL import type by asking the ReferencedResourceResolver found for
 * the import's parent node to load the WSDL definition for the import's namespace. Both resolve
 * methods look up that resolver first. They return null when the import cannot be adapted to a
 * node or no resolver is found, and callers must tell that apart from an empty result.
 */
package com.tibco.bw.core.validation.importresolver;

import com.tibco.bw.core.validation.process.extension.BWModuleQuery;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.util.WSDLImportResolver;
import org.eclipse.bpel.model.util.WSDLUtil;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;

public class BWWSDLImportResolver extends WSDLImportResolver {

	@SuppressWarnings("restriction")
	@Override
	public EObject resolve(Import imp, QName qn, String name, String refType) {
		ReferencedResourceResolver resolver = null;		
		// Adapting the import to an INode gives access to the parent node from which the resolver
		// is looked up.
		INode importNode = BWModuleQuery.getModelQuery().adapt(imp , INode.class, 0);
		if(importNode!=null)resolver = BWCoreValidationHelper.getResolver(importNode.parentNode());
		if (resolver == null) {
			return null;
		}
		EObject result = null;
		if (! getImportType().equals(imp.getImportType()) ) {
			return result;
		}
		// Only WSDL reference types and "top.element" are handled; "top.element" asks for the
		// whole definition, which is returned even when it is null.
		if (! WSDLUtil.isWSDLType(refType) && ! refType.equals("top.element")) {
			return result;
		}

		try{
			Definition definition = (Definition) resolver.resolveWsdl(imp.eResource(), imp.getNamespace());
			if (refType.equals("top.element")) {
				return definition;
			}
			if (definition != null) {
				result = WSDLUtil.resolveWSDLReference(definition, qn, name, refType);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("restriction")
	public List<Object> resolve(Import imp, int what) {
		ReferencedResourceResolver resolver = null;		
		INode importNode = BWModuleQuery.getModelQuery().adapt(imp , INode.class, 0);
		if(importNode!=null)resolver = BWCoreValidationHelper.getResolver(importNode.parentNode());
		if (resolver == null) {
			return null;
		}
		if (! getImportType().equals(imp.getImportType()) ) {
			return Collections.emptyList();
		}
		try{
			Definition definition = (Definition) resolver.resolveWsdl(imp.eResource(), imp.getNamespace());
			// 2 requests the imported interfaces (the WSDL definition itself)
			if (what == 2) {
				ArrayList<Object> al = new ArrayList<>(1);
				al.add(definition);
				return al;
			}
			// Any other value of what returns the schemas that the inherited resolveSchemas takes
			// from the definition.
			return resolveSchemas(definition);
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

}
