package com.tibco.bw.palette.zendesk.runtime.pojo.createticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ActivityOutputJobStatus complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ActivityOutputJobStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jobStatus" type="{http://www.example.org/getStatus}JobStatus"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutputJobStatus", namespace = "http://www.example.org/createTicket", propOrder = { "jobStatus" })
public class ActivityOutputJobStatus {

	// XmlAccessType.FIELD binds this field directly, so the lower-case getjobStatus/setjobStatus
	// names do not affect XML mapping. The class namespace is createTicket even though the element
	// type is from getStatus.
	@XmlElement(name = "jobStatus", required = true)
	protected JobStatus jobStatus;

	/**
	 * Gets the value of the jobStatus property.
	 * 
	 * @return possible object is {@link JobStatus }
	 * 
	 */
	public JobStatus getjobStatus() {
		return jobStatus;
	}

	/**
	 * Sets the value of the jobStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link JobStatus }
	 * 
	 */
	public void setjobStatus(JobStatus value) {
		this.jobStatus = value;
	}

}
