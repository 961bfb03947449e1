/*
 * Builds an XRefSchema from the applications and relationships defined in an ERModel shared
 * resource. createSchema gathers every application and relationship, including those nested in
 * folders at any depth. Each application becomes an Application with one Participant per entity,
 * and each relationship becomes a Relationship linking those participants with a cardinality.
 * Applications are loaded before relationships because relationships find their participants in
 * the schema by name.
 */
package com.tibco.bw.palette.smartmapper.common.xref.util;

import com.tibco.bw.palette.smartmapper.common.xref.schema.Application;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationFolderResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationsResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.KeyPartResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipFolderResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipsResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.XmlFileServiceResource;

import java.util.ArrayList;
import java.util.List;

public class ERModelResourceSchemaUtil
{

    public ERModelResourceSchemaUtil()
    {
    }
    
    /**
     * Collects the applications of the first ApplicationsResource depth first: top-level
     * applications, then each folder's applications followed by those of its subfolders. For
     * example, root app A plus folder F holding app B and subfolder G with app C give [A, B, C].
     * Only index 0 is read, so an empty ApplicationsResource list throws
     * IndexOutOfBoundsException.
     */
    public static List<ApplicationResource> getAppAll(ERModelResource ermodel){
    	List<ApplicationResource> list = new ArrayList<ApplicationResource>();
    	list.addAll(ermodel.getApplicationsResource().get(0).getApplicationResources());
        List<ApplicationFolderResource> folders = ermodel.getApplicationsResource().get(0).getApplicationFolderResources();
        for (ApplicationFolderResource af : folders){
        	iteratorAppFolder(list, af);
        }
       return list;
    }

    /**
     * Appends the folder's own applications before recursing into its subfolders, so recursion
     * depth equals folder nesting depth.
     */
    private static void iteratorAppFolder(List<ApplicationResource> list, 
    		ApplicationFolderResource folder){
    	list.addAll(folder.getApplicationResources());
        List<ApplicationFolderResource> folders = folder.getApplicationFolderResources();
        for (ApplicationFolderResource af : folders){
        	iteratorAppFolder(list, af);
        }
        return;

    }
    
    /**
     * Uses the same traversal as getAppAll for relationships and relationship folders, again
     * reading only the first RelationshipsResource.
     */
    protected static List<RelationshipResource> getRelAll(ERModelResource ermodel){
    	List<RelationshipResource> list = new ArrayList<RelationshipResource>();
    	list.addAll(ermodel.getRelationshipsResource().get(0).getRelationshipResources());
        List<RelationshipFolderResource> folders = ermodel.getRelationshipsResource().get(0).getRelationshipFolderResources();
        for (RelationshipFolderResource rf : folders){
        	iteratorRelFolder(list, rf);
        }
       return list;
    }

    private static void iteratorRelFolder(List<RelationshipResource> list, 
    		RelationshipFolderResource folder){
    	list.addAll(folder.getRelationshipResources());
        List<RelationshipFolderResource> folders = folder.getRelationshipFolderResources();
        for (RelationshipFolderResource rf : folders){
        	iteratorRelFolder(list, rf);
        }
        return;

    }
    public static XRefSchema createSchema(XmlFileServiceResource xmlfileService)
    {
        XRefSchema schema = new XRefSchema();
        // The ERModel is reached through the XML-file service's storages resource rather than
        // passed in directly.
        ERModelResource ermodel = xmlfileService.getStoragesResource().geteRModelResource();
        List<ApplicationResource> ars =  getAppAll(ermodel);
        for(ApplicationResource ar : ars)
        {
            loadApplication(ar, schema);
        }

        // Relationships must follow applications because loadParticipant looks up participants
        // added by loadEntity. A lookup that finds nothing drops that participant.
        List<RelationshipResource> rrs = getRelAll(ermodel);
        for(RelationshipResource rr : rrs)
        {
            loadRelationship(rr, schema);
        }

        return schema;
    }

    protected static void loadRelationship(RelationshipResource rel, XRefSchema schema)
    {
        String id = rel.getId();
        String name = rel.getName();
        String relType = rel.getRelationship_Type();
        // Auditing is always off for relationships built here, and the two null constructor
        // arguments are left unset.
        boolean audit = false;
        Relationship r = new Relationship(id, name, null, relType, audit, null);
        schema.addRelationship(r);
        List<ParticipantResource> parts = rel.getParticipantResources();
        for(ParticipantResource p : parts)
        {
            loadParticipant(r, p, schema);
        }

    }

    protected static void loadApplication(ApplicationResource app, XRefSchema schema)
    {
        Application xrefapp = new Application(app.getId(), app.getName());
        schema.addApplication(xrefapp);
        List<EntityResource> entities = app.getEntityResources();
        // An application without entities still gets an Application entry in the schema, just with
        // no participants.
        if(entities != null)
        {
            for(EntityResource entity : entities)
            {
                loadEntity(xrefapp, entity, schema);
            }

        }
    }

    protected static void loadEntity(Application xrefapp, EntityResource entity, XRefSchema schema)
    {
        String id = entity.getId();
        String name = entity.getName();
        boolean automic = entity.getTIBCO_Managed_Entity();
        Participant p = new Participant(id, xrefapp, name, null, automic);
        schema.addParticipant(p);
        // Key parts are not loaded for a participant reported as automatic, which is built from
        // the TIBCO_Managed_Entity flag.
        if(p.isAutomatic())
        {
            return;
        }
        List<KeyPartResource> kps = entity.getKeyPartResources();
        for(int i = 0; i < kps.size(); i++)
        {
            KeyPartResource kp = kps.get(i);
            String keyName = kp.getName();
            String type = kp.getType();
            // Only type S key parts carry a length; every other type gets 0 and getLength is not
            // read.
            int length = "S".equals(type) ? kp.getLength().intValue() : 0;
            boolean isKey = kp.getKey();
            boolean isRequired = kp.getIs_Required();
            // Flags are stored as Y or N, and the position is 1-based from list order, so three
            // key parts get positions 1, 2 and 3.
            KeyPart keyPart = new KeyPart(keyName, type, length, isKey ? "Y" : "N", isRequired ? "Y" : "N", i + 1);
            p.addKeyPart(keyPart);
        }
    }

    protected static void loadParticipant(Relationship r, ParticipantResource p, XRefSchema schema)
    {
        boolean ismany = p.getCardinality_is_many();
        // A participant whose name matches no entry in the schema is skipped silently, leaving the
        // relationship without it.
        Participant part = schema.getParticipantByName(p.getName());
        if(part != null)
        {
            r.addParticipant(part, ismany ?  Relationship.CARDINALITY_MANY : Relationship.CARDINALITY_ONE );
        }
    }
}
