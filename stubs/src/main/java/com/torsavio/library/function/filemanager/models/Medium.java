// Stand-in for the phone-tools library's (com.torsavio.library, not served) file record: one file
// found on the device's storage.
package com.torsavio.library.function.filemanager.models;

import java.io.File;

public class Medium {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_OTHER = 4;
    public static final int TYPE_DOC = 8;
    public static final int TYPE_AUDIO = 16;

    private String name;
    private String path;
    private String parentPath;
    private long modified;
    private long size;
    private int type;

    public Medium(String name, String path, String parentPath, long modified, long size, int type) {
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.size = size;
        this.type = type;
    }

    /** A record of the file as it is on disk now, typed by its extension. */
    public static Medium of(File file) {
        String parent = file.getParent();
        return new Medium(file.getName(), file.getAbsolutePath(), parent == null ? "" : parent,
                file.lastModified(), file.length(), typeOf(file.getName()));
    }

    public static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic": case "heif":
                return TYPE_IMAGE;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "webm": case "flv": case "wmv":
            case "m4v": case "ts":
                return TYPE_VIDEO;
            case "mp3": case "aac": case "wav": case "flac": case "ogg": case "m4a": case "amr": case "wma":
            case "opus": case "mid":
                return TYPE_AUDIO;
            case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "txt":
            case "rtf": case "csv": case "wps": case "epub":
                return TYPE_DOC;
            default:
                return TYPE_OTHER;
        }
    }

    public String getName() { return name; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getParentPath() { return parentPath; }

    public long getModified() { return modified; }

    public void setModified(long modified) { this.modified = modified; }

    public long getSize() { return size; }

    public int getType() { return type; }

    public boolean isImage() { return type == TYPE_IMAGE; }

    public boolean isVideo() { return type == TYPE_VIDEO; }

    public boolean isAudio() { return type == TYPE_AUDIO; }

    public boolean isDoc() { return type == TYPE_DOC; }
}
