/*
 * Builds plain-text diagnostics for the running JVM from the platform ThreadMXBean and the
 * thread-group tree. getThreadDump puts together an optional title, a dump of every thread with
 * its lock details, any deadlocked threads, each thread group under the root with its threads, and
 * the counts from getThreadStats. Every call queries the JVM afresh, and nothing is kept between
 * calls.
 */
package com.tibco.bw.thor.management.common;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class ThreadUtils
{
    public static ThreadInfo[] getAllThreadInfo()
    {
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        // Both flags ask the JVM to include the monitors and ownable synchronizers each thread
        // holds, so the dump shows which thread owns which lock.
        return threadMXBean.dumpAllThreads( true, true );
    }

    public static ThreadInfo[] getDeadlockedThreads()
    {
        final ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        // findDeadlockedThreads returns null when no thread is deadlocked, so this method returns
        // null in that case and callers must check for it.
        long[] ids = threadMXBean.findDeadlockedThreads();
        if( ids != null )
        {
            return threadMXBean.getThreadInfo( ids );
        }

        return null;
    }

    public static String getThreadStats()
    {
        StringBuilder sb = new StringBuilder();
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        sb.append( "Daemon Thread Count: " ).append( threadMXBean.getDaemonThreadCount() ).append( "\n" );
        sb.append( "Thread Count: " ).append( threadMXBean.getThreadCount() ).append( "\n" );
        sb.append( "Peak Thread Count: " ).append( threadMXBean.getPeakThreadCount() ).append( "\n" );
        sb.append( "Total Started Thread Count: " ).append( threadMXBean.getTotalStartedThreadCount() ).append( "\n" );

        return sb.toString();
    }

    public static ThreadGroup[] getRootThreadGroups()
    {
        ThreadGroup[] rval;
        ThreadGroup group = Thread.currentThread().getThreadGroup();

        //Get the top-level thread group
        while( group != null )
        {
            if( group.getParent() == null )
            {
                break;
            }
            // Climbing stops at the group whose parent is null, which is the root of the whole
            // tree.
            group = group.getParent();
        }

        // One slot is added for the root itself. For example, a root with 3 active subgroups gives
        // a length of 4: enumerate fills indices 0 to 2 and index 3 gets the root.
        int len = group != null ? group.activeGroupCount() + 1 : 1;
        rval = new ThreadGroup[len];

        //Get all thread groups under the top-level one
        group.enumerate( rval );

        // The root is written into the last slot after enumerate has run, so it is listed after
        // its subgroups.
        rval[len - 1] = group;

        return rval;
    }

    public static String getThreadDump( String title )
    {
        StringBuilder sb = new StringBuilder();

        // The title line is written only when the title is non-null and not blank.
        if( title != null && !"".equals( title.trim() ) )
        {
            sb.append( title ).append( "\n" );
        }

        ThreadInfo[] threads = getAllThreadInfo();

        if( threads != null )
        {
            for( ThreadInfo ti : threads )
            {
                sb.append( ti ).append( "\n" );
            }
        }

        sb.append( "Deadlocked threads:" ).append( "\n" );
        threads = getDeadlockedThreads();
        // A null or empty result both print a single "none" line.
        if( threads != null && threads.length > 0 )
        {
            for( ThreadInfo ti : threads )
            {
                sb.append( ti ).append( "\n" );
            }
        }
        else
        {
            sb.append( "\tnone\n" );
        }
        sb.append( "\n" );

        sb.append( "Thread Groups:" ).append( "\n" );
        
        for( ThreadGroup tg : getRootThreadGroups() )
        {
            // enumerate may fill fewer slots than estimated
            if( tg == null )
            {
                continue;
            }
            sb.append( "\t" ).append( toString( tg ) ).append( "\n" );
        }

        sb.append( "\n\n" );

        sb.append( getThreadStats() );

        return sb.toString();
    }

    public static String toString( ThreadGroup tg )
    {
        StringBuilder sb = new StringBuilder();

        sb.append( "name=" ).append( tg.getName() ).append( ", maxpriority=" ).append( tg.getMaxPriority() ).append( "\n" );

        // activeCount and enumerate(Thread[]) both recurse into subgroups, so a thread also
        // appears under each ancestor group in the dump.
        int len = tg.activeCount();
        if( len > 0 )
        {
            Thread[] threads = new Thread[len];
            int count = tg.enumerate( threads );

            // The loop runs to the count enumerate actually filled rather than to len, because
            // threads may end between the two calls.
            for( int i = 0; i < count; i++ )
            {
                Thread t = threads[i];
                sb.append( "\t\t" ).append( t.getName() ).append( " Id=" ).append( t.getId() ).append( "\n" );
            }
        }

        return sb.toString();
    }
}
