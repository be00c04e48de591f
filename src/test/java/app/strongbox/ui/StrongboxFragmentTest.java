/*
 * Exercises the vault tab of MainActivity against the StrongboxDatabase rows that processing
 * writes. Rows are either inserted directly through row and unlock, with small PNG files for the
 * source and result pictures, or produced end to end by runAndCheck. runAndCheck runs a function
 * from the preview through the processing screen and polls the DAO until the task leaves status 1.
 * openVault builds the main screen after initialising ads and taps the vault tab, while shown and
 * holder read the free and effects lists through their view holders. The last test writes a
 * version 5 database by hand and reopens it to check the migration.
 */
package app.strongbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.AdInitCompleteListener;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.BitmapUtils;
import app.storage.StrongboxDao;
import app.vault.VaultViewHolder;
import server.StandInServer;
import tabs.VaultListFragment;
import testing.AppRun;
import testing.LocalServer;

/** The vault tab: its two lists from the database, select / delete / export, opening, unlocking and retrying a row. */
@RunWith(RobolectricTestRunner.class)
public class StrongboxFragmentTest {

    /**
     * The DAO and server are set for each test in newProcess, and main is set by startMain.
     */
    StrongboxDao dao;
    MainActivity main;
    StandInServer server;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        server = LocalServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: the gallery is there
        // getInstance hands back the shared database. The migration test closes it and clears
        // instance so that the next call opens the file again.
        dao = StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
        System.clearProperty(FullScreenAd.NO_FILL);
    }

    static File picture(String dir) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), dir);
        folder.mkdirs();
        // Naming the file after nanoTime keeps files made in one test from clashing within the
        // same folder.
        File file = new File(folder, System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A row as processing leaves it (APImageGenerateWorker): started, then finished (2) or failed (3) with a code. */
    StrongboxBean row(String taskId, int type, int classification, int status, long time) throws Exception {
        StrongboxBean bean = new StrongboxBean(taskId);
        bean.path = picture("image_file").getPath();
        // Only a finished row (status 2) gets a result file; started or failed rows keep a null
        // resultPath. This is why the tests that check deleted or exported files use status 2.
        bean.resultPath = status == 2 ? picture("processed_image").getPath() : null;
        bean.type = type;
        bean.subType = 4;
        bean.isScan = 2;
        bean.classification = classification;
        bean.requestStatus = status;
        // A false value marks the row as new, so its overlay shows until it is opened. Rows that
        // are not finished start with true.
        bean.isClickToView = status != 2;
        // The time sets the list order, newest first. For example, with times 1,000, 2,000 and
        // 3,000, the 3,000 row sits at position 0.
        bean.time = time;
        dao.insert(bean);
        return bean;
    }

    /** The row as an ad or a subscription leaves it: unlocked. */
    void unlock(String taskId) {
        // The row is read, changed and written back whole with updateAll.
        StrongboxBean bean = dao.findById(taskId);
        bean.isAcquireAdAward = true;
        dao.updateAll(bean);
    }

    void startMain() throws Exception {
        // The start page is never run in these tests, so the ads SDK is initialised here in its
        // place.
        MobileAds.initialize(RuntimeEnvironment.getApplication(), new AdInitCompleteListener()); // as the start page does
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1);
    }

    /** The main screen with the vault tab open (tapped in the bottom bar). */
    StrongboxFragment openVault() throws Exception {
        startMain();
        main.binding.rowTwoLayout.performClick();
        AppRun.settle(1);
        // The cast fails if the tap left a different tab current.
        return (StrongboxFragment) main.currentFragment;
    }

    static List<String> shown(VaultListFragment list) {
        List<String> ids = new ArrayList<>();
        // isShown is checked on every round, so a hidden list yields no ids. The ids come in child
        // order, which is top to bottom on screen.
        for (int i = 0; list.recyclerView.isShown() && i < list.recyclerView.getChildCount(); i++) {
            ids.add(((VaultViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(i))).bean.taskId);
        }
        return ids;
    }

    static VaultViewHolder holder(VaultListFragment list, int position) {
        // The result is null when the list has not laid that position out.
        return (VaultViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps a view that ClickUtil guards (it drops a tap within 500 ms, real time, of the one before). */
    static void tap(View view) throws InterruptedException {
        // Sleeping 550 ms puts the previous tap past the 500 ms guard. It has to be a real sleep
        // because the guard reads real time.
        Thread.sleep(550);
        view.performClick();
        AppRun.settle(1);
    }

    /**
     * Runs the function on a photo from the preview's start button (paid with the rewarded ad it plays, or the free
     * use an earlier ad left) and leaves the processing screen by "check", which opens the vault; waits until the task
     * has ended; returns its row.
     */
    StrongboxBean runAndCheck(int type) throws Exception {
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class).putExtra("type", type)
                .putExtra("path", picture("image_file/scan_final").getPath()).putExtra("taskId", "");
        // The wu button starts the run.
        Robolectric.buildActivity(PictureShowActivity.class, preview).setup().get().findViewById(R.id.wu).performClick();
        Intent processing = AppRun.nextStarted(2);
        Robolectric.buildActivity(PictureBeingProcessedActivity.class, processing).setup().get()
                .findViewById(R.id.sg).performClick();
        StrongboxBean task = null;
        // The loop runs at most 120 settle rounds and stops once a row of this type exists and is
        // no longer status 1. It keeps the last row of the type, so each test runs any given type
        // only once.
        for (int i = 0; i < 120 && (task == null || task.requestStatus == 1); i++) {
            AppRun.settle(0.25);
            for (Object row : dao.getAll()) if (((StrongboxBean) row).type == type) task = (StrongboxBean) row;
        }
        assertNotEquals("the task ended", 1, task.requestStatus);
        return task;
    }

    @Test
    public void tasksFinishedByProcessingShowInTheirListNewestFirstAndALockedOneOpensAfterAnAd() throws Exception {
        startMain();
        String enhanced = runAndCheck(3).taskId;
        assertTrue("check opened the vault", main.currentFragment instanceof StrongboxFragment);
        StrongboxFragment vault = (StrongboxFragment) main.currentFragment;
        String portrait = runAndCheck(11).taskId;
        String repaired = runAndCheck(1).taskId;
        // All three runs ended as finished.
        for (String id : new String[]{enhanced, portrait, repaired}) assertEquals("finished", 2, dao.findById(id).requestStatus);

        // The free list holds the type 1 and type 3 results, with repaired first as the newest.
        // The type 11 result appears only in the effects list.
        assertEquals(Arrays.asList(repaired, enhanced), shown(vault.freeFragment));
        VaultViewHolder newest = holder(vault.freeFragment, 0);
        // rewardLayout is the lock shown on a locked row, and overlay is the new mark.
        assertTrue("finished while away: locked", newest.rewardLayout.isShown());
        assertTrue("and new", newest.overlay.isShown());
        assertEquals("the function's title from the server's list", "Old Photo Repair", newest.statusText.getText().toString());
        // Tapping the locked thumbnail plays the ad. nextStarted(5) then waits for the result
        // screen the unlock opens.
        newest.thumbnail.performClick();
        Intent open = AppRun.nextStarted(5);
        assertNotNull("the ad was watched and the result opens", open);
        assertEquals(AfterProcessingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(repaired, open.getStringExtra("taskId"));
        assertTrue(dao.findById(repaired).isAcquireAdAward);
        AppRun.settle(1);
        // After the settle the row is bound again and the lock is gone.
        assertFalse("unlocked", holder(vault.freeFragment, 0).rewardLayout.isShown());

        // effectText switches to the effects list and hides the free list.
        vault.binding.effectText.performClick();
        AppRun.settle(1);
        assertEquals(Arrays.asList(portrait), shown(vault.effectsFragment));
        assertFalse(vault.freeFragment.isVisible());
    }

    @Test
    public void selectedResultsAreExportedToTheGalleryAndDeletedWithTheirFiles() throws Exception {
        // The arguments are id, type, classification, status and time. locked is never unlocked
        // and, as the newest, takes position 0.
        StrongboxBean older = row("older", 1, 2, 2, 1_000);
        StrongboxBean newer = row("newer", 3, 2, 2, 2_000);
        StrongboxBean locked = row("locked", 3, 2, 2, 3_000);
        unlock("older");
        unlock("newer");
        StrongboxFragment vault = openVault();

        // Position 1 is newer (time 2,000), between locked at 3,000 and older at 1,000. A long
        // click enters selection mode.
        holder(vault.freeFragment, 1).thumbnail.performLongClick();
        AppRun.settle(1);
        assertTrue("the delete / export bar replaces the bottom bar", vault.binding.keyText.isShown());
        assertFalse(main.binding.bottomLayout.isShown());
        assertEquals("1 selected", vault.binding.cancelText.getText().toString());
        assertTrue(holder(vault.freeFragment, 1).selectIcon.isShown());
        assertFalse("a locked result can't be selected", holder(vault.freeFragment, 0).selectIcon.isShown());

        // Select all takes only the unlocked rows, which is 2 here.
        tap(vault.binding.allText);
        assertEquals("select all takes the unlocked ones", "2 selected", vault.binding.cancelText.getText().toString());
        tap(vault.binding.saveText);
        // The DCIM folder holds one file per exported result.
        File gallery = new File(BitmapUtils.getDcimDirectory());
        assertEquals(2, gallery.list().length);
        // Saving ends selection mode, so the bottom bar is back.
        assertTrue(main.binding.bottomLayout.isShown());

        // Selection mode is entered again on newer, then every row is selected and deleted.
        holder(vault.freeFragment, 1).thumbnail.performLongClick();
        tap(vault.binding.allText);
        tap(vault.binding.deleteText);
        // Delete removes the rows together with both of their files, while the locked row keeps
        // its files.
        assertNull(dao.findById("older"));
        assertNull(dao.findById("newer"));
        for (StrongboxBean gone : new StrongboxBean[]{older, newer}) {
            assertFalse(new File(gone.path).exists());
            assertFalse(new File(gone.resultPath).exists());
        }
        assertEquals(Arrays.asList("locked"), shown(vault.freeFragment));
        assertTrue(new File(locked.resultPath).exists());
        assertEquals("exported copies stay in the gallery", 2, gallery.list().length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is really decoded from its file
    public void aSelectedResultWhoseFileIsGoneIsReportedNotSaved() throws Exception {
        StrongboxBean gone = row("gone", 1, 2, 2, 1_000);
        unlock("gone");
        // The result file is deleted before the vault opens, so saving finds no picture to export.
        assertTrue(new File(gone.resultPath).delete());
        StrongboxFragment vault = openVault();

        holder(vault.freeFragment, 0).thumbnail.performLongClick();
        AppRun.settle(1);
        tap(vault.binding.saveText);
        // The toast text is compared with the string resource dk rather than a literal.
        assertEquals(main.getString(R.string.dk), ShadowToast.getTextOfLatestToast());
        // Selection mode ends even when the save fails.
        assertTrue(main.binding.bottomLayout.isShown());
    }

    @Test
    public void selectAllAndDeleteInTheEffectsListLeaveTheRegularListAlone() throws Exception {
        // These rows use types 11 and 10 with classifications 1 and 3. Only portrait is expected
        // in the effects list.
        row("portrait", 11, 1, 2, 1_000);
        row("video", 10, 3, 2, 2_000);
        unlock("portrait");
        unlock("video");
        StrongboxFragment vault = openVault();
        vault.binding.effectText.performClick();
        AppRun.settle(1);

        holder(vault.effectsFragment, 0).thumbnail.performLongClick();
        AppRun.settle(1);
        // One long click already counts as select-all because this list holds a single result.
        assertTrue("the one result of this list is all of it", vault.isSelectAll);
        // The first tap on allText turns selection off (0), and the second turns it back on (1).
        tap(vault.binding.allText);
        assertEquals("0 selected", vault.binding.cancelText.getText().toString());
        tap(vault.binding.allText);
        assertEquals("1 selected", vault.binding.cancelText.getText().toString());
        tap(vault.binding.deleteText);
        assertNull(dao.findById("portrait"));
        assertNotNull("the video in the Regular list stays", dao.findById("video"));
    }

    @Test
    public void anUnlockedResultOpensAtOnceAndWithoutAnAdALockedOneStaysLocked() throws Exception {
        // With no fill, the locked row's ad cannot load.
        System.setProperty(FullScreenAd.NO_FILL, "true");
        row("mine", 1, 2, 2, 1_000);
        row("locked", 3, 2, 2, 2_000);
        row("upgraded", 21, 1, 2, 3_000);
        unlock("mine");
        unlock("upgraded");
        StrongboxFragment vault = openVault();

        // The free list is locked (2,000) at position 0 and mine (1,000) at position 1. Type 21
        // sits in the effects list.
        holder(vault.freeFragment, 1).thumbnail.performClick();
        Intent open = AppRun.nextStarted(1);
        assertEquals(AfterProcessingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mine", open.getStringExtra("taskId"));
        AppRun.settle(1);
        // Opening a row sets isClickToView and hides its overlay.
        assertTrue("opened: no longer new", dao.findById("mine").isClickToView);
        assertFalse(holder(vault.freeFragment, 1).overlay.isShown());

        holder(vault.freeFragment, 0).thumbnail.performClick();
        AppRun.settle(3);
        // The ad failed, so the fail dialog shows, nothing is started and the lock stays. fp then
        // closes the dialog.
        RewardedAdFailDialog noAd = AppRun.popup(main, RewardedAdFailDialog.class);
        assertNotNull("no ad to watch (no fill): the user is told", noAd);
        assertNull(AppRun.nextStarted(0));
        assertFalse("and the result stays locked", dao.findById("locked").isAcquireAdAward);
        noAd.findViewById(R.id.fp).performClick();

        vault.binding.effectText.performClick();
        AppRun.settle(1);
        holder(vault.effectsFragment, 0).thumbnail.performClick();
        // The type 21 row opens AfterUpgradedActivity instead of AfterProcessingActivity.
        assertEquals("an upgraded function's own result screen", AfterUpgradedActivity.class.getName(),
                AppRun.nextStarted(1).getComponent().getClassName());
    }

    @Test
    public void aFailedTaskIsProcessedAgainFromTheVault() throws Exception {
        StrongboxBean timedOut = row("timedOut", 21, 1, 3, 2_000);
        // row() never sets failureCode, so it is set here and written back.
        timedOut.failureCode = -105;
        dao.updateAll(timedOut);
        startMain();
        // The server is told to fail the next request, so the run below ends with status 3, as the
        // next assert checks.
        server.failNext(1);
        StrongboxBean failed = runAndCheck(10); // a video: its row stays, marked failed
        assertEquals(3, failed.requestStatus);
        StrongboxFragment vault = (StrongboxFragment) main.currentFragment;

        // Tapping doneLayout on the failed row opens UpgradedProcessingFailureDialog. Whether its
        // sm view shows depends on whether a free use is left.
        tap(holder(vault.freeFragment, 0).doneLayout);
        UpgradedProcessingFailureDialog dialog = AppRun.popup(main, UpgradedProcessingFailureDialog.class);
        assertEquals("the run left its free use: no ad", View.GONE, dialog.findViewById(R.id.sm).getVisibility());
        // The tm button retries. For this row it goes back to the picker with the same type 10 and
        // deletes the row, leaving the free list empty.
        dialog.findViewById(R.id.tm).performClick();
        Intent again = AppRun.nextStarted(5);
        assertEquals("picks a picture for the same function", SelectPictureActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(10, again.getIntExtra("type", 0));
        assertNull("the failed row goes", dao.findById(failed.taskId));
        assertTrue(shown(vault.freeFragment).isEmpty());
        assertTrue(vault.freeFragment.emptyLayout.isShown());

        vault.binding.effectText.performClick();
        AppRun.settle(1);
        // The effects list holds only the timedOut row inserted at the start.
        tap(holder(vault.effectsFragment, 0).doneLayout);
        dialog = AppRun.popup(main, UpgradedProcessingFailureDialog.class);
        assertEquals("the free use is spent: an ad first", View.VISIBLE, dialog.findViewById(R.id.sm).getVisibility());
        dialog.findViewById(R.id.tm).performClick();
        again = AppRun.nextStarted(5);
        // The timedOut row runs again straight away on its own path, with isProcessed true, and
        // its row is deleted.
        assertEquals("a timed-out task runs again on its picture", UpgradedBeingProcessedActivity.class.getName(),
                again.getComponent().getClassName());
        assertEquals(timedOut.path, again.getStringExtra("path"));
        assertTrue(again.getBooleanExtra("isProcessed", false));
        assertNull(dao.findById("timedOut"));
    }

    @Test
    public void version5DatabaseMigratesTo6KeepingItsRows() throws Exception {
        // Closing the shared instance and nulling it makes the next getInstance open the file
        // again and run the migration.
        StrongboxDatabase.instance.close();
        StrongboxDatabase.instance = null;
        File file = RuntimeEnvironment.getApplication().getDatabasePath("strongbox_db");
        // The file Room made is deleted, and the parent folder is created before SQLite writes the
        // new file.
        RuntimeEnvironment.getApplication().deleteDatabase("strongbox_db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // The table is built as version 5 had it: twelve columns in this order, with no
            // isClickToView or afterUseRecordList.
            v5.execSQL("CREATE TABLE `StrongboxBean` (`taskId` TEXT NOT NULL, `path` TEXT, `resultPath` TEXT, "
                    + "`time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `subType` INTEGER NOT NULL, `isScan` INTEGER NOT NULL, "
                    + "`requestStatus` INTEGER NOT NULL, `isSelectDelete` INTEGER NOT NULL, `isAcquireAdAward` INTEGER NOT NULL, "
                    + "`classification` INTEGER NOT NULL, `failureCode` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
            // The values follow the column order. kept has resultPath /r.png, time 5,000, type 11,
            // isAcquireAdAward 1 and classification 1.
            v5.execSQL("INSERT INTO StrongboxBean VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{"kept", "/p.png", "/r.png", 5_000, 11, 2, 2, 2, 0, 1, 1, 0});
            // failed has a null resultPath, requestStatus 3 and failureCode -105.
            v5.execSQL("INSERT INTO StrongboxBean VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{"failed", "/q.png", null, 6_000, 10, 0, 2, 3, 0, 0, 3, -105});
            // setVersion writes SQLite's user_version. Opening through Room compares it with the
            // current version and runs the migration from 5.
            v5.setVersion(5);
        }

        StrongboxDao migrated = StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao();
        StrongboxBean kept = migrated.findById("kept");
        assertEquals("/r.png", kept.resultPath);
        assertTrue(kept.isAcquireAdAward);
        assertEquals(1, kept.classification);
        // isClickToView has no column in version 5, so the migrated row comes out with true.
        assertTrue("rows from before were all seen", kept.isClickToView);
        // The column added by the migration reads as an empty string on old rows.
        assertEquals("", kept.afterUseRecordList);
        assertEquals(-105, migrated.findById("failed").failureCode);
        // Both rows survive the migration.
        assertEquals(2, migrated.getAll().size());
    }
}
