/*
 * Checks the integer-code lookups of the constant enums, that unknown codes are rejected, and the
 * text form of a heartbeat status and of an error code.
 */
package com.fy.tre.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSON;
import com.fy.tre.bean.SwapValue.SwapValueState;
import com.fy.tre.exception.ErrorCode;
import com.fy.tre.system.SystemConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ConstantsTest {

	@Test
	void looksUpConstantsByValue() {
		assertSame(DeamonConstants.DeamonMode.NOT_BACKGROUND, DeamonConstants.DeamonMode.valueOf(1));
		assertSame(ToolConstants.ClientType.APP_IOS, ToolConstants.ClientType.valueOf(204));
		assertSame(ToolConstants.ToolType.PUBLIC, ToolConstants.ToolType.valueOf(2));
		assertSame(ToolConstants.RunType.DEBUG_RUN, ToolConstants.RunType.valueOf(2));
		assertSame(SystemConstants.ReturnType.VALUE, SystemConstants.ReturnType.valueOf(1));
		assertSame(SystemConstants.DBNameMode.DYNAMIC, SystemConstants.DBNameMode.valueOf(1));
		assertSame(SystemConstants.ToolInstallMode.ONCE, SystemConstants.ToolInstallMode.valueOf(1));
		// SwapValueState's lookup falls back to UNKNOWN_STATE for an unknown code such as 99
		// instead of throwing, which is why it is absent from the next test.
		assertSame(SwapValueState.ORDER_ERROR, SwapValueState.getSwapValueStateByValue(8));
		assertSame(SwapValueState.UNKNOWN_STATE, SwapValueState.getSwapValueStateByValue(99));
	}

	@Test
	void unknownValuesAreRejected() {
		// Code 9 belongs to none of these enums, so each valueOf(int) must throw
		// IllegalArgumentException.
		for (Executable lookup : new Executable[] {() -> DeamonConstants.DeamonMode.valueOf(9),
				() -> ToolConstants.ClientType.valueOf(9), () -> ToolConstants.ToolType.valueOf(9),
				() -> ToolConstants.RunType.valueOf(9), () -> SystemConstants.ReturnType.valueOf(9),
				() -> SystemConstants.DBNameMode.valueOf(9), () -> SystemConstants.ToolInstallMode.valueOf(9)}) {
			assertThrows(IllegalArgumentException.class, lookup);
		}
	}

	@Test
	void rendersStatusAndErrorCodes() {
		// Both sides are parsed, so the key order in toString does not matter.
		assertEquals(JSON.parseObject("{\"status\":\"DBCONNECT_FAIL\",\"code\":102,\"msg\":\"连接数据库失败\"}"),
				JSON.parseObject(HeartBeatConstants.DBCONNECT_FAIL.toString()));
		// ErrorCode text is the number, a hyphen, then the message.
		assertEquals("800002-HTTP请求出错", ErrorCode.REQUEST_ERROR.toString());
	}
}
