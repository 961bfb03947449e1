/*
 * Reports one application node's runtime figures as a JAXB root element: process id, active thread
 * count, memory totals in bytes, memory and CPU percentages, and an up-since value. Each getter is
 * marked @XmlElement(nillable = true), and each setter simply stores its argument.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppNodeRuntimeInfo {

    /**
     * The process id is the only reference-typed field, so it is the only property that can
     * actually be null and be emitted as a nil element.
     */
    private String systemProcessId;
    /**
     * These primitive fields cannot hold null, so nillable has no effect on them: an unset value
     * is always written as 0 or 0.0.
     */
    private int    activeThreadCount;
    private long   totalMemoryInBytes;
    private long   freeMemoryInBytes;
    /**
     * Total, free and used memory are stored separately, and nothing keeps them consistent. For
     * example, a caller can set total 1000 and free 400 and still leave used at 0.
     */
    private long   usedMemoryInBytes;
    private double percentMemoryUsed;
    /**
     * The percentages are stored as given with no range check; whether they run from 0 to 1 or
     * from 0 to 100 is up to the caller.
     */
    private double percentCpuUsed;
    private long   upSince;

    @XmlElement(nillable = true)
    public String getSystemProcessId() {

        return systemProcessId;
    }

    public void setSystemProcessId(String systemProcessId) {

        this.systemProcessId = systemProcessId;
    }

    @XmlElement(nillable = true)
    public int getActiveThreadCount() {

        return activeThreadCount;
    }

    public void setActiveThreadCount(int activeThreadCount) {

        this.activeThreadCount = activeThreadCount;
    }

    @XmlElement(nillable = true)
    public long getTotalMemoryInBytes() {

        return totalMemoryInBytes;
    }

    public void setTotalMemoryInBytes(long totalMemoryInBytes) {

        this.totalMemoryInBytes = totalMemoryInBytes;
    }

    @XmlElement(nillable = true)
    public long getFreeMemoryInBytes() {

        return freeMemoryInBytes;
    }

    public void setFreeMemoryInBytes(long freeMemoryInBytes) {

        this.freeMemoryInBytes = freeMemoryInBytes;
    }

    @XmlElement(nillable = true)
    public long getUsedMemoryInBytes() {

        return usedMemoryInBytes;
    }

    public void setUsedMemoryInBytes(long usedMemoryInBytes) {

        this.usedMemoryInBytes = usedMemoryInBytes;
    }

    @XmlElement(nillable = true)
    public double getPercentMemoryUsed() {

        return percentMemoryUsed;
    }

    public void setPercentMemoryUsed(double percentMemoryUsed) {

        this.percentMemoryUsed = percentMemoryUsed;
    }

    @XmlElement(nillable = true)
    public double getPercentCpuUsed() {

        return percentCpuUsed;
    }

    public void setPercentCpuUsed(double percentCpuUsed) {

        this.percentCpuUsed = percentCpuUsed;
    }

    @XmlElement(nillable = true)
    public long getUpSince() {

        return upSince;
    }

    public void setUpSince(long upSince) {

        this.upSince = upSince;
    }

}
