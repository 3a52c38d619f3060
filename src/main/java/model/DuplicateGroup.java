package model;

import java.util.List;

/**
 * Files with the same content (same md5). The first file is the copy that is kept; the group's
 * check mark means every other copy is chosen for deletion.
 */
public class DuplicateGroup {
    private final String md5;
    private final List<MediaItem> files;
    private boolean checked;

    public DuplicateGroup(String md5, List<MediaItem> files) {
        this.md5 = md5;
        this.files = files;
    }

    public String getMd5() {
        return md5;
    }

    public List<MediaItem> getFiles() {
        return files;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The name of the kept copy. */
    public String getTitle() {
        return files.get(0).getFileInfo().getName();
    }

    public String getFilePath() {
        return files.get(0).getFileInfo().getPath();
    }

    public int getFileType() {
        return files.get(0).getFileInfo().getType();
    }

    /** The bytes of all copies together. */
    public long getFileSize() {
        long size = 0;
        for (MediaItem file : files) {
            size += file.getFileInfo().getSize();
        }
        return size;
    }
}
