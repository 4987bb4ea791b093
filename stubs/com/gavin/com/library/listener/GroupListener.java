// Stand-in for StickyDecoration (com.gavin.com.library, not served): names the group a row belongs to.
package com.gavin.com.library.listener;

public interface GroupListener {
    /** The group name of the row at position; null puts the row in no group. */
    String getGroupName(int position);
}
