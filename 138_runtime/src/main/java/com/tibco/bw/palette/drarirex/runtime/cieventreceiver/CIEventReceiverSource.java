/*
 * Builds a CIEventReceiverService at init and wires it with the event source context, output type,
 * shared resource, logger, the matching component interface schema and a session opened through a
 * ConnectionManager. Start runs the service and registers this source with the singleton CI event
 * listener. Stop unregisters it by shared resource, disconnects and stops the service; destroy
 * disconnects and destroys the service. The isStarted flag keeps start from running twice and is
 * cleared on stop. customizeInit must run first, since start, stop and destroy use the service and
 * session it creates.
 */
package com.tibco.bw.palette.drarirex.runtime.cieventreceiver;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.runtime.BaseEventSource;
import com.tibco.bw.palette.drarirex.runtime.eventlistener.CISingletonEventListener;
import com.tibco.bw.palette.drarirex.runtime.helper.ConnectionManager;
import com.tibco.bw.palette.drarirex.runtime.helper.DrariRexConnectInfo;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import psft.pt8.joa.ISession;

public class CIEventReceiverSource<N> extends BaseEventSource<N> {
    
    
    @Property(name = "Connection")
    public DrariRexConfigurationResource sharedResource;
    
    private CIEventReceiverService<N> ciEventReceiverService;
    
    /**
     * Set by customizeStart and cleared by customizeStop, and reported to the base class through
     * customizeIsStarted.
     */
    private boolean isStarted;
    /**
     * Null until createSessionHandle runs during init, which is why stop and destroy check it
     * before disconnecting.
     */
    private ConnectionManager connMgr;
    
    @Property
    public CIEventReceiver activityConfig;
    
    protected DrariRexConnectInfo conn = new DrariRexConnectInfo();
    
    /**
     * Opened at init and handed to the service there, then passed to the singleton listener at
     * start; reconnect overwrites this field only.
     */
    private ISession sessionHandle = null;
    
    private ComponentInterfaceRuntime sharedResourceSchema;
    
    
    public CIEventReceiverSource() {
        
    }
    
    
    @Override
    protected boolean customizeIsStarted() {
        return isStarted;
    }
    
    @Override
    protected void customizeInit(EventSource.EventSourceKind esKind) throws ActivityLifecycleFault {
        
        this.ciEventReceiverService = new CIEventReceiverService<N>();
        this.ciEventReceiverService.setContext(this.getEventSourceContext());
        this.ciEventReceiverService.setActivityOutputType(this.getActivityOutputType());
        this.ciEventReceiverService.setSharedResource(this.sharedResource);
        this.ciEventReceiverService.setLogger(this.getActivityLogger());
        
        // The session must exist before setSessionHandle below; createSessionHandle also fills
        // conn from the shared resource as a side effect.
        this.sessionHandle = createSessionHandle();
        
        // Relies on activityConfig and sharedResource being injected before init; the service
        // receives null if no CI name matches the schema.
        this.ciEventReceiverService.setSharedResourceSchema(getComponentInterfaceRuntime());
        this.ciEventReceiverService.setActivityConfig(this.activityConfig);
        this.ciEventReceiverService.setSessionHandle(this.sessionHandle);
        this.ciEventReceiverService.initService();
        
    }
    
    @Override
    protected void customizeStart() {
        if (!this.isStarted) {
            
            this.ciEventReceiverService.startService();
            
            // The source passes itself so the shared listener can hand events back to it, while
            // stopCIEventListener later identifies it by the shared resource alone.
            CISingletonEventListener.getInstance().startCIEventListener(this.sharedResource, this.getEventSourceContext(), this.sessionHandle, this.getActivityLogger(), this);
            
            this.isStarted = true;
        }
        
    }
    
    @Override
    protected String getActivityOutputType() {
        return "ActivityOutput";
    }
    
    @Override
    protected void customizeDestroy() {
        
        if (this.connMgr != null){
        	this.connMgr.disconnect(connMgr.getSessionHandle());
        }
        this.ciEventReceiverService.destroyService();
        
    }
    
    @Override
    protected void customizeStop() {
       
        
        CISingletonEventListener.getInstance().stopCIEventListener(this.sharedResource);

        if (this.connMgr != null){
        	this.connMgr.disconnect(connMgr.getSessionHandle());
        }
        this.ciEventReceiverService.stopService();
         
        this.isStarted = false;
    }
    
    protected ISession createSessionHandle(){
        setConnectionProperties();
        // The manager is kept in connMgr so stop, destroy and reconnect reuse the same connection.
        this.connMgr = new ConnectionManager(1, this.conn);
        return this.connMgr.getSessionHandle();
    }
    
    protected DrariRexConnectInfo setConnectionProperties(){
        
        this.conn.SeverURL = this.sharedResource.getSeverURL();
        this.conn.Port = this.sharedResource.getPort();
        this.conn.LoginName = this.sharedResource.getLoginName();
        this.conn.Password = this.sharedResource.getPassword();
        this.conn.activityContext = this.getEventSourceContext();
        this.conn.sleepBetweenRetries = this.sharedResource.getReconnectInterval(); 
        this.conn.retryTotal = this.sharedResource.getMaxReconnectAttempts();
        this.conn.useDomainPassword = this.sharedResource.isUseDomainPassword();
        this.conn.domainPassword = this.sharedResource.getDomainPassword();
        return this.conn;
    }
    
    
    /**
     * Re-reads the session from the existing ConnectionManager instead of creating a new one, so
     * init must have run or connMgr is null.
     */
    public  ISession reconnect(){
        
        this.sessionHandle = this.connMgr.getSessionHandle();
        return this.sessionHandle;
    }

    /**
     * Scans the shared resource's CI list for the first entry whose name equals the activity's
     * schema name. With no match it returns the previous sharedResourceSchema, which is null on a
     * first call.
     */
    public ComponentInterfaceRuntime getComponentInterfaceRuntime(){
        

        String schemaName = this.activityConfig.getSchema();
        
        
        for(ComponentInterfaceRuntime temp : this.sharedResource.getSchemaResource().getDrariRexIntegrationRuntime().getCiList()){
            
            if(temp.getCiName().equals(schemaName)){
                this.sharedResourceSchema = temp;
                break;
            }
        }
        return this.sharedResourceSchema;
    }
}
