// Stand-in for XXPermissions (com.hjq.permissions.Permission): the permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    /** Special permission on API 30+, granted in system settings rather than by a prompt. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }

    public static final class Group {
        public static final String[] SENSORS = {"android.permission.BODY_SENSORS"};

        private Group() {
        }
    }
}
