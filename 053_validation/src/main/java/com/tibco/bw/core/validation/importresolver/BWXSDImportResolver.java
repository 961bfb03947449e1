/*
 * Resolves BPEL imports of the XSD import type through the ReferencedResourceResolver found for
 * the import's parent node, loading the schema for the import's namespace. As in the WSDL
 * resolver, a missing node or resolver gives null, while a wrong import type gives null or an
 * empty list.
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
import org.eclipse.bpel.model.util.XSDImportResolver;
import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

public class BWXSDImportResolver extends XSDImportResolver {

	@SuppressWarnings("restriction")
	@Override
	public EObject resolve(Import imp, QName qn, String name, String refType) {
		ReferencedResourceResolver resolver = null;		
		INode importNode = BWModuleQuery.getModelQuery().adapt(imp , INode.class, 0);
		if(importNode!=null)resolver = BWCoreValidationHelper.getResolver(importNode.parentNode());
		if (resolver == null) {
			return null;
		}
		EObject result = null;
		if (! getImportType().equals(imp.getImportType()) ) {
			return result;
		}
		// Schema reference types and "top.element" go on; for "top.element" the loaded schema
		// itself is returned, possibly null, without any lookup inside it.
		if (! XSDUtil.isSchemaType(refType) && ! "top.element".equals(refType)) {
			return result;
		}

		try{
			XSDSchema schema = (XSDSchema) resolver.resolveSchema(imp.eResource(), imp.getNamespace());
			if ("top.element".equals(refType)) {
				return schema;
			}
			if (schema != null) {
				result = XSDUtil.resolve(schema, qn, name, refType);
			}
		}catch(Exception e){
			// Failures, including a ClassCastException when the resolver returns a non-schema, are
			// printed and give null.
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
			return (Collections.emptyList());
		}
		// a schema import contributes no interfaces
		if (what == 2) {
			return (Collections.emptyList());
		}
		// For any other value of what, the list holds the loaded schema, or stays empty when the
		// schema is null or loading fails.
		List<Object> list = new ArrayList<>(1);
		try{
			XSDSchema schema = (XSDSchema) resolver.resolveSchema(imp.eResource(), imp.getNamespace());
			if (schema != null) {
				list.add(schema);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

}
