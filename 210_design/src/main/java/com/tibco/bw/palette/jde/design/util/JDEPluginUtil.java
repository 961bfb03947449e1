package com.tibco.bw.palette.jde.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class JDEPluginUtil {

	 /**
		 * The method used to get the shared JDE connection from the activity
		 * @param object the activity model
		 * @return the JDEConnection, or null if none is configured
		 */
	    public JDEConnection getShareResource(AbstractObject object) {
	    	JDEConnection jdeConnect=null;
	        NamedResource nr=null;
	        EObject eo=null;
	        // The connection property's default value names the shared resource. Returns null when
	        // the property is empty, unresolved, or not a NamedResource.
	        String par = object.getConnection(); 
	        if(par != null && object != null && !par.equals("")){
				ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(object, par);
				String sharedResName = pProperty != null ? pProperty.getDefaultValue() : null;
				eo = ModelHelper.INSTANCE.getNamedResource(object, sharedResName);
				if (eo != null && eo instanceof NamedResource) { 
					nr = (NamedResource) eo;
					EObject objectRef = nr.getConfiguration();
					// The configuration is cast to JDEConnection, so any other type throws a
					// ClassCastException.
					jdeConnect=(JDEConnection) objectRef;
				}
	        }
	        
	        return jdeConnect;
	      } 
	    
	    /**
		 * To resolve if the given property is a value or binding
		 * @param a module property
		 * @return value of the property after resolving the binding
		 */
		public String resolveModuleProperty(String orginalValue,JDEConnection connection, String propertyEAttributeName, boolean isPassowrdField) {
			
			// get the substitutionBinding of connection
			EList<SubstitutionBinding>ds_substvars  = connection.getSubstitutionBindings();
			
			
			String propertyValue =orginalValue;
			
			// compare the template with propertyEAttributeName to get the attribute binding name
			for(SubstitutionBinding substitutionBinding :ds_substvars){
			 String propName = substitutionBinding.getPropName();
			 
			 String templateName = substitutionBinding.getTemplate();
			// return value of property
				
				if(templateName.equals(propertyEAttributeName)){
					propertyValue =  ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
				}
			}
	     
			// Null and empty values both come back as null.
			if(propertyValue==null||(propertyValue!=null&&propertyValue.isEmpty())){
				return null;
			}
			
			try {
				// Only password fields carrying the encryption prefix are decrypted. If decryption
				// fails, the stack trace is printed and null is returned.
				if( isPassowrdField && ObfuscationEngine.hasEncryptionPrefix(propertyValue)){
					
						propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
					
				}
				
			} catch (AXSecurityException e1) {
				e1.printStackTrace();
				return null;
			}

			return propertyValue;

		}
		
		/**
		 * Get JDEConnection's properties 
		 * @param eObject
		 * @param parameter
		 * @return
		 */
		public String getPropertyValue(AbstractObject eObject,String parameter){
			
			// Returns "" when eObject is null or has no binding name, and null when the named
			// property is not found.
			String paramterValue = "";
			if (eObject != null) {

				String name = ModelHelper.INSTANCE.getAttributeBindingPropertyName(eObject, parameter);
				System.out.println(name);
				if(name != null && !name.equals("")){
					ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(eObject, name);

					paramterValue = pProperty != null ? pProperty.getDefaultValue() : null;
				}
			}
			return paramterValue;
			
		}
		
		/**
		 * Falls back to the EMF container when the parent reference is unset. Returns null if
		 * neither yields a node.
		 */
		public static SchemaObjectNode getParent(SchemaObjectMetadata schemaData) {
			SchemaObjectNode parent = schemaData.getParent();
			if (parent == null) {
				Object container = schemaData.eContainer();
				if (container instanceof SchemaObjectNode) {
					parent = (SchemaObjectNode) container;
				}
			}
			return parent;
		}
		
		public  SchemaObjectNode createSchemaObjectNode(){
			SchemaObjectNode node = JdeFactory.eINSTANCE.createSchemaObjectNode();
			// Nodes start with loop off. Metadata starts bound off and used on.
			node.setLoop(false);
			return node;
		}
		
		public  SchemaObjectMetadata createSchemaObjectMetadata(){
			SchemaObjectMetadata metadata = JdeFactory.eINSTANCE.createSchemaObjectMetadata();
			metadata.setBind(false);
			metadata.setUse(true);
			return metadata;
		}
}
