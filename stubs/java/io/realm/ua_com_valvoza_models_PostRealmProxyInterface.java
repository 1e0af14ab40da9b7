// Stand-in for Realm, which is served only with Android-native libraries that do not load on the JVM.
package io.realm;

import java.util.Date;

/** The accessors Realm's annotation processor would generate for models.Post. */
public interface ua_com_valvoza_models_PostRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$subTitle();

    void realmSet$subTitle(String value);

    String realmGet$link();

    void realmSet$link(String value);

    String realmGet$content();

    void realmSet$content(String value);

    Date realmGet$created();

    void realmSet$created(Date value);

    Integer realmGet$categoryId();

    void realmSet$categoryId(Integer value);

    Integer realmGet$mediaId();

    void realmSet$mediaId(Integer value);

    String realmGet$category();

    void realmSet$category(String value);

    String realmGet$image();

    void realmSet$image(String value);
}
