/*
 * Turns a numeric error code from the AMap search services into a readable Chinese message, shows
 * it as a long toast and writes a framed block to logcat. Each known code throws an AMapException
 * carrying its message, which the method's own catch block handles at once, so known codes share
 * one display-and-log path. Unknown codes take the else branch instead, which shows a generic
 * "查询失败" (query failed) text followed by the code. Both paths end in logError, which prints
 * through logRaw using the 80-character separator built once when the class loads.
 */
package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

public class AmapErrorHandler {

	/**
	 * Built in the static block below as 80 '=' characters and reused for every framed log block.
	 */
	static String separator;
	static {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 80; i++) {
			sb.append("=");
		}
		separator = sb.toString();
	}
	/**
	 * The context must be non-null, because both the else branch and the catch block use it for
	 * the toast. For example, code 1002 throws with the invalid-or-expired-key message, and the
	 * catch block shows that message and logs it with code 1002.
	 */
	public static void showError(Context context, int errorCode) {
		try {
			if (errorCode == 2100) {
				throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");

			} else if (errorCode == 2101) {
				throw new AMapException("App key未开通“附近”功能,请注册附近KEY");

			} else if (errorCode == 4000) {
				throw new AMapException("短串分享认证失败");

			} else if (errorCode == 4001) {
				throw new AMapException("短串请求失败");

			} else if (errorCode == 1001) {
				throw new AMapException("用户签名未通过");

			} else if (errorCode == 1002) {
				throw new AMapException("用户key不正确或过期");

			} else if (errorCode == 1003) {
				throw new AMapException("请求服务不存在");

			} else if (errorCode == 1004) {
				throw new AMapException("访问已超出日访问量");

			} else if (errorCode == 1005) {
				throw new AMapException("用户访问过于频繁");

			} else if (errorCode == 1006) {
				throw new AMapException("用户IP无效");

			} else if (errorCode == 1007) {
				throw new AMapException("用户域名无效");

			} else if (errorCode == 1008) {
				throw new AMapException("用户MD5安全码未通过");

			} else if (errorCode == 1009) {
				throw new AMapException("请求key与绑定平台不符");

			} else if (errorCode == 1010) {
				throw new AMapException("IP访问超限");

			} else if (errorCode == 1011) {
				throw new AMapException("服务不支持https请求");

			} else if (errorCode == 1012) {
				throw new AMapException("权限不足，服务请求被拒绝");

			} else if (errorCode == 1013) {
				throw new AMapException("开发者删除了key，key被删除后无法正常使用");

			} else if (errorCode == 1806) {
				throw new AMapException("http或socket连接失败 - ConnectionException");

			} else if (errorCode == 1100) {
				throw new AMapException("请求服务响应错误");

			} else if (errorCode == 1101) {
				throw new AMapException("引擎返回数据异常");

			} else if (errorCode == 1102) {
				throw new AMapException("服务端请求链接超时");

			} else if (errorCode == 1103) {
				throw new AMapException("读取服务结果超时");

			} else if (errorCode == 1200) {
				throw new AMapException("请求参数非法");

			} else if (errorCode == 1201) {
				throw new AMapException("缺少必填参数");

			} else if (errorCode == 1202) {
				throw new AMapException("请求协议非法");

			} else if (errorCode == 1203) {
				throw new AMapException("其他未知错误");

			} else if (errorCode == 1800) {
				throw new AMapException("没有对应的错误");

			} else if (errorCode == 1801) {
				throw new AMapException("协议解析错误 - ProtocolException");

			} else if (errorCode == 1802) {
				throw new AMapException("socket 连接超时 - SocketTimeoutException");

			} else if (errorCode == 1803) {
				throw new AMapException("url异常 - MalformedURLException");

			} else if (errorCode == 1804) {
				throw new AMapException("未知主机 - UnKnowHostException");

			} else if (errorCode == 1900) {
				throw new AMapException("未知错误");

			} else if (errorCode == 1901) {
				throw new AMapException("无效的参数 - IllegalArgumentException");

			} else if (errorCode == 1902) {
				throw new AMapException("IO 操作异常 - IOException");

			} else if (errorCode == 1903) {
				throw new AMapException("空指针异常 - NullPointException");

			} else if (errorCode == 2000) {
				throw new AMapException("tableID格式不正确不存在");

			} else if (errorCode == 2001) {
				throw new AMapException("ID不存在");

			} else if (errorCode == 2002) {
				throw new AMapException("服务器维护中");

			} else if (errorCode == 2003) {
				throw new AMapException("key对应的tableID不存在");

			} else if (errorCode == 2200) {
				throw new AMapException("已开启自动上传");

			} else if (errorCode == 2201) {
				throw new AMapException("USERID非法");

			} else if (errorCode == 2202) {
				throw new AMapException("NearbyInfo对象为空");

			} else if (errorCode == 2203) {
				throw new AMapException("两次单次上传的间隔低于7秒");

			} else if (errorCode == 2204) {
				throw new AMapException("Point为空，或与前次上传的相同");

			} else if (errorCode == 3000) {
				throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");

			} else if (errorCode == 3001) {
				throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");

			} else if (errorCode == 3002) {
				throw new AMapException("路线计算失败，通常是由于道路连通关系导致");

			} else if (errorCode == 3003) {
				throw new AMapException("起点终点距离过长");

			} else {
				Toast.makeText(context, "查询失败：" + errorCode, Toast.LENGTH_LONG)
						.show();
				logError("查询失败", errorCode);
			}
		} catch (Exception e) {
			Toast.makeText(context.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
			logError(e.getMessage(), errorCode);
		}
	}
	
	/**
	 * Writes a fixed block: separator, centered title, separator, the message, the code, a blank
	 * line, a hint to look up the code in the AMap error-code reference, and a closing separator.
	 */
	private static void logError(String msg, int errorCode) {
		logRaw(separator);
		logRaw("                                   错误信息                                     ");
		logRaw(separator);
		logRaw(msg);
		logRaw("错误码: " + errorCode);
		logRaw("                                                                               ");
		logRaw("如果需要更多信息，请根据错误码到以下地址进行查询");
		logRaw("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");
		logRaw("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");
		logRaw(separator);
	}
	
	/**
	 * Every line is logged at info level under the tag AMAP_ERROR, so filtering logcat on that tag
	 * shows the whole block in order.
	 */
	private static void logRaw(String msg) {
		Log.i("AMAP_ERROR", msg);
	}
}
