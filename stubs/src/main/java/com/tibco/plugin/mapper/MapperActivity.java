// Stand-in for the older engine's Mapper activity: the element that it outputs, read from the schema element that its
// configuration holds inline (config/element/xsd:element).
package com.tibco.plugin.mapper;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.StringReader;

import org.xml.sax.InputSource;

public class MapperActivity extends DataModel {

	public MapperActivity(XiNode configParms) {
		super(configParms);
	}

	/** The element of the mapper's output; null when its configuration holds none inline. */
	@Override
	public SmParticleTerm getOutputTerm() {
		XiNode holder = getConfigParms() == null ? null : XiChild.getChild(getConfigParms(), ExpandedName.makeName("element"));
		XiNode element = holder == null ? null
				: XiChild.getChild(holder, ExpandedName.makeName("http://www.w3.org/2001/XMLSchema", "element"));
		if (element == null) {
			return null;
		}
		try {
			SmSchema schema = SmParseSupport.parseSchema(new InputSource(new StringReader(
					"<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + XiSerializer.serialize(element) + "</xsd:schema>")));
			return (SmParticleTerm) schema.getComponent(SmSchema.ELEMENT, element.getAttributeStringValue(ExpandedName.makeName("name")));
		} catch (Exception e) {
			throw new IllegalStateException("the mapper's output element cannot be read: " + e.getMessage(), e);
		}
	}
}
