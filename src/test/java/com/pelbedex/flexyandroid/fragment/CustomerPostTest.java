/*
 * Drives the customer posts flow through MainActivity as a user would. It opens the second profile
 * hub tab and taps a post image into the viewer. It takes a gallery pick and a camera photo
 * through the crop activity to the review screen, then posts a review and checks it on the test
 * server and in the list. openPhotoTaker builds on postsTab and signIn, and crop must follow the
 * click that started the crop activity. galleryImage writes IMAGE to disk, and the review's byte
 * data is compared with it to prove the image arrives unchanged.
 */
package com.pelbedex.flexyandroid.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbedex.flexyandroid.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: posts tab, image viewer, photo taker with the crop, review posted to the server.
 */
public class CustomerPostTest extends ScreenTestBase {
    /**
     * Fixed bytes written both as the gallery file and as the camera output; each review must
     * carry exactly these bytes in EXTRA_BYTE_DATA.
     */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    private ProfileHubCustomerPostFragment postsTab(ProfileHubFragment hub) {
        // Position 1 of the hub tabs is the posts list.
        ProfileHubCustomerPostFragment posts = hubTab(hub, 1, ProfileHubCustomerPostFragment.class);
        // Waits for at least one laid-out row, so callers can read getChildAt(0) without getting
        // null.
        waitUntil(() -> posts.myRecyclerView.getChildCount() > 0);
        return posts;
    }

    private PhotoTakerFragment openPhotoTaker() {
        // Starts from signIn, so each test using this helper begins with a new MainActivity and a
        // signed-in customer.
        click(postsTab(signIn()).getView().findViewById(R.id.profile_hub_customer_post_button));
        return waitFor(PhotoTakerFragment.class);
    }

    /** The crop stand-in runs on the request it was started with; its answer goes back to MainActivity. */
    private Bundle crop(Uri picked) {
        ShadowActivity shadowMain = shadowOf(main);
        // Takes the activity started most recently by main, so this helper only works right after
        // the click that launched the crop; any other intent fails the class name check below.
        Intent cropIntent = shadowMain.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // A null URI means no pick is answered, as in the camera path, where the captured photo is
        // already the source of the crop.
        if (picked != null) {
            Intent pick = shadowOf(crop).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Answers the crop activity's content request with RESULT_OK and the given URI as
            // data.
            shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // Hands the crop activity's own result code and intent back to main against the intent
        // that started it, so the app receives them as an activity result and opens the review
        // screen.
        shadowMain.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The review screen's arguments carry everything the tests check: the image URI, its bytes
        // and the publish flag.
        return waitFor(PhotoReviewFragment.class).getArguments();
    }

    private Uri galleryImage() throws Exception {
        // A file in the cache directory gives a file URI through Uri.fromFile; that same URI is
        // expected back as EXTRA_IMAGE.
        File file = new File(main.getCacheDir(), "gallery.jpg");
        Files.write(file.toPath(), IMAGE);
        return Uri.fromFile(file);
    }

    @Test
    public void postsTabListsPostsAndOpensImageViewer() {
        ProfileHubCustomerPostFragment posts = postsTab(signIn());
        View row = posts.myRecyclerView.getChildAt(0);
        // The first row shows the first post from the server data, with its text and a rating of
        // 5.
        assertEquals("Très bon soin, je recommande !", ((TextView) row.findViewById(R.id.post_row_description)).getText().toString());
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.post_rating_bar)).getRating(), 0f);

        // Tapping the row's image opens ImageViewerFragment, whose EXTRA_IMAGE argument holds the
        // post's full image URL.
        click(row.findViewById(R.id.post_row_image_view));
        ImageViewerFragment viewer = waitFor(ImageViewerFragment.class);
        assertEquals("http://127.0.0.1:18089/images/post-1.png", viewer.getArguments().getString("EXTRA_IMAGE"));
    }

    @Test
    public void galleryAndCameraGoThroughCropToReview() throws Exception {
        PhotoTakerFragment taker = openPhotoTaker();
        // Without the fixed image argument, the animation is shown and the fixed image is hidden.
        assertEquals(View.VISIBLE, taker.animationView.getVisibility());
        assertEquals(View.GONE, taker.fixedImageView.getVisibility());
        // Ticking the share box is what makes EXTRA_CUSTOMER_AUTH_PUBLISH true in the review
        // arguments checked below.
        click(R.id.photo_taker_auth_share_checkbox);

        click(R.id.photo_taker_open_gallery);
        Uri picked = galleryImage();
        Bundle review = crop(picked);
        assertEquals(picked, review.getParcelable("EXTRA_IMAGE"));
        assertArrayEquals(IMAGE, review.getByteArray("EXTRA_BYTE_DATA"));
        assertTrue(review.getBoolean("EXTRA_CUSTOMER_AUTH_PUBLISH"));

        // Back from the review screen to the photo taker, for the camera path.
        main.onBackPressed();
        waitFor(PhotoTakerFragment.class);
        // A fake activity registered for ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent resolves in the shadow package manager.
        ComponentName cameraApp = new ComponentName("camera", "camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        click(R.id.photo_taker_take_picture);
        Intent camera = shadowOf(main).getNextStartedActivity();
        // The app passes an output URI from its own file provider; the camera result itself
        // carries no data.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.pelbedex.flexyandroid.provider", photo.getAuthority());
        // Writes IMAGE to the file under external Pictures named by the URI's last segment, since
        // the app reads the photo from there after RESULT_OK.
        Files.write(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()).toPath(), IMAGE);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // No pick is answered here, because the camera photo is already the crop source.
        review = crop(null);
        assertEquals(photo, review.getParcelable("EXTRA_IMAGE"));
        assertArrayEquals(IMAGE, review.getByteArray("EXTRA_BYTE_DATA"));

        // Opening the photo taker with photo_taker_fixed_image set to true swaps the two views:
        // the fixed image shows and the animation hides.
        Bundle fixed = new Bundle();
        fixed.putBoolean("photo_taker_fixed_image", true);
        navHost().getNavController().navigate(R.id.photoTaker, fixed);
        PhotoTakerFragment fixedTaker = waitFor(PhotoTakerFragment.class);
        assertEquals(View.VISIBLE, fixedTaker.fixedImageView.getVisibility());
        assertEquals(View.GONE, fixedTaker.animationView.getVisibility());
    }

    @Test
    public void reviewIsPostedThenShownInPostsTab() throws Exception {
        openPhotoTaker();
        click(R.id.photo_taker_open_gallery);
        // Goes straight through the crop to the review screen; the returned arguments are not
        // needed here.
        crop(galleryImage());
        ((RatingBar) current().getView().findViewById(R.id.photo_review_rating_bar)).setRating(4);
        type(R.id.photo_review_comment, "Super accueil");
        // Posting returns to the profile hub once the server has stored the post.
        click(R.id.photo_review_validate_post);

        ProfileHubFragment hub = waitFor(ProfileHubFragment.class);
        // The first customer in the server data had one post, so the new one sits at index 1.
        JsonArray posts = server.getData().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("posts");
        JsonObject post = posts.get(1).getAsJsonObject();
        assertEquals("Super accueil", post.get("text").getAsString());
        assertEquals(4, post.get("rating").getAsInt());
        // The image is stored on the server under a .jpg name.
        assertTrue(post.get("companyImageUrl").getAsString().endsWith(".jpg"));
        ProfileHubCustomerPostFragment postsTab = hubTab(hub, 1, ProfileHubCustomerPostFragment.class);
        // The posts tab reloads from the server, so the list grows from one row to two and the new
        // post is the second row.
        waitUntil(() -> postsTab.myRecyclerView.getChildCount() == 2);
        assertEquals("Super accueil", ((TextView) postsTab.myRecyclerView.getChildAt(1).findViewById(R.id.post_row_description)).getText().toString());
    }
}
