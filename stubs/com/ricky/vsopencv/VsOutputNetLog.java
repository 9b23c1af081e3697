/*
 * Stand-in for the maker's native network-log switch (com.ricky.*, served by no registry). It
 * only records whether printing was enabled; there is no native log here.
 */
package com.ricky.vsopencv;

public final class VsOutputNetLog {
    private static final VsOutputNetLog INSTANCE = new VsOutputNetLog();
    private volatile boolean printing;

    private VsOutputNetLog() {
    }

    public static VsOutputNetLog getInstance() {
        return INSTANCE;
    }

    public void EnablePrint() {
        printing = true;
    }

    public boolean isPrinting() {
        return printing;
    }
}
