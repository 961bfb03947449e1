package com.tibco.bw.palette.tux.runtime.requestresponse.util;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Reads the Tuxedo fields of an activity's input or output type.
 */
public class ActivityHelper {

	public static ActivityHelper INSTANCE = new ActivityHelper();

	private static final QName FIELD_ID = new QName("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID", "tux");

	private ActivityHelper() {
	}

	/**
	 * Field name to field id of every simple element under the root, sequences and their items
	 * included: the id is the tux:fieldID attribute, else the text after the name's last underscore,
	 * which is then cut from the name. ServiceName is no field.
	 */
	public Map<String, String> getFieldNameToIdMap(ElementDefinition rootElement) {
		Map<String, String> fields = new HashMap<String, String>();
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			collect((ComplexType) type, fields);
		}
		return fields;
	}

	private void collect(ComplexType complexType, Map<String, String> fields) {
		ContentType contentType = complexType.getContentType();
		if (!contentType.isElementOnly() && !contentType.isMixed()) {
			return;
		}
		for (SchemaParticle particle : contentType.getContentModel().getTerm().getParticles()) {
			ParticleTerm term = particle.getTerm();
			if (!(term instanceof ElementDefinition)) {
				continue;
			}
			ElementDefinition element = (ElementDefinition) term;
			if (element.getType() instanceof SimpleType) {
				String name = element.getLocalName();
				if (name.equals("ServiceName")) {
					continue;
				}
				String id = element.getForeignAttributeValue(FIELD_ID);
				if (id == null) {
					int i = name.lastIndexOf("_");
					if (i < 0) {
						continue;
					}
					id = name.substring(i + 1);
					name = name.substring(0, i);
				}
				fields.put(name, id);
			} else if (element.getType() instanceof ComplexType) {
				collect((ComplexType) element.getType(), fields);
			}
		}
	}
}
