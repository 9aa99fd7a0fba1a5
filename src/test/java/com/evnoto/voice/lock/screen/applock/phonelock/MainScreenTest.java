/*
 * Robolectric tests of the launcher screen. They cover the more-apps grid, filled from a JSON list
 * that a MockWebServer serves at the URL stored under "app_list_url", and lists that are broken or
 * fail. Further tests cover the rate, share, more apps and privacy policy menu items, exit on a
 * second back press, and the once-only auto-start dialog on some device brands. Each test gets its
 * own server, shut down afterwards.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Main screen: the more-apps grid, the options menu, back to exit and the auto-start dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private Activity launchWithList(Dispatcher dispatcher) throws Exception {
        server.setDispatcher(dispatcher);
        // Stored before launch, because the main screen reads the URL while it opens.
        App.prefs().edit()
                .putString("app_list_url", server.url("/apps.json").toString()).commit();
        return App.launch();
    }

    /**
     * Gives the same response for every path.
     */
    private static Dispatcher serving(final MockResponse response) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        };
    }

    @Test
    public void gridShowsEveryListedAppWithImageAndTapOpensItsStorePageReadingTheListOffTheMainThread() throws Exception {
        final Buffer image = new Buffer().write(Files.readAllBytes(Paths.get("stubs/applist/notes.png")));
        Activity main = launchWithList(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith(".png")) {
                    // Reading a Buffer drains it, so each image request gets its own copy of the
                    // bytes.
                    return new MockResponse().setBody(image.clone());
                }
                String icon = server.url("/icon.png").toString();
                // The list's body is held back for 2 seconds; both entries share one icon URL, and
                // each link is a package name.
                return new MockResponse().setBodyDelay(2, TimeUnit.SECONDS).setBody("[{\"name\":\"First\",\"image\":\"" + icon + "\",\"link\":\"com.example.first\"},"
                        + "{\"name\":\"Second\",\"image\":\"" + icon + "\",\"link\":\"com.example.second\"}]");
            }
        });
        // Blocks until the list request arrives; the sleep lets the screen's reader start waiting
        // on the delayed body.
        server.takeRequest();
        Thread.sleep(300);
        long idleStart = System.nanoTime();
        App.idle();
        // Had the list been read on the main thread, idle would wait out the 2 second delay, so
        // finishing in under 1 second shows the read is done elsewhere.
        assertTrue("the main thread waited for the list's body", System.nanoTime() - idleStart < TimeUnit.SECONDS.toNanos(1));
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.grid_More_Apps);
        App.waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.app_image)).getDrawable() != null);
        // The grid lays the apps out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(App.texts(grid).containsAll(java.util.Arrays.asList("First", "Second")));
        ImageView firstImage = (ImageView) grid.getChildAt(0).findViewById(R.id.app_image);
        assertNotNull(firstImage.getDrawable());
        firstImage.performClick();
        // A tap opens the store page of the entry's link.
        assertEquals("market://details?id=com.example.first", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void brokenOrFailedListLeavesGridEmptyAndAppRunning() throws Exception {
        // One body that isn't JSON, then a server error.
        for (MockResponse answer : new MockResponse[]{new MockResponse().setBody("<html>no list</html>"),
                new MockResponse().setResponseCode(500)}) {
            // The count carries over between passes on the same server, so the wait is for a
            // request made by this launch.
            int requests = server.getRequestCount();
            Activity main = launchWithList(serving(answer));
            App.waitFor(() -> server.getRequestCount() > requests);
            Thread.sleep(300);
            App.idle();
            // No adapter means the grid stays empty, and a main screen that isn't finishing shows
            // the failure didn't close it.
            assertNull(((RecyclerView) main.findViewById(R.id.grid_More_Apps)).getAdapter());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void rateOpensStorePageOrToastsWithoutStore() throws Exception {
        Activity main = App.launch();
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // Once this is on, starting an intent that nothing resolves fails, which stands for a
        // device without a store app and leads to the toast.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsksForStorageFirstThenSharesBannerWithNameAndLink() throws Exception {
        Activity main = App.launch();
        shadowOf(main).clickMenuItem(R.id.share);
        // The first share only asks for storage and opens nothing.
        assertEquals("android.permission.READ_EXTERNAL_STORAGE",
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(main).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(main.getString(R.string.app_name) + " Created By :" + main.getString(R.string.app_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stored = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stored);
        // When the banner can't be stored, the name and link are shared without it.
        Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(stored) + 1);
        shadowOf(main.getContentResolver()).registerOutputStreamSupplier(next, () -> {
            throw new SecurityException("storage is not writable");
        });
        shadowOf(main).clickMenuItem(R.id.share);
        share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreAndPrivacyOpenTheirPagesOnlineAndToastOffline() throws Exception {
        Activity main = App.launch();
        shadowOf(main).clickMenuItem(R.id.more);
        assertEquals(main.getString(R.string.more_apps_link), shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.privacy_policy);
        assertEquals(main.getString(R.string.privacy_policy_link), shadowOf(main).getNextStartedActivity().getDataString());
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) main.getSystemService("connectivity")).setActiveNetworkInfo(null);
        for (int item : new int[]{R.id.more, R.id.privacy_policy}) {
            ShadowToast.reset();
            shadowOf(main).clickMenuItem(item);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        Activity main = App.launch();
        main.onBackPressed();
        assertEquals("click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.1 seconds is past the 2 second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void autoStartDialogShowsOnceOnNamedBrandsAndOkOpensVendorScreen() throws Exception {
        App.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Sets the reported brand to one for which the main screen shows the dialog.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
        Activity main = App.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Alert", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // OK opens that vendor's auto-start settings screen.
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowAlertDialog.reset();
        App.launch();
        // The brand is unchanged, yet the third launch shows no dialog, so it appears only once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
