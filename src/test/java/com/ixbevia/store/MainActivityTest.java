/*
 * Robolectric tests checking three things: starting MainActivity fails inside a method named
 * checkPackage; the C2D_MESSAGE permission is declared signature-level under the app's own
 * package; and initZaltano throws when given an activity whose application context reports the
 * short package name "a.b".
 */
package com.ixbevia.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PermissionInfo;

import com.zaltano.textutils.Zaltano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startIsRefusedByTheLicence() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        // The top stack frame names the method that threw, so this pins the failure to
        // checkPackage rather than elsewhere in setup.
        assertEquals("checkPackage", e.getStackTrace()[0].getMethodName());
    }

    @Test
    public void c2dMessagePermissionIsSignatureLevel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no import for it, Manifest resolves to the app's generated class in this package.
        PermissionInfo info = context.getPackageManager()
                .getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals("com.ixbevia.store", context.getPackageName());
        assertEquals("com.ixbevia.store", info.packageName);
        // Signature protection limits granting to apps signed with the same certificate.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }

    @Test
    public void packageNameShorterThanAKeyIsRefused() {
        Activity activity = new Activity() {
            @Override
            public Context getApplicationContext() {
                // The base context is null, so only the overridden getPackageName is usable.
                return new ContextWrapper(null) {
                    @Override
                    public String getPackageName() {
                        return "a.b";
                    }
                };
            }
        };
        assertThrows(NullPointerException.class, () -> Zaltano.initZaltano(activity));
    }
}
