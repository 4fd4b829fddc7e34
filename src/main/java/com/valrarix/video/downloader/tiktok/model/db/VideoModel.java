/*
 * Describes one video as Gson parses it from the video-info responses and as Realm stores it, plus
 * local-only state such as the saved file path, a selection flag and an MP3 flag. The constructor
 * gives most String fields an empty default through the realmSet$ setters, and each
 * realmGet$/realmSet$ pair reads or writes its same-named field directly, with no conversion.
 */
package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_valrarix_video_downloader_tiktok_model_db_VideoModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Keep
public class VideoModel extends RealmObject implements com_valrarix_video_downloader_tiktok_model_db_VideoModelRealmProxyInterface {

    /**
     * Filled from the JSON key "no_watermark_link", not from a key matching the field name;
     * url_video, description and cover_link below are also filled from differently named keys.
     */
    @SerializedName("no_watermark_link")
    public String video_without_watermark_url;

    @SerializedName("watermark_link")
    public String url_video;

    @SerializedName("music_link")
    public String music_link;

    @SerializedName("duration")
    public String duration;

    @SerializedName("text")
    public String description;

    /**
     * Error has no realmGet$/realmSet$ pair and the constructor leaves it null, so it stays null
     * unless the response carries an "error" object.
     */
    @SerializedName("error")
    public ErrorModel error;

    /**
     * Music and thumbnails are not set by the constructor, so they stay null until the response or
     * a realmSet$ call supplies a list.
     */
    @SerializedName("music")
    public RealmList<MusicModel> music;

    @SerializedName("author_nickname")
    public String author_nickname;

    @SerializedName("author_unique_id")
    public String author_unique_id;

    @SerializedName("create_time")
    public String create_time;

    @SerializedName("aweme_link")
    public String aweme_link;

    @SerializedName("itemId")
    public String itemId;

    public String time;

    public String size;

    public String title;

    public String local_url_video;

    @SerializedName("thumbnails")
    public RealmList<String> thumbnails;

    @SerializedName("author")
    public AuthorModel author;

    @SerializedName("author_id")
    public String author_id;

    @SerializedName("author_cover_link")
    public String cover_link;

    @SerializedName("origin_cover")
    public String origin_cover;

    @SerializedName("play_count")
    public String play_count;

    @SerializedName("like_count")
    public String like_count;

    @SerializedName("comment_count")
    public String comment_count;

    @SerializedName("share_count")
    public String share_count;

    /**
     * IsSelected has no realmGet$/realmSet$ pair; the constructor writes the field directly.
     */
    public boolean isSelected;

    public boolean isMP3;

    public String music_link_local;

    /**
     * After construction every String field except duration holds "", author holds a fresh
     * AuthorModel, isMP3 and isSelected are false, and music, thumbnails and error remain null.
     */
    public VideoModel() {
        // On a Realm proxy subclass the object context is injected first, ahead of the setter
        // calls below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$url_video("");
        realmSet$video_without_watermark_url("");
        realmSet$music_link("");
        realmSet$description("");
        // Math.random() is in [0, 1), so 15 + r * 45 is in [15, 60) and the int cast truncates to
        // 15..59; for example r = 0.5 gives 37.5, then 37, stored as "37".
        realmSet$duration("" + (int) (15 + Math.random() * 45));
        // Each video gets its own AuthorModel with empty url and name, so author is not null right
        // after construction.
        realmSet$author(new AuthorModel());
        realmSet$local_url_video("");
        realmSet$title("");
        realmSet$size("");
        realmSet$time("");
        realmSet$itemId("");
        realmSet$aweme_link("");
        realmSet$cover_link("");
        realmSet$origin_cover("");
        realmSet$play_count("");
        realmSet$like_count("");
        realmSet$comment_count("");
        realmSet$share_count("");
        realmSet$create_time("");
        realmSet$author_unique_id("");
        realmSet$author_nickname("");
        realmSet$author_id("");
        realmSet$music_link_local("");
        realmSet$isMP3(false);
        // Set on the field itself since no setter exists for it.
        isSelected = false;
    }

    @Override
    public String realmGet$url_video() {
        return url_video;
    }

    public void realmSet$url_video(String url_video) {
        this.url_video = url_video;
    }

    @Override
    public String realmGet$video_without_watermark_url() {
        return video_without_watermark_url;
    }

    public void realmSet$video_without_watermark_url(String video_without_watermark_url) {
        this.video_without_watermark_url = video_without_watermark_url;
    }

    /**
     * Returns the list raw, so callers cast its elements to MusicModel themselves.
     */
    @Override
    public RealmList realmGet$music() {
        return music;
    }

    /**
     * Accepts any raw RealmList. Its element type is not checked when assigned to the field.
     */
    public void realmSet$music(RealmList music) {
        this.music = music;
    }

    @Override
    public String realmGet$music_link() {
        return music_link;
    }

    public void realmSet$music_link(String music_link) {
        this.music_link = music_link;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the raw list of thumbnail strings, null unless one was parsed or set.
     */
    @Override
    public RealmList realmGet$thumbnails() {
        return thumbnails;
    }

    public void realmSet$thumbnails(RealmList thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    public void realmSet$size(String size) {
        this.size = size;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$local_url_video() {
        return local_url_video;
    }

    public void realmSet$local_url_video(String local_url_video) {
        this.local_url_video = local_url_video;
    }

    @Override
    public AuthorModel realmGet$author() {
        return author;
    }

    public void realmSet$author(AuthorModel author) {
        this.author = author;
    }

    @Override
    public String realmGet$author_id() {
        return author_id;
    }

    public void realmSet$author_id(String author_id) {
        this.author_id = author_id;
    }

    @Override
    public String realmGet$cover_link() {
        return cover_link;
    }

    public void realmSet$cover_link(String cover_link) {
        this.cover_link = cover_link;
    }

    public String realmGet$origin_cover() {
        return origin_cover;
    }

    public void realmSet$origin_cover(String origin_cover) {
        this.origin_cover = origin_cover;
    }

    /**
     * Counts keep the response text as-is; nothing here parses them to numbers, and the default is
     * "".
     */
    public String realmGet$play_count() {
        return play_count;
    }

    public void realmSet$play_count(String play_count) {
        this.play_count = play_count;
    }

    public String realmGet$like_count() {
        return like_count;
    }

    public void realmSet$like_count(String like_count) {
        this.like_count = like_count;
    }

    public String realmGet$comment_count() {
        return comment_count;
    }

    public void realmSet$comment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String realmGet$share_count() {
        return share_count;
    }

    public void realmSet$share_count(String share_count) {
        this.share_count = share_count;
    }

    @Override
    public String realmGet$music_link_local() {
        return music_link_local;
    }

    public void realmSet$music_link_local(String music_link_local) {
        this.music_link_local = music_link_local;
    }

    @Override
    public boolean realmGet$isMP3() {
        return isMP3;
    }

    /**
     * The parameter MP3 is stored in the field isMP3, which the constructor sets to false.
     */
    public void realmSet$isMP3(boolean MP3) {
        isMP3 = MP3;
    }

    @Override
    public String realmGet$itemId() {
        return itemId;
    }

    public void realmSet$itemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String realmGet$aweme_link() {
        return aweme_link;
    }

    public void realmSet$aweme_link(String aweme_link) {
        this.aweme_link = aweme_link;
    }

    @Override
    public String realmGet$create_time() {
        return create_time;
    }

    public void realmSet$create_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String realmGet$author_unique_id() {
        return author_unique_id;
    }

    public void realmSet$author_unique_id(String author_unique_id) {
        this.author_unique_id = author_unique_id;
    }

    @Override
    public String realmGet$author_nickname() {
        return author_nickname;
    }

    public void realmSet$author_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    /**
     * Holds the text read from the JSON key "text", defaulting to "".
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
}
