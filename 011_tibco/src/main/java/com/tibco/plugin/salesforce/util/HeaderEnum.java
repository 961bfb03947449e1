/*
 * Describes five SOAP header kinds in the partner namespace as enum constants, each able to build
 * a schema element and to read its values from a header node. A constant's getElement first
 * defines the inner content type in its own schema and stores it in headerContentType. It then
 * calls the shared getElement, which wraps that type in a "Header.<constant>" type next to an
 * optional mustUnderstand flag. getHeaderObject reads the inner fields only after
 * getHeaderValueNode finds mustUnderstand set to true and locates the child named after the
 * constant.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.plugin.salesforce.factory.SalesforceElementFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public enum HeaderEnum {
	
	CallOptions{
		@Override
		public SmElement getElement(){
			// The content type is named after the constant alone, e.g. "CallOptions", while the
			// wrapping type built by the base method is "Header.CallOptions".
			headerContentType = MutableSupport.createType(schema, toString());
			MutableSupport.addRequiredLocalElement(headerContentType, "client", XSDL.STRING);
			// Must run after headerContentType is assigned, because the base method embeds that
			// field as the type of the content element.
			return super.getElement();
		}
		@Override
		public Object getHeaderObject(XiNode headerNode) {
			XiNode headerValueNode = getHeaderValueNode(headerNode);
			if (headerValueNode != null) {
				String client = XiChild.getString(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "client"));
				return null;
			}
			return null;
		}
	},
	
	MruHeader{
		@Override
		public SmElement getElement(){
			headerContentType = MutableSupport.createType(schema, toString());
			MutableSupport.addRequiredLocalElement(headerContentType, "updateMru",XSDL.BOOLEAN);
			return super.getElement();
		}
		
		@Override
		public Object getHeaderObject(XiNode headerNode) {
			XiNode headerValueNode = getHeaderValueNode(headerNode);
			if (headerValueNode != null) {
				// A missing updateMru element reads as false through the default argument.
				boolean updateMru = XiChild.getBoolean(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "updateMru"),false);
				return null;
			}
			return null;
		}
	},
	
	UserTerritoryDeleteHeader{
		@Override
		public SmElement getElement(){
			headerContentType = MutableSupport.createType(schema, toString());
			MutableSupport.addRequiredLocalElement(headerContentType, "transferToUserId",XSDL.STRING);
			return super.getElement();
		}
		
		@Override
		public Object getHeaderObject(XiNode headerNode) {
			XiNode headerValueNode = getHeaderValueNode(headerNode);
			if (headerValueNode != null) {
				String transferTo = XiChild.getString(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "transferToUserId"));
				return null;
			}
			return null;
		}
	},
	
	AssignmentRuleHeader{
		@Override
		public SmElement getElement(){
			headerContentType = MutableSupport.createType(schema, toString());
			MutableSupport.addRequiredLocalElement(headerContentType, "assignmentRuleId",XSDL.STRING);
			// Both fields are required in the content type, but when read back a missing
			// useDefaultRule defaults to false.
			MutableSupport.addRequiredLocalElement(headerContentType, "useDefaultRule",XSDL.BOOLEAN);
			return super.getElement();
		}
		
		@Override
		public Object getHeaderObject(XiNode headerNode) {
			XiNode headerValueNode = getHeaderValueNode(headerNode);
			if (headerValueNode != null) {
				String assignmentRuleId = XiChild.getString(headerValueNode,
						ExpandedName.makeName("urn:partner.soap.sforce.com", "assignmentRuleId"));
				boolean useDefaultRule = XiChild.getBoolean(headerValueNode, ExpandedName
					.makeName("urn:partner.soap.sforce.com", "useDefaultRule"),false); 
				return null;
			}
			return null;
		}
	},
	
	EmailHeader{
		@Override
		public SmElement getElement(){
			headerContentType = MutableSupport.createType(schema, toString());
			MutableSupport.addRequiredLocalElement(headerContentType, "triggerAutoResponseEmail", XSDL.BOOLEAN);
			MutableSupport.addRequiredLocalElement(headerContentType, "triggerOtherEmail", XSDL.BOOLEAN);
			MutableSupport.addRequiredLocalElement(headerContentType, "triggerUserEmail", XSDL.BOOLEAN);
			return super.getElement();
		}
		
		@Override
		public Object getHeaderObject(XiNode headerNode) {
			XiNode headerValueNode = getHeaderValueNode(headerNode);
			if (headerValueNode != null) {
				// Each of the three flags falls back to false when its element is absent.
				boolean trigAutoResponseEmail = XiChild.getBoolean(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "triggerAutoResponseEmail"),
						false);
				boolean trigOtherEmail = XiChild.getBoolean(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "triggerOtherEmail"),
						false);
				boolean trigUserEmail = XiChild.getBoolean(headerValueNode, ExpandedName
						.makeName("urn:partner.soap.sforce.com", "triggerUserEmail"),
						false);
				return null;
			}
			return null;
		}
	};
	
	public abstract Object getHeaderObject (XiNode headerNode);
	public static final String HEADER_PREFIX ="Header.";
	/**
	 * Computed once per constant from its name, e.g. "Header.EmailHeader"; it names both the
	 * wrapper type and the returned element.
	 */
	private final String headerName = HEADER_PREFIX+this.toString();
	/**
	 * Relies on headerContentType as set by the calling constant; every constant overrides this
	 * method and assigns the field before delegating here.
	 */
	public SmElement getElement(){
		MutableType headerType= MutableSupport.createType(schema, headerName);
		MutableSupport.addOptionalLocalElement(headerType, "mustUnderstand", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(headerType, this.toString(), headerContentType);
		return MutableSupport.createElement(schema, headerName , headerType);
	}
	
	/**
	 * Compares ordinals, which for enum constants is true exactly when h is this same constant.
	 */
	public boolean test(HeaderEnum h) {
        return ordinal() == h.ordinal();  
    }

	/**
	 * Content type of this constant, null until that constant's getElement has run.
	 */
	protected MutableType headerContentType;
	
	/**
	 * An instance field, so each constant builds its types in its own schema, created when the
	 * enum is initialised.
	 */
	protected final MutableSchema schema = SalesforceElementFactory.createMutableSchema(null);
	
	/**
	 * Returns null when mustUnderstand is missing or false, so header values are read only when
	 * the flag is set. Otherwise it returns the child named after the constant in the partner
	 * namespace, which may itself be null.
	 */
	protected XiNode getHeaderValueNode(XiNode headerNode) {
		boolean mustUnderstand = XiChild.getBoolean(headerNode, ExpandedName
				.makeName("urn:partner.soap.sforce.com", "mustUnderstand"),false);
		if (!mustUnderstand)
			return null;
		XiNode headerValueNode = XiChild.getChild(headerNode, ExpandedName
				.makeName("urn:partner.soap.sforce.com", this.toString()));
		return headerValueNode;
	}
	
	
}
