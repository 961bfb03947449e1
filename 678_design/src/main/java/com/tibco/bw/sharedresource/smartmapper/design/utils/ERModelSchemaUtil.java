/*
 * Converts the design-time ER model into an XRefSchema in two passes that must run in this order.
 * The first pass turns each application into a schema application and each of its entities into a
 * participant with its key parts. The second pass turns each relationship into a schema
 * relationship and links participants by name to those made in the first pass.
 */
package com.tibco.bw.sharedresource.smartmapper.design.utils;

import com.tibco.bw.palette.smartmapper.common.xref.schema.Application;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;

import java.util.List;

/**
 * The ER model being designed as the cross-reference service sees it, as ERModelResourceSchemaUtil
 * makes it of the runtime's resources: applications and their entities first, then the relationships,
 * whose participants are found by name.
 */
public class ERModelSchemaUtil {

	public static XRefSchema createSchema(ERModel model) {
		XRefSchema schema = new XRefSchema();
		for (com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application app : model.getAppAllForGenerator()) {
			Application xrefapp = new Application(app.getId(), app.getName());
			schema.addApplication(xrefapp);
			for (Entity entity : app.getEntity()) {
				Participant p = new Participant(entity.getId(), xrefapp, entity.getName(), entity.getDescription(),
						entity.isTIBCO_Managed_Entity());
				schema.addParticipant(p);
				// A participant that reports itself automatic is added to the schema but gets no
				// key parts.
				if (p.isAutomatic()) {
					continue;
				}
				List<com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart> kps = entity.getKeyParts();
				for (int i = 0; i < kps.size(); i++) {
					com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart kp = kps.get(i);
					// Length is kept only for type "S", otherwise 0; the flags become "Y" or "N";
					// the position is 1-based, so the third key part gets 3.
					p.addKeyPart(new KeyPart(kp.getName(), kp.getType(), "S".equals(kp.getType()) ? kp.getLength() : 0,
							kp.isKey() ? "Y" : "N", kp.isIs_Required() ? "Y" : "N", i + 1));
				}
			}
		}
		for (com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship rel : model.getRelAllForGenerator()) {
			Relationship r = new Relationship(rel.getId(), rel.getName(), rel.getDescription(), rel.getRelationship_Type(), false, null);
			schema.addRelationship(r);
			for (com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant part : rel.getParticipant()) {
				// A relationship participant whose name matches no entity from the first pass is
				// skipped without error.
				Participant p = schema.getParticipantByName(part.getName());
				if (p != null) {
					// The many flag maps to CARDINALITY_MANY, otherwise to CARDINALITY_ONE.
					r.addParticipant(p, part.isCardinality_is_many() ? Relationship.CARDINALITY_MANY : Relationship.CARDINALITY_ONE);
				}
			}
		}
		return schema;
	}
}
