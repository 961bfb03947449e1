/*
 * Caches Siebel business service handles obtained from the shared data bean by name, so one
 * operation reuses each service; destroy releases every cached service and empties the cache.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

/** Wrap all access to Siebel Business Service
 *
 */
public class BusServiceContext<N> extends OperatorContext<N> {

    private List<SiebelService> busServiceList = new ArrayList<SiebelService>();

    public BusServiceContext(ProcessContext<N> processCtx,
			ActivityContext<N> activityCtx, ActivityLogger logger,
			SiebelDataBean sdb) {
		super(processCtx, activityCtx, logger, sdb);
	}
    
    /**
     * Linear search by service name; on a miss the data bean creates the service and it is cached.
     * A SiebelException is logged with the Siebel error message on a new line and rethrown as a
     * SiebelJDBException with ERROR_BUS_SERVICE_FOUND.
     */
    public SiebelService getSiebelBusService(String name) throws SiebelJDBException {
        for (SiebelService s : busServiceList) {
            if (s.getName().equals(name)) {
                return s;
            }
        }

        SiebelService busService = null;

        try {
            busService = this.sdb.getService(name);
            this.busServiceList.add(busService);
        } catch (SiebelException e) {
            logger.error(SiebelResourceMsg.ERROR_BUS_SERVICE_FOUND, name, System.lineSeparator() + e.getErrorMessage());
            throw new SiebelJDBException(activityCtx, SiebelResourceMsg.ERROR_BUS_SERVICE_FOUND, name, e.getLocalizedMessage());
        }
        return busService;
    }

    /**
     * After release the list is cleared, so later lookups create new handles.
     */
    public void destroy() {
        for (SiebelService busService : busServiceList) {
            busService.release();
            busService = null;
        }
        busServiceList.clear();
    }
}
