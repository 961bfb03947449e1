/*
 * Converts an Olingo OData V2 entity data model, read from metadata XML, into the program's BW
 * model objects through one shared instance. parseEdmToBWEdm parses the text, wraps the model,
 * then fills in its entity sets and default container by calling the per-element converters. The
 * remaining methods each map a single element, such as a type, property, association or
 * constraint. Each converter returns null for null input, and most also return null after printing
 * the stack trace when building the wrapper throws EdmException.
 */
package com.tibco.bw.odata.client.v2;

import com.tibco.bw.odata.client.bw.BWEdm;
import com.tibco.bw.odata.client.bw.BWEdmAssociation;
import com.tibco.bw.odata.client.bw.BWEdmAssociationEnd;
import com.tibco.bw.odata.client.bw.BWEdmComplexType;
import com.tibco.bw.odata.client.bw.BWEdmEntityContainer;
import com.tibco.bw.odata.client.bw.BWEdmEntitySet;
import com.tibco.bw.odata.client.bw.BWEdmEntityType;
import com.tibco.bw.odata.client.bw.BWEdmNavigationProperty;
import com.tibco.bw.odata.client.bw.BWEdmParameter;
import com.tibco.bw.odata.client.bw.BWEdmProperty;
import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraint;
import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraintRole;
import com.tibco.bw.odata.client.bw.BWEdmSimpleType;
import com.tibco.bw.odata.client.bw.BWEdmType;
import com.tibco.bw.odata.client.bw.BWEdmTyped;
import com.tibco.bw.odata.client.v2.impl.BWAssociationEndImplV2;
import com.tibco.bw.odata.client.v2.impl.BWAssociationImplV2;
import com.tibco.bw.odata.client.v2.impl.BWComplexTypeV2;
import com.tibco.bw.odata.client.v2.impl.BWEdmV2;
import com.tibco.bw.odata.client.v2.impl.BWEntityContainerV2;
import com.tibco.bw.odata.client.v2.impl.BWEntitySetV2;
import com.tibco.bw.odata.client.v2.impl.BWEntityTypeV2;
import com.tibco.bw.odata.client.v2.impl.BWNavigationPropertyImplV2;
import com.tibco.bw.odata.client.v2.impl.BWParameterImplV2;
import com.tibco.bw.odata.client.v2.impl.BWPropertyImplV2;
import com.tibco.bw.odata.client.v2.impl.BWReferentialConstraintRoleV2;
import com.tibco.bw.odata.client.v2.impl.BWReferentialConstraintV2;
import com.tibco.bw.odata.client.v2.impl.types.BWBinaryV2;
import com.tibco.bw.odata.client.v2.impl.types.BWBitV2;
import com.tibco.bw.odata.client.v2.impl.types.BWBooleanV2;
import com.tibco.bw.odata.client.v2.impl.types.BWByteV2;
import com.tibco.bw.odata.client.v2.impl.types.BWDateTimeOffsetV2;
import com.tibco.bw.odata.client.v2.impl.types.BWDateTimeV2;
import com.tibco.bw.odata.client.v2.impl.types.BWDecimalV2;
import com.tibco.bw.odata.client.v2.impl.types.BWDoubleV2;
import com.tibco.bw.odata.client.v2.impl.types.BWGuidV2;
import com.tibco.bw.odata.client.v2.impl.types.BWInt16V2;
import com.tibco.bw.odata.client.v2.impl.types.BWInt32V2;
import com.tibco.bw.odata.client.v2.impl.types.BWInt64V2;
import com.tibco.bw.odata.client.v2.impl.types.BWNullV2;
import com.tibco.bw.odata.client.v2.impl.types.BWSByteV2;
import com.tibco.bw.odata.client.v2.impl.types.BWSingleV2;
import com.tibco.bw.odata.client.v2.impl.types.BWStringV2;
import com.tibco.bw.odata.client.v2.impl.types.BWTimeV2;
import com.tibco.bw.odata.client.v2.impl.types.BWUint7V2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmAssociation;
import org.apache.olingo.odata2.api.edm.EdmAssociationEnd;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmParameter;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmReferentialConstraint;
import org.apache.olingo.odata2.api.edm.EdmReferentialConstraintRole;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.core.edm.Bit;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmBoolean;
import org.apache.olingo.odata2.core.edm.EdmByte;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmDecimal;
import org.apache.olingo.odata2.core.edm.EdmDouble;
import org.apache.olingo.odata2.core.edm.EdmGuid;
import org.apache.olingo.odata2.core.edm.EdmInt16;
import org.apache.olingo.odata2.core.edm.EdmInt32;
import org.apache.olingo.odata2.core.edm.EdmInt64;
import org.apache.olingo.odata2.core.edm.EdmNull;
import org.apache.olingo.odata2.core.edm.EdmSByte;
import org.apache.olingo.odata2.core.edm.EdmSingle;
import org.apache.olingo.odata2.core.edm.EdmString;
import org.apache.olingo.odata2.core.edm.EdmTime;
import org.apache.olingo.odata2.core.edm.Uint7;

public class EdmV2ToBWEdmUtil {
	
	/**
	 * The single shared converter; the class holds no instance fields.
	 */
	public static final EdmV2ToBWEdmUtil INSTANCE = new EdmV2ToBWEdmUtil();
	
	/**
	 * Private so that INSTANCE is the only instance through which the converter methods are
	 * reached.
	 */
	private EdmV2ToBWEdmUtil() {
		
	}
	
	/**
	 * Returns null for null or empty text and for metadata Olingo cannot parse. Otherwise it
	 * returns a BWEdmV2 wrapping the parsed model, with entity sets and default container set.
	 * EdmException can still escape from reading entity sets or the default container off the
	 * parsed model.
	 */
	public BWEdm parseEdmToBWEdm(String metadata) throws EdmException {
		if(metadata==null || metadata.isEmpty()) {
			return null;
		}
		Edm edm = null;
		try {
			// Turns the string into a UTF-8 byte stream, the form Olingo's metadata reader takes.
			InputStream inputStream = IOUtils.toInputStream(metadata, "UTF-8");
			edm = EntityProvider.readMetadata(inputStream, false);
		} catch (EntityProviderException e) {
			e.printStackTrace();
		} 
		
		if(edm==null) {
			return null;
		}
		BWEdm bwEdm = new BWEdmV2(edm);
		List<BWEdmEntitySet> entitySets = new ArrayList<BWEdmEntitySet>();
		for(EdmEntitySet entitySet: edm.getEntitySets()) {
			// Sets are converted with a null container reference. A set whose wrapper fails to
			// build comes back null and is left out of the list.
			BWEdmEntitySet bwEntitySet = parseEdmEntitySetToBWEntitySet(null, entitySet);
			if(bwEntitySet!=null) {
				entitySets.add(bwEntitySet);
			}
		}
		bwEdm.setEntitySets(entitySets);
		// The default container is converted after the sets. If it is absent or fails to build,
		// the model gets a null default container.
		bwEdm.setDefaultEntityContainer(parseEdmEntityContainerToBWEntityContainer(edm.getDefaultEntityContainer()));
		return bwEdm;
	}
	
	/**
	 * Null in gives null out; an EdmException thrown while wrapping is printed and also gives
	 * null, so callers must handle null.
	 */
	public BWEdmEntityContainer parseEdmEntityContainerToBWEntityContainer(EdmEntityContainer container) {
		if(container==null) {
			return null;
		}
		BWEdmEntityContainer bwContainer = null;
		try {
			bwContainer = new BWEntityContainerV2(container);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwContainer;
	}
	
	/**
	 * The container argument goes straight to the wrapper and may be null, as parseEdmToBWEdm
	 * passes it.
	 */
	public BWEdmEntitySet parseEdmEntitySetToBWEntitySet(BWEdmEntityContainer container, EdmEntitySet entitySet) {
		if(entitySet==null) {
			return null;
		}
		BWEdmEntitySet bwEntitySet = null;
		try {
			bwEntitySet = new BWEntitySetV2(container, entitySet);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwEntitySet;
	}

	/**
	 * A failure to build the entity type wrapper is printed and gives null rather than an
	 * exception.
	 */
	public BWEdmEntityType parseEdmEntityTypeToBWEntityType(EdmEntityType entityType) {
		if(entityType==null) {
			return null;
		}
		BWEdmEntityType bwEntityType = null;
		try {
			bwEntityType = new BWEntityTypeV2(entityType);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwEntityType;
	}
	
	/**
	 * Dispatches on runtime type: plain properties first, then navigation properties, then
	 * function parameters. Any other EdmTyped gives null; EdmPropertyWrapperV2 from this package
	 * is an example, since it implements none of those three interfaces.
	 */
	public BWEdmTyped parsePropertyToBWProperty(EdmTyped property) {
		if(property==null) {
			return null;
		}
		if(property instanceof EdmProperty) {
			return parseEdmPropertyToBWProperty((EdmProperty)property);
		}
		if(property instanceof EdmNavigationProperty) {
			return parseEdmNavigationPropertyToBWNavigationProperty((EdmNavigationProperty)property);
		}
		if(property instanceof EdmParameter) {
			return parseEdmParameterToBWParameter((EdmParameter) property);
		}
		return null;
	}

	/**
	 * Same pattern as the other wrappers: null input or an EdmException during construction both
	 * yield null.
	 */
	public BWEdmProperty parseEdmPropertyToBWProperty(EdmProperty property) {
		if(property==null) {
			return null;
		}
		BWEdmProperty bwProperty = null;
		try {
			bwProperty = new BWPropertyImplV2(property);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwProperty;
	}
	
	/**
	 * Parameters follow the same rule: null input or a failed wrapper gives null.
	 */
	public BWEdmParameter parseEdmParameterToBWParameter(EdmParameter parameter) {
		if(parameter==null) {
			return null;
		}
		BWEdmParameter bwParameter = null;
		try {
			bwParameter = new BWParameterImplV2(parameter);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwParameter;
	}
	
	/**
	 * A navigation property whose wrapper throws EdmException is printed and returned as null.
	 */
	public BWEdmNavigationProperty parseEdmNavigationPropertyToBWNavigationProperty(EdmNavigationProperty navProperty) {
		if(navProperty==null) {
			return null;
		}
		BWEdmNavigationProperty bwProperty = null;
		try {
			bwProperty = new BWNavigationPropertyImplV2(navProperty);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwProperty;
	}
	
	/**
	 * Complex types follow the same null-on-failure rule as entity types.
	 */
	public BWEdmComplexType parseEdmComplexTypeToBWComplexType(EdmComplexType complexType) {
		if(complexType==null) {
			return null;
		}
		BWEdmComplexType bwComplexType = null;
		try {
			bwComplexType = new BWComplexTypeV2(complexType);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwComplexType;
	}
	
	/**
	 * Maps each Olingo V2 simple type class to the matching BW simple type from that class's
	 * getInstance(). The first instanceof that matches wins, and a type outside this list returns
	 * null. Example: an EdmInt32 passes through the earlier checks and returns
	 * BWInt32V2.getInstance().
	 */
	public BWEdmSimpleType parseEdmSimpleTypeToBWSimpleType(EdmSimpleType simpleType) {
		if(simpleType==null) {
			return null;
		}
		if(simpleType instanceof Bit) {
			return BWBitV2.getInstance();
		}	
		if(simpleType instanceof EdmBinary) {
			return BWBinaryV2.getInstance();
		}		
		if(simpleType instanceof EdmBoolean) {
			return BWBooleanV2.getInstance();
		}
		if(simpleType instanceof EdmByte) {
			return BWByteV2.getInstance();
		}
		if(simpleType instanceof EdmDateTime) {
			return BWDateTimeV2.getInstance();
		}
		if(simpleType instanceof EdmDateTimeOffset) {
			return BWDateTimeOffsetV2.getInstance() ;
		}	
		if(simpleType instanceof EdmDecimal) {
			return BWDecimalV2.getInstance();
		}
		if(simpleType instanceof EdmDouble) {
			return BWDoubleV2.getInstance();
		}
		if(simpleType instanceof EdmGuid) {
			return BWGuidV2.getInstance();
		}		
		if(simpleType instanceof EdmInt16) {
			return BWInt16V2.getInstance();
		}		
		if(simpleType instanceof EdmInt32) {
			return BWInt32V2.getInstance();
		}		
		if(simpleType instanceof EdmInt64) {
			return BWInt64V2.getInstance();
		}		
		if(simpleType instanceof EdmNull) {
			return BWNullV2.getInstance();
		}		
		if(simpleType instanceof EdmSByte) {
			return BWSByteV2.getInstance();
		}		
		if(simpleType instanceof EdmSingle) {
			return BWSingleV2.getInstance();
		}	
		if(simpleType instanceof EdmString) {
			return BWStringV2.getInstance();
		}		
		if(simpleType instanceof EdmTime) {
			return BWTimeV2.getInstance();
		}	
		if(simpleType instanceof Uint7) {
			return BWUint7V2.getInstance();
		}
		return null;
	}
	
	/**
	 * An association whose wrapper throws EdmException is printed and returned as null.
	 */
	public BWEdmAssociation parseEdmAssociationToBWAssociation(EdmAssociation association) {
		if(association==null) {
			return null;
		}
		BWEdmAssociation bwAssociation = null;
		try {
			bwAssociation = new BWAssociationImplV2(association);
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return bwAssociation;
	}
	
	/**
	 * Unlike the converters above, no EdmException is caught here. The wrapper is built directly,
	 * and only null input gives null.
	 */
	public BWEdmAssociationEnd parseEdmAssociationEndToBWAssociationEnd(EdmAssociationEnd associationEnd) {
		if(associationEnd==null) {
			return null;
		}
		BWAssociationEndImplV2 bwAssociationEnd = null;
		bwAssociationEnd = new BWAssociationEndImplV2(associationEnd);
		return bwAssociationEnd;
	}
	
	/**
	 * Built directly with no exception handling; only a null constraint gives null.
	 */
	public BWEdmReferentialConstraint parseEdmReferentialConstraintToBWReferentialConstraint(EdmReferentialConstraint refConstraint) {
		if(refConstraint==null) {
			return null;
		}
		BWEdmReferentialConstraint bwRefConstraint = null;
		bwRefConstraint = new BWReferentialConstraintV2(refConstraint);
		return bwRefConstraint;
	}
	
	/**
	 * Built directly with no exception handling; only a null role gives null.
	 */
	public BWEdmReferentialConstraintRole parseEdmReferentialConstraintRoleToBWReferentialConstraintRole(EdmReferentialConstraintRole role) {
		if(role==null) {
			return null;
		}
		BWEdmReferentialConstraintRole bwRole = null;
		bwRole = new BWReferentialConstraintRoleV2(role);
		return bwRole;
	}
	
	/**
	 * Routes a general EdmType to the converter for its kind, checked in the order complex,
	 * entity, association, simple. Any other kind, or a conversion that fails, gives null.
	 */
	public BWEdmType parseEdmTypeToBWType(EdmType type) {
		if(type==null) {
			return null;
		}
		if(type instanceof EdmComplexType){
			return parseEdmComplexTypeToBWComplexType((EdmComplexType) type);
		}
		if(type instanceof EdmEntityType) {
			return parseEdmEntityTypeToBWEntityType((EdmEntityType) type);
		}
		if(type instanceof EdmAssociation) {
			return parseEdmAssociationToBWAssociation((EdmAssociation) type);
		}
		if(type instanceof EdmSimpleType) {
			return parseEdmSimpleTypeToBWSimpleType((EdmSimpleType) type);
		}
		return null;
	}
	
	
}
