/*
 * Builds UserData objects from input nodes the way TicketDataHelper builds tickets, and reuses its
 * value lookup. Unlike that class, it takes the XML ProcessingContext directly instead of a
 * process context. getUsersInput wraps the single user of an input in a list, and
 * getBulkUsersInput reads every User child.
 */
package com.tibco.bw.palette.zendesk.runtime.util;

import com.tibco.bw.palette.zendesk.runtime.UserData;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Reads users from the activity's input: UserId, ExternalId, Name, Email and Role, on the input itself
 * or on each of its User elements (a batch).
 */
public class UserDataHelper {

	public static <N> UserData getUserInput(N input, ProcessingContext<N> pContext) {
		Model<N> model = pContext.getModel();
		UserData user = new UserData();
		String id = TicketDataHelper.value(model, input, "UserId");
		// A missing UserId gives null; a non-numeric one makes Long.valueOf throw
		// NumberFormatException.
		user.setUserId(id == null ? null : Long.valueOf(id));
		user.setExternalId(TicketDataHelper.value(model, input, "ExternalId"));
		user.setName(TicketDataHelper.value(model, input, "Name"));
		user.setEmail(TicketDataHelper.value(model, input, "Email"));
		user.setRole(TicketDataHelper.value(model, input, "Role"));
		return user;
	}

	public static <N> List<UserData> getUsersInput(N input, ProcessingContext<N> pContext) {
		List<UserData> users = new ArrayList<UserData>();
		users.add(getUserInput(input, pContext));
		return users;
	}

	public static <N> List<UserData> getBulkUsersInput(N input, ProcessingContext<N> pContext) {
		List<UserData> users = new ArrayList<UserData>();
		// Each User child is read against its own children, so fields placed directly on the batch
		// element are not read.
		for (N user : pContext.getModel().getChildElementsByName(input, null, "User")) {
			users.add(getUserInput(user, pContext));
		}
		return users;
	}
}
