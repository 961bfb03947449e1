/*
 * Reads Tuxedo adapter connection settings out of a repository XML node that is passed in at
 * construction. The only working lookup is getPropertyValueAsString. It finds the connection child
 * of that node, then reads the grandchild element that matches the requested property id. The node
 * is searched again on every call. Every other typed getter returns a fixed false or null.
 */
package com.tibco.bw.plugin.config.impl.tux;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.tux.util.TuxedoAdapterConfigProps;
import com.tibco.bw.plugin.tux.util.TuxedoAdapterExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.util.List;

public class TuxedoAdapterConfigPropsProvider implements ConfigPropsProvider, CommonConstants {

	
	/**
	 * Held for the provider's lifetime and never replaced. It must actually be an Element, because
	 * getPropertyValueAsString casts it on every call.
	 */
	private XiNode repoNode;
	

		public TuxedoAdapterConfigPropsProvider( XiNode repoNode) {
			this.repoNode = repoNode;
		}
	
	/**
	 * Not supported; always returns false.
	 */
	@Override
	public boolean getPropertyValueAsBoolean(byte propertyId) {
		
		return false;
	}

	/**
	 * Not supported; always returns null.
	 */
	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte arg0) {
		
		return null;
	}

	/**
	 * Not supported; always returns null.
	 */
	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte arg0) {

		return null;
	}
	/**
	 * Not supported; always returns null.
	 */
	@Override
	public List<Param> getPropertyValueAsParamList(byte arg0) {

		return null;
	}
	
	/**
	 * Returns the String value of the given propertyId, read from the
	 * connection element, or null if it is unknown or absent.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId) {
		String propertyValue = null;
		// If the node is not an Element, this cast throws ClassCastException before any lookup
		// happens.
		Element repoElem = (Element) repoNode;
		
		// All supported properties are children of the connection element.
		
		XiNode tuxConnectionNode = getXiNodeChild( repoElem, TuxedoAdapterExpandedNameConstants.X_TUXEDO_CONNECTION );
		switch(propertyId){
		// This id is read from the element whose local name is password, not from one named after
		// the constant.
		case (TuxedoAdapterConfigProps.TUX_CONFIG_APP_PASSWORD) :
			if( tuxConnectionNode != null )
				propertyValue = getXiNodeValue(tuxConnectionNode ,TuxedoAdapterExpandedNameConstants.X_TUXEDO_APP_PASSWORD );
			break;
		
		case (TuxedoAdapterConfigProps.TUX_CONFIG_CLIENT_NAME) :
			if( tuxConnectionNode != null )
				propertyValue = getXiNodeValue(tuxConnectionNode, TuxedoAdapterExpandedNameConstants.X_TUXEDO_CLIENT_NAME);
			break; 
		
		
		case (TuxedoAdapterConfigProps.TUX_CONFIG_USER_NAME) :
			if( tuxConnectionNode != null )
				propertyValue = getXiNodeValue(tuxConnectionNode, TuxedoAdapterExpandedNameConstants.X_TUXEDO_USER_NAME);
			break;
			
		case (TuxedoAdapterConfigProps.TUX_CONFIG_USER_PASSWORD) :
			if( tuxConnectionNode != null )
				propertyValue = getXiNodeValue(tuxConnectionNode, TuxedoAdapterExpandedNameConstants.X_TUXEDO_USER_PASSWORD);
			break;
			
		case (TuxedoAdapterConfigProps.TUX_CONFIG_INITIALIZATION_FLAGS) :
			if(tuxConnectionNode != null )
				propertyValue = getXiNodeValue(tuxConnectionNode, TuxedoAdapterExpandedNameConstants.X_TUXEDO_INITIALIZATION_FLAGS);
			break;
		// Ids with no case land here and return null. For example, TUX_CONFIG_GROUP_NAME (14) is
		// declared but never read.
		default:
			break;
		}
		
		return propertyValue;
	}


	/**
	 * Returns the direct child of xiNode that has this qualified name. A null result is treated as
	 * absent by the checks in getPropertyValueAsString.
	 */
	private XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		
		XiNode childNode = null ;
		childNode = XiChild.getChild(xiNode, expandedName);
		
		return childNode;
	}
	
	/**
	 * Returns the string content of the child with this qualified name, using XiChild.getString.
	 * That value is passed straight back as the property value.
	 */
	private String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null ;
		
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}
}
