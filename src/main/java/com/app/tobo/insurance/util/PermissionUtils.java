package com.app.tobo.insurance.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

/**
 * Runtime permissions. Permissions already granted call {@link PermissionCallback#onGranted()}
 * at once; otherwise the host asks the user and the answer arrives through
 * {@link #onRequestPermissionsResult(int, String[], int[])}, which the host's
 * onRequestPermissionsResult forwards (BaseFragment does).
 */
public class PermissionUtils {
    private static final String FRAGMENT_TAG = "permission_utils";
    /**
     * One callback per request code. A second request with the same code before the answer
     * replaces the first callback, which is then never called.
     */
    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * The answer arrives at the fragment's onRequestPermissionsResult, which must forward it here.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        if (isGranted(fragment.getContext(), permissions)) {
            callback.onGranted();
            return;
        }
        // Registered before asking so the answer finds it.
        callbacks.put(requestCode, callback);
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * An activity host asks through a small fragment added to it, so the answer comes back here
     * without the activity forwarding it.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // The activity must be a FragmentActivity; any other activity throws ClassCastException
        // here.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // An activity keeps one request fragment, reused for later requests.
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once. A fragment that is not attached cannot
            // request permissions.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        callbacks.put(requestCode, callback);
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Hands the user's answer to the callback waiting on this request code: onGranted when every
     * permission was granted, onDenied otherwise (also when the request was interrupted).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers with an unknown code are ignored, e.g. those of requests made elsewhere.
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before the call, so the callback may ask again with the same code.
        callbacks.remove(requestCode);
        // An empty result, from an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Tells the user the permission was refused and offers the app's settings page, where it can
     * be granted.
     */
    public static void handlePermissionDenied(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("权限被拒绝，请在设置中开启所需权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    private static boolean isGranted(Context context, String[] permissions) {
        // An empty permission list counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Headless fragment through which an activity host asks for permissions.
     */
    public static class RequestFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
