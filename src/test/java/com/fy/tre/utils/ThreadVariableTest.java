/*
 * Checks that TreException and ToolException fill missing IDs from the values ThreadVariable holds
 * for the creating thread. It also checks that the user and token values round-trip and are gone
 * after removal.
 */
package com.fy.tre.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fy.tre.entity.User;
import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.ToolException;
import com.fy.tre.exception.TreException;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class ThreadVariableTest {

	@Test
	void exceptionsTakeTheRunContextOfTheirThread() throws Exception {
		ThreadVariable.BaseRunInfo.putBandID(1L);
		ThreadVariable.BaseRunInfo.putOrganizationID(2L);
		ThreadVariable.BaseRunInfo.putToolID(3L);
		User user = new User();
		ThreadVariable.CurrentUser.putUser(user);
		ThreadVariable.CurrentUser.putAccessToken("token");
		try {
			TreException te = new TreException(ErrorCode.TOOL_INNER_ERROR);
			// With no IDs given, band 1 becomes objID, with organization 2 and tool 3.
			assertEquals("1/2/3", te.getObjID() + "/" + te.getOrganizationID() + "/" + te.getToolID());
			te = new ToolException("失败", ErrorCode.TOOL_INNER_ERROR, 9L, 10L, 11L);
			// ToolException's tool 9 and band 11 take precedence; organization 2 still comes from
			// the thread.
			assertEquals("11/2/9", te.getObjID() + "/" + te.getOrganizationID() + "/" + te.getToolID());
			te = new TreException("失败", ErrorCode.TOOL_INNER_ERROR, (Long) null, 12L, 13L);
			// The null first Long falls back to the thread's tool 3, while 12 and 13 become objID
			// and organization.
			assertEquals("12/13/3", te.getObjID() + "/" + te.getOrganizationID() + "/" + te.getToolID());
			assertSame(user, ThreadVariable.CurrentUser.getUser());
			assertEquals("token", ThreadVariable.CurrentUser.getAccessToken());
			// Built on another thread, which holds no values, so objID is null.
			TreException other = CompletableFuture.supplyAsync(() -> new TreException(ErrorCode.TOOL_INNER_ERROR)).get();
			assertNull(other.getObjID());
		} finally {
			// Removed in finally so the values never leak into other tests run on this thread.
			ThreadVariable.BaseRunInfo.removeBandID();
			ThreadVariable.BaseRunInfo.removeOrganizationID();
			ThreadVariable.BaseRunInfo.removeToolID();
			ThreadVariable.CurrentUser.removeUser();
			ThreadVariable.CurrentUser.removeAccessToken();
		}
		assertNull(new TreException(ErrorCode.TOOL_INNER_ERROR).getToolID());
		assertNull(ThreadVariable.CurrentUser.getUser());
	}
}
