package powerdata;

import androidx.annotation.DrawableRes;

/**
 * One power consumer of the device as {@link PowerManager} found it: its title, icon, whether it
 * still drains more than needed (pending) and, for a system setting, the setting's key and the
 * value that saves power.
 */
public final class PowerItem {
    private final String title;
    @DrawableRes
    private final int iconRes;
    private final boolean pending;
    private final String settingKey;
    private final int savingValue;

    PowerItem(String title, @DrawableRes int iconRes, boolean pending, String settingKey, int savingValue) {
        this.title = title;
        this.iconRes = iconRes;
        this.pending = pending;
        this.settingKey = settingKey;
        this.savingValue = savingValue;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    /** True while the item still uses more power than it needs to. */
    public boolean isPending() {
        return pending;
    }

    /** True for an item that is a system setting (Settings.System) the app may change. */
    public boolean isSystemSetting() {
        return settingKey != null;
    }

    String getSettingKey() {
        return settingKey;
    }

    int getSavingValue() {
        return savingValue;
    }

    /** Items are the same consumer when their titles match, whatever state they were read in. */
    @Override
    public boolean equals(Object o) {
        return o instanceof PowerItem && title.equals(((PowerItem) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }
}
