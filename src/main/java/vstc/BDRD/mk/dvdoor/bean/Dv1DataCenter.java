/*
 * Keeps one process-wide, in-memory cache that maps a key (nameID) to the list of indoor devices
 * linked to it. The map is created on the first write, so every reader checks it for null first
 * and then answers false, null or an empty list. add replaces a key's whole list,
 * upDateSingleIndoorDevice appends one bean, and upDateBellInfo copies fields onto the stored bean
 * with the same bellid. Stored lists and beans are handed out and changed in place, so callers
 * share them with the cache.
 */
package vstc.BDRD.mk.dvdoor.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vstc.BDRD.utils.LogTools;

//每个设备联动机器缓存
public class Dv1DataCenter {
    /**
     * Null until the first write; a key can map to null when add stores a null list for a key it
     * did not hold.
     */
    private HashMap<String/*NameID*/,List<Dv1IndoorBean>> hashMap;
    private static final String Tag = "2201  ";
    /**
     * The JVM builds center once, when getInstance first touches this holder class.
     */
    private static class InstanceHolder {
        private static Dv1DataCenter center = new Dv1DataCenter();
    }
    public static Dv1DataCenter getInstance(){
        return InstanceHolder.center;
    }
    public static Dv1DataCenter l(){
        return getInstance();
    }
    /**
     * Empties the map but keeps it; before any write it does nothing.
     */
    public void clear(){
        if(null != hashMap)hashMap.clear();
    }
    public void init(){
    }

    /**
     * @param nameID
     * @param belldeviceArray
     */
    public void add(String nameID,List<Dv1IndoorBean> belldeviceArray){

        if(null == hashMap)hashMap = new HashMap<>();

        //情况1：给key已经擦掉了联动机器
        if(null == belldeviceArray && hashMap.containsKey(nameID) && hashMap.get(nameID) != null){
            // A null list for a key that holds a list empties that list in place and keeps the
            // key, so anyone holding the same list object sees it empty.
            hashMap.get(nameID).clear();
        }
        else if(belldeviceArray != null && hashMap.containsKey(nameID) && hashMap.get(nameID) != null){
            // For an existing key with a list, the caller's list object itself becomes the stored
            // value.
            hashMap.remove(nameID);
            hashMap.put(nameID,belldeviceArray);
        }else{
            // A new key, or a key mapped to null, gets the list as given, even null: add("A",
            // null) for an unknown A leaves A mapped to null.
            hashMap.put(nameID,belldeviceArray);
        }

        showContent();
    }

    /**
     * Adds a linked device to the list of the given nameID.
     * @param nameID
     * @param indoorBean
     * @return
     */
    public boolean upDateSingleIndoorDevice(String nameID,Dv1IndoorBean indoorBean){
        // Returns true when the bean was stored: on the first write the map is created with a
        // one-item list for nameID; after that only a nameID already present works, and an unknown
        // nameID returns false without storing the bean.
        boolean isResult = false;
        if(null == hashMap) {
            this.hashMap = new HashMap<>();
            List<Dv1IndoorBean> indoorList = new ArrayList<Dv1IndoorBean>();
            indoorList.add(indoorBean);
            this.hashMap.put(nameID,indoorList);
            showContent();
            return true;
        }

        Set<Map.Entry<String,List<Dv1IndoorBean>>> set = hashMap.entrySet();
        Iterator it = set.iterator();
        while(it.hasNext()){
            Map.Entry<String,List<Dv1IndoorBean>> tempMap = (Map.Entry<String,List<Dv1IndoorBean>>)it.next();
            String tempID = tempMap.getKey();
            if(tempID.equals(nameID)){
                List<Dv1IndoorBean> temp = tempMap.getValue();
                if(null == temp){
                    temp = new ArrayList<Dv1IndoorBean>();
                    // setValue writes the new list back into the map, so a key that mapped to null
                    // now holds just this bean.
                    tempMap.setValue(temp);
                }
                temp.add(indoorBean);
                isResult = true;
                break;
            }
        }

        return isResult;
    }

    /**
     * 更新联动机器的联动状态和音量
     * @param indoorBean
     * @return
     */
    public boolean upDateBellInfo(Dv1IndoorBean indoorBean){
        boolean isResult = false;

        // The key comes from the bean's own nameid, and on the first write the bean becomes that
        // key's only entry.
        if(null == hashMap){
            hashMap = new HashMap<>();
            List<Dv1IndoorBean> indoorList = new ArrayList<Dv1IndoorBean>();
            indoorList.add(indoorBean);
            this.hashMap.put(indoorBean.getNameid(),indoorList);
            showContent();
            return true;
        }

        Iterator it = hashMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String,List<Dv1IndoorBean>> tempMap = (Map.Entry<String,List<Dv1IndoorBean>>)it.next();
            String tempID = tempMap.getKey();
            if(tempID.equals(indoorBean.getNameid())){

                List<Dv1IndoorBean> temp = tempMap.getValue();

                // Only the first bean with the same bellid is changed, by copying six fields onto
                // the stored object rather than replacing it; a null list skips the loop.
                for (int i = 0; null != temp && i < temp.size(); i++) {
                    Dv1IndoorBean obj = temp.get(i);
                    if (obj.getBellid().equals(indoorBean.getBellid())) {
                        temp.get(i).setNameid(indoorBean.getNameid());
                        temp.get(i).setBellid(indoorBean.getBellid());
                        temp.get(i).setBelladdr(indoorBean.getBelladdr());
                        temp.get(i).setLanguage(indoorBean.getLanguage());
                        temp.get(i).setData(indoorBean.getData());
                        temp.get(i).setEnable(indoorBean.getEnable());
                        showContent();
                        break;
                    }
                }

                // Set once the key is found, even when no bellid matched and nothing changed.
                isResult = true;

                break;
            }
        }

        return isResult;
    }

    /**
     * True only when the key's first bean with this bellid has enable exactly "1"; no map, no key,
     * a null list or no match give false.
     */
    public boolean isEnable(String nameID,String bellid){
        boolean isEnable = false;

        if(null == hashMap)
            return isEnable;

        if(!hashMap.containsKey(nameID) || null == hashMap.get(nameID))
            return isEnable;

        List<Dv1IndoorBean> list = hashMap.get(nameID);
        for(Dv1IndoorBean item : list){
            if(item.getBellid().equals(bellid)){
                isEnable = "1".equals(item.getEnable()) ? true : false;
                break;
            }
        }

        return isEnable;
    }

    /**
     * Returns the stored bean itself (first bellid match), so changes the caller makes show up in
     * the cache.
     */
    public Dv1IndoorBean getBellInfo(String nameid, String bellid){
        if(null == hashMap)
            return null;

        if(!hashMap.containsKey(nameid) || hashMap.get(nameid) == null)
            return null;

        List<Dv1IndoorBean> list = hashMap.get(nameid);
        for(Dv1IndoorBean item : list){
            if(item.getBellid().equals(bellid)){
                return item;
            }
        }

        return null;
    }

    /**
     * just for debug
     */
    public void showContent(){
        // Logs every bean under its key, or one line for a null list; an empty list logs nothing.
        if(null == hashMap)
            return;

        Iterator it = hashMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String,List<Dv1IndoorBean>> tempMap = (Map.Entry<String,List<Dv1IndoorBean>>)it.next();
            String tempID = tempMap.getKey();
            if(tempMap.getValue() != null) {


                for (Dv1IndoorBean item : tempMap.getValue()) {
                    LogTools.print(Tag + "faceId:" + tempID + " 联动机器详情：" + item.toString());
                }

            }else
                LogTools.print(Tag + "faceId:" + tempID + "无联动机器");
        }
    }

    /**
     * Builds a new list each call with the bellid of every bean under did whose enable is "1";
     * enables "1","0","1" give two ids.
     */
    public ArrayList<String> getAccessIdListTemp(String did){
        ArrayList<String> list = new ArrayList<>();

        if(null == hashMap)
            return list;

        if(!hashMap.containsKey(did) || hashMap.get(did) == null)
            return list;

        for(Dv1IndoorBean item : hashMap.get(did)){
            if("1".equals(item.getEnable()))
                list.add(item.getBellid());
        }

        return list;
    }

}
