/*
 * Example endpoint that simulates a failing tool run. It parses tp, records the tool and band IDs
 * for the current thread, and always throws a ToolException for tre's resolver to answer.
 */
package com.fy.tre.example;

import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.ToolException;
import com.fy.tre.utils.ThreadVariable;
import com.fy.wetoband.bean.RunToolParam;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 运行tp所指的工具，工具运行失败
 */
@Controller
public class ToolController {

	@RequestMapping({"/tool/run", "/monitor/tool/run"})
	public String run(@RequestParam String tp) {
		RunToolParam rtp = new RunToolParam.RunToolParamBuilder().tp(tp).build();
		ThreadVariable.BaseRunInfo.putToolID(rtp.getToolID());
		ThreadVariable.BaseRunInfo.putBandID(rtp.getRunningBandID());
		try {
			throw new ToolException("工具运行失败", ErrorCode.TOOL_INNER_ERROR, rtp.getToolID(), rtp.getToolVersionID(), rtp.getRunningBandID());
		} finally {
			// These are cleared in finally so that a reused request thread carries no IDs into
			// later requests.
			ThreadVariable.BaseRunInfo.removeToolID();
			ThreadVariable.BaseRunInfo.removeBandID();
		}
	}
}
