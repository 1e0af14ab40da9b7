/*
 * Robolectric runs the activity on the test thread, while posts arrive from other threads.
 * Wait.until therefore pumps the main looper until the home adapter holds items. NATIVE graphics
 * mode makes drawing the decor view into a Bitmap produce real pixels for the PNG.
 */
package ua.com.valvoza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubservers.StubServers;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.ui.adapters.PostsListAdapterHome;
import ua.com.valvoza.ui.fragments.BaseFragment;

/**
 * The README's start command (mvn test -Dtest=Launcher): starts the stand-in servers and the app in
 * Robolectric, lets the first page of posts arrive, prints the home screen and saves it as
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServers.start();
        // setup() takes the activity through create, start and resume, so the window is laid out
        // and the list already has its adapter.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        PostsListAdapterHome adapter = (PostsListAdapterHome) list.getAdapter();
        // Fails with an AssertionError if no posts arrive within 20 s.
        Wait.until(() -> adapter.getItems().size() > 0);

        System.out.println("Home list: the radio player, then " + adapter.getItems().size() + " posts:");
        for (Post post : adapter.getItems()) {
            System.out.println("  " + post.getDateFormatted() + "  " + post.getCategory() + "  " + post.getTitle());
        }
        System.out.println("Radio playing: " + BaseFragment.isMusicPlaying.get());

        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after layout. Zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality 100 is ignored. The relative path resolves against
            // the working directory, and the target directory must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
    }
}
