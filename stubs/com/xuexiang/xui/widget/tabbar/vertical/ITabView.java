// Stand-in for XUI's ITabView: holds the badge, icon and title descriptions of a vertical tab.
package com.xuexiang.xui.widget.tabbar.vertical;

import com.xuexiang.xui.widget.textview.badge.Badge;

public interface ITabView {

    class TabBadge {
        int number;
        int backgroundColor = 0xFFE84E40;
        boolean exactMode;

        public static class Builder {
            private final TabBadge badge = new TabBadge();

            /**
             * Gravity is ignored in this stub, so the badge always sits top-right, whereas XUI
             * places the badge by this gravity.
             */
            public Builder setBadgeGravity(int gravity) {
                return this;
            }

            public Builder setBadgeNumber(int number) {
                badge.number = number;
                return this;
            }

            public Builder setBackgroundColor(int color) {
                badge.backgroundColor = color;
                return this;
            }

            public Builder setExactMode(boolean exact) {
                badge.exactMode = exact;
                return this;
            }

            /**
             * The listener is dropped, so badges here cannot be dragged, unlike XUI's, which
             * report drag states to it.
             */
            public Builder setOnDragStateChangedListener(Badge.OnDragStateChangedListener listener) {
                return this;
            }

            public TabBadge build() {
                return badge;
            }
        }
    }

    class TabIcon {
        public static class Builder {
            public Builder setIconGravity(int gravity) {
                return this;
            }

            public TabIcon build() {
                return new TabIcon();
            }
        }
    }

    class TabTitle {
        String content = "";
        int selectedColor = 0xFF36BC9B;
        int normalColor = 0xFF757575;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content == null ? "" : content;
                return this;
            }

            public Builder setTextColor(int selected, int normal) {
                title.selectedColor = selected;
                title.normalColor = normal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }
}
