/*
 * Chooses the string used to initialise the native layer and decides whether to force an English
 * locale. The choice depends on the system language and on the cameras stored in the current
 * user's database. check reads the user's database name from LoginTokenDB, scans the camera table,
 * then calls NativeCaller.PPPPInitialOther and LocaleUtils. A single instance is shared through
 * the holder.
 */
package vstc.BDRD.utils;

import android.database.Cursor;

import com.common.content.ContentCommon;
import com.common.content.Custom;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.Locale;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.utilss.DatabaseUtil;

import vstc2.nativecaller.NativeCaller;

public class LanEnforceManager {
	
	
	private static class LanEnforceManagerHolder {
		private static LanEnforceManager manager = new LanEnforceManager();
	}
	
	public static LanEnforceManager init() {
		return LanEnforceManagerHolder.manager;
	}
	public void check(){
		
		LoginTokenDB logdb;
		DatabaseUtil databaseUtil;
		logdb = new LoginTokenDB(BaseApplication.getContext());
		// Falls back to "camapp" when no account name is stored.
		String USERNAME_KEY = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "accountname", "camapp");
		logdb.open();
		String dbName = logdb.getDBNameByLoginUser(USERNAME_KEY);
		logdb.close();

		databaseUtil = new DatabaseUtil(BaseApplication.getContext());
		// A null name leaves DatabaseUtil on its own default database.
		if (dbName != null) {
			databaseUtil.setDbName(dbName);
		}

		Locale systemLanguage = Locale.getDefault();
		String language = systemLanguage.getLanguage();
		String country = systemLanguage.getCountry().toLowerCase();
		// true: 使用默认服务器初始化, false: 使用俄罗斯服务器初始化
		boolean defaultLanguage = true;
		boolean vst = false;
		LogTools.print("LanEnforceManager ;1:" + language);
        // Outside this branch, defaultLanguage stays true and vst stays false, which gives the
        // default initialisation and removes any locale enforcement.
        if(LanguageUtil.isRueeLanguage() || language.equals("ru") || LanguageUtil.isRueeLanguage()){
        	
        	LogTools.print("LanEnforceManager ;2 isRueeLanguage ");
        	
			databaseUtil.open();
			Cursor cursor1 = databaseUtil.fetchAllCameras();
			if (cursor1 != null) {
				LogTools.print("LanEnforceManager ;3");
				// A Russian-language setup with no stored cameras uses the alternate server
				// string.
				if(cursor1.getCount() == 0){
					LogTools.print("LanEnforceManager ;4");
					defaultLanguage = false;
				}
				
				while (cursor1.moveToNext()) {
					LogTools.print("LanEnforceManager ;5");
					String did = cursor1.getString(cursor1.getColumnIndex("did"));
					// The first camera whose did passes isVuid ends the loop with vst false, even
					// if an earlier did started with VST. For example, a VST camera followed by a
					// vuid camera gives false.
					if(VuidUtils.isVuid(did)){
						LogTools.print("LanEnforceManager ;6  isVuid");
						vst = false;
						break;
					}else{
						LogTools.print("LanEnforceManager ;7");
						if(did.startsWith("VST")){
							LogTools.print("LanEnforceManager ;8  startsWith(\"VST\")");
							vst = true;
						}
					}
				}
				cursor1.close();
				
			}else{
				// A null cursor is treated like an empty camera list.
				defaultLanguage = false;
			}
			databaseUtil.close();
        }
		if(!defaultLanguage){
			NativeCaller.PPPPInitialOther(Custom.russservice);
		}else{
			NativeCaller.PPPPInitialOther(ContentCommon.initString);
		}
		
		if(vst){
			LogTools.print("LanEnforceManager ;9 setEnforceEnglish");
			LocaleUtils.setEnforceEnglish(BaseApplication.getContext());
		}else{
			LogTools.print("LanEnforceManager ;10 removeEnforce");
			LocaleUtils.removeEnforce(BaseApplication.getContext());
		}
	}
	/**
	 * Only removes locale enforcement; the native layer is not initialised again.
	 */
	public void removeEnforeSetting(){
		LogTools.print("LanEnforceManager ;11 removeEnforce");
		LocaleUtils.removeEnforce(BaseApplication.getContext());
		
	}
}
