/*
 * Creates signature change info objects, each describing the schema changes for an activity's
 * input, output and faults. Each overload passes on as many of those three parts as the caller
 * supplies and leaves the rest to the constructor it calls. A shared factory is reached through
 * eINSTANCE or getInstance.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.Bw5xActivityTypeSignatureChangeInfo;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Map;

public class Bw5ActivityTypeSignatureChangeInfoFactory {
	
	/**
	 * Filled while the class initializes, so later getInstance calls find it set and return it.
	 */
	public static Bw5ActivityTypeSignatureChangeInfoFactory eINSTANCE = 
			Bw5ActivityTypeSignatureChangeInfoFactory.getInstance();
	
	public static Bw5ActivityTypeSignatureChangeInfoFactory getInstance() {
		// A factory is created only while the field is still null, and the factory itself holds no
		// state.
		if (eINSTANCE == null) {			
			synchronized (Bw5ActivityTypeSignatureChangeInfoFactory.class) {
				eINSTANCE = new Bw5ActivityTypeSignatureChangeInfoFactory();
			}
		}
		
		return eINSTANCE;
	}

	/**
	 * Builds an info with none of the three schema change parts supplied.
	 */
	public IBw5xActivityTypeSignatureChangeInfo createBw5ActivityTypeSignatureChangeInfo() {
		return new Bw5xActivityTypeSignatureChangeInfo();
	}

	public IBw5xActivityTypeSignatureChangeInfo createBw5ActivityTypeSignatureChangeInfo(
			final ISchemaChangeInfo inputSchemaChanges) {
		return new Bw5xActivityTypeSignatureChangeInfo(inputSchemaChanges);
	}

	public IBw5xActivityTypeSignatureChangeInfo createBw5ActivityTypeSignatureChangeInfo(
			final ISchemaChangeInfo inputSchemaChanges, 
			final ISchemaChangeInfo outputSchemaChanges) {
		return new Bw5xActivityTypeSignatureChangeInfo(inputSchemaChanges, 
				outputSchemaChanges);
	}

	public IBw5xActivityTypeSignatureChangeInfo createBw5ActivityTypeSignatureChangeInfo(
			final ISchemaChangeInfo inputSchemaChanges, 
			final ISchemaChangeInfo outputSchemaChanges,
			final Map<ExpandedName, ISchemaChangeInfo> faultSchemaChanges) {
		return new Bw5xActivityTypeSignatureChangeInfo(inputSchemaChanges,
				outputSchemaChanges, faultSchemaChanges);
	}

	
	
}
