/*
 * Adapter factory for the sblcom model. It accepts the model package and objects whose class
 * belongs to it. It builds adapters by sending each target through a type switch to one create
 * method per model type. Every create method here returns null, so the factory yields no adapters
 * until a subclass overrides the methods for the types it needs. The package reference is static
 * and shared by all instances.
 */
package com.tibco.bw.palette.siebel.sblcom.util;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SblcomAdapterFactory extends AdapterFactoryImpl {
	
	/**
	 * Set from SblcomPackage.eINSTANCE by the first constructor call and reused by later
	 * instances; isFactoryForType compares against it by identity.
	 */
	protected static SblcomPackage modelPackage;
	
	public SblcomAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SblcomPackage.eINSTANCE;
		}
	}
	
	/**
	 * Returns true for the package object itself or for an EObject whose EClass belongs to that
	 * package; an EObject from another package, any other object, and null all give false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage)			
				return true;
			else
				return false;
		}
		return false;
	}
	
	/**
	 * Maps each model type to its create method. Each case ignores its argument and returns what
	 * the matching create method gives. defaultCase handles objects that match no specific case,
	 * so every target reaches some create method.
	 */
	protected SblcomSwitch<Adapter> modelSwitch = new SblcomSwitch<Adapter>() {
		
		public Adapter caseSblEntity(SblEntity object) {
			return createSblEntityAdapter();
		}
		
		public Adapter caseSblBsMethodParameter(SblBsMethodParameter object) {
			return createSblBsMethodParameterAdapter();
		}
		
		public Adapter caseSblBizRepo(SblBizRepo object) {
			return createSblBizRepoAdapter();
		}
		public Adapter caseSblAbstractRepo(SblAbstractRepo object) {
			return createSblAbstractRepoAdapter();
		}
		public Adapter caseSblBusObjRepo(SblBusObjRepo object) {
			return createSblBusObjRepoAdapter();
		}
		
		public Adapter caseSblIntObjRepo(SblIntObjRepo object) {
			return createSblIntObjRepoAdapter();
		}
		
		public Adapter caseSblBizBase(SblBizBase object) {
			return createSblBizBaseAdapter();
		}
		public Adapter caseSblBizCompBase(SblBizCompBase object){
			return createSblBizCompBaseAdapter();
		}
		public Adapter caseSblMvl(SblMvl object){
			return createSblMvlAdapter();
		}
		
		public Adapter caseSblBusService(SblBusService object) {
			return createSblBusServiceAdapter();
		}
		
		public Adapter caseSblBusServiceMethod(SblBusServiceMethod object) {
			return createSblBusServiceMethodAdapter();
		}
		public Adapter caseSblWorkflow(SblWorkflow object) {
			return createSblWorkflowAdapter();
		}
		public Adapter caseSblBusObj(SblBusObj object) {
			return createSblBusObjAdapter();
		}
		public Adapter caseSblIntObj(SblIntObj object) {
			return createSblIntObjAdapter();
		}
		public Adapter caseSblBusComp(SblBusComp object) {
			return createSblBusCompAdapter();
		}
		public Adapter caseSblIntComp(SblIntComp object) {
			return createSblIntCompAdapter();
		}
		public Adapter caseSblAttribute(SblAttribute object) {
			return createSblAttributeAdapter();
		}
		public Adapter caseSblPickListMap(SblPickListMap object) {
			return createSblPickListMapAdapter();
		}
		public Adapter caseSblBusCompAbstractAttribute(SblBusCompAbstractAttribute object) {
			return createSblBusCompAbstractAttributeAdapter();
		}
		public Adapter caseSblBusCompAttribute(SblBusCompAttribute object) {
			return createSblBusCompAttributeAdapter();
		}
		public Adapter caseSblIntCompAttribute(SblIntCompAttribute object) {
			return createSblIntCompAttributeAdapter();
		}
		
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};
	
	
	/**
	 * Casts the target to EObject, so a Notifier that is not an EObject throws ClassCastException;
	 * the result is whatever the switch's chosen create method returns, which is null unless that
	 * method is overridden.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}
	
	/**
	 * Hooks for subclasses: each returns null, which leaves the target without an adapter;
	 * override one to return an adapter for objects of that type.
	 */
	public Adapter createSblEntityAdapter() {return null;}
	public Adapter createSblBsMethodParameterAdapter() {return null;}
	public Adapter createSblBizRepoAdapter() {return null;}
	public Adapter createSblAbstractRepoAdapter() {return null;}
	public Adapter createSblBusObjRepoAdapter() {return null;}
	public Adapter createSblIntObjRepoAdapter() {return null;}
	public Adapter createSblBizBaseAdapter() {return null;}
	public Adapter createSblBizCompBaseAdapter() {return null;}
	public Adapter createSblMvlAdapter() {return null;}
	public Adapter createSblBusServiceAdapter() {return null;}
	public Adapter createSblBusServiceMethodAdapter() {return null;}
	public Adapter createSblWorkflowAdapter() {return null;}
	public Adapter createSblBusObjAdapter() {return null;}
	public Adapter createSblIntObjAdapter() {return null;}
	public Adapter createSblBusCompAdapter() {return null;}
	public Adapter createSblIntCompAdapter() {return null;}
	public Adapter createSblAttributeAdapter() {return null;}
	public Adapter createSblPickListMapAdapter() {return null;}
	public Adapter createSblBusCompAbstractAttributeAdapter() {return null;}
	public Adapter createSblBusCompAttributeAdapter() {return null;}
	public Adapter createSblIntCompAttributeAdapter(){ return null; }
	/**
	 * Fallback reached through defaultCase for objects with no specific case; it also returns
	 * null.
	 */
	public Adapter createEObjectAdapter() {return null;}

}
