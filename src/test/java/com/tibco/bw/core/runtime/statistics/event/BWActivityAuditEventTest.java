/*
 * Writes a BWActivityAuditEvent for a faulted task with Java serialization and reads it back,
 * expecting the fault data that the helper supplied to survive the round trip.
 */
package com.tibco.bw.core.runtime.statistics.event;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bx.api.monitor.BxTaskInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/** An activity's audit event, written for a listener elsewhere, carries the data of the execution it reports. */
class BWActivityAuditEventTest {

    @Test
    void aFaultedActivitysEventKeepsItsFaultDataOnceWritten() throws Exception {
        // Task stub: methods returning long give 0, those returning String give Log, and all
        // others give null.
        BxTaskInfo task = (BxTaskInfo) Proxy.newProxyInstance(BxTaskInfo.class.getClassLoader(), new Class<?>[] { BxTaskInfo.class },
                (proxy, method, args) -> method.getReturnType() == long.class ? 0L : method.getReturnType() == String.class ? "Log" : null);
        // Gives fixed serialized input and fault data and no output data; the fault cause is the
        // exception itself.
        BWEventHelper helper = new BWEventHelper() {
            public String[] getActivityInputDataSerialized(ActivityAuditEvent event) {
                return new String[] { "<in/>" };
            }

            public String[] getActivityOutputDataSerialized(ActivityAuditEvent event) {
                return null;
            }

            public String[] getActivityFaultDataSerialized(ActivityAuditEvent event) {
                return new String[] { "<fault>no order</fault>" };
            }

            public Throwable getProcessInstanceFaultCause(Exception exception) {
                return exception;
            }
        };
        // Written to memory and read back through a separate ObjectInputStream, the way a listener
        // elsewhere would receive it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new BWActivityAuditEvent(task, State.FAULTED, helper));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            BWActivityAuditEvent read = (BWActivityAuditEvent) in.readObject();
            // Only the fault data is compared; it must match the helper's array element by
            // element.
            assertArrayEquals(new String[] { "<fault>no order</fault>" }, read.getSerializedFaultData());
        }
    }
}
