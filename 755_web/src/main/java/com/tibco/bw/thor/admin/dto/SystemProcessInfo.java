/*
 * Holds process figures for the REST API as a JAXB root element, with one getter and setter pair
 * per field. The Long fields stay null until they are set. The two double percentages default to
 * 0.0, so an unset percentage cannot be told apart from a real zero.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class SystemProcessInfo {

    private Long activeThreadCount;

    public Long getActiveThreadCount() {
        return activeThreadCount;
    }

    public void setActiveThreadCount(Long activeThreadCount) {
        this.activeThreadCount = activeThreadCount;
    }

    private Long freeMemoryInBytes;

    public Long getFreeMemoryInBytes() {
        return freeMemoryInBytes;
    }

    public void setFreeMemoryInBytes(Long freeMemoryInBytes) {
        this.freeMemoryInBytes = freeMemoryInBytes;
    }

    /**
     * The setter does no range check, so whatever the caller computes is stored as is.
     */
    private double percentCpuUsed;

    public double getPercentCpuUsed() {
        return percentCpuUsed;
    }

    public void setPercentCpuUsed(double percentCpuUsed) {
        this.percentCpuUsed = percentCpuUsed;
    }

    private double percentMemoryUsed;

    public double getPercentMemoryUsed() {
        return percentMemoryUsed;
    }

    public void setPercentMemoryUsed(double percentMemoryUsed) {
        this.percentMemoryUsed = percentMemoryUsed;
    }

    private Long systemProcessId;

    public Long getSystemProcessId() {
        return systemProcessId;
    }

    public void setSystemProcessId(Long systemProcessId) {
        this.systemProcessId = systemProcessId;
    }

    private Long totalMemoryInBytes;

    public Long getTotalMemoryInBytes() {
        return totalMemoryInBytes;
    }

    public void setTotalMemoryInBytes(Long totalMemoryInBytes) {
        this.totalMemoryInBytes = totalMemoryInBytes;
    }

    /**
     * As a Long it stays null when no value is supplied.
     */
    private Long upSince;

    public Long getUpSince() {
        return upSince;
    }

    public void setUpSince(Long upSince) {
        this.upSince = upSince;
    }

    private Long usedMemoryInBytes;

    public Long getUsedMemoryInBytes() {
        return usedMemoryInBytes;
    }

    public void setUsedMemoryInBytes(Long usedMemoryInBytes) {
        this.usedMemoryInBytes = usedMemoryInBytes;
    }
}
