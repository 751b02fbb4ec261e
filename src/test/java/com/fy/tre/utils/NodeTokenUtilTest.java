/*
 * Checks node tokens: fresh tokens validate and differ from each other, they decrypt under the
 * configured SystemConstants cipher to a TOONODE- prefix, and other strings are refused.
 */
package com.fy.tre.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fy.tre.system.SystemConstants;

import org.edu.scut.lab24.tools.Blowfish;
import org.junit.jupiter.api.Test;

class NodeTokenUtilTest {

	@Test
	void issuesValidUniqueTokens() {
		NodeTokenUtil util = NodeTokenUtil.getInstance();
		String token = util.getNodeToken();
		assertTrue(util.isValid(token));
		assertNotEquals(token, util.getNodeToken());
	}

	@Test
	void usesTheConfiguredCipher() {
		String cipher = SystemConstants.NODE_TOKEN_CIPHER;
		// Set on the shared static and restored in finally, so later tests use the usual cipher.
		SystemConstants.NODE_TOKEN_CIPHER = "site-cipher";
		try {
			String token = NodeTokenUtil.getInstance().getNodeToken();
			assertTrue(new Blowfish("site-cipher").decryptString(token).startsWith("TOONODE-"));
		} finally {
			SystemConstants.NODE_TOKEN_CIPHER = cipher;
		}
	}

	@Test
	void rejectsStringsThatAreNoNodeToken() {
		NodeTokenUtil util = NodeTokenUtil.getInstance();
		// A correctly encrypted string with another prefix makes isValid return false.
		assertFalse(util.isValid(new Blowfish(SystemConstants.NODE_TOKEN_CIPHER).encryptString("OTHERNODE-1")));
		// A string that was never encrypted makes isValid throw IllegalArgumentException rather
		// than return false.
		assertThrows(IllegalArgumentException.class, () -> util.isValid("TOONODE-1"));
	}
}
