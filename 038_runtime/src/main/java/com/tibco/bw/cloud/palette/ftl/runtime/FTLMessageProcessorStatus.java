package com.tibco.bw.cloud.palette.ftl.runtime;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Counts submitted futures against maxThreads. run() prunes finished futures every 3 seconds until
 * shutdown() is called. It then waits for the rest to finish before clearing mActive.
 */
public class FTLMessageProcessorStatus implements Runnable
{
    private int maxThreads;
    private Set<Future> futures = new HashSet<Future>();
    volatile boolean mShutdown = false;
    volatile boolean mActive = true;
    private ActivityLogger logger;
    
    public <N> FTLMessageProcessorStatus( int maxThreads, ActivityLogger logger )
    {
        this.maxThreads = maxThreads;
        this.logger = logger;
    }
    
    public void shutdown()
    {
        mShutdown = true;
    }
    
    /**
     * Becomes true only after run() has drained every future, not as soon as shutdown() is called.
     */
    public boolean isShutdown()
    {
        return !mActive;
    }
    
    public void addFuture(Future f)
    {
        updateFutures(f);
    }
    
    /**
     * A future counts against the limit until a sweep removes it, even if it has already finished.
     * When the set looks full, this waits 10 ms and sweeps once itself before answering false.
     */
    public boolean isAvailable()
    {
        boolean isAvailable = false;
        if( futures.size() < maxThreads )
        {
            isAvailable = true;
        }else
        {
            try
            {
                //Give the threads that may be about to terminate a chance to execute and complete.
                Thread.sleep(10);
            } catch ( InterruptedException e )
            {
            }
            //Just process pending futures and re-check for available threads if futures have since completed.
            //This should be a rare occurrence, but in some environments we may have futures that are still 
            //"in flight".
            updateFutures(null);
            if( futures.size() < maxThreads )
            {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    
    /**
     * Meant to run on its own thread. Without this loop, finished futures would stay in the set
     * and isAvailable would keep reporting no free threads.
     */
    public void run()
    {

        while( !mShutdown )
        {
            updateFutures(null);
            try
            {
                Thread.sleep(3000);
            } catch ( InterruptedException e )
            {
            }
        }
        // Poll until all registered futures have completed, then set
        // mActive to false to free up this thread
        while( futures.size() > 0 )
        {
            updateFutures(null);
            try
            {
                Thread.sleep(1000);
            } catch ( InterruptedException e )
            {
            }
        }
        mActive = false;
    }

    
    
    
    //Need to add a simple future argument in a synchronous method
    //to allow for thread-safe manipulation of HashSet.
    //
    // If a null future is passed in, then the method just traverses the current 
    // thread list, and clears out those threads that have completed.
    private synchronized void updateFutures(Future f)
    {
        try
        {
            if( f == null )
            {
                Iterator<Future> i = futures.iterator();
                while( i.hasNext() )
                {
                    Future pendingFuture = i.next();
                    if( pendingFuture.isDone() )
                    {
                        i.remove();
                    }
                }
            }else
            {
                futures.add(f);
            }
        } catch ( Throwable e )
        {
            // The exception is logged and swallowed, so the polling loop in run() keeps going and
            // addFuture never throws.
            Object[] objList = new Object[1];
            objList[0] = "Error processing Future Sets for Thread availability. " + e.toString();
            if( logger.isErrorEnabled() )
            {
                logger.error(RuntimeMessageBundle.FTL_CODINGERR, objList);
            }
            e.printStackTrace();
        }
    }
    
}
