package com.tibco.bw.palette.odata.runtime.modification;

import com.tibco.bw.odata.modification.ODataCUDDataType;
import com.tibco.bw.odata.modification.ODataCUDType;
import com.tibco.bw.odata.modification.ODataV2CUDInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmLiteralKind;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmStructuralType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Turns the modification activity's ODataRequest element (V2) into the data that the V2 handler writes: for an entity,
 * the element named after the entity type holding one element per property (a complex one holding its members)
 * becomes a map of property names to values; for an update of a property, the property's element becomes the map
 * of its value (a complex one, of its members).
 */
public class ODataV2CUDInputBuilder<N, A> {

	public ODataV2CUDInputBuilder(ProcessingContext<N> context, Edm edm, String metaSignature) {
	}

	public void buildInput(Edm edm, ODataV2CUDInput input, UriInfo uriInfo, ODataCUDType operation, Model<N> model, N request)
			throws ODataException {
		if (operation == ODataCUDType.DELETE) {
			// a delete names its entry by the URI alone
			return;
		}
		List<EdmProperty> path = uriInfo.getPropertyPath();
		if (operation == ODataCUDType.UPDATE && path != null && !path.isEmpty()) {
			EdmProperty property = path.get(path.size() - 1);
			N element = model.getFirstChildElementByName(request, null, property.getName());
			Map<String, Object> value = new HashMap<String, Object>();
			if (property.getType().getKind() == EdmTypeKind.COMPLEX) {
				input.setType(ODataCUDDataType.UPDATE_COMPLEX_PROPERTY);
				if (element != null) {
					value = values(model, (EdmComplexType) property.getType(), element);
				}
			} else {
				input.setType(ODataCUDDataType.UPDATE_PRIMARY_PROPERTY);
				if (element != null) {
					value.put(property.getName(), simple(property, model.getStringValue(element)));
				}
			}
			input.setUpdateProperty(value);
			input.setInput(value);
			return;
		}
		EdmStructuralType type = uriInfo.getTargetEntitySet().getEntityType();
		N entity = model.getFirstChildElementByName(request, null, type.getName());
		input.setInput(entity == null ? new HashMap<String, Object>() : values(model, type, entity));
	}

	private Map<String, Object> values(Model<N> model, EdmStructuralType type, N element) throws ODataException {
		Map<String, Object> values = new HashMap<String, Object>();
		for (String name : type.getPropertyNames()) {
			EdmProperty property = (EdmProperty) type.getProperty(name);
			N child = model.getFirstChildElementByName(element, null, name);
			if (child == null) {
				continue;
			}
			if (property.getType().getKind() == EdmTypeKind.COMPLEX) {
				values.put(name, values(model, (EdmComplexType) property.getType(), child));
			} else {
				values.put(name, simple(property, model.getStringValue(child)));
			}
		}
		return values;
	}

	/** The element's text as the Java value of the property's simple type. */
	private Object simple(EdmProperty property, String text) throws ODataException {
		EdmSimpleType type = (EdmSimpleType) property.getType();
		return type.valueOfString(text.trim(), EdmLiteralKind.DEFAULT, property.getFacets(), type.getDefaultType());
	}
}
