/*
 * Exercises the certification screens end to end against the test backend, signing in as different
 * seed users so that each certificate status is reached. The tests cover the certificate list, the
 * coach certificate form with album and camera photos, the details of an approved certificate, and
 * the status page. They also cover the real-name check and the screen for a verified name. Photo
 * picking works without real hardware: a content provider answers media-store queries with one
 * prepared file, and camera output is faked by placing a file where the picker expects it. A
 * screen started by another is usually started from the peeked intent and then handed back with
 * returnResult.
 */
package com.belvalor.sports.service;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.certification.activity.CertificationActivity;
import com.belvalor.sports.service.certification.activity.CertificationListActivity;
import com.belvalor.sports.service.certification.activity.CertificationSuccActivity;
import com.belvalor.sports.service.certification.activity.CheckStatusActivity;
import com.belvalor.sports.service.certification.activity.IDCardCheckActivity;
import com.belvalor.sports.service.certification.activity.IDCardCheckSuccActivity;
import com.belvalor.sports.service.certification.activity.ServiceRemarksActivity;
import com.belvalor.sports.service.certification.model.IDCardModel;
import com.belvalor.sports.service.imagepicker.activity.ImageGridActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageZoomSingleActivity;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends AppTestBase {

    /** The device's pictures, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can set the file before the provider is registered. It must be set
         * before the album opens, or the single row holds null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection, selection and order and always answers with one row holding
         * only the DATA column, so the album shows exactly one picture.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Signs in as the given user first, because the list loads that user's certificates when it
     * starts.
     */
    private CertificationListActivity openList(String mobile) {
        signIn(mobile);
        return start(CertificationListActivity.class, null);
    }

    @Test
    public void listShowsEachStatusAndOpensWhereItSays() {
        CertificationListActivity list = openList("13800000000");
        RecyclerView rows = list.findViewById(R.id.certificate_list);
        // Shows the status for the first sign-in's data; this user has one approved certificate
        // and one under review.
        assertEquals("已认证", text(list, R.id.verify_status_text));
        // An approved row opens the success screen for its type. Row 0 is type 1 here.
        row(rows, 0).performClick();
        Intent passed = shadowOf(list).getNextStartedActivity();
        assertEquals(CertificationSuccActivity.class.getName(), passed.getComponent().getClassName());
        assertEquals(1, passed.getIntExtra("certificationType", 0));
        // A row under review opens the status page with checkStatus 5, the value that page shows
        // as under review.
        row(rows, 1).performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckStatusActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra("checkStatus", 0));

        // Signing in again switches user in the same test; the new user has a rejected certificate
        // and a missing one.
        signIn("13900000002");
        CertificationListActivity failed = start(CertificationListActivity.class, null);
        RecyclerView failedRows = failed.findViewById(R.id.certificate_list);
        row(failedRows, 1).performClick();
        // 6 is the value the status page shows as check failed.
        assertEquals(6, shadowOf(failed).getNextStartedActivity().getIntExtra("checkStatus", 0));
        // A row with no certificate opens the empty form for that type, not a status page.
        row(failedRows, 0).performClick();
        Intent none = shadowOf(failed).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), none.getComponent().getClassName());
        assertEquals(1, none.getIntExtra("certificationType", 0));
    }

    @Test
    public void submitACoachCertificateWithAlbumAndCameraPhotos() throws Exception {
        signIn("13900000001");
        CertificationActivity form = start(CertificationActivity.class, new Intent().putExtra("certificationType", 2));
        // The coach levels must already be loaded with three entries, or picking position 1 below
        // would pick something else.
        assertEquals(3, MyApplication.coachLevels.size());

        click(form, R.id.certificate_level_click);
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.selector_dialog_list);
        // Position 1, the second level, must show as the level text on the form.
        levels.performItemClick(null, 1, 1);
        idle();
        assertEquals("C级教练", text(form, R.id.certificate_level_value));

        click(form, R.id.certificate_city_click);
        Dialog cities = ShadowDialog.getLatestDialog();
        ((ListView) cities.findViewById(R.id.city_list)).performItemClick(null, 0, 0);
        idle();
        assertEquals("北京市北京市", text(form, R.id.certificate_city));

        // Granted before any photo slot is tapped, so the picker can open the album or camera
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Writes a real JPEG and registers the provider under the media store authority "media",
        // so the album's query returns this file.
        Pictures.path = picture(form, "album.jpg").getAbsolutePath();
        Robolectric.setupContentProvider(Pictures.class, "media");
        RecyclerView images = form.findViewById(R.id.certificate_images);
        // The first slot of the photo grid opens a popup offering album or camera.
        row(images, 0).performClick();
        idle();
        // The popup item is clicked directly, not through click(), so the click throttle is reset
        // here by hand.
        resetClickThrottle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.photo_album).performClick();
        idle();
        // Peek leaves the intent queued; returnResult later takes it with getNextStartedActivity
        // to deliver the album's result.
        ImageGridActivity album = start(ImageGridActivity.class, shadowOf(form).peekNextStartedActivity());
        GridView grid = album.findViewById(R.id.image_grid);
        grid.performItemClick(null, 0, 0);
        // One album photo is already enough to enable submit, even before the camera photo and the
        // remarks.
        returnResult(form, album);
        assertTrue(form.findViewById(R.id.certificate_submit).isEnabled());

        row(images, 1).performClick();
        idle();
        resetClickThrottle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_picture).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs, so the prepared file is moved to the path the picker will read as the
        // camera output.
        picture(form, "ignored.jpg").renameTo(ImagePicker.getInstance().getTakeImageFile());
        // The result carries no data intent; the screen must take the photo from the file, not
        // from the intent.
        shadowOf(form).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        idle();
        // After two photos, one from the album and one from the camera, the adapter reports three
        // items.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.certificate_images)).getAdapter().getItemCount());
        // Remembers the last popup so it can later prove that lifting the finger opened no new
        // one.
        android.widget.PopupWindow lastPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View held = row(images, 1);
        // Down and up are 1000 ms apart, with a second of looper time run between them, which is
        // past the long-press timeout.
        long down = android.os.SystemClock.uptimeMillis();
        held.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        held.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals("a long press removes a photo", 2, images.getAdapter().getItemCount());
        assertEquals("releasing it taps nothing", lastPopup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // With photos but no working time, submit only shows the working-time hint and does not
        // send.
        click(form, R.id.certificate_submit);
        assertEquals(form.getString(R.string.submit_working_time_hint), toast());

        click(form, R.id.certificate_remarks_click);
        ServiceRemarksActivity remarks = start(ServiceRemarksActivity.class, shadowOf(form).peekNextStartedActivity());
        type(remarks, R.id.service_remarks_input, "青训经验");
        Calendar now = Calendar.getInstance();
        // A date in next year is rejected with the hint, and the year field is left unchanged.
        remarks.onYearMonthSet(now.get(Calendar.YEAR) + 1, 1);
        assertEquals(remarks.getString(R.string.working_time_hint), toast());
        // Year 2020 and month 3 must render as the year followed by the month in Chinese date
        // form.
        remarks.onYearMonthSet(2020, 3);
        assertEquals("2020年3月", text(remarks, R.id.certificate_remarks_year));
        // Clearing the text must keep save enabled, so save depends on the date alone.
        type(remarks, R.id.service_remarks_input, "");
        assertTrue("the remark is optional", remarks.findViewById(R.id.right_text).isEnabled());
        type(remarks, R.id.service_remarks_input, "青训经验");
        click(remarks, R.id.right_text);
        returnResult(form, remarks);
        assertTrue(text(form, R.id.certificate_remarks).contains("青训经验"));

        // A complete form submits and goes to the status page as under review (5).
        click(form, R.id.certificate_submit);
        Intent status = shadowOf(form).getNextStartedActivity();
        assertEquals(5, status.getIntExtra("checkStatus", 0));
        // A fresh list must reflect the submission, so row 1 now reads 5 as well.
        CertificationListActivity list = start(CertificationListActivity.class, null);
        row((RecyclerView) list.findViewById(R.id.certificate_list), 1).performClick();
        assertEquals(5, shadowOf(list).getNextStartedActivity().getIntExtra("checkStatus", 0));
    }

    @Test
    public void approvedCertificateShowsItsDetailsAndOffersAnUpdate() {
        signIn();
        // Type 1 is the demo provider's approved referee certificate; the checks below compare the
        // level, city, remarks and photo count with the data the backend serves.
        CertificationSuccActivity succ = start(CertificationSuccActivity.class, new Intent().putExtra("certificationType", 1));
        assertEquals("二级裁判", text(succ, R.id.certificate_succ_level_value));
        assertEquals("广州市", text(succ, R.id.certificate_succ_city));
        assertEquals("从业11年 执法省级联赛", text(succ, R.id.certificate_succ_remarks));
        RecyclerView photos = succ.findViewById(R.id.certificate_succ_images);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping a photo opens the single-image zoom screen.
        row(photos, 0).performClick();
        assertEquals(ImageZoomSingleActivity.class.getName(), shadowOf(succ).getNextStartedActivity().getComponent().getClassName());
        // Update first asks for confirmation; only the positive button opens the form for the same
        // type.
        click(succ, R.id.certificate_succ_update);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent form = shadowOf(succ).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("certificationType", 0));
    }

    @Test
    public void statusPageGoesOnOrRefreshesAndCloses() {
        signIn();
        // Status 6 with type 2 shows check failed, and OK reopens the certificate form.
        CheckStatusActivity failed = start(CheckStatusActivity.class, new Intent().putExtra("checkStatus", 6).putExtra("certificationType", 2));
        assertEquals(failed.getString(R.string.certification_check_fail), text(failed, R.id.check_status_text));
        click(failed, R.id.check_status_ok);
        assertEquals(CertificationActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // Status 4 sends OK to the real-name check screen instead.
        CheckStatusActivity idFailed = start(CheckStatusActivity.class, new Intent().putExtra("checkStatus", 4));
        click(idFailed, R.id.check_status_ok);
        assertEquals(IDCardCheckActivity.class.getName(), shadowOf(idFailed).getNextStartedActivity().getComponent().getClassName());
        CheckStatusActivity review = start(CheckStatusActivity.class, new Intent().putExtra("checkStatus", 5));
        assertEquals(review.getString(R.string.certification_under_review), text(review, R.id.check_status_text));
        // Under review (5), OK only closes the page.
        click(review, R.id.check_status_ok);
        assertTrue(review.isFinishing());
    }

    @Test
    public void realNameChecksEachFieldThenSubmits() throws Exception {
        signIn("13900000001");
        IDCardCheckActivity check = start(IDCardCheckActivity.class, null);
        // Each submit shows the first missing item: the name, then the ID number, then the photo.
        // So each field is filled only after its hint has been checked.
        click(check, R.id.idcard_submit);
        assertEquals(check.getString(R.string.realname_not_null), toast());
        type(check, R.id.idcard_name, "王五");
        click(check, R.id.idcard_submit);
        assertEquals(check.getString(R.string.idcard_no_not_null), toast());
        type(check, R.id.idcard_no, "440101199001011234");
        click(check, R.id.idcard_submit);
        assertEquals(check.getString(R.string.add_idcard_image), toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The photo button opens the popup, whose camera item is clicked directly, hence the
        // manual throttle reset.
        click(check, R.id.idcard_photo);
        resetClickThrottle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_picture).performClick();
        Intent camera = shadowOf(check).getNextStartedActivity();
        picture(check, "card.jpg").renameTo(ImagePicker.getInstance().getTakeImageFile());
        // The file length is recorded before the result arrives. The assertion below then proves
        // the screen did not rewrite or compress the photo.
        long taken = ImagePicker.getInstance().getTakeImageFile().length();
        shadowOf(check).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        idle();
        assertEquals("the photo taken stays as it was", taken, ImagePicker.getInstance().getTakeImageFile().length());
        click(check, R.id.idcard_submit);
        Intent status = shadowOf(check).getNextStartedActivity();
        assertEquals(CheckStatusActivity.class.getName(), status.getComponent().getClassName());
        // A successful real-name submit opens the status page with 3.
        assertEquals(3, status.getIntExtra("checkStatus", 0));
    }

    @Test
    public void verifiedNameShowsTheMaskedNumberAndZoomsThePhoto() {
        signIn();
        // Built from JSON with a photo URL on the running backend, so the zoom screen has a
        // reachable image.
        IDCardModel model = new com.google.gson.Gson().fromJson("{\"picUrls\":[\"" + backend.getUrl() + "files/seed-idcard-1.jpg\"],\"realName\":\"李明\",\"thirdId\":\"440101199001011234\"}", IDCardModel.class);
        IDCardCheckSuccActivity succ = start(IDCardCheckSuccActivity.class, new Intent().putExtra("idcardModel", model));
        assertEquals("李明", text(succ, R.id.idcard_succ_name));
        // An 18-character number keeps its first and last characters and hides the 16 between with
        // stars: 4 + 16 × * + 4.
        assertEquals("4****************4", text(succ, R.id.idcard_succ_no));
        click(succ, R.id.idcard_succ_photo);
        assertEquals(ImageZoomSingleActivity.class.getName(), shadowOf(succ).getNextStartedActivity().getComponent().getClassName());
    }
}
