/*
 * Defines what an MQ activity offers its client code: the activity's configuration, connection
 * resource, runtime context, logger, TLS identity trust and output element type. It also carries
 * flags the client records once it learns them about the queue and the queue manager, and tells
 * whether the activity is transactional, needs syncpoint or is pooled. Clients go back through
 * returnClientToPool.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.util.MqLogger;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.genxdm.xs.components.ElementDefinition;

public interface MqActivity<N> {


    public abstract MqLogger getLogger();

    public abstract String getFQActivityName();
    public abstract String getActivityName();
    public abstract boolean isXaTransaction();
    /**
     * Implementations may refuse a second call; the browse activity throws IllegalStateException
     * once the value has been set.
     */
    public abstract void setIndexedQueue(boolean indexed) throws IllegalStateException;
    public abstract boolean getIndexedQueue();
    /**
     * @param queueManagerName the queueManagerName to set
     */
    public abstract void setQueueManagerName(String queueManagerName);
    /**
     * @return the queueManagerName
     */
    public abstract String getQueueManagerName();
    public abstract boolean isSyncRequired();
    public abstract boolean isTransactional();
    public boolean isActivity();
    public boolean isPooledActivity();
    public boolean isConnectedToZos();
    public boolean setConnectedToZos(boolean connected);
    public InteractionConfig getActivityConfig();
    public MqConnectionResource getConnectionConfig();
    public ActivityContext<N> getActivityContext();
    public IdentityTrust getIdTrust();
    public ElementDefinition getOutputType();
    public boolean setPcfAgentCapable( boolean connected );
    public boolean getPcfAgentCapable();
    /**
     * returnObject chooses between giving the client back for reuse and discarding it.
     */
    public void returnClientToPool(AbstractMqClient client, boolean returnObject, String connectionResourceUrl);
}
