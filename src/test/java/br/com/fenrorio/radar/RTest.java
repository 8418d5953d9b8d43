/*
 * Checks, under Robolectric, that the generated R index agrees with the packaged resources. One
 * test maps every R field back to its resource type and entry name. Others check the manifest
 * label, icon and theme, read one value of several resource kinds, resolve attributes through the
 * splash theme, and expect an unknown id to fail. All tests read through the res field.
 */
package br.com.fenrorio.radar;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // The fields are static, so getInt needs no instance.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, which R field names turn into underscores, so dots are
        // mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void hostStartsTheApp() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("radar", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void eachKindReads() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertNotNull(BitmapFactory.decodeResource(res, R.drawable.splashscreen_logo));
    assertNotNull(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher_round));
    // Reading -1 on the first call means the raw file is empty.
    assertEquals(-1, res.openRawResource(R.raw.keep).read());
  }

  @Test
  public void splashThemeInheritsAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Colors are read back by position in this array: 0 is windowBackground and 1 is colorPrimary.
    // The default of 0 in the getColor calls is what an unresolved attribute would yield.
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
  }

  @Test
  public void unknownIdIsRefused() {
    assertThrows(Resources.NotFoundException.class, () -> res.getString(0x7f110000));
  }
}
