/*
 * Gates app startup on two checks run from initZaltano. The app's package name, DES-encrypted with
 * itself as key and Base64-encoded, must equal a stored constant, and the current date is compared
 * with a fixed date built from three constants. initZaltano must run first because it fills the
 * static context reference that checkPackage reads. Either outcome surfaces to the caller as an
 * unchecked RuntimeException.
 */
package com.zaltano.textutils;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Zaltano {

    private static final String LICENSE_KEY = "uLD0rQjuIXuRb5B0qnVJh8PrHYtjXpB0";

    /**
     * Holds the application context, not the activity, so this static field does not keep an
     * activity alive; it stays null until initZaltano runs.
     */
    private static WeakReference<Context> contextWeakReference;
    private static final int DAY = 28;
    private static final int MONTH = 10;
    private static final int YEAR = 2017;

    public static void initZaltano(Activity activity) {
        contextWeakReference = new WeakReference<Context>(activity.getApplicationContext());

        checkPackage();

        if (!checkExpiry()) {
            throw new RuntimeException();
        }
    }


    // True once the current date is after the configured date
    private static boolean checkExpiry() {
        boolean expired = false;

        try {
            String day = String.valueOf(DAY);
            String month = String.valueOf(MONTH);
            String year = String.valueOf(YEAR);

            Date today = new Date();

            String dateToExpiry = day + "-" + month + "-" + year;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date expiryDate = sdf.parse(dateToExpiry);

            if (today.after(expiryDate)) {
                expired = true;
            }

        } catch (Exception e) {

        }

        // Any parse failure is swallowed above, so it also yields false.
        return expired;
    }

    // Fails unless the package name, encrypted with itself as key, matches the expected value
    private static void checkPackage() {
        String result = null;

        try {
            result = encrypt(contextWeakReference.get().getPackageName(),
                    contextWeakReference.get().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!result.equals(LICENSE_KEY)) {
            throw new RuntimeException();
        }
    }

    private static String encrypt(String message, String key) throws Exception {
        // DESKeySpec reads only the first 8 key bytes and throws if fewer are given.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);

        byte[] clearText = message.getBytes("UTF8");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // NO_WRAP keeps the Base64 output on one line so it compares exactly with the stored key.
        byte[] encodedValue = Base64.encode(cipher.doFinal(clearText), Base64.NO_WRAP);
        return new String(encodedValue, "UTF-8");
    }

}
