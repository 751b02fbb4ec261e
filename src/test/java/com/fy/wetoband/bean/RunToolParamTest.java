/*
 * Tests the RunToolParam builder round trip. Fields set on a builder become an encrypted tp string
 * through toString(), and that string is fed to a fresh builder's tp() to restore them. Blowfish
 * with the same key string decrypts the tp so the raw slash-separated field list can be checked.
 * Bad tp strings and missing required fields must raise exceptions with specific error codes or
 * messages.
 */
package com.fy.wetoband.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.ParamException;
import com.fy.tre.exception.TreException;
import com.fy.wetoband.bean.RunToolParam.RunToolParamBuilder;

import org.edu.scut.lab24.tools.Blowfish;
import org.junit.jupiter.api.Test;

class RunToolParamTest {

	@Test
	void encodesWithDefaultsForUnsetFields() {
		String tp = new RunToolParamBuilder().toolID(4389162L).toolVersionID(4392015L).hasDB(1).bandID(4054413L)
				.DBName("recruit").objectID("s").userID(69772L).developmentLanguage(1).facilityBandID(4L).build().toString();
		// The decrypted tp lists the fields in a fixed order joined by '/'. Fields never set
		// appear as 0 or as empty segments.
		assertEquals("4389162/4392015/4054413/0/0//1/0//recruit/1/101/1/1/69772/s/4///0////",
				new Blowfish("TP_SECRET_KEY_PLACEHOLDER").decryptString(tp));
		RunToolParam decoded = new RunToolParamBuilder().tp(tp).build();
		// After decoding, facilityBandViewID and runType come back null, while clientType reads
		// 101 although this test never set it.
		assertEquals("null/null/101", decoded.getFacilityBandViewID() + "/" + decoded.getRunType() + "/" + decoded.getClientType());
	}

	@Test
	void decodesEveryFieldBack() {
		String tp = new RunToolParamBuilder().toolID(1L).toolVersionID(2L).bandID(3L).developmentBandID(4L)
				.operationPlatform(0).runPlatform(0).developmentLanguage(1).hasDB(1).DBName("db").userAccount("acc")
				.userName("张三").userID(5L).accessToken("tok").clientType(203).hasUI(0).returnValueType(0)
				.objectID("obj").runType(1).facilityBandID(6L).facilityBandViewID(7L).organizationID(8L)
				.bandName("band").bandObjID(9L).build().toString();
		// The builder URL-decodes param once, so %2520 is stored as %20; decodeParam() below
		// decodes it a second time into a space.
		RunToolParam rtp = new RunToolParamBuilder().tp(tp).param("a%2520b").build();
		// Each value set above comes back unchanged through the encrypt and decrypt round trip,
		// including the non-ASCII user name.
		assertEquals("1/2/3/4/0/0/1/1/db/acc/张三/5/tok/203/0/0/obj/1/6/7/8/band/9",
				rtp.getToolID() + "/" + rtp.getToolVersionID() + "/" + rtp.getRunningBandID() + "/"
						+ rtp.getDevelopmentBandID() + "/" + rtp.getOperationPlatform() + "/" + rtp.getRunPlatform() + "/"
						+ rtp.getDevelopmentLanguage() + "/" + rtp.getHasDB() + "/" + rtp.getDBName() + "/"
						+ rtp.getUserAccount() + "/" + rtp.getUserName() + "/" + rtp.getUserID() + "/"
						+ rtp.getAccessToken() + "/" + rtp.getClientType() + "/" + rtp.getHasUI() + "/"
						+ rtp.getReturnValueType() + "/" + rtp.getObjectID() + "/" + rtp.getRunType() + "/"
						+ rtp.getFacilityBandID() + "/" + rtp.getFacilityBandViewID() + "/" + rtp.getOrganizationID()
						+ "/" + rtp.getBandName() + "/" + rtp.getBandObjID());
		assertEquals("a%20b", rtp.getParam());
		rtp.decodeParam();
		assertEquals("a b", rtp.getParam());
	}

	@Test
	void rejectsBadTp() {
		// There are three failure paths. An empty tp is a parameter error. Text that is not
		// ciphertext is a decode failure, and so is valid ciphertext whose plaintext has only
		// three fields.
		ParamException empty = assertThrows(ParamException.class, () -> new RunToolParamBuilder().tp(""));
		assertSame(ErrorCode.TOOL_RUN_PARAM_ERROR, empty.getErrorCode());
		TreException undecodable = assertThrows(TreException.class, () -> new RunToolParamBuilder().tp("not-a-tp"));
		assertSame(ErrorCode.TOOL_PARAM_DECODE_FAIL, undecodable.getErrorCode());
		String unparsable = new Blowfish("TP_SECRET_KEY_PLACEHOLDER").encryptString("1/2/3");
		assertSame(ErrorCode.TOOL_PARAM_DECODE_FAIL,
				assertThrows(TreException.class, () -> new RunToolParamBuilder().tp(unparsable)).getErrorCode());
	}

	@Test
	void buildRejectsMissingRequiredFields() {
		// toolID is never set and toolVersionID is null, so build() must fail the tool-ID-or-alias
		// check.
		RunToolParamBuilder builder = new RunToolParamBuilder().toolVersionID(null).bandID(3L).objectID("obj")
				.developmentLanguage(1).facilityBandID(6L);
		assertEquals("工具ID或者工具别名不能为空", assertThrows(ParamException.class, builder::build).getMessage());
		// An alias satisfies that check, and the null toolVersionID is then read back as 0.
		assertEquals(0L, builder.alias("tool").build().getToolVersionID());
		// Clearing facilityBandID makes build() fail with the facility-band-ID-required message
		// instead.
		assertEquals("设施区ID不能为空",
				assertThrows(ParamException.class, () -> builder.facilityBandID(null).build()).getMessage());
	}
}
