/*
 * Stateless static helpers that each stand alone. Only isAppInstalled reaches shared state: it
 * reads App.context, so the application must be created first. Failures mostly end in fallback
 * values, false or an empty string, rather than exceptions.
 */
package com.valrarix.video.downloader.tiktok.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrarix.video.downloader.tiktok.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The app's small helpers: images, network state, the device's address, installed apps and text.
 */
public final class Utils {

    /**
     * Loads the image at url into the view.
     */
    public static void loadImage(ImageView view, String url) {
        // Glide.with(view) ties the request to the lifecycle of the screen holding the view, so
        // the request is dropped when that screen goes away.
        Glide.with(view).load(url).into(view);
    }

    /**
     * Whether a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first non-loopback address of the device, IPv4 or IPv6 as asked; "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Skips loopback and any address of the other family; e.g. with useIPv4 true,
                    // an IPv6 address gives false != true and is passed over.
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // An IPv6 address loses its zone suffix, e.g. "fe80::1%eth0" gives "FE80::1".
                    int zone = host.indexOf('%');
                    // The first match wins. An IPv6 address without a zone suffix comes back as
                    // given, its case unchanged.
                    return useIPv4 || zone < 0 ? host : host.substring(0, zone).toUpperCase();
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces falls through to the empty result below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            App.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The text with its first letter in upper case, e.g. "samsung" gives "Samsung".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // Only the first character changes, e.g. "iPHONE" gives "IPHONE".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
