/*
 * A Room entity. Each field not marked @Ignore becomes a column of mediaFiles, matching that
 * table's CREATE statement. The @Ignore fields are not stored, so a bean read back from the table
 * has 0 or null in them.
 */
package com.talsanor.smartlife.bean;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A picture or video picked for feedback (table mediaFiles, keyed by its uploaded link); fileId, fileName and
 * fileType ("image"/"video") only live in memory.
 */
@Entity(tableName = "mediaFiles")
public class MediaFileBean {
    /**
     * Stored as a NOT NULL integer column, so it reads back as 0 when it was never set.
     */
    private long fileSize;
    /**
     * This is the primary key. Saving a second bean with the same link affects the row already
     * stored under it rather than adding a new one.
     */
    @PrimaryKey
    @NonNull
    private String fileLink = "";
    private String filePath;
    private int orientation;
    private String thumbnailPath;
    /**
     * The table stores this as TEXT through the database's UriConverter.
     */
    private Uri contentUri;
    private String ratio;
    @Ignore
    private long fileId;
    @Ignore
    private String fileName;
    @Ignore
    private String fileType;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @NonNull public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(@NonNull String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
