/*
 * Saves and reads integer values by key in a private preferences file named "webdata". One editor,
 * opened in the constructor, serves every save.
 */
package com.zenmebex.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class WebData {

	private Context context;
	private SharedPreferences data;
	private SharedPreferences.Editor editor;
	private String filename = "webdata";

	public WebData(Context context) {
		this.context = context;
		data = this.context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		editor = data.edit();
	}

	public void savedata(String tittle, int savedata) {

		editor.putInt(tittle, savedata);
		// commit writes synchronously, so the value is stored before savedata returns.
		editor.commit();

	}

	public int getdata(String tittle) {
		
		// Fetches the preferences again before reading; a key never saved reads as 0.
		data = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return data.getInt(tittle, 0);

	}

}
