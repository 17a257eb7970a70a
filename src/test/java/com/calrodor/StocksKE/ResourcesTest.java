/*
 * Checks under Robolectric that the app's packaged manifest and resources hold the expected
 * values: identity, settings strings and integers, theme and splash attributes, and that every
 * generated R id resolves back to its own type and name. All tests share one application Context
 * and its Resources. Theme checks use a helper that builds a fresh theme for each call, so styles
 * applied in one check never leak into another.
 */
package com.calrodor.StocksKE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void appIdentity() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("com.calrodor.StocksKE", context.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("StocksKE", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void settings() {
    assertEquals("1.0.0", resources.getString(R.string.expo_runtime_version));
    assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", resources.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", resources.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void themeAndSplash() {
    assertEquals(R.color.colorPrimary, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
    int splash = R.style.Theme_App_SplashScreen;
    assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon));
  }

  /**
   * Applies the style to a new theme and resolves the attribute with reference following on, so
   * resourceId is the final resource the attribute points to; if the attribute is never resolved,
   * resourceId keeps the TypedValue default of 0.
   */
  private int resolve(int style, int attribute) {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attribute, value, true);
    return value.resourceId;
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so they are read with a null receiver.
        int id = field.getInt(null);
        // Style fields use underscores where style names use dots; for example
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        // Raw resources are opened and closed to prove their data loads, and drawables and mipmaps
        // must load as non-null Drawables. Other types are only checked by name.
        if (type == R.raw.class) resources.openRawResource(id).close();
        else if (type == R.drawable.class || type == R.mipmap.class) assertNotNull(context.getDrawable(id));
      }
    }
  }

  @Test
  public void unknownIdIsNotFound() {
    assertThrows(Resources.NotFoundException.class, () -> resources.getString(0x7f120000));
  }
}
