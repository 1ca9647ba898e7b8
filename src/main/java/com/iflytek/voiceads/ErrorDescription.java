/*
 * Builds an exception that carries a numeric ad error code and a readable message for it. The
 * constructor turns short codes into the 70000 range, picks a message index from a fixed set of
 * codes and fetches the text from LocalizedStrings.
 */
package com.iflytek.voiceads;

import com.iflytek.voiceads.resource.LocalizedStrings;

/**
 * 该类定义广告服务的错误信息
 */
public class ErrorDescription extends Exception{
	
	/**
	 * Holds the code after that conversion, so getErrorCode returns 70200 when the constructor was
	 * given 200.
	 */
	private int errorCode=0;
	private String errorDescription="";

	

   /**
    * 获取错误代码
    * @return
    * int
    */
	public int getErrorCode() {
		return errorCode;
	}

    /**
     * 获取错误描述
     * @return
     * String
     */
	public String getErrorDescription() {
		return errorDescription;
	}

   /**
    * 广告错误码
    * @param errorCode
    */
	public ErrorDescription(int errorCode) {
		super();
		this.errorCode = errorCode;
		
		// Codes below 1000 count as short forms: 400 becomes 70400, while 71003 or 2000 stay as
		// given. Negative codes also pass this test, so -5 becomes 69995.
		if (this.errorCode<1000)
			this.errorCode+=70000;
		
		// map the error code to an index into the localized messages
		int index=7;
		if(70200==this.errorCode){
			index=0;
        }else if(70400==this.errorCode||71007==this.errorCode){
			index=5;
        }else if(71006==this.errorCode||71005==this.errorCode){
			index=9;
        }else if(70204==this.errorCode){
			index=4;
		}else if(71002==this.errorCode){
			index=3;
		}else if(70403==this.errorCode){
			index=8;
		}else if(70500==this.errorCode){
			index=2;
		}else if(71003==this.errorCode){
			index=1;
		}else if(71004==this.errorCode){
			index=6;
		}else if(71008==this.errorCode){
			index=10;
		}
		// The message is looked up once, here; getErrorDescription returns this stored string.
		this.errorDescription=LocalizedStrings.getMessage(index);
	}
}
