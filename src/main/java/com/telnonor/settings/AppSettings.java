/*
 * Persists the login flag, token, user id, username and client details in the private
 * "KnowledgeTRAK" shared preferences file, with a getter and setter per key. Each setter writes
 * through commit, which blocks until the value is saved. Getters fall back to "", 0 or false when
 * a key is absent.
 */
package com.telnonor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.telnonor.utility.AppData;

public class AppSettings {
	private SharedPreferences preferences;

	
	public AppSettings(Context context)
	{
		try
		{
			preferences = context.getSharedPreferences("KnowledgeTRAK", Context.MODE_PRIVATE);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void setUserLoginToken(String value){
		Editor editor = preferences.edit();
		editor.putString("login_token", value);
		editor.commit();
	}

	public String getUserLoginToken(){
		return preferences.getString("login_token", "");
	}
	
	public boolean getIsLoggedIn(){
		return preferences.getBoolean("is_logged_in", false);
	}

	public void setIsLoggedIn(boolean value){
		Editor editor = preferences.edit();
		// Logging out also resets the shared AppData and clears every stored key, including token,
		// user and client, before the false flag is written back.
		if(!value)
		{
			AppData.Reset();
			editor.clear();
		}
		// The flag is written after clear, so it survives the clear in the same commit.
		editor.putBoolean("is_logged_in", value);
		editor.commit();
	}
	
	public void setUserId(int value){
		Editor editor = preferences.edit();
		editor.putInt("user_id", value);
		editor.commit();
	}

	public int getUserId(){
		return preferences.getInt("user_id", 0);
	}
	
	public void setUsername(String value){
		Editor editor = preferences.edit();
		editor.putString("username", value);
		editor.commit();
	}
	public String getUsername(){
		return preferences.getString("username", "");
	}
	
	public void setClientId(int value){
		Editor editor = preferences.edit();
		editor.putInt("client_id", value);
		editor.commit();
	}
	public int getClientId(){
		return preferences.getInt("client_id", 0);
	}
	
	public void setClientName(String value){
		Editor editor = preferences.edit();
		editor.putString("client_name", value);
		editor.commit();
	}
	public String getClientName(){
		return preferences.getString("client_name", "");
	}
}
