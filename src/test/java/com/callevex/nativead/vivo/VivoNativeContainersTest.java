package com.callevex.nativead.vivo;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.example.TestAds;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.sdk.IdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VivoNativeContainersTest {

    /**
     * In the order the containers ask for them; assertArrayEquals checks order as well as content.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * JUnit builds a new instance for each test, so heard, ads and activity start fresh every
     * time.
     */
    private final IdModel ids = MySDK.getIdModel(PChannel.TAG_VIVO);
    private final List<String> heard = new ArrayList<>();
    private final ADLoadListener listener = new ADLoadListener() {
        @Override
        public void onADLoadSuccess() {
            heard.add("success");
        }

        @Override
        public void onADLoadFailed(String msg) {
            heard.add("failed: " + msg);
        }
    };
    /**
     * A new server on a new port for each test, so putAd must run after setUp for its URLs to
     * answer.
     */
    private TestAds ads;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        ads = new TestAds();
        // A plain Activity whose content frame starts empty, so the first ad view added is child
        // 0.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        ads.close();
    }

    /**
     * Loads a card at y 30 and scale 0.9 with this test as the tag, and fails the test unless the
     * first answer is success.
     */
    private ViewGroup loadCard(String picturePath) throws InterruptedException {
        ads.putAd(ids.getNatid(), picturePath, null);
        new VivoNativeCustomContainer(this).loadNativeAD(activity, 30, 0.9f, listener);
        TestAds.runUntil(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("success"), heard);
        return (ViewGroup) content.getChildAt(0);
    }

    /**
     * Clears heard first, so one container can be loaded twice in a test; logo picks a 40x20 green
     * bitmap or none.
     */
    private ViewGroup loadPicture(VivoNativeCustomOnePic1280x720Container container, String picturePath, boolean logo) throws InterruptedException {
        heard.clear();
        ads.putAd(ids.getNatid_pic_1280x720(), picturePath, logo ? TestAds.bitmap(40, 20, 0xff00aa00) : null);
        container.loadNativeADTemplet1280x720(activity, 50, listener);
        TestAds.runUntil(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("success"), heard);
        return (ViewGroup) content.getChildAt(0);
    }

    /**
     * The bitmap shown by the ImageView at that index of the ad.
     */
    private static BitmapDrawable picture(ViewGroup ad, int index) {
        return (BitmapDrawable) ((ImageView) ad.getChildAt(index)).getDrawable();
    }

    @Test
    public void cardShowsDescriptionPictureAndTitleAtYAndScale() throws Exception {
        ViewGroup card = loadCard("/picture.png");
        assertEquals(1, content.getChildCount());
        assertEquals(30f, card.getY(), 0);
        assertEquals(0.9f, card.getScaleX(), 0);
        assertEquals(0.9f, card.getScaleY(), 0);
        assertEquals("Description of the ad", ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText().toString());
        // The picture spans the screen width less the card's side padding, e.g. 1080 with 24
        // padding on each side gives 1032 wide and 516 high.
        int width = ScreenUtils.getScreenWidth(activity) - card.getPaddingLeft() - card.getPaddingRight();
        ImageView picture = (ImageView) card.getChildAt(1);
        assertEquals(width, picture.getLayoutParams().width);
        assertEquals(width / 2, picture.getLayoutParams().height);
        // 800 rather than 1600 shows the picture was sampled down by 2 on decoding.
        assertEquals(800, picture(card, 1).getBitmap().getWidth());
        assertEquals("Title of the ad", ((TextView) ((ViewGroup) card.getChildAt(2)).getChildAt(1)).getText().toString());
    }

    @Test
    public void cardFallsBackToTheIconWhenThePictureIsNoImage() throws Exception {
        ViewGroup card = loadCard("/junk.png");
        ImageView picture = (ImageView) card.getChildAt(1);
        // The icon is 100x100, so the square bitmap shows the icon stands in for the picture.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, picture.getScaleType());
        assertEquals(picture(card, 1).getBitmap().getWidth(), picture(card, 1).getBitmap().getHeight());
    }

    @Test
    public void cardWithoutPictureFailsTheLoad() throws Exception {
        ads.putAd(ids.getNatid(), "/missing.png", null);
        new VivoNativeCustomContainer(this).loadNativeAD(activity, 0, 1, listener);
        TestAds.runUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0).contains("404"));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void closeButtonsTakeTheAdsOffTheScreen() throws Exception {
        ViewGroup card = loadCard("/picture.png");
        ((ViewGroup) card.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the close button, the second child of the card's first row, removes the card at
        // once, with no looper pumping.
        assertEquals(0, content.getChildCount());

        ViewGroup picture = loadPicture(new VivoNativeCustomOnePic1280x720Container(this), "/picture.png", false);
        // In the picture ad the close button is child 1.
        picture.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void withoutPermissionsBothAreRequestedAndNoAdIsAskedFor() {
        // Permissions are taken back after setUp granted them.
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        VivoNativeAd.putAd(ids.getNatid());
        VivoNativeAd.putAd(ids.getNatid_pic_1280x720());
        // No looper pumping follows, so both asserts check only what the load call did on this
        // thread.
        new VivoNativeCustomContainer(this).loadNativeAD(activity, 0, 1, listener);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        new VivoNativeCustomOnePic1280x720Container(this).loadNativeADTemplet1280x720(activity, 0, listener);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Nothing logged under the containers' failure tag and nothing heard: neither load went
        // ahead.
        assertTrue(ShadowLog.getLogsForTag("原生广告加载失败").isEmpty());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void pictureAdFillsTheScreenWidthAt1280x720WithCloseAndLogoOrMark() throws Exception {
        VivoNativeCustomOnePic1280x720Container container = new VivoNativeCustomOnePic1280x720Container(this);
        ViewGroup ad = loadPicture(container, "/picture.png", true);
        int width = ScreenUtils.getScreenWidth(activity);
        assertEquals(50f, ad.getY(), 0);
        assertEquals(width, ad.getLayoutParams().width);
        // Integer division here must match the container's float sum cut to int, e.g. width 1080
        // gives 607.
        assertEquals(width * 720 / 1280, ad.getLayoutParams().height);
        assertEquals(800, picture(ad, 0).getBitmap().getWidth());
        assertTrue(ad.getChildAt(1) instanceof CloseImageView);
        // The picture ad has the picture at index 0, the close button at 1 and the logo at 2.
        assertEquals(40, picture(ad, 2).getBitmap().getWidth());

        // The same container loads again without a logo.
        ad = loadPicture(container, "/picture.png", false);
        // One child after the second load shows the first ad's view was taken off before the new
        // one went in.
        assertEquals(1, content.getChildCount());
        // Without a logo, index 2 holds a text mark instead.
        assertEquals("广告", ((TextView) ad.getChildAt(2)).getText().toString());
    }

    @Test
    public void pictureAdFallsBackToTheIconWhenThePictureRequestFailsOrIsNoImage() throws Exception {
        VivoNativeCustomOnePic1280x720Container container = new VivoNativeCustomOnePic1280x720Container(this);
        // A 404 fails the request and junk bytes decode to null, yet in both cases the 100-px icon
        // is shown in place of the picture.
        for (String picturePath : new String[]{"/missing.png", "/junk.png"}) {
            ViewGroup ad = loadPicture(container, picturePath, false);
            assertEquals(100, picture(ad, 0).getBitmap().getWidth());
            assertEquals(ImageView.ScaleType.CENTER_INSIDE, ((ImageView) ad.getChildAt(0)).getScaleType());
        }
    }

    @Test
    public void pictureAdWithoutVivoAdFallsBackToLoadLy1280x720() {
        VivoNativeAd.putAd(ids.getNatid_pic_1280x720());
        new VivoNativeCustomOnePic1280x720Container(this).loadNativeADTemplet1280x720(activity, 0, listener);
        // Heard before any looper pumping, so the fallback fails on the calling thread, and its
        // message names the channel as vivo.
        assertEquals(Arrays.asList("failed: no 1280x720 ad from vivo"), heard);
        assertEquals(0, content.getChildCount());
    }
}
