// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks and requests runtime permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Calls back at once when everything is granted. Otherwise a FragmentActivity gets a headless
     * fragment that asks the system and reports the outcome; any other context is answered with
     * onDenied(denied, false) because there is nowhere to show a prompt.
     */
    public void request(OnPermissionCallback callback) {
        // Unlike the library, which in debug mode checks that each requested permission is
        // declared in the manifest and throws if one is missing, this stub makes no manifest check
        // before requesting.
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (context instanceof FragmentActivity activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.requested = new ArrayList<>(permissions);
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "XXPermissions").commitAllowingStateLoss();
        } else {
            callback.onDenied(denied, false);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        return denied(context, Arrays.asList(names)).isEmpty();
    }

    /** Opens the system "app details" settings page, where the user can grant permissions. */
    public static void startPermissionActivity(Context context, List<String> names) {
        // This stub ignores the names argument and always opens the app details page; the library
        // instead picks a settings page that suits the given permissions, such as the all-files
        // access page for MANAGE_EXTERNAL_STORAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<String> denied(Context context, List<String> names) {
        List<String> out = new ArrayList<>();
        for (String name : names) {
            if (!granted(context, name)) {
                out.add(name);
            }
        }
        return out;
    }

    private static boolean granted(Context context, String name) {
        if (isSpecial(name)) {
            return Environment.isExternalStorageManager();
        }
        for (String p : runtimeNames(name)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** MANAGE_EXTERNAL_STORAGE is granted in settings from API 30 on. */
    private static boolean isSpecial(String name) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= 30;
    }

    /** The runtime permissions a name stands for; below API 30 all-files access means read + write. */
    private static List<String> runtimeNames(String name) {
        if (isSpecial(name)) {
            return List.of();
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
            return List.of(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return List.of(name);
    }

    /** Headless fragment: asks for the runtime permissions, then the all-files page, then reports. */
    public static final class RequestFragment extends Fragment {
        private static final int CODE = 0x5A17;
        List<String> requested;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (requested == null) {
                // Re-created by the system after the request was lost; nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String name : denied(requireContext(), requested)) {
                runtime.addAll(runtimeNames(name));
            }
            if (runtime.isEmpty()) {
                askSpecialOrFinish();
            } else {
                requestPermissions(runtime.toArray(new String[0]), CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code == CODE) {
                askSpecialOrFinish();
            }
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            if (code == CODE) {
                finish();
            }
        }

        private void askSpecialOrFinish() {
            for (String name : requested) {
                if (isSpecial(name) && !granted(requireContext(), name)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + requireContext().getPackageName()));
                    try {
                        startActivityForResult(intent, CODE);
                        return;
                    } catch (RuntimeException noSettingsScreen) {
                        break;
                    }
                }
            }
            finish();
        }

        private void finish() {
            Activity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String name : requested) {
                if (granted(activity, name)) {
                    granted.add(name);
                    continue;
                }
                denied.add(name);
                for (String p : runtimeNames(name)) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        never = true;
                    }
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
