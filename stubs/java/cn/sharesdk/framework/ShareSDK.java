/*
 * Stand-in for the ShareSDK sharing service (served by no registry), which is not rebuilt: written
 * from its one caller, BBsUtil.showShare. Sharing goes through Android's own share chooser (OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
