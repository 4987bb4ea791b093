// Stand-in for Linkage-RecyclerView (com.kunminx.linkage, not served): one row of the grouped list,
// either a group's header or an item of a group.
package com.kunminx.linkage.bean;

public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {
    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }

    public static class ItemInfo {
        private final String title;
        private final String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
