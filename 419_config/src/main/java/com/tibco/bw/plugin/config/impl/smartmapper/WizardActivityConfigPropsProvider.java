package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.WizardConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.schema.SmParticleTerm;

/**
 * WizardActivityConfigPropsProvider class is responsible for
 * providing the Wizard activity configuration property values to the
 * artifact's configuration. We override the method getPropertyValueAsString to provide
 * specialized handling for the property that requires such
 * special processing.
 * 
 */
public class WizardActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements WizardConfigProps,SMExpandedNameConstants {
	
	/**
	 * Constructor
	 * 
	 * @param activityDescriptor
	 *            the ActivityDescriptor to be used
	 */
	public WizardActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	
	/**
	 * This method returns the property value for a specific property id as a
	 * String
	 * 
	 * @param propertyId
	 *            the id of the property for which we want the value as String
	 * @return a String representation of the value of the property with
	 *         identifier propertyId
	 */
	public String getPropertyValueAsString(byte propertyId) {
		// This stays null for ids other than 11 and 12. It also stays null for id 12 when the term
		// does not resolve or resolution throws.
		String propValueStr = null;
		// obtain the node of all configuration parameters for this activity
		XiNode configParmsNode = actReport.getActivity().getConfigParms();
		// special handling for the specific property
		if (propertyId == 11) {
			// get the property value
			propValueStr = XiChild.getString(configParmsNode, VERBOSE_EN, null);

		}if (propertyId == 12) {
			// The wizard input editor element holds a type reference. It is resolved against the
			// parent report's repository agent, namespace mapper and scope providers.
			XiNode editorNode = XiChild.getChild(configParmsNode, WIZARD_INPUT_EDITOR_EN);
			TypeReference typeRef = new TypeReference(editorNode);
			SmParticleTerm editorNodeTerm;
			try {
				editorNodeTerm = typeRef.resolveTerm(this.actReport.getParentReport().getRepoAgent(),
						this.actReport.getParentReport().getNamespaceMapper(),
						this.actReport.getParentReport().getProcessScopeProvider(),
						this.actReport.getParentReport().getProcessScopeWsNsProvider());

				// A null term leaves the result null.
				if (editorNodeTerm != null) {
					String schemaLocation = editorNodeTerm.getSchema()
											.getLocation();
					if(schemaLocation !=null){
						String rootName = editorNodeTerm.getName();
						// For root "Order" at location "/Schemas/Order.xsd" the value is
						// "Order@@@/Schemas/Order.xsd". The "@@@" separates the root name from the
						// location.
						propValueStr = rootName + "@@@" +schemaLocation;
					}else{
						// no schema location: wrap the inline definition in an xsd:schema element
						XiFactory xifactory = XiFactoryFactory.newInstance();
						// These declarations put the xsd, tibex and tns prefixes and a
						// targetNamespace on the wrapper, so they appear in the serialized text.
						XiNode attNode1 = xifactory.createAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
						XiNode attNode2 = xifactory.createAttribute("xmlns:tibex", "http://www.tibco.com/bpel/2007/extensions");
						XiNode attNode3 = xifactory.createAttribute("xmlns:tns", "http://www.tibco.com/namespaces/tnt/plugins/smartmapperpalette");
						XiNode attNode4 = xifactory.createAttribute("targetNamespace", "http://www.tibco.com/namespaces/tnt/plugins/smartmapperpalette");
						XiNode copiedNode = xifactory.createElement(ExpandedName.makeName("xsd:schema"));
						copiedNode.appendChild(attNode1); 
						copiedNode.appendChild(attNode2); 
						copiedNode.appendChild(attNode3); 
						copiedNode.appendChild(attNode4); 
						// Only the first child of the editor node is wrapped. Any further children
						// are left out.
						XiNode tempNode = XiChild.getFirstChild(editorNode);
						copiedNode.appendChild(tempNode);
						
						propValueStr = XiSerializer.serialize(copiedNode);

					}
					
				}
	
			} catch (Exception e) {
				// Any failure in resolution or serialization is printed and swallowed, so the
				// caller receives null.
				e.printStackTrace();
			}

		}
		return propValueStr;
	}
}
