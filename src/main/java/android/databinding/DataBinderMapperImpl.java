/*
 * Maps this app's data-binding layouts in both directions: getLayoutId turns a root view tag into
 * a layout resource id, and getDataBinder turns that id plus the inflated root into the matching
 * binding by calling its bind method. Both sides list the same fifteen layouts and must be
 * extended together when a layout gains a <layout> root, or that layout gets no binding here.
 * Unknown input yields 0 from getLayoutId and null from the binder methods. The array overload and
 * convertBrIdToString return null for every argument.
 */
package android.databinding;

import android.view.View;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.*;

/**
 * What DataBindingUtil instantiates: maps a layout id to its binding class and a root tag
 * "layout/NAME_0" to the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Compares layoutId against each listed layout in turn and returns null for any other id.
     * Resource ids are distinct, so at most one branch can match and the order of the checks does
     * not matter.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // bind checks the root tag and throws on a view from another layout.
        if (layoutId == R.layout.activity_main) return ActivityMainBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.main_navigation_menu) return MainNavigationMenuBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.article_item) return ArticleItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.article_item_for_shimmer) return ArticleItemForShimmerBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.load_more) return LoadMoreBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.mini_player) return MiniPlayerBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_home) return FragmentHomeBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_home_list) return FragmentHomeListBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_home_pager) return FragmentHomePagerBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_home_posts) return FragmentHomePostsBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_home_video_item) return FragmentHomeVideoItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_posts) return FragmentPostsBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_post_detail) return FragmentPostDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_about) return FragmentAboutBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_contacts) return FragmentContactsBinding.bind(view, bindingComponent);
        return null;
    }

    /**
     * Returns null for every layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    /**
     * Turns a root tag into its layout id by exact, case-sensitive match:
     * "layout/fragment_about_0" gives R.layout.fragment_about, while "layout/fragment_about_1" or
     * any other string falls through to 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException in Java, so a view without a tag
        // has to be turned away here.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/main_navigation_menu_0": return R.layout.main_navigation_menu;
            case "layout/article_item_0": return R.layout.article_item;
            case "layout/article_item_for_shimmer_0": return R.layout.article_item_for_shimmer;
            case "layout/load_more_0": return R.layout.load_more;
            case "layout/mini_player_0": return R.layout.mini_player;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_home_list_0": return R.layout.fragment_home_list;
            case "layout/fragment_home_pager_0": return R.layout.fragment_home_pager;
            case "layout/fragment_home_posts_0": return R.layout.fragment_home_posts;
            case "layout/fragment_home_video_item_0": return R.layout.fragment_home_video_item;
            case "layout/fragment_posts_0": return R.layout.fragment_posts;
            case "layout/fragment_post_detail_0": return R.layout.fragment_post_detail;
            case "layout/fragment_about_0": return R.layout.fragment_about;
            case "layout/fragment_contacts_0": return R.layout.fragment_contacts;
        }
        // 0 is never a valid resource id, so it marks a tag that belongs to no layout listed here.
        return 0;
    }

    /**
     * Returns null for every id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // There is no BR class; the bindings use literal variable ids.
        return null;
    }
}
