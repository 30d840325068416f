// Stand-in for AndroidAutoSize's UnitsManager: records which units are adapted.
package me.jessyan.autosize.unit;

public class UnitsManager {
    public boolean supportDP = true;
    public boolean supportSP = true;
    public Subunits supportSubunits = Subunits.NONE;

    /**
     * These setters only store the flag, whereas the library reads these flags when it adapts
     * screen density.
     */
    public UnitsManager setSupportDP(boolean support) {
        supportDP = support;
        return this;
    }

    public UnitsManager setSupportSP(boolean support) {
        supportSP = support;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        supportSubunits = subunits;
        return this;
    }
}
