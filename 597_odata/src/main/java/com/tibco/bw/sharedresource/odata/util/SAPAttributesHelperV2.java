/*
 * Reads sap-prefixed annotation attributes ("required", "creatable") from OData V2 properties
 * through the shared INSTANCE singleton. It reaches the provider Property behind an
 * EdmPropertyImplProv by reflection. Attribute names must match exactly, while the prefix is
 * compared ignoring case.
 */
package com.tibco.bw.sharedresource.odata.util;

import java.lang.reflect.Field;

import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.provider.AnnotationAttribute;
import org.apache.olingo.odata2.api.edm.provider.Property;
import org.apache.olingo.odata2.core.edm.provider.EdmPropertyImplProv;

public class SAPAttributesHelperV2 {
	public static final String SAP_PREFIX = "sap";
	public static final String SAP_ATTRIBUTE_REQUIRED = "required";
	public static final String SAP_ATTRIBUTE_CREATABLE = "creatable";

	public static final SAPAttributesHelperV2 INSTANCE = new SAPAttributesHelperV2();

	private SAPAttributesHelperV2() {
	}

	public boolean hasSAPAttribute_Creatable(EdmProperty ep) {
		return hasSAPAttribute(ep, SAP_ATTRIBUTE_CREATABLE);
	}

	public boolean hasSAPAttribute_Required(EdmProperty ep) {
		return hasSAPAttribute(ep, SAP_ATTRIBUTE_REQUIRED);
	}

	/**
	 * An absent or empty attribute counts as true; otherwise Boolean.parseBoolean applies, so
	 * "TRUE" gives true and any other text gives false.
	 */
	public boolean isSAP_Creatable(EdmProperty ep) {
		String _resultValue = getSAPAttributeValue(ep, SAP_ATTRIBUTE_CREATABLE);
		if (_resultValue == null || _resultValue.isEmpty()) {
			return true;
		} else {
			return Boolean.parseBoolean(_resultValue);
		}
	}

	public boolean isSAP_Required(EdmProperty ep) {
		String _resultValue = getSAPAttributeValue(ep, SAP_ATTRIBUTE_REQUIRED);
		if (_resultValue == null || _resultValue.isEmpty()) {
			return true;
		} else {
			return Boolean.parseBoolean(_resultValue);
		}
	}

	private boolean hasSAPAttribute(EdmProperty ep, String sapAttrName) {
		boolean _hasSAPTag = false;
		Property _property = getBaseProperty(ep);
		// A null Property, whether from a non-provider type or a reflection failure, yields false
		// here and true from the is* methods.
		if (_property != null && _property.getAnnotationAttributes() != null) {
			for (AnnotationAttribute attr : _property.getAnnotationAttributes()) {
				if (attr.getName().equals(sapAttrName) && attr.getPrefix().equalsIgnoreCase(SAP_PREFIX)) {
					_hasSAPTag = true;
					break;
				}
			}
		}
		return _hasSAPTag;
	}

	private String getSAPAttributeValue(EdmProperty ep, String sapAttrName) {
		Property _property = getBaseProperty(ep);
		if (_property != null && _property.getAnnotationAttributes() != null) {
			for (AnnotationAttribute attr : _property.getAnnotationAttributes()) {
				if (attr.getName().equals(sapAttrName) && attr.getPrefix().equalsIgnoreCase(SAP_PREFIX)) {
					return attr.getText();
				}
			}
		}
		return null;
	}

	// Reads the provider Property behind an EdmPropertyImplProv through reflection
	private Property getBaseProperty(EdmProperty ep) {
		Property _property = null;
		try {
			// Only EdmPropertyImplProv instances are read; any other EdmProperty gives null.
			if (ep instanceof EdmPropertyImplProv) {
				Field _propertyField = EdmPropertyImplProv.class.getDeclaredField("property");
				_propertyField.setAccessible(true);
				Object _pobj = _propertyField.get(ep);
				// The accessible flag is reset after the read.
				_propertyField.setAccessible(false);
				if (_pobj instanceof Property) {
					_property = (Property) _pobj;
				}
			}
		} catch (NoSuchFieldException e) {
			// Reflection failures are printed and the method returns null.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return _property;
	}
}
