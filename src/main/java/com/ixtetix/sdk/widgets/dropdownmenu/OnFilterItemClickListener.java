/*
 * Callback that hands the caller the data item of a clicked filter entry, typed by DATA.
 */
package com.ixtetix.sdk.widgets.dropdownmenu;

public interface OnFilterItemClickListener<DATA> {
    void onItemClick(DATA data);
}
