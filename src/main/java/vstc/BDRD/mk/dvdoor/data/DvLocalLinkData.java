/*
 * Keeps a second in-memory registry nested as did, then user number, then a list of linked
 * accessory maps using the same "dv_access_*" keys as DvLocalData. addDvLink validates the keys,
 * fills missing defaults and replaces any earlier record with the same access id before appending
 * the new one.
 */
package vstc.BDRD.mk.dvdoor.data;

import java.util.ArrayList;
import java.util.HashMap;

public final class DvLocalLinkData
{
    /**
     * Outer key is the did, inner key the user number; addDvLink keeps each inner list to one
     * entry per exact access id.
     */
    private static HashMap<String, HashMap<String, ArrayList<HashMap<String, Object>>>> dvLinkMap = new HashMap<String, HashMap<String, ArrayList<HashMap<String, Object>>>>();

    /**
     * 为did下的userNumber添加一个关联设备，同一 access ID 的旧记录会被替换
     */
    public static boolean addDvLink(String did, String userNumber, String dv_access_listID, String dv_access_listAddress, String defaultlanguage, String defaultdata)
    {
        // Returns true whenever an entry was stored, and false only for a null or empty did, user
        // number or id, or a thrown exception.
        boolean result = false;

        if(did == null || did.isEmpty())
        {
            return result;
        }

        if(userNumber == null || userNumber.isEmpty())
        {
            return result;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return result;
        }

        // Null defaults become "0" and "1", the same fallback values
        // DvLocalData.getDvAccessDefault returns; the address gets no such treatment and may be
        // stored as null.
        if(defaultlanguage == null)
        {
            defaultlanguage = "0";
        }

        if(defaultdata == null)
        {
            defaultdata = "1";
        }

        try
        {
            if(dvLinkMap.containsKey(did))
            {
                HashMap<String, ArrayList<HashMap<String, Object>>> temp_dv_map = dvLinkMap.get(did);

                if(temp_dv_map.containsKey(userNumber))
                {
                    ArrayList<HashMap<String, Object>> temp_list = temp_dv_map.get(userNumber);

                    // The id match here is exact (case-sensitive). Removing and re-appending moves
                    // a replaced device to the end: with [A, B], adding A again gives [B, A] with
                    // A's new address and defaults.
                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        String id = (String) temp_list.get(i).get("dv_access_id");

                        //remove duplicate device
                        if(id != null && id.equals(dv_access_listID))
                        {
                            temp_list.remove(i);
                            break;
                        }
                    }

                    HashMap<String, Object> temp_map = new HashMap<String, Object>();
                    temp_map.put("dv_access_id", dv_access_listID);
                    temp_map.put("dv_access_address", dv_access_listAddress);
                    temp_map.put("dv_access_defaultlanguage", defaultlanguage);
                    temp_map.put("dv_access_defaultdata", defaultdata);

                    temp_list.add(temp_map);

                    result = true;
                }
                else
                {
                    HashMap<String, Object> temp_map = new HashMap<String, Object>();
                    temp_map.put("dv_access_id", dv_access_listID);
                    temp_map.put("dv_access_address", dv_access_listAddress);
                    temp_map.put("dv_access_defaultlanguage", defaultlanguage);
                    temp_map.put("dv_access_defaultdata", defaultdata);

                    ArrayList<HashMap<String, Object>> temp_list = new ArrayList<HashMap<String, Object>>();
                    temp_list.add(temp_map);

                    temp_dv_map.put(userNumber, temp_list);

                    result = true;
                }
            }
            else
            {
                // A new did gets both map levels built at once, so the next call for the same did
                // and user number takes the branches above.
                HashMap<String, Object> temp_map = new HashMap<String, Object>();
                temp_map.put("dv_access_id", dv_access_listID);
                temp_map.put("dv_access_address", dv_access_listAddress);
                temp_map.put("dv_access_defaultlanguage", defaultlanguage);
                temp_map.put("dv_access_defaultdata", defaultdata);

                ArrayList<HashMap<String, Object>> temp_list = new ArrayList<HashMap<String, Object>>();
                temp_list.add(temp_map);

                HashMap<String, ArrayList<HashMap<String, Object>>> temp_dv_map = new HashMap<String, ArrayList<HashMap<String, Object>>>();
                temp_dv_map.put(userNumber, temp_list);

                dvLinkMap.put(did, temp_dv_map);

                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
