/*
 * Navigates BPEL process models through a shared INSTANCE. getProcess climbs containers to the
 * enclosing process, and getActivityModel reads the EMF model kept in a BW activity's
 * configuration. getProcessActivities gathers activities under a process by a depth-first,
 * pre-order walk. That walk finds children through references named 'activities' and 'activity',
 * then through Pick branches and Scope handlers.
 */
package com.tibco.bw.core.model.helper;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bx.bpelExtension.extensions.OnReceiveEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.CompensationHandler;
import org.eclipse.bpel.model.EventHandler;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.bpel.model.OnEvent;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.FeatureMapUtil;

public class BWProcessModelHelper {

	/**
	 * The constructor is protected, so outside this package only subclasses can make further
	 * instances.
	 */
	public static BWProcessModelHelper INSTANCE = new BWProcessModelHelper();
	
	protected BWProcessModelHelper()
	{
		
	}
	
	/**
	 * The argument itself is tested first, so a Process is returned as is. The result is null for
	 * null input or when no container is a Process.
	 */
	public org.eclipse.bpel.model.Process getProcess(EObject extension)
	{
	    EObject parent = extension;
	    while(parent != null )
	    {
	        if(parent instanceof org.eclipse.bpel.model.Process)
	            return (org.eclipse.bpel.model.Process)parent;
	        
	        parent = parent.eContainer();
	    }
	    
	    return null;
	}
	
	/**
	 * Only the first configuration property is read. Null results when the activity is null, the
	 * configuration is missing, the list is empty, or that property is not an EMFProperty.
	 */
	public EObject getActivityModel(BWActivity bwAct)
	{
		if(bwAct instanceof BWActivity)
		{
		    Configuration config = bwAct.getActivityConfig();
			if(config!=null)
			{
				EList<ConfigProperty> props = config.getProperties();
				
				if(props!=null && !props.isEmpty())
				{
					ConfigProperty prop = props.get(0);
					if(prop instanceof EMFProperty)
					{
						return ((EMFProperty)prop).getValue();
					}
				}
			}
					
			
		}
		
		return null;
	}
	
	public List<Activity> getProcessActivities(org.eclipse.bpel.model.Process proc)
	{
		return getProcessActivities(proc, null);
	}
	
	/**
	 * A null activityType collects every activity; otherwise only those whose EClass is that type
	 * or a subtype. A null process gives an empty list.
	 */
	public List<Activity> getProcessActivities(org.eclipse.bpel.model.Process proc, EClass activityType)
	{
		List<Activity> activities = new ArrayList<Activity>();
		
		extractChildrenActivities(proc, activityType, activities);
		
		return activities;
	}
	
	/**
	 * Each activity is added before its children, so parents come first. Activities that fail the
	 * filter are still descended into. For example, with filter set to the Scope EClass, a
	 * Sequence holding a Scope yields just [Scope]. Objects that are neither a Process nor an
	 * Activity are ignored.
	 */
	@SuppressWarnings("unchecked")
	protected void extractChildrenActivities(EObject activity, EClass filter, List<Activity> result)
	{
	    if(activity == null)
	        return;
	    
	    if(activity instanceof org.eclipse.bpel.model.Process)
	    {
	        // The process itself is never collected; only its top-level activity is walked.
	        activity = ((org.eclipse.bpel.model.Process)activity).getActivity();
	        extractChildrenActivities(activity, filter, result);
	    }
	    else if(activity instanceof Activity)
	    {
	        Activity base = (Activity)activity;
	        
	        if(filter!=null)
	        {
	        	// isSuperTypeOf also holds for the same EClass. The contains check stops an
	        	// activity reached twice from being listed twice.
	        	if(filter.isSuperTypeOf(base.eClass()) && !result.contains(base))
	              result.add(base); 
	        }
	        else
	        	if(!result.contains(base))
	        		result.add(base);
	        
	        // Children are gathered first and recursed afterwards in this order: the 'activities'
	        // list, the 'activity' reference, then Pick or Scope handler activities.
	        List<Activity> children = new ArrayList<Activity>();
	        
	        //find through activities/activity structure
	        EReference ref = getEReference(base, "activities");
	        if(ref!=null)
	        {
	        	List<Activity> childs = (List<Activity>)getEReferenceValue(base, ref);
	        	if(childs!=null && !childs.isEmpty())
	        	{
	        		for(Object obj : childs)
	        		{
	        			if(obj instanceof Activity)
	        			{
	        				Activity ele = (Activity)obj;
	        				if(!children.contains(ele))
	        					children.add(ele);
	        			}
	        		}
	        	}
	        }
	        
	        ref = getEReference(base, "activity");	        
	        if(ref!=null){
	        	Activity activity2 = (Activity)getEReferenceValue(base, ref);
	        	if(activity2!=null && !children.contains(activity2))
	        		children.add(activity2);
	        }
	        
	        //special process workaround for pick activities
	        if(activity instanceof Pick)
	        {
	        	Pick pick = (Pick)activity;
	        	EList<OnMessage> ls = pick.getMessages();
	        	EList<OnAlarm> alarms = pick.getAlarm();
	        	
	        	if(ls!=null && (!ls.isEmpty()))
	        	{
	        		for(OnMessage go : ls)
	        		{
	        			if(go.getActivity()!=null)
	        				children.add(go.getActivity());
	        		}
	        	}
	        	if(alarms!=null && (!alarms.isEmpty()))
	        	{
	        		for(OnAlarm go : alarms)
	        		{
	        			if(go.getActivity()!=null)
	        				children.add(go.getActivity());
	        		}
	        	}
	        	
	        }
	        else if(activity instanceof Scope)
	        {
	        	//in scope activity child for event handler and fault handler
	        	Scope scope = (Scope)activity;
	        	EventHandler handler = scope.getEventHandlers();
	        	FaultHandler faultHandler = scope.getFaultHandlers();
	        	CompensationHandler defaultCh = scope.getCompensationHandler();
	        	
	        	if(handler!=null)
	        	{
	        		EList<OnEvent> events = handler.getEvents();
	        		EList<OnAlarm> alarms = handler.getAlarm();
	        		List<?> extensionAdditional = handler.getExtensibilityElements();
	        		
	        		if(events!=null)
	        		{
	        			for(OnEvent ge: events)
	        			{
	        				if(ge.getActivity()!=null)
	        					children.add(ge.getActivity());
	        			}
	        		}
	        		
	        		if(alarms!=null)
	        		{
	        			for(OnAlarm go : alarms)
	        			{
	        				if(go.getActivity()!=null)
	        					children.add(go.getActivity());
	        			}
	        		}
	        		
	        		// OnReceiveEvent handlers are found among the extensibility elements rather
	        		// than the events list, so they are checked on their own.
	        		if(extensionAdditional!=null){
	        			for(Object ele: extensionAdditional){
	        				if(ele instanceof OnReceiveEvent){
	        					if(((OnReceiveEvent) ele).getActivity()!=null)
	        						children.add(((OnReceiveEvent) ele).getActivity());
	        				}
	        			}
	        		}
	        	}
	        	
	        	if(faultHandler!=null)
	        	{
	        		EList<Catch> catches = faultHandler.getCatch();
	        		CatchAll all = faultHandler.getCatchAll();
	        		
	        		if(catches!=null && (!catches.isEmpty()))
	        		{
	        			for(Catch ct : catches)
	        			{
	        				if(ct.getActivity()!=null)
	        					children.add(ct.getActivity());
	        			}
	        		}
	        		
	        		if(all!=null && all.getActivity()!=null)
	        			children.add(all.getActivity());
	        	}
	        	
	        	if(defaultCh!=null)
	        	{
	        		if(defaultCh.getActivity()!=null)
	        			children.add(defaultCh.getActivity());
	        	}	        	
	        }
	        
	        if(children!=null && children.size() > 0)
	        {
	        	for(Activity child : children)
	        	{
	        		extractChildrenActivities(child, filter, result);
	        	}
	        }
	    }
	}
	
	/**
	 * Both branches return the value from eGet: a list for a many-valued reference, or the
	 * referenced object or null for a single one.
	 */
	public Object getEReferenceValue(EObject base, EReference rf)
	{
		if(FeatureMapUtil.isMany(base, rf))
			return (Collection)base.eGet(rf);
		else
			return base.eGet(rf);
	}
	
	/**
	 * Scans all references, inherited ones included, for an exact name match and returns the first
	 * one, or null if none matches.
	 */
	public EReference getEReference(EObject base, String refName)
	{
		List<EReference> refs = base.eClass().getEAllReferences();
		EReference rs = null;
		
		Iterator<EReference> itor = refs.iterator();
		
		while(itor.hasNext())
		{
			rs = itor.next();
			if(rs.getName().equals(refName))
				return rs;
		}
		
		return null;
	}
	
}
