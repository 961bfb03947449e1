package com.tibco.bw.palette.zendesk.runtime.pojo.createticket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One attachment of a created ticket's attachments list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType", namespace = "http://www.example.org/createTicket")
public class AttachmentType {
}
