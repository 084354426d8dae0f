/*
 * Looks up Android resource ids by name at run time. It loads the app's generated R$layout, R$id
 * and R$string classes by reflection, using the package name of UnityPlayer.currentActivity. Each
 * class is loaded on first use and cached in a static field, then the named static int field is
 * read. A missing class or name is printed and the method returns 0.
 */
package net.ralnetor.ad.utils;

import com.unity3d.player.UnityPlayer;

public class RUtils {

	private static Class<?> rLayout;
	private static Class<?> rId;
	private static Class<?> rString;

	public static int getStringResId(String name) {
		if(rString == null){
			try {
				// The cache is set only on success, so a failed load is tried again on the next
				// call.
				rString = Class.forName(UnityPlayer.currentActivity.getPackageName() + ".R$string");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int id = 0;
		try {
			// getInt(null) reads the static field; for example, "app_name" yields the value of
			// R.string.app_name.
			id = rString.getDeclaredField(name).getInt(null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return id;
	}


	public static int getLayoutResId(String name){

		if(rLayout == null){
			try {
				rLayout = Class.forName(UnityPlayer.currentActivity.getPackageName() + ".R$layout");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int id = 0;
		try {
			id = rLayout.getDeclaredField(name).getInt(null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return id;
	}

	public static int getIdResId(String name){
		if(rId == null){
			try {
				rId = Class.forName(UnityPlayer.currentActivity.getPackageName() + ".R$id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int id = 0;
		try {
			id = rId.getDeclaredField(name).getInt(null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return id;
	}
}
