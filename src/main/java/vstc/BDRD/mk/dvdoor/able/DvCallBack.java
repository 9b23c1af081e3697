/*
 * Callback interface through which a pairing result is handed back.
 */
package vstc.BDRD.mk.dvdoor.able;

public interface DvCallBack {
   public  void PairCallBack(String callId, String pin, byte[] data, int wifiState, int paired, int Flag);

}
