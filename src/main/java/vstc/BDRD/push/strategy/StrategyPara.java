/*
 * A mutable holder of push-strategy inputs: a push type, an SDK version, two permission flags and
 * an optional int array. All fields are public and can also be set through the setters.
 */
package vstc.BDRD.push.strategy;

public class StrategyPara {
    /**
     * Stays 5 unless the one-argument constructor supplies another value.
     */
    public int pushType = 5;
    public int sdkVersion;
    public boolean phoneSatePermission;
    public boolean sdCardWritePermission;
    public int[] mixPara = null;

    public StrategyPara(){

    }
    public StrategyPara(int pushType){
        this.pushType = pushType;
    }

    public void setSdkVersion(int sdkVersion){this.sdkVersion = sdkVersion;}
    public void setSdCardWritePermission(boolean sdCardWritePermission){this.sdCardWritePermission = sdCardWritePermission;}
    public void setPhoneSatePermission(boolean phoneSatePermission){this.phoneSatePermission= phoneSatePermission;}
    public void setMixPara(int[] params){this.mixPara = params;}
    public void setEmuiVersion(){}
}
