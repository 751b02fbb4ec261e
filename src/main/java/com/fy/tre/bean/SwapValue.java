/*
 * Carries a swap result as public fields: a SwapValueState code, a byte payload and a string
 * parameter, with no constructor logic.
 */
package com.fy.tre.bean;

public class SwapValue {
	
	public enum SwapValueState{
		NORMAL(1),						//正常
		TOOLARGE(2),					//链条过长
		EMPTY(3),						//内容为空
		NOT_EMPTY(4),					//内容有效
		SWAP_ZONE_NOT_ENOUGH(5),		//创建对应区域不足
		NO_SWAP_MAP(6),					//无对应节点
		CREATE_SWAP_MAP_ERROR(7),		//创建节点记录表错误
		ORDER_ERROR(8),					//顺序出错
		CONTINUE(0),					//继续
		UNKNOWN_ERROR(-1),				//未知错误
		UNKNOWN_STATE(-2);				//未识别状态
		
		private int value;


		private SwapValueState(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}


		/**
		 * Linear scan over the constants; an unmatched code such as 9 yields UNKNOWN_STATE rather
		 * than null or an exception.
		 */
		public static SwapValueState getSwapValueStateByValue(int value){
			for(SwapValueState swapValueStateTemp : SwapValueState.values()){
				if (swapValueStateTemp.value == value) {
					return swapValueStateTemp;
				}
			}
			return UNKNOWN_STATE;
		}
		
	}
	
	public SwapValueState swapValueState;
	public byte[] value;
	public String swapValueParam;
			
	
}
