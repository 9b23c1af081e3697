package vstc.BDRD.mk.dvdoor.bean;

/**
 * A kind of doorbell accessory the user can add: its shown name and its DvConfig.DV_ACCESS_TYPE_*.
 */
public class DvAccessAddBean {
    private String name;
    private int addType;

    public DvAccessAddBean(String name, int addType) {
        this.name = name;
        this.addType = addType;
    }

    public String getName() {
        return name;
    }

    public int getAddType() {
        return addType;
    }
}
