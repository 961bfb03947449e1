// Stand-in for the older engine's definition of one activity of a process, read from its pd:activity
// element: its name, class, resource type, place on the diagram, description and input mapping.
package com.tibco.pe.model;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.Iterator;

public class ActivityDefinition {

	private final XiNode activity;

	private String resourceType;

	/** The input mapping, read once: the migrator edits it in place, and later readers see those edits. */
	private TemplateBinding inputBinds;

	/** The group's body, for a pd:group element; null for an activity. */
	ProcessModel groupModel() {
		return ProcessModel.pd("group").equals(activity.getName())
				? new ProcessModel(activity.getAttributeStringValue(ExpandedName.makeName("name")), activity) : null;
	}

	public ActivityDefinition(XiNode activity) {
		this.activity = activity;
		this.resourceType = XiChild.getString(activity, ProcessModel.pd("resourceType"), null);
	}

	public String getName() {
		return activity.getAttributeStringValue(ExpandedName.makeName("name"));
	}

	/** The activity's class (pd:type). */
	public String getClassName() {
		return XiChild.getString(activity, ProcessModel.pd("type"), null);
	}

	/** The activity's resource type (pd:resourceType), e.g. ae.activities.FileReadActivity. */
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getDescription() {
		return XiChild.getString(activity, ProcessModel.pd("description"), null);
	}

	public int getX() {
		return XiChild.getInt(activity, ProcessModel.pd("x"), 0);
	}

	public int getY() {
		return XiChild.getInt(activity, ProcessModel.pd("y"), 0);
	}

	/**
	 * The coercions of the input mapping: the pd:coercion children of the activity's pd:coercions, each with its
	 * xpath and the type, element or group (attribute of that name) that the value is taken as.
	 */
	public com.tibco.xml.xdata.xpath.CoercionSet getInputCoercions() {
		return coercions(activity, "coercions");
	}

	static com.tibco.xml.xdata.xpath.CoercionSet coercions(XiNode owner, String element) {
		com.tibco.xml.xdata.xpath.CoercionSet set = new com.tibco.xml.xdata.xpath.CoercionSet();
		XiNode coercions = XiChild.getChild(owner, ProcessModel.pd(element));
		if (coercions == null) {
			return set;
		}
		String[] kinds = { "type", "element", "group" };
		for (Iterator<XiNode> i = coercions.getChildren(); i.hasNext();) {
			XiNode coercion = i.next();
			if (!ProcessModel.pd("coercion").equals(coercion.getName())) {
				continue;
			}
			for (int kind = 0; kind < kinds.length; kind++) {
				String name = coercion.getAttributeStringValue(ExpandedName.makeName(kinds[kind]));
				if (name != null) {
					set.add(new com.tibco.xml.xdata.xpath.Coercion(
							coercion.getAttributeStringValue(ExpandedName.makeName("xpath")), name, kind));
					break;
				}
			}
		}
		return set;
	}

	/** The activity's saved configuration (its config element), or null when it has none. */
	public XiNode getProperties() {
		return XiChild.getChild(activity, ExpandedName.makeName("config"));
	}

	/** The input mapping (the XSLT content of pd:inputBindings) as a template; an empty one when it has none. */
	public TemplateBinding getInputBinds() {
		if (inputBinds != null) {
			return inputBinds;
		}
		StringBuilder xslt = new StringBuilder("<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\"><xsl:template name=\"")
				.append(getName()).append("\">");
		XiNode bindings = XiChild.getChild(activity, ProcessModel.pd("inputBindings"));
		if (bindings != null) {
			for (Iterator<XiNode> i = bindings.getChildren(); i.hasNext();) {
				xslt.append(XiSerializer.serialize(i.next()));
			}
		}
		StylesheetBinding stylesheet = ReadFromXSLT.read(xslt.append("</xsl:template></xsl:stylesheet>").toString());
		for (int i = 0; i < stylesheet.getChildCount(); i++) {
			Binding c = stylesheet.getChild(i);
			if (c instanceof TemplateBinding) {
				return inputBinds = (TemplateBinding) c;
			}
		}
		throw new IllegalStateException("no template in the mapping of " + getName());
	}
}
