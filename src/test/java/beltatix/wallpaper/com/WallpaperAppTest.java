/*
 * Drives the wallpaper app through Robolectric: the launcher activity's 45-tile grid, the detail
 * screen that shows one picked image, and the confirm dialog that sets it as system wallpaper.
 * Helpers build activities through the full lifecycle and drain the main looper, since image
 * loading and wallpaper setting finish after the click. Where work runs off the main thread, tests
 * poll with short sleeps for up to two seconds before asserting.
 */
package beltatix.wallpaper.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
  /**
   * setup() runs create, start and resume, so views exist when the activity is returned.
   */
  private static Activity start(Class<? extends Activity> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Activity detail() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
    return start(DetailActivity.class, intent.putExtra("uri_image", R.mipmap.need_for_speed_7));
  }

  @Test
  public void browseStartsDetailWithTappedImage() throws Exception {
    // The start screen is found through the launch intent the manifest declares.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("beltatix.wallpaper.com");
    Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    RecyclerView grid = main.findViewById(R.id.rvItem);
    // Without an explicit measure and layout the RecyclerView binds no holders, and
    // findViewHolderForAdapterPosition would return null.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    assertEquals(45, grid.getAdapter().getItemCount());
    assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    // Each pair is a one-based tile number and the mipmap the detail intent must carry, so tile 8
    // is adapter position 7.
    for (int[] tile : new int[][] {{1, R.mipmap.need_for_speed_1}, {8, R.mipmap.need_for_speed_8}}) {
      grid.findViewHolderForAdapterPosition(tile[0] - 1).itemView.performClick();
      Intent next = shadowOf(main).getNextStartedActivity();
      assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(tile[1], next.getIntExtra("uri_image", 0));
    }
  }

  @Test
  public void openShowsImageOrNothingWithoutExtras() throws Exception {
    ImageView full = detail().findViewById(R.id.imvFullScreen);
    // 100 tries of 20 ms give the image up to two seconds to load.
    for (int i = 0; i < 100 && full.getDrawable() == null; i++) {
      Thread.sleep(20);
      idle();
    }
    assertNotNull(full.getDrawable());
    ImageView empty = start(DetailActivity.class, null).findViewById(R.id.imvFullScreen);
    assertNull(empty.getDrawable());
  }

  @Test
  public void setWallpaperOnlyAfterConfirmation() throws Exception {
    Activity detail = detail();
    ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));
    View bar = detail.findViewById(R.id.rlBottom);
    bar.performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    // button2 is the negative (cancel) button, and button1 below is the positive one.
    ask.findViewById(android.R.id.button2).performClick();
    idle();
    assertFalse(ask.isShowing());
    assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    bar.performClick();
    // While this lock is held, confirming must leave the wallpaper unset, which shows the bitmap
    // is applied off the main looper.
    synchronized (detail.getAssets()) { // stalls the worker
      ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
      idle();
      assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
    // Setting counts as finished once a second toast appears, again polled for up to two seconds.
    for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
      Thread.sleep(20);
      idle();
    }
    assertEquals(0xFFE6BE22, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(45, 80));
    assertEquals("WallPapper Change Success", ShadowToast.getTextOfLatestToast());
  }
}
