/*
 * Plain holder of four public mutable settings, each starting at a fixed default.
 */
package app.config;

public class ThemeSettings {

    public int     count    = 0;
    public float   scale    = 0.15f;
    public String  colorHex = "#eaf0f7";
    public boolean enabled  = false;

}
