package com.tibco.bw.palette.zendesk.runtime.pojo.createticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The job that creates tickets or users in a batch: its id and the URL of its status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStatus", namespace = "http://www.example.org/createTicket", propOrder = { "jobId", "url" })
public class JobStatus {

	@XmlElement(name = "JobId")
	protected String jobId;

	@XmlElement(name = "Url")
	protected String url;

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String value) {
		this.jobId = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}
}
