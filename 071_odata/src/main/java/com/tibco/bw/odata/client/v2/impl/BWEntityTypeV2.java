/*
 * Adapts an Olingo OData V2 entity type to the BW entity-type interface, building on the name,
 * namespace, property and kind handling inherited from BWStructuredTypeImplV2. The stream flag is
 * read once in the constructor. The base type and key properties are converted through
 * EdmV2ToBWEdmUtil on first request and cached in fields, while the name lists are read from the
 * model on each call. An EdmException from the model is printed and turned into a null or empty
 * result rather than thrown.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmEntityType;
import com.tibco.bw.odata.client.bw.BWEdmNavigationProperty;
import com.tibco.bw.odata.client.bw.BWEdmProperty;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmStructuralType;

public class BWEntityTypeV2 extends BWStructuredTypeImplV2 implements BWEdmEntityType {

	protected EdmEntityType model;
	
	protected BWEdmEntityType baseType;
	
	protected List<BWEdmProperty> keyProperties;
	
	protected boolean hasStream;
	
	/**
	 * Open and abstract are fixed to false. Besides the superclass reading name and namespace,
	 * hasStream is the only model value read here.
	 */
	public BWEntityTypeV2(EdmEntityType entityType) throws EdmException {
		super(entityType);
		this.model = entityType;
		this.hasStream = this.model.hasStream();
		isOpen = false;
		isAbstract = false;
	}

	@Override
	protected EdmStructuralType getModel() {
		return model;
	}

	@Override
	public boolean hasStream() {
		return hasStream;
	}

	@Override
	public BWEdmEntityType getBaseType() {
		// The field stays null when conversion fails, so a later call tries again.
		if (baseType == null) {
			try {
				EdmEntityType edmBaseType = model.getBaseType();
				baseType = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntityTypeToBWEntityType(edmBaseType);
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return baseType;
	}

	@Override
	public BWEdmNavigationProperty getNavigationProperty(String name) {
		return null;
	}

	@Override
	public List<String> getNavigationPropertyNames() {
		try {
			return model.getNavigationPropertyNames();
		} catch (EdmException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	@Override
	public List<BWEdmProperty> getKeyProperties() {
		// The list is assigned before the loop. If the model throws, the keys converted so far
		// stay cached and later calls return them without a retry. Keys that convert to null are
		// dropped.
		if (this.keyProperties == null) {
			this.keyProperties = new ArrayList<>();
			try {
				for (EdmProperty key : this.model.getKeyProperties()) {
					BWEdmProperty bwProperty = EdmV2ToBWEdmUtil.INSTANCE.parseEdmPropertyToBWProperty(key);
					if (bwProperty != null) {
						this.keyProperties.add(bwProperty);
					}
				}
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return this.keyProperties;
	}

	@Override
	public List<String> getKeyPropertyNames() {
		try {
			return this.model.getKeyPropertyNames();
		} catch (EdmException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}
}
