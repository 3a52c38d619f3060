package model;

import com.torsavio.library.function.filemanager.models.Medium;

/**
 * One file shown in the file manager's lists, pages and duplicate groups, with its check mark.
 */
public class MediaItem {
    private final Medium fileInfo;
    private boolean checked;

    public MediaItem(Medium fileInfo) {
        this.fileInfo = fileInfo;
    }

    public Medium getFileInfo() {
        return fileInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
