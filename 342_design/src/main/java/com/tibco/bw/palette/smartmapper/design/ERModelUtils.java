/*
 * Adds XSD elements that describe ER-model entities to a model group. An entity becomes a
 * complex-type element with a sequence compositor and the occurrence bounds chosen by the caller.
 * Its key parts become simple-type elements. The key-part methods branch on whether the entity is
 * TIBCO-managed: a managed entity gets a single string element named "id", and any other entity
 * gets one element per key part, typed by getEntityKeyPartType.
 */
package com.tibco.bw.palette.smartmapper.design;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class ERModelUtils {
	
	/**
	 * The entity name is passed for both name arguments, and the method returns whatever group
	 * addComplexTypeElement returns. A null entity or a null group returns null without adding
	 * anything.
	 */
	public static XSDModelGroup createEntityNode(XSDModelGroup xsdModelGroup, Entity entity, int minOccurs, int maxOccurs) {
		
		if (entity == null || xsdModelGroup == null) {
			return null;
		}
		
		return XSDUtility.addComplexTypeElement(xsdModelGroup, entity.getName(), entity.getName(), minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);

	}
	
	public static XSDModelGroup createRequiredEntityNode(XSDModelGroup xsdModelGroup, Entity entity) {
		return createEntityNode(xsdModelGroup, entity, 1, 1);
	}
	
	public static XSDModelGroup createOptionalEntityNode(XSDModelGroup xsdModelGroup, Entity entity) {
		return createEntityNode(xsdModelGroup, entity, 0, 1);
	}
	
	/**
	 * The bounds here are 0 and Integer.MAX_VALUE; the required variant passes 1..1 and the
	 * optional variant passes 0..1.
	 */
	public static XSDModelGroup createRepeatingEntityNode(XSDModelGroup xsdModelGroup, Entity entity) {
		return createEntityNode(xsdModelGroup, entity, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * Every element added here has minOccurs 0, whatever the key part's required or key flags say.
	 */
	public static void createKeyPartWithAllOptionalFromEntity(XSDModelGroup xsdModelGroup, Entity entity) {
		
		if (entity == null || xsdModelGroup == null) {
			return;
		}

		if (!entity.isTIBCO_Managed_Entity()) {
			EList<KeyPart> keyParts = entity.getKeyParts();
			
			for (KeyPart keyPart : keyParts) {
				XSDUtility.addSimpleTypeElement(xsdModelGroup, keyPart.getName(), getEntityKeyPartType(keyPart), 0, 1);
			}
		} else {
			XSDUtility.addSimpleTypeElement(xsdModelGroup, "id", "string", 0, 1);
		}
		
		
	}
	
	public static void createKeyPartFromEntity(XSDModelGroup xsdModelGroup, Entity entity, boolean makeMaxOccursGreaterThanOne) {
		createKeyPartFromEntity(xsdModelGroup, entity, makeMaxOccursGreaterThanOne, false);
	}
	
	public static void createKeyPartFromEntity(XSDModelGroup xsdModelGroup, Entity entity) {
		createKeyPartFromEntity(xsdModelGroup, entity,false);
	}
	
	/**
	 * With choseOnlyKeyPart set, only parts whose isKey is true are added, each as 1..1, and the
	 * other parts are skipped. Otherwise every part is added, as 1..1 if isIs_Required is true and
	 * as 0..1 if not. The shorter overloads pass false for each flag they omit.
	 */
	public static void createKeyPartFromEntity(XSDModelGroup xsdModelGroup, Entity entity, boolean makeMaxOccursGreaterThanOne, boolean choseOnlyKeyPart) {
		
		if (entity == null || xsdModelGroup == null) {
			return;
		}

		if (!entity.isTIBCO_Managed_Entity()) {
			
			EList<KeyPart> keyParts = entity.getKeyParts();
			
			for (KeyPart keyPart : keyParts) {
				
				String type = getEntityKeyPartType(keyPart);
		
				if(choseOnlyKeyPart){
					if (keyPart.isKey()) {
						XSDUtility.addSimpleTypeElement(xsdModelGroup, keyPart.getName(), type, 1, 1);
					} 
				}else{
					if (keyPart.isIs_Required()) {
						XSDUtility.addSimpleTypeElement(xsdModelGroup, keyPart.getName(), type, 1, 1);
					} else {
						XSDUtility.addSimpleTypeElement(xsdModelGroup, keyPart.getName(), type, 0, 1);
					}
				}
	
			}
		} else {
			int minOccurs = 1;
			int maxOccurs = 1;
			
			// makeMaxOccursGreaterThanOne is read only in this managed branch, and it only lowers
			// minOccurs to 0; maxOccurs stays 1, so the id element becomes optional.
			if (makeMaxOccursGreaterThanOne) {
				minOccurs = 0;
			}
			
			XSDUtility.addSimpleTypeElement(xsdModelGroup, "id", "string", minOccurs, maxOccurs);
		}
		
		
	}
	
	/**
	 * A key part flagged as an integer type maps to "integer" and every other key part maps to
	 * "string"; a null key part throws NullPointerException.
	 */
	public static String getEntityKeyPartType(KeyPart keyPart) {
		String type = "string";
		if (keyPart.isIntegerType()) {
			type = "integer";
		}
		return type;
	}

	
}
