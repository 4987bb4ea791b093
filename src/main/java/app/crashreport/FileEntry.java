/*
 * Describes a file by path, name and int size with three status flags; new entries start enabled,
 * unlocked and not deleted.
 */
package app.crashreport;

public class FileEntry {
    public String path;
    public String name;
    public int size;
    public boolean enabled;
    public boolean locked;
    public boolean deleted;

    public FileEntry(String path, String name, int size) {
        this.enabled = true;
        this.locked = false;
        this.deleted = false;
        this.path = path;
        this.name = name;
        this.size = size;
    }

    /**
     * The defaults set first are then overwritten by other's flags, so the copy matches other
     * exactly.
     */
    public FileEntry(FileEntry other) {
        this.enabled = true;
        this.locked = false;
        this.deleted = false;
        this.path = other.path;
        this.name = other.name;
        this.size = other.size;
        this.enabled = other.enabled;
        this.locked = other.locked;
        this.deleted = other.deleted;
    }
}
