/*
 * Exposes one XML element describing an AE message through the ConfigProps getters, keyed by
 * BcAeInfoConfigProps bytes. String properties are read from the text of named child elements, and
 * two booleans are read from boolean-typed children. The aeSchemaDetails child is wrapped once, at
 * construction, in a BcSchemaInfoConfigPropsProvider. A getter given a key of another value type
 * throws IllegalArgumentException, and the list getters accept no key at all. The iterator yields
 * all twelve keys, so a caller walking it must call the getter that matches each key's type.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcAeInfoConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcAeInfoConfigPropsProvider implements ConfigProps, BcAeInfoConfigProps, CommonConstants{
	
	private final static String AE_SCHEMA_DETAILS_ELEMENT = "aeSchemaDetails";
	private final static String NAME_ELEMENT              = "name";
	private final static String SUBJECT_ELEMENT           = "subject";
	private final static String MESSAGE_ID_FLD_ELEMENT    = "messageIDFld";
	private final static String OPERATION_ID_FLD_ELEMENT  = "operationIDFld";
	private final static String PROTOCOL_ID_FLD_ELEMENT   = "protocolIDFld";
	private final static String PAYLOAD_FLD_ELEMENT   = "payLoadFld";
	private final static String AE_CLASS_NAME_ELEMENT     = "aeClassName";
	private final static String IS_FROM_BC_ELEMENT        = "isFromBC";
	private final static String CLOSURE_FLD_ELEMENT       = "closureFld";
	private final static String IS_MISC_MSG_ELEMENT       = "isMiscMsg";
	private final static String BASE_TYPE_ELEMENT         = "baseType";
	
    /**
     * Created in the constructor and returned as the same instance on every AE_SCHEMA_DETAILS
     * lookup.
     */
    private BcSchemaInfoConfigPropsProvider          schemaDetailsProvider;
	
	/**
	 * Parent element whose children hold the values. It is read again on each getter call, so
	 * nothing is cached except the schema-details provider.
	 */
	private XiNode node;
	
	public BcAeInfoConfigPropsProvider(XiNode node){
		this.node = node;
		// The child is looked up only once here. Changes made to the node's aeSchemaDetails child
		// after this point are seen only through the wrapped provider.
		schemaDetailsProvider = new BcSchemaInfoConfigPropsProvider(XiChild.getChild(node, ExpandedName.makeName(AE_SCHEMA_DETAILS_ELEMENT)));
	}

	/**
	 * Maps each string key to one child element name and returns that child's text. For example,
	 * key 12 (SUBJECT) reads the child subject. MISC_MSG, FROM_BC and AE_SCHEMA_DETAILS fall to
	 * default, so 19 throws "The property[19] is not defined for type String".
	 */
	public String getPropertyValueAsString(byte property) {
		switch (property){
        case MESSAGE_NAME:
			return XiChild.getString(node, ExpandedName.makeName(NAME_ELEMENT));
        case SUBJECT:
			return XiChild.getString(node, ExpandedName.makeName(SUBJECT_ELEMENT));
        case BASE_TYPE:
			return XiChild.getString(node, ExpandedName.makeName(BASE_TYPE_ELEMENT));
        case MESSAGE_ID_FLD:
			return XiChild.getString(node, ExpandedName.makeName(MESSAGE_ID_FLD_ELEMENT));
        case OPERATION_ID_FLD:
			return XiChild.getString(node, ExpandedName.makeName(OPERATION_ID_FLD_ELEMENT));
        case PROTOCOL_ID_FLD:
			return XiChild.getString(node, ExpandedName.makeName(PROTOCOL_ID_FLD_ELEMENT));
        case CLOSURE_FLD:
			return XiChild.getString(node, ExpandedName.makeName(CLOSURE_FLD_ELEMENT));
        case PAYLOAD_FLD:
			return XiChild.getString(node, ExpandedName.makeName(PAYLOAD_FLD_ELEMENT));
        case AE_CLASS_NAME:
			return XiChild.getString(node, ExpandedName.makeName(AE_CLASS_NAME_ELEMENT));
		default:
			throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	/**
	 * Only MISC_MSG and FROM_BC are read here. Any other key breaks out of the switch inside the
	 * try and reaches the final throw.
	 */
	public boolean getPropertyValueAsBoolean(byte property) {
		try {
			switch (property){
			case MISC_MSG:
				return XiChild.getBoolean(node, ExpandedName.makeName(IS_MISC_MSG_ELEMENT));
			case FROM_BC:
				return XiChild.getBoolean(node, ExpandedName.makeName(IS_FROM_BC_ELEMENT));
			default:
				break;
			}
		} catch (XmlAtomicValueCastException e) {
			// A child that cannot be cast to boolean is reported with the same message as an
			// unknown key, but keeps the cast exception as its cause.
			throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + Boolean.TYPE.getSimpleName(), e);
		}
		
		// Reached only by keys the switch does not handle. It is thrown without a cause.
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + Boolean.TYPE.getSimpleName());
	}
	
	/**
	 * AE_SCHEMA_DETAILS is the only nested key. The stored provider is returned rather than a new
	 * one.
	 */
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		switch (property){
		case AE_SCHEMA_DETAILS:
			return schemaDetailsProvider;
		default:
			throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + ConfigProps.class.getSimpleName());
		}
	}
	
	/**
	 * No key of this class has a list value, so every call throws whatever byte is passed.
	 */
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + List.class.getSimpleName()+"<"+ConfigProps.class.getSimpleName()+">");
	}
	
	/**
	 * Param lists are never provided here either, so every call throws.
	 */
	public List<Param> getPropertyValueAsParamList(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + List.class.getSimpleName()+"<"+Param.class.getSimpleName()+">");
	}
	
	/**
	 * Keys come in numeric order 11 to 22, mixing string, boolean and nested types. The list is
	 * built fresh on each call, and because Arrays.asList is fixed-size, the iterator's remove
	 * throws UnsupportedOperationException.
	 */
	public Iterator<Byte> iterator() {
		return Arrays.asList(new Byte[]{MESSAGE_NAME, SUBJECT, BASE_TYPE, MESSAGE_ID_FLD, OPERATION_ID_FLD, PROTOCOL_ID_FLD, CLOSURE_FLD, PAYLOAD_FLD, MISC_MSG, AE_CLASS_NAME, FROM_BC, AE_SCHEMA_DETAILS}).iterator();
	}
}
