/*
 * Immutable CustomTabEntity. The title and the two icon resource ids are fixed in the constructor,
 * and the three getters return them unchanged, so the tab bar shows exactly what was passed in.
 */
package com.melnotra.yanxuan.Bean;

import com.ixtetix.sdk.widgets.tablayout.listener.CustomTabEntity;

/**
 * 消息页tab
 */
public class TabMeEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabMeEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
