// Stand-in for the LeanCloud SDK (com.avos.avoscloud.feedback): the feedback UI's resources, looked
// up by name in the app's own res (context.getResources().getIdentifier), since a stand-in ships none.
// The app's res must define layouts avoscloud_feedback_user_reply / avoscloud_feedback_dev_reply
// (each with ids avoscloud_feedback_content, avoscloud_feedback_timestamp, avoscloud_feedback_image)
// and string avoscloud_feedback_just_now.
package com.avos.avoscloud.feedback;

import android.content.Context;

public class Resources {
    static int lookup(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static class layout {
        public static int avoscloud_feedback_user_reply(Context context) {
            return lookup(context, "avoscloud_feedback_user_reply", "layout");
        }

        public static int avoscloud_feedback_dev_reply(Context context) {
            return lookup(context, "avoscloud_feedback_dev_reply", "layout");
        }
    }

    public static class id {
        public static int avoscloud_feedback_content(Context context) {
            return lookup(context, "avoscloud_feedback_content", "id");
        }

        public static int avoscloud_feedback_timestamp(Context context) {
            return lookup(context, "avoscloud_feedback_timestamp", "id");
        }

        public static int avoscloud_feedback_image(Context context) {
            return lookup(context, "avoscloud_feedback_image", "id");
        }
    }

    public static class string {
        public static int avoscloud_feedback_just_now(Context context) {
            return lookup(context, "avoscloud_feedback_just_now", "string");
        }
    }
}
