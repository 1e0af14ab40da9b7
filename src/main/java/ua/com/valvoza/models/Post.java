/*
 * Describes one article as a Realm-stored model that can also be passed between Android components
 * in a Parcel. Gson builds it through the nested Deserializer, which pulls fields out of a JSON
 * object whose title, excerpt and content each sit under a "rendered" key. Every public getter and
 * setter, the Parcel code and the deserializer reach the fields only through the
 * realmGet$/realmSet$ accessors, so a Realm proxy subclass that overrides them serves managed
 * objects. getDateFormatted turns the creation time into either a relative hour count or a plain
 * date for the feed.
 */
package ua.com.valvoza.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_com_valvoza_models_PostRealmProxyInterface;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RealmClass
public class Post implements Parcelable, RealmModel, ua_com_valvoza_models_PostRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one stored Post per id; it has no public setter and is
     * filled only by the deserializer and the Parcel constructor.
     */
    @PrimaryKey
    String id;
    String title;
    String subTitle;
    String link;
    String content;
    /**
     * Publication instant parsed from date_gmt as UTC; stays null when that string cannot be
     * parsed.
     */
    Date created;
    Integer categoryId;
    Integer mediaId;
    String category;
    String image;

    /**
     * The instanceof test is true only for a Realm proxy subclass, which sets up its Realm context
     * here; for a plain Post the branch is skipped.
     */
    public Post() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Going through realmGet$/realmSet$ rather than the field lets a Realm proxy override the
     * accessor and read or write the stored object instead.
     */
    public String getLink() {
        return realmGet$link();
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getSubTitle() {
        return realmGet$subTitle();
    }

    public void setSubTitle(String subTitle) {
        realmSet$subTitle(subTitle);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public void setCreated(Date created) {
        realmSet$created(created);
    }

    public Integer getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(Integer categoryId) {
        realmSet$categoryId(categoryId);
    }

    public Integer getMediaId() {
        return realmGet$mediaId();
    }

    public void setMediaId(Integer mediaId) {
        realmSet$mediaId(mediaId);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    /**
     * date for displaying in feed item
     *
     * @return date in String
     */
    public String getDateFormatted() {

        Calendar nowCal = Calendar.getInstance();
        Calendar publicationDateCal = Calendar.getInstance();
        publicationDateCal.setTime(getCreated());

        String result;

        // Within the same calendar day only the hour fields are compared and minutes are ignored:
        // created at 09:40 and now 14:10 gives 5, and created at 13:59 and now 14:01 gives 1.
        if (nowCal.get(Calendar.DAY_OF_YEAR) == publicationDateCal.get(Calendar.DAY_OF_YEAR) &&
                nowCal.get(Calendar.YEAR) == publicationDateCal.get(Calendar.YEAR)) {
            int difference = nowCal.get(Calendar.HOUR_OF_DAY) - publicationDateCal.get(Calendar.HOUR_OF_DAY);
            result = difference + " " + getRightHourString(difference);
        } else {
            // Any other day, including the same day of a different year, is shown as
            // day.month.year; both this and the Calendars above use the device's default time
            // zone.
            result = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(getCreated());
        }

        return result;
    }

    /**
     * Appends " назад" to the word form for the count; getDateFormatted adds the number itself in
     * front.
     */
    private String getRightHourString(int hour) {
        String result;
        // 1 and 21 get the first form, 2–4 and 22–23 get the second, and every other count,
        // including 0, gets the third.
        switch (hour) {
            case 1:
            case 21:
                result = "час";
                break;
            case 2:
            case 3:
            case 4:
                result = "часа";
                break;
            case 22:
            case 23:
                result = "часа";
                break;
            default:
                result = "часов";
        }
        return result + " назад";
    }

    /**
     * Reads each field by key with no presence checks: a missing key makes get return null and the
     * chained call throws, so the whole object fails rather than yielding a partial Post.
     */
    public static class Deserializer implements JsonDeserializer<Post> {
        @Override
        public Post deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Post post = new Post();
            JsonObject jsonObj = json.getAsJsonObject();
            // getAsString also accepts a numeric JSON id, which is stored as its text.
            post.realmSet$id(jsonObj.get("id").getAsString());
            post.setTitle(jsonObj.get("title").getAsJsonObject().get("rendered").getAsString());
            // Title and excerpt go through Html.fromHtml and toString, which drops tags and
            // decodes entities; content is kept as HTML.
            post.setTitle(Html.fromHtml(post.getTitle()).toString());
            post.setSubTitle(jsonObj.get("excerpt").getAsJsonObject().get("rendered").getAsString());
            post.setSubTitle(Html.fromHtml(post.getSubTitle()).toString());
            post.setContent(jsonObj.get("content").getAsJsonObject().get("rendered").getAsString());
            post.setLink(jsonObj.get("link").getAsString());
            // Only the first entry of the categories array is kept; an empty array makes the get
            // call throw.
            post.setCategoryId(jsonObj.get("categories").getAsJsonArray().get(0).getAsInt());
            post.setMediaId(jsonObj.get("featured_media").getAsInt());
            post.setCategory(jsonObj.get("category_name").getAsString());
            post.setImage(jsonObj.get("image_url").getAsString());

            //parsing String 2017-08-01T00:35:18 to Date(parameter: GMT)
            SimpleDateFormat serverDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // The server string carries no zone, so UTC is set explicitly; otherwise it would be
            // read in the device's zone and shift the instant.
            serverDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = serverDate.parse(jsonObj.get("date_gmt").getAsString());
                post.setCreated(date);
            } catch (ParseException e) {
                // A parse failure is only printed; created stays null and the post is still
                // returned.
                e.printStackTrace();
            }
            return post;
        }
    }


    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side would
     * assign each value to the wrong field.
     */
    protected Post(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readString());
        this.realmSet$link(in.readString());
        this.realmSet$title(in.readString());
        this.realmSet$subTitle(in.readString());
        this.realmSet$content(in.readString());
        // created travels as epoch milliseconds and is rebuilt into a Date here.
        this.realmSet$created(new Date(in.readLong()));
        // categoryId and mediaId are written and read as plain int, so the Integer values are
        // unboxed on the way out.
        this.realmSet$categoryId(in.readInt());
        this.realmSet$mediaId(in.readInt());
        this.realmSet$category(in.readString());
        this.realmSet$image(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.realmGet$id());
        out.writeString(this.realmGet$link());
        out.writeString(this.realmGet$title());
        out.writeString(this.realmGet$subTitle());
        out.writeString(this.realmGet$content());
        out.writeLong(this.realmGet$created().getTime());
        out.writeInt(this.realmGet$categoryId());
        out.writeInt(this.realmGet$mediaId());
        out.writeString(this.realmGet$category());
        out.writeString(this.realmGet$image());
    }

    /**
     * These plain field accessors implement the Realm proxy interface; the public getters and
     * setters above all delegate to them.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$subTitle() {
        return subTitle;
    }

    @Override
    public void realmSet$subTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public void realmSet$created(Date created) {
        this.created = created;
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Integer realmGet$mediaId() {
        return mediaId;
    }

    @Override
    public void realmSet$mediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }
}
