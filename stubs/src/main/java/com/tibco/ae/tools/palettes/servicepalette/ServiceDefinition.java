// Stand-in for the older designer's service agent definition (its service palette is not here): a service agent
// file (*.serviceagent) of the project: its path, its name, its configuration and the WSDL files it imports.
package com.tibco.ae.tools.palettes.servicepalette;

import java.util.Iterator;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.ImportRegistry;

public class ServiceDefinition {

	private String uri;

	private String name;

	private XiNode definition;

	public ServiceDefinition() {
	}

	/** The service agent at that project path, from its root element. */
	public ServiceDefinition(String uri, XiNode definition) {
		this.uri = uri;
		this.definition = definition;
		String file = uri.substring(uri.lastIndexOf('/') + 1);
		this.name = file.endsWith(".serviceagent") ? file.substring(0, file.length() - ".serviceagent".length()) : file;
	}

	/** The service agent's project path. */
	public String getURI() {
		return uri;
	}

	public String getName() {
		return name;
	}

	/** The name that the designer shows: the service agent's name. */
	public String getDisplayName() {
		return name;
	}

	/** Renames the service agent (the designer refuses a name that its folder holds already: not here). */
	public void setName(String name) throws com.tibco.ae.designerapi.NameConflictException {
		this.name = name;
	}

	/** The service agent's configuration (its config element); null when it has none. */
	public XiNode getConfiguration() {
		return definition == null ? null : XiChild.getChild(definition, ExpandedName.makeName("config"));
	}

	/** The WSDL files that the service agent imports: its import elements, with their namespace and location. */
	public ImportRegistry getWSDLImportRegistry() {
		ImportRegistry registry = new ImportRegistry();
		if (definition != null) {
			for (Iterator<XiNode> i = definition.getChildren(); i.hasNext();) {
				XiNode c = i.next();
				if (c.getName() != null && "import".equals(c.getName().getLocalName())) {
					registry.addImport(c.getAttributeStringValue(ExpandedName.makeName("namespace")),
							c.getAttributeStringValue(ExpandedName.makeName("location")));
				}
			}
		}
		return registry;
	}
}
