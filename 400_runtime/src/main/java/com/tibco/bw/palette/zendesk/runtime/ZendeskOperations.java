/*
 * Turns the activity's ticket, user and delete inputs into calls on the one Zendesk client passed
 * to the constructor. toTicket and toUser copy the input fields onto the library's models.
 * Asynchronous client calls are waited on with get(), so those methods block until Zendesk answers
 * and report a failed call as ExecutionException. Where an input carries no numeric id, the record
 * is first found by its external id.
 */
package com.tibco.bw.palette.zendesk.runtime;

import com.tibco.bw.runtime.ActivityContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.zendesk.client.v2.Zendesk;
import org.zendesk.client.v2.model.Comment;
import org.zendesk.client.v2.model.JobStatus;
import org.zendesk.client.v2.model.Priority;
import org.zendesk.client.v2.model.Role;
import org.zendesk.client.v2.model.Ticket;
import org.zendesk.client.v2.model.Type;
import org.zendesk.client.v2.model.User;

/**
 * The activity's calls on one Zendesk client: tickets and users created (one, or many as a job),
 * updated and deleted.
 */
public class ZendeskOperations {
	private final Zendesk zendesk;

	public ZendeskOperations(Zendesk zendesk) {
		this.zendesk = zendesk;
	}

	public Ticket createZendeskTicket(TicketData data) throws IOException, InterruptedException, ExecutionException {
		return zendesk.createTicketAsync(toTicket(data)).get();
	}

	public JobStatus<Ticket> createZendeskTickets(List<TicketData> data) throws InterruptedException, ExecutionException {
		List<Ticket> tickets = new ArrayList<Ticket>();
		for (TicketData ticket : data) {
			tickets.add(toTicket(ticket));
		}
		return zendesk.createTicketsAsync(tickets).get();
	}

	/** Updates the ticket of the input's id, or else of its external id; true once Zendesk answers. */
	public boolean updateZendeskTicket(TicketData data, ActivityContext<?> context) throws InterruptedException, ExecutionException {
		Ticket ticket = toTicket(data);
		// With no ticket id, the first ticket matching the external id is used; if none matches,
		// next() throws NoSuchElementException.
		ticket.setId(data.getTicketId() != null ? data.getTicketId()
				: zendesk.getTicketsByExternalId(data.getExternalId()).iterator().next().getId());
		ticket.setComment(data.getDescription() == null ? null : new Comment(data.getDescription()));
		// The result is true whenever the future yields any non-null value.
		return zendesk.updateTicketsAsync(Arrays.asList(ticket)).get() != null;
	}

	public User createZendeskUser(UserData data) {
		return zendesk.createUser(toUser(data));
	}

	public JobStatus<User> createZendeskUsers(List<UserData> data) throws InterruptedException, ExecutionException {
		List<User> users = new ArrayList<User>();
		for (UserData user : data) {
			users.add(toUser(user));
		}
		return zendesk.createUsersAsync(users).get();
	}

	/** Updates the user of the input's id, or else of its external id; true once Zendesk answers. */
	public boolean updateZendeskUser(UserData data, ActivityContext<?> context) throws InterruptedException, ExecutionException {
		User user = toUser(data);
		// Same lookup as for tickets: the first user found by external id, and
		// NoSuchElementException when none is found.
		user.setId(data.getUserId() != null ? data.getUserId()
				: zendesk.lookupUserByExternalId(data.getExternalId()).iterator().next().getId());
		return zendesk.updateUser(user) != null;
	}

	/** Deletes every id of the list, tickets in one call; true once Zendesk answers. */
	public boolean deleteZendeskObject(DeleteData data, ActivityContext<?> context, boolean batch)
			throws InterruptedException, ExecutionException {
		long[] ids = data.getListOfIds();
		// An empty id list returns false without calling Zendesk; a null list throws
		// NullPointerException here.
		if (ids.length == 0) {
			return false;
		}
		if ("ticket".equals(data.getDeleteType())) {
			// deleteTickets takes a first id plus varargs, so ids {5, 8, 9} are passed as 5 and
			// {8, 9}; with a single id the rest is empty.
			zendesk.deleteTickets(ids[0], Arrays.copyOfRange(ids, 1, ids.length));
		} else {
			// Any type other than "ticket", null included, is deleted as users, with one call per
			// id.
			for (long id : ids) {
				zendesk.deleteUser(id);
			}
		}
		return true;
	}

	/** Deletes the record of the id, or else of the external id; true once Zendesk answers. */
	public boolean deleteZendeskSingleObject(DeleteSingleData data, ActivityContext<?> context)
			throws InterruptedException, ExecutionException {
		if ("ticket".equals(data.getDeleteType())) {
			zendesk.deleteTicket(data.getId() != null ? data.getId()
					: zendesk.getTicketsByExternalId(data.getExternalId()).iterator().next().getId());
		} else {
			zendesk.deleteUser(data.getId() != null ? data.getId()
					: zendesk.lookupUserByExternalId(data.getExternalId()).iterator().next().getId());
		}
		return true;
	}

	private static Ticket toTicket(TicketData data) {
		Ticket ticket = new Ticket();
		ticket.setSubject(data.getSubject());
		ticket.setDescription(data.getDescription());
		if (data.getDescription() != null) {
			ticket.setComment(new Comment(data.getDescription()));
		}
		ticket.setExternalId(data.getExternalId());
		if (data.getPriority() != null) {
			// Upper-cased before valueOf, so "high" becomes HIGH; a name with no matching constant
			// throws IllegalArgumentException.
			ticket.setPriority(Priority.valueOf(data.getPriority().toUpperCase()));
		}
		if (data.getType() != null) {
			ticket.setType(Type.valueOf(data.getType().toUpperCase()));
		}
		return ticket;
	}

	private static User toUser(UserData data) {
		User user = new User();
		user.setName(data.getName());
		user.setEmail(data.getEmail());
		user.setExternalId(data.getExternalId());
		if (data.getRole() != null) {
			// Upper-cased with hyphens turned to underscores, so "end-user" becomes END_USER for
			// Role.valueOf.
			user.setRole(Role.valueOf(data.getRole().toUpperCase().replace('-', '_')));
		}
		return user;
	}
}
