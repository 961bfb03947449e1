/*
 * Caches the Siebel business objects, business components and multi-value-group components
 * obtained from the shared data bean during one operation, so repeated lookups by name reuse the
 * same handle instead of asking the server again. A business component is fetched through its
 * business object, which is itself fetched and cached on first need, and an MVG component is
 * fetched through a cached business component. Each SiebelException from these lookups is logged
 * and rethrown as a SiebelJDBException carrying the matching message code. destroy releases all
 * cached handles and empties the lists once the operation is done.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelBusObject;
import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

/** 
 *         Wrap all access to Siebel Business component and business Object
 */
public class BusCompContext<N> extends OperatorContext<N> {
    
    /**
     * Cache of business objects, searched linearly by name; entries stay until destroy.
     */
    private List<SiebelBusObject> busObjList = new ArrayList<SiebelBusObject>();
    /**
     * Cache shared by both getSiebelBusComp overloads, matched on component name alone.
     */
    private List<SiebelBusComp> busCompList = new ArrayList<SiebelBusComp>();
    /**
     * MVG components are only appended here, never searched, so each getSiebelMVGBusComp call adds
     * one more handle for destroy to release.
     */
    private List <SiebelBusComp> mvgCompList = new ArrayList<SiebelBusComp>();

    public BusCompContext(ProcessContext<N> processCtx,
			ActivityContext<N> activityCtx, ActivityLogger logger,
			SiebelDataBean sdb) {
		super(processCtx, activityCtx, logger, sdb);
	}
    
    /**
     * Returns the cached business object whose name equals boName, otherwise asks the data bean
     * for it and caches the result; a failure is logged and surfaces as a SiebelJDBException with
     * the ERROR_NO_BUSOBJ_FOUND code.
     */
    public SiebelBusObject getSiebelBusObj(String boName) throws SiebelJDBException {
        /** Look for the business object has been cached. **/
        for (SiebelBusObject bo : busObjList) {
            if (bo.name().equals(boName)) {
                return bo;
            }
        }
        /** Business Object was not in cache, we have to create and cache it. **/
        try {
            SiebelBusObject newBo = sdb.getBusObject(boName);
            busObjList.add(newBo);
            return newBo;
        } catch (SiebelException e) {
            logger.error(SiebelResourceMsg.ERROR_NO_BUSOBJ_FOUND, boName, e.getLocalizedMessage());
            throw new SiebelJDBException(activityCtx, String.valueOf(SiebelResourceMsg.ERROR_NO_BUSOBJ_FOUND.getErrorCode()), 
            		SiebelResourceMsg.ERROR_NO_BUSOBJ_FOUND.format(boName, e.getLocalizedMessage()));
        }
    }

    public SiebelBusComp getSiebelBusComp(String boName, String bcName)
			throws SiebelJDBException {
		// The cache is matched on the component name only, so a component already cached under
		// another business object is returned even if boName differs.
		for (SiebelBusComp comp : busCompList) {
			if (comp.name().equals(bcName)) {
				return comp;
			}
		}
		try {
			// Going through getSiebelBusObj also caches the owning business object, and a failure
			// there throws its own SiebelJDBException before this catch is reached.
			SiebelBusComp newBc = this.getSiebelBusObj(boName).getBusComp(
					bcName);
			busCompList.add(newBc);
			return newBc;
		} catch (SiebelException e) {
			logger.error(SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND, bcName,
					e.getLocalizedMessage());
			throw new SiebelJDBException(activityCtx, String
					.valueOf(SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND
							.getErrorCode()),
					SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND.format(bcName, e
							.getLocalizedMessage()));
		}
	}
    
    /**
     * Same lookup and caching as the name-based overload, with the component and business object
     * names taken from the SblBusComp model.
     */
    public SiebelBusComp getSiebelBusComp(SblBusComp bc) throws SiebelJDBException {
        /** Look for the business component has been cached. **/
        for (SiebelBusComp comp : this.busCompList) {
            if (comp.name().equals(bc.getName())) {
                return comp;
            }
        }
        /** Business Component was not in cache, we have to create and
         * cache it. **/
        try {
            SiebelBusObject bo = this.getSiebelBusObj(bc.getBusObjName());
            SiebelBusComp newBc = bo.getBusComp(bc.getName());
            this.busCompList.add(newBc);
            return newBc;
        } catch (SiebelException e) {
            logger.error(SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND, bc.getName(), e.getLocalizedMessage());
            throw new SiebelJDBException(activityCtx, String.valueOf(SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND.getErrorCode()), 
            		SiebelResourceMsg.ERROR_NO_BUSCOMP_FOUND.format(bc.getName(), e.getLocalizedMessage()));
        }
    }    
    
    /**
     * The parent component comes from the cache, but a new MVG component is requested for mvgField
     * on every call.
     */
    public SiebelBusComp getSiebelMVGBusComp(SblBusComp bc, String mvgField) throws SiebelJDBException {
    	SiebelBusComp bComp = getSiebelBusComp(bc);
    	
        try {
            SiebelBusComp mvgComp = bComp.getMVGBusComp(mvgField); 
            mvgCompList.add(mvgComp);
            return mvgComp;
        } catch (SiebelException e) {
            logger.error(SiebelResourceMsg.ERROR_NO_MVGCOMP_FOUND, mvgField, bc.getName(), e.getLocalizedMessage());
            throw new SiebelJDBException(activityCtx, String.valueOf(SiebelResourceMsg.ERROR_NO_MVGCOMP_FOUND.getErrorCode()), 
            		SiebelResourceMsg.ERROR_NO_MVGCOMP_FOUND.format(mvgField, bc.getName(), e.getLocalizedMessage()));
        }
    }

    /**
     * Releases MVG components first, then business components, then business objects, so each
     * handle is released before the one it was obtained from; clearing the lists makes any later
     * lookup start from an empty cache.
     */
    public void destroy() {
    	for (SiebelBusComp comp : mvgCompList) {
            comp.release();
            comp = null;
        }
    	mvgCompList.clear();
    	
        for (SiebelBusComp comp : busCompList) {
            comp.release();
            comp = null;
        }
        busCompList.clear();
        for (SiebelBusObject bo : busObjList) {
            bo.release();
            bo = null;
        }
        busObjList.clear();
    }
}
