/*
 * Feeds Jersey's managed async executor a thread pool built from optional sizing values given to
 * the constructor. The base provider reads the overridden core-size, maximum-size and work-queue
 * getters when it builds its pool.
 */
package com.tibco.bw.binding.rest.runtime.jersey;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;

import org.glassfish.jersey.server.ManagedAsyncExecutor;
import org.glassfish.jersey.spi.ThreadPoolExecutorProvider;

@ManagedAsyncExecutor
public class MyExecutorProvider extends ThreadPoolExecutorProvider {

    private int minQTP, maxQTP, blockingQueueSize;
    
    
	public MyExecutorProvider(Integer minQTP, Integer maxQTP, Integer blockingQueueSize) {
		super("bw-flowlimit-executor-provider");
		// Nulls fall back to these defaults. For example, (null, 20, null) gives core 1, maximum
		// 20 and a hand-off queue.
		this.minQTP = 1;
    	this.maxQTP = Integer.MAX_VALUE;
    	this.blockingQueueSize = Integer.MAX_VALUE;
    	
    	if(minQTP != null) {
    		this.minQTP = minQTP;
    	}  
    	
    	if(maxQTP != null) {
    		this.maxQTP = maxQTP;
    	}
    	
    	if(blockingQueueSize != null) {
    		this.blockingQueueSize = blockingQueueSize;
    	}

	}

	protected int getMaximumPoolSize() {
		return maxQTP;
	}


    protected int getCorePoolSize() {
        return minQTP;
    }

    
	@Override	
	public void preDestroy() {		
		super.preDestroy();
		
	}

	protected int getBlockingQueueSize() {
		return blockingQueueSize;
	}

	// An unbounded size means hand-off queuing; otherwise a bounded queue of the configured size.
    protected BlockingQueue<Runnable> getWorkQueue() {
        // Any other size, such as 100, gives a bounded queue of that capacity. Zero or a negative
        // size makes ArrayBlockingQueue throw IllegalArgumentException.
        return (getBlockingQueueSize() == Integer.MAX_VALUE) ? new SynchronousQueue<>() :
                new ArrayBlockingQueue<>(blockingQueueSize);
    }
	

}
