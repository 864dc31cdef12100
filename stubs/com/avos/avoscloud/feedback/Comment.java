// Stand-in for the LeanCloud SDK (com.avos.avoscloud.feedback): one message of the feedback thread.
package com.avos.avoscloud.feedback;

import com.avos.avoscloud.AVFile;

import java.util.Date;

public class Comment {
    public enum CommentType {
        DEV("dev"), USER("user");

        final String type;

        CommentType(String type) {
            this.type = type;
        }
    }

    final String content;
    final CommentType commentType;
    final Date createdAt;
    String objectId;

    public Comment(String content) {
        this(content, CommentType.USER, new Date());
    }

    Comment(String content, CommentType type, Date createdAt) {
        this.content = content;
        this.commentType = type;
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public CommentType getCommentType() {
        return commentType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /** Image attachments: the app creates none (it has no Comment(File) call), so always null. */
    public AVFile getAttachment() {
        return null;
    }
}
