// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by a registry): holds the units settings only;
// no screen density is adapted.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    static final AutoSizeConfig instance = new AutoSizeConfig();
    public final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
