/*
 * Implements an EMF model object for an ER model, holding three string attributes and three
 * contained child objects: applications, relationships and storages. Typed setters and the
 * reflective eGet, eSet, eUnset and eIsSet methods both dispatch on SmartmapperPackage feature
 * IDs, so every change goes through one setter and sends one notification. The query methods below
 * read the three child fields and walk the nested folder trees recursively. They flatten those
 * trees into applications, relationships, entities, participants and services, and look items up
 * by name in that flattened order.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ER Model</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getID_Generator_Class <em>ID Generator Class</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getApplications <em>Applications</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getRelationships <em>Relationships</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getStorages <em>Storages</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.ERModelImpl#getDescription <em>Description</em>}</li>
 * </ul>
 */
public class ERModelImpl extends SubstitutableObjectImpl implements ERModel {
	/**
	 * The default value of the '{@link #getID_Generator_Class() <em>ID Generator Class</em>}' attribute.
	 * @see #getID_Generator_Class()
	 */
	protected static final String ID_GENERATOR_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getID_Generator_Class() <em>ID Generator Class</em>}' attribute.
	 * @see #getID_Generator_Class()
	 */
	protected String iD_Generator_Class = ID_GENERATOR_CLASS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getApplications() <em>Applications</em>}' containment reference.
	 * @see #getApplications()
	 */
	protected Applications applications = SmartmapperFactory.eINSTANCE.createApplications();

	/**
	 * The cached value of the '{@link #getRelationships() <em>Relationships</em>}' containment reference.
	 * @see #getRelationships()
	 */
	protected Relationships relationships = SmartmapperFactory.eINSTANCE.createRelationships();

	/**
	 * The cached value of the '{@link #getStorages() <em>Storages</em>}' containment reference.
	 * @see #getStorages()
	 */
	protected Storages storages = SmartmapperFactory.eINSTANCE.createStorages();

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * Protected, so code outside this package or its subclasses cannot construct it directly. The
	 * applications, relationships and storages fields are filled by their initializers rather than
	 * through the setters, so construction sends no notification.
	 */
	protected ERModelImpl() {
		super();
	}

	/**
	 * Reflective feature lookup, such as eGet by feature, resolves against this ER_MODEL
	 * metaclass, so it must match the feature IDs used in the switches below.
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.ER_MODEL;
	}

	@Override
	public String getID_Generator_Class() {
		return iD_Generator_Class;
	}

	/**
	 * Plain attribute setter. There is no equality check, so setting the same value still sends a
	 * SET notification with equal old and new values when listeners are attached.
	 */
	@Override
	public void setID_Generator_Class(String newID_Generator_Class) {
		String oldID_Generator_Class = iD_Generator_Class;
		iD_Generator_Class = newID_Generator_Class;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__ID_GENERATOR_CLASS, oldID_Generator_Class, iD_Generator_Class));
	}

	@Override
	public Applications getApplications() {
		return applications;
	}

	/**
	 * Swaps the field and queues a notification, but does not update the child's container link.
	 * Callers must do that bookkeeping themselves, as setApplications does, or call this only when
	 * the other end has already done it, as eInverseRemove does.
	 */
	public NotificationChain basicSetApplications(Applications newApplications, NotificationChain msgs) {
		Applications oldApplications = applications;
		applications = newApplications;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__APPLICATIONS, oldApplications, newApplications);
			// Chains this notification onto any that eInverseRemove or eInverseAdd produced, so
			// all of them are sent together later in one dispatch.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the contained Applications object while keeping both ends of the containment
	 * consistent. The old child is detached first and the new child is attached, and only then is
	 * the field swapped.
	 */
	@Override
	public void setApplications(Applications newApplications) {
		// Compares by identity. Passing the instance already held skips all container bookkeeping
		// and only sends a SET notification whose old and new values are the same object.
		if (newApplications != applications) {
			NotificationChain msgs = null;
			// Subtracting the feature ID from EOPPOSITE_FEATURE_BASE is the EMF encoding for a
			// containment reference without an opposite feature. It tells the old child that it is
			// leaving this container.
			if (applications != null)
				msgs = ((InternalEObject)applications).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__APPLICATIONS, null, msgs);
			// Attaching the new child sets this model as its container, with the same encoded
			// feature ID.
			if (newApplications != null)
				msgs = ((InternalEObject)newApplications).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__APPLICATIONS, null, msgs);
			msgs = basicSetApplications(newApplications, msgs);
			// The chain stays null when no listener needed a notification, which is why dispatch
			// is guarded.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__APPLICATIONS, newApplications, newApplications));
	}

	@Override
	public Relationships getRelationships() {
		return relationships;
	}

	/**
	 * Same contract as basicSetApplications, applied to the relationships child.
	 */
	public NotificationChain basicSetRelationships(Relationships newRelationships, NotificationChain msgs) {
		Relationships oldRelationships = relationships;
		relationships = newRelationships;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__RELATIONSHIPS, oldRelationships, newRelationships);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, swap and dispatch sequence as setApplications, applied to the
	 * relationships child.
	 */
	@Override
	public void setRelationships(Relationships newRelationships) {
		if (newRelationships != relationships) {
			NotificationChain msgs = null;
			if (relationships != null)
				msgs = ((InternalEObject)relationships).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__RELATIONSHIPS, null, msgs);
			if (newRelationships != null)
				msgs = ((InternalEObject)newRelationships).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__RELATIONSHIPS, null, msgs);
			msgs = basicSetRelationships(newRelationships, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__RELATIONSHIPS, newRelationships, newRelationships));
	}

	@Override
	public Storages getStorages() {
		return storages;
	}

	/**
	 * Same contract as basicSetApplications, applied to the storages child. getService and the
	 * three per-kind service getters read this field.
	 */
	public NotificationChain basicSetStorages(Storages newStorages, NotificationChain msgs) {
		Storages oldStorages = storages;
		storages = newStorages;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__STORAGES, oldStorages, newStorages);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setApplications. Setting null detaches the current storages object.
	 */
	@Override
	public void setStorages(Storages newStorages) {
		if (newStorages != storages) {
			NotificationChain msgs = null;
			if (storages != null)
				msgs = ((InternalEObject)storages).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__STORAGES, null, msgs);
			if (newStorages != null)
				msgs = ((InternalEObject)newStorages).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SmartmapperPackage.ER_MODEL__STORAGES, null, msgs);
			msgs = basicSetStorages(newStorages, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__STORAGES, newStorages, newStorages));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__NAME, oldName, name));
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ER_MODEL__DESCRIPTION, oldDescription, description));
	}

	/**
	 * Called from the child's side when a contained object leaves this model. The matching field
	 * is cleared through basicSet only, because the child has already handled its own side and a
	 * full setter would recurse back into it.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.ER_MODEL__APPLICATIONS:
				return basicSetApplications(null, msgs);
			case SmartmapperPackage.ER_MODEL__RELATIONSHIPS:
				return basicSetRelationships(null, msgs);
			case SmartmapperPackage.ER_MODEL__STORAGES:
				return basicSetStorages(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags are not used for these six features; any other ID falls
	 * through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.ER_MODEL__ID_GENERATOR_CLASS:
				return getID_Generator_Class();
			case SmartmapperPackage.ER_MODEL__APPLICATIONS:
				return getApplications();
			case SmartmapperPackage.ER_MODEL__RELATIONSHIPS:
				return getRelationships();
			case SmartmapperPackage.ER_MODEL__STORAGES:
				return getStorages();
			case SmartmapperPackage.ER_MODEL__NAME:
				return getName();
			case SmartmapperPackage.ER_MODEL__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to the feature's type before delegating to the typed setter, so a wrong
	 * type throws ClassCastException. Containment features therefore get the full detach and
	 * attach handling.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.ER_MODEL__ID_GENERATOR_CLASS:
				setID_Generator_Class((String)newValue);
				return;
			case SmartmapperPackage.ER_MODEL__APPLICATIONS:
				setApplications((Applications)newValue);
				return;
			case SmartmapperPackage.ER_MODEL__RELATIONSHIPS:
				setRelationships((Relationships)newValue);
				return;
			case SmartmapperPackage.ER_MODEL__STORAGES:
				setStorages((Storages)newValue);
				return;
			case SmartmapperPackage.ER_MODEL__NAME:
				setName((String)newValue);
				return;
			case SmartmapperPackage.ER_MODEL__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores defaults: attributes go back to null and each containment goes back to null through
	 * its setter, which detaches the current child.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ER_MODEL__ID_GENERATOR_CLASS:
				setID_Generator_Class(ID_GENERATOR_CLASS_EDEFAULT);
				return;
			// After this the field is null, and every query method below that reads
			// getApplications() needs it to be non-null.
			case SmartmapperPackage.ER_MODEL__APPLICATIONS:
				setApplications((Applications)null);
				return;
			case SmartmapperPackage.ER_MODEL__RELATIONSHIPS:
				setRelationships((Relationships)null);
				return;
			case SmartmapperPackage.ER_MODEL__STORAGES:
				setStorages((Storages)null);
				return;
			case SmartmapperPackage.ER_MODEL__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.ER_MODEL__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when it differs from its default. The defaults are all null, so the
	 * initialized child objects report as set from construction.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ER_MODEL__ID_GENERATOR_CLASS:
				// The ternary keeps the check correct even if the default were ever non-null. With
				// a null default, it reduces to a non-null test.
				return ID_GENERATOR_CLASS_EDEFAULT == null ? iD_Generator_Class != null : !ID_GENERATOR_CLASS_EDEFAULT.equals(iD_Generator_Class);
			case SmartmapperPackage.ER_MODEL__APPLICATIONS:
				return applications != null;
			case SmartmapperPackage.ER_MODEL__RELATIONSHIPS:
				return relationships != null;
			case SmartmapperPackage.ER_MODEL__STORAGES:
				return storages != null;
			case SmartmapperPackage.ER_MODEL__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SmartmapperPackage.ER_MODEL__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * For a model named Orders with no other attributes, this appends " (ID_Generator_Class: null,
	 * name: Orders, Description: null)" to the superclass text.
	 */
	@Override
	public String toString() {
		// A proxy has not been resolved, so only the superclass text, which includes the proxy
		// URI, is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ID_Generator_Class: ");
		result.append(iD_Generator_Class);
		result.append(", name: ");
		result.append(name);
		result.append(", Description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns only the top level: the root folders first, then the applications that sit directly
	 * under Applications. A new untyped list is built, so adding to or removing from the result
	 * does not change the model.
	 */
	@Override
	public EList<?> getRootApplicationFolder() {
		EList res = new BasicEList();
		res.addAll(this.getApplications().getApplicationFolder());
		res.addAll(this.getApplications().getApplication());
		return res;
	}

	/**
	 * Top-level relationship folders first, then the root-level relationships, in a new untyped
	 * list.
	 */
	@Override
	public EList<?> getRootRelationshipFolder() {
		EList res = new BasicEList();
		res.addAll(this.getRelationships().getRelationshipFolder());
		res.addAll(this.getRelationships().getRelationship());
		return res;
	}

	/**
	 * Concatenates adapter, then JDBC, then XML-file services into a fresh list. With 2 adapter, 1
	 * JDBC and 0 XML services, the result has 3 entries with the adapter services first.
	 */
	@Override
	public EList getService() {
		EList list = new BasicEList();
		list.addAll(getAdapterService());
		list.addAll(getJdbcService());
		list.addAll(getXmlFileService());
		return list;
	}

	@Override
	public EList<AdapterService> getAdapterService() {
		return this.getStorages().getAdapterService();
	}

	@Override
	public EList<JdbcService> getJdbcService() {
		return this.getStorages().getJdbcService();
	}

	@Override
	public EList<XmlFileService> getXmlFileService() {
		return getStorages().getXmlFileService();
	}
	
	/**
	 * Flattens every application folder at every depth. Each top-level folder is added, followed
	 * by its descendants. For a top folder A with children B and C, where B contains D, the result
	 * is A, B, C, D.
	 */
	@Override
	public EList<ApplicationFolder> getAppFolderAllForGenerator() {
		EList<ApplicationFolder> list = new BasicEList();
		
		EList<ApplicationFolder> folders = getApplications().getApplicationFolder();
		
		for (int i = 0; i < folders.size(); ++i) {
			ApplicationFolder af = folders.get(i);
			
			list.add(af);
			
			// Only the top folder is added here; iteratorAppFolder adds the descendants, so no
			// folder is added twice.
			iteratorAppFolder(list, af);
		}
		
		
		
		return list;
	}
	
	/**
	 * Adds all direct children of the folder in one step, then recurses into each child. As a
	 * result, siblings appear together before any of their own descendants.
	 */
	private void iteratorAppFolder(EList<ApplicationFolder> res, ApplicationFolder folder) {
		EList<ApplicationFolder> elist = folder.getApplicationFolder();
		res.addAll(elist);
		
		for (ApplicationFolder af : elist) {
			iteratorAppFolder(res, af);
		}
	}
	
	/**
	 * Collects applications at every depth in post-order: a folder's subfolders are visited before
	 * its own applications, and root-level applications come last. For folder A holding app a1 and
	 * subfolder B with app b1, plus root app r1, the result is b1, a1, r1.
	 */
	@Override
	public EList<Application> getAppAllForGenerator() {
		EList<Application> list = new BasicEList();
		
		EList<ApplicationFolder> folders = getApplications().getApplicationFolder();
		
		if (folders != null) {
			for (int i = 0; i < folders.size(); ++i) {
				iteratorAppFolderForApplication(list, folders.get(i));
			}
		}
		
		// Root-level applications are appended after all foldered ones. The lookup methods that
		// use this list therefore prefer a foldered match over a root-level one with the same
		// name.
		list.addAll(getApplications().getApplication());
		
		return list;
	}
	
	/**
	 * Recurses depth-first into subfolders before adding this folder's applications, which gives
	 * the post-order traversal described above.
	 */
	private void iteratorAppFolderForApplication(EList<Application> res, ApplicationFolder folder) {
		EList<ApplicationFolder> folders = folder.getApplicationFolder();
		
		for (ApplicationFolder af : folders) {
			iteratorAppFolderForApplication(res, af);
		}
		
		res.addAll(folder.getApplication());
	}

	/**
	 * Same traversal as getAppFolderAllForGenerator, applied to relationship folders. Each top
	 * folder is followed by its descendants, with siblings grouped before deeper levels.
	 */
	@Override
	public EList<RelationshipFolder> getRelFolderAllForGenerator() {
		EList<RelationshipFolder> list = new BasicEList();
		
		EList<RelationshipFolder> folders = getRelationships().getRelationshipFolder();
		
		for (int i = 0; i < folders.size(); ++i) {
			RelationshipFolder af = folders.get(i);
			
			list.add(af);
			
			iteratorRelFolder(list, af);
		}
		
		return list;
	}
	
	/**
	 * Adds all direct subfolders at once, then recurses into each one.
	 */
	private void iteratorRelFolder(EList<RelationshipFolder> res, RelationshipFolder folder) {
		EList<RelationshipFolder> elist = folder.getRelationshipFolder();
		res.addAll(elist);
		
		for (RelationshipFolder af : elist) {
			iteratorRelFolder(res, af);
		}
	}
	
	/**
	 * Collects relationships at every depth in post-order: subfolders before the folder's own
	 * relationships, and root-level relationships last. getRelationshipByName and
	 * getParticipantAll depend on this order.
	 */
	@Override
	public EList<Relationship> getRelAllForGenerator() {
		EList<Relationship> list = new BasicEList();
		
		EList<RelationshipFolder> folders = getRelationships().getRelationshipFolder();
		if (folders != null) {
			for (int i = 0; i < folders.size(); ++i) {
				iteratorRelFolderForRelationship(list, folders.get(i));
			}
		}
		
		
		list.addAll(getRelationships().getRelationship());
		
		return list;
	}
	
	/**
	 * Depth-first recursion; a folder's own relationships are added only after all of its
	 * subfolders have been handled.
	 */
	private void iteratorRelFolderForRelationship(EList<Relationship> res, RelationshipFolder folder) {
		EList<RelationshipFolder> folders = folder.getRelationshipFolder();
		
		for (RelationshipFolder af : folders) {
			iteratorRelFolderForRelationship(res, af);
		}
		
		res.addAll(folder.getRelationship());
	}
	
	/**
	 * Entities are grouped by application, in the order getAppAllForGenerator produces. The tree
	 * is rebuilt on every call, so the cost grows with the size of the whole model.
	 */
	@Override
	public EList<Entity> getEntityAllForGenerator() {
		EList<Entity> list = new BasicEList();
		
		EList<Application> apps = getAppAllForGenerator();
		for (Application app : apps) {
			list.addAll(app.getEntity());
		}
		return list;
	}
	
	/**
	 * Participants are grouped by relationship, following the post-order from
	 * getRelAllForGenerator.
	 */
	@Override
	public EList<Participant> getParticipantAll() {
		EList<Participant> list = new BasicEList();
		
		EList<Relationship> rels = getRelAllForGenerator();
		for (Relationship r : rels) {
			list.addAll(r.getParticipant());
		}
		return list;
	}

	/**
	 * Linear search over the flattened relationship list, returning the first exact,
	 * case-sensitive name match. If two relationships share a name, the one found first in the
	 * post-order traversal wins.
	 */
	@Override
	public Relationship getRelationshipByName(String relationship_name) {
		// A null or empty name returns null at once, without walking the tree.
		if (relationship_name == null || "".equals(relationship_name)) return null; 
		
		EList<Relationship> elist = getRelAllForGenerator();
		if (elist != null) {
			for (int i = 0; i < elist.size(); ++i) {
				Relationship rel = elist.get(i);
				// Calling equals on the argument lets relationships whose name is null be skipped
				// without a NullPointerException.
				if (relationship_name.equals(rel.getName())) return rel;
			}
		}
		
		return null;
	}
	
	/**
	 * Two-step lookup: it finds the relationship by name, then asks that relationship for the
	 * participant. A null or empty value for either name, or an unknown relationship, gives null.
	 */
	@Override
	public Participant getParticipantByName(String relationship_name, String participant_name) {
		if (relationship_name == null || "".equals(relationship_name)) return null; 
		
		if (participant_name == null || "".equals(participant_name)) return null; 
		
		Relationship r = getRelationshipByName(relationship_name);
		if (r == null) return null;
		
		// The participant match is left to Relationship.getParticipantByName.
		return r.getParticipantByName(participant_name);
	}

	/**
	 * Searches every entity of every application in traversal order and returns the first exact
	 * name match, or null. Empty and null names return null immediately.
	 */
	@Override
	public Entity getEntityByName(String entity_name) {
		if (entity_name == null || "".equals(entity_name)) return null; 
		EList<Entity> entities = getEntityAllForGenerator();
		if (entities != null) {
			for (Entity entity : entities) {
				if (entity_name.equals(entity.getName())) return entity;
			}
		}
		return null;
	}

	/**
	 * First exact name match in the order from getAppAllForGenerator, so a foldered application is
	 * found before a root-level one with the same name. A null or empty name returns null.
	 */
	@Override
	public Application getApplicationByName(String app_name) {
		if (app_name == null || "".equals(app_name)) return null; 
		
		EList<Application> elist = getAppAllForGenerator();
		if (elist != null) {
			for (Application app : elist) {
				if (app_name.equals(app.getName())) return app;
			}
		}
		
		return null;
	}
} //ERModelImpl
