/*
 * Builds command strings for the trans_cmd_string.cgi endpoint under cmd 2201 and sends each to
 * the device named by did through NativeCaller.TransferMessage. The login password is appended
 * only in the send call, so the logged CGI text leaves it out. Command numbers come from DvConfig,
 * except the stop-pair command, and editAccessName first fills default language and data from
 * DvManager before delegating to editAccess.
 */
package vstc.BDRD.mk.dvdoor.core;

import vstc.BDRD.utils.LogTools;

import vstc2.nativecaller.NativeCaller;

public final class DvCgi {

    public static void cgiGetAccessList(String did,String loginPwd){
        // Sends command 15, one of the numbers DvConfig.isDvDeviceCallBack recognises.
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_CGI_GET_ACCESS_LIST+"&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：get access list did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void startPair(String did,String loginPwd){
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_CGI_PAIR_ACCESS+"&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：start pair...... did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void stopPair(String did,String loginPwd){
        // Uses the literal command 20, which isDvDeviceCallBack does not include among its
        // numbers.
        String cgi = "trans_cmd_string.cgi?cmd=2201&command=20&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：stop pair...... did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void addAccess(String did,String loginPwd,String bellid,String belladdr,
                                 String name,int deviceType){
        // bellid, belladdr, name and devicetype are placed into the query string exactly as
        // passed.
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_CGI_ADD_ACCESS+
                "&bellid="+bellid+"&belladdr="+belladdr+"&name="+
                name+"&devicetype="+deviceType+
                "&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：add accessId did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void deleteAccess(String did,String loginPwd,String bellid){
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_CGI_DELETE_ACCESS+
                "&bellid="+bellid+
                "&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi：delete accessId did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void editAccess(String did,String loginPwd,String bellid,String name,int deviceType,String defaultLanguage,String defaultData){
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_CGI_EDIT_ACCESS+
                "&bellid="+bellid+"&name="+name+"&devicetype="+deviceType+"&defaultlanguage="+defaultLanguage+"&defaultdata="+defaultData+
                "&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：edit accessId did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }

    public static void editAccessName(String did,String loginPwd,String bellid,String name,int deviceType){

        // Each default is kept separately: if DvManager returns {"2", null}, the language becomes
        // "2" and the data falls back to "1"; a null array keeps both fallbacks. A non-null array
        // must hold at least two elements.
        String defaultLanguage = "0";
        String defaultData = "1";
        String[] list = DvManager.L().getDvAccessDefault(did,bellid);
        if(list != null){
            defaultLanguage = list[0] != null ? list[0] : "0";
            defaultData = list[1] != null ? list[1] : "1";
        }

        editAccess(did,loginPwd,bellid,name,deviceType,defaultLanguage,defaultData);
    }

    public static void cgiGetAccessForFaceId(String did,String loginPwd,String nameid){
        // Command 22 asks about the devices linked to the given nameid.
        String cgi = "trans_cmd_string.cgi?cmd=2201&command="+DvConfig.DV_GETINDOOR_CHECK_LIST+"&nameid="+nameid+"&loginuse=admin&loginpas=";
        LogTools.debug("dv", "cgi set/get：get access for face did="+did+", cgi="+cgi);
        NativeCaller.TransferMessage(did,cgi+loginPwd,1);
    }
}
