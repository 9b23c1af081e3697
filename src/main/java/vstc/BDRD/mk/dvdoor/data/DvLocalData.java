/*
 * Keeps an in-memory, process-wide registry of linked accessory devices grouped under a device id
 * (did), each accessory stored as a map of "dv_access_*" keys. addDvAll creates entries and
 * refuses a repeated access id. The update methods rewrite fields of the first entry whose id
 * matches ignoring case, and deleteDvAccess, cleanDv and cleanAll remove one entry, one did or
 * everything. The read methods scan the same lists to return names, types, default pairs,
 * time-sorted views and a joined linkage text built from string resources. Every public method
 * prints any exception and returns its default result.
 */
package vstc.BDRD.mk.dvdoor.data;

import com.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import vstc.BDRD.BaseApplication;

/**
 * Static-only holder; all state lives in dvMap, so every caller in the process sees the same data
 * until cleanDv, cleanAll or process exit.
 */
public final class DvLocalData
{
    /**
     * Key is the did; each value is the list of accessory entries in insertion order, and each
     * entry maps "dv_access_*" keys to String, Integer or Long values as set by addDvAll.
     */
    private static HashMap<String, ArrayList<HashMap<String, Object>>> dvMap = new HashMap<String, ArrayList<HashMap<String, Object>>>();

    /**
     * 判断did下是否已有该 access ID 的关联设备
     */
    public static boolean checkAccessId(String did, String dv_access_listID)
    {
        // Returns false for a null or empty did or id, for an unknown did, or if the scan throws;
        // otherwise checkId decides, comparing ids ignoring case, so "AB12" matches a stored
        // "ab12".
        boolean result = false;

        if(did == null || did.isEmpty())
        {
            return result;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return result;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                result = checkId(temp_list, dv_access_listID);
            }
        }
        catch (Exception e)
        {
            // Reached when a stored id value is not a String; the method then reports false.
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Linear scan shared by checkAccessId and addDvAll that stops at the first entry whose
     * "dv_access_id" equals the given id ignoring case. A null or empty list gives false, and
     * entries without an id are skipped. A non-String id raises ClassCastException, which is left
     * to the caller's catch block.
     */
    private static boolean checkId(ArrayList<HashMap<String, Object>> temp_list, String dv_access_listID) throws Exception
    {
        boolean result = false;

        if(temp_list != null && temp_list.size() > 0)
        {
            HashMap<String, Object> temp_map = null;

            String temp_value = "";

            for (int i = 0; i < temp_list.size(); i++)
            {
                temp_map = temp_list.get(i);

                temp_value = (String) temp_map.get("dv_access_id");

                if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }


    /**
     * 为did添加一个关联设备，access ID 已存在时不添加
     */
    public static boolean addDvAll(String did, String dv_access_listID, int dv_access_listType, String dv_access_listAddress, String dv_access_listName, int param1, int param2, int param3, long dv_access_listAddTime, int dv_access_listLinkage, int dv_access_listStatus, String defaultlanguage, String defaultdata)
    {
        // Returns false and stores nothing when did or the id is null or empty, or when an entry
        // with the same id (ignoring case) already exists. Existing entries are never overwritten
        // here, so a changed field needs one of the update methods.
        boolean result = false;

        if(did == null || did.isEmpty())
        {
            return result;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return result;
        }

        // Null address and name become "" so getDvAccessName returns "" rather than null for a
        // fresh entry; the two default strings get no such treatment and are stored as given, even
        // null.
        if(dv_access_listAddress == null)
        {
            dv_access_listAddress = "";
        }

        if(dv_access_listName == null)
        {
            dv_access_listName = "";
        }

        try
        {
            // A did whose list deleteDvAccess has emptied is still a key, so it takes this branch
            // and appends to that empty list.
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(!checkId(temp_list, dv_access_listID))
                {
                    HashMap<String, Object> temp_map = new HashMap<String, Object>();

                    temp_map.put("dv_access_id", dv_access_listID);
                    temp_map.put("dv_access_type", dv_access_listType);
                    temp_map.put("dv_access_address", dv_access_listAddress);
                    temp_map.put("dv_access_name", dv_access_listName);
                    temp_map.put("dv_access_param1", param1);
                    temp_map.put("dv_access_param2", param2);
                    temp_map.put("dv_access_param3", param3);
                    // The add time is boxed as a Long; both sorting methods cast it back with
                    // (Long), so it must stay a long here.
                    temp_map.put("dv_access_add_time", dv_access_listAddTime);
                    temp_map.put("dv_access_linkage", dv_access_listLinkage);
                    temp_map.put("dv_access_status", dv_access_listStatus);

                    temp_map.put("dv_access_defaultlanguage", defaultlanguage);
                    temp_map.put("dv_access_defaultdata", defaultdata);

                    // Appending keeps insertion order, which the stable sorts below preserve for
                    // entries with equal times.
                    temp_list.add(temp_map);

                    result = true;
                }
            }
            else
            {
                //add
                HashMap<String, Object> temp_map = new HashMap<String, Object>();

                // Same key set as the branch above; a key added to one entry map must be added in
                // both places, or entries will differ by which branch created them.
                temp_map.put("dv_access_id", dv_access_listID);
                temp_map.put("dv_access_type", dv_access_listType);
                temp_map.put("dv_access_address", dv_access_listAddress);
                temp_map.put("dv_access_name", dv_access_listName);
                temp_map.put("dv_access_param1", param1);
                temp_map.put("dv_access_param2", param2);
                temp_map.put("dv_access_param3", param3);
                temp_map.put("dv_access_add_time", dv_access_listAddTime);
                temp_map.put("dv_access_linkage", dv_access_listLinkage);
                temp_map.put("dv_access_status", dv_access_listStatus);

                temp_map.put("dv_access_defaultlanguage", defaultlanguage);
                temp_map.put("dv_access_defaultdata", defaultdata);

                ArrayList<HashMap<String, Object>> temp_list = new ArrayList<HashMap<String, Object>>();

                temp_list.add(temp_map);

                // First entry for this did also creates its list.
                dvMap.put(did, temp_list);

                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns a new list holding the same entry maps as the stored list, sorted by
     * "dv_access_add_time" ascending, or null when did is unknown or its list is empty. Only the
     * list is new: the maps are shared, so putting values into a returned map changes the stored
     * entry.
     */
    public static ArrayList<HashMap<String, Object>> getDvAccessAll_Order(String did)
    {
        ArrayList<HashMap<String, Object>> result_data = null;

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    // 复制一份列表，排序不影响源列表的顺序
                    result_data = new ArrayList<HashMap<String, Object>>();

                    result_data.addAll(temp_list);
                }
            }

            if(result_data != null && result_data.size() > 0)
            {
                //perform sort
                Collections.sort(result_data, new Comparator<HashMap<String, Object>>()
                {
                    @Override
                    public int compare(HashMap<String, Object> map1, HashMap<String, Object> map2)
                    {
                        //asc
                        if(map1.containsKey("dv_access_add_time") && map2.containsKey("dv_access_add_time"))
                        {
                            // Ascending order: with map1 at 100 and map2 at 300, 300 - 100 > 0
                            // returns -1 and map1 sorts first; stored times 300, 100, 200 come
                            // back as 100, 200, 300.
                            if((Long)map2.get("dv_access_add_time") - (Long)map1.get("dv_access_add_time") > 0)
                            {
                                return -1;
                            }
                            else if((Long)map2.get("dv_access_add_time") - (Long)map1.get("dv_access_add_time") < 0)
                            {
                                return 1;
                            }
                            else
                            {
                                //equal
                                return 0;
                            }
                        }

                        // An entry missing the time key compares equal to every other entry, and
                        // since Collections.sort is stable such pairs keep their stored order.
                        return 0;
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * Returns the stored ids in ascending add-time order, or null when did is unknown or no entry
     * has a usable id. Entries with a missing, null or empty id are skipped, and an entry without
     * a time counts as 0, so it sorts before any positive time.
     */
    public static ArrayList<String> getDvAccessIdList_Order(String did)
    {
        ArrayList<String> result_data = null;

        ArrayList<HashMap<String, Object>> obj_list = null;

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                HashMap<String, Object> temp_map = null;

                String temp_id = "";

                for (int i = 0; i < temp_list.size(); i++)
                {
                    temp_map = temp_list.get(i);

                    if(temp_map.containsKey("dv_access_id"))
                    {
                        temp_id = (String) temp_map.get("dv_access_id");

                        if(temp_id != null && !temp_id.isEmpty())
                        {
                            if(obj_list == null)
                            {
                                obj_list = new ArrayList<HashMap<String, Object>>();
                            }

                            // Each id is paired with its time in a small map so the sort works on
                            // a "time" key that is present in every pair.
                            HashMap<String, Object> data_map = new HashMap<String, Object>();

                            data_map.put("id", temp_id);

                            if(temp_map.containsKey("dv_access_add_time"))
                            {
                                data_map.put("time", (Long)temp_map.get("dv_access_add_time"));
                            }
                            else
                            {
                                //没有添加时间时默认为0
                                data_map.put("time", 0L);
                            }

                            obj_list.add(data_map);
                        }
                    }
                }
            }

            // Example: A at 500, B with no time and C at 200 give pairs (A,500), (B,0), (C,200),
            // which sort to B, C, A; equal times keep list order because Collections.sort is
            // stable.
            if(obj_list != null && obj_list.size() > 0)
            {
                //perform sort
                Collections.sort(obj_list, new Comparator<HashMap<String, Object>>()
                {
                    @Override
                    public int compare(HashMap<String, Object> map1, HashMap<String, Object> map2)
                    {
                        //asc
                        if((Long)map2.get("time") - (Long)map1.get("time") > 0)
                        {
                            return -1;
                        }
                        else if((Long)map2.get("time") - (Long)map1.get("time") < 0)
                        {
                            return 1;
                        }
                        else
                        {
                            //equal
                            return 0;
                        }
                    }
                });
            }

            // Drops the times again so the caller receives only ids, in sorted order.
            if(obj_list != null && obj_list.size() > 0)
            {
                result_data = new ArrayList<String>();

                for (int i = 0; i < obj_list.size(); i++)
                {
                    result_data.add((String) obj_list.get(i).get("id"));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * 根据关联设备的类型拼接关联信息文字
     */
    public static String getDvAccessLinkageInfo(String did, ArrayList<String> dv_access_linkageIDs)
    {
        // Returns "" for a null or empty id list, an unknown did, an empty entry list or no
        // matching ids. Each requested id is matched exactly (case-sensitive) against stored
        // entries, and matches only set flags, so asking for two type-0 ids yields the door text
        // once.
        String result_data = "";

        if(dv_access_linkageIDs == null || dv_access_linkageIDs.size() <= 0)
        {
            return result_data;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_string = "";

                    int temp_type = -1;

                    boolean has_door = false;
                    boolean has_siren = false;
                    boolean has_ctl = false;

                    // The nested scan makes ids × entries comparisons and does not stop on a
                    // match, so duplicate stored ids with different types can set more than one
                    // flag.
                    for (String temp_id : dv_access_linkageIDs)
                    {
                        for (int i = 0; i < temp_list.size() ; i++)
                        {
                            //查询关联设备
                            temp_map = temp_list.get(i);

                            if(temp_map.containsKey("dv_access_id"))
                            {
                                temp_string = (String) temp_map.get("dv_access_id");

                                if(temp_string != null && temp_string.equals(temp_id))
                                {
                                    //查询关联设备类型
                                    temp_type = -1;

                                    // temp_type was reset to -1 just above for each match, so an
                                    // entry without a type key sets no flag instead of reusing the
                                    // previous entry's type.
                                    if(temp_map.containsKey("dv_access_type"))
                                    {
                                        temp_type = (Integer) temp_map.get("dv_access_type");
                                    }

                                    // Types 1, 2 and 0 set the ctl, siren and door flags; any
                                    // other value adds nothing to the text.
                                    if(temp_type == 1)
                                    {
                                        has_ctl = true;
                                    }
                                    else if(temp_type == 2)
                                    {
                                        has_siren = true;
                                    }
                                    else if(temp_type == 0)
                                    {
                                        has_door = true;
                                    }
                                }
                            }
                        }
                    }


                    // Pieces are joined in the fixed order door, siren, ctl whatever the order of
                    // ids; matched types 1 and 0 give the door string, a space, then the ctl
                    // string. The door piece assigns rather than appends, which gives the same
                    // result because result_data is still "" here. Without ctl, the text ends with
                    // a space.
                    if(has_door)
                    {
                        result_data = BaseApplication.getContext().getResources().getString(R.string.dv_access_add_door) + " ";
                    }

                    if(has_siren)
                    {
                        result_data += BaseApplication.getContext().getResources().getString(R.string.dv_access_add_light_siren) + " ";
                    }

                    if(has_ctl)
                    {
                        result_data += BaseApplication.getContext().getResources().getString(R.string.dv_access_add_ctl);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * Returns the name of the first entry whose id equals the given one exactly (case-sensitive,
     * unlike the update methods), or "" when did or id is not found. A stored null name is
     * returned as null, which updateDvAccessParams or updateDvAccessName can leave there.
     */
    public static String getDvAccessName(String did, String dv_access_listID)
    {
        String result_data = "";

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                HashMap<String, Object> temp_map = null;

                String temp_id = "";

                for (int i = 0;i < temp_list.size() ; i++)
                {
                    temp_map = temp_list.get(i);

                    if(temp_map.containsKey("dv_access_id"))
                    {
                        temp_id = (String) temp_map.get("dv_access_id");

                        if(temp_id != null && temp_id.equals(dv_access_listID))
                        {
                            //查询名称
                            if(temp_map.containsKey("dv_access_name"))
                            {
                                result_data = (String) temp_map.get("dv_access_name");
                            }
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * Same exact-match lookup as getDvAccessName, returning the stored "dv_access_type" or -1 when
     * did, id or key is missing; a non-Integer type value throws before assignment and also yields
     * -1.
     */
    public static int getDvAccessType(String did, String dv_access_listID)
    {
        int result_data = -1;

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                HashMap<String, Object> temp_map = null;

                String temp_id = "";

                for (int i = 0;i < temp_list.size() ; i++)
                {
                    temp_map = temp_list.get(i);

                    if(temp_map.containsKey("dv_access_id"))
                    {
                        temp_id = (String) temp_map.get("dv_access_id");

                        if(temp_id != null && temp_id.equals(dv_access_listID))
                        {
                            //查询type
                            if(temp_map.containsKey("dv_access_type"))
                            {
                                result_data = (Integer)temp_map.get("dv_access_type");
                            }
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * 自动生成名称，尚未实现，总是返回null
     * type:
     * -1 --> 无
     * 0 --> door
     * 1 --> ctl
     * 2 ---> light
     * @return
     */
    public static String getDvAccessAutoGenerateName(String did)
    {
        String result_data = null;

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                HashMap<String, Object> temp_map = null;

                String name = "";

                for (int i = 0;i < temp_list.size() ; i++)
                {
                    temp_map = temp_list.get(i);

                    if(temp_map.containsKey("dv_access_name"))
                    {
                        name = (String) temp_map.get("dv_access_name");
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * Returns {language, data} for the first exact id match, starting from "0" and "1" when did or
     * id is not found. Because addDvAll always stores both default keys, a found entry replaces
     * both slots, with null if null was passed when it was added or last updated.
     */
    public static String[] getDvAccessDefault(String did, String dv_access_listID)
    {
        String[] result_data = new String[2];

        result_data[0] = "0";
        result_data[1] = "1";

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_id = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        if(temp_map.containsKey("dv_access_id"))
                        {
                            temp_id = (String) temp_map.get("dv_access_id");

                            if(temp_id != null && temp_id.equals(dv_access_listID))
                            {
                                if(temp_map.containsKey("dv_access_defaultlanguage"))
                                {
                                    result_data[0] = (String) temp_map.get("dv_access_defaultlanguage");
                                }

                                if(temp_map.containsKey("dv_access_defaultdata"))
                                {
                                    result_data[1] = (String) temp_map.get("dv_access_defaultdata");
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result_data;
    }


    /**
     * Writes address and name into the first entry whose id matches ignoring case; a null or empty
     * did or id, an unknown did or no match changes nothing. Values are stored as given, so null
     * is kept here even though addDvAll turns a null address or name into "".
     */
    public static void updateDvAccessParams(String did, String dv_access_listID, String dv_access_listAddress, String dv_access_listName)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_address", dv_access_listAddress);

                            temp_map.put("dv_access_name", dv_access_listName);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Same lookup rules as updateDvAccessParams, changing only the name; no entry is created when
     * the id is absent.
     */
    public static void updateDvAccessName(String did, String dv_access_listID, String dv_access_listName)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_name", dv_access_listName);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Changes only "dv_access_linkage" of the first case-insensitive match; nothing is created
     * when the id is absent.
     */
    public static void updateDvAccessLinkage(String did, String dv_access_listID, int dv_access_listLinkage)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_linkage", dv_access_listLinkage);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Changes only "dv_access_status" of the first case-insensitive match, with the same silent
     * no-op for unknown did or id.
     */
    public static void updateDvAccessStatus(String did, String dv_access_listID, int dv_access_listStatus)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_status", dv_access_listStatus);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * The new type changes which text getDvAccessLinkageInfo picks for this entry: 0, 1 and 2
     * select the door, ctl and siren strings, other values none.
     */
    public static void updateDvAccessType(String did, String dv_access_listID, int dv_access_listType)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_type", dv_access_listType);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Overwrites both default strings together, so getDvAccessDefault afterwards returns exactly
     * these for this entry, null included, when read with the same id spelling.
     */
    public static void updateDvAccessDefault(String did, String dv_access_listID, String defaultlanguage, String defaultdata)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    HashMap<String, Object> temp_map = null;

                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_map = temp_list.get(i);

                        temp_value = (String) temp_map.get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_map.put("dv_access_defaultlanguage", defaultlanguage);

                            temp_map.put("dv_access_defaultdata", defaultdata);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Removes at most one entry, the first whose id matches ignoring case; the loop breaks right
     * after remove(i), so the shifted indexes are never read. The did keeps its list even when it
     * becomes empty; cleanDv drops the did itself.
     */
    public static void deleteDvAccess(String did, String dv_access_listID)
    {
        if(did == null || did.isEmpty())
        {
            return;
        }

        if(dv_access_listID == null || dv_access_listID.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                ArrayList<HashMap<String, Object>> temp_list = dvMap.get(did);

                if(temp_list != null && temp_list.size() > 0)
                {
                    String temp_value = "";

                    for (int i = 0; i < temp_list.size(); i++)
                    {
                        temp_value = (String) temp_list.get(i).get("dv_access_id");

                        if(temp_value != null && dv_access_listID != null && temp_value.equalsIgnoreCase(dv_access_listID))
                        {
                            temp_list.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 清除did所有的关联设备
     */
    public static void cleanDv(String did)
    {
        // Drops the did with its whole entry list; a null, empty or unknown did changes nothing.
        if(did == null || did.isEmpty())
        {
            return;
        }

        try
        {
            if(dvMap.containsKey(did))
            {
                dvMap.remove(did);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Empties the registry for every did at once; lists returned earlier by getDvAccessAll_Order
     * are separate objects and keep their entries.
     */
    public static void cleanAll()
    {
        try
        {
            dvMap.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
