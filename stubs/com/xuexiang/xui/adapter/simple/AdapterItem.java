// Stand-in for XUI's AdapterItem: one row of an XUISimplePopup list (shown by its title).
package com.xuexiang.xui.adapter.simple;

public class AdapterItem {

    private final CharSequence title;

    public AdapterItem(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title == null ? "" : title.toString();
    }
}
