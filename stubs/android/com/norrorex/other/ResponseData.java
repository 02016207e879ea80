/* Stand-in for the com.norrorex ad SDK: a server answer with its result code. */
package com.norrorex.other;

import com.norrorex.DianJinPlatform;

public class ResponseData {

	/** DianJinPlatform.DIANJIN_SUCCESS or one of its error codes. */
	public int resultCode = DianJinPlatform.DIANJIN_SUCCESS;
}
