/*
 * Broadcasts lifecycle notifications for domains, appspaces, application nodes, applications and
 * archives to every ClientSideListener that ServiceLoader finds. Each notify method builds a
 * success or failure event of the matching type and fills in an operation string, the affected
 * object and an AdminClient wrapper cached per BWAdminDataManager. Optional key/value pairs are
 * copied into the event's arguments, then each listener is called in turn. Listeners are
 * discovered lazily on the first notification and kept from then on. A listener that throws is
 * logged and skipped, so the listeners after it still receive the event.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.admin.api.AdminClient;
import com.tibco.bw.thor.admin.api.ClientSideAppNodeEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppNodeFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppSpaceEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppSpaceFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideApplicationEvent;
import com.tibco.bw.thor.admin.api.ClientSideApplicationFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideArchiveEvent;
import com.tibco.bw.thor.admin.api.ClientSideArchiveFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideDomainEvent;
import com.tibco.bw.thor.admin.api.ClientSideDomainFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideListener;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static, so the listener list and the client cache below are shared by every
 * caller that uses this class.
 */
public final class NotificationHandler
{	
	private static final Logger logger = LoggerFactory.getLogger(NotificationHandler.class);
    /**
     * Filled once by initializeClientSideCUDListeners and then handed out as is by
     * getClientSideListeners, so every notify method iterates this same list.
     */
    private static final Collection<ClientSideListener> clientSideListeners = new ArrayList<ClientSideListener>();
    /**
     * Volatile so that a thread which reads true outside the lock also sees the list as it was
     * filled inside the lock; double-checked locking depends on this.
     */
    private static volatile boolean initializedClientSideCUDListeners = false;

    /**
     * Lazily loads the listeners using double-checked locking. The outer check avoids taking the
     * lock once loading is done. The inner check stops a second thread that was waiting on the
     * lock from loading again.
     */
    public static Collection<ClientSideListener> getClientSideListeners() {
        if (!initializedClientSideCUDListeners) {
            synchronized (clientSideListeners) {
                if (!initializedClientSideCUDListeners) {
                    // Load failures are caught inside this call, so the flag below is still set.
                    // After a failed load the list stays empty or partly filled, and no later call
                    // tries again.
                    initializeClientSideCUDListeners();
                    // Set only after the list is filled, so other threads keep entering the lock
                    // until loading has finished.
                    initializedClientSideCUDListeners = true;
                }
            }
        }
        // The returned collection is the live list itself, not a copy.
        return clientSideListeners;
    }

    private static void initializeClientSideCUDListeners() {
        try {
            // Clearing first means the list holds only the providers found by this load.
            clientSideListeners.clear();
            // ServiceLoader creates provider instances lazily as the loop advances. If an
            // exception interrupts the loop, the listeners added before it stay in the list.
            ServiceLoader<ClientSideListener> loader = ServiceLoader.load(ClientSideListener.class);
            for (ClientSideListener l : loader) {
                clientSideListeners.add(l);
            }
        } catch (Exception ex) {
            logger.error("Failed to load ClientSideCUDListeners", ex);
        }
    }
	
	/**
	 * Caches one AdminClient per data manager, keyed by the manager's equals and hashCode. Nothing
	 * in this class removes entries, so each distinct manager stays referenced by the map.
	 */
	private static Map<BWAdminDataManager,AdminClient> wrappers = new HashMap<BWAdminDataManager,AdminClient>();
	
	/**
	 * Returns the cached wrapper for adm and creates it on first use. Events for the same manager
	 * therefore always carry the same client instance.
	 */
	private static AdminClient client(BWAdminDataManager adm)
	{
		// HashMap is not thread-safe, so the lookup and the insert run under one lock. Without it,
		// two threads could each build a wrapper for the same manager.
		synchronized(wrappers)
		{
			AdminClient c  = wrappers.get(adm);
			if (c==null)
			{
				c = new AdminClientWrapper(adm);
				wrappers.put(adm, c);
			}
			return c;
		}
	}

    /**
     * Domain creation takes no extra arguments; the event holds only the operation, client and
     * domain.
     */
    static void created(Domain domain, BWAdminDataManager adm) 
    {
        ClientSideDomainEvent event = new ClientSideDomainEvent();
        event.setOperation("create");
        event.setAdminClient(client(adm));
        event.setObject(domain);
        // Listeners run in list order on the caller's thread, and all of them get the same event
        // object. Catching Throwable, which covers Errors too, keeps one failing listener from
        // stopping the ones after it.
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.created callback", t);
            }
        }
    }
    
    /**
     * The force flag is stored as a Boolean under the key "force" before the varargs are copied.
     * An args pair whose key is "force" therefore replaces it.
     */
    static void deleted(Domain domain, BWAdminDataManager adm, boolean force, Object... args) 
    {
        ClientSideDomainEvent event = new ClientSideDomainEvent();
        event.setOperation("delete");
        event.setAdminClient(client(adm));
        event.setObject(domain);
        // Autoboxed to Boolean because the arguments map holds objects.
        event.getArguments().put("force", force);
        // Args are read as key/value pairs. For example, ("user", "admin", "reason", "x") gives
        // user=admin and reason=x. An odd-length array is ignored entirely rather than partly
        // copied, and a null array is skipped.
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		// Each even-indexed element is cast to String. A non-String key throws
        		// ClassCastException here, before any listener is called.
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * The config is stored under "domainConfig" before the varargs are copied, so an args pair
     * with that key replaces it.
     */
    static void updated(Domain domain, DomainConfig domainConfig, BWAdminDataManager adm, Object... args) 
    {
        ClientSideDomainEvent event = new ClientSideDomainEvent();
        event.setOperation("update");
        event.setAdminClient(client(adm));
        event.setObject(domain);
        event.getArguments().put("domainConfig", domainConfig);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * The operation name comes from the caller, not a fixed string. The throwable is attached and
     * listeners receive it through failed rather than succeeded.
     */
    static void failed(String operation, Domain domain, Throwable ex, BWAdminDataManager adm, Object... args) 
    {
        ClientSideDomainFailedEvent event = new ClientSideDomainFailedEvent();
        event.setOperation(operation);
        event.setAdminClient(client(adm));
        event.setObject(domain);
        // The cause travels with the event so listeners can inspect why the operation failed.
        event.setThrowable(ex);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                // Failure events go to the listener's failed method; every other method in this
                // class calls succeeded.
                listener.failed(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.failed callback", t);
            }
        }
    }
    
    /**
     * Appspace creation accepts optional argument pairs, unlike domain creation.
     */
    static void created(AppSpace appspace, BWAdminDataManager adm, Object... args) 
    {
        ClientSideAppSpaceEvent event = new ClientSideAppSpaceEvent();
        event.setOperation("create");
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.created callback", t);
            }
        }
    }
    
    /**
     * Same layout as domain deletion: "force" is stored first and any args pair with that key
     * replaces it.
     */
    static void deleted(AppSpace appspace, BWAdminDataManager adm, boolean force, Object... args) 
    {
        ClientSideAppSpaceEvent event = new ClientSideAppSpaceEvent();
        event.setOperation("delete");
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        event.getArguments().put("force", force);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * Appspace update carries no config object, only the optional argument pairs.
     */
    static void updated(AppSpace appspace, BWAdminDataManager adm, Object... args) 
    {
        ClientSideAppSpaceEvent event = new ClientSideAppSpaceEvent();
        event.setOperation("update");
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * Reports a started appspace as a success event with operation "start".
     */
    static void started(AppSpace appspace, BWAdminDataManager adm, Object... args) 
    {
        ClientSideAppSpaceEvent event = new ClientSideAppSpaceEvent();
        event.setOperation("start");
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }

    /**
     * Reports a stopped appspace as a success event with operation "stop".
     */
    static void stopped(AppSpace appspace, BWAdminDataManager adm, Object... args) 
    {
        ClientSideAppSpaceEvent event = new ClientSideAppSpaceEvent();
        event.setOperation("stop");
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }

    /**
     * Appspace failure uses ClientSideAppSpaceFailedEvent with the caller's operation name and the
     * cause.
     */
    static void failed(String operation, AppSpace appspace, Throwable ex, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideAppSpaceFailedEvent event = new ClientSideAppSpaceFailedEvent();
    	event.setOperation(operation);
        event.setAdminClient(client(adm));
        event.setObject(appspace);
        event.setThrowable(ex);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.failed(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.failed callback", t);
            }
        }
    }

    /**
     * Takes a single username instead of varargs and stores it under "user". There is no other way
     * to add arguments to this event.
     */
    static void created(ApplicationNode appnode, BWAdminDataManager adm,String username) 
    {
    	ClientSideAppNodeEvent event = new ClientSideAppNodeEvent();
        event.setOperation("create");
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        event.getArguments().put("user",username);
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.created callback", t);
            }
        }
    }
    
    /**
     * Stores "force" and "user" only; this overload has no varargs.
     */
    static void deleted(ApplicationNode appnode, BWAdminDataManager adm, boolean force,String username) 
    {
    	ClientSideAppNodeEvent event = new ClientSideAppNodeEvent();
        event.setOperation("delete");
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        // Put before "user"; the two keys are distinct, so neither replaces the other.
        event.getArguments().put("force", force);
        event.getArguments().put("user",username);
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * Node update, start and stop go back to the varargs form used elsewhere.
     */
    static void updated(ApplicationNode appnode, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideAppNodeEvent event = new ClientSideAppNodeEvent();
        event.setOperation("update");
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }
    
    /**
     * Reports a started application node with operation "start".
     */
    static void started(ApplicationNode appnode, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideAppNodeEvent event = new ClientSideAppNodeEvent();
        event.setOperation("start");
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }
    
    /**
     * Reports a stopped application node with operation "stop".
     */
    static void stopped(ApplicationNode appnode, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideAppNodeEvent event = new ClientSideAppNodeEvent();
        event.setOperation("stop");
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }

    /**
     * Node failure uses ClientSideAppNodeFailedEvent with the caller's operation name and the
     * cause.
     */
    static void failed(String operation, ApplicationNode appnode, Throwable ex, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideAppNodeFailedEvent event = new ClientSideAppNodeFailedEvent();
    	event.setOperation(operation);
        event.setAdminClient(client(adm));
        event.setObject(appnode);
        event.setThrowable(ex);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.failed(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.failed callback", t);
            }
        }
    }

    /**
     * Application events use ClientSideApplicationEvent and follow the same steps as the appspace
     * methods.
     */
    static void created(Application app, BWAdminDataManager adm, Object... args) 
    {
        ClientSideApplicationEvent event = new ClientSideApplicationEvent();
        event.setOperation("create");
        event.setAdminClient(client(adm));
        event.setObject(app);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.created callback", t);
            }
        }
    }
    
    /**
     * Unlike domain, appspace and node deletion, application deletion has no force parameter. Any
     * flag must come through the argument pairs.
     */
    static void deleted(Application app, BWAdminDataManager adm, Object... args) 
    {
        ClientSideApplicationEvent event = new ClientSideApplicationEvent();
        event.setOperation("delete");
        event.setAdminClient(client(adm));
        event.setObject(app);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * Reports an updated application with only the optional argument pairs.
     */
    static void updated(Application app, BWAdminDataManager adm, Object... args) 
    {
        ClientSideApplicationEvent event = new ClientSideApplicationEvent();
        event.setOperation("update");
        event.setAdminClient(client(adm));
        event.setObject(app);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }
    
    /**
     * Reports a started application with operation "start".
     */
    static void started(Application app, BWAdminDataManager adm, Object... args) 
    {
        ClientSideApplicationEvent event = new ClientSideApplicationEvent();
        event.setOperation("start");
        event.setAdminClient(client(adm));
        event.setObject(app);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }
    
    /**
     * Reports a stopped application with operation "stop".
     */
    static void stopped(Application app, BWAdminDataManager adm, Object... args) 
    {
        ClientSideApplicationEvent event = new ClientSideApplicationEvent();
        event.setOperation("stop");
        event.setAdminClient(client(adm));
        event.setObject(app);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.start callback", t);
            }
        }
    }

    /**
     * Application failure uses ClientSideApplicationFailedEvent with the caller's operation name
     * and the cause.
     */
    static void failed(String operation, Application app, Throwable ex, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideApplicationFailedEvent event = new ClientSideApplicationFailedEvent();
    	event.setOperation(operation);
        event.setAdminClient(client(adm));
        event.setObject(app);
        event.setThrowable(ex);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.failed(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.failed callback", t);
            }
        }
    }

    /**
     * Archive events use ClientSideArchiveEvent for an EarFile. Only create, delete and failure
     * are reported for archives; there is no update, start or stop.
     */
    static void created(EarFile earFile, BWAdminDataManager adm, Object... args) 
    {
        ClientSideArchiveEvent event = new ClientSideArchiveEvent();
        event.setOperation("create");
        event.setAdminClient(client(adm));
        event.setObject(earFile);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.created callback", t);
            }
        }
    }
    
    /**
     * Reports an archive deletion, with no force parameter.
     */
    static void deleted(EarFile earFile, BWAdminDataManager adm, Object... args) 
    {
        ClientSideArchiveEvent event = new ClientSideArchiveEvent();
        event.setOperation("delete");
        event.setAdminClient(client(adm));
        event.setObject(earFile);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.succeeded(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.deleted callback", t);
            }
        }
    }

    /**
     * Archive failure uses ClientSideArchiveFailedEvent with the caller's operation name and the
     * cause.
     */
    static void failed(String operation, EarFile earFile, Throwable ex, BWAdminDataManager adm, Object... args) 
    {
    	ClientSideArchiveFailedEvent event = new ClientSideArchiveFailedEvent();
    	event.setOperation(operation);
        event.setAdminClient(client(adm));
        event.setObject(earFile);
        event.setThrowable(ex);
        if (args!=null && args.length%2==0)
        {
        	for (int i=0;i<args.length;i+=2)
        	{
        		event.getArguments().put((String)args[i],args[i+1]);
        	}
        }        
        for (ClientSideListener listener : getClientSideListeners()) {
            try {
                listener.failed(event);
            } catch (Throwable t) {
                logger.error("Error in ClientSideListener.failed callback", t);
            }
        }
    }

}
