package com.tibco.bw.sharedresource.smartmapper.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ERModelFileUtil {
	/**
	 * Shared by every method and by the name generator, which reads the root ERModel from it
	 * rather than from a passed-in model.
	 */
	private static WorkingCopy workingCopy;

	public static void initWorkingCopy(WorkingCopy wc) {
		workingCopy = wc;
	}

	public static void removeEntityRes(final Participant participant, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				// Only the first entity whose name equals the participant's is removed, because
				// the loop returns after it; if none matches, the command changes nothing.
				for (Object o : model.getEntityAllForGenerator()) {
					Entity entity = (Entity) o;
					if(!entity.getName().equals(participant.getName())) {
						continue;
					}
					// Entities are assumed to sit directly inside an Application, so the entity is
					// removed from its owner's entity list.
					Application app = (Application) entity.eContainer();
					app.getEntity().remove(entity);
					return;
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void removeRelationshipRes(final Relationship rel, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				for (Object o : model.getRelAllForGenerator()) {
					com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship mr = (com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship) o;
					if(!mr.getName().equals(rel.getName())) {
						continue;
					}

					// A relationship may sit in the top-level Relationships container or in a
					// RelationshipFolder; any other parent makes the cast on the else branch fail.
					EObject parent = mr.eContainer();
					if(parent instanceof Relationships){
						((Relationships)parent).getRelationship().remove(mr);
					}else{
						RelationshipFolder folder = (RelationshipFolder) parent;
						folder.getRelationship().remove(mr);
					}
					return;
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void removeApplicationRes(final com.tibco.bw.palette.smartmapper.common.xref.schema.Application app, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				for (Object o : model.getAppAllForGenerator()) {
					Application a = (Application) o;
					if(!a.getName().equals(app.getName())) {
						continue;
					}
					// Applications likewise live either in the top-level Applications container or
					// in an ApplicationFolder.
					EObject parent = a.eContainer();
					if(parent instanceof Applications){
						((Applications)parent).getApplication().remove(a);
					}else{
						ApplicationFolder folder = (ApplicationFolder) parent;
						folder.getApplication().remove(a);
					}
					return;
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void modifyAppResByApplication(final com.tibco.bw.palette.smartmapper.common.xref.schema.Application app, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				for (Object o : model.getAppAllForGenerator()) {
					Application a = (Application) o;
					// Matching is by id, so a renamed schema application still finds its model
					// object; only the name is copied across.
					if(!a.getId().equals(app.getId())) {
						continue;
					}
					a.setName(app.getName());
					return;
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void modifyRelResByRelationship(final Relationship rel, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				for (Object o : model.getRelAllForGenerator()) {
					com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship mr = (com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship) o;
					if(!mr.getId().equals(rel.getId())) {
						continue;
					}
					mr.setName(rel.getName());
					// The model's participant list is rebuilt rather than merged: it is emptied
					// and then filled again from the schema entries, so removed, added and
					// reordered participants are all picked up.
					mr.setRelationship_Type(rel.getRelType());

					EList participants = mr.getParticipant();

					// Removing by index from the end avoids shifting the elements that are still
					// to be removed.
					for(int i=participants.size()-1; i>=0; i--){
						participants.remove(i);
					}

					for(Relationship.ParticipantEntry entry : (Collection<Relationship.ParticipantEntry>) (Collection) rel.getParticipantEntries()){
						com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant participant = SmartmapperFactory.eINSTANCE.createParticipant();
						participant.setName(entry.getParticipant().getName());
						// The participant refers to its entity by the participant's name, so name
						// and entity hold the same string.
						participant.setEntity(entry.getParticipant().getName());
						participant.setCardinality_is_many(entry.isMany());

						participants.add(participant);
					}
					return;
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void modifyEntityResByParticipant(final Participant part, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				for (Object o : model.getEntityAllForGenerator()) {
					Entity entity = (Entity) o;
					if (!entity.getId().equals(part.getId())) {
						continue;
					}
					// A rename is rejected when another entity with a different id already has the
					// new name; keeping the entity's own current name passes, because the ids then
					// match.
					Entity newEntity = model.getEntityByName(part.getName());
					if(newEntity != null && !newEntity.getId().equals(entity.getId())) {
						throw new RuntimeException("the name " + part.getName() + " exists ");
					}
					entity.setName(part.getName());
					entity.setTIBCO_Managed_Entity(part.isAutomatic());

					EList keyParts = entity.getKeyParts();

					// Key parts are replaced wholesale, in the same way as relationship
					// participants above.
					for(int i=keyParts.size()-1; i>=0; i--){
						keyParts.remove(i);
					}

					// getKeyParts() must return an actual ArrayList at runtime or this cast
					// throws.
					for(KeyPart kp : (ArrayList<KeyPart>) (ArrayList) part.getKeyParts()){
						addKeyPart(kp, entity);
					}

					return;
				}
			}
		};
		domain.getCommandStack().execute(command);

	}

	private static void addKeyPart(KeyPart part, Entity entity)
	{
		com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart kp = SmartmapperFactory.eINSTANCE.createKeyPart();
		// Only the exact string "Y" gives true, so "y", "N", an empty string or null all give
		// false.
		kp.setIs_Required("Y".equals(part.getIsRequired()) ? true : false);
		kp.setKey("Y".equals(part.getIsKey()) ? true : false);
		kp.setLength(part.getLength());
		kp.setName(part.getName());
		kp.setType(part.getType());

		entity.getKeyParts().add(kp);
	}

	/**
	 * Each application goes through its own command, so applications created before a duplicate
	 * name is hit stay created.
	 */
	public static void createAppResByApplication(final Iterator<?> apps,	final ERModel model) {
		while(apps.hasNext()) {
			createAppResByApplication((com.tibco.bw.palette.smartmapper.common.xref.schema.Application)apps.next(), model);
		}
	}

	protected static void createAppResByApplication(final com.tibco.bw.palette.smartmapper.common.xref.schema.Application app, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				// Duplicate names are rejected before anything is added, so a clash leaves the
				// model unchanged for this application.
				Application application = model.getApplicationByName(app.getName());
				if(application!=null) {
					throw new RuntimeException("the name " + application.getName() + " exists ");
				}
				application = SmartmapperFactory.eINSTANCE.createApplication();
				application.setId(app.getId());
				application.setName(app.getName());
				// New applications always go into the top-level Applications container, never into
				// a folder.
				model.getApplications().getApplication().add(application);
			}
		};
		domain.getCommandStack().execute(command);
	}

	/**
	 * Unlike the application variant, all relationships from the iterator are created inside one
	 * command, and each name is checked against the model before its relationship is built.
	 */
	public static void createRelResByRelationship(final Iterator<?> rels, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				while(rels.hasNext()) {
					Relationship rel = (Relationship) rels.next();
					com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship relationship = model.getRelationshipByName(rel.getName());
					if(relationship !=null) {
						throw new RuntimeException("the name " + relationship.getName() + " exists ");
					}
					relationship = SmartmapperFactory.eINSTANCE.createRelationship();
					relationship.setId(rel.getId());
					relationship.setName(rel.getName());
					relationship.setRelationship_Type(rel.getRelType());

					model.getRelationships().getRelationship().add(relationship);

					for(Relationship.ParticipantEntry entry : (Collection<Relationship.ParticipantEntry>) (Collection) rel.getParticipantEntries()){
						com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant participant = SmartmapperFactory.eINSTANCE.createParticipant();
						participant.setName(entry.getParticipant().getName());
						participant.setEntity(entry.getParticipant().getName());
						participant.setCardinality_is_many(entry.isMany());

						relationship.getParticipant().add(participant);
					}
				}
			}
		};
		domain.getCommandStack().execute(command);

	}
	/**
	 * This single-relationship variant does no duplicate-name check, so it can add a second
	 * relationship with an existing name.
	 */
	protected static void createRelResByRelationship(final Relationship rel, final ERModel model) {
		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship relationship = SmartmapperFactory.eINSTANCE.createRelationship();
				relationship.setId(rel.getId());
				relationship.setName(rel.getName());
				relationship.setRelationship_Type(rel.getRelType());

				model.getRelationships().getRelationship().add(relationship);

				for(Relationship.ParticipantEntry entry : (Collection<Relationship.ParticipantEntry>) (Collection) rel.getParticipantEntries()){
					com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant participant = SmartmapperFactory.eINSTANCE.createParticipant();
					participant.setName(entry.getParticipant().getName());
					participant.setEntity(entry.getParticipant().getName());
					participant.setCardinality_is_many(entry.isMany());

					relationship.getParticipant().add(participant);
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	public static void createEntityResByParticipant(final Iterator<?> parts,	final ERModel model) {

		final TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand command = new RecordingCommand(domain) {

			protected void doExecute() {
				while(parts.hasNext()) {
					Participant participant = (Participant) parts.next();
					// The entity's owning application is found by name. If it is missing, it is
					// created first and then looked up again to get the new model object.
					Application app = model.getApplicationByName(participant.getApplication().getName());
					if(app==null) {
						createAppResByApplication(participant.getApplication(),model);
						app = model.getApplicationByName(participant.getApplication().getName());
					}else {
						com.tibco.bw.palette.smartmapper.common.xref.schema.Application a = participant.getApplication();
						// An existing application with that name is accepted only if its id and
						// name both match the participant's application; otherwise the same name
						// belongs to a different application and the call throws.
						if(!app.getId().equals(a.getId())
								|| !app.getName().equals(a.getName())) {

							throw new RuntimeException("the name " + app.getName() + " exists ");
						}
					}
					Entity entity = SmartmapperFactory.eINSTANCE.createEntity();
					entity.setId(participant.getId());
					// A clashing entity name is not rejected but replaced with a numbered one. For
					// example, if "Order" exists, the generator tries "Order_1", then "Order_2",
					// and so on until a free candidate is found.
					entity.setName(model.getEntityByName(participant.getName())
							!=null ? new AutoGeneratedIdClass(participant.getName()).generateNewName() : participant.getName());
					entity.setTIBCO_Managed_Entity(participant.isAutomatic());

					app.getEntity().add(entity);

					for(KeyPart kp : (ArrayList<KeyPart>) (ArrayList) participant.getKeyParts()){
						addKeyPart(kp, entity);
					}
				}
			}
		};
		domain.getCommandStack().execute(command);
	}

	/**
	 * Wraps an anonymous SequenceNameGenerator that checks candidate names against every entity in
	 * the working copy's model.
	 */
	static class AutoGeneratedIdClass
	{
		private SequenceNameGenerator nameGenerator;

		AutoGeneratedIdClass(final String baseName)
		{
			nameGenerator = new SequenceNameGenerator()
			{
				@Override
				public List<? extends Object> getExistingObjects()
				{
					// The model is read from the working copy's root NamedResource configuration,
					// not from the ERModel passed to the calling method.
					ERModel model = ((ERModel)((NamedResource)workingCopy.getRootElement()).getConfiguration());
					return model.getEntityAllForGenerator();
				}

				@Override
				public String getObjectName(Object object)
				{
					return ((Entity)object).getName();
				}

				@Override
				public String getPrefixName()
				{
					// The underscore separates the base name from the sequence number.
					return baseName+"_";
				}

				@Override
				public String generateNewName()
				{
					// The counter and the name map are reset on every call, so each generated name
					// is worked out again from the current state rather than carried over from an
					// earlier call.
					counter = 0;
					nameMap.clear();
					preprare();
					String prefixName = getPrefixName();
					String candidate = null;
					while (true)
					{
						// Stops before the counter can overflow; in that case the last candidate
						// tried is returned even though it is already in the map.
						if ((counter >= Integer.MAX_VALUE))
						{
							break;
						}
						// The counter is incremented before use, so numbering starts at 1. With
						// prefix "Order_" and "Order_1" already in the map, the loop moves on and
						// returns "Order_2".
						candidate = (prefixName + (++counter));
						if (!nameMap.containsKey(candidate))
						{
							// The chosen candidate is recorded in the map, so a later candidate in
							// the same run would not repeat it.
							nameMap.put(candidate, "");
							break;
						}
					}
					return candidate;
				}
			};
		}

		public String generateNewName()
		{
			return nameGenerator.generateNewName();
		}
	}
}
