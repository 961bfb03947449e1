/*
 * Keeps one process-wide map from a guid string to its SAPInboundTransaction, so code that has
 * only the guid can find the transaction later. Callers add, look up and remove entries by guid,
 * and the ConcurrentHashMap lets several threads do this at the same time.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.tibco.bw.palette.sap.runtime.core.SAPInboundTransaction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityContextStore {

    private Map<String, SAPInboundTransaction> transactionList = new ConcurrentHashMap<String, SAPInboundTransaction>();

    /**
     * Enforce the class as a singleton.
     *
     */
    private static class ActivityContextStoreHolder {
        /**
         * Created when getInstance first loads the holder class.
         */
        static final ActivityContextStore INSTANCE = new ActivityContextStore();
    }

    /**
     * Return the singleton instance of the store.
     *
     * @return The instance of the ActivityContextStore.
     */
    public static ActivityContextStore getInstance() {
        return ActivityContextStoreHolder.INSTANCE;
    }

    private ActivityContextStore() {
    }

    public void addTransactionContext(String guid, SAPInboundTransaction transSvc) {
        transactionList.put(guid, transSvc);
    }

    public SAPInboundTransaction getTransactionContext(String guid) {
        // Returns null for an unknown guid; if another thread removes the entry between the two
        // calls, get still returns null. A null guid makes ConcurrentHashMap throw
        // NullPointerException.
        if (transactionList.containsKey(guid)) {
            return transactionList.get(guid);
        } else {
            return null;
        }

    }

    public void removeTransactionContext(String guid) {
        if (transactionList.containsKey(guid)) {
            transactionList.remove(guid);
        }
    }

}
