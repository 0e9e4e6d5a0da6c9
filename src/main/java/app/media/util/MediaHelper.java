/*
 * Static helpers for four separate jobs: preference reads and writes, MediaStore playlist and
 * genre access, image header probing and ad loading, plus small formatting and grouping routines.
 * The preference helpers all share the private "myPref" file. Image probing hands a stream or
 * buffer to a reader that asks each Glide ImageHeaderParser in list order until one gives a
 * definite answer. The ad methods choose a network from AdLog.config, AdLog.getNetworkForTag or
 * the banner fail sequence, then call that network's loader with a unit id from AdLog.config. When
 * a method takes a layout and the id is blank, it usually hides that layout. The song helpers
 * group SongItem lists by album and format counts and durations for display.
 */
package app.media.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.MessageBuilder;
import app.media.util.load.BufferTypeReader;
import app.media.util.load.ImageTypeReader;
import app.media.util.load.OrientationReader;
import app.media.util.load.StreamOrientationReader;
import app.media.util.load.StreamTypeReader;
import app.ads.banner.AdMobBannerClickListener;
import app.ads.banner.ApplovinBannerListener;
import app.ads.banner.FacebookBannerListener;
import app.ads.banner.FacebookNativeBannerListener;
import app.ads.banner.GoogleBannerListener;
import app.ads.core.AdLog;
import app.ads.core.AdNetwork;
import app.player.main.ads.nativead.AdMobNativeListener;
import app.player.main.ads.nativead.AdMobNativeLoadListener;
import app.player.main.ads.nativead.AppLovinNativeLoadListener;
import app.player.main.ads.nativead.FacebookNativeAdListener;
import app.ads.nativepreload.GoogleAdFailedListener;
import app.ads.nativepreload.GoogleNativeLoadedListener;
import app.ads.nativepreload.NativeAdPreloader;
import app.ads.nativepreload.FacebookPreloadListener;
import app.library.MediaStoreQuery;
import app.library.SongTrackComparator;
import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.VideoOptions;
import com.mddeveloper.djmixerplayer.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and no fields, so every piece of state it touches lives in
 * SharedPreferences, MediaStore, AdLog.config or NativeAdPreloader.
 */
public final class MediaHelper {

    /**
     * Both sides must be real values and fit within 512 by 384. For example, 512x384 passes,
     * 513x100 fails, and a width of Integer.MIN_VALUE fails whatever the height. Other negative
     * numbers still pass, because only the upper bounds are checked.
     */
    public static boolean isValidDimensions(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Reads the same private "myPref" file that the save methods write. It returns defaultValue
     * only when the key is absent.
     */
    public static String getSavedString(Context ctx, String key, String defaultValue) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * Uses the same "myPref" file as getSavedString, so a key saved with saveBoolean is visible
     * here.
     */
    public static boolean getSavedBoolean(Context ctx, String key, boolean defaultValue) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return mPrefs.getBoolean(key, defaultValue);
    }

    /**
     * commit() writes synchronously on the calling thread. Its success flag is discarded, so a
     * failed write is not reported to the caller.
     */
    public static void saveInt(Context ctx, String key, int value) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, value).commit();
    }

    /**
     * Same synchronous commit as saveInt. A later read through getSavedBoolean with the same key
     * sees this value.
     */
    public static void saveBoolean(Context ctx, String key, boolean value) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(key, value).commit();
    }

    /**
     * Same synchronous commit as saveInt, into the file that getSavedString reads.
     */
    public static void saveString(Context ctx, String key, String value) {
        SharedPreferences mPrefs = ctx.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value).commit();
    }

    /**
     * Appends the songs after the playlist's current highest play_order, writing in batches of
     * 1000. It then notifies observers and, unless silent, shows a toast with the inserted count
     * and the playlist name. When the max query returns no cursor or no row, nothing is inserted
     * and only the change notification is sent. Any Throwable from the whole sequence is
     * swallowed, so callers get no failure signal.
     */
    @SuppressLint("WrongConstant")
    public static void addSongsToPlaylist(Context context, ArrayList<SongItem> songs, long playlistId, boolean silent) {
        int numsongs = songs.size();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {"max(play_order)"};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        try {
            Cursor priorCursor = resolver.query(uri, projection, null, null, null);
            if (priorCursor != null) {
                if (priorCursor.moveToFirst()) {
                    // New members are numbered from one past the current maximum. If
                    // max(play_order) is 7, the first song gets 8, the next 9, and so on.
                    int base = priorCursor.getInt(0) + 1;
                    try {
                        // The cursor is closed before the inserts begin. A SecurityException
                        // raised here ends the method with nothing inserted and no notification.
                        priorCursor.close();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        return;
                    }
                    int numinserted = 0;
                    // The batches run in order and carry their offsets. For example, 2500 songs
                    // give batches at offsets 0, 1000 and 2000, and buildPlaylistValues trims the
                    // last one to 500 rows.
                    for (int offset = 0; offset < numsongs; offset += 1000) {
                        numinserted += resolver.bulkInsert(uri, buildPlaylistValues(songs, offset, 1000, base));
                    }
                    // Lets observers of the members URI refresh after all batches are written.
                    context.getContentResolver().notifyChange(uri, null);
                    if (!silent) {
                        Resources resources = context.getResources();
                        String playlistName = "";
                        try {
                            // Looks up the playlist's name only for the toast. On a
                            // SecurityException the name stays empty and the toast still shows the
                            // count.
                            Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId), new String[]{"name"}, null, null, null);
                            if (c != null) {
                                try {
                                    if (c.moveToFirst()) {
                                        playlistName = c.getString(0);
                                    }
                                } finally {
                                    c.close();
                                }
                            }
                        } catch (SecurityException ignored) {
                        }
                        // numinserted picks the plural form and also fills the first placeholder.
                        Toast.makeText(context, resources.getQuantityString(R.plurals.inserted_x_songs_into_playlist_x, numinserted, numinserted, playlistName), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            // Reached only when the max query returned no cursor or an empty one, so nothing was
            // added.
            context.getContentResolver().notifyChange(uri, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Builds one batch of member rows starting at songs[offset]. len is cut to the songs
     * remaining, so callers must keep offset below songs.size(). play_order is base + offset + i,
     * so numbering continues across batches: with base 8 and offset 1000, the first row gets 1008.
     */
    public static ContentValues[] buildPlaylistValues(ArrayList<SongItem> songs, int offset, int len, int base) {
        if (offset + len > songs.size()) {
            len = songs.size() - offset;
        }
        ContentValues[] values = new ContentValues[len];
        for (int i = 0; i < len; i++) {
            values[i] = new ContentValues();
            values[i].put("play_order", Integer.valueOf(base + offset + i));
            values[i].put("audio_id", Long.valueOf(songs.get(offset + i).audioId));
        }
        return values;
    }

    /**
     * True only for a non-null URI with scheme "content" and authority "media". Any other
     * provider, or a file URI, returns false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Returns -1 for a null stream or when no parser recognises an orientation. A stream without
     * mark support is first wrapped in Glide's RecyclableBufferedInputStream, which draws its
     * buffers from byteArrayPool.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream is2 = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
        // The mark gives the reader a point to reset to. Up to 5,242,880 bytes (5 MiB) can be read
        // before that mark is lost.
        is2.mark(5242880);
        return getOrientationFromParsers(parsers, new StreamOrientationReader(is2, byteArrayPool));
    }

    /**
     * Follows the same wrap-and-mark steps as getImageOrientation, but asks for the image type. A
     * null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream is2 = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
        is2.mark(5242880);
        return getImageTypeFromParsers(parsers, new StreamTypeReader(is2));
    }

    /**
     * The buffer variant needs no wrapping or mark. A null buffer gives UNKNOWN without consulting
     * any parser.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getImageTypeFromParsers(parsers, new BufferTypeReader(byteBuffer));
    }

    /**
     * Asks the parsers in list order and returns the first answer other than -1. Later parsers are
     * then never asked. With parsers [A → -1, B → 6, C → 3] the result is 6, and an empty list
     * gives -1.
     */
    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = reader.getOrientation(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Uses the same first-answer-wins loop as getOrientationFromParsers, with UNKNOWN as the "no
     * answer" value. An empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers, ImageTypeReader imageTypeReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = imageTypeReader.getType(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Lists one genre's members, keeping only music rows with a non-empty title and ordering them
     * by title_key. A SecurityException leaves the cursor null, and that null is passed on to
     * MediaStoreQuery.toSongList.
     */
    public static ArrayList<SongItem> getGenreSongs(Context context, long id) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", id), MediaStoreQuery.projection, "is_music=1 AND title != ''", null, "title_key");
        } catch (SecurityException e) {
        }
        return MediaStoreQuery.toSongList(cursor);
    }

    /**
     * The intent is limited to the store's package. Android throws ActivityNotFoundException from
     * startActivity when no activity in that package handles it.
     */
    public static void openInPlayStore(Activity ctx, String packageName) {
        Intent googlePlay = new Intent("android.intent.action.VIEW");
        googlePlay.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        googlePlay.setPackage("com.android.vending");
        ctx.startActivity(googlePlay);
    }

    /**
     * Loads a banner from the network that follows tag in the configured fail sequence, rather
     * than from the network named by tag. The layout is hidden when no pair matches or when the
     * chosen network's unit id is blank.
     */
    public static void showBannerAd(Activity context, LinearLayout layout, String tag) {
        String network;
        String nextNetwork = "";
        // The banner fail sequence holds comma-separated "failed-next" network pairs; the first pair
        // whose failed network is the tag gives the network tried next.
        if (AdLog.config != null && AdLog.config.bannerShowFailSequence != null && AdLog.config.bannerShowFailSequence.trim().length() > 0) {
            // For example, with the sequence "g-f, f-a" and tag "f", nextNetwork becomes "a". Entries of one character or with no '-' are skipped.
            String[] strs = AdLog.config.bannerShowFailSequence.trim().split(",");
            // Only the first pair whose failed network equals tag counts. The loop breaks there,
            // even if later pairs name the same tag.
            if (strs != null && strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    String res = strs[i];
                    if (res != null && res.length() > 1) {
                        String[] mappings = res.split("-");
                        if (mappings != null && mappings.length > 1) {
                            String mappingTag = mappings[0].trim();
                            network = mappings[1].trim();
                            if (mappingTag.equals(tag)) {
                                if (network != null) {
                                    nextNetwork = network;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // If no mapping matches, nextNetwork stays empty and the layout is hidden by the final else.
        if (nextNetwork.equals(AdNetwork.g.name())) {
            // g, adx and ab all load through the same AdMob banner path and differ only in which
            // unit id is taken from AdLog.config.
            showAdMobBanner(context, layout, AdLog.config.googleBannerId);
        } else if (nextNetwork.equals(AdNetwork.adx.name())) {
            showAdMobBanner(context, layout, AdLog.config.adxBannerId);
        } else if (nextNetwork.equals(AdNetwork.ab.name())) {
            showAdMobBanner(context, layout, AdLog.config.abBannerId);
        } else if (nextNetwork.equals(AdNetwork.f.name())) {
            // The Facebook banner view is added to the layout and the layout is made visible
            // before the load request goes out.
            String facebookBannerId = AdLog.config.facebookBannerId;
            if (facebookBannerId != null && facebookBannerId.trim().length() > 0) {
                layout.setVisibility(View.VISIBLE);
                AdView adView = new AdView(context, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                layout.addView(adView);
                AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = adView.buildLoadAdConfig();
                com.facebook.ads.AdListener adListener = new FacebookBannerListener();
                adView.loadAd(adViewLoadConfigBuilder.withAdListener(adListener).build());
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if (nextNetwork.equals(AdNetwork.fnb.name())) {
            String facebookNativeBannerId = AdLog.config.facebookNativeBannerId;
            if (facebookNativeBannerId != null && facebookNativeBannerId.trim().length() > 0) {
                // The layout's visibility is not changed here. The layout and the ad object are
                // handed to FacebookNativeBannerListener, which receives the load result.
                NativeBannerAd nativeBannerAd = new NativeBannerAd(context, facebookNativeBannerId);
                NativeAdBase.NativeLoadAdConfigBuilder loadAdConfigBuilder = nativeBannerAd.buildLoadAdConfig();
                NativeAdListener nativeAdListener = new FacebookNativeBannerListener(context, layout, AdNetwork.fnb.name(), nativeBannerAd);
                nativeBannerAd.loadAd(loadAdConfigBuilder.withAdListener(nativeAdListener).build());
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if (nextNetwork.equals(AdNetwork.a.name())) {
            String applovinBannerId = AdLog.config.applovinBannerId;
            if (applovinBannerId != null && applovinBannerId.trim().length() > 0) {
                MaxAdView maxAdView = new MaxAdView(applovinBannerId, context);
                // The AppLovin view is sized to full width and a height of the _50sdp dimension.
                // It is not added to the layout here; ApplovinBannerListener receives both the
                // layout and the view.
                maxAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen._50sdp)));
                maxAdView.setListener(new ApplovinBannerListener(layout, maxAdView));
                maxAdView.loadAd();
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the network through AdLog.getNetworkForTag(tag). The listeners here receive the
     * network's name as their tag, not the caller's tag. An unknown network or a blank unit id
     * hides the layout.
     */
    public static void showNativeAd(Activity context, LinearLayout layout, boolean isSmall, String tag) {
        String network = AdLog.getNetworkForTag(tag);
        if (network.equals(AdNetwork.g.name())) {
            // The Google-family natives go through preloadAdMobNativeAd, so they are rendered into
            // the layout and report load events to GoogleAdFailedListener.
            preloadAdMobNativeAd(context, layout, AdLog.config.googleNativeId, isSmall);
        } else if (network.equals(AdNetwork.adx.name())) {
            preloadAdMobNativeAd(context, layout, AdLog.config.adxNativeId, isSmall);
        } else if (network.equals(AdNetwork.ab.name())) {
            preloadAdMobNativeAd(context, layout, AdLog.config.abNativeId, isSmall);
        } else if (network.equals(AdNetwork.f.name())) {
            String facebookNativeId = AdLog.config.facebookNativeId;
            if (facebookNativeId != null && facebookNativeId.trim().length() > 0) {
                NativeAd nativeAd = new NativeAd(context, facebookNativeId);
                NativeAdBase.NativeLoadAdConfigBuilder loadAdConfigBuilder = nativeAd.buildLoadAdConfig();
                NativeAdListener adListener = new FacebookNativeAdListener(context, layout, isSmall, AdNetwork.f.name(), nativeAd);
                nativeAd.loadAd(loadAdConfigBuilder.withAdListener(adListener).build());
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if (network.equals(AdNetwork.a.name())) {
            String applovinNativeId = AdLog.config.applovinNativeId;
            if (applovinNativeId != null && applovinNativeId.trim().length() > 0) {
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovinNativeId, context);
                nativeAdLoader.setNativeAdListener(new AppLovinNativeLoadListener(layout, context, isSmall, AdNetwork.a.name()));
                // isSmall picks the compact or full AppLovin layout. The binder then maps each ad
                // asset to a view id inside the chosen layout.
                int nativeLayout = isSmall ? R.layout.layout_applovin_native_small : R.layout.layout_applovin_native;
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeLayout).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setAdvertiserTextViewId(R.id.advertiser_textView).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setCallToActionButtonId(R.id.cta_button).setOptionsContentViewGroupId(R.id.ad_options_view).build();
                MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, context);
                nativeAdLoader.loadAd(nativeAdView);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A blank or all-whitespace unit id hides the layout. Otherwise the layout is shown and a
     * standard-size AdMob banner is created, loaded and added to it.
     */
    public static void showAdMobBanner(Activity ctx, LinearLayout layout, String adUnitId) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            layout.setVisibility(View.VISIBLE);
            BaseAdView adView = new com.google.android.gms.ads.AdView(ctx);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new GoogleBannerListener());
            layout.addView(adView);
            return;
        }
        layout.setVisibility(View.GONE);
    }

    /**
     * Same steps as showAdMobBanner, but AdMobBannerClickListener is given the view, activity,
     * layout and tag, so it can act on this particular banner.
     */
    public static void showAdMobBannerWithClick(Activity context, LinearLayout layout, String adUnitId, String tag) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            layout.setVisibility(View.VISIBLE);
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(adUnitId);
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.setAdListener(new AdMobBannerClickListener(mAdView, context, layout, tag));
            layout.addView(mAdView);
            return;
        }
        layout.setVisibility(View.GONE);
    }

    /**
     * The loaded native ad goes to AdMobNativeListener for rendering into the layout. Video starts
     * muted, and load events go to AdMobNativeLoadListener, which also receives the caller's tag.
     */
    public static void showAdMobNativeAd(Activity ctx, LinearLayout layout, String adUnitId, String tag, boolean isSmall) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            AdLoader.Builder adBuilder = new AdLoader.Builder(ctx, adUnitId).forNativeAd(new AdMobNativeListener(layout, isSmall, ctx));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            com.google.android.gms.ads.nativead.NativeAdOptions adOptions = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            adBuilder.withNativeAdOptions(adOptions);
            AdListener adListener = new AdMobNativeLoadListener(ctx, layout, isSmall, tag);
            AdLoader adLoader = adBuilder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showAdMobNativeAd, this path takes no tag and uses GoogleAdFailedListener for load
     * events.
     */
    public static void preloadAdMobNativeAd(Activity ctx, LinearLayout layout, String adUnitId, boolean isSmall) {
        // A blank unit id hides the layout, as in showAdMobNativeAd.
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            AdLoader.Builder adBuilder = new AdLoader.Builder(ctx, adUnitId).forNativeAd(new AdMobNativeListener(layout, isSmall, ctx));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            com.google.android.gms.ads.nativead.NativeAdOptions adOptions = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            adBuilder.withNativeAdOptions(adOptions);
            AdListener adListener = new GoogleAdFailedListener();
            AdLoader adLoader = adBuilder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a native ad with no layout. The loaded ad goes to GoogleNativeLoadedListener and
     * failures to GoogleAdFailedListener. A blank id does nothing at all.
     */
    public static void preloadAdMobNative(Activity ctx, String adUnitId) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            AdLoader.Builder adBuilder = new AdLoader.Builder(ctx, adUnitId).forNativeAd(new GoogleNativeLoadedListener());
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            com.google.android.gms.ads.nativead.NativeAdOptions adOptions = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            adBuilder.withNativeAdOptions(adOptions);
            AdListener adListener = new GoogleAdFailedListener();
            AdLoader adLoader = adBuilder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Stores the resolved network in NativeAdPreloader.lastTag before dispatching, so it is set
     * even when nothing loads. Unlike showNativeAd, this method never hides the layout. For the a
     * network it only writes a log entry.
     */
    public static void preloadNativeAd(Activity ctx, LinearLayout layout, boolean isSmall, String tag) {
        String network = AdLog.getNetworkForTag(tag);
        NativeAdPreloader.lastTag = network;
        if (network.equals(AdNetwork.g.name())) {
            preloadAdMobNative(ctx, AdLog.config.googleNativeId);
        } else if (network.equals(AdNetwork.adx.name())) {
            preloadAdMobNative(ctx, AdLog.config.adxNativeId);
        } else if (network.equals(AdNetwork.ab.name())) {
            preloadAdMobNative(ctx, AdLog.config.abNativeId);
        } else if (network.equals(AdNetwork.f.name())) {
            String facebookNativeId = AdLog.config.facebookNativeId;
            if (facebookNativeId != null && facebookNativeId.trim().length() > 0) {
                NativeAd nativeAd = new NativeAd(ctx, facebookNativeId);
                NativeAdBase.NativeLoadAdConfigBuilder loadAdConfigBuilder = nativeAd.buildLoadAdConfig();
                // FacebookPreloadListener receives the layout, size flag, network name and the ad
                // object, so it can handle the result once the ad loads.
                NativeAdListener adListener = new FacebookPreloadListener(ctx, layout, isSmall, network, nativeAd);
                nativeAd.loadAd(loadAdConfigBuilder.withAdListener(adListener).build());
            }
        } else if (network.equals(AdNetwork.a.name())) {
            AdLog.log("PreLoadNativeAdFailed", "preloadApplovinNativeAdFailed ");
        }
    }

    /**
     * Does the same AppLovin load as the a branch of showNativeAd, but passes the caller's tag to
     * AppLovinNativeLoadListener. A blank id hides the layout.
     */
    public static void showApplovinNativeAd(Activity ctx, LinearLayout layout, String applovinNativeId, String tag, boolean isSmall) {
        if (applovinNativeId != null && applovinNativeId.trim().length() > 0) {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovinNativeId, ctx);
            nativeAdLoader.setNativeAdListener(new AppLovinNativeLoadListener(layout, ctx, isSmall, tag));
            int nativeLayout = isSmall ? R.layout.layout_applovin_native_small : R.layout.layout_applovin_native;
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeLayout).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setAdvertiserTextViewId(R.id.advertiser_textView).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setCallToActionButtonId(R.id.cta_button).setOptionsContentViewGroupId(R.id.ad_options_view).build();
            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, ctx);
            nativeAdLoader.loadAd(nativeAdView);
            return;
        }
        layout.setVisibility(View.GONE);
    }

    /**
     * A Facebook native load that passes the caller's tag to FacebookNativeAdListener. A blank id
     * hides the layout.
     */
    public static void showFacebookNativeAd(Activity ctx, LinearLayout layout, String facebookNativeId, String tag, boolean isSmall) {
        if (facebookNativeId != null && facebookNativeId.trim().length() > 0) {
            NativeAd nativeAd = new NativeAd(ctx, facebookNativeId);
            NativeAdBase.NativeLoadAdConfigBuilder loadAdConfigBuilder = nativeAd.buildLoadAdConfig();
            NativeAdListener adListener = new FacebookNativeAdListener(ctx, layout, isSmall, tag, nativeAd);
            nativeAd.loadAd(loadAdConfigBuilder.withAdListener(adListener).build());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Throws IllegalArgumentException with errorMessage when expression is false, and returns
     * normally otherwise.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Durations of an hour or more print as h:mm:ss, and shorter ones as m:ss. For example,
     * 3,725,000 ms gives 62 minutes and 5 seconds, which prints as "1:02:05". 65,000 ms prints as
     * "1:05". The digits follow the default locale.
     */
    public static String formatDuration(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60;
        if (minutes >= 60) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", Long.valueOf(minutes / 60), Long.valueOf(minutes % 60), Long.valueOf(seconds));
        }
        return String.format(Locale.getDefault(), "%01d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * Only exactly 1 takes the singular: 1 gives "1 song", while 0 gives "0 songs".
     */
    public static String formatSongCount(int x) {
        return x + " " + (x == 1 ? "song" : "songs");
    }

    /**
     * Joins both strings through MessageBuilder.join with " • " when both are non-empty. Otherwise
     * it returns whichever one is non-empty, or "" when both are null or empty.
     */
    public static String joinNonEmpty(String a, String b) {
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            return MessageBuilder.join(a, " • ", b);
        }
        if (!TextUtils.isEmpty(a)) {
            return a;
        }
        if (TextUtils.isEmpty(b)) {
            return "";
        }
        return b;
    }

    /**
     * Counts the album groups and the songs across them. For example, two groups holding 3 and 4
     * songs give joinNonEmpty("2 albums", "7 songs").
     */
    public static String describeAlbums(AlbumList albums) {
        int n = albums.albums.size();
        String albumsText = n + " " + (n == 1 ? "album" : "albums");
        int songCount = 0;
        Iterator<AlbumGroup> it = albums.albums.iterator();
        while (it.hasNext()) {
            songCount += it.next().songs.size();
        }
        return joinNonEmpty(albumsText, formatSongCount(songCount));
    }

    /**
     * Buckets the songs by albumId in first-seen order, then sorts each bucket with
     * SongTrackComparator. Every song is checked against the groups made so far, so the cost grows
     * with songs times albums. For example, album ids [5, 9, 5] give groups {5: first, third} and
     * {9: second}, before sorting.
     */
    public static ArrayList<AlbumGroup> groupSongsByAlbum(ArrayList<SongItem> songs) {
        ArrayList<AlbumGroup> albums = new ArrayList<>();
        Iterator<SongItem> it = songs.iterator();
        while (it.hasNext()) {
            SongItem song = it.next();
            long albumId = song.albumId;
            Iterator<AlbumGroup> it2 = albums.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    AlbumGroup album = new AlbumGroup();
                    albums.add(album);
                    album.songs.add(song);
                    break;
                }
                AlbumGroup album2 = it2.next();
                // A group is identified by its first song's albumId. Groups made in this method
                // always get a song right away, so the isEmpty check only guards the get(0).
                if (!album2.songs.isEmpty() && album2.songs.get(0).albumId == albumId) {
                    album2.songs.add(song);
                    break;
                }
            }
        }
        // Sorting happens only after all songs are placed, so insertion order inside a group does
        // not affect the final track order.
        for (AlbumGroup group : albums) {
            Collections.sort(group.songs, new SongTrackComparator());
        }
        return albums;
    }
}
