/*
 * App id and key given to the CMCC payment at init; PayTest shows an empty id makes orders fail.
 */
package net.ralnetor.pay.cmcc;

import net.ralnetor.pay.PayPlatformInfo;

public class CMCCPayPlatformInfo extends PayPlatformInfo {
	public String APPID;
	public String APPKEY;
}
