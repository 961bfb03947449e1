/*
 * Builds TicketData objects from an input node by looking up named child elements through the
 * process context's XML model. getTicketInput reads one ticket, and the two list methods wrap it
 * either for a single input or for every Ticket child of a batch input. UserDataHelper reuses the
 * value lookup.
 */
package com.tibco.bw.palette.zendesk.runtime.util;

import com.tibco.bw.palette.zendesk.runtime.TicketData;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;

/**
 * Reads tickets from the activity's input: TicketId, ExternalId, Subject, Description, Priority and
 * Type, on the input itself or on each of its Ticket elements (a batch).
 */
public class TicketDataHelper {

	public static <N> TicketData getTicketInput(N input, ProcessContext<N> pContext) {
		Model<N> model = pContext.getXMLProcessingContext().getModel();
		TicketData ticket = new TicketData();
		String id = value(model, input, "TicketId");
		// An absent TicketId stays null, but a present value that is not a plain decimal number,
		// e.g. "12a" or " 12", makes Long.valueOf throw NumberFormatException.
		ticket.setTicketId(id == null ? null : Long.valueOf(id));
		ticket.setExternalId(value(model, input, "ExternalId"));
		ticket.setSubject(value(model, input, "Subject"));
		ticket.setDescription(value(model, input, "Description"));
		ticket.setPriority(value(model, input, "Priority"));
		ticket.setType(value(model, input, "Type"));
		return ticket;
	}

	public static <N> List<TicketData> getSingleTicketInput(N input, ProcessContext<N> pContext) {
		List<TicketData> tickets = new ArrayList<TicketData>();
		tickets.add(getTicketInput(input, pContext));
		return tickets;
	}

	public static <N> List<TicketData> getTicketsInput(N input, ProcessContext<N> pContext) {
		Model<N> model = pContext.getXMLProcessingContext().getModel();
		List<TicketData> tickets = new ArrayList<TicketData>();
		// A batch input with no Ticket children yields an empty list rather than an error.
		for (N ticket : model.getChildElementsByName(input, null, "Ticket")) {
			tickets.add(getTicketInput(ticket, pContext));
		}
		return tickets;
	}

	static <N> String value(Model<N> model, N parent, String name) {
		// Only the first matching child is read, so a repeated element keeps its first value; a
		// missing element gives null, while a present but empty one gives its string value, not
		// null.
		N node = model.getFirstChildElementByName(parent, null, name);
		return node == null ? null : model.getStringValue(node);
	}
}
