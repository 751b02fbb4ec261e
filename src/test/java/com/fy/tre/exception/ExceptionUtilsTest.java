/*
 * Checks the two stack-trace renderings of a three-level cause chain.
 */
package com.fy.tre.exception;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

	@Test
	void stackTextsHoldTheWholeCauseChain() {
		Exception ex = new TreException(ErrorCode.TOOL_INNER_ERROR,
				new IllegalStateException("中间", new IllegalArgumentException("根源")));

		String db = ExceptionUtils.getExceptionStack4Db(ex);
		// The database text opens with the top exception's frames, without its header line, and
		// marks each cause with "Cause by:".
		assertTrue(db.startsWith("\r\n\tat com.fy.tre.exception.ExceptionUtilsTest.stackTextsHoldTheWholeCauseChain("), db);
		assertTrue(db.contains("\r\nCause by: java.lang.IllegalStateException: 中间\r\n\tat "), db);
		assertTrue(db.contains("\r\nCause by: java.lang.IllegalArgumentException: 根源\r\n\tat "), db);

		String page = ExceptionUtils.getExceptionStack4Page(ex);
		// The page text starts at the first cause, turns spaces into &nbsp; and line breaks into
		// <br>, and maps null to null.
		assertTrue(page.startsWith("java.lang.IllegalStateException:&nbsp;中间<br>&nbsp;&nbsp;&nbsp;&nbsp;at&nbsp;"), page);
		assertTrue(page.contains("<br>Cause&nbsp;by:&nbsp;java.lang.IllegalArgumentException:&nbsp;根源<br>"), page);
		assertFalse(page.contains("\r\n"));
		assertNull(ExceptionUtils.getExceptionStack4Page(null));
	}
}
