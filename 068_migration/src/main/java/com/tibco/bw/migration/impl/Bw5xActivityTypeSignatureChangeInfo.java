/*
 * Immutable holder for the input, output and per-fault schema changes of one activity type's
 * signature. Each constructor fills a prefix of the three fields, and any field it does not take
 * stays null.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Map;

public class Bw5xActivityTypeSignatureChangeInfo implements IBw5xActivityTypeSignatureChangeInfo {
	private ISchemaChangeInfo inputSchemaChanges;
	private ISchemaChangeInfo outputSchemaChanges;
	/**
	 * Keyed by fault name. It is null unless the three-argument constructor was used, and it is
	 * stored and returned as passed in.
	 */
	private Map<ExpandedName, ISchemaChangeInfo > faultSchemaChanges;
	
	
	/**
	 * Leaves all three changes null, so each getter returns null.
	 */
	public Bw5xActivityTypeSignatureChangeInfo( ){
		
	}

	public Bw5xActivityTypeSignatureChangeInfo(ISchemaChangeInfo inputSchemaChanges) {
		this.inputSchemaChanges = inputSchemaChanges;
	}


	public Bw5xActivityTypeSignatureChangeInfo(ISchemaChangeInfo inputSchemaChanges, ISchemaChangeInfo outputSchemaChanges) {
		this.inputSchemaChanges = inputSchemaChanges;
		this.outputSchemaChanges = outputSchemaChanges;
	}


	public Bw5xActivityTypeSignatureChangeInfo(
			ISchemaChangeInfo inputSchemaChanges, 
			ISchemaChangeInfo outputSchemaChanges, 
			Map<ExpandedName, ISchemaChangeInfo> faultSchemaChanges) {
		this.inputSchemaChanges = inputSchemaChanges;
		this.outputSchemaChanges = outputSchemaChanges;
		this.faultSchemaChanges = faultSchemaChanges;
	}



	/**
	 * @return the inputSchemaChanges
	 */
	public ISchemaChangeInfo getInputSchemaChangeInfo() {
		return this.inputSchemaChanges;
	}



	/**
	 * @return the outputSchemaChanges
	 */
	public ISchemaChangeInfo getOutputSchemaChangeInfo() {
		return this.outputSchemaChanges;
	}



	/**
	 * @return the faultSchemaChanges
	 */
	public Map<ExpandedName, ISchemaChangeInfo> getFaultSchemaChangeInfo() {
		return this.faultSchemaChanges;
	}
}
