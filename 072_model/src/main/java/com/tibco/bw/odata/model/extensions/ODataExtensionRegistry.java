/*
 * A WSDL extension registry shared as a lazily created singleton through getInstance. Each lookup
 * first asks EMF's global package registry for the element's namespace and discards the result, so
 * any package registered there is resolved before the inherited lookup runs. Registration accepts
 * only OData-specific serializers and deserializers.
 */
package com.tibco.bw.odata.model.extensions;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

public class ODataExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = -5583405393027656443L;
	
	public static ODataExtensionRegistry INSTANCE;
	
	private ODataExtensionRegistry(){
	}
	
	public static ODataExtensionRegistry getInstance(){
		// INSTANCE is created on the first call and returned unchanged on every later call.
		if(INSTANCE == null){
			INSTANCE = new ODataExtensionRegistry();
		}
		return INSTANCE;
	}
	
	@Override
	public ExtensibilityElement createExtension(Class parentType, QName elementType)
			throws WSDLException {
		// getEPackage can resolve a registered package descriptor; the returned package itself is
		// not used here.
		org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage(elementType.getNamespaceURI());
		return super.createExtension(parentType, elementType);
	}
	
	@Override
	public ExtensionDeserializer queryDeserializer(Class parentType, QName elementType)
			throws WSDLException {
		org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage(elementType.getNamespaceURI());
		return super.queryDeserializer(parentType, elementType);
	}
	
	@Override
	public ExtensionSerializer querySerializer(Class parentType, QName elementType)
			throws WSDLException {
		org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage(elementType.getNamespaceURI());
		return super.querySerializer(parentType, elementType);
	}
	
	@Override
	public void registerSerializer(Class parentType, QName elementType, ExtensionSerializer es) {
		// A null or a plain WSDL serializer fails the instanceof test and is rejected with
		// IllegalArgumentException, so every stored serializer offers marshall with OData context.
		if ((es instanceof ODataExtensionSerializer)) {
	        super.registerSerializer(parentType, elementType, es);
	      } else
	      {
	        throw new IllegalArgumentException("ExtensionSerializer is not a ODataExtensionSerializer");
	      }
	}
	
	@Override
	public void registerDeserializer(Class parentType, QName elementType, ExtensionDeserializer ds){
		if ((ds instanceof ODataExtensionDeserializer))
	      {
	        super.registerDeserializer(parentType, elementType, ds);
	      } else
	      {
	        throw new IllegalArgumentException("ExtensionDeserializer is not a ODataExtensionDeserializer");
	      }
	}
	
}
