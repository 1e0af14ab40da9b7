/*
 * Tests Post's Gson deserializer and its relative date text. Both tests change the JVM default
 * TimeZone. The zone captured at construction is restored after each test, so later tests see the
 * original default.
 */
package ua.com.valvoza.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void deserializerDecodesHtmlReadsTheDateAsUtcAndKeepsTheFirstCategory() {
        // A zone three hours from UTC makes any reading of date_gmt as local time show up as an
        // error of three hours.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        // The title and excerpt contain HTML entities and tags. categories lists 5 before 3, and
        // date_gmt carries no zone suffix.
        String json = "{\"id\":7,\"title\":{\"rendered\":\"&#8220;Rock&#8221; &amp; roll\"},"
                + "\"excerpt\":{\"rendered\":\"<p>Soon&hellip;</p>\\n\"},\"content\":{\"rendered\":\"<p>Text</p>\"},"
                + "\"link\":\"http://site/?p=7\",\"categories\":[5,3],\"featured_media\":9,\"category_name\":\"News\","
                + "\"image_url\":\"http://site/9.png\",\"date_gmt\":\"2024-05-14T16:20:00\"}";
        Post post = new GsonBuilder().registerTypeAdapter(Post.class, new Post.Deserializer()).create()
                .fromJson(json, Post.class);
        assertEquals("“Rock” & roll", post.getTitle());
        // trim drops the whitespace left where the excerpt's trailing newline was.
        assertEquals("Soon…", post.getSubTitle().trim());
        assertEquals(Instant.parse("2024-05-14T16:20:00Z").toEpochMilli(), post.getCreated().getTime());
        assertEquals(Integer.valueOf(5), post.getCategoryId());
    }

    @Test
    public void dateIsHoursAgoTodayAndTheDateOnOtherDays() {
        // A zone where it is 23:30 now, so the 23 hours back are still today.
        Date now = new Date();
        int utcSecond = Instant.ofEpochMilli(now.getTime()).atOffset(ZoneOffset.UTC).toLocalTime().toSecondOfDay();
        // This picks the offset that makes local time 23:30 (84600 s), wrapped into [-12 h, +12
        // h). For example, at 10:00 UTC, utcSecond is 36000: 84600 - 36000 + 43200 = 91800,
        // floorMod 86400 gives 5400, and minus 43200 gives -37800 s, which is -10:30.
        int offset = Math.floorMod(23 * 3600 + 1800 - utcSecond + 12 * 3600, 24 * 3600) - 12 * 3600;
        TimeZone.setDefault(new SimpleTimeZone(offset * 1000, "late"));
        Post post = new Post();
        // Hours 1 and 21, 4, 22 and 23, and 5 cover each of the three plural endings. At 23:30
        // local time, even 23 hours back falls at 00:30 the same day.
        Object[][] hours = {{1, "1 час назад"}, {4, "4 часа назад"}, {22, "22 часа назад"}, {5, "5 часов назад"},
                {21, "21 час назад"}, {23, "23 часа назад"}};
        for (Object[] c : hours) {
            post.setCreated(new Date(now.getTime() - (int) c[0] * 3600_000L));
            assertEquals(c[1], post.getDateFormatted());
        }
        // Yesterday, and the same day of the year four years ago (the same leap-ness).
        for (int[] back : new int[][]{{Calendar.DAY_OF_YEAR, -1}, {Calendar.YEAR, -4}}) {
            Calendar day = Calendar.getInstance();
            day.setTime(now);
            day.add(back[0], back[1]);
            post.setCreated(day.getTime());
            // Other days must be written day.month.year with two-digit day and month. Formatting
            // the Calendar in the same default zone gives the expected text.
            assertEquals(String.format("%1$td.%1$tm.%1$tY", day), post.getDateFormatted());
        }
    }
}
