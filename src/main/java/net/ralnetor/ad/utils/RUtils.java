package net.ralnetor.ad.utils;

import com.unity3d.player.UnityPlayer;

public class RUtils {

	private static Class<?> rLayout;
	private static Class<?> rId;
	private static Class<?> rString;

	public static int getStringResId(String name) {
		if(rString == null){
			try {
				rString = Class.forName(new StringBuilder(UnityPlayer.currentActivity.getPackageName()).append(".R$string").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int id = 0;
		try {
			id = rString.getDeclaredField(name).getInt(null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return id;
	}


	public static int getLayoutResId(String name){

		if(rLayout == null){
			try {
				String p = UnityPlayer.currentActivity.getPackageName();
				rLayout = Class.forName(new StringBuilder(p).append(".R$layout").toString());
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
				rId = Class.forName(new StringBuilder(UnityPlayer.currentActivity.getPackageName()).append(".R$id").toString());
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
