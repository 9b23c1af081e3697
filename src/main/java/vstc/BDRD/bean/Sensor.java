package vstc.BDRD.bean;

/**
 * A sensor paired to a camera, as the camera reports it.
 */
public class Sensor {
    private int id;
    private String binddevice;
    private String name;
    private int status;
    private int presetid;
    private int type;
    private int sensorid1;
    private int sensorid2;
    private int sensorid3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBinddevice() {
        return binddevice;
    }

    public void setBinddevice(String binddevice) {
        this.binddevice = binddevice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPresetid(int presetid) {
        this.presetid = presetid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSensorid1() {
        return sensorid1;
    }

    public void setSensorid1(int sensorid1) {
        this.sensorid1 = sensorid1;
    }

    public int getSensorid2() {
        return sensorid2;
    }

    public void setSensorid2(int sensorid2) {
        this.sensorid2 = sensorid2;
    }

    public int getSensorid3() {
        return sensorid3;
    }

    public void setSensorid3(int sensorid3) {
        this.sensorid3 = sensorid3;
    }
}
