/*
 * Holds one mutable on/off flag, which starts disabled.
 */
package app.bus;

public class ToggleState {
    /**
     * 激活状态
     */
    public boolean enabled=false;
}
