package com.fy.tre.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
	void rejectsStringsThatAreNoNodeToken() {
		NodeTokenUtil util = NodeTokenUtil.getInstance();
		assertFalse(util.isValid(new Blowfish("<cipher-key>").encryptString("OTHERNODE-1")));
		assertThrows(IllegalArgumentException.class, () -> util.isValid("TOONODE-1"));
	}
}
