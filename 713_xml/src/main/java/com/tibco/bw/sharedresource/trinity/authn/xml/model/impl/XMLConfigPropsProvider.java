/*
 * Resolves the file location and extra attributes of a named resource's XMLConfiguration by byte
 * property id. getPropertyValue first looks for a substitution binding whose template equals the
 * attribute name. When it finds one, it returns the bound module property name and appends the
 * attribute name to the provider metadata's ModulePropertyReferences list. Otherwise it returns
 * the literal value from the configuration. getPropertyValueAsString ignores bindings and reads
 * only the literal values, while getEAttributeFromPropertyId maps the same ids to their EMF
 * attributes.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.model.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.xml.model.XMLConfigProps;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

public class XMLConfigPropsProvider extends DefaultSharedResourceConfigPropsProvider implements XMLConfigProps {

	public XMLConfigPropsProvider(String name,
			Map<String, Object> providerMeta, NamedResource model) {
		super(name, providerMeta, model);
		compilePropertyIds(XMLConfigProps.class);
        super_(providerMeta, model);
	}

	private void super_(Map<String, Object> providerMeta, NamedResource model) {
	}

	@Override
	public EAttribute getEAttributeFromPropertyId(byte id) {
		EAttribute result=null;
		switch(id) {
			case XML_CONFIGURATION__FILE_LOCATION: 
				result=XMLAuthPackage.Literals.XML_CONFIGURATION__FILE_LOCATION;
				break;
			case XML_CONFIGURATION__EXTRA_ATTRIBUTES: 
				result=XMLAuthPackage.Literals.XML_CONFIGURATION__EXTRA_ATTRIBUTES;
				break;				
		}
		return result;
	}

	public Object getPropertyValue(byte id) {
		Object result=null;
		// The cast requires the named resource's configuration to be an XMLConfiguration; any
		// other type throws a ClassCastException.
		XMLConfiguration config = (XMLConfiguration)model.getConfiguration();
		switch (id) {
		case XML_CONFIGURATION__FILE_LOCATION:
			result = getModulePropertyValue(config,XMLAuthPackage.Literals.XML_CONFIGURATION__FILE_LOCATION.getName());

			// A null result means no binding matched, so the literal configured value is used
			// instead.
			if (result == null) {
				result = config.getFileLocation();
			} else {
				// A bound value records its attribute name in the shared metadata list; when the
				// metadata holds no such list, nothing is recorded.
				List modulePropertiesList = (List) providerMeta.get("ModulePropertyReferences");
				if (modulePropertiesList != null) {
					modulePropertiesList.add(XMLAuthPackage.Literals.XML_CONFIGURATION__FILE_LOCATION.getName());
				}
			}

			break;
		case XML_CONFIGURATION__EXTRA_ATTRIBUTES:
			result = getModulePropertyValue(config,XMLAuthPackage.Literals.XML_CONFIGURATION__EXTRA_ATTRIBUTES.getName());

			if (result == null) {
				result = config.getExtraAttributes();
			} else {
				List modulePropertiesList = (List) providerMeta.get("ModulePropertyReferences");
				if (modulePropertiesList != null) {
					modulePropertiesList.add(XMLAuthPackage.Literals.XML_CONFIGURATION__EXTRA_ATTRIBUTES.getName());
				}
			}

			break;

		}
		return result;
	}

	/**
	 * Unlike getPropertyValue, this ignores substitution bindings. Extra attributes go through
	 * String.valueOf, so a null list becomes the text "null".
	 */
	public String getPropertyValueAsString(byte id) {
		String result=null;
		XMLConfiguration config = (XMLConfiguration)model.getConfiguration();
		switch (id) {
		case XML_CONFIGURATION__FILE_LOCATION:
			
			result = config.getFileLocation();

		
			break;
		case XML_CONFIGURATION__EXTRA_ATTRIBUTES:
			
			result = String.valueOf(config.getExtraAttributes());

		break;

		}
		return result;
	}

	/**
	 * Gets the name of the module property bound to the given property reference
	 * @param container - The config container 
	 * @param propertyReference - The property reference
	 * @return - Name of the bound module property, or null if none is bound
	 */
	public String getModulePropertyValue(XMLConfiguration container,String propertyReference) {
		String propValue = null;
		EList bindings = container.getSubstitutionBindings();

		if (bindings != null) {
			// Scans the bindings in list order and returns the first match; entries that are not
			// SubstitutionBinding, or whose template is null, are skipped. For example, a binding
			// with template T and prop name P returns P when propertyReference is T.
			for (Iterator substitutionBindingIter = bindings.iterator(); substitutionBindingIter.hasNext();) {
				Object object = substitutionBindingIter.next();
				if (!(object instanceof SubstitutionBinding)) {
					continue;
				}

				SubstitutionBinding substitutionBinding = (SubstitutionBinding) object;
				String template = substitutionBinding.getTemplate();
				if (template != null && template.equals(propertyReference)) {
					String moduleProp = substitutionBinding.getPropName();
					return moduleProp;
				}
			}
		}
		// Reached only when bindings is null or nothing matched, so the result is null.
		return propValue;
	}
}
