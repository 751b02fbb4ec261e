/*
 * Builds ToolInfo from tool shop JSON and checks how enum names become integer codes. The second
 * constructor argument picks the layout: true reads toolType and contact info from the row itself,
 * while false reads them from belongSemiTool and also reads the current version group. The last
 * check shortens the static cache timeout to watch isTimeout flip.
 */
package com.fy.tre.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.fy.tre.system.SystemConstants;

import org.junit.jupiter.api.Test;

class ToolInfoTest {
	private static final String TOOL = "\"toolID\":7,\"name\":\"招聘\",\"hasDB\":\"YES\",\"dbName\":\"recruit\","
			+ "\"developmentLanguage\":\"JAVA\",\"runPlatform\":\"SERVER\",\"toolNodeSelectWay\":\"SPECIFIED\"";
	private static final String CONTACT = "\"contactInfo\":{\"developementBandID\":11,\"customerCareBandID\":12}";

	@Test
	void parsesSemiFinishedTool() {
		ToolInfo info = new ToolInfo(JSON.parseObject("{\"rows\":[{" + TOOL + ",\"toolType\":\"SYSTEM\"," + CONTACT + "}]}"), true);
		// YES, JAVA, SPECIFIED and SYSTEM map to 1, and SERVER maps to 0.
		assertEquals("招聘/7/11/12/1/1/recruit/1/0/1", info.getName() + "/" + info.getToolID() + "/"
				+ info.getDevelopmentBandID() + "/" + info.getCustomerCareBandID() + "/" + info.getToolType() + "/"
				+ info.getHasDB() + "/" + info.getDbName() + "/" + info.getDevelopmentLanguage() + "/"
				+ info.getRunPlatform() + "/" + info.getSelectNodeType());
		assertTrue(info.getToolVersionGroup().isEmpty());
	}

	@Test
	void parsesFinishedToolWithVersionGroupAndTimesOut() throws Exception {
		ToolInfo info = new ToolInfo(JSON.parseObject("{\"rows\":[{" + TOOL + ",\"belongSemiTool\":{\"toolType\":\"PUBLIC\","
				+ CONTACT + "},\"currentVersionGroup\":{\"groupID\":20,\"includeToolVersions\":["
				+ "{\"versionID\":21,\"operationPlatform\":\"PC\",\"hasUI\":\"NO\",\"returnValueType\":\"JSON\"},"
				+ "{\"versionID\":22,\"operationPlatform\":\"PC\",\"hasUI\":\"YES\"}]}}]}"), false);
		assertEquals("11/12/2/20", info.getDevelopmentBandID() + "/" + info.getCustomerCareBandID() + "/"
				+ info.getToolType() + "/" + info.getCurrentVersionGroupID());
		ToolVersionInfo first = info.getToolVersionGroup().get(0);
		ToolVersionInfo second = info.getToolVersionGroup().get(1);
		// PC and NO give 0 and JSON gives 1; the second version omits returnValueType and reads as
		// 0.
		assertEquals("21/0/0/1 22/0/1/0", first.getToolVersionID() + "/" + first.getOperationPlatform() + "/"
				+ first.getHasUI() + "/" + first.getReturnValueType() + " " + second.getToolVersionID() + "/"
				+ second.getOperationPlatform() + "/" + second.getHasUI() + "/" + second.getReturnValueType());

		// With a 50 ms timeout the fresh ToolInfo is not yet timed out, but it is after a 100 ms
		// sleep.
		SystemConstants.TOOL_CACHE_TIMEOUT_MS = 50;
		assertFalse(info.isTimeout());
		Thread.sleep(100);
		assertTrue(info.isTimeout());
	}
}
